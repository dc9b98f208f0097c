/*
 * Holds static state shared by the activities: storage paths, fixed option arrays, name caches,
 * and lists of selected and suggested items. All of it lives for the whole process, so values
 * added on one screen are seen by the next until reassigned or cleared.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.os.Environment;

import java.util.ArrayList;

public class SharedData {
    /**
     * Starts null, unlike the lists below, so it must be assigned before any read.
     */
    public static String[] diagnosisNames;
    /**
     * The three paths are built once at class load from the external storage directory, all name
     * the same DSDataBase folder and end in a slash so file names can be appended.
     */
    public static String databasePath = Environment.getExternalStorageDirectory().toString() + "/" + "DSDataBase" + "/";
    public static String initialDataPath = Environment.getExternalStorageDirectory().toString() + "/" + "DSDataBase" + "/";
    public static String patientDataPath = Environment.getExternalStorageDirectory().toString() + "/" + "DSDataBase" + "/";
    public static String[] timeUnits = new String[]{"Year", "Month", "Day", "Hour"};
    public static String[] genders = new String[]{"Male", "Female"};

    /**
     * Several of these labels, such as Family History, Score and Investigation Report, appear as
     * exact strings compared with equals in SaveDiagnosisClickListener.
     */
    public static String[] historyCategories = new String[]{
            "Symptom",
            "Past Medical illness History",
            "Surgical History",
            "Investigation History",
            "Drug History",
            "Family History",
            "Personal History",
            "Food Allergic History",
            "Drug Allergic History",
            "Traveling History",
            "Occupational History",
            "Socio-economic Condition",
            "Sign",
            "Score",
            "Syndrome",
            "Complication",
            "Disease",
            "Investigation Report"};

    public static ArrayList categoryOrder = new ArrayList();
    public static ArrayList districts = new ArrayList();
    public static ArrayList areas = new ArrayList();
    /**
     * SaveDiagnosisClickListener tests these four name caches case-insensitively before each save
     * and appends to them afterwards.
     */
    public static ArrayList featureNames = new ArrayList();
    public static ArrayList investigationNames = new ArrayList();
    public static ArrayList diseaseNames = new ArrayList();
    public static ArrayList treatmentNames = new ArrayList();
    public static ArrayList<ClinicalFeatureItem> selectedFeatures = new ArrayList<>();
    public static ArrayList<InvestigationItem> selectedInvestigations = new ArrayList<>();
    public static ArrayList<DiagnosisEntry> selectedDiagnoses = new ArrayList<>();
    public static ArrayList<NamedItem> selectedTreatments = new ArrayList<>();
    public static ArrayList<DoseItem> selectedDoses = new ArrayList<>();
    public static ArrayList suggestedFeatures = new ArrayList();
    public static ArrayList<InvestigationItem> suggestedInvestigations = new ArrayList<>();
    public static ArrayList<DiagnosisEntry> suggestedDiagnoses = new ArrayList<>();
    public static ArrayList suggestedTreatments = new ArrayList();
}
