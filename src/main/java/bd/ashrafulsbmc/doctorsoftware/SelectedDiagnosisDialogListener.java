/*
 * Dialog button handler that clears patient data, reinitializes the shared static state and
 * finishes the selected-diagnosis screen. The visit-maker and suggested-feature reset handlers use
 * the same call order.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class SelectedDiagnosisDialogListener implements android.content.DialogInterface.OnClickListener {
    private final SelectedDiagnosis diagnosis;

    SelectedDiagnosisDialogListener(SelectedDiagnosis d) {
        diagnosis = d;
    }

    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        diagnosis.finish();
    }
}
