package bd.ashrafulsbmc.doctorsoftware;

import java.util.ArrayList;

/**
 * Resets the shared lookup arrays and lists in AppState.
 */
public class StaticDataInitializer
{
    public static void initialize()
    {
        AppState.diagnosisNames = new String[]{"Early Neonate","Late Neonate"};
        AppState.timeUnits = new String[]{"Year","Month","Day","Hour"};
        AppState.genders = new String[]{"Male","Female"} ;

        // Each call assigns new empty lists, so any reference held to an old list keeps its
        // contents.
        AppState.savedSurgeries = new ArrayList<>();
        AppState.savedComplications = new ArrayList<>();
        AppState.savedSyndromes = new ArrayList<>();
        AppState.savedTravelHistories = new ArrayList<>();
        AppState.savedOccupations = new ArrayList<>();
        AppState.savedFoodAllergies = new ArrayList<>();

        AppState.savedPersonalHistories = new ArrayList<>();
        AppState.savedFamilyHistories = new ArrayList<>();
        AppState.savedSocioEconomic = new ArrayList<>();
    }
}
