/*
 * Dialog button handler that clears patient data, re-runs the static data setup, and then closes
 * the new-case screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class NewCaseSaveFinishListener  implements DialogInterface.OnClickListener
{

	final NewCase n;

	NewCaseSaveFinishListener(NewCase newCase)
	{
		n=newCase;
	}

	@Override
	public void onClick(DialogInterface d,int which)
	{
		PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
		n.finish();
	}

}
