/*
 * Finishes the ShowDiagnosisForInvestigationReport activity it holds when clicked, so the user
 * returns to the screen that opened it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class ReportDiagnosisCloseListener implements View.OnClickListener {
	 final ShowDiagnosisForInvestigationReport report;
	 ReportDiagnosisCloseListener(ShowDiagnosisForInvestigationReport report) {
		 this.report=report;
		}
	@Override
	public void onClick(View v) {
		report.finish();
	}
}
