/*
 * Finishes the SuggestedTreatment activity when clicked. Unlike TreatmentExitListener, it leaves
 * patient and static data untouched.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class SuggestedTreatmentCloseListener implements View.OnClickListener {
	 final SuggestedTreatment treatment;
	 SuggestedTreatmentCloseListener(SuggestedTreatment treatment) {
		 this.treatment=treatment;
		}
	@Override
	public void onClick(View v) {
		treatment.finish();
	}
}
