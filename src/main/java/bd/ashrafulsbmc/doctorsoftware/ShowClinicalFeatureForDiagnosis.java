/*
 * Shows the distinct clinical features that CF_DD_DATABASE_TABLE links to one disease as a sorted
 * multiple-choice list. The rows are pre-checked to mirror SharedData.selectedFeatures. onCreate
 * and onRestart both go through reloadList, which queries the rows, rebuilds the adapter and only
 * then calls restoreCheckedState, so the checks follow the shared list rather than any earlier
 * screen state. Tapping a row opens a non-cancelable option dialog handled by
 * DiagnosisOptionListener. The package-visible final helpers edit SharedData.selectedFeatures or
 * the database, so those listeners can reach them.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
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
 * Lists the clinical features recorded for the disease in the "diseasename" extra; a row is
 * checked when its name is in SharedData.selectedFeatures.
 */
public class ShowClinicalFeatureForDiagnosis extends ListActivity {
	
	    ListView listView;
	    TextView textView;
	    /**
	     * Replaced by a fresh list on every reloadList, so holding a reference to it across a
	     * reload sees stale rows.
	     */
	    ArrayList items = new ArrayList();
	    ArrayAdapter adapter;
	    /**
	     * Set once in onCreate from the "diseasename" extra; reloadList depends on it being
	     * assigned first.
	     */
	    String diseaseName;
	    /**
	     * Doubles each single quote so a name like "Crohn's" becomes "Crohn''s" and stays inside
	     * the SQL literal. It then collects each distinct CF_TOTAL value in first-seen order and
	     * returns an empty list when nothing matches.
	     */
	    private ArrayList loadClinicalFeatures(String names)
		{
			ArrayList values = new ArrayList();
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.open();
			names=names.replace("'", "''");
			Cursor c =  dbHelper.query("SELECT CF_TOTAL FROM CF_DD_DATABASE_TABLE WHERE DD_NAME = '"+names+"'",null) ;
			
			values.clear();
			// The guard keeps the do-while from reading a row out of an empty cursor.
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do
				{
					String temp = c.getString(c.getColumnIndex("CF_TOTAL"));
					// Duplicates are dropped with a linear contains, so n rows cost about n²
					// comparisons.
					if(!values.contains(temp))
						values.add(temp);
				}while(c.moveToNext());
			}
			c.close();
			dbHelper.close();
			
			return values;
		} 
	    
		// Deletes every row of the disease whose column matches the title; returns the last deleted row id
		final long updateRowId(String titles,String tableName,String coulumName, String disName)
		{	
			long id = 0;
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.open();
			titles=titles.replace("'", "''");
			Cursor c =  dbHelper.query("SELECT * FROM "+tableName+" WHERE "+coulumName+" = '"+titles+"' AND DD_NAME = '"+disName.replace("'", "''")+"'",null) ;
			// Undoes the escaping so the Java equals compares against the raw column text, e.g.
			// "Crohn''s" back to "Crohn's". The id stays 0 when no row matched.
			titles=titles.replace("''","'");
			
			if(c.getCount()>0){
			c.moveToFirst();
				do
				{
					if(c.getString(c.getColumnIndex(coulumName)).equals(titles))
					{
						// The _id is read as text and parsed as an Integer, so a value beyond int
						// range throws NumberFormatException.
						id = Integer.valueOf(c.getString(c.getColumnIndex("_id")).toString()).intValue();
						dbHelper.deleteRows(tableName,"_id ="+id);
					}
				}while(c.moveToNext());
			}   
			c.close();
			dbHelper.close();
			
			return id;
		}
	 
		final void openSuggestions() {
			// trimToSize only shrinks the backing capacity; the size tested below is unchanged.
			SharedData.suggestedFeatures.trimToSize();
			// Suggestions open only when SharedData.suggestedFeatures has entries.
			if(SharedData.suggestedFeatures.size()>0)
			{
				Intent i = new Intent(ShowClinicalFeatureForDiagnosis.this,SuggestedClinicalFeature.class);
				startActivity(i);
				 CharSequence text = "Auto Suggestion For CF";
				 Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	        }
		}
	
		final void addEntry(String title, String totalValues) {
			ClinicalFeatureStore history = new ClinicalFeatureStore(this);
			history.addFeature(title, totalValues);
		}

		
	    
		/**
		 * Updates only the first entry whose name matches exactly, setting its status and checked
		 * flag. It returns false and adds nothing when the name is absent.
		 */
		final boolean updateSelectedEntry(String name, String details) {
			int total = SharedData.selectedFeatures.size();
			int i = 0;
			boolean found = false;
			while(i<total){
				if(SharedData.selectedFeatures.get(i).name.equals(name)){
					SharedData.selectedFeatures.get(i).status = details;
					SharedData.selectedFeatures.get(i).checked = true;
					found = true;
			        break;
				}
				i++;
			}
			return found;
		}

	
		

	
	    /**
	     * Removes only the first exact match; breaking right after the removal also keeps the
	     * stale total from indexing past the shrunk list.
	     */
	    final void removeEntry(String name) {
			int total = SharedData.selectedFeatures.size();
			int i = 0;
			while(i<total){
				if(SharedData.selectedFeatures.get(i).name.equals(name)){
					SharedData.selectedFeatures.remove(i);
					SharedData.selectedFeatures.trimToSize();
			        break;
				}
				i++;
			}
		}

		
	  
	    final void reloadList() {
	    	items = loadClinicalFeatures(diseaseName);
			listView = (ListView) findViewById(android.R.id.list);
			// sort(null) orders by String natural order, which is case-sensitive, so "Zebra" sorts
			// before "apple". Sorting must happen before the checks are applied, because the
			// checks are set by position.
			adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, items);
			
			adapter.sort(null);
			listView.setAdapter(adapter);
			listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			restoreCheckedState();
		}

		/**
		 * Runs the four compute steps in order; an exception in any of them skips the rest and
		 * shows a non-cancelable alert whose OK is handled by ShowFeatureDismissListener.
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
				       .setPositiveButton("OK", new ShowFeatureDismissListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
		}

	   // Checks the list items that are already among the selected entries
	   void restoreCheckedState() {
			SharedData.selectedFeatures.trimToSize();
			int total = SharedData.selectedFeatures.size();   	   
			int countValue = listView.getCount();
			// Each non-matching selected entry unchecks the row before the next entry is compared.
			// With selected [A, B], row B is unchecked at A, then checked at B. An empty selection
			// leaves every row as it was.
			for(int i=0;i<countValue;i++){
				String tempValue = listView.getAdapter().getItem(i).toString();
				for(int j=0;j<total;j++){
					if(SharedData.selectedFeatures.get(j).name.equals(tempValue)){
						listView.setItemChecked(i, true);
						break;
					}
					listView.setItemChecked(i, false);
				}
		     }
			
		}

		
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.addnewfeaturefordiagnosis);
	    	
	    	// getExtras() is null when the intent carries no extras, so this screen must be
	    	// started with "diseasename" set.
	    	diseaseName = getIntent().getExtras().getString("diseasename");
	    	textView = (TextView)findViewById(R.id.textView2);
	    	textView.setText(diseaseName);
	    	reloadList();
	    	
	    	
			Button Ok = (Button) findViewById(R.id.bOKDD);
			Ok.setOnClickListener(new ShowDiagnosisFinishListener(ShowClinicalFeatureForDiagnosis.this));
			Button bAddNewDD = (Button) findViewById(R.id.bAddNewDD);
			bAddNewDD.setOnClickListener(new ShowDiagnosisClickListener(ShowClinicalFeatureForDiagnosis.this));
	   }
	    
	   @Override
	   protected void onListItemClick(ListView l, View vi, int position, long id) {
		   super.onListItemClick(l, vi, position, id);
		  // The labels array and the tapped position go to DiagnosisOptionListener; the position
		  // indexes the sorted adapter.
		  final	CharSequence[] items = {"History", "Present", "Absent", "Do Not Select", "Add Diagnosis/Causes", "Add Clinical Feature", "Delet"};
		  AlertDialog.Builder builder = new AlertDialog.Builder(ShowClinicalFeatureForDiagnosis.this);
		  builder.setTitle(getListView().getAdapter().getItem(position).toString());
		  builder.setItems(items, new DiagnosisOptionListener(ShowClinicalFeatureForDiagnosis.this,items,position));
		  AlertDialog alert = builder.create();
	      alert.setCancelable(false);
		  alert.show();		
	   }
	   

@Override
protected void onRestart() {
	super.onRestart();
	// Rebuilds the rows and their checks from the database and SharedData each time the activity
	// returns.
	reloadList();
}

	
		

}
