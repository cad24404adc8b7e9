/*
 * Lets the user recommend the app on Facebook, on Twitter or by email. The two social buttons show
 * a progress dialog and ask the shared SocialAuthAdapter to authorize a provider. When
 * authorization succeeds, ResponseListener posts a message for that provider, and MessageListener
 * reports the result and signs out. Every listener path closes the dialog if it is still open. The
 * email button skips the adapter and only opens an email chooser.
 */
package com.renvofen.astrology.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renvofen.astrology.R;

import java.io.UnsupportedEncodingException;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class Share extends Activity {

	/**
	 * A single adapter serves both providers, so onComplete reads getCurrentProvider to decide
	 * which message to post.
	 */
	private SocialAuthAdapter adapter;
	/**
	 * The dialog is made non-cancelable so the user cannot dismiss it while a share is in
	 * progress. Only the listener callbacks close it.
	 */
	private ProgressDialog pg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		adapter = new SocialAuthAdapter(new ResponseListener());
		Button facebookBtn = (Button) findViewById(R.id.btn_facebook);
		pg = new ProgressDialog(this);
		pg.setTitle("Sharing..");
		pg.setMessage("sharing app to your friends..");
		pg.setCanceledOnTouchOutside(false);
		pg.setCancelable(false);
		// Lifts every StrictMode restriction on this thread, so blocking work started from these
		// callbacks, such as network I/O, is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);		
		facebookBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is shown before authorize so it stays up across the login and posting
				// steps until a callback dismisses it.
				pg.show();
				shareOnFacebook();
			}
		});

		Button twitterBtn = (Button) findViewById(R.id.btn_twitter);
		twitterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pg.show();
				shareOnTwitter();
			}
		});
		
		Button emailBtn = (Button) findViewById(R.id.btn_email);
		emailBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				// No progress dialog here, because the email path waits on no callback.
				sendFeedBack();
			}
		});
	}

	protected void shareOnTwitter() {
		// The Twitter flow registers its callback URL with the adapter before authorizing, while
		// the Facebook flow below sets none.
		adapter.addCallBack(SocialAuthAdapter.Provider.TWITTER, "http://astrology-app.example/astrology");
		adapter.authorize(this, SocialAuthAdapter.Provider.TWITTER);
	}

	protected void shareOnFacebook() {
		adapter.authorize(this, SocialAuthAdapter.Provider.FACEBOOK);
	}

	public void share() {

	}

	private void sendFeedBack() {
		// The body includes the version name, which is empty if the lookup fails, and a store link
		// built from this package name.
		String mBody = "I recommend Star Almanac " + getappVersion()
				+ " . Visit the link from your Android device. "
				+ "http://play.google.com/store/apps/details?id="
				+ getPackageName();

		String uriText = "mailto:?subject=Star Almanac" + "&body="
				+ mBody;

		Uri uri = Uri.parse(uriText);

		// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(uri);
		startActivity(Intent.createChooser(sendIntent, "Send email"));
	}

	 public String getappVersion() {
	        String versionName = "";
	        try {
	            // Flag 0 asks for no extra package details, since only versionName is read.
	            PackageInfo pInfo = getPackageManager().getPackageInfo(
	                    getPackageName(), 0);
	            versionName = pInfo.versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        return versionName;
	    }
	/**
	 * Handles the outcome of authorize. On success it posts the share text for whichever provider
	 * was authorized; on back, cancel or error it closes the dialog.
	 */
	private final class ResponseListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {
			try {
				// Only the ids "twitter" and "facebook" trigger a post; any other provider id
				// posts nothing.
				if (adapter.getCurrentProvider().getProviderId()
						.equals("twitter")){					
					adapter.updateStatus("Hi , Download Star Almanac to know star predictions, yearly predictions, panchangam and more. http://goo.gl/tvLLHM", new MessageListener(), false);					
				} else if (adapter.getCurrentProvider().getProviderId()
						.equals("facebook"))
					adapter.updateStory("\u0d07\u0d28\u0d4d\u0d28\u0d4d \u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d7e\u0d15\u0d4d\u0d15\u0d46\u0d19\u0d4d\u0d19\u0d28\u0d46? \u0d35\u0d3e\u0d30\u0d2b\u0d32\u0d02, \u0d35\u0d7c\u0d37\u0d2b\u0d32\u0d02, \u0d2a\u0d4a\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d02, \u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d02\u0d17\u0d02, \u0d0e\u0d32\u0d4d\u0d32\u0d3e\u0d02 \u0d2e\u0d4a\u0d2c\u0d48\u0d32\u0d3f\u0d32\u0d42\u0d1f\u0d46 \u0d05\u0d31\u0d3f\u0d2f\u0d3e\u0d02. \u0d07\u0d2a\u0d4d\u0d2a\u0d4b\u0d7e \u0d24\u0d28\u0d4d\u0d28\u0d46 Star Almanac \u0d05\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d21\u0d4c\u0d23\u0d4d\u200d\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41",
									"Star Almanac", "powered by astrology-app.example", "Download Star Almanac to know star predictions, yearly predictions, panchangam and more. http://goo.gl/tvLLHM ",
									"https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName(),
									"http://astrology-admin.example/images/ic.png", new MessageListener());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		public void onBack() 
		{
			if (pg.isShowing()) 
			{
				pg.dismiss();
			}
		}

		@Override
		public void onCancel() {
			if (pg.isShowing()) {
				pg.dismiss();
			}

		}

		@Override
		public void onError(SocialAuthError e) {
			if (pg.isShowing()) {
				pg.dismiss();
			}
			e.printStackTrace();
			// The toast is posted through runOnUiThread because this callback's thread is not
			// known. The provider id is read before signOut, and any exception is swallowed so the
			// toast still appears.
			Runnable toast = new Runnable() {
				public void run() {
					String message = "Message not posted";
					try 
					{
						// Only Twitter adds the hint about an already shared message.
						if (adapter.getCurrentProvider().getProviderId().equals("twitter"))							
							message = "Message not posted. Check you've already shared this message.";
						adapter.signOut(getApplicationContext(), adapter
								.getCurrentProvider().getProviderId());
					} catch (Exception e) {
					}
					Toast.makeText(Share.this, message, Toast.LENGTH_LONG)
							.show();
				}
			};
			runOnUiThread(toast);
		}
	}

	/**
	 * Receives the status code of the post. It closes the dialog, reports the result and signs out
	 * so the next share must authorize again.
	 */
	private final class MessageListener implements
			SocialAuthListener<Integer> {
		@Override
		public void onExecute(String providerName, Integer status) {
			if (pg.isShowing())
				pg.dismiss();
			// Only 200, 201 and 204, the HTTP success codes, count as posted; for example, 403
			// shows "Message not posted".
			if (status.intValue() == 200 || status.intValue() == 201
					|| status.intValue() == 204)
				Toast.makeText(Share.this, "Message posted",
						Toast.LENGTH_LONG).show();
			else
				Toast.makeText(Share.this, "Message not posted",
						Toast.LENGTH_LONG).show();
			try {
				// Exceptions from signOut are ignored, so a failed sign-out never hides the result
				// toast.
				adapter.signOut(getApplicationContext(),
						adapter.getCurrentProvider().getProviderId());
			} catch (Exception e) {
			}
		}

		@Override
		public void onError(SocialAuthError e) {
			if (pg.isShowing())
				pg.dismiss();
			Toast.makeText(Share.this, "Message not posted",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

}
