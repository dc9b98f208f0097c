/*
 * Handles the option chosen for one row of the investigation list, where position is the row the
 * dialog was opened for. Each branch first sets that row's checked state, then acts on the row's
 * text. Depending on the choice, it adds the row to the to-do selection, opens its reports or
 * indications screen, or removes it from the selection. It can also delete the row from the search
 * adapter and the shared name list, then rebuild the list and autocomplete.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class InvestigationOptionListener implements android.content.DialogInterface.OnClickListener {
    private final Investigation investigation;
    private final CharSequence[] sequences;
    /**
     * Row index in the list view, used both for setItemChecked and for reading the row text from
     * the adapter.
     */
    private final int position;

    InvestigationOptionListener(Investigation investigation, CharSequence[] sequences, int position) {
        this.investigation = investigation;
        this.sequences = sequences;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int item) {
        if (sequences[item] == "To Do List") {
            investigation.getListView().setItemChecked(position, true);
            String item1 = investigation.getListView().getAdapter().getItem(position).toString();
            // The contra-indication toast is extra; the "To Do List" toast is shown either way.
            if (investigation.hasContraIndication(item1))
                Toast.makeText(investigation.getApplicationContext(), item1 + "--has Contra-Indication",
                        Toast.LENGTH_SHORT).show();
            Toast.makeText(investigation.getApplicationContext(), item1 + "--To Do List", Toast.LENGTH_SHORT).show();
            // isSelected stops the same investigation from being processed twice.
            if (!investigation.isSelected(item1)) {
                investigation.processInvestigation(item1);
            }
            // verifyDatabase and openSuggestions run even when the row was already selected.
            investigation.verifyDatabase();
            investigation.openSuggestions();
        } else if (sequences[item] == "Select Reports") {
            investigation.getListView().setItemChecked(position, false);
            String item1 = investigation.getListView().getAdapter().getItem(position).toString();
            Toast.makeText(investigation.getApplicationContext(), item1 + "--Not Selected", Toast.LENGTH_SHORT).show();
            // Opens the report list for the row's text under the extra key "investigationname" and
            // leaves this screen open.
            Intent intent = new Intent(investigation, ShowInvestigationReportForUnvestigation.class);
            intent.putExtra("investigationname", investigation.getListView().getAdapter().getItem(position).toString());
            investigation.startActivity(intent);
        } else if (sequences[item] == "Do Not Select") {
            investigation.getListView().setItemChecked(position, false);
            String item1 = investigation.getListView().getAdapter().getItem(position).toString();
            Toast.makeText(investigation.getApplicationContext(), item1 + "--Not Selected", Toast.LENGTH_SHORT).show();
            // removeSelected drops the entry, then verifyDatabase, openSuggestions and
            // restoreCheckedItems run in that order.
            investigation.removeSelected(item1);
            investigation.verifyDatabase();
            investigation.openSuggestions();
            investigation.restoreCheckedItems();
        } else if (sequences[item] == "Add Indications/Contra-Indications/Adverse Effect") {
            investigation.getListView().setItemChecked(position, false);
            Toast.makeText(investigation.getApplicationContext(), investigation.getListView().getAdapter().getItem(position).toString() + "--Not Selected", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(investigation, IndicationContraIndicationForInvestigation.class);
            intent.putExtra("investigationname", investigation.getListView().getAdapter().getItem(position).toString());
            investigation.startActivity(intent);
            investigation.restoreCheckedItems();
        } else if (sequences[item] == "Delet") {
            investigation.getListView().setItemChecked(position, false);

            // This branch reads from searchAdapter rather than from the list view's adapter, so
            // both must hold the same row at position.
            String item1 = ((String) investigation.searchAdapter.getItem(position)).toString();
            // The row is removed only when findIdByColumn returns an id above zero for its name;
            // otherwise "Not Deleted..." is shown.
            if (investigation.findIdByColumn(((String) investigation.searchAdapter.getItem(position)).toString(), "INV_DATABASE_TABLE", "INV_NAME") > 0) {
                investigation.searchAdapter.remove(investigation.searchAdapter.getItem(position));
                investigation.searchAdapter.notifyDataSetChanged();
                // Keeping the shared name list in step means later duplicate checks no longer find
                // this name.
                SharedData.investigationNames.remove(item1);
                Toast.makeText(investigation.getApplicationContext(), "Deleted...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(investigation.getApplicationContext(), "Not Deleted...", Toast.LENGTH_SHORT).show();
            }

            // The list and autocomplete are rebuilt whether or not the delete happened.
            investigation.setupList();
            investigation.setupAutoComplete();

        }

    }
}
