/*
 * Covers the first start through Splash and what Splash does once the inherited backend server is
 * stopped. That means a retry dialog, an offline offer leading to Home, and the cases where Splash
 * is left or finished while its background work runs. Two tests queue their own task on
 * AsyncTask.SERIAL_EXECUTOR, which runs tasks one at a time, to hold back Splash's tasks or to run
 * after them.
 */
package com.renvofen.astrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.renvofen.astrology.dao.BirthDateDetails;
import com.renvofen.astrology.db.DbTransaction;
import com.renvofen.astrology.db.SQLiteHelper;
import com.renvofen.astrology.settings.Configuration;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the first start through Splash, and the offline path when the backend can't be had. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTestCase {


	@Test
	public void firstStartStoresFeedsAndBuildDatesAndOpensHome() throws Exception {
		Intent home = Host.firstStart();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());

		android.content.Context app = RuntimeEnvironment.getApplication();
		// A first start writes eleven feed files, temp0 through temp10.
		for (int i = 0; i < 11; i++) {
			assertTrue("temp" + i, app.getFileStreamPath("temp" + i).exists());
		}
		// The first value of each stored feed row must be the served build date, showing that the
		// update recorded it.
		for (HashMap<String, String> feed : new SQLiteHelper(app).getAllFeeds()) {
			assertEquals("Sat Dec 12 05:00:00 GMT 2026", feed.values().iterator().next());
		}
		// A record for day 29 shows that the birthday database is in place.
		BirthDateDetails feb29 = new DbTransaction().collectBirthDetailsOftheDay(app, 1, 29);
		assertNotNull("the birthday database was copied", feb29);
		assertEquals("29", feb29.getDay());
	}

	/** The stored content of a first start, then Splash again once the backend has gone. */
	private Splash splashAtRetryWithoutTheBackend() throws Exception {
		Host.firstStart();
		// Stops the backend after the feeds are stored, so the next Splash fails to connect but
		// has stored content to fall back on.
		server.stop();

		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Waits until the newest dialog carries the connection-failure title.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Unable to connect".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		return splash;
	}

	@Test
	public void withoutTheBackendOffersRetryThenTheStoredContent() throws Exception {
		Splash splash = splashAtRetryWithoutTheBackend();
		// Declining the retry leads to the offline offer.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.waitFor(() -> "Proceed with Offline?".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		// Accepting the offer opens Home and records the offline preference as "true".
		offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Intent home = Host.nextActivity(splash);
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		assertEquals("true", Configuration.collectFromPreference("offline", splash));
	}

	@Test
	public void leavingTheSplashBrieflyStillOpensHome() throws Exception {
		// Tasks run one after another, so setup waits until the splash has been left.
		CountDownLatch left = new CountDownLatch(1);
		// This task blocks the serial executor until the latch opens, so Splash's background work
		// waits until the activity has been paused and stopped.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				left.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		splash.pause().stop();
		left.countDown();
		// Returning to the Splash must still open Home once the held-back work runs.
		splash.restart().resume();
		Intent home = Host.nextActivity(splash.get());
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
	}

	@Test
	public void aRetryEndingAfterTheSplashClosedOpensNothing() throws Exception {
		Splash splash = splashAtRetryWithoutTheBackend();
		// The positive button starts the retry, and the Splash is finished before the retry ends.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		splash.finish();
		// Tasks run one after another, so this runs once the retry has ended.
		CountDownLatch retryEnded = new CountDownLatch(1);
		// Queued behind the retry, this countdown shows that the retry has ended.
		AsyncTask.SERIAL_EXECUTOR.execute(retryEnded::countDown);
		assertTrue(retryEnded.await(30, TimeUnit.SECONDS));
		// Runs anything the retry posted to the main thread before checking that no activity was
		// started.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
