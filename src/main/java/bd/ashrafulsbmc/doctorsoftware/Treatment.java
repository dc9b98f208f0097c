/*
 * Lets the user pick treatments from SharedData.treatmentNames, with syncChecks keeping the ticks
 * in step with SharedData.selectedTreatments. onCreate first sorts the shared list in setupList.
 * setupAutoComplete then swaps in a second adapter that the text field filters, so the list shows
 * only names matching what is typed. Finally showAutoSuggestion opens SuggestedTreatment when
 * suggestions exist. Row taps open a four-option dialog handled by TreatmentListOptionListener,
 * and the three buttons open the prescription, selected-treatment and add-treatment screens.
 * onRestart clears the filter, rebuilds both adapters and recomputes the case data through
 * checkDatabase.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Main treatment picker over SharedData.treatmentNames, with a text field that filters the list.
 */
public class Treatment extends ListActivity implements View.OnClickListener{
	
	ListView listView;
	ArrayAdapter adapter;
	AutoCompleteTextView autoCompleteView;
	ArrayAdapter drugAdapter;
	// Deletes the first row whose column matches the name and returns its id, or 0 if none matched.
	final long lookupId(String name,String Database_Table,String column_name)
	  {
			DatabaseHelper dbh1= new DatabaseHelper(this);
			dbh1.open();
			// The table and column names go into the SQL text as given; only the value has its
			// single quotes doubled.
			String sql="SELECT * FROM "+Database_Table+" WHERE "+column_name+" = '"+name.replace("'","''") +"'";
			Cursor cursor= dbh1.query(sql,null);	
			long DrugOrderid = 0;
			int rowCount=cursor.getCount();
			// Undoes the quote doubling so the comparison below uses the name as passed. For
			// example, "a'b" becomes "a''b" and then "a'b" again.
			String myname=name.replace("'","''").replace("''","'");
			if(rowCount>0)
			{
				cursor.moveToFirst();
				do {
					// Only the first row whose column equals the name is deleted, even if several
					// rows matched the query.
					if(cursor.getString(cursor.getColumnIndex(column_name)).equals(myname))
					{
								int id;
								// _id is read as text and parsed, so a non-numeric value throws
								// NumberFormatException.
								id=Integer.valueOf(cursor.getString(cursor.getColumnIndex("_id")).toString()).intValue();
								DrugOrderid=id;
								dbh1.deleteRows(Database_Table, "_id ="+id);
									break;
					}
					
				} while (cursor.moveToNext());
			}
			
			cursor.close();dbh1.close();
			
			
			return DrugOrderid;
	  }
	/**
	 * Opens SuggestedTreatment with a short toast only when suggestedTreatments is non-empty.
	 */
	final void showAutoSuggestion(){
		if(SharedData.suggestedTreatments.size()>0){Intent i = new Intent(Treatment.this,SuggestedTreatment.class);
			startActivity(i);Toast.makeText(getApplicationContext(), "Auto Suggestion For Treatment",Toast.LENGTH_SHORT ).show();}
		
	}
	/**
	 * The TT_TYPE of the last matching row ends up in te.label. With no row, te keeps its
	 * constructor values.
	 */
	final TreatmentRecord loadTreatment(String input)
	{
		TreatmentRecord te= new TreatmentRecord(this);
		DatabaseHelper dbh1= new DatabaseHelper(this);
		dbh1.open();
		Cursor cursor;
		String sql="SELECT * FROM TT_DATABASE_TABLE WHERE TT_NAME= '"+input.replace("'", "''")+"'"; cursor=dbh1.query(sql, null);
		if (cursor.getCount() > 0) 
	        {
	        cursor.moveToFirst();
	        do {	    
	    	cursor.getString(cursor.getColumnIndex("TT_NAME")).toString();
	        
	        te.label=cursor.getString(cursor.getColumnIndex("TT_TYPE")).toString();
	        
	        
	                 }while (cursor.moveToNext());
	        }
	        cursor.close();dbh1.close();
	        return te;
	}
	/**
	 * Failures are caught and shown only as a long toast; the caller is not told.
	 */
	final void saveEntry(String treatmentName)
	  {
		  try{
			  ClinicalFeatureStore cfs;cfs=new ClinicalFeatureStore(this);
		  cfs.addTreatment(treatmentName);}catch(Exception ex){
			  Toast.makeText(getApplicationContext(), "Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..",Toast.LENGTH_LONG ).show();
		  }
			
		  
		  }
	/**
	 * Returns true at the first exact, case-sensitive name match, and false for an empty list.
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
	   * Removes only the first match. The break keeps the loop from reading past the shortened
	   * list, since treatmentLen is not updated. The doses chosen for it go too, so choosing it
	   * again starts afresh.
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
		     // Walks backward so removals don't skip entries. Every dose for the name is removed,
		     // not just the first.
		     for(int i=SharedData.selectedDoses.size()-1;i>=0;i--)
		    	if(SharedData.selectedDoses.get(i).treatmentName.equals(x))
		    		SharedData.selectedDoses.remove(i);
		  
			 }
	  /**
	   * A matching name counts only when its status is anything other than "Absent".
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
		// Only rows with status exactly "ContraIndication" are tested. The cursor and the
		// connection are closed on both the early return and the normal exit.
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
	 * Must follow setContentView, and it runs again from onRestart. The adapter it sets is
	 * replaced right afterwards by setupAutoComplete.
	 */
	private void setupList() {
		listView=(ListView) findViewById(android.R.id.list);
		adapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice,SharedData.treatmentNames);
		// sort(null) uses the strings' natural order. The adapter holds SharedData.treatmentNames
		// itself, so the shared list is reordered in place.
		adapter.sort(null);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		syncChecks();
		
	}
	/**
	 * Must run after setupList because it uses listView, which setupList assigns.
	 */
	private void setupAutoComplete() {
		
		
		autoCompleteView= (AutoCompleteTextView) findViewById(R.id.TT_ACTV);
		drugAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice,SharedData.treatmentNames);
		autoCompleteView.setAdapter(drugAdapter);
		// A zero drop-down height hides the suggestion popup, so typing only filters the list
		// below.
		autoCompleteView.setDropDownHeight(0);
		// This replaces the adapter set by setupList. Its rows follow the filter, so the ticks are
		// set again on every filtering.
		drugAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				syncChecks();
			}
		});
		listView.setAdapter(drugAdapter);
		syncChecks();
		
		
	}
	/**
	 * Runs the four computations in order, and the first exception stops the rest. The error
	 * dialog cannot be dismissed without pressing OK, which is handled by TreatmentResetListener.
	 */
	void checkDatabase() {
		
		try{ClinicalFeatureStore cfs;
		cfs = new ClinicalFeatureStore(this);
		cfs.computeDiagnoses();cfs.computeFeatures();cfs.computeInvestigations();cfs.computeTreatments();
		}catch(Exception e)
		{AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(" +
				"Please focus on your main database.)").setCancelable(
		false).setPositiveButton("OK", new TreatmentResetListener(
				this));
		AlertDialog alert = builder.create();
		alert.show();
		
		}
		
	}
	/**
	 * Each button starts its screen without finishing this one, so coming back here goes through
	 * onRestart, which rebuilds the list.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.bNextPrescription)
		{
			Intent i = new Intent(Treatment.this,Prescription.class);
			startActivity(i);
		}
		if(v.getId()==R.id.bSSTT)
		{
			Intent i = new Intent(Treatment.this,SelectedTreatment.class);
			startActivity(i);
		}
		if(v.getId()==R.id.bAddNewTT){
			Intent i = new Intent(Treatment.this,AddTreatment.class);
			startActivity(i);
		}
		
	}
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.treatment);
	setupList();
	setupAutoComplete();
	((Button)findViewById(R.id.bNextPrescription)).setOnClickListener(this);
	((Button)findViewById(R.id.bSSTT)).setOnClickListener(this);
	((Button)findViewById(R.id.bAddNewTT)).setOnClickListener(this);
	// Runs last, after the list and buttons are ready, so the suggestion screen opens over a fully
	// set-up picker.
	showAutoSuggestion();
	
}




@Override
protected void onListItemClick(ListView l, View v, int position, long id) {
	super.onListItemClick(l, v, position, id);
	// position refers to the adapter now on the list, which after setupAutoComplete is the
	// filtered drugAdapter. Once text is typed, it can differ from the name's index in
	// SharedData.treatmentNames. The dialog is cancelable, so Back dismisses it without a choice.
	final String[] choice = { "To Treatment List","Do Not Select","Add Indications/Contra-Indications/Adverse Effect","Delet"};
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(getListView().getAdapter().getItem(position).toString())
			.setItems(choice, new TreatmentListOptionListener(this,choice,position));
	AlertDialog alert = builder.create();
	alert.setCancelable(true);
	alert.show();
}
/**
 * Clearing the text removes any filter before the adapters are rebuilt. checkDatabase then
 * recomputes the case lists and shows its dialog if that fails.
 */
@Override
protected void onRestart(){super.onRestart();autoCompleteView.setText("");setupList();setupAutoComplete();checkDatabase();Toast.makeText(getApplicationContext(), "Treatment Selection Window", Toast.LENGTH_SHORT ).show();}

/**
 * Same tick logic as in SuggestedTreatment, but it never finishes the screen. It is also called by
 * the data-set observer after each filtering, so rows that reappear get the right tick.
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
	
	
}
}
