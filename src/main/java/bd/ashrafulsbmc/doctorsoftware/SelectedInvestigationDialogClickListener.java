/*
 * Acts on the option picked in a dialog opened for one row of the SelectedInvestigation list. It
 * can add the row's investigation to the to-do selection, open its reports or its indications
 * screen, or remove it from the list adapter. Each branch reads the row as an InvestigationItem
 * from listAdapter. The add and remove branches then refresh the screen through checkDatabase and
 * openSuggestions.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class SelectedInvestigationDialogClickListener implements DialogInterface.OnClickListener {
    final SelectedInvestigation investigation;
    final CharSequence[] options;
    /**
     * Row index in the SelectedInvestigation list the dialog was opened for; every option acts on
     * this row.
     */
    final int position;

    SelectedInvestigationDialogClickListener(SelectedInvestigation investigation, CharSequence[] options, int position) {
        this.investigation = investigation;
        this.options = options;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (options[which] == "To Do List") {
            investigation.getListView().setItemChecked(position, true);
            // listAdapter items must be InvestigationItem, or this cast throws.
            InvestigationItem inv = (InvestigationItem) investigation.listAdapter.getItem(position);
            // containsInvestigation keeps a name from being added twice, but the row is checked
            // and the screen refreshed either way.
            if (!investigation.containsInvestigation(inv.name)) {
                investigation.addInvestigation(inv.name);
            }
            Toast.makeText(investigation.getApplicationContext(), inv.name + "--To Do List", Toast.LENGTH_SHORT).show();
            investigation.checkDatabase();
            investigation.openSuggestions();
            return;
        }
        if (options[which] == "Select Reports") {
            investigation.getListView().setItemChecked(position, false);
            InvestigationItem inv = (InvestigationItem) investigation.listAdapter.getItem(position);
            Toast.makeText(investigation.getApplicationContext(), inv.name + "--Selected For Reports", Toast.LENGTH_SHORT).show();
            // The report screen gets the investigation name under the investigationname extra.
            Intent addCF = new Intent(investigation, ShowInvestigationReportForUnvestigation.class);
            addCF.putExtra("investigationname", inv.name);
            investigation.startActivity(addCF);
            return;
        }
        // Cancel leaves the list and the check state untouched.
        if (options[which] == "Cancel") {
            return;
        }
        if (options[which] == "Remove") {
            try {
                // This only drops the row from the adapter at this position.
                investigation.listAdapter.remove(investigation.listAdapter.getItem(position));
                investigation.listAdapter.notifyDataSetChanged();
                // The remaining count comes from SharedData.selectedInvestigations, not from this
                // adapter.
                int remaing = SharedData.selectedInvestigations.size();
                Toast.makeText(investigation.getApplicationContext(), "Removed...", Toast.LENGTH_SHORT).show();
                // The screen finishes when SharedData.selectedInvestigations is empty;
                // checkDatabase and openSuggestions still run in the same call.
                if (remaing < 1) {
                    investigation.finish();
                }
                investigation.checkDatabase();
                investigation.openSuggestions();
            } catch (Exception e) {
                Toast.makeText(investigation.getApplicationContext(), "Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Unchecks the row and opens the indications screen, passing the name under
        // investigationname.
        if (options[which] == "Add Indications/Contra-Indications/Adverse Effect") {
            investigation.getListView().setItemChecked(position, false);
            InvestigationItem inv = (InvestigationItem) investigation.listAdapter.getItem(position);
            Toast.makeText(investigation.getApplicationContext(), inv.name + "--Not Selected", Toast.LENGTH_SHORT).show();
            Intent addCF = new Intent(investigation, IndicationContraIndicationForInvestigation.class);
            addCF.putExtra("investigationname", inv.name);
            investigation.startActivity(addCF);
        }
    }
}
