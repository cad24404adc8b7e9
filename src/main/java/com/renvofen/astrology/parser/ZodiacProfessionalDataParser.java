/*
 * Parses the cached JSON document "temp8" into one StarDataObject by reading the file fully,
 * decoding it as UTF-8 and walking the "results" array. It then assigns a fixed name and records
 * the header's "lastBuildDate" under "ProZod". Any IOException or JSONException is printed and
 * turned into a null result, and an absent cache also yields null.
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

public class ZodiacProfessionalDataParser {
	
	private static final String ZODIAC_PROF_FILENAME = "temp8";

	public StarDataObject doParsing(Context context) {
		StarDataObject dataObject = null;
		System.out.println("---------------WEEKLY PARSER---------");
		System.out.println("Inside doParsing");

		try {

			FileInputStream fis = new StorageHelper().readOffline(context, ZODIAC_PROF_FILENAME);
			if (fis == null)
				return null;
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();

			// The bytes are decoded as UTF-8, so a file stored in another encoding would produce
			// garbled text in every field.
			String s = new String(buffer, "UTF-8");

			dataObject = new StarDataObject();

			JSONObject mainObjects = new JSONObject(s);
		
			// getJSONObject and getJSONArray throw JSONException when the key is missing, so both
			// "header" and "results" are required for a non-null result.
			JSONObject headerObj = mainObjects.getJSONObject("header");
			JSONArray jArray = mainObjects.getJSONArray("results");
			// Only the last entry's values survive the loop, because each pass replaces the fields
			// set by the previous one.
			for (int i = 0; i < jArray.length(); i++) {
				dataObject.setDescription(jArray.getJSONObject(i).getString(
						"description"));
				dataObject.setTitle(jArray.getJSONObject(i).getString("title"));
				dataObject.setAuthor(jArray.getJSONObject(i).getString(
						"Author"));
				dataObject.setStartDate(jArray.getJSONObject(i).getString("startDate"));
			}
			
			dataObject.setName("\u0d2a\u0d4d\u0d30\u0d2b\u0d37\u0d28\u0d32\u0d41\u0d15\u0d7e\u0d15\u0d4d\u0d15\u0d4d");
			
			// The "ProZod" key keeps this feed's build date separate from those stored by the
			// other parsers.
			Configuration.savePreference("ProZod", headerObj.getString("lastBuildDate"), context);

		} catch (IOException e) {
			dataObject = null;
			e.printStackTrace();
		} catch (JSONException e) {
			dataObject = null;
			e.printStackTrace();
		}

		return dataObject;
	}
}
