/*
 * Opens the app's SQLite file by name at version 1; onCreate and onUpgrade do nothing, so the
 * tables come only from the asset copy made by DatabaseMigration.
 */
package com.renvofen.astrology.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	
	public static final String DATABASE_NAME = "astrology_unicode.db";
	public static final int DATABASE_VERSION = 1;
	public static String DB_PATH = "/data/data/com.renvofen.astrology/databases/";
	/**
	 * Same file name as DATABASE_NAME; DatabaseMigration uses this one for both the asset and the
	 * target path.
	 */
	public static String DB_NAME = "astrology_unicode.db";
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
