package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ClinicalFeatureClickListener2 implements DialogInterface.OnClickListener {
    final ClinicalFeature feature;

    ClinicalFeatureClickListener2(ClinicalFeature feature) {
        this.feature = feature;
    }

    /**
     * Clears patient data, reloads the static lists, then closes the ClinicalFeature screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        this.feature.finish();
    }
}
