/*
 * Stand-in for the Facebook SDK's Facebook class (com.facebook.android), which no registry
 * serves. Not Facebook: authorize grants a session at once with a local token; nothing is sent.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static int sessions = 0;

	private final String appId;
	private String accessToken = null;
	private long accessExpires = 0;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/** Grants a session for an hour and reports it to the listener. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		setAccessToken(appId + "-session-" + (++sessions));
		setAccessExpires(System.currentTimeMillis() + 3600 * 1000L);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", "3600");
		listener.onComplete(values);
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
