/*
 * On a dialog click, calls PatientDataHelper.clearPatientData, then
 * StaticDataInitializer.initialize, then finishes the ClinicalFeature activity passed to the
 * constructor.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ClinicalFeatureResetListener implements DialogInterface.OnClickListener {
    final ClinicalFeature feature;

    ClinicalFeatureResetListener(ClinicalFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        this.feature.finish();
    }
}
