/*
 * Maps a month and day to one of twelve Malayalam sign names through a chain of inclusive
 * date-range tests, each returning one array index. The array starts at Capricorn, so index 0
 * covers 23 Dec to 20 Jan and each later index covers the next span.
 */
package com.renvofen.astrology.helper;

public class Zodiac {

	/**
	 * M is the month (1 to 12) and D the day. There is no year, so 29 Feb is accepted in any year.
	 */
	public String getZodiac(int M, int D) {
		
		String[] rashimalScript;		//storing Zodiacal signs of all the rashis in an array.(in Malayalam script)

		rashimalScript = new String[] {
				"കാപ്രിക്കോൺ",  // Capricorn
				"അക്വേറിയസ്",  // Aquarius
				"പിസസ്",        // Pisces
				"ഏരീസ്",        // Aries
				"ടോറസ്",       // Taurus
				"ജെമിനി",     // Gemini 
				"കാൻസർ",       //Cancer
				"ലിയോ",          // Leo
				"വിർഗോ",        // Virgo
				"ലിബ്ര",        // Libra
				"സ്ക്കോർപ്പിയോ",    // Scorpio
				"സാജിറ്റേറിയസ്" // Sagittarius
		};
		
		
		// Branches are tested in index order. For example, M=3, D=21 passes the Pisces test and
		// returns index 2, while M=3, D=22 reaches the Aries test and returns index 3.
		if ((M == 12 && D >= 23 && D <= 31) || (M == 1 && D >= 1 && D <= 20)) {
			return rashimalScript[0];      									// Capricorn

		} else if ((M == 1 && D >= 21 && D <= 31) || (M == 2 && D >= 1 && D <= 19)) {
			return rashimalScript[1];      //Aquarius

		} else if ((M == 2 && D >= 20 && D <= 29) || (M == 3 && D >= 1 && D <= 21)) {

			return rashimalScript[2];	  //Pisces
		} else if ((M == 3 && D >= 22 && D <= 31) || (M == 4 && D >= 1 && D <= 20)) {

			return rashimalScript[3];	  //Aries
		} else if ((M == 4 && D >= 21 && D <= 30) || (M == 5 && D >= 1 && D <= 21)) {

			return rashimalScript[4];	  //Taurus
		} else if ((M == 5 && D >= 22 && D <= 31) || (M == 6 && D >= 1 && D <= 21)) {
			return rashimalScript[5];      //Gemini

		} else if ((M == 6 && D >= 22 && D <= 30) || (M == 7 && D >= 1 && D <= 23)) {
			return rashimalScript[6];	 
		} else if ((M == 7 && D >= 24 && D <= 31) || (M == 8 && D >= 1 && D <= 23)) {

			return rashimalScript[7];

		} else if ((M == 8 && D >= 24 && D <= 31) || (M == 9 && D >= 1 && D <= 23)) {

			return rashimalScript[8];

		} else if ((M == 9 && D >= 24 && D <= 30) || (M == 10 && D >= 1 && D <= 23)) {

			return rashimalScript[9];

		} else if ((M == 10 && D >= 24 && D <= 31) || (M == 11 && D >= 1 && D <= 22)) {

			return rashimalScript[10];

		} else if ((M == 11 && D >= 23 && D <= 30) || (M == 12 && D >= 1 && D <= 22)) {

			return rashimalScript[11];

		}

		// Reached when no range matches, e.g. M=4, D=31 or M=13, D=1.
		return null;
	}

}
