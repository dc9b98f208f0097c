/*
 * Dialog button handler that clears patient data, re-runs the static data setup, and then closes
 * the suggested investigation screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class SuggestedInvestigationCloseListener implements DialogInterface.OnClickListener
{

	final SuggestedInvestigation i;

	SuggestedInvestigationCloseListener(SuggestedInvestigation investigation)
	{
		i=investigation;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
		i.finish();

	}

}
