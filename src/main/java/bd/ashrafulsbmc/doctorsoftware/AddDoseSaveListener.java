/*
 * Checks the dose form when its save button is tapped. The company name, the preparation and the
 * first order line must each be non-blank after trimming. They are checked in that order, so only
 * the first missing field is reported. Once all three are present, AddDose's isDoseValid decides
 * whether the activity closes with a saved message or stays open.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.Toast;

class AddDoseSaveListener implements View.OnClickListener {
	 final AddDose dose;
	 AddDoseSaveListener(AddDose dose) {
		 this.dose=dose;
		}
	@Override
	public void onClick(View v) {
		if(dose.companyNameView.getText().toString().trim().length()==0){
			Toast.makeText(dose.getApplicationContext(), "Please give Company Name!!!", Toast.LENGTH_SHORT).show();
		}
		else if(dose.preparationView.getText().toString().trim().length()==0){
			Toast.makeText(dose.getApplicationContext(), "Please give Drug propitory Name!!!", Toast.LENGTH_SHORT).show();
		}
		else if(dose.line1View.getText().toString().trim().length()==0){
			Toast.makeText(dose.getApplicationContext(), "Please give at least First Order Line (Order Line 1)!!!", Toast.LENGTH_SHORT).show();
		}
		else{
			// The toast uses the application context, so it can still show after finish closes the
			// activity.
			if(dose.isDoseValid()){
				dose.finish();
				Toast.makeText(dose.getApplicationContext(), "Data Saved.", Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(dose.getApplicationContext(), "Data Not Saved.", Toast.LENGTH_SHORT).show();
		}
	}
}
