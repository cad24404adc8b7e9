/*
 * Stand-in for Flurry's analytics agent (com.flurry.android), which no registry serves: it keeps
 * nothing and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

/**
 * Unlike Flurry's agent, every method here does nothing.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
