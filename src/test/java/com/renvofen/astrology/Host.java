package com.renvofen.astrology;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The host's part that Robolectric leaves out: the install-time grant of the manifest's normal
 * permissions, the backend replacement on this machine, and waiting for background work.
 */
public class Host {

	public static BackendServer install() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_NETWORK_STATE);
		BackendServer server = BackendServer.start();
		server.pointAppHere();
		return server;
	}

	/** Runs the main looper until the activity starts another one, for at most a minute. */
	public static Intent nextActivity(Activity activity) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
			Thread.sleep(20);
		}
		return next;
	}
}
