/*
 * Handles the choice from the report dialog by first rebuilding a feature text from the report
 * screen's name and report fields. "History", "Present" and "Absent" try setFeatureStatus; when it
 * returns false, they save and link the report as a new feature. Those three then verify the
 * database, open the diagnosis list for the feature and finish the report screen. "Only Save"
 * saves only a feature not yet in SharedData.featureNames, then opens the same list. "Cancel" does
 * nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class DiagnosisOptionDialogListener implements android.content.DialogInterface.OnClickListener {
    private final AddInvestigationReportClickListener clickListener;
    /**
     * The same array shown in the dialog; the tapped index picks the label, and that label doubles
     * as the stored status text.
     */
    private final CharSequence[] sequences;

    DiagnosisOptionDialogListener(AddInvestigationReportClickListener listener, CharSequence[] items) {
        clickListener = listener;
        sequences = items;
    }

    public void onClick(DialogInterface dialog, int item) {
        String investigationName = clickListener.report.investigationNameView.getText().toString().trim();
        String report = clickListener.report.reportView.getText().toString().trim();
        // Name, report and the combined feature are each matched against featureNames before
        // use.
        investigationName = clickListener.report.matchIgnoreCase(investigationName, SharedData.featureNames);
        report = clickListener.report.matchIgnoreCase(report, SharedData.featureNames);


        String feature = investigationName;
        // An empty report leaves feature equal to investigationName. Otherwise, e.g. "CBC" and
        // "low Hb" give "CBC( low Hb )".
        if (report.trim().length() > 0) {
            feature = investigationName + "( " + report + " )";
        }
        feature = feature.trim();
        // The joined text gets its own matching pass, because it can differ from both of its
        // parts.
        feature = clickListener.report.matchIgnoreCase(feature, SharedData.featureNames);
        if (sequences[item] == "History") {
            // The label itself becomes the saved status, so renaming a dialog item changes the
            // stored value.
            String status = (String) sequences[item];
            // Save and link only when setFeatureStatus returns false, i.e. no existing entry took
            // the status.
            if (!clickListener.report.setFeatureStatus(feature, status)) {
                clickListener.report.saveReport(feature, investigationName, report, "Investigation Report");
                clickListener.report.linkReport(feature, status, investigationName, report);
            }
            // verifyDatabase runs whether or not a new entry was saved.
            clickListener.report.verifyDatabase();
            Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + status, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            // The extra key "clinicalfeature" carries the feature text to the diagnosis list
            // screen.
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            // The report screen closes after the next one starts, so going back does not return to
            // it.
            clickListener.report.finish();


        } else if (sequences[item] == "Present") {
            String status = (String) sequences[item];
            if (!clickListener.report.setFeatureStatus(feature, status)) {
                clickListener.report.saveReport(feature, investigationName, report, "Investigation Report");
                clickListener.report.linkReport(feature, status, investigationName, report);
            }
            clickListener.report.verifyDatabase();
            Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + status, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            clickListener.report.finish();
        } else if (sequences[item] == "Absent") {
            String status = (String) sequences[item];

            if (!clickListener.report.setFeatureStatus(feature, status)) {
                clickListener.report.saveReport(feature, investigationName, report, "Investigation Report");
                clickListener.report.linkReport(feature, status, investigationName, report);
            }
            clickListener.report.verifyDatabase();
            Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + status, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            clickListener.report.finish();
        } else if (sequences[item] == "Only Save") {
            String status = (String) sequences[item];


            // Unlike the status branches, this one checks the shared name list directly and
            // neither links nor verifies. The toast appears only when something was saved.
            if (!clickListener.report.containsIgnoreCase(feature, SharedData.featureNames)) {
                clickListener.report.saveReport(feature, investigationName, report, "Investigation Report");
                Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + status, Toast.LENGTH_SHORT).show();
            }

            // The list screen opens even when nothing was saved, for example when the feature was
            // already present.
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            clickListener.report.finish();
        } else if (sequences[item] == "Cancel") {


        }
    }
}
