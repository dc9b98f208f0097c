/*
 * Dialog button handler that wipes the current patient's data, re-runs the static data setup, and
 * then closes the add-treatment screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class AddTreatmentFinishListener implements DialogInterface.OnClickListener
{

	final AddTreatment treatment;

	AddTreatmentFinishListener(AddTreatment addTreatment)
	{
		treatment=addTreatment;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
		treatment.finish();

	}

}
