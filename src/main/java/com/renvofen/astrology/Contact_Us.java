/*
 * Loads the page named by the launching Intent's url extra into a WebView with JavaScript on, and
 * shows the title extra in the header under the shared footer bar. The screen closes itself when a
 * logout broadcast arrives; the receiver lives from onCreate to onDestroy. A Flurry session
 * brackets the visible period, from onStart to onStop, with its key picked by screen size.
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

public class Contact_Us extends BaseActivity {
	private BroadcastReceiver br;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.astro_webview);

		IntentFilter filter = new IntentFilter();
		// Registering in onCreate and unregistering in onDestroy keeps one live receiver per
		// instance, so a logout sent while the screen is in the background still finishes it.
		filter.addAction("com.package.ACTION_LOGOUT");
		br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d("onReceive", "Logout in progress");
				finish();
			}
		};
		// register the receiver
		registerReceiver(br, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();// Footer Navigation bar Section
		// Footer, title and page load all run again on every resume, not just once.
		new NavBar().addNavBar(this);
		String astro_url = getIntent().getStringExtra("url");
		String astro_title = getIntent().getStringExtra("title");
		TextView astro_tv = (TextView) findViewById(R.id.head_title);
		astro_tv.setText("" + astro_title);

		WebView astro_webView = (WebView) findViewById(R.id.astro_web);
		astro_webView.getSettings().setJavaScriptEnabled(true);
		astro_webView.requestFocus(View.FOCUS_DOWN);
		astro_webView.loadUrl("" + astro_url);

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isTablet(this)) {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_TABLET_KEY");
		} else {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_PHONE_KEY");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Masks out the size bits of screenLayout, so normal (2) gives false and large (3) or xlarge
	 * (4) give true.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(br);
	}
}
