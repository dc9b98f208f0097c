/*
 * Shows the indication and contra-indication entries stored for one investigation, named by the
 * investigationname extra and shown in the title view. refreshList loads INV_I_C_DATABASE_TABLE
 * rows into InvestigationIndicationItem objects and binds them through FeatureStatusAdapter.
 * onRestart repeats this, so changes made in other screens appear. Tapping a row opens a
 * non-cancelable Delete/Cancel menu handled by DeleteItemClickListener, which gets the row
 * position. removeRow performs a single delete against any table, and the Ok and add buttons are
 * wired to IndicationCloseListener and IndicationAddListener.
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

public class IndicationContraIndicationForInvestigation extends ListActivity {
	TextView titleView;
	String investigationName;
	ArrayAdapter adapter;
	ArrayList<InvestigationIndicationItem> indications;
	ListView listView;

	/**
	 * Rows with a blank INV_I_C_NAME are skipped, and an item already in the list (by
	 * InvestigationIndicationItem equals) is added only once. The row _id is kept in code.
	 */
	private ArrayList loadIndications(String featureName) {

		ArrayList indications = new ArrayList();

		DatabaseHelper myCF = new DatabaseHelper(this);
		myCF.open();

		Cursor c = null;

		// Single quotes in the name are doubled so it fits inside the quoted SQL literal.
		c = myCF
				.query("SELECT * FROM INV_I_C_DATABASE_TABLE WHERE INV_NAME = '"
						+ featureName.replace("'", "''") + "'", null);
		indications
				.clear();
		int count = c.getCount();

		if (count > 0) {

			c.moveToFirst();

			do {
				InvestigationIndicationItem cf = new InvestigationIndicationItem(this);
				cf.title = c.getString(c.getColumnIndex("INV_I_C_NAME"));
				// The status column is stored as description, and every loaded item starts with
				// checked set to true.
				cf.description = c.getString(c
						.getColumnIndex("INV_I_C_STATUS"));
				cf.code = c.getString(c.getColumnIndex("_id"));
				cf.checked = true;

				if (!(cf.title.trim().length() <= 0)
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
	 * Opens a helper, deletes the rows of t_name matched by the where-clause text in value, closes
	 * the helper and returns what deleteRows reported; the initial true is always overwritten.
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
		// On each call the list view is looked up again, and a new adapter over freshly loaded
		// rows replaces the old one.
		listView = (ListView) findViewById(android.R.id.list);

		indications = loadIndications(investigationName);

		adapter = new FeatureStatusAdapter(this, IndicationContraIndicationForInvestigation.this,
				android.R.layout.simple_list_item_1, R.id.CF_TV,
				indications);

		listView.setAdapter(adapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indicationcontraindicationfortheinvestigation);

		Bundle extras = getIntent().getExtras();

		// The launching intent must carry an investigationname extra; it both titles the screen
		// and selects the rows.
		investigationName = extras.getString("investigationname")
				.toString();

		titleView = (TextView) findViewById(R.id.textView2);

		titleView.setText(investigationName);

		refreshList();

		Button bOk = (Button) findViewById(R.id.bOk);
		bOk.setOnClickListener(new IndicationCloseListener(this));

		Button b14 = (Button) (findViewById(R.id.bAddNewDD));

		b14.setOnClickListener(new IndicationAddListener(this));

	}

	@Override
	protected void onListItemClick(final ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		final CharSequence[] items = {
				"Delete",
				"Cancel"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		// The dialog is non-cancelable, so it closes only through one of its two items; the
		// listener receives the tapped position.
		builder.setItems(items, new DeleteItemClickListener(this, items, position));

		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshList();
		Toast t = Toast.makeText(getApplicationContext(),
				"Idication/Contra-Indication", Toast.LENGTH_SHORT);
		t.show();
	}
}
