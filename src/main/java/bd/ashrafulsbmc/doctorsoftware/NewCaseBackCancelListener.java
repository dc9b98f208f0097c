/*
 * Dialog button handler that just cancels the dialog; the given NewCase is not stored.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class NewCaseBackCancelListener implements DialogInterface.OnClickListener
{

	NewCaseBackCancelListener(NewCase  parent_arg)
	{
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}

}
