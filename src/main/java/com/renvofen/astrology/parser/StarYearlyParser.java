/*
 * Reads the cached JSON document stored as "temp3" and fills one StarDataObject from its "results"
 * array. It then sets a fixed name and saves the header's "lastBuildDate" under the "Yearly"
 * preference key. It has the same flow and null-on-failure contract as the other parsers in this
 * package, but uses its own file name, name string and key.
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

public class StarYearlyParser {
	
	private static final String STAR_YEARLY_FILENAME = "temp3";

	public StarDataObject doParsing(Context context) {
		StarDataObject dataObject = null;
		System.out.println("----------------yearly parse-----------");
		System.out.println("Inside doParsing");
		try {
			
			FileInputStream fis = new StorageHelper().readOffline(context, STAR_YEARLY_FILENAME);
			// When the storage helper returns no stream, the method exits before any object is
			// created or any preference is touched.
			if (fis == null)
				return null;
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();

			String s = new String(buffer, "UTF-8");

			dataObject = new StarDataObject();

			JSONObject mainObjects = new JSONObject(s);

			JSONObject headerObj = mainObjects.getJSONObject("header");
			
			JSONArray jArray = mainObjects.getJSONArray("results");
			// Later entries overwrite earlier ones. With two entries, the result holds only the
			// second entry's description, title, author and start date.
			for (int i = 0; i < jArray.length(); i++) {
				dataObject.setDescription(jArray.getJSONObject(i).getString(
						"description"));
				dataObject.setTitle(jArray.getJSONObject(i).getString("title"));
				dataObject.setAuthor(jArray.getJSONObject(i).getString(
						"Author"));
				dataObject.setStartDate(jArray.getJSONObject(i).getString("startDate"));
			}
			
			// This literal is identical to the one ZodiacYearlyParser sets, so these two results
			// cannot be told apart by name alone.
			dataObject.setName("\u0d35\u0d7c\u0d37\u0d2b\u0d32\u0d02");
			
			// A missing "header" object has already thrown at the getJSONObject call above, so
			// execution only reaches this line when the header exists.
			Configuration.savePreference("Yearly", headerObj.getString("lastBuildDate"), context);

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
