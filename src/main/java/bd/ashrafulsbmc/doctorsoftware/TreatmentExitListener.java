/*
 * Abandons the case from SuggestedTreatment: it clears patient data, resets static data, then
 * finishes the activity, whatever button was pressed.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class TreatmentExitListener implements DialogInterface.OnClickListener {
	 final SuggestedTreatment treatment;
	
	 TreatmentExitListener(SuggestedTreatment treatment){
			this.treatment=treatment;
	    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PatientDataHelper.clearPatientData();
		StaticDataInitializer.initialize();
		treatment.finish();
	}
}
