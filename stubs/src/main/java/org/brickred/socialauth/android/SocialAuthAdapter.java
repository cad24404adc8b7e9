/*
 * Stand-in for SocialAuth's SocialAuthAdapter (org.brickred.socialauth.android), which no
 * registry serves. Not Twitter or Facebook: authorize signs in at once, and a posted status or
 * story is kept in posts, where a run can read it, and reported with status 200.
 */
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK("facebook"), TWITTER("twitter");

		private final String providerId;

		Provider(String providerId) {
			this.providerId = providerId;
		}

		public String getProviderId() {
			return providerId;
		}
	}

	/** Every status or story posted, as "provider: text". */
	public static final List<String> posts = new ArrayList<String>();

	private final DialogListener dialogListener;
	private Provider currentProvider;

	public SocialAuthAdapter(DialogListener listener) {
		dialogListener = listener;
	}

	public void addCallBack(Provider provider, String callbackUrl) {
	}

	public void authorize(Context context, Provider provider) {
		currentProvider = provider;
		dialogListener.onComplete(new Bundle());
	}

	public Provider getCurrentProvider() {
		return currentProvider;
	}

	/**
	 * shareAll is ignored here, whereas SocialAuth posts to every signed-in provider when it is
	 * true.
	 */
	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareAll) {
		post(message, listener);
	}

	public void updateStory(String message, String name, String caption, String description,
			String link, String picture, SocialAuthListener<Integer> listener)
			throws UnsupportedEncodingException {
		post(message + " " + link, listener);
	}

	private void post(String text, SocialAuthListener<Integer> listener) {
		if (currentProvider == null) {
			listener.onError(new SocialAuthError("Not signed in", null));
			return;
		}
		posts.add(currentProvider.getProviderId() + ": " + text);
		listener.onExecute(currentProvider.getProviderId(), 200);
	}

	public boolean signOut(Context context, String providerName) {
		currentProvider = null;
		return true;
	}
}
