/*
 * Ends the owner by calling finish() when the attached view is clicked, and does nothing else.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class SelectedFeatureFinishListener implements View.OnClickListener {
	final SelectedClinicalFeature owner;

	SelectedFeatureFinishListener(final SelectedClinicalFeature owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		owner.finish();
	}
}
