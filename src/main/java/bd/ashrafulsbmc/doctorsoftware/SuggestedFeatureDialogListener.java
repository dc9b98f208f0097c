/*
 * Dialog button handler that resets state through PatientDataHelper.clearPatientData and
 * StaticDataInitializer.initialize, then finishes the suggested-feature screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class SuggestedFeatureDialogListener implements android.content.DialogInterface.OnClickListener {
    private final SuggestedClinicalFeature feature;

    SuggestedFeatureDialogListener(SuggestedClinicalFeature f) {
        feature = f;
    }

    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        feature.finish();
    }
}
