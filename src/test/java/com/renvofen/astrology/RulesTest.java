/*
 * Tests the rules the screens rest on: how a Friend splits a birthday string, how
 * PanchangamDataObject picks today's entry, how build dates are parsed and read from stored feeds,
 * which preferences become the common ones, and what the XML handlers keep. The last test runs a
 * first start against a local backend and then a refresh, checking that unchanged feeds are not
 * fetched again. Results pass through static state such as Configuration.LAST_BUILD_DATE and the
 * handlers' itemList, so each check reads it right after the call that set it.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvofen.astrology.fb.Friend;
import com.renvofen.astrology.parser.ParsingUtilities;
import com.renvofen.astrology.parser.StarDailyParser;
import com.renvofen.astrology.parser.StarWeeklyParser;
import com.renvofen.astrology.parser.StarYearlyParser;
import com.renvofen.astrology.parser.ZodiacYearlyParser;
import com.renvofen.astrology.parser.dao.PanchangamDataObject;
import com.renvofen.astrology.parser.handler.PanchangamXMLHandler;
import com.renvofen.astrology.parser.handler.StarXMLHandler;
import com.renvofen.astrology.settings.Configuration;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The rules the jobs rest on: dates, preferences and the feed update. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Robolectric's application context, used for preferences and app-private files.
	 */
	Context app = RuntimeEnvironment.getApplication();

	@Test
	public void friendBirthdayInItsThreeForms() {
		Friend full = new Friend();
		// Month/day/year order: "03/05/1990" gives month 3, day 5 and year 1990.
		full.setDob("03/05/1990");
		assertTrue(full.isBirthDayAvailable());
		assertEquals(3, full.bMonth);
		assertEquals(5, full.bDate);
		assertEquals(1990, full.bYear);
		Friend noYear = new Friend();
		// Without a year, only month and day are set.
		noYear.setDob("12/31");
		assertTrue(noYear.isBirthDayAvailable());
		assertEquals(12, noYear.bMonth);
		assertEquals(31, noYear.bDate);
		Friend none = new Friend();
		// An empty date marks no birthday and leaves bMonth at its default of 0.
		none.setDob("");
		assertFalse(none.isBirthDayAvailable());
		assertEquals(0, none.bMonth);
	}

	@Test
	public void panchangamPicksTodaysEntryOrKeepsTheFirst() {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		PanchangamDataObject month = new PanchangamDataObject();
		// Fills 31 entries by calling both setters once per day, each guid being its day number.
		for (int day = 1; day <= 31; day++) {
			month.setGuid(String.valueOf(day));
			month.setEngDate("day " + day);
		}
		// Without the today flag the first entry stays current; with it, the entry whose guid is
		// today's day of month is chosen.
		month.prepareFetch(false);
		assertEquals("day 1", month.getEngDate());
		month.prepareFetch(true);
		assertEquals("day " + today, month.getEngDate());

		PanchangamDataObject otherDays = new PanchangamDataObject();
		// today % 28 + 1 never equals today (day 5 gives 6, day 28 gives 1), so no entry matches
		// and the only one is kept.
		otherDays.setGuid(String.valueOf(today % 28 + 1));
		otherDays.setEngDate("only");
		otherDays.prepareFetch(true);
		assertEquals("only", otherDays.getEngDate());
	}

	@Test
	public void buildDatesParseAndTheUnsetDateHasADefault() {
		Calendar parsed = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// The string carries its GMT zone, so hour 5 is checked on a GMT calendar; a local
		// calendar could shift the hour.
		parsed.setTime(ParsingUtilities.convertToDate("Sat Dec 12 05:00:00 GMT 2026"));
		assertEquals(2026, parsed.get(Calendar.YEAR));
		assertEquals(5, parsed.get(Calendar.HOUR_OF_DAY));
		// The unset build date "0" maps to a fixed default date, while unreadable text gives null.
		Date unset = ParsingUtilities.convertToDate("0");
		assertEquals(ParsingUtilities.convertToDate("Sun Jan 31 10:39:56 GMT 2013"), unset);
		assertNull(ParsingUtilities.convertToDate("yesterday"));

		// Two stored feeds: one with lastBuildDate at the top level, one with it inside header;
		// both places must be read.
		new com.renvofen.astrology.helper.StorageHelper().writeOffline(app, "temp0",
				new ByteArrayInputStream("{\"lastBuildDate\":\"top\"}".getBytes()));
		new com.renvofen.astrology.helper.StorageHelper().writeOffline(app, "temp4",
				new ByteArrayInputStream("{\"header\":{\"lastBuildDate\":\"in header\"}}".getBytes()));
		ParsingUtilities.lastBuildDatefromFeed(app, "temp0");
		assertEquals("top", Configuration.LAST_BUILD_DATE);
		ParsingUtilities.lastBuildDatefromFeed(app, "temp4");
		assertEquals("in header", Configuration.LAST_BUILD_DATE);
		// A missing file leaves LAST_BUILD_DATE as it was, still the value read from temp4.
		ParsingUtilities.lastBuildDatefromFeed(app, "temp9");
		assertEquals("in header", Configuration.LAST_BUILD_DATE);
	}

	@Test
	public void predictionParsersGiveNullWithoutTheirFeedFile() {
		// Nothing has stored the feed files in this test, so both parsers return null.
		assertNull(new StarDailyParser().doParsing(app));
		assertNull(new StarWeeklyParser().doParsing(app));
	}

	@Test
	public void xmlHandlersKeepEachElementsWholeText() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Android's reader reports local names, as a namespace-aware one does.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(
				"<channel>\n <item>\n  <title>Medam</title></item></channel>".getBytes()), new StarXMLHandler());
		// The handlers publish their result in a static itemList, which is read right after each
		// parse.
		assertEquals("Medam", StarXMLHandler.itemList.getTitle());
		// A SAX parser may deliver text around the &amp; entity in separate chunks, so the handler
		// must join them; the empty element gives "" rather than null.
		factory.newSAXParser().parse(new ByteArrayInputStream(
				"<item><star>Aswathi &amp; Bharani</star><todayspecial/></item>".getBytes()), new PanchangamXMLHandler());
		assertEquals("Aswathi & Bharani", PanchangamXMLHandler.itemList.getStar());
		assertEquals("", PanchangamXMLHandler.itemList.getTodaysSpecial());
	}

	@Test
	public void commonPreferencesComeFromTheGuestOrTheSignedInKeys() {
		// Guest font and prediction plus a signed-in font; with no name saved, the guest values
		// are copied to the common keys, and the unset kooru reads "Guest".
		Configuration.savePreference("unsignedfont", "small", app);
		Configuration.savePreference("unsignedprediction", "zodiac", app);
		Configuration.savePreference("signedfont", "large", app);
		AstrologyGeneral.setCommonPreferences(app);
		assertEquals("small", Configuration.collectFromPreference("font", app));
		assertEquals("zodiac", Configuration.collectFromPreference("prediction", app));
		assertEquals("Guest", Configuration.collectFromPreference("kooru", app));

		// A saved name switches the copy to the signed-in keys.
		Configuration.savePreference("name", "Asha", app);
		AstrologyGeneral.setCommonPreferences(app);
		assertEquals("large", Configuration.collectFromPreference("font", app));
		// An unset signed-in value leaves the current one in place.
		assertEquals("zodiac", Configuration.collectFromPreference("prediction", app));
	}

	@Test
	public void feedUpdateWritesEachEntryToItsTempFileAndSkipsUnchangedFeeds() throws Exception {
		BackendServer server = Host.install();
		Home home = Robolectric.buildActivity(Home.class, Host.firstStart()).setup().get();
		assertEquals("Yearly prediction", new StarYearlyParser().doParsing(app).getTitle());
		assertEquals("Yearly prediction by sign", new ZodiacYearlyParser().doParsing(app).getTitle());
		// The build date recorded for the yearly zodiac feed equals the one in its served file.
		assertEquals("Sat Dec 12 05:00:00 GMT 2026", Configuration.collectFromPreference("YearlyZod", app));

		// Every build date is now recorded, so a refresh fetches nothing.
		app.getFileStreamPath("temp3").delete();
		// A refresh that fetched would write temp3 again, so its absence after the dialog closes
		// shows that nothing was fetched.
		home.findViewById(R.id.refresh).performClick();
		Host.waitFor(() -> !home.progress.isShowing());
		assertFalse(app.getFileStreamPath("temp3").exists());
		server.stop();
	}
}
