/*
 * Shows the in-memory clinical feature selection as a multiple-choice list and lets each entry be
 * changed through a dialog. setupList binds SelectedFeatureAdapter directly to
 * SharedData.selectedFeatures and runs at creation, after every tap and on restart. A tap passes
 * this activity, the dialog's choices and the position to SelectedFeatureOptionListener. The other
 * methods read the feature table, update an entry in the shared list, add a feature through
 * ClinicalFeatureStore, or run the store's four computations with a failure dialog.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Edits the in-memory SharedData.selectedFeatures selection. Tapping an entry offers history,
 * present, absent and other choices.
 */
public class SelectedClinicalFeature extends ListActivity {
    ListView listView;
    /**
     * Declared as ArrayAdapter but only ever assigned a SelectedFeatureAdapter, which setupList
     * casts back when binding.
     */
    ArrayAdapter featureAdapter;

    /**
     * Every row whose CF_TOTAL equals the argument overwrites the same item, so with several
     * matches the last row read wins. With no match, the item comes back as ClinicalFeatureItem's
     * constructor left it.
     */
    final ClinicalFeatureItem findFeature(String totalValue) {
        ClinicalFeatureStore dbHelper = new ClinicalFeatureStore(this);
        ClinicalFeatureItem selectedFeature = new ClinicalFeatureItem(dbHelper);

        DatabaseHelper dbh = new DatabaseHelper(this);
        dbh.open();
        // Single quotes in the value are doubled so it stays inside the quoted SQL literal.
        Cursor cursor = dbh.query("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL= '"
                + totalValue.replace("'", "''")
                + "'", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Columns map as written: code from CF_TITLE, type from CF_DESC, name from
                // CF_TOTAL and details from CF_TYPE. A NULL column makes getString return null,
                // and the toString call then throws NullPointerException.
                selectedFeature.code = cursor.getString(
                        cursor.getColumnIndex("CF_TITLE")).toString();
                selectedFeature.type = cursor.getString(
                        cursor.getColumnIndex("CF_DESC")).toString();
                selectedFeature.name = cursor.getString(
                        cursor.getColumnIndex("CF_TOTAL")).toString();
                selectedFeature.details = cursor.getString(
                        cursor.getColumnIndex("CF_TYPE")).toString();
            } while (cursor.moveToNext());

        }
        cursor.close();
        dbh.close();
        return selectedFeature;
    }

    /**
     * Creates a ClinicalFeatureStore for each call and passes both values to addFeature unchanged.
     */
    final void addFeatureStatus(String name, String time) {

        ClinicalFeatureStore dbHelper = new ClinicalFeatureStore(this);
        dbHelper.addFeature(name, time);

    }

    /**
     * Updates only the first entry whose name matches, setting its status and
     * marking it checked. Returns false if there is no match.
     */
    final boolean setFeatureStatus(String name, String status) {
        boolean result = false;
        int arrSize = SharedData.selectedFeatures.size();
        for (int i = 0; i < arrSize; i++) {
            // The comparison is exact and case-sensitive, so "Fever" does not match "fever".
            if (SharedData.selectedFeatures.get(i).name.equals(name)) {
                SharedData.selectedFeatures.get(i).status = status;
                SharedData.selectedFeatures.get(i).checked = true;
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * The adapter is given SharedData.selectedFeatures directly, so calling this again reflects the
     * shared list's current contents.
     */
    private void setupList() {

        listView = (ListView) findViewById(android.R.id.list);

        featureAdapter = new SelectedFeatureAdapter(this, this,
                android.R.layout.simple_list_item_multiple_choice,
                R.id.CF_TV, SharedData.selectedFeatures);

        listView.setAdapter((SelectedFeatureAdapter) featureAdapter);

        // Multiple choice lets several rows show as checked at once, which matches the
        // multiple-choice row layout passed to the adapter.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * The four compute calls run in order, and the first exception skips the rest. Any failure
     * shows one dialog that cannot be cancelled, and OK is handled by SelectedFeatureResetListener.
     */
    void refreshList() {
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
                            new SelectedFeatureResetListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selectedclinicalfeature);

        setupList();

        Button addFeatureButton = (Button) findViewById(R.id.bAddNewCF);

        addFeatureButton.setOnClickListener(new SelectedFeatureFinishListener(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The entry is read from the adapter first so that its name can title the dialog.
        ClinicalFeatureItem clf = (ClinicalFeatureItem) featureAdapter.getItem(position);

        final CharSequence[] items = {"History", "Present", "Absent",
                "Add Diagnosis", "Remove", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(clf.name);

        builder.setItems(items, new SelectedFeatureOptionListener(this, items, position));

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
        // show() returns at once, so this rebind runs before the user has picked anything.
        setupList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds so that changes made to the shared list from other screens appear on return.
        setupList();
        Toast.makeText(getApplicationContext(), "Selected CF Window", Toast.LENGTH_SHORT).show();
    }

}
