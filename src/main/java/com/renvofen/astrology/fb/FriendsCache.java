/*
 * Keeps the friend list and a profile response in static fields shared by the whole process;
 * FbHelper stores a list only when it is non-empty and clears both on logout.
 */
package com.renvofen.astrology.fb;

import java.util.ArrayList;

public class FriendsCache {

	private static ArrayList<Friend> friendsList;
	private static String myProfileResponse;
	
	public static ArrayList<Friend> getFriendsList() {
		return friendsList;
	}
	
	public static void setFriendsList(ArrayList<Friend> friendsList) {
		FriendsCache.friendsList = friendsList;
	}

	public static String getMyProfileResponse() {
		return myProfileResponse;
	}

	public static void setMyProfileResponse(String myProfileResponse) {
		FriendsCache.myProfileResponse = myProfileResponse;
	}
	
	

}
