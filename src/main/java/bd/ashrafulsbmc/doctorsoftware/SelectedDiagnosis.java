/*
 * Shows the shared diagnosis selection, SharedData.selectedDiagnoses, as a multiple-choice list.
 * setupList binds a SelectedDiagnosisAdapter to that list and runs at creation, after each tap and
 * on restart. A tap opens a non-cancellable dialog whose choices go to DiagnosisOptionsListener
 * along with the tapped position. The other methods add a disease through ClinicalFeatureStore,
 * test whether a name is already selected, open the suggestions screen, or run the store's four
 * computations and report a failure in a dialog.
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
 * Manages the SharedData.selectedDiagnoses selection. openSuggestions opens SuggestedDiagnosis only
 * when suggestedDiagnoses is non-empty.
 */
public class SelectedDiagnosis extends ListActivity {
    ListView listView;
    ArrayAdapter listAdapter;


    /**
     * Nothing happens when suggestedDiagnoses is empty, so the suggestions screen never opens
     * with nothing to work from.
     */
    final void openSuggestions() {
        if (SharedData.suggestedDiagnoses.size() > 0) {
            Intent i = new Intent(this, SuggestedDiagnosis.class);
            startActivity(i);
        }
    }

    /**
     * Creates a ClinicalFeatureStore for each call and passes the text to addDisease unchanged.
     */
    final void addDisease(String text) {

        ClinicalFeatureStore dbHelper = new ClinicalFeatureStore(this);
        dbHelper.addDisease(text);
    }

    /**
     * Linear search with an exact, case-sensitive name match that stops at the first hit. An empty
     * selection returns false.
     */
    final boolean containsDiagnosis(String text) {
        boolean result = false;
        int arrSize = SharedData.selectedDiagnoses.size();
        for (int i = 0; i < arrSize; i++) {
            if (SharedData.selectedDiagnoses.get(i).name.equals(text)) {
                result = true;
                break;
            }
        }
        return result;
    }


    private void setupList() {

        this.listView = (ListView) findViewById(android.R.id.list);

        // The adapter wraps SharedData.selectedDiagnoses, so a new adapter shows that list as it
        // currently is.
        listAdapter = new SelectedDiagnosisAdapter(this, this,
                android.R.layout.simple_list_item_multiple_choice,
                R.id.CF_TV, SharedData.selectedDiagnoses);

        this.listView.setAdapter((SelectedDiagnosisAdapter) listAdapter);

        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * Runs the store's diagnosis, feature, investigation and treatment computations in that order.
     * The first exception skips the rest and shows one non-cancellable dialog whose OK goes to
     * SelectedDiagnosisDialogListener.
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
                            new SelectedDiagnosisDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selecteddiagnosis);

        setupList();

        Button addFeatureButton = (Button) findViewById(R.id.bAddNewCF);

        // The button's action lives in DiagnosisFinishClickListener, which receives this activity.
        addFeatureButton.setOnClickListener(new DiagnosisFinishClickListener(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        DiagnosisEntry clf = (DiagnosisEntry) listAdapter.getItem(position);

        final CharSequence[] items = {"To Diagnosis List", "Remove",
                "Add Clinical Feature", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(clf.name);

        // The labels and the tapped position reach DiagnosisOptionsListener, so the choice it acts
        // on follows the order of this array.
        builder.setItems(items, new DiagnosisOptionsListener(this, items, position));

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
        // Rebinds right after show(), which does not wait for the user's choice.
        setupList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds so that changes to the shared list made elsewhere appear on return.
        setupList();
        Toast.makeText(getApplicationContext(), "Selected Investigation Window", Toast.LENGTH_SHORT).show();
    }
}
