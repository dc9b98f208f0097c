/*
 * Click handler that closes the clinical-feature screen for a diagnosis, with no other effect.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class ShowDiagnosisFinishListener implements View.OnClickListener
{

	final ShowClinicalFeatureForDiagnosis d;

	ShowDiagnosisFinishListener(ShowClinicalFeatureForDiagnosis s)
	{
		d=s;
	}

	@Override
	public void onClick(View v)
	{
		d.finish();
	}
}
