/*
 * Handles the choice from the add-investigation dialog. Both save choices take the trimmed name
 * and let matchIgnoreCase adjust it against SharedData.investigationNames. They act only when
 * containsIgnoreCase finds no entry: the name is added to the shared list and saved, and the
 * indications screen opens for it before this screen finishes. "To Do List" also calls saveName.
 * "Cancel" opens the report-adding screen without finishing this one.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class AddInvestigationDialogListener implements android.content.DialogInterface.OnClickListener {
    private final AddInvestigationClickListener clickListener;
    /**
     * The same array shown in the dialog, so the tapped index maps straight to its label.
     */
    private final CharSequence[] sequences;

    AddInvestigationDialogListener(AddInvestigationClickListener listener, CharSequence[] items) {
        clickListener = listener;
        sequences = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (sequences[item]=="To Do List"){
            String n =clickListener.investigation.investigationNameView.getText().toString().trim();
            // The result of matchIgnoreCase replaces n, so the duplicate check and every later
            // save use that form of the name.
            n=clickListener.investigation.matchIgnoreCase(n, SharedData.investigationNames);
            if (!clickListener.investigation.containsIgnoreCase(n,SharedData.investigationNames)){


                // Adding to the shared list before saving means later duplicate checks against
                // SharedData.investigationNames find this name and show "Already Present".
                SharedData.investigationNames.add(n);
                clickListener.investigation.saveInvestigation(n,"");
                // Only this branch calls saveName; apart from that, "Save Only" takes the same
                // steps.
                clickListener.investigation.saveName(n);
                Intent intent=new Intent(clickListener.investigation, IndicationContraIndicationForInvestigation.class);
                // The extra key "investigationname" carries the saved name to the indications
                // screen.
                intent.putExtra("investigationname", n);
                clickListener.investigation.startActivity(intent);
               Toast.makeText(clickListener.investigation.getApplicationContext(), "Saved!!!", Toast.LENGTH_LONG).show();
                clickListener.investigation.finish();
            }
            else {
                Toast.makeText(clickListener.investigation.getApplicationContext(),"Already Present",Toast.LENGTH_LONG).show();

            }


        }
        else if (sequences[item]=="Save Only"){
            String n =clickListener.investigation.investigationNameView.getText().toString().trim();
            n=clickListener.investigation.matchIgnoreCase(n, SharedData.investigationNames);
            if (!clickListener.investigation.containsIgnoreCase(n,SharedData.investigationNames)){


                SharedData.investigationNames.add(n);
                clickListener.investigation.saveInvestigation(n,"");
                Intent intent=new Intent(clickListener.investigation, IndicationContraIndicationForInvestigation.class);
                intent.putExtra("investigationname", n);
                clickListener.investigation.startActivity(intent);
                Toast.makeText(clickListener.investigation.getApplicationContext(), "Saved!!!", Toast.LENGTH_LONG).show();
                clickListener.investigation.finish();
            }
            else {
                Toast.makeText(clickListener.investigation.getApplicationContext(),"Already Present",Toast.LENGTH_LONG).show();

            }
        }
        else  if (sequences[item]=="Cancel"){
            // This screen is not finished here, so it stays on the back stack beneath the report
            // screen.
            Intent intent=new Intent(clickListener.investigation, AddInvestigationReport.class);
            clickListener.investigation.startActivity(intent);

        }

    }
}
