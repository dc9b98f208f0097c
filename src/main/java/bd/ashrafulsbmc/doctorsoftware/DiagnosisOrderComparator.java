/*
 * Sorts DiagnosisEntry objects by count, highest first: counts 5 and 3 compare as -1, so 5 comes
 * first, and equal counts compare as 0.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class DiagnosisOrderComparator implements Comparator {
    DiagnosisOrderComparator(ClinicalFeatureStore cfs) {
    }

    public int compareOrder(DiagnosisEntry n1, DiagnosisEntry n2) {
        int retval = 0;
        if (n1.count > n2.count) {
            retval = -1;
        } else if (n1.count < n2.count) {
            retval = 1;
        }
        return retval;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareOrder((DiagnosisEntry) o1, (DiagnosisEntry) o2);
    }
}
