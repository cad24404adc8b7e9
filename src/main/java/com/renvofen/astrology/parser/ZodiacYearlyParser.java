/*
 * Reads the cached JSON text "temp9" and builds one StarDataObject from the entries in its
 * "results" array. It sets a fixed name and saves the header's "lastBuildDate" under "YearlyZod".
 * The steps run in a fixed order: read, decode, parse, fill, then save the preference. Failure at
 * any step returns null, and no preference is written in that case.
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

public class ZodiacYearlyParser {
	
	private static final String ZODIAC_YEARLY_FILENAME = "temp9";

	public StarDataObject doParsing(Context context) {
		StarDataObject dataObject = null;
		System.out.println("---------------WEEKLY PARSER---------");
		System.out.println("Inside doParsing");
		
		try {
			FileInputStream fis = new StorageHelper().readOffline(context, ZODIAC_YEARLY_FILENAME);
			if (fis == null)
				return null;
			// An empty cached file gives a zero-length buffer and an empty string, which new
			// JSONObject rejects with JSONException, so the method returns null.
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();

			String s = new String(buffer, "UTF-8");

			dataObject = new StarDataObject();

			JSONObject mainObjects = new JSONObject(s);

			JSONObject headerObj = mainObjects.getJSONObject("header");
			
			JSONArray jArray = mainObjects.getJSONArray("results");
			// With an empty "results" array the loop body never runs; the object is still returned
			// with only its name set.
			for (int i = 0; i < jArray.length(); i++) {
				dataObject.setDescription(jArray.getJSONObject(i).getString(
						"description"));
				dataObject.setTitle(jArray.getJSONObject(i).getString("title"));
				dataObject.setAuthor(jArray.getJSONObject(i).getString(
						"Author"));
				dataObject.setStartDate(jArray.getJSONObject(i).getString("startDate"));
			}
			
			// This reuses the same name literal as StarYearlyParser.
			dataObject.setName("\u0d35\u0d7c\u0d37\u0d2b\u0d32\u0d02");
			
			// The preference is written only on success, so a failed parse leaves any earlier
			// "YearlyZod" value in place.
			Configuration.savePreference("YearlyZod", headerObj.getString("lastBuildDate"), context);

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
