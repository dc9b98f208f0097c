/*
 * Wraps a writable SQLite database from InitialDataHelper for area and district names. open() must
 * run first, since it creates the helper and database that the insert and query methods use, and
 * close() closes through that helper. Inserts return the new row id from SQLiteDatabase.insert, or
 * -1 on failure.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LocationDatabase {
	private final Context context;
	private InitialDataHelper helper;
	private SQLiteDatabase database;

	public LocationDatabase(final Context context) {
		this.context = context;
	}

	public long insertArea(final String areaName) {
		final ContentValues initialValues = new ContentValues();
		initialValues.put("Area", areaName);
		return database.insert("AREA_DATABASE_TABLE", null, initialValues);
	}

	public long insertDistrict(final String districtName) {
		final ContentValues initialValues = new ContentValues();
		initialValues.put("District", districtName);
		return database.insert("DIST_DATABASE_TABLE", null, initialValues);
	}

	public void close() {
		helper.close();
	}

	public LocationDatabase open() {
		helper = new InitialDataHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * The returned cursor is already moved to its first row, if there is one; the caller must
	 * close it.
	 */
	public Cursor query(final String sql, final String[] selectionArgs) {
		final Cursor cursor = database.rawQuery(sql, selectionArgs);
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}
}
