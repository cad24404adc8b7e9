/*
 * Edits the signed-in user's profile. Fields and spinners are filled from
 * WebSynchronization.profileObjFromServer, and each spinner is matched by looking up the server's
 * text in its adapter. The country choice decides whether the state comes from the Indian state
 * spinner or from free text, both for what is shown and for what is submitted. The date button
 * opens a picker whose result is written back onto the button, and on submit that button text
 * becomes the date of birth. Submitting needs a network connection and hands a PersonalProfile
 * marked "Update" to the upload together with a progress dialog.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvofen.astrology.custom.views.DatePickerFragment;
import com.renvofen.astrology.dao.PersonalProfile;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;
import com.renvofen.astrology.websync.WebSynchronization;
import com.renvofen.astrology.fb.NetworkHelper;

import java.util.Calendar;

public class EditProfile extends FragmentActivity
{
	EditText nameTxt,emailTxt,cityTxt;
	EditText stateTxt;
	Spinner genderSpinner,countrySpinner,indianStateSpinner;
	/**
	 * One profile object is reused by every submit, and each of its fields is overwritten before
	 * the upload.
	 */
	PersonalProfile profile= new PersonalProfile();
	private Button submit_but;
	String mail;
	ProgressDialog pg;
	private Button btnChangeDate;
	Button change_date_but;
	static final int DATE_DIALOG_ID = 999;
	/**
	 * Date the picker opens on, with the month zero-based as in Calendar. It is set from today,
	 * then from the server's date of birth, then from each picked date.
	 */
	private int year;
	private int month;
	private int day;

	public void onCreate(Bundle savedInstanceState) {
		

		super.onCreate(savedInstanceState);
		setContentView(R.layout.editprofile);
		
		NavBar navBar = new NavBar();
		navBar.addNavBar(this);
		
		WebView astro_webView = (WebView) findViewById(R.id.astro_web);
		// JavaScript is turned on for the web view that the ad is loaded into at the end of
		// onCreate.
		astro_webView.getSettings().setJavaScriptEnabled(true);
		astro_webView.requestFocus(View.FOCUS_DOWN);
		
		pg = new ProgressDialog(this);
		
		nameTxt=(EditText)findViewById(R.id.edit_name);
		genderSpinner=(Spinner)findViewById(R.id.edit_gender);
		
		emailTxt =(EditText)findViewById(R.id.edit_email);
		countrySpinner=(Spinner)findViewById(R.id.edit_country);
		stateTxt = (EditText)findViewById(R.id.edit_state);
		
		cityTxt=(EditText)findViewById(R.id.edit_city);
		change_date_but=(Button)findViewById(R.id.change_button_id);
		submit_but = (Button)findViewById(R.id.submit);
		indianStateSpinner= (Spinner)findViewById(R.id.edit_state_spinner);
		
		// Set before the country selection below, so that choosing the server's country also picks
		// which state field is shown and fills it with the server's state.
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				
				// An exact, case-sensitive match against the spinner's item text.
				if(countrySpinner.getSelectedItem().toString().equals("INDIA"))
				{
					indianStateSpinner.setVisibility(View.VISIBLE);
					
					 ArrayAdapter state_myAdap = (ArrayAdapter) indianStateSpinner.getAdapter(); //cast to an ArrayAdapter 
					// select the state user choose
					 int statespinerposition = state_myAdap.getPosition(WebSynchronization.profileObjFromServer.getState());

					 //set the default the spinner
					 indianStateSpinner.setSelection(statespinerposition);
					stateTxt.setVisibility(View.GONE);
					
				}
				else
				{
					stateTxt.setVisibility(View.VISIBLE);
					stateTxt.setText(WebSynchronization.profileObjFromServer.getState());
					indianStateSpinner.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		

		

		
		// Sets today's date on the button; the server's date of birth replaces that label and the
		// picker's year, month and day a few lines below.
		setCurrentDateOnView();
		// The picker opens on whatever year, month and day hold at the moment the button is
		// tapped.
		addListenerOnButton();

		 ArrayAdapter myAdap = (ArrayAdapter) genderSpinner.getAdapter(); //cast to an ArrayAdapter 
		 int spinnerPosition = myAdap.getPosition(WebSynchronization.profileObjFromServer.getGender());

		//set the default according to value
		genderSpinner.setSelection(spinnerPosition);
		
		ArrayAdapter country_myAdap = (ArrayAdapter) countrySpinner.getAdapter();
		int countryspinerposition = country_myAdap.getPosition(WebSynchronization.profileObjFromServer.getCountry());

		countrySpinner.setSelection(countryspinerposition);
		
		nameTxt.setText(WebSynchronization.profileObjFromServer.getName());
		change_date_but.setText(WebSynchronization.profileObjFromServer.getDateOfBirth());
		// The date of birth is written day-month-year, as the picker writes it on the button.
		String[] birth = WebSynchronization.profileObjFromServer.getDateOfBirth().trim().split("-");
		// Only a three-part value replaces today's date in the fields, and anything else leaves
		// today's date for the picker. For "7-3-" followed by a year, day becomes 7 and month
		// becomes 2.
		if (birth.length == 3) {
			day = Integer.parseInt(birth[0]);
			// Minus one because the picker and Calendar count months from zero.
			month = Integer.parseInt(birth[1]) - 1;
			year = Integer.parseInt(birth[2]);
		}
		emailTxt.setText(WebSynchronization.profileObjFromServer.getEmail());
		cityTxt.setText(WebSynchronization.profileObjFromServer.getCity());
		
		
		
		submit_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// When offline, nothing is read or sent and only a toast is shown.
				if(NetworkHelper.isNetworkAvailable(EditProfile.this))
				{
				
				profile.setName(nameTxt.getText().toString());
				// The button text is sent as it stands, including the trailing space that the
				// picker and setCurrentDateOnView add.
				profile.setDateOfBirth(change_date_but.getText().toString());
				profile.setGender(genderSpinner.getSelectedItem().toString());
				profile.setEmail(emailTxt.getText().toString());
				profile.setCountry(countrySpinner.getSelectedItem().toString());
				
				// Same test as in the country listener, so the state sent comes from the field the
				// user saw.
				if(countrySpinner.getSelectedItem().toString().equals("INDIA"))
				{
					profile.setState(indianStateSpinner.getSelectedItem().toString());
				}
				else 
				{
					profile.setState(stateTxt.getText().toString());
				}
				
				profile.setCity(cityTxt.getText().toString());
				
				profile.setMode("Update");
				
				// A fresh dialog is made on each submit, shown before the upload starts, and
				// handed to the upload.
				pg = new ProgressDialog(EditProfile.this);
				pg.setTitle("Star Chart");
				pg.setMessage("Please Wait. Profile is updating..");
				pg.show();
				
				WebSynchronization webSync = new WebSynchronization();
				webSync.uploadeditedProfile(profile,getApplicationContext(),pg);
				
				}
				else
				{
					Toast.makeText(EditProfile.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
				}
			
			}
		});	
		
		Zedo zedo = new Zedo();
		WebView webAdd= (WebView) findViewById(R.id.astro_web);
		zedo.loadZedoAd(webAdd);
		
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	
		mail = Configuration.collectFromPreference("email",getApplicationContext());
		
		// Runs on every resume, including the first one after onCreate, so a guest never stays on
		// this screen.
		if (mail.equals("Guest")) 
		{
			finish();
		}

	}
	
	
	// display current date	
	
	public void setCurrentDateOnView() {

		 
		// Calendar months are zero-based, so month + 1 is shown; day 5 of Calendar month 2 reads
		// as 5-3- followed by the year and a space.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		// set current date into textview
		change_date_but.setText(new StringBuilder()
				.append(day).append("-")
				.append(month + 1).append("-")
				.append(year).append(" ")
				);
	
		 
		

	}
	
	private DatePickerDialog.OnDateSetListener datePickerOnDateSetListener= new DatePickerDialog.OnDateSetListener() 
	{
			public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) 
		{
				// Stores the pick so the picker reopens on it, and writes it onto the button in
				// the same day-month-year form.
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;
	
				// set selected date into textview
				change_date_but.setText(new StringBuilder().append(day)
				.append("-").append(month + 1).append("-").append(year)
				.append(" "));
	
			}
	};
	
	public void addListenerOnButton() {

		btnChangeDate = (Button) findViewById(R.id.change_button_id);
		btnChangeDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap builds a new picker fragment with the shared listener and the current
				// year, month and day.
				DialogFragment newFragment = new DatePickerFragment(datePickerOnDateSetListener,year,month,day);
			    newFragment.show(getSupportFragmentManager(), "datePicker");
	
			}
	
		});

	}
	
	
	
	
	public static void hideSoftKeyboard(Activity activity) 
	{
	    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
	        Activity.INPUT_METHOD_SERVICE);
	    // Needs a focused view in the activity, because the window token is taken from it.
	    inputMethodManager.hideSoftInputFromWindow( activity.getCurrentFocus().getWindowToken(), 0);
	}
	
}
