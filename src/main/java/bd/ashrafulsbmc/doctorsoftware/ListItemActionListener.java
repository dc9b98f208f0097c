/*
 * Handles a choice from the per-row options dialog in ShowDiagnosisForClinicalFeature, where
 * position is the list row the dialog was opened for. The chosen label does one of four things:
 * checks the row and records its text, unchecks it and removes the entry, deletes its row from
 * CF_DD_DATABASE_TABLE and the adapter, or opens another screen with the row text as an extra.
 * Only the check and uncheck paths reach checkDatabase.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class ListItemActionListener implements DialogInterface.OnClickListener {
    final ShowDiagnosisForClinicalFeature activity;
    final CharSequence[] options;
    final int position;

    ListItemActionListener(ShowDiagnosisForClinicalFeature activity, CharSequence[] options, int position) {
        this.activity = activity;
        this.options = options;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text;
        Intent nextScreen;
        // Labels are compared with ==, by reference, so options must hold these same string
        // literals; an unmatched label returns without any change.
        if (this.options[which] == "To Diagnosis List") {
            this.activity.getListView().setItemChecked(this.position, true);
            text = this.activity.getListView().getAdapter().getItem(this.position).toString();
            // addFeatureRecord runs only when containsEntry is false for the row text, so choosing
            // the same row again does not add it twice.
            if (!this.activity.containsEntry(text)) {
                this.activity.addFeatureRecord(text);
            }
        } else if (this.options[which] == "Do Not Select") {
            this.activity.getListView().setItemChecked(this.position, false);
            text = this.activity.getListView().getAdapter().getItem(this.position).toString();
            this.activity.removeEntry(text);
        } else if (this.options[which] == "Delet") {
            this.activity.getListView().setItemChecked(this.position, false);
            // The where clause is "_id   = " followed by what getDiagnosisId returns for the
            // textView text and the trimmed row item; the row leaves the adapter only when
            // updateRecord returns true.
            if (this.activity.updateRecord("CF_DD_DATABASE_TABLE", "_id   = " + this.activity.getDiagnosisId(this.activity.textView.getText().toString(), ((String) this.activity.adapter.getItem(this.position)).toString().trim()))) {
                Toast.makeText(this.activity.getApplicationContext(), "Deleted...", Toast.LENGTH_LONG).show();
                this.activity.adapter.remove(this.activity.adapter.getItem(this.position));
                this.activity.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Delete Failed!!!", Toast.LENGTH_LONG).show();
            }
            // This return, like those after the two navigation branches, skips the checkDatabase
            // call at the end.
            return;
        } else if (this.options[which] == "Add Diagnosis/Causes") {
            this.activity.getListView().setItemChecked(this.position, false);
            text = this.activity.getListView().getAdapter().getItem(this.position).toString();
            nextScreen = new Intent(this.activity, ShowDiagnosisForClinicalFeature.class);
            nextScreen.putExtra("clinicalfeature", text);
            this.activity.startActivity(nextScreen);
            return;
        } else if (this.options[which] == "Add Clinical Feature") {
            this.activity.getListView().setItemChecked(this.position, false);
            text = this.activity.getListView().getAdapter().getItem(this.position).toString();
            nextScreen = new Intent(this.activity, ShowClinicalFeatureForDiagnosis.class);
            nextScreen.putExtra("diseasename", text);
            this.activity.startActivity(nextScreen);
            return;
        } else {
            return;
        }
        this.activity.checkDatabase();
    }
}
