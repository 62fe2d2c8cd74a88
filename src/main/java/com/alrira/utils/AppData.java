/*
 * Stores small app and user settings in one private SharedPreferences file, DEVICE_PREF, through
 * static setter and getter pairs. Whichever static method runs first opens the SharedPreferences
 * handle, and it is then kept in a static field for all later calls. Every static setter writes
 * one key with commit(), which writes synchronously, and each getter supplies a default when the
 * key is missing. The first-time flag is stored per user by appending the logged-in user's id to
 * its key, so the user values must be loaded before that flag is read or written. Two instance
 * methods instead open separate files named DEVICE_PREF plus a suffix.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;

public class AppData {

	public static final String UPDATE_INTERVAL = "UPDATE_INTERVAL";
	public static final String LAST_CHECK_UPDATES_TIME = "lastCheckUpdatesTime1";

	private static final String AUTH_TOKEN = "AUTH_TOKEN";
	private static final String LOGIN_USER_ID = "LOGINUSER_ID";
	private static final String DEVICE_ID = "DEVICE_ID";
    private static final String LOCATION = "LOCATION";
	private static final String IS_LOC_PERM = "IS_LOC_PERM";
	private static final String VERSION_NAME = "VERSION_NAME";
	/**
	 * Only a key prefix: the stored key is this text plus the user id, so user id 42 gives
	 * "ISFIRSTTIME_201842".
	 */
	private static final String IS_FIRST_TIME = "ISFIRSTTIME_2018";
    private static final String BEACON_CONFID = "beaconConfId";
    private static final String BEACON_PERSONID = "beaconPersonId";
    private static final String STATUS_BAR_HEIGHT = "statusBarHeight";
    private static final String BOTTOM_KEYS_HEIGHT = "bottomSoftKeys";

	/** The name of the shared preferences xml file. */
	public static final String SHARED_PREF_NAME = "DEVICE_PREF";

	/**
	 * Shared cache of the DEVICE_PREF file for every static method. The Context passed to the
	 * first call opens it, and later Context arguments are not used for the lookup. The instance
	 * methods below do not use it.
	 */
	private static SharedPreferences preferences;

	
	/**
	 * Needs the login user values to be loaded, because the key is built from getUserId(). Call it
	 * only after login data is set.
	 */
	public static void setIsFirstTime(Context context,boolean isFirstTime){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		preferences.edit().putBoolean(IS_FIRST_TIME+UservaluesModel.getLoginUserValues().getUserId(), isFirstTime).commit();

	}

	/**
	 * isFirstTime
	 * @return isFirstTime
	 */
	public static boolean isFirstTime(Context context) {
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		// Defaults to true, so a user whose flag was never written is treated as first-time.
		return preferences.getBoolean(IS_FIRST_TIME+UservaluesModel.getLoginUserValues().getUserId(), true);
	}


    public static void setBeaconConfid(Context context,String beaconConfId){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        preferences.edit().putString(BEACON_CONFID, beaconConfId).commit();

    }

    public static String getBeaconConfid(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        // Returns an empty string when never set. The other string getters below use the same
        // default.
        return preferences.getString(BEACON_CONFID,"");

    }

    public static void setBeaconPersonId(Context context,String beaconPersonId){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        preferences.edit().putString(BEACON_PERSONID, beaconPersonId).commit();

    }

    public static String getBeaconPersonid(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        return preferences.getString(BEACON_PERSONID,"");

    }




	public static void setVersionName(Context context,String versionName){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		preferences.edit().putString(VERSION_NAME, versionName).commit();

	}

	public static String getVersionName(Context context){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		return preferences.getString(VERSION_NAME,"");

    }

	public static void setLocation(Context context,String location){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		preferences.edit().putString(LOCATION, location).commit();

	}

    public static String getLocation(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        return preferences.getString(LOCATION,"");

    }
	public static void setAuthToken(Context context,String authToken){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		preferences.edit().putString(AUTH_TOKEN, authToken).commit();

	}

    public static String getAuthToken(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        return preferences.getString(AUTH_TOKEN,"");

    }
	public static void setDeviceId(Context context){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		// Stores the device's ANDROID_ID from Settings.Secure rather than a value passed in.
		preferences.edit().putString(DEVICE_ID, Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID)).commit();

	}

    public static String getDeviceId(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        // Falls back to reading ANDROID_ID live, so the result is the same whether or not
        // setDeviceId ran first.
        return preferences.getString(DEVICE_ID,Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));

    }
	public static void setIsLocPerm(Context context,boolean istrue){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		preferences.edit().putBoolean(IS_LOC_PERM, istrue).commit();

	}
    public static boolean isLocPermissionAsked(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        // Stays false until setIsLocPerm(true) has been stored.
        return preferences.getBoolean(IS_LOC_PERM,false);

    }

    /**
     * Does a two-step lookup in the file DEVICE_PREF+tokenID. It first reads the value under
     * LOGINUSER_ID (default "0"), then reads the string stored under that value as a key. For
     * example, if LOGINUSER_ID holds "17", it returns the string under key "17", or "" if there is
     * none.
     */
    public String getGCMTokenForDelete(Context context,String tokenID) {

        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_NAME
				+ tokenID, Context.MODE_PRIVATE);
        RESTServiceCall.myLog("TAG", pref.getString(LOGIN_USER_ID, "0") + "getGCMTokenForDelete: " + pref.getString(pref.getString(LOGIN_USER_ID, "0"), ""));
        return pref.getString(pref.getString(LOGIN_USER_ID, "0"), "");

    }

    /**
     * Clears every key in the file DEVICE_PREF+confiId. The main DEVICE_PREF file cached in
     * preferences is left untouched.
     */
    public void clearAllCOnfData(final Context context, String confiId){
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_NAME
                + confiId, Context.MODE_PRIVATE);
        pref.edit().clear().commit();

    }

    /**
     * The permission name itself is the key, so it shares the key space of DEVICE_PREF with the
     * fixed keys above. Only true is ever written here.
     */
    public static void setPermissionDenied(Context context,String permission){
		if (preferences == null)
			preferences = context.getSharedPreferences(SHARED_PREF_NAME,
					Context.MODE_PRIVATE);
		preferences.edit().putBoolean(permission, true).commit();

	}
    public static boolean getIsPermissionDenied(Context context,String permission){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        return preferences.getBoolean(permission,false);

    }

    /**
     * Measures the height with Utils.getStatusBarHeight on the given Activity and stores it, so
     * later reads need only a Context.
     */
    public static void setStatusBarHeight(Activity activity){
        if (preferences == null)
            preferences = activity.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        preferences.edit().putInt(STATUS_BAR_HEIGHT,Utils.getStatusBarHeight(activity)).commit();

    }
    public static int getStatusBarHeight(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        // -1 signals that no height has been recorded yet. setBottomKeysHeight and
        // getBottomKeysHeight use the same convention.
        return preferences.getInt(STATUS_BAR_HEIGHT,-1);

    }
    public static void setBottomKeysHeight(Activity activity){
        if (preferences == null)
            preferences = activity.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        preferences.edit().putInt(BOTTOM_KEYS_HEIGHT,Utils.getBootomKeysHeight(activity)).commit();

    }
    public static int getBottomKeysHeight(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME,
                    Context.MODE_PRIVATE);
        return preferences.getInt(BOTTOM_KEYS_HEIGHT,-1);

    }

}
