/*
 * Collects an email and password, checks them locally, and when a network is available passes
 * valid input with a progress dialog to WebSynchronization.validateLogin. Other buttons open
 * sign-up, skip to Home with the activities above it cleared, or open a dialog that sends a
 * forgot-password request for an entered email. The sign-up and skip branches hide the soft
 * keyboard and finish this activity.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.astrology.settings.NavBar;
import com.renvofen.astrology.websync.WebSynchronization;
import com.renvofen.astrology.fb.NetworkHelper;

public class Signin extends Activity implements OnClickListener {

	/**
	 * After signup_new gets its listener the field is reassigned to signup_skip, so both buttons,
	 * along with the others, go through this activity's onClick.
	 */
	Button signinBtn, signupBtn,forgotpassword;
	ProgressDialog pg;
	EditText nameTxt, pwdTxt;
	String email, pwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.signin);
		// A new dialog replaces this one before each request, so each call to WebSynchronization
		// gets its own dialog.
		pg = new ProgressDialog(this);
		nameTxt = (EditText) findViewById(R.id.nameEdtTxt);
		pwdTxt = (EditText) findViewById(R.id.pwdEdtTxt);
		signinBtn = (Button) findViewById(R.id.signin);
		signupBtn = (Button) findViewById(R.id.signup_new);
		forgotpassword = (Button) findViewById(R.id.forgetpassword);
		signinBtn.setOnClickListener(this);
		signupBtn.setOnClickListener(this);
		signupBtn = (Button) findViewById(R.id.signup_skip);
		signupBtn.setOnClickListener(this);
		forgotpassword.setOnClickListener(this);

		new NavBar().addNavBar(this);
		Zedo zedo = new Zedo();
		WebView mView = (WebView) findViewById(R.id.astro_web);
		zedo.loadZedoAd(mView);
		

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.signin) {

			Signin.hideSoftKeyboard(this);
			email = nameTxt.getText().toString();
			pwd = pwdTxt.getText().toString();
			TextView txterror = (TextView) findViewById(R.id.txterror);
			// Hidden at the start of each attempt so that a message from an earlier attempt does
			// not stay on screen.
			txterror.setVisibility(View.GONE);

			// Both checks run, so empty password and short email errors can show together; a login
			// request is sent only when the email has at least 6 characters and a password is given.
			if (pwd.length() < 1) {
				pwdTxt.setError("Invalid Password");
				if (email.length() > 0)
					pwdTxt.requestFocus();

			}
			if (email.length() < 6) {
				nameTxt.setError("Invalid Email");
				nameTxt.requestFocus();
			}
			else if (pwd.length() < 1) {
				// The password error is shown above, and nothing is sent.
			}
			else  if(NetworkHelper.isNetworkAvailable(Signin.this)){
				// Shown before the request starts, then passed on together with this activity and
				// the password field.
				pg = new ProgressDialog(this);
				pg.setTitle("Signing In");
				pg.setMessage("Please wait..");
				pg.show();
				new WebSynchronization().validateLogin(email, pwd, this, pg,
						pwdTxt);
			}else{
				
				Toast.makeText(Signin.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == R.id.signup_new) {
			hideSoftKeyboard(this);
			Intent intent = new Intent(getApplicationContext(), Signup.class);
			startActivity(intent);
			finish();

		} else if (v.getId() == R.id.signup_skip) {
			hideSoftKeyboard(this);
			Intent intent = new Intent(getApplicationContext(), Home.class);
			// CLEAR_TOP goes back to an existing Home instance and removes the activities above
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else if (v.getId() == R.id.forgetpassword) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(Signin.this);
			alertDialog.setTitle("Forgot Password");
			alertDialog.setMessage("Enter Email");
			final EditText input = new EditText(Signin.this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								        LinearLayout.LayoutParams.MATCH_PARENT,
								        LinearLayout.LayoutParams.MATCH_PARENT);
				input.setLayoutParams(lp);
				alertDialog.setView(input);
				alertDialog.setPositiveButton("Submit",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
							   
								// Overwrites the email field that the sign-in branch also uses;
								// the same 6-character minimum applies, so a 5-character entry
								// gets only the "Invalid Email" toast.
								email = input.getText().toString();

								if (email.length() < 6) {
									
									Toast toast=Toast.makeText(Signin.this, "Invalid Email", Toast.LENGTH_SHORT);
									toast.show();
								}

								else{
									if(NetworkHelper.isNetworkAvailable(Signin.this)){
										email = input.getText().toString();
										pg = new ProgressDialog(Signin.this);
										pg.setTitle("Forgot Password");
										pg.setMessage("Please wait..");
										pg.show();			
										// The request gets the application context, while the
										// progress dialog is built on this activity.
										new WebSynchronization().forgotpassword(email,getApplicationContext(),pg);
									}else{
										
										Toast.makeText(Signin.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
									}
								}
							}
						});
				alertDialog.setNegativeButton("Cancel",
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				                dialog.cancel();
				            }
				        });

				alertDialog.show();
			
		}

	}

	/**
	 * The window token is taken from getCurrentFocus(); with no focused view there is nothing to
	 * hide.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focused = activity.getCurrentFocus();
		if (focused == null) return;
		inputMethodManager.hideSoftInputFromWindow(focused
				.getWindowToken(), 0);
	}

	@Override
	public void onBackPressed() {

		// Back only closes sign-in and opens no other screen.
		finish();

	}
}
