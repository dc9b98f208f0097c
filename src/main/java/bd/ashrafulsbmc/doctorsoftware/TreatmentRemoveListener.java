/*
 * Acts on the choice made for one selected-treatment row. "Remove" takes the name from
 * SharedData.selectedTreatments, removes the treatment, and drops the row from the adapter. The
 * screen closes once the list is empty, then checkDatabase and openSuggestions run. Any exception
 * in these steps shows a data warning toast instead.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class TreatmentRemoveListener implements DialogInterface.OnClickListener
{

	final SelectedTreatment treatment;
	final CharSequence[] sequences;
	final int position;

	TreatmentRemoveListener(SelectedTreatment selectedTreatment,CharSequence[] s,int position)
	{
		treatment=selectedTreatment;
		sequences=s;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		if(sequences[which]=="Cancel")
		{
			return;
		}
		else if(sequences[which]=="Remove")
		{
			try
			{
				// The name must be read before removeTreatment runs, since the entry at this
				// position may be gone afterward.
				String code=SharedData.selectedTreatments.get(position).name;
				treatment.removeTreatment(code);
				treatment.listAdapter.remove(treatment.listAdapter.getItem(position));
				treatment.listAdapter.notifyDataSetChanged();
				int size=SharedData.selectedTreatments.size();
				Toast.makeText(treatment.getApplicationContext(),"Removed...",Toast.LENGTH_LONG).show();
				// finish() does not return early, so checkDatabase and openSuggestions still run
				// after it when the list is empty.
				if(size<1)
				{
					treatment.finish();
				}

				treatment.checkDatabase();
				treatment.openSuggestions();

			}catch(Exception e)
			{
				// Any failure in the removal steps, such as a position no longer in range, ends
				// here with a toast instead of a crash.
				Toast.makeText(treatment.getApplicationContext(),"Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..",Toast.LENGTH_SHORT).show();
			}

		}

	}

}
