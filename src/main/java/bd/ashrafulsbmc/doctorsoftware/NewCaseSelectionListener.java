/*
 * Stores the age unit chosen in the NewCase spinner in VisitData.ageUnit and echoes the choice
 * back in a toast.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NewCaseSelectionListener implements AdapterView.OnItemSelectedListener {
	
	/**
	 * The activity argument is not kept; the choice goes straight to VisitData.
	 */
	NewCaseSelectionListener(NewCase activity) {}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View container,
			int position, long id) {

		VisitData.ageUnit = spinner.getItemAtPosition(position).toString();
		// The toast shows the item's text followed by "-- Selected".
		Toast.makeText(spinner.getContext(), spinner.getItemAtPosition(position).toString() + "-- Selected", Toast.LENGTH_LONG).show();
	}

	/**
	 * No selection leaves the earlier ageUnit in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
