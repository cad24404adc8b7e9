/*
 * Gives Facebook request listeners a shared handling for three failure callbacks: each writes the
 * exception to the log under the "Facebook" tag and does nothing more. The response itself is left
 * to subclasses, such as the logout listener in FacebookConnector.
 */
package com.renvofen.astrology.fb;

import android.util.Log;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A request listener that logs every failure; subclasses handle the response.
 */
public abstract class BaseRequestListener implements RequestListener {

	private static final String TAG = "Facebook";

	public void onFacebookError(FacebookError e, final Object state) {
		// The failure is only logged, so whoever made the request is not told of it.
		Log.e(TAG, e.getMessage(), e);
	}

	public void onFileNotFoundException(FileNotFoundException e, final Object state) {
		Log.e(TAG, e.getMessage(), e);
	}

	public void onIOException(IOException e, final Object state) {
		Log.e(TAG, e.getMessage(), e);
	}
}
