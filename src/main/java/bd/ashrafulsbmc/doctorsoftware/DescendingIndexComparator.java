/*
 * Raw Comparator that puts ClinicalFeatureItem objects with a higher selectedIndex first.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class DescendingIndexComparator implements Comparator
{
    public int compareByDescendingI(ClinicalFeatureItem o1, ClinicalFeatureItem o2)
    {
        int d1 = (o1).selectedIndex;
        int d2 = (o2).selectedIndex;
        int decendingOrder=0;

        // A larger first index gives -1, so it sorts earlier. For example, 5 against 2 gives -1;
        // equal indexes give 0 and keep no particular order.
        if(d1 > d2)
        {
            decendingOrder = -1;
        }
        else if(d1 < d2)
        {
            decendingOrder = 1;
        }
        return decendingOrder;



    }
    public int compare(Object a, Object b) {
        return this.compareByDescendingI((ClinicalFeatureItem)a,(ClinicalFeatureItem)b);
    }
}
