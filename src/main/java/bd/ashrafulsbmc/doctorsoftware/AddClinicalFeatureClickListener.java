/*
 * Checks the feature name typed on the add-clinical-feature screen. A name that is blank after
 * trimming only raises a toast. Any other name opens a dialog asking how the feature is usually
 * found. The option labels and this listener go to FeatureFoundAsListener, which acts on the
 * choice.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddClinicalFeatureClickListener implements View.OnClickListener
{

	final AddClinicalFeatureForDiagnosis diagnosis;

	AddClinicalFeatureClickListener(AddClinicalFeatureForDiagnosis a)
	{
		diagnosis=a;
	}

	@Override
	public void onClick(View view)
	{
		String featurename=diagnosis.nameField.getText().toString().trim();

		if(featurename.length()<=0)
		{
			Toast.makeText(diagnosis.getApplicationContext(),"Empty !!!",Toast.LENGTH_LONG).show();
		}
		else
		{
			CharSequence[] seq={"History","Present","Absent","Cancel"};

			AlertDialog.Builder builder=new AlertDialog.Builder(diagnosis);
			builder.setTitle("Feature Usually Found As :");
			builder.setItems(seq,new FeatureFoundAsListener(this,seq));

			AlertDialog alert=builder.create();
			// The dialog cannot be dismissed with Back or an outside tap, so one of the four
			// options must be picked.
			alert.setCancelable(false);
			alert.show();


		}

	}

}
