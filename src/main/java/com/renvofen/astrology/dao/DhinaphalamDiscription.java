package com.renvofen.astrology.dao;

/**
 * A day of the month and its short prediction, for the month list.
 */
public class DhinaphalamDiscription {

	/**
	 * The day is kept as text, in whatever form the list shows it.
	 */
	private String date;
	private String description;

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
