package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;

class OptionsClickListener implements View.OnClickListener {
	final Prescription owner;

	OptionsClickListener(final Prescription owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		// Closed first so the panel does not stay open behind the dialog.
		if (owner.panel.isOpen())
			owner.panel.close();

		// OptionChoiceClickListener gets this same array, so the order and wording here are what
		// it matches on.
		final CharSequence[] sequences = { "Save All And Exit Case", "Send as SMS, SAVE", "Only Save All", "Exit Without Save", "Cancel" };
		final AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle("Options:");
		builder.setItems(sequences, new OptionChoiceClickListener(this, sequences));

		final AlertDialog alert = builder.create();
		alert.setCancelable(true);
		alert.show();
	}
}
