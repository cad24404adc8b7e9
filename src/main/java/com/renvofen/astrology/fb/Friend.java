/*
 * Holds one Facebook friend as parsed by FbHelper: id, name, picture URL, gender and the raw
 * birthday string. setDob splits the birthday into public month, day and year fields, and the
 * today's-birthday filter compares those fields directly.
 */
package com.renvofen.astrology.fb;

public class Friend  {
	
	private String id;
	private String name;
	private String dob = null;
	private boolean birthDayAvailable;
	private String zodiacSign;
	private String profileImage;
	private String nextBirthday;
	private String gender;
	private int ageInDays,nextBdayDuration;
	
	/**
	 * These stay 0 until setDob parses a birthday; a friend without one never matches a month from
	 * 1 to 12.
	 */
	public int bMonth,bYear,bDate;
	
	
	public String getDob() {
		return dob;
	}
	
	// Parses "MM/DD/YYYY" or "MM/DD"
	public void setDob(String dob) {
		this.dob = dob;
		// Splits on "/". "03/05" gives two parts, so bMonth is 3, bDate is 5 and bYear is left
		// unchanged; any other part count marks the birthday unavailable. A part that is not a
		// number makes parseInt throw NumberFormatException after dob is already stored.
		String[] splt = dob.split("\\/");
		if(splt.length==3){
			this.setBirthDayAvailable(true);
			bMonth = Integer.parseInt(splt[0]);
			bDate = Integer.parseInt(splt[1]);
			bYear = Integer.parseInt(splt[2]);
		}else if(splt.length==2){
			this.setBirthDayAvailable(true);
			bMonth = Integer.parseInt(splt[0]);
			bDate = Integer.parseInt(splt[1]);
			this.setAgeInDays(0);
		}else{
			this.setBirthDayAvailable(false);
			this.setAgeInDays(0);
		}
	}
	
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isBirthDayAvailable() {
		return birthDayAvailable;
	}
	
	public void setBirthDayAvailable(boolean birthDayAvailable) {
		this.birthDayAvailable = birthDayAvailable;
	}
	
	public String getZodiacSign() {
		return zodiacSign;
	}
	
	public void setZodiacSign(String zodiacSign) {
		this.zodiacSign = zodiacSign;
	}
	
	public String getProfileImage() {
		return profileImage;
	}
	
	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}
	
	public String getNextBirthday() {
		return nextBirthday;
	}
	
	public void setNextBirthday(String nextBirthday) {
		this.nextBirthday = nextBirthday;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getGender() {
		return gender;
	}
	
	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getNextBdayDuration() {
		return nextBdayDuration;
	}

	public void setNextBdayDuration(int nextBdayDuration) {
		this.nextBdayDuration = nextBdayDuration;
	}

	public int getAgeInDays() {
		return ageInDays;
	}

	public void setAgeInDays(int ageInDays) {
		this.ageInDays = ageInDays;
	}
	
	
	
}
