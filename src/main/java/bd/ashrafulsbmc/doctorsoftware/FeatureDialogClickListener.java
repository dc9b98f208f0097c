/*
 * Handles a choice from the option dialog shown for one row of the ClinicalFeature list, with the
 * row index and the dialog labels fixed at construction. History, Present and Absent check the
 * row, store the feature with that label as its status, recheck the database, toast the result and
 * refresh suggestions. Delet looks the feature up in two tables and may drop it from the
 * suggestion list. The last two labels open other screens for the row's name.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class FeatureDialogClickListener implements DialogInterface.OnClickListener{
     final CharSequence[] sequences;
     @Override
     public void onClick(DialogInterface dialog, int which) {
    	 // Cleared on every choice, including Do Not Select, before any branch runs.
    	 CaseSelection.backPressed=false;
    	 // The three status branches differ only in the label, which becomes the status id;
    	 // choosing Present for row "Fever" stores Fever with Present and toasts "Fever-Present".
    	 if(sequences[which]=="History"){
    		   feature.getListView().setItemChecked(index, true);
    		   String name=feature.getListView().getAdapter().getItem(index).toString();
    		   String id=(String) sequences[which];
    		   String msg=name+"-"+id;
    		   // A false result from setFeatureStatus falls back to addFeature with the same name
    		   // and status.
    		   boolean features=feature.setFeatureStatus(name, id);
    		   if(!features){
    			   feature.addFeature(name,id);
    		   }
    		   feature.checkDatabase();
    		   Toast toast=Toast.makeText(feature.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    		   toast.show();
    		   feature.showSuggestions();
    	   }
    	   else if(sequences[which]=="Present"){
    		   feature.getListView().setItemChecked(index, true);
    		   String name=feature.getListView().getAdapter().getItem(index).toString();
    		   String id=(String) sequences[which];
    		   String msg=name+"-"+id;
    		   boolean features=feature.setFeatureStatus(name, id);
    		   if(!features){
    			   feature.addFeature(name,id);
    		   }
    		   feature.checkDatabase();
    		   Toast toast=Toast.makeText(feature.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    		   toast.show();
    		   feature.showSuggestions();
    	   }
    	   else if(sequences[which]=="Absent"){
    		   feature.getListView().setItemChecked(index, true);
    		   String name=feature.getListView().getAdapter().getItem(index).toString();
    		   String id=(String) sequences[which];
    		   String msg=name+"-"+id;
    		   boolean features=feature.setFeatureStatus(name, id);
    		   if(!features){
    			   feature.addFeature(name,id);
    		   }
    		   feature.checkDatabase();
    		   Toast toast=Toast.makeText(feature.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    		   toast.show();
    		   feature.showSuggestions();
    	   }
			else if(sequences[which]=="Do Not Select"){
				return;
			}
    	   else if(sequences[which]=="Delet"){
    		 // Unlike the other branches, the name here is read from featureSuggestionAdapter
    		 // rather than from the list view's adapter.
    		 String ClinicalFeature=feature.featureSuggestionAdapter.getItem(index).toString(); 
    		 long rowCFT=feature.findIdByValue(ClinicalFeature, "CFT_DATABASE_TABLE", "CF_TOTAL");
    		 // Only a positive id from CFT_DATABASE_TABLE removes the item from the adapter and
    		 // from SharedData.featureNames; otherwise a Not Deleted toast is shown.
    		 if(rowCFT>0)
  	    	 {
    			    feature.featureSuggestionAdapter.remove(feature.featureSuggestionAdapter.getItem(index));
    			    feature.featureSuggestionAdapter.notifyDataSetChanged();
           	       	SharedData.featureNames.remove(ClinicalFeature);
           	       	Toast toast=Toast.makeText(feature.getApplicationContext(), "Deleted...", Toast.LENGTH_SHORT);
           	       	toast.show();
  	    	 }
  	    	 else
  	    	 {
  		    	 Toast toast=Toast.makeText(feature.getApplicationContext(), "Not Deleted...", Toast.LENGTH_SHORT);
  		    	 toast.show();
  	    	 }
    		 // This result only chooses a toast, so one Delet choice shows two toasts in a row.
    		 long rowCFDD=feature.findIdByValue(ClinicalFeature, "CF_DD_DATABASE_TABLE", "CF_TOTAL");
    		 if(rowCFDD>0)
  	    	 {
           	       	Toast toast=Toast.makeText(feature.getApplicationContext(), "Deleted...", Toast.LENGTH_SHORT);
           	       	toast.show();
  	    	 }
  	    	 else
  	    	 {
  		    	 Toast toast=Toast.makeText(feature.getApplicationContext(), "Not Deleted...", Toast.LENGTH_SHORT);
  		    	 toast.show();
  	    	 }
			// Runs after both lookups, whatever their results.
			feature.loadListItems();
			feature.setupSearch();
    	   }
    	   else if(sequences[which]=="Add Diagnosis/Causes"){
    		   // The row is unchecked here rather than checked, and its name goes to
    		   // ShowDiagnosisForClinicalFeature under the clinicalfeature extra.
    		   feature.getListView().setItemChecked(index, false);
    		   String name=feature.getListView().getAdapter().getItem(index).toString();
    		   Intent intent = new Intent(feature,ShowDiagnosisForClinicalFeature.class);
   			   intent.putExtra("clinicalfeature", name);
    		   feature.startActivity(intent);
    	   }
    	   else if(sequences[which]=="Add Clinical Feature"){
    		   // The row name is read twice, once for the toast and again as the diseasename
    		   // extra.
    		   feature.getListView().setItemChecked(index, false);
    		   String name=feature.getListView().getAdapter().getItem(index).toString();
    		   Toast toast=Toast.makeText(feature.getApplicationContext(), name+"--"+"Not Selected", Toast.LENGTH_SHORT);
    		   toast.show();
    		   Intent intent = new Intent(feature,ShowClinicalFeatureForDiagnosis.class);
   			   intent.putExtra("diseasename", feature.getListView().getAdapter().getItem(index).toString());
    		   feature.startActivity(intent);
    	   }	   	   	  
     }
     /**
      * sequences must be the array the dialog displays, since which indexes into it; index is the
      * list position the dialog was opened for.
      */
     FeatureDialogClickListener(ClinicalFeature feature, CharSequence[] sequences, int index){
    	 this.feature = feature;
    	 this.sequences = sequences;
    	 this.index = index;
	}
	
	final ClinicalFeature feature;
	final int index;	
}
