/*
 * Tests the main menu, the Option and About screens and the push-message service. Option keeps a
 * coin count in shared preferences, resets or restores the disease database file under
 * SharedData.databasePath with backups in its BackUP folder, and opens store and help pages. When
 * no activity can handle such a page, a connection toast appears instead.
 * MyFirebaseMessagingService turns a message with a notification body into a single notification
 * that opens DoctorSoftwareActivity.
 */
package bd.ashrafulsbmc.doctorsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The main menu, Options and About; a pushed message. */
public class MenuTest extends AppTest {
    /**
     * Opens Option from the main menu, as a user does.
     */
    private Option openOption() {
        click(main, R.id.bOption);
        return next(main, Option.class);
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        click(main, R.id.bDiseaseDiagnosis);
        next(main, CaseSelection.class);
        click(main, R.id.bAbout);
        About about = next(main, About.class);
        click(about, R.id.bOkAbout);
        assertTrue(about.isFinishing());
        Option option = openOption();
        // A fresh install shows 10 coins.
        assertEquals("You have total 10 Coins !", ((TextView) option.findViewById(R.id.tvCoinLevel)).getText().toString());
    }

    @Test
    public void rewardIsAddedSavedAndShown() {
        Option option = openOption();
        // The coin button starts disabled, and clicking it leaves analyticCoinCount at 10.
        assertFalse(option.findViewById(R.id.bGetCoin).isEnabled());
        click(option, R.id.bGetCoin);
        assertEquals(10, DoctorSoftwareActivity.analyticCoinCount);
        // Handing this stub reward to onRewarded raises 10 coins to 15; the total is written to
        // preferences under analyticCoinKey, shown in tvCoinLevel and toasted.
        option.onRewarded(new RewardItem() {
            public int V() { return 5; }
            public String r() { return "Coins"; }
        });
        assertEquals(15, main.getSharedPreferences("bd.example.doctorsoftware", Context.MODE_PRIVATE).getInt(DoctorSoftwareActivity.analyticCoinKey, 0));
        assertEquals("You have total 15 Coins !", ((TextView) option.findViewById(R.id.tvCoinLevel)).getText().toString());
        assertEquals("You Got 5 more Coins !", toast());
    }

    @Test
    public void factoryResetBacksUpAndRestoresTheBundledFile() {
        // A Malaria row shows whether the reset replaced the database.
        DatabaseHelper db = kb();
        db.insertDiseaseName("Malaria");
        db.close();
        Option option = openOption();
        click(option, R.id.bResetDB);
        // No keeps the data. Yes backs up the current file into BackUP, replaces the database,
        // empties the disease names and restarts with FLAG_ACTIVITY_CLEAR_TOP.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Disease Data is Not Updated", toast());
        assertEquals(1, rows("SELECT * FROM DD_DATABASE_TABLE"));

        click(option, R.id.bResetDB);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Disease Data is Updated", toast());
        assertEquals(0, rows("SELECT * FROM DD_DATABASE_TABLE"));
        assertTrue(SharedData.diseaseNames.isEmpty());
        assertEquals(1, new File(SharedData.databasePath + "BackUP/").list().length);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(option).getNextStartedActivity().getFlags());
    }

    @Test
    public void restoreListsBackupsNewestFirstAndCopiesTheChosenOne() throws Exception {
        Option option = openOption();
        // With no backup folder yet, the menu has no items.
        assertEquals(0, backupMenu(option).size());

        DatabaseHelper db = kb();
        db.insertDiseaseName("Malaria");
        db.close();
        // Two backup copies with the Malaria row are given modification times of 1000000 and
        // 2000000 ms so the menu order is fixed; the live table is then emptied.
        File dir = new File(SharedData.databasePath + "BackUP/");
        dir.mkdirs();
        File withRow = new File(dir, "old.db");
        copy(new File(SharedData.databasePath + "diseasedata.db"), withRow);
        withRow.setLastModified(1000000L);
        File other = new File(dir, "new.db");
        copy(withRow, other);
        other.setLastModified(2000000L);
        db = kb();
        db.deleteRows("DD_DATABASE_TABLE", null);
        db.close();

        click(option, R.id.bRestoreDB);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Disease Data was Not Updated", toast());
        click(option, R.id.bRestoreDB);
        // Yes on the restore dialog leads to the backup menu, ordered by newest modification time
        // first.
        assertEquals("Do you want to Restore Backuped Disease DataBase ?", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        ContextMenuBuilder menu = backupMenu(option);
        assertEquals("Select Database File To Restore", menu.getHeaderTitle().toString());
        assertEquals("new.db", menu.getItem(0).getTitle().toString());
        assertEquals("old.db", menu.getItem(1).getTitle().toString());
        // Choosing old.db restores the Malaria row and name and restarts the main screen;
        // afterwards old.db no longer exists, yet the folder still holds two files.
        option.onContextItemSelected(menu.getItem(1));
        assertEquals(1, rows("SELECT * FROM DD_DATABASE_TABLE"));
        assertEquals("[Malaria]", SharedData.diseaseNames.toString());
        assertFalse(withRow.exists());
        assertEquals(2, dir.list().length);
        assertEquals(DoctorSoftwareActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
    }

    /** The menu that a long press on the restore button (or its dialog's Yes) opens. */
    private static ContextMenuBuilder backupMenu(Option option) {
        // The menu is built by hand and passed to onCreateContextMenu with the restore button, as
        // a long press would do.
        ContextMenuBuilder menu = new ContextMenuBuilder(option);
        option.onCreateContextMenu(menu, option.findViewById(R.id.bRestoreDB), null);
        return menu;
    }

    private static void copy(File from, File to) throws Exception {
        try (FileOutputStream out = new FileOutputStream(to)) {
            // Copies the file byte for byte, so each backup is a real database file.
            out.write(java.nio.file.Files.readAllBytes(from.toPath()));
        }
    }

    @Test
    public void storeAndHelpLinksOpenTheViewerOrSaySo() {
        Option option = openOption();
        // Store and help buttons start view intents for their links; the video help link is
        // checked only by its prefix.
        click(option, R.id.bGetPro);
        assertEquals("market://details?id=bd.example.doctorsoftware.pro", shadowOf(option).getNextStartedActivity().getDataString());
        click(option, R.id.bGiveFeedBack);
        assertEquals("market://details?id=bd.ashrafulsbmc.doctorsoftware", shadowOf(option).getNextStartedActivity().getDataString());
        click(main, R.id.bAbout);
        About about = next(main, About.class);
        click(about, R.id.bWebHelp);
        assertEquals("https://blog.example/about.html", shadowOf(about).getNextStartedActivity().getDataString());
        click(about, R.id.bYoutubeHelp);
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("https://www.youtube.com/"));

        // With activity checking on, starting an intent that no activity resolves fails, and the
        // screens answer with Check Your Internet Connection!!!.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        click(option, R.id.bGetPro);
        assertEquals("Check Your Internet Connection!!!", toast());
        click(about, R.id.bWebHelp);
        assertEquals("Check Your Internet Connection!!!", toast());
    }

    @Test
    public void pushedMessageIsShownAndOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message built from an empty bundle shows no notification.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // Two notification messages are sent, yet only one notification remains and it carries the
        // second body, so the second replaces the first.
        for (String body : new String[] {"first", "second"}) {
            Bundle bundle = new Bundle();
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.body", body);
            service.onMessageReceived(new RemoteMessage(bundle));
        }
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Doctor Software Message", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("second", shadowOf(shown.get(0)).getContentText().toString());
        // The tap intent saved in the notification opens DoctorSoftwareActivity.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(DoctorSoftwareActivity.class.getName(), tap.getComponent().getClassName());
    }
}
