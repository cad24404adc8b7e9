/*
 * Stand-in for the Facebook SDK's AsyncFacebookRunner (com.facebook.android). Not the Graph API:
 * a request answers on a background thread, as the SDK did, with the response handed to
 * answer() for its path; a POST to me/feed is kept in posts and answered with a new id; any
 * other path ends in onFacebookError.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private static final Map<String, String> responses = new HashMap<String, String>();
	/** The parameters of every post to me/feed, in order. */
	public static final List<Bundle> posts = new ArrayList<Bundle>();

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	/** Sets the Graph response that a request for graphPath gets. */
	public static void answer(String graphPath, String response) {
		synchronized (responses) {
			responses.put(graphPath, response);
		}
	}

	public void request(String graphPath, Bundle parameters, RequestListener listener) {
		request(graphPath, parameters, "GET", listener, null);
	}

	/**
	 * Unlike the SDK, nothing goes over the network here, and httpMethod matters only for a POST
	 * to me/feed.
	 */
	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener, final Object state) {
		new Thread() {
			@Override
			public void run() {
				if (!facebook.isSessionValid()) {
					listener.onFacebookError(new FacebookError("No valid session"), state);
				} else if ("POST".equals(httpMethod) && "me/feed".equals(graphPath)) {
					int id;
					synchronized (posts) {
						posts.add(parameters);
						id = posts.size();
					}
					listener.onComplete("{\"id\":\"post_" + id + "\"}", state);
				} else {
					String response;
					synchronized (responses) {
						response = responses.get(graphPath);
					}
					if (response == null) {
						listener.onFacebookError(new FacebookError("Unknown path " + graphPath), state);
					} else {
						listener.onComplete(response, state);
					}
				}
			}
		}.start();
	}

	/** Ends the session and answers "true" on a background thread. */
	public void logout(Context context, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				facebook.setAccessToken(null);
				facebook.setAccessExpires(0);
				listener.onComplete("true", null);
			}
		}.start();
	}
}
