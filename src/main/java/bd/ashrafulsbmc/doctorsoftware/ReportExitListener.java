package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * On any button, this clears patient data and resets the case lists before finishing the report
 * screen.
 */
class ReportExitListener implements DialogInterface.OnClickListener {
    final AddInvestigationReport report;

    ReportExitListener(AddInvestigationReport report) {
        this.report = report;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        report.finish();
    }
}
