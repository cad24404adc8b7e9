/*
 * Handles GCM callbacks for this app. On registration it posts the device token, app name and
 * version, device details and three zeroed push flags as a form to Constants.GCM_REGISTER, and
 * drops the registration if that post fails. On unregistration it posts the token and app name to
 * Constants.GCM_UNREGISTER. The "message" text of each incoming push is shown as a toast and as a
 * notification that opens Splash, and GCM errors are logged.
 */
package com.renvofen.astrology;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

//GCMBaseIntentService is an IntentService with helper methods to handle the most common GCM messages and errors,
//so it can be used in most applications:
public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService test";

    /**
     * Handed to the base service in the constructor as the sender to register with.
     */
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Constructor
     */
    public GCMIntentService() {
        super(SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered");
        Log.e("not registered", "registration id received");
        String url = Constants.GCM_REGISTER;
        HttpPost httppost = new HttpPost(url);
        HttpClient httpclient = new DefaultHttpClient();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("devicetoken", registrationId));
        String appname = "YOUR_PUSH_APP_NAME";
        String appversion = "1.0";
        nameValuePairs.add(new BasicNameValuePair("appname", appname));
        nameValuePairs.add(new BasicNameValuePair("appversion", appversion));
        String devicemodel = Build.MODEL;
        String deviceName = Build.DEVICE;
        // Build.SERIAL is sent as the device's unique id.
        String deviceuid = Build.SERIAL;
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        nameValuePairs.add(new BasicNameValuePair("devicename", deviceName));
        nameValuePairs.add(new BasicNameValuePair("devicemodel", devicemodel));
        nameValuePairs.add(new BasicNameValuePair("deviceuid", deviceuid));
        // The SDK level is sent as text; for example, API 19 becomes "19".
        nameValuePairs.add(new BasicNameValuePair("deviceversion", "" + currentapiVersion));
        nameValuePairs.add(new BasicNameValuePair("devicetype", "android"));
        // The badge, alert and sound flags are all sent as "0".
        nameValuePairs.add(new BasicNameValuePair("pushbadge", "0"));
        nameValuePairs.add(new BasicNameValuePair("pushalert", "0"));
        nameValuePairs.add(new BasicNameValuePair("pushsound", "0"));

        try {
            // If the form cannot be encoded, no request is sent and the registration is kept.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            Log.i("sendregId", "sendregId");
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response;
            try {
                // BasicResponseHandler throws for statuses of 300 and above, so a refused post
                // lands in the ClientProtocolException branch below.
                response = httpclient.execute(httppost, responseHandler);
                Log.i("string response", response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                // The push server refused the id: it is given up, so the next start registers again.
                GCMRegistrar.unregister(context);
            } catch (IOException e) {
                e.printStackTrace();
                // A network failure drops the registration in the same way.
                GCMRegistrar.unregister(context);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {

        Log.i(TAG, "Device unregistered");
        String url = Constants.GCM_UNREGISTER;
        HttpPost httppost = new HttpPost(url);
        HttpClient httpclient = new DefaultHttpClient();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("devicetoken", registrationId));
        String appname = "YOUR_PUSH_APP_NAME";
        nameValuePairs.add(new BasicNameValuePair("appname", appname));

        try {
            // If encoding fails here, the post is still sent, just with no form body.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Log.i("sendregId", "sendregId");
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response;
        try {
            // Failures are only logged, and nothing retries the unregistration.
            response = httpclient.execute(httppost, responseHandler);
            Log.i("string response", response);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received messagein onmessage");
        // Null when the push carries no "message" extra.
        String message = intent.getStringExtra("message");
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        generateNotification(context, intent.getStringExtra("message"));
    }

    /**
     * The count of messages deleted on the server is ignored.
     */
    @Override
    protected void onDeletedMessages(Context context, int total) {
    }


    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        // Leaves the retry decision to the base class.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private static void generateNotification(Context context, String message) {
        NotificationCompat.Builder builder;
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.app_name);
        Intent notificationIntent = new Intent(context, Splash.class);
        // Uses request code 0 with FLAG_IMMUTABLE; tapping the notification opens Splash.
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        builder = new NotificationCompat.Builder(context);
        // Auto-cancel removes the notification once it is tapped.
        builder.setContentIntent(intent)
                .setSmallIcon(icon)
                .setWhen(when)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message);
        Notification n = builder.build();
        // Uses the fixed id 0, so each new message replaces the previous notification instead of
        // stacking.
        nm.notify(0, n);
    }
}
