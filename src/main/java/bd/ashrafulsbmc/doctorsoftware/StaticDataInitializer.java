/*
 * A single static method reassigns three fixed string arrays and replaces nine selection and
 * suggestion lists with new empty ArrayLists.
 */
package bd.ashrafulsbmc.doctorsoftware;

import java.util.ArrayList;

/**
 * Resets the shared lookup arrays and lists in SharedData.
 */
public class StaticDataInitializer
{
    public static void initialize()
    {
        SharedData.diagnosisNames = new String[]{"Early Neonate","Late Neonate"};
        SharedData.timeUnits = new String[]{"Year","Month","Day","Hour"};
        SharedData.genders = new String[]{"Male","Female"} ;

        // New lists are assigned instead of clearing the old ones, so any code still holding an
        // old list reference keeps its old contents.
        SharedData.selectedFeatures = new ArrayList<>();
        SharedData.selectedInvestigations = new ArrayList<>();
        SharedData.selectedDiagnoses = new ArrayList<>();
        SharedData.selectedTreatments = new ArrayList<>();
        SharedData.selectedDoses = new ArrayList<>();
        SharedData.suggestedFeatures = new ArrayList<>();

        SharedData.suggestedInvestigations = new ArrayList<>();
        SharedData.suggestedDiagnoses = new ArrayList<>();
        SharedData.suggestedTreatments = new ArrayList<>();
    }
}
