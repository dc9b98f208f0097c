/*
 * Dialog handler that, for any button, clears patient data, reinitialises static data and then
 * finishes SuggestedInvestigationReport, in that order.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ReportDialogClickListener implements DialogInterface.OnClickListener{
     @Override
     public void onClick(DialogInterface dialog, int which) {
         PatientDataHelper.clearPatientData();
		 StaticDataInitializer.initialize();
		 report.finish();
     }
     ReportDialogClickListener(SuggestedInvestigationReport srpt){
 	   report=srpt;
	}
	
	final SuggestedInvestigationReport report;
}
