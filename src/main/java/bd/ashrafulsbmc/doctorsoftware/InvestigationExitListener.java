package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * On any button, this clears patient data and resets the case lists before closing the investigation
 * screen.
 */
class InvestigationExitListener implements DialogInterface.OnClickListener {
    final Investigation investigation;

    InvestigationExitListener(Investigation investigation) {
        this.investigation = investigation;
    }

    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        investigation.finish();
    }
}
