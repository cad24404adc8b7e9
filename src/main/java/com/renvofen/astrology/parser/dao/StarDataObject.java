package com.renvofen.astrology.parser.dao;

/**
 * One star or zodiac prediction as a feed gives it: the last result of the feed, under the name
 * of its prediction type.
 */
public class StarDataObject {

	private String title;
	private String description;
	private String author;
	private String startDate;
	private String endDate;
	private String buildDate;
	private String name;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * endDate, buildDate and name are set but have no getter here. Home shows only title,
	 * description, author and start date.
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

	public void setName(String name) {
		this.name = name;
	}
}
