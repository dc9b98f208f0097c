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

			String str = ((DiagnosisEntry) diagnosis.adapter.getItem(position)).name.toString();

			// A diagnosis already held is left as is. One not in SharedData.diseaseNames is only
			// queued in SharedData.selectedDiagnoses, while a saved one goes through saveDiagnosis.
			if (!diagnosis.containsDiagnosis(str)) {
				DiagnosisEntry item_info = new DiagnosisEntry(new ClinicalFeatureStore(diagnosis));

				if (!SharedData.diseaseNames.contains(str)) {
					item_info.name = str;
					item_info.selected = true;
					SharedData.selectedDiagnoses.add(item_info);
				} else {
					diagnosis.saveDiagnosis(str);
				}
			}

		} else if (options[item] == "Do Not Select") {
			diagnosis.getListView().setItemChecked(position, false);

			String s_item = ((DiagnosisEntry) diagnosis.adapter.getItem(position)).name.toString();

			diagnosis.removeDiagnosis(s_item);
		} else {
			// Any other option changes nothing, so checkDatabase is skipped.
			return;
		}

		diagnosis.checkDatabase();
	}
	
}
