/*
 * Saves a report for the one investigation named in the launching intent, suggesting report text
 * from the distinct CF_DESC values in CFT_DATABASE_TABLE. addFeature stores an unseen
 * investigation name first, then inserts the report row, updating SharedData.featureNames only on
 * success. setFeatureStatus marks an entry in SharedData.selectedFeatures, and refreshData
 * rebuilds the store's data, showing a blocking dialog when a step throws. The save button's
 * listener is given this activity.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AddInvestigationReportForInvsestigation extends Activity {
  
	ArrayAdapter adapter;
	AutoCompleteTextView reportView;
	TextView investigationLabel;
	ArrayList<String> descriptions = new ArrayList<String>();

	/**
	 * Only CF_DESC is kept; the title read has no effect on the list. The list is cleared first
	 * and an empty table leaves it empty.
	 */
	private void loadDescriptions(){
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open();
		Cursor c = mDbHelper.query("SELECT * FROM CFT_DATABASE_TABLE ", null);
		descriptions.clear();
		if(c.getCount()>0){
			c.moveToFirst();
			do{
				c.getString(c.getColumnIndex("CF_TITLE"));
				String descc  = c.getString(c.getColumnIndex("CF_DESC"));
				// Exact, case-sensitive duplicate check, so differently cased descriptions are
				// both kept.
				if(!descriptions.contains(descc)) descriptions.add(descc);
			}
			while(c.moveToNext());
		}
		c.close();
		mDbHelper.close();
	}

    final void addFeatureStatus(String name, String status, String description, String iconResource) {
        // Only name and status reach the store; the other two arguments are not passed on.
        new ClinicalFeatureStore(this).addFeature(name, status);
    }
	
	final void addFeature(String dName, String report, String rate, String days){
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		// report, not dName, is checked against the known investigation names (ignoring case) and
		// saved as one when absent.
		if(!containsIgnoreCase(report, SharedData.investigationNames)){
			mDbHelper.open();
			mDbHelper.insertInvestigation(report, "");
			SharedData.investigationNames.add(report);
			Toast.makeText(getApplicationContext(), "Investigation Name Saved", Toast.LENGTH_SHORT).show();
			mDbHelper.close();
		}
		mDbHelper.open();
		
		// A return of -1 marks a failed insert; rate and days fill the third and fourth values.
		if(mDbHelper.insertCaseTotal(dName, report, rate, days)==-1)
			Toast.makeText(getApplicationContext(), "Sorry. Not Saved !!!", Toast.LENGTH_LONG).show();
		else{
			Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
			// The feature cache gains dName only after a successful insert, and only when no
			// case-insensitive match is already there.
			if(!containsIgnoreCase(dName, SharedData.featureNames))
				SharedData.featureNames.add(dName);
        }
		mDbHelper.close();
	}
	
	/**
	 * Returns the list's spelling of the first case-insensitive match, else value unchanged; with
	 * ["CBC"], "cbc" gives "CBC".
	 */
	final String matchExistingItem(String value, ArrayList list){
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
	 * The exact, case-sensitive name match sets status and checked on the first hit only. Returns
	 * false when nothing matched.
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
	
	private void initAutoComplete() {
		// Descriptions are loaded before the adapter is built over them, and sort(null) orders
		// them by natural String order.
		loadDescriptions();
		reportView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
		adapter = new ArrayAdapter<String>(this,
				R.layout.cf_list_item_test, descriptions);
		adapter.sort(null);
		reportView.setAdapter(adapter);
	}

    /**
     * The four compute steps run in order; an exception in any of them skips the rest and shows a
     * dialog that only OK can close, handled by ReportFinishListener.
     */
    void refreshData(){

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
                    .setPositiveButton("OK", new ReportFinishListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewinvestigationreportforspecificinvst);
		investigationLabel = (TextView)findViewById(R.id.TextView01);
		// The launching intent must carry extras with the key "investigationname", shown as this
		// screen's label.
		investigationLabel.setText(getIntent().getExtras().getString("investigationname"));
		initAutoComplete();
		final Button newPatient = (Button) findViewById(R.id.bAddNewDD);
		newPatient.setOnClickListener(new InvestigationSaveClickListener(this));
	}
}
