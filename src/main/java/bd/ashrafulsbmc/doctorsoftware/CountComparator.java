/*
 * Comparator for InvestigationItem values, used through Object. compare casts both arguments, so
 * any other type throws ClassCastException.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

// Orders items by count, highest first
class CountComparator implements Comparator<Object>
{

	CountComparator(ClinicalFeatureStore d)
	{
		super();
	}

	public int compareByCount(InvestigationItem f1,InvestigationItem f2)
	{
		int v=0;
		// Example: counts 5 and 2 give -1, so 5 sorts first. Equal counts give 0 and keep no set
		// order.
		if(f1.count>f2.count)v=-1;
		else if(f1.count<f2.count)v=1;
		return v;
	}

	@Override
	public int compare(Object first,Object second)
	{
		return this.compareByCount((InvestigationItem)first,(InvestigationItem)second);
	}

}
