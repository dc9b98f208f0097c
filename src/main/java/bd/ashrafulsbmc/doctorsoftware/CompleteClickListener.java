package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;

class CompleteClickListener implements View.OnClickListener {
	final Prescription prescription;

	CompleteClickListener(final Prescription prescription) {
		this.prescription = prescription;
	}

	@Override
	public void onClick(final View view) {
		// CaseExitListener gets this same array, so the order and wording here are what
		// it matches on.
		final CharSequence[] sequences = { "Save All And Exit Case", "Send as SMS, SAVE", "Only Save All", "Exit Without Save", "Cancel" };
		final AlertDialog.Builder builder = new AlertDialog.Builder(prescription);
		builder.setTitle("Options:");
		builder.setItems(sequences, new CaseExitListener(this, sequences));

		final AlertDialog alert = builder.create();
		alert.setCancelable(true);
		alert.show();
	}
}
