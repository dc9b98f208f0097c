/*
 * Creates and versions the disease database file. It defines the eight tables that DatabaseHelper
 * writes to, each with an autoincrement _id and only text columns. The open helper is at version
 * 2, and opening an older file drops every table and recreates them empty, so stored disease data
 * is lost on upgrade.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DiseaseDatabaseHelper extends SQLiteOpenHelper{

	DiseaseDatabaseHelper(Context context) {
		// SharedData.databasePath is joined with no separator, so it must already end with one.
		super(context, SharedData.databasePath+"diseasedata.db", null, 2);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// CFT_DATABASE_TABLE and CF_DD_DATABASE_TABLE share CF_TOTAL and CF_TYPE columns but
		// declare no foreign key between them.
		db.execSQL("create table " +
				"CFT_DATABASE_TABLE (_id integer primary key autoincrement, " +
				"CF_TOTAL text, " +
				"CF_TITLE text,"+
				"CF_DESC text,"+
				"CF_TYPE text" +
				");");
		
		db.execSQL("create table " +
				"CF_DD_DATABASE_TABLE (_id integer primary key autoincrement, " +
				"CF_TOTAL text , " +
				"CF_TYPE text , " +
				"DD_NAME text ," +
				"CF_STATUS text" +
				");");
		
		db.execSQL("create table " +
				"INV_DATABASE_TABLE (_id integer primary key autoincrement, " +
				"INV_NAME text ,"+
				"INV_TYPE text"+
				");");
		
		db.execSQL("create table " +
				"INV_I_C_DATABASE_TABLE (_id integer primary key autoincrement, " +
				"INV_NAME text ," +
				"INV_I_C_NAME text ," +
				"INV_I_C_TYPE text ," +
				"INV_I_C_STATUS text" +
				");");
		
		db.execSQL("create table " +
				"DD_DATABASE_TABLE (_id integer primary key autoincrement, " +
				"DD_NAME text" +
				");");
		
		db.execSQL("create table " +
				"TT_DATABASE_TABLE (_id integer primary key autoincrement, " +
				"TT_NAME text ,"+
				"TT_TYPE text"+
				");");
		
		db.execSQL("create table " +
				"TT_I_C_DATABASE_TABLE (_id integer primary key autoincrement, " +
				"TT_NAME text ," +
				"TT_I_C_NAME text ," +
				"TT_I_C_TYPE text ," +
				"TT_I_C_STATUS text" +
				");");
		db.execSQL("create table "+
				"DRUG_DOSE_DATABASE_TABLE "+
				"(_id integer primary key autoincrement, "+
				"FULL_ORDER TEXT,"+
				"TT_NAME text,"+
				"DRUG_COMP_NAME text,"+
				"DRUG_PROP_NAME_TOTAL text,"+
				"DRUG_PROP_DOSE_LINE1 text,"+
				"DRUG_PROP_DOSE_LINE2 text,"+
				"DRUG_PROP_DOSE_LINE3 text,"+
				"DRUG_PROP_DOSE_LINE4 text"+
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No table references another, so drop order is free, and IF EXISTS lets this run on a
		// file that lacks some tables.
		db.execSQL("DROP TABLE IF EXISTS CFT_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS CF_DD_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS INV_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS INV_I_C_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS DD_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS TT_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS TT_I_C_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS DRUG_DOSE_DATABASE_TABLE");
		// onCreate rebuilds the current schema inside the same upgrade call, so the new file ends
		// with all eight tables empty.
		onCreate(db);
	}

}
