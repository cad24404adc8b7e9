package com.renvofen.astrology.fb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Logs in and out of Facebook with the given permissions, keeps the session in SessionStore and
 * tells SessionEvents of each step. A session saved earlier is restored when it is made.
 */
public class FacebookConnector {

	private Facebook facebook;
	private Context context;
	private String[] permissions;
	private Activity activity;

	public FacebookConnector(String appId, Activity activity, Context context, String[] permissions) {
		this.facebook = new Facebook(appId);
		// Restored first, so a session saved by an earlier run is in use before any login.
		SessionStore.restore(facebook, context);
		this.context = context;
		this.permissions = permissions;
		this.activity = activity;
	}

	public Facebook getFacebook() {
		return facebook;
	}

	public void login() {
		// The session is saved only when the dialog completes; error and cancel leave the store as
		// it was.
		facebook.authorize(activity, permissions, new LoginDialogListener());
	}

	public void logout() {
		// Listeners hear of the start at once. The finish comes only if the request completes,
		// since failures are only logged.
		SessionEvents.onLogoutBegin();
		AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(facebook);
		asyncRunner.logout(context, new LogoutRequestListener());
	}

	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionStore.save(facebook, context);
			SessionEvents.onLoginSuccess();
		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() {
			// Cancelling is reported as a login error with the text "Action Canceled".
			SessionEvents.onLoginError("Action Canceled");
		}
	}

	/**
	 * Answers on the request thread; the listeners are told on the UI thread.
	 */
	private class LogoutRequestListener extends BaseRequestListener {
		public void onComplete(String response, final Object state) {
			// The store is cleared before listeners are told, so they find no saved session.
			SessionStore.clear(context);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					SessionEvents.onLogoutFinish();
				}
			});
		}
	}
}
