/*
 * Drives the sign-up, sign-in, edit-profile and change-password screens under Robolectric against
 * the backend from BackendTestCase, whose server.users and server.settings maps hold accounts and
 * saved settings. registered seeds an account straight into that map. type fills a field with the
 * focus on it, as a user would. waitForToast hands Host.waitFor a check that the latest toast has
 * the exact text. Each test then checks what the screen shows, which activity it starts next, what
 * the Configuration preferences hold and what the server stored.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.renvofen.astrology.settings.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 5, 7 and 8: sign in, sign up, edit profile and change password against the backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTestCase {


	/**
	 * Puts a complete account into the server's user map under its email, so a test can sign in or
	 * edit without going through sign-up; the date carries the same trailing space the sign-up
	 * screen writes, "5-3-1990 ", and later assertions compare against these exact values.
	 */
	private void registered(String email, String password) {
		JsonObject user = new JsonObject();
		user.addProperty("name", "Asha");
		user.addProperty("email", email);
		user.addProperty("password", password);
		user.addProperty("dateOfBirth", "5-3-1990 ");
		user.addProperty("gender", "Female");
		user.addProperty("country", "INDIA");
		user.addProperty("state", "Kerala");
		user.addProperty("city", "Kochi");
		server.users.put(email, user);
	}

	/** Types as a user does: the field takes the focus, then the text. */
	private static void type(android.app.Activity activity, int id, String text) {
		EditText field = (EditText) activity.findViewById(id);
		field.requestFocus();
		// Setting the focus on the shadow as well makes the activity report this field as focused
		// before its text changes.
		shadowOf(activity).setCurrentFocus(field);
		field.setText(text);
	}

	/**
	 * Returns null when the field shows no error; this is why the malformed-email check wraps it
	 * in String.valueOf.
	 */
	private static CharSequence error(android.app.Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getError();
	}

	private static void waitForToast(String text) throws Exception {
		// The whole text must match, leading space included, as with " password changed
		// successfully" below.
		Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Builds a fresh, fully set-up Signup on every call and types name, email, both passwords and
	 * city; country, state and birth date keep the values the screen starts with.
	 */
	private Signup filledSignup(String email, String password, String confirm) {
		Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
		type(signup, R.id.signup_name, "Asha");
		type(signup, R.id.signup_email, email);
		type(signup, R.id.signup_pwd, password);
		type(signup, R.id.signup_confirmpwd, confirm);
		type(signup, R.id.signup_city, "Kochi");
		return signup;
	}

	@Test
	public void signUpRegistersTheProfileAndOpensSignin() throws Exception {
		Signup signup = filledSignup("asha@example.com", "secret1", "secret1");
		// The birth-date button opens a DatePickerDialog; idling the main looper lets it show
		// before it is fetched as the latest dialog.
		signup.findViewById(R.id.change_button_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so 2 is March and the button then reads "5-3-1990 ",
		// day-month-year with a trailing space.
		picker.updateDate(1990, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5-3-1990 ", ((Button) signup.findViewById(R.id.change_button_id)).getText().toString());

		signup.findViewById(R.id.signup_submit).performClick();
		// Waits for the reply toast, so the assertions below run only after the server has
		// answered.
		waitForToast("Registration Successful. Please login to continue");
		assertEquals(Signin.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
		JsonObject stored = server.users.get("asha@example.com");
		assertEquals("5-3-1990 ", stored.get("dateOfBirth").getAsString());
		assertEquals("INDIA", stored.get("country").getAsString());
		// The state was never picked, so this is the state spinner's starting selection with INDIA
		// as the country.
		assertEquals("Andhra Pradesh", stored.get("state").getAsString());
	}

	@Test
	public void theDatePickerIsShownAgainWhenTheScreenIsRecreated() {
		ActivityController<Signup> signup = Robolectric.buildActivity(Signup.class).setup();
		signup.get().findViewById(R.id.change_button_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// recreate destroys and rebuilds the activity as a configuration change does; the picker
		// has to come back and be showing, not merely exist.
		signup.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void signUpFlagsEmptyFieldsMismatchAndTakenEmail() throws Exception {
		// Email and both passwords empty; the name is blanked below because filledSignup always
		// types one.
		Signup empty = filledSignup("", "", "");
		type(empty, R.id.signup_name, "");
		// The errors are read right after the click, with no wait, so they come from the screen's
		// own checks before anything is sent.
		empty.findViewById(R.id.signup_submit).performClick();
		assertEquals("Invalid Name", error(empty, R.id.signup_name).toString());
		assertEquals("Invalid Email", error(empty, R.id.signup_email).toString());
		assertEquals("Invalid Password", error(empty, R.id.signup_pwd).toString());

		// A domain with no dot part is refused.
		Signup malformed = filledSignup("asha@example", "secret1", "secret1");
		malformed.findViewById(R.id.signup_submit).performClick();
		assertEquals("Invalid Email", String.valueOf(error(malformed, R.id.signup_email)));

		Signup mismatch = filledSignup("asha@example.com", "secret1", "secret2");
		mismatch.findViewById(R.id.signup_submit).performClick();
		assertEquals("Passwords don't match", error(mismatch, R.id.signup_confirmpwd).toString());
		// None of the empty, malformed or mismatched forms reached the server, so the user map is
		// still empty.
		assertTrue(server.users.isEmpty());

		// Seeding the address first means this sign-up must be refused and leave the stored
		// password at secret1.
		registered("asha@example.com", "secret1");
		Signup taken = filledSignup("asha@example.com", "other22", "other22");
		taken.findViewById(R.id.signup_submit).performClick();
		waitForToast("Sorry, This Email is already registered");
		assertEquals("secret1", server.users.get("asha@example.com").get("password").getAsString());
	}

	@Test
	public void signUpShowsTheStateListForIndiaOnly() {
		Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
		Spinner country = (Spinner) signup.findViewById(R.id.signup_country);
		// Index 0 of the country list is India: only it shows the state spinner, while any other
		// country shows the free-text state field.
		country.setSelection(1);
		// The spinner's selection callback is posted, so the looper is idled before the visibility
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, signup.findViewById(R.id.state_spinner).getVisibility());
		assertEquals(View.VISIBLE, signup.findViewById(R.id.signup_state).getVisibility());
		country.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, signup.findViewById(R.id.state_spinner).getVisibility());
		assertEquals(View.GONE, signup.findViewById(R.id.signup_state).getVisibility());
	}

	@Test
	public void signInWithValidLoginOpensHomeWithTheUsersSettings() throws Exception {
		registered("asha@example.com", "secret1");
		// The server stores keys prediction, fontSize, star and zodiac; after sign-in the asserts
		// below expect them in the preferences under prediction, font, kooru and sign.
		JsonObject settings = new JsonObject();
		settings.addProperty("userEmail", "asha@example.com");
		settings.addProperty("prediction", "zodiac");
		settings.addProperty("fontSize", "large");
		settings.addProperty("star", "Chingam");
		settings.addProperty("zodiac", "Leo");
		server.settings.put("asha@example.com", settings);

		Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
		type(signin, R.id.nameEdtTxt, "asha@example.com");
		type(signin, R.id.pwdEdtTxt, "secret1");
		signin.findViewById(R.id.signin).performClick();
		// Host.nextActivity gives the intent that Signin starts once the login reply has come.
		Intent home = Host.nextActivity(signin);
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		// The name comes from the user record, the other four from the settings record.
		assertEquals("Asha", Configuration.collectFromPreference("name", signin));
		assertEquals("zodiac", Configuration.collectFromPreference("prediction", signin));
		assertEquals("large", Configuration.collectFromPreference("font", signin));
		assertEquals("Chingam", Configuration.collectFromPreference("kooru", signin));
		assertEquals("Leo", Configuration.collectFromPreference("sign", signin));
	}

	@Test
	public void signInWrongPasswordSkipAndForgotPassword() throws Exception {
		registered("asha@example.com", "secret1");
		Signin noPassword = Robolectric.buildActivity(Signin.class).setup().get();
		type(noPassword, R.id.nameEdtTxt, "asha@example.com");
		// Email typed, password left empty.
		noPassword.findViewById(R.id.signin).performClick();
		assertEquals("Invalid Password", error(noPassword, R.id.pwdEdtTxt).toString());
		// Nothing is sent, so no sign-in progress shows.
		assertNull(ShadowDialog.getLatestDialog());

		Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
		type(signin, R.id.nameEdtTxt, "asha@example.com");
		type(signin, R.id.pwdEdtTxt, "wrong");
		signin.findViewById(R.id.signin).performClick();
		// A wrong password is judged by the server, so the error appears only after the reply and
		// the test waits for it.
		Host.waitFor(() -> error(signin, R.id.pwdEdtTxt) != null);
		assertEquals("The username or password you entered is incorrect.", error(signin, R.id.pwdEdtTxt).toString());
		// A failed sign-in leaves the name preference at "Guest".
		assertEquals("Guest", Configuration.collectFromPreference("name", signin));

		signin.findViewById(R.id.forgetpassword).performClick();
		android.app.AlertDialog forgot = ShadowAlertDialog.getLatestAlertDialog();
		// The forgot-password dialog's view is the email field itself.
		EditText mail = (EditText) shadowOf(forgot).getView();
		mail.setText("nobody@example.com");
		forgot.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An address with no account gets the refusal toast; the seeded address below gets the
		// reset toast.
		waitForToast("Sorry Invalid, This Email not correct");

		signin.findViewById(R.id.forgetpassword).performClick();
		forgot = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(forgot).getView()).setText("asha@example.com");
		forgot.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("Please check your mail for Password Reset option.");

		// Skip is tapped before any field has the focus.
		Signin skipping = Robolectric.buildActivity(Signin.class).setup().get();
		skipping.findViewById(R.id.signup_skip).performClick();
		assertEquals(Home.class.getName(), shadowOf(skipping).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editProfileIsPrefilledFromTheServerAndUploadsTheChange() throws Exception {
		registered("asha@example.com", "secret1");
		// These preferences name the signed-in account whose server record the edit screen is
		// expected to show.
		Configuration.savePreference("email", "asha@example.com", RuntimeEnvironment.getApplication());
		Configuration.savePreference("name", "Asha", RuntimeEnvironment.getApplication());
		com.renvofen.astrology.Settings settings = Robolectric.buildActivity(com.renvofen.astrology.Settings.class).setup().get();
		settings.findViewById(R.id.EditBtn).performClick();
		// The intent Settings fired is handed to buildActivity, so EditProfile starts with the
		// same extras.
		Intent edit = Host.nextActivity(settings);
		assertEquals(EditProfile.class.getName(), edit.getComponent().getClassName());

		EditProfile profile = Robolectric.buildActivity(EditProfile.class, edit).setup().get();
		assertEquals("Asha", ((EditText) profile.findViewById(R.id.edit_name)).getText().toString());
		// The seeded state "Kerala" is selected in the state spinner, and the birth date keeps its
		// trailing space on the button.
		assertEquals("Kerala", ((Spinner) profile.findViewById(R.id.edit_state_spinner)).getSelectedItem());
		assertEquals("5-3-1990 ", ((Button) profile.findViewById(R.id.change_button_id)).getText().toString());
		type(profile, R.id.edit_name, "Asha Menon");
		profile.findViewById(R.id.submit).performClick();
		waitForToast("Updated Successfully");
		assertEquals("Asha Menon", Configuration.collectFromPreference("name", profile));
		assertEquals("Asha Menon", server.users.get("asha@example.com").get("name").getAsString());
		// Saving the profile must leave the stored password unchanged.
		assertEquals("secret1", server.users.get("asha@example.com").get("password").getAsString());
	}

	@Test
	public void changePasswordLogsOutOrRefusesWrongOldAndMismatch() throws Exception {
		registered("asha@example.com", "secret1");
		Configuration.savePreference("email", "asha@example.com", RuntimeEnvironment.getApplication());
		Configuration.savePreference("name", "Asha", RuntimeEnvironment.getApplication());

		// A wrong old password, then the right one with mismatched new passwords: both are refused
		// and the server keeps secret1.
		changePassword("nope", "new1", "new1");
		waitForToast("Invalid password");
		changePassword("secret1", "new1", "new2");
		waitForToast("password missmatch");
		assertEquals("secret1", server.users.get("asha@example.com").get("password").getAsString());

		ChangePassword changed = changePassword("secret1", "new1", "new1");
		waitForToast(" password changed successfully");
		assertEquals("new1", server.users.get("asha@example.com").get("password").getAsString());
		// A successful change signs the user out: the email preference is back to "Guest" and
		// Signin is started.
		assertEquals("Guest", Configuration.collectFromPreference("email", changed));
		// The start is read from the application's shadow, not the screen's.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Signin.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Opens a fresh ChangePassword screen, types the three fields and taps save without waiting;
	 * callers wait for the toast themselves.
	 */
	private ChangePassword changePassword(String old, String newPassword, String confirm) {
		ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
		type(screen, R.id.oldpasswordEdtTxt, old);
		type(screen, R.id.newpasswordEdtTxt, newPassword);
		type(screen, R.id.confirmpasswordEdtTxt, confirm);
		screen.findViewById(R.id.savepassword).performClick();
		return screen;
	}
}
