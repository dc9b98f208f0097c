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
 * Row adapter for treatment indications; rows are read from treatment.indications, not from the
 * objects list.
 */
class TreatmentItemAdapter extends ArrayAdapter
{


    final IndicationContraIndicationForTreatment treatment;

    /**
     * Each position in objects must index the same item in treatment.indications.
     */
    public TreatmentItemAdapter(IndicationContraIndicationForTreatment a, Context context, int textViewResourceId, int textViewResourceId2, ArrayList objects) {
        super(context, textViewResourceId, textViewResourceId2, objects);
        treatment=a;
    }

    /*
     * we are overriding the getView method here - this is what defines how each
     * list item will look.
     */





    public View getView(int position, View convertView, ViewGroup parent) {
        // a new row view is inflated for every position
        LayoutInflater inflater = (LayoutInflater) treatment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so each row is a fresh view.
        View v = inflater.inflate(R.layout.selected_cf_item, null);


        // grab the TextView and set the item name


        TextView idtt=(TextView)v.findViewById(R.id.CF_TV);
        TextView ids = (TextView) v.findViewById(R.id.CF_Status);
        CheckBox cb=(CheckBox)v.findViewById(R.id.CF_CB);

        idtt.setText(treatment.indications.get(position).name);
        ids.setText(treatment.indications.get(position).status);
        // The checkbox mirrors each item's checked flag and is rebuilt from it on every redraw.
        cb.setChecked(treatment.indications.get(position).checked);

        // return the view
        return v;
    }


}
