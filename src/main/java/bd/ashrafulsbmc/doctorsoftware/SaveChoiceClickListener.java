/*
 * Saves a clinical feature typed on the screen reached through owner.owner as an Indication,
 * ContraIndication or Adverse Effect of the current investigation, depending on the dialog entry
 * chosen. Each of these three choices runs the same steps: build the name, write up to two links
 * under investigationName, add missing names to SharedData.featureNames with a record each, then
 * add the bare name to the investigation, disease or treatment list that fits selectedType. The
 * SharedData lists are changed in place, and finish() ends the screen once the save is done;
 * Cancel only shows a toast.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Reaches the entry fields and helper methods only through owner.owner.
 */
class SaveChoiceClickListener implements DialogInterface.OnClickListener {
	/**
	 * Dialog labels indexed by the clicked item; the branches below handle Indication,
	 * ContraIndication, Adverse Effect and Cancel, and any other label does nothing.
	 */
	final CharSequence[] sequences;
	final AddFeatureClickListener owner;

	SaveChoiceClickListener(final AddFeatureClickListener owner, final CharSequence[] sequences) {
		this.owner = owner;
		this.sequences = sequences;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int item) {
		String cf = owner.owner.cfNameView.getText().toString().trim();
		String cfd = owner.owner.cfDescriptionView.getText().toString().trim();
		// cf starts as the combined name used for matching, e.g. name "Fever" with description
		// "high" gives "Fever( high )", while an empty description leaves just "Fever".
		if (cfd.trim().length() > 0)
			cf = cf + "( " + cfd + " )";

		if (sequences[item] == "Indication") {
			// name with description, matched against the saved clinical features
			String matched = owner.owner.matchIgnoreCase(cf, SharedData.featureNames);
			// The chosen label itself becomes the kind of link, so the three save branches differ
			// only in this value.
			final String ind = sequences[item].toString();
			// Only the matched name gets the suffix, with no space before it, e.g. a matched
			// "Asthma" becomes "Asthma( Family History )".
			if (owner.owner.selectedType.equals("Family History"))
				matched += "( Family History )";
			// Up to two links are written for the investigation, one for the matched name and one
			// for the bare name, each only if indicationExists reports none for that name and
			// kind.
			if (!owner.owner.indicationExists(owner.owner.investigationName, matched, ind))
				owner.owner.insertEntry(owner.owner.investigationName, matched, ind);
			// cf goes back to the bare name, without the description part, for the second link and
			// the records below.
			cf = owner.owner.cfNameView.getText().toString().trim();
			if (!owner.owner.indicationExists(owner.owner.investigationName, cf, ind))
				owner.owner.insertEntry(owner.owner.investigationName, cf, ind);
			cfd = owner.owner.cfDescriptionView.getText().toString().trim();

			// A name gets a feature record only when featureNames lacks it. The matched name's
			// record carries the bare name and the description, and the matched name joins
			// featureNames before the bare name is checked, so that check runs against the updated
			// list.
			if (!owner.owner.containsIgnoreCase(matched, SharedData.featureNames)) {
				owner.owner.insertRecord(matched, cf, cfd, owner.owner.selectedType);
				SharedData.featureNames.add(matched);
			}
			if (!owner.owner.containsIgnoreCase(cf, SharedData.featureNames)) {
				// The bare-name record uses the name twice and an empty description.
				owner.owner.insertRecord(cf, cf, "", owner.owner.selectedType);
				SharedData.featureNames.add(cf);
			}

			// Each type block re-reads the bare name from the field and matches it against its own
			// list; since selectedType holds one value, at most one of these blocks runs.
			if (owner.owner.selectedType.equals("Investigation Report")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.investigationNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.investigationNames)) {
					// A new investigation name goes through clearDescription and is then added to
					// investigationNames, which the check above reads on later saves.
					owner.owner.clearDescription(cf);
					SharedData.investigationNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Investigation History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.investigationNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.investigationNames)) {
					owner.owner.clearDescription(cf);
					SharedData.investigationNames.add(cf);
				}
			}
			// The disease list gets only the bare name here; the suffixed name went to
			// featureNames alone.
			if (owner.owner.selectedType.equals("Family History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Disease")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				// Disease, Syndrome and Past Medical illness History add both the bare name and
				// the matched name, e.g. "Typhoid" and a matched "Typhoid( 2 weeks )", so
				// diseaseNames can gain two entries in one save.
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			if (owner.owner.selectedType.equals("Syndrome")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			if (owner.owner.selectedType.equals("Past Medical illness History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			// Both drug types call updateEntry with "Drug", and only for names not yet in
			// treatmentNames.
			if (owner.owner.selectedType.equals("Drug Allergic History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Drug");
					SharedData.treatmentNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Drug History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Drug");
					SharedData.treatmentNames.add(cf);
				}
			}
			// Surgical names are tracked in treatmentNames, with "Surgery" passed instead of
			// "Drug".
			if (owner.owner.selectedType.equals("Surgical History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Surgery");
					SharedData.treatmentNames.add(cf);
				}
			}
			// The toast shows the matched name followed directly by "Saved", e.g. "Fever( high
			// )Saved"; finish() then ends the screen.
			Toast.makeText(owner.owner.getApplicationContext(), matched + "Saved", Toast.LENGTH_SHORT).show();
			owner.owner.finish();
		} else if (sequences[item] == "ContraIndication") {
			String matched = owner.owner.matchIgnoreCase(cf, SharedData.featureNames);
			final String ind = sequences[item].toString();
			if (owner.owner.selectedType.equals("Family History"))
				matched += "( Family History )";
			// The existence check is also given the kind, so each name is checked separately for
			// each kind of link.
			if (!owner.owner.indicationExists(owner.owner.investigationName, matched, ind))
				owner.owner.insertEntry(owner.owner.investigationName, matched, ind);
			cf = owner.owner.cfNameView.getText().toString().trim();
			if (!owner.owner.indicationExists(owner.owner.investigationName, cf, ind))
				owner.owner.insertEntry(owner.owner.investigationName, cf, ind);
			cfd = owner.owner.cfDescriptionView.getText().toString().trim();

			// If an earlier save under another kind already put this name in featureNames, no
			// second record is written here.
			if (!owner.owner.containsIgnoreCase(matched, SharedData.featureNames)) {
				owner.owner.insertRecord(matched, cf, cfd, owner.owner.selectedType);
				SharedData.featureNames.add(matched);
			}
			if (!owner.owner.containsIgnoreCase(cf, SharedData.featureNames)) {
				owner.owner.insertRecord(cf, cf, "", owner.owner.selectedType);
				SharedData.featureNames.add(cf);
			}

			if (owner.owner.selectedType.equals("Investigation Report")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.investigationNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.investigationNames)) {
					owner.owner.clearDescription(cf);
					SharedData.investigationNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Investigation History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.investigationNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.investigationNames)) {
					owner.owner.clearDescription(cf);
					SharedData.investigationNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Family History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
			}
			// The bare name is checked before the matched name, so if the two are equal, the
			// second check finds it already in diseaseNames.
			if (owner.owner.selectedType.equals("Disease")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			if (owner.owner.selectedType.equals("Syndrome")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			if (owner.owner.selectedType.equals("Past Medical illness History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			if (owner.owner.selectedType.equals("Drug Allergic History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Drug");
					SharedData.treatmentNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Drug History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Drug");
					SharedData.treatmentNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Surgical History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Surgery");
					SharedData.treatmentNames.add(cf);
				}
			}
			// matched still holds the name set at the start of this branch; cf was overwritten by
			// the type blocks.
			Toast.makeText(owner.owner.getApplicationContext(), matched + "Saved", Toast.LENGTH_SHORT).show();
			owner.owner.finish();
		} else if (sequences[item] == "Adverse Effect") {
			String matched = owner.owner.matchIgnoreCase(cf, SharedData.featureNames);
			final String ind = sequences[item].toString();
			if (owner.owner.selectedType.equals("Family History"))
				matched += "( Family History )";
			if (!owner.owner.indicationExists(owner.owner.investigationName, matched, ind))
				owner.owner.insertEntry(owner.owner.investigationName, matched, ind);
			cf = owner.owner.cfNameView.getText().toString().trim();
			if (!owner.owner.indicationExists(owner.owner.investigationName, cf, ind))
				owner.owner.insertEntry(owner.owner.investigationName, cf, ind);
			cfd = owner.owner.cfDescriptionView.getText().toString().trim();

			// Feature records carry selectedType, not the kind of link, so one record serves all
			// three kinds.
			if (!owner.owner.containsIgnoreCase(matched, SharedData.featureNames)) {
				owner.owner.insertRecord(matched, cf, cfd, owner.owner.selectedType);
				SharedData.featureNames.add(matched);
			}
			if (!owner.owner.containsIgnoreCase(cf, SharedData.featureNames)) {
				owner.owner.insertRecord(cf, cf, "", owner.owner.selectedType);
				SharedData.featureNames.add(cf);
			}

			if (owner.owner.selectedType.equals("Investigation Report")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.investigationNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.investigationNames)) {
					owner.owner.clearDescription(cf);
					SharedData.investigationNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Investigation History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.investigationNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.investigationNames)) {
					owner.owner.clearDescription(cf);
					SharedData.investigationNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Family History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Disease")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			if (owner.owner.selectedType.equals("Syndrome")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			if (owner.owner.selectedType.equals("Past Medical illness History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.diseaseNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(cf);
					SharedData.diseaseNames.add(cf);
				}
				if (!owner.owner.containsIgnoreCase(matched, SharedData.diseaseNames)) {
					owner.owner.deleteRecord(matched);
					SharedData.diseaseNames.add(matched);
				}
			}
			// Drug names join treatmentNames only after updateEntry is called with "Drug".
			if (owner.owner.selectedType.equals("Drug Allergic History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Drug");
					SharedData.treatmentNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Drug History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Drug");
					SharedData.treatmentNames.add(cf);
				}
			}
			if (owner.owner.selectedType.equals("Surgical History")) {
				cf = owner.owner.cfNameView.getText().toString().trim();
				cf = owner.owner.matchIgnoreCase(cf, SharedData.treatmentNames);
				if (!owner.owner.containsIgnoreCase(cf, SharedData.treatmentNames)) {
					owner.owner.updateEntry(cf, "Surgery");
					SharedData.treatmentNames.add(cf);
				}
			}
			// Each save branch ends by calling finish(); the Cancel branch does not.
			Toast.makeText(owner.owner.getApplicationContext(), matched + "Saved", Toast.LENGTH_SHORT).show();
			owner.owner.finish();
		} else if (sequences[item] == "Cancel")
			Toast.makeText(owner.owner.getApplicationContext(), cf + "-Save Cancel", Toast.LENGTH_SHORT).show();
		// Reached after every branch. Cancel shows the combined name, e.g. "Fever( high )-Save
		// Cancel", without calling finish().
		return;
	}
}
