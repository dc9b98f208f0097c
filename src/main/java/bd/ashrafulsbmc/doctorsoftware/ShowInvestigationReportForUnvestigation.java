/*
 * For the investigation in the "investigationname" extra, lists the distinct non-blank CF_DESC
 * values of CFT_DATABASE_TABLE rows whose CF_TITLE equals that name, as an unsorted
 * multiple-choice list. Each row stands for the selection entry "name( description )" in
 * SharedData.selectedFeatures. Because onResume always follows onCreate, the list is built and its
 * checks restored twice at start, and the toast also shows on first display. Taps build that
 * composite title and open an option dialog handled by InvestigationReportClickListener.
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
 * Lists the stored descriptions for the investigation in the "investigationname" extra; a row is
 * checked when "name( description )" is in SharedData.selectedFeatures.
 */
public class ShowInvestigationReportForUnvestigation extends ListActivity {
    
	
	  ListView listView;
	   
	    /**
	     * Left null until the first reloadList, which replaces it with a new list each time.
	     */
	    ArrayList items;
	    ArrayAdapter adapter;
	    String investigationName;
	    TextView titleView;

		/**
		 * Skips descriptions that are empty or only whitespace and keeps the first occurrence of
		 * each one, in query order.
		 */
		private ArrayList loadDescriptions(String titles)
		{
			titles=titles.replace("'", "''");
			ArrayList values = new ArrayList();
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.open();
			Cursor c =  dbHelper.query("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TITLE = '"+titles+"'",null) ;
			
			values.clear();
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do
				{
					String temp = c.getString(c.getColumnIndex("CF_DESC"));
					// Blank descriptions never reach the list, so every row has text to put inside
					// the title's parentheses.
					if(temp.trim().length()>0)
					{
						if(!values.contains(temp))
							values.add(temp);
					}
				}while(c.moveToNext());
			}
			c.close();
			dbHelper.close();
			
			return values;
		}
	    
		// Deletes every row whose column matches the title; returns the last deleted row id
		final long updateRowId(String titles,String tableName,String coulumName)
		{	
			long id = 0;
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			dbHelper.open();
			// Escaping applies only to the query text; the table and column names are inserted as
			// given.
			titles=titles.replace("'", "''");
			Cursor c =  dbHelper.query("SELECT * FROM "+tableName+" WHERE "+coulumName+" = '"+titles+"'",null) ;
			// Restores the raw title so the Java equals compares it with the unescaped column
			// value, e.g. "O''Brien" back to "O'Brien".
			titles=titles.replace("''","'");
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do
				{
					if(c.getString(c.getColumnIndex(coulumName)).equals(titles))
					{
						id = Integer.valueOf(c.getString(c.getColumnIndex("_id")).toString()).intValue();
						// Each matching row is deleted by its own _id; the returned id is the last
						// one deleted, or 0 when none matched.
						dbHelper.deleteRows(tableName,"_id ="+id);
					}
				}while(c.moveToNext());
			}   
			c.close();
			dbHelper.close();
			
			return id;
		}
	 
		final void openSuggestions() {
			// Unlike the diagnosis screen, capacity is not trimmed here; the suggestion screen
			// opens only when the shared list is non-empty.
			if(SharedData.suggestedFeatures.size()>0)
			{
				Intent i = new Intent(getApplicationContext(),SuggestedInvestigationReport.class);
				startActivity(i);
				 CharSequence text = "Auto Suggestion For Investigation";
				 Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	        }
		}
	
		final void addEntry(String title, String totalValues) {
			ClinicalFeatureStore history = new ClinicalFeatureStore(this);
			history.addFeature(title, totalValues);
		}

		// Returns the list's spelling of the value when it matches ignoring case
		final String findMatchingItem(String object, ArrayList items) {
			int total = items.size();
			String value = object;
			for(int i=0;i<total;i++){
				// A case-insensitive match returns the list's spelling, e.g. "low hb" against
				// ["Low Hb"] gives "Low Hb". No match returns the input unchanged. Elements must
				// be Strings or the cast throws ClassCastException.
				if(((String) items.get(i)).toUpperCase().equals(value.toUpperCase())){
					value = items.get(i).toString();
					break;
				}
		    }
			return value;
		}
		
	    
		/**
		 * Marks only the first entry whose name matches exactly as checked with the new status; it
		 * returns false without adding anything when there is no such entry.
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
	     * Drops only the first exact match; any duplicates stay.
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
	    	// Needs investigationName and listView assigned in onCreate first. No sort is applied,
	    	// so row positions follow the query order that restoreCheckedState relies on.
	    	items = loadDescriptions(investigationName);
			adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, items);	
			listView.setAdapter(adapter);
			listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		}

		/**
		 * Any exception among the four compute steps skips the rest and shows a non-cancelable
		 * alert handled by InvestigationReportResetClickListener.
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
				       .setPositiveButton("OK", new InvestigationReportResetClickListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
		}


	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.selectinvestigationreport);
	    	 // Throws NullPointerException when the extra is missing, because toString is called
	    	 // on the returned value.
	    	 investigationName = getIntent().getExtras().getString("investigationname").toString();
	    	 // Assigned before reloadList, which sets the adapter on this view.
	    	 listView = (ListView) findViewById(android.R.id.list);
	    	 Button ok = (Button) findViewById(R.id.bOKInvReport);
	    	 Button addNew = (Button) findViewById(R.id.bAddNewCF);
	    	 titleView = (TextView)findViewById(R.id.textView1);
	    	 titleView.setText(investigationName);
	    	 
	    	 reloadList();
	    	 restoreCheckedState(investigationName);
	    	 ok.setOnClickListener(new InvestigationReportCloseListener(ShowInvestigationReportForUnvestigation.this));  	 
	    	 addNew.setOnClickListener(new InvestigationAddClickListener(ShowInvestigationReportForUnvestigation.this));
	    }
	    
	   @Override
	   protected void onListItemClick(ListView l, View v, int position, long id) {
		   String temp = investigationName;
		   String matchedDiagnosis = findMatchingItem(getListView().getItemAtPosition(position).toString(), SharedData.featureNames);
		   // Always true for a loaded row: blanks are dropped at load, and findMatchingItem
		   // returns its input when nothing matches.
		   if(matchedDiagnosis.trim().length()>0){
			    // Builds the title as "name( description )", e.g. CBC and Low Hb give "CBC( Low Hb
			    // )"; a case-insensitive match in SharedData.featureNames supplies the spelling.
			    temp = temp +"( " + matchedDiagnosis +" )";
		   }
			
		   String name = temp.trim();
		   super.onListItemClick(l, v, position, id);
		   final	CharSequence[] items = {"History", "Present", "Absent", "Do Not Select", "Add Diagnosis/Causes", "Delet"};
		  	AlertDialog.Builder builder = new AlertDialog.Builder(ShowInvestigationReportForUnvestigation.this);
		  	builder.setTitle(name);
			// Only the position and labels reach the listener; the composite title is used just
			// for the dialog heading.
			builder.setItems(items, new InvestigationReportClickListener(ShowInvestigationReportForUnvestigation.this,position,items));
		 	AlertDialog alert = builder.create();
			alert.setCancelable(false);
					alert.show();

		 
		 		
	   }
	   

@Override
protected void onRestart() {
	super.onRestart();
}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding the adapter clears the old checks, so restoreCheckedState must run after it.
		reloadList();
		restoreCheckedState(investigationName);
		CharSequence text = "Selected Investigation Report";
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}



	

    // Checks the items whose "name( description )" form is already selected
    void restoreCheckedState(String selectedItem) {
    	SharedData.selectedFeatures.trimToSize();
    	int total = SharedData.selectedFeatures.size();
    	int countValue = adapter.getCount(); 	   
		for(int i=0;i<countValue;i++){
		// Builds the same "name( description )" form used for the selected entries, trimming the
		// description but not the investigation name. For example, "CBC" and "Low Hb" give "CBC(
		// Low Hb )".
		String tempValue = selectedItem+"( "+adapter.getItem(i).toString().trim() + " )";
			for(int j=0;j<total;j++){
				// Checks are only ever added here, never cleared, so a row stays unchecked unless
				// its composite title is selected.
				if(!SharedData.selectedFeatures.get(j).name.equals(tempValue))
					continue;
				else if(listView.isItemChecked(i))
						break;					
				else
					listView.setItemChecked(i, true);
					// Reached only after a match, since non-matching entries continue first; the
					// search stops at the first matching entry.
					break;
			}
	    }
	}


}
