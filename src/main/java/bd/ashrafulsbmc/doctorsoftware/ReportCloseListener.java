/*
 * Click handler that closes the SuggestedInvestigationReport screen it holds by calling its
 * finish.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class ReportCloseListener implements View.OnClickListener
{

	final SuggestedInvestigationReport report;

	ReportCloseListener(SuggestedInvestigationReport  parent_arg)
	{
		report = parent_arg;
	}
	
	
	@Override
	public void onClick(View v)
	{
			report.finish();

	}


}
