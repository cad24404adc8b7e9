/*
 * Backs a list in which each row shows a date and a description of at most 200 characters followed
 * by "...", taken from a list of DhinaphalamDiscription entries. getView reads the font
 * preference, styles both text views by that preference and by screen size, applies the bundled
 * font and then fills in the entry at that position. getItem and getItemId both return the
 * position.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvofen.astrology.dao.DhinaphalamDiscription;
import com.renvofen.astrology.settings.Configuration;

import java.util.ArrayList;

public class DhinaphalamListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Static and reassigned by every constructor, so all adapters use the inflater from the most
	 * recently created one.
	 */
	private static LayoutInflater inflater = null;
	TextView date_dhinaphalam;
	private ArrayList<DhinaphalamDiscription> data;
	TextView dhinaphalamtext;
	Typeface face;
	private String disc_text = "", date_disc = "";
	private String fontType = "medium";
	public DhinaphalamListAdapter(Activity a,
			ArrayList<DhinaphalamDiscription> obj) {
		activity = a;
		data = obj;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the index boxed as an Integer, not the data entry, so callers must look the entry up
	 * in their own list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as it is. The two TextView fields are bound again on every
		// call, so they always refer to the row being built.
		if (convertView == null)
			vi = inflater.inflate(R.layout.dhinaphalam_list_child, null);
		// The preference and the font asset are read again for every row, so a changed setting
		// takes effect as rows are rebuilt.
		fontType = Configuration.collectFromPreference("font",
				activity.getApplicationContext());
		if (fontType.equals("Guest"))
			fontType = "medium";
		face = Typeface.createFromAsset(activity.getAssets(),
				"fonts/PanchariUniNFFWeb2.ttf");
		date_dhinaphalam = (TextView) vi.findViewById(R.id.date_tv);
		dhinaphalamtext = (TextView) vi.findViewById(R.id.dhinaphalamtext);
		
		try{
			boolean tab = isTablet(activity);

			if (fontType.equals("large")) {

				if (tab) {
					date_dhinaphalam.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_large_tab);
					dhinaphalamtext.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					date_dhinaphalam.setTextAppearance(
							activity.getApplicationContext(), R.style.txt_large);
					dhinaphalamtext.setTextAppearance(
							activity.getApplicationContext(), R.style.txt_large);
				}

			} else if (fontType.equals("medium")) {
				if (tab) {
					date_dhinaphalam.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_medium_tab);
					dhinaphalamtext.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					date_dhinaphalam.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_medium);
					dhinaphalamtext.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_medium);
				}

			} else {

				if (tab) {
					date_dhinaphalam.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_small_tab);
					dhinaphalamtext.setTextAppearance(
							activity.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					date_dhinaphalam.setTextAppearance(
							activity.getApplicationContext(), R.style.txt_small);
					dhinaphalamtext.setTextAppearance(
							activity.getApplicationContext(), R.style.txt_small);
				}

			}
		}catch(Exception e){
			e.printStackTrace();
			
		}
		
		date_dhinaphalam.setTypeface(face);
		dhinaphalamtext.setTypeface(face);
		DhinaphalamDiscription des = data
				.get(position);

		if (des != null) {

			date_disc = des.getDate();
			disc_text = des.getDescription();
			// For example, a 250-character text becomes its first 200 characters plus "...", 203
			// in total; a text of exactly 200 characters is left as it is.
			if (disc_text.length() > 200)
				disc_text = new StringBuilder(disc_text.substring(0, 200))
						.append("...").toString();

			date_dhinaphalam.setText(date_disc);
			dhinaphalamtext.setText(disc_text);
		} else {
			System.out.println("No data");
		}

		return vi;

	}

	/**
	 * Same test as in DhinaphalamDetailFragment: true for large and xlarge screen sizes.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
