/*
 * Dialog button handler that clears patient data, re-runs the static data setup, and then closes
 * the investigation report screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ReportFinishListener implements DialogInterface.OnClickListener
{

	final AddInvestigationReportForInvsestigation report;

	ReportFinishListener(AddInvestigationReportForInvsestigation b)
	{
		report=b;
	}

	@Override
	public void onClick(DialogInterface d,int which)
	{
		PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
		report.finish();

	}

}
