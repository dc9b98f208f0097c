package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Acts on the dose at position after the user picks one of the options.
 */
class DoseOptionListener implements DialogInterface.OnClickListener
{
	final DoseList list;
	final CharSequence options[];
	final int position;

	DoseOptionListener(DoseList parent_arg, CharSequence items[], int pos)
	{
		list = parent_arg;
		options =items;
		position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int option_choice)
	{
		// Uses == rather than equals, so items must hold these same string literals.
		if (options[option_choice] == "To Prescription")
		{
			DoseItem doseItem= (DoseItem)list.adapter.getItem(position);
			// A dose already in SharedData.selectedDoses, by equals, is not added again. The
			// screen closes either way.
			if (!SharedData.selectedDoses.contains(doseItem))
				list.addDose(doseItem);

			list.finish();
		}
		// This is a new if, not an else-if, so "To Prescription" also passes through this chain
		// and matches nothing.
		if (options[option_choice] == "Cancel")
		{
			
		}
		else if (options[option_choice] == "Delet")
		{
			Toast msg = null;

			String name = ((DoseItem)list.adapter.getItem(position)).fullOrder;
			long id=list.findIdByValue(name,
					"DRUG_DOSE_DATABASE_TABLE",
					"FULL_ORDER");
			
			// Only a positive id removes the dose, from selectedDoses and then from the
			// adapter.
			if (id> 0)
			{	
				SharedData.selectedDoses.remove(list.adapter.getItem(position));
				list.adapter.remove(list.adapter.getItem(position));	   
				list.adapter.notifyDataSetChanged();
				msg = Toast.makeText(list.getApplicationContext(), "Deleted...",
						Toast.LENGTH_SHORT);
			}
			else
			{
				msg = Toast.makeText(list.getApplicationContext(),
						"Not Deleted...", Toast.LENGTH_SHORT);
			}

			msg.show();
			if(SharedData.selectedDoses.size()>0)
				msg = Toast.makeText(list.getApplicationContext(), "Deleted...",
						Toast.LENGTH_SHORT);
			else
				msg = Toast.makeText(list.getApplicationContext(), "Deleted...",
						Toast.LENGTH_SHORT);
			msg.show();
			
			// With no doses left, AddDose opens for this treatment, passed as the "treatmentname"
			// extra. Otherwise the list is reloaded; refreshList would open AddDose a second time.
			if(list.adapter.getCount()<1)
			{
    			Intent i = new Intent(list, AddDose.class);
    			i.putExtra("treatmentname", list.treatmentName);
    			list.startActivity(i);
			}
			else
				list.refreshList();
		}
	}
}
