/*
 * Shows a web page in a full-screen activity, taking its address and heading from the "url" and
 * "title" extras of the starting intent, with JavaScript enabled. A receiver registered in
 * onCreate and removed in onDestroy closes the screen when the logout broadcast arrives. A Flurry
 * session runs from each onStart to the matching onStop, with the key chosen by whether the device
 * counts as a tablet.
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

public class Privacy_Policy extends BaseActivity {
	private BroadcastReceiver logoutReceiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.astro_webview);
        
        IntentFilter filter=new IntentFilter();
		filter.addAction("com.package.ACTION_LOGOUT");
		 logoutReceiver=new BroadcastReceiver()
	        {
	            @Override
	            public void onReceive(Context context, Intent intent)
	            {
	                Log.d("onReceive","Logout in progress");
	                finish();
	            }
	        };
	        // Registered for the whole life of the activity, so a logout broadcast closes it even
	        // while it is in the background.
	        registerReceiver(logoutReceiver, filter);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        new NavBar().addNavBar(this);
		// Read on every resume, so the title and the page are set again and reloaded each time the
		// activity returns to the foreground.
		String astro_url = this.getIntent().getStringExtra("url");	
		String astro_title = this.getIntent().getStringExtra("title");	

		TextView astro_tv = (TextView) findViewById(R.id.head_title);
		astro_tv.setText("" +astro_title);
		
		WebView astro_webView = (WebView) findViewById(R.id.astro_web);
		astro_webView.getSettings().setJavaScriptEnabled(true);
		astro_webView.requestFocus(View.FOCUS_DOWN);
		astro_webView.loadUrl("" +astro_url);
    }
	
	
	@Override
	protected void onStart()
	{
	    super.onStart();
	    if(isTablet(Privacy_Policy.this)){
		FlurryAgent.onStartSession(this, "FLURRY_TABLET_API_KEY");	
		}else{
		FlurryAgent.onStartSession(this, "FLURRY_PHONE_API_KEY");
		}
	}
	
	@Override
	protected void onStop()
	{
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
	/**
	 * Keeps only the size bits of screenLayout and accepts large or extra-large; a screen
	 * reporting SCREENLAYOUT_SIZE_NORMAL is below LARGE and returns false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; a receiver left registered would keep a
		// reference to this finished activity.
		unregisterReceiver(logoutReceiver);
	}
}
