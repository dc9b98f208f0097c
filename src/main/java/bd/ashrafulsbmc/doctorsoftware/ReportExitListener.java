package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * On any button, this clears patient data and closes the database before finishing the report
 * screen.
 */
class ReportExitListener implements DialogInterface.OnClickListener {
    final AddInvestigationReport report;

    ReportExitListener(AddInvestigationReport report) {
        this.report = report;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClinicalData.clearPatientData();
        DatabaseHelper3.close();
        report.finish();
    }
}
