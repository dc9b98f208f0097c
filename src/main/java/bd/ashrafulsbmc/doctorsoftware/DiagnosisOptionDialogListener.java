package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Handles the status chosen for an investigation report; sequences must be the array built in
 * AddInvestigationReportClickListener.
 */
class DiagnosisOptionDialogListener implements android.content.DialogInterface.OnClickListener {
    private final AddInvestigationReportClickListener clickListener;
    private final CharSequence[] sequences;

    DiagnosisOptionDialogListener(AddInvestigationReportClickListener listener, CharSequence[] items) {
        clickListener = listener;
        sequences = items;
    }

    public void onClick(DialogInterface dialog, int item) {
        String n = clickListener.report.investigationNameView.getText().toString().trim();
        String r = clickListener.report.reportView.getText().toString().trim();
        // Name, report and the combined feature are each matched against clinicalFeatureList
        // before use.
        n = clickListener.report.matchIgnoreCase(n, SharedData.featureNames);
        r = clickListener.report.matchIgnoreCase(r, SharedData.featureNames);


        String feature = n;
        // An empty report leaves feature equal to n. Otherwise, e.g. "CBC" and "low Hb" give "CBC(
        // low Hb )".
        if (r.trim().length() > 0) {
            feature = n + "( " + r + " )";
        }
        feature = feature.trim();
        feature = clickListener.report.matchIgnoreCase(feature, SharedData.featureNames);
        // Labels compare by reference to the caller's literal array.
        if (sequences[item] == "History") {
            String o = (String) sequences[item];
            // Save and link only when setFeatureStatus returns false, i.e. no existing entry took the
            // group.
            if (!clickListener.report.setFeatureStatus(feature, o)) {
                clickListener.report.saveReport(feature, n, r, "Investigation Report");
                clickListener.report.linkReport(feature, o, n, r);
            }
            // Runs whether or not a new report was saved.
            clickListener.report.verifyDatabase();
            Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + o, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            clickListener.report.finish();


        } else if (sequences[item] == "Present") {
            String o = (String) sequences[item];
            if (!clickListener.report.setFeatureStatus(feature, o)) {
                clickListener.report.saveReport(feature, n, r, "Investigation Report");
                clickListener.report.linkReport(feature, o, n, r);
            }
            clickListener.report.verifyDatabase();
            Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + o, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            clickListener.report.finish();
        } else if (sequences[item] == "Absent") {
            String o = (String) sequences[item];

            if (!clickListener.report.setFeatureStatus(feature, o)) {
                clickListener.report.saveReport(feature, n, r, "Investigation Report");
                clickListener.report.linkReport(feature, o, n, r);
            }
            clickListener.report.verifyDatabase();
            Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + o, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            clickListener.report.finish();
        } else if (sequences[item] == "Only Save") {
            String o = (String) sequences[item];


            if (!clickListener.report.containsIgnoreCase(feature, SharedData.featureNames)) {
                clickListener.report.saveReport(feature, n, r, "Investigation Report");
                Toast.makeText(clickListener.report.getApplicationContext(), feature + "-" + o, Toast.LENGTH_SHORT).show();
            }

            // Navigation happens even when the feature already exists.
            Intent intent = new Intent(clickListener.report, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", feature);
            clickListener.report.startActivity(intent);

            clickListener.report.finish();
        } else if (sequences[item] == "Cancel") {


        }
    }
}
