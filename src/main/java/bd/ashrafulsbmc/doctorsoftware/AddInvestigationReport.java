/*
 * Saves an investigation report as a clinical-feature row, with the investigation name and report
 * text suggested from CFT_DATABASE_TABLE titles and descriptions. saveReport stores an unseen
 * investigation name first, then inserts the report row and updates SharedData.featureNames only
 * when that insert succeeds. setFeatureStatus marks an entry of SharedData.selectedFeatures, and
 * verifyDatabase rebuilds the store's data in four steps, showing a blocking dialog if any step
 * throws. onCreate gives this activity to the save button's listener.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

public class AddInvestigationReport extends Activity{

	ArrayAdapter adapter;
	AutoCompleteTextView investigationNameView, reportView;
	/**
	 * Distinct CF_TITLE values, offered as investigation-name suggestions.
	 */
	ArrayList<String> cfTitles = new ArrayList<String>();
	/**
	 * Distinct CF_DESC values, offered as report suggestions.
	 */
	ArrayList<String> cfDescriptions = new ArrayList<String>();

	/**
	 * Both lists are cleared and refilled from every row, each value kept once by an exact,
	 * case-sensitive check; no rows leaves them empty.
	 */
	private void loadFeatures(){
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open();
		Cursor c = mDbHelper.query("SELECT * FROM CFT_DATABASE_TABLE ", null);
		cfTitles.clear();
		cfDescriptions.clear();
		if(c.getCount()>0){
			c.moveToFirst();
			do{
				String title = c.getString(c.getColumnIndex("CF_TITLE"));
				String descc  = c.getString(c.getColumnIndex("CF_DESC"));
				if(!cfTitles.contains(title)) cfTitles.add(title);
				if(!cfDescriptions.contains(descc)) cfDescriptions.add(descc);
			}
			while(c.moveToNext());
		}
		c.close();
		mDbHelper.close();
	}

    final void linkReport(String name, String status, String description, String iconResource) {
        // Only name and status reach the store; description and iconResource are not passed on.
        new ClinicalFeatureStore(this).addFeature(name, status);
    }

    // Save a report, adding the investigation name first when it is new
	final void saveReport(String dName, String investigationName, String report, String type){
		DatabaseHelper mDbHelper = new DatabaseHelper(this);

		// The investigation name is checked case-insensitively against known investigation names
		// and stored as one when absent.
		if(!containsIgnoreCase(investigationName, SharedData.investigationNames)){
			// The helper is closed after this step and reopened below for the report insert.
			mDbHelper.open();
			mDbHelper.insertInvestigation(investigationName, "");
			SharedData.investigationNames.add(investigationName);
			Toast.makeText(getApplicationContext(), "Investigation Name Saved", Toast.LENGTH_SHORT).show();
			mDbHelper.close();
		}
		mDbHelper.open();

		// A return of -1 means the insert failed. featureNames is updated only on success, so the
		// cache never gains a name whose insert failed here.
		if(mDbHelper.insertCaseTotal(dName, investigationName, report, type)==-1){
			Toast.makeText(getApplicationContext(), "Sorry. Not Saved !!!", Toast.LENGTH_LONG).show();
		}
		else{
			Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
			if(!containsIgnoreCase(dName, SharedData.featureNames))
				SharedData.featureNames.add(dName);
        }
		mDbHelper.close();
	}
	
	final String matchIgnoreCase(String value, ArrayList list){
		for(int i=0; i<list.size(); i++){
			if(((String) list.get(i)).toUpperCase().equals(value.toUpperCase()))
				return list.get(i).toString();
		}
		return value;
	}
	
	final boolean containsIgnoreCase(String value, ArrayList list){
		for(int i=0; i<list.size(); i++){
			if(((String) list.get(i)).toUpperCase().equals(value.toUpperCase()))
				return true;
		}
		return false;
	}
	
	/**
	 * Gives the first feature whose name equals name exactly (case-sensitive) this status and
	 * marks it checked. Returns false and changes nothing when no feature matches.
	 */
	final boolean setFeatureStatus(String name, String status){
        boolean found = false;
        for(int i=0; i<SharedData.selectedFeatures.size(); i++){
            if(SharedData.selectedFeatures.get(i).name.equals(name)){
                SharedData.selectedFeatures.get(i).status = status;
                SharedData.selectedFeatures.get(i).checked = true;
                found = true;
                break;
            }
        }
        return found;
    }

	private void initAutoCompletes() {
        // The lists must be filled before the adapters are built.
        loadFeatures();
		investigationNameView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		adapter = new ArrayAdapter<String>(this,
				R.layout.cf_list_item_test, cfTitles);
		adapter.sort(null);
		investigationNameView.setAdapter(adapter);
		reportView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
		// The adapter field is reassigned, so afterwards it refers to the report field's adapter,
		// not the name field's.
		adapter = new ArrayAdapter<String>(this,
				R.layout.cf_list_item_test, cfDescriptions);
		adapter.sort(null);
		reportView.setAdapter(adapter);
	}

    /**
     * computeDiagnoses, computeFeatures, computeInvestigations and computeTreatments run in that
     * order; an exception in any step skips the remaining ones and shows the dialog.
     */
    void verifyDatabase(){

        try {
            ClinicalFeatureStore store = new ClinicalFeatureStore(this);
            store.computeDiagnoses();
            store.computeFeatures();
            store.computeInvestigations();
            store.computeTreatments();
        } catch (Exception e){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature." +
                    "(Please focus on your main database.)")
                    .setCancelable(false)
                    .setPositiveButton("OK", new ReportExitListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewinvestigationreport);
		initAutoCompletes();
		final Button newPatient = (Button) findViewById(R.id.bAddNewDD);
		newPatient.setOnClickListener(new AddInvestigationReportClickListener(this));
	}
}
