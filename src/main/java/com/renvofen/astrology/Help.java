/*
 * Shows a web page and a heading, taken from the starting intent's "url" and "title" extras, under
 * the shared nav bar, and reloads both on every resume. The screen closes itself when the logout
 * broadcast arrives. A Flurry session runs from onStart to onStop, using a tablet or phone key
 * depending on screen size.
 */
package com.renvofen.astrology;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.renvofen.astrology.settings.NavBar;

public class Help extends BaseActivity { 
	private BroadcastReceiver mReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.astro_webview);
        IntentFilter intentFilter = new IntentFilter();
        
        // Only broadcasts carrying this exact action string reach the receiver.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        // Closes this screen when the logout broadcast arrives. The receiver is registered here
        // and unregistered in onDestroy.
        mReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d("onReceive","Logout in progress");
				finish();
				
			}
		};
		registerReceiver(mReceiver, intentFilter);
    }
   

   

    @Override
    protected void onResume() {
    	super.onResume();
        // Runs on every resume, so the nav bar is added again each time the screen returns.
        NavBar navBar = new NavBar();
        navBar.addNavBar(this);

        String astro_url = getIntent().getStringExtra("url");
        String astro_title = getIntent().getStringExtra("title");
        TextView astro_tv = (TextView) findViewById(R.id.head_title);
        // Concatenating with "" turns a missing title into the text "null".
        astro_tv.setText(""+astro_title);
        WebView astro_webView = (WebView) findViewById(R.id.astro_web);
        astro_webView.getSettings().setJavaScriptEnabled(true); // enable javascript

       	astro_webView.requestFocus(View.FOCUS_DOWN);

        // The url is handled the same way, so a missing extra loads "null", and the page reloads
        // on each resume.
        astro_webView.loadUrl("" + astro_url);
    }
    
    
 	//Flurry
 	@Override
 	protected void onStart() {
	        super.onStart();
	        // Large and extra-large screens use the tablet key.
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
	    public static boolean isTablet(Context context) {
		    // Masks the screen size bits, and LARGE or above counts as a tablet.
		    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
}
