/*
 * Runs the investigation-report version of the clinical-feature screen. The report text arrives in
 * the "investigationreport" extra and becomes the title. The type spinner gets fixed categories,
 * and CFT_DATABASE_TABLE titles and descriptions feed two autocomplete fields. An
 * InvestigationSpinnerListener and an AddReportClickListener are then attached with this activity.
 * Lookups and writes follow the same open, query or call, close pattern, except that
 * hasDiagnosisEntry narrows its SQL by CF_TOTAL and compares all four values in the loop.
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

public class AddDiagnosisForInvestigationReport extends Activity 
{
	AutoCompleteTextView nameView;
	AutoCompleteTextView descView;
	String investigationReport;
	TextView titleView;
	String savedReport;
	TextView nameLabel;
	TextView descLabel;
	Spinner typeSpinner;
	ArrayAdapter typeAdapter;
	/**
	 * Holds the distinct CF_TITLE values from loadReportNames, backing the name autocomplete.
	 */
	ArrayList names = new ArrayList();
	/**
	 * Holds the distinct CF_DESC values, backing the description autocomplete.
	 */
	ArrayList descriptions = new ArrayList();


	private void setupTypeSpinner()
	{
		typeSpinner = (Spinner) findViewById(R.id.CFTypeSPNR);
		// Holds the same seventeen labels as the clinical-feature screen, but Score sits sixth, so
		// positions from index 5 on differ between the two spinners.
		String[] cfTypeItems = {"Disease", "Syndrome", "Symptom","Sign", "Investigation Report","Score","Past Medical illness History","Surgical History","Investigation History","Drug History","Family History","Personal History","Food Allergic History","Drug Allergic History","Traveling History","Occupational History","Socio-economic Condition"};

		typeAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test, cfTypeItems);
		typeSpinner.setAdapter(typeAdapter);

	}

	/**
	 * Grab the clinical feature from the database
	 * @param txt total text of the clinical feature
	 * @return clinical feature object
	 */
	final ClinicalFeatureItem loadReport(String txt) 
	{
		// Reads the CFT_DATABASE_TABLE row whose CF_TOTAL equals txt; with no match the item keeps
		// its constructor's values.
		ClinicalFeatureStore store = new  ClinicalFeatureStore(this);
		ClinicalFeatureItem feature = new ClinicalFeatureItem(store);
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 


		Cursor cf_row;

		// Doubles single quotes so the text stays inside the SQL literal.
		txt = txt.replace("'", "''");
		cf_row = mDbHelper.query("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL= '" + txt + "'", null);        
		if (cf_row.getCount()>0)
		{
			cf_row.moveToFirst();
			// Each matching row overwrites the four fields, so the last row wins, and a NULL in
			// any read column throws on toString.
			do
			{
				String rowValue = cf_row.getString(cf_row.getColumnIndex("CF_TITLE")).toString();
				feature.code = rowValue;

				rowValue = cf_row.getString(cf_row.getColumnIndex("CF_DESC")).toString();
				feature.type = rowValue;

				rowValue = cf_row.getString(cf_row.getColumnIndex("CF_TOTAL")).toString();
				feature.name = rowValue;

				// details takes CF_TYPE and type CF_DESC, as in loadFeatureByTotal: the save listeners
				// read details as the type.
				rowValue = cf_row.getString(cf_row.getColumnIndex("CF_TYPE")).toString();
				feature.details = rowValue;

			}
			while(cf_row.moveToNext());  

		}
		cf_row.close();
		mDbHelper.close();

		return feature;
	}

	/**
	 * Checks whether a diagnosis row matches all four values.
	 * @return true if a matching row exists
	 */
	final boolean hasDiagnosisEntry(String featureTotal, String featureType, String diagnosisName, String featureStatus)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		boolean hasThisDiagnosis = false;


		// The SQL narrows rows by CF_TOTAL only; type, diagnosis and status are checked in the
		// loop.
		featureTotal = featureTotal.replace("'", "''");
		Cursor cf_dd_row = mDbHelper.query("SELECT * FROM CF_DD_DATABASE_TABLE  WHERE CF_TOTAL = '" + featureTotal +"'", null);       	
		// Restored because featureTotal is compared in Java below. Left doubled, a stored Crohn's
		// would never equal Crohn''s.
		featureTotal = featureTotal.replace("''", "'");
		if (cf_dd_row.getCount()>0)
		{
			cf_dd_row.moveToFirst();
			do
			{
				String rowTotal = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_TOTAL"));
				String rowType = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_TYPE"));
				String rowDiagnosis = cf_dd_row.getString(cf_dd_row.getColumnIndex("DD_NAME"));
				String rowStatus = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_STATUS"));
				// All four must match after upper-casing and trimming, e.g. DD_NAME "Anaemia "
				// with CF_TYPE "SIGN" matches diagnosisName "anaemia" and featureType "Sign".
				if (	    rowTotal.toUpperCase().trim().equals(featureTotal.toUpperCase().trim()) && 
						rowType.toUpperCase().trim().equals(featureType.toUpperCase().trim()) && 
						rowDiagnosis.toUpperCase().trim().equals(diagnosisName.toUpperCase().trim()) &&
						rowStatus.toUpperCase().trim().equals(featureStatus.toUpperCase().trim())
				)
				{
					hasThisDiagnosis = true;
					break;
				}
			}
			while(cf_dd_row.moveToNext());  	
		}

		cf_dd_row.close();
		mDbHelper.close();
		return hasThisDiagnosis;
	}



	/**
	 * Rebuilds names and descriptions from every CFT_DATABASE_TABLE row, keeping each distinct
	 * value once.
	 */
	private void loadReportNames() 
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		Cursor cf_row = mDbHelper.query("SELECT * FROM CFT_DATABASE_TABLE ", null);        



		// Clearing first keeps a repeat call from appending to the old entries.
		names.clear();
		descriptions.clear();

		if (cf_row.getCount()>0) 
		{
			cf_row.moveToFirst();
			do
			{ 
				String title = cf_row.getString(cf_row.getColumnIndex("CF_TITLE"));
				String description = cf_row.getString(cf_row.getColumnIndex("CF_DESC"));

				// contains is case-sensitive, so values differing only in case are both kept.
				if (! names.contains(title)) 
				{
					names.add(title);
				}

				if (! descriptions.contains(description)) 
				{
					descriptions.add(description);
				}
			} while(cf_row.moveToNext());  	
		}

		cf_row.close();
		mDbHelper.close();

	}	


	/**
	 * Opens a helper for one insertCaseTotal call, then closes it; no result is returned.
	 */
	final void saveDiagnosisEntry(String total, String title, String description,String type)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		mDbHelper.insertCaseTotal(total, title,description,type);
		mDbHelper.close();


	}

	/**
	 * Opens a helper for one insertCaseDiagnosis call with total, type, diseaseName and status.
	 */
	final void updateDiagnosisEntry(String total, String type, String diseaseName,String status)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		mDbHelper.insertCaseDiagnosis(total, type,diseaseName,status);
		mDbHelper.close();


	}

	final void deleteDiagnosis(String firstDiagnosis)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		mDbHelper.insertDiseaseName(firstDiagnosis);
		mDbHelper.close();


	}

	/**
	 * Calls insertInvestigation with firstDiagnosis and an empty second argument.
	 */
	final void deleteDiagnosisByName(String firstDiagnosis)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		mDbHelper.insertInvestigation(firstDiagnosis, "");
		mDbHelper.close();


	}

	final void deleteDiagnosisByType(String totalDiagnosis, String type, String name)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		// The third argument is empty.
		mDbHelper.insertInvestigationContra(totalDiagnosis, type, "", name);
		mDbHelper.close();


	}

	final void updateDiagnosisName(String oldDiagnosisName, String newDiagnosisName)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		mDbHelper.insertTreatment(oldDiagnosisName, newDiagnosisName);
		mDbHelper.close();

	}

	/**
	 * Returns the list's spelling of the first case-insensitive match, or the input unchanged; an
	 * empty list skips the loop.
	 */
	final String findCaseInsensitiveMatch(String stringToCheck, ArrayList arrayToCheck)
	{
		String foundString = stringToCheck;
		for(int i=0;i<=arrayToCheck.size()-1;i++)
		{
			String entry = arrayToCheck.get(i).toString().toUpperCase();
			if (entry.equals(foundString.toUpperCase()))
			{
				foundString = arrayToCheck.get(i).toString();
				break;
			}
		}

		return foundString;

	}


	/**
	 * Keeps rows whose INV_NAME equals report, then requires INV_I_C_NAME and INV_I_C_STATUS to
	 * match, ignoring case and surrounding spaces.
	 */
	final boolean hasInvestigationEntry(String report, String normal_negative_result, String reportType)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		mDbHelper.open(); 

		boolean hasThisInvestigation = false;

		report = report.replace("'", "''");
		Cursor inv_i_c_row = mDbHelper.query("SELECT * FROM INV_I_C_DATABASE_TABLE  WHERE INV_NAME = '" + report +"'", null);       	
		// Quotes are restored so the Java comparison below sees the stored spelling.
		report = report.replace("''", "'");
		if (inv_i_c_row.getCount()>0)
		{
			inv_i_c_row.moveToFirst();
			do
			{
				String invName = inv_i_c_row.getString(inv_i_c_row.getColumnIndex("INV_NAME"));
				String invItemName = inv_i_c_row.getString(inv_i_c_row.getColumnIndex("INV_I_C_NAME"));
				String desc = inv_i_c_row.getString(inv_i_c_row.getColumnIndex("INV_I_C_STATUS"));
				if (		invName.toUpperCase().trim().equals(report.toUpperCase().trim()) && 
						invItemName.toUpperCase().trim().equals(normal_negative_result.toUpperCase().trim()) && 
						desc.toUpperCase().trim().equals(reportType.toUpperCase().trim()))
				{
					hasThisInvestigation = true;
					break;

				}
			}
			while(inv_i_c_row.moveToNext());  	
		}

		inv_i_c_row.close();
		mDbHelper.close();
		return hasThisInvestigation;
	}

	/**
	 * Reports whether any entry equals stringToCheck ignoring case; nothing is trimmed, and an
	 * empty list gives false.
	 */
	final boolean containsIgnoreCase(String stringToCheck, ArrayList arrayToCheck)
	{
		boolean containMatch = false;

		for(int i=0;i<=arrayToCheck.size()-1;i++)
		{
			String arrayListItem = arrayToCheck.get(i).toString().toUpperCase();
			if (arrayListItem.equals(stringToCheck.toUpperCase()))
			{
				containMatch = true;
				break;
			}
		}

		return containMatch;

	}

	private void setupAutoCompletes()
	{
		loadReportNames();
		nameView = (AutoCompleteTextView)this.findViewById(R.id.CF_Name_ACTV);
		// typeAdapter is reused for both autocomplete adapters; the spinner keeps the adapter it
		// was given in setupTypeSpinner.
		typeAdapter = new ArrayAdapter(this,R.layout.cf_list_item_test, names);
		// sort(null) orders by case-sensitive String natural order, so capitalised entries come
		// first.
		typeAdapter.sort(null);
		nameView.setAdapter(typeAdapter);

		descView = (AutoCompleteTextView)this.findViewById(R.id.CF_Desc_ACTV);
		typeAdapter = new ArrayAdapter(this,R.layout.cf_list_item_test, descriptions);
		typeAdapter.sort(null);
		descView.setAdapter(typeAdapter);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addinvestigationreportfoundincf);

		titleView = (TextView) findViewById(R.id.textView3);

		// The intent must carry extras with an "investigationreport" string, or this line throws.
		String tempString = getIntent().getExtras().getString("investigationreport");
		investigationReport = tempString.toString();

		titleView.setText(investigationReport);



		nameLabel = (TextView) findViewById(R.id.CFNameTV);

		descLabel = (TextView) findViewById(R.id.CFDescriptionTV);


		// Must come before the spinner listener is set, because it assigns typeSpinner.
		setupTypeSpinner();

		setupAutoCompletes();

		typeSpinner.setOnItemSelectedListener(new InvestigationSpinnerListener(this));




		Button addNewCF = (Button)findViewById(R.id.bAddNewCF);
		addNewCF.setOnClickListener(new AddReportClickListener(this));

	}
}
