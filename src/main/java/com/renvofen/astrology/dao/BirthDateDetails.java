/*
 * Holds one day's birth-date reading as strings: the month and day it belongs to, a caption, a
 * general description, four more descriptions named aarogyam, snehabandham, thozhil and
 * jeevithagathi, and a share text. Every field stays null until its setter runs, and each getter
 * returns the stored value as is.
 */
package com.renvofen.astrology.dao;

/**
 * One row of the birth_date table: the prediction for people born on that day.
 */
public class BirthDateDetails {

	/**
	 * Month and day are kept as the strings the row gives; nothing here parses or checks them.
	 */
	private String month;
	private String day;
	private String caption;
	private String description;
	private String aarogyamDescription;
	private String snehabandhamDescription;
	private String thozhilDescription;
	private String jeevithagathiDescription;
	private String shareDescription;

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonth() {
		return month;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDay() {
		return day;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setAarogyamDescription(String aarogyamDescription) {
		this.aarogyamDescription = aarogyamDescription;
	}

	public String getAarogyamDescription() {
		return aarogyamDescription;
	}

	public void setSnehabandhamDescription(String snehabandhamDescription) {
		this.snehabandhamDescription = snehabandhamDescription;
	}

	public String getSnehabandhamDescription() {
		return snehabandhamDescription;
	}

	public void setThozhilDescription(String thozhilDescription) {
		this.thozhilDescription = thozhilDescription;
	}

	public String getThozhilDescription() {
		return thozhilDescription;
	}

	public void setJeevithagathiDescription(String jeevithagathiDescription) {
		this.jeevithagathiDescription = jeevithagathiDescription;
	}

	public String getJeevithagathiDescription() {
		return jeevithagathiDescription;
	}

	/**
	 * The share text's setter and getter are spelled with a lower-case s, setshareDescription and
	 * getshareDescription, so callers must use that spelling.
	 */
	public void setshareDescription(String shareDescription) {
		this.shareDescription = shareDescription;
	}

	public String getshareDescription() {
		return shareDescription;
	}
}
