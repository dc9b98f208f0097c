/*
 * Click handler for the report screen. It requires both the investigation name and the report text
 * to be non-blank. It then builds a title from them and shows a five-option dialog whose choice is
 * handled by DiagnosisOptionDialogListener.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AddInvestigationReportClickListener implements View.OnClickListener {
    /**
     * Package-visible so DiagnosisOptionDialogListener can read this screen's name and report
     * fields and call its helpers.
     */
    final AddInvestigationReport report;

    AddInvestigationReportClickListener(AddInvestigationReport newDiagnosis) {
        report = newDiagnosis;
    }

    public void onClick(final View v) {
        if (report.investigationNameView.getText().toString().trim().length() > 0) {
            if (report.reportView.getText().toString().trim().length() > 0) {
                String n = report.investigationNameView.getText().toString().trim();
                String r = report.reportView.getText().toString().trim();

                if (r.trim().length() > 0) {
                    // For example, name "CBC" and report "low Hb" give the title "CBC( low Hb )".
                    n = n + "( " + r + " )";
                }
                n = n.trim();


                final CharSequence[] sequences = {"History", "Present",
                        "Absent", "Only Save", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(report);
                builder.setTitle(n);
                // The title is only shown; the dialog listener rebuilds the feature text from the
                // fields on its own.
                builder.setItems(sequences, new DiagnosisOptionDialogListener(this, sequences));
                AlertDialog alert = builder.create();
                alert.setCancelable(true);
                alert.show();
            } else
                Toast.makeText
                        (report.getApplicationContext(), "Empty !!!", Toast.LENGTH_LONG).show();
        } else Toast.makeText
                (report.getApplicationContext(), "Empty !!!", Toast.LENGTH_LONG).show();
    }
}
