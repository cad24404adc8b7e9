package com.renvofen.astrology;

import android.webkit.WebView;

/**
 * Stand-in for the Zedo ad service, which can't be had here: no ad is served and the slot stays
 * blank.
 */
public class Zedo {

	/**
	 * Does nothing, so callers may pass any WebView, even null.
	 */
	public void loadZedoAd(WebView adView) {
	}
}
