/*
 * Checks the rules that the case and option screens depend on: how suggested diagnoses and
 * investigations are ranked and tagged, whether chosen rows stay ticked, and which inputs are
 * refused, warned or rejected as corrupt. Each test seeds its own rows through kb() and reloads
 * the names. It then drives the screens or ClinicalFeatureStore directly and reads the outcome
 * from SharedData, rendered list rows, toasts and dialogs. tags and ticked read list rows back as
 * text and tick state for the assertions.
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules and error paths that the case and option jobs rest on. */
public class RulesTest extends AppTest {
    /**
     * Every row is rendered through the adapter instead of being read from the on-screen children,
     * so rows out of view are included; each adds "name=tag; ".
     */
    static String tags(android.app.ListActivity list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getListView().getCount(); i++) {
            android.view.View row = list.getListView().getAdapter().getView(i, null, list.getListView());
            text.append(((TextView) row.findViewById(R.id.CF_TV)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.CF_Status)).getText()).append("; ");
        }
        return text.toString();
    }

    @Test
    public void suggestionsAreRankedByAgreementWithTheFeatures() {
        DatabaseHelper db = kb();
        for (String f : new String[] {"Fever", "Chills", "Headache"}) db.insertCaseTotal(f, f, "", "Symptom");
        for (String d : new String[] {"Malaria", "Typhoid", "Dengue"}) db.insertDiseaseName(d);
        db.insertCaseTotal("MP( Positive )", "MP", "Positive", "Investigation Report");
        db.insertCaseTotal("Widal( Positive )", "Widal", "Positive", "Investigation Report");
        // Malaria is linked to Fever and Chills, Typhoid to Fever but with Headache expected
        // absent, and Dengue to Fever only. With all three features present, the asserted order is
        // Malaria, Dengue, then Typhoid, which falls below Dengue because of the contradicted
        // Headache.
        db.insertCaseDiagnosis("Fever", "Symptom", "Malaria", "Present");
        db.insertCaseDiagnosis("Chills", "Symptom", "Malaria", "Present");
        db.insertCaseDiagnosis("Fever", "Symptom", "Typhoid", "Present");
        db.insertCaseDiagnosis("Headache", "Symptom", "Typhoid", "Absent");
        db.insertCaseDiagnosis("Fever", "Symptom", "Dengue", "Present");
        db.insertInvestigation("MP", "");
        db.insertInvestigation("Widal", "");
        // Each investigation is indicated for one disease, and both are tagged must-do below.
        db.insertInvestigationContra("MP", "Malaria", "", "Indication");
        db.insertInvestigationContra("Widal", "Typhoid", "", "Indication");
        // Positive report features link back to the diseases, separately from the symptom links
        // above.
        db.insertCaseDiagnosis("MP( Positive )", "Investigation Report", "Malaria", "Present");
        db.insertCaseDiagnosis("Widal( Positive )", "Investigation Report", "Typhoid", "Present");
        db.close();
        reloadNames();
        ClinicalFeature screen = Robolectric.buildActivity(ClinicalFeature.class).setup().get();
        choose(screen, "Fever", "Present");
        choose(screen, "Chills", "Present");
        choose(screen, "Headache", "Present");
        assertEquals("Malaria=Diagnosis; Dengue=Differential Diagnosis; Typhoid=Less Common Differential; ",
                tags(Robolectric.buildActivity(SuggestedDiagnosis.class).setup().get()));
        assertEquals("MP=Must DO Investigation; Widal=Must DO Investigation; ",
                tags(Robolectric.buildActivity(SuggestedInvestigation.class).setup().get()));
        assertEquals(2, SharedData.suggestedInvestigations.get(0).count);
    }

    @Test
    public void linksInACycleAreFollowedOnce() {
        knowledgeBase();
        DatabaseHelper db = kb();
        // Anaemia and Malaria point at each other. computeInvestigations has to finish despite the
        // cycle, and MP being first shows that it did.
        db.insertCaseDiagnosis("Anaemia", "Disease", "Malaria", "Present");
        db.insertCaseDiagnosis("Malaria", "Disease", "Anaemia", "Present");
        db.close();
        ClinicalFeatureStore store = new ClinicalFeatureStore(main);
        store.addDisease("Malaria");
        store.computeInvestigations();
        assertEquals("MP", SharedData.suggestedInvestigations.get(0).name);
    }

    @Test
    public void chosenRowsAreTickedOnEachListAlsoWhileSearching() {
        knowledgeBase();
        DatabaseHelper db = kb();
        db.insertTreatment("Rest", "Advice");
        db.insertTreatment("Suturing", "Surgery");
        db.close();
        reloadNames();
        ClinicalFeatureStore store = new ClinicalFeatureStore(main);
        store.addFeature("Fever", "Present");
        store.addInvestigation("MP");
        store.addDisease("Malaria");
        store.addTreatment("Suturing");
        ClinicalFeature features = Robolectric.buildActivity(ClinicalFeature.class).setup().get();
        assertTrue(ticked(features, "Fever") && !ticked(features, "Chills"));
        // Filtering moves rows to new positions, so the tick is checked again under the filter;
        // ticked looks the row up by name.
        features.featureSearchView.setText("Fe");
        idle();
        assertTrue(ticked(features, "Fever"));
        assertTrue(ticked(Robolectric.buildActivity(Investigation.class).setup().get(), "MP"));
        assertTrue(ticked(Robolectric.buildActivity(Diagnosis.class).setup().get(), "Malaria"));
        Treatment treatments = Robolectric.buildActivity(Treatment.class).setup().get();
        assertTrue(ticked(treatments, "Suturing") && !ticked(treatments, "Rest"));
    }

    /** Whether the row of this name shows a ticked box. */
    static boolean ticked(android.app.ListActivity list, String name) {
        android.widget.ListView view = list.getListView();
        int i = row(list, name);
        // getChildAt counts only rows in view, so the adapter position is shifted by the first
        // visible position. Both the list's checked state and the shown child's Checkable state
        // must agree.
        android.view.View shown = view.getChildAt(i - view.getFirstVisiblePosition());
        return view.isItemChecked(i) && shown instanceof android.widget.Checkable && ((android.widget.Checkable) shown).isChecked();
    }

    @Test
    public void featureWhoseBaseIsAbsentIsNotAdded() {
        DatabaseHelper db = kb();
        db.insertCaseTotal("Cough", "Cough", "", "Symptom");
        // Cough( Dry ) shares the base Cough. Once Cough is marked Absent, the Present sub-type is
        // refused with "Not Added", leaving one selected feature.
        db.insertCaseTotal("Cough( Dry )", "Cough", "Dry", "Symptom");
        db.close();
        reloadNames();
        ClinicalFeature screen = Robolectric.buildActivity(ClinicalFeature.class).setup().get();
        choose(screen, "Cough", "Absent");
        choose(screen, "Cough( Dry )", "Present");
        assertTrue(shown("Not Added"));
        assertEquals(1, SharedData.selectedFeatures.size());
    }

    @Test
    public void brokenKnowledgeBaseIsReportedAndTheCaseCleared() {
        DatabaseHelper db = kb();
        db.insertCaseTotal("Fever", "Fever", "", "Symptom");
        // The null status in this link is reported as corruption once Fever is chosen. Confirming
        // finishes the screen and clears both the patient name and the selected features.
        db.insertCaseDiagnosis("Fever", "Symptom", "Malaria", null);
        db.close();
        reloadNames();
        VisitData.patientName = "Rahim";
        ClinicalFeature screen = Robolectric.buildActivity(ClinicalFeature.class).setup().get();
        choose(screen, "Fever", "Present");
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Database Corruption/missing data is Detected."));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals("", VisitData.patientName);
        assertTrue(SharedData.selectedFeatures.isEmpty());
    }

    @Test
    public void contraIndicatedTreatmentIsOnlyWarnedOnTheListButSkippedWhenSuggested() {
        DatabaseHelper db = kb();
        db.insertCaseTotal("Fever", "Fever", "", "Symptom");
        db.insertDiseaseName("Malaria");
        db.insertTreatment("Aspirin", "Advice");
        // Aspirin is indicated for Malaria but contraindicated for Fever, and the case has both.
        db.insertTreatmentContra("Aspirin", "Malaria", "", "Indication");
        db.insertTreatmentContra("Aspirin", "Fever", "", "ContraIndication");
        db.close();
        reloadNames();
        ClinicalFeatureStore store = new ClinicalFeatureStore(main);
        store.addFeature("Fever", "Present");
        store.addDisease("Malaria");
        store.computeDiagnoses();
        store.computeFeatures();
        store.computeInvestigations();
        store.computeTreatments();
        SuggestedTreatment suggested = Robolectric.buildActivity(SuggestedTreatment.class).setup().get();
        // From the suggestion list the contraindicated treatment is refused with only a toast.
        // From the full list it is added after a shown warning.
        choose(suggested, "Aspirin", "To Treatment List");
        assertEquals("Aspirin--has Contra-Indication", toast());
        assertTrue(SharedData.selectedTreatments.isEmpty());
        Treatment list = Robolectric.buildActivity(Treatment.class).setup().get();
        choose(list, "Aspirin", "To Treatment List");
        assertTrue(shown("Aspirin--has Contra-Indication"));
        assertEquals("Aspirin", SharedData.selectedTreatments.get(0).name);
    }

    @Test
    public void doseFieldsAreCheckedInOrderAndARepeatIsRefused() {
        // Fields are checked in a fixed order. The company is filled first, so the first message
        // names the proprietary name, then the first order line.
        AddDose add = open(AddDose.class, "treatmentname", "Paracetamol");
        ((EditText) add.findViewById(R.id.CompanyNameTV)).setText("Square");
        click(add, R.id.bAddNewDDose);
        assertEquals("Please give Drug propitory Name!!!", toast());
        ((EditText) add.findViewById(R.id.PreparationameTV)).setText("Tab. Napa");
        click(add, R.id.bAddNewDDose);
        assertEquals("Please give at least First Order Line (Order Line 1)!!!", toast());
        ((EditText) add.findViewById(R.id.Line_1TV)).setText("1+1+1");
        click(add, R.id.bAddNewDDose);
        assertEquals("Data Saved.", toast());
        // A second dose with a different company but the same preparation and first line is
        // refused, and the screen stays open, so a new company alone does not make a new dose.
        AddDose again = open(AddDose.class, "treatmentname", "Paracetamol");
        ((EditText) again.findViewById(R.id.CompanyNameTV)).setText("Beximco");
        ((EditText) again.findViewById(R.id.PreparationameTV)).setText("Tab. Napa");
        ((EditText) again.findViewById(R.id.Line_1TV)).setText("1+1+1");
        click(again, R.id.bAddNewDDose);
        assertEquals("Data Not Saved.", toast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void restoringAFileThatIsGoneChangesNothing() throws InterruptedException {
        click(main, R.id.bOption);
        Option option = next(main, Option.class);
        // Every activity that Option started on opening is taken from the queue, so the later null
        // check sees only what the restore itself starts.
        while (shadowOf(option).getNextStartedActivity() != null) {
        }
        ContextMenuBuilder menu = new ContextMenuBuilder(option);
        // The item's title is taken as the file to restore, and no file of that name exists.
        menu.add("gone.db");
        option.onContextItemSelected(menu.getItem(0));
        assertEquals("Disease Data is Not Updated", toast());
        // A backup is still written before the restore fails, and no screen is started.
        assertTrue(shown("BackUp Completed!!!"));
        assertEquals(null, shadowOf(option).getNextStartedActivity());
        // The test waits just over a second between the two restores and then expects two files in
        // the backup folder, one per attempt.
        Thread.sleep(1100);
        option.onContextItemSelected(menu.getItem(0));
        assertEquals(2, new java.io.File(SharedData.databasePath + "BackUP/").list().length);
    }
}
