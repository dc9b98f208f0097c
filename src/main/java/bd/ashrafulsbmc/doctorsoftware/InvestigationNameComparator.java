/*
 * Sorts InvestigationItem values by name, ignoring case, so "cbc" comes before "ECG". Both
 * arguments are cast, so other types throw ClassCastException.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class InvestigationNameComparator implements Comparator<Object>
{

	InvestigationNameComparator()
	{
		super();

	}

	public int compareByName(InvestigationItem f1,InvestigationItem f2)
	{
		int v=0;
		v=f1.name.compareToIgnoreCase(f2.name);
		return v;
	}

	@Override
	public int compare(Object first,Object second)
	{
		return this.compareByName((InvestigationItem)first,(InvestigationItem)second);
	}

}
