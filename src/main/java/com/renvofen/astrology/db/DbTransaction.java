/*
 * Reads one day's birth-date row from the birth_date table, given a zero-based month index and a
 * day number. The month index is turned into the stored month text through MonthArray, and the
 * row's nine columns are copied by position into a BirthDateDetails. The helper and database are
 * held in static fields, so every call from any instance replaces them, and the helper is closed
 * before returning.
 */
package com.renvofen.astrology.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.astrology.dao.BirthDateDetails;

public class DbTransaction{
	
	/**
	 * Shared by all instances and overwritten on each call of collectBirthDetailsOftheDay.
	 */
	private static DatabaseHelper con;
	private static SQLiteDatabase db;


	public static String ENGLISH_MONTHS_NAME[] = {
		"\u0d1c\u0d28\u0d41\u0d35\u0d30\u0d3f", "\u0d2b\u0d46\u0d2c\u0d4d\u0d30\u0d41\u0d35\u0d30\u0d3f", "\u0d2e\u0d3e\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a\u0d4d",
		"\u0d0f\u0d2a\u0d4d\u0d30\u0d3f\u0d32\u0d4d\u200d", "\u0d2e\u0d46\u0d2f\u0d4d", "\u0d1c\u0d42\u0d23\u0d4d\u200d",
		"\u0d1c\u0d42\u0d32\u0d48", "\u0d13\u0d17\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d", "\u0d38\u0d46\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d02\u0d2c\u0d30\u0d4d\u200d",
		"\u0d12\u0d15\u0d4d\u0d1f\u0d4b\u0d2c\u0d30\u0d4d\u200d", "\u0d28\u0d35\u0d02\u0d2c\u0d30\u0d4d\u200d", "\u0d21\u0d3f\u0d38\u0d02\u0d2c\u0d30\u0d4d\u200d"
	};
	
	/**
	 * Maps a zero-based month index to the exact text stored in the month column; an index outside
	 * 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	String MonthArray[] = { "\u0d1c\u0d28\u0d41\u0d35\u0d30\u0d3f", "\u0d2b\u0d46\u0d2c\u0d4d\u0d30\u0d41\u0d35\u0d30\u0d3f", "\u0d2e\u0d3e\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a\u0d4d", "\u0d0f\u0d2a\u0d4d\u0d30\u0d3f\u0d32\u0d4d\u200d",
			"\u0d2e\u0d46\u0d2f\u0d4d", "\u0d1c\u0d42\u0d23\u0d4d\u200d", "\u0d1c\u0d42\u0d32\u0d48", "\u0d13\u0d17\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d", "\u0d38\u0d46\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d02\u0d2c\u0d30\u0d4d\u200d",
			"\u0d12\u0d15\u0d4d\u0d1f\u0d4b\u0d2c\u0d30\u0d4d\u200d", "\u0d28\u0d35\u0d02\u0d2c\u0d30\u0d4d\u200d", "\u0d21\u0d3f\u0d38\u0d02\u0d2c\u0d30\u0d4d\u200d" };
	
	
	/**
	 * Reads the birth date details stored for the given month and day.
	 * @param context
	 * @param month zero-based month index
	 * @param day
	 * @return the details of the last matching row, or null if none
	 */
	public BirthDateDetails collectBirthDetailsOftheDay(Context context,int month, int day) {
		con = new DatabaseHelper(context);
		db = con.getReadableDatabase();
		// The month is compared as quoted text and the day as a bare number; month 2 with day 14
		// selects rows whose month is the third entry and whose date is 14.
		String qry = "select * from birth_date where month='" + MonthArray[month] + "' and date=" + day;
		System.out.println("999999999999999999999999999==============9"+qry);
		BirthDateDetails detailsObj = null;
		Cursor cursor = db.rawQuery(qry, null);
		// Each row overwrites detailsObj, so the last matching row wins, and with no rows the
		// method returns null.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				detailsObj = new BirthDateDetails();
				// Columns are read by position 0 to 8, so birth_date must keep this column order
				// and have at least nine columns, the count DatabaseMigration checks for.
				detailsObj.setMonth(cursor.getString(0));
				detailsObj.setDay(cursor.getString(1));
				detailsObj.setCaption(cursor.getString(2));
				detailsObj.setDescription(cursor.getString(3));
				detailsObj.setAarogyamDescription(cursor.getString(4));
				detailsObj.setSnehabandhamDescription(cursor.getString(5));
				detailsObj.setThozhilDescription(cursor.getString(6));
				detailsObj.setJeevithagathiDescription(cursor.getString(7));
				detailsObj.setshareDescription(cursor.getString(8));
			}
		}
		cursor.close();
		// Closing the helper also closes the database it opened.
		con.close();
		return detailsObj;
	}

}
