/*
 * Checks opening the app and leaving it. A first start shows the load toast and main buttons,
 * copies the database file and sets the analytic coins. A restart reloads every name list from the
 * existing database. A negative stored coin count is reset, and exit asks for confirmation both
 * from its button and from back.
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Test;

import java.io.File;

/** Opening the app and leaving it. */
public class StartTest extends AppTest {
    @Test
    public void firstStartCopiesTheDatabaseAndLoadsTheNames() {
        assertEquals(" DataBase is Loaded", toast());
        assertEquals("Disease Diagnosis", ((Button) main.findViewById(R.id.bDiseaseDiagnosis)).getText().toString());
        assertTrue(main.findViewById(R.id.bOption).isShown() && main.findViewById(R.id.bAbout).isShown() && main.findViewById(R.id.bExit).isShown());
        assertTrue(new File(SharedData.databasePath + "diseasedata.db").isFile());
        // A first start gives ten analytic coins.
        assertEquals(10, DoctorSoftwareActivity.analyticCoinCount);

        DatabaseHelper db = kb();
        db.insertCaseTotal("Fever", "Fever", "", "Symptom");
        db.insertInvestigation("CBC", "");
        db.insertDiseaseName("Malaria");
        db.insertTreatment("Paracetamol", "Drug");
        db.close();
        // featureNames is cleared before the restart, and afterwards each name list holds exactly
        // the one row inserted above.
        SharedData.featureNames.clear();
        restart();
        assertEquals("[Fever]", SharedData.featureNames.toString());
        assertEquals("[CBC]", SharedData.investigationNames.toString());
        assertEquals("[Malaria]", SharedData.diseaseNames.toString());
        assertEquals("[Paracetamol]", SharedData.treatmentNames.toString());
    }

    @Test
    public void existingDatabaseIsKeptAndNegativeCoinsReset() {
        DatabaseHelper db = kb();
        db.insertDiseaseName("Malaria");
        db.close();
        // A stored count of -3 is reset to 0 both in memory and in the preferences; the read
        // default of 9 would show if the key were missing.
        main.getSharedPreferences("bd.example.doctorsoftware", 0).edit().putInt(DoctorSoftwareActivity.analyticCoinKey, -3).commit();
        SharedData.featureNames.clear();
        restart();
        assertEquals("[Malaria]", SharedData.diseaseNames.toString());
        assertEquals(0, DoctorSoftwareActivity.analyticCoinCount);
        assertEquals(0, main.getSharedPreferences("bd.example.doctorsoftware", 0).getInt(DoctorSoftwareActivity.analyticCoinKey, 9));
    }

    @Test
    public void exitAsksFirst() {
        click(main, R.id.bExit);
        assertEquals("Are you sure you want to exit?", org.robolectric.Shadows.shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        // Back leads to the same confirmation as the Exit button.
        main.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
