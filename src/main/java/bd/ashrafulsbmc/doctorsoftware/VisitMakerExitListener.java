package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * Whichever button was pressed, this clears patient data and resets the case lists before finishing.
 */
class VisitMakerExitListener implements DialogInterface.OnClickListener {
    final VisitMaker maker;

    VisitMakerExitListener(VisitMaker maker) {
        this.maker = maker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        maker.finish();
    }
}
