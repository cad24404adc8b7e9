/*
 * Runs a marriage-matching screen where the user picks a birth star and a rasi for a female and a
 * male on four scroll wheels. Those picks go to MatchFinder, and the resulting Match opens
 * VivahaporuthOutput. onCreate only sets the layout and registers a logout receiver, which
 * onDestroy unregisters. View lookup, fonts, button listeners and wheel setup all happen in
 * onResume, so they rerun each time the screen returns to the foreground. Moving a star wheel
 * moves its paired rasi wheel through getKoor, and onStart and onStop bracket a Flurry analytics
 * session.
 */
package com.renvofen.astrology;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.calculator.MatchFinder;
import com.renvofen.astrology.calculator.dao.Match;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class Vivahaporutham extends BaseActivity {
	private BroadcastReceiver logoutReceiver;
	Button vivahaporuth_go, navBirthstarBtn;

	/**
	 * These fields are filled in onResume after the initWheel calls. wheel1 is the female star,
	 * wheel2 the female rasi, wheel3 the male star and wheel4 the male rasi.
	 */
	WheelView maleStarWheel, femaleStarWheel, maleKuWheel, femaleKuWheel, ampm;
	Button panchangam_btn, dhinaphalam_btn;
	ArrayWheelAdapter<String> adapter;
	// Scrolling flag
	private boolean wheelScrolled = false;

	private EditText text1, text2, text3, text4;

	private TextView text;

	/**
	 * Holds the font size preference. It is medium until onResume reads the stored value, and any
	 * value other than large or medium selects the small styles.
	 */
	String fontType = "medium";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// --- set main content view
		setContentView(R.layout.vivahaporutham);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.package.ACTION_LOGOUT");
		// The receiver is kept in logoutReceiver so onDestroy can unregister this same instance.
		// Any broadcast with this action closes the activity.
		registerReceiver(logoutReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d("onReceive", "Logout in progress");
				Vivahaporutham.this.finish();
			}
		}, filter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Navbar
		NavBar navbar = new NavBar();
		// Set navigation bar
		navbar.addNavBar(Vivahaporutham.this);

		// This must run before setTabtextSize and the style block below, because both branch on
		// fontType.
		fontType = Configuration.collectFromPreference("font",getApplicationContext());

		if(fontType.equals("Guest"))
			fontType="medium";

		vivahaporuth_go = (Button) findViewById(R.id.go_vivahaporuth);
		navBirthstarBtn = (Button) findViewById(R.id.btn_birthstar_finder);
		panchangam_btn = (Button) findViewById(R.id.btn_panchangam);
		dhinaphalam_btn = (Button) findViewById(R.id.btn_dhinaphalam);

		// setTabtextSize reads fontType and vivahaporuth_go, so this call has to stay after both
		// are assigned above.
		if (isTablet(Vivahaporutham.this))
			setTabtextSize();

		// The font is loaded from assets on every resume and applied to both headings and the
		// three navigation buttons.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PanchariUniNFFWeb2.ttf");

		TextView headingText = (TextView) findViewById(R.id.head_title);
		headingText.setText("\u0d35\u0d3f\u0d35\u0d3e\u0d39\u0d2a\u0d4d\u0d2a\u0d4a\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d02");
		TextView subheadingText = (TextView) findViewById(R.id.subheading);
		subheadingText.setGravity(Gravity.LEFT);
		subheadingText.setText("\u0d2a\u0d4d\u0d30\u0d24\u0d3f\u0d36\u0d41\u0d24\u0d35\u0d30\u0d28\u0d4b \u0d35\u0d27\u0d41\u0d35\u0d4b \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d7e\u0d15\u0d4d\u0d15\u0d4d \u0d2f\u0d4b\u0d1c\u0d3f\u0d1a\u0d4d\u0d1a\u0d2f\u0d3e\u0d33\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d2e\u0d4b? \u0d1c\u0d3e\u0d24\u0d15 \u0d2a\u0d4a\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d02 \u0d28\u0d4b\u0d15\u0d4d\u0d15\u0d3f \u0d2e\u0d31\u0d41\u0d2a\u0d1f\u0d3f \u0d28\u0d7d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d41");

		//Set Font Size

		try
		{
			// The style is picked from the font size and the device class. For example, large on a
			// tablet gives txt_large_head_tab and txt_large_tab. If a style call throws, the trace
			// is printed and the typeface below is still applied.
			boolean isTab = isTablet(Vivahaporutham.this);

			if(fontType.equals("large")){
				if(isTab){
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_large_head_tab);
					subheadingText.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				}
				else {
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_large_head);
					subheadingText.setTextAppearance(getApplicationContext(), R.style.txt_large);
				}
			}
			else if(fontType.equals("medium")){

				if(isTab){
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_medium_head_tab);
					subheadingText.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				}
				else {
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_medium_head);
					subheadingText.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				}
			}
			else {

				if(isTab)
				{
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_small_head_tab);
					subheadingText.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				}
				else {
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_small_head);
					subheadingText.setTextAppearance(getApplicationContext(), R.style.txt_small);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}


		headingText.setTypeface(typeface);
		subheadingText.setTypeface(typeface);
		navBirthstarBtn.setTypeface(typeface);
		navBirthstarBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), JenmanakshthramAriyan.class));
			}
		});

		panchangam_btn.setTypeface(typeface);
		panchangam_btn.setOnClickListener(new View.OnClickListener() {
			// go Panchangam activity
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), PanchangamInnu.class));

			}
		});

		dhinaphalam_btn.setTypeface(typeface);
		dhinaphalam_btn.setOnClickListener(new View.OnClickListener() {
			// go Dhinaphalam activity
			public void onClick(View arg0) {
				Intent i = new Intent(Vivahaporutham.this, DhinaphalamListedPage.class);
				Calendar current = Calendar.getInstance();
				// Calendar.MONTH is zero-based, so January is sent as 0.
				i.putExtra("month", current.get(Calendar.MONTH));
				startActivity(i);
			}
		});

		// Each initWheel resets its wheel to the first item, so earlier picks are dropped on every
		// resume. Wheels 1 and 3 also get listeners that drive wheels 2 and 4.
		initWheel1(R.id.wheel1);
		initWheel2(R.id.wheel2);
		initWheel3(R.id.wheel3);
		initWheel4(R.id.wheel4);

		femaleStarWheel = (WheelView) findViewById(R.id.wheel1);
		femaleKuWheel = (WheelView) findViewById(R.id.wheel2);
		maleStarWheel = (WheelView) findViewById(R.id.wheel3);
		maleKuWheel = (WheelView) findViewById(R.id.wheel4);

		vivahaporuth_go.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MatchFinder oMatchFinder = new MatchFinder();
				// Wheel indices are zero-based, and adding 1 yields the numbers sent to
				// MatchFinder. For example, Karthika at index 2 becomes "3" and Medam at index 0
				// becomes "1".
				String femaleStar=String.valueOf(femaleStarWheel.getCurrentItem() + 1);
				String femaleKu=String.valueOf(femaleKuWheel.getCurrentItem() + 1);
				String maleStar=String.valueOf(maleStarWheel.getCurrentItem() + 1);
				String maleKu=String.valueOf(maleKuWheel.getCurrentItem() + 1);

				Match  matchResult = oMatchFinder.getMatch(femaleStar, femaleKu, maleStar, maleKu);

				//Intent
				Intent outputIntent = new Intent(Vivahaporutham.this, VivahaporuthOutput.class);
				outputIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// This putExtra overload needs Match to be Serializable or Parcelable so it can
				// travel in the Intent.
				outputIntent.putExtra("matchResult", matchResult);
				startActivity(outputIntent);
			}

		});

		Zedo ad = new Zedo();
		ad.loadZedoAd((WebView) findViewById(R.id.astro_web));

	}

	/**
	 * Reads each wheel's current index, looks up its name in the matching array, and writes the
	 * names into the four edit fields. It also joins four names with " - " into text.
	 */
	private void updateStatus() {

		text1.setText(wheelMenu1[getWheel(R.id.wheel1).getCurrentItem()]);
		text2.setText(wheelMenu2[getWheel(R.id.wheel2).getCurrentItem()]);
		text3.setText(wheelMenu3[getWheel(R.id.wheel3).getCurrentItem()]);
		text4.setText(wheelMenu4[getWheel(R.id.wheel4).getCurrentItem()]);
		text.setText(wheelMenu1[getWheel(R.id.wheel1).getCurrentItem()] + " - "
				+ wheelMenu2[getWheel(R.id.wheel2).getCurrentItem()] + " - "
				+ wheelMenu3[getWheel(R.id.wheel3).getCurrentItem()] + " - "
				+ wheelMenu2[getWheel(R.id.wheel4).getCurrentItem()]);
		
		System.out.println("");
	}

	/**
	 * One listener instance is shared by all four wheels. onScrollStarts and onScrollEnds set and
	 * clear wheelScrolled.
	 */
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			
		}

		public void onScrollingFinished(WheelView wheel) {
			
		}

		public void onScrollStarts(WheelView wheel) {
			wheelScrolled = true;
		}

		public void onScrollEnds(WheelView wheel) {
			wheelScrolled = false;
		
		}
	};

	/**
	 * The star arrays hold 27 names in order, so a name's index is its star number minus one. The
	 * rasi arrays below hold 12 names.
	 */
	String wheelMenu1[] = new String[] { "Aswathy", "Bharany", "Karthika",
			"Rohini", "Makayiram", "Thiruvathira", "Punartham", "Pooyam",
			"Ayilyam", "Makom", "Pooram", "Uthram", "Atham", "Chithira",
			"Chothy", "Vishakom", "Anisham", "Thrikeeta", "Moolam", "Pooradam",
			"Uthradam", "Thiruvonam", "Avittam", "Chathayam", "Pooruruttathi",
			"Uthrattathy", "Revathy" };

	String wheelMenu2[] = new String[] { "Medam", "Edavam", "Midhunam",
			"Karkidakam", "Chingam", "Kanni", "Thulam", "Vruchikam", "Dhanu",
			"Makaram", "Kumbham", "Meenam" };

	String wheelMenu3[] = new String[] { "Aswathy", "Bharany", "Karthika",
			"Rohini", "Makayiram", "Thiruvathira", "Punartham", "Pooyam",
			"Ayilyam", "Makom", "Pooram", "Uthram", "Atham", "Chithira",
			"Chothy", "Vishakom", "Anisham", "Thrikeeta", "Moolam", "Pooradam",
			"Uthradam", "Thiruvonam", "Avittam", "Chathayam", "Pooruruttathi",
			"Uthrattathy", "Revathy" };

	String wheelMenu4[] = new String[] { "Medam", "Edavam", "Midhunam",
			"Karkidakam", "Chingam", "Kanni", "Thulam", "Vruchikam", "Dhanu",
			"Makaram", "Kumbham", "Meenam" };

	private void initWheel1(int id) {
		WheelView wheel = (WheelView) findViewById(id);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, wheelMenu1);
		adapter.setItemResource(R.layout.wheel_item);
		adapter.setItemTextResource(R.id.text);
		wheel.setViewAdapter(adapter);
		// The wheel shows two rows at a time, and setCurrentItem(0) starts it on the first entry.
		wheel.setVisibleItems(2);


		wheel.setCurrentItem(0);

		// Selecting a star moves the rasi wheel to the matching rasi
		wheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				WheelView wheelSelect=(WheelView) findViewById(R.id.wheel2);
				// newValue is the zero-based star index, so adding 1 gives the star number that
				// getKoor expects. For example, Pooyam at index 7 gives 8, which maps to rasi
				// index 3, Karkidakam.
				wheelSelect.setCurrentItem(getKoor(newValue+1));
				

			}
		}); 
		wheel.addScrollingListener(scrolledListener);
	}
	
	// Maps a 1-based star number (1..27) to a rasi index (0..11)
	private int getKoor(int iSel){
		// The int cast truncates the product. For example, 2 gives 0.89 and so 0, 8 gives 3.56 and
		// so 3, 9 gives 3.9999996 and so 3, 10 gives 4.44 and so 4, and 27 gives 11.9999988 and so
		// 11. Inputs 1 to 27 therefore stay within the 12 rasi entries.
		return (int) (iSel*.4444444);
	}

	/**
	 * This empty handler goes on the rasi wheels, so changing a rasi never moves any other wheel.
	 */
	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
		}
	};

	private void initWheel2(int id) {
		WheelView wheel = (WheelView) findViewById(id);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, wheelMenu2);
		adapter.setItemResource(R.layout.wheel_item);
		adapter.setItemTextResource(R.id.text);
		wheel.setViewAdapter(adapter);
		wheel.setVisibleItems(2);

		wheel.setCurrentItem(0);

		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
	}

	private void initWheel3(int id) {
		WheelView wheel = (WheelView) findViewById(id);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, wheelMenu3);
		adapter.setItemResource(R.layout.wheel_item);
		adapter.setItemTextResource(R.id.text);
		wheel.setViewAdapter(adapter);
		wheel.setVisibleItems(2);

		wheel.setCurrentItem(0);

		// Selecting a star moves the rasi wheel to the matching rasi
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				WheelView wheelSelect=(WheelView) findViewById(R.id.wheel4);
				// This applies the same star-to-rasi mapping as the female pair, from the male
				// star wheel to the male rasi wheel.
				wheelSelect.setCurrentItem(getKoor(newValue+1));

			} 
		});
		wheel.addScrollingListener(scrolledListener);
	}

	private void initWheel4(int id) {
		WheelView wheel = (WheelView) findViewById(id);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, wheelMenu4);
		adapter.setItemResource(R.layout.wheel_item);
		adapter.setItemTextResource(R.id.text);
		wheel.setViewAdapter(adapter);
		wheel.setVisibleItems(2);

		wheel.setCurrentItem(0);

		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
	}

	/**
	 * The view is looked up by id on every call instead of being cached.
	 */
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private int getWheelValue(int id) {
		return getWheel(id).getCurrentItem();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session key depends on isTablet, so tablet and phone use are reported separately.
		// onStop ends whichever session was started.
		if (isTablet(Vivahaporutham.this))
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_TABLET_API_KEY");
		else
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_PHONE_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public static boolean isTablet(Context context) {
		// Masks the size bits of screenLayout. Because XLARGE is numerically above LARGE, both
		// sizes count as a tablet.
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// set text size in tablet
	public void setTabtextSize() {
		TextView female = (TextView) findViewById(R.id.female);
		TextView male = (TextView) findViewById(R.id.male);

		if(fontType.equals("large")){
			vivahaporuth_go.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
			female.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
			male.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
		}
		else if(fontType.equals("medium")){
			vivahaporuth_go.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
			female.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
			male.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
		}
		else
		{
			vivahaporuth_go.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
			female.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
			male.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registerReceiver call in onCreate and releases the same receiver
		// instance.
		unregisterReceiver(logoutReceiver);
	}
}
