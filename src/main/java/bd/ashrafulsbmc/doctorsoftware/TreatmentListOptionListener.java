/*
 * Acts on the option picked for the treatment at a fixed list index in the Treatment screen. "To
 * Treatment List" checks the row, warns about a contra-indication and adds the treatment unless it
 * is already present, sending drugs to DoseList instead. "Do Not Select" unchecks and removes it.
 * "Delet" removes the row when lookupId finds the name, and the indication option opens
 * IndicationContraIndicationForTreatment. Only the first two options reach showAutoSuggestion at
 * the end.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class TreatmentListOptionListener implements DialogInterface.OnClickListener {
    final Treatment treatment;

    final CharSequence[] sequences;
    final int index;
    TreatmentListOptionListener(Treatment t,CharSequence[] c,int i)
    {
        treatment=t;
        sequences=c;
        index=i;
    }
    @Override
    public void onClick(DialogInterface dialog, int item) {

        // == compares references, so each branch matches only the same interned String instance
        // held in the option array.
        if (sequences[item] == "To Treatment List") {
            treatment.getListView().setItemChecked(index, true);

            String sts = treatment.getListView().getAdapter().getItem(index).toString();
            // A contra-indication only produces a warning toast; the treatment is still added
            // afterwards.
            if(treatment.hasContraIndication(sts))
            {
                Toast.makeText(treatment.getApplicationContext(),sts+"--has Contra-Indication",Toast.LENGTH_SHORT).show();
            }
            // A treatment that is already listed is not saved again, but the toast and
            // checkDatabase still run.
            if (!treatment.containsTreatment(sts)) {
                // A drug is not added here. It opens DoseList with the name and returns, which
                // skips the toast and checkDatabase.
                if(treatment.loadTreatment(sts).label.equals("Drug")) {
                    Intent intent = new Intent(treatment, DoseList.class);
                    intent.putExtra("treatmentname", sts);
                    treatment.startActivity(intent);
                    return;
                }
                // Non-drug treatments are added directly under their list text.
                treatment.saveEntry(sts);
            }
            Toast.makeText(treatment.getApplicationContext(), treatment.getListView().getAdapter().getItem(index).toString() + "--To Treatment List", Toast.LENGTH_SHORT).show();
            treatment.checkDatabase();
        }
        else if (sequences[item] == "Do Not Select") {

            treatment.getListView().setItemChecked(index, false);

            String sts = treatment.getListView().getAdapter().getItem(index).toString();

            treatment.removeTreatment(sts);
            treatment.checkDatabase();
            Toast.makeText(treatment.getApplicationContext(), treatment.getListView().getAdapter().getItem(index).toString() + "--Not Selected", Toast.LENGTH_SHORT).show();
        }
        else if (sequences[item] == "Delet") {
            treatment.getListView().setItemChecked(index, false);
            // The name is captured before the row is removed, so it can be removed from
            // treatmentNames afterwards.
            String s=treatment.drugAdapter.getItem(index).toString();
            // A positive id means the name was found in TT_DATABASE_TABLE; only then is the row
            // removed from the adapter and from SharedData.treatmentNames.
            if (treatment.lookupId(treatment.drugAdapter.getItem(index).toString(), "TT_DATABASE_TABLE", "TT_NAME") > 0) {

                treatment.drugAdapter.remove(treatment.drugAdapter.getItem(index));
                treatment.drugAdapter.notifyDataSetChanged();
                SharedData.treatmentNames.remove(s);
                Toast.makeText(treatment.getApplicationContext(), "Deleted...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(treatment.getApplicationContext(), "Not Deleted...", Toast.LENGTH_SHORT).show();
            }
            // This branch returns early, so showAutoSuggestion is not called.
            return;

        }
        else if (sequences[item] == "Add Indications/Contra-Indications/Adverse Effect")
        {
            // The row is unchecked because opening the indication screen does not select the
            // treatment.
            treatment.getListView().setItemChecked(index, false);
            Toast.makeText(treatment.getApplicationContext(), treatment.getListView().getAdapter().getItem(index).toString() + "--Not Selected", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(treatment, IndicationContraIndicationForTreatment.class);
            intent.putExtra("treatmentname", treatment.getListView().getAdapter().getItem(index).toString());
            treatment.startActivity(intent);

            return;

        }
        else
        {
            // Unknown options, Cancel among them, return without refreshing suggestions.
            return;
        }
        // Reached only by the "To Treatment List" path without a drug and by "Do Not Select".
        treatment.showAutoSuggestion();
    }
}
