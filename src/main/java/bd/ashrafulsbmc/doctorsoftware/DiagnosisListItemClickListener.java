package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

/**
 * Handles the option picked in the dialog for one diagnosis row; position is that row in the list.
 */
class DiagnosisListItemClickListener implements DialogInterface.OnClickListener {
	
	final SuggestedDiagnosis diagnosis;
	final CharSequence[] options;
	final int position;
	
	DiagnosisListItemClickListener(
			SuggestedDiagnosis diagnosis,
			CharSequence options[],
			int position) {
		this.diagnosis = diagnosis;
		this.options = options;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// add new item in the saved items collection

		if (options[item] == "To Diagnosis List") {

			diagnosis.getListView().setItemChecked(position, true);

			String str = ((ItemInfo) diagnosis.adapter.getItem(position)).title.toString();

			// A diagnosis already held is left as is. One not in SharedData.savedDiseases is only
			// queued in SharedData.selectedItems, while a saved one goes through saveDiagnosis.
			if (!diagnosis.containsDiagnosis(str)) {
				ItemInfo item_info = new ItemInfo(new DrugCatalog(diagnosis));

				if (!SharedData.savedDiseases.contains(str)) {
					item_info.title = str;
					item_info.selected = true;
					SharedData.selectedItems.add(item_info);
				} else {
					diagnosis.saveDiagnosis(str);
				}
			}

		} else if (options[item] == "Do Not Select") {
			diagnosis.getListView().setItemChecked(position, false);

			String s_item = ((ItemInfo) diagnosis.adapter.getItem(position)).title.toString();

			diagnosis.removeDiagnosis(s_item);
		} else {
			// Any other option changes nothing, so checkDatabase is skipped.
			return;
		}

		diagnosis.checkDatabase();
	}
	
}
