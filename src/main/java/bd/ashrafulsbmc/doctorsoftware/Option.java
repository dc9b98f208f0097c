/*
 * Options screen for earning coins from rewarded video ads, backing up, restoring and
 * factory-resetting the disease database, and opening store pages. The coin total lives in the
 * static DoctorSoftwareActivity.analyticCoinCount; onRewarded adds to it and saves it to
 * preferences. Restoring runs through a context menu on the restore button: onCreateContextMenu
 * lists the .db files in the BackUP folder, and onContextItemSelected passes the chosen name to
 * restoreDatabase. restoreDatabase backs up the current file, copies the chosen backup over it,
 * deletes that backup and returns to DoctorSoftwareActivity. copyFromAssets likewise backs up
 * before overwriting with the bundled copy.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Option extends Activity implements View.OnClickListener, RewardedVideoAdListener
{
    /**
     * Opened in onCreate. It holds the coin total under DoctorSoftwareActivity.analyticCoinKey.
     */
    private SharedPreferences prefs;
    private TextView coinLabel, feedbackButton;
    private Button getCoinButton, getProButton, restoreButton, resetButton;
    /**
     * Obtained in onCreate. The coin button shows it only when an ad is loaded.
     */
    private RewardedVideoAd rewardedAd;

    /**
     * Read again for each backup, so each backup is named after the moment it is made.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Sets the order of the files listBackupFiles returns, and so the order of the entries in the
     * restore context menu.
     */
    Comparator comparator = new FileModifiedComparator(this);

    /**
     * Copies databasePath + databaseName into databasePath + "BackUP/" under a timestamp name.
     * Paths are joined as plain strings, so databasePath must end with a separator. Two backups in
     * the same second get the same name, and the second overwrites the first.
     */
    private void backupDatabase(String databasePath, String databaseName)
    { // Backup Disease DataBase
        calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int date = calendar.get(Calendar.DATE);
        final int day = calendar.get(Calendar.DAY_OF_YEAR);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final int second = calendar.get(Calendar.SECOND);
        // MONTH is 0-based, hence the +1, so month index 2 is written as 3. Hour, minute and
        // second take two digits each with no separators; for example 9, 7 and 3 give 090703.
        String bckFile = year + "-" + (month + 1) + "-" + date + "-" + String.format(Locale.US, "%02d%02d%02d", hour, minute, second);

        // If the folder cannot be made, opening the output file below throws IOException, which
        // ends in the failure toast.
        File destination = new File(databasePath + "BackUP/");
        if (!destination.exists())
        {
            destination.mkdirs();
        }
        // Copies in 1024-byte chunks. read returns -1 at end of file, which ends the loop.
        byte[] buffer = new byte[1024];
        int length;
        InputStream inputStream;
        try
        {
            // The input is opened before the output, so a missing source fails before any backup
            // file is created.
            inputStream = new FileInputStream(databasePath + databaseName);
            OutputStream outputStream = new FileOutputStream(destination.getPath() + "/" + bckFile + ".db");
            while ((length = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            outputStream.flush();
            inputStream.close();
            Toast.makeText(getApplicationContext(), "BackUp Completed!!!", Toast.LENGTH_LONG).show();
        }
        catch (IOException e)
        {
            Toast.makeText(getApplicationContext(), "BackUp Failed!!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests an ad only when none is loaded. It is called once, from onCreate.
     */
    private void loadRewardedAd()
    {
        if (!rewardedAd.isLoaded())
        {
            rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Assigned only in restoreDatabase, to reload names from the restored file.
     */
    ClinicalFeatureStore dataAccess;

    /**
     * Returns the regular files in parentDir whose names end in ".db" (case-sensitive), sorted by
     * comparator. A missing or unreadable folder makes listFiles return null, which gives an empty
     * list.
     */
    private List listBackupFiles(File parentDir)
    {
        ArrayList fileList = new ArrayList();
        File[] files = parentDir.listFiles();
        if (files != null)
        {
            for (File file : files)
            {
                if (!file.isDirectory())
                {
                    if (file.getName().endsWith(".db"))
                    {
                        fileList.add(file);
                    }
                }
            }

            Collections.sort(fileList, comparator);
        }
        return fileList;
    }

    @Override public void A0()
    {

    }

    /**
     * onCreate leaves the coin button disabled, and E0 is the only place that enables it. v0
     * disables it again.
     */
    @Override public void E0()
    {
        getCoinButton.setEnabled(true);
    }

    /**
     * Adds reward.V() to the shared total, saves it and shows it. For example, a total of 5 and
     * V() of 10 gives 15 and the label "You have total 15 …", with reward.r() as the unit text.
     */
    @Override public void onRewarded(RewardItem reward)
    {
        DoctorSoftwareActivity.analyticCoinCount = DoctorSoftwareActivity.analyticCoinCount + reward.V();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the new total is kept under analyticCoinKey.
        prefs.edit().putInt(DoctorSoftwareActivity.analyticCoinKey, DoctorSoftwareActivity.analyticCoinCount).apply();
        coinLabel.setText(String.format(Locale.getDefault(), "You have total %d %s !", DoctorSoftwareActivity.analyticCoinCount, reward.r()));
        Toast.makeText(getApplicationContext(), String.format(Locale.getDefault(), "You Got %d more %s !", reward.V(), reward.r()), Toast.LENGTH_LONG).show();
    }

    @Override public void I()
    {

    }

    /**
     * Makes the folder if needed, backs up any existing file and then overwrites it with the asset
     * of the same name. If opening the asset fails, no output is opened, so the existing file is
     * left as it was.
     */
    public void copyFromAssets(String databasePath, String databaseName)
    {
        File destinationFile = new File(databasePath);
        if (!destinationFile.exists())
        {
            destinationFile.mkdirs();
        }
        // A backup is made only when the file already exists, so the first copy happens without
        // one.
        File df = new File(databasePath + databaseName);
        if (df.exists())
        { // Backup Disease DataBase
            backupDatabase(databasePath, databaseName);
        }
        byte[] buffer = new byte[1024];
        int length;
        InputStream inputStream;
        try
        {
            inputStream = getApplicationContext().getAssets().open(databaseName);
            // FileOutputStream truncates the existing file, so from here a failure can leave it
            // partly written. The backup made above still holds the earlier contents.
            OutputStream outputStream = new FileOutputStream(databasePath + databaseName);
            while ((length = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            outputStream.flush();
            inputStream.close();
        }
        catch (IOException e)
        {
            Toast.makeText(getApplicationContext(), "Disease Data is Not Updated", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both paths must end with a separator, because names are appended directly. The current
     * destination is backed up before it is overwritten.
     */
    public void restoreDatabase(String databaseSrcPath, String databaseSrcName, String databaseDstPath, String databaseDstName)
    {
        // Backup Disease DataBase
        backupDatabase(databaseDstPath, databaseDstName);
        byte[] buffer = new byte[1024];
        int length;
        InputStream inputStream;
        try
        {
            // The source is opened before the destination, so a missing backup file leaves the
            // destination untouched.
            inputStream = new FileInputStream(databaseSrcPath + databaseSrcName);
            OutputStream outputStream = new FileOutputStream(databaseDstPath + databaseDstName);
            while ((length = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            outputStream.flush();
            inputStream.close();

            // The chosen backup is deleted only after the copy succeeds, so each restore uses up
            // that file.
            File oldFile = new File(databaseSrcPath + databaseSrcName);
            oldFile.delete();

            // Names are reloaded from the restored file through loadAllNames before returning to
            // the main screen.
            dataAccess = new ClinicalFeatureStore(getApplicationContext());
            dataAccess.loadAllNames();

            Intent myIntent = new Intent(getApplicationContext(), DoctorSoftwareActivity.class);
            // CLEAR_TOP closes the activities above an existing DoctorSoftwareActivity, this
            // screen among them, rather than opening a new copy.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
        }
        catch (IOException e)
        {
            Toast.makeText(getApplicationContext(), "Disease Data is Not Updated", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks the action by view id. Tapping bGetCoin does nothing when no ad is loaded.
     */
    @Override public void onClick(View v)
    {
        if (v.getId() == R.id.bGetCoin)
        {
            if (rewardedAd.isLoaded())
            {
                rewardedAd.show();
            }
        }
        else if (v.getId() == R.id.bRestoreDB)
        {
            // The Yes button hands the restore button to OptionContextMenuListener. The file
            // itself is chosen through the context menu registered on that button in onCreate.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to Restore Backuped Disease DataBase ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new OptionContextMenuListener(this,v))
                    .setNegativeButton("No", new OptionNotUpdatedClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        else if (v.getId() == R.id.bGetPro)
        {
            try
            {
                // Any exception from startActivity, such as there being no app for market: links,
                // ends in the toast below.
                Intent myIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=bd.example.doctorsoftware.pro"));
                // NO_HISTORY keeps the store page out of the back stack once it is left. NEW_TASK
                // with MULTIPLE_TASK starts it in a task of its own.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(myIntent);
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), "Check Your Internet Connection!!!", Toast.LENGTH_LONG).show();
            }
        }
        else if (v.getId() == R.id.bResetDB)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want Factory Reset of Disease DataBase ?")
                    .setCancelable(false)
                    .setPositiveButton("Update", new UpdateDiseaseDataListener(this))
                    .setNegativeButton("Cancel", new OptionResetCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        else if (v.getId() == R.id.bGiveFeedBack)
        {
            try
            {
                // Uses this app's own package name, so the link opens its own listing.
                final String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                                           Uri.parse("market://details?id=" + appPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), "Check Your Internet Connection!!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The item title, set to a file name in onCreateContextMenu, names the backup to restore into
     * diseasedata.db. The restore button is the only view registered for a context menu, so every
     * context item comes from that list.
     */
    @Override public boolean onContextItemSelected(MenuItem item)
    {
        // SharedData.databasePath must end with a separator, because the folder and file names are
        // appended directly.
        String SrcPath = SharedData.databasePath + "BackUP/";
        String dstPath = SharedData.databasePath;
        String SrcFile = item.toString();
        String dstFile = "diseasedata.db";
        restoreDatabase(SrcPath, SrcFile, dstPath, dstFile);
        return super.onContextItemSelected(item);
    }

    /**
     * The ad instance is set up before any view listener is attached. The coin button starts
     * disabled, and the label shows the saved static total.
     */
    @Override protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.option);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);

        // A fixed, private preferences file. onRewarded writes the coin total into it.
        prefs = getSharedPreferences("bd.example.doctorsoftware", MODE_PRIVATE);

        coinLabel = findViewById(R.id.tvCoinLevel);
        TextView descriptionText = findViewById(R.id.tvDescription);

        getCoinButton = findViewById(R.id.bGetCoin);
        getCoinButton.setOnClickListener(this);
        getCoinButton.setEnabled(false);

        restoreButton = findViewById(R.id.bRestoreDB);
        restoreButton.setOnClickListener(this);
        restoreButton.setEnabled(true);

        // A long press on the restore button opens the menu built in onCreateContextMenu.
        registerForContextMenu(findViewById(R.id.bRestoreDB));

        resetButton = findViewById(R.id.bResetDB);
        resetButton.setOnClickListener(this);
        resetButton.setEnabled(true);

        getProButton = findViewById(R.id.bGetPro);
        getProButton.setOnClickListener(this);
        getProButton.setEnabled(true);

        feedbackButton = findViewById(R.id.bGiveFeedBack);
        feedbackButton.setOnClickListener(this);
        feedbackButton.setEnabled(true);

        loadRewardedAd();
        coinLabel.setText(String.format(Locale.getDefault(), "You have total %d %s !", DoctorSoftwareActivity.analyticCoinCount, "Coins"));
    }

    /**
     * Rebuilt on each opening, so newly written backups appear. An empty or missing folder gives a
     * menu with only the header.
     */
    @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        File destination = new File(SharedData.databasePath + "BackUP/");
        List backupfiles = listBackupFiles(destination);
        menu.setHeaderTitle("Select Database File To Restore");
        if (!backupfiles.isEmpty())
        {
            for (int i = 0; i < backupfiles.size(); i++)
            {
                File indfile = (File) backupfiles.get(i);
                // The item id is the list index. The title must stay exactly the file name,
                // because onContextItemSelected reads it back with item.toString().
                menu.add(0, i, 0, indfile.getName());
            }
        }
    }

    @Override public void onRewardedVideoCompleted()
    {

    }

    @Override public void onRewardedVideoAdFailedToLoad(int errorCode)
    {

    }

    /**
     * Turns the coin button off until E0 runs again.
     */
    @Override public void v0()
    {
        getCoinButton.setEnabled(false);
    }

    @Override public void z0()
    {

    }
}
