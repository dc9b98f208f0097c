/*
 * Shows suggested entries of type Investigation Report so the user can give each one a status.
 * buildSuggestions looks up each name in SharedData.suggestedFeatures through loadReport and keeps
 * rows with a non-empty CF_DESC whose CF_TITLE is a saved investigation. Those rows back a
 * multiple-choice adapter on the clinical-feature layout. Tapping a row offers the same four
 * statuses as the feature screen. Saving goes through ClinicalFeatureStore.addFeature, and status
 * changes and removals edit selectedFeatures.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows suggested entries of type Investigation Report. A report is offered only when its
 * investigation is already saved in selectedInvestigations.
 */
public class SuggestedInvestigationReport extends ListActivity {

	ListView listView;
	ArrayAdapter adapter =null;
	ArrayList items = new ArrayList();
	
	/**
	 * The columns map differently than in the feature screen: type from CF_TITLE, code from
	 * CF_DESC, name from CF_TOTAL and description from CF_TYPE. When several rows match, the last
	 * one wins.
	 */
	private RecordItem loadReport(String data){
		RecordItem selectedItem = new RecordItem(this);
		
		DatabaseHelper database = new DatabaseHelper(this);
		database.open();
		
		String query = "SELECT * FROM CFT_DATABASE_TABLE " +
					   "WHERE CF_TOTAL= '"+data.replace("'", "''") + "'";
		
		Cursor myCursor = database.query(query, null);
		if(myCursor.getCount()>0){
			myCursor.moveToFirst();
			do{
				selectedItem.type		 = myCursor.getString(myCursor.getColumnIndex("CF_TITLE")).toString();
				selectedItem.code 		 = myCursor.getString(myCursor.getColumnIndex("CF_DESC")).toString();
				selectedItem.name		 = myCursor.getString(myCursor.getColumnIndex("CF_TOTAL")).toString();
				selectedItem.description = myCursor.getString(myCursor.getColumnIndex("CF_TYPE")).toString();
			}while(myCursor.moveToNext());
		}
		
		myCursor.close();
		database.close();
		return selectedItem;
	}
	
	/**
	 * Opens a new copy of this screen only while suggestedFeatures is non-empty.
	 */
	final void restartIfPending(){
		// Starts another instance without finishing this one, and only while suggestedFeatures has
		// entries.
		if(SharedData.suggestedFeatures.size()>0){
			Intent intent = new Intent(this, SuggestedInvestigationReport.class);
			startActivity(intent);
		}
	}
	
	private boolean containsInvestigation(String data){
		boolean found = false;
		for(int i=0;i<SharedData.selectedInvestigations.size();i++){
			if(SharedData.selectedInvestigations.get(i).name.equals(data)){
				found = true;
				break;
			}
		}
		return found;
	}
	
	
	
	/**
	 * Reports are stored through addFeature, the same path that clinical features use.
	 */
	final void saveReport(String data, String timeString){
		ClinicalFeatureStore catalog = new ClinicalFeatureStore(this);
		catalog.addFeature(data, timeString);
	}
	
	/**
	 * Changes the status of the first entry with this exact name. Returns false, with nothing
	 * changed, when the name is not saved.
	 */
	final boolean updateStatus(String data, String status){
		boolean found = false;
		for(int i=0;i<SharedData.selectedFeatures.size();i++){
			if(SharedData.selectedFeatures.get(i).name.equals(data)){
				SharedData.selectedFeatures.get(i).status = status;
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Removes only the first match, and the break keeps the loop from running over the shifted
	 * indices.
	 */
	final void removeFeature(String data){
		for(int i=0;i<SharedData.selectedFeatures.size();i++){
			if(SharedData.selectedFeatures.get(i).name.equals(data)){
				SharedData.selectedFeatures.remove(i);
				SharedData.selectedFeatures.trimToSize();
				break;
			}
		}
	}
	
	/**
	 * Empty and does not call super, so the back key does not leave this screen.
	 */
	@Override
	public void onBackPressed(){
		
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the clinical feature screen, which gives the list and the bOk
        // button.
        setContentView(R.layout.suggestedclinicalfeature);
        
        listView = (ListView) findViewById(android.R.id.list);
        setupList();
        final Button bOk = (Button) findViewById(R.id.bOk);
        bOk.setOnClickListener(new ReportCloseListener(this));
    }
        
    private void setupList(){
    	// Fills items before the adapter is built on it.
    	buildSuggestions();
    	adapter = new SuggestedReportAdapter(this, this,
				android.R.layout.simple_list_item_multiple_choice , R.id.CF_TV, items);
		listView.setAdapter((SuggestedReportAdapter) adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		Toast.makeText(getApplicationContext(), "Auto Suggestion For CF", Toast.LENGTH_SHORT).show();
		// finish() lets onCreate go on, so the button listener is still set.
		if(items.size()<1){
			finish();
		}
    }
    
    /**
     * Unlike the feature screen, this method appends to the existing items list without replacing
     * it, so a second call would add each row again.
     */
    void buildSuggestions(){
    	int listSize = SharedData.suggestedFeatures.size();
    	for(int j=0;j<listSize;j++){
    		RecordItem item = loadReport(((ClinicalFeatureItem) SharedData.suggestedFeatures.get(j)).name);
    		// Example: a row with CF_TYPE "Investigation Report", a non-empty CF_DESC and a
    		// CF_TITLE equal to a saved investigation's name is kept. The same row is dropped if
    		// that investigation is not saved.
    		if (item.description.equals("Investigation Report") && !item.code.isEmpty() && 
    				containsInvestigation(item.type)){
    			item.order = ((ClinicalFeatureItem) SharedData.suggestedFeatures.get(j)).order;
    			// The source entry's selectedIndex is stored in the item's total field.
    			item.total  = ((ClinicalFeatureItem) SharedData.suggestedFeatures.get(j)).selectedIndex;
    			items.add(item);
    		}
    	}
    }
    
    /**
     * Only recomputes the four lists; the rows are not re-checked here. Any exception shows a
     * dialog that cannot be cancelled, handled by ReportDialogClickListener.
     */
    void checkDatabase(){
    	try{
			ClinicalFeatureStore catalog = new ClinicalFeatureStore(this);
			catalog.computeDiagnoses();
	    	catalog.computeFeatures();
	    	catalog.computeInvestigations(); 
	    	catalog.computeTreatments();
    	}
    	catch(Exception e){
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature." +
    				"(Please focus on your main database.)")
    				.setCancelable(false)
    				.setPositiveButton("OK", new ReportDialogClickListener(this));
    		AlertDialog alert = builder.create();
    		alert.show();
    	}
    }
    
    @Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The listener maps the index to a status: 0 History, 1 Present, 2 Absent, 3 Do Not
		// Select.
		CharSequence[] items = {"History", "Present", "Absent", "Do Not Select"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(((RecordItem)adapter.getItem(position)).toString());
		builder.setItems(items, new ReportOptionListener(this, items, position));
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}

}
