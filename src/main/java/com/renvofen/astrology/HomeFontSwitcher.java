/*
 * Restyles a fixed set of text views on the current activity's screen in one of three size tiers,
 * using a phone or a tablet variant of each text appearance style. setTypeFace branches once on
 * the tier string and asks isTablet once whether the screen's size class is large or bigger. Each
 * branch then walks the same list of views. For each view it looks the view up by id, applies the
 * tier's heading or body style, and sets the supplied typeface. The date view found along the way
 * is kept in the date_tv field, and any exception stops the walk and is only printed.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Holds no configuration of its own. Each call to setTypeFace finds its views afresh from the
 * activity passed in, so one instance can restyle any activity whose layout contains the ids
 * looked up here.
 */
public class HomeFontSwitcher {

	/**
	 * Assigned the date view on every call to setTypeFace, whatever the tier, and left pointing at
	 * it afterwards. It is the only state the object keeps between calls.
	 */
	private TextView date_tv;

	/**
	 * Must run after the activity's layout is inflated, since every view is found with
	 * findViewById, and on the main thread, because it changes views. The tier is matched by
	 * exact, case-sensitive string equality: "large" and "medium" pick their own styles, and every
	 * other value, including "Large", falls through to the small styles. Within a tier, the date,
	 * main heading, top heading and textView1 get the *_head style and the rest get the plain one,
	 * each with a _tab variant for tablets.
	 */
	public void setTypeFace(String identifier, Activity context,
			Typeface typeFace) {

		// One try wraps all three branches. A null identifier, an id missing from the layout or a
		// view of another type therefore ends the whole restyle at that point and goes to the
		// catch below instead of crashing the activity.
		try {
			// Large tier, reached only for the exact string "large". Like the other two branches
			// it touches the same 30 views: date, main heading, twelve items, twelve values, top
			// heading, textView1, textView2 and the author line. A view added to the layout has to
			// be added to all three branches, or it keeps its old style when the tier changes.
			if (identifier.equals("large")) {
				// Worked out once per call and reused for every view below, so all views in one
				// call get either tablet or phone styles, never a mix. This branch passes the
				// application context, while the other two pass the activity itself.
				boolean isTablet = isTablet(context.getApplicationContext());
				// The cast assumes the id belongs to a TextView. If the id is absent from the
				// current layout, findViewById returns null, and the first method call on it
				// throws into the catch.
				TextView textView = (TextView) context
						.findViewById(R.id.txt_panchangam_head);
				// On a tablet the _tab variant of the heading style is used, otherwise the phone
				// one; every view in this method follows the same pattern.
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_head);
				}
				// The typeface is set after setTextAppearance because a style can carry its own
				// typeface or text style, which the appearance call applies. Swapping the two
				// calls could let the style replace the passed typeface, and the same order is
				// kept for every view below.
				textView.setTypeface(typeFace);

				// Stored in the field rather than a local, and given the same large heading style
				// as the main heading above.
				date_tv = (TextView) context.findViewById(R.id.date_tv);
				if (isTablet) {
					date_tv.setTextAppearance(context.getApplicationContext(),
							R.style.txt_large_head_tab);
				} else {
					date_tv.setTextAppearance(context.getApplicationContext(),
							R.style.txt_large_head);
				}
				date_tv.setTypeface(typeFace);

				// The twelve item views get the body style, not the heading one. Their ids differ
				// only in the trailing number, and the same twelve-step run is repeated below for
				// the value views.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item1);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item2);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item3);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item4);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item5);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item6);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item7);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item8);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item9);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				// Items ten to twelve complete the run. A thirteenth row would need its own block
				// here and in the medium and small branches.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item10);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item11);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item12);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				// The twelve value views use the same body style as the item views, so an item and
				// its value always end up at the same size within a tier.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem1_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem2_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem3_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem4_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem5_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem6_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem7_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem8_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem9_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem10_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem11_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem12_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				// The top heading takes the heading style and then a fixed colour.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_top_head);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_head);
				}
				textView.setTypeface(typeFace);
				// The colour is applied after the appearance because setTextAppearance can replace
				// the text colour when its style defines one. parseColor reads the string as an
				// opaque #RRGGBB value.
				textView.setTextColor(Color.parseColor("#d6cde3"));

				// textView1 is styled as a heading, while textView2 just below gets the body
				// style.
				textView = (TextView) context.findViewById(R.id.textView1);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_head);
				}
				textView.setTypeface(typeFace);

				// textView2 is grouped with the body text and gets txt_large or txt_large_tab.
				textView = (TextView) context.findViewById(R.id.textView2);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);

				// The author line gets the body style plus the same fixed colour as the top
				// heading. Only this tier sets its colour; the medium and small branches make no
				// colour call for it.
				textView = (TextView) context
						.findViewById(R.id.authorTextView);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_large_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_large);
				}
				textView.setTypeface(typeFace);
				textView.setTextColor(Color.parseColor("#d6cde3"));

			} else if (identifier.equals("medium")) {
				// Medium tier, reached only for the exact string "medium", with isTablet given the
				// activity directly. The date view is handled before the main heading, the reverse
				// of the large branch. The order changes the end result only in which views are
				// already restyled when an exception stops the walk.
				boolean isTablet = isTablet(context);
				date_tv = (TextView) context.findViewById(R.id.date_tv);
				if (isTablet) {
					date_tv.setTextAppearance(context.getApplicationContext(),
							R.style.txt_medium_head_tab);
				} else {
					date_tv.setTextAppearance(context.getApplicationContext(),
							R.style.txt_medium_head);
				}
				date_tv.setTypeface(typeFace);

				// The main heading takes the medium heading style or its tablet variant.
				TextView textView = (TextView) context
						.findViewById(R.id.txt_panchangam_head);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_head);
				}
				textView.setTypeface(typeFace);

				// From here to the twelfth value, every view takes txt_medium or txt_medium_tab,
				// chosen from the single isTablet result above.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item1);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item2);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item3);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item4);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item5);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item6);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item7);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item8);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item9);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item10);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item11);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item12);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				// The value views are styled exactly like the items in this tier.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem1_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem2_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem3_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem4_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem5_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem6_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem7_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem8_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem9_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem10_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem11_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem12_value);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				// In this tier the top heading is the only view given the fixed colour.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_top_head);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_head);
				}
				textView.setTypeface(typeFace);
				textView.setTextColor(Color.parseColor("#d6cde3"));

				// textView1 again takes the heading style, matching its treatment in the other
				// tiers.
				textView = (TextView) context.findViewById(R.id.textView1);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_head);
				}
				textView.setTypeface(typeFace);

				textView = (TextView) context.findViewById(R.id.textView2);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				textView.setTypeface(typeFace);

				// Author line: medium body style and the typeface, with no colour call.
				textView = (TextView) context
						.findViewById(R.id.authorTextView);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_medium);
				}
				// Last view of the medium walk. When nothing has thrown, all 30 views now carry a
				// medium style and the passed typeface.
				textView.setTypeface(typeFace);

			} else {
				// Fallback tier. Any identifier other than "large" or "medium", such as "small",
				// an empty string or a misspelt value, lands here and gets the small styles. A
				// null identifier never reaches this branch, because the equals call in the first
				// test throws first.
				boolean isTablet = isTablet(context);

				// As in the medium branch, the date view comes first and is stored in the field.
				date_tv = (TextView) context.findViewById(R.id.date_tv);
				if (isTablet) {
					date_tv.setTextAppearance(context.getApplicationContext(),
							R.style.txt_small_head_tab);
				} else {
					date_tv.setTextAppearance(context.getApplicationContext(),
							R.style.txt_small_head);
				}
				date_tv.setTypeface(typeFace);

				// The main heading takes the small heading style.
				TextView textView = (TextView) context
						.findViewById(R.id.txt_panchangam_head);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_head);
				}

				textView.setTypeface(typeFace);

				// Items one to twelve use txt_small, or txt_small_tab on a screen whose size class
				// is large or bigger.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item1);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item2);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item3);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item4);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item5);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item6);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item7);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item8);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item9);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item10);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item11);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_item12);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				// Values one to twelve mirror the items, so rows stay matched in size.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem1_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem2_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem3_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem4_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem5_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem6_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem7_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem8_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem9_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem10_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem11_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context
						.findViewById(R.id.txt_panchangamitem12_value);

				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}

				textView.setTypeface(typeFace);

				// The top heading again gets the heading style and then the fixed colour, as in
				// the other two tiers.
				textView = (TextView) context
						.findViewById(R.id.txt_panchangam_top_head);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_head);
				}
				textView.setTypeface(typeFace);
				textView.setTextColor(Color.parseColor("#d6cde3"));

				// textView1 shares the heading style; textView2 and the author line below take the
				// body style.
				textView = (TextView) context.findViewById(R.id.textView1);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_head_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_head);
				}

				textView.setTypeface(typeFace);

				textView = (TextView) context.findViewById(R.id.textView2);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}
				textView.setTypeface(typeFace);

				// Author line without a colour call, as in the medium branch.
				textView = (TextView) context
						.findViewById(R.id.authorTextView);
				if (isTablet) {
					textView.setTextAppearance(
							context.getApplicationContext(),
							R.style.txt_small_tab);
				} else {
					textView.setTextAppearance(
							context.getApplicationContext(), R.style.txt_small);
				}
				textView.setTypeface(typeFace);

			}

		} catch (Exception e) {
			// The exception is only printed, and the method returns normally, so the caller cannot
			// tell a full restyle from a partial one. For example, if txt_panchangam_item5 is
			// missing from the layout with tier "medium", the date, main heading and items one to
			// four are restyled. Everything from item five on is left as it was.
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the screen's size class is large or extra large. Only the size bits of
	 * screenLayout are compared, so the other flags packed into the same field, such as the
	 * long-screen and layout-direction bits, do not affect the answer.
	 */
	public static boolean isTablet(Context context) {
		// The mask keeps the size bits, where SMALL is 1, NORMAL 2, LARGE 3, XLARGE 4 and 0 means
		// undefined. A device reporting NORMAL gives 2 >= 3, which is false and selects phone
		// styles. One reporting XLARGE gives 4 >= 3, which is true. An undefined size gives 0, so
		// such a device also gets phone styles.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

	}

}
