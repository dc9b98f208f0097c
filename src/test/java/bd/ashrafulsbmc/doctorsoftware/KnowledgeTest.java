/*
 * Exercises the screens that edit the knowledge base: adding clinical features, investigations and
 * report values, linking features with diagnoses, and linking indications and contraindications to
 * investigations and treatments. Each test drives a screen with type, click and the dialog
 * helpers, then counts rows with rows(), so the assertions name the tables and columns each screen
 * writes. The tests also check the SharedData lists that the screens update. Most screens are
 * built directly, with open supplying the one string extra they read.
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

/** Adding, linking and deleting knowledge-base entries. */
public class KnowledgeTest extends AppTest {
    /**
     * Also fills the AutoCompleteTextView fields, since that class extends EditText.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void addingFeaturesOfEachKindWritesTheirRows() {
        AddClinicalFeature add = org.robolectric.Robolectric.buildActivity(AddClinicalFeature.class).setup().get();
        // With no name typed, saving only toasts Empty !!!.
        click(add, R.id.bAddNewCF);
        assertEquals("Empty !!!", toast());
        type(add, R.id.CF_Name_ACTV, "Cough");
        type(add, R.id.CF_Desc_ACTV, "Dry");
        // A description makes the saved name Cough( Dry ); item 1 of the status dialog is Present.
        click(add, R.id.bAddNewCF);
        assertEquals("Status Of This Feature:", shadowOf(dialog()).getTitle().toString());
        pick(1);
        assertTrue(shown("Saved!!!"));
        // Saving writes Cough( Dry ) with title Cough and type Symptom, plus one row for the base
        // name Cough. It also lists and selects the feature and starts a screen with the full name
        // as the clinicalfeature extra.
        assertEquals(1, rows("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL='Cough( Dry )' AND CF_TITLE='Cough' AND CF_TYPE='Symptom'"));
        assertEquals(1, rows("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL='Cough'"));
        assertTrue(SharedData.featureNames.contains("Cough( Dry )"));
        assertEquals("Present", SharedData.selectedFeatures.get(0).status);
        assertEquals("Cough( Dry )", shadowOf(add).getNextStartedActivity().getStringExtra("clinicalfeature"));
        assertTrue(add.isFinishing());

        add = org.robolectric.Robolectric.buildActivity(AddClinicalFeature.class).setup().get();
        // For Family History the type becomes the description, Diabetes( Family History ), and
        // Diabetes joins the disease names.
        kind(add, R.id.CFTypeSPNR, "Family History");
        type(add, R.id.CF_Name_ACTV, "Diabetes");
        click(add, R.id.bAddNewCF);
        pick(3);
        assertEquals(1, rows("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL='Diabetes( Family History )'"));
        assertTrue(SharedData.diseaseNames.contains("Diabetes"));

        add = org.robolectric.Robolectric.buildActivity(AddClinicalFeature.class).setup().get();
        // A Drug History feature also writes Metformin as a Drug into TT_DATABASE_TABLE.
        kind(add, R.id.CFTypeSPNR, "Drug History");
        type(add, R.id.CF_Name_ACTV, "Metformin");
        click(add, R.id.bAddNewCF);
        pick(3);
        assertEquals(1, rows("SELECT * FROM TT_DATABASE_TABLE WHERE TT_NAME='Metformin' AND TT_TYPE='Drug'"));

        // Saving Cough( Dry ) a second time toasts Already Present, changes the selected status to
        // History, and adds no new row.
        StaticDataInitializer.initialize();
        add = org.robolectric.Robolectric.buildActivity(AddClinicalFeature.class).setup().get();
        type(add, R.id.CF_Name_ACTV, "Cough");
        type(add, R.id.CF_Desc_ACTV, "Dry");
        click(add, R.id.bAddNewCF);
        pick(0);
        assertTrue(shown("Already Present !!!"));
        assertEquals("History", SharedData.selectedFeatures.get(0).status);
        assertEquals(1, rows("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL='Cough( Dry )'"));
    }

    @Test
    public void featuresAndDiagnosesAreLinkedBothWays() {
        // Three features of different types are stored without any links, so Fever starts with no
        // diagnoses.
        DatabaseHelper db = kb();
        db.insertCaseTotal("Fever", "Fever", "", "Symptom");
        db.insertCaseTotal("MP( Positive )", "MP", "Positive", "Investigation Report");
        db.insertCaseTotal("Cough( Dry )", "Cough", "Dry", "Symptom");
        db.close();
        ShowDiagnosisForClinicalFeature found = open(ShowDiagnosisForClinicalFeature.class, "clinicalfeature", "Fever");
        assertEquals(0, found.getListView().getCount());
        click(found, R.id.bAddNewDD);
        AddDiagnosisForClinicalFeature link = next(found, AddDiagnosisForClinicalFeature.class);
        click(link, R.id.bAddNewCF);
        assertEquals("Empty !!!", toast());
        type(link, R.id.CF_Name_ACTV, "Malaria");
        // Item 1 saves the link as Present; saving also adds Malaria to DD_DATABASE_TABLE.
        click(link, R.id.bAddNewCF);
        pick(1);
        assertTrue(shown("Saved"));
        assertEquals(1, rows("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL='Fever' AND CF_TYPE='Symptom' AND DD_NAME='Malaria' AND CF_STATUS='Present'"));
        assertEquals(1, rows("SELECT * FROM DD_DATABASE_TABLE WHERE DD_NAME='Malaria'"));
        // Linking a report value such as MP( Positive ) keeps its Investigation Report type and
        // also records Malaria as an Indication of MP, the title before the brackets.
        link = open(AddDiagnosisForClinicalFeature.class, "clinicalfeature", "MP( Positive )");
        type(link, R.id.CF_Name_ACTV, "Malaria");
        click(link, R.id.bAddNewCF);
        pick(1);
        assertEquals(1, rows("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL='MP( Positive )' AND CF_TYPE='Investigation Report'"));
        assertEquals(1, rows("SELECT * FROM INV_I_C_DATABASE_TABLE WHERE INV_NAME='MP' AND INV_I_C_NAME='Malaria' AND INV_I_C_STATUS='Indication'"));

        // The reverse screen lists Malaria's features and, for a new link, shows the disease in
        // textView3.
        ShowClinicalFeatureForDiagnosis features = open(ShowClinicalFeatureForDiagnosis.class, "diseasename", "Malaria");
        assertEquals("Fever", features.getListView().getItemAtPosition(0).toString());
        click(features, R.id.bAddNewDD);
        AddClinicalFeatureForDiagnosis add = next(features, AddClinicalFeatureForDiagnosis.class);
        assertEquals("Malaria", ((TextView) add.findViewById(R.id.textView3)).getText().toString());
        type(add, R.id.CF_Name_ACTV, "Chills");
        click(add, R.id.bAddNewCF);
        assertEquals("Feature Usually Found As :", shadowOf(dialog()).getTitle().toString());
        // Item 1 links Chills to Malaria as Present and adds Chills to the feature names.
        pick(1);
        assertEquals(1, rows("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL='Chills' AND DD_NAME='Malaria' AND CF_STATUS='Present'"));
        assertTrue(SharedData.featureNames.contains("Chills"));

        found = open(ShowDiagnosisForClinicalFeature.class, "clinicalfeature", "Fever");
        assertEquals(1, found.getListView().getCount());
        // From the diagnoses of Fever, To Diagnosis List selects Malaria, and Delet then removes
        // the link row.
        choose(found, "Malaria", "To Diagnosis List");
        assertEquals("Malaria", SharedData.selectedDiagnoses.get(0).name);
        choose(found, "Malaria", "Delet");
        assertTrue(shown("Deleted..."));
        assertEquals(0, rows("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL='Fever'"));

        features = open(ShowClinicalFeatureForDiagnosis.class, "diseasename", "Malaria");
        // Choosing a status selects Chills and starts SuggestedClinicalFeature; deleting the link
        // also drops Chills from the selected features.
        choose(features, "Chills", "Present");
        assertEquals("Chills", SharedData.selectedFeatures.get(0).name);
        next(features, SuggestedClinicalFeature.class);
        choose(features, "Chills", "Delet");
        assertEquals(0, rows("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL='Chills'"));
        assertTrue(SharedData.selectedFeatures.isEmpty());
        click(features, R.id.bOKDD);
        assertTrue(features.isFinishing());
        // The same Cough( Dry ) link to Malaria with description Severe is saved twice, and the
        // CF_DD rows whose names begin with Cough must then come to three.
        for (int save = 0; save < 2; save++) {
            link = open(AddDiagnosisForClinicalFeature.class, "clinicalfeature", "Cough( Dry )");
            type(link, R.id.CF_Name_ACTV, "Malaria");
            type(link, R.id.CF_Desc_ACTV, "Severe");
            click(link, R.id.bAddNewCF);
            pick(1);
        }
        assertEquals(3, rows("SELECT * FROM CF_DD_DATABASE_TABLE WHERE CF_TOTAL LIKE 'Cough%'"));
    }

    @Test
    public void investigationsAndReportsAreAdded() {
        AddInvestigation add = org.robolectric.Robolectric.buildActivity(AddInvestigation.class).setup().get();
        click(add, R.id.bAddNewDD);
        assertEquals("Empty !!!", toast());
        // The spaces around the name are trimmed, so the stored and listed name is CBC.
        type(add, R.id.autoCompleteTextView1, " CBC ");
        click(add, R.id.bAddNewDD);
        // Item 0 saves CBC, puts it on the to-do list and starts a screen with CBC as the
        // investigationname extra.
        pick(0);
        assertTrue(shown("Saved!!!"));
        assertTrue(SharedData.investigationNames.contains("CBC"));
        assertEquals(1, rows("SELECT * FROM INV_DATABASE_TABLE WHERE INV_NAME='CBC'"));
        assertEquals("CBC", SharedData.selectedInvestigations.get(0).name);
        assertEquals("CBC", shadowOf(add).getNextStartedActivity().getStringExtra("investigationname"));
        add = org.robolectric.Robolectric.buildActivity(AddInvestigation.class).setup().get();
        // The duplicate check ignores case, so cbc is refused with Already Present.
        type(add, R.id.autoCompleteTextView1, "cbc");
        click(add, R.id.bAddNewDD);
        pick(1);
        assertEquals("Already Present", toast());

        // A report needs both the investigation and a value; with only ESR typed, saving toasts
        // Empty !!!.
        AddInvestigationReport report = org.robolectric.Robolectric.buildActivity(AddInvestigationReport.class).setup().get();
        type(report, R.id.autoCompleteTextView1, "ESR");
        click(report, R.id.bAddNewDD);
        assertEquals("Empty !!!", toast());
        type(report, R.id.autoCompleteTextView2, "High");
        click(report, R.id.bAddNewDD);
        // The dialog title shows the combined name; item 1 saves ESR( High ) as an Investigation
        // Report, adds ESR to INV_DATABASE_TABLE and selects the value.
        assertEquals("ESR( High )", shadowOf(dialog()).getTitle().toString());
        pick(1);
        assertEquals(1, rows("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL='ESR( High )' AND CF_TYPE='Investigation Report'"));
        assertEquals(1, rows("SELECT * FROM INV_DATABASE_TABLE WHERE INV_NAME='ESR'"));
        assertTrue(shown("Investigation Name Saved"));
        assertEquals("ESR( High )", SharedData.selectedFeatures.get(0).name);

        // Given the investigation as an extra, only the value is typed; item 3 saves CBC( Normal )
        // without selecting it, so the selected list still holds only ESR( High ).
        AddInvestigationReportForInvsestigation value = open(AddInvestigationReportForInvsestigation.class, "investigationname", "CBC");
        type(value, R.id.autoCompleteTextView2, "Normal");
        click(value, R.id.bAddNewDD);
        pick(3);
        assertEquals(1, rows("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL='CBC( Normal )' AND CF_TITLE='CBC'"));
        assertEquals(1, SharedData.selectedFeatures.size());
        ShowInvestigationReportForUnvestigation values = open(ShowInvestigationReportForUnvestigation.class, "investigationname", "CBC");
        assertEquals("Normal", values.getListView().getItemAtPosition(0).toString());
        // Delet on the value removes its CFT_DATABASE_TABLE row.
        choose(values, "Normal", "Delet");
        assertEquals(0, rows("SELECT * FROM CFT_DATABASE_TABLE WHERE CF_TOTAL='CBC( Normal )'"));
    }

    @Test
    public void indicationsOfInvestigationsAndTreatmentsAreAddedAndDeleted() {
        IndicationContraIndicationForInvestigation links = open(IndicationContraIndicationForInvestigation.class, "investigationname", "CBC");
        click(links, R.id.bAddNewDD);
        AddIndicationContraIndicationForInvestigation add = next(links, AddIndicationContraIndicationForInvestigation.class);
        type(add, R.id.CF_Name_ACTV, "Anaemia");
        click(add, R.id.bAddNewCF);
        // Item 0 records Anaemia as an Indication of CBC and adds it to the disease names.
        pick(0);
        assertEquals(1, rows("SELECT * FROM INV_I_C_DATABASE_TABLE WHERE INV_NAME='CBC' AND INV_I_C_NAME='Anaemia' AND INV_I_C_STATUS='Indication'"));
        assertTrue(SharedData.diseaseNames.contains("Anaemia"));
        links = open(IndicationContraIndicationForInvestigation.class, "investigationname", "CBC");
        assertEquals(1, links.getListView().getCount());
        // Item 0 of a row's dialog deletes that link, which leaves the table empty.
        tap(links, 0);
        pick(0);
        assertEquals("Deleted...", toast());
        assertEquals(0, rows("SELECT * FROM INV_I_C_DATABASE_TABLE"));

        IndicationContraIndicationForTreatment tlinks = open(IndicationContraIndicationForTreatment.class, "treatmentname", "Aspirin");
        click(tlinks, R.id.bAddNewDD);
        AddIndicationContraIndicationForTreatment tadd = next(tlinks, AddIndicationContraIndicationForTreatment.class);
        // For treatments the feature type comes from CFTypeSPNR; item 1 records Bleeding as a
        // ContraIndication of Aspirin.
        kind(tadd, R.id.CFTypeSPNR, "Symptom");
        type(tadd, R.id.CF_Name_ACTV, "Bleeding");
        click(tadd, R.id.bAddNewCF);
        pick(1);
        assertEquals(1, rows("SELECT * FROM TT_I_C_DATABASE_TABLE WHERE TT_NAME='Aspirin' AND TT_I_C_NAME='Bleeding' AND TT_I_C_STATUS='ContraIndication'"));
        tlinks = open(IndicationContraIndicationForTreatment.class, "treatmentname", "Aspirin");
        tap(tlinks, 0);
        pick(0);
        assertEquals(0, rows("SELECT * FROM TT_I_C_DATABASE_TABLE"));
        // bOkTT finishes the treatment links screen.
        click(tlinks, R.id.bOkTT);
        assertTrue(tlinks.isFinishing());
    }
}
