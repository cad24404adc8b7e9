/*
 * Stand-in for SocialAuth's SocialAuthListener (org.brickred.socialauth.android).
 */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String provider, T t);

	void onError(SocialAuthError e);
}
