/*
 * Lists every stored visit from PT_DATABASE_TABLE and offers actions on a tapped entry. onCreate
 * and onRestart load the full rows into visits through buildVisitRecords and then call setupList.
 * setupList runs a second query through buildVisitSummaries to make one display string per row,
 * sorts the strings with CaseIdComparator and shares one adapter between the search box and the
 * list. A tap opens a non-cancellable options dialog that is handled by VisitActionListener with
 * the tapped position, and every method that queries opens its own VisitDatabase and closes it
 * before returning.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class ReviewCase extends ListActivity {

    Calendar calendar = Calendar.getInstance();
    /**
     * Holds full rows in query order, unsorted. The list adapter holds sorted summaries instead,
     * so adapter positions and indexes here need not line up.
     */
    ArrayList<VisitRecord> visits;
    ListView listView;
    ArrayAdapter<String> adapter;
    AutoCompleteTextView searchView;

    /**
     * Produces one line per table row: id, name, patient id, mobile number, diagnosis, age with
     * its unit, and visit number. For example, id 7 with visit number 2 gives "7) Name: ... Visit
     * No: 2".
     */
    private ArrayList<String> buildVisitSummaries() {
        ArrayList<String> items = new ArrayList<String>();

        VisitDatabase caseDbHelper = new VisitDatabase(this);
        caseDbHelper.open();
        Cursor cursor = caseDbHelper.query("SELECT * FROM PT_DATABASE_TABLE ", null);
        items.clear();
        // An empty table skips the do-while entirely, so no row is read from an empty cursor and
        // an empty list is returned.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                VisitRecord record = new VisitRecord(this);
                // _id and Visit_No are read as strings and parsed. A value that is not a number
                // throws NumberFormatException and ends the whole build.
                record.id = Integer.valueOf(cursor.getString(cursor
                        .getColumnIndex("_id")));
                record.patientId = cursor.getString(cursor.getColumnIndex("Patient_ID"));
                record.visitNo = Integer.valueOf(cursor
                        .getString(cursor.getColumnIndex("Visit_No")).toString());
                record.patientName = cursor.getString(cursor
                        .getColumnIndex("Patient_Name"));
                record.patientAge = cursor.getString(cursor
                        .getColumnIndex("Patient_Age"));
                record.patientAgeUnit = cursor.getString(cursor
                        .getColumnIndex("Patient_Age_Unite"));
                record.patientSex = cursor.getString(cursor
                        .getColumnIndex("Patient_Sex"));
                record.mobileNo = cursor.getString(cursor
                        .getColumnIndex("Patient_Mobile_No"));
                record.district = cursor.getString(cursor
                        .getColumnIndex("Patient_District"));
                record.area = cursor.getString(cursor
                        .getColumnIndex("Patient_Area"));

                record.clinicalFeature = cursor.getString(cursor
                        .getColumnIndex("ClinicalFeature"));
                record.diagnosis = cursor.getString(cursor
                        .getColumnIndex("Diagnosis"));
                record.investigation = cursor.getString(cursor
                        .getColumnIndex("Investigation"));
                record.treatment = cursor.getString(cursor
                        .getColumnIndex("Treatment"));

                // Age and unit are joined with no space, so age "5" and unit "Y" print as "(5Y)".
                String entry = record.id + ") Name: " + record.patientName
                        + " ID:( " + record.patientId + " ) " + "Mobile No: "
                        + record.mobileNo + " " + "(Dx: " + record.diagnosis + " ) "
                        + "Age: (" + record.patientAge
                        + record.patientAgeUnit + ") "
                        + "Visit No: " + record.visitNo;

                items.add(entry);

            } while (cursor.moveToNext());
        }
        // Cursor and database are both closed before returning, so each rebuild releases what it
        // opened.
        cursor.close();

        caseDbHelper.close();

        return items;
    }

    /**
     * Runs the same query and reads the same fields as buildVisitSummaries, plus Visit_Time, but
     * keeps each VisitRecord rather than a display string.
     */
    private ArrayList<VisitRecord> buildVisitRecords() {
        ArrayList<VisitRecord> items = new ArrayList<VisitRecord>();

        VisitDatabase caseDbHelper = new VisitDatabase(this);
        caseDbHelper.open();
        Cursor cursor = caseDbHelper.query("SELECT * FROM PT_DATABASE_TABLE ", null);
        items.clear();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                VisitRecord record = new VisitRecord(this);
                record.id = Integer.valueOf(cursor.getString(cursor
                        .getColumnIndex("_id")));
                record.patientId = cursor.getString(cursor.getColumnIndex("Patient_ID"));
                record.visitNo = Integer.valueOf(cursor
                        .getString(cursor.getColumnIndex("Visit_No")).toString());
                record.visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                record.patientName = cursor.getString(cursor
                        .getColumnIndex("Patient_Name"));
                record.patientAge = cursor.getString(cursor
                        .getColumnIndex("Patient_Age"));
                record.patientAgeUnit = cursor.getString(cursor
                        .getColumnIndex("Patient_Age_Unite"));
                record.patientSex = cursor.getString(cursor
                        .getColumnIndex("Patient_Sex"));
                record.mobileNo = cursor.getString(cursor
                        .getColumnIndex("Patient_Mobile_No"));
                record.district = cursor.getString(cursor
                        .getColumnIndex("Patient_District"));
                record.area = cursor.getString(cursor
                        .getColumnIndex("Patient_Area"));

                record.clinicalFeature = cursor.getString(cursor
                        .getColumnIndex("ClinicalFeature"));
                record.diagnosis = cursor.getString(cursor
                        .getColumnIndex("Diagnosis"));
                record.investigation = cursor.getString(cursor
                        .getColumnIndex("Investigation"));
                record.treatment = cursor.getString(cursor
                        .getColumnIndex("Treatment"));

                items.add(record);

            } while (cursor.moveToNext());
        }
        cursor.close();

        caseDbHelper.close();

        return items;
    }

    /**
     * Scans every row for the patient and keeps the one with the largest Visit_No; for visits 1, 3
     * and 2 the result is the visit-3 row. Because visitNo starts at 0, a patient with no rows, or
     * only rows numbered 0 or below, gets a record whose visitNo is 0 and whose other fields are
     * as VisitRecord's constructor left them.
     */
    final VisitRecord findLatestVisit(String patId) {
        VisitRecord record = new VisitRecord(this);
        VisitDatabase caseDbHelper = new VisitDatabase(this);
        caseDbHelper.open();
        Cursor cursor = caseDbHelper.query("SELECT * FROM PT_DATABASE_TABLE Where Patient_ID='"
                + patId.replace("'", "''") + "'", null);
        record.visitNo = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {

                VisitRecord current = new VisitRecord(this);
                current.visitNo = Integer
                        .valueOf(cursor.getString(cursor.getColumnIndex("Visit_No"))
                                .toString());
                // keep the row with the highest visit number
                if (current.visitNo > record.visitNo) {
                    // The comparison is strict, so when two rows share the highest visit number
                    // the first one read is kept.
                    record.id = Integer.valueOf(cursor.getString(cursor
                            .getColumnIndex("_id")));
                    record.patientId = cursor.getString(cursor.getColumnIndex("Patient_ID"));
                    record.visitNo = Integer.valueOf(cursor
                            .getString(cursor.getColumnIndex("Visit_No")).toString());

                    record.patientName = cursor.getString(cursor
                            .getColumnIndex("Patient_Name"));
                    record.patientAge = cursor.getString(cursor
                            .getColumnIndex("Patient_Age"));
                    record.patientAgeUnit = cursor.getString(cursor
                            .getColumnIndex("Patient_Age_Unite"));
                    record.patientSex = cursor.getString(cursor
                            .getColumnIndex("Patient_Sex"));
                    record.mobileNo = cursor.getString(cursor
                            .getColumnIndex("Patient_Mobile_No"));
                    record.district = cursor.getString(cursor
                            .getColumnIndex("Patient_District"));
                    record.area = cursor.getString(cursor
                            .getColumnIndex("Patient_Area"));

                    record.clinicalFeature = cursor.getString(cursor
                            .getColumnIndex("ClinicalFeature"));
                    record.diagnosis = cursor.getString(cursor
                            .getColumnIndex("Diagnosis"));
                    record.investigation = cursor.getString(cursor
                            .getColumnIndex("Investigation"));
                    record.treatment = cursor.getString(cursor
                            .getColumnIndex("Treatment"));
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        caseDbHelper.close();
        return record;
    }

    /**
     * Linear search for the first record whose id equals the argument. If none matches, the loop
     * ends without assigning and 0 is returned.
     */
    final int indexOfId(ArrayList<VisitRecord> array, long id) {
        int r = 0;
        int s = array.size();
        for (int i = 0; i < s; i++) {
            if (array.get(i).id == id) {
                r = i;
                break;
            }
        }
        return r;
    }

    /**
     * Opens a VisitDatabase for this call only and returns whatever its delete reports for the
     * patient and visit pair.
     */
    final boolean deleteVisit(String patId, String visitId) {

        VisitDatabase caseDeleteHelper = new VisitDatabase(this);
        caseDeleteHelper.open();
        boolean result = caseDeleteHelper.delete(patId, visitId);
        caseDeleteHelper.close();
        return result;

    }

    private void setupList() {

        // The summaries come from a fresh query, not from the visits field.
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, buildVisitSummaries());
        // Sorts the adapter's contents in place, so the list follows CaseIdComparator order rather
        // than table order.
        adapter.sort(new CaseIdComparator(this));
        // Sharing one adapter means the filtering the text view applies as the user types also
        // narrows the list. The zero drop-down height keeps the suggestion pop-up out of view.
        searchView.setAdapter(adapter);
        searchView.setDropDownHeight(0);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reviewcase);

        listView = (ListView) findViewById(android.R.id.list);

        searchView = (AutoCompleteTextView) findViewById(R.id.CF_ACTV);

        // Both here and in onRestart, visits is filled just before setupList, so the records and
        // the shown summaries come from back-to-back queries.
        visits = buildVisitRecords();

        setupList();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // These labels and the tapped position go to VisitActionListener. The position counts rows
        // in the sorted adapter.
        final CharSequence[] items = {"View Details", "Continue Last Visit",
                "Make New Visite", "Delet Visit", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Options :");

        builder.setItems(items, new VisitActionListener(this, items, position));
        AlertDialog alert = builder.create();
        // Not cancellable, so the dialog is dismissed only by picking an entry, Cancel being one
        // of them.
        alert.setCancelable(false);

        alert.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads both the records and the list so visits added or deleted elsewhere appear on
        // return.
        visits = buildVisitRecords();
        setupList();
        Toast.makeText(getApplicationContext(), "Case List", Toast.LENGTH_SHORT).show();
    }

}
