/*
 * Loads the date and description of every birth_date row for one month and returns them as a list
 * in cursor order. The month is passed as a bound query argument, and a new helper is opened for
 * each call and closed in the finally block. When nothing matches, or an exception is caught and
 * logged, the list comes back empty or holding only the rows read so far.
 */
package com.renvofen.astrology.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.astrology.dao.DhinaphalamDiscription;

import java.util.ArrayList;

public class DhinaphalamDiscriptionHelper {

	/**
	 * The month must match the stored text exactly; the result is never null.
	 */
	public static ArrayList<DhinaphalamDiscription> getDhinDiscriptionMonthWise(Context context, String month) {
		ArrayList<DhinaphalamDiscription> descriptions = new ArrayList<DhinaphalamDiscription>();
		Cursor cursor = null;
		DatabaseHelper con = new DatabaseHelper(context);
		SQLiteDatabase db = con.getReadableDatabase();
		try {
			String query = "SELECT date,month,description FROM birth_date where month = ?";
			cursor = db.rawQuery(query, new String[] { month });
				System.out.println("dhinaphalam get Uqery...----------------......" + query);
			if (cursor.moveToFirst()) {
				do {
					DhinaphalamDiscription description = new DhinaphalamDiscription();
					// Columns are found by name, so their order in the table does not matter; the
					// selected month value is not copied.
					description.setDate(cursor.getString(cursor.getColumnIndex("date")));
					description.setDescription(cursor.getString(cursor.getColumnIndex("description")));
					descriptions.add(description);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			// Any failure is only logged, and the method still returns the rows collected before
			// it.
			Log.e("DhinaphalamDiscription", "DhinaphalamDiscription Error", ex);
		} finally {
			if (con != null) {
				con.close();
			}
			if (db != null) {
				db.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return descriptions;
	}
}
