package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class TypePriorityComparator implements Comparator<Object>
{

	TypePriorityComparator(ClinicalFeatureStore d)
	{
		super();
	}

	/**
	 * Advice sorts first and Drug last, with Surgery or any other type between. Each entry's type
	 * counts -1 for "Advice", 1 for "Drug" and 0 otherwise, and the result is the first count less
	 * the second, so two entries of one type compare as 0.
	 */
	public int compareByType(NamedItem f1,NamedItem f2)
	{
		int v=0;
		if(f1.type.equals("Advice"))
		{
			v=-1;
		}
		else if(f1.type.equals("Drug"))
		{
			v=1;
		}
		else if(f1.type.equals("Surgery"))
		{
			v=0;
		}
		if(f2.type.equals("Advice"))
		{
			v=v+1;
		}
		else if(f2.type.equals("Drug"))
		{
			v=v-1;
		}

		return v;
	}

	@Override
	public int compare(Object first,Object second)
	{
		return this.compareByType((NamedItem)first,(NamedItem)second);
	}

}
