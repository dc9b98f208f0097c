/*
 * Lists the doses stored for one treatment, named by the treatmentname extra, as a multiple-choice
 * list built from DRUG_DOSE_DATABASE_TABLE rows. Each row becomes a DoseItem shown through
 * DoseListAdapter. Tapping a row opens a non-cancelable menu handled by DoseOptionListener, and
 * the add button is handled by DoseAddClickListener. When the treatment has no doses, refreshList
 * opens AddDose at once, and onRestart reloads the list on return so new rows appear. addDose
 * appends a chosen dose to SharedData.selectedDoses and records its treatment through
 * ClinicalFeatureStore.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class DoseList extends ListActivity {
	ArrayAdapter adapter = null;
	ArrayList doses = new ArrayList();
	String treatmentName;
	ListView listView;

	/**
	 * Finds the first row of table t_name whose v_name column equals value, deletes that row and
	 * returns its _id, or 0 when no row matches. The _id text must parse as an integer.
	 */
	final long findIdByValue(String value, String t_name, String v_name) {

		long id = 0;
		DatabaseHelper myCF = new DatabaseHelper(this);
		myCF.open();
		Cursor c = null;

		// Single quotes are doubled so the value fits inside the quoted SQL literal, e.g. d'x
		// becomes d''x. The change is undone afterwards so the Java comparison below matches the
		// stored text.
		value = value.replace("'", "''");

		c = myCF.query("SELECT * FROM " + t_name + " WHERE " + v_name + " = '"
				+ value + "'", null);

		value = value.replace("''", "'");

		int count = c.getCount();
		if (count > 0) {

			c.moveToFirst();

			do {
				// The column is compared again in Java, so only an exact string match is taken,
				// and the loop stops at the first one.
				if (c.getString(c.getColumnIndex(v_name)).equals(value)) {
					id = Integer.valueOf(
							c.getString(c.getColumnIndex("_id")).toString())
							.intValue();
					myCF.deleteRows(t_name, "_id =" + id);

					break;
				}

			} while (c.moveToNext());
		}

		c.close();
		myCF.close();

		return id;
	}

	/**
	 * Each row becomes one DoseItem.
	 */
	private ArrayList loadDoses(String treatmentName) {

		ArrayList loaded = new ArrayList();

		DatabaseHelper myCF = new DatabaseHelper(this);
		myCF.open();

		Cursor c = null;

		// Quotes are doubled only in this local parameter; the treatmentName field keeps the
		// unescaped text.
		treatmentName = treatmentName.replace("'", "''");

		c = myCF.query("SELECT * FROM DRUG_DOSE_DATABASE_TABLE WHERE TT_NAME= '"
				+ treatmentName + "'", null);

		int count = c.getCount();

		if (count > 0) {

			c.moveToFirst();

			do {
				DoseItem dose = new DoseItem(this);
				c.getString(c.getColumnIndex("_id")).toString();
				// toString is called on every column value, so each of these columns must hold a
				// non-NULL value.
				dose.fullOrder = c.getString(c.getColumnIndex("FULL_ORDER")).toString();
				dose.treatmentName = c.getString(c.getColumnIndex("TT_NAME")).toString();
				dose.companyName = c.getString(c.getColumnIndex("DRUG_COMP_NAME")).toString();
				dose.preparationName = c.getString(c.getColumnIndex("DRUG_PROP_NAME_TOTAL")).toString();
				dose.line1 = c.getString(c.getColumnIndex("DRUG_PROP_DOSE_LINE1")).toString();
				dose.line2 = c.getString(c.getColumnIndex("DRUG_PROP_DOSE_LINE2")).toString();
				dose.line3 = c.getString(c.getColumnIndex("DRUG_PROP_DOSE_LINE3")).toString();
				dose.line4 = c.getString(c.getColumnIndex("DRUG_PROP_DOSE_LINE4")).toString();
				loaded.add(dose);

			} while (c.moveToNext());
		}

		c.close();
		myCF.close();

		return loaded;
	}

	/**
	 * The dose is appended to SharedData.selectedDoses first. An exception from either step shows
	 * the corruption message instead of the added message.
	 */
	final void addDose(DoseItem item) {
		try {
			ClinicalFeatureStore cfm = new ClinicalFeatureStore(DoseList.this);

			SharedData.selectedDoses.add(item);
			// If addTreatment throws, the dose added on the line above stays in
			// SharedData.selectedDoses.
			cfm.addTreatment(item.treatmentName);

			Toast t = Toast.makeText(getApplicationContext(),
					"Added :" + item.fullOrder.trim(), Toast.LENGTH_SHORT);
			t.show();
		} catch (Exception e) {

			Toast t = Toast
					.makeText(
							getApplicationContext(),
							"Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..",
							Toast.LENGTH_SHORT);
			t.show();
		}

	}

	final void refreshList() {

		doses = loadDoses(treatmentName);

		// On every refresh, a new adapter over the freshly loaded list replaces the old one.
		adapter = new DoseListAdapter(this, DoseList.this,
				android.R.layout.simple_list_item_multiple_choice,
				R.id.CF_TV, doses);

		listView.setAdapter(adapter);

		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		adapter.notifyDataSetChanged();

		// An empty list sends the user straight to AddDose for this treatment. onRestart reloads
		// the list afterwards, and if it is still empty AddDose opens again.
		if(doses.size() == 0)
		{
			Intent intent = new Intent(DoseList.this,
					AddDose.class);
			intent.putExtra("treatmentname", treatmentName);
			DoseList.this.startActivity(intent);
		}
	}

	/**
	 * The back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doselist);
		listView = (ListView) findViewById(android.R.id.list);

		Bundle extras = getIntent().getExtras();

		// The launching intent must carry a treatmentname extra, because refreshList below needs
		// it.
		treatmentName = extras.getString("treatmentname").toString();

		refreshList();

		Button b14 = (Button) (findViewById(R.id.bAddNewCF));
		b14.setOnClickListener(new DoseAddClickListener(this));

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The tapped position indexes the adapter directly, and the same position is passed to
		// DoseOptionListener to identify the row.
		final DoseItem item = (DoseItem) adapter.getItem(position);
		final CharSequence[] items = {
				"To Prescription", "Cancel", "Delet" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(item.treatmentName);
		builder.setItems(items, new DoseOptionListener(this, items, position));

		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}
	
	/**
	 * Runs on return from screens such as AddDose, so rows added there show up.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshList();
		Toast t = Toast.makeText(getApplicationContext(),
				"Dose Selection Window", Toast.LENGTH_SHORT);
		t.show();
	}
}
