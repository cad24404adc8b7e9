/*
 * Sends account, profile and settings requests to the app's server over HTTP and reacts to the
 * replies in the UI. Each public entry method stores its inputs in fields, sets flag to one
 * operation code, builds the Intent for the screen to open afterwards, and starts a new Synching
 * task. doInBackground picks one request method by flag, and that method stores the raw reply body
 * in a response field or sets timedOut. onPostExecute then runs on the main thread, dismisses the
 * progress dialog, and branches on the same flag and reply to show a toast, save preferences and
 * start the intent. Because flag, the response fields and the static context are shared, starting
 * another call before a task finishes changes what that task sends and handles.
 */
package com.renvofen.astrology.websync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvofen.astrology.AstrologyGeneral;
import com.renvofen.astrology.EditProfile;
import com.renvofen.astrology.Home;
import com.renvofen.astrology.Signin;
import com.renvofen.astrology.dao.ChangePasswordDetails;
import com.renvofen.astrology.dao.PersonalProfile;
import com.renvofen.astrology.dao.Settings;
import com.renvofen.astrology.dao.UserData;
import com.renvofen.astrology.fb.NetworkHelper;
import com.renvofen.astrology.settings.Configuration;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class WebSynchronization {

	private EditText editTxtPassword;
	private ProgressDialog pg;
	private Intent intent;
	String password;
	/**
	 * Read only by the change-password request, which sends its four fields as form parameters.
	 */
	public ChangePasswordDetails changepassObj;
	// Constants specifying connection time-outs
	private static final long CONN_MGR_TIMEOUT = 10000;
	/**
	 * Both limits are 10000 ms, i.e. 10 s. The long one goes to ConnManagerParams.setTimeout for
	 * getting a connection from the manager, and the int one goes to
	 * HttpConnectionParams.setConnectionTimeout for opening the connection. No socket read timeout
	 * is set here, so neither limits how long the reply itself takes once connected.
	 */
	private static final int CONN_TIMEOUT = 10000;
	public PersonalProfile profileObj;
	/**
	 * Static, so it stays visible to any class after a GETPROFILE reply has been parsed into it in
	 * onPostExecute.
	 */
	public static PersonalProfile profileObjFromServer;
	/**
	 * Static and overwritten by every entry method through this.context. Toasts, preferences and
	 * startActivity all use it. The REGISTRATION and LOGIN success paths cast it to Activity, so
	 * those callers must pass an Activity.
	 */
	public static Context context;

	/**
	 * Set by validateLogin, sent as the "uname" form field, and saved as the "email" preference on
	 * a successful login.
	 */
	public static String uname;
	/**
	 * Set by forgotpassword and sent as the "uname" form field of the reset request.
	 */
	public static String userEmail;
	
	Settings settingsObj;
	

	/**
	 * Operation codes stored in flag; both doInBackground and onPostExecute branch on the same
	 * value, so the two halves of a task always agree on the operation.
	 */
	private static final int REGISTRATION = 1;
	private static final int LOGIN = 2;
	private static final int SETTINGS = 3;
	private static final int GETPROFILE = 4;
	private static final int UPLOADEDITPROFILE = 5;
	private static final int CHANGEPASSWORD = 6;
	private static final int FORGETPASSWORD = 7;
	

	/**
	 * 0 matches no operation code, so a task started before any entry method sends nothing and
	 * onPostExecute takes no branch.
	 */
	int flag = 0;

	/**
	 * Raw reply bodies, null until a request succeeds. uploadResponse is shared by registration,
	 * settings, profile edit and password change, so each branch reads whatever the last of these
	 * requests wrote.
	 */
	String getprofileResponse = null;
	String forgetpasswordResponse=null;
	String uploadResponse = null;
	String loginResponse = null;

	/**
	 * Registration: posts the profile as JSON and, on "success", finishes the caller and opens the
	 * sign-in screen.
	 */
	public void uploadProfile(PersonalProfile profileObj, Context context,
			ProgressDialog pg) {
		this.profileObj = profileObj;
		flag = REGISTRATION;
		this.context = context;
		this.pg = pg;
		intent = new Intent(context,Signin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The task is executed with no arguments; doInBackground ignores its parameters and reads
		// the fields set above.
		new Synching().execute();

	}
	/**
	 * Password change: on a "pwdchanged" reply, the background request itself logs the user out
	 * and opens sign-in; onPostExecute only shows the toast.
	 */
	public void changepassworddetails(ChangePasswordDetails changepassObj, Context context,
			ProgressDialog pg) {
		
		this.changepassObj = changepassObj;
		flag = CHANGEPASSWORD;
		this.context = context;
		this.pg = pg;
		intent = new Intent(context,Signin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setFlags replaces rather than adds, so after this line only FLAG_ACTIVITY_CLEAR_TOP is
		// set. On success the background request replaces this intent with a fresh sign-in intent
		// anyway.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		new Synching().execute();
		
	}
	/**
	 * Password reset: the intent to Home gets its flags only in onPostExecute, and only when the
	 * server confirms the mail was sent.
	 */
	public void forgotpassword(String userEmail, Context context,
			ProgressDialog pg) {
		WebSynchronization.userEmail=userEmail;
		

		flag = FORGETPASSWORD;
		this.context = context;
		this.pg = pg;
		intent = new Intent(context,Home.class);
		
		new Synching().execute();
		
	}

	/**
	 * The password field is kept so that an "invalid" reply can clear it, show the error and
	 * refocus it.
	 */
	public void validateLogin(String uname, String password, Context context,
			ProgressDialog pg, EditText editTxtPassword) {
		WebSynchronization.uname = uname;
		this.editTxtPassword =  editTxtPassword;
		this.password = password;
		flag = LOGIN;
		this.pg = pg;
		this.context = context;
		intent = new Intent(context, Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// As with setFlags above, only CLEAR_TOP survives here. onPostExecute adds or sets
		// NEW_TASK again before starting the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		new Synching().execute();

	}
	/**
	 * pg is not set here, so onPostExecute dismisses whatever dialog an earlier call on this
	 * instance stored, if it is still showing.
	 */
	public void uploadSettings(Settings settingsObj , Context context) {
		this.settingsObj = settingsObj;
		flag = SETTINGS;
		this.context = context;
		intent = new Intent(context, com.renvofen.astrology.Settings.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		new Synching().execute();

	}
	/**
	 * Only the email of the given profile is sent; the full profile comes back as JSON and is
	 * parsed in onPostExecute.
	 */
	public void getprofiledetails(PersonalProfile getprofileObj, Context context) {
		this.profileObj = getprofileObj;
		flag = GETPROFILE;
		this.context = context;

		intent = new Intent(context, EditProfile.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		new Synching().execute();

	}

	/**
	 * Profile edit: on "updated", the name preference is taken from the profile that was sent, not
	 * from the reply.
	 */
	public void uploadeditedProfile(PersonalProfile profileObj, Context context,
			ProgressDialog pg) {
		this.profileObj = profileObj;
		flag = UPLOADEDITPROFILE;
		this.pg = pg;
		this.context = context;

		intent = new Intent(context, Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		new Synching().execute();

	}

	/**
	 * The String parameters are never read, and the Boolean result is always true. All inputs and
	 * outputs pass through the outer instance's fields.
	 */
	public class Synching extends AsyncTask<String, Void, Boolean> {
		/**
		 * Set when a request method catches a connection timeout or an I/O error, including
		 * non-2xx statuses. onPostExecute checks it before reading any reply.
		 */
		private boolean timedOut;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// pg can be null, because the settings and profile-fetch calls never set it.
			if (pg != null && pg.isShowing()) {
				pg.dismiss();
			}

			super.onPostExecute(result);

			// A timeout shows this generic message and navigates nowhere, except for SETTINGS,
			// whose own branch reports that settings were saved only locally.
			if ((timedOut) && (flag!=SETTINGS)) {
				Toast.makeText(context,
						"Unable to connect to server. Kindly check your connection and retry",
						Toast.LENGTH_LONG).show();
			}
			else if (flag == REGISTRATION) {
				// Replies are matched as exact strings: "success" navigates, "exist" reports a
				// duplicate email, and anything else is a failure.
				if (uploadResponse.equals("success")) {
					Toast.makeText(context,
							"Registration Successful. Please login to continue",
							Toast.LENGTH_LONG).show();
					((Activity) context).finish();
					// The calling activity is finished first, so the sign-in screen replaces it
					// instead of stacking on top.
					context.startActivity(intent);
					System.out.println("valid REGISTRATION");
				} else if (uploadResponse.equals("exist")) {
					Toast.makeText(context,
							"Sorry, This Email is already registered",
							Toast.LENGTH_SHORT).show();

				}else{
					Toast.makeText(context,"Sorry, Registration failed.",Toast.LENGTH_SHORT).show();
				}

			} else if (flag == LOGIN) {
				// The login reply takes one of three forms. "valid;<name>" is split on ';' and
				// arr[1] becomes the name, so "valid;Sam" gives arr = ["valid", "Sam"]. A reply
				// starting "invalid" keeps the user on the screen. Anything else is parsed as
				// UserData JSON.
				if (loginResponse.startsWith("valid")) {
					String[] arr = loginResponse.split(";");
					intent.putExtra("name", arr[1]);
					Configuration.savePreference("email", uname, context);
					Configuration.savePreference("name", arr[1], context);

					// Runs after the email and name preferences are written, so the common
					// preferences see the new values.
					AstrologyGeneral.setCommonPreferences(context);
					((Activity) context).finish();
					// addFlags keeps the CLEAR_TOP left by setFlags in validateLogin and adds
					// NEW_TASK.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

					System.out.println("valid Login");
				} else if (loginResponse.startsWith("invalid")) {
					editTxtPassword.setText("");
					editTxtPassword
							.setError("The username or password you entered is incorrect.");
					editTxtPassword.requestFocus();
				}else {
					// The JSON form also carries prediction, font size, star and zodiac. These are
					// stored under the signed* keys that a successful password change later
					// clears.
					Gson gson=new Gson();
					Type userDataType = new TypeToken<UserData>() {
					}.getType();
					
					System.out.println("LOGIN RESPONSE");
					System.out.println(loginResponse);
					UserData userdataObj = gson.fromJson(
							loginResponse, userDataType);
					
					Configuration.savePreference("email", uname, context);
					Configuration.savePreference("name", userdataObj.getName(), context);

					Configuration.savePreference("signedprediction", userdataObj.getPrediction(),
							context);
					Configuration.savePreference("signedfont", userdataObj.getFontSize(),
							context);

					Configuration.savePreference("signedkooru", userdataObj.getStar(), context);
					Configuration.savePreference("signedsodiac", userdataObj.getZodiac(),
							context);
                  
					AstrologyGeneral.setCommonPreferences(context);
					((Activity) context).finish();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
			else if(flag == SETTINGS ){
				
				if(timedOut)
				{
					Toast.makeText(context,
							"Settings saved locally. Failed to save settings in Server.",
							Toast.LENGTH_SHORT).show();
		        }
		        else if(uploadResponse.equals("created") || uploadResponse.equals("updated")){
		        	Toast.makeText(context,"Settings saved successfully",Toast.LENGTH_SHORT).show();
		        	
				}else{
					Toast.makeText(context,
							"Settings saved locally. Failed to save settings in Server.",
							Toast.LENGTH_SHORT).show();

				}
			}
			else if (flag == GETPROFILE) {
				// The fetched profile is parsed only when no timeout was recorded, and EditProfile
				// is started without finishing the current screen.
				if(timedOut)
				{
					Toast.makeText(context,"fail to get data from server.",Toast.LENGTH_SHORT).show();
		        }
		        else{
		        Gson gson=new Gson();
				Type profileType = new TypeToken<PersonalProfile>() {}.getType();
				profileObjFromServer = gson.fromJson(
						getprofileResponse, profileType);
				
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
		        }

			}else if (flag == UPLOADEDITPROFILE) {
				if (uploadResponse.equals("updated")) {
					Toast.makeText(context,
							"Updated Successfully",
							Toast.LENGTH_LONG).show();
					// The name is saved only after the server confirms the update, so the local
					// preference doesn't change on an "exist" or failure reply.
					Configuration.savePreference("name", profileObj.getName(), context);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					System.out.println("valid UPDATION");
				} else if (uploadResponse.equals("exist")) {
					Toast.makeText(context,
							"Sorry, This Email is already registered",
							Toast.LENGTH_SHORT).show();

				}else{
					Toast.makeText(context,"Sorry, Registration failed.",Toast.LENGTH_SHORT).show();
				}

			}
			else if (flag == CHANGEPASSWORD) {
				if (uploadResponse.equals("pwdchanged")) {
					// The background task has logged out and opened the sign-in screen.
					Toast.makeText(context,
							" password changed successfully",
							Toast.LENGTH_LONG).show();
					System.out.println("valid UPDATION");
				} else if (uploadResponse.equals("invalid")) {
					Toast.makeText(context,
							"Invalid password",
							Toast.LENGTH_SHORT).show();

				}
				else if (uploadResponse.equals("pwderror")) {
					Toast.makeText(context,
							"password missmatch",
							Toast.LENGTH_SHORT).show();

				}
				else{
					Toast.makeText(context,"Sorry, change password  failed.",Toast.LENGTH_SHORT).show();
				}

			}
			else if (flag == FORGETPASSWORD){
				
				
				// The whole confirmation sentence must match exactly. Any change in the server's
				// wording falls through to the "Sorry,Invalid" toast, and no screen is opened.
				if (forgetpasswordResponse.equals("Mail is sent to your inbox. Use the link to change Password")) {
					Toast.makeText(context,
							"Please check your mail for Password Reset option.", Toast.LENGTH_LONG).show();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
			
				} else if (forgetpasswordResponse.equals("invalid")) {
					Toast.makeText(context,
							"Sorry Invalid, This Email not correct", Toast.LENGTH_SHORT).show();
				}
				 
				else{
					Toast.makeText(context,"Sorry,Invalid",Toast.LENGTH_SHORT).show();
				}
						
							
	             }
		
				
			
		}
		

		@Override
		protected Boolean doInBackground(String... params) {
			// Exactly one request runs, chosen by flag; timedOut is cleared just before it so only
			// that request's outcome is reported.
			if (flag == REGISTRATION) {
				try {
					timedOut = false;
					uploadProfile();
				} catch (ConnectTimeoutException e) {
					timedOut = true;
				}

			} else if (flag == LOGIN) {
				try {
					timedOut = false;
					validateLogin();
				} catch (ConnectTimeoutException e) {
					timedOut = true;
				}
			} 
			 else if (flag == SETTINGS) {
				 try {
						timedOut = false;
						uploadSettings();
					} catch (ConnectTimeoutException e) {
						timedOut = true;
					}
			}
			 else if (flag == GETPROFILE) {
				 try {
						timedOut = false;
						getprofiledetails();
					} catch (ConnectTimeoutException e) {
						timedOut = true;
					}
			}

				else if (flag == UPLOADEDITPROFILE) {
				try {
					timedOut = false;
					updateeditedprofiledetails();
				} catch (ConnectTimeoutException e) {
					timedOut = true;
				}
			}else if(flag == CHANGEPASSWORD){
				try {

					timedOut = false;
					changepassworddetails();
				} catch (ConnectTimeoutException e) {
					timedOut = true;
				}
				
			}
			
			
			else if(flag == FORGETPASSWORD){
				try {

					timedOut = false;
					forgotpassword();
				} catch (ConnectTimeoutException e) {
					timedOut = true;
				}
				
			}
			
			// The same value is returned in every case; onPostExecute decides everything from
			// flag, timedOut and the response fields.
			return true;
		}

		/**
		 * Returns null in every case; the outcome is left in uploadResponse or timedOut.
		 */
		public Boolean uploadProfile() throws ConnectTimeoutException {
			try {
				HttpParams httpParameters = new BasicHttpParams();
				ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						CONN_TIMEOUT);

				DefaultHttpClient httpClient = new DefaultHttpClient(
						httpParameters);

				HttpPost httpPostRequest = new HttpPost(Configuration.URL_PROFILE_UPLOAD);

				// Names and places may be in any script, so the JSON goes as UTF-8.
				StringEntity se = new StringEntity(new Gson().toJson(profileObj), "UTF-8");

				System.out.println(new Gson().toJson(profileObj));

				se.setContentType("application/json");
				httpPostRequest.setEntity(se);
				System.out.println("entity:" + httpPostRequest.getEntity());
				
				// BasicResponseHandler returns the body for 2xx statuses and throws
				// HttpResponseException, a ClientProtocolException, otherwise. An error status
				// therefore ends in timedOut = true, just like a network failure.
				uploadResponse = httpClient.execute(httpPostRequest,
						new BasicResponseHandler());

				System.out.println("-----uploadResponse-----" + uploadResponse);
			} catch (ConnectTimeoutException e) {
				timedOut = true;
			} catch (ClientProtocolException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (Exception e) {
				// Any other exception is only printed, leaving timedOut false and uploadResponse
				// unchanged.
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Same JSON-post steps as uploadProfile, but sent to the profile-update URL.
		 */
		private void updateeditedprofiledetails()
				throws ConnectTimeoutException {
			

			try {
				HttpParams httpParameters = new BasicHttpParams();
				ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
				HttpConnectionParams.setConnectionTimeout(httpParameters, CONN_TIMEOUT);

				DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

				HttpPost httpPostRequest = new HttpPost(Configuration.UPDATE_EDITED__PROFILEDETAILS);

				StringEntity se = new StringEntity(new Gson().toJson(profileObj), "UTF-8");

				System.out.println(new Gson().toJson(profileObj));

				se.setContentType("application/json");
				httpPostRequest.setEntity(se);
				System.out.println("entity:" + httpPostRequest.getEntity());
				uploadResponse = httpClient.execute(httpPostRequest,
						new BasicResponseHandler());

			} catch (ConnectTimeoutException e) {
				timedOut = true;
			} catch (ClientProtocolException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void changepassworddetails()
				throws ConnectTimeoutException {
			

			try {
				HttpParams httpParameters = new BasicHttpParams();
				ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
				HttpConnectionParams.setConnectionTimeout(httpParameters, CONN_TIMEOUT);

				DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

		HttpPost httppost = new HttpPost(Configuration.CHANGE_PASSWORD);
		// 2 is only the starting capacity; the list grows to hold the four fields added below.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		
		
		nameValuePairs.add(new BasicNameValuePair("uname", changepassObj.getUname()));
		nameValuePairs.add(new BasicNameValuePair("oldpass", changepassObj.getOldpass()));
		nameValuePairs.add(new BasicNameValuePair("newpass", changepassObj.getNewpass()));
		nameValuePairs.add(new BasicNameValuePair("confirmpass", changepassObj.getConfirmpass()));
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		System.out.println("-----forgetpasswordResponse-----"+forgetpasswordResponse);
		uploadResponse = httpClient.execute(httppost,new BasicResponseHandler());
		
		
				System.out.println("-----uploadResponse-----"+uploadResponse);
		
				// On a successful change, log the user out and return to sign-in
				if (uploadResponse.equals("pwdchanged")){
					// The network is checked again after a reply arrives, and the logout runs only
					// when it is reachable.
					if(NetworkHelper.isNetworkAvailable(context)){
	            
					// Receivers registered for this action string are told to log out before the
					// local preferences are reset.
					Intent i = new Intent();
									i.setAction("com.package.ACTION_LOGOUT");
									context.sendBroadcast(i);
					
	            
	     // Resets identity to "Guest" and clears the four signed* values saved at login, before
	     // refreshing the common preferences.
	     Configuration.savePreference("email","Guest", context);
		 Configuration.savePreference("name","Guest",context);
		 Configuration.clearPreference("signedfont", context);
		 Configuration.clearPreference("signedprediction", context);
		 Configuration.clearPreference("signedkooru", context);
		 Configuration.clearPreference("signedsodiac", context);
	        
	     AstrologyGeneral.setCommonPreferences(context);
		 // Replaces the intent field. CLEAR_TASK together with NEW_TASK clears the existing task,
		 // so sign-in becomes its only screen. It starts here, from the background thread, before
		 // onPostExecute shows its toast.
		 intent=new Intent(context,Signin.class);
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			}else{
				// This runs on the background thread, so the toast is shown from the main thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(context, "No Internet Connection !Please Try Again",Toast.LENGTH_SHORT).show();
					}
				});
				
			}
			}
			}catch (ConnectTimeoutException e) {
				timedOut = true;
			} catch (ClientProtocolException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * ConnectTimeoutException is a subclass of IOException, so a connect timeout here is
		 * caught by the IOException branch and sets timedOut.
		 */
		private void forgotpassword()
				throws ConnectTimeoutException {
			

			try{
				 HttpParams httpParameters = new BasicHttpParams();
					ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
					HttpConnectionParams.setConnectionTimeout(httpParameters, CONN_TIMEOUT);

					DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
					
					
					
					HttpPost httppost = new HttpPost(Configuration.FORGET_PASSWORD);
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					
					
					// The key is "uname", but it carries the email passed to the public
					// forgotpassword.
					nameValuePairs.add(new BasicNameValuePair("uname", userEmail));
					try {
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					
					System.out.println("-----forgetpasswordResponse-----"+forgetpasswordResponse);
					forgetpasswordResponse = httpClient.execute(httppost,new BasicResponseHandler());
					
					
			     
			     	}catch (ClientProtocolException e) {
						timedOut = true;
						e.printStackTrace();
					} catch (IOException e) {
						timedOut = true;
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
			     	}

		}
		/**
		 * Built with default client parameters, so the ten-second limits don't apply here. The
		 * StringEntity has no charset argument, unlike the profile posts, which pass UTF-8.
		 */
		private void uploadSettings() throws ConnectTimeoutException {
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPostRequest = new HttpPost(Configuration.URL_SETTINGS_UPLOAD);

				StringEntity se = new StringEntity(new Gson().toJson(settingsObj));
				System.out.println("To server : "+new Gson().toJson(settingsObj));

				se.setContentType("application/json");
				httpPostRequest.setEntity(se);
				System.out.println("entity:" + httpPostRequest.getEntity());
				
				uploadResponse = httpClient.execute(httpPostRequest,
						new BasicResponseHandler());

				System.out.println("-----uploadResponse-----" + uploadResponse);
				
			} 
			catch (ClientProtocolException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Sends the profile's email as "uname"; the reply is kept raw for onPostExecute to parse
		 * as PersonalProfile JSON.
		 */
		private void getprofiledetails() throws ConnectTimeoutException {
			try {
				HttpParams httpParameters = new BasicHttpParams();
				ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						CONN_TIMEOUT);

				DefaultHttpClient httpClient = new DefaultHttpClient(
						httpParameters);
				HttpPost httppost = new HttpPost(Configuration.URL_GET_PROFILEDETAILS);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair("uname", profileObj
						.getEmail()));
				try {
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();

				}

				getprofileResponse = httpClient.execute(httppost,
						new BasicResponseHandler());
			} catch (ClientProtocolException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				timedOut = true;
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Only the form encoding and the execute call are guarded. The credentials go as the form
		 * fields "uname" and "pwd".
		 */
		private void validateLogin() throws ConnectTimeoutException {
			HttpParams httpParameters = new BasicHttpParams();
			ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
			HttpConnectionParams
					.setConnectionTimeout(httpParameters, CONN_TIMEOUT);

			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(Configuration.URL_LOGIN_VALIDATE);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("uname", uname));
			nameValuePairs.add(new BasicNameValuePair("pwd", password));
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				loginResponse = httpClient.execute(httppost,
						new BasicResponseHandler());
			} catch (ConnectTimeoutException e) {
				timedOut = true;
			} catch (ClientProtocolException e) {
				timedOut = true;
				e.printStackTrace();

			} catch (IOException e) {
				timedOut = true;
				e.printStackTrace();
			}

			// Prints null when the request failed, because loginResponse is assigned only on a 2xx
			// reply.
			System.out.println("-----loginResponse-----" + loginResponse);
		}
	}
	}
