/*
 * Click handler that makes the ClinicalFeature screen run checkDatabase and then starts the
 * Investigation screen from it. The check always runs before the new screen launches.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class ClinicalFeatureInvestigationClickListener implements View.OnClickListener
{
	final ClinicalFeature clinicalfeature;
	
	ClinicalFeatureInvestigationClickListener(ClinicalFeature parent_arg)
	{
		clinicalfeature=parent_arg;
	}

	@Override
	public void onClick(View v)
	{
		clinicalfeature.checkDatabase();
		Intent intent=new Intent(clinicalfeature, Investigation.class);
    	clinicalfeature.startActivity(intent);
		
	}

}
