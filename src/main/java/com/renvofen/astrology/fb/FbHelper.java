/*
 * Drives a Facebook panel inside one activity. It logs the user in or out, fetches the friend
 * list, keeps only friends whose birthday is today, and fills the image_ctnr layout with their
 * pictures and names or with a single prompt. Login goes through the connector with an auth
 * listener. On success, getFriendsList sends the async friends request and, when a share was asked
 * for, also posts to the feed. FriendListRequestListener parses the reply off the UI thread,
 * builds the list on the UI thread and passes it to createList, which caches it and calls
 * setFriendsPic. logout_Flag is false while a fetch runs; logout and onAuthSucceed do nothing
 * until it is true again.
 */
package com.renvofen.astrology.fb;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.renvofen.astrology.R;
import com.renvofen.astrology.settings.Configuration;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FbHelper {

	
	// ------------ Globals and Constant ----------
	
	private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Entry count of the last friends reply, before the birthday filter; written on the UI thread.
	 */
	private int length;
	/**
	 * Progress dialog for the friends fetch, shown by getFriendsList and dismissed by
	 * FriendListRequestListener.
	 */
	private ProgressDialog pd = null;
	/**
	 * Either the cached list loaded by displayFriends or the list freshly built from today's
	 * birthdays; createList requires it to be non-null.
	 */
	ArrayList<Friend> friendsList = null;
	Activity activity = null; 
	Button login_btn = null;
	Context context = null;
	LinearLayout mainlayout = null;
	String fbShareDescription = "";
	/**
	 * True when no friends fetch is running. It is cleared in getFriendsList and set again by
	 * createList, setFriendsPic or any listener failure path.
	 */
	boolean logout_Flag = true;
	/**
	 * Set from each displayFriendsLogin call and cleared only in fbShareListener.onComplete. While
	 * it is set, getFriendsList posts to the feed and skips its own progress dialog.
	 */
	boolean fbShareClick = false;
	private FacebookData data = new FacebookData();
	/**
	 * Progress dialog for a feed post, dismissed by every fbShareListener callback.
	 */
	private ProgressDialog pdShare;
	Button logOut;
	/**
	 * Kept in a field so the next displayFriendsLogin call can unregister it before building a new
	 * one.
	 */
	SessionEvents.AuthListener loginlistener;
	String reLoginPrompt;
	String loginPrompt;

	/**
	 * Names longer than this are cut and get "..." appended, e.g. "Alexandra" (9 chars) becomes
	 * "Alexandr...".
	 */
	public static final int FB_NAME_CHARACTER_LIMIT = 8;

	// Constructor
	public FbHelper(Activity activ) {
	
		// The activity's layout must already be set, because image_ctnr and fb_btn are looked up
		// here; a view not in the layout comes back null.
		activity = activ;
		mainlayout = (LinearLayout)activity.findViewById(R.id.image_ctnr);
		login_btn = (Button) activity.findViewById(R.id.fb_btn);
		context = activity.getApplicationContext();
		// One connector per helper, asking for the four permissions below; every later Facebook
		// call goes through it.
		data.setFacebookConnector(new FacebookConnector(FACEBOOK_APPID, activity, context, new String[] {
				"publish_stream",  "publish_actions","friends_birthday","user_birthday"}));
		initializeViews();
		// The mobile-sized prompts are the default and are replaced only for the large screen
		// class.
		reLoginPrompt = context.getString(R.string.fb_re_login_prompt_mob);
		loginPrompt = context.getString(R.string.fb_login_prompt_mob);
		// Large screens use the longer prompts
		if((context.getResources().getConfiguration().screenLayout &android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)==android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			reLoginPrompt = context.getString(R.string.fb_re_login_prompt);
			loginPrompt = context.getString(R.string.fb_login_prompt);
		}
	}

	
	// -----------------------------------------------------------------
	
	// *** Checks whether Session is valid or not ***
	public boolean isSessionValid(){
		
			// Gives false when there is no connector; otherwise it gives the Facebook session's
			// own validity.
			return data.getFacebookConnector()!=null&&data.getFacebookConnector().getFacebook().isSessionValid()?data
					.getFacebookConnector().getFacebook().isSessionValid():false;
	}
	// ---------------------------------------------------------------
	
	// *** Logs in, or asks to confirm the share when already logged in ***
	@SuppressWarnings("deprecation")
	public void displayFriendsLogin(final Activity btn_activity,Boolean fbClick,String shareDescription) {

		// Stored in fields because the post may be sent later, from getFriendsList, once the login
		// finishes.
		fbShareClick = fbClick;
		fbShareDescription = shareDescription;
		

		// When offline, no listener is touched: the user gets a toast, and the login button comes
		// back if both buttons exist.
		if(NetworkHelper.isNetworkAvailable(context)){
			
			// A new listener is built on every call and replaces this helper's previous one, so one
			// auth event reaches it once.
			SessionEvents.removeAuthListener(loginlistener);
			loginlistener = new SessionEvents.AuthListener() {
				
				@Override
				public void onAuthSucceed() {
				// A fetch already in progress makes this auth event a no-op, so the friends
				// request is not sent twice.
				if(logout_Flag){
				getFriendsList(btn_activity);
				if(login_btn!=null&&logOut!=null){
					login_btn.setVisibility(Button.GONE);
					logOut.setVisibility(Button.VISIBLE);
				}
				
				}
				
			}


			@Override
			public void onAuthFail(String error) {
				// On a failed login the panel falls back to the login button and the not-logged-in
				// prompt.
				if(login_btn!=null){
					login_btn.setVisibility(Button.VISIBLE);
				}
				setNotLoggedInMessage();
				
			}


			
		};
		
			// Sharing with a valid session posts straight after the confirm dialog, with no login
			// and no friends fetch. Every other case runs login, and a share then follows from
			// getFriendsList.
			if(isSessionValid() && fbShareClick){ // For share button 
					
					@SuppressWarnings({ "deprecation" })
					final Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
				    if (dialog != null) {
				            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				            dialog.setContentView(R.layout.share_confirm);
				            dialog.setCanceledOnTouchOutside(false);
				            dialog.show();
				    }
				  
					TextView confirmView =(TextView)dialog.findViewById(R.id.txv_confirm);
					TextView cancelView =(TextView)dialog.findViewById(R.id.txv_cancel);
					
					confirmView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The message gets "..." appended (e.g. "Good day" becomes "Good
							// day..."), and the link is built from the app's package name.
							Facebook mFacebook = data.getFacebookConnector().getFacebook();
							AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(mFacebook);
							
							Bundle parameters = new Bundle();
							parameters.putString("message", fbShareDescription+"...");
							parameters.putString("access_token", mFacebook.getAccessToken());
							parameters.putString("link", "https://play.google.com/store/apps/details?id="+activity.getApplicationContext().getPackageName());
							
							// Only one sharing dialog is shown at a time; if showing it throws,
							// the dialog is dropped and the post still goes out.
							if(pdShare==null||!pdShare.isShowing()){
								try{
									pdShare = ProgressDialog.show(btn_activity, "Sharing...",
											"Please Wait");
									pdShare.setCancelable(true);
									pdShare.setCanceledOnTouchOutside(false);
								} catch (Exception e) {
									if (pdShare != null) {
										pdShare.dismiss();
										pdShare=null;
									}
								}
							}	
						    // Asynchronous POST to me/feed; fbShareListener closes pdShare when it
						    // ends.
						    mAsyncRunner.request("me/feed", parameters, "POST", new fbShareListener(), null);
							// The confirm dialog closes as soon as the request is started, not
							// when it completes.
							dialog.dismiss();
						}
					});
					
					cancelView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();						
						}
					});

				}else{
				
				
				// The listener is registered right before login so this login's result reaches it.
				SessionEvents.addAuthListener(loginlistener);
				data.getFacebookConnector().login();
			}
			
		}
		else
		{
			Toast.makeText(context, "Please check your Internet connection", Toast.LENGTH_LONG).show();
			if(login_btn!=null&&logOut!=null){
				logOut.setVisibility(Button.GONE);
				login_btn.setVisibility(Button.VISIBLE);
			}
		}
	
	}
	// ---------------------------------------------------------------
	
	
	// *** Invoked to display the list of friends ***
	public void displayFriends(Activity btn_activity) {
		
		// A null cache means no non-empty list has been stored since start or since the last
		// logout.
		friendsList = FriendsCache.getFriendsList();
		if(friendsList==null){		
			if(isSessionValid()){
				
				LinearLayout.LayoutParams	imParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
				imParams.setMargins(dpConverter(1), 0, dpConverter(1), 0);
				
				LinearLayout mainlayout =(LinearLayout)activity.findViewById(R.id.image_ctnr);
				mainlayout.removeAllViews();
				View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend, null);
				ImageView fb_image = (ImageView)view.findViewById(R.id.imageView1);
				TextView txtName = (TextView) view.findViewById(R.id.textView1);
				fb_image.setVisibility(View.GONE);
				// "N" is saved by getFriendsList when the network was down during a fetch, so the
				// user is asked to log in again; otherwise the empty panel shows the no-birthdays
				// text.
				if(Configuration.collectFromPreference("fetchFriends",context).equals("N")){
				txtName.setText(reLoginPrompt);
				}else{
					txtName.setText(R.string.no_birthdays_string);
				}
				txtName.setGravity(Gravity.CENTER_VERTICAL);
				mainlayout.addView(view);
		
				
				
			}else{
				// Without a session, logout_Flag is set back to true so a later login can start a
				// fetch.
				logout_Flag = true;
				Toast.makeText(activity, "Cannot connect to Facebook now. Please try later." ,Toast.LENGTH_SHORT).show();
			}				
				

		}else{
			// A cached list goes through createList again, which re-stores it and redraws the
			// pictures.
			createList();
			}

		
	}
	
	
	// -----------------------------------------------------------------

	
	// *** Logs out and shows the login prompt ***
	public void logout() {
		// While a fetch runs this whole method is skipped, including the local cleanup below.
		if(logout_Flag){
			if (data.getFacebookConnector() != null) {
				// The remote logout and its listener are used only when a session is valid;
				// otherwise only the local cleanup runs.
				if(data.getFacebookConnector().getFacebook().isSessionValid() ){
						try{
						// onLogoutBegin disables both buttons and shows a progress dialog;
						// onLogoutFinish re-enables them and dismisses it.
						SessionEvents.addLogoutListener(new SessionEvents.LogoutListener() {
			
							ProgressDialog pd_logout;				
				
							@Override
							public void onLogoutFinish() {
							// Each logout adds its own listener, which goes once the logout is done.
							SessionEvents.removeLogoutListener(this);
							// The buttons are looked up again from the activity rather than taken
							// from the fields.
							login_btn = (Button) activity.findViewById(R.id.fb_btn);
							logOut = (Button) activity.findViewById(R.id.signout_btn);
							if(login_btn!=null&&logOut!=null){
								login_btn.setEnabled(true);
								logOut.setEnabled(true);
							}
								
							if(pd_logout!=null){
								pd_logout.dismiss();
								pd_logout=null;								
							}
							
							}
				
							@Override
							public void onLogoutBegin() {
								login_btn = (Button) activity.findViewById(R.id.fb_btn);
								logOut = (Button) activity.findViewById(R.id.signout_btn);
								if(login_btn!=null&&logOut!=null){
									login_btn.setEnabled(false);
									logOut.setEnabled(false);
								}
						
								// Any dialog left from an earlier begin is closed first, so only
								// one is ever held in pd_logout.
								if(pd_logout!=null){
									pd_logout.dismiss();
									pd_logout=null;								
								}
								try{ 
									pd_logout = ProgressDialog.show(activity, "Logging Out", "Please Wait..");
									pd_logout.setCancelable(true);
									pd_logout.setCanceledOnTouchOutside(false);
								} catch (Exception e) {
									e.printStackTrace();
									if(pd_logout!=null){
										pd_logout.dismiss();
										pd_logout=null;								
									}
								}
								}
							});
							
							// The success toast is shown right after the call returns, not from
							// onLogoutFinish.
							data.getFacebookConnector().logout();
							Toast.makeText(context, "Successfully logged out." , Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							pd = null;
							System.out.println("Error while logout  : "+e.getMessage());
						}
								
				}
		
			}
				// Runs whenever the flag allows, even with no connector or no valid session: it
				// clears the stored session and both cached values, then resets the panel to the
				// login prompt.
				SessionStore.clear(activity);
				FriendsCache.setFriendsList(null);
				FriendsCache.setMyProfileResponse(null);
				pd=null;
				mainlayout.removeAllViews();
				if(login_btn!=null&&logOut!=null){
					login_btn.setVisibility(Button.VISIBLE);
					logOut.setVisibility(Button.GONE);
				}
				mainlayout.removeAllViews();
				View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend, null);
				ImageView fb_image = (ImageView)view.findViewById(R.id.imageView1);
				TextView txtName = (TextView) view.findViewById(R.id.textView1);
				fb_image.setVisibility(android.view.View.GONE);
				txtName.setText(loginPrompt);
				mainlayout.addView(view);
			
				
			}
	}
	
	
	// ----------------------------------------------------------------
	
	// *** Gets Friends List and Invokes fbShareListener***
	private void getFriendsList(final Activity btn_activity) {
		// "Y" is written first and overwritten with "N" only on the offline path; displayFriends
		// reads it to choose its message.
		Configuration.savePreference("fetchFriends", "Y" , context);
		if(!NetworkHelper.isNetworkAvailable(context)){
			Toast.makeText(context, "Internet connection is not available" , Toast.LENGTH_LONG).show();
			mainlayout.removeAllViews();
			View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend, null);
			ImageView fb_image = (ImageView)view.findViewById(R.id.imageView1);
			TextView txtName = (TextView) view.findViewById(R.id.textView1);
			fb_image.setVisibility(android.view.View.GONE);
			txtName.setText(reLoginPrompt);
			txtName.setGravity(Gravity.CENTER_VERTICAL);
			mainlayout.addView(view);
			Configuration.savePreference("fetchFriends", "N", context);
		}else{
			// Marks a fetch as in progress. It is reset by createList or setFriendsPic on success,
			// or by the listener's error paths.
			logout_Flag = false;
			Facebook mFacebook = data.getFacebookConnector().getFacebook();
			AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(mFacebook);
			Bundle bundle = new Bundle();
			bundle.putString("fields", "name,birthday,gender");
			// When a share is pending, only the sharing dialog is shown, not the friends one.
			if((pd==null||!pd.isShowing())&&!fbShareClick){
				try {
					System.out.println("pd not showing , going to display");
					pd = ProgressDialog.show(btn_activity, "Fetching friends list...",
							"Please Wait");
					System.out.println("pd  display called");
					pd.setCancelable(true);					
					pd.setCanceledOnTouchOutside(false);
				} catch (Exception e) {
					if (pd != null) {
						pd.dismiss();
						pd=null;
					}
				}
			}
			// Async request; FriendListRequestListener receives the reply off the UI thread.
			mAsyncRunner.request("me/friends",bundle, new FriendListRequestListener());
			System.out.println( "async runner called");
			
			// The feed post is sent alongside the friends request; both are async and neither
			// waits for the other.
			if(fbShareClick){
				Bundle parameters = new Bundle();
				parameters.putString("message", fbShareDescription+"...");
				parameters.putString("access_token", mFacebook.getAccessToken());
				parameters.putString("link", "https://play.google.com/store/apps/details?id="+activity.getApplicationContext().getPackageName());
				
				
				// Same single-dialog guard as in the confirm handler.
				if(pdShare==null||!pdShare.isShowing()){
					try{
					pdShare = ProgressDialog.show(btn_activity, "Sharing...",
							"Please Wait");
					pdShare.setCancelable(true);
					pdShare.setCanceledOnTouchOutside(false);
					} catch (Exception e) {
						if (pdShare != null) {
							pdShare.dismiss();
							pdShare=null;
						}
					}
				}
			    mAsyncRunner.request("me/feed", parameters, "POST", new fbShareListener(), null);

			}
		}
		
	}
	
	// -----------------------------------------------------------------
	
	// *** Creates the List with friendsList ****
	private void createList(){

		// An empty list is not cached, so displayFriends will try again next time. A non-empty
		// list is cached and drawn, and setFriendsPic then sets logout_Flag to true.
		if(friendsList.size()>0){
			
			FriendsCache.setFriendsList(friendsList);
			setFriendsPic(friendsList);

		}else{
			logout_Flag = true;							
			System.out.println("Exception on FriendListRequestListener "+mainlayout);
			if(mainlayout!=null){
				mainlayout.removeAllViews();
				View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend, null);
				ImageView fb_image = (ImageView)view.findViewById(R.id.imageView1);
				TextView txtName = (TextView) view.findViewById(R.id.textView1);
				fb_image.setVisibility(android.view.View.GONE);
				txtName.setText(R.string.no_birthdays_string);
				txtName.setGravity(Gravity.CENTER_VERTICAL);
				mainlayout.addView(view);
			}
		}
	

	}
	
	// -----------------------------------------------------------------
	
	// *** Receives the result from server after creating post ****
	@SuppressWarnings("deprecation")
	public class fbShareListener extends BaseRequestListener {
		String _error;
		@Override
		public void onComplete(final String response, final Object state) {
			// Clearing the flag here means later auth events fetch friends without posting again;
			// the error callbacks leave it set.
			fbShareClick = false;
			
			// The callback does not run on the UI thread, so the toast is posted to it.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(context, "Dhinabhalam shared to facebook", Toast.LENGTH_LONG).show();
					
				}
			});
			
					if(pdShare!=null)
						pdShare.dismiss();
	
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			// Failures only close the sharing dialog; the base class handles the error itself.
			super.onFacebookError(e, state);
			if(pdShare!=null)
				pdShare.dismiss();
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			super.onFileNotFoundException(e, state);
			if(pdShare!=null)
				pdShare.dismiss();
		}

		@Override
		public void onIOException(IOException e, Object state) {
			super.onIOException(e, state);
			if(pdShare!=null)
				pdShare.dismiss();
		}
	
	}
	
	
	
	// -----------------------------------------------------------------
	
	// *** Receives the result from server after the get Friends list query ****
	public class FriendListRequestListener extends BaseRequestListener {
		String _error;

		@Override
		public void onComplete(String response, Object state) {
			try {
				// process the response here: (executed in background thread)
				_error = null;
				try {
					// The reply must be an object with a "data" array; anything else throws
					// JSONException and is reported through _error.
					JSONObject json = new JSONObject(response);
					final JSONArray friends=json.getJSONArray("data");
					
					System.out.println("RETURNED VALUE");
					System.out.println(friends.toString());
					System.out.println("RETURNED VALUE//////////////");
					
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
						 // The list is rebuilt on the UI thread, because createList and the view
						 // updates it leads to must run there. Capacity is the full count even
						 // though only today's birthdays are kept.
						 length = friends.length();
						friendsList = new ArrayList<Friend>(length);
						
						Time time = new Time();
						time.setToNow();
						
						
						// Time.month is 0-based, so 1 is added to match bMonth. E.g. on 5 March,
						// time.month is 2, so month is 3 and day is 5; a birthday of "03/05/1990"
						// gives bMonth 3 and bDate 5 and is kept.
						int month = time.month+1;
						int day=time.monthDay;
						
						System.out.println("month : "+month+" Day : "+day);
						
						// Keep only the friends whose birthday is today
						for (int i = 0; i < length; i++) {
							try {
								// A friend with a missing name, birthday, id or gender throws here
								// and is skipped; the loop moves on to the next one.
								JSONObject s = new JSONObject(friends.getString(i));
								System.out.println(s.toString());
								
								Friend friend = new Friend();
								friend.setName(s.getString("name"));
								friend.setDob(s.getString("birthday"));
								friend.setId(s.getString("id"));
								
								String id = friend.getId();
								
								data.getFacebookConnector().getFacebook();
								
								String mEnhancedImageUrl;
								
							    // The picture URL carries the friend's id and the current access
							    // token.
							    mEnhancedImageUrl = "https://graph.facebook.com/" + id + "/picture?type=square&access_token=" + data.getFacebookConnector().getFacebook().getAccessToken();
								friend.setProfileImage(mEnhancedImageUrl);
								friend.setGender(s.getString("gender"));
								
								// Only month and day are compared, so the birth year plays no
								// part.
								if(month == friend.bMonth && day == friend.bDate)								
								friendsList.add(friend);
								
								 Log.i("friends", friend.getId());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
						
						createList();
						}
						});
					
				} catch (JSONException e) {
					_error = "JSON Error in response";
					if(pd!=null)
					pd.dismiss();
					logout_Flag = true;
				}
				// The error toast and dialog dismissal are posted to the UI thread because this
				// code runs off it.
				if (_error != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "Error occurred:  "+ _error , Toast.LENGTH_LONG).show();
							if(pd!=null)
							pd.dismiss();
						}

					});
				} else {
					// logout_Flag is reset by createList on the UI thread, once the list is drawn.
					if(pd!=null){
						pd.dismiss();
					}
				}
				
				
				
				
			} catch (Exception e) {
				// Any other failure also ends the fetch so logout works again.
				System.out.println("Exception on FriendListRequestListener ");
				System.out.println(e.getMessage());
				if(pd!=null)
					pd.dismiss();
				logout_Flag = true;
			}
			
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			super.onFacebookError(e, state);
			requestFailed();
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e, Object state) {
			super.onFileNotFoundException(e, state);
			requestFailed();
		}

		@Override
		public void onIOException(IOException e, Object state) {
			super.onIOException(e, state);
			requestFailed();
		}

		// A failed request ends the fetch too, so logout and later logins work again.
		private void requestFailed() {
			if(pd!=null)
				pd.dismiss();
			logout_Flag = true;
		}

	}
	
	// -----------------------------------------------------------------
	
	
	// *** Shows the friends' pictures and names ***
	public void setFriendsPic(final ArrayList<Friend> friendsList) {
		// A new ImageLoader is created on every call.
		ImageLoader imageLoader=new ImageLoader(context);
		LinearLayout.LayoutParams	imParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
		imParams.setMargins(dpConverter(1), 0, dpConverter(1), 0);
		
		// The container is looked up again from the activity; this local hides the field of the
		// same name.
		LinearLayout mainlayout =(LinearLayout)activity.findViewById(R.id.image_ctnr);
		mainlayout.removeAllViews();
		if(friendsList.size()!=0){
		for(Friend friend : friendsList){
			View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend, null);
			ImageView fb_image = (ImageView)view.findViewById(R.id.imageView1);
			TextView txtName = (TextView) view.findViewById(R.id.textView1);
			// The trimmed gender is passed to the loader together with the picture URL.
			String gender = friend.getGender().trim();
			
			imageLoader.DisplayImage(friend.getProfileImage(), fb_image , gender);
			
			String name = friend.getName();
			if(name.length()>FB_NAME_CHARACTER_LIMIT){
				name = name.substring(0, FB_NAME_CHARACTER_LIMIT);
				name+="...";
			}
			txtName.setText(name);
			mainlayout.addView(view);
				  }
		}else{
			View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend, null);
			ImageView fb_image = (ImageView)view.findViewById(R.id.imageView1);
			TextView txtName = (TextView) view.findViewById(R.id.textView1);
			fb_image.setVisibility(android.view.View.GONE);
			txtName.setText(R.string.no_birthdays_string);
			txtName.setGravity(Gravity.CENTER_VERTICAL);
			mainlayout.addView(view);
		}
		// Set in both branches, which ends the fetch started by getFriendsList.
		logout_Flag = true;
	}
	
	// -----------------------------------------------------------------
	
	// Returns the exact pixel values of the corresponding dp values
	public int dpConverter(int dpValue){
		Resources r = context.getResources();
		// applyDimension multiplies dp by the display density, and the cast truncates: 1 dp at
		// density 2.0 gives 2 px, and at 1.5 gives 1 px.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
		return px;
	}
	
	
	// -----------------------------------------------------------------
	
	// *** Not logged in message ***
	public void setNotLoggedInMessage(){
		LinearLayout mainlayout = (LinearLayout)activity.findViewById(R.id.image_ctnr); 
		// Nothing is drawn when the activity has no image_ctnr view.
		if(mainlayout!=null){
			mainlayout.removeAllViews();
			View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friend, null);
			ImageView fb_image = (ImageView)view.findViewById(R.id.imageView1);
			TextView txtName = (TextView) view.findViewById(R.id.textView1);
			fb_image.setVisibility(android.view.View.GONE);
			txtName.setText(loginPrompt);
			mainlayout.addView(view);
		}	
	}
	
	
	// -----------------------------------------------------------------
	
	
	
	private  void initializeViews() {
		// Either button may be missing from the layout, so every caller checks both for null
		// before toggling them.
		login_btn = (Button) activity.findViewById(R.id.fb_btn);
		logOut = (Button) activity.findViewById(R.id.signout_btn);
	}
}
