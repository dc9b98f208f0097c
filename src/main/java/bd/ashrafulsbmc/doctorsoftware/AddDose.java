/*
 * Records a new dose order for the drug named in the "treatmentname" extra. The user fills a
 * preparation field and four dose lines. isDoseValid joins them into one order text, shows it in
 * the helper view, checks DRUG_DOSE_DATABASE_TABLE for a row with exactly that FULL_ORDER, and
 * inserts only when none exists. saveDose reads every value back from the views and takes the
 * order text from the helper view, so isDoseValid must set that view first. The save button gets
 * an AddDoseSaveListener built with this activity.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class AddDose extends Activity
{
	AutoCompleteTextView line1View;
	AutoCompleteTextView line3View;
	AutoCompleteTextView line4View;
	AutoCompleteTextView line2View;
	TextView drugNameView;
	AutoCompleteTextView companyNameView;
	String treatmentName;
	AutoCompleteTextView preparationView;
	TextView helperView;
	/**
	 * Holds the joined order text from the latest isDoseValid call.
	 */
	String fullOrder;
	
	/**
	 * Save the dose information unless the same full order already exists
	 */
	 final boolean isDoseValid()
    {
    	
    	fullOrder = (preparationView.getText().toString().trim() + " \n " + 
    				line1View.getText().toString().trim() + " \n " +
    				line2View.getText().toString().trim() + " \n " +
    				line3View.getText().toString().trim() + " \n " +
    				line4View.getText().toString().trim()).trim();
    	
    	// saveDose reads this view as the order text, so it must be set before saving.
    	helperView.setText(fullOrder);
    	
    	boolean doseExists = false;
    	
    	ArrayList record = findDoseOrders(fullOrder);
    	
    	if (record.size() > 0)
    	{
    		doseExists = true;
    	}
    	
    	// A false return covers both an existing identical order and a failed insert.
    	if (doseExists == false)
    	{
    		return saveDose();
    	}
    	
    	
    	return false;
    	
    }
    
    /**
     * Adds the same DoseInitializer reference once per row whose FULL_ORDER matches exactly. Callers
     * use only the size. Each listed column must exist and be non-NULL, or the read throws.
     */
    private ArrayList findDoseOrders(String order)
    {
    	ArrayList record = new ArrayList();
		
    	DoseInitializer foundCharges = new DoseInitializer(this);
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
        
        Cursor drug_dose_row;
        // Doubles single quotes so the order text stays inside the SQL literal.
        order = order.replace("'", "''");
        
        	drug_dose_row = mDbHelper.query("SELECT * FROM DRUG_DOSE_DATABASE_TABLE WHERE FULL_ORDER= '" + order + "'", null);
        
       
        	if (drug_dose_row.getCount()>0)
            {
            	drug_dose_row.moveToFirst();
            	do
            	{
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("_id")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("FULL_ORDER")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("TT_NAME")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("DRUG_COMP_NAME")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("DRUG_PROP_NAME_TOTAL")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("DRUG_PROP_DOSE_LINE1")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("DRUG_PROP_DOSE_LINE2")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("DRUG_PROP_DOSE_LINE3")).toString();
            		drug_dose_row.getString(drug_dose_row.getColumnIndex("DRUG_PROP_DOSE_LINE4")).toString();
            		
            		record.add(foundCharges);

            	}
            	while(drug_dose_row.moveToNext());  	
            }
        
       
       drug_dose_row.close();
       mDbHelper.close();
        
       
       
       return record;
       
    }
    
    /**
     * Inserts the drug name, helper-view order text, company, preparation and four lines, each
     * trimmed; only a result above zero counts as saved.
     */
    private boolean saveDose()
    {
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
        mDbHelper.open(); 
       
        long result = mDbHelper.insertDrugDose(drugNameView.getText().toString().trim(), helperView.getText().toString().trim(), companyNameView.getText().toString().trim(), preparationView.getText().toString().trim(), line1View.getText().toString().trim(), line2View.getText().toString().trim(), line3View.getText().toString().trim(), line4View.getText().toString().trim());
      
        
        
        mDbHelper.close();
        
        if (result > 0)
        	return true;
        else
        	return false;
    	
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newdose);
        
        // The intent must carry extras with a "treatmentname" string, or this line throws.
        treatmentName = getIntent().getExtras().getString("treatmentname").toString();
        
        drugNameView = (TextView) findViewById(R.id.tvDrugName);
        
        helperView = (TextView) findViewById(R.id.HelperTV);
        
        companyNameView = (AutoCompleteTextView) findViewById(R.id.CompanyNameTV);
        
        preparationView = (AutoCompleteTextView) findViewById(R.id.PreparationameTV);
        
        line1View = (AutoCompleteTextView) findViewById(R.id.Line_1TV);
        
        line2View = (AutoCompleteTextView) findViewById(R.id.Line_2TV);
        
        line3View = (AutoCompleteTextView) findViewById(R.id.Line_3TV);
        
        line4View = (AutoCompleteTextView) findViewById(R.id.Line_4TV);
        
        
        
        
        // saveDose reads the drug name back from this view.
        drugNameView.setText(treatmentName);
        
        Button addNewCF = (Button)findViewById(R.id.bAddNewDDose);
        addNewCF.setOnClickListener(new AddDoseSaveListener(this));
    }
}
