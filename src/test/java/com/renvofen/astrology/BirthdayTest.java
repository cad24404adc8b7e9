/*
 * Drives the birthday screens through Robolectric against the backend that BackendTestCase starts
 * for each test. It covers the month list and its day pages, the jump-to-date picker, Facebook
 * friends' birthdays with sharing and logout, and Twitter sharing. Each test opens a
 * DetailedDinaphalam, either from the list's click intent or through dayScreen. It then reads
 * results from the screen's views, from the intents it starts, or from the posts the social
 * libraries record, and Host.waitFor holds each check until background work has reached the
 * screen.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.AsyncFacebookRunner;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12, 13 and 14: birthday predictions, and Facebook and Twitter on the day screen. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest extends BackendTestCase {

	/**
	 * Share text for month index 2, date 5, the day dayScreen(2, 5) opens; Facebook posts it with
	 * "..." appended and Twitter with a "twitter: " prefix.
	 */
	static final String SHARE_MARCH_5 = "Born on \u0d2e\u0d3e\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a\u0d4d 5: a sample prediction to share.";


	@Before
	public void setUp() throws Exception {
		// The first start copies the birthday database.
		Host.firstStart();
	}

	/**
	 * setup() takes the screen through create, start and resume, so its views are ready to query.
	 */
	private static ActivityController<DetailedDinaphalam> dayScreen(int month, int date) {
		Intent intent = new Intent().putExtra("month", month).putExtra("date", date);
		return Robolectric.buildActivity(DetailedDinaphalam.class, intent).setup();
	}

	/**
	 * Throws if the id is missing under root or its view is not a TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void monthListDayPagesAndJumpToDate() throws Exception {
		DhinaphalamListedPage months = Robolectric.buildActivity(DhinaphalamListedPage.class,
				new Intent().putExtra("month", 1)).setup().get();
		ListView list = (ListView) months.findViewById(R.id.list);
		// Month index 1 lists 29 days, so months count from 0 and February has 29 days in this
		// data.
		assertEquals(29, list.getAdapter().getCount());
		months.findViewById(R.id.rightbutton).performClick();
		// Runs the queued page change so that the list on screen is month 2's.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(31, ((ListView) months.findViewById(R.id.list)).getAdapter().getCount());
		// Looked up again because the right button leaves a different list on screen.
		list = (ListView) months.findViewById(R.id.list);
		// Position 4 is the fifth row, which opens date 5.
		list.performItemClick(null, 4, 4);
		Intent day = shadowOf(months).getNextStartedActivity();
		assertEquals(2, day.getIntExtra("month", -1));
		assertEquals(5, day.getIntExtra("date", -1));

		ActivityController<DetailedDinaphalam> controller = Robolectric.buildActivity(DetailedDinaphalam.class, day).setup();
		DetailedDinaphalam screen = controller.get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		// The pager holds one page per day of the year, counted from 0: 31 days of the first month
		// plus 29 of the second plus index 4 gives 64.
		assertEquals(31 + 29 + 4, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(screen.getWindow().getDecorView(), R.id.date_head).endsWith(" 5"));
		boolean shown = false;
		// The pager keeps neighbouring pages as children too, so every child is checked for the
		// day's health text.
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown |= text(pager.getChildAt(i), R.id.aarogyam_description)
					.equals("Health: sample text for \u0d2e\u0d3e\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a\u0d4d 5.");
		}
		assertTrue("the day's page shows its prediction", shown);

		screen.findViewById(R.id.jumpToDateImg).performClick();
		Intent jump = shadowOf(screen).getNextStartedActivity();
		JumpToDate picker = Robolectric.buildActivity(JumpToDate.class, jump).setup().get();
		((WheelView) picker.findViewById(R.id.wheel_month)).setCurrentItem(11);
		((WheelView) picker.findViewById(R.id.wheel_day)).setCurrentItem(24);
		picker.findViewById(R.id.btn_go).performClick();
		Intent back = shadowOf(picker).getNextStartedActivity();
		assertTrue(picker.isFinishing());
		// CLEAR_TOP with SINGLE_TOP sends the date back to the day screen already running instead
		// of starting a new one, which is why the next line delivers it as a new intent.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		controller.pause().newIntent(back).resume();
		// Month wheel 11 and day wheel 24 give 25 December: the 335 days of the first eleven
		// months plus 24 is 359.
		assertEquals(359, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void facebookShowsTodaysBirthdaysSharesTheDayAndLogsOut() throws Exception {
		Calendar now = Calendar.getInstance();
		// Calendar counts months from 0, so 1 is added to get the month/day form the friends'
		// birthdays use.
		String today = (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH);
		Calendar other = Calendar.getInstance();
		other.add(Calendar.DAY_OF_MONTH, 3);
		// One friend's birthday falls today, with a year; the other falls three days ahead,
		// without one, so only the first should be shown.
		AsyncFacebookRunner.answer("me/friends", "{\"data\":["
				+ "{\"id\":\"1\",\"name\":\"Christopher\",\"birthday\":\"" + today + "/1990\",\"gender\":\"male\"},"
				+ "{\"id\":\"2\",\"name\":\"Meera\",\"birthday\":\"" + (other.get(Calendar.MONTH) + 1) + "/"
				+ other.get(Calendar.DAY_OF_MONTH) + "\",\"gender\":\"female\"}]}");
		DetailedDinaphalam screen = dayScreen(2, 5).get();
		LinearLayout box = (LinearLayout) screen.findViewById(R.id.image_ctnr);

		screen.findViewById(R.id.fb_btn).performClick();
		// "Christopher" is shown cut to eight letters followed by "...".
		Host.waitFor(() -> box.getChildCount() == 1 && "Christop...".equals(text(box, R.id.textView1)));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.signout_btn).getVisibility());

		screen.findViewById(R.id.fbShare).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The share asks for confirmation in a dialog before it posts.
		ShadowDialog.getLatestDialog().findViewById(R.id.txv_confirm).performClick();
		Host.waitFor(() -> !AsyncFacebookRunner.posts.isEmpty());
		Bundle post = AsyncFacebookRunner.posts.get(AsyncFacebookRunner.posts.size() - 1);
		assertEquals(SHARE_MARCH_5 + "...", post.getString("message"));

		screen.findViewById(R.id.signout_btn).performClick();
		Host.waitFor(() -> screen.findViewById(R.id.fb_btn).isEnabled());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.fb_btn).getVisibility());
		assertEquals(screen.getString(R.string.fb_login_prompt_mob), text(box, R.id.textView1));
	}

	@Test
	public void aFailedFriendsRequestStillLetsTheUserLogOut() throws Exception {
		// A null answer makes the friends request fail.
		AsyncFacebookRunner.answer("me/friends", null);
		DetailedDinaphalam screen = dayScreen(2, 5).get();
		screen.findViewById(R.id.fb_btn).performClick();
		// The fetch's progress ends with the failed request.
		Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		// Logging out must still bring back the login button and prompt after the failure.
		screen.findViewById(R.id.signout_btn).performClick();
		Host.waitFor(() -> screen.findViewById(R.id.fb_btn).isEnabled());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.fb_btn).getVisibility());
		assertEquals(screen.getString(R.string.fb_login_prompt_mob),
				text(screen.findViewById(R.id.image_ctnr), R.id.textView1));
	}

	@Test
	public void twitterPostsTheDaysShareText() {
		DetailedDinaphalam screen = dayScreen(2, 5).get();
		// Idling runs the share so that its post is recorded.
		screen.findViewById(R.id.twitterShare).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("twitter: " + SHARE_MARCH_5, SocialAuthAdapter.posts.get(SocialAuthAdapter.posts.size() - 1));
	}
}
