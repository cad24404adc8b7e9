/*
 * Reads the cached JSON document "temp10" into a StarDataObject using the same read, decode, parse
 * and fill sequence as the sibling parsers. It also prints each entry's description to standard
 * output. It sets a fixed name and stores the header's "lastBuildDate" under the "Youth"
 * preference key. The method returns null when the cache is absent or when I/O or JSON parsing
 * fails.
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

public class ZodiacYouthParser {
	
	private static final String ZODIAC_YOUTH_FILENAME = "temp10";

	public StarDataObject doParsing(Context context) {
		StarDataObject dataObject = null;
		System.out.println("---------------WEEKLY PARSER---------");
		System.out.println("Inside doParsing");

		try {

			FileInputStream fis = new StorageHelper().readOffline(context, ZODIAC_YOUTH_FILENAME);
			// A null stream means nothing is cached under this name, and the method returns null
			// without logging anything.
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
			// Each iteration overwrites the description, title, author and start date. With an
			// array of two entries, only the second entry's values reach the caller.
			for (int i = 0; i < jArray.length(); i++) {
				dataObject.setDescription(jArray.getJSONObject(i).getString(
						"description"));
				
				// This reads the same entry's description a second time only to print it; it does
				// not change the parsed result.
				System.out.println("------------------|||||||||||-----------------------------"+jArray.getJSONObject(i).getString(
				"description"));
				dataObject.setTitle(jArray.getJSONObject(i).getString("title"));
				dataObject.setAuthor(jArray.getJSONObject(i).getString(
						"Author"));
				dataObject.setStartDate(jArray.getJSONObject(i).getString("startDate"));
			}
			
			// The literal ends with a space, and that space becomes part of the stored name, so
			// comparisons against this name must include it.
			dataObject.setName("\u0d2f\u0d41\u0d35\u0d1c\u0d28\u0d19\u0d4d\u0d19\u0d7e\u0d15\u0d4d\u0d15\u0d4d\u200c ");
			
			// This is reached only after the loop and naming succeed, so "Youth" is updated only
			// when the parse is successful.
			Configuration.savePreference("Youth", headerObj.getString("lastBuildDate"), context);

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
