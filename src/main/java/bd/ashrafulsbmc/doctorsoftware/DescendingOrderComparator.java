/*
 * Raw Comparator that puts ClinicalFeatureItem objects with a higher order value first.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class DescendingOrderComparator implements Comparator
{
    public int compareByDescendingE(ClinicalFeatureItem o1, ClinicalFeatureItem o2)
    {
        int d1 = (o1).order;
        int d2 = (o2).order;
        int decendingOrder=0;

        // A larger first value gives -1, so it sorts earlier. For example, order 7 against 3 gives
        // -1; equal values give 0.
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
        return this.compareByDescendingE((ClinicalFeatureItem)a,(ClinicalFeatureItem)b);
    }
}
