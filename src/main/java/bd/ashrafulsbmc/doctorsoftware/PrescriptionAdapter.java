package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class PrescriptionAdapter extends ArrayAdapter {
	final Prescription owner;

	public PrescriptionAdapter(final Prescription owner, final Context context, final int resource, final int textViewResourceId, final ArrayList objects) {
		super(context, resource, textViewResourceId, objects);
		this.owner = owner;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call; convertView is never reused.
		final View row = inflater.inflate(R.layout.prescriptonitem, null);
		final TextView tv1 = (TextView) row.findViewById(R.id.TitleTV);
		final TextView tv2 = (TextView) row.findViewById(R.id.DescTV);

		// Text is read from owner.items, not the adapter's own list. Both must keep
		// the same size and order, or a position reads the wrong line or fails.
		tv1.setText(((ListSection) owner.items.get(position)).text);
		tv2.setText(((ListSection) owner.items.get(position)).label);
		return row;
	}
}
