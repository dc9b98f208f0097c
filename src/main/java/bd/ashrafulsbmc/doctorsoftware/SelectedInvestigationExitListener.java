package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * On any button, this clears patient data and resets the case lists before finishing the
 * selected-investigation screen.
 */
class SelectedInvestigationExitListener implements DialogInterface.OnClickListener {
    final SelectedInvestigation investigation;

    SelectedInvestigationExitListener(SelectedInvestigation investigation) {
        this.investigation = investigation;
    }

    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        investigation.finish();
    }
}
