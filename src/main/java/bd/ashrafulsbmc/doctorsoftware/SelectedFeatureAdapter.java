/*
 * Shows the clinical features already chosen for the current visit inside the
 * SelectedClinicalFeature screen, each row giving the name, the status and a check mark. The
 * adapter is also the click listener for every row's check box and reverts any tap on it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows are read by position from SharedData.selectedFeatures, so the adapter's list must match
 * it in length and order.
 */
class SelectedFeatureAdapter extends ArrayAdapter implements View.OnClickListener{
    /**
     * The owning screen supplies the layout inflater service for new rows.
     */
    final SelectedClinicalFeature feature;
    public SelectedFeatureAdapter( SelectedClinicalFeature c,Context thisActivity, int resourceId,int txtId, ArrayList items) {
        super(thisActivity, resourceId, txtId, items);
        feature=c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) feature.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so a new row view is inflated on every call.
        View itemView = inflater.inflate(R.layout.selected_cf_item, null);
        TextView cfTV=(TextView) itemView.findViewById(R.id.CF_TV);
        TextView cfStatusTV=(TextView) itemView.findViewById(R.id.CF_Status);
        CheckBox cfCB=(CheckBox) itemView.findViewById(R.id.CF_CB);

        cfTV.setText(SharedData.selectedFeatures.get(position).name);
        cfStatusTV.setText(SharedData.selectedFeatures.get(position).status);
        cfCB.setChecked(SharedData.selectedFeatures.get(position).checked);
        // One listener instance, this adapter, serves the check boxes of all rows.
        cfCB.setOnClickListener(this);
        return itemView;
    }
    // Undoes the user's toggle so the check state stays as stored
    @Override
    public void onClick(View view){
        CheckBox cb=(CheckBox) view;
        // The box has already toggled itself before onClick runs, so inverting isChecked restores
        // the previous state; the stored checked flag is never changed here.
        cb.setChecked(!cb.isChecked());
    }
}
