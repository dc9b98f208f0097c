/*
 * Walks a patient case through the screens: particulars on NewCase, then clinical features,
 * suggestions and investigations. Each test checks the static SharedData and VisitData state the
 * screens leave behind and the rows they write. Most tests seed knowledgeBase first, so Fever and
 * Chills point to Malaria, MP is indicated for it, and CBC has a contraindication on Cough( Dry ).
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;


/** A new patient, clinical features and investigations. */
public class CaseTest extends AppTest {
    @Test
    public void newCaseTakesParticularsAndStoresNewPlaces() {
        // Two districts are stored before the case opens, so the new case screen has to load them
        // into SharedData.districts.
        LocationDatabase places = new LocationDatabase(main);
        places.open();
        places.insertDistrict("Dhaka");
        places.insertDistrict("Khulna");
        places.close();
        // The controller is built but not yet set up, so the calendar can be fixed first; setup
        // then derives caseKey from that fixed calendar.
        org.robolectric.android.controller.ActivityController<CaseSelection> early = org.robolectric.Robolectric.buildActivity(CaseSelection.class);
        early.get().calendar.set(2026, 0, 1, 1, 1, 1);
        assertEquals("2026001010101", early.setup().get().caseKey);
        NewCase patient = newCase();
        assertEquals("[Dhaka, Khulna]", SharedData.districts.toString());
        // A fresh case is visit 1, and its patient id, which begins with the current year, is
        // shown in ID_TV.
        assertEquals(1, VisitData.visitNumber);
        assertEquals(VisitData.patientId, ((TextView) patient.findViewById(R.id.ID_TV)).getText().toString());
        assertTrue(VisitData.patientId.startsWith("" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
        ((EditText) patient.findViewById(R.id.PatientNameET)).setText("Rahim");
        ((EditText) patient.findViewById(R.id.AgeET)).setText("30");
        ((EditText) patient.findViewById(R.id.MobNo_ET)).setText("0171");
        ((android.widget.Spinner) patient.findViewById(R.id.SexSPNR)).setSelection(1);
        // The spinner's listener runs on idle and toasts the chosen sex; position 1 is Female.
        idle();
        assertEquals("Female-- Selected", toast());
        ((AutoCompleteTextView) patient.findViewById(R.id.DistACTV)).setText("Sylhet");
        ((AutoCompleteTextView) patient.findViewById(R.id.AreaACTV)).setText("Zindabazar");
        // Sylhet and Zindabazar are new places; pressing next copies the particulars into
        // VisitData and opens ClinicalFeature.
        click(patient, R.id.bNextCF);
        next(patient, ClinicalFeature.class);
        assertEquals("Rahim", VisitData.patientName);
        assertEquals("Female", VisitData.sex);
        assertEquals("Sylhet", VisitData.district);
        // A second press must not store Sylhet twice: the district list and table stay at three
        // entries and the area table at one.
        click(patient, R.id.bNextCF);
        assertEquals("[Dhaka, Khulna, Sylhet]", SharedData.districts.toString());
        places.open();
        assertEquals(3, places.query("SELECT * FROM DIST_DATABASE_TABLE", null).getCount());
        assertEquals(1, places.query("SELECT * FROM AREA_DATABASE_TABLE", null).getCount());
        places.close();

        // The photo button asks for a picture with ACTION_IMAGE_CAPTURE and expects a result back.
        click(patient, R.id.photoadd);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(patient).getNextStartedActivityForResult().intent.getAction());
        click(patient, R.id.bBack);
        // Leaving asks for confirmation: No keeps the screen open, while the back key followed by
        // Yes finishes it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(patient.isFinishing());
        patient.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(patient.isFinishing());
    }

    @Test
    public void markingFeaturesAddsBaseAndSuggestsTheRest() {
        knowledgeBase();
        ClinicalFeature screen = features();
        // Once idle has run the filter, the search text narrows the list to the two Cough entries.
        screen.featureSearchView.setText("Cou");
        idle();
        assertEquals("[Cough, Cough( Dry )]", names(screen).toString());
        // Marking Cough( Dry ) Present also adds its base feature Cough with the same status, as
        // chosen() shows after the search is cleared.
        choose(screen, "Cough( Dry )", "Present");
        assertEquals("Cough( Dry )-Present", toast());
        screen.featureSearchView.setText("");
        idle();
        assertEquals("[Cough-Present, Cough( Dry )-Present]", chosen().toString());
        // Choosing Fever starts SuggestedClinicalFeature, whose first row is Chills, the other
        // feature linked to Malaria.
        choose(screen, "Fever", "History");
        assertEquals("[Cough-Present, Cough( Dry )-Present, Fever-History]", chosen().toString());
        SuggestedClinicalFeature suggested = next(screen, SuggestedClinicalFeature.class);
        assertEquals("Chills", suggested.getListView().getItemAtPosition(0).toString());
        // Do Not Select closes the dialog and starts another suggestion screen without adding
        // Chills.
        choose(suggested, "Chills", "Do Not Select");
        assertFalse(dialog().isShowing());
        suggested = next(suggested, SuggestedClinicalFeature.class);
        // The back key is ignored on the suggestion screen; only choosing a status for Chills
        // finishes it.
        suggested.onBackPressed();
        assertFalse(suggested.isFinishing());
        choose(suggested, "Chills", "Absent");
        assertTrue(chosen().contains("Chills-Absent"));
        assertTrue(suggested.isFinishing());
        // After Cough is set Absent, marking Cough( Dry ) Present again leaves Cough Absent, so
        // the base entry keeps its own status.
        choose(screen, "Cough", "Absent");
        choose(screen, "Cough( Dry )", "Present");
        assertTrue(chosen().contains("Cough-Absent"));
    }

    @Test
    public void chosenFeaturesCanBeChangedAndRemoved() {
        knowledgeBase();
        ClinicalFeature screen = features();
        choose(screen, "Cough", "Present");
        choose(screen, "Cough( Dry )", "Present");
        choose(screen, "Fever", "Present");
        // The selected-features screen lists all three chosen entries, and changing Fever's status
        // there updates the entry in place.
        click(screen, R.id.bSSCF);
        SelectedClinicalFeature selected = next(screen, SelectedClinicalFeature.class);
        assertEquals(3, selected.getListView().getCount());
        choose(selected, "Fever", "History");
        assertEquals("[Cough-Present, Cough( Dry )-Present, Fever-History]", chosen().toString());
        // Item 4 of the first row's dialog removes Cough, and the check shows Cough( Dry ) leaves
        // with it, keeping only Fever.
        tap(selected, 0);
        pick(4);
        assertTrue(shown("Removed..."));
        assertEquals("[Fever-History]", chosen().toString());
        // Asking to add a new feature from here finishes this screen.
        click(selected, R.id.bAddNewCF);
        assertTrue(selected.isFinishing());
    }

    @Test
    public void deletingAFeatureRemovesItsRowsAndLinks() {
        knowledgeBase();
        ClinicalFeature screen = features();
        // Delet removes Fever from the shared names and deletes its rows in CF_DD_DATABASE_TABLE,
        // which held the Malaria link.
        choose(screen, "Fever", "Delet");
        assertTrue(shown("Deleted..."));
        assertFalse(SharedData.featureNames.contains("Fever"));
        DatabaseHelper db = kb();
        assertEquals(0, db.query("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL='Fever'", null).getCount());
        db.close();
        click(screen, R.id.bNextInvestigation);
        next(screen, Investigation.class);
    }

    @Test
    public void investigationsGoOnTheToDoListWithWarningsAndReports() {
        knowledgeBase();
        ClinicalFeature screen = features();
        choose(screen, "Cough( Dry )", "Present");
        choose(screen, "Fever", "Present");
        click(screen, R.id.bNextInvestigation);
        // Opening Investigation with Fever chosen starts SuggestedInvestigation at once, with MP,
        // the investigation indicated for Malaria, in the first row.
        Investigation inv = next(screen, Investigation.class);
        SuggestedInvestigation suggested = next(inv, SuggestedInvestigation.class);
        assertEquals("MP", suggested.getListView().getItemAtPosition(0).toString());
        // Cough( Dry ) is chosen, so adding CBC toasts the contraindication warning as well as the
        // to-do message; choosing it a second time still leaves one entry.
        choose(inv, "CBC", "To Do List");
        assertTrue(shown("CBC--has Contra-Indication") && shown("CBC--To Do List"));
        assertEquals(1, SharedData.selectedInvestigations.size());
        choose(inv, "CBC", "To Do List");
        assertEquals(1, SharedData.selectedInvestigations.size());

        // Select Reports lists MP's values; marking Positive Present adds MP( Positive ) to the
        // chosen features.
        choose(inv, "MP", "Select Reports");
        ShowInvestigationReportForUnvestigation reports = next(inv, ShowInvestigationReportForUnvestigation.class);
        assertEquals("Positive", reports.getListView().getItemAtPosition(0).toString());
        choose(reports, "Positive", "Present");
        assertTrue(chosen().contains("MP( Positive )-Present"));

        click(inv, R.id.bSSInv);
        SelectedInvestigation todo = next(inv, SelectedInvestigation.class);
        assertEquals(1, todo.getListView().getCount());
        // Removing the only to-do entry empties the list and finishes the screen.
        choose(todo, "CBC", "Remove");
        assertTrue(shown("Removed..."));
        assertTrue(SharedData.selectedInvestigations.isEmpty());
        assertTrue(todo.isFinishing());

        // The Add New dialog offers a new investigation at item 0 and a new report at item 1.
        click(inv, R.id.bAddNewINV);
        assertEquals("Add New", shadowOf(dialog()).getTitle().toString());
        pick(0);
        next(inv, AddInvestigation.class);
        click(inv, R.id.bAddNewINV);
        pick(1);
        next(inv, AddInvestigationReport.class);

        choose(inv, "CBC", "Delet");
        assertTrue(shown("Deleted..."));
        click(inv, R.id.bNextDiagnosis);
        next(inv, Diagnosis.class);
    }

    @Test
    public void reportValuesOfListedInvestigationsAreSuggested() {
        knowledgeBase();
        ClinicalFeature screen = features();
        choose(screen, "Fever", "Present");
        click(screen, R.id.bNextInvestigation);
        Investigation inv = next(screen, Investigation.class);
        // With MP on the to-do list, its report values become suggestions.
        choose(inv, "MP", "To Do List");
        // Built without an intent, the screen still lists MP( Positive ) from the shared to-do
        // state alone.
        SuggestedInvestigationReport reports = org.robolectric.Robolectric.buildActivity(SuggestedInvestigationReport.class).setup().get();
        assertEquals("[MP( Positive )]", names(reports).toString());
        // As with suggested features, back is ignored until a status is chosen.
        reports.onBackPressed();
        assertFalse(reports.isFinishing());
        choose(reports, "MP( Positive )", "Present");
        assertTrue(chosen().contains("MP( Positive )-Present"));
        assertTrue(reports.isFinishing());
    }
}
