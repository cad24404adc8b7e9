/*
 * Reads the locally stored education forecast JSON file into one StarDataObject. It feeds each
 * element of "results" through the object's setters and gives it a fixed Malayalam name. It then
 * saves header.lastBuildDate as the "Edu" preference. A missing file, a read error or bad JSON
 * gives null.
 */
package com.renvofen.astrology.parser;

import android.content.Context;

import com.renvofen.astrology.helper.StorageHelper;
import com.renvofen.astrology.parser.dao.StarDataObject;
import com.renvofen.astrology.settings.Configuration;

import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarEduParser {
	
	private static final String STAR_EDU_FILENAME = "temp4";

	public StarDataObject doParsing(Context context)
	{
		System.out.println("----------------$$$$$$$$$$$$$------------");
		System.out.println("Inside doParsing");
		byte[] buffer;
		StarDataObject dataObject = null;

		try {
			
			// A missing file returns null, and so does this method.
			FileInputStream fis = new StorageHelper().readOffline(context,STAR_EDU_FILENAME);
			if (fis == null)
				return null;
					
			// The buffer is sized from available() and filled by one read call.
			int size = fis.available();
			buffer = new byte[size];
			fis.read(buffer);
			fis.close();
			String strResponse = new String(buffer, "UTF-8");

			dataObject = new StarDataObject();

			JSONObject jsonResponse = new JSONObject(strResponse);
			JSONObject objHeader = jsonResponse.getJSONObject("header");						

			JSONArray arrResults = jsonResponse.getJSONArray("results");

			// Every entry goes through the same setters of one object. An empty array still
			// returns an object with only the name set.
			for(int i=0;i<arrResults.length();i++)
			{						

				dataObject.setDescription(arrResults.getJSONObject(i).getString("description"));
				dataObject.setTitle(arrResults.getJSONObject(i).getString("title"));
				dataObject.setAuthor(arrResults.getJSONObject(i).getString("Author"));
				dataObject.setStartDate(arrResults.getJSONObject(i).getString("startDate"));

			}
			dataObject.setName("വിദ്യാഫലം ");

			// The preference is saved only after every field parsed. A missing lastBuildDate
			// throws a JSONException, and the method returns null.
			Configuration.savePreference("Edu",objHeader.getString("lastBuildDate"),context);

		} 
		catch (IOException e) {
			e.printStackTrace();
			dataObject = null;
		} 
		catch (JSONException e) {
			e.printStackTrace();
			dataObject = null;
		}

		return dataObject;
	}

}
