/*
 * Shows every known clinical feature from SharedData.featureNames as a multiple-choice list whose
 * ticks mirror SharedData.selectedFeatures. The search field shares its adapter with the list, so
 * typing filters the list instead of showing a popup. Tapping a row opens an action dialog handled
 * by FeatureDialogClickListener. addFeature looks up the feature's stored row with loadFeature and
 * adds it, and sometimes its code, through ClinicalFeatureStore. onCreate and onRestart rebuild
 * the adapters; onCreate also opens the suggestion screen when suggestions are waiting.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

public class ClinicalFeature extends ListActivity {

	@SuppressWarnings("rawtypes")
	ArrayAdapter featureListAdapter, featureSuggestionAdapter;

	ListView featureListView;
	AutoCompleteTextView featureSearchView;

	/**
	 * Reads the CFT_DATABASE_TABLE row whose CF_TOTAL equals key. If several rows match, the
	 * values of the last one remain; if none match, the item keeps whatever its constructor set.
	 */
	private ClinicalFeatureItem loadFeature(String key) {
		ClinicalFeatureItem newItem = new ClinicalFeatureItem(new ClinicalFeatureStore(getApplicationContext()));

		DatabaseHelper lb=new DatabaseHelper(this);
		Cursor cur;

		lb.open();
		// Single quotes are doubled so the SQL literal stays intact; e.g. O'Brien becomes
		// O''Brien.
		String myKey = key.replace("'", "''");
		cur=lb.query("SELECT * FROM CFT_DATABASE_TABLE" +
				" WHERE CF_TOTAL= "+"'"+myKey+"'",null);
		if(cur.getCount()>0)
		{
			cur.moveToFirst();
			do
			{ 
				newItem.code = cur.getString(cur.getColumnIndex("CF_TITLE")).toString();
				newItem.type = cur.getString(cur.getColumnIndex("CF_TYPE")).toString();
				newItem.name = cur.getString(cur.getColumnIndex("CF_TOTAL")).toString();
				newItem.details = cur.getString(cur.getColumnIndex("CF_DESC")).toString();	
			}
			while(cur.moveToNext());
		}	
		cur.close();
		lb.close();

		return newItem;
	}

	/**
	 * Deletes every row of theTable whose theColoum exactly equals theValue and returns the _id of
	 * the last row deleted, or 0 when none matched.
	 */
	final long findIdByValue(String theValue, String theTable, String theColoum)
	{
		DatabaseHelper localDatabase = new DatabaseHelper(this);
		localDatabase.open();
		long theId = 0;
		String myID = "";
		Cursor cursor;

		theValue = theValue.replace("'", "''");
		String searchStatement = "SELECT * FROM " + theTable + " WHERE " + 
				theColoum + " = " + "'" + theValue + "'";
		cursor = localDatabase.query(searchStatement,null);
		// The quotes are undone so the Java comparison below uses the raw value; that check is
		// case-sensitive even where the SQL match is not.
		theValue = theValue.replace("''", "'");
		if(cursor.getCount()>0)
		{
			cursor.moveToFirst();
			do
			{
				if(cursor.getString(cursor.getColumnIndex(theColoum)).equals(theValue))
				{
					myID = cursor.getString(cursor.getColumnIndex("_id")).toString();
					theId = Integer.valueOf(myID);
					String delStatement = "_id" + " =" + theId;
					localDatabase.deleteRows(theTable, delStatement);
				}
			}
			while(cursor.moveToNext());
		}

		cursor.close();
		localDatabase.close();	

		return theId;
	}

	/**
	 * The suggestion screen opens only when suggestedFeatures has entries.
	 */
	final void showSuggestions() {
		SharedData.suggestedFeatures.trimToSize();
		if (SharedData.suggestedFeatures.size() > 0) {
			Intent intent = new Intent(this,
					SuggestedClinicalFeature.class);
			startActivity(intent);

			Toast.makeText(getApplicationContext(), "Auto Suggestion For CF",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Exact, case-sensitive match on the name of a selected feature.
	 */
	private boolean containsFeature(String item) {
		boolean selected = false;
		int size = SharedData.selectedFeatures.size();
		for (int i = 0; i < size; i++)
			if (SharedData.selectedFeatures.get(i).name.equals(item)) {
				selected = true;
				break;
			}

		return selected;
	}

	/**
	 * True only when a selected feature has this name and its status is exactly "Absent".
	 */
	private boolean isFeatureAbsent(String item) {
		boolean selected = false;
		int size = SharedData.selectedFeatures.size();
		for (int i = 0; i < size; i++)
			if (SharedData.selectedFeatures.get(i).name.equals(item)
					&& SharedData.selectedFeatures.get(i).status.equals("Absent")) {
				selected = true;
				break;
			}

		return selected;
	}

	/**
	 * The Absent check uses the feature's code, not item: when that code is selected as Absent,
	 * nothing is added. Any exception, including one from a missing details value, ends as a long
	 * toast.
	 */
	@SuppressWarnings("unchecked")
	final void addFeature(String item, String type) {
		ClinicalFeatureItem ci = loadFeature(item);
		if(isFeatureAbsent(ci.code))
		{
			Toast.makeText(getApplicationContext(), "Not Added", Toast.LENGTH_SHORT).show();
			return;
		}
		try
		{
			if (!ci.details.isEmpty())
			{
				// History and report entries are added on their own
				if(ci.type.equals("Investigation Report") ||
						ci.type.equals("Drug History") ||
						ci.type.equals("Family History") ||
						ci.type.equals("Personal History") ||
						ci.type.equals("Investigation History") ||
						ci.type.equals("Surgical History") || 
						ci.type.equals("Past Medical illness History") ||
						ci.type.equals("Food Allergic History") ||
						ci.type.equals("Drug Allergic History") ||
						ci.type.equals("Occupational History") ||
						ci.type.equals("Socio-economic Condition"))
				{	
					ClinicalFeatureStore store=new ClinicalFeatureStore(this);
					store.addFeature(item, type);
				}
				else
				{
					// For other types the code is added before the item, unless the code is
					// already selected.
					ClinicalFeatureStore store=new ClinicalFeatureStore(this);
					// e.g. if item "Chest pain" has code "Pain" and "Pain" is not yet selected,
					// "Pain" is added first and then "Chest pain".
					if(!containsFeature(ci.code)){
						store.addFeature(ci.code,type);
					}		
					store.addFeature(item,type);
				}
			}
			else
			{
				// A feature with empty details is added alone, whatever its type.
				ClinicalFeatureStore store=new ClinicalFeatureStore(this);
				store.addFeature(item,type);
			}
		}
		catch(Exception ex)
		{
			Toast.makeText(getApplicationContext(), "Data Corruption detected. Clinical Feature not Found in Main Database. So, Add this...",Toast.LENGTH_LONG).show();
		}		
	}
	/**
	 * Only the first selected entry with this exact name is changed, and it is marked checked.
	 * Returns false, adding nothing, when the name is not selected.
	 */
	final boolean setFeatureStatus(String item, String status)
	{
		boolean selected = false;
		int size = SharedData.selectedFeatures.size();
		for (int i = 0; i < size; i++)
			if (SharedData.selectedFeatures.get(i).name.equals(item)) {

				SharedData.selectedFeatures.get(i).status = status;
				SharedData.selectedFeatures.get(i).checked = true;
				selected = true;
				break;
			}

		return selected;
	}

	@SuppressWarnings("unchecked")
	final void loadListItems() {
		featureListView = (ListView) findViewById(android.R.id.list);
		featureListAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, SharedData.featureNames);
		// Sorting reorders SharedData.featureNames itself.
		featureListAdapter.sort(null);
		featureListView.setAdapter(featureListAdapter);
		featureListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		restoreCheckedItems();
	}

	@SuppressWarnings("unchecked")
	final void setupSearch() {
		featureSearchView = (AutoCompleteTextView) findViewById(R.id.CF_ACTV);
		featureSuggestionAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_multiple_choice, SharedData.featureNames);
		featureSearchView.setAdapter(featureSuggestionAdapter);
		// A zero drop-down height hides the popup; the list below shares the same adapter, so
		// typed text filters the list instead. The ticks are set again on every filtering, as
		// they follow row positions.
		featureSearchView.setDropDownHeight(0);
		featureSuggestionAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				restoreCheckedItems();
			}
		});
		featureListView.setAdapter(featureSuggestionAdapter);
		restoreCheckedItems();
	}

	/**
	 * Same checks as on the other screens; the first exception stops the rest and
	 * ClinicalFeatureResetListener handles OK.
	 */
	void checkDatabase() {
		try {
			ClinicalFeatureStore dc = new ClinicalFeatureStore(this);
			dc.computeDiagnoses();
			dc.computeFeatures();
			dc.computeInvestigations();
			dc.computeTreatments();
		} catch (Exception ex) {
			AlertDialog.Builder build = new AlertDialog.Builder(this);
			build.setMessage(
					"Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(Please focus on your main database.)")
					.setCancelable(false)
					.setPositiveButton("OK", new ClinicalFeatureResetListener(this));
			AlertDialog alt = build.create();
			alt.show();
		}
	}

	/**
	 * Row positions come from the list's current adapter, so after filtering only the visible rows
	 * are visited; e.g. three matching rows give j = 0, 1, 2.
	 */
	void restoreCheckedItems() {
		SharedData.selectedFeatures.trimToSize();
		int size = SharedData.selectedFeatures.size();
		int listSize = featureListView.getCount();
		for (int j = 0; j < listSize; j++) {
			String item = featureListView.getAdapter().getItem(j)
					.toString();
			// A row ends ticked only if some selected name matches it. When selectedFeatures is
			// empty this loop never runs, and the row's tick is left as it was.
			for (int i = 0; i < size; i++) {
				if (SharedData.selectedFeatures.get(i).name.equals(item)) {
					featureListView.setItemChecked(j, true);
					break;
				}
				featureListView.setItemChecked(j, false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clinicalfeature);
		loadListItems();
		setupSearch();
		((Button) findViewById(R.id.bNextInvestigation))
		.setOnClickListener(new ClinicalFeatureInvestigationClickListener(this));
		((Button) findViewById(R.id.bAddNewCF))
		.setOnClickListener(new OpenAddClinicalFeatureListener(this));
		((Button) findViewById(R.id.bSSCF))
		.setOnClickListener(new ClinicalFeatureClickListener(this));

		// Runs after the buttons are wired, so this screen is ready underneath the suggestion
		// screen.
		showSuggestions();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		final CharSequence[] items = { 
				"History", "Present", "Absent",
				"Do Not Select", "Add Diagnosis/Causes", "Add Clinical Feature",
				"Delet" };

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		// The title is read from the list's current, possibly filtered, adapter, so it matches the
		// row the user tapped.
		b.setTitle(getListView().getAdapter().getItem(position).toString());
		b.setItems(items, new FeatureDialogClickListener(this, items,
				position));

		AlertDialog d = b.create();
		// Not cancelable, so the user must pick one of the items; the listener receives the same
		// array and position.
		d.setCancelable(false);
		d.show();
	}

	@Override
	protected void onRestart() {
		// The search text is cleared before rebuilding so the new adapters start unfiltered, and
		// names added on other screens appear.
		super.onRestart();
		featureSearchView.setText("");			
		loadListItems();
		setupSearch();
		Toast.makeText(getApplicationContext(), "Clinical Feature Selection Window",
				Toast.LENGTH_SHORT).show();
	}
}
