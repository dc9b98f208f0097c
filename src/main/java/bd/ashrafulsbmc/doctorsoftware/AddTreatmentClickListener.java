/*
 * Checks the treatment name typed in the search field. A blank name raises a toast. Otherwise a
 * cancelable dialog of save choices opens, and TreatmentSaveOptionListener acts on it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddTreatmentClickListener implements View.OnClickListener
{

	final AddTreatment treatment;

	AddTreatmentClickListener(AddTreatment a)
	{
		treatment=a;
	}

	@Override
	public void onClick(View view)
	{
		String treatmentname=treatment.treatmentSearchView.getText().toString().trim();

		if(treatmentname.length()<=0)
		{
			Toast.makeText(treatment.getApplicationContext(),"Empty !!!",Toast.LENGTH_LONG).show();
		}
		else
		{
			// TreatmentSaveOptionListener compares the picked entry with these exact literals, so
			// the labels must stay in step.
			CharSequence[] seq={"To Treatment List","Save Only","Cancel"};
			AlertDialog.Builder builder=new AlertDialog.Builder(treatment);
			builder.setTitle("");
			builder.setItems(seq,new TreatmentSaveOptionListener(this,seq));

			AlertDialog alert=builder.create();
			alert.setCancelable(true);
			alert.show();
		}

	}
}
