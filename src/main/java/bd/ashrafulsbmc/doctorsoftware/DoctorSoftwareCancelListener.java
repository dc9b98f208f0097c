/*
 * Dialog button handler that cancels the dialog it was pressed in and leaves the activity open.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class DoctorSoftwareCancelListener implements DialogInterface.OnClickListener
{

	DoctorSoftwareCancelListener(DoctorSoftwareActivity doctorSoftwareActivity)
	{
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.cancel();

	}

}
