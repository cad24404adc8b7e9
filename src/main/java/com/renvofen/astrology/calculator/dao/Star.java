/*
 * Plain holder for a star's name and its rashi and zodiac names, each of the last two also kept in
 * an English form; it has only getters and setters, with no checks, and every field starts null.
 */
package com.renvofen.astrology.calculator.dao;

public class Star {

	private String starName;
	private String rashiName;
	private String zodiacName;
	
	/**
	 * Parallel English forms of rashiName and zodiacName; nothing here keeps the two pairs in
	 * step.
	 */
	private String rashiNameEnglish;
	private String zodiacNameEnglish;
	
	public String getStarName() {
		return starName;
	}
	public void setStarName(String starName) {
		this.starName = starName;
	}
	public String getRashiName() {
		return rashiName;
	}
	public void setRashiName(String rashiName) {
		this.rashiName = rashiName;
	}
	public String getZodiacName() {
		return zodiacName;
	}
	public void setZodiacName(String zodiacName) {
		this.zodiacName = zodiacName;
	}
	
	public String getRashiNameEnglish() {
		return rashiNameEnglish;
	}
	public void setRashiNameEnglish(String rashiNameEnglish) {
		this.rashiNameEnglish = rashiNameEnglish;
	}
	public String getZodiacNameEnglish() {
		return zodiacNameEnglish;
	}
	public void setZodiacNameEnglish(String zodiacNameEnglish) {
		this.zodiacNameEnglish = zodiacNameEnglish;
	}
	
}
