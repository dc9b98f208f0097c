/*
 * Sorts ClinicalFeatureItem objects by their count field, highest first; compare casts both
 * arguments and hands them to compareByFrequency.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class FrequencyDescendingComparator implements Comparator
{
    public int compareByFrequency(ClinicalFeatureItem obj1, ClinicalFeatureItem obj2)
    {
        int frequencyOne = obj1.count ;
        int frequencyTwo = obj2.count ;

        // The signs are reversed so larger counts come first: counts 5 and 2 give -1, putting the
        // 5 ahead; equal counts give 0.
        if (frequencyOne>frequencyTwo)
        {
            return -1;
        }
        else
        if (frequencyOne<frequencyTwo)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
    //overriding the compare method of Comparator
    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareByFrequency((ClinicalFeatureItem) obj1, (ClinicalFeatureItem) obj2);
    }
}
