/*
 * Sends a choice from the investigation options dialog to one of two entry screens: "Investigation
 * Name" starts AddInvestigation and "Investigation Report" starts AddInvestigationReport, both
 * launched from the Investigation activity with no extras.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;

class InvestigationDialogClickListener implements DialogInterface.OnClickListener {
    final Investigation investigation;
    final CharSequence[] options;

    InvestigationDialogClickListener(Investigation investigation, CharSequence[] options) {
        this.investigation = investigation;
        this.options = options;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (options[which] == "Investigation Name") {
            Intent addCF = new Intent(investigation, AddInvestigation.class);
            investigation.startActivity(addCF);
            return;
        }
        // Any other option falls through and does nothing.
        if (options[which] == "Investigation Report") {
            Intent addCF = new Intent(investigation, AddInvestigationReport.class);
            investigation.startActivity(addCF);
        }
    }
}
