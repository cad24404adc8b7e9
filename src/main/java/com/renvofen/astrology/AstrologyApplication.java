/*
 * Sets up process-wide services once when the application starts. ACRA crash reporting is
 * configured by the class annotation to post JSON reports and show a toast. Flurry analytics then
 * starts with its logging off and an init key picked by screen size.
 */
package com.renvofen.astrology;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.flurry.android.FlurryAgent;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@ReportsCrashes(formKey = "",
mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text, 
reportType = HttpSender.Type.JSON, httpMethod = HttpSender.Method.POST, formUri = "http://crash-reports.example/receiveStackRace", formUriBasicAuthLogin = "YOUR_LOGIN", formUriBasicAuthPassword = "YOUR_PASSWORD")
public class AstrologyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// ACRA is initialised first so that a crash during the Flurry setup below is already
		// reported.
		ACRA.init(this);

		FlurryAgent.setLogEnabled(false);

		if (isTablet(this)) {
			FlurryAgent.init(this, "YOUR_FLURRY_TABLET_KEY");
		} else {
			FlurryAgent.init(this, "YOUR_FLURRY_PHONE_KEY");
		}
	}

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
