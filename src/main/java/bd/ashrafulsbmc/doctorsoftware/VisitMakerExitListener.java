package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * Whichever button was pressed, this clears patient data and closes the database before finishing.
 */
class VisitMakerExitListener implements DialogInterface.OnClickListener {
    final VisitMaker maker;

    VisitMakerExitListener(VisitMaker maker) {
        this.maker = maker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClinicalData.clearPatientData();
        DatabaseHelper3.close();
        maker.finish();
    }
}
