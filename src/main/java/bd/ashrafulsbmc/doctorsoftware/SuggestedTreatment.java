/*
 * Presents the treatments in SharedData.suggestedTreatments as a multiple-choice list whose ticks
 * mirror SharedData.selectedTreatments. onCreate calls setupList, which copies the names into
 * treatmentNames, binds them to an adapter and calls syncChecks. syncChecks also closes the screen
 * when there are no suggestions. Tapping a row opens a two-option dialog handled by
 * TreatmentOptionListener, which gets the row's position. The other helpers read and change the
 * shared case lists and the treatment tables, opening and closing a DatabaseHelper connection
 * inside each call. hasContraIndication checks a treatment's contra-indications against the
 * features, investigations, diagnoses and treatments already chosen.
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
 * List of the treatments in SharedData.suggestedTreatments, one checkable row each. The Back key
 * does nothing on this screen.
 */
public class SuggestedTreatment extends ListActivity {
	
	/**
	 * Filled only by loadNames. The adapter wraps this list, so rows appear in the order of
	 * suggestedTreatments.
	 */
	ArrayList treatmentNames = new ArrayList();
	ListView listView;
	ArrayAdapter adapter;
	
	/**
	 * Starts another instance of this same screen on top of the current one and shows a short
	 * toast. It does this only when at least one suggestion exists; with none it does nothing.
	 */
	final void showAutoSuggestion(){
		if(SharedData.suggestedTreatments.size()>0){Intent i = new Intent(SuggestedTreatment.this,SuggestedTreatment.class);
			startActivity(i);Toast.makeText(getApplicationContext(), "Auto Suggestion For Treatment",Toast.LENGTH_SHORT ).show();}
		
	}
	/**
	 * Single quotes in input are doubled, so a name containing an apostrophe stays inside the SQL
	 * string literal. te.text ends as the TT_TYPE of the last matching row; with no row, te keeps
	 * its constructor values.
	 */
	final TreatmentEntry loadTreatment(String input)
	{
		TreatmentEntry te= new TreatmentEntry(this);
		DatabaseHelper dbh1= new DatabaseHelper(this);
		dbh1.open();
		Cursor cursor;
		String sql="SELECT * FROM TT_DATABASE_TABLE WHERE TT_NAME= '"+input.replace("'", "''")+"'"; cursor=dbh1.query(sql, null);
		if (cursor.getCount() > 0) 
	        {
	        cursor.moveToFirst();
	        do {	    
	    	cursor.getString(cursor.getColumnIndex("TT_NAME")).toString();
	        
	        te.text=cursor.getString(cursor.getColumnIndex("TT_TYPE")).toString();
	        
	        
	                 }while (cursor.moveToNext());
	        }
	        cursor.close();dbh1.close();
	        return te;
	}
	/**
	 * Any exception from addTreatment is caught and only shown as a short toast, so the caller
	 * carries on without knowing it failed.
	 */
	final void saveEntry(String treatNAme)
	  {
		  try{
			  ClinicalFeatureStore cfs;cfs=new ClinicalFeatureStore(this);
		  cfs.addTreatment(treatNAme);}catch(Exception ex){
			  Toast.makeText(getApplicationContext(), "Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..",Toast.LENGTH_SHORT ).show();
		  }
			
		  
		  }
	/**
	 * Returns true at the first exact, case-sensitive name match in selectedTreatments, and false
	 * for an empty list.
	 */
	final boolean containsTreatment(String x)
	  {
	  int trLEN=SharedData.selectedTreatments.size();
	  boolean ret=false;
	  for(int i=0;i<trLEN;i++)
		  {
		  
		  if(SharedData.selectedTreatments.get(i).name.equals(x))
		 	 {
				 ret=true;
				break;}
				
		  }
	  return ret;}
	  /**
	   * Removes only the first entry with that name. The break is required: after remove the list
	   * is shorter than treatmentLen, so going on could index past the end. The doses chosen for it
	   * go too, so choosing it again starts afresh.
	   */
	  final void removeTreatment(String x)
	  {
			
		  int treatmentLen=SharedData.selectedTreatments.size();
		  
			 
		     for(int i=0;i<treatmentLen;i++)
		     {
		    	if(SharedData.selectedTreatments.get(i).name.equals(x))
		    	{ 
		    		SharedData.selectedTreatments.remove(i);
		    		SharedData.selectedTreatments.trimToSize();
		    	break;
		    	}
		     }
		     // Walks backward so each removal does not shift entries still to be checked. Unlike
		     // the loop above, this removes every dose for the name.
		     for(int i=SharedData.selectedDoses.size()-1;i>=0;i--)
		    	if(SharedData.selectedDoses.get(i).treatmentName.equals(x))
		    		SharedData.selectedDoses.remove(i);
		  
			 }
	  /**
	   * A matching name counts only when its status is not "Absent". For example, a match with
	   * status "Absent" gives false, and a match with any other status gives true.
	   */
	  private boolean hasPresentFeature(String x)
	  {
		  int invLen = SharedData.selectedFeatures.size();
		
		  
		  boolean ret = false;
		
			
				 for (int j = 0; j < invLen; j++) {
					 
				if (SharedData.selectedFeatures.get(j).name.equals(x)) 
					if(!SharedData.selectedFeatures.get(j).status.equals("Absent")){
				 	 {
						 ret=true;
						break;}
						}
				
		   }
		  
		 
		  return ret;
		  
	  }
	  /**
	   * True at the first exact name match among selectedDiagnoses.
	   */
	  private boolean hasSelectedDiagnosis(String x)
	  {
		  int aesLen =SharedData.selectedDiagnoses.size();
		  boolean ret = false;
		
			 
				for(int j=0;j<aesLen;j++)
				{ if(SharedData.selectedDiagnoses.get(j).name.equals(x))
				 	 {
						 ret=true;
						break;}
						}
			
		  return ret;
		  
	  }
	  /**
	   * True at the first exact name match among selectedInvestigations.
	   */
	  private boolean hasSelectedInvestigation(String x){
		  int contralistsize=SharedData.selectedInvestigations.size();
		  boolean ret=false;
		  for(int i=0;i<contralistsize;i++){
			  InvestigationItem iitem= SharedData.selectedInvestigations.get(i);
			  if(iitem.name.equals(x)){ret=true;break;}
			  
		  }
		  return ret;
	  }
	  /**
	   * Same test as containsTreatment. Here it catches a contra-indication that names another
	   * chosen treatment.
	   */
	  private boolean hasSelectedTreatment(String x)
	  {
		  boolean ret=false;
		  int trlen=SharedData.selectedTreatments.size();
		  for(int i=0;i<trlen;i++)
		  {
			  if(SharedData.selectedTreatments.get(i).name.equals(x))
			  {
				  ret=true;
				  break;
			  }
		  }
		  
		  return ret;
		  
	  }
	  
	// True when any contra-indication of the treatment is already present in the case data.
	final boolean hasContraIndication(String treatmentName){
		 // Only rows whose TT_I_C_STATUS is exactly "ContraIndication" are tested; rows with other
		 // statuses are skipped. The cursor and the connection are closed before the early return
		 // as well as at the end.
		 DatabaseHelper dbhTIC= new DatabaseHelper(this);
		 dbhTIC.open();
		 String sql="SELECT * FROM TT_I_C_DATABASE_TABLE  WHERE TT_NAME = '"+treatmentName.replace("'", "''")+"'";
		 Cursor Indications = dbhTIC.query(sql, null);
		if (Indications.getCount() > 0) {
			Indications.moveToFirst();
			do {
				String iname = Indications.getString(Indications.getColumnIndex("TT_I_C_NAME"));
				if(Indications.getString(Indications.getColumnIndex("TT_I_C_STATUS")).equals("ContraIndication"))
			    	 if(hasPresentFeature(iname)||hasSelectedInvestigation(iname)||hasSelectedDiagnosis(iname)||hasSelectedTreatment(iname)){
			    		 Indications.close();dbhTIC.close();
			    		 return true;}
			}while(Indications.moveToNext());
		}
		Indications.close();dbhTIC.close();
		return false;
		 }
	
	/**
	 * Must run after setContentView because it looks up android.R.id.list. listView and adapter
	 * must be set before syncChecks runs.
	 */
	private void setupList() {
		listView=(ListView) findViewById(android.R.id.list);
		loadNames();
		adapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice,treatmentNames);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		syncChecks();
		
	}
	/**
	 * Appends without clearing, so a second call would list each name twice. Each entry is cast to
	 * NamedItem, and an entry of any other type throws ClassCastException.
	 */
	void loadNames() {
		int st = SharedData.suggestedTreatments.size();
		for(int i=0;i<st;i++)
		{
		treatmentNames.add( ((NamedItem) SharedData.suggestedTreatments.get(i)).name);
		}
		
	}
	

	/**
	 * Runs the four computations in a fixed order, and the first exception stops the rest. The
	 * error dialog cannot be dismissed without pressing OK, which is handled by
	 * TreatmentExitListener.
	 */
	void checkDatabase() {
		
		try{ClinicalFeatureStore cfs;
		cfs = new ClinicalFeatureStore(this);
		cfs.computeDiagnoses();cfs.computeFeatures();cfs.computeInvestigations();cfs.computeTreatments();
		}catch(Exception e)
		{AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(" +
				"Please focus on your main database.)").setCancelable(
		false).setPositiveButton("OK", new TreatmentExitListener(
				this));
		AlertDialog alert = builder.create();
		alert.show();
		
		}
		
	}
	/**
	 * Ignoring the key keeps the user here. The screen closes through the OK button's listener or
	 * when syncChecks finds no suggestions.
	 */
	@Override
	public void onBackPressed(){
		
		return;
	}

	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.suggestedtreatment);
	setupList();
	((Button) findViewById(R.id.bOk))
	.setOnClickListener(new SuggestedTreatmentCloseListener(this));
}




@Override
protected void onListItemClick(ListView l, View v, int position, long id) {
	super.onListItemClick(l, v, position, id);
	// The dialog is not cancelable, so one of the two options must be picked. The listener
	// receives the options and the tapped row's position.
	final String[] choice = { "To Treatment List","Do Not Select" };
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(getListView().getAdapter().getItem(position).toString())
			.setItems(choice, new TreatmentOptionListener(this,choice,position));
	AlertDialog alert = builder.create();
	alert.setCancelable(false);
	alert.show();
}


/**
 * For each row, the inner loop checks the row on the first matching selected name and otherwise
 * leaves it unchecked. For example, with selected [B, C] and rows [A, B], A is unchecked twice and
 * B is checked. With no selected treatments, no row is touched.
 */
void syncChecks() {
	SharedData.selectedTreatments.trimToSize();
	int trSize = SharedData.selectedTreatments.size();
	
	for (int i = 0, nTrSize = listView.getCount(); i < nTrSize; i++) {
		String selected = listView.getAdapter().getItem(i).toString();
		for(int j=0;j<trSize;j++){
	        
			if(SharedData.selectedTreatments.get(j).name.equals(selected)){
		listView.setItemChecked(i, true);
		break;}
			
			listView.setItemChecked(i, false);
			
		}
			}
	// Finishes the screen when there are no suggestions, including on the first call from
	// setupList during onCreate.
	if(SharedData.suggestedTreatments.size()<1){SuggestedTreatment.this.finish();}
	adapter.notifyDataSetChanged();
	
}
}
