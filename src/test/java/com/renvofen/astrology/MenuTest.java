/*
 * Checks the More menu's navigation and sign-out, the two save paths of Settings, and today's
 * panchangam screen. Started intents are recorded by Robolectric rather than launched. Signed-in
 * state comes from preferences written through Configuration: a saved email and name make More
 * show sign-out and Settings show the edit button. The signed-in save goes to the inherited
 * backend server, so that test waits for the server to hold the upload before checking it.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.More;
import com.renvofen.astrology.share.Share;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3, 6 and 11: More, Settings and today's panchangam. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends BackendTestCase {


	/**
	 * Builds a fresh activity of the same class for each button, so one click's recorded intent
	 * can't be mistaken for another's. It reports the component's class name for an explicit
	 * intent, or the action and data for an implicit one such as the market link. A click that
	 * starts nothing leaves next null, and the next line then throws.
	 */
	private static String opened(Activity from, int button) {
		Activity activity = Robolectric.buildActivity(from.getClass()).setup().get();
		activity.findViewById(button).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
	}

	@Test
	public void moreOpensEveryFeatureRateFeedbackAndShare() {
		More more = Robolectric.buildActivity(More.class).setup().get();
		// No email is saved, so only sign-in is offered.
		assertEquals(View.VISIBLE, more.findViewById(R.id.btn_signin).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.btn_signout).getVisibility());
		assertEquals(PanchangamInnu.class.getName(), opened(more, R.id.btn_panchangam_innu));
		assertEquals(JenmanakshthramAriyan.class.getName(), opened(more, R.id.btn_jhanma_nakshatram));
		assertEquals(Vivahaporutham.class.getName(), opened(more, R.id.btn_vivaha_porutham));
		assertEquals(DhinaphalamListedPage.class.getName(), opened(more, R.id.btn_dhinaphalam));
		assertEquals(Settings.class.getName(), opened(more, R.id.btn_settings));
		assertEquals(Signin.class.getName(), opened(more, R.id.btn_signin));
		assertEquals(Privacy_Policy.class.getName(), opened(more, R.id.btn_privacy_policy));
		assertEquals(Contact_Us.class.getName(), opened(more, R.id.btn_contact_us));
		assertEquals(Help.class.getName(), opened(more, R.id.btn_help));
		assertEquals(Share.class.getName(), opened(more, R.id.btn_share));
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.renvofen.astrology", opened(more, R.id.btn_rate));
		// The feedback chooser carries no data, so its string is the action followed by " null".
		assertEquals(Intent.ACTION_CHOOSER + " null", opened(more, R.id.btn_feedback));
	}

	@Test
	public void signOutResetsTheUserAndClosesOpenScreens() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// Signed-in email and name, plus distinct signed and guest fonts, so the checks can tell
		// which font survives sign-out.
		Configuration.savePreference("email", "asha@example.com", app);
		Configuration.savePreference("name", "Asha", app);
		Configuration.savePreference("signedfont", "large", app);
		Configuration.savePreference("unsignedfont", "small", app);
		// An unrelated screen left open; sign-out must finish it as well.
		Vivahaporutham open = Robolectric.buildActivity(Vivahaporutham.class).setup().get();
		More more = Robolectric.buildActivity(More.class).setup().get();
		assertEquals(View.VISIBLE, more.findViewById(R.id.btn_signout).getVisibility());

		more.findViewById(R.id.btn_signout).performClick();
		// Delivers what sign-out posted to the main looper before the checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(open.isFinishing());
		// After sign-out the email and the signed font read "Guest", and the current font falls
		// back to the guest font, small.
		assertEquals("Guest", Configuration.collectFromPreference("email", app));
		assertEquals("Guest", Configuration.collectFromPreference("signedfont", app));
		assertEquals("small", Configuration.collectFromPreference("font", app));
		assertEquals(Signin.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsSaveUnderGuestKeysOrUploadForASignedInUser() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Settings guest = Robolectric.buildActivity(Settings.class).setup().get();
		// No email is saved yet, so the guest form hides the profile edit button.
		assertEquals(View.GONE, guest.findViewById(R.id.EditBtn).getVisibility());
		((WheelView) guest.findViewById(R.id.koorWheel)).setCurrentItem(4);
		((WheelView) guest.findViewById(R.id.zodiacSignWheel)).setCurrentItem(7);
		((RadioButton) guest.findViewById(R.id.radio1)).setChecked(true);
		((RadioButton) guest.findViewById(R.id.large_font)).setChecked(true);
		// The guest save writes the wheel and radio choices under guest keys and closes Settings,
		// as the four checks below confirm.
		guest.findViewById(R.id.saveBtn).performClick();
		assertTrue(guest.isFinishing());
		assertEquals("Chingam", Configuration.collectFromPreference("unsignedkooru", app));
		assertEquals("Scorpio", Configuration.collectFromPreference("sign", app));
		assertEquals("zodiac", Configuration.collectFromPreference("prediction", app));
		assertEquals("large", Configuration.collectFromPreference("font", app));

		Configuration.savePreference("email", "asha@example.com", app);
		Configuration.savePreference("name", "Asha", app);
		Settings signed = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(View.VISIBLE, signed.findViewById(R.id.EditBtn).getVisibility());
		// The kooru wheel reopens at index 4, the choice saved by the guest form.
		assertEquals(4, ((WheelView) signed.findViewById(R.id.koorWheel)).getCurrentItem());
		((RadioButton) signed.findViewById(R.id.small_font)).setChecked(true);
		signed.findViewById(R.id.saveBtn).performClick();
		// The signed-in save uploads in the background; this waits up to half a minute for the
		// server to hold settings under that email.
		Host.waitFor(() -> server.settings.containsKey("asha@example.com"));
		assertEquals("small", server.settings.get("asha@example.com").get("fontSize").getAsString());
		// Signed and guest fonts are kept apart: this save sets only the signed font, and the
		// guest font stays large from the first save.
		assertEquals("small", Configuration.collectFromPreference("signedfont", app));
		assertEquals("large", Configuration.collectFromPreference("unsignedfont", app));

		// A fresh Settings, because the previous one finished on save.
		signed = Robolectric.buildActivity(Settings.class).setup().get();
		signed.findViewById(R.id.changepassword).performClick();
		assertEquals(ChangePassword.class.getName(), shadowOf(signed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void panchangamInnuShowsTodaysEntry() throws Exception {
		// The first start stores the feeds this screen reads; the Home intent it returns is not
		// needed.
		Host.firstStart();
		PanchangamInnu screen = Robolectric.buildActivity(PanchangamInnu.class).setup().get();
		int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
		String engDate = ((TextView) screen.findViewById(R.id.txt_panchangamitem1_value)).getText().toString();
		assertTrue(engDate, engDate.endsWith("December " + today + " 2026"));
		// Newlines are stripped before comparing, so a value shown over several lines still
		// matches.
		assertEquals("Sample special of December " + today,
				((TextView) screen.findViewById(R.id.txt_panchangamitem11_value)).getText().toString().replace("\n", ""));
	}
}
