/*
 * Dialog handler on VisitMaker that clears patient data, resets SharedData through
 * StaticDataInitializer.initialize, and finishes the screen, in that order.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class VisitMakerResetClickListener implements DialogInterface.OnClickListener
{
    final VisitMaker screen;

    VisitMakerResetClickListener(VisitMaker screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData(); //Clear patient

        StaticDataInitializer.initialize() ;

        screen.finish();
    }
}
