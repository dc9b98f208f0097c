/*
 * Reacts to a pick in a row's options dialog by testing which label was chosen. One branch checks
 * the row and adds its disease name, one removes the row, and one opens the clinical-feature
 * screen for that disease. The first two then call checkDatabase and openSuggestions on the host.
 * Labels are compared with ==, so the options array must hold these same String literals.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Handles the options dialog for one row of the selected-diagnosis list.
 */
class DiagnosisOptionsListener implements DialogInterface.OnClickListener {
    final SelectedDiagnosis diagnosis;
    final CharSequence[] options;
    final int position;

    DiagnosisOptionsListener(SelectedDiagnosis diagnosis, CharSequence[] options, int position) {
        this.diagnosis = diagnosis;
        this.options = options;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (options[which] == "To Diagnosis List") {
            diagnosis.getListView().setItemChecked(position, true);
            DiagnosisEntry dx = (DiagnosisEntry) diagnosis.listAdapter.getItem(position);
            // The name is added only if the host does not already hold it, so picking this twice
            // adds no duplicate.
            if (!diagnosis.containsDiagnosis(dx.name)) {
                diagnosis.addDisease(dx.name);
            }
            Toast.makeText(diagnosis.getApplicationContext(), dx.name + "--To Diagnosis List", Toast.LENGTH_SHORT).show();
            diagnosis.checkDatabase();
            diagnosis.openSuggestions();
            return;
        }
        if (options[which] == "Remove") {
            try {
                diagnosis.listAdapter.remove(diagnosis.listAdapter.getItem(position));
                diagnosis.listAdapter.notifyDataSetChanged();
                Toast.makeText(diagnosis.getApplicationContext(), "Removed...", Toast.LENGTH_SHORT).show();
                // Reaching zero selected diagnoses finishes the screen, but checkDatabase and
                // openSuggestions still run afterwards.
                if (SharedData.selectedDiagnoses.size() < 1) {
                    diagnosis.finish();
                }
                diagnosis.checkDatabase();
                diagnosis.openSuggestions();
            } catch (Exception e) {
                // Any exception in the removal steps lands here, so checkDatabase and
                // openSuggestions are skipped.
                Toast.makeText(diagnosis.getApplicationContext(), "Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..", Toast.LENGTH_LONG).show();
            }
            return;
        }
        if (options[which] == "Add Clinical Feature") {
            // The row is unchecked here, unlike the first branch, which checks it.
            diagnosis.getListView().setItemChecked(position, false);
            DiagnosisEntry dx = (DiagnosisEntry) diagnosis.listAdapter.getItem(position);
            Intent intent = new Intent(diagnosis, ShowClinicalFeatureForDiagnosis.class);
            intent.putExtra("diseasename", dx.name);
            diagnosis.startActivity(intent);
        }
    }
}
