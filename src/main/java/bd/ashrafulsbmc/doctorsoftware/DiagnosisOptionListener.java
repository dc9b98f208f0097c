/*
 * Handles a choice in the option dialog shown for one row of a ShowClinicalFeatureForDiagnosis
 * list by matching the chosen label against fixed option strings. History, Present and Absent
 * check the row and store its name with that label, updating an existing entry or else adding one.
 * Do Not Select unchecks the row and removes its entry, and Delet removes the entry and reports
 * the updateRowId result. These stored changes are each followed by checkDatabase, a toast and
 * openSuggestions. The two Add options open another screen with the row's name.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class DiagnosisOptionListener implements DialogInterface.OnClickListener
{
	final ShowClinicalFeatureForDiagnosis diagnosis;
	/**
	 * Labels shown in the dialog. option_choice indexes into this array, so it must be the same
	 * array the dialog was built from.
	 */
	final CharSequence options[];
	/**
	 * Row the dialog was opened for. Each branch reads that row's item and checks or unchecks it.
	 */
	final int position;

	DiagnosisOptionListener(ShowClinicalFeatureForDiagnosis parent_arg, CharSequence items[], int pos)
	{
		diagnosis = parent_arg;
		options =items;
		position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int option_choice)
	{
		if (options[option_choice] == "History")
		{
			diagnosis.getListView().setItemChecked(position,true);
			String name = diagnosis.getListView().getAdapter().getItem(position).toString();
			String rel = (String)options[option_choice];
			// A false result from updateSelectedEntry means no existing entry was changed, so the
			// name and label are added as a new entry instead.
			if(!(diagnosis.updateSelectedEntry(name, rel)))
			{
				diagnosis.addEntry(name,rel);
			}
			diagnosis.checkDatabase();
			Toast.makeText(diagnosis.getApplicationContext(), name+"-"+rel, Toast.LENGTH_SHORT).show();
		}
		else if (options[option_choice] == "Present")
		{
			diagnosis.getListView().setItemChecked(position,true);
			String name = diagnosis.getListView().getAdapter().getItem(position).toString();
			String rel = (String)options[option_choice];
			if(!(diagnosis.updateSelectedEntry(name, rel)))
			{
				diagnosis.addEntry(name,rel);
			}
			diagnosis.checkDatabase();
			Toast.makeText(diagnosis.getApplicationContext(), name+"-"+rel, Toast.LENGTH_SHORT).show();
		}
		else if (options[option_choice] == "Absent")
		{
			diagnosis.getListView().setItemChecked(position,true);
			String name = diagnosis.getListView().getAdapter().getItem(position).toString();
			String rel = (String)options[option_choice];
			if(!(diagnosis.updateSelectedEntry(name, rel)))
			{
				diagnosis.addEntry(name,rel);
			}
			diagnosis.checkDatabase();
			Toast.makeText(diagnosis.getApplicationContext(), name+"-"+rel, Toast.LENGTH_SHORT).show();
		}
		else if(options[option_choice] == "Do Not Select")
		{
			// The entry is removed by name alone; the label only appears in the toast.
			diagnosis.getListView().setItemChecked(position,false);
			String name = diagnosis.getListView().getAdapter().getItem(position).toString();
			String rel = (String)options[option_choice];
			diagnosis.removeEntry(name);
			diagnosis.checkDatabase();
			Toast.makeText(diagnosis.getApplicationContext(), name+"-"+rel, Toast.LENGTH_SHORT).show();
		}
		else if(options[option_choice] == "Delet")
		{
			Toast msg = null;
			// This branch reads the row from diagnosis.adapter, while the others read it through
			// the list view's adapter.
			String id = diagnosis.adapter.getItem(position).toString();
			diagnosis.removeEntry(id);
			diagnosis.checkDatabase();
			
			// A result above zero counts as deleted, and zero or less shows Not Deleted. The list
			// is reloaded in both cases.
			long clinicaltotal=diagnosis.updateRowId(id,
					"CF_DD_DATABASE_TABLE",
					"CF_TOTAL",
					diagnosis.diseaseName);
			
			if (clinicaltotal> 0)
			{	
				msg = Toast.makeText(diagnosis.getApplicationContext(), "Deleted...",Toast.LENGTH_SHORT);
			}
			else
			{
				msg = Toast.makeText(diagnosis.getApplicationContext(), "Not Deleted...", Toast.LENGTH_SHORT);
			}

			msg.show();
			
			diagnosis.reloadList();
		}
		else if(options[option_choice] == "Add Diagnosis/Causes")
		{

			// The row is unchecked before the new screen opens, and the return below skips
			// openSuggestions.
			diagnosis.getListView().setItemChecked(position,false);
			String value = diagnosis.getListView().getAdapter().getItem(position).toString();
			Intent i = new Intent(diagnosis, ShowDiagnosisForClinicalFeature.class);
			i.putExtra("clinicalfeature", value);
			diagnosis.startActivity(i);
			return;
		}
		else if(options[option_choice] == "Add Clinical Feature")
		{

			diagnosis.getListView().setItemChecked(position,false);
			String value = diagnosis.getListView().getAdapter().getItem(position).toString();
			// Opens this same screen type again, with the row's name passed as the disease.
			Intent i = new Intent(diagnosis, ShowClinicalFeatureForDiagnosis.class);
			i.putExtra("diseasename", value);
			diagnosis.startActivity(i);
			return;
		}
		else
		{
			// An unmatched choice changes nothing and skips openSuggestions.
			return;
		}
		// History, Present, Absent, Do Not Select and Delet reach this call. Every other choice
		// returns first.
		diagnosis.openSuggestions();
	}
}
