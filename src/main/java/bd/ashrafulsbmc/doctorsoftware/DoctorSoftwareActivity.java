/*
 * Entry screen of the app. On creation it points the shared database, initial-data and
 * patient-data paths at one folder in the app's external files directory. It copies the bundled
 * diseasedata.db asset there if absent, builds a ClinicalFeatureStore, and loads feature names
 * into SharedData when none are loaded yet. It also reads a stored coin counter into static
 * fields, records whether the installer is one of two accepted installer packages, and routes four
 * buttons to other screens or an exit confirmation. Both the back key and the Exit button ask
 * before leaving.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorSoftwareActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Preference key under which the coin counter is stored, in the private preferences file
	 * opened in onCreate.
	 */
	public static String analyticCoinKey = "bd.example.doctorsoftware.analyticCoin10";
	/**
	 * Static copy of the stored coin counter, loaded in onCreate with a default of 10 and reset to
	 * 0 there if negative.
	 */
	public static int analyticCoinCount = 0;
	/**
	 * Set on every onCreate from isInstalledFromStore; it is static so other screens can read it.
	 */
	public static boolean installedFromStore = false;
	
	ClinicalFeatureStore dataManager;
	private SharedPreferences prefs;

	/**
	 * Copies the asset named DBName into DBfolder only when no file of that name exists there, so
	 * an existing copy is never replaced. DBfolder is joined to DBName by plain concatenation, so
	 * it must end with a path separator, as the paths set in onCreate do. mkdir creates only the
	 * last folder level.
	 */
	public void copyAssetIfMissing(String DBfolder, String DBName) {

		File f = new File(DBfolder);
		File f2 = new File(DBfolder + DBName);
		if (!f.exists()) {
			f.mkdir();
		}

		if (!f2.exists()) {
			byte[] buffer = new byte[1024];
			InputStream myInput = null;
			OutputStream myOutput = null;
			try {

				myInput = getApplicationContext().getAssets().open(DBName);

				// Open the target file as the output stream
				myOutput = new FileOutputStream(DBfolder + DBName);

				// transfer bytes from the inputfile to the outputfile

				int length;
				// read returns -1 at end of stream, which ends the loop; only the bytes read in
				// each pass are written, so a short final chunk is copied exactly.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}

				// Close the streams
				myInput.close();
				myOutput.flush();
				myOutput.close();
			} catch (IOException er) {
				// An IOException from opening the asset, creating the file or copying lands here;
				// the dialog can be closed only through its Ok button.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder.setMessage(
						"Error-3 :" + er.getMessage() + myInput
								+ myOutput).setCancelable(false)
						.setPositiveButton("Ok",
								new RecreateActivityClickListener(
										DoctorSoftwareActivity.this));
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		}

	}

	/**
	 * True only when the package manager names an installer and it is one of the two listed
	 * package names; any exception from the lookup counts as no installer.
	 */
	boolean isInstalledFromStore(Context context, String packageName) {
		List<String> validInstallers = new ArrayList<String>(
				Arrays.asList("com.android.vending", "com.google.android.feedback"));
		String installer;
		try {
			installer = context.getPackageManager().getInstallerPackageName(packageName);
		} catch (Exception e) {
			installer = null;
		}
		return installer != null && validInstallers.contains(installer);
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DoctorSoftwareFinishListener(DoctorSoftwareActivity.this))
				.setNegativeButton("No",
						new DoctorSoftwareNoOpCancelListener(DoctorSoftwareActivity.this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public void onClick(View arg0) {
		// The four checks are independent ifs; since the view IDs differ, at most one branch runs
		// per click.
		if (arg0.getId() == R.id.bDiseaseDiagnosis) {

			Intent intent = new Intent(this, CaseSelection.class);
			this.startActivity(intent);
		}
		if (arg0.getId() == R.id.bOption) {
			Intent intent = new Intent(this, Option.class);
			this.startActivity(intent);
		}
		if (arg0.getId() == R.id.bAbout) {
			Intent intent = new Intent(this, About.class);
			this.startActivity(intent);
		}
		if (arg0.getId() == R.id.bExit) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setMessage("Are you sure you want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DoctorActivityFinishListener(DoctorSoftwareActivity.this))
					.setNegativeButton("No",
							new DoctorSoftwareCancelListener(DoctorSoftwareActivity.this));
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All three paths name the same folder and end with a slash, which copyAssetIfMissing
		// needs when appending the file name. They are set before the copy below reads
		// SharedData.databasePath.
		SharedData.databasePath = this.getExternalFilesDir(null)
				.getAbsolutePath() + "/DSDataBase/";
		SharedData.initialDataPath = getExternalFilesDir(null).getAbsolutePath()
				+ "/DSDataBase/";
		SharedData.patientDataPath = getExternalFilesDir(null).getAbsolutePath()
				+ "/DSDataBase/";
		setContentView(R.layout.main);
		installedFromStore = isInstalledFromStore(getApplicationContext(), "bd.example.doctorsoftware");
		prefs = this.getSharedPreferences("bd.example.doctorsoftware", Context.MODE_PRIVATE);
		// A missing key yields 10. A stored negative value is reset to 0 and written back, e.g. -3
		// becomes 0 both in memory and in the preferences.
		analyticCoinCount = prefs.getInt(analyticCoinKey, 10);
		if (analyticCoinCount < 0 ) {
			analyticCoinCount = 0;
			prefs.edit().putInt(analyticCoinKey, analyticCoinCount).apply();
		}
		Button b1 = (Button) (findViewById(R.id.bDiseaseDiagnosis));
		b1.setOnClickListener(this);
		Button b2 = (Button) (findViewById(R.id.bOption));
		b2.setOnClickListener(this);
		Button b3 = (Button) (findViewById(R.id.bAbout));
		b3.setOnClickListener(this);
		Button b4 = (Button) (findViewById(R.id.bExit));
		b4.setOnClickListener(this);
		try {
			// Runtime permission checks exist only from API 23; only the write permission is
			// tested, but three are requested together with request code 123456.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					this.requestPermissions(new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.INTERNET}, 123456);
					
				}
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error-1: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		try {
			// copyAssetIfMissing handles its own IOException, so the catch below sees only
			// failures from the store, the device ID lookup or name loading.
			copyAssetIfMissing(SharedData.databasePath, "diseasedata.db");
			dataManager = new ClinicalFeatureStore(DoctorSoftwareActivity.this);
			DeviceIdHolder.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// Names are loaded only while SharedData.featureNames is empty, so recreating this
			// activity doesn't load them again.
			if (SharedData.featureNames.size() == 0) {
				dataManager.loadAllNames();
			}

			Toast.makeText(getApplicationContext(),
					" DataBase is Loaded", Toast.LENGTH_LONG)
					.show();
		} catch (Exception e) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setMessage("Prepare DB First Time ");
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Ok",
					new RecreateOnClickListener(DoctorSoftwareActivity.this));
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}

	}

}
