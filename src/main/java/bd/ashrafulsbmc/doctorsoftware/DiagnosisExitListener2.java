package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * On any button, this clears patient data and resets the case lists before finishing the diagnosis
 * screen.
 */
class DiagnosisExitListener2 implements DialogInterface.OnClickListener {
    final Diagnosis diagnosis;

    DiagnosisExitListener2(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        diagnosis.finish();
    }
}
