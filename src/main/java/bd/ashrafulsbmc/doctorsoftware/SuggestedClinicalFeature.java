/*
 * Builds a list of suggested clinical features and lets the user mark each one as History,
 * Present, Absent or Do Not Select. onCreate calls setupList, which runs buildSuggestions: each
 * name in SharedData.suggestedFeatures is looked up in CFT_DATABASE_TABLE through loadFeature and
 * filtered into items, and items then backs a multiple-choice adapter. Tapping a row opens a
 * four-option dialog whose listener gets this activity and the row position. The package-visible
 * helpers read and edit the static SharedData lists, and checkDatabase and restoreSelections rely
 * on the adapter and listView that onCreate has already set up.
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
 * Offers the suggested clinical features for review. Each is marked History, Present, Absent or Do
 * Not Select, and the results go into SharedData.selectedFeatures.
 */
public class SuggestedClinicalFeature extends ListActivity {

	ListView listView;
	/**
	 * Stays null until setupList runs, so checkDatabase or restoreSelections called before
	 * onCreate would fail here.
	 */
	ArrayAdapter<ClinicalFeatureItem> adapter =null;
	/**
	 * buildSuggestions replaces this list with a new one, so the adapter must be built after that
	 * call to see the filtered rows.
	 */
	ArrayList<ClinicalFeatureItem> items = new ArrayList<>();
	
	/**
	 * Runs one query per name and copies four columns into a new item: code from CF_TITLE, details
	 * from CF_DESC, name from CF_TOTAL and type from CF_TYPE. If several rows match, the last
	 * row's values win. If no row matches, the item keeps whatever its constructor set.
	 */
	private ClinicalFeatureItem loadFeature(String data){
		ClinicalFeatureItem selectedItem = new ClinicalFeatureItem(this);
		
		DatabaseHelper database = new DatabaseHelper(this);
		database.open();
		
		// Doubling each single quote keeps the name inside the SQL literal, so child's becomes
		// 'child''s'.
		String query = "SELECT * FROM CFT_DATABASE_TABLE " +
					   "WHERE CF_TOTAL= '"+data.replace("'", "''") + "'";
		
		Cursor myCursor = database.query(query, null);
		// Without this count check, the do-while would read from an empty cursor after moveToFirst
		// fails.
		if(myCursor.getCount()>0){
			myCursor.moveToFirst();
			do{
				selectedItem.code 		 = myCursor.getString(myCursor.getColumnIndex("CF_TITLE")).toString();
				selectedItem.details = myCursor.getString(myCursor.getColumnIndex("CF_DESC")).toString();
				selectedItem.name		 = myCursor.getString(myCursor.getColumnIndex("CF_TOTAL")).toString();
				selectedItem.type		 = myCursor.getString(myCursor.getColumnIndex("CF_TYPE")).toString();
			}while(myCursor.moveToNext());
		}
		
		// The cursor is closed before the database it came from.
		myCursor.close();
		database.close();
		return selectedItem;
	}
	
	/**
	 * Opens a fresh copy of this screen only while suggestedFeatures still has entries.
	 */
	final void restartIfPending(){
		// Starts a new instance but leaves this one running; the current activity is not finished
		// here.
		if(SharedData.suggestedFeatures.size()>0){
			Intent intent = new Intent(this, SuggestedClinicalFeature.class);
			startActivity(intent);
		}
	}
	
	/**
	 * This is an exact, case-sensitive match on name against selectedFeatures.
	 */
	private boolean containsFeature(String data){
		boolean found = false;
		for(int i=0;i<SharedData.selectedFeatures.size();i++){
			if(SharedData.selectedFeatures.get(i).name.equals(data)){
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Returns true only when the feature is saved and its status is exactly "Absent". "Present"
	 * or "History" give false.
	 */
	private boolean isAbsent(String data){
		boolean found = false;
		for(int i=0;i<SharedData.selectedFeatures.size();i++){
			if(SharedData.selectedFeatures.get(i).name.equals(data)
					&& SharedData.selectedFeatures.get(i).status.equals("Absent")){
				found = true;
				break;
			}
		}
		return found;
	}
	
	final void saveFeature(String data, String timeString){
		ClinicalFeatureStore catalog = new ClinicalFeatureStore(this);
		catalog.addFeature(data, timeString);
	}
	
	/**
	 * Only the first entry with an exactly equal name is changed. The return is false when the
	 * name is not saved, and the list is then left untouched.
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
	 * Removes only the first match. The break also stops the loop before the shifted indices after
	 * remove(i) could skip an entry.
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
	 * super is not called, so the back key does nothing and the screen can only be left through
	 * finish().
	 */
	@Override
	public void onBackPressed(){
		
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestedclinicalfeature);
        
        listView = (ListView) findViewById(android.R.id.list);
        // listView must be assigned above before this call, because setupList sets its adapter.
        setupList();
        final Button bOk = (Button) findViewById(R.id.bOk);
        bOk.setOnClickListener(new FeatureOkListener(this));
    }
        
    private void setupList(){
    	// Must run before the adapter is created, since it swaps in a new items list.
    	buildSuggestions();
    	adapter = new SuggestedFeatureAdapter(this, this,
				android.R.layout.simple_list_item_multiple_choice , R.id.CF_TV, items);
		listView.setAdapter((SuggestedFeatureAdapter) adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		Toast.makeText(getApplicationContext(), "Auto Suggestion For CF", Toast.LENGTH_SHORT).show();
		// finish() does not stop onCreate, so the OK button listener is still registered on an
		// empty screen.
		if(items.size()<1){
			finish();
		}
    }
    
    void buildSuggestions(){
    	int listSize = SharedData.suggestedFeatures.size();
    	items = new ArrayList();
    	for(int j=0;j<listSize;j++){
    		ClinicalFeatureItem item = loadFeature(((ClinicalFeatureItem) SharedData.suggestedFeatures.get(j)).name);
    		// Report-type rows are always dropped. Any other row is kept when CF_DESC is empty. A
    		// row with a non-empty CF_DESC is kept only when its CF_TITLE is saved in
    		// selectedFeatures and no saved entry for it has the status Absent.
    		if (!item.type.equals("Investigation Report")
    				&& (item.details.isEmpty() || (containsFeature(item.code) && !isAbsent(item.code)))){
    			// order and selectedIndex are carried over from the source suggestedFeatures
    			// entry.
    			item.order = ((ClinicalFeatureItem) SharedData.suggestedFeatures.get(j)).order;
    			item.selectedIndex=((ClinicalFeatureItem) SharedData.suggestedFeatures.get(j)).selectedIndex;
    			items.add(item);
    		}
    	}
    }
    
    /**
     * Recomputes diagnoses, features, investigations and treatments in that order, then re-checks
     * the rows. An exception from any of these steps shows a dialog that cannot be cancelled, and
     * its OK button is handled by SuggestedFeatureDialogListener.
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
    				.setPositiveButton("OK", new SuggestedFeatureDialogListener(this));
    		AlertDialog alert = builder.create();
    		alert.show();
    	}
    }
    
    void restoreSelections(){
    	boolean found;
    	// trimToSize only shrinks the capacity; the size and contents stay the same.
    	SharedData.selectedFeatures.trimToSize();
    	int savedSize = SharedData.selectedFeatures.size();
    	// The loop runs over the adapter's rows, which leave out the investigation reports of
    	// suggestedFeatures.
    	int size = adapter.getCount();
    	for(int i=0;i<size;i++){
    		found = false;
    		String fileName = ((ClinicalFeatureItem)adapter.getItem(i)).name.toString();
    		for(int j=0;j<savedSize;j++){
    			if(SharedData.selectedFeatures.get(j).name.equals(fileName)){
	    			found = true;
	    			break;
	    		}
    		}
    		if(found){
    			// The ListView check mark and the item's own checked flag are set together, so
    			// both say the same thing.
    			listView.setItemChecked(i, true);
    			((ClinicalFeatureItem)adapter.getItem(i)).checked = true;
    		}
    		// nothing is unchecked while no feature is saved
    		else if(savedSize>0){
    			listView.setItemChecked(i, false);
    			((ClinicalFeatureItem)adapter.getItem(i)).checked = false;
    		}
    	}
    	// Even when this finishes, the notify below still runs.
    	if(SharedData.suggestedFeatures.size()<1){
    		finish();
    	}
    	// Redraws the rows so the adapter shows the flags changed above.
    	adapter.notifyDataSetChanged();
    }
    
    @Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The listener gets this array and the position, so the chosen index maps to a status: 0
		// History, 1 Present, 2 Absent, 3 Do Not Select.
		CharSequence[] items = {"History", "Present", "Absent", "Do Not Select"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(((ClinicalFeatureItem)adapter.getItem(position)).toString());
		builder.setItems(items, new SuggestedFeatureOptionListener(this, items, position));
		AlertDialog alert = builder.create();
		// Not cancelable, so the dialog can only be closed by picking one of the four options.
		alert.setCancelable(false);
		alert.show();
	}

}
