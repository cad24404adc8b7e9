/*
 * Shows the rashi, star and zodiac result passed in through the launching intent's extras, styled
 * with a bundled font asset and a text size picked from the saved font preference and the screen
 * size. onCreate binds the buttons and registers a receiver that finishes the screen on a logout
 * broadcast; onDestroy unregisters that same receiver, so the two must stay paired. onResume
 * restyles and refills the views each time the screen comes back, and wires buttons to the match
 * finder, panchangam and dhinaphalam screens. For a non-guest email, the save button stores the
 * English kooru and zodiac in preferences and uploads them with the current settings when a
 * network is available.
 */
package com.renvofen.astrology;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;
import com.renvofen.astrology.websync.WebSynchronization;
import com.renvofen.astrology.fb.NetworkHelper;

import java.util.Calendar;

public class JenmanakshOutput extends BaseActivity {
	/**
	 * Kept in a field so onDestroy can unregister the exact instance registered in onCreate.
	 */
	private BroadcastReceiver logoutReceiver;
	private Button match_finder_btn;
	Button panchangam_btn;
	Button dhinaphalam_btn;
	TextView starResult;
	TextView zodiacResult;
	/**
	 * English zodiac and kooru read from the extras, kept only for the save button; the displayed
	 * texts come from other extras.
	 */
	String zodiacToSave;
	String kooruToSave;
	Button save_jenmank_btn;
	String mail;
	/**
	 * "large" and "medium" pick those styles; any other value is styled as small. Stays "medium"
	 * until onResume reads the preference.
	 */
	String fontType="medium";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jenmanakoutput);

		match_finder_btn = (Button) findViewById(R.id.btn_match_finder);
		panchangam_btn=(Button)findViewById(R.id.btn_panchangam);
		dhinaphalam_btn=(Button)findViewById(R.id.btn_dhinaphalam);
		save_jenmank_btn=(Button)findViewById(R.id.save_jenmanak);
		
		
		// Any component sending this action closes this screen for as long as the receiver is
		// registered, from onCreate until onDestroy.
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction("com.package.ACTION_LOGOUT");  
		this.registerReceiver(logoutReceiver = new BroadcastReceiver() {  

		 @Override  
		 public void onReceive(Context context, Intent intent) {  
			 
		     Log.d("onReceive","Logout in progress");
			 JenmanakshOutput.this.finish();
		 }  
		}, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the nav bar is set up again each time the screen returns.
		new NavBar().addNavBar(this);
		
		// A stored "Guest" is treated as no font chosen and falls back to medium.
		fontType=Configuration.collectFromPreference("font", getApplicationContext());
		if(fontType.equals("Guest")){
			fontType="medium";
		}
		if(isTablet(this))
		setTabtextSize();

		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/PanchariUniNFFWeb2.ttf");
		TextView headingText = (TextView) findViewById(R.id.jenmanak_headding);
		headingText.setText("ജന്മനക്ഷത്രം അറിയാൻ");
		final TextView rashiLabel = (TextView) findViewById(R.id.rashi);
		final TextView starLabel = (TextView) findViewById(R.id.star);
		final TextView rashiOutput = (TextView) findViewById(R.id.rashioutput);
		starResult = (TextView) findViewById(R.id.staroutput);
		zodiacResult = (TextView) findViewById(R.id.zodiacoutput);
		TextView zodiacLabel =(TextView)findViewById(R.id.zodiac);;
		
		try {
			// Styles come from a size-by-device grid: the heading gets the head style and the six
			// other views get the body style. Example: fontType "medium" on a phone gives
			// txt_medium_head to the heading and txt_medium to the rest.
			boolean tablet =isTablet(this);
			 if(fontType.equals("large")){
				if(tablet){
				headingText.setTextAppearance(getApplicationContext(), R.style.txt_large_head_tab);
				rashiLabel.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				starLabel.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				rashiOutput.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				starResult.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				zodiacResult.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				zodiacLabel.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				}else{
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_large_head);
					rashiLabel.setTextAppearance(getApplicationContext(), R.style.txt_large);
					starLabel.setTextAppearance(getApplicationContext(), R.style.txt_large);
					rashiOutput.setTextAppearance(getApplicationContext(), R.style.txt_large);
					starResult.setTextAppearance(getApplicationContext(), R.style.txt_large);
					zodiacResult.setTextAppearance(getApplicationContext(), R.style.txt_large);
					zodiacLabel.setTextAppearance(getApplicationContext(), R.style.txt_large);
				}
			}else if(fontType.equals("medium")){
				if(tablet){
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_medium_head_tab);
					rashiLabel.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					starLabel.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					rashiOutput.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					starResult.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					zodiacResult.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					zodiacLabel.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				}else{
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_medium_head);
					rashiLabel.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					starLabel.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					rashiOutput.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					starResult.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					zodiacResult.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					zodiacLabel.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				}
			}else{
				if(tablet){
					headingText.setTextAppearance(getApplicationContext(), R.style.txt_small_head_tab);
					rashiLabel.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					starLabel.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					rashiOutput.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					starResult.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					zodiacResult.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					zodiacLabel.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				}else {
				headingText.setTextAppearance(getApplicationContext(), R.style.txt_small_head);
				rashiLabel.setTextAppearance(getApplicationContext(), R.style.txt_small);
				starLabel.setTextAppearance(getApplicationContext(), R.style.txt_small);
				rashiOutput.setTextAppearance(getApplicationContext(), R.style.txt_small);
				starResult.setTextAppearance(getApplicationContext(), R.style.txt_small);
				zodiacResult.setTextAppearance(getApplicationContext(), R.style.txt_small);
				zodiacLabel.setTextAppearance(getApplicationContext(), R.style.txt_small);
				}
			}

		} catch (Exception e) {
			// A failure while styling is only printed, so the typeface and text steps below still
			// run.
			e.printStackTrace();
		}
		// Applied after the appearance styles so the bundled font is the last typeface set on each
		// view.
		headingText.setTypeface(face);
		rashiLabel.setTypeface(face);
		starLabel.setTypeface(face);
		rashiOutput.setTypeface(face);
		starResult.setTypeface(face);
		zodiacResult.setTypeface(face);
		zodiacLabel.setTypeface(face);
		
		// Callers must supply extras; with none, getExtras returns null and the reads below throw.
		// A missing key just yields null text.
		Bundle extras = getIntent().getExtras();
		TextView rashi_val;
		// Same view as rashiOutput, looked up again by id.
		rashi_val = (TextView) findViewById(R.id.rashioutput);
		rashi_val.setText(extras.getString("RashiValue"));

		TextView star_val;
		star_val = (TextView) findViewById(R.id.staroutput);
		star_val.setText(extras.getString("StarValue"));
		
		zodiacResult.setText(extras.getString("Zodiac"));
		zodiacToSave=extras.getString("EngZodiac");
		kooruToSave=extras.getString("EngKooru");
		
		Log.i("ASTRO","zodiacToSave : "+zodiacToSave);
		Log.i("ASTRO","kooruToSave : "+kooruToSave);

		match_finder_btn.setTypeface(face);
		match_finder_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data_intent = new Intent(JenmanakshOutput.this,
						Vivahaporutham.class);
				startActivity(data_intent);

			}
		});
		
		panchangam_btn.setTypeface(face);
		panchangam_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent data_intent = new Intent(JenmanakshOutput.this,
						PanchangamInnu.class);
				startActivity(data_intent);
			}
		
		});
           
		dhinaphalam_btn.setTypeface(face);
		dhinaphalam_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent data_intent = new Intent(JenmanakshOutput.this,
						DhinaphalamListedPage.class);
				// Calendar.MONTH is zero-based, so January is sent as 0 and December as 11.
				Calendar c= Calendar.getInstance();
				int k=c.get(Calendar.MONTH);
				data_intent.putExtra("month", k);
				startActivity(data_intent);
			}
		
		});
		// A guest email hides the save button entirely, so no save listener is attached.
		mail=Configuration.collectFromPreference("email", getApplicationContext());
		if(mail.equals("Guest")){
			save_jenmank_btn.setVisibility(View.GONE);
		}else{
		save_jenmank_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 com.renvofen.astrology.dao.Settings setter=new com.renvofen.astrology.dao.Settings();
				 String prediction=Configuration.collectFromPreference("prediction", getApplicationContext());
				String font=Configuration.collectFromPreference("font", getApplicationContext());
				String koorukey,zodiackey;
				String userName=Configuration.collectFromPreference("name", getApplicationContext());
				// Keys are chosen by whether a name is stored, so guest and signed-in values are
				// kept apart and don't overwrite each other.
				if(userName.equals("Guest")){
					koorukey="unsignedkooru";
					zodiackey="unsignedsodiac";
				}else{
					koorukey="signedkooru";
					zodiackey="signedsodiac";
				}
				// Saved locally before the network check, so the choice is kept even when the
				// upload is skipped offline.
				Configuration.savePreference(koorukey,kooruToSave, getApplicationContext());
				Configuration.savePreference(zodiackey,zodiacToSave, getApplicationContext());
				
				setter.setUserEmail(mail);
				setter.setPrediction(prediction);
				// The sub prediction is always sent empty with this save.
				setter.setSubPrediction("");
				setter.setFontSize(font);
				setter.setStar(kooruToSave);
				setter.setZodiac(zodiacToSave);
				
				NetworkHelper nw=new NetworkHelper();
				boolean status=nw.isNetworkAvailable(JenmanakshOutput.this);
				if(status){
					 new WebSynchronization().uploadSettings(setter, getApplicationContext());
				}else{
					Toast.makeText(JenmanakshOutput.this, "Please check your network connection", Toast.LENGTH_SHORT).show();
					
				}
				
				// Runs whether or not the upload was attempted.
				AstrologyGeneral.setCommonPreferences(getApplicationContext());
			}
		});
		}
		
		// The astro_web WebView is passed to Zedo.loadZedoAd again on every resume.
		new Zedo().loadZedoAd((WebView)findViewById(R.id.astro_web) );
	}
	@Override
	protected void onStart(){
		super.onStart();
		  // Tablets and phones open the analytics session with different keys, chosen by the same
		  // isTablet test used for styling.
		  if(isTablet(this))
			  FlurryAgent.onStartSession(this, "YOUR_FLURRY_TABLET_API_KEY");
		  else
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_PHONE_API_KEY");
		 
	}
	@Override
	protected  void onStop(){
		super.onStop();
		
		// Closes the session opened in onStart.
		FlurryAgent.onEndSession(this);

	}
	/**
	 * Masks screenLayout down to its size bits and counts LARGE and anything above it as a tablet.
	 * Example: a LARGE or XLARGE layout returns true; NORMAL or SMALL returns false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	public void setTabtextSize(){
		 if(fontType.equals("large")){
			
		}else if(fontType.equals("medium")){
			
		}else {
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from onCreate; leaving it registered would keep it attached
		// after the activity is gone.
		unregisterReceiver(logoutReceiver);
	}
}
