/*
 * Loads a cached JSON document saved under a fixed local name and copies the fields of its
 * "results" entries into a single StarDataObject. It then gives that object a fixed display name
 * and stores the header's "lastBuildDate" as the "Weekly" preference. The method returns null when
 * no cached stream exists or when reading or parsing fails, so callers must check for null before
 * using the result.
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

public class StarWeeklyParser {
	
	private static final String STAR_WEEKLY_FILENAME = "temp2";

	public StarDataObject doParsing(Context context) {
		StarDataObject dataObject = null;
		System.out.println("Inside doParsing");

		try {

			FileInputStream fis = new StorageHelper().readOffline(context, STAR_WEEKLY_FILENAME);
			if (fis == null)
				return null;
			// available() sets the buffer size, so the whole file is meant to be taken in by the
			// single read below.
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();

			String s = new String(buffer, "UTF-8");

			// Created before parsing starts, so each catch block below resets dataObject to null;
			// without that reset, a half-filled object would be returned.
			dataObject = new StarDataObject();

			JSONObject mainObjects = new JSONObject(s);

			JSONObject headerObj = mainObjects.getJSONObject("header");
			
			JSONArray jArray = mainObjects.getJSONArray("results");
			// Every entry writes to the same four fields. With three entries, only the third
			// entry's values remain. With an empty array, those fields stay unset, but the name
			// and preference below are still written.
			for (int i = 0; i < jArray.length(); i++) {
				dataObject.setDescription(jArray.getJSONObject(i).getString(
						"description"));
				dataObject.setTitle(jArray.getJSONObject(i).getString("title"));
				dataObject.setAuthor(jArray.getJSONObject(i).getString(
						"Author"));
				dataObject.setStartDate(jArray.getJSONObject(i).getString("startDate"));
				
			}
			
			dataObject.setName("\u0d35\u0d3e\u0d30\u0d2b\u0d32\u0d02");
			
			// This runs last, so the preference is saved only after every earlier step succeeds. A
			// missing "lastBuildDate" throws JSONException, and the method then returns null.
			Configuration.savePreference("Weekly", headerObj.getString("lastBuildDate"), context);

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
