/*
 * Lets the user pick a kooru and a zodiac sign on two wheels, plus a prediction type and a font
 * size, starting from the values stored through Configuration. A stored value of "Guest" is
 * treated as nothing saved and replaced by a default. onResume reads the stored email, which
 * decides whether the profile controls show and whether saving also uploads through
 * WebSynchronization when a network is present. On save the values are written under keys that
 * differ for guests and named users, and the screen then closes.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.astrology.dao.PersonalProfile;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;
import com.renvofen.astrology.websync.WebSynchronization;
import com.renvofen.astrology.fb.NetworkHelper;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class Settings extends Activity implements OnClickListener {

	/**
	 * Wheel positions index into this array when a stored name is restored and when a choice is
	 * saved, so only these strings are ever stored.
	 */
	String[] kooru = { "Medam", "Edavam", "Midhunam", "Karkidakam", "Chingam",
			"Kanni", "Thulam", "Vrichikam", "Dhanu", "Makaram", "Kumbam",
			"Menam" };
	String[] signs = { "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
			"Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius",
			"Pisces" };

	WheelView koorWheel;
	WheelView signWheel;
	RadioGroup predictionBtn, fontGroup;
	TextView koorTxt;
	TextView signTxt;
	Button saveButton, ProfileEditBtn, changepassword;
	RadioButton starBtn, sunBtn, smallFont, mediumFont, largeFont;
	com.renvofen.astrology.dao.Settings settingsObj;
	PersonalProfile personelObj;
	/**
	 * Set in onResume from the stored "email" value; the profile and save handlers read it, so
	 * they depend on onResume having run before any click.
	 */
	String mail;
	private Button navBirthstarBtn;
	ImageView imageview_profile;
	LinearLayout buttonlayout;
	TableRow head_title_profile;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		new NavBar().addNavBar(this);
		buttonlayout = (LinearLayout)findViewById(R.id.buttonlayout);
		head_title_profile = (TableRow)findViewById(R.id.head_title_profile);
		koorWheel = (WheelView) findViewById(R.id.koorWheel);
		signWheel = (WheelView) findViewById(R.id.zodiacSignWheel);
		predictionBtn = (RadioGroup) findViewById(R.id.radioGroup1);
		koorTxt = (TextView) findViewById(R.id.koorTxtView);
		signTxt = (TextView) findViewById(R.id.signTxtView);
		saveButton = (Button) findViewById(R.id.saveBtn);
		starBtn = (RadioButton) findViewById(R.id.radio0);
		sunBtn = (RadioButton) findViewById(R.id.radio1);
		ProfileEditBtn = (Button) findViewById(R.id.EditBtn);
		changepassword = (Button) findViewById(R.id.changepassword);
		imageview_profile = (ImageView) findViewById(R.id.imageview_profile);
		
		fontGroup = (RadioGroup) findViewById(R.id.font_radioGroup);
		smallFont = (RadioButton) findViewById(R.id.small_font);
		mediumFont = (RadioButton) findViewById(R.id.medium_font);
		largeFont = (RadioButton) findViewById(R.id.large_font);
		koorWheel.setVisibility(View.VISIBLE);
		signWheel.setVisibility(View.VISIBLE);
		koorTxt.setVisibility(View.VISIBLE);
		signTxt.setVisibility(View.VISIBLE);

		SharedPreferences sp = this.getSharedPreferences("key", MODE_PRIVATE);
		sp.getString("starResult_text", "");
		sp.getString("zodiacResult_txt", "");
	
	
		ProfileEditBtn.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				
				// With a network, sends a profile carrying only the email to getprofiledetails;
				// without one, only a toast is shown.
				if(NetworkHelper.isNetworkAvailable(Settings.this)){
					
				personelObj = new PersonalProfile();
				
				personelObj.setEmail(mail);
				new WebSynchronization().getprofiledetails(personelObj,getApplicationContext());
				}else{
					Toast.makeText(Settings.this, "Check the Internet", Toast.LENGTH_SHORT).show();
				}
			}
		});


		changepassword.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Settings.this, ChangePassword.class);
				startActivity(intent);

			}
		});
		saveButton.setOnClickListener(this);
		// The typeface is applied only to the birth-star finder button below.
		Typeface malayalamTypeFace =	Typeface.createFromAsset(getAssets(),
								"fonts/PanchariUniNFFWeb2.ttf");
		
		navBirthstarBtn = (Button)findViewById(R.id.btn_birthstar_finder);	
		navBirthstarBtn.setTypeface(malayalamTypeFace);
		navBirthstarBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(getApplicationContext(),JenmanakshthramAriyan.class));
				
			}

		});

		// initWheel puts each wheel back on item 0, so it has to run before the stored positions
		// are restored below.
		initWheel(R.id.koorWheel, kooru);
		initWheel(R.id.zodiacSignWheel, signs);

		
		// "Guest" maps to the star tab, and any value other than "zodiac" also checks the star
		// button.
		String predictionTab = Configuration.collectFromPreference("prediction",getApplicationContext());
		if(predictionTab.equals("Guest")){
			predictionTab = "star";
		}
		if(predictionTab.equals("zodiac")){
			sunBtn.setChecked(true);
		}
		else{
			starBtn.setChecked(true);
		}
		// The stored sign is matched by exact name, so "Leo" gives pos 4; a name not in signs
		// leaves pos at 0 and the wheel shows Aries.
		String sign_val = Configuration.collectFromPreference("sign",getApplicationContext());
		int pos = 0;
		if(sign_val.equals("Guest")){
			sign_val = "Aries";
			System.out.println("nothing found");
		}
		for(int i =0;i<signs.length;i++){
			if(signs[i].equals("" + sign_val)){
				pos = i;
				
				break;
			}
		}
		signWheel.setCurrentItem(pos);
		
		String kooru_val = Configuration.collectFromPreference("kooru",getApplicationContext());
		if(kooru_val.equals("Guest")){
			kooru_val = "Medam";
		}
		// pos is reused, so it is reset before the kooru search: "Chingam" gives 4, and an unknown
		// name gives 0.
		pos = 0;
		for(int i =0;i<kooru.length;i++){
			if(kooru[i].equals("" + kooru_val)){
				pos = i;
			
				break;
			}
		}
		koorWheel.setCurrentItem(pos);




		predictionBtn
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup rGroup,
							int checkedId) {
						// This will get the radiobutton that has changed in
						// its check state
						RadioButton checkedRadioButton = (RadioButton) rGroup
								.findViewById(checkedId);

						checkedRadioButton.isChecked();

					}

				});
		

		// "Guest" and any value other than "large" or "small" check the medium button.
		String fontType = Configuration.collectFromPreference("font",getApplicationContext());
		
		if(fontType.equals("Guest")){
			fontType = "medium";
		}
		
		if (fontType.equals("large")) {
			largeFont.setChecked(true);
		} else if (fontType.equals("small")) {
			smallFont.setChecked(true);
		} else {
			mediumFont.setChecked(true);
		}


		fontGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup rGroup,
							int checkedId) {
						// This will get the radiobutton that has changed in
						// its check state
						RadioButton checkedRadioButton = (RadioButton) rGroup
								.findViewById(checkedId);

						checkedRadioButton.isChecked();

					}

				});
		
		Zedo zedo = new Zedo();
		// Passes this layout's astro_web view to the loader that fills it.
		WebView mView = (WebView) findViewById(R.id.astro_web);
		zedo.loadZedoAd(mView);
		

	}
	
	 @Override
	 protected void onResume() {
	        super.onResume();
	        
	        mail = Configuration.collectFromPreference("email",getApplicationContext());
			
			// Only a stored email other than "Guest" shows the profile button, its button layout,
			// heading and image; for guests all four are removed from the layout.
			if(!mail.equals("Guest")){
				ProfileEditBtn.setVisibility(View.VISIBLE);
				buttonlayout.setVisibility(View.VISIBLE);
				head_title_profile.setVisibility(View.VISIBLE);
				imageview_profile.setVisibility(View.VISIBLE);
			}else{
				ProfileEditBtn.setVisibility(View.GONE);
				buttonlayout.setVisibility(View.GONE);
				head_title_profile.setVisibility(View.GONE);
				imageview_profile.setVisibility(View.GONE);
			}
	 }

	/**
	 * Binds arr to the wheel through the wheel_item layout, shows two items at a time and starts
	 * on the first entry.
	 */
	private void initWheel(int id, String[] arr) {
		WheelView wheel = (WheelView) findViewById(id);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
				arr);
		adapter.setItemResource(R.layout.wheel_item);
		adapter.setItemTextResource(R.id.text);
		wheel.setViewAdapter(adapter);
		wheel.setVisibleItems(2);
		wheel.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		saveSettingsAction();
	}

	/**
	 * Turns the checked radio buttons and the wheel positions into strings, stores each under a
	 * key chosen by the stored name, and copies them into a settings object for upload.
	 */
	public void saveSettingsAction() {
		int selectedPrediction = predictionBtn.getCheckedRadioButtonId();
		// Kept when neither prediction button is checked.
		String prediction = "star";
		settingsObj = new com.renvofen.astrology.dao.Settings();
		if (selectedPrediction == R.id.radio0) {
			prediction = "star";
		} else if (selectedPrediction == R.id.radio1) {
			prediction = "zodiac";
		}
		
		String LabelKooru,LabelZodiac,LabelPrediction,LabelFont;
		
		String name = Configuration.collectFromPreference("name",getApplicationContext());
		// Guests and named users keep separate keys: a guest's kooru is stored under
		// "unsignedkooru" and a named user's under "signedkooru".
		if(name.equals("Guest")){
			 LabelKooru = "unsignedkooru";
			 LabelZodiac = "unsignedsodiac";
			 LabelPrediction = "unsignedprediction";
			 LabelFont = "unsignedfont";		
		}else{
			 LabelKooru = "signedkooru";
			 LabelZodiac = "signedsodiac";
			 LabelPrediction = "signedprediction";
			 LabelFont = "signedfont";		
		}

		
		settingsObj.setPrediction(prediction);
		settingsObj.setSubPrediction("");

		// getCurrentItem indexes the array the wheel was built from, so position 0 saves "Medam"
		// and position 11 saves "Menam".
		String kooru = this.kooru[koorWheel.getCurrentItem()];
		Configuration.savePreference(LabelKooru,kooru,getApplicationContext());
		settingsObj.setStar(kooru);

		String sign = signs[signWheel.getCurrentItem()];
		Configuration.savePreference(LabelZodiac,sign,getApplicationContext());
		settingsObj.setZodiac(sign);		
		Configuration.savePreference(LabelPrediction,prediction,getApplicationContext());

		int selectedFont = fontGroup.getCheckedRadioButtonId();
		String font;
		if (selectedFont == R.id.small_font) {
			font = "small";
		} else if (selectedFont == R.id.medium_font) {
			font = "medium";
		} else {
			// Any selection other than small or medium, including no selection, is saved as large.
			font = "large";
		}
		settingsObj.setFontSize(font);
		Configuration.savePreference(LabelFont,font,getApplicationContext());


		// Called only after all four values above are stored.
		AstrologyGeneral.setCommonPreferences(getApplicationContext());

		System.out.println("mail>>" + mail);
		// Upload happens only for a stored email other than "Guest"; without a network the values
		// stay in local preferences and a toast says so.
		if (!mail.equals("Guest")) {
			settingsObj.setUserEmail(mail);

			if(NetworkHelper.isNetworkAvailable(Settings.this)){	
				
				new WebSynchronization().uploadSettings(settingsObj,getApplicationContext());
				
			}else{
				
				Toast.makeText(Settings.this, "Settings saved locally. Failed to save settings in Server.", Toast.LENGTH_SHORT).show();
				
			}
			
		}
		// Reached on every path, whether or not anything was uploaded.
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
		}
		return super.onKeyDown(keyCode, event);
	}

}
