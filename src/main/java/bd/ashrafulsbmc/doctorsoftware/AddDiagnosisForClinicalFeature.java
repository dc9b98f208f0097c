/*
 * Runs a screen for attaching diagnoses to one clinical feature. The feature text arrives in the
 * "clinicalfeature" intent extra and is shown as the title. onCreate fills a type spinner with
 * fixed categories and loads every CFT_DATABASE_TABLE title and description into two lists that
 * back autocomplete fields. It then hands this activity to a spinner listener and a button
 * listener. The other final methods are not called inside this class: each lookup scans cursor
 * rows and compares text ignoring case and surrounding spaces, and each write opens a fresh
 * DatabaseHelper, makes one call and closes it.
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

public class AddDiagnosisForClinicalFeature extends Activity 
{
	AutoCompleteTextView nameView;
	AutoCompleteTextView descView;
	String clinicalFeature;
	TextView titleView;
	ArrayAdapter nameAdapter;
	ArrayAdapter descAdapter;
	TextView nameLabel;
	TextView descLabel;
	String extraValue;
	Spinner typeSpinner;
	ArrayAdapter typeAdapter;
	/**
	 * Holds the distinct CF_TITLE values loaded by loadFeatureLists; the name autocomplete adapter
	 * is built on this list.
	 */
	ArrayList titles = new ArrayList();
	/**
	 * Holds the distinct CF_DESC values loaded by loadFeatureLists, backing the description
	 * autocomplete.
	 */
	ArrayList descriptions = new ArrayList();
	
	
	
	private void setupTypeSpinner() 
	{
		typeSpinner = (Spinner) findViewById(R.id.CFTypeSPNR);
		// Seventeen fixed labels; their order here is each label's position in the spinner, with
		// Score last.
		String[] cfTypeItems = {"Disease", "Syndrome", "Symptom","Sign", "Investigation Report","Past Medical illness History","Surgical History","Investigation History","Drug History","Family History","Personal History","Food Allergic History","Drug Allergic History","Traveling History","Occupational History","Socio-economic Condition","Score"};
		
		typeAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test, cfTypeItems);
		typeSpinner.setAdapter(typeAdapter);
				
	}

	/**
	 * Grab the clinical feature from the database
	 * @param txt total text of the clinical feature
	 * @return clinical feature object
	 */
	final ClinicalFeatureItem loadFeature(String txt) 
	{
		// Reads the CFT_DATABASE_TABLE row whose CF_TOTAL equals txt into a new item; with no
		// matching row the item keeps whatever its constructor set.
		ClinicalFeatureStore store = new  ClinicalFeatureStore(this);
		ClinicalFeatureItem feature = new ClinicalFeatureItem(store);
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 

        Cursor cf_row;
        
        // Doubles each single quote so the value stays inside the SQL string literal, e.g. Crohn's
        // becomes Crohn''s.
        txt = txt.replace("'", "''");
 		cf_row = mDbHelper.query("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL= '" + txt + "'", null);        
 		if (cf_row.getCount()>0)
        {
        	cf_row.moveToFirst();
        	// Every matching row overwrites the same four fields, so if several rows share this
        	// CF_TOTAL the last one wins.
        	do
        	{
        		// A NULL column comes back from getString as null and the toString call then
        		// throws, so each of the four columns must hold a value.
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
	 * Filters by DD_NAME in SQL, then checks CF_TOTAL against featureTotal, CF_TYPE against
	 * featureType and CF_STATUS against featureStatus. These three checks ignore case and
	 * surrounding spaces. Stops at the first row where all three hold.
	 */
	final boolean hasDiagnosisEntry(String featureTotal, String featureType, String diagnosisName, String featureStatus)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        boolean hasThisDiagnosis = false;
       
        
        	// Doubles single quotes for the SQL literal; the DD_NAME match is done in SQL, the
        	// other three in the loop below.
        	diagnosisName = diagnosisName.replace("'", "''");
        	Cursor cf_dd_row = mDbHelper.query("SELECT * FROM CF_DD_DATABASE_TABLE  WHERE DD_NAME = '" + diagnosisName +"'", null);       	
	       	diagnosisName = diagnosisName.replace("''", "'");
	       	if (cf_dd_row.getCount()>0)
	       	{
	       		cf_dd_row.moveToFirst();
	       		do
	       		{
	       			String rowTotal = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_TOTAL"));
	       			String rowType = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_TYPE"));
	       			String rowStatus = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_STATUS"));
	       		// Upper-casing and trimming both sides makes " fever " match "Fever"; a NULL
	       		// column in the row throws here.
	       		if (		rowTotal.toUpperCase().trim().equals(featureTotal.toUpperCase().trim()) && 
                		rowType.toUpperCase().trim().equals(featureType.toUpperCase().trim()) && 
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
	 * Looks up diagnosis rows by name, then compares CF_TOTAL, CF_TYPE and CF_STATUS.
	 * @return true if a matching row exists
	 */
	final boolean hasDiagnosisEntryStatus(String featureTotal, String featureType, String diagnosisName, String featureStatus)
	{
		// Runs the same steps as hasDiagnosisEntry: the SQL narrows to this DD_NAME and the loop
		// checks the other three values.
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        boolean hasThisDiagnosis = false;
       
        
        	diagnosisName = diagnosisName.replace("'", "''");
        	Cursor cf_dd_row = mDbHelper.query("SELECT * FROM CF_DD_DATABASE_TABLE  WHERE DD_NAME = '" + diagnosisName +"'" , null);       	
	       	// diagnosisName gets its single quotes back once the query has run.
	       	diagnosisName = diagnosisName.replace("''", "'");
	       	if (cf_dd_row.getCount()>0)
	       	{
	       		cf_dd_row.moveToFirst();
	       		do
	       		{
	       			String rowTotal = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_TOTAL"));
	       			String rowType = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_TYPE"));
	       			String rowStatus = cf_dd_row.getString(cf_dd_row.getColumnIndex("CF_STATUS"));
	       		// Each comparison ignores case and surrounding spaces; zero rows, or no full
	       		// match, leave the result false.
	       		if (		rowTotal.toUpperCase().trim().equals(featureTotal.toUpperCase().trim()) && 
                		rowType.toUpperCase().trim().equals(featureType.toUpperCase().trim()) && 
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
	 * Reads every CFT_DATABASE_TABLE row into titles and descriptions, keeping each distinct value
	 * once in first-seen order.
	 */
	private void loadFeatureLists() 
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        Cursor cf_row = mDbHelper.query("SELECT * FROM CFT_DATABASE_TABLE ", null);        
    	
    	
    	
    	// Clearing first means a repeat call rebuilds the lists instead of appending to them.
    	titles.clear();
    	descriptions.clear();
    	
		if (cf_row.getCount()>0) 
		{
			cf_row.moveToFirst();
			do
			{ 
				String title = cf_row.getString(cf_row.getColumnIndex("CF_TITLE"));
				String description = cf_row.getString(cf_row.getColumnIndex("CF_DESC"));
				
				// contains is case-sensitive, so "Fever" and "fever" both stay as separate
				// entries.
				if (! titles.contains(title)) 
				{
					titles.add(title);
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
	 * Opens a helper for one insertCaseTotal call with total, title, description and type, then
	 * closes it; no result is passed back.
	 */
	final void saveDiagnosisEntry(String total, String title, String description,String type)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
       mDbHelper.insertCaseTotal(total, title,description,type);
       mDbHelper.close();
      
        
	}

	/**
	 * Opens a helper for one insertCaseDiagnosis call with total, type, diseaseName and status,
	 * then closes it.
	 */
	final void updateDiagnosisEntry(String total, String type, String diseaseName,String status)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
       mDbHelper.insertCaseDiagnosis(total, type,diseaseName,status);
       mDbHelper.close();
      
        
	}
	
	/**
	 * Opens a helper, passes firstDiagnosis to insertDiseaseName and closes it.
	 */
	final void deleteDiagnosis(String firstDiagnosis)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        mDbHelper.insertDiseaseName(firstDiagnosis);
       mDbHelper.close();
      
        
	}
	
	/**
	 * Opens a helper, calls insertInvestigation with firstDiagnosis and an empty second argument,
	 * then closes it.
	 */
	final void deleteDiagnosisByName(String firstDiagnosis)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        mDbHelper.insertInvestigation(firstDiagnosis, "");
       mDbHelper.close();
      
        
	}
	
	/**
	 * Opens a helper and calls insertInvestigationContra with an empty third argument between type
	 * and name.
	 */
	final void deleteDiagnosisByType(String totalDiagnosis, String type, String name)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        mDbHelper.insertInvestigationContra(totalDiagnosis, type, "", name);
       mDbHelper.close();
      
        
	}
	
	/**
	 * Opens a helper, passes both names to insertTreatment and closes it.
	 */
	final void updateDiagnosisName(String oldDiagnosisName, String newDiagnosisName)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
            mDbHelper.insertTreatment(oldDiagnosisName, newDiagnosisName);
           mDbHelper.close();
		
	}

	/**
	 * Returns the list's own spelling of the first entry equal to stringToCheck ignoring case,
	 * e.g. "fever" against ["Fever"] gives "Fever"; with no match the input comes back unchanged,
	 * and nothing is trimmed.
	 */
	final String findCaseInsensitiveMatch(String stringToCheck, ArrayList arrayToCheck)
	{
		String foundString = stringToCheck;
		// For an empty list size()-1 is -1, so the loop body never runs.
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
	 * The SQL keeps rows whose INV_NAME equals tbl_name; the loop then also requires INV_I_C_NAME
	 * to match inv_name and INV_I_C_STATUS to match inv_desc.
	 */
	final boolean hasInvestigationEntry(String tbl_name, String inv_name, String inv_desc)
	{
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        boolean hasThisInvestigation = false;
       
        	tbl_name = tbl_name.replace("'", "''");
        	Cursor inv_i_c_row = mDbHelper.query("SELECT * FROM INV_I_C_DATABASE_TABLE  WHERE INV_NAME = '" + tbl_name +"'", null);       	
	       	// Quotes are restored before the Java comparison, so a stored Gram's stain still
	       	// equals tbl_name.
	       	tbl_name = tbl_name.replace("''", "'");
	       	if (inv_i_c_row.getCount()>0)
	       	{
	       		inv_i_c_row.moveToFirst();
	       		do
	       		{
	       			String invName = inv_i_c_row.getString(inv_i_c_row.getColumnIndex("INV_NAME"));
	       			String invItemName = inv_i_c_row.getString(inv_i_c_row.getColumnIndex("INV_I_C_NAME"));
	       			String desc = inv_i_c_row.getString(inv_i_c_row.getColumnIndex("INV_I_C_STATUS"));
	       		// All three comparisons ignore case and surrounding spaces; the first full match
	       		// ends the scan.
	       		if (		invName.toUpperCase().trim().equals(tbl_name.toUpperCase().trim()) && 
               		invItemName.toUpperCase().trim().equals(inv_name.toUpperCase().trim()) && 
               		desc.toUpperCase().trim().equals(inv_desc.toUpperCase().trim()))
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
	 * Uses the same scan as findCaseInsensitiveMatch but only reports whether a match exists; an
	 * empty list gives false, and without trimming "fever " does not match "Fever".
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

	/**
	 * Must run after setContentView, because it looks up views; loadFeatureLists fills both lists
	 * before the adapters wrap them.
	 */
	private void setupAutoCompletes()
	{
		loadFeatureLists();
		nameView = (AutoCompleteTextView)this.findViewById(R.id.CF_Name_ACTV);
		nameAdapter = new ArrayAdapter(this,R.layout.cf_list_item_test, titles);
		
		// sort(null) uses String natural order, which is case-sensitive: "Zinc" sorts before
		// "aspirin".
		nameAdapter.sort(null);
		nameView.setAdapter(nameAdapter);
		
		descView = (AutoCompleteTextView)this.findViewById(R.id.CF_Desc_ACTV);
		descAdapter = new ArrayAdapter(this,R.layout.cf_list_item_test, descriptions);
		descAdapter.sort(null);
		descView.setAdapter(descAdapter);
		
	}
	 @Override
	 protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.addclinicalfeaturefoundincf);
	        
	        titleView = (TextView) findViewById(R.id.textView3);
	        
	        // The intent must carry extras with a "clinicalfeature" string, or this line throws.
	        String tempString = getIntent().getExtras().getString("clinicalfeature");
			clinicalFeature = tempString.toString();
			
			titleView.setText(clinicalFeature);
			
			
			
			nameLabel = (TextView) findViewById(R.id.CFNameTV);
			
			descLabel = (TextView) findViewById(R.id.CFDescriptionTV);
			
			
			// Must run before the listener is attached below, since it assigns typeSpinner.
			setupTypeSpinner();
			
			setupAutoCompletes();
			
			// The listener receives this activity, giving it access to the fields and final
			// methods above.
			typeSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this));
			
			
			
	
	        Button addNewCF = (Button)findViewById(R.id.bAddNewCF);
	        addNewCF.setOnClickListener(new FeatureOptionsClickListener(this));

	    }
}
