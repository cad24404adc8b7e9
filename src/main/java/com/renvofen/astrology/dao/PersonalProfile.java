/*
 * Holds a profile as nine string fields. Password and mode have setters only, so they can be
 * filled for sending but not read back through this class.
 */
package com.renvofen.astrology.dao;

/**
 * A user's profile; it travels to and from the server as JSON, so the field names are the keys.
 */
public class PersonalProfile {

	private String name;
	/**
	 * A free string; the app writes it as in "5-3-1990 ", with a trailing space, and nothing here
	 * trims or checks it.
	 */
	private String dateOfBirth;
	private String gender;
	private String email;
	private String password;
	private String country;
	private String state;
	private String city;
	/**
	 * Like password, set but never read through this class.
	 */
	private String mode;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGender() {
		return gender;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return country;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
