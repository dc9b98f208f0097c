/*
 * Shows SharedData.suggestedInvestigations as a multiple-choice list and pre-checks the tests
 * already saved in selectedInvestigations. Tapping a test offers To Do List or Do Not Select.
 * hasContraIndication reads INV_I_C_DATABASE_TABLE for the test and compares each ContraIndication
 * row against four shared selection lists: features, investigations, diagnoses and treatments.
 * Saving goes through ClinicalFeatureStore.addInvestigation, and removal edits
 * selectedInvestigations directly.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows SharedData.suggestedInvestigations. Chosen tests are kept in
 * SharedData.selectedInvestigations, matched by name.
 */
public class SuggestedInvestigation extends ListActivity {

	ListView listView;
	ArrayAdapter adapter;
	ArrayList samples = new ArrayList();
	
	final void saveInvestigation(String test){
		ClinicalFeatureStore catalog = new ClinicalFeatureStore(this);
		catalog.addInvestigation(test);
	}
	
	/**
	 * Opens its own database connection for each call. It returns false when the test has no rows,
	 * or when none of its rows with status ContraIndication names a saved item; rows with any
	 * other status are skipped.
	 */
	final boolean hasContraIndication(String test){
		String query;
		boolean contraIndication = false;
		
		DatabaseHelper database = new DatabaseHelper(this);
		database.open();
		
		query = "SELECT * FROM INV_I_C_DATABASE_TABLE " +
				" WHERE INV_NAME = '"+test.replace("'", "''") + "'";
		Cursor myCursor = database.query(query, null);
		// Needed because the do-while below reads the first row before it checks moveToNext.
		if(myCursor.getCount()>0){
			myCursor.moveToFirst();
			do{
				String investigation 
				= myCursor.getString(myCursor.getColumnIndex("INV_I_C_NAME"));
				String status 
				= myCursor.getString(myCursor.getColumnIndex("INV_I_C_STATUS"));
				if(status.equals("ContraIndication")){
					// A row counts when its INV_I_C_NAME is a saved finding other than Absent, a
					// saved investigation, a saved diagnosis or a saved treatment. For example, a
					// finding saved as "Present" blocks the test, but the same finding saved as
					// "Absent" does not.
					if(hasSelectedFinding(investigation) || isInInvestigations(investigation) || 
							isInDiagnoses(investigation) || isInTreatments(investigation)){
						contraIndication = true;
						break;
					}
				}
				
			}while(myCursor.moveToNext());
		}
		
		// The cursor is closed and the connection released after the first match as well, because
		// break only leaves the loop.
		myCursor.close();
		database.close();
		return contraIndication;
	}
	
	final boolean containsInvestigation(String test){
		boolean found = false;
		for(int i=0;i<SharedData.selectedInvestigations.size();i++){
			if(SharedData.selectedInvestigations.get(i).name.equals(test)){
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Only the first entry with this exact name is removed.
	 */
	final void removeInvestigation(String test){
		for(int i=0;i<SharedData.selectedInvestigations.size();i++){
			if(SharedData.selectedInvestigations.get(i).name.equals(test)){
				SharedData.selectedInvestigations.remove(i);
				SharedData.selectedInvestigations.trimToSize();
				break;
			}
		}
	}
	
	/**
	 * Counts a finding as selected for any saved status except exactly "Absent", so "History"
	 * also counts.
	 */
	private boolean hasSelectedFinding(String test){
		boolean selected = false;
		for(int i=0;i<SharedData.selectedFeatures.size();i++){
			if(SharedData.selectedFeatures.get(i).name.equals(test)
					&& !SharedData.selectedFeatures.get(i).status.equals("Absent")){
				selected = true;
				break;
			}
		}
		return selected;
	}
	
	/**
	 * Exact, case-sensitive comparison against the saved diagnosis names.
	 */
	private boolean isInDiagnoses(String test){
		boolean found = false;
		for(int i=0;i<SharedData.selectedDiagnoses.size();i++){
			if(SharedData.selectedDiagnoses.get(i).name.equals(test)){
				found = true;
				break;
			}
		}
		return found;
	}
	
	private boolean isInInvestigations(String test){
		boolean found = false;
		for(int i=0;i<SharedData.selectedInvestigations.size();i++){
			if(SharedData.selectedInvestigations.get(i).name.equals(test)){
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Exact, case-sensitive comparison against the saved treatment names.
	 */
	private boolean isInTreatments(String test){
		boolean found = false;
		for(int i=0;i<SharedData.selectedTreatments.size();i++){
			if(SharedData.selectedTreatments.get(i).name.equals(test)){
				found = true;
				break;
			}
		}
		return found;
	}
	
	private void setupList(){
    	listView = (ListView) findViewById(android.R.id.list);
		// The adapter wraps the shared suggestedInvestigations list, so row i is entry i of that
		// list, which restoreSelections relies on.
		adapter = new SuggestedInvestigationAdapter(this, this,
				android.R.layout.simple_list_item_multiple_choice , R.id.CF_TV, SharedData.suggestedInvestigations);
		listView.setAdapter((SuggestedInvestigationAdapter) adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// onCreate keeps going after this, so restoreSelections still runs on an empty list.
		if(SharedData.suggestedInvestigations.size()<1){
			finish();
		}
    }
    
    /**
     * Recomputes the four lists and then re-checks the rows. Any exception shows a dialog that
     * cannot be cancelled, and its OK button is handled by SuggestedInvestigationCloseListener.
     */
    void checkDatabase(){
    	try{
			ClinicalFeatureStore catalog = new ClinicalFeatureStore(this);
			catalog.computeDiagnoses();
	    	catalog.computeFeatures();
	    	catalog.computeInvestigations(); 
	    	catalog.computeTreatments();
			restoreSelections();
    	}
    	catch(Exception e){
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature." +
    				"(Please focus on your main database.)")
    				.setCancelable(false)
    				.setPositiveButton("OK", new SuggestedInvestigationCloseListener(this));
    		AlertDialog alert = builder.create();
    		alert.show();
    		
    	}
    }
    
    /**
     * Rows whose names are saved are checked. The others are unchecked only when at least one
     * investigation is saved.
     */
    void restoreSelections(){
    	boolean found;
    	SharedData.selectedInvestigations.trimToSize();
    	int savedSize = SharedData.selectedInvestigations.size();
    	int size = SharedData.suggestedInvestigations.size();
    	for(int i=0;i<size;i++){
    		found = false;
    		String fileName = ((InvestigationItem)adapter.getItem(i)).name.toString();
    		for(int j=0;j<savedSize;j++){
    			if(SharedData.selectedInvestigations.get(j).name.equals(fileName)){
	    			found = true;
	    			break;
	    		}
    		}
    		if(found){
    			listView.setItemChecked(i, true);
    			((InvestigationItem)adapter.getItem(i)).selected = true;
    		}
    		// nothing is unchecked while no investigation is saved
    		else if(savedSize>0){
    			listView.setItemChecked(i, false);
    			((InvestigationItem)adapter.getItem(i)).selected = false;
    		}
    	}
    	if(SharedData.suggestedInvestigations.size()<1){
    		finish();
    	}
    	adapter.notifyDataSetChanged();
    }
	
	@Override
	public void onBackPressed(){
		
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestedinvestigation);
        // restoreSelections needs the adapter and listView that setupList assigns.
        setupList();
        restoreSelections();
        
        final Button bOk = (Button) findViewById(R.id.bOk);
        bOk.setOnClickListener(new SuggestedInvestigationFinishListener(this));
    }
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The listener maps index 0 to To Do List and index 1 to Do Not Select.
		CharSequence[] items = {"To Do List", "Do Not Select"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The title is the item's toString(), taken from the ListView's adapter, which setupList
		// set to the same adapter.
		builder.setTitle(getListView().getAdapter().getItem(position).toString());
		builder.setItems(items, new InvestigationCheckOptionListener(this, items, position));
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}

}
