/*
 * Draws rows for the owner activity's indication list, inflating a fresh selected_cf_item view on
 * each call and filling it with the title, the description and a check mark. The row count comes
 * from the items passed to the constructor, but each row's content comes from owner.indications at
 * the same position.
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

class FeatureStatusAdapter extends ArrayAdapter{
    final IndicationContraIndicationForInvestigation owner;
    public FeatureStatusAdapter(IndicationContraIndicationForInvestigation ownr,Context thisActivity, int resourceId,int txtId, ArrayList items) {
        super(thisActivity, resourceId, txtId, items);
        owner=ownr;



    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new row rather than reusing one.
        View itemView = inflater.inflate(R.layout.selected_cf_item, null);
        TextView cfTV=(TextView) itemView.findViewById(R.id.CF_TV);
        TextView cfStatusTV=(TextView) itemView.findViewById(R.id.CF_Status);
        CheckBox cfCB=(CheckBox) itemView.findViewById(R.id.CF_CB);

        // Because content is read from owner.indications by position, that list must be at least
        // as long as the adapter's item list and in the same order, or get() throws
        // IndexOutOfBoundsException.
        cfTV.setText(owner.indications.get(position).title);
        cfStatusTV.setText(owner.indications.get(position).description);
        cfCB.setChecked(owner.indications.get(position).checked);

        return itemView;
    }
}
