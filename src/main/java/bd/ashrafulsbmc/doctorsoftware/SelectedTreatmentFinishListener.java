/*
 * Dialog button handler that clears patient data, re-runs the static data setup, and closes the
 * selected-treatment screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class SelectedTreatmentFinishListener implements DialogInterface.OnClickListener
{

	final SelectedTreatment treatment;

	SelectedTreatmentFinishListener(SelectedTreatment selectedTreatment)
	{
		treatment=selectedTreatment;
	}

	@Override
	public void onClick(DialogInterface d,int which)
	{
		PatientDataHelper.clearPatientData();
				StaticDataInitializer.initialize();

		treatment.finish();

	}

}
