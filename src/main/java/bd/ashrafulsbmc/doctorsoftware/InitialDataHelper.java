/*
 * Defines the schema that stores district and area names as two independent single-column lists.
 * SQLiteOpenHelper calls onCreate once for a new file and onUpgrade when the file's version is
 * older.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens initialdata.db under SharedData.initialDataPath at version 2. An upgrade drops both tables,
 * losing stored districts and areas.
 */
class InitialDataHelper extends SQLiteOpenHelper {

	InitialDataHelper(Context context){
		super(context,SharedData.initialDataPath+"initialdata.db",null,2);
	}
	@Override
	public void onCreate(SQLiteDatabase db){
		// Neither table has a uniqueness constraint, so the same district or area can be stored
		// more than once.
		db.execSQL("create table DIST_DATABASE_TABLE(_id integer primary key autoincrement," +
				"District text );");
		db.execSQL("create table AREA_DATABASE_TABLE(_id integer primary key autoincrement," +
				"Area text );");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion){
		db.execSQL("DROP TABLE IF EXISTS DIST_DATABASE_TABLE");
		db.execSQL("DROP TABLE IF EXISTS AREA_DATABASE_TABLE");
		onCreate(db);
	}
}
