/*
 * Relays Facebook login and logout events to listeners held in two static lists, one for login
 * outcomes and one for logout steps. FacebookConnector calls the on... methods as its login and
 * logout progress, and screens join with add... and leave with remove.... A listener that is never
 * removed keeps being called. Each notify method walks a copy of its list, so a listener may add
 * or remove listeners, itself included, while it is being told without breaking the loop.
 */
package com.renvofen.astrology.fb;

import java.util.LinkedList;

/**
 * Tells the registered listeners of Facebook login and logout events. The lists are static, so
 * a listener stays until it is removed or the process ends.
 */
public class SessionEvents {

	/**
	 * Adding the same listener twice keeps both copies and calls it twice; remove drops only the
	 * first copy.
	 */
	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		mLogoutListeners.add(listener);
	}

	public static void removeAuthListener(AuthListener listener) {
		mAuthListeners.remove(listener);
	}

	public static void removeLogoutListener(LogoutListener listener) {
		mLogoutListeners.remove(listener);
	}

	public static void onLoginSuccess() {
		// With no listeners the loop does nothing, and the event is not kept for listeners added
		// later.
		for (AuthListener listener : new LinkedList<AuthListener>(mAuthListeners)) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : new LinkedList<AuthListener>(mAuthListeners)) {
			// The error text is passed on unchanged, such as "Action Canceled" when the login
			// dialog is cancelled.
			listener.onAuthFail(error);
		}
	}

	public static void onLogoutBegin() {
		for (LogoutListener listener : new LinkedList<LogoutListener>(mLogoutListeners)) {
			listener.onLogoutBegin();
		}
	}

	public static void onLogoutFinish() {
		for (LogoutListener listener : new LinkedList<LogoutListener>(mLogoutListeners)) {
			listener.onLogoutFinish();
		}
	}

	public static interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}

	public static interface LogoutListener {
		public void onLogoutBegin();

		public void onLogoutFinish();
	}
}
