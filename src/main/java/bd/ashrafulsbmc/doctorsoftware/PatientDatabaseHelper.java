/*
 * Creates and versions the SQLite database that holds one row per patient visit, with patient
 * details, clinical features, investigations, diagnosis and treatment stored as text columns.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database file sits under SharedData.patientDataPath, not the app's default database folder.
 */
class PatientDatabaseHelper extends SQLiteOpenHelper {
	PatientDatabaseHelper(final Context context) {
		// Version 2; raising this number makes onUpgrade run on existing database files.
		super(context, SharedData.patientDataPath + "patientdata.db", null, 2);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("create table PT_DATABASE_TABLE(_id integer primary key autoincrement,"
				+ "Visit_No integer,Visit_Date text,Visit_Time text,Patient_ID text," + "Patient_Name text,Patient_Age text,Patient_Age_Unite text,Patient_Sex text,Patient_Mobile_No text,Patient_District text,"
				+ "Patient_Area text,ClinicalFeature text,Investigation text,Diagnosis text,Treatment text,"
				+ "IMEI_NO text );");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// An upgrade drops the visit table with all stored visits and recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS PT_DATABASE_TABLE");
		onCreate(db);
	}
}
