/*
 * Builds the rows of the suggested-investigation list, each with a label, a status line and a
 * checkbox, from the entries in SharedData.suggestedInvestigations. An entry's total and count
 * choose one of three status texts and one background shared by the row's three views. The entry's
 * selected flag sets the checkbox. The adapter is also the click handler for each row's checkbox.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class SuggestedInvestigationAdapter extends ArrayAdapter implements View.OnClickListener
{
	/**
	 * Screen the adapter belongs to; used here only to get the layout inflater.
	 */
	final SuggestedInvestigation investigation;
	
	public SuggestedInvestigationAdapter(SuggestedInvestigation investigation, Context context, int resource, int textViewResourceId, ArrayList objects)
	{
		super(context, resource, textViewResourceId, objects);
		this.investigation=investigation;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)this.investigation.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// convertView is not used. Each call inflates a fresh row, so no colour or text carries
		// over from a recycled view.
		View rowView = inflater.inflate(R.layout.suggesteddditem, null);
		TextView labelView = (TextView)rowView.findViewById(R.id.CF_TV);
		TextView statusView = (TextView)rowView.findViewById(R.id.CF_Status);
		CheckBox checkBoxView = (CheckBox)rowView.findViewById(R.id.CF_CB);
		LinearLayout layout=(LinearLayout) rowView.findViewById(R.id.linearLayout1);
			
		// Row text and state come from SharedData.suggestedInvestigations at this position, not
		// from the objects list given to the adapter. Both must have the same length and order, or
		// rows mismatch or the lookup goes out of range.
		labelView.setText(SharedData.suggestedInvestigations.get(position).name);
		statusView.setText("");
		
		// total is tested before count, so total above zero wins. For example, total 1 with count
		// 0 gives Must DO Investigation, and total 0 with count 2 gives Diagnostic Investigation.
		// With neither above zero the row shows Supportive Investigation.
		if(SharedData.suggestedInvestigations.get(position).total>0)
		{
			statusView.setTextColor(Color.RED);
			labelView.setBackgroundColor(Color.parseColor("#CCffFF"));
			statusView.setBackgroundColor(Color.parseColor("#CCffFF"));
			checkBoxView.setBackgroundColor(Color.parseColor("#CCffFF"));
			
			statusView.setText("Must DO Investigation");
		}
		else
			if(SharedData.suggestedInvestigations.get(position).count>0)
			{
				statusView.setTextColor(Color.GRAY);
				labelView.setBackgroundColor(Color.parseColor("#CCCCFF"));
				statusView.setBackgroundColor(Color.parseColor("#CCCCFF"));
				checkBoxView.setBackgroundColor(Color.parseColor("#CCCCFF"));
				statusView.setText("Diagnostic Investigation");
			}
		else
			{
			statusView.setTextColor(Color.GRAY);
			labelView.setBackgroundColor(Color.WHITE);
			statusView.setBackgroundColor(Color.WHITE);
			checkBoxView.setBackgroundColor(Color.WHITE);
			statusView.setText("Supportive Investigation");
			}
		
		// The checkbox state is taken from selected every time the row is built.
		checkBoxView.setChecked(SharedData.suggestedInvestigations.get(position).selected);
		checkBoxView.setOnClickListener(this);
		return rowView;
	}

	@Override
	public void onClick(View v)
	{
		CheckBox cb = (CheckBox) v ;
		// Inverts the clicked box's current checked state. The entry's selected flag is not
		// changed here.
		cb.setChecked(!cb.isChecked());
	}
}
