/*
 * Drives the saved-visit review screens end to end. cases() seeds the knowledge base through kb(),
 * saves three visits through saveVisit, then walks from the main screen through CaseSelection to
 * the ReviewCase list that every test starts from. Each test then acts on one list entry and
 * checks the screen that opens, the shared VisitData and SharedData statics, and the visit table
 * counted by visitRows. The saves run in the order P1 visit 1, P2 visit 1, P1 visit 2, and the row
 * ids and list order the tests expect follow from that order.
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Finding, viewing, continuing, following up and deleting saved visits. */
public class ReviewTest extends AppTest {
    /** Saves one visit of a patient with Fever, Malaria, MP to do, Rest and a Paracetamol dose. */
    void saveVisit(String id, String name, int visit) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        // Each call starts from the cleared patient data and reinitialised static data of the two
        // calls above, then adds exactly one feature, diagnosis, investigation and treatment
        // through the store.
        ClinicalFeatureStore store = new ClinicalFeatureStore(main);
        store.addFeature("Fever", "Present");
        store.addDisease("Malaria");
        store.addInvestigation("MP");
        store.addTreatment("Rest");
        // The first dose of the Paracetamol list is tapped and picked; the continue test later
        // expects it back as the selected dose with the full text "Tab. Napa \n 1+1+1".
        DoseList doses = Robolectric.buildActivity(DoseList.class, new Intent().putExtra("treatmentname", "Paracetamol")).setup().get();
        tap(doses, 0);
        pick(0);
        VisitData.patientId = id;
        VisitData.patientName = name;
        VisitData.visitNumber = visit;
        VisitData.age = "30";
        VisitData.mobileNo = "0171";
        // The join calls run after VisitData is filled and before saveVisit, so the row is written
        // from the selections made above.
        PatientDataHelper.joinSelectedFeatures();
        PatientDataHelper.joinDiagnoses();
        PatientDataHelper.joinTreatments();
        PatientDataHelper.joinInvestigations();
        PatientDataHelper.saveVisit(main);
    }

    ReviewCase cases() {
        DatabaseHelper db = kb();
        // The dose text inserted below keeps its embedded newline, and the continue test compares
        // fullOrder against exactly that string.
        db.insertCaseTotal("Fever", "Fever", "", "Symptom");
        db.insertDiseaseName("Malaria");
        db.insertInvestigation("MP", "");
        db.insertTreatment("Rest", "Advice");
        db.insertTreatment("Paracetamol", "Drug");
        db.insertDrugDose("Paracetamol", "Tab. Napa \n 1+1+1", "Square", "Tab. Napa", "1+1+1", "", "", "");
        db.close();
        reloadNames();
        // These three saves give row ids 1 to 3, with Rahim's second visit as row 3.
        saveVisit("P1", "Rahim", 1);
        saveVisit("P2", "Karim", 1);
        saveVisit("P1", "Rahim", 2);
        click(main, R.id.bDiseaseDiagnosis);
        CaseSelection selection = next(main, CaseSelection.class);
        click(selection, R.id.bReviewCase);
        return next(selection, ReviewCase.class);
    }

    /**
     * The where text is appended raw after the table name, so an empty string counts every row;
     * the cursor and database are both closed before returning.
     */
    int visitRows(String where) {
        VisitDatabase visits = new VisitDatabase(main);
        visits.open();
        Cursor rows = visits.query("SELECT * FROM PT_DATABASE_TABLE " + where, null);
        int count = rows.getCount();
        rows.close();
        visits.close();
        return count;
    }

    @Test
    public void visitsAreListedNewestFirstAndViewed() {
        ReviewCase review = cases();
        assertEquals(3, review.getListView().getCount());
        String first = review.getListView().getItemAtPosition(0).toString();
        // Entries are numbered by row id, so the newest save, row 3, is listed first and ends with
        // its visit number, and the oldest is last.
        assertTrue(first, first.startsWith("3) Name: Rahim ID:( P1 )") && first.endsWith("Visit No: 2"));
        assertTrue(first, first.contains("(Dx: Malaria )"));
        assertTrue(review.getListView().getItemAtPosition(2).toString().startsWith("1) "));
        // This text matches only Karim's entry, so the list drops to one row; clearing the text
        // restores all three before the tap.
        review.searchView.setText("2) Name: Kar");
        idle();
        assertEquals(1, review.getListView().getCount());
        review.searchView.setText("");
        idle();
        tap(review, 1);
        pick(0);
        VisitShower shower = next(review, VisitShower.class);
        assertEquals("Karim", ((TextView) shower.findViewById(R.id.tvName)).getText().toString());
        // The visit number is shown padded to two digits.
        assertEquals("01", ((TextView) shower.findViewById(R.id.tvVisitNo)).getText().toString());
        assertEquals("Fever-Present", ((TextView) shower.findViewById(R.id.tvCF)).getText().toString());
        shower.onBackPressed();
        assertTrue(shower.isFinishing());
        // Leaving the viewer clears the shared patient name, so the next screen does not carry
        // this patient over.
        assertEquals("", VisitData.patientName);
    }

    @Test
    public void continuingRebuildsTheCaseAndUpdatesTheSameRow() {
        ReviewCase review = cases();
        tap(review, 2);
        pick(1);
        VisitMaker maker = next(review, VisitMaker.class);
        assertEquals("02", ((TextView) maker.findViewById(R.id.tvVisitNo)).getText().toString());
        // The asserted rowId 3 is Rahim's second visit, so a save from here must update that row,
        // as the unchanged count of three below confirms.
        assertEquals(3, VisitData.rowId);
        // Moving on rebuilds the shared selections from the saved text: the feature with its
        // status, the diagnosis, the investigation, both treatments and the dose.
        click(maker, R.id.bNextCF);
        next(maker, ClinicalFeature.class);
        assertEquals("Fever", SharedData.selectedFeatures.get(0).name);
        assertEquals("Present", SharedData.selectedFeatures.get(0).status);
        assertEquals("Malaria", SharedData.selectedDiagnoses.get(0).name);
        assertEquals("MP", SharedData.selectedInvestigations.get(0).name);
        assertEquals(2, SharedData.selectedTreatments.size());
        assertEquals("Tab. Napa \n 1+1+1", SharedData.selectedDoses.get(0).fullOrder);
        PatientDataHelper.saveVisit(main);
        assertEquals("Updated...", toast());
        assertEquals(3, visitRows(""));

        // Back and the Back button both ask first: the negative answer keeps the screen open, and
        // the positive one finishes it.
        maker.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(maker.isFinishing());
        click(maker, R.id.bBack);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(maker.isFinishing());
    }

    @Test
    public void followUpStartsTheNextVisitAsANewRow() {
        ReviewCase review = cases();
        tap(review, 2);
        pick(2);
        VisitMaker maker = next(review, VisitMaker.class);
        assertEquals("03", ((TextView) maker.findViewById(R.id.tvVisitNo)).getText().toString());
        // Follow-up leaves rowId at 0 and numbers the visit 03, after Rahim's two saved visits, so
        // the save below adds a third P1 row.
        assertEquals(0, VisitData.rowId);
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The date is day-month-year without padding, and the month is shifted by one from
        // Calendar's zero-based value.
        assertEquals(today.get(java.util.Calendar.DATE) + "-" + (today.get(java.util.Calendar.MONTH) + 1) + "-" + today.get(java.util.Calendar.YEAR), VisitData.visitDate);
        PatientDataHelper.saveVisit(main);
        assertEquals("All Data Saved...", toast());
        assertEquals(3, visitRows("WHERE Patient_ID='P1'"));
        // onRestart is called directly so the list reloads and the new visit appears first.
        review.onRestart();
        tap(review, 0);
        pick(0);
        assertEquals("03", ((TextView) next(review, VisitShower.class).findViewById(R.id.tvVisitNo)).getText().toString());
    }

    @Test
    public void deletingAVisitAndAnUnreadableVisit() {
        ReviewCase review = cases();
        tap(review, 1);
        // Deleting Karim's entry leaves two in the list and no P2 row in the table.
        pick(3);
        assertEquals("Deleted...", toast());
        assertEquals(2, review.getListView().getCount());
        assertEquals(0, visitRows("WHERE Patient_ID='P2'"));

        // A treatment value with no colon is reported as corrupt when moving on, and confirming
        // the dialog finishes the screen.
        VisitData.treatment = "no colon here";
        VisitMaker maker = Robolectric.buildActivity(VisitMaker.class).setup().get();
        click(maker, R.id.bNextCF);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Database Corruption/Missing data is Detected."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(maker.isFinishing());

        // A dose text with no match in the knowledge base is dropped quietly, with no dialog,
        // leaving both the treatment and dose selections empty.
        VisitData.treatment = "Paracetamol:\nTab. Gone";
        maker = Robolectric.buildActivity(VisitMaker.class).setup().get();
        click(maker, R.id.bNextCF);
        next(maker, ClinicalFeature.class);
        assertTrue(SharedData.selectedDoses.isEmpty() && SharedData.selectedTreatments.isEmpty());
    }
}
