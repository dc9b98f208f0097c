/*
 * Dialog button handler that clears patient data, reinitializes the static data and then finishes
 * the visit-maker screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class VisitMakerDialogListener implements android.content.DialogInterface.OnClickListener {
    private final VisitMaker visitMaker;

    VisitMakerDialogListener(VisitMaker v) {
        visitMaker = v;
    }

    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        visitMaker.finish();
    }
}
