/*
 * Lists the distinct diagnoses that CF_DD_DATABASE_TABLE records with the feature in the
 * "clinicalfeature" extra, sorted, as a multiple-choice list. The checks mirror
 * SharedData.selectedDiagnoses. onCreate and onRestart both call loadItems, which re-reads the
 * extra, rebuilds the adapter and reapplies the checks; onRestart also toasts the header text
 * followed by " Found in". Row taps open a non-cancelable option dialog handled by
 * ListItemActionListener, and the two buttons hand off to AddDiagnosisForFeatureClickListener and
 * FinishClickListener.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists the diagnoses recorded with the feature in the "clinicalfeature" extra; a row is checked
 * when its name is a title in SharedData.selectedDiagnoses.
 */
public class ShowDiagnosisForClinicalFeature extends ListActivity {
	
	    ListView listView;
	    TextView textView;
	    ArrayList items = new ArrayList();
	    ArrayAdapter adapter;
	    /**
	     * Escapes single quotes for the SQL literal and returns each distinct DD_NAME in
	     * first-seen order, or an empty list when no row has this CF_TOTAL.
	     */
	    private ArrayList loadDiagnoses(String names)
 		{
			ArrayList values = new ArrayList();
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.open();
			names=names.replace("'", "''");
			Cursor c =  dbHelper.query("SELECT DD_NAME FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL = '"+names+"'",null) ;
			
			values.clear();
			// The count guard stops the do-while from reading a row out of an empty cursor.
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do
				{
					String temp = c.getString(c.getColumnIndex("DD_NAME"));
					if(!values.contains(temp))
						values.add(temp);
				}while(c.moveToNext());
			}
			c.close();
			dbHelper.close();
			
			return values;
		} 
	    
		// Returns the row id linking the feature to the diagnosis, or 0 if none
		final long getDiagnosisId(String featureName, String diagnosisName)
		{	
			long id = 0;
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.open();
			// Only the feature name is escaped, because it goes into SQL; the diagnosis name is
			// compared in Java, case-sensitively, and the first match wins.
			Cursor c =  dbHelper.query("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL = '"+featureName.replace("'", "''")+"'",null) ;
			
			if(c.getCount()>0){
			c.moveToFirst();
				do
				{
					if(c.getString(c.getColumnIndex("DD_NAME")).equals(diagnosisName))
					{
						// The _id text is parsed as an Integer, so an id beyond int range throws
						// NumberFormatException.
						id = Integer.valueOf(c.getString(c.getColumnIndex("_id")).toString()).intValue();
	 					break;
					}
				}while(c.moveToNext());
			}   
			c.close();
			dbHelper.close();
			
			return id;
		}

		final void addFeatureRecord(String value) {
			ClinicalFeatureStore history = new ClinicalFeatureStore(this);
			// Hands the value to ClinicalFeatureStore.addDisease through a new store instance on
			// each call.
			history.addDisease(value);
		}
	 
		/**
		 * Deletes rows rather than updating them. The value is passed to deleteRows as its
		 * condition text, in the form used elsewhere such as "_id =5", and the helper is opened
		 * and closed around that one call.
		 */
		final boolean updateRecord(String tableName,String value) {
			boolean result = false;
				DatabaseHelper myDbHelper = new DatabaseHelper(this);
				myDbHelper.open();
				result = myDbHelper.deleteRows(tableName,value);
				myDbHelper.close();
			return result;
		}


		/**
		 * True only when a selected diagnosis has exactly this title; case matters.
		 */
		final boolean containsEntry(String title) {
			int total = SharedData.selectedDiagnoses.size();
			int i = 0;
			boolean found = false;
			while(i<total){
				if(SharedData.selectedDiagnoses.get(i).name.equals(title)){
					found = true;
			        break;
				}
				i++;
			}
			return found;
		}
	
	    /**
	     * Removes only the first entry whose name matches exactly; the break keeps the stale total
	     * from indexing past the shrunk list.
	     */
	    final void removeEntry(String title) {
			int total = SharedData.selectedDiagnoses.size();
			int i = 0;
			while(i<total){
				if(SharedData.selectedDiagnoses.get(i).name.equals(title)){
					SharedData.selectedDiagnoses.remove(i);
					SharedData.selectedDiagnoses.trimToSize();
			        break;
				}
				i++;
			}
		}

	    private void loadItems() {
	    	// The extra is read again on each load, so the list always follows the intent that
	    	// started the screen.
	    	items = loadDiagnoses(getIntent().getExtras().getString("clinicalfeature"));
			listView = (ListView) findViewById(android.R.id.list);
			adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, items);
			// Sorting happens before the checks are restored, because restoreCheckedState marks
			// rows by position.
			adapter.sort(null);
			listView.setAdapter(adapter);
			listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			restoreCheckedState();	
		}

		/**
		 * Runs the four compute steps in order; any exception stops the remaining ones and shows a
		 * non-cancelable alert closed through ClinicalFeatureExitListener.
		 */
		void checkDatabase() {
			try {
				ClinicalFeatureStore history = new ClinicalFeatureStore(this);
				history.computeDiagnoses();
				history.computeFeatures();
				history.computeInvestigations();
				history.computeTreatments();

			} catch (Exception e) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(Please focus on your main database.)")
					   .setCancelable(false)
				       .setPositiveButton("OK", new ClinicalFeatureExitListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	    
		

	    // Checks the list items that are already among the selected entries
	    void restoreCheckedState() {
	    	SharedData.selectedDiagnoses.trimToSize();
			int total = SharedData.selectedDiagnoses.size();   	   
			int countValue = listView.getCount();
			// With selected [A, B], row B is unchecked when compared with A, then checked at B and
			// the loop breaks.
			for(int i=0;i<countValue;i++){
				String tempValue = listView.getAdapter().getItem(i).toString();
				for(int j=0;j<total;j++){
					if(SharedData.selectedDiagnoses.get(j).name.equals(tempValue)){
						listView.setItemChecked(i, true);
						break;
					}
					// A row ends checked only if some saved title matches; with no selected
					// diagnoses it is left untouched.
					listView.setItemChecked(i, false);
				}
		    }
		}

		
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The header shows the raw extra; loadItems escapes its own copy for the query.
	        setContentView(R.layout.clinicalfeaturefoundin);
	    	 textView = (TextView)findViewById(R.id.textView2);
	    	 String count = getIntent().getExtras().getString("clinicalfeature");
	    	 textView.setText(count);
	    	 loadItems();
	    	 
	    	 Button bAddNewDD = (Button) findViewById(R.id.bAddNewDD);
	    	 Button bOk = (Button) findViewById(R.id.bOk);
				
	    	 bAddNewDD.setOnClickListener(new AddDiagnosisForFeatureClickListener(ShowDiagnosisForClinicalFeature.this));
	    	 bOk.setOnClickListener(new FinishClickListener(ShowDiagnosisForClinicalFeature.this));
	    }
	    
	   @Override
	   protected void onListItemClick(ListView l, View v, int p, long id) {
		   super.onListItemClick(l, v, p, id);
		    // The labels array and the tapped position go to ListItemActionListener; the position
		    // indexes the sorted adapter.
		    final CharSequence[] items = {"To Diagnosis List", "Do Not Select", "Add Diagnosis/Causes","Add Clinical Feature", "Delet"};
			  AlertDialog.Builder builder = new AlertDialog.Builder(ShowDiagnosisForClinicalFeature.this);
			  builder.setTitle(getListView().getAdapter().getItem(p).toString());
			  builder.setItems(items, new ListItemActionListener(ShowDiagnosisForClinicalFeature.this,items,p));
			  AlertDialog alert = builder.create();
		      alert.setCancelable(false);
			  alert.show();
		      
	   }
	   
@Override
protected void onRestart() {
	super.onRestart();
	loadItems();
	// Uses the header text rather than the extra, so the toast reads e.g. "Fever Found in".
	CharSequence text = textView.getText().toString()+ " Found in";
	Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	
}
	

	
		

}
