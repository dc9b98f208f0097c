package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

/**
 * Closes the investigation report screen; no data is saved or cleared.
 */
class ReportCloseListener2 implements View.OnClickListener {
	 final ShowDiagnosisForInvestigationReport report;
	 ReportCloseListener2(ShowDiagnosisForInvestigationReport report) {
		 this.report=report;
		}
	@Override
	public void onClick(View v) {
		report.finish();
	}
}
