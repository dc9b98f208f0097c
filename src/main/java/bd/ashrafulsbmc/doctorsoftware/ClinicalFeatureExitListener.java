/*
 * Confirms exit from ShowDiagnosisForClinicalFeature: it discards in-progress patient data, resets
 * static data and finishes that activity, whatever button index is passed.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ClinicalFeatureExitListener implements DialogInterface.OnClickListener {
	 final ShowDiagnosisForClinicalFeature activity;
		ClinicalFeatureExitListener(ShowDiagnosisForClinicalFeature activity){
		   this.activity = activity;
	   }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PatientDataHelper.clearPatientData();
		StaticDataInitializer.initialize();
		activity.finish();
	}
}
