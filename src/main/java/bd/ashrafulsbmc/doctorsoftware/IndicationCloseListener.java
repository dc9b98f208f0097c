/*
 * Finishes the IndicationContraIndicationForInvestigation screen it was built with when clicked,
 * returning to the previous activity.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class IndicationCloseListener implements View.OnClickListener {
	 final IndicationContraIndicationForInvestigation investigation;
	 IndicationCloseListener(IndicationContraIndicationForInvestigation investigation) {
		 this.investigation=investigation;
		}
	@Override
	public void onClick(View v) {
		investigation.finish();
	}
}
