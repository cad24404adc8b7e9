/*
 * Reads cached feed files through StorageHelper, records their lastBuildDate in
 * Configuration.LAST_BUILD_DATE, and parses date strings. lastBuildDatefromFeed depends on
 * openFeedFile for the stream.
 */
package com.renvofen.astrology.parser;

import android.content.Context;

import com.renvofen.astrology.helper.StorageHelper;
import com.renvofen.astrology.settings.Configuration;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class ParsingUtilities {
	
	
		
	/**
	 * Reads the cached local feed file named by literalPath, not the network. On any failure it
	 * returns silently and leaves LAST_BUILD_DATE unchanged.
	 */
	public static void lastBuildDatefromFeed(Context context, String literalPath)
	{
		System.out.println("----------path last build update--------------"+literalPath);
		byte[] buffer;
		
		String strResponse;
		
		try {
			InputStream is = ParsingUtilities.openFeedFile(context, literalPath);
			
			// A missing file makes openFeedFile return null. The call here then throws, the catch
			// takes it, and the method returns.
			int size = is.available();
			 buffer = new byte[size];
			 is.read(buffer);
			 is.close();
			 
			 strResponse = new String(buffer, "UTF-8");
		} catch (Exception e) {
			return;
		}

		try
		{
			JSONObject jsonResponse = new JSONObject(strResponse);

			// the panchangam feed keeps lastBuildDate at top level, the others inside "header"
			if(literalPath.equals("temp0"))
			{
				String lastbuilddate = jsonResponse.getString("lastBuildDate");
				Configuration.LAST_BUILD_DATE = lastbuilddate;
			}
			else
			{
				JSONObject objHeader = jsonResponse.getJSONObject("header");
				String lastbuilddate = objHeader.getString("lastBuildDate");
				Configuration.LAST_BUILD_DATE = lastbuilddate;
			}

		}
		catch(Exception e){
			
		}
	}

	public static InputStream openFeedFile(Context context, String literalPath) {
		
		// Returns null when the file does not exist.
		return new StorageHelper().readOffline(context,literalPath);
	}
	
	public static Date convertToDate(String dateinstring)
	{
		// The string "0" is replaced by a fixed date, so that input never yields null.
		if(dateinstring.equals("0")){
			dateinstring = "Sun Jan 31 10:39:56 GMT 2013";
		}
	    Date dateformat=null;
	    String DATE_FORMAT_INPUT="EEE MMM d HH:mm:ss z yyyy";
	    // The pattern matches strings such as "Sun Jan 31 10:39:56 GMT 2013". The formatter uses
	    // the default locale, so the day and month names must match that locale.
	    SimpleDateFormat formatter=new SimpleDateFormat(DATE_FORMAT_INPUT);
	    try
	    {
	        dateformat  = formatter.parse(dateinstring);

	    }
	    catch(ParseException e)
	    {
	       
	        Logger.getLogger(ParsingUtilities.class.getName())
	        .log(Level.SEVERE, "Exception email:" + dateinstring, e);
	    }


	    // Null when parsing failed; the failure is only logged.
	    return dateformat;
	}

}
