/*
 * Renders SuggestedClinicalFeature's items as rows showing each feature's name and type, and
 * shades rows whose order is positive. Row data is read from feature.items by position rather than
 * from the list passed to the constructor, so the two lists must share indexes. Every getView call
 * inflates a new suggestedcfitem layout and ignores convertView.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class SuggestedFeatureAdapter extends ArrayAdapter implements View.OnClickListener {
    final SuggestedClinicalFeature feature;

    public SuggestedFeatureAdapter(SuggestedClinicalFeature sng_cf, Context context, int resource, int textViewResourceId, ArrayList objects) {
        super(context, resource, textViewResourceId, objects);
        feature = sng_cf;
    }

    public View getView(final int position, View convertView, ViewGroup par) {
        View view;
        TextView list_data;
        TextView list_data2;
        LayoutInflater layoutInflater = (LayoutInflater) feature.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.suggestedcfitem, null);
        list_data = (TextView) view.findViewById(R.id.CF_TV);
        list_data2 = (TextView) view.findViewById(R.id.CF_Status);
        list_data.setText(feature.items.get(position).name);
        list_data2.setText(feature.items.get(position).type);
        int color2;
        int color3;
        // An item with order above 0 gets red type text and a tinted background, #CCFFFF when
        // selectedIndex is 2 or more and #CCCCFF otherwise; any other item gets gray text on
        // white.
        if (feature.items.get(position).order > 0) {
            int symp = feature.items.get(position).selectedIndex;
            list_data2.setTextColor(Color.RED);
            String bcolor = "#CCCCFF";
            if (symp > 1) {
                bcolor = "#CCFFFF";
            }
            color3 = Color.parseColor(bcolor);
            list_data.setBackgroundColor(color3);
            color2 = Color.parseColor(bcolor);
        } else {
            list_data2.setTextColor(Color.GRAY);
            color2 = Color.WHITE;
            list_data.setBackgroundColor(color2);
        }
        // Both cases set this background, so the type label always matches the name label's color.
        list_data2.setBackgroundColor(color2);

        return view;
    }

    /**
     * Row clicks are not handled here; this method does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
