/*
 * Acts on the save choice for a new treatment. The typed name is matched against the shared
 * treatment names and, if missing, added with the chosen type. "To Treatment List" saves the
 * treatment directly, or opens DoseList when the type is Drug. "Save Only" opens the indication
 * screen and calls verifyDatabase. Both paths close the add screen. Cancel leaves it open.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class TreatmentSaveOptionListener implements DialogInterface.OnClickListener
{

	final AddTreatmentClickListener d;
	final CharSequence[] sequences;

	TreatmentSaveOptionListener(AddTreatmentClickListener addTreatmentClickListener,CharSequence[] seq)
	{
		d=addTreatmentClickListener;
		sequences=seq;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		Intent i=null;
		String item="";
		// The identity test holds because the labels are the same interned literals that
		// AddTreatmentClickListener put in the dialog.
		if(sequences[which]=="To Treatment List")
		{
			item=d.treatment.treatmentSearchView.getText().toString().trim();
			item=d.treatment.findMatchingItem(item,SharedData.treatmentNames);

			if(!d.treatment.hasItem(item,SharedData.treatmentNames))
			{
				d.treatment.addTreatmentToList(item,d.treatment.selectedName);
				// This is reached only for a name not yet in the list. A Drug then goes to
				// DoseList so a dose can be chosen, while any other type is saved at once. An item
				// already present is not saved again.
				if(!d.treatment.isTreatmentPresent(item))
				{
					if(!d.treatment.selectedName.equals("Drug"))
					{
						d.treatment.saveTreatment(item);

					}
					else
					{
						i=new Intent(d.treatment,DoseList.class);
						i.putExtra("treatmentname",item);
						d.treatment.startActivity(i);

					}
				}

			}
			else
			{
				// A name already in the list follows the same save-or-dose rule, without being
				// added to the list a second time.
				if(!d.treatment.isTreatmentPresent(item))
				{
					if(!d.treatment.selectedName.equals("Drug"))
					{
						d.treatment.saveTreatment(item);


					}
					else
					{
						i=new Intent(d.treatment,DoseList.class);
						i.putExtra("treatmentname",item);
						d.treatment.startActivity(i);

					}

				}

			}
			Toast.makeText(d.treatment.getApplicationContext(),item+"--To Treatment List",Toast.LENGTH_SHORT).show();
		}
		else if(sequences[which]=="Save Only")
		{
			item=d.treatment.treatmentSearchView.getText().toString().trim();
			item=d.treatment.findMatchingItem(item,SharedData.treatmentNames);
			if(!d.treatment.hasItem(item,SharedData.treatmentNames))
			{
				d.treatment.addTreatmentToList(item,d.treatment.selectedName);
			}

			Toast.makeText(d.treatment.getApplicationContext(),item+"--Only Saved",Toast.LENGTH_SHORT).show();
			// Save Only always opens the indication screen for the item, whether it was just added
			// or already in the list.
			i=new Intent(d.treatment,IndicationContraIndicationForTreatment.class);
			i.putExtra("treatmentname",item);
			d.treatment.startActivity(i);
			d.treatment.verifyDatabase();
		}
		else
		{
			// "Cancel" and any other choice leave the screen open
			return;

		}
		// Reached by both save paths after any next screen has been started, so the add screen
		// closes behind it.
		d.treatment.finish();

	}

}
