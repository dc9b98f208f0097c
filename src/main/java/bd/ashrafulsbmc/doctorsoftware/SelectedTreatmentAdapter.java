/*
 * Adapter for the selected-treatment list. Each row is filled from SharedData.selectedTreatments
 * at the row's position, not from the adapter's own objects. The two lists must therefore keep the
 * same order and length, or rows will show the wrong entry or go out of range.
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
 * Rows for chosen treatments, drawn from the shared selected-treatments list by row position.
 */
class SelectedTreatmentAdapter extends ArrayAdapter
{

	final SelectedTreatment treatment;

	public SelectedTreatmentAdapter(SelectedTreatment s,Context context,int resource,int textViewResourceId,@SuppressWarnings("rawtypes") ArrayList objects)
	{
		super(context,resource,textViewResourceId,objects);
		treatment=s;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent)
	{
		// Each call inflates a new row from selected_treatment_item instead of reusing
		// convertView.
		LayoutInflater i=(LayoutInflater)treatment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=i.inflate(R.layout.selected_treatment_item,null);

		TextView tv=(TextView)v.findViewById(R.id.CF_TV);
		TextView st=(TextView)v.findViewById(R.id.CF_Status);
		CheckBox cb=(CheckBox)v.findViewById(R.id.CF_CB);
		String item="",status="";
		// Advice and Surgery rows show the type as the title and the name as the status line. Any
		// other type, such as Drug, shows its name and its getDescription text.
		if(SharedData.selectedTreatments.get(position).type.equals("Advice")||SharedData.selectedTreatments.get(position).type.equals("Surgery"))
		{
			tv.setText(SharedData.selectedTreatments.get(position).type);
			item=SharedData.selectedTreatments.get(position).name;
			status=item;
		}
		else
		{
			tv.setText(SharedData.selectedTreatments.get(position).name);
			status=SharedData.selectedTreatments.get(position).getDescription();
		}
		st.setText(status);
		// Every row stands for a chosen treatment, so its box is always shown ticked.
		cb.setChecked(true);

		return(v);
	}

}
