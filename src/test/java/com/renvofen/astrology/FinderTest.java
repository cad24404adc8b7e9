/*
 * Tests the birth-star finder and marriage match screens and the calculators under them.
 * StarFinder, Zodiac and MatchFinder give stars, rashis, signs and porutham scores, and the
 * screens pass these by intent to their output screens. Wheels are set by index, so each pick is
 * one less than the day, month or star it stands for, and years count from 1900. Screen tests also
 * check that leaving a screen unregisters its logout receiver, read through Host.logoutReceivers.
 * The saving and failing paths use the per-test backend.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvofen.astrology.calculator.MatchFinder;
import com.renvofen.astrology.calculator.StarFinder;
import com.renvofen.astrology.calculator.dao.Match;
import com.renvofen.astrology.calculator.dao.Star;
import com.renvofen.astrology.helper.Zodiac;
import com.renvofen.astrology.parser.MatchmakerParser;
import com.renvofen.astrology.settings.Configuration;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: the birth-star finder and the marriage match, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FinderTest extends BackendTestCase {


	/**
	 * Casts the found view, so it fails if the id is not a WheelView.
	 */
	private static WheelView wheel(android.app.Activity activity, int id) {
		return (WheelView) activity.findViewById(id);
	}

	@Test
	public void birthStarFinderShowsAndSavesStarRashiAndZodiac() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// The email and name act as the user whose settings the save sends to the backend.
		Configuration.savePreference("email", "asha@example.com", app);
		Configuration.savePreference("name", "Asha", app);
		ActivityController<JenmanakshthramAriyan> finderScreen = Robolectric.buildActivity(JenmanakshthramAriyan.class).setup();
		JenmanakshthramAriyan finder = finderScreen.get();
		// Day index 0 and month index 0 give 1 January, and year index 100 gives 2000; the finder
		// puts this date in Capricorn.
		wheel(finder, R.id.jenma_wheel1).setCurrentItem(0);
		wheel(finder, R.id.jenma_wheel2).setCurrentItem(0);
		wheel(finder, R.id.jenma_wheel3).setCurrentItem(2000 - 1900);
		wheel(finder, R.id.jenma_wheel4).setCurrentItem(6);
		finder.findViewById(R.id.go_jenmanakButton).performClick();
		Intent result = shadowOf(finder).getNextStartedActivity();
		assertEquals("Capricorn", result.getStringExtra("EngZodiac"));

		// The finder's intent carries the star and rashi that the output screen shows.
		ActivityController<JenmanakshOutput> outputScreen = Robolectric.buildActivity(JenmanakshOutput.class, result).setup();
		JenmanakshOutput output = outputScreen.get();
		assertEquals("\u0d1a\u0d4b\u0d24\u0d3f", ((TextView) output.findViewById(R.id.staroutput)).getText().toString());
		assertEquals("\u0d24\u0d41\u0d32\u0d3e\u0d02", ((TextView) output.findViewById(R.id.rashioutput)).getText().toString());
		// Saving sends the result to the backend under the saved email and stores the sign in
		// preferences.
		output.findViewById(R.id.save_jenmanak).performClick();
		Host.waitFor(() -> server.settings.containsKey("asha@example.com"));
		assertEquals("Thulam", server.settings.get("asha@example.com").get("star").getAsString());
		assertEquals("Capricorn", Configuration.collectFromPreference("sign", app));

		// Leaving both screens lets go of their logout receivers.
		outputScreen.pause().stop().destroy();
		// Both screens must be destroyed before no logout receiver remains.
		finderScreen.pause().stop().destroy();
		assertTrue(Host.logoutReceivers().isEmpty());
	}

	@Test
	public void dayWheelOffersOnlyTheDaysOfTheChosenMonth() {
		JenmanakshthramAriyan finder = Robolectric.buildActivity(JenmanakshthramAriyan.class).setup().get();
		// The 31st is picked, then February 2001 shrinks the day wheel to 28 days and moves the
		// pick to index 27; in 2000 the 31st instead falls back to index 28, the 29th.
		wheel(finder, R.id.jenma_wheel1).setCurrentItem(30);
		wheel(finder, R.id.jenma_wheel3).setCurrentItem(2001 - 1900);
		wheel(finder, R.id.jenma_wheel2).setCurrentItem(1);
		assertEquals(27, wheel(finder, R.id.jenma_wheel1).getCurrentItem());
		wheel(finder, R.id.jenma_wheel3).setCurrentItem(2000 - 1900);
		wheel(finder, R.id.jenma_wheel1).setCurrentItem(30);
		assertEquals(28, wheel(finder, R.id.jenma_wheel1).getCurrentItem());
	}

	@Test
	public void starFinderGivesTheMoonsStarRashiAndTheSunSign() {
		// The arguments are day, month, year and a fourth value, all given as strings, with months
		// counted from 1.
		Star star = new StarFinder().getStar("10", "7", "1995", "10");
		assertEquals("\u0d24\u0d43\u0d15\u0d4d\u0d15\u0d47\u0d1f\u0d4d\u0d1f", star.getStarName());
		assertEquals("Vrichikam", star.getRashiNameEnglish());
		assertEquals("Cancer", star.getZodiacNameEnglish());
		star = new StarFinder().getStar("20", "11", "1988", "15");
		assertEquals("\u0d30\u0d47\u0d35\u0d24\u0d3f", star.getStarName());
		assertEquals("Menam", star.getRashiNameEnglish());
		assertEquals("Scorpio", star.getZodiacNameEnglish());
		// The Sun's place corrects the Moon's; without it this gives Avittam.
		assertEquals("\u0d1a\u0d24\u0d2f\u0d02", new StarFinder().getStar("25", "12", "1987", "10").getStarName());
		// An unset day and month fall back to 17 May.
		assertEquals("Taurus", new StarFinder().getStar(null, null, "1990", "10").getZodiacNameEnglish());
	}

	@Test
	public void zodiacBoundaryDays() {
		Zodiac zodiac = new Zodiac();
		// 20 January and 23 December share a sign, the one that spans the turn of the year.
		assertEquals(zodiac.getZodiac(1, 20), zodiac.getZodiac(12, 23));
		assertEquals("\u0d05\u0d15\u0d4d\u0d35\u0d47\u0d31\u0d3f\u0d2f\u0d38\u0d4d", zodiac.getZodiac(1, 21));
		// 29 February is accepted, while 30 February matches no sign and gives null.
		assertEquals("\u0d2a\u0d3f\u0d38\u0d38\u0d4d", zodiac.getZodiac(2, 29));
		assertEquals("\u0d0f\u0d30\u0d40\u0d38\u0d4d", zodiac.getZodiac(3, 22));
		assertEquals("\u0d38\u0d3e\u0d1c\u0d3f\u0d31\u0d4d\u0d31\u0d47\u0d31\u0d3f\u0d2f\u0d38\u0d4d", zodiac.getZodiac(12, 22));
		assertNull(zodiac.getZodiac(2, 30));
	}

	@Test
	public void marriageMatchStarWheelMovesRasiWheelAndShowsTheResult() {
		// The font preference is read when the output screen sets its text sizes.
		Configuration.savePreference("font", "large", RuntimeEnvironment.getApplication());
		ActivityController<Vivahaporutham> matchScreen = Robolectric.buildActivity(Vivahaporutham.class).setup();
		Vivahaporutham match = matchScreen.get();
		// Moving the man's star wheel to index 9 moves his rasi wheel to index 4, and the woman's
		// star at 26 moves hers to 11; counted from 1, these are star 10, rasi 5, star 27 and rasi
		// 12.
		wheel(match, R.id.wheel1).setCurrentItem(9);
		assertEquals(4, wheel(match, R.id.wheel2).getCurrentItem());
		wheel(match, R.id.wheel3).setCurrentItem(26);
		assertEquals(11, wheel(match, R.id.wheel4).getCurrentItem());
		match.findViewById(R.id.go_vivahaporuth).performClick();
		Intent result = shadowOf(match).getNextStartedActivity();
		Match found = (Match) result.getSerializableExtra("matchResult");
		// The result passed on must match what MatchFinder gives for those same four values.
		assertEquals(new MatchFinder().getMatch("10", "5", "27", "12").getResult(), found.getResult());

		ActivityController<VivahaporuthOutput> scored = Robolectric.buildActivity(VivahaporuthOutput.class, result).setup();
		VivahaporuthOutput output = scored.get();
		// A scored match shows the table of poruthams and hides the verdict-only row.
		assertEquals(View.VISIBLE, output.findViewById(R.id.tblLay2).getVisibility());
		// The chosen font's size, on a phone.
		assertEquals(20f, ((TextView) output.findViewById(R.id.rashi_text)).getTextSize(), 0f);
		assertEquals(View.GONE, output.findViewById(R.id.tableRow7).getVisibility());

		// The same excluded star for both scores 0: only the verdict row shows.
		wheel(match, R.id.wheel1).setCurrentItem(2);
		// Index 2 is star 3 for both, the excluded pairing that poruthamResultsAndTheirScore shows
		// scoring 0.
		wheel(match, R.id.wheel3).setCurrentItem(2);
		match.findViewById(R.id.go_vivahaporuth).performClick();
		ActivityController<VivahaporuthOutput> unscored = Robolectric.buildActivity(VivahaporuthOutput.class, shadowOf(match).getNextStartedActivity()).setup();
		output = unscored.get();
		assertEquals(View.VISIBLE, output.findViewById(R.id.tableRow7).getVisibility());
		assertEquals(View.GONE, output.findViewById(R.id.tblLay2).getVisibility());
		assertFalse(((TextView) output.findViewById(R.id.txtVivahamAdhamam)).getText().toString().isEmpty());

		// Leaving the screens lets go of their logout receivers.
		scored.pause().stop().destroy();
		unscored.pause().stop().destroy();
		matchScreen.pause().stop().destroy();
		assertTrue(Host.logoutReceivers().isEmpty());
	}

	@Test
	public void aFailedMatchRequestShowsAnErrorAndNoResult() throws Exception {
		// Match requests now go to the backend's matchmaker.jsp, where this test expects them to
		// fail.
		Configuration.URL_MATCH_MAKER = server.url("matchmaker.jsp");
		Vivahaporutham screen = Robolectric.buildActivity(Vivahaporutham.class).setup().get();
		// Showing the screen prepares its menu, which opens More.
		shadowOf(screen).getNextStartedActivity();
		// Uses the same values the wheels gave above: star 10, rasi 5, star 27 and rasi 12.
		new MatchmakerParser().doParse(10, 5, 27, 12, screen.getApplicationContext(), screen);
		// Waits for whichever comes first, an error toast or a started screen, so a result screen
		// opened by mistake also ends the wait.
		Host.waitFor(() -> ShadowToast.getLatestToast() != null
				|| shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// No result screen may open when the request fails.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("Unable to connect to server", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void poruthamResultsAndTheirScore() {
		// Each porutham result is a small number; for these stars, results 1 and 4 come out as 2
		// and 1.
		Match match = new MatchFinder().getMatch("1", "1", "4", "4");
		assertEquals(2, match.getMatchResult1());
		assertEquals(1, match.getMatchResult4());
		assertEquals(3, new MatchFinder().getMatch("1", "1", "2", "2").getMatchResult1());
		assertEquals(1, new MatchFinder().getMatch("12", "5", "6", "3").getMatchResult1());
		// Neither rasi lord is in the other's list: Edavam's lord for the man, Chingam's for the woman.
		assertEquals(3, new MatchFinder().getMatch("10", "5", "4", "2").getMatchResult2());
		// Aswathi and Thrikketta are a vedha pair.
		assertEquals(3, new MatchFinder().getMatch("1", "1", "18", "8").getMatchResult10());
		// The same star, when it is one of the excluded ones, is not evaluated at all.
		assertEquals(0, new MatchFinder().getMatch("3", "1", "3", "1").getResult());

		// Six results of 1, three of 2 and one of 3 must make getResult return 75.
		Match scored = new Match();
		scored.setMatchResult1(1); scored.setMatchResult2(1); scored.setMatchResult3(1);
		scored.setMatchResult4(1); scored.setMatchResult5(1); scored.setMatchResult6(1);
		scored.setMatchResult7(2); scored.setMatchResult8(2); scored.setMatchResult9(2);
		scored.setMatchResult10(3);
		assertEquals(75, scored.getResult());
	}
}
