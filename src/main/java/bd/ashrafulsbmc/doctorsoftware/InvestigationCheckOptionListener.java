/*
 * Handles the choice made for one row of the suggested investigation list. "To Do List" checks the
 * row, warns if the investigation has a contra-indication, and saves it if it is not already
 * stored. "Do Not Select" unchecks the row and removes it. Either way checkDatabase runs after.
 * Any other choice does nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class InvestigationCheckOptionListener implements DialogInterface.OnClickListener
{

	final SuggestedInvestigation investigation;
	final CharSequence[] sequences;
	final int position;

	InvestigationCheckOptionListener(SuggestedInvestigation suggestedInvestigation,CharSequence[] seq,int position2)
	{
		investigation=suggestedInvestigation;
		sequences=seq;
		position=position2;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{

		String item="";
		if(sequences[which]=="To Do List")
		{
			investigation.getListView().setItemChecked(position,true);
			item=investigation.getListView().getAdapter().getItem(position).toString();
			// The contra-indication only triggers a short toast. The item is still checked and
			// saved.
			if(investigation.hasContraIndication(item) )
			{
				Toast.makeText(investigation.getApplicationContext(),item+"--has Contra-Indication",Toast.LENGTH_SHORT).show();
			}
			// The containsInvestigation guard keeps repeated taps from saving the same
			// investigation twice.
			if(!investigation.containsInvestigation(item))investigation.saveInvestigation(item);


		}
		else if(sequences[which]=="Do Not Select")
		{

			investigation.getListView().setItemChecked(position,false);
			item=investigation.getListView().getAdapter().getItem(position).toString();
			investigation.removeInvestigation(item);
		}
		else
		{
			return;
		}
		investigation.checkDatabase();

	}

}
