/*
 * Dialog button handler that finishes the main activity and touches no shared patient or static
 * data.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class DoctorSoftwareFinishListener implements DialogInterface.OnClickListener
{

	final DoctorSoftwareActivity activity;

	DoctorSoftwareFinishListener(DoctorSoftwareActivity doctorSoftwareActivity)
	{
		activity=doctorSoftwareActivity;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		activity.finish();

	}

}
