/*
 * Holds ten int values with a getter and setter for each, and no logic connecting them.
 * Implementing Serializable lets an instance be written out or passed in serialized form as a
 * single unit.
 */
package com.renvofen.astrology.parser.dao;

import java.io.Serializable;

/**
 * All fields are primitive ints, so default Java serialization writes all ten without any extra
 * handling.
 */
public class MatchDAO implements Serializable {
	
	/**
	 * The fields have package visibility, so classes in this package can read or set them
	 * directly, bypassing the accessors. Each field defaults to 0 until it is set.
	 */
	int rashi;
	int vashyam;
	int rashyathipan;
	int ganam;
	int mahendhram;
	int yoni;
	int dhinam;
	int sthreedheerkam;
	int madhyamarajju;
	int vedham;
	
	public int getRashi() {
		return rashi;
	}
	public void setRashi(int rashi) {
		this.rashi = rashi;
	}
	public int getRashyathipan() {
		return rashyathipan;
	}
	public void setRashyathipan(int rashyathipan) {
		this.rashyathipan = rashyathipan;
	}
	public int getVashyam() {
		return vashyam;
	}
	public void setVashyam(int vashyam) {
		this.vashyam = vashyam;
	}
	public int getMahendhram() {
		return mahendhram;
	}
	public void setMahendhram(int mahendhram) {
		this.mahendhram = mahendhram;
	}
	public int getGanam() {
		return ganam;
	}
	public void setGanam(int ganam) {
		this.ganam = ganam;
	}
	public int getYoni() {
		return yoni;
	}
	public void setYoni(int yoni) {
		this.yoni = yoni;
	}
	public int getDhinam() {
		return dhinam;
	}
	public void setDhinam(int dhinam) {
		this.dhinam = dhinam;
	}
	
	public int getSthreedheerkam() {
		return sthreedheerkam;
	}
	public void setSthreedheerkam(int sthreedheerkam) {
		this.sthreedheerkam = sthreedheerkam;
	}
	public int getMadhyamarajju() {
		return madhyamarajju;
	}
	public void setMadhyamarajju(int madhyamarajju) {
		this.madhyamarajju = madhyamarajju;
	}
	public int getVedham() {
		return vedham;
	}
	public void setVedham(int vedham) {
		this.vedham = vedham;
	}

}
