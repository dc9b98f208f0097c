/*
 * Shows the shared SharedData.suggestedDiagnoses list directly in a multiple-choice list. onCreate
 * builds the adapter and then calls restoreSelections, which checks every row whose name is
 * already in selectedDiagnoses. Tapping a row offers To Diagnosis List or Do Not Select. The
 * helpers save through ClinicalFeatureStore.addDisease, and they test or remove entries in
 * selectedDiagnoses by exact name.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows SharedData.suggestedDiagnoses as candidate diagnoses. Chosen ones are kept in
 * SharedData.selectedDiagnoses, matched by title.
 */
public class SuggestedDiagnosis extends ListActivity {

	ListView listView;
	ArrayAdapter adapter;
	ArrayList items = new ArrayList();
	
	/**
	 * Storage is handed to ClinicalFeatureStore.addDisease; this method does not add to
	 * selectedDiagnoses itself.
	 */
	final void saveDiagnosis(String data){
		ClinicalFeatureStore catalog = new ClinicalFeatureStore(this);
		catalog.addDisease(data);
	}
	
	final boolean containsDiagnosis(String data){
		boolean found = false;
		for(int i=0;i<SharedData.selectedDiagnoses.size();i++){
			if(SharedData.selectedDiagnoses.get(i).name.equals(data)){
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Removes only the first entry with this exact name, then stops before the shifted indices
	 * matter.
	 */
	final void removeDiagnosis(String data){
		for(int i=0;i<SharedData.selectedDiagnoses.size();i++){
			if(SharedData.selectedDiagnoses.get(i).name.equals(data)){
				SharedData.selectedDiagnoses.remove(i);
				SharedData.selectedDiagnoses.trimToSize();
				break;
			}
		}
	}
	
	private void setupList(){
    	listView = (ListView) findViewById(android.R.id.list);
		// The adapter is given the shared suggestedDiagnoses list itself, not a copy built here.
		adapter = new SuggestedDiagnosisAdapter(this, this,
				android.R.layout.simple_list_item_multiple_choice , R.id.CF_TV, SharedData.suggestedDiagnoses);
		listView.setAdapter((SuggestedDiagnosisAdapter) adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// finish() does not end onCreate, so restoreSelections still runs, with a size of zero.
		if(SharedData.suggestedDiagnoses.size()<1){
			finish();
		}
    }
    
    /**
     * Recomputes the four derived lists and then re-checks the rows. Any exception on that path
     * shows a dialog that cannot be cancelled, whose OK button goes to
     * ResetAndFinishClickListener.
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
    		builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data " +
    				"in Clinical Feature.(Please focus on your main database.)")
    				.setCancelable(false)
    				.setPositiveButton("OK", new ResetAndFinishClickListener(this));
    		AlertDialog alert = builder.create();
    		alert.show();
    		
    	}
    }
    
    /**
     * Example: with selectedDiagnoses holding {"A"} and suggestions ["A","B"], row A is checked
     * and row B is unchecked. With nothing saved, both rows keep their current state.
     */
    void restoreSelections(){
    	boolean found;
    	SharedData.selectedDiagnoses.trimToSize();
    	int savedSize = SharedData.selectedDiagnoses.size();
    	int size = SharedData.suggestedDiagnoses.size();
    	// The adapter is indexed by the same positions as suggestedDiagnoses, which it was built
    	// from.
    	for(int i=0;i<size;i++){
    		found = false;
    		String fileName = ((DiagnosisEntry)adapter.getItem(i)).name.toString();
    		for(int j=0;j<savedSize;j++){
    			if(SharedData.selectedDiagnoses.get(j).name.equals(fileName)){
	    			found = true;
	    			break;
	    		}
    		}
    		// A title already in selectedDiagnoses is checked both in the ListView and on the item
    		// itself.
    		if(found){
    			listView.setItemChecked(i, true);
    			((DiagnosisEntry)adapter.getItem(i)).selected = true;
    		}
    		// nothing is unchecked while no diagnosis is saved
    		else if(savedSize>0){
    			listView.setItemChecked(i, false);
    			((DiagnosisEntry)adapter.getItem(i)).selected = false;
    		}
    	}
    	if(SharedData.suggestedDiagnoses.size()<1){
    		finish();
    	}
    	adapter.notifyDataSetChanged();
    }
	
	/**
	 * The back key is ignored because super is not called.
	 */
	@Override
	public void onBackPressed(){
		
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggesteddiagnosis);
        // setupList must come first, because restoreSelections reads adapter and listView.
        setupList();
        restoreSelections();
        
        final Button bOk = (Button) findViewById(R.id.bOk);
        bOk.setOnClickListener(new SuggestedDiagnosisCloseListener(this));
    }
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The choice index passed to the listener is 0 for To Diagnosis List and 1 for Do Not
		// Select.
		CharSequence[] items = {"To Diagnosis List", "Do Not Select"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(((DiagnosisEntry)adapter.getItem(position)).name.toString());
		builder.setItems(items, new DiagnosisListItemClickListener(this, items, position));
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}

}
