/*
 * Holds the string keys the settings code uses to store and read user choices. Font, prediction,
 * kooru and sign each have a signed-out key and a signed-in key; sign-out in More clears only the
 * signed-in ones, while EMAIL and USER_NAME are overwritten with "Guest".
 */
package com.renvofen.astrology.settings;

public interface Preference {
	
	public static final String EMAIL = "email";
	public static final String USER_NAME = "name";
	public static final String KOORU = "kooru";
	public static final String PREDICTION = "prediction";
	public static final String SIGN = "sign";
	public static final String FONT = "font";
	public static final String SKIP = "skip";
	
	public static final String OFFLINE = "offline";
	
	
	
	public static final String FONT_SIGNOUT = "unsignedfont";
	public static final String PREDICTION_SIGNOUT = "unsignedprediction";
	public static final String KOORU_SIGNOUT =  "unsignedkooru";
	public static final String SIGN_SIGNOUT = "unsignedsodiac";
	
	public static final String FONT_SIGNIN = "signedfont";
	public static final String PREDICTION_SIGNIN = "signedprediction";
	public static final String KOORU_SIGNIN =  "signedkooru";
	public static final String SIGN_SIGNIN = "signedsodiac";
	
}
