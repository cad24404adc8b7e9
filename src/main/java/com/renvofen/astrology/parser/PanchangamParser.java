/*
 * Turns the locally stored panchangam JSON file into one PanchangamDataObject. The file is read
 * whole, and each element of the "panchangam" array is fed through the object's setters. Then the
 * feed's top-level lastBuildDate is saved as the "Panchangam" preference. A missing file, a read
 * error or bad JSON gives null.
 */
package com.renvofen.astrology.parser;

import android.content.Context;

import com.renvofen.astrology.helper.StorageHelper;
import com.renvofen.astrology.parser.dao.PanchangamDataObject;
import com.renvofen.astrology.settings.Configuration;

import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanchangamParser {

	
	/**
	 * The same name ParsingUtilities checks to read lastBuildDate from the top level rather than
	 * from "header".
	 */
	private static final String PANCHANGAM_FILE_NAME = "temp0";

	public PanchangamDataObject doParsing(Context context)
	{
		System.out.println("Inside doParsing");
		byte[] buffer;

		try {
			
			FileInputStream fis = new StorageHelper().readOffline(context,PANCHANGAM_FILE_NAME);

			if(fis != null)
			{
				// The buffer is sized from available() and filled by one read call.
				buffer = new byte[fis.available()];

				fis.read(buffer); 
				fis.close();
				String strResponse = new String(buffer, "UTF-8");
				
				PanchangamDataObject dataObject = new PanchangamDataObject();


				JSONObject jsonResponse = new JSONObject(strResponse);
				
				

				JSONArray arrResults = jsonResponse.getJSONArray("panchangam");

				// Every entry goes through the same setters of one object; no object is made per
				// entry. An empty array leaves the object with no fields set.
				for(int i=0;i<arrResults.length();i++)
				{
					String gettingDay = arrResults.getJSONObject(i).getString("\u0d07\u0d02\u0d17\u0d4d\u0d32\u0d40\u0d37\u0d4d \u0d24\u0d40\u0d2f\u0d24\u0d3f");
					
					// Splits on runs of whitespace, so "a  b c" gives {"a","b","c"}.
					String splited[] = gettingDay.split("\\s+");

					dataObject.setEngDate(arrResults.getJSONObject(i).getString("\u0d07\u0d02\u0d17\u0d4d\u0d32\u0d40\u0d37\u0d4d \u0d24\u0d40\u0d2f\u0d24\u0d3f"));
					dataObject.setMalDate(arrResults.getJSONObject(i).getString("\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02 \u0d24\u0d40\u0d2f\u0d24\u0d3f"));
					dataObject.setSakDate(arrResults.getJSONObject(i).getString("\u0d36\u0d15\u0d35\u0d7c\u0d37\u0d02 \u0d24\u0d40\u0d2f\u0d24\u0d3f"));
					dataObject.setKaranam(arrResults.getJSONObject(i).getString("\u0d15\u0d30\u0d23\u0d02"));
					dataObject.setSunset(arrResults.getJSONObject(i).getString("\u0d05\u0d38\u0d4d\u0d24\u0d2e\u0d2f\u0d02"));
					dataObject.setSunrise(arrResults.getJSONObject(i).getString("\u0d38\u0d42\u0d30\u0d4d\u0d2f\u0d4b\u0d26\u0d2f\u0d02"));
					dataObject.setNithyayogam(arrResults.getJSONObject(i).getString("\u0d28\u0d3f\u0d24\u0d4d\u0d2f\u0d2f\u0d4b\u0d17\u0d02"));
					dataObject.setWeekday(arrResults.getJSONObject(i).getString("\u0d06\u0d34\u0d4d\u0d1a"));
					dataObject.setStar(arrResults.getJSONObject(i).getString("\u0d28\u0d15\u0d4d\u0d37\u0d24\u0d4d\u0d30\u0d02 (\u0d28\u0d3e\u0d34\u0d3f\u0d15 \u0d35\u0d3f\u0d28\u0d3e\u0d34\u0d3f\u0d15 \u0d38\u0d39\u0d3f\u0d24\u0d02)"));
					// The third token becomes the guid. A value with fewer than three tokens
					// throws ArrayIndexOutOfBoundsException, which neither catch clause handles,
					// so it reaches the caller.
					dataObject.setGuid(splited[2]);
					dataObject.setTodaysSpecial(arrResults.getJSONObject(i).getString("\u0d07\u0d28\u0d4d\u0d28\u0d24\u0d4d\u0d24\u0d46 \u0d35\u0d3f\u0d36\u0d47\u0d37\u0d02"));
					dataObject.setMoon(arrResults.getJSONObject(i).getString("\u0d24\u0d3f\u0d25\u0d3f"));
					dataObject.setRahukalam(arrResults.getJSONObject(i).getString("\u0d30\u0d3e\u0d39\u0d41\u0d15\u0d3e\u0d32\u0d02"));

				}

				dataObject.prepareFetch(true);
				
				// This runs only after all entries parsed. If lastBuildDate is missing, the
				// JSONException discards the filled object and null is returned.
				Configuration.savePreference("Panchangam",jsonResponse.getString("lastBuildDate"),context);
			
				return dataObject;
			}
					
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
