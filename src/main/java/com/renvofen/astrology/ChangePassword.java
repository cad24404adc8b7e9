/*
 * Lets the user change their password. On save it hides the keyboard and checks connectivity, then
 * packs the email preference and the three typed passwords into a ChangePasswordDetails. It shows
 * a progress dialog and hands both to WebSynchronization; with no network it only shows a toast.
 * Cancel hides the keyboard and closes the screen, and an ad is loaded into the page's WebView
 * when the screen is created.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renvofen.astrology.dao.ChangePasswordDetails;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;
import com.renvofen.astrology.websync.WebSynchronization;
import com.renvofen.astrology.fb.NetworkHelper;

public class ChangePassword extends Activity {
	EditText username, oldpassword, newpassword, confirmpassword;
	Button savepassword, cancel;
	ProgressDialog pg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		new NavBar().addNavBar(this);
		// Progress bar dialog ---- Starts ------
		pg = new ProgressDialog(this);

		oldpassword = (EditText) findViewById(R.id.oldpasswordEdtTxt);
		newpassword = (EditText) findViewById(R.id.newpasswordEdtTxt);

		confirmpassword = (EditText) findViewById(R.id.confirmpasswordEdtTxt);

		savepassword = (Button) findViewById(R.id.savepassword);
		cancel = (Button) findViewById(R.id.cancel);

		// sharedpreferences
		final String userName = Configuration.collectFromPreference("email",
				getApplicationContext());

		savepassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// hide keyboard when submit is clicked
				hideSoftKeyboard(ChangePassword.this);
				NetworkHelper helper = new NetworkHelper();
				if (helper.isNetworkAvailable(ChangePassword.this)) {
					ChangePasswordDetails changepassword = new ChangePasswordDetails();
					changepassword.setUname(userName);
					changepassword.setOldpass(oldpassword.getText().toString());
					changepassword.setNewpass(newpassword.getText().toString());
					changepassword.setConfirmpass(confirmpassword.getText()
							.toString());

					// Each save builds a fresh dialog that replaces the one made in onCreate, and
					// that same dialog object goes to changepassworddetails with the details.
					pg = new ProgressDialog(ChangePassword.this);

					pg.setTitle("Change Password..");
					pg.setMessage("Please wait..");
					pg.show();
					new WebSynchronization().changepassworddetails(
							changepassword, getApplicationContext(), pg);
				} else {
					// When offline no request is sent and the typed fields are kept.
					Toast.makeText(ChangePassword.this,
							"Check your internet connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// hide keyboard when cancel button is clicked
				hideSoftKeyboard(ChangePassword.this);
				// to close current activity
				finish();

			}
		});
		
		// zedo add to webView
		Zedo zedo = new Zedo();
		WebView adView = (WebView) findViewById(R.id.astro_web);
		zedo.loadZedoAd(adView);

	}

	// Method to hide the keyboard
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focused = activity.getCurrentFocus();
		// nothing to hide when no view holds the focus
		if (focused == null) return;
		// A flag of 0 hides the keyboard however it was opened.
		inputMethodManager.hideSoftInputFromWindow(focused
				.getWindowToken(), 0);
	}

}
