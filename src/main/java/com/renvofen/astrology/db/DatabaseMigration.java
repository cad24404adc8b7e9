package com.renvofen.astrology.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseMigration {
	private Context context;
	private DatabaseHelper con;
	private SQLiteDatabase db;
 
	public DatabaseMigration(Context context) {
		this.context = context;
	}
	
	/**
	 * Copies the bundled database only when the current one is missing or has an older layout; a
	 * failed copy is only printed.
	 */
	public void doInitialSettings() {
		if(!checkDataBase()) {
			try {
				copyDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Function to check if database exists or not
	 * @return true if database exists
	 */
	private boolean checkDataBase() {
		// Reports true only when there is more than one table and birth_date has at least nine
		// columns.
		Boolean dBCreated = false;
		con = new DatabaseHelper(context);
		// Sql for tables count.
		String query = "SELECT count(1)  as tabCount   FROM sqlite_master WHERE type='table'";
		db = con.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null ) {
			if(cursor.moveToFirst()){
				int tablecount = cursor.getInt(cursor.getColumnIndex("tabCount"));
				System.out.println("Table Count  : "+tablecount);
				// A fresh empty database opened by the helper holds at most the metadata table, so
				// more than one table means real data is present.
				if(tablecount>1){
				// Test the column count to identify if there is any changes like columns are added.
				String columnQuery = "SELECT * FROM birth_date LIMIT 1";
				Cursor columnCursor = db.rawQuery(columnQuery,null);
				if (columnCursor != null) {
					if (columnCursor.getColumnCount() < 9)
						dBCreated = false;
					else
						dBCreated = true;
					}
				columnCursor.close();
				}
			}
		}
		cursor.close();
		db.close();
		
		return dBCreated;
	}
	
	//Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled. This is done by transferring bytestream.
	/**
	 * Function to copy database file and create database in device
	 * @throws IOException
	 */
	private void copyDataBase() throws IOException {
		// Opening for writing first makes the helper create the database file and folder, which
		// the stream then overwrites.
		con = new DatabaseHelper(context);
		db = con.getWritableDatabase();
		db.close();
		
		InputStream myInput = context.getAssets().open(DatabaseHelper.DB_NAME);
		// Path to the just created empty db
		String outFileName = context.getDatabasePath(DatabaseHelper.DB_NAME).getPath();
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which stops the copy.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
}
