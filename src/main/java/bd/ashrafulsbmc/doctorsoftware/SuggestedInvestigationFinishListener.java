/*
 * Button handler that closes the suggested investigation screen. Unlike the dialog close handler,
 * it keeps the patient data.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class SuggestedInvestigationFinishListener implements View.OnClickListener
{

	final SuggestedInvestigation i;

	SuggestedInvestigationFinishListener(SuggestedInvestigation investigationclicked)
	{
		i=investigationclicked;
	}

	@Override
	public void onClick(View view)
	{


		i.finish();


	}

}
