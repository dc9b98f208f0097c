/*
 * Sorts DiagnosisEntry objects by score, highest first: scores 7 and 2 give -1, so 7 sorts ahead,
 * and equal scores give 0.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.Comparator;

class DiagnosisRankComparator implements Comparator {
    DiagnosisRankComparator(ClinicalFeatureStore cfs) {
    }

    public int compareRank(DiagnosisEntry n1, DiagnosisEntry n2) {
        int retval = 0;
        if (n1.score > n2.score) {
            retval = -1;
        } else if (n1.score < n2.score) {
            retval = 1;
        }
        return retval;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRank((DiagnosisEntry) o1, (DiagnosisEntry) o2);
    }
}
