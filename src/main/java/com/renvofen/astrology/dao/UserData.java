package com.renvofen.astrology.dao;

/**
 * The server's JSON reply to a valid login: the user's name and saved settings.
 */
public class UserData {

	/**
	 * There are no setters; the fields are filled from the reply JSON by name, for example
	 * prediction "zodiac".
	 */
	private String name;
	private String prediction;
	private String fontSize;
	private String star;
	private String zodiac;

	public String getName() {
		return name;
	}

	public String getPrediction() {
		return prediction;
	}

	public String getFontSize() {
		return fontSize;
	}

	public String getStar() {
		return star;
	}

	public String getZodiac() {
		return zodiac;
	}
}
