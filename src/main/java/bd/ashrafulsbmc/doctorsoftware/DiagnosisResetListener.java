package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * On any button, this clears patient data and resets the case lists before finishing the diagnosis
 * screen.
 */
class DiagnosisResetListener implements DialogInterface.OnClickListener {
    final Diagnosis diagnosis;

    DiagnosisResetListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        diagnosis.finish();
    }
}
