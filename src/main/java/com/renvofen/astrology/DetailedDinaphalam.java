/*
 * Shows a day-by-day reading in a 366-page swipeable pager, one page per day of a leap year,
 * opened at the month and day passed in the launching intent. onCreate and onNewIntent turn that
 * month and day into a zero-based page index. onResume then builds the pager, applies the
 * preferred font size to the headers, loads the day's record for the header and share text, and
 * wires the calendar, jump-to-date, Facebook and Twitter controls. Swiping rewrites the shared
 * static month and day, which the adapter reads when it creates pages. One progress dialog covers
 * a Twitter share; the share callbacks, back and stop dismiss it.
 */
package com.renvofen.astrology;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.dao.BirthDateDetails;
import com.renvofen.astrology.db.DbTransaction;
import com.renvofen.astrology.fb.FbHelper;
import com.renvofen.astrology.fb.NetworkHelper;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;

import java.util.Calendar;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

@SuppressLint("ResourceAsColor")
public class DetailedDinaphalam extends FragmentActivity {
	Typeface face;
	TextView head_dhinaphalam, caption,  head_date,
			 description,  description_jeevithagathi,
			head_jeevithagathi, head_thozhil, description_thozhil,
			head_snehabandham, description_snehabandham, head_aarogyam,
			description_aarogyam;
	private String fontType = "medium";
	Button login_btn, logOut, btnMatchFinder, btnBirthFinder,
			panchangam_btn;
	
	/**
	 * Day of the month, read from the intent and overwritten on each page selection. Being static,
	 * it is shared by the adapter, the listeners and every instance of this activity.
	 */
	public static  int day;

	/**
	 * Zero-based month in Calendar.MONTH form, since it is both passed to and read back from
	 * Calendar.MONTH.
	 */
	public static  int month;
	ImageView fbShare, twitterShare,imgcalendar,imgJumptoDate;
	FbHelper fbHelper;
	/**
	 * Text posted by both the Facebook and the Twitter share; it stays empty unless the day's
	 * record has a description longer than one character.
	 */
	private String fbShareDescription = "";
	Boolean fbShareClick = false;

	private SocialAuthAdapter socialAuthAdapter;

	int dayPosition; // Day of the year 0-365

	public static final int FB_NAME_CHARACTER_LIMIT = 8;

	MyAdapter mAdapter;

	ViewPager mPager;

	/**
	 * A leap year has 366 days, so every page position 0 to 365 maps to a date, including 29
	 * February.
	 */
	static final int ITEMS = 366;

	HorizontalScrollView hScroll;

	/**
	 * Shared by the Twitter button and the share callbacks; it is null between onStop and the next
	 * onResume.
	 */
	ProgressDialog pg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhinaphalam_details);

		fontType = Configuration
				.collectFromPreference("font", getApplicationContext());
		
		// A stored value of Guest is treated as medium, so the style choice in onResume takes the
		// medium branch.
		if (fontType.equals("Guest"))
			fontType = "medium";
		face = Typeface.createFromAsset(getAssets(),
				"fonts/PanchariUniNFFWeb2.ttf");

		head_date = (TextView) findViewById(R.id.date_head);
		head_date.setTypeface(face);
		head_dhinaphalam = (TextView) findViewById(R.id.head_dhinaphalam);
		imgcalendar = (ImageView)findViewById(R.id.calendarImg);
		imgJumptoDate = (ImageView)findViewById(R.id.jumpToDateImg);

		// The extras must hold int values under month (zero-based) and date; Bundle.getInt gives 0
		// for a missing key.
		Bundle bundle = getIntent().getExtras();
		month = bundle.getInt("month");
		day = bundle.getInt("date");

		// Calculate the day of the year for the current month and day
		Calendar calender = Calendar.getInstance();
		// A fixed leap year keeps DAY_OF_YEAR in step with the 366 pages. For example, month 2
		// (March) and day 1 give day 31 + 29 + 1 = 61, so dayPosition is 60.
		calender.set(Calendar.YEAR, 2016);
		calender.set(Calendar.MONTH, month);
		calender.set(Calendar.DAY_OF_MONTH, day);
		dayPosition = calender.get(Calendar.DAY_OF_YEAR) - 1;

		socialAuthAdapter = new SocialAuthAdapter(new ResponseListener());

		pg = new ProgressDialog(this);
		pg.setTitle("Sharing..");
		pg.setMessage("sharing app to your friends..");
		pg.setCanceledOnTouchOutside(false);
		pg.setCancelable(false);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // setIntent makes later getIntent calls return the new extras. The onResume that follows
	    // rebuilds the pager at the recomputed dayPosition.
	    this.setIntent(intent);
	    Bundle bundle = getIntent().getExtras();
		month = bundle.getInt("month");
		day = bundle.getInt("date");
		// Calculate the day of the year for the current month and day
		Calendar calender = Calendar.getInstance();
		calender.set(Calendar.YEAR, 2016);
		calender.set(Calendar.MONTH, month);
		calender.set(Calendar.DAY_OF_MONTH, day);
		dayPosition = calender.get(Calendar.DAY_OF_YEAR) - 1;
	    
	}
	/**
	 * Must run before initFacebook, which dereferences these views.
	 */
	private void initializeViews() {
		fbShare = (ImageView) findViewById(R.id.fbShare);
		twitterShare = (ImageView) findViewById(R.id.twitterShare);
		login_btn = (Button) findViewById(R.id.fb_btn);
		logOut = (Button) findViewById(R.id.signout_btn);

	}

	protected void onResume() {
		super.onResume();

		// Instantiate a ViewPager
		mAdapter = new MyAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mPager.setCurrentItem(dayPosition);

		fontType = Configuration
				.collectFromPreference("font", getApplicationContext());
		head_date.setTypeface(face);
		if (fontType.equals("Guest"))
			fontType = "medium";
		if (isTablet(DetailedDinaphalam.this)) {
			setTabtextSize();
		}

		initializeViews();
		NavBar navBar = new NavBar();
		navBar.addNavBar(this);
		
		initFacebook();
		
		// A value other than large or medium takes the small styles. Any exception is only
		// printed, and the headers keep whatever appearance they already had.
		try {
			boolean tablet = isTablet(this);

			if (fontType.equals("large")) {
				if (tablet) {
					head_date
							.setTextAppearance(getApplicationContext(),
									R.style.txt_large_head_tab);
					head_dhinaphalam
							.setTextAppearance(getApplicationContext(),
									R.style.dhinaphalam_txt_large_head_tab);
				} else {
					head_date.setTextAppearance(getApplicationContext(),
							R.style.txt_large_head_tab);
					head_dhinaphalam
							.setTextAppearance(getApplicationContext(),
									R.style.dhinaphalam_txt_large_head_tab);
				}
			} else if (fontType.equals("medium")) {
				if (tablet) {
					head_date
							.setTextAppearance(getApplicationContext(),
									R.style.txt_medium_head_tab);
					head_dhinaphalam
							.setTextAppearance(getApplicationContext(),
									R.style.dhinaphalam_txt_medium_head_tab);
				} else {
					head_date.setTextAppearance(getApplicationContext(),
							R.style.txt_medium_head);
					head_dhinaphalam
							.setTextAppearance(getApplicationContext(),
									R.style.dhinaphalam_txt_medium_head);
				}
			} else {
				if (tablet) {
					head_date
							.setTextAppearance(getApplicationContext(),
									R.style.txt_small_head_tab);
					head_dhinaphalam
							.setTextAppearance(getApplicationContext(),
									R.style.dhinaphalam_txt_small_head_tab);
				} else {
					head_date.setTextAppearance(getApplicationContext(),
							R.style.txt_small_head_tab);
					head_dhinaphalam
							.setTextAppearance(getApplicationContext(),
									R.style.dhinaphalam_txt_small_head_tab);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The typeface is set again after the styles, because a text appearance can carry its own
		// typeface.
		head_date.setTypeface(face);
		head_dhinaphalam.setTypeface(face);
		
		BirthDateDetails dateDetailObj = new DbTransaction().collectBirthDetailsOftheDay(DetailedDinaphalam.this, month, day);
		
		head_date.setText(dateDetailObj.getMonth()+" "+dateDetailObj.getDay());
		// Only a description longer than one character replaces the share text; otherwise the
		// previous value stays.
		if (dateDetailObj.getshareDescription().length()>1) {
			fbShareDescription = dateDetailObj.getshareDescription();
		}

		imgcalendar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DetailedDinaphalam.this,DhinaphalamListedPage.class);
				// Passes the zero-based month so the list opens on the month being viewed.
				intent.putExtra("month", month);
				
				startActivity(intent);
				
			}
		});

		imgJumptoDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DetailedDinaphalam.this,JumpToDate.class);
				startActivity(intent);
			}
		});
		
		// onStop nulls the dialog, so it is rebuilt here before any share can call show.
		if (pg == null) {
			pg = new ProgressDialog(this);
			pg.setTitle("Sharing..");
			pg.setMessage("sharing app to your friends..");
			pg.setCanceledOnTouchOutside(false);
			pg.setCancelable(false);
		}
		
		// Maps a page back to a date in the same leap year: position 59 gives day of year 60,
		// which Calendar turns into month 1 (February) and day 29. The header then shows the month
		// and day from the database record for that date.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Map the page position (day of the year) back to month and day
				Calendar calender = Calendar.getInstance();
				calender.set(Calendar.YEAR, 2016);
				calender.set(Calendar.DAY_OF_YEAR, arg0+1);
				month =calender.get(Calendar.MONTH);
				day = calender.get(Calendar.DAY_OF_MONTH);
				calender.set(Calendar.DAY_OF_MONTH, day);
				face = Typeface.createFromAsset(getAssets(),
						"fonts/PanchariUniNFFWeb2.ttf");
				BirthDateDetails dateDetailObj = new DbTransaction().collectBirthDetailsOftheDay(DetailedDinaphalam.this, month, day);
				head_date.setTypeface(face);
				head_date.setText(month+" "+day);
				
				head_date.setText(dateDetailObj.getMonth()+" "+dateDetailObj.getDay());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Starts an analytics session under a separate key for tablets and phones; onStop ends it.
		if (isTablet(DetailedDinaphalam.this))
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_TABLET_API_KEY");
		else
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_PHONE_API_KEY");
	}

	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		// Dismissing on stop keeps a showing dialog from outliving the window; the null is the
		// signal for onResume to rebuild it, and the share callbacks skip a null dialog.
		if(pg != null){
			pg.dismiss();
			pg =null;
		}
	}

	public static boolean isTablet(Context context) {
		// True for large and xlarge screen-size classes, since the size constants rise with screen
		// size.
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public void setTabtextSize() {

	}
	
	 /**
	  * Any failure while setting up the helper is printed, and the share listeners below are still
	  * attached. The login and logout visibility is set twice; the second block runs last and so
	  * decides what is shown.
	  */
	 void initFacebook() {
		 try {
		fbHelper = new FbHelper(this);
		logOut.setVisibility(View.GONE);
		fbHelper.setNotLoggedInMessage();
		
		
		login_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(NetworkHelper.isNetworkAvailable(DetailedDinaphalam.this))
				{
					fbHelper.displayFriendsLogin(DetailedDinaphalam.this,false,"");
				}
				else
				{
					Toast.makeText(DetailedDinaphalam.this.getApplicationContext(), "No Internet Connection !Please Try Again", Toast.LENGTH_SHORT).show();
					
				}
			}
		});

		if (fbHelper.isSessionValid()) {
			login_btn.setVisibility(View.GONE);
			fbHelper.displayFriends(this);
		} else {
			System.out.println("NOT Valid session");
			login_btn.setVisibility(View.VISIBLE);
			fbHelper.setNotLoggedInMessage();
		}
		logOut.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(NetworkHelper.isNetworkAvailable(DetailedDinaphalam.this)){
					// Disabled so that a second tap cannot start another logout while this one
					// runs.
					logOut.setEnabled(false); 
					fbHelper.logout();
					fbHelper.setNotLoggedInMessage();
				}
				else
				{
					Toast.makeText(DetailedDinaphalam.this.getApplicationContext(), "No Internet Connection !Please Try Again", Toast.LENGTH_SHORT).show();
					
				}
				
			}
		});
		
		if (fbHelper.isSessionValid()) {
			System.out.println("Valid session");
			login_btn.setVisibility(View.GONE);
			logOut.setVisibility(View.VISIBLE);
			fbHelper.displayFriends(this);
		} else {
			System.out.println("NOT Valid session");
			login_btn.setVisibility(View.VISIBLE);
			logOut.setVisibility(View.GONE);
			fbHelper.setNotLoggedInMessage();
		}
	  } catch (Exception e) {
		 System.out.println("FB Initilaize Error  : "+e.getMessage());
	 }

		fbShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// true and the day's text make the helper share rather than only log in.
				if(NetworkHelper.isNetworkAvailable(DetailedDinaphalam.this))
					fbHelper.displayFriendsLogin(DetailedDinaphalam.this,true,fbShareDescription);
				else
				{
					Toast.makeText(DetailedDinaphalam.this.getApplicationContext(), "No Internet Connection !Please Try Again", Toast.LENGTH_SHORT).show();
					
				}
				
			}
		});
		
		twitterShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(NetworkHelper.isNetworkAvailable(DetailedDinaphalam.this))
				{
					// The dialog stays up through authorization and posting; it is dismissed in
					// ResponseListener or MessageListener.
					pg.show();
					socialAuthAdapter.addCallBack(SocialAuthAdapter.Provider.TWITTER, "http://newsportal.example/astrology");
					socialAuthAdapter.authorize(DetailedDinaphalam.this, SocialAuthAdapter.Provider.TWITTER);
				}
				else
				{
					Toast.makeText(DetailedDinaphalam.this.getApplicationContext(), "No Internet Connection !Please Try Again", Toast.LENGTH_SHORT).show();
					
				}
			}
		});
	}
	
	/**
	 * After Twitter authorization completes, posts the share text as a status, and MessageListener
	 * reports the result. Cancel, back and error only dismiss the dialog, with error also showing
	 * a toast and signing out.
	 */
	private final class ResponseListener implements DialogListener {

		@Override
		public void onComplete(Bundle values) {

			if (socialAuthAdapter.getCurrentProvider().getProviderId()
					.equals("twitter")) {
				socialAuthAdapter.updateStatus(fbShareDescription,
						new MessageListener(), true);

			} 

		}

		@Override
		public void onCancel() {

			if (pg != null && pg.isShowing())
				pg.dismiss();
		}

		@Override
		public void onError(SocialAuthError e) {

			if (pg != null && pg.isShowing())
				pg.dismiss();
			// Toasts must be shown on the main thread, so the message and sign-out are posted
			// there.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					String toast = "Message not posted";
					try {
						if (socialAuthAdapter.getCurrentProvider().getProviderId()
								.equals("twitter")) {

							toast = "Message not posted. Check you've already shared this message.";
							
						}
						// Signing out after a failed post means the next share starts a fresh
						// authorization. Any exception is swallowed, so the toast is still shown.
						socialAuthAdapter
								.signOut(getApplicationContext(),
										socialAuthAdapter.getCurrentProvider()
												.getProviderId());
					} catch (Exception ex) {
						
					}
					Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG).show();
				}
			};
			runOnUiThread(runnable);
		}

		@Override
		public void onBack() {
			if (pg != null && pg.isShowing())
				pg.dismiss();
		}

	}

	// To get status of message after authentication
	private final class MessageListener implements
			SocialAuthListener<Integer> {
		@Override
		public void onExecute(String val, Integer status) {

			if (pg != null && pg.isShowing())
				pg.dismiss();

			// HTTP 200, 201 and 204 count as posted. Both branches sign out, so every share
			// authorizes again.
			if (status == 200 || status == 201 || status == 204) {
				Toast.makeText(getApplicationContext(), "Dhinabhalam posted",
						Toast.LENGTH_LONG).show();
				try {
					socialAuthAdapter
							.signOut(
									getApplicationContext()
											.getApplicationContext(),
									socialAuthAdapter.getCurrentProvider()
											.getProviderId());
				} catch (Exception ex) {
					
				}
			} else {
				Toast.makeText(getApplicationContext(), "Message not posted",
						Toast.LENGTH_LONG).show();
				try {
					socialAuthAdapter
							.signOut(
									getApplicationContext()
											.getApplicationContext(),
									socialAuthAdapter.getCurrentProvider()
											.getProviderId());
				} catch (Exception ex) {
					
				}
			}
		}

		@Override
		public void onError(SocialAuthError e) {

			if (pg != null && pg.isShowing())
				pg.dismiss();
			Toast.makeText(getApplicationContext(), "Message not posted", Toast.LENGTH_LONG)
					.show();

		}
	}
	
	@Override
	public void onBackPressed(){
		
		// The dialog is dismissed after the back handling, if it still exists.
		super.onBackPressed();
			if(pg != null)
				pg.dismiss();
		
	}
	
	/**
	 * Creates page fragments on demand, and the state adapter may drop pages far from the current
	 * one and rebuild them later.
	 */
	public class MyAdapter extends FragmentStatePagerAdapter{
		
		public MyAdapter(FragmentManager fm){
			super(fm);
		}
		
		@Override
		public int getCount() {
			return ITEMS;
		}
		
		@Override
		public Fragment getItem(int position) {
			// position + 1 is the day of the year (1 to 366). month and day are the static values
			// current when the page is created.
			return DhinaphalamDetailFragment.init(position+1, month, day);
		}
	}
}
