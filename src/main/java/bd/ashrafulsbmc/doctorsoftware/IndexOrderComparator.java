package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

/**
 * Orders features by where their details appear in savedSymptoms.
 */
class IndexOrderComparator implements Comparator
{
    public int compareByIndex(ClinicalFeature obj1, ClinicalFeature obj2)
    {
        // indexOf gives -1 for details not in the list, so those sort before every listed one.
        int indexOne = AppState.savedSymptoms.indexOf(obj1. details);
        int indexTwo = AppState.savedSymptoms.indexOf(obj2. details);

        if (indexOne<indexTwo)
        {
            return -1;
        }
        else
        if ( AppState.savedSymptoms.indexOf(obj1. details) > AppState.savedSymptoms.indexOf(obj2. details))
        {
            return 1;
        }
        else
        {
            AppState.savedSymptoms.indexOf(obj1. details);
            AppState.savedSymptoms.indexOf(obj2. details);
            return 0;
        }
    }
    //overriding the compare method of Comparator
    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareByIndex((ClinicalFeature) obj1, (ClinicalFeature) obj2);
    }
}
