/*
 * Drives a new case from patient entry through diagnosis, treatment, doses and prescription to
 * saving and texting the visit. diagnosis() sets up the starting point for every test: the
 * knowledge base plus the rows from treatments(), a patient Rahim with Fever and Chills, and the
 * walk through the feature and investigation screens to Diagnosis. The tests check coin spending
 * and the pro prompt, the ranking of suggestions, the adding and removing of diagnoses, treatments
 * and doses, and the prescription's save, update and SMS. Screens pass state through the
 * SharedData and VisitData statics and the stored coin preference.
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

/** Diagnosis, treatment, doses, prescription and saving the visit. */
public class TreatmentTest extends AppTest {
    void treatments() {
        DatabaseHelper db = kb();
        db.insertCaseTotal("Typhoid", "Typhoid", "", "Disease");
        db.insertDiseaseName("Typhoid");
        db.insertCaseDiagnosis("Fever", "Symptom", "Typhoid", "Present");
        db.insertTreatment("Paracetamol", "Drug");
        db.insertTreatment("Rest", "Advice");
        db.insertTreatment("Appendectomy", "Surgery");
        // Paracetamol and Rest are indicated for Malaria, while Appendectomy is contraindicated by
        // Fever, which this patient has.
        db.insertTreatmentContra("Paracetamol", "Malaria", "", "Indication");
        db.insertTreatmentContra("Rest", "Malaria", "", "Indication");
        db.insertTreatmentContra("Appendectomy", "Fever", "", "ContraIndication");
        db.close();
        reloadNames();
    }

    /** A patient with Fever and Chills, on the diagnosis screen. */
    Diagnosis diagnosis() {
        knowledgeBase();
        treatments();
        NewCase patient = newCase();
        ((EditText) patient.findViewById(R.id.PatientNameET)).setText("Rahim");
        ((EditText) patient.findViewById(R.id.MobNo_ET)).setText("0171");
        click(patient, R.id.bNextCF);
        ClinicalFeature screen = next(patient, ClinicalFeature.class);
        choose(screen, "Fever", "Present");
        choose(screen, "Chills", "Present");
        click(screen, R.id.bNextInvestigation);
        Investigation inv = next(screen, Investigation.class);
        click(inv, R.id.bNextDiagnosis);
        return next(inv, Diagnosis.class);
    }

    /**
     * Reads the stored coin count; -1 means the key is missing.
     */
    int savedCoins() {
        return main.getSharedPreferences("bd.example.doctorsoftware", Context.MODE_PRIVATE).getInt(DoctorSoftwareActivity.analyticCoinKey, -1);
    }

    @Test
    public void enteringDiagnosisSpendsACoinAndOffersPro() {
        Diagnosis dx = diagnosis();
        // Reaching Diagnosis spends one coin from the starting ten.
        assertEquals(9, savedCoins());
        assertEquals("You are Using Non-Pro Version. Get Pro Version Now ?", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        next(dx, Option.class);
        assertTrue(dx.isFinishing());

        // A new Diagnosis screen spends another coin, but the next one, opened after back was
        // pressed, leaves the count at 8.
        Diagnosis back = org.robolectric.Robolectric.buildActivity(Diagnosis.class).setup().get();
        assertEquals(8, savedCoins());
        back.onBackPressed();
        Diagnosis again = org.robolectric.Robolectric.buildActivity(Diagnosis.class).setup().get();
        assertEquals(8, savedCoins());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isFinishing());

        // The back flag is reset and the coins are set to zero so the next screen shows the
        // out-of-coins prompt.
        CaseSelection.backPressed = false;
        DoctorSoftwareActivity.analyticCoinCount = 0;
        Diagnosis empty = org.robolectric.Robolectric.buildActivity(Diagnosis.class).setup().get();
        assertEquals("You Have No Analytic Coin Left. Get More Coin Now ?", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        next(empty, Option.class);
    }

    @Test
    public void suggestedDiagnosesAreRankedByMatchingFeatures() {
        Diagnosis dx = diagnosis();
        SuggestedDiagnosis suggested = next(dx, SuggestedDiagnosis.class);
        // Typhoid is linked only to Fever in treatments(). Malaria ranks first with a higher
        // count, and its row is tagged Diagnosis.
        assertEquals("Malaria", SharedData.suggestedDiagnoses.get(0).name);
        assertEquals("Typhoid", SharedData.suggestedDiagnoses.get(1).name);
        assertTrue(SharedData.suggestedDiagnoses.get(0).count > SharedData.suggestedDiagnoses.get(1).count);
        android.view.View row = suggested.getListView().getAdapter().getView(0, null, suggested.getListView());
        assertEquals("Diagnosis", ((TextView) row.findViewById(R.id.CF_Status)).getText().toString());
        choose(suggested, "Malaria", "To Diagnosis List");
        assertEquals("Malaria", SharedData.selectedDiagnoses.get(0).name);
        click(suggested, R.id.bOk);
        assertTrue(suggested.isFinishing());
    }

    @Test
    public void diagnosesAreChosenShownAddedAndRemoved() {
        Diagnosis dx = diagnosis();
        choose(dx, "Typhoid", "To Diagnosis List");
        assertTrue(shown("Typhoid--To Diagnosis List"));
        click(dx, R.id.bSSDD);
        SelectedDiagnosis selected = next(dx, SelectedDiagnosis.class);
        assertEquals(1, selected.getListView().getCount());
        choose(selected, "Typhoid", "Add Clinical Feature");
        assertEquals("Typhoid", shadowOf(selected).getNextStartedActivity().getStringExtra("diseasename"));
        choose(selected, "Typhoid", "Remove");
        assertTrue(shown("Removed..."));
        assertTrue(SharedData.selectedDiagnoses.isEmpty());
        assertTrue(selected.isFinishing());

        click(dx, R.id.bAddNewDD);
        AddDiagnosis add = next(dx, AddDiagnosis.class);
        // An empty name is refused with "Empty !!!".
        click(add, R.id.bAddNewDD);
        assertEquals("Empty !!!", toast());
        ((EditText) add.findViewById(R.id.autoCompleteTextView1)).setText("Dengue");
        click(add, R.id.bAddNewDD);
        pick(0);
        assertTrue(shown("Saved!!!"));
        assertTrue(SharedData.diseaseNames.contains("Dengue"));
        assertEquals("Dengue", SharedData.selectedDiagnoses.get(0).name);
        ((EditText) add.findViewById(R.id.autoCompleteTextView1)).setText("dengue");
        click(add, R.id.bAddNewDD);
        pick(1);
        assertEquals("Already Present", toast());

        // A disease deleted from the list is confirmed by a shown message, and moving on still
        // opens Treatment.
        choose(dx, "Typhoid", "Delet");
        assertTrue(shown("Deleted..."));
        click(dx, R.id.bNextTreatment);
        next(dx, Treatment.class);
    }

    @Test
    public void treatmentsDosesPrescriptionAndSaving() {
        Diagnosis dx = diagnosis();
        choose(dx, "Malaria", "To Diagnosis List");
        click(dx, R.id.bNextTreatment);
        Treatment tt = next(dx, Treatment.class);
        // Opening Treatment goes straight on to its suggestions, and two are listed, matching the
        // two treatments indicated for Malaria in treatments().
        SuggestedTreatment suggested = next(tt, SuggestedTreatment.class);
        assertEquals(2, suggested.getListView().getCount());
        click(suggested, R.id.bOk);

        // Appendectomy is still added from the full list despite the warning, which is why the
        // count is two once Rest is added.
        choose(tt, "Appendectomy", "To Treatment List");
        assertTrue(shown("Appendectomy--has Contra-Indication"));
        choose(tt, "Rest", "To Treatment List");
        assertEquals(2, SharedData.selectedTreatments.size());
        // Choosing a drug opens its dose list, and with no dose saved it goes on to the add-dose
        // form.
        choose(tt, "Paracetamol", "To Treatment List");
        DoseList doses = next(tt, DoseList.class);
        AddDose add = next(doses, AddDose.class);
        // An empty form fails first on the company name.
        click(add, R.id.bAddNewDDose);
        assertEquals("Please give Company Name!!!", toast());
        ((EditText) add.findViewById(R.id.CompanyNameTV)).setText("Square");
        ((EditText) add.findViewById(R.id.PreparationameTV)).setText("Tab. Napa 500mg");
        ((EditText) add.findViewById(R.id.Line_1TV)).setText("1+1+1");
        click(add, R.id.bAddNewDDose);
        assertEquals("Data Saved.", toast());
        assertTrue(add.isFinishing());
        // A fresh dose list now shows the one saved dose, and picking it reports "Added :".
        doses = org.robolectric.Robolectric.buildActivity(DoseList.class, new Intent().putExtra("treatmentname", "Paracetamol")).setup().get();
        assertEquals(1, doses.getListView().getCount());
        tap(doses, 0);
        pick(0);
        assertTrue(toast().startsWith("Added :"));
        // Deselecting and reselecting Paracetamol, then picking the dose again, leaves one dose
        // and three treatments (Appendectomy, Rest, Paracetamol), so nothing is doubled.
        choose(tt, "Paracetamol", "Do Not Select");
        choose(tt, "Paracetamol", "To Treatment List");
        doses = next(tt, DoseList.class);
        tap(doses, 0);
        pick(0);
        assertEquals(1, SharedData.selectedDoses.size());
        assertEquals(3, SharedData.selectedTreatments.size());

        click(tt, R.id.bSSTT);
        SelectedTreatment chosen = next(tt, SelectedTreatment.class);
        assertEquals(3, chosen.getListView().getCount());
        // Removing the first selected treatment drops the count from three to two.
        tap(chosen, 0);
        pick(0);
        assertTrue(shown("Removed..."));
        assertEquals(2, SharedData.selectedTreatments.size());

        click(tt, R.id.bNextPrescription);
        Prescription rx = next(tt, Prescription.class);
        // The five sections hold the patient with the name at 0, the diagnosis at 2, and the
        // treatments with the dose text at 3.
        assertEquals(5, rx.getListView().getCount());
        String text = ((ListSection) rx.items.get(3)).label;
        assertTrue(text, text.contains("Rest") && text.contains("Tab. Napa 500mg"));
        assertTrue(((ListSection) rx.items.get(0)).label.contains("Rahim"));
        assertEquals("Malaria", ((ListSection) rx.items.get(2)).label);
        click(rx, R.id.bComplete);
        // This choice saves the visit as a new row.
        pick(2);
        assertEquals("All Data Saved...", toast());
        // A resolver entry for the smsto intent is registered so the SMS intent has an activity to
        // open.
        android.content.pm.ResolveInfo messages = new android.content.pm.ResolveInfo();
        messages.activityInfo = new android.content.pm.ActivityInfo();
        messages.activityInfo.packageName = "messages";
        messages.activityInfo.name = "Compose";
        shadowOf(rx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:0171")), messages);
        click(rx, R.id.bComplete);
        // Sending the SMS also saves again; the row already exists, so it is updated and the table
        // keeps one row.
        pick(1);
        Intent sms = shadowOf(rx).getNextStartedActivity();
        assertEquals("smsto:0171", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Tab. Napa 500mg"));
        assertEquals("Updated...", toast());
        VisitDatabase visits = new VisitDatabase(rx);
        visits.open();
        assertEquals(1, visits.query("SELECT * FROM PT_DATABASE_TABLE", null).getCount());
        visits.close();
        click(rx, R.id.bComplete);
        // This choice returns to CaseSelection and clears the shared patient name.
        pick(0);
        assertEquals(CaseSelection.class.getName(), shadowOf(rx).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", VisitData.patientName);
    }

    @Test
    public void treatmentsAndDosesAreAddedAndDeleted() {
        Diagnosis dx = diagnosis();
        click(dx, R.id.bNextTreatment);
        Treatment tt = next(dx, Treatment.class);
        click(tt, R.id.bAddNewTT);
        AddTreatment add = next(tt, AddTreatment.class);
        click(add, R.id.bAddNewDD);
        assertEquals("Empty !!!", toast());
        // Choosing Surgery in the type spinner relabels the name field, and the new treatment
        // keeps Surgery as its type.
        kind(add, R.id.ttTypeSPNR, "Surgery");
        assertEquals("Surgery Name :", ((TextView) add.findViewById(R.id.CFNameTV)).getText().toString());
        ((EditText) add.findViewById(R.id.autoCompleteTextView1)).setText("Cholecystectomy");
        click(add, R.id.bAddNewDD);
        pick(0);
        assertTrue(shown("Cholecystectomy--To Treatment List"));
        assertEquals("Surgery", SharedData.selectedTreatments.get(0).type);
        assertTrue(SharedData.treatmentNames.contains("Cholecystectomy"));
        assertTrue(add.isFinishing());

        // Deleting Rest also removes it from the shared treatment names.
        choose(tt, "Rest", "Delet");
        assertTrue(shown("Deleted..."));
        assertFalse(SharedData.treatmentNames.contains("Rest"));

        DatabaseHelper db = kb();
        db.insertDrugDose("Paracetamol", "Tab. Napa \n 1+1+1", "Square", "Tab. Napa", "1+1+1", "", "", "");
        db.close();
        DoseList doses = open(DoseList.class, "treatmentname", "Paracetamol");
        tap(doses, 0);
        // Deleting the single dose leaves the list empty, and it then goes on to the add-dose
        // form.
        pick(2);
        assertEquals("Deleted...", toast());
        next(doses, AddDose.class);
    }
}
