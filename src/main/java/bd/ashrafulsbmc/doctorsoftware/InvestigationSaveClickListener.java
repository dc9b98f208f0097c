/*
 * Handles saving an investigation report. An empty report is rejected with a toast. Otherwise the
 * listener builds a dialog title from the investigation label and any matched feature name, and
 * shows report-status choices that ReportStatusListener handles.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class InvestigationSaveClickListener implements View.OnClickListener {
	
	final AddInvestigationReportForInvsestigation activity;
	
	InvestigationSaveClickListener(
			AddInvestigationReportForInvsestigation activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// A report holding only whitespace counts as empty, because it is trimmed first.
		if (activity.reportView.getText().toString().trim().length() <= 0) {
			Toast t = Toast.makeText(activity.getApplicationContext(),
					"Empty !!!", Toast.LENGTH_LONG);
			t.show();

			return;
		}

		final String s = activity.investigationLabel.getText().toString().trim();
		final String s2 = activity.reportView.getText().toString().trim();
		String temp = activity.matchExistingItem(s2, SharedData.featureNames);
		String investigation = new String();

		if (temp.trim().length() > 0) {
			// When matchExistingItem returns non-blank text, it is appended in brackets; for
			// example, label "CBC" and match "Anaemia" give the title "CBC( Anaemia )".
			investigation += s + "( " + temp + " )";
		} else {
			investigation += s;
		}

		investigation = investigation.trim();

		final CharSequence[] o_items = { "History", "Present", "Absent",
				"Only Save", "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);

		builder.setTitle(investigation);

		// The same array is passed to the listener so that it can map the tapped index back to its
		// label.
		builder.setItems(o_items, new ReportStatusListener(this, o_items));

		final AlertDialog f_dialog = builder.create();

		f_dialog.setCancelable(true);

		f_dialog.show();
	}
	
}
