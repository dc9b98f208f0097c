/*
 * Dialog button handler that closes the new-case screen without clearing any patient data.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class NewCaseFinishListener implements DialogInterface.OnClickListener
{

	final NewCase newCase;

	NewCaseFinishListener(NewCase n)
	{
		newCase=n;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		newCase.finish();

	}

}
