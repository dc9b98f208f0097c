/*
 * Raw Comparator that orders ClinicalFeatureItem objects by name, ignoring case; any other type
 * fails the cast with ClassCastException.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class ByNameComparator implements Comparator
{
    public int compareByName(ClinicalFeatureItem o1, ClinicalFeatureItem o2)
    {
        return (o1.name.compareToIgnoreCase(o2.name));

    }
    public int compare(Object a, Object b) {
        return this.compareByName((ClinicalFeatureItem)a,(ClinicalFeatureItem)b);
    }
}
