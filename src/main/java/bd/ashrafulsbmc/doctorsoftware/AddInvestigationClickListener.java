/*
 * Click handler for the add-investigation screen. When the name field holds non-blank text, it
 * offers a three-item dialog whose choice is handled by AddInvestigationDialogListener. Otherwise
 * it shows an "Empty !!!" toast.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddInvestigationClickListener implements View.OnClickListener {
    /**
     * Package-visible so the dialog listener can reach this screen's name field and helper
     * methods.
     */
    final AddInvestigation investigation;

    AddInvestigationClickListener(AddInvestigation newDiagnosis) {
        investigation = newDiagnosis;
    }

    public void onClick(final View v) {
        // The text is trimmed before its length is checked, so whitespace-only input counts as
        // empty.
        if (investigation.investigationNameView.getText().toString().trim().length() > 0) {
            final CharSequence[] sequences = {"To Do List", "Save Only", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(investigation);
            builder.setTitle("Add New");
            builder.setItems(sequences, new AddInvestigationDialogListener(this, sequences));
            AlertDialog alert = builder.create();
            alert.setCancelable(true);
            alert.show();
        } else Toast.makeText
                (investigation.getApplicationContext(), "Empty !!!", Toast.LENGTH_LONG).show();
    }
}
