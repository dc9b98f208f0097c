/*
 * Base for the Robolectric screen tests. Before each test it empties the static name lists in
 * SharedData, sets them up again with StaticDataInitializer.initialize, resets the open case with
 * PatientDataHelper.clearPatientData, and only then builds DoctorSoftwareActivity, so every
 * subclass starts from the same static state. The helpers act like a user on views, list rows or
 * the latest AlertDialog, then call idle so queued main-looper work such as dialogs, toasts and
 * started screens has run before the next check. next asserts which screen an activity started and
 * builds it from that intent, so a test can walk from screen to screen; knowledgeBase seeds a
 * small disease knowledge base.
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import java.util.ArrayList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as its launcher does, on clean static state, with helpers to drive its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The launcher activity of the running test; its context is passed to the database helpers,
     * and restart replaces it.
     */
    DoctorSoftwareActivity main;

    @Before
    public void startApp() {
        // SharedData lists are static fields and survive from one test to the next in the same
        // JVM, so they are emptied before the static data is set up again.
        SharedData.featureNames.clear();
        SharedData.investigationNames.clear();
        SharedData.diseaseNames.clear();
        SharedData.treatmentNames.clear();
        SharedData.districts.clear();
        SharedData.areas.clear();
        StaticDataInitializer.initialize();
        // Resets the static open-case fields so a visit left by an earlier test cannot leak into
        // this one.
        PatientDataHelper.clearPatientData();
        // setup takes the activity through create, start and resume, so its views exist before any
        // test clicks them.
        main = Robolectric.buildActivity(DoctorSoftwareActivity.class).setup().get();
    }

    void restart() {
        main = Robolectric.buildActivity(DoctorSoftwareActivity.class).setup().get();
    }

    /** The app's own knowledge-base class, opened; the caller closes it. */
    DatabaseHelper kb() {
        DatabaseHelper db = new DatabaseHelper(main);
        db.open();
        return db;
    }

    /** How many knowledge-base rows the query finds. */
    int rows(String sql) {
        DatabaseHelper db = kb();
        // Each call opens and closes its own connection, so the count reflects rows the screens
        // have already written.
        android.database.Cursor c = db.query(sql, null);
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }

    /** Re-reads the four name catalogues, as the app does after its knowledge base changes. */
    void reloadNames() {
        SharedData.featureNames.clear();
        new ClinicalFeatureStore(main).loadAllNames();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void pick(int item) {
        // clickOnItem picks an entry of a list dialog by its index; idle then lets the dialog's
        // handler run.
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    static void press(int button) {
        // The argument is a DialogInterface button constant; getButton gives null for a button the
        // dialog lacks, and the click then throws.
        dialog().getButton(button).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void tap(android.app.ListActivity list, int position) {
        ListView view = list.getListView();
        // The row view is built straight from the adapter, so the click does not depend on the
        // list having laid out its children; the position also serves as the row id.
        View row = view.getAdapter().getView(position, null, view);
        view.performItemClick(row, position, position);
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean shown(String text) {
        return ShadowToast.showedToast(text);
    }

    /**
     * Runs every task queued on the main looper, so posted work such as dialogs, toasts or spinner
     * callbacks has taken effect before the caller checks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started last, which must be of the given class, created. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // fetched once; with none recorded it gives null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent hands the new screen its extras, as a real start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, String key, String value) {
        // Starts a screen directly with one string extra, for example
        // open(ShowDiagnosisForClinicalFeature.class, "clinicalfeature", "Fever"), without the
        // screens that lead there.
        Intent intent = new Intent().putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fever and Cough( Dry ) point to Malaria; CBC is indicated for Malaria and has report values. */
    void knowledgeBase() {
        DatabaseHelper db = kb();
        // insertCaseTotal takes the full name, its title, its description and its type; the full
        // name is the title with the description in brackets, as in Cough( Dry ).
        db.insertCaseTotal("Fever", "Fever", "", "Symptom");
        db.insertCaseTotal("Cough", "Cough", "", "Symptom");
        db.insertCaseTotal("Cough( Dry )", "Cough", "Dry", "Symptom");
        db.insertCaseTotal("Malaria", "Malaria", "", "Disease");
        db.insertCaseTotal("Chills", "Chills", "", "Symptom");
        db.insertDiseaseName("Malaria");
        // Fever and Chills are both linked to Malaria as Present, so marking Fever lets the app
        // suggest Chills.
        db.insertCaseDiagnosis("Fever", "Symptom", "Malaria", "Present");
        db.insertCaseDiagnosis("Chills", "Symptom", "Malaria", "Present");
        db.insertInvestigation("CBC", "");
        db.insertInvestigation("MP", "");
        // MP is indicated for Malaria, while CBC carries a contraindication on Cough( Dry ), which
        // the investigation screen warns about once that feature is chosen.
        db.insertInvestigationContra("MP", "Malaria", "", "Indication");
        db.insertInvestigationContra("CBC", "Cough( Dry )", "", "ContraIndication");
        // A report value is stored as a case total of type Investigation Report, named MP(
        // Positive ), and linked to Malaria like a symptom.
        db.insertCaseTotal("MP( Positive )", "MP", "Positive", "Investigation Report");
        db.insertCaseDiagnosis("MP( Positive )", "Investigation Report", "Malaria", "Present");
        db.close();
        // The inserts bypassed the screens, so the shared feature names are loaded again to make
        // the new features appear in the lists.
        reloadNames();
    }

    static ArrayList<String> chosen() {
        ArrayList<String> names = new ArrayList<>();
        // Each entry reads name-status, for example Cough( Dry )-Present, so tests can compare the
        // list's toString.
        for (ClinicalFeatureItem item : SharedData.selectedFeatures) {
            names.add(item.name + "-" + item.status);
        }
        return names;
    }

    NewCase newCase() {
        // Goes main menu, case selection, new case; each click is followed by next, which asserts
        // the screen that was started.
        click(main, R.id.bDiseaseDiagnosis);
        CaseSelection selection = next(main, CaseSelection.class);
        click(selection, R.id.bNewCase);
        return next(selection, NewCase.class);
    }

    ClinicalFeature features() {
        NewCase patient = newCase();
        click(patient, R.id.bNextCF);
        return next(patient, ClinicalFeature.class);
    }

    static int row(android.app.ListActivity list, String name) {
        for (int i = 0; i < list.getListView().getCount(); i++) {
            // Matches the text that names() reads: the name field for DiagnosisEntry rows,
            // toString for any other row.
            if (names(list).get(i).equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed in " + names(list));
    }

    void choose(android.app.ListActivity list, String name, String option) {
        tap(list, row(list, name));
        // The tap opens an item dialog; its labels are matched by exact text and the first match
        // is picked.
        CharSequence[] items = shadowOf(dialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(option)) {
                pick(i);
                return;
            }
        }
        throw new AssertionError(option + " not offered");
    }

    static ArrayList<String> names(android.app.ListActivity list) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getListView().getCount(); i++) {
            Object item = list.getListView().getItemAtPosition(i);
            // DiagnosisEntry rows are read by their name field; any other item is read by
            // toString.
            names.add(item instanceof DiagnosisEntry ? ((DiagnosisEntry) item).name : item.toString());
        }
        return names;
    }

    /** Picks a value in a type spinner, as the user does. */
    static void kind(Activity screen, int spinnerId, String type) {
        android.widget.Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // The adapter item must equal the given String; setSelection only queues the selection
            // callback, which idle then runs.
            if (spinner.getItemAtPosition(i).equals(type)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(type);
    }
}
