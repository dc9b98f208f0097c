package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Screen for adding a diagnosis, with name and description suggestions drawn from stored clinical
 * features.
 */
public class AddDiagnosis extends Activity {

	ArrayAdapter nameAdapter;
	AutoCompleteTextView nameField;
	AutoCompleteTextView descField;
	ArrayAdapter descAdapter;

	ArrayList diagnosisNames = new ArrayList();
	ArrayList diagnosisDescriptions = new ArrayList();

	/**
	 * Loads distinct clinical feature titles and descriptions from the database
	 */
	private void loadFeatures() {
		DatabaseHelper mHelper = new DatabaseHelper(AddDiagnosis.this);
		mHelper.open();
		String query = "SELECT * FROM CFT_DATABASE_TABLE ";
		Cursor c = mHelper.query(query, null);

		diagnosisNames.clear();
		diagnosisDescriptions.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {

				String name = c.getString(c
						.getColumnIndex("CF_TITLE"));

				String desc = c.getString(c
						.getColumnIndex("CF_DESC"));

				if (!diagnosisNames.contains(name)) {
					diagnosisNames.add(name);
				}
				if (!diagnosisDescriptions.contains(desc)) {
					diagnosisDescriptions.add(desc);
				}
			} while (c.moveToNext());
		}
		c.close();
		mHelper.close();
	}

	final void addDiagnosis(String name) {
		ClinicalFeatureStore mCFS=new ClinicalFeatureStore(AddDiagnosis.this);
		mCFS.addDisease(name);
	}
	
	/**
	 * name always goes to insertDiseaseName. desc is added only when it differs from name and is
	 * not yet in diseaseNames. The SharedData lists skip repeats case-insensitively for the rest of
	 * the session.
	 */
	final void saveDiagnosis(String name, String desc, String total) {
		DatabaseHelper mHelper = new DatabaseHelper(AddDiagnosis.this);

		mHelper.open();
		mHelper.insertDiseaseName(name);
		if (name.equals(desc) == false
				&& hasDiagnosisItem(desc, SharedData.diseaseNames) == false) {
			mHelper.insertDiseaseName(desc);
			SharedData.diseaseNames.add(desc);
		}
		if (hasDiagnosisItem(name, SharedData.featureNames) == false) {
			mHelper.insertCaseTotal(name, desc, total,
					"Disease");
			SharedData.featureNames.add(name);
		}
		// When desc equals name, the block above has already added it to featureNames, so this
		// does nothing. For example, "Asthma"/"Asthma" inserts one case row.
		if (hasDiagnosisItem(desc, SharedData.featureNames) == false) {

			mHelper.insertCaseTotal(desc, desc, "", "Disease");
			SharedData.featureNames.add(desc);
		}
		mHelper.close();
	}// saveDiagnosis

	@SuppressWarnings("unchecked")
	final String findMatchIgnoreCase(String name1, ArrayList ar) {
		int i;
		String S = name1;
		for (i = 0; i < ar.size(); i++) {
			if (((String) ar.get(i)).toUpperCase().equals(name1.toUpperCase())) {
				S = ((String) ar.get(i)).toString();
				break;
			}
		}
		return S;
	}// findMatchIgnoreCase

	@SuppressWarnings("unchecked")
	final boolean hasDiagnosisItem(String name2, ArrayList ar) {
		int i;
		boolean status = false;
		String S = new String();
		for (i = 0; i < ar.size(); i++) {
			S = (String) ar.get(i);
			if (S.toUpperCase().equals(name2.toUpperCase()) == true) {
				status = true;
				break;
			}
		}
		return status;
	}// hasDiagnosisItem

	/**
	 * Sets up name/description fields with autocomplete suggestions from the
	 * stored features
	 */
	private void setupFields() {

		loadFeatures();

		nameField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		nameAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				diagnosisNames);
		nameAdapter.sort(null);

		nameField.setAdapter(nameAdapter);

		descField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);

		descAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				diagnosisDescriptions);
		descAdapter.sort(null);

		descField.setAdapter(descAdapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewdiagnosis);

		setupFields();

		Button bAddNewCF = (Button) findViewById(R.id.bAddNewDD);

		bAddNewCF.setOnClickListener(new AddDiagnosisClickListener(this));

		
	}

}
