/*
 * Updates the input labels of AddDiagnosisForInvestigationReport to match the entry type picked in
 * a spinner, and records the picked text in savedReport. The name label gets a caption specific to
 * the type. The description label reads "Description :" unless the type needs its own second
 * caption.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class InvestigationSpinnerListener implements AdapterView.OnItemSelectedListener{

	

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos,
            long id) {
    	// savedReport is set before any matching, so it holds the selection even for an
    	// unrecognised type.
    	report.savedReport=parent.getItemAtPosition(pos).toString();
    	// Each test compares the selected item with a String literal, so the spinner items must
    	// use exactly these spellings; any other item reaches the final else.
    	if(parent.getItemAtPosition(pos).equals("Symptom")){
    		report.nameLabel.setText("Name Of Symptom :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Sign")){
    		report.nameLabel.setText("Name Of Sign :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Score")){
    		report.nameLabel.setText("Name Of Scroe System :");
    		// Score, Investigation Report, Investigation History and Traveling History set both
    		// labels and return early, skipping the shared Description caption below.
    		report.descLabel.setText("Value :");
    		return;
    	}
    	else if(parent.getItemAtPosition(pos).equals("Investigation Report")){
    		report.nameLabel.setText("Investigation Name :");
    		report.descLabel.setText("Investigation Report :");
    		return;
    	}
    	else if(parent.getItemAtPosition(pos).equals("Drug History")){
    		report.nameLabel.setText("Drug Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Family History")){
    		report.nameLabel.setText("Diagnosis Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Personal History")){
    		report.nameLabel.setText("Habit Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Investigation History")){
    		report.nameLabel.setText("Investigation Name :");
    		report.descLabel.setText("Investigation Report :");
    		return;
    	}
    	else if(parent.getItemAtPosition(pos).equals("Surgical History")){
    		report.nameLabel.setText("Sugery Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Traveling History")){
    		report.nameLabel.setText("Traveling District Name :");
    		report.descLabel.setText("Traveling Area Name :");
    		return;
    	}
    	else if(parent.getItemAtPosition(pos).equals("Occupational History")){
    		report.nameLabel.setText("Occupational Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Disease")){
    		report.nameLabel.setText("Diagnosis Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Syndrome")){
    		report.nameLabel.setText("Syndrome Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Socio-economic Condition")){
    		report.nameLabel.setText("Condition :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Food Allergic History")){
    		report.nameLabel.setText("Food Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Drug Allergic History")){
    		report.nameLabel.setText("Drug Name :");
    	}
    	else if(parent.getItemAtPosition(pos).equals("Past Medical illness History")){
    		report.nameLabel.setText("Diagnosis Name :");
    	}
    	else{
    		// An unrecognised item leaves both labels as they were.
    		return;
    	}
    	// Reached only by branches that set just the name label; picking Sign gives "Name Of Sign
    	// :" and "Description :".
    	report.descLabel.setText("Description :");
    }

    /**
     * Labels and savedReport keep their last values when the selection clears.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
      // Do nothing.
    }
	
	InvestigationSpinnerListener(AddDiagnosisForInvestigationReport srpt){
	    	   report=srpt;
	}
	
	final AddDiagnosisForInvestigationReport report;
}
