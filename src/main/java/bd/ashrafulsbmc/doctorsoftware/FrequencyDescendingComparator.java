package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

/**
 * Orders features by mustDoCount, highest first.
 */
class FrequencyDescendingComparator implements Comparator
{
    /**
     * E.g. counts 5 and 2 give -1, so the 5 comes first; equal counts give 0.
     */
    public int compareByFrequency(ClinicalFeature obj1, ClinicalFeature obj2)
    {
        int frequencyOne = obj1.mustDoCount ;
        int frequencyTwo = obj2.mustDoCount ;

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
        return compareByFrequency((ClinicalFeature) obj1, (ClinicalFeature) obj2);
    }
}
