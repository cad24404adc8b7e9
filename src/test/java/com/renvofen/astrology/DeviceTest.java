/*
 * Covers what the app does outside its screens, against the per-test backend: the home-screen
 * widget's image and its click, push registration, message display and unregistration through
 * GCMIntentService, and crash reports sent through ACRA. Push intents are handed straight to the
 * service by deliver. Host.waitFor then polls until the backend or the shadows show the outcome.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvofen.astrology.widget.WidgetProvider;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17, 18 and 19: the home-screen widget, push, and crash reporting at start-up. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends BackendTestCase {

	/**
	 * Taken per test instance, once Robolectric has set up the application.
	 */
	Context app = RuntimeEnvironment.getApplication();

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void widgetDrawsTodaysPanchangamOnceTheFeedsAreStored() throws Exception {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Creates one widget on the widget layout; its id is used to read its image.
		int id = widgets.createWidgets(WidgetProvider.class, R.layout.widget, 1)[0];
		Bitmap before = widgetImage(widgets, id);
		// Before the first start, the widget shows what buildUpdate draws at that moment.
		assertTrue(before.sameAs(WidgetProvider.buildUpdate(app)));

		// Splash redraws the widget once the feeds are stored.
		Host.firstStart();
		// An image that differs from before yet matches a fresh buildUpdate shows that the widget
		// was redrawn from the stored feeds.
		Bitmap after = widgetImage(widgets, id);
		assertFalse(before.sameAs(after));
		assertTrue(after.sameAs(WidgetProvider.buildUpdate(app)));
	}

	@Test
	public void everyWidgetOpensTheApp() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// With two widgets present, clicking the first must open Splash.
		int[] ids = widgets.createWidgets(WidgetProvider.class, R.layout.widget, 2);
		widgets.getViewFor(ids[0]).findViewById(R.id.imageView2).performClick();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
	}

	/**
	 * Assumes the widget's image is a BitmapDrawable; any other drawable makes the cast fail.
	 */
	private static Bitmap widgetImage(ShadowAppWidgetManager widgets, int id) {
		ImageView image = (ImageView) widgets.getViewFor(id).findViewById(R.id.imageView2);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	private void deliver(Intent intent) throws Exception {
		// create() and then startCommand with start id 1 run the service once on the given intent.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void pushRegistersShowsMessagesAndUnregisters() throws Exception {
		// The first start asks the push service for an id; it starts GCMIntentService with it.
		Host.firstStart();
		// The started service intent carries the registration id given by the push service.
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		String id = registration.getStringExtra("registration_id");
		deliver(registration);
		// The backend keys each registered device by its id.
		Host.waitFor(() -> server.devices.size() == 1);
		assertEquals("android", server.devices.get(id).get("devicetype"));
		assertEquals(id, com.google.android.gcm.GCMRegistrar.getRegistrationId(app));

		// A received message must show both as a toast and as exactly one notification.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New panchangam"));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Host.waitFor(() -> shadowOf(notifications).size() == 1);
		assertEquals("New panchangam", ShadowToast.getTextOfLatestToast());
		assertEquals("New panchangam", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

		// A registration intent marked unregistered must remove the device from the backend.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "true"));
		Host.waitFor(() -> server.devices.isEmpty());
	}

	@Test
	public void aRegistrationThePushServerMissedIsMadeAgainAtTheNextStart() throws Exception {
		// With the backend stopped, this registration cannot reach it.
		server.stop();
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "missed"));
		// The id is given up, so the next start finds none and registers again.
		Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		deliver(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// An empty stored id shows the missed registration was not kept.
		Host.waitFor(() -> "".equals(com.google.android.gcm.GCMRegistrar.getRegistrationId(app)));
	}

	@Test
	public void crashReportsGoToTheReportReceiver() throws Exception {
		assertTrue(server.crashReports.isEmpty());
		// A silent exception sends a report without failing the test, and that report must carry
		// the exception's message.
		ACRA.getErrorReporter().handleSilentException(new IllegalStateException("test crash"));
		Host.waitFor(() -> !server.crashReports.isEmpty());
		assertTrue(server.crashReports.get(0).contains("test crash"));
	}
}
