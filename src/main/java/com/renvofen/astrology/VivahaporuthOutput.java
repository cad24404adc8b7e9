/*
 * Shows the result of a star-compatibility match. The launching intent passes that result as a
 * serialized Match under "matchResult". onResume reads the Match, marks ten factor images with one
 * of three drawables by their 1/2/3 codes, writes the total into the heading, styles the labels by
 * the saved font preference and screen size, wires three navigation buttons and hands a WebView to
 * Zedo. onCreate registers a receiver that closes the screen on a logout broadcast, and onDestroy
 * unregisters that same receiver, so the two must stay paired. onStart and onStop bracket a Flurry
 * analytics session.
 */
package com.renvofen.astrology;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.calculator.dao.Match;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;

import java.util.Calendar;

public class VivahaporuthOutput extends BaseActivity {
	/**
	 * Kept as a field so onDestroy can unregister the exact instance registered in onCreate;
	 * unregistering a different or null receiver would throw.
	 */
	private BroadcastReceiver mBroadcastReceiver;

	/**
	 * The ten factor markers, looked up again on every onResume, each painted from one matching
	 * code of the Match.
	 */
	ImageView rashiImage,rashyadipanImage,vashyamImage,mahendramImage,ganamImage,yoniImage,dhinamImage,sthridergamImage,madhyamanranjuImage,vedhamImage;
	
	/**
	 * Drawable for code 1; MADHYAMAM and ADHAMAM below serve codes 2 and 3, and any other code
	 * leaves the layout's own image in place.
	 */
	private static int UTHAMAM=R.drawable.green;
	private static int MADHYAMAM=R.drawable.pink;
	private static int ADHAMAM=R.drawable.red;
	Button birthStarNav,dhinaphalam_btn,panchangam_btn;
	/**
	 * Starts as "medium" and is replaced in onResume by the saved "font" preference before any
	 * styling reads it.
	 */
	private String fontType = "medium";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vivahaporuthoutput);
		
		 // Any broadcast carrying this action string, from anywhere in the app, finishes this
		 // screen, so every open copy closes together on logout.
		 IntentFilter intentFilter = new IntentFilter();
		    intentFilter.addAction("com.package.ACTION_LOGOUT");
		    mBroadcastReceiver = new BroadcastReceiver() {
		        @Override
		        public void onReceive(Context context, Intent intent) {
		            Log.d("onReceive","Logout in progress");
		            VivahaporuthOutput.this.finish();
		        }
		        };
		        // Registered once per creation, not per resume, so it lives from onCreate to
		        // onDestroy even while the screen is in the background.
		        registerReceiver(mBroadcastReceiver, intentFilter);
	}
	
	/**
	 * Runs on every return to the foreground, so view lookups, texts, styles and click listeners
	 * are all rebuilt each time rather than once in onCreate.
	 */
	protected void onResume()
	{
		super.onResume();
		NavBar nav=new NavBar();
		nav.addNavBar(this);
		
		// A stored value of "Guest" is treated as "medium"; any other value goes straight to the
		// size choice below, where anything but "large" or "medium" means small.
		fontType = Configuration.collectFromPreference("font", getApplicationContext());
		if(fontType.equals("Guest")){
			fontType = "medium";
		}
		
		// Precondition: the intent must carry a Match under "matchResult"; if it does not, match
		// is null and the first getResult call throws.
		Match match=(Match)getIntent().getSerializableExtra("matchResult");
		rashiImage=(ImageView)findViewById(R.id.rashi_image);
		rashyadipanImage=(ImageView)findViewById(R.id.rashyadipan_image);
		vashyamImage=(ImageView)findViewById(R.id.vashyam_image);
		mahendramImage=(ImageView)findViewById(R.id.mahendram_image);
		ganamImage=(ImageView)findViewById(R.id.genam_image);
		yoniImage=(ImageView)findViewById(R.id.yoni_image);
		dhinamImage=(ImageView)findViewById(R.id.dhinam_image);
		sthridergamImage=(ImageView)findViewById(R.id.sthridergam_image);
		madhyamanranjuImage=(ImageView)findViewById(R.id.madhyamanranju_image);
		vedhamImage=(ImageView)findViewById(R.id.vedham_image);
		birthStarNav     = (Button)findViewById(R.id.birthstar_navigation);
		panchangam_btn   = (Button)findViewById(R.id.btn_panchangam);
		dhinaphalam_btn  = (Button)findViewById(R.id.btn_dhinaphalam);
		
     	// Loaded from assets on each resume and applied to the buttons, the zero-result text and
     	// all labels further down.
     	Typeface face=Typeface.createFromAsset(getAssets(), "fonts/PanchariUniNFFWeb2.ttf");
     	// A total of 0 shows the row that holds txtVivahamAdhamam and hides the detail rows and
     	// tables. The ten markers are still set below, but inside the hidden rows. GONE also
     	// removes the views from layout, so they take no space.
     	if(match.getResult() == 0){
     		TableRow tblRow7 =(TableRow)findViewById(R.id.tableRow7);
     		tblRow7.setVisibility(View.VISIBLE);
     		TextView txtViva = (TextView)findViewById(R.id.txtVivahamAdhamam);
     		txtViva.setTypeface(face);
     		
     		 TableRow tbl1    =  (TableRow)findViewById(R.id.tbl1);
     		 tbl1.setVisibility(View.GONE);
     		 TableRow tbl2    =  (TableRow)findViewById(R.id.tbl2);
     		 tbl2.setVisibility(View.GONE);
     		 TableRow tbl3    =  (TableRow)findViewById(R.id.tbl3);
     		 tbl3.setVisibility(View.GONE);
     		 TableRow tbl5    =  (TableRow)findViewById(R.id.tbl5);
     		 tbl5.setVisibility(View.GONE);
     		 TableRow tbl6    =  (TableRow)findViewById(R.id.tbl6);
     		 tbl6.setVisibility(View.GONE);
     		 TableLayout tempTbl1 = (TableLayout)findViewById(R.id.tblLay1);
     		 tempTbl1.setVisibility(View.GONE);
     		 TableLayout tempTbl2 = (TableLayout)findViewById(R.id.tblLay2);
     		 tempTbl2.setVisibility(View.GONE);
     		 TableLayout tempTbl3 = (TableLayout)findViewById(R.id.tblLay3);
     		 tempTbl3.setVisibility(View.GONE);
     		 
     	}


		if(isTablet(this)){		
			setTabtextSize();
		}

		     
		// Each factor follows the same mapping; for example getMatchResult1() returning 2 shows
		// the MADHYAMAM drawable, while 0 or 4 matches no branch and leaves rashiImage unchanged.
		if(match.getMatchResult1()==1)
			rashiImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult1()==2)
			rashiImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult1()==3)
			rashiImage.setImageResource(ADHAMAM);
		if(match.getMatchResult2()==1)
			rashyadipanImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult2()==2)
			rashyadipanImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult2()==3)
			rashyadipanImage.setImageResource(ADHAMAM);
		if(match.getMatchResult3()==1)
			vashyamImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult3()==2)
			vashyamImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult3()==3)
			vashyamImage.setImageResource(ADHAMAM);
		
		if(match.getMatchResult4()==1)
			mahendramImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult4()==2)
			mahendramImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult4()==3)
			mahendramImage.setImageResource(ADHAMAM);
		
		if(match.getMatchResult5()==1)
			ganamImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult5()==2)
			ganamImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult5()==3)
			ganamImage.setImageResource(ADHAMAM);
		
		if(match.getMatchResult6()==1)
			yoniImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult6()==2)
			yoniImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult6()==3)
			yoniImage.setImageResource(ADHAMAM);
		
		if(match.getMatchResult7()==1)
			dhinamImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult7()==2)
			dhinamImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult7()==3)
			dhinamImage.setImageResource(ADHAMAM);
		
		if(match.getMatchResult8()==1)
			sthridergamImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult8()==2)
			sthridergamImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult8()==3)
			sthridergamImage.setImageResource(ADHAMAM);
		
		if(match.getMatchResult9()==1)
			madhyamanranjuImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult9()==2)
			madhyamanranjuImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult9()==3)
			madhyamanranjuImage.setImageResource(ADHAMAM);
		
		if(match.getMatchResult10()==1)
			vedhamImage.setImageResource(UTHAMAM);
		else if(match.getMatchResult10()==2)
			vedhamImage.setImageResource(MADHYAMAM);
		else if(match.getMatchResult10()==3)
			vedhamImage.setImageResource(ADHAMAM);
		
		     // The label is set in code as Unicode escapes rather than taken from the layout, then
		     // drawn white in the asset typeface.
		     birthStarNav.setText("\u0d1c\u0d28\u0d4d\u0d2e\u0d28\u0d15\u0d4d\u0d37\u0d24\u0d4d\u0d30\u0d02 \u0d05\u0d31\u0d3f\u0d2f\u0d3e\u0d7b ");
	 	     birthStarNav.setTextColor(Color.WHITE);
	 	     birthStarNav.setTypeface(face);
	 	     birthStarNav.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {							
					// Opens JenmanakshthramAriyan without closing this screen, so Back returns
					// here.
					Intent mainIntent = new Intent(getApplicationContext(),JenmanakshthramAriyan.class);
                 	VivahaporuthOutput.this.startActivity(mainIntent);	
				}
	          });
	 	    
	 	     panchangam_btn.setTypeface(face);
	 	     panchangam_btn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {							
						Intent mainIntent = new Intent(getApplicationContext(),PanchangamInnu.class);
	                 	VivahaporuthOutput.this.startActivity(mainIntent);	
					}
				});
		 	     
		 	     
		 	     dhinaphalam_btn.setTypeface(face);
		 	     dhinaphalam_btn.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {							
							// The month extra is zero-based, as Calendar.MONTH is: in March,
							// currentMonth is 2. It is read at click time, not at resume time.
							Intent mainIntent = new Intent(VivahaporuthOutput.this, DhinaphalamListedPage.class);
							Calendar now = Calendar.getInstance();
							int currentMonth=now.get(Calendar.MONTH);
		             		mainIntent.putExtra("month", currentMonth);
		                 	VivahaporuthOutput.this.startActivity(mainIntent);	
						}
					});
		 	     
		TextView headingText=(TextView)findViewById(R.id.vivaha_headding);
		// The total score is appended as a percent, for example getResult() of 75 gives the text
		// followed by "75%"; a total of 0 still shows "0%" above the zero-result row.
		headingText.setText("നക്ഷത്രപ്പൊരുത്തം "+match.getResult()+"%");
	    
		TextView rashi=(TextView)findViewById(R.id.rashi_text);
		rashi.setText("രാശി ");
		TextView rashyadipan=(TextView)findViewById(R.id.rashyadipan_text);
		rashyadipan.setText("രാശ്യധിപൻ");
		TextView vashyam=(TextView)findViewById(R.id.vashyam_text);
		vashyam.setText("വശ്യം ");
		TextView mahendram=(TextView)findViewById(R.id.mahendram_text);
		mahendram.setText("മാഹേന്ദ്രം ");
		TextView genam=(TextView)findViewById(R.id.genam_text);
		genam.setText("ഗണം ");
		TextView yoni=(TextView)findViewById(R.id.yoni_text);
		yoni.setText("യോനി ");
		TextView dhinam=(TextView)findViewById(R.id.dhinam_text);
		dhinam.setText("ദിനം ");
		TextView sthridergam=(TextView)findViewById(R.id.sthridergam_text);
		sthridergam.setText("സ്ത്രീദീർഘം ");
		TextView madhyamarenju=(TextView)findViewById(R.id.madhyamanranju_text);
		madhyamarenju.setText("മധ്യമരജ്ജു ");
		TextView vedham=(TextView)findViewById(R.id.vedham_text);
		vedham.setText("വേധം ");
		// These three labels get no text here and keep what the layout gives them; they are only
		// styled and given the typeface below.
		TextView uthamam=(TextView)findViewById(R.id.uthamam_text);
		TextView adhamam=(TextView)findViewById(R.id.adhamam_text);
		TextView madhyamam=(TextView)findViewById(R.id.madhyamam_text);
		
		//---------Textsize setting--------------
				try{
					 // Chooses one of six style pairs from font size and device class, for example
					 // "large" on a phone gives txt_large_head for the heading and txt_large for
					 // the other thirteen labels.
					 boolean isTablet = isTablet(this);
					    
					    if(fontType.equals("large"))
					    {
					    	if(isTablet){
					    		headingText.setTextAppearance(getApplicationContext(), R.style.txt_large_head_tab);
					    		rashi.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		rashyadipan.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		vashyam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		mahendram.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		genam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		yoni.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		dhinam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		sthridergam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		madhyamarenju.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		vedham.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		uthamam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		adhamam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    		madhyamam.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
					    	}
					    	else{
					    		headingText.setTextAppearance(getApplicationContext(), R.style.txt_large_head);
					    		rashi.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		rashyadipan.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		vashyam.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		mahendram.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		genam.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		yoni.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		dhinam.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		sthridergam.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		madhyamarenju.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		vedham.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		uthamam.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		adhamam.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    		madhyamam.setTextAppearance(getApplicationContext(), R.style.txt_large);
					    	}
					    }
					    else if(fontType.equals("medium"))
					    {
					    	if(isTablet){
					    		headingText.setTextAppearance(getApplicationContext(), R.style.txt_medium_head_tab);
					    		rashi.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		rashyadipan.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		vashyam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		mahendram.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		genam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		yoni.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		dhinam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		sthridergam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		madhyamarenju.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		vedham.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		uthamam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		adhamam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    		madhyamam.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
					    	}
					    	else{
					    		headingText.setTextAppearance(getApplicationContext(), R.style.txt_medium_head);
					    		rashi.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		rashyadipan.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		vashyam.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		mahendram.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		genam.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		yoni.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		dhinam.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		sthridergam.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		madhyamarenju.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		vedham.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		uthamam.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		adhamam.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    		madhyamam.setTextAppearance(getApplicationContext(), R.style.txt_medium);
					    	}
					    }   
					    else
					    {
					    	if(isTablet){
					    		headingText.setTextAppearance(getApplicationContext(), R.style.txt_small_head_tab);
					    		rashi.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		rashyadipan.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		vashyam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		mahendram.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		genam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		yoni.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		dhinam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		sthridergam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		madhyamarenju.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		vedham.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		uthamam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		adhamam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    		madhyamam.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
					    	}
					    	else{
					    		headingText.setTextAppearance(getApplicationContext(), R.style.txt_small_head);
					    		rashi.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		rashyadipan.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		vashyam.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		mahendram.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		genam.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		yoni.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		dhinam.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		sthridergam.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		madhyamarenju.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		vedham.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		uthamam.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		adhamam.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    		madhyamam.setTextAppearance(getApplicationContext(), R.style.txt_small);
					    	}
					    }	    
						}catch (Exception e) {
								e.printStackTrace();
						}
		
		
		 // Applied after setTextAppearance because a style can carry its own typeface attributes;
		 // setting face last keeps the asset font on every label.
		 headingText.setTypeface(face);
		 rashi.setTypeface(face);
		 rashyadipan.setTypeface(face);
		 vashyam.setTypeface(face);
		 mahendram.setTypeface(face);										
		 genam.setTypeface(face);
		 yoni.setTypeface(face);
		 dhinam.setTypeface(face);					
		 sthridergam.setTypeface(face);
		 madhyamarenju.setTypeface(face);
		 vedham.setTypeface(face);
		 uthamam.setTypeface(face);
		 adhamam.setTypeface(face);
		 madhyamam.setTypeface(face);
		 // The WebView with id astro_web is passed to Zedo.loadZedoAd on every resume, so it is
		 // loaded again each time the screen returns.
		 Zedo z=new Zedo();z.loadZedoAd((WebView)findViewById(R.id.astro_web));
	  }
	
	@Override
	protected void onStart() {
		super.onStart();
		// The session key depends on isTablet, so tablet and phone use are reported under separate
		// keys.
		if(isTablet(this))
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_TABLET_API_KEY");
		else
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_PHONE_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the session opened in onStart; the two calls bracket each visible period of the
		// screen.
		FlurryAgent.onEndSession(this);
	}
	
	/**
	 * Compares the screen size bits of screenLayout against the large bucket. Large (3) and xlarge
	 * (4) return true, while normal (2) and small (1) return false.
	 */
	public static boolean isTablet(Context context)
	{
	    return (context.getResources().getConfiguration().screenLayout
	            & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public void setTabtextSize(){
		if(fontType.equals("large")){
	        	
	         }else if(fontType.equals("medium")){
	        	 
	     	}      
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; super.onDestroy runs first, and the receiver
		// stays live until this call.
		unregisterReceiver(mBroadcastReceiver);
	}
}
