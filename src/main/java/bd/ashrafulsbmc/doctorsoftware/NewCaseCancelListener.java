/*
 * Dialog button handler that cancels its dialog and leaves the new-case screen open.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class NewCaseCancelListener implements DialogInterface.OnClickListener
{

	NewCaseCancelListener(NewCase newCase)
	{

	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.cancel();

	}

}
