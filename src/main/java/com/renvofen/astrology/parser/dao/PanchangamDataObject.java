/*
 * Stores a sequence of day entries as parallel string lists, one list per attribute. Each setter
 * appends to its list, so the nth call to every setter must describe the same entry for the
 * indexes to line up. prepareFetch picks the index whose guid matches today's day of the month,
 * and every indexed getter then reads from that shared currentItem position.
 */
package com.renvofen.astrology.parser.dao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PanchangamDataObject {
	

	/**
	 * All of these lists are indexed by currentItem. A list with fewer elements than that index
	 * makes its getter throw IndexOutOfBoundsException.
	 */
	ArrayList<String> engDate = new ArrayList<String>();
	ArrayList<String> malDate = new ArrayList<String>();
	ArrayList<String> sakDate = new ArrayList<String>();
	ArrayList <String>weekday = new ArrayList<String>();
	ArrayList <String> star = new ArrayList<String>();
	ArrayList <String> moon = new ArrayList<String>();
	ArrayList <String> karanam = new ArrayList<String>();
	ArrayList <String> nithyayogam = new ArrayList<String>();
	ArrayList <String> sunrise = new ArrayList<String>();
	ArrayList <String> sunset = new ArrayList<String>();
	ArrayList <String> todaysSpecial = new ArrayList<String>();
	ArrayList <String> rahukalam = new ArrayList<String>();
	/**
	 * Unlike the other fields, this is a single value rather than a per-entry list.
	 */
	private String lastBuildDate;
	private ArrayList <String> guid = new ArrayList<String>();
	
/**
 * This is captured when the object is constructed and refreshed inside prepareFetch, so an
 * instance that lives past midnight still matches the correct day once prepareFetch(true) is
 * called again.
 */
private int today = new GregorianCalendar().get(Calendar.DAY_OF_MONTH) ; // Returns Day of the Month

	/**
	 * Defaults to 0, so before prepareFetch finds a match, every getter reads the first entry.
	 */
	private int currentItem ;
	
	// Selects the entry whose guid equals today's day of the month
	public void prepareFetch(boolean setFetch) {
		// With false, nothing changes and the previously selected entry remains current.
		if(setFetch) {
			today = new GregorianCalendar().get(Calendar.DAY_OF_MONTH) ;
			if(guid.size()>0) {
			for(int i=0;i<guid.size();i++) {
				// Every guid before the match must be numeric, because Integer.parseInt throws
				// NumberFormatException on any other text. For example, guids "1","2","3" on the
				// 2nd of the month select index 1. If no guid matches, currentItem keeps its
				// earlier value.
				if(Integer.parseInt(guid.get(i))==today) {
					currentItem = i;
					break;
				}
			}
		}
			
			
		} else {
			return ; 
		}
		
	}
	
	public String getRahukalam() {
		String rahuKalam = rahukalam.get(currentItem);
		// A stored null is returned as an empty string, so callers receive text even for entries
		// appended with null.
		if(rahuKalam!=null)
			return rahukalam.get(currentItem);
		else
			return "";
	}

	public void setRahukalam(String r) {
		rahukalam.add(r);
	}
	
	public String getEngDate() {
		String enDate = engDate.get(currentItem);
		if(enDate!=null)
		return engDate.get(currentItem);
		else
			return "";
	}

	public void setEngDate(String engDate) {
		this.engDate.add(engDate);
	}

	public String getMalDate() {
		String malDate = this.malDate.get(currentItem);
		if(malDate!=null)
		return this.malDate.get(currentItem);
		else 
			return "";
	}

	public void setMalDate(String malDate) {
		this.malDate.add(malDate);
	}

	public String getSakDate() {
		String sakDate = this.sakDate.get(currentItem);
		if(sakDate!=null)
		return this.sakDate.get(currentItem);
		else
			return "";
	}

	public void setSakDate(String sakDate) {
		this.sakDate.add(sakDate);
	}

	public String getWeekday() {
		String weekDay = this.weekday.get(currentItem);
		if(weekDay!=null) 
		return this.weekday.get(currentItem);
		else 
			return "";
	}

	public void setWeekday(String weekday) {
		this.weekday.add(weekday);
	}

	public String getStar() {
		String star = this.star.get(currentItem);
		if(star!=null) {
		  // All hyphens are removed before trimming, so " a-b - " becomes "ab".
		  star = this.star.get(currentItem).replaceAll("-", "").trim();
		  return star;
		} else {
			return "";
	   }
		
	}

	public void setStar(String star) {
		this.star.add(star);
	}

	public String getMoon() {
		String moon = this.moon.get(currentItem);
		if(moon!=null) 
		return this.moon.get(currentItem);
		else
			return "";
	}

	public void setMoon(String moon) {
		this.moon.add(moon);
	}

	public String getKaranam() {
		String karanam = this.karanam.get(currentItem);
		if(karanam!=null)
		return this.karanam.get(currentItem);
		else
			return "";
	}

	public void setKaranam(String karanam) {
		this.karanam.add(karanam);
	}

	public String getNithyayogam() {
		String nithYoga = this.nithyayogam.get(currentItem);
		if(nithYoga!=null)
		return this.nithyayogam.get(currentItem);
		else
			return "";
	}

	public void setNithyayogam(String nithyayogam) {
		this.nithyayogam.add(nithyayogam);
	}

	public String getSunrise() {
		String sunriz = this.sunrise.get(currentItem);
		if(sunriz!=null)
		return this.sunrise.get(currentItem);
		else 
			return "";
	}

	public void setSunrise(String sunrise) {
		this.sunrise.add(sunrise);
	}

	public String getSunset() {
		String sunSet = this.sunset.get(currentItem);
		if(sunSet!=null)
		return this.sunset.get(currentItem);
		else
			return "";
	}

	public void setSunset(String sunset) {
		this.sunset.add(sunset);
	}

	public String getTodaysSpecial() {
		String special=this.todaysSpecial.get(currentItem);
		if(special!=null) {
			// After trimming, each " D" becomes a space, newline and "D", which breaks the text
			// before words that start with "D". For example, "x Day y Date" becomes "x \nDay y
			// \nDate".
			special = special.trim().replaceAll(" D", " \nD");
		} else 
			special = "";
		
				
		return special;
	}
	
	public String getTodaysSpecialForWidget() {
		String special=this.todaysSpecial.get(currentItem);
		if(special!=null) {
			special = this.todaysSpecial.get(currentItem).trim().replaceAll(" D", " \nD");
			
			// Text of 41 characters or fewer is kept as it is. Longer text is cut to its first 40
			// characters plus "...", so a 50-character string becomes 43 characters. The newline
			// inserted above counts toward this length.
			if(special.length()>41) {
				special = special.substring(0, 40)+"...";
			}
		} else 
			special ="";
						
		return special;
	}

	public void setTodaysSpecial(String todaysSpecial) {
		this.todaysSpecial.add(todaysSpecial);
	}


	public String getLastBuildDate() {
		return lastBuildDate;
	}


	public void setLastBuildDate(String lastBuildDate) {
		this.lastBuildDate = lastBuildDate;
	}


	public String getGuid() {
		// Unlike the other getters, this one returns a null element as it is rather than as an
		// empty string.
		return guid.get(currentItem);
	}


	public void setGuid(String guid) {
		// Guids must be added in the same order as the other setters so that prepareFetch's chosen
		// index points to the matching entry in every list.
		this.guid.add(guid);
	}
	
	
}
