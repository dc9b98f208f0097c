/*
 * Dialog confirm handler that clears patient data, then resets SharedData through
 * StaticDataInitializer.initialize, then closes the report screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class InvestigationReportResetClickListener implements DialogInterface.OnClickListener
{
    final ShowInvestigationReportForUnvestigation screen;

    InvestigationReportResetClickListener(ShowInvestigationReportForUnvestigation screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData(); //Clear patient

        StaticDataInitializer.initialize() ;

        screen.finish();
    }
}
