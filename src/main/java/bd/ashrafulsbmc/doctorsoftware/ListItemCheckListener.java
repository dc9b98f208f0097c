/*
 * Sets a list row's check state after a dialog choice on the owner's list: Cancel re-checks the
 * row at the stored position, the other matched label clears it, and any other choice changes
 * nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ListItemCheckListener implements DialogInterface.OnClickListener {
	final CharSequence[] sequences;
	final int position;
	final ShowDiagnosisForInvestigationReport owner;

	ListItemCheckListener(final ShowDiagnosisForInvestigationReport owner, final CharSequence[] sequences, final int position) {
		this.owner = owner;
		this.sequences = sequences;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int item) {
		if (sequences[item] == "Cancel")
			owner.getListView().setItemChecked(position, true);
		else if (sequences[item] == "Delet")
			owner.getListView().setItemChecked(position, false);
		return;
	}
}
