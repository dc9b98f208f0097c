/*
 * Opens AddDiagnosisForInvestigationReport from ShowDiagnosisForInvestigationReport, passing the
 * given TextView's text as the "investigationreport" extra. The text is read at click time, not at
 * construction, so the current contents are sent.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class ShowReportAddDiagnosisListener implements View.OnClickListener {
	 final ShowDiagnosisForInvestigationReport report;
	 final TextView textView;
	 ShowReportAddDiagnosisListener(ShowDiagnosisForInvestigationReport report,TextView textView) {
		 this.report=report;
		 this.textView=textView;
		}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(report,AddDiagnosisForInvestigationReport.class);
		intent.putExtra("investigationreport",textView.getText().toString());
		report.startActivity(intent);
	}
}
