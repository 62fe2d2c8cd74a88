/*
 * Saves and reads a username, password and remember flag for each conference in one private
 * SharedPreferences file. Each key is a fixed prefix with the conference name appended, so several
 * conferences keep separate values side by side; for example the username for conference "Expo" is
 * stored under "login_usernameExpo". Every method opens the file into the shared static field on
 * first use, with whichever Context arrives first, and reuses it afterwards. Writes use commit,
 * which writes synchronously on the calling thread.
 */
package com.alrira.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPref {
    //shared preferences object
    static SharedPreferences preferences;
    public static final String LOGIN_PREFS="login_pref";
    public static final String LOGIN_USERNAME="login_username";
    public static final String LOGIN_PASSWORD="login_password";
    public static final String IS_REMEMBER_PASSWORD="remember_password";

    /**
     * Writes all three values in one edit, so a single commit stores them together.
     */
    public static void setLoginPrefs(Context context,String conferenceName,String userName,String password,boolean isRemember){
        if(preferences==null)
            preferences=context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        preferences.edit().putString(LOGIN_USERNAME+conferenceName,userName).
                putString(LOGIN_PASSWORD+conferenceName,password).
                putBoolean(IS_REMEMBER_PASSWORD+conferenceName,isRemember).commit();
    }

    /**
     * Removes all three keys for the conference; the getters then return their defaults.
     */
    public static void removeLoginPrefs(Context context,String conferenceName){
        if(preferences==null)
            preferences=context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        preferences.edit().remove(LOGIN_USERNAME+conferenceName).
                remove(LOGIN_PASSWORD+conferenceName).     remove(IS_REMEMBER_PASSWORD+conferenceName).
                commit();
    }

    public static String getLoginUsername(Context context,String conferenceName){
        if(preferences==null)
            preferences= context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        // Returns an empty string when no username is stored for this conference.
        return preferences.getString(LOGIN_USERNAME + conferenceName, "");
    }

    public static void setLoginPassword(Context context,String conferenceName,String password){
        if(preferences==null)
            preferences=context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        preferences.edit().putString(LOGIN_PASSWORD+conferenceName, password).commit();
    }

    public static String getLoginPassword(Context context,String conferenceName){
         if(preferences==null)
            preferences= context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(LOGIN_PASSWORD + conferenceName, "");
    }
    public static boolean isRemember(Context context,String conferenceName){
        if(preferences==null)
            preferences=context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        // Defaults to true when nothing is stored, so a conference that has never been saved reads
        // as remembered.
        return preferences.getBoolean(IS_REMEMBER_PASSWORD + conferenceName, true);
    }

}
