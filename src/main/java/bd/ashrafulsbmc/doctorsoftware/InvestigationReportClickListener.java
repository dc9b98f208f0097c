/*
 * Handles the action list for one row of ShowInvestigationReportForUnvestigation. It builds a
 * feature name from the screen's investigationName plus, when non-blank, the text from
 * findMatchingItem for the clicked row, then acts on the chosen label. History, Present and Absent
 * update or add an entry with that status. Do Not Select unchecks the row and removes the entry.
 * Add Diagnosis/Causes opens ShowDiagnosisForClinicalFeature, and Delet calls updateRowId on two
 * tables and reloads the list. Only the three status choices and Do Not Select reach
 * openSuggestions at the end.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class InvestigationReportClickListener implements DialogInterface.OnClickListener
{
    final ShowInvestigationReportForUnvestigation report;
    final int position ;
    final CharSequence[] items;

    InvestigationReportClickListener(ShowInvestigationReportForUnvestigation report, int position, CharSequence[] items) {
        this.report = report;
        this.position = position ;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String cfName = report.investigationName ;

        String item = report.getListView().getItemAtPosition(position).toString() ;
        // The row text and SharedData.featureNames go to findMatchingItem; a non-blank result
        // becomes the bracketed description.
        String cfDescription = report.findMatchingItem(item,SharedData.featureNames);

        if(cfDescription.trim().length()> 0)
        {
            // For example, investigationName "CBC" with description "High" gives "CBC( High )".
            cfName = cfName +"( "+cfDescription+" )" ;
        }

        cfName = cfName.trim();
        if(items[which] == "History") {
            String status = (String) items[which];
            // When updateSelectedEntry returns false, addEntry is called instead, so each status
            // choice either updates or adds.
            if (!report.updateSelectedEntry(cfName, status))
                report.addEntry(cfName, status);

            report.checkDatabase();

            Toast.makeText(report.getApplicationContext(), cfName + "-" + status, Toast.LENGTH_SHORT).show();
        }else if(items[which] == "Present")
        {
            String status = (String) items[which];
            if(!report.updateSelectedEntry(cfName, status))
                report.addEntry(cfName, status);

            report.checkDatabase();

            Toast.makeText(report.getApplicationContext(), cfName + "-" + status, Toast.LENGTH_SHORT).show();
        }else if(items[which] == "Absent")
        {
            String status = (String) items[which];
            if(!report.updateSelectedEntry(cfName, status))
                report.addEntry(cfName, status);

            report.checkDatabase();

            Toast.makeText(report.getApplicationContext(), cfName + "-" + status, Toast.LENGTH_SHORT).show();
        } else if(items[which] == "Do Not Select")
        {
            ((ShowInvestigationReportForUnvestigation)report).getListView().setItemChecked(position,false);
            ((ShowInvestigationReportForUnvestigation)report).removeEntry(cfName);

            report.checkDatabase();
            Toast.makeText(report.getApplicationContext(), cfName + "-Not Selected", Toast.LENGTH_SHORT).show();
        }else if(items[which] == "Add Diagnosis/Causes")
        {
            ((ShowInvestigationReportForUnvestigation)report).getListView().setItemChecked(position,false);

            Intent myIntent = new Intent(report, ShowDiagnosisForClinicalFeature.class);
            myIntent.putExtra("clinicalfeature", cfName);

            report.startActivity(myIntent);
            // Returning here skips openSuggestions once the new screen is started.
            return;
        }else if(items[which] == "Delet")
        {
            Toast toast = null ;

            // The count returned by updateRowId decides the toast; a positive count also removes
            // the row from the adapter and the name from featureNames.
            long rows  = report.updateRowId(cfName, "CFT_DATABASE_TABLE", "CF_TOTAL");

            if(rows > 0) {
                report.adapter.remove(((ShowInvestigationReportForUnvestigation)report).adapter.getItem(position));
                report.adapter.notifyDataSetChanged();

                SharedData.featureNames.remove(cfName);

                toast = Toast.makeText(report.getApplicationContext(),"Deleted...",Toast.LENGTH_SHORT);
            }else {
                // delete failed !!!!
                toast = Toast.makeText(report.getApplicationContext(),"Not Deleted...",Toast.LENGTH_SHORT);
            }

            toast.show();

            ///////////////////////////// diagnosis delet start
            rows  = report.updateRowId(cfName, "CF_DD_DATABASE_TABLE", "CF_TOTAL");

            toast = rows > 0?
                    Toast.makeText(report.getApplicationContext(),"Deleted...",Toast.LENGTH_SHORT) :
                    Toast.makeText(report.getApplicationContext(),"Not Deleted...",Toast.LENGTH_SHORT) ;
            toast.show();

            ///////////////////////////// diagnosis delet end

            report.reloadList();
            // Returning skips openSuggestions after the list reload.
            return;
        }else
        {
            return;
        }

        report.openSuggestions();

    }

}
