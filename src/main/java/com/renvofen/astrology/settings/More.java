/*
 * Shows a menu screen whose buttons open the app's other features, its web info pages, store
 * rating, sharing, a feedback email and sign-in or sign-out. onCreate inflates the layout, looks
 * up the buttons and builds one click listener that switches on the view id. On large screens it
 * then restyles the text from the saved font choice, and finally attaches that listener to every
 * button. onResume shows either the sign-in or the sign-out button, depending on whether the
 * stored email is the placeholder "Guest". Each handled button ends by finishing this activity, so
 * it never stays on the back stack behind the screen it opened.
 */
package com.renvofen.astrology.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.astrology.AstrologyGeneral;
import com.renvofen.astrology.Contact_Us;
import com.renvofen.astrology.DhinaphalamListedPage;
import com.renvofen.astrology.Help;
import com.renvofen.astrology.JenmanakshthramAriyan;
import com.renvofen.astrology.PanchangamInnu;
import com.renvofen.astrology.Privacy_Policy;
import com.renvofen.astrology.R;
import com.renvofen.astrology.Settings;
import com.renvofen.astrology.Signin;
import com.renvofen.astrology.Vivahaporutham;
import com.renvofen.astrology.fb.NetworkHelper;
import com.renvofen.astrology.share.Share;

import java.util.Calendar;

import org.brickred.socialauth.android.SocialAuthAdapter;

public class More extends Activity {

	private ProgressDialog pg;

	private SocialAuthAdapter adapter;

	private Button btn_jhanma_nakshatram;

	private Button btn_signin;

	private Button btn_signout;

	private Button btn_settings;

	private Button btn_rate;

	private Button btn_share;

	private Button btn_feedback;

	private Button btn_privacy_policy;

	private Button btn_contact_us;

	private Button btn_dhinaphalam;

	private Button btn_help;

	/**
	 * Built in onCreate and shared by all thirteen buttons; the switch inside it decides what each
	 * button does.
	 */
	private View.OnClickListener moreButtonClickListner;

	private Button btn_vivaha_porutham;

	private Button btn_panchangam_innu;

	private static ProgressDialog pd = null;

	protected static final String TAG = null;

	/**
	 * Page addresses handed to the info screens as the "url" extra, each paired with a "title"
	 * extra.
	 */
	private static final String LINK_PRIVACY_POLICY = "http://m.portal.example/app/privacy_policy.html";

	private static final String LINK_CONTACT_US = "http://m.portal.example/app/contact_us.html";

	private static final String LINK_HELP = "http://m.portal.example/app/astro_help.html";
	
	private static final String LINK_ABOUT_US = "http://m.portal.example/app/about_us.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		// findViewById only searches the layout inflated just above, so the lookups must come
		// after setContentView.
		initializeViews();


		moreButtonClickListner = new View.OnClickListener() {
			public void onClick(View v) {

				// Ids with no case fall to default and do nothing, and the activity stays open.
				switch (v.getId()) {

				case R.id.btn_settings:

					// This variable is declared in the first case but scoped to the whole switch
					// block, so later cases reassign it rather than declaring their own.
					Intent intent = new Intent(More.this, Settings.class);
					startActivity(intent);
					finish();

					break;

				case R.id.btn_rate:

					// Finishing right after the launch means returning from the store lands on the
					// screen below this menu, not on this menu.
					launchMarket();
					finish();

					break;

				case R.id.btn_share:

					// share() finishes the activity itself, which is why this case has no finish
					// call.
					More.this.share();
					break;

				case R.id.btn_feedback:
					sendFeedBack();
					finish();
					break;

				case R.id.btn_privacy_policy:

					// Privacy, contact and help all follow one pattern: a page address and a title
					// passed as "url" and "title" extras to the screen that shows them.
					Intent i = new Intent(getApplicationContext(),
							Privacy_Policy.class);
					i.putExtra("url", LINK_PRIVACY_POLICY);
					i.putExtra("title", "Privacy Policy");
					startActivity(i);
					finish();

					break;

				case R.id.btn_contact_us:

					intent = new Intent(getApplicationContext(),
							Contact_Us.class);
					intent.putExtra("url", LINK_CONTACT_US);
					intent.putExtra("title", "Contact Us");
					startActivity(intent);
					finish();
					break;

				case R.id.btn_help:

					intent = new Intent(getApplicationContext(), Help.class);
					intent.putExtra("url", LINK_HELP);
					intent.putExtra("title", "Help");
					startActivity(intent);
					finish();
					break;

				case R.id.btn_jhanma_nakshatram:

					intent = new Intent(More.this, JenmanakshthramAriyan.class);
					startActivity(intent);
					finish();
					break;

				case R.id.btn_vivaha_porutham:

					intent = new Intent(More.this, Vivahaporutham.class);
					startActivity(intent);
					finish();
					break;

				case R.id.btn_panchangam_innu:

					intent = new Intent(More.this, PanchangamInnu.class);
					startActivity(intent);
					finish();
					break;

				case R.id.btn_signout:
					// Sign-out only goes ahead with a connection; otherwise the stored account
					// values stay untouched and the user remains signed in.
					if (NetworkHelper.isNetworkAvailable(More.this)) {
						// Notify listening activities of the logout
						Intent returningIntent = new Intent();
						returningIntent.setAction("com.package.ACTION_LOGOUT");
						sendBroadcast(returningIntent);
						
						// "Guest" is the signed-out marker: onResume compares EMAIL against it to
						// choose which button to show, and settabButtontextSize treats it as
						// "medium".
						Configuration.savePreference(Preference.EMAIL, "Guest",
								getApplicationContext());
						Configuration.savePreference(Preference.USER_NAME,
								"Guest", getApplicationContext());
						// Only the signed-in copies of the font, prediction, kooru and sign
						// choices are cleared; the signed-out keys in Preference are left as they
						// are.
						Configuration.clearPreference(Preference.FONT_SIGNIN,
								getApplicationContext());
						Configuration.clearPreference(
								Preference.PREDICTION_SIGNIN,
								getApplicationContext());
						Configuration.clearPreference(
								Preference.KOORU_SIGNIN,
								getApplicationContext());
						Configuration.clearPreference(
								Preference.SIGN_SIGNIN,
								getApplicationContext());
						// Runs only after the account values have been reset.
						AstrologyGeneral.setCommonPreferences(getApplicationContext());
						intent = new Intent(More.this, Signin.class);
						// With CLEAR_TOP, if a sign-in screen is already in the task, the
						// activities above it are removed instead of a second copy being stacked.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(getApplicationContext(),
								"No Internet Connection !Please Try Again",
								Toast.LENGTH_SHORT).show();
						finish();
					}

					break;

				case R.id.btn_signin:
					intent = new Intent(More.this, Signin.class);
					startActivity(intent);
					finish();

					break;

				case R.id.btn_dhinaphalam:
					intent = new Intent(More.this, DhinaphalamListedPage.class);
					// Open the listing at the current month
					Calendar c = Calendar.getInstance();
					// Calendar.MONTH counts from zero, so in March the extra is 2, not 3.
					int month = c.get(Calendar.MONTH);
					intent.putExtra("month", month);
					startActivity(intent);
					finish();
					break;
				default:

					break;

				}
			}
		};
		if (isTablet(this)) {
			settabButtontextSize();
		}
		addViewsOnClickListner();

	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Email:"
				+ Configuration
						.collectFromPreference("email", getApplicationContext()));
		// An exact, case-sensitive match: any value other than "Guest" counts as signed in.
		if (Configuration.collectFromPreference(Preference.EMAIL,
				getApplicationContext()).equals("Guest")) {
			btn_signin.setVisibility(View.VISIBLE);
			btn_signout.setVisibility(View.GONE);
		} else {
			btn_signin.setVisibility(View.GONE);
			btn_signout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Must run after initializeViews and after moreButtonClickListner is assigned, or a null
	 * listener is attached.
	 */
	private void addViewsOnClickListner() {
		// The order of these calls does not matter; each button simply gets the same shared
		// listener.
		btn_panchangam_innu.setOnClickListener(moreButtonClickListner);
		btn_jhanma_nakshatram.setOnClickListener(moreButtonClickListner);
		btn_vivaha_porutham.setOnClickListener(moreButtonClickListner);
		btn_settings.setOnClickListener(moreButtonClickListner);
		btn_rate.setOnClickListener(moreButtonClickListner);
		btn_share.setOnClickListener(moreButtonClickListner);
		btn_feedback.setOnClickListener(moreButtonClickListner);
		btn_privacy_policy.setOnClickListener(moreButtonClickListner);
		btn_contact_us.setOnClickListener(moreButtonClickListner);
		btn_help.setOnClickListener(moreButtonClickListner);
		btn_signin.setOnClickListener(moreButtonClickListner);
		btn_signout.setOnClickListener(moreButtonClickListner);
		btn_dhinaphalam.setOnClickListener(moreButtonClickListner);
	}

	private void initializeViews() {
		btn_panchangam_innu = (Button) findViewById(R.id.btn_panchangam_innu);
		btn_signin = (Button) findViewById(R.id.btn_signin);
		btn_signout = (Button) findViewById(R.id.btn_signout);
		btn_jhanma_nakshatram = (Button) findViewById(R.id.btn_jhanma_nakshatram);
		btn_vivaha_porutham = (Button) findViewById(R.id.btn_vivaha_porutham);
		btn_settings = (Button) findViewById(R.id.btn_settings);
		btn_rate = (Button) findViewById(R.id.btn_rate);
		btn_share = (Button) findViewById(R.id.btn_share);
		btn_feedback = (Button) findViewById(R.id.btn_feedback);
		btn_privacy_policy = (Button) findViewById(R.id.btn_privacy_policy);
		btn_contact_us = (Button) findViewById(R.id.btn_contact_us);
		btn_help = (Button) findViewById(R.id.btn_help);
		btn_dhinaphalam = (Button) findViewById(R.id.btn_dhinaphalam);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Rather than showing a menu, this closes the screen as soon as the options menu is built.
		finish();
		return true;

	}

	private void sendFeedBack() {

		// Version, device and OS lines sit below blank space so the user types above them, and
		// support receives them with every message.
		String bodyText = "\n<your query/feedback here>\n\n\n\n\n\n App Version : "
				+ getappVersion()
				+ "\n Device : "
				+ getDeviceName()
				+ "\n OS : Android " + android.os.Build.VERSION.RELEASE;

		Uri uri = Uri
				.parse("mailto:support@helpdesk.example?subject=Jyothisham Query/Feedback&body="
						+ bodyText);

		// ACTION_SENDTO with a mailto address limits the choices to apps that handle email, and
		// the chooser asks the user to pick one.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(uri);
		startActivity(Intent.createChooser(sendIntent, "Send Feedback"));
	}

	public String getappVersion() {
		// Stays "" when the package lookup fails, so the feedback body then shows an empty
		// version.
		String appVersionToSend = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			appVersionToSend = pInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return appVersionToSend;
	}

	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Avoids repeating the maker when the model already starts with it: manufacturer "acme"
		// with model "acme X1" gives "Acme X1", while model "X1" gives "Acme X1" via the else
		// branch; the prefix test is case-sensitive.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	private String capitalize(String s) {
		// Null or empty input yields "", so callers never get null back.
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			// Only the first character changes: "acme one" becomes "Acme one".
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	// Code for launching the application market path
	private void launchMarket() {

		String appName = getPackageName();

		// The market scheme opens the store app directly; if no installed app handles it,
		// ActivityNotFoundException triggers the web page fallback below.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appName)));
		}
	}

	public void share() {

		// An explicit class intent, followed by finish, so that the share screen replaces this
		// menu.
		Intent i = new Intent();
		i.setClass(this, Share.class);
		startActivity(i);
		finish();

	}

	public void settabButtontextSize() {
		try {
			

			// Reached only on large screens; picks one of three style sets for the heading and all
			// thirteen buttons.
			String fontType = Configuration.collectFromPreference(
					Preference.FONT, getApplicationContext());
			// A stored "Guest" is treated as the medium size.
			if (fontType.equals("Guest")) {
				fontType = "medium";

			}
			TextView head = (TextView) findViewById(R.id.textView1);
			
			// Only "large" and "medium" are matched exactly; any other value drops into the small
			// styles in the last branch.
			if (fontType.equals("large")) {
				
                head.setTextAppearance(getApplicationContext(), R.style.txt_large_head_tab);
                btn_jhanma_nakshatram.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_vivaha_porutham.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_settings.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_dhinaphalam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_rate.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_share.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_feedback.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_privacy_policy.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_contact_us.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_help.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_signin.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_signout.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
                btn_panchangam_innu.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				
			} else if (fontType.equals("medium")) {
			
				
				  head.setTextAppearance(getApplicationContext(), R.style.txt_medium_head_tab);
	                btn_jhanma_nakshatram.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_vivaha_porutham.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_dhinaphalam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_settings.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_rate.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_share.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_feedback.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_privacy_policy.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_contact_us.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_help.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_signin.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_signout.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
	                btn_panchangam_innu.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				
				
			} else {
			
				
				  // Fallback for every font value other than "large" or "medium".
				  head.setTextAppearance(getApplicationContext(), R.style.txt_small_head_tab);
	                btn_jhanma_nakshatram.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_vivaha_porutham.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_dhinaphalam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_settings.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_rate.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_share.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_feedback.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_privacy_policy.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_contact_us.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_help.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_signin.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_signout.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
	                btn_panchangam_innu.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				
			
			}
		} catch (Exception e) {
			// Any exception while reading the preference or applying styles is printed, and the
			// views keep the styles from the layout.
			e.printStackTrace();
		}

	}

	public static boolean isTablet(Context context) {
		// Masking screenLayout leaves only the size bucket (small 1, normal 2, large 3, xlarge 4),
		// so the result is true for large and xlarge screens and false for normal ones, since 2 <
		// 3.
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	
	}
	
}
