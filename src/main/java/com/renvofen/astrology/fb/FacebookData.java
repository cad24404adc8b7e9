/*
 * Holds one connector in a static field, so every instance reads whatever the last setter call
 * stored.
 */
package com.renvofen.astrology.fb;

public class FacebookData{
    private static FacebookConnector facebookConnector;

	public FacebookConnector getFacebookConnector() {
		return facebookConnector;
	}

	public void setFacebookConnector(FacebookConnector facebookConnector) {
		FacebookData.facebookConnector = facebookConnector;
	}
	


}
