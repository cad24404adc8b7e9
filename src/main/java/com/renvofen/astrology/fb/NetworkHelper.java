/*
 * Reports whether the app can reach the network: true only when the INTERNET permission is granted
 * and an active network exists and is connected, false otherwise.
 */
package com.renvofen.astrology.fb;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
	
	public static boolean isNetworkAvailable(Context context){
	boolean networkStatus = false;
	
    int permissionCheck = context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET);
    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
    	 ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

         // getActiveNetworkInfo returns null when no network is active, hence the null check
         // before isConnected.
         NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
          if(netInfo != null && netInfo.isConnected()){
             networkStatus = true;}
      
             
    }else
    {
    	networkStatus = false; 
            //No permission to Access internet
    }
  
	return networkStatus;
	}

}
