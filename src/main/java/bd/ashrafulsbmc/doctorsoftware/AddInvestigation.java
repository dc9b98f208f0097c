/*
 * Lets the user add a new investigation name, suggesting names already held in
 * SharedData.investigationNames. The save button's listener is given this activity.
 * saveInvestigation also records the name as a clinical feature when SharedData.featureNames lacks
 * it, keeping that shared cache in step with the database.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import java.util.ArrayList;

public class AddInvestigation extends Activity{
	ArrayAdapter adapter;
	AutoCompleteTextView investigationNameView;
	
	/**
	 * Passes the name to ClinicalFeatureStore.addInvestigation through a store built on this
	 * activity.
	 */
	final void saveName(String name) {
		new ClinicalFeatureStore(this).addInvestigation(name);
	}

	// Add an investigation, registering its name as a clinical feature first when it is new
	final void saveInvestigation(String dName, String desc){
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		// The feature check ignores case, so "ECG" is not added again when "ecg" is already
		// cached; the name fills both of the first two values, with an empty third value and the
		// type "Investigation Name".
		if(!containsIgnoreCase(dName, SharedData.featureNames)){
			mDbHelper.open();
			mDbHelper.insertCaseTotal(dName, dName, "", "Investigation Name");
			SharedData.featureNames.add(dName);
			mDbHelper.close();
		}
		// The investigation row is inserted whether or not the feature step ran, using a second
		// open of the same helper.
		mDbHelper.open();
		mDbHelper.insertInvestigation(dName, desc);
		mDbHelper.close();
	}
	
	/**
	 * Returns the list's spelling of the first case-insensitive match, else value; with ["ECG"],
	 * "ecg" gives "ECG".
	 */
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

	private void initAutoComplete() {
		investigationNameView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		// Suggestions come straight from the shared SharedData.investigationNames list, sorted by
		// natural String order.
		adapter = new ArrayAdapter<String>(this,
				R.layout.cf_list_item_test, SharedData.investigationNames);
		adapter.sort(null);
		investigationNameView.setAdapter(adapter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewinvestigation);
		investigationNameView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		initAutoComplete();
		final Button newPatient = (Button) findViewById(R.id.bAddNewDD);
		newPatient.setOnClickListener(new AddInvestigationClickListener(this));
	}
	
}
