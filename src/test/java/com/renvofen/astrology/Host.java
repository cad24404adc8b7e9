package com.renvofen.astrology;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The host's part that Robolectric leaves out: the device clock, the install-time grant of the
 * manifest's normal permissions, the backend replacement on this machine, and waiting for
 * background work.
 */
public class Host {

	/**
	 * Call this before any activity starts. The addresses are static fields that the app reads
	 * when it connects.
	 */
	public static BackendServer install() throws Exception {
		// A device's clock shows the real time; Robolectric's starts near 1970.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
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
			// Idling runs the main-thread work posted by background tasks, such as the start of
			// the next activity.
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
			// The sleep lets background threads move on between idles. After a minute this gives
			// null rather than throwing, which firstStart and Launch rely on.
			Thread.sleep(20);
		}
		return next;
	}

	/** Runs the main looper until the condition holds, for at most half a minute. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The time is checked only after the condition, so a condition that already holds
			// passes even past the deadline.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** The receivers that the logout broadcast reaches. */
	public static List<BroadcastReceiver> logoutReceivers() {
		return shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.package.ACTION_LOGOUT"));
	}

	/**
	 * The first start: Splash started as Android starts a launcher activity, which stores the
	 * feeds; returns the intent that opens Home, or null when Splash opens nothing.
	 */
	public static Intent firstStart() throws Exception {
		// Splash gets the launcher's action and category, as Android gives them on a tap of the
		// icon.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return nextActivity(Robolectric.buildActivity(Splash.class, launcher).setup().get());
	}
}
