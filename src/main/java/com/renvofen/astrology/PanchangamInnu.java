/*
 * Shows one screen of daily panchangam values and links to three other screens. On creation it
 * inflates the layout, registers a receiver that closes the screen on a logout broadcast, and
 * looks up the three buttons. Each time the screen resumes, it reads the font-size preference and
 * loads a bundled font. It then restyles every label and value for that size and for phone or
 * tablet screens, wires the buttons, parses the data object and writes its twelve fields into the
 * value views. The size, the font and the parsed item are shared fields that onResume must fill
 * before setTypeFace and setPanchangamData read them. A Flurry analytics session opens in onStart
 * and closes in onStop, and the receiver is released in onDestroy.
 */
package com.renvofen.astrology;

import android.app.Activity;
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
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.parser.PanchangamParser;
import com.renvofen.astrology.parser.dao.PanchangamDataObject;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.settings.NavBar;

import java.util.Calendar;

/**
 * All fields are rebuilt by onCreate and onResume rather than restored, and the saved bundle is
 * used only by the super call.
 */
public class PanchangamInnu extends Activity{
	/**
	 * Kept in a field so onDestroy can unregister the same instance that onCreate registered; a
	 * different receiver object would not match the registration.
	 */
	private BroadcastReceiver logoutReceiver;
	
	/**
	 * Parsed data for the value views, replaced by a fresh parse on every onResume and read only
	 * by setPanchangamData. It stays null until the first resume.
	 */
	private PanchangamDataObject item;
	/**
	 * Looked up once in onCreate, while their typeface and click listeners are applied again on
	 * every resume.
	 */
	Button btnBirthFinder,btnMatchFinder,dhinaphalam_btn;
	/**
	 * Bundled font loaded in onResume; setTypeFace and the three buttons all read it, so it must
	 * be assigned before either of them runs.
	 */
	Typeface face ;
	/**
	 * Size choice that selects the branch in setTypeFace. It starts as medium, but onResume
	 * overwrites it from the stored preference before any styling happens.
	 */
	String fontType="medium";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The super call comes first, as every Activity onCreate requires, before the layout or
		// any views are touched.
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById call here or in onResume, otherwise the
		// lookups return null.
		setContentView(R.layout.panchangam_innu);
		IntentFilter intentFilter = new IntentFilter();
	    // Only broadcasts carrying exactly this action string reach the receiver, so the sender
	    // must use the identical string.
	    intentFilter.addAction("com.package.ACTION_LOGOUT");
	    // The receiver is registered on every onCreate and unregistered in onDestroy.
	    registerReceiver(logoutReceiver = new BroadcastReceiver() {
	      @Override
	      public void onReceive(Context context, Intent intent) {
	        Log.d("onReceive","Logout in progress");
	        finish();        
	      }
	    }, intentFilter);
		 // The three ids must exist in panchangam_innu, because onResume calls methods on these
		 // buttons without a null check.
		 btnBirthFinder = (Button) findViewById(R.id.btn_star_prediction);
		 btnMatchFinder = (Button) findViewById(R.id.btn_sun_prediction);
		 dhinaphalam_btn=(Button)findViewById(R.id.btn_dhinaphalam);

		 
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Read on every resume, so a size changed on another screen takes effect when the user
		// returns here.
		fontType = Configuration.collectFromPreference("font", getApplicationContext());
        System.out.println("fonttype  :"+fontType);
        // A stored value of Guest is treated as medium. Any value that is neither large nor medium
        // falls into the small branch of setTypeFace.
        if(fontType.equals("Guest"))fontType="medium";
        if(isTablet(this)) setTabtextSize();
        // Loaded from assets before setTypeFace and the button calls, so the face field is set
        // when each label and button reads it.
        face = Typeface.createFromAsset(getAssets(),"fonts/PanchariUniNFFWeb2.ttf");
        // Runs after fontType and face are both assigned. It changes only appearance, not text, so
        // it may run before the data is filled in below.
        setTypeFace();
		btnBirthFinder.setTypeface(face);
		btnMatchFinder.setTypeface(face);
		dhinaphalam_btn.setTypeface(face);
		
		
		
		
		 // Listeners are set again on each resume, and each setOnClickListener call replaces the
		 // earlier listener, so repeated resumes do not stack handlers.
		 btnBirthFinder.setOnClickListener(new View.OnClickListener() {
		       @Override
		       public void onClick(View v) {
		    	   startActivity(new Intent(getApplicationContext(), JenmanakshthramAriyan.class));
		       }
		    });
		 btnMatchFinder.setOnClickListener(new View.OnClickListener() {
		       @Override
		       public void onClick(View v) {
		    	   startActivity(new Intent(getApplicationContext(), Vivahaporutham.class));
		       }
		  });
		 dhinaphalam_btn.setOnClickListener(new View.OnClickListener() {
		       @Override
		       public void onClick(View v) {
		    	   // Unlike the other two buttons, this one passes an extra to the next screen.
		    	   Intent i=new Intent(getApplicationContext() , DhinaphalamListedPage.class);
		    	   // Calendar.MONTH is zero-based, so the extra is 0 in January and 2 in March;
		    	   // the receiving screen gets that zero-based value.
		    	   Calendar ca=Calendar.getInstance();
		    	   int month = ca.get(Calendar.MONTH);
		    	   i.putExtra("month", month);

		    	   
		    	  startActivity(i);
		    	  }
		       
		});
       // Runs on every resume, after the content view exists, since it is handed this activity.
       new NavBar().addNavBar(this);
       // The parse runs on the main thread each time the screen resumes, and its result must be in
       // item before setPanchangamData reads it on the next line.
       item =new PanchangamParser().doParsing(this);
	   setPanchangamData();  
	   // The ad loads into the layout's astro_web WebView last, after the panchangam text has been
	   // written.
	   new Zedo().loadZedoAd((WebView)findViewById(R.id.astro_web));
		
		
	}
	
	
	/**
	 * Applies a text appearance and the bundled face to 26 text views for the chosen size: the
	 * head, the top head, twelve labels and twelve values. Each branch picks a head style and a
	 * body style for large, medium or small, with a _tab variant when isTablet is true. For
	 * example, large on a tablet gives txt_large_head_tab for the two headers and txt_large_tab
	 * for the other 24 views.
	 */
	private void setTypeFace() {
		
		// Any exception, such as a null TextView from a missing id, is printed and skips the rest
		// of the styling. Views not yet reached keep the appearance from the layout.
		try{
			// Exact, case-sensitive string comparison, so a stored Large would not match and would
			// fall through to the small branch.
			if(fontType.equals("large"))
			{
				// Computed once per branch and reused for each view below, instead of re-reading
				// the configuration per view.
				boolean isTablet = isTablet(this);
				TextView txt = (TextView) findViewById(R.id.txt_panchangam_head);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_large_head_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large_head);
				// The face is applied after setTextAppearance because the appearance can reset the
				// typeface from its style; reversing the two calls could drop the bundled font.
				txt.setTypeface(face);
				
				 // The twelve labels share one body style, so a new label row needs the same pair
				 // of style calls in all three branches.
				 txt = (TextView) findViewById(R.id.txt_panchangam_item1);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item2);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				 txt = (TextView) findViewById(R.id.txt_panchangam_item3);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item4);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item5);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item6);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt= (TextView) findViewById(R.id.txt_panchangam_item7);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item8);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt= (TextView) findViewById(R.id.txt_panchangam_item9);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item10);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item11);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item12);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);

				
				 // The value views get the same body style as the labels, keeping each label and
				 // its value at the same size.
				 txt = (TextView) findViewById(R.id.txt_panchangamitem1_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				 txt = (TextView) findViewById(R.id.txt_panchangamitem2_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt = (TextView) findViewById(R.id.txt_panchangamitem3_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt= (TextView) findViewById(R.id.txt_panchangamitem4_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
			    txt= (TextView) findViewById(R.id.txt_panchangamitem5_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt= (TextView) findViewById(R.id.txt_panchangamitem6_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt = (TextView) findViewById(R.id.txt_panchangamitem7_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt= (TextView) findViewById(R.id.txt_panchangamitem8_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt= (TextView) findViewById(R.id.txt_panchangamitem9_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				
				 txt = (TextView) findViewById(R.id.txt_panchangamitem10_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt= (TextView) findViewById(R.id.txt_panchangamitem11_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				txt = (TextView) findViewById(R.id.txt_panchangamitem12_value);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large);
				txt.setTypeface(face);
				
				 // The top head uses the head style like txt_panchangam_head, not the body style
				 // used by the rows.
				 txt= (TextView) findViewById(R.id.txt_panchangam_top_head);
				if(isTablet) txt.setTextAppearance(getApplicationContext(), R.style.txt_large_head_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_large_head);
				txt.setTypeface(face);
				 // The color is set after the appearance so it overrides any color the style
				 // carries; all other views keep their style's color.
				 txt.setTextColor(Color.parseColor("#d6cde3"));
				 
				 
			}
			else if(fontType.equals("medium"))
			{
				// Same view order and face handling as the large branch; only the style names
				// differ.
				boolean isTablet = isTablet(this);
				TextView txt = (TextView) findViewById(R.id.txt_panchangam_head);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_head_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_head);
				txt.setTypeface(face);
				
				txt = (TextView) findViewById(R.id.txt_panchangam_item1);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item2);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item3);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item4);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item5);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item6);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item7);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item8);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item9);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item10);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item11);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item12);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				
				
				 // Value views mirror the labels here as well, one setTextAppearance and one
				 // setTypeface call per view.
				 txt = (TextView) findViewById(R.id.txt_panchangamitem1_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangamitem2_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangamitem3_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem4_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem5_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem6_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangamitem7_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem8_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem9_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem10_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem11_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem12_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium);
				txt.setTypeface(face);
				
				txt = (TextView) findViewById(R.id.txt_panchangam_top_head);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_head_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_medium_head);
				txt.setTypeface(face);
				 // The color is reapplied after the medium head appearance for the same reason as
				 // in the large branch.
				 txt.setTextColor(Color.parseColor("#d6cde3"));

				 
				
				
			}
			else
			{
				// Fallback branch for small and for every unrecognised preference value, using the
				// small styles with the same tablet split.
				boolean isTablet = isTablet(this);
				
				TextView txt = (TextView) findViewById(R.id.txt_panchangam_head);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_head_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small_head);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item1);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item2);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item3);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item4);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item5);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item6);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangam_item7);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item8);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item9);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangam_item10);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item11);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);

				txt = (TextView) findViewById(R.id.txt_panchangam_item12);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);

				
			
				
				 // The value views again use the small body style, matching their labels.
				 txt = (TextView) findViewById(R.id.txt_panchangamitem1_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				txt = (TextView) findViewById(R.id.txt_panchangamitem2_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem3_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem4_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem5_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem6_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem7_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem8_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem9_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem10_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem11_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				 txt = (TextView) findViewById(R.id.txt_panchangamitem12_value);
				if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_tab);
				else txt.setTextAppearance(getApplicationContext(), R.style.txt_small);
				txt.setTypeface(face);
				
				 txt = (TextView) findViewById(R.id.txt_panchangam_top_head);
					if(isTablet)txt.setTextAppearance(getApplicationContext(), R.style.txt_small_head_tab);
					else txt.setTextAppearance(getApplicationContext(), R.style.txt_small_head);
					txt.setTypeface(face);
					 // As in the other branches, the explicit color must follow setTextAppearance
					 // to take effect over the style.
					 txt.setTextColor(Color.parseColor("#d6cde3"));

				 
				
				
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Copies twelve getters of item into the value views in a fixed order, item1 through item12.
	 * Swapping a getter or an id here changes which row shows which value. It relies on item
	 * having been set by the parse in onResume.
	 */
	private void setPanchangamData() {
			TextView txt= (TextView) findViewById(R.id.txt_panchangamitem1_value);
		    // Row 1 gets getEngDate and row 2 gets getMalDate; the labels in txt_panchangam_item1
		    // and item2 must describe the same fields.
		    txt.setText(item.getEngDate());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem2_value);
		    txt.setText(item.getMalDate());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem3_value);
		    txt.setText(item.getSakDate());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem4_value);
		    txt.setText(item.getWeekday());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem5_value);
		    txt.setText(item.getStar());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem6_value);
		    txt.setText(item.getMoon());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem7_value);
		    txt.setText(item.getKaranam());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem8_value);
		    txt.setText(item.getNithyayogam());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem9_value);
		    // Rows 9 and 10 take the sunrise and sunset values as the parsed object provides them;
		    // no formatting is applied here.
		    txt.setText(item.getSunrise());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem10_value);
		    txt.setText(item.getSunset());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem11_value);
		    txt.setText(item.getTodaysSpecial());
		    txt= (TextView) findViewById(R.id.txt_panchangamitem12_value);
		    // Setting text does not change the appearance applied by setTypeFace, so styling and
		    // filling could run in either order.
		    txt.setText(item.getRahukalam());			
	}
	
	/**
	 * Opening the session in onStart pairs it with onEndSession in onStop, so each visible period
	 * of the screen forms one session.
	 */
	@Override
	  protected void onStart() {
	    super.onStart();
	    // Tablet and phone sessions use different keys, chosen with the same isTablet test that
	    // selects the _tab text styles.
	    if(isTablet(this))
	    {
	    	FlurryAgent.onStartSession(this, "FLURRY_TABLET_API_KEY");
	    }
	    else FlurryAgent.onStartSession(this, "FLURRY_PHONE_API_KEY");
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	    // Ends the session started in onStart; the super call runs first, as for the other
	    // lifecycle overrides here.
	    FlurryAgent.onEndSession(this);
	  }
	  // Large or bigger screen layouts count as tablets
	  public static boolean isTablet(Context context) {
		    // Masking with SCREENLAYOUT_SIZE_MASK leaves only the size class: small 1, normal 2,
		    // large 3, xlarge 4. A normal phone gives 2, below large's 3, so the result is false;
		    // an xlarge screen gives 4, so true. An undefined size of 0 also gives false.
		    return (context.getResources().getConfiguration().screenLayout
		            & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
	  public void setTabtextSize()
		{
			TextView txt = (TextView) findViewById(R.id.txt_wish);
			if(fontType.equals("large"))
			{
			}
			else if(fontType.equals("medium"))
			{
			}
			else
			{
			}
		}

	@Override
	protected void onDestroy() {
		// The super call runs before the receiver is released; the receiver only finishes the
		// activity, so the order does not affect delivery here.
		super.onDestroy();
		// Balances the registerReceiver in onCreate by passing the saved logoutReceiver instance;
		// unregistering an instance that was never registered would throw
		// IllegalArgumentException.
		unregisterReceiver(logoutReceiver);
	}
}
