/*
 * Handles a tap when the name field of AddDiagnosisForInvestigationReport holds non-blank text by
 * showing a "Found As:" chooser. Taps in that chooser go to SaveDiagnosisClickListener, which
 * receives this listener and the item array. Blank input only raises an "Empty" toast.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddReportClickListener implements View.OnClickListener {
	 final AddDiagnosisForInvestigationReport report;
	 AddReportClickListener(AddDiagnosisForInvestigationReport clinicalFeature) {
		 this.report=clinicalFeature;
	}
	@Override
	public void onClick(View v) {
		String feature=report.nameView.getText().toString();
		if(feature.trim().length()>0){
			final CharSequence[] items = {"History", "Present", "Absent", 
			"Cancel"};
			AlertDialog.Builder builder = new AlertDialog.Builder(report);
			builder.setTitle("Found As:");
			builder.setItems(items, new SaveDiagnosisClickListener(this, items));
			AlertDialog alert = builder.create();
			// Back and outside taps cannot dismiss the dialog, so it closes only when one of its
			// items is picked.
			alert.setCancelable(false);
			alert.show();
		}
		else
			Toast.makeText(report.getApplicationContext(), "Empty !!!", Toast.LENGTH_LONG).show();
	}
	
}
