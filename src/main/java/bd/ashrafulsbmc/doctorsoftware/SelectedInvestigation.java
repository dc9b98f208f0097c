/*
 * Shows the shared investigation selection as a multiple-choice list backed directly by
 * SharedData.selectedInvestigations. setupList runs at creation, after each tap and on restart. A
 * tap opens a non-cancellable dialog whose five choices and the tapped position go to
 * SelectedInvestigationDialogClickListener. The other methods add an investigation through
 * ClinicalFeatureStore, check whether a name is already selected, open the suggestions screen, or
 * run the store's four computations and report a failure.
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
 * Manages the SharedData.selectedInvestigations selection. Suggestions depend on
 * suggestedInvestigations.
 */
public class SelectedInvestigation extends ListActivity {
    ListView listView;
    /**
     * Declared as ArrayAdapter but only ever assigned a SelectedClinicalFeatureAdapter, which
     * setupList casts back when binding.
     */
    ArrayAdapter listAdapter;


    /**
     * Opens SuggestedInvestigation and shows the toast only when suggestedInvestigations has
     * entries. Otherwise it does nothing.
     */
    final void openSuggestions() {
        if (SharedData.suggestedInvestigations.size() > 0) {
            Intent i = new Intent(this, SuggestedInvestigation.class);
            startActivity(i);

            // The toast is raised after startActivity, so it shows as the suggestions screen
            // opens.
            Toast.makeText(getApplicationContext(), "Auto Suggestion For Investigation", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a ClinicalFeatureStore for each call and passes the text to addInvestigation
     * unchanged.
     */
    final void addInvestigation(String text) {

        ClinicalFeatureStore dbHelper = new ClinicalFeatureStore(this);
        dbHelper.addInvestigation(text);
    }

    /**
     * Exact, case-sensitive match on name against selectedInvestigations. An empty list gives
     * false.
     */
    final boolean containsInvestigation(String text) {
        boolean result = false;
        int arrSize = SharedData.selectedInvestigations.size();
        for (int i = 0; i < arrSize; i++) {
            if (SharedData.selectedInvestigations.get(i).name.equals(text)) {
                result = true;
                break;
            }
        }
        return result;
    }


    private void setupList() {

        this.listView = (ListView) findViewById(android.R.id.list);

        // The adapter wraps SharedData.selectedInvestigations, so a new adapter shows that list's
        // current state.
        listAdapter = new SelectedClinicalFeatureAdapter(this, this,
                android.R.layout.simple_list_item_multiple_choice,
                R.id.CF_TV, SharedData.selectedInvestigations);

        this.listView.setAdapter((SelectedClinicalFeatureAdapter) listAdapter);

        // Multiple choice matches the multiple-choice row layout and lets several rows show as
        // checked.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * The compute calls run in order and the first exception ends the check. The dialog cannot be
     * cancelled, and OK goes to SelectedInvestigationExitListener.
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
                            new SelectedInvestigationExitListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selectedinvestigation);

        setupList();

        Button addFeatureButton = (Button) findViewById(R.id.bAddNewCF);

        // The button's action lives in SelectedInvestigationCloseListener, which receives this
        // activity.
        addFeatureButton.setOnClickListener(new SelectedInvestigationCloseListener(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The entry is read from the adapter first so that its name can title the dialog.
        InvestigationItem clf = (InvestigationItem) listAdapter.getItem(position);

        // These five labels go to the listener together with the position, so the listener's
        // handling depends on this order.
        final CharSequence[] items = {"To Do List", "Remove", "Select Reports",
                "Add Indications/Contra-Indications/Adverse Effect", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(clf.name);

        builder.setItems(items, new SelectedInvestigationDialogClickListener(this, items, position));

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
        // Rebinds right after show(), which returns before any choice is made.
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
