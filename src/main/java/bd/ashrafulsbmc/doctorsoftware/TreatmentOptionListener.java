/*
 * Applies a choice from the options dialog for one row of SuggestedTreatment's list. "To Treatment
 * List" checks the row and adds the entry unless it has a contraindication or is already present.
 * An entry whose loadTreatment text is "Drug" opens DoseList instead. "Do Not Select" unchecks the
 * row and removes the entry. After a change that reaches the end, the activity rechecks its
 * database, refreshes suggestions and finishes.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class TreatmentOptionListener implements DialogInterface.OnClickListener {
	 final SuggestedTreatment treatment;
	 final CharSequence[] items;
	 final int position;
	
		TreatmentOptionListener(SuggestedTreatment treatment, CharSequence[] items, int position){
			this.treatment=treatment;
			this.items=items;
			this.position=position;
	    }
	@Override
	public void onClick(DialogInterface dialog, int which) 
    {	
	    if(items[which]=="To Treatment List"){
	    	treatment.getListView().setItemChecked(position, true);
	    	
	    	String entry=treatment.getListView().getAdapter().getItem(position).toString();
	    	if(treatment.hasContraIndication(entry)){
	    		// Returning here skips the refresh and finish below, so SuggestedTreatment stays
	    		// open.
	    		Toast.makeText(treatment.getApplicationContext(), entry+"--has Contra-Indication", Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	else{
	    		if(!treatment.containsTreatment(entry)){
	    			// A drug goes to DoseList with its name as "treatmentname"; the early return
	    			// keeps SuggestedTreatment on the back stack for when DoseList closes.
	    			if(treatment.loadTreatment(entry).text.equals("Drug")){
	    				Intent intent=new Intent(treatment,DoseList.class);
		    			intent.putExtra("treatmentname",entry);
		    			treatment.startActivity(intent);
		    			return;
	    			}
	    			else
	    				treatment.saveEntry(entry);
	    		}
	    	}
	    }
	    else if (items[which]=="Do Not Select"){
	    	treatment.getListView().setItemChecked(position, false);
	    	
	    	final String entry=treatment.getListView().getAdapter().getItem(position).toString();
	    	treatment.removeTreatment(entry);
	    }
	    else
	    	return;
	    treatment.checkDatabase();
		treatment.showAutoSuggestion();
	    treatment.finish();
	 
    }
}
