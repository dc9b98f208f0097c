/*
 * List adapter that builds each dose row by inflating doses_item and filling three text views from
 * the DoseItem at the same position in DoseList's doses list. It does not use the list given to
 * the ArrayAdapter constructor for row text. The company name is shown wrapped in parentheses, for
 * example "(Acme)".
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class DoseListAdapter extends ArrayAdapter {
    
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A fresh row is inflated on every call and the recycled view passed in is overwritten, so
        // scrolling never reuses an existing row.
        LayoutInflater layoutinflater = (LayoutInflater)doseList.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutinflater.inflate(R.layout.doses_item, null);
        TextView textview = (TextView)view.findViewById(R.id.CF_TV);
        TextView textview1 = (TextView)view.findViewById(R.id.tv_CompName);
        TextView textview2 = (TextView)view.findViewById(R.id.tv_Order);
        // Every element of doses must be a DoseItem, or the cast fails.
        textview.setText(((DoseItem)doseList.doses.get(i)).treatmentName);
        textview1.setText((new StringBuilder()).append("(").append(((DoseItem)doseList.doses.get(i)).companyName).append(")").toString());
        textview2.setText(((DoseItem)doseList.doses.get(i)).fullOrder);
        return view;
    }

    public DoseListAdapter(DoseList doselist, Context context, int i, int j, ArrayList arraylist) {
        super(context, i, j, arraylist);
        doseList = doselist;
    }
    
    final DoseList doseList;
}
