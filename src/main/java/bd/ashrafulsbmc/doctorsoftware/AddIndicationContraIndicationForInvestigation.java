/*
 * Lets the user attach a clinical feature to the investigation named in the launching intent, as
 * an indication or contraindication. onCreate fills a spinner of fixed feature types and two
 * auto-complete fields whose suggestions are the distinct titles and descriptions read from
 * CFT_DATABASE_TABLE, then gives this activity to a spinner listener and an add-button listener.
 * Each database method opens its own DatabaseHelper, makes its calls and closes it, so no
 * connection stays open between calls. indicationExists checks INV_I_C_DATABASE_TABLE for a
 * matching name, indication and status triple.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class AddIndicationContraIndicationForInvestigation extends Activity {

    /**
     * Distinct CF_TITLE values in first-seen row order; loadFeatures refills it and it backs the
     * name field's suggestions.
     */
    ArrayList<String> cfTitles = new ArrayList<String>();
    /**
     * Distinct CF_DESC values, deduplicated separately from cfTitles, so the two lists can differ
     * in length.
     */
    ArrayList<String> cfDescriptions = new ArrayList<String>();

    ArrayAdapter arrayAdapterCFType;

    /**
     * Clears both lists first, so calling it again does not add the same rows twice, then walks
     * every row of CFT_DATABASE_TABLE. With no rows, the count check skips moveToFirst and both
     * lists stay empty.
     */
    private void loadFeatures() {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open();
        Cursor c = mDbHelper.query("SELECT * FROM CFT_DATABASE_TABLE ", null);
        cfTitles.clear();
        cfDescriptions.clear();
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                String title = c.getString(c.getColumnIndex("CF_TITLE"));
                String descc = c.getString(c.getColumnIndex("CF_DESC"));
                // contains is an exact, case-sensitive check, so "Fever" and "fever" are both kept
                // as separate suggestions.
                if (!cfTitles.contains(title)) cfTitles.add(title);
                if (!cfDescriptions.contains(descc)) cfDescriptions.add(descc);
            } while (c.moveToNext());
        }
        // The cursor is closed before the helper that produced it.
        c.close();
        mDbHelper.close();
    }

    //Insert a new record--start
    final void insertRecord(String NameS, String DDS, String TotalCases, String Remarks) {
        // A fresh helper is opened for this single insert and closed right after, so callers never
        // manage the connection.
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open();
        mDbHelper.insertCaseTotal(NameS, DDS, TotalCases, Remarks);
        mDbHelper.close();
    }

    final void deleteRecord(String NameS) {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open();
        mDbHelper.insertDiseaseName(NameS);
        mDbHelper.close();
    }

    final void clearDescription(String dName) {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open();
        // The investigation is stored with an empty description.
        mDbHelper.insertInvestigation(dName, "");
        mDbHelper.close();
    }

    final void updateEntry(String n, String x) {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open();
        mDbHelper.insertTreatment(n, x);
        mDbHelper.close();
    }

    final void insertEntry(String n, String x, String s) {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open();
        // n, x and s fill the other values and the third value is passed as an empty string.
        mDbHelper.insertInvestigationContra(n, x, "", s);
        mDbHelper.close();
    }

    /**
     * Returns the list's own spelling of the first entry that equals value ignoring case, or value
     * itself when none does. With list ["Fever"], "FEVER" gives "Fever" and "Cough" gives "Cough".
     */
    final String matchIgnoreCase(String value, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).toUpperCase().equals(value.toUpperCase())) {
                return list.get(i).toString();
            }
        }
        return value;
    }

    /**
     * Uses the same uppercase comparison as matchIgnoreCase but only reports whether a match
     * exists; an empty list gives false.
     */
    final boolean containsIgnoreCase(String value, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).toUpperCase().equals(value.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The SQL narrows rows to those stored under name, then the loop looks for one whose name,
     * indication and status all match the arguments, ignoring case and surrounding spaces. Returns
     * false when no row matches.
     */
    final boolean indicationExists(String name, String ind, String sign) {
        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open();
        // Escape single quotes for the SQL literal
        name = name.replace("\'", "\'\'");
        boolean status = false;

        Cursor c = mDbHelper.query("SELECT * FROM INV_I_C_DATABASE_TABLE  WHERE INV_NAME = '" + name + "'", null);
        // Undoes the doubling so the comparison below uses the caller's text: a name A'B is sent
        // in SQL as A''B and compared here as A'B.
        name = name.replace("\'\'", "\'");
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                String r2 = c.getString(c.getColumnIndex("INV_NAME")); // Name
                String r3 = c.getString(c.getColumnIndex("INV_I_C_NAME"));
                String r4 = c.getString(c.getColumnIndex("INV_I_C_STATUS"));
                // Each side is uppercased and trimmed, so a stored " x-ray " equals "X-RAY"; break
                // stops at the first matching row.
                if (r2.toUpperCase().trim().equals(name.toUpperCase().trim()) && r3.toUpperCase().trim().equals(ind.toUpperCase().trim()) && r4.toUpperCase().trim().equals(sign.toUpperCase().trim())) {
                    status = true;
                    break;
                }
            } while (c.moveToNext());
        }
        c.close();
        mDbHelper.close();
        return status;
    }

    AutoCompleteTextView cfNameView;
    AutoCompleteTextView cfDescriptionView;
    ArrayAdapter adapterC, adapterF;
    TextView title, cfNameLabel, cfDescriptionLabel;

    /**
     * loadFeatures must run first so the adapters are built over filled lists. sort(null) orders
     * by natural String order, so capitalised entries come before lowercase ones.
     */
    private void initAutoCompletes() {
        loadFeatures();
        cfNameView = (AutoCompleteTextView) findViewById(R.id.CF_Name_ACTV);
        adapterC = new ArrayAdapter<String>(this,
                R.layout.cf_list_item_test, cfTitles);
        adapterC.sort(null);
        cfNameView.setAdapter(adapterC);
        cfDescriptionView = (AutoCompleteTextView) findViewById(R.id.CF_Desc_ACTV);
        adapterF = new ArrayAdapter<String>(this,
                R.layout.cf_list_item_test, cfDescriptions);
        adapterF.sort(null);
        cfDescriptionView.setAdapter(adapterF);
    }

    Spinner typeSpinnerCF;

    private void setupTypeSpinner() {
        // Array order is the order the spinner shows, so a selected position maps to this list.
        String[] cfTypes = {
                "Disease",
                "Syndrome",
                "Symptom",
                "Sign",
                "Investigation Report",
                "Score",
                "Past Medical illness History",
                "Surgical History",
                "Investigation History",
                "Drug History",
                "Family History",
                "Personal History",
                "Food Allergic History",
                "Drug Allergic History",
                "Traveling History",
                "Occupational History",
                "Socio-economic Condition"
        };

        typeSpinnerCF = (Spinner) findViewById(R.id.CFTypeSPNR);
        arrayAdapterCFType = new ArrayAdapter(this, R.layout.cf_list_item_test, cfTypes);
        typeSpinnerCF.setAdapter(arrayAdapterCFType);
    }

    /**
     * Holds the "investigationname" extra read in onCreate.
     */
    String investigationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addnewcfasindcontraindicationforinvestigation);
        // The launching intent must carry extras with the key "investigationname".
        investigationName = getIntent().getExtras().getString("investigationname");
        title = (TextView) findViewById(R.id.textView3);
        title.setText(investigationName);
        cfNameLabel = (TextView) findViewById(R.id.CFNameTV);
        cfDescriptionLabel = (TextView) findViewById(R.id.CFDescriptionTV);

        // setupTypeSpinner assigns typeSpinnerCF, so it must run before the listener is attached
        // below.
        setupTypeSpinner();
        initAutoCompletes();

        // The spinner and button listeners are each given this activity.
        typeSpinnerCF.setOnItemSelectedListener(new IndicationTypeListener(this));

        final Button newCF = (Button) findViewById(R.id.bAddNewCF);
        newCF.setOnClickListener(new AddFeatureClickListener(this));
    }

    String selectedType;
}
