/*
 * compare casts both arguments to ClinicalFeatureItem and passes them to compareByIndex, so the
 * resulting order depends on the contents of the shared SharedData.categoryOrder at sort time.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

/**
 * Orders features by where their details appear in categoryOrder.
 */
class IndexOrderComparator implements Comparator
{
    public int compareByIndex(ClinicalFeatureItem obj1, ClinicalFeatureItem obj2)
    {
        int indexOne = SharedData.categoryOrder.indexOf(obj1. details);
        int indexTwo = SharedData.categoryOrder.indexOf(obj2. details);

        // indexOf gives -1 for details missing from categoryOrder, so such items sort ahead of
        // every listed one; e.g. indexes -1 and 3 give -1.
        if (indexOne<indexTwo)
        {
            return -1;
        }
        else
        if ( SharedData.categoryOrder.indexOf(obj1. details) > SharedData.categoryOrder.indexOf(obj2. details))
        {
            return 1;
        }
        else
        {
            SharedData.categoryOrder.indexOf(obj1. details);
            SharedData.categoryOrder.indexOf(obj2. details);
            return 0;
        }
    }
    //overriding the compare method of Comparator
    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareByIndex((ClinicalFeatureItem) obj1, (ClinicalFeatureItem) obj2);
    }
}
