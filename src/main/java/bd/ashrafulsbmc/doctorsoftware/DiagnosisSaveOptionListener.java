/*
 * Acts on the save choice made for a new diagnosis. The name and optional description are joined
 * into one entry, matched case-insensitively against the shared disease names, and rejected with a
 * toast if already present. Otherwise the entry is saved and added to the list. The listener then
 * opens ShowClinicalFeatureForDiagnosis with the entry as "diseasename" and closes the add screen.
 * Cancel does nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class DiagnosisSaveOptionListener implements DialogInterface.OnClickListener
{

	final AddDiagnosisClickListener d;
	final CharSequence[] sequences;

	DiagnosisSaveOptionListener(AddDiagnosisClickListener addDiagnosisClickListener,CharSequence[] seq)
	{
		d=addDiagnosisClickListener;
		sequences=seq;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		Intent i=null;
		String item="";
		// This identity test works only because the dialog's labels are the same interned string
		// literals. A label built at run time would fall through to the final branch.
		if(sequences[which]=="To Diagnosis List")
		{
			String name=d.diagnosis.nameField.getText().toString().trim();
			String desc=d.diagnosis.descField.getText().toString().trim();
			if(desc.trim().length()>0)
			{
				// Example: name "Fever" and description "high" give "Fever( high )". An empty
				// description leaves just "Fever".
				name=name+"( "+desc+" )";
			}
			item=name;
			// The combined entry is passed through findMatchIgnoreCase against the shared names
			// before the duplicate check, so both calls see the same form of the entry.
			item=d.diagnosis.findMatchIgnoreCase(item,SharedData.diseaseNames);
			if(!d.diagnosis.hasDiagnosisItem(item,SharedData.diseaseNames))
			{
				// saveDiagnosis receives the combined entry and, separately, the trimmed raw name
				// and description, which are read from the fields again.
				d.diagnosis.saveDiagnosis(item,d.diagnosis.nameField.getText().toString().trim(),d.diagnosis.descField.getText().toString().trim());
			}
			else
			{
				Toast.makeText(d.diagnosis.getApplicationContext(),"Already Present",Toast.LENGTH_LONG).show();
				// Returning here skips starting the next screen and finishing, so the user stays
				// on the add screen to change the name.
				return;
			}
			d.diagnosis.addDiagnosis(item);
			Toast.makeText(d.diagnosis.getApplicationContext(),"Saved!!!",Toast.LENGTH_LONG).show();
			i=new Intent(d.diagnosis,ShowClinicalFeatureForDiagnosis.class);
		}
		else if(sequences[which]=="Save Only")
		{
			String name=d.diagnosis.nameField.getText().toString().trim();
			String desc=d.diagnosis.descField.getText().toString().trim();
			if(desc.trim().length()>0)
			{
				name=name+"( "+desc+" )";
			}
			item=name;
			item=d.diagnosis.findMatchIgnoreCase(item,SharedData.diseaseNames);
			if(!d.diagnosis.hasDiagnosisItem(item,SharedData.diseaseNames))
			{
				d.diagnosis.saveDiagnosis(item,d.diagnosis.nameField.getText().toString().trim(),d.diagnosis.descField.getText().toString().trim());
			}
			else
			{
				Toast.makeText(d.diagnosis.getApplicationContext(),"Already Present",Toast.LENGTH_LONG).show();
				return;
			}
			// Unlike the first branch, this adds the entry straight to SharedData.diseaseNames
			// instead of calling addDiagnosis.
			SharedData.diseaseNames.add(item);
			Toast.makeText(d.diagnosis.getApplicationContext(),"Saved!!!",Toast.LENGTH_LONG).show();
			i=new Intent(d.diagnosis,ShowClinicalFeatureForDiagnosis.class);
		}
		else
		{
			// "Cancel" and any other choice leave the screen open
			return;
		}
		// Both branches that reach here have set the intent. The next screen is started before
		// this one finishes.
		i.putExtra("diseasename",item);
		d.diagnosis.startActivity(i);

		d.diagnosis.finish();

	}

}
