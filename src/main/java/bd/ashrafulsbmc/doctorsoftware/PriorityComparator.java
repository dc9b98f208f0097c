/*
 * Orders NamedItem values by their length field, largest first. For example, 7 sorts before 3, and
 * equal lengths compare as 0.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class PriorityComparator implements Comparator<Object>
{

	PriorityComparator(ClinicalFeatureStore d)
	{
		super();
	}

	public int compareByPriority(NamedItem f1,NamedItem f2)
	{
		int v=0;
		if(f1.length>f2.length)v=-1;
		else if(f1.length<f2.length)v=1;
		return v;
	}

	@Override
	public int compare(Object first,Object second)
	{
		return this.compareByPriority((NamedItem)first,(NamedItem)second);
	}

}
