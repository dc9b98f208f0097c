/*
 * Dialog button handler that clears the current patient's data, re-runs the static data setup, and
 * then closes the add-clinical-feature screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class AddClinicalFeatureFinishListener implements DialogInterface.OnClickListener
{

	final AddClinicalFeatureForDiagnosis diagnosis;

	AddClinicalFeatureFinishListener(AddClinicalFeatureForDiagnosis addClinicalFeatureForDiagnosis)
	{
		diagnosis=addClinicalFeatureForDiagnosis;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
		diagnosis.finish();
	}
}
