/*
 * When a dialog choice is made, clears the current patient's data, runs the static data setup
 * again and closes SuggestedDiagnosis.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ResetAndFinishClickListener implements DialogInterface.OnClickListener {
	
	final SuggestedDiagnosis diagnosis;
	
	ResetAndFinishClickListener(SuggestedDiagnosis diagnosis) {
		this.diagnosis = diagnosis;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PatientDataHelper.clearPatientData();
		StaticDataInitializer.initialize();
		diagnosis.finish();
	}
	
}
