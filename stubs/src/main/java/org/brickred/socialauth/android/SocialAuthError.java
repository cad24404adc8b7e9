/*
 * Stand-in for SocialAuth's SocialAuthError (org.brickred.socialauth.android).
 */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {

	private static final long serialVersionUID = 1L;

	public SocialAuthError(String message, Exception cause) {
		super(message, cause);
	}
}
