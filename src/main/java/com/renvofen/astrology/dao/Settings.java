/*
 * Collects six settings strings, the user's email among them, for sending. There are setters only,
 * so the values leave this object only when its fields are serialized, and any field not set stays
 * null.
 */
package com.renvofen.astrology.dao;

/**
 * A signed-in user's settings, sent to the server as JSON.
 */
public class Settings {

	private String userEmail;
	private String prediction;
	private String subPrediction;
	private String fontSize;
	private String star;
	private String zodiac;

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setPrediction(String prediction) {
		this.prediction = prediction;
	}

	public void setSubPrediction(String subPrediction) {
		this.subPrediction = subPrediction;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setZodiac(String zodiac) {
		this.zodiac = zodiac;
	}
}
