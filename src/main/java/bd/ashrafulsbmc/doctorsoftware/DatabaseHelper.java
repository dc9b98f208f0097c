/*
 * Wraps the disease database opened through DiseaseDatabaseHelper, offering one insert method per
 * table, a row delete and a raw query. Callers must call open before anything else, because db and
 * dbHelper stay null until then, and call close when done. Each insert maps its positional string
 * arguments to fixed column names. It returns SQLite's new row id, or -1 if the insert fails.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper 
{
	// Variable to hold the database instance
	private SQLiteDatabase db;
	// Context of the application using the database.
	private final Context context;
	// Database open/upgrade helper
	private DiseaseDatabaseHelper dbHelper;	

	public DatabaseHelper(Context _context) 
	{
		context = _context;
	}
	//---opens the database---
	public DatabaseHelper open() 
	{
		// getWritableDatabase runs onCreate when the file is missing, or onUpgrade when the file
		// is at an older version.
		dbHelper=new DiseaseDatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
		return this;
	}
	//---closes the database---   
	public void close() 
	{
		// Closing the helper also closes the db handle obtained from it, so db must not be used
		// after this.
		dbHelper.close();
	}

	/**
	 * constraintTable is a raw WHERE clause with no bound arguments; a null clause deletes every
	 * row. The result is true only when at least one row was removed.
	 */
	public boolean deleteRows(String tableName,String constraintTable)
	{
		return db.delete(tableName, constraintTable, null)>0;        
	}	

	/**
	 * Arguments map in order to CF_TOTAL, CF_TITLE, CF_DESC and CF_TYPE.
	 */
	public long insertCaseTotal(String input1,String input2,String input3,String input4)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("CF_TOTAL",input1);
		initialValues.put("CF_TITLE",input2);
		initialValues.put("CF_DESC", input3);
		initialValues.put("CF_TYPE", input4);
		return db.insert("CFT_DATABASE_TABLE", null, initialValues);
	}
	/**
	 * Arguments map in order to CF_TOTAL, CF_TYPE, DD_NAME and CF_STATUS.
	 */
	public long insertCaseDiagnosis(String input1,String input2,String input3,String input4)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("CF_TOTAL",input1);
		initialValues.put("CF_TYPE",input2);
		initialValues.put("DD_NAME", input3);
		initialValues.put("CF_STATUS", input4);
		return db.insert("CF_DD_DATABASE_TABLE", null, initialValues);
	}
	public long insertDiseaseName(String input1)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("DD_NAME",input1);
		return db.insert("DD_DATABASE_TABLE", null, initialValues);
	}
	public long insertInvestigation(String input1,String input2)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("INV_NAME",input1);
		initialValues.put("INV_TYPE",input2);
		return db.insert("INV_DATABASE_TABLE", null, initialValues);
	}
	/**
	 * Arguments map in order to INV_NAME, INV_I_C_NAME, INV_I_C_TYPE and INV_I_C_STATUS.
	 */
	public long insertInvestigationContra(String input1,String input2,String input3,String input4)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("INV_NAME",input1);
		initialValues.put("INV_I_C_NAME",input2);
		initialValues.put("INV_I_C_TYPE", input3);
		initialValues.put("INV_I_C_STATUS", input4);
		return db.insert("INV_I_C_DATABASE_TABLE", null, initialValues);
	}
	public long insertTreatment(String input1,String input2)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("TT_NAME",input1);
		initialValues.put("TT_TYPE",input2);
		return db.insert("TT_DATABASE_TABLE", null, initialValues);
	}
	/**
	 * The eight strings map in order to TT_NAME, FULL_ORDER, DRUG_COMP_NAME, DRUG_PROP_NAME_TOTAL
	 * and DRUG_PROP_DOSE_LINE1 to LINE4. Columns are set by name, so the table declaring
	 * FULL_ORDER first does not matter.
	 */
	public long insertDrugDose(String input1,String input2,String input3,String input4,String input5,String input6,String input7,String input8)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("TT_NAME",input1);
		initialValues.put("FULL_ORDER",input2);
		initialValues.put("DRUG_COMP_NAME",input3);
		initialValues.put("DRUG_PROP_NAME_TOTAL",input4);
		initialValues.put("DRUG_PROP_DOSE_LINE1",input5);
		initialValues.put("DRUG_PROP_DOSE_LINE2",input6);
		initialValues.put("DRUG_PROP_DOSE_LINE3",input7);
		initialValues.put("DRUG_PROP_DOSE_LINE4",input8);
		return db.insert("DRUG_DOSE_DATABASE_TABLE", null, initialValues);
	}
	public long insertTreatmentContra(String input1,String input2,String input3,String input4)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("TT_NAME",input1);
		initialValues.put("TT_I_C_NAME",input2);
		initialValues.put("TT_I_C_TYPE", input3);
		initialValues.put("TT_I_C_STATUS", input4);
		return db.insert("TT_I_C_DATABASE_TABLE", null, initialValues);
	}
	/**
	 * Function to return a Cursor for various query to the database
	 * @param query : Query to fetch the data
	 * @param args : Parameters of the query.
	 * @return Cursor result.
	 */
	public Cursor query(String query, String[] args)
	{
		// The cursor is moved to its first row before it is returned, so callers can read
		// directly. An empty result has no row to read, so callers should check getCount first,
		// and they own closing the cursor.
		Cursor result	=	db.rawQuery(query, args);
		if(result != null )
		{
			result.moveToFirst();
		}
		return result;		
	}
}
