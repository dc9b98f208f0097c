/*
 * Adds a clinical feature to one disease. The disease name arrives in the starting intent's
 * "diseasename" extra and is shown in a label above the form. As in the plain feature form,
 * onCreate fills a fixed type spinner and the autocomplete name and description lists from
 * CFT_DATABASE_TABLE, then attaches listeners that receive this activity. The four has… lookups
 * each filter one column in SQL with single quotes doubled, then check further columns in Java,
 * ignoring case and outer spaces. Thin wrappers each open a DatabaseHelper for one insert call,
 * and checkDatabase turns any exception from the ClinicalFeatureStore computations into a blocking
 * dialog.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class AddClinicalFeatureForDiagnosis extends Activity {
	ArrayAdapter typeAdapter;
	ArrayAdapter nameAdapter;
	ArrayAdapter descAdapter;
	Spinner typeSpinner;
	AutoCompleteTextView nameField;
	AutoCompleteTextView descField;
	TextView diseaseLabel;
	String pendingType;

	TextView nameLabel;
	TextView descLabel;

	/**
	 * Read from the "diseasename" extra in onCreate and shown in diseaseLabel.
	 */
	String diseaseName;

	ArrayList featureNames = new ArrayList();
	ArrayList featureDescriptions = new ArrayList();
	
	/**
	 * The query keeps only rows whose INV_NAME equals contra. The loop then returns true at the
	 * first row whose INV_NAME, INV_I_C_NAME and INV_I_C_STATUS match contra, name and type.
	 */
	final boolean hasInvestigationFeature(String contra,//INV_NAME
											String name,//INV_I_C_NAME
											String type) {//INV_I_C_STATUS
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		boolean status=false;
		
		// Doubling single quotes keeps the SQL string literal intact; for example, "Addison's"
		// becomes 'Addison''s'.
		contra=contra.replace("'", "''");
		
		String s1 = "SELECT * FROM INV_I_C_DATABASE_TABLE" + //
				" " + " WHERE INV_NAME" + " = " + "'" + contra + "'" + "";

		Cursor c = mHelper.query(s1, null);

		// contra1 undoes the doubling so that the Java comparison below sees the original text.
		String contra1 =contra.replace("''", "'");
		// The count guard keeps the do-while from reading an empty cursor; with no rows the method
		// returns false.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {

				String name1 = c.getString(c
						.getColumnIndex("INV_NAME"));
				
				String type1 = c.getString(c
						.getColumnIndex("INV_I_C_NAME"));
				
				String status1 = c.getString(c
						.getColumnIndex("INV_I_C_STATUS"));
				
				// All three columns must match after upper-casing and trimming, so " sign " equals
				// "SIGN".
				if(name1.toUpperCase().trim().equals(contra1.toUpperCase().trim())&&
						type1.toUpperCase().trim().equals(name.toUpperCase().trim())&&
						status1.toUpperCase().trim().equals(type.toUpperCase().trim())){
					status=true;
					break;
				}
	
			} while (c.moveToNext());
		}
		
		c.close();
		mHelper.close();
		
		return status;
	}
	
	/**
	 * True if a row for the disease diagnosisName has CF_TOTAL, CF_TYPE and CF_STATUS equal to
	 * featureTotal, featureType and featureStatus, ignoring case and outer spaces.
	 */
	final boolean hasDiagnosisFeatureStatus(String featureTotal,//CF_TOTAL
														String featureType,//CF_TYPE
														String diagnosisName,//DD_NAME
														String featureStatus) {//CF_STATUS
		String tblCFDD = "CF_DD_DATABASE_TABLE";
		String colCFTtl = "CF_TOTAL";
		String colCFStatus = "CF_STATUS";
		String colCFType = "CF_TYPE";
		String colCFName = "DD_NAME";
		
		boolean status=false;
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		
		// Quotes are doubled only for the SQL literal that selects rows by DD_NAME.
		String lookupName = diagnosisName.replace("'", "''");
		
		String SQL2 = "SELECT * FROM " + tblCFDD + //
				" " + " WHERE " + colCFName + " = " + "'" + lookupName + "'" + "";
		Cursor cursor = mHelper.query(SQL2, null);

		lookupName=lookupName.replace("''", "'");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				String rowTotal = cursor.getString(cursor.getColumnIndex(colCFTtl));

				String rowType = cursor.getString(cursor.getColumnIndex(colCFType));
				
				String rowStatus = cursor.getString(cursor.getColumnIndex(colCFStatus));
				
				// The first row that matches all three values ends the loop.
				if(rowTotal.toUpperCase().trim().equals(featureTotal.toUpperCase().trim())&&
						rowType.toUpperCase().trim().equals(featureType.toUpperCase().trim())&&
						rowStatus.toUpperCase().trim().equals(featureStatus.toUpperCase().trim())){
					status=true;
					break;
				}

			} while (cursor.moveToNext());

		}
		cursor.close();
		mHelper.close();
		
		return status;
	}
	
	/**
	 * Runs the same DD_NAME query and the same three-column, case- and space-insensitive check as
	 * hasDiagnosisFeatureStatus. It returns true at the first matching row and false when nothing
	 * matches.
	 */
	final boolean hasDiagnosisFeature(String featureTotal,//CF_TOTAL
											String featureType,//CF_TYPE
											String diagnosisName,//DD_NAME
											String featureStatus) {//CF_STATUS
		String tblCFDD = "CF_DD_DATABASE_TABLE";
		String colCFTtl = "CF_TOTAL";
		String colCFStatus = "CF_STATUS";
		String colCFType = "CF_TYPE";
		String colCFName = "DD_NAME";
		
		boolean status=false;
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		
		String lookupName = diagnosisName.replace("'", "''");
		
		String SQL2 = "SELECT * FROM " + tblCFDD + //
				" " + " WHERE " + colCFName + " = " + "'" + lookupName + "'" + "";
		Cursor cursor = mHelper.query(SQL2, null);

		lookupName =lookupName.replace("''", "'");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				String rowTotal = cursor.getString(cursor.getColumnIndex(colCFTtl));

				String rowType = cursor.getString(cursor.getColumnIndex(colCFType));

				String rowStatus = cursor.getString(cursor.getColumnIndex(colCFStatus));
				
				if(rowTotal.toUpperCase().trim().equals(featureTotal.toUpperCase().trim())&&
						rowType.toUpperCase().trim().equals(featureType.toUpperCase().trim())&&
						rowStatus.toUpperCase().trim().equals(featureStatus.toUpperCase().trim())){
					status=true;
					break;
				}

			} while (cursor.moveToNext());

		}
		cursor.close();
		mHelper.close();
		
		return status;
	}
	
	/**
	 * Matches a CFT_DATABASE_TABLE row on four columns: total to CF_TOTAL, title to CF_TITLE,
	 * description to CF_DESC and type to CF_TYPE. Case and outer spaces are ignored.
	 */
	final boolean hasFeatureMatch(String total,
									String title,
									String description,
									String type) {

		boolean status=false;
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		// Only CF_TOTAL narrows the SQL query; the other three columns are checked in the loop.
		String lookupTotal= total.replace("'", "''");
		String SQL2 =	"SELECT * FROM "+
				"CFT_DATABASE_TABLE"+//
				" "+" WHERE "+
				
				"CF_TOTAL"+" = "+
				"'"+lookupTotal+"'"+"";
		Cursor cursor = mHelper.query(SQL2, null);

		// Restoring single quotes before the comparison lets a stored CF_TOTAL of "Crohn's" match
		// the input "Crohn's".
		lookupTotal=lookupTotal.replace("''", "'");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {

				String rowType = cursor.getString(cursor
						.getColumnIndex("CF_TYPE"));

				String rowDescription = cursor.getString(cursor
						.getColumnIndex("CF_DESC"));

				String rowTotal = cursor.getString(cursor
						.getColumnIndex("CF_TOTAL"));
				
				String rowTitle = cursor.getString(cursor
						.getColumnIndex("CF_TITLE"));
				
				if(rowTotal.toUpperCase().trim().equals(lookupTotal.toUpperCase().trim())&&
						rowType.toUpperCase().trim().equals(type.toUpperCase().trim())&&
						rowDescription.toUpperCase().trim().equals(description.toUpperCase().trim())&&
						rowTitle.toUpperCase().trim().equals(title.toUpperCase().trim())){
					status=true;
					break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		mHelper.close();

		return status;
	}
	
	final void removeFeatureByName(String name1) {
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		mHelper.insertInvestigation(name1, "");
		mHelper.close();
	}
	
	/**
	 * Every row whose CF_TOTAL equals mName overwrites the same item, so the last row returned
	 * wins. With no rows, the item keeps whatever its constructor set.
	 */
	final ClinicalFeatureItem loadFeatureByTotal(String mName) {
		
		ClinicalFeatureItem pDi=new ClinicalFeatureItem(new ClinicalFeatureStore(this));
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		String mn1= mName.replace("'", "''");
		String SQL = "SELECT * FROM " + //
				"CFT_DATABASE_TABLE" +//
				" WHERE " +//
				"CF_TOTAL" +//
				"= " + "'" + mn1 + "'";//
		Cursor c = mHelper.query(SQL, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				// Fields are filled across columns: code takes CF_TITLE, type takes CF_DESC, name
				// takes CF_TOTAL and details takes CF_TYPE.
				pDi.code = c.getString(
						c.getColumnIndex("CF_TITLE"))
						.toString();
				pDi.type = c.getString(
						c.getColumnIndex("CF_DESC")).toString();
				pDi.name = c.getString(
						c.getColumnIndex("CF_TOTAL")).toString();
				pDi.details = c
						.getString(c.getColumnIndex("CF_TYPE"))
						.toString();
			} while (c.moveToNext());// end do

		}
		c.close();
		mHelper.close();

		return pDi;
	}
	
	/**
	 * Passes both values to insertTreatment in the order given.
	 */
	final void renameFeature(String details, String details2) {
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		
		mHelper.insertTreatment(details, details2);
		mHelper.close();
	}
	
	/**
	 * Passes name1 on to insertDiseaseName.
	 */
	final void removeDiagnosisFeature(String name1) {
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();
		
		mHelper.insertDiseaseName(name1);
		mHelper.close();
	}

	/**
	 * All four values go to insertCaseDiagnosis unchanged and in the same order.
	 */
	final void updateFeatureRecord(String total, String type, String ddName, String status) {
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();

		mHelper.insertCaseDiagnosis(total, type, ddName, status);
		mHelper.close();
	}

	/**
	 * insertInvestigationContra receives an empty string as its third argument; invName, name and
	 * status fill the others.
	 */
	final void linkDiagnosisFeature(String invName, String name, String status) {
		DatabaseHelper mHelper = new DatabaseHelper(this);
		mHelper.open();

		mHelper.insertInvestigationContra(invName, name, "", status);
		mHelper.close();
	}

	/**
	 * Passes the four values to insertCaseTotal in the order given, opening and closing its own
	 * helper.
	 */
	final void insertFeature(String total, String title, String description, String type) {

		DatabaseHelper mHelper = new DatabaseHelper(AddClinicalFeatureForDiagnosis.this);
		mHelper.open();
		
		mHelper.insertCaseTotal(total, title, description, type);
		mHelper.close();
	}


	/**
	 * Case-insensitive membership test: both sides are upper-cased, the loop stops at the first
	 * equal element, and an empty list gives false.
	 */
	@SuppressWarnings("unchecked")
	final boolean containsItemIgnoreCase(String name, ArrayList ar) {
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
	}// containsItemIgnoreCase

	/**
	 * Returns the stored spelling of a case-insensitive match, so "cough" against ["Cough"] gives
	 * "Cough". With no match it returns name itself.
	 */
	@SuppressWarnings("unchecked")
	final String findIgnoreCaseMatch(String name, ArrayList ar) {
		int i;
		String S = name;
		for (i = 0; i < ar.size(); i++) {
			if (((String) ar.get(i)).toUpperCase().equals(name.toUpperCase())) {
				S = ((String) ar.get(i)).toString();
				break;
			}
		}
		return S;
	}// findIgnoreCaseMatch

	/**
	 * Sets up name/description fields with autocomplete suggestions from the
	 * stored features
	 */
	private void setupNameFieldsForDiagnosis() {

		// Must run first, because both adapters below wrap the lists it fills.
		loadFeatureLists();

		nameField = (AutoCompleteTextView) findViewById(R.id.CF_Name_ACTV);

		nameAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				featureNames);
		// Sorts the suggestions in String's natural, case-sensitive order, so upper-case initials
		// come before lower-case ones.
		nameAdapter.sort(null);
		nameField.setAdapter(nameAdapter);

		descField = (AutoCompleteTextView) findViewById(R.id.CF_Desc_ACTV);

		descAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				featureDescriptions);
		descAdapter.sort(null);

		descField.setAdapter(descAdapter);

	}

	/**
	 * Setup clinical feature type spinner
	 */
	private void setupTypeSpinnerForDiagnosis() {

		// This order is the order shown in the spinner. Unlike the list in AddClinicalFeature, it
		// includes "Complication" and puts "Past Medical illness History" fifth.
		String[] typeList = { "Symptom",
								"Sign", 
								"Score", 
								"Syndrome",
								"Past Medical illness History", 
								"Complication",
								"Disease", 
								"Investigation Report",
								"Surgical History",
								"Investigation History", 
								"Drug History", 
								"Family History",
								"Personal History", 
								"Food Allergic History",
								"Drug Allergic History", 
								"Traveling History",
								"Occupational History", 
								"Socio-economic Condition" };

		typeSpinner = (Spinner) findViewById(R.id.CFTypeSPNR);
		typeAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				typeList);
		typeSpinner.setAdapter(typeAdapter);

	}

	/**
	 * Loads distinct clinical feature titles and descriptions from the database
	 */
	private void loadFeatureLists() {
		DatabaseHelper mHelper = new DatabaseHelper(
				AddClinicalFeatureForDiagnosis.this);
		mHelper.open();
		String query = "SELECT * FROM CFT_DATABASE_TABLE ";
		Cursor c = mHelper.query(query, null);

		// Cleared before refilling so that a repeated load does not duplicate suggestions.
		featureNames.clear();
		featureDescriptions.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				String name = c.getString(c
						.getColumnIndex("CF_TITLE"));

				String desc = c.getString(c
						.getColumnIndex("CF_DESC"));

				// Duplicates are removed with equals, so entries that differ only in case both
				// remain.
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

	void checkDatabase() {

		// The four computations run in this order, and the first exception skips the ones after
		// it.
		try {
			ClinicalFeatureStore mCFS=new ClinicalFeatureStore(AddClinicalFeatureForDiagnosis.this);
			mCFS.computeDiagnoses();
			mCFS.computeFeatures();
			mCFS.computeInvestigations();
			mCFS.computeTreatments();
		} catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// setCancelable(false) means the dialog can only be closed with OK, whose listener
			// receives this activity.
			builder.setMessage(
					"Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(Please focus on your main database.)")
					.setCancelable(false)
					.setPositiveButton("OK",
							new AddClinicalFeatureFinishListener(
									AddClinicalFeatureForDiagnosis.this));
			AlertDialog alert = builder.create();
			alert.show();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewcfasfeaturefordiagnosis);
		// The launching intent must carry extras; without any, getExtras() returns null and this
		// line throws.
		diseaseName = getIntent().getExtras().getString("diseasename");
		diseaseLabel = (TextView) findViewById(R.id.textView3);
		diseaseLabel.setText(diseaseName);
		nameLabel = (TextView) findViewById(R.id.CFNameTV);
		descLabel = (TextView) findViewById(R.id.CFDescriptionTV);

		setupTypeSpinnerForDiagnosis();
		setupNameFieldsForDiagnosis();

		// Registered only after setupTypeSpinnerForDiagnosis has assigned typeSpinner.
		typeSpinner
				.setOnItemSelectedListener(new ClinicalFeatureTypeSelectionListener(
						this));

		Button bAddNewCF = (Button) findViewById(R.id.bAddNewCF);
		bAddNewCF.setOnClickListener(new AddClinicalFeatureClickListener(this));
	}

}// close class
