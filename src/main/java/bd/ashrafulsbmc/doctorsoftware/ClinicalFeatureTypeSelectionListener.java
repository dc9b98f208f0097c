/*
 * Reacts to a choice in the clinical feature type spinner by storing the chosen text in the
 * activity's pendingType and relabelling its name and description fields to suit that type. Each
 * matched branch sets nameLabel. Score, Investigation Report, Investigation History and Traveling
 * History also set their own descLabel and return early, while the other matched branches fall
 * through to reset descLabel to "Description :". An item that no branch matches leaves both labels
 * unchanged.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ClinicalFeatureTypeSelectionListener implements AdapterView.OnItemSelectedListener {
	
	final AddClinicalFeatureForDiagnosis diagnosis;
	
	ClinicalFeatureTypeSelectionListener(
			AddClinicalFeatureForDiagnosis diagnosis) {
		this.diagnosis = diagnosis;
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View container,
			int position, long id) {

		// The type is stored before any matching, so an item with no matching branch still becomes
		// the pending type.
		diagnosis.pendingType = spinner.getItemAtPosition(position).toString();

		// set labels appropriate for input
		if (spinner.getItemAtPosition(position).equals("Symptom"))
			diagnosis.nameLabel.setText("Name Of Symptom :");

		else if (spinner.getItemAtPosition(position).equals("Complication"))
			diagnosis.nameLabel.setText("Diagnosis Name :");

		else if (spinner.getItemAtPosition(position).equals("Causes"))
			diagnosis.nameLabel.setText("Causes :");

		else if (spinner.getItemAtPosition(position).equals("Predisposing Factor")
				|| spinner.getItemAtPosition(position).equals("Precipitating Factor")
				|| spinner.getItemAtPosition(position).equals("Risk Factor"))
			diagnosis.nameLabel.setText("Name Factor :");

		else if (spinner.getItemAtPosition(position).equals("Pathology"))
			diagnosis.nameLabel.setText("Pathology :");

		else if (spinner.getItemAtPosition(position).equals("Sign"))
			diagnosis.nameLabel.setText("Name Of Sign :");

		else if (spinner.getItemAtPosition(position).equals("Score")) {
			// This branch returns so that the shared reset at the end doesn't overwrite "Value :"
			// with "Description :".
			diagnosis.nameLabel.setText("Name Of Scroe System :");
			diagnosis.descLabel.setText("Value :");
			return;
		}

		else if (spinner.getItemAtPosition(position).equals(
				"Investigation Report")) {
			diagnosis.nameLabel.setText("Investigation Name :");
			diagnosis.descLabel.setText("Investigation Report :");
			return;
		}

		else if (spinner.getItemAtPosition(position).equals("Drug History"))
			diagnosis.nameLabel.setText("Drug Name :");

		else if (spinner.getItemAtPosition(position).equals("Family History"))
			diagnosis.nameLabel.setText("Diagnosis Name :");

		else if (spinner.getItemAtPosition(position)
				.equals("Personal History"))
			diagnosis.nameLabel.setText("Habit Name :");

		
		else if (spinner.getItemAtPosition(position).equals(
				"Investigation History")) {
			diagnosis.nameLabel.setText("Investigation Name :");
			diagnosis.descLabel.setText("Investigation Report :");
			return;
		}

		else if (spinner.getItemAtPosition(position)
				.equals("Surgical History"))
			diagnosis.nameLabel.setText("Sugery Name :");

		else if (spinner.getItemAtPosition(position).equals(
				"Traveling History")) {
			diagnosis.nameLabel.setText("Traveling District Name :");
			diagnosis.descLabel.setText("Traveling Area Name :");
			return;
		}
		
		else if (spinner.getItemAtPosition(position).equals(
				"Occupational History")) {
			// Occupational History has no early return, so it falls through to the "Description :"
			// reset.
			diagnosis.nameLabel.setText("Occupational Name :");
		}

		else if (spinner.getItemAtPosition(position).equals(
				"Disease"))
			diagnosis.nameLabel.setText("Diagnosis Name :");

		else if (spinner.getItemAtPosition(position).equals(
				"Socio-economic Condition"))
			diagnosis.nameLabel.setText("Condition :");

		else if (spinner.getItemAtPosition(position).equals(
				"Food Allergic History"))
			diagnosis.nameLabel.setText("Food Name :");

		else if (spinner.getItemAtPosition(position).equals(
				"Drug Allergic History"))
			diagnosis.nameLabel.setText("Drug Name :");

		else if (spinner.getItemAtPosition(position).equals(
				"Past Medical illness History"))
			diagnosis.nameLabel.setText("Diagnosis Name :");

		else if (spinner.getItemAtPosition(position).equals("Syndrome"))
			diagnosis.nameLabel.setText("Syndrome Name :");

		else
			return;

		// Only branches without a return reach this line, so a label set earlier is replaced; for
		// example, choosing "Score" and then "Sign" shows "Name Of Sign :" with "Description :"
		// rather than "Value :".
		diagnosis.descLabel.setText("Description :");
	}

	/**
	 * With nothing selected, the labels and pendingType keep their previous values.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
