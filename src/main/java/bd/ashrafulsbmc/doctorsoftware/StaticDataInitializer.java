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

        // Each call assigns new empty lists, so any reference held to an old list keeps its
        // contents.
        SharedData.savedSurgeries = new ArrayList<>();
        SharedData.savedComplications = new ArrayList<>();
        SharedData.savedSyndromes = new ArrayList<>();
        SharedData.savedTravelHistories = new ArrayList<>();
        SharedData.savedOccupations = new ArrayList<>();
        SharedData.savedFoodAllergies = new ArrayList<>();

        SharedData.savedPersonalHistories = new ArrayList<>();
        SharedData.savedFamilyHistories = new ArrayList<>();
        SharedData.savedSocioEconomic = new ArrayList<>();
    }
}
