/*
 * Holds the push register and unregister endpoints, plus the project and app identifiers used for
 * push messaging.
 */
package com.renvofen.astrology;

public class Constants {
public static String GCM_REGISTER = "http://push.example/register";
    
    public static String GCM_UNREGISTER = "http://push.example/unregister";
	
    public static final String PROJECT_ID = "YOUR_GCM_PROJECT_ID";
    
    public static final String APP_NAME = "YOUR_PUSH_APP_ID";
    
}
