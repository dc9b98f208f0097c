/*
 * Lets the user enter a new clinical feature: a type picked from a fixed spinner list, plus a name
 * and description typed with autocomplete suggestions drawn from CFT_DATABASE_TABLE. onCreate
 * binds the labels, fills the spinner and suggestion lists, and only then attaches the spinner and
 * button listeners, each of which receives this activity. The remaining package-level helpers
 * either write through a short-lived DatabaseHelper or update the shared
 * SharedData.selectedFeatures cache. The case-insensitive list lookups let a caller test for an
 * existing entry and reuse its stored spelling.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AddClinicalFeature extends Activity {
	ArrayAdapter typeAdapter;
	ArrayAdapter nameAdapter;
	ArrayAdapter descAdapter;
	Spinner typeSpinner;
	AutoCompleteTextView nameField;
	AutoCompleteTextView descField;
	String selectedType;

	TextView nameLabel;
	TextView descLabel;

	/**
	 * Distinct CF_TITLE values filled by loadFeatures; the name adapter is built over this list.
	 */
	ArrayList featureNames = new ArrayList();
	/**
	 * Distinct CF_DESC values filled by loadFeatures; the description adapter is built over this
	 * list.
	 */
	ArrayList featureDescriptions = new ArrayList();

	/**
	 * Loads distinct clinical feature titles and descriptions from the database
	 */
	private void loadFeatures() {
		DatabaseHelper mHelper = new DatabaseHelper(AddClinicalFeature.this);
		mHelper.open();
		String query = "SELECT * FROM CFT_DATABASE_TABLE ";
		Cursor c = mHelper.query(query, null);

		// Both lists are cleared first so that loading a second time does not duplicate entries.
		featureNames.clear();
		featureDescriptions.clear();
		// The count check stops moveToFirst and the do-while from reading a row from an empty
		// cursor.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {

				String name = c.getString(c
						.getColumnIndex("CF_TITLE"));
				String desc = c.getString(c
						.getColumnIndex("CF_DESC"));

				// contains compares with equals, so "Fever" and "fever" are both kept and only
				// exact repeats are dropped.
				if (!featureNames.contains(name)) {
					featureNames.add(name);
				}
				if (!featureDescriptions.contains(desc)) {
					featureDescriptions.add(desc);
				}
			} while (c.moveToNext());
		}
		c.close();
		mHelper.close();
	}

	/**
	 * Sets up name/description fields with autocomplete suggestions from the
	 * stored features
	 */
	private void setupNameFields() {
		// This must run before the adapters are built, because both adapters wrap the lists it
		// fills.
		loadFeatures();
		nameField = (AutoCompleteTextView) findViewById(R.id.CF_Name_ACTV);

		nameAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				featureNames);
		// sort(null) uses String's natural, case-sensitive order, so "Zinc" sorts ahead of
		// "anemia".
		nameAdapter.sort(null);

		nameField.setAdapter(nameAdapter);

		descField = (AutoCompleteTextView) findViewById(R.id.CF_Desc_ACTV);

		descAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				featureDescriptions);
		descAdapter.sort(null);

		descField.setAdapter(descAdapter);
	}

	/**
	 * Setup type spinner to select feature type
	 */
	private void setupTypeSpinner() {
		typeSpinner = (Spinner) findViewById(R.id.CFTypeSPNR);

		String[] typeList = { "Symptom", "Sign", "Score", "Syndrome",
				"Disease", "Investigation Report",
				"Past Medical illness History", "Surgical History",
				"Investigation History", "Drug History", "Family History",
				"Personal History", "Food Allergic History",
				"Drug Allergic History", "Traveling History",
				"Occupational History", "Socio-economic Condition" };
		typeAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				typeList);

		typeSpinner.setAdapter(typeAdapter);
	}

	/**
	 * On create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewclinicalfeature);

		nameLabel = (TextView) findViewById(R.id.CFNameTV);
		descLabel = (TextView) findViewById(R.id.CFDescriptionTV);

		setupTypeSpinner();

		setupNameFields();

		// Attached only after setupTypeSpinner has assigned typeSpinner; registering the listener
		// earlier would dereference null.
		typeSpinner
				.setOnItemSelectedListener(new ClinicalFeatureTypeListener(this));

		Button bAddNewCF = (Button) findViewById(R.id.bAddNewCF);
		
		bAddNewCF.setOnClickListener(new StatusDialogOpener(this));

	}

	/**
	 * Upper-cases both sides and stops at the first equal element, so an empty list gives false.
	 * containsIgnoreCase below performs the same test.
	 */
	@SuppressWarnings("unchecked")
	final boolean hasItemIgnoreCase(String name, ArrayList ar) {
		int i;
		boolean status = false;
		String S = new String();
		for (i = 0; i < ar.size(); i++) {
			S = (String) ar.get(i);
			if (S.toUpperCase().equals(name.toUpperCase()) == true) {
				status = true;
				break;
			}
		}
		return status;
	}// hasItemIgnoreCase

	@SuppressWarnings("unchecked")
	final boolean containsIgnoreCase(String name, ArrayList ar) {
		int i;
		boolean status = false;
		String S = new String();
		for (i = 0; i < ar.size(); i++) {
			S = (String) ar.get(i);
			if (S.toUpperCase().equals(name.toUpperCase())) {
				status = true;
				break;
			}
		}
		return status;
	}// containsIgnoreCase

	/**
	 * Returns the list's own spelling of a case-insensitive match, so "fever" against ["Fever"]
	 * gives "Fever". With no match it returns name unchanged.
	 */
	@SuppressWarnings("unchecked")
	final String findMatchingItem(String name, ArrayList ar) {
		int i;
		String S = name;
		for (i = 0; i < ar.size(); i++) {
			if (((String) ar.get(i)).toUpperCase().equals(name.toUpperCase())) {
				S = ((String) ar.get(i)).toString();
				break;
			}
		}
		return S;
	}// findMatchingItem

	/**
	 * Only the first cached feature with an exact, case-sensitive name match gets the new
	 * status and is marked checked. Returns false and changes nothing when none match.
	 */
	final boolean updateCachedFeature(String name, String treatment) {
		int i;
		boolean ret = false;
		int num = SharedData.selectedFeatures.size();
		for (i = 0; i < num; i++) {
			if (SharedData.selectedFeatures.get(i).name
					.equals(name) == true) {
				SharedData.selectedFeatures.get(i).status = treatment;
				SharedData.selectedFeatures.get(i).checked = true;
				ret = true;
				break;
			}
		}
		return ret;
	}// updateCachedFeature

	final void saveFeature(Context context, String name, String desc,
			String total, String type) {

		DatabaseHelper mHelper = new DatabaseHelper(AddClinicalFeature.this);
		mHelper.open();
		long id = mHelper.insertCaseTotal(name, desc, total, type);

		String mes = "";
		int duration = Toast.LENGTH_SHORT;
		// insertCaseTotal returns -1 when the insert fails; that case gets the longer toast.
		if (id == -1) {
			Context context2 = getApplicationContext();
			mes = "Sorry. Not Saved !!!";
			duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(context2, mes, duration);
			toast.show();
		} else {
			Context context2 = getApplicationContext();
			mes = "Saved";
			duration = Toast.LENGTH_SHORT;

			Toast toast = Toast.makeText(context2, mes, duration);
			toast.show();
		}
		mHelper.close();
	}// saveFeature

	/**
	 * Only name and desc are passed on to ClinicalFeatureStore.addFeature.
	 */
	final void pushFeature(String name, String desc, String total, String type) {
		ClinicalFeatureStore mCFS=new ClinicalFeatureStore(AddClinicalFeature.this);
		mCFS.addFeature(name,desc);

	}// pushFeature
	
	/**
	 * This method and the next two each open a DatabaseHelper for one call and close it before
	 * returning, so no connection is held between calls.
	 */
	final void deleteFeatureByName(String name1) {
		DatabaseHelper mHelper = new DatabaseHelper(AddClinicalFeature.this);
		mHelper.open();
		// The second argument passed to insertInvestigation is an empty string.
		mHelper.insertInvestigation(name1, "");
		mHelper.close();
	}

	final void deleteFeature(String name) {
		DatabaseHelper mHelper = new DatabaseHelper(AddClinicalFeature.this);
		mHelper.open();
		mHelper.insertDiseaseName(name);
		mHelper.close();

	}// deleteFeature
	
	final void updateFeature(String name, String desc) {
		DatabaseHelper mHelper = new DatabaseHelper(AddClinicalFeature.this);
		mHelper.open();
		mHelper.insertTreatment(name, desc);
		mHelper.close();
	}
}// AddClinicalFeature
