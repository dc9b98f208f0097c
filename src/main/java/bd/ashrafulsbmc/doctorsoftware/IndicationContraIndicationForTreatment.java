/*
 * Shows the indication and contra-indication entries of the treatment named by the treatmentname
 * extra. Rows of TT_I_C_DATABASE_TABLE become TreatmentItem objects bound through
 * TreatmentItemAdapter. refreshList reloads them on creation, after each row tap and in onRestart.
 * A row tap opens a non-cancelable Delete/Cancel menu handled by IndicationDeleteClickListener.
 * The Ok and add buttons are wired to TreatmentIndicationCloseListener and
 * TreatmentOpenClickListener.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class IndicationContraIndicationForTreatment extends ListActivity {
	TextView titleView;
	String treatmentName;
	ArrayAdapter adapter;
	ArrayList<TreatmentItem> indications;
	ListView listView;

	/**
	 * Rows with a blank TT_I_C_NAME are skipped, and an item already present by TreatmentItem
	 * equals is added only once. The row _id is kept in the detail field and the status column in
	 * status.
	 */
	private ArrayList loadIndications(String featureName) {

		ArrayList indications = new ArrayList();

		DatabaseHelper myCF = new DatabaseHelper(this);
		myCF.open();

		Cursor c = null;

		// Single quotes in the name are doubled so it fits inside the quoted SQL literal.
		c = myCF
				.query("SELECT * FROM TT_I_C_DATABASE_TABLE WHERE TT_NAME = '"
						+ featureName.replace("'", "''") + "'", null);
		indications
				.clear();
		int count = c.getCount();

		if (count > 0) {

			c.moveToFirst();

			do {
				TreatmentItem cf = new TreatmentItem(this);
				cf.name = c.getString(c.getColumnIndex("TT_I_C_NAME"));
				cf.status = c.getString(c.getColumnIndex("TT_I_C_STATUS"));
				cf.detail = c.getString(c.getColumnIndex("_id"));
				cf.checked = true;

				if (!(cf.name.trim().length() <= 0)
						&& !indications
								.contains(cf)) {
					indications
							.add(cf);
				}
			} while (c.moveToNext());
		}

		c.close();
		myCF.close();

		return indications;
	}

	/**
	 * Deletes the rows of t_name matched by the where-clause text in value, then returns what
	 * deleteRows reported.
	 */
	final boolean removeRow(String t_name, String value) {

		boolean result = true;

		DatabaseHelper myCF = new DatabaseHelper(this);
		myCF.open();
		result = myCF.deleteRows(t_name, value);
		myCF.close();

		return result;
	}

	private void refreshList() {
		listView = (ListView) findViewById(android.R.id.list);

		indications = loadIndications(treatmentName);

		adapter = new TreatmentItemAdapter(this, IndicationContraIndicationForTreatment.this,
				android.R.layout.simple_list_item_1, R.id.CF_TV,
				indications);

		listView.setAdapter(adapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indicationcontraindicationforthetreatment);

		Bundle extras = getIntent().getExtras();

		// The launching intent must carry a treatmentname extra; it both titles the screen and
		// selects the rows.
		treatmentName = extras.getString("treatmentname")
				.toString();

		titleView = (TextView) findViewById(R.id.textView2);

		titleView.setText(treatmentName);

		refreshList();

		Button bOk = (Button) findViewById(R.id.bOkTT);
		bOk.setOnClickListener(new TreatmentIndicationCloseListener(this));

		Button b14 = (Button) (findViewById(R.id.bAddNewDD));

		b14.setOnClickListener(new TreatmentOpenClickListener(this));

	}

	@Override
	protected void onListItemClick(final ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		final CharSequence[] items = {
				"Delete",
				"Cancel"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setItems(items, new IndicationDeleteClickListener(this, items, position));

		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
		// show returns without waiting for a choice, so this reload runs before any menu item is
		// picked.
		refreshList();
	}
	
	/**
	 * Reloads on return from other screens so rows added there appear.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshList();
		Toast t = Toast.makeText(getApplicationContext(),
				"Idication/Contra-Indication", Toast.LENGTH_SHORT);
		t.show();
	}
}
