/*
 * Handles the status chosen for one row of report.listView, where position is that row's adapter
 * index. History, Present and Absent check the row and pass its RecordItem name with the label to
 * updateStatus. Do Not Select unchecks the row and calls removeFeature. Any other label returns
 * with nothing changed. After a handled label, checkDatabase, restartIfPending and finish run on
 * report in that order.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class ReportOptionListener implements DialogInterface.OnClickListener {
    final SuggestedInvestigationReport report;
    final CharSequence[] options;
    final int position;

    ReportOptionListener(SuggestedInvestigationReport report, CharSequence[] options, int position) {
        this.report = report;
        this.options = options;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (options[which] == "History") {
            report.listView.setItemChecked(position, true);
            String n = ((RecordItem) report.adapter.getItem(position)).name;
            String d = (String) options[which];
            // When updateStatus returns false, the same name and label go to saveReport instead.
            if (!report.updateStatus(n, d)) {
                report.saveReport(n, d);
            }

        } else if (options[which] == "Present") {

            report.listView.setItemChecked(position, true);
            String n = ((RecordItem) report.adapter.getItem(position)).name;
            String d = (String) options[which];
            if (!report.updateStatus(n, d)) {
                report.saveReport(n, d);
            }

        } else if (options[which] == "Absent") {
            report.listView.setItemChecked(position, true);
            String n = ((RecordItem) report.adapter.getItem(position)).name;
            String d = (String) options[which];
            if (!report.updateStatus(n, d)) {
                report.saveReport(n, d);
            }

        } else if (options[which] == "Do Not Select") {
            report.listView.setItemChecked(position, false);
            String n = ((RecordItem) report.adapter.getItem(position)).name;
            report.removeFeature(n);
        } else {
            return;
        }
        report.checkDatabase();
        report.restartIfPending();


        report.finish();

    }
}
