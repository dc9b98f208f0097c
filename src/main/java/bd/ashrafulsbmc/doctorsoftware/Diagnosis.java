/*
 * Shows all disease names from SharedData.diseaseNames as a multiple-choice list whose ticks
 * mirror SharedData.selectedDiagnoses. It uses the same hidden-popup search filter and the same
 * action dialog as the clinical feature screen. onCreate also sets up ads, spends one analytic
 * coin per visit and saves the count to preferences, and opens waiting suggestions. For builds
 * where installedFromStore is false, it then shows a pro or coin dialog. The buttons lead to the
 * treatment, selected-diagnosis and add-diagnosis screens.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class Diagnosis extends ListActivity implements View.OnClickListener {

	ArrayAdapter diagnosisListAdapter, diagnosisSuggestionAdapter;

	ListView diagnosisListView;
	AutoCompleteTextView diagnosisSearchView;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	private SharedPreferences prefs;	

	// Deletes only the first row whose column exactly equals theValue and returns its _id, or 0
	// when none matched. The cursor and database are closed on both return paths.
	final long findIdByValue(String theValue, String theTable, String theColoum)
	{
		DatabaseHelper localDatabase = new DatabaseHelper(this);
		localDatabase.open();

		long theId = 0;
		Cursor cursor;
		String searchStatement;

		// Doubled quotes keep the SQL literal intact; they are undone below so the Java comparison
		// uses the raw value.
		theValue = theValue.replace("'", "''"); 
		searchStatement = "SELECT * FROM " + theTable + " WHERE " + 
				theColoum + " = " + "'" + theValue + "'";
		cursor = localDatabase.query(searchStatement,null);
		theValue = theValue.replace("''", "'"); 
		if(cursor.getCount()>0)
		{
			cursor.moveToFirst();
			do
			{
				if(cursor.getString(cursor.getColumnIndex(theColoum)).equals(theValue))
				{
					String myID = cursor.getString(cursor.getColumnIndex("_id")).toString();
					theId = Integer.valueOf(myID);

					String delStatement = "_id"
							+ " =" + theId;
					localDatabase.deleteRows(theTable, delStatement);
					cursor.close();
					localDatabase.close();	

					return theId;
				}
			}
			while(cursor.moveToNext());		
		}

		cursor.close();
		localDatabase.close();	

		return theId;
	}

	// Neither dialog can be dismissed without choosing; each button is handled by its own
	// listener.
	private void showCoinDialog()
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage("You Have No Analytic Coin Left. Get More Coin Now ?").setCancelable(false)
		.setPositiveButton("Get Coin!!!", new DiagnosisExitListener(this))
		.setNegativeButton("No Continue",new DiagnosisCancelListener(this));
		AlertDialog alt = b.create();
		alt.show();
	}

	private void showProDialog()
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage("You are Using Non-Pro Version. Get Pro Version Now ?").setCancelable(false)
		.setPositiveButton("Get Pro!!!", new DiagnosisDialogListener(this))
		.setNegativeButton("No Continue",new DiagnosisCancelClickListener(this));
		AlertDialog alt = b.create();
		alt.show();
	}
	// Opens the suggestion screen only when suggestedDiagnoses has entries.
	final void showSuggestions() {
		if (SharedData.suggestedDiagnoses.size() > 0) {
			Intent intent = new Intent(this,
					SuggestedDiagnosis.class);
			startActivity(intent);

			Toast.makeText(getApplicationContext(),
					"Auto Suggestion For Diagnosis", Toast.LENGTH_SHORT).show();
		}
	}

	final void addDiagnosis(String name) {
		ClinicalFeatureStore dd=new ClinicalFeatureStore(this);
		dd.addDisease(name);
	}

	final boolean isDiagnosisSelected(String name) {
		boolean selected = false;
		SharedData.selectedDiagnoses.size();

		return selected;
	}

	// Removes only the first exact match. The loop breaks right after removal, so the size taken
	// beforehand is never used past the shortened list.
	final void removeDiagnosis(String name) {
		int size = SharedData.selectedDiagnoses.size();
		for (int i = 0; i < size; i++)
			if (SharedData.selectedDiagnoses.get(i).name.equals(name)) {
				SharedData.selectedDiagnoses.remove(i);
				SharedData.selectedDiagnoses.trimToSize();
				break;
			}
	}

	// Must run before setupSearch, which uses diagnosisListView.
	final void loadListItems() {
		diagnosisListView = (ListView) findViewById(android.R.id.list);
		diagnosisListAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_multiple_choice,
				SharedData.diseaseNames);
		// Sorting reorders SharedData.diseaseNames itself.
		diagnosisListAdapter.sort(null);
		diagnosisListView.setAdapter(diagnosisListAdapter);
		diagnosisListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		restoreCheckedItems();
	}

	// Replaces the list's adapter with this one, so ticks depend on restoreCheckedItems running
	// after each change.
	final void setupSearch() {
		diagnosisSearchView = (AutoCompleteTextView) findViewById(R.id.DD_ACTV);
		diagnosisSuggestionAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_multiple_choice, SharedData.diseaseNames);
		diagnosisSuggestionAdapter.sort(null);
		diagnosisSearchView.setAdapter(diagnosisSuggestionAdapter);
		// A zero drop-down height hides the popup; the list below shares the same adapter, so
		// typed text filters the list instead. The ticks are set again on every filtering, as
		// they follow row positions.
		diagnosisSearchView.setDropDownHeight(0);
		diagnosisSuggestionAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				restoreCheckedItems();
			}
		});
		diagnosisListView.setAdapter(diagnosisSuggestionAdapter);
		restoreCheckedItems();
	}

	// The first exception stops the remaining checks; DiagnosisResetListener handles OK.
	void verifyDatabase() {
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
					.setPositiveButton("OK", new DiagnosisResetListener(this));
			AlertDialog alt = build.create();
			alt.show();
		}
	}

	// Setting the flag keeps the next Diagnosis screen of this case from spending a coin;
	// CaseSelection clears it when a case is started.
	@Override
	public void onBackPressed() {
		CaseSelection.backPressed = true;
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		// Treatment is started even when verifyDatabase raised its dialog; the dialog only reports
		// the problem.
		if (v.getId() == R.id.bNextTreatment) {			
			verifyDatabase();
			Intent intent = new Intent(this, Treatment.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.bSSDD) {
			Intent intent = new Intent(this, SelectedDiagnosis.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.bAddNewDD) {
			Intent intent = new Intent(this, AddDiagnosis.class);
			startActivity(intent);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosis);
		// The preferences are read here because the coin count is written to them below.
		prefs = this.getSharedPreferences("bd.example.doctorsoftware",MODE_PRIVATE);

		// Ads are initialized and an interstitial is requested as soon as the screen is created;
		// the ad object is kept in interstitialAd.
		com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		
		interstitialAd= new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

		loadListItems();
		setupSearch();
		((Button) findViewById(R.id.bNextTreatment))
		.setOnClickListener(this);
		((Button) findViewById(R.id.bSSDD)).setOnClickListener(this);
		((Button) findViewById(R.id.bAddNewDD)).setOnClickListener(this);

		// One coin is used per new visit, not when coming back
		if(DoctorSoftwareActivity.analyticCoinCount>0)
		{
			// e.g. a count of 1 on a new visit becomes 0 and is saved; the count is also saved on
			// a return visit, unchanged. A count that is already 0 is neither changed nor saved.
			if(!CaseSelection.backPressed)
			{

				DoctorSoftwareActivity.analyticCoinCount--;
			}
			if(DoctorSoftwareActivity.analyticCoinCount<=0)
			{
				DoctorSoftwareActivity.analyticCoinCount=0;
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(DoctorSoftwareActivity.analyticCoinKey, DoctorSoftwareActivity.analyticCoinCount);
			editor.apply();
		}

		showSuggestions();
		// The dialog depends on the count after spending: with 1 left the pro dialog is shown,
		// with 0 the coin dialog.
		if(!DoctorSoftwareActivity.installedFromStore)
		{
			if(DoctorSoftwareActivity.analyticCoinCount>0)
			{
				showProDialog();
			}
			else
			{
				showCoinDialog();
			}
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		final CharSequence[] items = { 
				"To Diagnosis List", "Do Not Select", "Add Clinical Feature",
				"Delet" };

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(getListView().getAdapter().getItem(position).toString());
		b.setItems(items, new DiagnosisDialogClickListener(this, items,
				position));

		AlertDialog d = b.create();
		// Unlike the clinical feature screen, this dialog can be cancelled without choosing an
		// item.
		d.setCancelable(true);
		d.show();
	}

	@Override
	protected void onRestart() {
		// Clearing the text first resets the filter before the adapters are rebuilt with any newly
		// added names.
		super.onRestart();
		diagnosisSearchView.setText("");		
		loadListItems();
		setupSearch();
		Toast.makeText(getApplicationContext(), "Diagnosis Selection Window",
				Toast.LENGTH_SHORT).show();
	}

	// Ticks are matched by exact name against the current, possibly filtered, rows. With no
	// selected diagnoses, no row's tick is changed.
	void restoreCheckedItems() {
		SharedData.selectedDiagnoses.trimToSize();
		int size = SharedData.selectedDiagnoses.size();
		int listSize = diagnosisListView.getCount();
		for (int j = 0; j < listSize; j++) {
			String item = diagnosisListView.getAdapter().getItem(j)
					.toString();
			for (int i = 0; i < size; i++) {
				if (SharedData.selectedDiagnoses.get(i).name.equals(item)) {
					diagnosisListView.setItemChecked(j, true);
					break;
				}
				diagnosisListView.setItemChecked(j, false);
			}
		}
	}
}
