/*
 * Handles the choice made in a Cancel/Delete dialog for one row of the owner's list. Cancel
 * returns at once. Delete removes the database row whose _id matches the item's code, shows a
 * toast with the result, then drops the item from the adapter and refreshes the list.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
	final CharSequence[] sequences;
	final int position;
	final IndicationContraIndicationForInvestigation owner;

	DeleteItemClickListener(final IndicationContraIndicationForInvestigation owner, final CharSequence[] sequences, final int position) {
		this.owner = owner;
		this.sequences = sequences;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int item) {
		if (sequences[item] == "Cancel")
			return;
		else if (sequences[item] == "Delete") {
			boolean success = false;

			// The clause is keyed on the item's code, e.g. code "17" gives "_id   = 17"; position
			// must index the same adapter item here and at the removal below.
			final String clinicalItemID = "_id   = " + ((InvestigationIndicationItem) owner.adapter.getItem(position)).code.toString();
			success = owner.removeRow("INV_I_C_DATABASE_TABLE", clinicalItemID);

			if (success)
				Toast.makeText(owner.getApplicationContext(), "Deleted...", Toast.LENGTH_LONG).show();

			else
				Toast.makeText(owner.getApplicationContext(), "Delete Failed!!!", Toast.LENGTH_LONG).show();
			// Runs after either toast, so the item is taken out of the adapter whatever removeRow
			// returned.
			owner.adapter.remove(owner.adapter.getItem(position));
			owner.adapter.notifyDataSetChanged();
		}
	}
}
