/*
 * Handles a tap in an investigation-report status dialog. It builds a key from the investigation
 * label and the report text, each matched against SharedData.featureNames, and then records that
 * key. History, Present and Absent first try setFeatureStatus on the key. If that returns false,
 * they add the key as an Investigation Report feature together with its status, then refresh the
 * data and open ShowDiagnosisForClinicalFeature. Only Save adds the key if it is unknown and opens
 * the same screen. Cancel, and any other label, returns and leaves the screen open.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class ReportStatusListener implements DialogInterface.OnClickListener
{
    /**
     * The activity field is the screen whose views are read and whose save methods are called.
     */
    InvestigationSaveClickListener icl;

    CharSequence[] items;

    ReportStatusListener(InvestigationSaveClickListener icl,CharSequence[] items)
    {
        this.icl=icl;
        this.items=items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String name, desc,select,selectedFeature,nameText;

        name=icl.activity.investigationLabel.getText().toString().trim();
        desc=icl.activity.reportView.getText().toString().trim(); 

        // The name and the report are each matched on their own first. The joined text is then
        // matched again below, so each part, and the whole key, can pick up an existing spelling.
        name=icl.activity.matchExistingItem(name,SharedData.featureNames);
        desc=icl.activity.matchExistingItem(desc,SharedData.featureNames);

        // A blank report leaves only the name. For example, "Hb" with report "10 g/dl" gives "Hb(
        // 10 g/dl )".
        if(desc.trim().length()>0)
        {
            nameText=name+"( "+desc+" )";
        }
        else
        {
            nameText=name;
        }

        nameText=nameText.trim();

        nameText=icl.activity.matchExistingItem(nameText,SharedData.featureNames);
        select = nameText;

        if (items[which] == "History")
        {
            selectedFeature=(String)items[which];
            // When setFeatureStatus returns true, nothing is added. When it returns false, the key
            // is added as an Investigation Report feature and its status is stored.
            if(!icl.activity.setFeatureStatus(select, selectedFeature))
            {
                icl.activity.addFeature(select, name, desc, "Investigation Report");
                icl.activity.addFeatureStatus(select, selectedFeature, name, desc);

            }

            // refreshData runs before the diagnosis screen starts and before this screen finishes.
            icl.activity.refreshData();
            Toast.makeText(icl.activity.getApplicationContext(),select+"-"+selectedFeature, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(icl.activity, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", select);
            icl.activity.startActivity(intent);

            icl.activity.finish();

            return;

            
        }

        // Present follows the same steps as History, with "Present" as the status.
        if (items[which] == "Present")
        {
            selectedFeature=(String)items[which];
            if(!icl.activity.setFeatureStatus(select,selectedFeature))
            {
                icl.activity.addFeature(select, name, desc, "Investigation Report");
                icl.activity.addFeatureStatus(select, selectedFeature, name, desc);

            }

            icl.activity.refreshData();
            Toast.makeText(icl.activity.getApplicationContext(),select+"-"+selectedFeature, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(icl.activity, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", select);
            icl.activity.startActivity(intent);

            icl.activity.finish();

            
            return;

        }

        // Absent follows the same steps, with "Absent" as the status.
        if (items[which] == "Absent")
        {
            selectedFeature=(String)items[which];
            if(!icl.activity.setFeatureStatus(select,selectedFeature))
            {
                icl.activity.addFeature(select,name,desc,"Investigation Report");
                icl.activity.addFeatureStatus(select,selectedFeature,name,desc);

            }

            icl.activity.refreshData();

            Toast.makeText(icl.activity.getApplicationContext(), select + "-" + selectedFeature, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(icl.activity, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", select);
            icl.activity.startActivity(intent);

            icl.activity.finish();

            
            return;

        }

        if (items[which] == "Only Save")
        {
            selectedFeature=(String)items[which];
            // The feature is added only when featureNames lacks the key, and the toast appears
            // only in that case. No status is recorded.
            if(!icl.activity.containsIgnoreCase(select,SharedData.featureNames))
            {
                icl.activity.addFeature(select,name,desc,"Investigation Report");
                Toast.makeText(icl.activity.getApplicationContext(), select + "-" + selectedFeature, Toast.LENGTH_SHORT).show();


            }
            // The diagnosis screen opens whether or not the key was just added.
            Intent intent = new Intent(icl.activity, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", select);
            icl.activity.startActivity(intent);

            icl.activity.finish();

            
            return;

        }

        // Cancel returns without finishing, so the report screen stays open.
        if (items[which] == "Cancel")
        {
            return;

        }

    }

}
