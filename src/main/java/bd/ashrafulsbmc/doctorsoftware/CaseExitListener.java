/*
 * Carries out the choice made in the case-completion dialog, acting on the prescription activity
 * held by CompleteClickListener. Saving goes through PatientDataHelper.saveVisit. Leaving the case
 * clears patient data, resets static data via StaticDataInitializer and returns to CaseSelection.
 * The SMS option tries to send first and then saves, whether or not the send succeeded. "Cancel"
 * changes nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class CaseExitListener implements DialogInterface.OnClickListener
{
	final CompleteClickListener caseEditor;
	 final CharSequence[] items;
	
	CaseExitListener(CompleteClickListener caseEditor, CharSequence[] items)
	{
		this.caseEditor=caseEditor;
		this.items=items;
    }
	@Override
	public void onClick(DialogInterface dialog, int item) 
    {		

    	// The visit is saved from the prescription before any patient data is cleared or static
    	// data reset.
    	if(items[item]=="Save All And Exit Case"){    		
    		PatientDataHelper.saveVisit(caseEditor.prescription);
    		PatientDataHelper.clearPatientData();
    		StaticDataInitializer.initialize();
    		
    		Intent intent=new Intent(caseEditor.prescription,CaseSelection.class);
    		// With FLAG_ACTIVITY_CLEAR_TOP, if CaseSelection is already in the task, every
    		// activity above it is finished, so back does not return to the closed case.
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		caseEditor.prescription.startActivity(intent);
    		
    	}
    	else if(items[item]=="Send as SMS, SAVE"){
    		try{
    			caseEditor.prescription.sendSms();
    			Toast.makeText(caseEditor.prescription.getApplicationContext(), "Message Sent", Toast.LENGTH_LONG).show();
    		}catch (Exception e){
    			Toast.makeText(caseEditor.prescription.getApplicationContext(), "Message Not Sent", Toast.LENGTH_LONG).show();
			}
	    	PatientDataHelper.saveVisit(caseEditor.prescription);
    	}
    	else if(items[item]=="Only Save All"){
    		PatientDataHelper.saveVisit(caseEditor.prescription);
    	}
    	else if(items[item]=="Exit Without Save"){
    		
    		PatientDataHelper.clearPatientData();
    		StaticDataInitializer.initialize();
    		
    		Intent intent=new Intent(caseEditor.prescription,CaseSelection.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		caseEditor.prescription.startActivity(intent);
    		
    	}
    	else if(items[item]=="Cancel"){
    		
    	}
    }  
}
