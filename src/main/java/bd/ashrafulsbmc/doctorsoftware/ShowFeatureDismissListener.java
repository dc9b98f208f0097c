/*
 * For any button, calls PatientDataHelper.clearPatientData, then StaticDataInitializer.initialize,
 * then finishes the diagnosis screen, in that order.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ShowFeatureDismissListener implements DialogInterface.OnClickListener {
    final ShowClinicalFeatureForDiagnosis screen;

    ShowFeatureDismissListener(ShowClinicalFeatureForDiagnosis screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        screen.finish();
    }
}
