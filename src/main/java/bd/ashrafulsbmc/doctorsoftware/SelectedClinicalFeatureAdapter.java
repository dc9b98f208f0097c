/*
 * Shows selected investigations as rows, each with a name and a checkbox that is always checked,
 * inflating selected_cf_item for every row.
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

class SelectedClinicalFeatureAdapter extends ArrayAdapter {
	
	final SelectedInvestigation investigation;

	@SuppressWarnings("unchecked")
	public SelectedClinicalFeatureAdapter(
			SelectedInvestigation investigation,
			Context context,
			int resource,
			int textViewResourceId,
			@SuppressWarnings("rawtypes") ArrayList objects) {
		// The objects list sets the row count through ArrayAdapter, but the row text comes from
		// SharedData.selectedInvestigations.
		super(context, resource, textViewResourceId, objects);
		
		this.investigation = investigation;
	}
	
	/**
	 * The row's name is read from SharedData.selectedInvestigations by position, so that list
	 * must hold at least as many entries as the adapter reports.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) investigation
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call because convertView is never reused. With a null
		// parent, the layout root's layout params are not applied.
		final View view = inflater.inflate(R.layout.selected_cf_item,
				null);

		final TextView cf_name_tv = (TextView) view.findViewById(R.id.CF_TV);
		final CheckBox cf_checkbox = (CheckBox) view
				.findViewById(R.id.CF_CB);

		cf_name_tv.setText(SharedData.selectedInvestigations.get(position).name);
		// Because each call builds a new row, the checkbox always comes back checked whenever a
		// row is redrawn, whatever the user changed.
		cf_checkbox.setChecked(true);

		return view;
	}
	
}
