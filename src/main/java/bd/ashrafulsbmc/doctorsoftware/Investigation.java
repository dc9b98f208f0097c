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

/**
 * Screen listing investigations as a multiple-choice list with a search box. Check marks are
 * rebuilt from SharedData.selectedInvestigations each time the list is set up, so that list is the
 * record of what is selected.
 */
public class Investigation extends ListActivity implements View.OnClickListener
{
    ListView listView;                      //investigation list view.
    ArrayAdapter listAdapter;                   //List adapter.
    ArrayAdapter searchAdapter;                 //search adapter.
    AutoCompleteTextView searchView;            //search text box.

    /**
     * Looks up the row of the given table whose column matches the text, deletes it and returns its id (0 if none matched).
     */
    final long findIdByColumn(String text, String table, String column)
    {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.open();
        /*
        * Single quotes are doubled for the query and undone again
        * to compare with the value stored in the database.
        */
        String text1 = text.replace("'", "''");
        String sql = "SELECT * FROM " + table + " WHERE " + column + " = '" + text1 + "'";
        Cursor cursor = databaseHelper.query(sql, null);
        long id1 = 0;
        // Undoes the doubling so the row value can be compared with the original input. For
        // example, O'Neil becomes O''Neil in the SQL, and text2 is O'Neil again.
        String text2 = text1.replace("''", "'");
        // With no rows, id1 stays 0, which callers read as "nothing matched".
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            do
            {
                String symName = cursor.getString(cursor.getColumnIndex(column));/* getting the name from the database*/
                // Exact, case-sensitive match. Only the first matching row is deleted; later rows
                // with the same value are left in place.
                if (symName.equals(text2))/* checking the database value matching name with input string*/
                {
                    id1 = Integer.valueOf(cursor.getString(cursor.getColumnIndex("_id")).toString());/* Getting the id number from the cursor*/
                    databaseHelper.deleteRows(table, "_id =" + id1);/* Deleting the matched row from the database table*/
                    break;
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        databaseHelper.close();
        return id1;
    }

    /**
     * Opens SuggestedInvestigation only when SharedData.suggestedInvestigations is non-empty. With
     * an empty list this does nothing and shows no toast.
     */
    final void openSuggestions()
    {
        // Open the suggested investigations when there are any
        if (SharedData.suggestedInvestigations.size() > 0) {
            Intent intent2 = new Intent(getApplicationContext(), SuggestedInvestigation.class);
            startActivity(intent2);
            Toast.makeText(getApplicationContext(), "Auto Suggestion For Investigation", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method creates an instance of {@link ClinicalFeatureStore} class and calls
     * {@link ClinicalFeatureStore#addInvestigation(String)} with the given name.
     */
    final void processInvestigation(String name)
    {
        ClinicalFeatureStore clinicalFeatureStore = new ClinicalFeatureStore(this);
        clinicalFeatureStore.addInvestigation(name);
    }

    /**
     * Checks whether the given investigation has a contra-indication that is present in the current case.
     */
    final boolean hasContraIndication(String name)
    {
        // Returns true at the first row with status exactly "ContraIndication" whose INV_I_C_NAME
        // appears in any of the four checked lists. Rows with any other status are ignored, and no
        // rows gives false.
        DatabaseHelper helper = new DatabaseHelper(this);
        helper.open();
        String text = name.replace("'", "''");
        String whereClause = "SELECT * FROM INV_I_C_DATABASE_TABLE  WHERE INV_NAME = '" + text + "'";
        Cursor cursor = helper.query(whereClause, null);
        boolean foundFlag = false;
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            do
            {
                String pName = cursor.getString(cursor.getColumnIndex("INV_I_C_NAME"));
                String state = cursor.getString(cursor.getColumnIndex("INV_I_C_STATUS"));
                // The status test comes first, so the four list scans run only for
                // contra-indication rows. Each scan stops at its first hit.
                if (state.equals("ContraIndication") && (hasPresentFeature(pName) || hasSelectedInvestigation(pName) || hasSelectedDiagnosis(pName) || hasSelectedTreatment(pName)))
                {/*if found*/
                    foundFlag = true;/* Sets foundflag TRUE*/
                    break;/* Break the Do While Loop*/
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        helper.close();
        return foundFlag;
    }

    /**
     * This method is responsible to check that the given string exists in the selected item list.
     */
    final boolean isSelected(String name)
    {
        // Exact, case-sensitive name match against SharedData.selectedInvestigations. An empty list
        // gives false.
        boolean status = false;
        int index = 0;
        int size = SharedData.selectedInvestigations.size();
        while (index < size)
        {
            InvestigationItem investigationItem = SharedData.selectedInvestigations.get(index);
            if (investigationItem.name.equals(name))
            { /*if found*/
                status = true;/* sets TRUE*/
                break;/* Break the loop*/
            }
            index++;
        }
        return status;
    }

    /**
     * This method removes the given string from the selected item list.
     */
    final void removeSelected(String name)
    {
        // Removes only the first entry with this name. Reusing the size read before the loop is
        // fine because the loop breaks right after the removal.
        int index = 0;
        int size = SharedData.selectedInvestigations.size();
        while (index < size)
        {
            InvestigationItem investigationItem = SharedData.selectedInvestigations.get(index);
            if (investigationItem.name.equals(name))
            { /*if found*/
                SharedData.selectedInvestigations.remove(index);
                SharedData.selectedInvestigations.trimToSize();
                break;/* Break the loop*/
            }
            index++;
        }
    }

    /**
     * This method is responsible to check that the given string exists in the saved list and is not marked "Absent".
     */
    private boolean hasPresentFeature(String name)
    {
        // A matching name whose status is "Absent" does not count. The scan continues past it,
        // so a later entry with the same name can still match.
        boolean status = false;
        int index = 0;
        int size = SharedData.selectedFeatures.size();
        while (index < size)
        {
            ClinicalFeatureItem feature = SharedData.selectedFeatures.get(index);
            if (feature.name.equals(name) && !feature.status.equals("Absent"))
            { /*if found*/
                status = true;/* sets TRUE*/
                break;/* Break the loop*/
            }
            index++;
        }
        return status;
    }

    /**
     * This method is responsible to check that the given string exists in the selected diagnoses.
     */
    private boolean hasSelectedDiagnosis(String name)
    {
        // Matches on the entry's title, not a name field, exactly and case-sensitively.
        int index = 0;
        int size = SharedData.selectedDiagnoses.size();
        boolean status = false;
        while (index < size)
        {
            DiagnosisEntry diagnosisItem = SharedData.selectedDiagnoses.get(index);
            if (diagnosisItem.name.equals(name))
            { /*if found*/
                status = true;/* sets TRUE*/
                break;/* Break the loop*/
            }
            index++;
        }
        return status;
    }

    /**
     * This method is responsible to check that the given string exists in the selected item list.
     */
    private boolean hasSelectedInvestigation(String name)
    {
        // Same test as isSelected.
        boolean status = false;
        int index = 0;
        int size = SharedData.selectedInvestigations.size();
        while (index < size)
        {
            InvestigationItem investigationItem = SharedData.selectedInvestigations.get(index);
            if (investigationItem.name.equals(name))
            { /*if found*/
                status = true;/* sets TRUE*/
                break;/* Break the loop*/
            }
            index++;
        }
        return status;
    }

    /**
     * This method is responsible to check that the given string exists in the selected treatments.
     */
    private boolean hasSelectedTreatment(String name)
    {
        int index = 0;
        // Matches names in SharedData.selectedTreatments exactly. An empty list gives false.
        int size = SharedData.selectedTreatments.size();
        boolean status = false;
        while (index < size)
        {
            NamedItem item = SharedData.selectedTreatments.get(index);
            if (item.name.equals(name))
            { /*if found*/
                status = true;/* sets TRUE*/
                break;/* Break the loop*/
            }
            index++;
        }
        return status;
    }

    final void setupList()
    {
        listView = (ListView) findViewById(android.R.id.list);
        listAdapter = new ArrayAdapter(this,android.R.layout.simple_list_item_multiple_choice, SharedData.investigationNames);
        // Sorting with a null comparator uses the items' natural compareTo order, so rows appear
        // alphabetically for strings.
        listAdapter.sort(null);
        listView.setAdapter(listAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Must run after setAdapter and setChoiceMode. setItemChecked needs the rows and the
        // multiple choice mode in place.
        restoreCheckedItems();
    }

    final void setupAutoComplete()
    {
        searchView = (AutoCompleteTextView) findViewById(R.id.INV_ACTV);
        searchAdapter = new ArrayAdapter(this,android.R.layout.simple_list_item_multiple_choice, SharedData.investigationNames);
        searchView.setAdapter(searchAdapter);
        // A zero-height dropdown hides the suggestion popup. Filtering by the search box shows up
        // in the main list instead, because it gets the same adapter.
        searchView.setDropDownHeight(0);
        // Replaces the adapter set in setupList. From here on, list positions refer to the search
        // adapter's possibly filtered rows, so the ticks are set again on every filtering.
        searchAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                restoreCheckedItems();
            }
        });
        listView.setAdapter(searchAdapter);
        restoreCheckedItems();
    }

    /**
     * This method verifies database update is correct or not.
     */
    void verifyDatabase()
    {
        try
        {
            ClinicalFeatureStore databaseHelper = new ClinicalFeatureStore(this);
            databaseHelper.computeDiagnoses();
            databaseHelper.computeFeatures();
            databaseHelper.computeInvestigations();
            databaseHelper.computeTreatments();
        }
        catch (Exception e)
        {
            AlertDialog.Builder exceptionBuilder = new AlertDialog.Builder(this);
            exceptionBuilder.setMessage("Database Corruption/missing data is Detected. Try to resolve it by adding relevant data in Clinical Feature.(Please focus on your main database.)")
                    .setCancelable(false)
                    .setPositiveButton("OK", new InvestigationExitListener(this));
            AlertDialog finishAlert = exceptionBuilder.create();
            finishAlert.show();/* This will be shown in case of Any Exception*/
        }
    }

    @Override
    public void onClick(View arg0)
    {
        if (arg0.getId() == R.id.bNextDiagnosis)
        {
            // verifyDatabase reports failure only through its alert, so Diagnosis is started even
            // when the data check failed.
            verifyDatabase();
            Intent myIntent = new Intent(Investigation.this, Diagnosis.class);
            Investigation.this.startActivity(myIntent);
        }
        if (arg0.getId() == R.id.bSSInv)
        {
            Intent inv1 = new Intent(Investigation.this, SelectedInvestigation.class);
            Investigation.this.startActivity(inv1);
        }
        if (arg0.getId() == R.id.bAddNewINV)
        {
            // The trailing comma is allowed in Java. The array has two entries, and the listener
            // gets the same array to map the clicked index to its label.
            CharSequence[] charsequence = {"Investigation Name", "Investigation Report",};
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Add New");
            dialog.setItems(charsequence, new InvestigationDialogClickListener(this, charsequence));
            AlertDialog add_newSign_Alert = dialog.create();
            add_newSign_Alert.setCancelable(true);
            add_newSign_Alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.investigation);

        setupList();/* setting up the investigation list*/
        // Must follow setupList, which assigns listView. setupAutoComplete uses listView.
        setupAutoComplete();/* setting up the search box*/

        Button bNext1 = (Button) findViewById(R.id.bNextDiagnosis);
        bNext1.setOnClickListener(this);

        Button bSSINV = (Button) findViewById(R.id.bSSInv);
        bSSINV.setOnClickListener(this);

        Button bAddNewINV = (Button) findViewById(R.id.bAddNewINV);
        bAddNewINV.setOnClickListener(this);

        // Runs on every creation of the screen, after the views are ready.
        openSuggestions();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        CharSequence[] charsequence = {"To Do List", "Select Reports", "Do Not Select", "Add Indications/Contra-Indications/Adverse Effect", "Delet"};
        AlertDialog.Builder ListDialog = new AlertDialog.Builder(this);
        // The position indexes the list's current adapter, the search adapter, so the title is the
        // text of the row actually shown at that spot.
        ListDialog.setTitle(getListView().getAdapter().getItem(position).toString());
        // The listener receives these labels and the row position. Changing the order of the
        // labels changes which action an index refers to.
        ListDialog.setItems(charsequence, new InvestigationOptionListener(this, charsequence, position));
        AlertDialog add_newSign_Alert = ListDialog.create();
        add_newSign_Alert.setCancelable(true);
        add_newSign_Alert.show();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Clearing the search text and recreating both adapters shows the full list again and
        // reapplies check marks from selectedInvestigations.
        searchView.setText("");
        setupList();
        setupAutoComplete();
        Toast.makeText(getApplicationContext(), "Investigation Selection Window", Toast.LENGTH_SHORT).show();
    }


    /*
    * Checks the list rows whose items are in the selected item list.
    */
    void restoreCheckedItems()
    {
        // A row ends up checked only if some selected item's name equals the row text. The inner
        // loop unchecks the row on each mismatch until a match breaks out of it. With an empty
        // selected list the inner loop never runs, so rows keep their previous checked state.
        SharedData.selectedInvestigations.trimToSize();
        int il = SharedData.selectedInvestigations.size();
        int jl = listView.getCount();
        for (int j = 0; j < jl; ++j)
        {
            final String name1 = listView.getAdapter().getItem(j).toString();/* Getting the name of the list row*/
            for (int i = 0; i < il; ++i)
            {
                InvestigationItem investigationItem = SharedData.selectedInvestigations.get(i);
                String name2 = investigationItem.name;/* Getting the name of the selected item*/
                if (name2.equals(name1))
                {/* checking name to set CHECKED in the Check Box*/
                    listView.setItemChecked(j, true);/* Setting Boolean TRUE when name is matched*/
                    break;
                }
                else
                {
                    listView.setItemChecked(j, false);/* Setting Boolean FALSE in other case*/
                }
            }
        }
    }
}
