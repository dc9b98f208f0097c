/*
 * Click handler that opens AddClinicalFeatureForDiagnosis from the given
 * ShowClinicalFeatureForDiagnosis screen. It passes that screen's diseaseName, read at click time,
 * as the "diseasename" extra.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class ShowDiagnosisClickListener implements View.OnClickListener
{

	final ShowClinicalFeatureForDiagnosis diagnosis;

	ShowDiagnosisClickListener(ShowClinicalFeatureForDiagnosis  parent_arg)
	{
		diagnosis = parent_arg;
	}

	@Override
	public void onClick(View v)
	{
		Intent i = new Intent(diagnosis, AddClinicalFeatureForDiagnosis.class);
		i.putExtra("diseasename", diagnosis.diseaseName);
		diagnosis.startActivity(i);
	}
}
