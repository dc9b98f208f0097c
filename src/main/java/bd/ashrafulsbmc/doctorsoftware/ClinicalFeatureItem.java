package bd.ashrafulsbmc.doctorsoftware;

/**
 * The constructor ignores its argument; all fields keep their defaults until set.
 */
class ClinicalFeatureItem
{

    String name;
    String status;
    String group;
    String detail;
    int order;
    boolean checked;
    int count;
    ClinicalFeatureItem(SuggestedClinicalFeature n) {
    }



    @Override
    public String toString() {
        return name;
    }
}
