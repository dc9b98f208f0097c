/*
 * Acts on the option picked in a dialog opened for one row of the Diagnosis list. Depending on the
 * option, it adds the row's name to SharedData.selectedDiagnoses, removes it, deletes a known name
 * from the suggestion list and SharedData.diseaseNames, or opens the clinical feature screen for
 * it. Most branches end by re-running Diagnosis refresh methods so the screen reflects the change.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class DiagnosisDialogClickListener implements DialogInterface.OnClickListener {
    final Diagnosis diagnosis;
    final CharSequence[] options;
    /**
     * Row index in the Diagnosis list the dialog was opened for; every option acts on this row.
     */
    final int position;

    DiagnosisDialogClickListener(Diagnosis diagnosis, CharSequence[] options, int position) {
        this.diagnosis = diagnosis;
        this.options = options;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Adds the row to the selection once. A name not in diseaseNames is kept as a selected
        // diagnosis entry, and a known disease goes through addDiagnosis.
        if (options[which] == "To Diagnosis List") {
            // The row is checked before the duplicate test, so an already-selected name still
            // shows checked.
            diagnosis.getListView().setItemChecked(position, true);
            String str2 = diagnosis.getListView().getAdapter().getItem(position).toString();
            if (!diagnosis.isDiagnosisSelected(str2)) {
                // The entry is built before the branch is known; only the unknown-name branch uses
                // it.
                DiagnosisEntry diag_cf = new DiagnosisEntry(new ClinicalFeatureStore(diagnosis));
                if (!SharedData.diseaseNames.contains(str2)) {
                    diag_cf.name = str2;
                    diag_cf.selected = true;
                    SharedData.selectedDiagnoses.add(diag_cf);
                } else {
                    diagnosis.addDiagnosis(str2);
                }
            }
            // verifyDatabase and showSuggestions run after every add, even when the name was
            // already selected.
            diagnosis.verifyDatabase();
            Toast.makeText(diagnosis.getApplicationContext(), diagnosis.getListView().getAdapter().getItem(position).toString() + "--To Diagnosis List", Toast.LENGTH_SHORT).show();
            diagnosis.showSuggestions();
            return;
        }
        if (options[which] == "Do Not Select") {
            diagnosis.getListView().setItemChecked(position, false);
            String selectedName = diagnosis.getListView().getAdapter().getItem(position).toString();
            // Removal goes by name through removeDiagnosis, called whether or not the name was
            // selected.
            diagnosis.removeDiagnosis(selectedName);
            diagnosis.verifyDatabase();
            Toast.makeText(diagnosis.getApplicationContext(), diagnosis.getListView().getAdapter().getItem(position).toString() + "--Not Selected", Toast.LENGTH_SHORT).show();
            diagnosis.showSuggestions();
            return;
        }
        if (options[which] == "Delet") {
            diagnosis.getListView().setItemChecked(position, false);
            // "Delet" reads the name from diagnosisSuggestionAdapter rather than the list view's
            // adapter, so position must index that adapter.
            String deletable = ((String) diagnosis.diagnosisSuggestionAdapter.getItem(position)).toString();
            // Only a name with a positive id in DD_DATABASE_TABLE, looked up by DD_NAME, is
            // removed from the adapter and from SharedData.diseaseNames; otherwise only a toast is
            // shown.
            if (diagnosis.findIdByValue(((String) diagnosis.diagnosisSuggestionAdapter.getItem(position)).toString(), "DD_DATABASE_TABLE", "DD_NAME") > 0L) {
                diagnosis.diagnosisSuggestionAdapter.remove(diagnosis.diagnosisSuggestionAdapter.getItem(position));
                diagnosis.diagnosisSuggestionAdapter.notifyDataSetChanged();
                SharedData.diseaseNames.remove(deletable);
                Toast.makeText(diagnosis.getApplicationContext(), "Deleted...", Toast.LENGTH_SHORT).show();
                diagnosis.verifyDatabase();
            } else {
                Toast.makeText(diagnosis.getApplicationContext(), "Not Deleted...", Toast.LENGTH_SHORT).show();
            }
            // Both outcomes reload the list items and rebuild the search afterwards.
            diagnosis.loadListItems();
            diagnosis.setupSearch();
            return;
        }
        // Opening the feature screen unchecks the row and passes the disease name under the
        // diseasename extra.
        if (options[which] == "Add Clinical Feature") {
            diagnosis.getListView().setItemChecked(position, false);
            Toast.makeText(diagnosis.getApplicationContext(), diagnosis.getListView().getAdapter().getItem(position).toString() + "--Not Selected", Toast.LENGTH_SHORT).show();
            Intent addCF = new Intent(diagnosis, ShowClinicalFeatureForDiagnosis.class);
            addCF.putExtra("diseasename", diagnosis.getListView().getAdapter().getItem(position).toString());
            diagnosis.startActivity(addCF);
        }
    }
}
