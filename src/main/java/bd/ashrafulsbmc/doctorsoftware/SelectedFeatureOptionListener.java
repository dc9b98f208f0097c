/*
 * Acts on the option picked in a dialog for the feature at a fixed index in the
 * SelectedClinicalFeature list. History, Present and Absent check the row, store that status for
 * the feature, refresh the list and show a toast. Add Diagnosis unchecks the row and opens
 * ShowDiagnosisForClinicalFeature with the feature name. Remove drops the entry or entries from
 * SharedData.selectedFeatures and closes the screen once none are left. Cancel or any other option
 * does nothing.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

class SelectedFeatureOptionListener implements DialogInterface.OnClickListener {
   final SelectedClinicalFeature feature;
   final CharSequence[] sequences;
   /**
    * Position of the row the dialog was opened for; it is used to read and remove through
    * featureAdapter.
    */
   final int index ;
   SelectedFeatureOptionListener(SelectedClinicalFeature f,CharSequence[] c,int i)
   {
       feature=f;
       sequences=c;
       index=i;
   }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        ClinicalFeatureItem cf;
        String status;
        // == compares references, so a branch runs only when the array element is the same String
        // instance as the literal, as interned literals are; an equal string built at run time
        // falls through every branch.
        if (sequences[item] == "History")
        {

            feature.getListView().setItemChecked(index, true);
            cf = (ClinicalFeatureItem) feature.featureAdapter.getItem(index);
            status = sequences[item].toString();
            // When setFeatureStatus returns false, the same name and status are passed to
            // addFeatureStatus instead.
            if (!feature.setFeatureStatus(cf.name, status)) {
                feature.addFeatureStatus(cf.name, status);
            }
            feature.refreshList();
            Toast.makeText(feature.getApplicationContext(), cf.name + "-" + status, Toast.LENGTH_SHORT).show();

        }
        else if (sequences[item] == "Present")
        {

            feature.getListView().setItemChecked(index, true);
            cf = (ClinicalFeatureItem) feature.featureAdapter.getItem(index);
            status = sequences[item].toString();
            if (!feature.setFeatureStatus(cf.name, status)) {
                feature.addFeatureStatus(cf.name, status);
            }
            feature.refreshList();
            Toast.makeText(feature.getApplicationContext(), cf.name + "-" + status, Toast.LENGTH_SHORT).show();

        }

        else if (sequences[item] == "Absent")
        {

            feature.getListView().setItemChecked(index, true);
            cf = (ClinicalFeatureItem) feature.featureAdapter.getItem(index);
            status = sequences[item].toString();
            if (!feature.setFeatureStatus(cf.name, status)) {
                feature.addFeatureStatus(cf.name, status);
            }
            feature.refreshList();
            Toast.makeText(feature.getApplicationContext(), cf.name + "-" + status, Toast.LENGTH_SHORT).show();

        }
        else if (sequences[item] == "Cancel")
        {

            return;
        }
        else if (sequences[item] == "Add Diagnosis")
        {
            // The row is unchecked because opening the diagnosis screen does not select the
            // feature.
            feature.getListView().setItemChecked(index, false);
            ClinicalFeatureItem cf2 = (ClinicalFeatureItem) feature.featureAdapter.getItem(index);
            String status2 = sequences[item].toString();
            Intent intent = new Intent(feature, ShowDiagnosisForClinicalFeature.class);
            // The diagnosis screen receives only the feature name, under the "clinicalfeature"
            // extra.
            intent.putExtra("clinicalfeature", cf2.name);
            feature.startActivity(intent);

        }
        else if (sequences[item] == "Remove")
        {
            try{

                // The row's name is looked up again through findFeature; if that returns null,
                // reading cf2.type throws and control passes to the catch block.
                ClinicalFeatureItem cf2=feature.findFeature(((ClinicalFeatureItem) feature.featureAdapter.getItem(index)).name);
                // The loop runs over a copy so that removing from selectedFeatures inside it does
                // not throw ConcurrentModificationException.
                ArrayList<ClinicalFeatureItem> copy=new ArrayList<ClinicalFeatureItem>();
                copy.addAll(SharedData.selectedFeatures);
                int sizeM;
                // An empty type sends removal by code: for example, if features A and B are both
                // stored with code 12, removing A also removes B.
                if(cf2.type.isEmpty()){
                    // remove every saved feature that shares this feature's code
                    for(ClinicalFeatureItem selected:copy){
                        ClinicalFeatureItem stored=feature.findFeature(selected.name);
                        // Selected names with no stored record are skipped and stay in the list.
                        if(stored!=null){
                            if(stored.code.equals(cf2.code)){
                                SharedData.selectedFeatures.remove(selected);
                            }
                        }

                    }
                }
                else{
                    // A feature with a non-empty type removes only its own row, through the
                    // adapter.
                    feature.featureAdapter.remove(feature.featureAdapter.getItem(index));
                }
                feature.featureAdapter.notifyDataSetChanged();
                // The count is read from SharedData.selectedFeatures after removal; zero entries
                // closes the screen.
                sizeM=SharedData.selectedFeatures.size();
                Toast.makeText(feature.getApplicationContext(),"Removed...",Toast.LENGTH_SHORT).show();
                if(sizeM<1){
                    feature.finish();
                }
            }
            catch(Exception e){
                // After any failure above, one more removal through the adapter is tried, its own
                // failure is ignored, and the screen is closed after the warning toast.
                try{
                    feature.featureAdapter.remove(feature.featureAdapter.getItem(index));
                }
                catch(Exception e2){

                }
                Toast.makeText(feature.getApplicationContext(),"Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..",Toast.LENGTH_LONG).show();
                feature.finish();
            }
        }
    }
}
