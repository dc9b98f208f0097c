/*
 * Wraps the writable SQLite database of PatientDatabaseHelper for reading and writing visit rows
 * in PT_DATABASE_TABLE. open must be called before any other method, because it sets both the
 * helper and the database handle; close shuts them through the helper.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VisitDatabase {

	private PatientDatabaseHelper dbHelper;
	private SQLiteDatabase db;
	private final Context ourContext;


	public VisitDatabase(Context c) {
		ourContext = c;
	}

	/**
	 * Returns true when at least one row of table t matched; the where text is used without bind
	 * arguments, and a null where deletes every row.
	 */
	public boolean delete(String t,String where) {
		return db.delete(t, where, null) > 0;
	}

	public VisitDatabase open() {
		dbHelper = new PatientDatabaseHelper(ourContext);
		db = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Maps the sixteen arguments one-to-one onto the visit columns and returns
	 * SQLiteDatabase.insert's result, the new row id or -1 on failure.
	 */
	public long insertVisit(int vn,String vt,String vd,String pid,String pn,String page,String pau,String psx,String pmb,String pdt,String par,String pc,String pi,String pd,String ptt,String id)
	{
		ContentValues cv = new ContentValues();
		cv.put("Visit_No", vn);
		cv.put("Visit_Date",vt);
		cv.put("Visit_Time",vd);
		cv.put("Patient_ID",pid);
		cv.put("Patient_Name",pn);
		cv.put("Patient_Age",page);
		cv.put("Patient_Age_Unite",pau);
		cv.put("Patient_Sex",psx);
		cv.put("Patient_Mobile_No",pmb);
		cv.put("Patient_District",pdt);
		cv.put("Patient_Area",par);
		cv.put("ClinicalFeature",pc);
		cv.put("Investigation",pi);
		cv.put("Diagnosis",pd);
		cv.put("Treatment",ptt);
		cv.put("IMEI_NO",id);

		return db.insert("PT_DATABASE_TABLE", null, cv);
	}
	/**
	 * sql is used as the where clause with no bind arguments; the result is true when at least one
	 * row changed.
	 */
	public boolean updateVisit(String sql,int vn,String vt,String vd,String pid,String pn,String page,String pau,String psx,String pmb,String pdt,String par,String pc,String pi,String pd,String ptt,String id)
	{
		ContentValues cv = new ContentValues();
		cv.put("Visit_No", vn);
		cv.put("Visit_Date",vt);
		cv.put("Visit_Time",vd);
		cv.put("Patient_ID",pid);
		cv.put("Patient_Name",pn);
		cv.put("Patient_Age",page);
		cv.put("Patient_Age_Unite",pau);
		cv.put("Patient_Sex",psx);
		cv.put("Patient_Mobile_No",pmb);
		cv.put("Patient_District",pdt);
		cv.put("Patient_Area",par);
		cv.put("ClinicalFeature",pc);
		cv.put("Investigation",pi);
		cv.put("Diagnosis",pd);
		cv.put("Treatment",ptt);
		cv.put("IMEI_NO",id);

		return db.update("PT_DATABASE_TABLE", cv, sql, null)>0;
	}

	// Runs a raw query and moves the cursor to its first row
	public Cursor query(String sql,String[] value) {
		// value supplies the bind arguments for any "?" placeholders in sql.
		Cursor result=db.rawQuery(sql, value);
		if (result != null) {
			// moveToFirst returns false on an empty result, so callers still need to check the row
			// count or position before reading.
			result.moveToFirst();
		}
		return result;
	}

	public void close() {
		// Closing the helper also closes the database it opened, so open must run again before
		// further use.
		dbHelper.close();
	}

}
