/*
 * Drives the Home activity under Robolectric, built from the intent that a first start through
 * Splash produces. It checks the panchangam date, the prediction texts, which button family is
 * shown, and what the buttons and the refresh do. Preferences saved before Home is built decide
 * what it shows.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvofen.astrology.custom.views.ExpandablePanel;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.More;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: Home shows today's panchangam and the prediction of the chosen family. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTestCase {

	Intent homeIntent;

	@Before
	public void setUp() throws Exception {
		// Runs a launcher start of Splash before each test, so each Home is built over freshly
		// stored feeds from this intent.
		homeIntent = Host.firstStart();
	}

	/**
	 * Reads the shown text of a view by id; the cast throws ClassCastException when the id is not
	 * a TextView.
	 */
	private static String text(Home home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPanchangamStarPredictionAndOpensMore() throws Exception {
		Home home = Robolectric.buildActivity(Home.class, homeIntent).setup().get();
		// The expected suffix follows the running clock's day of month, so Home must pick today's
		// panchangam entry.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		assertTrue(text(home, R.id.txt_panchangamitem1_value).endsWith(" December " + today + " 2026"));
		assertEquals("Daily prediction", text(home, R.id.textView1));
		assertTrue(text(home, R.id.textView2).startsWith("Sample daily prediction"));
		assertEquals("Sample Astrologer", text(home, R.id.authorTextView));
		// With no prediction preference saved, the star family is shown and the zodiac one hidden;
		// the second test reverses this.
		assertEquals(View.VISIBLE, home.findViewById(R.id.star_buttons).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.zodiac_buttons).getVisibility());

		home.findViewById(R.id.btn_starbased3).performClick();
		assertEquals("Yearly prediction", text(home, R.id.textView1));

		Button handle = (Button) home.findViewById(R.id.expand);
		handle.performClick();
		// The expand button's parent is the panel, so its mExpanded flag tells whether the click
		// opened it.
		assertTrue(((ExpandablePanel) handle.getParent()).mExpanded);

		home.findViewById(R.id.btn_more).performClick();
		// Robolectric records started activities instead of launching them, so only the recorded
		// intent's class is checked.
		assertEquals(More.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void zodiacPreferenceShowsZodiacFamilyAndFontSizeApplies() throws Exception {
		// Both preferences are saved before Home is built, so its setup reads them.
		Configuration.savePreference("prediction", "zodiac", RuntimeEnvironment.getApplication());
		Configuration.savePreference("font", "large", RuntimeEnvironment.getApplication());
		Home home = Robolectric.buildActivity(Home.class, homeIntent).setup().get();
		assertEquals(View.GONE, home.findViewById(R.id.star_buttons).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.zodiac_buttons).getVisibility());
		assertEquals("Professional prediction by sign", text(home, R.id.textView1));
		// Size in pixels under the large setting, kept to compare with a Home built after
		// switching to small.
		float large = ((TextView) home.findViewById(R.id.textView2)).getTextSize();

		Configuration.savePreference("font", "small", home);
		// A new Home is built so that the changed font preference is read at setup.
		Home small = Robolectric.buildActivity(Home.class, homeIntent).setup().get();
		assertTrue(((TextView) small.findViewById(R.id.textView2)).getTextSize() < large);
	}

	@Test
	public void refreshFetchesAgainAndDismissesTheProgress() throws Exception {
		Home home = Robolectric.buildActivity(Home.class, homeIntent).setup().get();
		// Deleting temp1 and setting the daily star feed's recorded build date to "0" makes the
		// refresh treat that feed as changed, so it must fetch and write the file again.
		home.getFileStreamPath("temp1").delete();
		new com.renvofen.astrology.db.SQLiteHelper(home).updateFeedBuildDate(
				"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Daily%20Prediction.json", "0");
		home.findViewById(R.id.refresh).performClick();
		assertTrue(home.progress.isShowing());
		// Idles the main looper until the finished fetch dismisses the dialog, failing after half
		// a minute.
		Host.waitFor(() -> !home.progress.isShowing());
		assertTrue(home.getFileStreamPath("temp1").exists());
		assertEquals("Daily prediction", text(home, R.id.textView1));
	}
}
