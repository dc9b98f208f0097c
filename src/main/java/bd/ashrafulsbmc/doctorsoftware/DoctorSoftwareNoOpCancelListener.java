/*
 * Dialog button handler that only cancels its own dialog, so the activity stays on screen
 * unchanged.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class DoctorSoftwareNoOpCancelListener implements DialogInterface.OnClickListener
{

	DoctorSoftwareNoOpCancelListener(DoctorSoftwareActivity doctorSoftwareActivity)
	{
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.cancel();

	}

}
