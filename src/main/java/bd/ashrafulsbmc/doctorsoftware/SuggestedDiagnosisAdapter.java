/*
 * Adapter for the suggested-diagnosis list. Each row is drawn from SharedData.suggestedDiagnoses
 * at the row's position, labelled and coloured by tier, with its box ticked from the entry's
 * selected flag. The adapter registers itself as each box's click listener.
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

/**
 * Rows for suggested diagnoses in three tiers, drawn from the shared suggested-diagnoses list by
 * row position.
 */
class SuggestedDiagnosisAdapter extends ArrayAdapter implements View.OnClickListener
{

	final SuggestedDiagnosis d;

	public SuggestedDiagnosisAdapter(SuggestedDiagnosis s,Context context,int resource,int textViewResourceId,@SuppressWarnings("rawtypes") ArrayList objects)
	{
		super(context,resource,textViewResourceId,objects);
		d=s;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent)
	{
		LayoutInflater i=(LayoutInflater)d.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=i.inflate(R.layout.suggesteddditem,null);
		TextView tv=(TextView)v.findViewById(R.id.CF_TV);
		TextView st=(TextView)v.findViewById(R.id.CF_Status);
		CheckBox cb=(CheckBox)v.findViewById(R.id.CF_CB);
		LinearLayout td=(LinearLayout)v.findViewById(R.id.linearLayout1);
		String status="";
		// The row's position indexes the shared list directly, so that list must match the
		// adapter's order.
		String item=SharedData.suggestedDiagnoses.get(position).name;
		tv.setText(item);
		st.setText("");
		// A positive score means "Diagnosis", shown in red on pale cyan. Otherwise a positive
		// count gives "Differential Diagnosis" in gray on lavender. A count of zero or less gives
		// "Less Common Differential" on white. Example: score 0 and count 2 give a lavender
		// "Differential Diagnosis" row.
		if(SharedData.suggestedDiagnoses.get(position).score>0)// diagnosis
		{
			st.setTextColor(Color.RED);
			status="Diagnosis";
			tv.setBackgroundColor(Color.parseColor("#CCffFF"));
			st.setBackgroundColor(Color.parseColor("#CCffFF"));
			cb.setBackgroundColor(Color.parseColor("#CCffFF"));
		}
		else
		{//differential diagnosis
			int cnt=SharedData.suggestedDiagnoses.get(position).count;
			st.setTextColor(Color.GRAY);
			if(cnt>0)
			{
				tv.setBackgroundColor(Color.parseColor("#CCCCFF"));
				st.setBackgroundColor(Color.parseColor("#CCCCFF"));
				cb.setBackgroundColor(Color.parseColor("#CCCCFF"));
				status="Differential Diagnosis";
			}
			else//Less likely diagnosis
			{
				status="Less Common Differential";
				tv.setBackgroundColor(Color.WHITE);
				st.setBackgroundColor(Color.WHITE);
				cb.setBackgroundColor(Color.WHITE);
			}

		}
		st.setText(status);
		// The tick is restored from the entry's selected flag each time the row is rebuilt.
		cb.setChecked(SharedData.suggestedDiagnoses.get(position).selected);
		cb.setOnClickListener(this);
		return(v);
	}

	@Override
	public void onClick(View view)
	{
		CheckBox cb=(CheckBox)view;
		cb.setChecked(!cb.isChecked());
	}

}
