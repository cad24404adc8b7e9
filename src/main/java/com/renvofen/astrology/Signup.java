/*
 * Runs the sign-up screen. It collects name, gender, email, password with confirmation, country,
 * state, city and birth date, and validates them on submit. When a network is available, it packs
 * them into a PersonalProfile in "SignUp" mode and hands it, with a showing progress dialog, to
 * WebSynchronization.uploadProfile. The country spinner decides whether the state comes from the
 * state spinner or the free-text field. The birth date is kept in year/month/day and mirrored as
 * text on the date button, which the picker's shared listener rewrites.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvofen.astrology.custom.views.DatePickerFragment;
import com.renvofen.astrology.dao.PersonalProfile;
import com.renvofen.astrology.helper.EmailValidator;
import com.renvofen.astrology.settings.NavBar;
import com.renvofen.astrology.websync.WebSynchronization;
import com.renvofen.astrology.fb.NetworkHelper;

import java.util.Calendar;

public class Signup extends FragmentActivity implements View.OnClickListener {
	EditText nameTxt, emailTxt, pwdTxt, stateTxt, cityTxt,confirmPwdTxt;
	Spinner genderSpinner,countrySpinner,indianStateSpinner;
	Button submitBtn, resetBtn,skipBtn;
	ProgressDialog pg;
	/**
	 * Date currently shown on the date button; month is zero-based as Calendar returns it and is
	 * displayed plus one.
	 */
	private int year, month, day;
	static final int DATE_DIALOG_ID = 999;
	/**
	 * Built in addListenerOnButton and handed to each DatePickerFragment, so it must exist before
	 * the date button can be clicked.
	 */
	private DatePickerDialog.OnDateSetListener datePickerOnDateSetListener;
    Button change_date_but;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signup);		
		// Replaced by a fresh dialog on every successful submit.
		pg = new ProgressDialog(Signup.this);
		InitializeFields();
		// Starts with the state spinner shown and the free-text state hidden. This assumes the
		// country spinner opens on "INDIA", and the selection listener corrects it once the first
		// selection is reported.
		indianStateSpinner.setVisibility(View.VISIBLE);stateTxt.setVisibility(View.GONE);
		submitBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		skipBtn.setOnClickListener(this);
		// Must be looked up before setCurrentDateOnView writes into it and before submit
		// validation reads its text.
		change_date_but = (Button) findViewById(R.id.change_button_id);
		// Seeds the date fields first so addListenerOnButton's picker opens on the current date.
		setCurrentDateOnView();
		addListenerOnButton();
		new Zedo().loadZedoAd((WebView)findViewById(R.id.astro_web));
		new NavBar().addNavBar(this);
		
		
	}

	private void InitializeFields() {		
		nameTxt = (EditText) findViewById(R.id.signup_name);		
		genderSpinner =(Spinner) findViewById(R.id.signup_gender);		
		emailTxt =(EditText) findViewById(R.id.signup_email);
		pwdTxt = (EditText) findViewById(R.id.signup_pwd);
		confirmPwdTxt = (EditText) findViewById(R.id.signup_confirmpwd);
		countrySpinner = (Spinner) findViewById(R.id.signup_country);	
		stateTxt = (EditText) findViewById(R.id.signup_state);
		cityTxt = (EditText) findViewById(R.id.signup_city);		
		submitBtn = (Button) findViewById(R.id.signup_submit);
		resetBtn = (Button) findViewById(R.id.signup_reset);
		skipBtn = (Button) findViewById(R.id.signup_skip);		
		indianStateSpinner = (Spinner) findViewById(R.id.state_spinner);		
		// Matches the spinner item's text exactly against "INDIA", so it depends on the adapter's
		// entry spelling and case.
		countrySpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(countrySpinner.getSelectedItem().toString().equals("INDIA")){
					indianStateSpinner.setVisibility(View.VISIBLE);stateTxt.setVisibility(View.GONE);
				}else{
					stateTxt.setVisibility(View.VISIBLE);indianStateSpinner.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
	}

	
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.signup_submit) {
			hideSoftKeyboard(Signup.this);
			// Name is checked untrimmed while email, password and date are trimmed; the date text
			// is non-empty once setCurrentDateOnView has run.
			if(nameTxt.getText().toString().length() < 1 ||
					emailTxt.getText().toString().trim().length() < 1||
					!EmailValidator.isValidEmail(emailTxt.getText().toString().trim())||
					pwdTxt.getText().toString().trim().length()<1||
					change_date_but.getText().toString().trim().length()<1
							){
				
				if(nameTxt.getText().toString().length() < 1) nameTxt.setError("Invalid Name");
				if(emailTxt.getText().toString().trim().length() < 1 ) emailTxt.setError("Invalid Email");
				// An email that is present but malformed is flagged here too, so it never reaches the
				// upload.
				if(emailTxt.getText().length()>0  && !EmailValidator.isValidEmail(emailTxt.getText().toString().trim())) emailTxt.setError("Invalid Email");
				if(pwdTxt.getText().toString().length()<1) pwdTxt.setError("Invalid Password");
				if(change_date_but.getText().toString().length()<1) change_date_but.setError("Invalid Date");
				// Focus returns to the name field whichever field failed.
				nameTxt.requestFocus();
			}
			
			else{		
				// Passwords are compared exactly, untrimmed; on mismatch only the confirmation is
				// cleared.
				if(!pwdTxt.getText().toString().equals(confirmPwdTxt.getText().toString())){
					confirmPwdTxt.setText("");
					confirmPwdTxt.setError("Passwords don't match");
					confirmPwdTxt.requestFocus();
				}else{			
				// Without a connection nothing is sent and only a toast is shown.
				if(NetworkHelper.isNetworkAvailable(Signup.this)){
				PersonalProfile p = new PersonalProfile();
				p.setName(nameTxt.getText().toString());
				// Stores the button text as is: day-month-year without zero padding plus a
				// trailing space, so day 5 with Calendar month 2 starts "5-3-".
				p.setDateOfBirth(change_date_but.getText().toString());
				p.setGender(genderSpinner.getSelectedItem().toString());							
				p.setEmail(emailTxt.getText().toString().trim());
				p.setPassword(pwdTxt.getText().toString());
				p.setCountry(countrySpinner.getSelectedItem().toString());
				// Same "INDIA" test as the country listener, so the state is read from whichever
				// view that listener left visible.
				if(countrySpinner.getSelectedItem().toString().equals("INDIA")){
					p.setState(indianStateSpinner.getSelectedItem().toString());
				}else{
					p.setState(stateTxt.getText().toString());
				}
				p.setCity(cityTxt.getText().toString());
				p.setMode("SignUp");
				// A new dialog per attempt, passed to uploadProfile along with this activity.
				pg = new ProgressDialog(Signup.this);
				pg.setTitle("Signup");
				pg.setMessage("Please wait..");
				pg.show();
				new WebSynchronization().uploadProfile(p,Signup.this,pg);
				}
				
				else{
					Toast.makeText(Signup.this,"Check your internet connection", Toast.LENGTH_SHORT).show();
				}
				
			}
			}
		} else if (v.getId() == R.id.signup_reset) {
			// Clears only the text fields; spinners and the chosen date keep their values.
			hideSoftKeyboard(Signup.this);
			nameTxt.setText("");			
			emailTxt.setText("");
			pwdTxt.setText("");
			confirmPwdTxt.setText("");
			stateTxt.setText("");
			cityTxt.setText("");			
			nameTxt.requestFocus();
		}
		else if(v.getId() == R.id.signup_skip) {
			hideSoftKeyboard(Signup.this);
			
			// NEW_TASK with CLEAR_TOP, and finish() keeps Signup off the back stack after
			// skipping.
			Intent intent=new Intent(getApplicationContext(),Home.class);
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    		finish();
		}
		else if(v.getId() == R.id.change_button_id) showDialog(0);
	}

	@Override
	public void onBackPressed() {	
		// The default handling finishes this activity, then Signin is opened in its place.
		super.onBackPressed();
		Intent intent=new Intent(getApplicationContext(),Signin.class);
		startActivity(intent);		
		finish();
	}

	/**
	 * Hides the keyboard for whichever view in the given activity holds focus.
	 */
	public static void hideSoftKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    View focused = activity.getCurrentFocus();
	    // nothing to hide when no view holds the focus
	    if (focused == null) return;
	    inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
	}
	public void setCurrentDateOnView() {
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// Same text format as onDateSet, so validation and the stored profile see one format.
		change_date_but.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year).append(" "));
	}
	public void addListenerOnButton() {
		datePickerOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
			// Saving the pick into the fields makes the next opening of the picker start on it.
			public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;
				change_date_but.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year).append(" "));
	
			}
		};

		// Same view as change_date_but; this listener replaces the activity as its click handler.
		btnChangeDate = (Button) findViewById(R.id.change_button_id);
		btnChangeDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// Opens on the stored year, month and day, and reports the choice through the
				// shared listener.
				DialogFragment newFragment = new DatePickerFragment(
						datePickerOnDateSetListener, year, month, day);
				newFragment.show(getSupportFragmentManager(), "datePicker");
				
			}	
			
		});
			
	}	
	private Button btnChangeDate;
}
