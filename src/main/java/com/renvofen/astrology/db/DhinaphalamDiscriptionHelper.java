package com.renvofen.astrology.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.astrology.dao.DhinaphalamDiscription;

import java.util.ArrayList;

public class DhinaphalamDiscriptionHelper {

	/**
	 * Returns one entry per row for the given month name, or an empty list when none match or the
	 * query fails.
	 */
	public static ArrayList<DhinaphalamDiscription> getDhinDiscriptionMonthWise(Context context, String month) {
		ArrayList<DhinaphalamDiscription> DhinaDiscription = new ArrayList<DhinaphalamDiscription>();
		Cursor DhinaDiscrip = null;
		DatabaseHelper con = new DatabaseHelper(context);
		SQLiteDatabase db = con.getReadableDatabase();
		try {
			String query = "SELECT date,month,description FROM birth_date where month = ?";
			// The month is bound as a parameter, so quotes in the name cannot change the query.
			DhinaDiscrip = db.rawQuery(query, new String[] { String.valueOf(month) });
				System.out.println("dhinaphalam get Uqery...----------------......" + query);
			if (DhinaDiscrip.moveToFirst()) {
				do {
					DhinaphalamDiscription DhiDis = new DhinaphalamDiscription();
					DhiDis.setDate(DhinaDiscrip.getString(DhinaDiscrip.getColumnIndex("date")));
					DhiDis.setDescription(DhinaDiscrip.getString(DhinaDiscrip.getColumnIndex("description")));
					DhinaDiscription.add(DhiDis);
				} while (DhinaDiscrip.moveToNext());
			}
		} catch (Exception ex) {
			Log.e("DhinaphalamDiscription", "DhinaphalamDiscription Error", ex);
		} finally {
			if (con != null) {
				con.close();
			}
			if (db != null) {
				db.close();
			}
			if (DhinaDiscrip != null) {
				DhinaDiscrip.close();
			}
		}
		return DhinaDiscription;
	}
}
