/*
 * Checks that Share posts to Facebook and Twitter through SocialAuthAdapter and offers mail
 * through a chooser. It also checks that each web page activity shows the title and loads the URL
 * given in its intent extras.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renvofen.astrology.share.Share;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 and 16: sharing the app, and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	@Test
	public void shareAppPostsToFacebookAndTwitterAndOffersEmail() {
		Share share = Robolectric.buildActivity(Share.class).setup().get();
		share.findViewById(R.id.btn_facebook).performClick();
		// The newest post is the last in SocialAuthAdapter.posts, so earlier posts don't affect
		// the check.
		String story = SocialAuthAdapter.posts.get(SocialAuthAdapter.posts.size() - 1);
		assertTrue(story, story.startsWith("facebook: ") && story.endsWith(
				"https://play.google.com/store/apps/details?id=com.renvofen.astrology"));
		assertEquals("Message posted", ShadowToast.getTextOfLatestToast());

		share.findViewById(R.id.btn_twitter).performClick();
		String status = SocialAuthAdapter.posts.get(SocialAuthAdapter.posts.size() - 1);
		assertTrue(status, status.startsWith("twitter: Hi , Download "));

		share.findViewById(R.id.btn_email).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		// The chooser wraps the mail intent in EXTRA_INTENT, so the SENDTO intent is taken from
		// there.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getDataString().startsWith("mailto:?subject=")
				&& mail.getDataString().contains("&body=I recommend "));
	}

	private static void assertPage(Class<? extends Activity> page, String title, String url) {
		// The page reads its title and URL from these two extras.
		Intent intent = new Intent().putExtra("url", url).putExtra("title", title);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, intent).setup();
		Activity activity = controller.get();
		assertEquals(title, ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		assertEquals(url, shadowOf((android.webkit.WebView) activity.findViewById(R.id.astro_web)).getLastLoadedUrl());
		// Leaving the page lets go of its logout receiver.
		controller.pause().stop().destroy();
		// An empty list after destroy shows the page unregistered its receiver for the logout
		// action.
		assertTrue(Host.logoutReceivers().isEmpty());
	}

	@Test
	public void webPagesShowTheirTitleAndPage() {
		assertPage(Help.class, "Help", "http://m.portal.example/app/astro_help.html");
		assertPage(Contact_Us.class, "Contact Us", "http://m.portal.example/app/contact_us.html");
		assertPage(Privacy_Policy.class, "Privacy Policy", "http://m.portal.example/app/privacy_policy.html");
		assertPage(About_Us.class, "About Us", "http://m.portal.example/app/about_us.html");
	}
}
