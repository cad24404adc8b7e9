/*
 * Shows the entries for one month in a list, starting from the month index passed in the "month"
 * extra. A Flipper pager moves between the month names. Each page change stores the new index in
 * curindexmonth and rebuilds the list from a month-wise database query. Tapping a row opens
 * DetailedDinaphalam for that month and the tapped day, passed both as extras and through its
 * static fields. An ad loads on each resume, and a Flurry session runs from start to stop.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.dao.DhinaphalamDiscription;
import com.renvofen.astrology.db.DhinaphalamDiscriptionHelper;
import com.renvofen.astrology.settings.NavBar;
import com.renvofen.astrology.utils.Flipper;

import java.util.ArrayList;

public class DhinaphalamListedPage  extends Activity {
	
	private String disc_text = "";
	private String date_disc = "";
	DhinaphalamDiscription discrip = null;
	
	
	Button RigtArrow,LeftArrow;
	TextView txt_dhinaphalam_head,date_dhinaphalam,dhinaphalamtext;
	RelativeLayout dateandtextlayout;
	LinearLayout rowContainer,txtdiscription;
	TableLayout outerlayout;
	DhinaphalamListAdapter adapter;
	Flipper flipper;
	/**
	 * Zero-based month index shared by the pager, the database query and the detail screen. It
	 * indexes MonthArray, so it must stay within that array's twelve entries.
	 */
	int curindexmonth;
	int counter =0;
	ListView list;
	String[] months;
	String month;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhinaphalamlistedpage);
		
		// Loaded before the heading below uses it.
		face = Typeface.createFromAsset(getAssets(), "fonts/PanchariUniNFFWeb2.ttf");
		
		curindexmonth  = getIntent().getExtras().getInt("month");
		
		counter = curindexmonth;
		
		NavBar navBar = new NavBar();
		navBar.addNavBar(this);
		
		
		TextView dhinaphalamHead = (TextView)findViewById(R.id.txt_dhinaphalam_head);
		dhinaphalamHead.setTypeface(face);
		
		months=getResources().getStringArray(R.array.month_array);
		
		
		// Builds the month pager from the resource month names, opening on the month that was
		// passed in.
		flipper=new Flipper(this, months.length,months,curindexmonth);
		
		
		
		// Must run before the click listener below is set, because this call is what assigns the
		// list field.
		DisplayDhinaphalamList();
		
		
		
					 
		 flipper.getViewFlipper().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		 
		 

			@Override
			public void onPageSelected(int position) {
				
				// The pager position is used directly as the month index, so page order must
				// follow MonthArray order.
				curindexmonth=position;
				
				DisplayDhinaphalamList();
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			 
		
			});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int indexdate, long arg3) {
				
				// List rows count from zero and days count from one, so row 0 opens day 1 and row
				// 14 opens day 15.
				int day = indexdate+1;
				Intent i = new Intent(DhinaphalamListedPage.this,DetailedDinaphalam.class);
				i.putExtra("month", curindexmonth);
				i.putExtra("date", day);
				// Set as well as the extras, so the detail screen can read the choice either way.
				DetailedDinaphalam.month = curindexmonth;
				DetailedDinaphalam.day = day;
				
				startActivity(i);
				
			}
		});
	
	}
	@Override
	protected void onResume() 
	{
		// Loads an ad into the astro_web view each time the screen comes back to the front.
		Zedo zedo = new Zedo();
		WebView webAdd= (WebView) findViewById(R.id.astro_web);
		zedo.loadZedoAd(webAdd);
		super.onResume();
	}
	@Override
	protected void onStart() {
	    super.onStart();
	    // Large and extra-large screens start the session with the tablet key, and all others use
	    // the phone key.
	    if (isTablet(this)) {
	    	// on a large screen device ...
	    	FlurryAgent.onStartSession(this, "YOUR_FLURRY_TABLET_KEY");
		} else {
			// on a small screen device ...
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_PHONE_KEY");
		}
	    
	  }

  @Override
  protected void onStop() {
     super.onStop();
     FlurryAgent.onEndSession(this);
   }
	
	public void DisplayDhinaphalamList()
	{
		// The query key is the MonthArray entry at the current index, not the resource month name
		// shown on the pager.
		ArrayList<DhinaphalamDiscription> descriptions = DhinaphalamDiscriptionHelper.getDhinDiscriptionMonthWise(DhinaphalamListedPage.this,MonthArray[curindexmonth]);
		list =(ListView) findViewById(R.id.list);
		// A new adapter is built and set on each call, replacing the old rows rather than updating
		// them.
		adapter=new DhinaphalamListAdapter(DhinaphalamListedPage.this, descriptions);
		list.setAdapter(adapter);
	}
	
	
	public static boolean isTablet(Context context) {
	    // Masks the screen size bits and counts LARGE or larger as a tablet.
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	Typeface face;
	// Malayalam month names, used as lookup keys for the month-wise query
	String[] MonthArray = {"\u0d1c\u0d28\u0d41\u0d35\u0d30\u0d3f",
			"\u0d2b\u0d46\u0d2c\u0d4d\u0d30\u0d41\u0d35\u0d30\u0d3f",
			"\u0d2e\u0d3e\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a\u0d4d",
			"\u0d0f\u0d2a\u0d4d\u0d30\u0d3f\u0d32\u0d4d\u200d",
			"\u0d2e\u0d46\u0d2f\u0d4d",
			"\u0d1c\u0d42\u0d23\u0d4d\u200d",
			"\u0d1c\u0d42\u0d32\u0d48",
			"\u0d13\u0d17\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d",
			"\u0d38\u0d46\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d02\u0d2c\u0d30\u0d4d\u200d",
			"\u0d12\u0d15\u0d4d\u0d1f\u0d4b\u0d2c\u0d30\u0d4d\u200d",
			"\u0d28\u0d35\u0d02\u0d2c\u0d30\u0d4d\u200d" ,
			"\u0d21\u0d3f\u0d38\u0d02\u0d2c\u0d30\u0d4d\u200d"   //11
			};
	


}
