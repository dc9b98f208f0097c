/*
 * On confirmation, calls Option.copyFromAssets for diseasedata.db into SharedData.databasePath. It
 * then replaces Option's ClinicalFeatureStore and reloads all names, so later lookups read the
 * copied file. Finally it returns to DoctorSoftwareActivity, finishing the activities above it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class UpdateDiseaseDataListener implements DialogInterface.OnClickListener {
	 final Option option;
		UpdateDiseaseDataListener(Option option){
			this.option = option;
	    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		option.copyFromAssets(SharedData.databasePath,"diseasedata.db");
    	Toast.makeText(option.getApplicationContext(), "Disease Data is Updated",Toast.LENGTH_LONG).show();
    	
    	option.dataAccess=new ClinicalFeatureStore(option.getApplicationContext());    	
    	option.dataAccess.loadAllNames();    	
    	
    	Intent intent=new Intent(option.getApplicationContext(), DoctorSoftwareActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		option.startActivity(intent);		
	}
}
