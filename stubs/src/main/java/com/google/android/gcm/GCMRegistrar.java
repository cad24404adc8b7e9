/*
 * Stand-in for GCM's client library (com.google.android.gcm), which no registry serves. Google's
 * push service is absent here: register issues a new registration id itself and starts the app's
 * GCMIntentService with a REGISTRATION intent carrying it, and unregister starts it with one that
 * says the id is dropped, as the push service would.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * This checks nothing here, whereas the GCM library throws when the device or manifest cannot
	 * support GCM.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static void register(Context context, String... senderIds) {
		context.startService(toService(context).putExtra("registration_id", UUID.randomUUID().toString()));
	}

	public static void unregister(Context context) {
		context.startService(toService(context).putExtra("unregistered", context.getPackageName()));
	}

	/** A REGISTRATION intent for the app's GCMIntentService, as the push service sends it. */
	private static Intent toService(Context context) {
		return new Intent(GCMBaseIntentService.ACTION_REGISTRATION)
				.setClassName(context, context.getPackageName() + ".GCMIntentService");
	}

	/** The id stored for the app, or "" until one has arrived. */
	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	static void setRegistrationId(Context context, String regId) {
		preferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
