/*
 * Orders NamedItem objects by name alphabetically, ignoring case; compare casts both arguments to
 * NamedItem first.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class TreatmentNameComparator implements Comparator
{	
	public int compareByName(NamedItem s1, NamedItem s2)
	{
		return s1.name.compareToIgnoreCase(s2.name);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByName((NamedItem)o1, (NamedItem)o2);
	}
}
