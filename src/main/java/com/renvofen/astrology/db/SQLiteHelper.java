/*
 * Keeps a local SQLite database with two tables: one maps a day key to a start and end time text,
 * the other maps each feed url to a stored build date. onCreate builds and seeds both tables the
 * first time the database is opened, with every feed date set to '0'. Callers read feeds through
 * getAllFeeds and record a new date per url with updateFeedBuildDate. They can reset the feed
 * table by calling deleteolddbfeed and then insertFeedsNewUpdation. Each public query method opens
 * the writable database and closes it before returning.
 */
package com.renvofen.astrology.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Version passed to SQLiteOpenHelper; onUpgrade runs only when this number rises above the one
	 * stored in the file.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "feeds";

	// table name
	private static final String TABLE = "feed";

	// Table Columns names
	private static final String KEY_ID = "url";
	/**
	 * Column holding the build date as text, seeded as '0' for every feed.
	 */
	private static final String KEY_DATE = "last_build_date";

	/**
	 * Table of fixed time windows keyed by day; both times are free text such as '09.00 am', not
	 * parsed values.
	 */
	private static final String TABLE_RAHU = "rahu";
	private static final String FROM = "start";
	private static final String TO = "end";
	private static final String DAY = "day";

	/**
	 * No database is opened here; the file is created or opened on the first getWritableDatabase
	 * call.
	 */
	public SQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// The day column is the primary key, so each day key holds one time window only.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_RAHU + "(" + DAY
				+ " TEXT PRIMARY KEY," + FROM + " TEXT," + TO + " TEXT" + ")";
		sqLiteDatabase.execSQL(CREATE_TABLE);
		// Seeding runs on the same connection inside onCreate, which SQLiteOpenHelper wraps in a
		// transaction, so a failed insert leaves no half-built database.
		insertRahu(sqLiteDatabase);

		// The url is the primary key, so inserting a url that is already stored makes execSQL
		// throw.
		CREATE_TABLE = "CREATE TABLE " + TABLE + "(" + KEY_ID
				+ " TEXT PRIMARY KEY," + KEY_DATE + " TEXT" + ")";
		sqLiteDatabase.execSQL(CREATE_TABLE);
		insertFeeds(sqLiteDatabase);

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

	}

	/**
	 * Inserts seven rows with day keys '1' to '7'; the keys are text, so lookups must pass the
	 * same strings.
	 */
	public void insertRahu(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase
				.execSQL("INSERT INTO `rahu` VALUES ('1','04.30 pm','06.00 pm')");
		sqLiteDatabase
				.execSQL("INSERT INTO `rahu` VALUES ('2','07.30 am','09.00 am')");
		sqLiteDatabase
				.execSQL("INSERT INTO `rahu` VALUES ('3','03.00 pm','04.30 pm')");
		sqLiteDatabase
				.execSQL("INSERT INTO `rahu` VALUES ('4','12 noon','01.30 pm')");
		sqLiteDatabase
				.execSQL("INSERT INTO `rahu` VALUES ('5','01.30 pm','03.00 pm')");
		sqLiteDatabase
				.execSQL("INSERT INTO `rahu` VALUES ('6','10.30 am','12 noon')");
		sqLiteDatabase
				.execSQL("INSERT INTO `rahu` VALUES ('7','09.00 am','10.30 am')");
	}

	/**
	 * Seeds eleven feed urls, each with date '0'; insertFeedsNewUpdation repeats the same list, so
	 * a change to the feeds must be made in both.
	 */
	public void insertFeeds(SQLiteDatabase sqLiteDatabase) {

		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Daily%20Prediction.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Lovers%20Prediction.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/todayspanchangam.panchangam.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Professional%20Prediction.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Campus%20Prediction.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Professional%20Prediction.json','0')");

		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Yearly%20Prediction.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Youth%20Prediction.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Weekly%20Prediction.json','0')");

		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Yearly%20Prediction.json','0')");
		sqLiteDatabase
				.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Fortnightly%20Prediction.json','0')");

	}

	// Each entry maps a feed url to its last build date
	public ArrayList<HashMap<String, String>> getAllFeeds() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String selectQuery = "SELECT  * FROM " + TABLE;

		// A writable handle is used even for reading; it is closed at the end, so the next call
		// reopens the database.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// Each map holds one entry built from columns 0 and 1, which SELECT * returns in
				// creation order: url, then date. An empty table gives an empty list.
				map.put(cursor.getString(0), cursor.getString(1));
				list.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Sets the stored date on the row whose url equals id, passing both values as bound arguments.
	 * Returns 0 whether or not a row matched.
	 */
	public int updateFeedBuildDate(String id, String date) {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String UPDATE_QUERY = "UPDATE " + TABLE + " SET " + KEY_DATE
				+ "=? WHERE " + KEY_ID + "=?";
		sqLiteDatabase.execSQL(UPDATE_QUERY, new Object[] { date, id });
		if (sqLiteDatabase != null)
			sqLiteDatabase.close();
		return 0;
	}

	/**
	 * Deletes every row of the feed table; getAllFeeds then returns an empty list until
	 * insertFeedsNewUpdation refills it.
	 */
	public int deleteolddbfeed(String date) {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String DELETE_QUERY = "delete from " + " " + TABLE;
		sqLiteDatabase.execSQL(DELETE_QUERY);
		if (sqLiteDatabase != null)
			sqLiteDatabase.close();
		return 0;
	}
	
	/**
	 * Inserts the same eleven urls as insertFeedsNewUpdation's counterpart insertFeeds, each with
	 * date '0'. Call it only after deleteolddbfeed: a url still present breaks the primary key,
	 * and execSQL throws on that insert while earlier inserts stay in place.
	 */
	public void insertFeedsNewUpdation(){
		 SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Daily%20Prediction.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Lovers%20Prediction.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/todayspanchangam.panchangam.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Professional%20Prediction.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Campus%20Prediction.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Professional%20Prediction.json','0')");

		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Yearly%20Prediction.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Youth%20Prediction.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Weekly%20Prediction.json','0')");

		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Yearly%20Prediction.json','0')");
		 sqLiteDatabase
			.execSQL("INSERT INTO `feed` VALUES ('http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Fortnightly%20Prediction.json','0')");

	}

	/**
	 * Looks up the window for one day key and returns it as {start, end}. Because day is the
	 * primary key, at most one row matches; if none does, both slots stay null. For example,
	 * getRahu("2") gives {"07.30 am", "09.00 am"}.
	 */
	public String[] getRahu(String dayno) {
		String selectQuery = "SELECT  start,end FROM " + TABLE_RAHU
				+ " where day=?";
		String[] from_to_time = new String[2];
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { dayno });
		if (cursor.moveToFirst()) {
			do {
				from_to_time[0] = cursor.getString(0);
				from_to_time[1] = cursor.getString(1);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return from_to_time;
	}

}
