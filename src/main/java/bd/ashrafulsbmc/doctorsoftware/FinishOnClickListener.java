/*
 * Closes the SelectedTreatment activity when the view this listener is attached to is clicked.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	
	final SelectedTreatment treatment;
	
	FinishOnClickListener(SelectedTreatment treatment) {
		this.treatment = treatment;
	}

	@Override
	public void onClick(View view) {
		treatment.finish();
	}
	
}
