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
 * Row adapter for selected diagnoses; the text comes from SharedData.selectedDiagnoses.
 */
class SelectedDiagnosisAdapter extends ArrayAdapter {

    final SelectedDiagnosis diagnosis;

    /**
     * objects must have the same length and order as SharedData.selectedDiagnoses, or positions
     * point at the wrong entries.
     */
    public SelectedDiagnosisAdapter(SelectedDiagnosis a, Context context, int textViewResourceId, int textViewResourceId2, ArrayList objects) {
        super(context, textViewResourceId, textViewResourceId2, objects);
        diagnosis=a;
    }

    /*
     * we are overriding the getView method here - this is what defines how each list item will look.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // a new row view is inflated for every position
        LayoutInflater inflater = (LayoutInflater) diagnosis.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.selected_cf_item, null);

        //grab the TextView and set the item name
        TextView idtt=(TextView)v.findViewById(R.id.CF_TV);
        CheckBox cb=(CheckBox)v.findViewById(R.id.CF_CB);
        idtt.setText(SharedData.selectedDiagnoses.get(position).name);
        // Every row in this list counts as selected, so the box is always ticked.
        cb.setChecked(true);

        // return the view
        return v;
    }

}
