package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class TypePriorityComparator implements Comparator<Object>
{

	TypePriorityComparator(ClinicalFeatureStore d)
	{
		super();
	}

	/**
	 * Only the first entry's code is checked. "Advice" gives -1, "Drug" gives 1, and "Surgery" or
	 * any other code gives 0.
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

		return v;
	}

	@Override
	public int compare(Object first,Object second)
	{
		return this.compareByType((NamedItem)first,(NamedItem)second);
	}

}
