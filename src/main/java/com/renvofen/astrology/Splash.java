/*
 * Shows a launch screen while a background task brings the astrology feeds up to date, then opens
 * Home or offers to retry, use saved content, or exit. The task posts the stored feed list as JSON
 * and receives a zip. Each JSON entry in it is saved to a file named "temp" plus that feed's index
 * in urls, and its build date is recorded in the database. callUpdate runs the same download for
 * another context and calls that context back when done. Both tasks share urls, dbHelper and
 * startTime, and onStop/onRestart cancel and restart the task held in asyncTask.
 */
package com.renvofen.astrology;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;
import com.renvofen.astrology.db.DatabaseMigration;
import com.renvofen.astrology.db.SQLiteHelper;
import com.renvofen.astrology.helper.StorageHelper;
import com.renvofen.astrology.parser.ParsingUtilities;
import com.renvofen.astrology.settings.Configuration;
import com.renvofen.astrology.widget.WidgetProvider;
import com.renvofen.astrology.fb.NetworkHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Splash extends Activity {

	protected boolean _active = true;
	/**
	 * Minimum time in milliseconds the splash stays up when there is no network; the tasks sleep
	 * until startTime plus this has passed.
	 */
	protected int _splashTime = 1500;
	protected long startTime = 0;
	private AsyncTask<String, Integer, Boolean> asyncTask;
	private ImageView animImage;
	/**
	 * Connection timeout and connection-manager wait, both 10 000 ms (10 s), applied to every feed
	 * request.
	 */
	private static final int CONN_TIMEOUT = 10000; 
	private static final long CONN_MGR_TIMEOUT = 10000;
	AlertDialog dialog;
	/**
	 * Boxed flag set to true when the callUpdate download fails; it stays null until a failure
	 * happens.
	 */
	Boolean timedOutupdate;
	SQLiteHelper dbHelper;
	CallBackListner callbackListner;
	/**
	 * Feed URLs, set by whichever task runs; the position of a URL gives its saved file name, so
	 * index 0 is "temp0" and the last of the eleven is "temp10".
	 */
	private String urls[];
	public String NO_INTERNET_MSG_TITLE = "No Internet Connection";
	public String NO_INTERNET_MSG = "No internet connection. Do you want to retry or exit ?";
	public String SERVER_ERROR_MSG_TITLE = "Unable to connect";
	public String SERVER_ERROR_MSG ="Unable to connect to server. Do you want to retry or cancel ?";
	private AsyncTask<String, String , String> asyncTaskupdate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		dbHelper = new SQLiteHelper(getApplicationContext());
		// When the stored "Upgrade" value is 0, old feed rows are replaced and the flag is set to
		// 1, so later launches skip this block; the astrology.db file is then deleted.
		Configuration.clearPreference("CLICK_COUNT", getApplicationContext());
		int firsttime = Configuration.collectIntFromPreference("Upgrade", getApplicationContext());
		if(firsttime == 0){
			dbHelper.deleteolddbfeed("0");
			dbHelper.insertFeedsNewUpdation();
			Configuration.saveIntPreference("Upgrade", 1, getApplicationContext());
			File myDb = this.getDatabasePath("astrology.db");
			myDb.delete();
		}

		// Start of the splash, which both tasks compare against _splashTime when they have no
		// network.
		startTime = System.currentTimeMillis();
		animImage = (ImageView) findViewById(R.id.imageView4);
		animImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.splashanim));


		String regId = GCMRegistrar.getRegistrationId(this);
		try {
			GCMRegistrar.checkDevice(this);
			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(this);
			// An empty registration id means the device has none yet, so registration is
			// requested; any failure from the checks is only printed and setup continues.
			if (regId.equals("")) {
				// Automatically registers application on startup.
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			} else {
				// Device is already registered on GCM.
				Log.e("already registered", "Already registered");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Kept in asyncTask so onStop can cancel it.
		asyncTask = new InitialSetAsync(this).execute();

	}
	/**
	 * Starts the update download for context and then casts context to CallBackListner, so context
	 * must implement it. The cast happens before the task's onPostExecute can run, and that method
	 * uses it.
	 */
	public void callUpdate(Context context) {
		asyncTaskupdate =  new AsyncTaskRunner(context);
		asyncTaskupdate.execute();
		callbackListner = (CallBackListner)context;

	}

	/**
	 * Posts the feed list as JSON, saves the zip reply, and unpacks each entry into its numbered
	 * file. Any failure only sets timedOutupdate to true.
	 */
	private void checkFeedsupdate(ArrayList<HashMap<String, String>> list, Context context) {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONN_TIMEOUT);

			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

			HttpPost httpPostRequest = new HttpPost(Configuration.URL_FEED_UPDATE);
			StringEntity se;
			se = new StringEntity(new Gson().toJson(list));
			se.setContentType("application/json");
			httpPostRequest.setEntity(se);
			HttpResponse httpResponse = httpClient.execute(httpPostRequest);
			InputStream inStream = httpResponse.getEntity().getContent();
			StorageHelper store = new StorageHelper();
			// The whole response is written to astrology.zip and then read back, so unzipping
			// works from local storage rather than the open connection.
			store.writeOffline(context, "astrology.zip", inStream);
			FileInputStream in = store.readOffline(context, "astrology.zip");
			ZipInputStream s = new ZipInputStream(new BufferedInputStream(in));
			try {
				ZipEntry ze;
				String url = null;
				// Each entry name is rebuilt into a full URL: names ending in panchangam.json get
				// the right-column base and other .json names get the left-column base. An entry
				// whose rebuilt URL equals urls[1] is written to "temp1".
				while ((ze = s.getNextEntry()) != null) {
					if(ze.getName().endsWith("panchangam.json"))  url="http://feeds.starchart-daily.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/"+ze.getName().trim();
					else if(ze.getName().endsWith(".json"))  url="http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/"+ze.getName().trim();
					// writeOffline reads from s, which at this point yields only the current
					// entry's bytes; getNextEntry then moves on to the next one.
					store.writeOffline(context, "temp"+Arrays.asList(urls).indexOf(url), s);
					// The just-written file is parsed before the database update below, which
					// saves Configuration.LAST_BUILD_DATE against this entry's URL.
					ParsingUtilities.lastBuildDatefromFeed(context, "temp"+Arrays.asList(urls).indexOf(url));

					dbHelper.updateFeedBuildDate(url, Configuration.LAST_BUILD_DATE);

				}
			} catch (IOException e) {
				// A read error partway through the zip ends the loop, but the streams below are
				// still closed.
				timedOutupdate = true;
			}
			s.close();
			in.close();
		} catch (UnknownHostException e) {
			timedOutupdate = true;
		} catch (ConnectTimeoutException e) {
			timedOutupdate = true;
		} catch (ClientProtocolException e) {
			timedOutupdate = true;
		} catch (IOException e) {
			timedOutupdate = true;
		} catch (Exception e) {
			timedOutupdate = true;
			e.printStackTrace();
		}
	}

	/**
	 * Background runner started by callUpdate. It uses the given context for the network check,
	 * database and files, and calls callbackListner when done.
	 */
	private class AsyncTaskRunner extends AsyncTask<String, String, String> {
		private Context mContext;
		public AsyncTaskRunner(Context context){
			mContext = context;
		}


		@Override
		protected String doInBackground(String... params) {

			try {

				// Same list and order as in InitialSetAsync, so both tasks map a feed to the same
				// "temp" file.
				urls = new String[]{
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/todayspanchangam.panchangam.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Daily%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Weekly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Yearly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Campus%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Lovers%20Prediction.json"
						,"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Professional%20Prediction.json"
						,"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Fortnightly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Professional%20Prediction.json"
						,"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Yearly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Youth%20Prediction.json"
				};


				NetworkHelper netHelp = new NetworkHelper();

				if (netHelp.isNetworkAvailable(mContext)) {
					// A new helper for mContext replaces the shared dbHelper before the feeds are
					// read.
					dbHelper = new SQLiteHelper(mContext);
					ArrayList<HashMap<String, String>> feedList = dbHelper.getAllFeeds();
					checkFeedsupdate(feedList,mContext);
				} else {
					try {
						// With no network, the task only waits until the splash has been up
						// _splashTime ms and then returns.
						while (System.currentTimeMillis() - startTime < _splashTime) {
							Thread.sleep(100L);
						}

					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(String result) {

			// Called whether the download worked or not; the result is null in every case.
			callbackListner.getCallBackFromHttp();

		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}


	/**
	 * Startup task. It runs the database setup, downloads feeds, and in onPostExecute picks Home,
	 * a retry dialog, or offline use.
	 */
	private class InitialSetAsync extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Set to true by checkFeeds on any failure; onPostExecute treats it like a false result.
		 */
		private boolean timedOut;
		/**
		 * Weak reference, read only by retryDialog to check that the activity still exists and is
		 * not finishing before it builds a dialog.
		 */
		private final WeakReference<Splash> splashActivityWeakRef;

		public InitialSetAsync(Splash splashActivity) {
			this.splashActivityWeakRef = new WeakReference<Splash>(splashActivity);
		}

		@Override
		protected Boolean doInBackground(String... params) {

			// Database setup runs before the network check, so it happens even when the task later
			// returns false.
			new DatabaseMigration(Splash.this).doInitialSettings();

			try {
				urls = new String[]{
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/todayspanchangam.panchangam.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Daily%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Weekly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Yearly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Campus%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Lovers%20Prediction.json"
						,"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Professional%20Prediction.json"
						,"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Fortnightly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Professional%20Prediction.json"
						,"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Yearly%20Prediction.json",
						"http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Youth%20Prediction.json"
				};


				NetworkHelper netHelp = new NetworkHelper();

				if (netHelp.isNetworkAvailable(Splash.this)) {
					ArrayList<HashMap<String, String>> feedList = dbHelper.getAllFeeds();
					// Cleared before each download attempt, so only failures from this run count.
					timedOut = false;
					checkFeeds(feedList);
				} else {
					try {
						while (System.currentTimeMillis() - startTime < _splashTime) {
							Thread.sleep(100L);
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// No network: the splash is held for its minimum time, and false makes
					// onPostExecute show the retry dialog.
					return false;
				}
			} catch (Exception e) {
				// Other exceptions are only printed, and the task still returns true; what happens
				// next then depends on timedOut and the saved files.
				e.printStackTrace();
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// If the activity is already closing, only the animation is stopped and nothing else
			// is shown or started.
			if (isFinishing()) {
				animImage.clearAnimation();
				return;
			}
			if (!isFinishing() && (timedOut || !result)) {
				retryDialog();
			} else {
				// A successful check marks the session as online before the saved files are
				// tested.
				Configuration.savePreference("offline","false",getApplicationContext());
				if (isOfflineAvailable()) {

					ComponentName thisWidget = new ComponentName(Splash.this, WidgetProvider.class);
					AppWidgetManager manager = AppWidgetManager.getInstance(Splash.this);
					int[] widgetIds = manager.getAppWidgetIds(thisWidget);
					// Every placed widget of WidgetProvider gets a new bitmap; with no widgets the
					// loop does nothing.
					final int N = widgetIds.length;
					for (int i = 0; i < N; i++) {
						int widgetId  = widgetIds[i];

						RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.widget);
						updateViews.setImageViewBitmap(R.id.imageView2, WidgetProvider.buildUpdate(Splash.this));

						AppWidgetManager.getInstance(Splash.this).updateAppWidget(widgetId, updateViews);
					}

					// Common preferences are set before Home is opened.
					AstrologyGeneral.setCommonPreferences(getApplicationContext());
					onSplashFinish();
				} else {
					// The download reported no error, but at least one numbered file is missing,
					// so the user can only retry or exit.
					showRetryExitDialog(SERVER_ERROR_MSG_TITLE, SERVER_ERROR_MSG);
				}
			}

		}

		private void onSplashFinish() {

			final Intent intent = new Intent(getApplicationContext(), Home.class);
			startActivity(intent);
			// finish removes the splash, so Back from Home does not return to it.
			finish();
		}

		/**
		 * Non-cancelable dialog with two choices: Retry starts a fresh InitialSetAsync, and Exit
		 * closes the splash. It is kept in dialog so onStop can dismiss it.
		 */
		private void showRetryExitDialog(String heading, String message) {
			dialog = new AlertDialog.Builder(Splash.this)
					.setTitle(heading)
					.setCancelable(false)
					.setMessage(message)
					.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							asyncTask = new InitialSetAsync(Splash.this).execute();
						}
					})
					.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).show();
		}

		private void showProceedOfflineDialog() {
			// Yes stores offline as "true" before opening Home on the saved files; No closes the
			// splash.
			dialog = new AlertDialog.Builder(Splash.this)
					.setTitle("Proceed with Offline?")
					.setCancelable(false)
					.setMessage("Do you want to proceed with old content?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Configuration.savePreference("offline","true",getApplicationContext());
							Intent intent = new Intent(getApplicationContext(), Home.class);
							startActivity(intent);
							finish();
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).show();
		}

		/**
		 * True only when a saved file opens for every index 0 to urls.length-1; it stops at the
		 * first missing one and closes each stream it opens. It relies on urls having been set by
		 * a task first.
		 */
		public boolean isOfflineAvailable() {
			StorageHelper store = new StorageHelper();
			boolean readData = true;
			for(int i=0; i<urls.length; i++){
				FileInputStream in = store.readOffline(Splash.this, "temp"+i);
				if(in==null){
					readData = false;
					break;
				}
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return readData;
		}

		/**
		 * Same download and unpacking as checkFeedsupdate, using this activity as context and
		 * recording failure in timedOut.
		 */
		private void checkFeeds(ArrayList<HashMap<String, String>> list) {
			try {
				HttpParams httpParameters = new BasicHttpParams();
				ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
				HttpConnectionParams.setConnectionTimeout(httpParameters, CONN_TIMEOUT);

				DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

				HttpPost httpPostRequest = new HttpPost(Configuration.URL_FEED_UPDATE);
				StringEntity se;
				se = new StringEntity(new Gson().toJson(list));
				se.setContentType("application/json");
				httpPostRequest.setEntity(se);
				HttpResponse httpResponse = httpClient.execute(httpPostRequest);
				InputStream inStream = httpResponse.getEntity().getContent();
				StorageHelper store = new StorageHelper();
				store.writeOffline(Splash.this, "astrology.zip", inStream);
				FileInputStream in = store.readOffline(Splash.this, "astrology.zip");
				ZipInputStream s = new ZipInputStream(new BufferedInputStream(in));
				try {
					ZipEntry ze;
					String url = null;
					while ((ze = s.getNextEntry()) != null) {
						if(ze.getName().endsWith("panchangam.json"))  url="http://feeds.starchart-daily.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/"+ze.getName().trim();
						else if(ze.getName().endsWith(".json"))  url="http://feeds.starchart-daily.example/content/mm/ml/astrology/jcr:content/col_leftparaside/"+ze.getName().trim();
						store.writeOffline(Splash.this, "temp"+Arrays.asList(urls).indexOf(url), s);
						ParsingUtilities.lastBuildDatefromFeed(Splash.this, "temp"+Arrays.asList(urls).indexOf(url));

						System.out.println("");
						dbHelper.updateFeedBuildDate(url, Configuration.LAST_BUILD_DATE);

					}
				} catch (IOException e) {
					timedOut = true;
				}
				s.close();
				in.close();
			} catch (UnknownHostException e) {
				timedOut = true;
			} catch (ConnectTimeoutException e) {
				timedOut = true;
			} catch (ClientProtocolException e) {
				timedOut = true;
			} catch (IOException e) {
				timedOut = true;
			} catch (Exception e) {
				timedOut = true;
				e.printStackTrace();
			}
		}

		/**
		 * Shows the retry dialog only while the activity still exists and is not finishing. Retry
		 * restarts the animation and starts a new task; Cancel offers offline use if every saved
		 * file is present, or else closes the splash.
		 */
		private void retryDialog() {
			if (splashActivityWeakRef.get() != null && !splashActivityWeakRef.get().isFinishing()) {
				dialog = new AlertDialog.Builder(Splash.this)
						.setTitle("Unable to connect")
						.setCancelable(false)
						.setMessage("Unable to connect to server. Do you want to retry or cancel ?")
						.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								animImage.setAnimation(AnimationUtils.loadAnimation(Splash.this, R.anim.splashanim));
								asyncTask = new InitialSetAsync(Splash.this).execute();
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (isOfflineAvailable()) {
									showProceedOfflineDialog();
								} else {
									finish();
								}
							}
						}).show();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Stops setup when the splash is hidden, so Home isn't launched from the background; the
		// dialog is dismissed too so it won't outlive the window. onRestart starts setup again.
		if(!asyncTask.isCancelled()){
			asyncTask.cancel(true);
		}

		if (dialog != null) {
			dialog.dismiss();
		}
		// Cleared so a later stop does not dismiss a dialog that is already gone.
		dialog = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A fresh task is needed because an AsyncTask instance can run only once; the one
		// cancelled in onStop cannot be restarted.
		asyncTask = new InitialSetAsync(this).execute();
	}




}
