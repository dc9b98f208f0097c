/*
 * Relabels the owner's name and description fields to fit the feature type picked in a spinner,
 * and records that type on the owner. Most types change only the name label and then reset the
 * description label to "Description :". Score, Investigation Report, Investigation History and
 * Traveling History set both labels and return early.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;

class IndicationTypeListener implements AdapterView.OnItemSelectedListener {
	final AddIndicationContraIndicationForInvestigation owner;

	IndicationTypeListener(final AddIndicationContraIndicationForInvestigation owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
		// Stored before any label check, so a type with no matching branch still updates
		// selectedType.
		owner.selectedType = parent.getItemAtPosition(pos).toString();

		if (parent.getItemAtPosition(pos).equals("Symptom"))
			owner.cfNameLabel.setText("Name Of Symptom :");
		else if (parent.getItemAtPosition(pos).equals("Sign"))
			owner.cfNameLabel.setText("Name Of Sign :");
		else if (parent.getItemAtPosition(pos).equals("Score")) {
			// Score, and the three types further down that also return early, give the description
			// field a meaning of its own, so they skip the shared reset at the end.
			owner.cfNameLabel.setText("Name Of Scroe System :");
			owner.cfDescriptionLabel.setText("Value :");
			return;
		} else if (parent.getItemAtPosition(pos).equals("Investigation Report")) {
			owner.cfNameLabel.setText("Investigation Name :");
			owner.cfDescriptionLabel.setText("Investigation Report :");
			return;
		} else if (parent.getItemAtPosition(pos).equals("Drug History"))
			owner.cfNameLabel.setText("Drug Name :");
		else if (parent.getItemAtPosition(pos).equals("Family History"))
			owner.cfNameLabel.setText("Diagnosis Name :");
		else if (parent.getItemAtPosition(pos).equals("Personal History"))
			owner.cfNameLabel.setText("Habit Name :");
		else if (parent.getItemAtPosition(pos).equals("Investigation History")) {
			owner.cfNameLabel.setText("Investigation Name :");
			owner.cfDescriptionLabel.setText("Investigation Report :");
			return;
		} else if (parent.getItemAtPosition(pos).equals("Surgical History"))
			owner.cfNameLabel.setText("Sugery Name :");
		else if (parent.getItemAtPosition(pos).equals("Traveling History")) {
			owner.cfNameLabel.setText("Traveling District Name :");
			owner.cfDescriptionLabel.setText("Traveling Area Name :");
			return;
		} else if (parent.getItemAtPosition(pos).equals("Occupational History"))
			owner.cfNameLabel.setText("Occupational Name :");
		else if (parent.getItemAtPosition(pos).equals("Disease"))
			owner.cfNameLabel.setText("Diagnosis Name :");
		else if (parent.getItemAtPosition(pos).equals("Socio-economic Condition"))
			owner.cfNameLabel.setText("Condition :");
		else if (parent.getItemAtPosition(pos).equals("Food Allergic History"))
			owner.cfNameLabel.setText("Food Name :");
		else if (parent.getItemAtPosition(pos).equals("Drug Allergic History"))
			owner.cfNameLabel.setText("Drug Name :");
		else if (parent.getItemAtPosition(pos).equals("Past Medical illness History"))
			owner.cfNameLabel.setText("Diagnosis Name :");
		else if (parent.getItemAtPosition(pos).equals("Syndrome"))
			owner.cfNameLabel.setText("Syndrome Name :");
		else
			return;
		// Reached only by branches that set just the name label; an unmatched type has already
		// returned, leaving both labels as they were.
		owner.cfDescriptionLabel.setText("Description :");
	}

	/**
	 * No selection leaves selectedType and both labels unchanged.
	 */
	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}
}
