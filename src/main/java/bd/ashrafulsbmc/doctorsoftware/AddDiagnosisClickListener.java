/*
 * Checks the diagnosis name typed on the add-diagnosis screen. If it is not blank after trimming,
 * it shows a cancelable dialog of save choices, which DiagnosisSaveOptionListener handles.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddDiagnosisClickListener implements View.OnClickListener
{

	final AddDiagnosis diagnosis;

	AddDiagnosisClickListener(AddDiagnosis a)
	{
		diagnosis=a;
	}

	@Override
	public void onClick(View view)
	{
		String diagnosisname=diagnosis.nameField.getText().toString().trim();

		if(diagnosisname.length()<=0)
		{
			Toast.makeText(diagnosis.getApplicationContext(),"Empty !!!",Toast.LENGTH_LONG).show();
		}
		else
		{
			// DiagnosisSaveOptionListener matches the picked entry against these same literals, so
			// any change to a label must be made in both places.
			CharSequence[] seq={"To Diagnosis List","Save Only","Cancel"};
			AlertDialog.Builder builder=new AlertDialog.Builder(diagnosis);
			builder.setTitle("Add New");
			builder.setItems(seq,new DiagnosisSaveOptionListener(this,seq));

			AlertDialog alert=builder.create();
			alert.setCancelable(true);
			alert.show();
		}

	}
}
