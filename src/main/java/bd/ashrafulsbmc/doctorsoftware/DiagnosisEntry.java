/*
 * Fields for one entry's name, type, status, count and score, initially unselected.
 */
package bd.ashrafulsbmc.doctorsoftware;

public class DiagnosisEntry {
    String featureName;
    String type;
    int count;
    String name;
    String status;
    int score;

    boolean selected = false;

    public DiagnosisEntry(ClinicalFeatureStore list) {}
}
