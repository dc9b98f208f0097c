/*
 * Lets the user enter a treatment: a type chosen from a spinner and a name typed with suggestions
 * drawn from SharedData.treatmentNames. onCreate builds the spinner first and the search view
 * second, and both reuse the treatmentAdapter field, so after onCreate that field wraps the name
 * list. addTreatmentToList writes through DatabaseHelper and keeps SharedData.featureNames and
 * SharedData.treatmentNames in step with the inserted rows. saveTreatment and verifyDatabase go
 * through ClinicalFeatureStore and turn any exception into a toast or a blocking dialog.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Adds a treatment by name and type; a name missing from featureNames is stored there as well.
 */
@SuppressWarnings("rawtypes")
public class AddTreatment extends Activity {

	AutoCompleteTextView treatmentSearchView;
	/**
	 * Assigned by both setup methods; whichever runs last decides which list it wraps.
	 */
	ArrayAdapter treatmentAdapter;
	/**
	 * The adapter built on this array is backed by it, so sort(null) in setupTypeSpinner reorders
	 * the array itself to Advice, Drug, Surgery.
	 */
	private String[] treatmentTypes = { "Drug", "Surgery", "Advice" };

	Spinner treatmentTypeSpinner;
	String selectedName;
	TextView cfNameText;

	/**
	 * Any exception from the store ends as a short toast; nothing is rethrown to the caller.
	 */
	final void saveTreatment(String selectedTreatment)
	{
		try
		{
			ClinicalFeatureStore dc=new ClinicalFeatureStore(this);
			dc.addTreatment(selectedTreatment);
		}
		catch(Exception ex)
		{
			Toast.makeText(getApplicationContext(), "Data Corruption detected. To avoid this data corruption please do not delet any data from main list after using that data in Patient Data..",Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * featureNames is checked ignoring case, but the treatment row and the treatmentNames entry are
	 * added on every call, even for a name already there.
	 */
	final void addTreatmentToList(String selectedItem, String type) {
		// The helper is opened and closed around each insert, so a new name goes through two
		// open/close cycles.
		DatabaseHelper lb=new DatabaseHelper(this);
		String cfTOTAL = selectedItem;
		// A treatment that is not yet a known item is stored as one first
		if(!hasItemPrivate(cfTOTAL, SharedData.featureNames))
		{
			String cfNAME=selectedItem;
			lb.open();
			String cfDESC = "";
			// The name is passed as both title and total, with an empty description and the
			// treatment type as the item type.
			lb.insertCaseTotal(cfNAME, cfNAME, cfDESC, type);
			SharedData.featureNames.add(selectedItem);
			lb.close();
		}
		
		lb.open();
		lb.insertTreatment(selectedItem, type);
		SharedData.treatmentNames.add(selectedItem);
		lb.close();
	}
	/**
	 * Returns the stored spelling of the first case-insensitive match, or item unchanged when none
	 * matches; e.g. "aspirin" against a list holding "Aspirin" returns "Aspirin".
	 */
	final String findMatchingItem(String item, ArrayList str)
	{
		for(int i=0; i<str.size(); i++)
		{
			if(((String) str.get(i)).toUpperCase().equals(item.toUpperCase()))
			{
			  item = ((String) str.get(i)).toString();
			  break;
			}
		}
		return item;
	}
	/**
	 * True on the first case-insensitive match; an empty list gives false.
	 */
	final boolean hasItem(String item, ArrayList str)
	{
		boolean found =false;
		for(int i=0; i<str.size(); i++)
		{
			if(((String) str.get(i)).toUpperCase().equals(item.toUpperCase()))
			{
			  found = true;
			  break;
			}
		}
		return found;
	}
	private boolean hasItemPrivate(String item, ArrayList str)
	{
		boolean found =false;
		for(int i=0; i<str.size(); i++)
		{
			if(((String) str.get(i)).toUpperCase().equals(item.toUpperCase()))
			{
			  found = true;
			  break;
			}
		}
		return found;
	}
	/**
	 * Exact, case-sensitive match on name; every element of selectedTreatments must be a
	 * NamedItem.
	 */
	final boolean isTreatmentPresent(String item) {
		boolean present = false;
		int size = SharedData.selectedTreatments.size();
		for(int i=0; i<size; i++)
		{
			if(SharedData.selectedTreatments.get(i).name.equals(item))
			{
				present=true;
				break;
			}
		}
		return present;
	}

	private void setupSearchView() {
		treatmentSearchView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		treatmentAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				SharedData.treatmentNames);
		// sort(null) uses natural String order and reorders SharedData.treatmentNames itself, since
		// the adapter wraps that list.
		treatmentAdapter.sort(null);
		treatmentSearchView.setAdapter(treatmentAdapter);
	}

	private void setupTypeSpinner() {
		treatmentTypeSpinner = (Spinner) findViewById(R.id.ttTypeSPNR);
		treatmentAdapter = new ArrayAdapter(this, R.layout.cf_list_item_test,
				treatmentTypes);
		treatmentAdapter.sort(null);
		treatmentTypeSpinner.setAdapter(treatmentAdapter);
	}

	/**
	 * The four computations run in this order, and the first exception skips the rest and raises a
	 * dialog that cannot be dismissed without pressing OK.
	 */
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
					.setPositiveButton("OK", new AddTreatmentFinishListener(this));
			AlertDialog alt = build.create();
			alt.show();
		}
	}

	/**
	 * The spinner must exist before the listener is attached; both listeners receive this
	 * activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addnewtreatment);
		setupTypeSpinner();
		cfNameText = (TextView) findViewById(R.id.CFNameTV);
		setupSearchView();

		treatmentTypeSpinner
				.setOnItemSelectedListener(new TreatmentTypeSelectedListener(this));
		((Button) findViewById(R.id.bAddNewDD))
				.setOnClickListener(new AddTreatmentClickListener(this));
	}
}
