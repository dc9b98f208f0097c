/*
 * Renders rows for a SuggestedInvestigationReport: each row shows the name and description of the
 * RecordItem at the same index in report.items and is highlighted when that item's order is
 * positive.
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

class SuggestedReportAdapter extends ArrayAdapter implements View.OnClickListener {
    final SuggestedInvestigationReport report;

    /**
     * Rows are read from report.items rather than from objects, so that list must have an entry
     * for every position the adapter reports.
     */
    public SuggestedReportAdapter(SuggestedInvestigationReport report, Context context, int resource, int textViewResourceId, ArrayList objects) {
        super(context, resource, textViewResourceId, objects);
        this.report = report;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new row with no parent.
        View view = ((LayoutInflater) this.report.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.suggestedcfitem, null);
        TextView CF_TV = (TextView) view.findViewById(R.id.CF_TV);
        TextView CF_Status = (TextView) view.findViewById(R.id.CF_Status);
        CF_TV.setText(((RecordItem) this.report.items.get(position)).name);
        CF_Status.setText(((RecordItem) this.report.items.get(position)).description);
        int bgColor;
        // Rows with order > 0 get red status text on light blue #CCCCFF. Other rows get gray text
        // on white.
        if (((RecordItem) this.report.items.get(position)).order > 0) {
            CF_Status.setTextColor(Color.RED);
            CF_TV.setBackgroundColor(Color.parseColor("#CCCCFF"));
            bgColor = Color.parseColor("#CCCCFF");
        } else {
            CF_Status.setTextColor(Color.GRAY);
            CF_TV.setBackgroundColor(Color.WHITE);
            // -1 is the int form of opaque white, 0xFFFFFFFF, so the status background matches
            // CF_TV.
            bgColor = -1;
        }
        CF_Status.setBackgroundColor(bgColor);
        return view;
    }

    @Override
    public void onClick(View arg0) {
    }
}
