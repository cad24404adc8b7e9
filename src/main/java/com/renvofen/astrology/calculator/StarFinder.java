/*
 * Computes a birth star (one of 27), a sidereal sign and a calendar zodiac sign for a date and
 * hour, and returns them in a Star. getStar parses the input strings into instance fields and
 * counts days from 1900. It turns that count plus the hour into a time in centuries, then builds
 * the lunar longitude from mean terms and periodic sine corrections. Subtracting a drifting
 * ayanamshya gives a sidereal longitude: its 30-degree band picks the sign and its 40/3-degree
 * band picks the star. All name tables are rebuilt locally on each call.
 */
package com.renvofen.astrology.calculator;

import com.renvofen.astrology.calculator.dao.Star;
import com.renvofen.astrology.helper.Zodiac;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class StarFinder {
	
	/**
	 * Inputs and scratch values shared with getStar, which overwrites them on every call, so after
	 * a call they hold the last request.
	 */
	double iTotDays = 0d;
	int iDay, iMonth, iYear, iHour, iMnt, tmpD, tmpM;
	double dayOffset = 0d;
	String tmpDay, tmpMonth, tmpYear, tmpHour, tmpMnt;
	/**
	 * Holds the sign and star names joined for console output; reassigned by each getStar call.
	 */
	String sRSLT = "";
	
	
	public StarFinder() {
		
	}
	
	private int sign(double x) {
		int result;
		result = (x > 0d) ? 1 : ((x == 0d) ? 0 : -1);
		return result;
	}
	
	private double normalizeAngle(double x) {
	    // Truncates toward zero instead of flooring, so the result keeps the input's sign: 370
	    // gives 10, -30 stays -30, 725 gives 5.
	    return (x - ((int) (x / 360 )) * 360 );
	}
	
	/**
	 * Takes numeric strings for day, month, four-digit year and hour; a non-numeric string makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public Star getStar(String day, String month, String year, String time) {
		   Star star = new Star();
		   tmpDay=day;
		   tmpMonth=month;
		   tmpYear=year;
		   // Only the hour is taken from time; minutes are fixed at "00", so iMnt is always 0.
		   tmpHour=time;tmpMnt="00";
		   // Each null field falls back to a default (17, 5, 1970, 6, 30) rather than failing.
		   if(tmpDay==null)
			   iDay=17;
		   else
			   iDay = Integer.parseInt(tmpDay);
		   if(tmpMonth==null)
			   iMonth=5;
		   else
			   iMonth = Integer.parseInt(tmpMonth);
		   if(tmpYear==null)
			   iYear=1970;
		   else
			   iYear = Integer.parseInt(tmpYear);
		   if(tmpHour==null)
			   iHour=6;
		   else
			   iHour =Integer.parseInt(tmpHour);
		   if(tmpMnt==null)
			   iMnt=30;
		   else
			   iMnt = Integer.parseInt(tmpMnt);
		  
		   
		   // Month lengths by zero-based month; slot 1 is rewritten per year in the loop below,
		   // and slot 12 is never read.
		   int[] iDays = new int[13];
		   iDays[0] = 31 ;iDays[1] = 29;iDays[2] = 31;iDays[3] = 30;iDays[4] = 31;iDays[5] = 30;
		   iDays[6] = 31;iDays[7] = 31;iDays[8] = 30;iDays[9] = 31;iDays[10] = 30;iDays[11] = 31; 
		   
		   int j,k,l;
		   double countDay=0d;
		   // Counts days one at a time from 1 Jan 1900 through the given date inclusive: 1 Jan
		   // 1900 gives 1, 2 Jan 1900 gives 2, 1 Jan 1901 gives 366. Every year divisible by 4,
		   // 1900 included, gets a 29-day February.
		   for(j=1900;j<=iYear ;j++) {
			   if((j % 4)==0)  iDays[1] = 29; else iDays[1] = 28;
			   	if(j == iYear) tmpM = iMonth; else tmpM = 12;
			   for(k=1;k<=tmpM ;k++) {
				   if(j == iYear && k  == iMonth)  tmpD = iDay; else tmpD = iDays[k-1];
				   for(l=1;l<=tmpD ;l++) countDay++;
			   }
		   }
		   
		   SimpleDateFormat df = new SimpleDateFormat("MM.dd.yyyy HH:mm");
		    Date d2 = null;

		    try {
		     d2 = df.parse(iMonth +"."+iDay+"."+iYear+" "+iHour+":"+iMnt);
		    } catch (ParseException e) {
		     e.printStackTrace();
		    }

		    double P3=23.4523; // Obliquity of the ecliptic in degrees
		    double AY=22.3667; // Ayanamshya in degrees
		    double L1=8.54; // Observer latitude: 8.54 deg N
		    double L2=76.38; // Observer longitude: 76.38 deg E
		    int HH=iHour;
		    int MN = iMnt;
		    d2.getDay();
		    String[] naals = new String[28]; 
		   naals[0]="";naals[1]="അശ്വതി";naals[2]="ഭരണി"; naals[3]="കാർത്തിക" ; naals[4]="രോഹിണി";naals[5]="മകയിരം";naals[6]="തിരുവാതിര";naals[7]="പുണർതം";naals[8]="പൂയം";
		   naals[9]="ആയില്യം";naals[10]="മകം";naals[11]="പൂരം";
		   naals[12]="ഉത്രം";naals[13]="അത്തം";naals[14]="ചിത്തിര";naals[15]="ചോതി";naals[16]="വിശാകം";naals[17]="അനിഴം";naals[18]="തൃക്കേട്ട";
		   naals[19]="മൂലം"; naals[20]="പൂരാടം";naals[21]="ഉത്രാടം"; naals[22]="തിരുവോണം";naals[23]="അവിട്ടം";naals[24]="ചതയം";naals[25]="പൂരുരുട്ടാതി";
		   naals[26]="ഉത്രട്ടാതി";naals[27]="രേവതി";
		   
		   String[] malayalamMonthEnglish = new String[13];
		   malayalamMonthEnglish[0] = "None"; malayalamMonthEnglish[1] = "Medam";malayalamMonthEnglish[2] = "Edavam"; malayalamMonthEnglish[3] = "Midhunam" ; malayalamMonthEnglish[4] = "Karkidakam";
		   malayalamMonthEnglish[5] = "Chingam";malayalamMonthEnglish[6] = "Kanni";malayalamMonthEnglish[7] = "Thulam";malayalamMonthEnglish[8] = "Vrichikam";
		   malayalamMonthEnglish[9] = "Dhanu";malayalamMonthEnglish[10] = "Makaram";
		   malayalamMonthEnglish[11] = "Kumbam";malayalamMonthEnglish[12] = "Menam";
		   
		   String[] zodiacEnglish= new String[13];
		   zodiacEnglish[0] = "None";zodiacEnglish[1]="Aries";zodiacEnglish[2]="Taurus";zodiacEnglish[3]="Gemini";zodiacEnglish[4]="Cancer";
		   zodiacEnglish[5]="Leo";zodiacEnglish[6]="Virgo";zodiacEnglish[7]="Libra";zodiacEnglish[8]="Scorpio";
		   zodiacEnglish[9]="Sagittarius";zodiacEnglish[10]="Capricorn";zodiacEnglish[11]="Aquarius";zodiacEnglish[12]="Pisces";
		   
		   
		   String[] STAR_MONTH_NAMES= new String[13];
		   STAR_MONTH_NAMES[0]=""; STAR_MONTH_NAMES[1]="മേടം"; STAR_MONTH_NAMES[2]="ഇടവം"; STAR_MONTH_NAMES[3]="മിഥുനം"; STAR_MONTH_NAMES[4]="കർക്കടകം";
		   STAR_MONTH_NAMES[5]="ചിങ്ങം"; STAR_MONTH_NAMES[6]="കന്നി"; STAR_MONTH_NAMES[7]="തുലാം"; STAR_MONTH_NAMES[8]="വൃശ്ചികം";
		   STAR_MONTH_NAMES[9]="ധനു"; STAR_MONTH_NAMES[10]="മകരം"; STAR_MONTH_NAMES[11]="കുംഭം"; STAR_MONTH_NAMES[12]="മീനം";
		   
		   String[] ZODIAC_MONTH_NAMES= new String[13];
		   ZODIAC_MONTH_NAMES[0]="";ZODIAC_MONTH_NAMES[1]="ഏരീസ്";ZODIAC_MONTH_NAMES[2]="ടോറസ്";ZODIAC_MONTH_NAMES[3]="ജെമിനി";ZODIAC_MONTH_NAMES[4]="കാൻസർ";
		   ZODIAC_MONTH_NAMES[5]="ലിയോ";ZODIAC_MONTH_NAMES[6]="വിർഗോ";ZODIAC_MONTH_NAMES[7]="ലിബ്ര";ZODIAC_MONTH_NAMES[8]="സ്ക്കോർപ്പിയോ";
		   ZODIAC_MONTH_NAMES[9]="സാജിറ്റേറിയസ്";ZODIAC_MONTH_NAMES[10]="കാപ്രിക്കോൺ";ZODIAC_MONTH_NAMES[11]="അക്വേറിയസ്";ZODIAC_MONTH_NAMES[12]="പിസസ്";
		   
		   
		   
		   
		   
		    double H8;
		    double D3, T1, nP2, nB1, nB2, B3, B4, nC1, C2, E1, E2, d, d1, nH1, nH2, nH3, H4, G1, G2, G3, HX, T3, S1, S2, d3;
		    int i;
		    double[] H1 = new double[11];
		    H1[0] = 0d;H1[1] = 0d;H1[2] = 0d;H1[3] = 0d;H1[4] = 0d;
		    H1[5] = 0d;H1[6] = 0d;H1[7] = 0d;H1[8] = 0d;H1[9] = 0d;H1[10] = 0d;
		    double[] H2 = new double[11];
		    H2[0] = 0d;H2[1] = 0d;H2[2] = 0d;H2[3] = 0d;H2[4] = 0d;
		    H2[5] = 0d;H2[6] = 0d;H2[7] = 0d;H2[8] = 0d;H2[9] = 0d;H2[10] = 0d;
		    S1 = 0d; S2 = 0d;
		    // Shifting by 1.5 makes 1 Jan 1900 give -0.5, so the count becomes a day offset from a
		    // half-day reference.
		    dayOffset = countDay-1.5d;
		    // Degree-to-radian factor, about pi/180; every angle fed to sin, cos or tan is
		    // multiplied by it first.
		    nP2 = 0.01745329222222222222d ;
		    // Subtracting 5.5 turns the local hour into UTC hours: hour 6 with 0 minutes gives
		    // 0.5.
		    H8 = HH + MN / 60d - 5.5d ; // UTC correction done here
		    D3 = H8 / 24d;
		    // Elapsed time in centuries of 36525 days, the rate unit for the slow drift terms
		    // below.
		    T1 = (dayOffset + D3) / 36525d;
		    // 50.24 arcseconds per year is 5024 per century; 5024/3600 equals 50.24/36 degrees per
		    // century, so one century adds about 1.3956 degrees.
		    AY = AY + (50.24d * T1) / 36d; // Seconds of change in Ayanamshya
		    // per year converted into Degrees
		    // of change for calculation
		    nB1 = 13.1763d * dayOffset;
		    nB2 = 96.527 * dayOffset * 1e-6;
		    B3 = 13.1763d * D3;
		    // The large daily product is reduced before the fixed offset and small terms are
		    // added, so the sum stays near one turn.
		    nB1 = normalizeAngle(nB1);
		    B4 = 270.434d + nB1 + nB2 + B3;
		    nB1 = normalizeAngle(B4);
		    nB2 = nB1 * nP2;
		    nC1 = 334.329d + 4069.03d * T1;
		    nC1 = normalizeAngle(nC1);
		    C2 = nC1 * nP2;
		    E1 = 65.041d * T1;
		    E1 = normalizeAngle(E1);
		    E2 = E1 * nP2;
		    d = 5.1454d * T1 * nP2;
		    d1 = (0.0549005d * T1) * 1e-4;
		    // The Sun's mean longitude (S1) and mean anomaly (S2) in radians, on the same day count.
		    S1 = normalizeAngle(279.6967d + 0.9856473d * (dayOffset + D3)) * nP2;
		    S2 = normalizeAngle(358.4758d + 0.9856003d * (dayOffset + D3)) * nP2;
		    // Angle differences in radians taken from the mean lunar longitude; the sine series
		    // below is built only from these, the solar anomaly S2 and their multiples.
		    nH1 = nB2 - C2;
		    nH2 = nB2 - S1;
		    nH3 = nB2 - E2;
		    H4 = 2d * nH2;
		    
		    // Periodic correction terms of the lunar longitude
		    nB1 = 6.289d * Math.sin(nH1) + nB1 - 1.274d * Math.sin(nH1 - H4) + 0.658d * Math.sin(H4);
		    nB1 = 0.214d * Math.sin(2d * nH1) + nB1 - 0.186d * Math.sin(S2) - 0.114d * Math.sin(2d * nH3);
		    nB1 = nB1 - 0.0588d * Math.sin(2d * nH1 - H4) + 0.0533d * Math.sin(nH1 + H4) - 0.0573d * Math.sin(nH1 + S2 - H4);
		    nB1 = nB1 - 0.0459d * Math.sin(S2 - H4) + 0.0411d * Math.sin(nH1 - S2) - 0.0346d * Math.sin(nH2);
		    nB1 = nB1 - 0.0305d * Math.sin(nH1 + S2) - 0.0143d * Math.sin(2d * nH3 - H4) - 0.0125d * Math.sin(nH1 - 2d * nH3);
		    nB1 = 0.011d * Math.sin(nH1 - 2d * nH3) + nB1 + 0.01d * Math.sin(3d * nH1) - 0.011d * Math.sin(nH1 - 2d * H4);
		    nB1 = nB1 - 0.008500001d * Math.sin(2d * nH1 - 2d * H4) - 0.0079d * Math.sin(nH1 - H4 - S2);
		    nB1 = nB1 - 0.0068d * Math.sin(S2 + H4);
		    nB1 = normalizeAngle(nB1);

		    // Slot 2 holds the corrected lunar longitude; slots 8 and 9 get E1 and E1 plus 180,
		    // always half a turn apart.
		    H2[2] = nB1;
		    nB1 = E1 + 180.0d;	
		    nB1 = normalizeAngle(nB1);
		    H2[9] = nB1; 
		   
		    nB1 = E1;
		    nB1 = normalizeAngle(nB1);
		    H2[8] = nB1;
		  
		    // G1 adds a daily-rate angle, 15.0411 degrees per UTC hour and the east longitude L2,
		    // giving a rotation angle in degrees.
		    G1 = 99.691d + 0.985647d * dayOffset;
		    G1 = 3.354e-7 * dayOffset + G1 + 0.000387d * T1 * T1; G1 = normalizeAngle(G1);
		    G1 = 15.0411d * H8 + G1 + L2;
		    P3 = P3 - 0.0130125d * T1;
		    P3 = P3 * nP2;
		    // Combines obliquity P3 (corrected by T1 and converted to radians), latitude L1 and G1
		    // in a tangent expression; atan then returns a value between -pi/2 and pi/2.
		    G2 = Math.tan(P3) * Math.tan(L1 * nP2) * Math.cos(G1 * nP2);
		    G2 = 1d / G2 + Math.tan(G1 * nP2);
		    G2 = Math.atan(G2);
		    // Subtracting pi from a positive result keeps G2 at or below zero, selecting one of
		    // the two solutions atan leaves ambiguous.
		    if (G2 > 0) {
		      d = 3.141592653589793d;
		      G2 = G2 - d;
		    }
		    G3 = G1 * nP2 - G2;
		    T3 = Math.tan(G3);
		    HX = G3 + Math.atan( (1d - Math.cos(P3)) * T3 / (Math.cos(P3) + T3 * T3));
		    HX = HX / nP2;
		    HX = normalizeAngle(HX);
		    // The angle derived from G1, G2 and P3 lands in slot 10 in degrees.
		    H2[10] = HX;
		    d3 = (int)(normalizeAngle(H2[2] - H2[1]) / 180);
		  
		    // Convert to sidereal longitudes and sign numbers
		    for (i = 1; i <= 10; i++) {
		     H1[i] = H2[i] - AY;
		     if (H1[i] < 0d) {H1[i] = H1[i] + 360d;}
		     H2[i] = (int) (H1[i] / 30) + 1;
		    }
		    // 27 stars share 360 degrees, 40/3 each: a sidereal lunar longitude of 100 gives
		    // 3*100/40 = 7.5, truncated to 7, plus 1 = star 8.
		    S1 = (int) (3 * H1[2] / 40d) + 1d; // Star found here
		    // Position of the star within a cycle of nine: star 10 gives 10 - 9 + 0.001 = 1.001.
		    d = S1 - ((int)((S1-1d)/9d) * 9d) + 1e-3;
		    
		    // The lunar sign number 1 to 12 indexes every month-name table; index 0 holds a
		    // placeholder and is never reached.
		    int iMo=(int)H2[2] ;
		    int stName= (int) S1;
		    sRSLT =STAR_MONTH_NAMES[iMo]+" ("+ZODIAC_MONTH_NAMES[iMo]+")";
		    star.setRashiName(STAR_MONTH_NAMES[iMo]);
		    star.setStarName(naals[stName]);
		    Zodiac z= new Zodiac();
		    // The zodiac here comes from the calendar month and day, not from the computed
		    // longitude.
		    star.setZodiacName(z.getZodiac(iMonth, iDay));
		    System.out.println("||||||||||||||||||||||||||||||||||||||||||||||||||"+star.getZodiacName());
		    star.setRashiNameEnglish(malayalamMonthEnglish[iMo]);
		    // Finds the English name by locating the helper's returned name in ZODIAC_MONTH_NAMES;
		    // a name not in that table yields index -1 and an ArrayIndexOutOfBoundsException.
		    star.setZodiacNameEnglish(zodiacEnglish[Arrays.asList(ZODIAC_MONTH_NAMES).indexOf(star.getZodiacName())]);
		    sRSLT = sRSLT+naals[stName];
		    System.out.println(""+sRSLT);
		    
		    return star;
	}
}
