/*
 * Shows SharedData.selectedTreatments as a multiple-choice list, and a tap offers Remove or Cancel
 * through TreatmentRemoveListener. onCreate looks up the list view once and then calls setupList,
 * which binds a new SelectedTreatmentAdapter; taps and restarts rebind it. removeTreatment edits
 * SharedData.selectedDoses, matching on treatment name. checkDatabase runs the four
 * ClinicalFeatureStore computations and shows a dialog if one fails.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Shows SharedData.selectedTreatments as a multiple-choice list. Each entry offers only Remove or
 * Cancel.
 */
public class SelectedTreatment extends ListActivity {
    ListView listView;
    ArrayAdapter listAdapter;

    /**
     * Opens SuggestedTreatment only when suggestedTreatments has entries, and otherwise does
     * nothing.
     */
    final void openSuggestions() {
        if (SharedData.suggestedTreatments.size() > 0) {
            Intent intent = new Intent(this, SuggestedTreatment.class);
            startActivity(intent);
        }
    }

    /**
     * Only the argument is trimmed, so stored treatment names must already lack surrounding spaces
     * to match. Only the first match is removed.
     */
    final void removeTreatment(String treatmentName) {
        int arrSize = SharedData.selectedDoses.size();

        for (int i = 0; i < arrSize; i++) {
            // The break is needed because remove shifts later entries down while arrSize stays
            // fixed, so continuing the loop could read past the end.
            if (SharedData.selectedDoses.get(i).treatmentName.equals(treatmentName.trim())) {
                SharedData.selectedDoses.remove(i);
                break;
            }
        }
    }

    /**
     * Uses listView without looking it up, so it depends on onCreate having set the field first.
     */
    private void setupList() {

        listAdapter = new SelectedTreatmentAdapter(this, this,
                android.R.layout.simple_list_item_multiple_choice,
                R.id.CF_TV, SharedData.selectedTreatments);

        this.listView.setAdapter((SelectedTreatmentAdapter) listAdapter);

        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * Runs the four computations in order, and the first exception skips the rest and shows a
     * non-cancellable dialog whose OK goes to SelectedTreatmentFinishListener.
     */
    void checkDatabase() {
        try {
            ClinicalFeatureStore db = new ClinicalFeatureStore(this);
            db.computeDiagnoses();
            db.computeFeatures();
            db.computeInvestigations();
            db.computeTreatments();
        } catch (Exception e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(
                    "Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(Please focus on your main database.)")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new SelectedTreatmentFinishListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selectedtreatment);

        // Looked up before setupList because setupList only uses the field.
        listView = (ListView) findViewById(android.R.id.list);

        setupList();

        Button addFeatureButton = (Button) findViewById(R.id.bAddNewCF);

        addFeatureButton.setOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        NamedItem item = (NamedItem) listAdapter.getItem(position);

        final CharSequence[] items = {"Remove", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(item.name);

        // The two labels and the tapped position go to TreatmentRemoveListener.
        builder.setItems(items, new TreatmentRemoveListener(this, items, position));

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
        // show() returns at once, so this rebind happens before Remove or Cancel is chosen.
        setupList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reuses the listView found in onCreate and rebinds it to the shared list's current
        // contents.
        setupList();
        Toast.makeText(getApplicationContext(), "Selected Treatment Window", Toast.LENGTH_SHORT).show();
    }
}
