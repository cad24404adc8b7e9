/*
 * Holds app-wide constants and a few mutable statics: feed names and their URLs, sign-name tables,
 * drawable IDs and backend endpoints. Static helpers read and write the default SharedPreferences
 * of a given Context. Each save or clear helper opens an editor, applies one change and calls
 * commit(), so the write finishes before the method returns, and each read helper returns a fixed
 * default when the key is absent.
 */
package com.renvofen.astrology.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvofen.astrology.R;

public class Configuration {


	/**
	 * Parallel to urls: both hold 11 entries, and index i names the feed at urls[i]; for example
	 * index 7 "BiWeekly" pairs with the Fortnightly Prediction URL, so reorder both together.
	 */
	public static final String[] feedNames = new String[] { "Panchangam",
			"Daily", "Weekly", "Yearly", "Edu", "Love", "ProStar",
			"BiWeekly", "ProZod", "YearlyZod", "Youth"

	};

	/**
	 * Declared long while CONN_TIMEOUT is int; both hold 10000.
	 */
	public static final long CONN_MGR_TIMEOUT = 10000;

	public static final int CONN_TIMEOUT = 10000;

	/**
	 * Flurry keys used in project
	 */
	public static final String FLURRY_TAB = "YOUR_FLURRY_TAB_KEY";
	public static final String FLURRY_MOBILE = "YOUR_FLURRY_MOBILE_KEY";
	
	// URL ARRAY THAT STORES THE LINK FOR PARSING

	public static final String[] urls = new String[] {
		    
			"http://feeds.newsportal.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/todayspanchangam.panchangam.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Daily%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Weekly%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Yearly%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Campus%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Lovers%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Professional%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Fortnightly%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Professional%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Yearly%20Prediction.json",
			"http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Youth%20Prediction.json" };

	/**
	 * kooru and signs both hold 12 names in the same order, so one index picks matching entries;
	 * for example index 0 gives "Medam" and "Aries".
	 */
	public static final String[] kooru = new String[] { "Medam",
			"Edavam", "Midhunam", "Karkidakam", "Chingam", "Kanni",
			"Thulam", "Vrichikam", "Dhanu", "Makaram", "Kumbam",
			"Menam" };
	public static final String[] signs = new String[] { "Aries",
			"Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
			"Scorpio", "Sagittarius", "Capricorn", "Aquarius",
			"Pisces" };
	/**
	 * Not final, so the array and its slots can be changed at runtime. It holds 12 drawable IDs
	 * starting at pic9 and wrapping round, so pic1 sits at index 4 and pic8 at index 11.
	 */
	public static Integer[] MALAYALAM_MONTH_IMG={R.drawable.pic9,R.drawable.pic10,R.drawable.pic11,R.drawable.pic12,R.drawable.pic1,R.drawable.pic2,R.drawable.pic3,R.drawable.pic4,R.drawable.pic5,R.drawable.pic6,R.drawable.pic7,R.drawable.pic8};

	/**
	 * START and END span 12 numbers (60 - 49 + 1), the same count as signs.
	 */
	public static  int URL_YOUTH_ZODIAC_START=49;//sl no
	public static  int URL_YOUTH_ZODIAC_END=60;//sl no


	// Hyperlinks
	public static String URL_MATCH_MAKER = "http://control.newsportal.example/Astrology/matchmaker.jsp";
	/**
	 * These endpoint strings are static but not final, so any code may reassign them;
	 * UPDATE_EDITED__PROFILEDETAILS holds the same URL as URL_PROFILE_UPLOAD.
	 */
	public static String URL_PROFILE_UPLOAD="https://horoscope-backend.example/receiveSignupDetails";
	public static String URL_SETTINGS_UPLOAD="https://horoscope-backend.example/receiveSettingsDetails";
	public static String URL_LOGIN_VALIDATE="https://horoscope-backend.example/receiveSigninDetails";
	public static String URL_FEED_UPDATE="https://horoscope-backend.example/receiveJsonFeedDetails";
	public static String URL_GET_PROFILEDETAILS="https://horoscope-backend.example/userProfileDetails";
	public static String UPDATE_EDITED__PROFILEDETAILS="https://horoscope-backend.example/receiveSignupDetails";
	public static String CHANGE_PASSWORD="https://horoscope-backend.example/passwordChange";
	public static String FORGET_PASSWORD="https://horoscope-backend.example/passwordRecovery";
	
	
	/**
	 * Non-final shared static that any class can overwrite.
	 */
	public static String LAST_BUILD_DATE = "";
	public static final String GUEST_NAME="Guest";


	
//-------------Shared Preferences-------------------------------------------------------------------------------------------------------
	/** to save a key-value pair in SharedPreference **/
	public static void savePreference(String key, String value, Context context) {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Prints the key and value to standard output on every save.
		System.out.println(key + "SAVE:" + value);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(key, value);
		// commit() writes synchronously and returns a success flag, which is ignored here.
		edit.commit();

	}

	
	/*
	 * shared preference for first lunch json locations
	 */
	

	public static int collectFirstlunchjson(String key,
			Context context) {
		
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Yields 0 for a missing key; the body is the same as collectIntFromPreference.
		return preferences.getInt(key, 0);
	}
	
	
	/** to retrieve a key-value pair from SharedPreference : for String **/
	public static String collectFromPreference(String key,
			Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns GUEST_NAME ("Guest") when the key is absent, so callers cannot tell a stored
		// "Guest" from a missing entry; a non-String value under the key makes getString throw
		// ClassCastException.
		return preferences.getString(key, GUEST_NAME); 
	}
	
	
	

	/** to save a key-value pair in SharedPreference - for Integer **/
	public static void saveIntPreference(String key, int value, Context context) {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		System.out.println(key + "SAVE Int:" + value);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(key, value);
		edit.commit();

	}

	/** to retrieve a key-value pair from SharedPreference : for Integer **/
	public static int collectIntFromPreference(String key, Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
		return preferences.getInt(key, 0);
	}
	
	/** to remove a key from SharedPreference **/
	public static void clearPreference(String key, Context context) {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		System.out.println("CLEAR Int:" + key);
		SharedPreferences.Editor edit = preferences.edit();
		// Removing a key that does not exist leaves the stored preferences unchanged.
		edit.remove(key);
		edit.commit();

	}
	//--------------------------------------------------------------------------------------------------------------------------------------------

	

}
