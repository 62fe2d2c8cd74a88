/*
 * Stores and reads per-conference app settings in Android SharedPreferences: colors, feature
 * flags, access codes, language and login data. Almost every method is static and opens the
 * private file named SHARED_PREF_NAME plus Utils.confId_customApp, so whatever that value holds at
 * the moment of the call decides which file is read or written. Setters write one key and call
 * commit(), which saves synchronously and ignores the returned success flag. Getters return a
 * fixed default when the key is missing. The privacy policy flag lives in a file whose name also
 * appends the logged-in user id, and two instance methods take an explicit conference id instead.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.endpoints.RESTServiceCall;
import com.renveLia.Utils;

import java.util.Date;

import alrira.com.R;

/**
 * Has no per-instance state. Only getGCMTokenForDelete and clearAllCOnfData need an instance;
 * every other member is static.
 */
public class ConfPrefData {
    /**
     * Base name of the preferences file, with the conference id appended to it: a value of 123 in
     * Utils.confId_customApp gives the file DEVICE_PREF123. It is public, so other code can open
     * the same file.
     */
    public static final String SHARED_PREF_NAME = "DEVICE_PREF";
    /**
     * Key for the update-check interval in minutes; isAllowToCallUpdates multiplies the stored
     * value by 60 * 1000 before comparing it with a millisecond difference.
     */
    public static final String UPDATE_INTERVAL = "UPDATE_INTERVAL";
    /**
     * Key for the time of the last update check, in milliseconds since the epoch. The string
     * itself is what is persisted, so changing it hides earlier saved times and
     * isAllowToCallUpdates then behaves as if no check had ever run.
     */
    public static final String LAST_CHECK_UPDATES_TIME = "lastCheckUpdatesTime1";
    /**
     * Key for the logged-in user id. getGCMTokenForDelete reads it from a file chosen by an
     * explicit conference id, and the privacy policy methods append its value to their file name.
     */
    private static final String LOGIN_USER_ID = "LOGINUSER_ID";
    private static final String LANG_CODE = "LANG_CODE";
    private static final String LANG_ID = "LANG_ID";
    /**
     * These key strings are exactly what is stored on the device. Renaming one loses the value
     * saved under the old spelling, and its getter falls back to its default.
     */
    private static final String ADDTOPERSONSCHEDULE = "ADDTOPERSONSCHEDULE";
    private static final String SETDISPLAYSPONCERLOGO = "SETDISPLAYSPONCERLOGO";
    private static final String SETATTENDEPHONE = "SETATTENDEPHONE";
    private static final String BOTTOMTABBARVISBLE = "BOTTOMTABBARVISBLE";
    private static final String SETATTENDEEMAIL = "SETATTENDEEMAIL";
    private static final String SERVER_DATE = "SERVER_DATE";
    private static final String TOP_COLOR = "TOP_COLOR";
    private static final String BOTTOM_COLOR = "BOTTOM_COLOR";
    private static final String MENU_DRAWER_COLOR = "MENU_DRAWER_COLOR";
    private static final String DASHBOARD_MENU_ICON_COLOR = "DASHBOARD_MENU_ICON_COLOR";
    private static final String SETDISPLAYEXHIBITOROGO = "SETDISPLAYEXHIBITOROGO";
    private static final String ATTENDEEACCESSCODE = "ATTENDEEACCESSCODE";
    private static final String PRESENTATIONACCESSCODE = "PRESENTATIONACCESSCODE";
    private static final String DISPLAY_AROUNDME_DISTANCE_IN_KM = "DISPLAY_AROUNDME_DISTANCE_IN_KM";
    private static final String KEYWORD_SEARCH = "KEYWORD_SEARCH";
    private static final String SUB_CONFERENCE_FILTERS = "SUB_CONFERENCE_FILTERS";
    private static final String IS_FROM_LOGOUT = "IS_FROM_LOGOUT";
    private static final String TRACK_DISPLAYNAME = "TRACK_DISPLAYNAME";
    private static final String SPONCERIMAGEDURATION = "SPONCERIMAGEDURATION";
    private static final String GAMIFICATION_DISPLAY_LB = "GAMIFICATION_DISPLAY_LB";
    private static final String HIDE_PROFILE_ON_DASHBOARD = "HIDE_PROFILE_ON_DASHBOARD";
    private static final String PRIVACY_POLICY_ACCEPTED = "PRIVACY_POLICY_ACCEPTED";
    private static final String LOGOUT_EDIT_COLOR = "LOGOUT_EDIT_COLOR";
    private static final String PERSON_NAME_FONT_COLOR = "PERSON_NAME_FONT_COLOR";
    private static final String INAPPGAMING_DISPLAY_LB = "INAPPGAMING_DISPLAY_LB";
    private static final String CHALLENGES_DISPLAY_LB = "CHALLENGES_DISPLAY_LB";
    private static final String ALLOW_MANAGE_NOTIFICATIONS = "ALLOW_MANAGE_NOTIFICATIONS";
    private static final String TERMS_CONDITIONS_AGREED = "TERMS_CONDITIONS_AGREED";
    private static final String DASHBOARD_LOGO = "DASHBOARD_LOGO";
    private static final String USERS_CAN_EDIT_PERSONAL_PROFILE = "USERS_CAN_EDIT_PERSONAL_PROFILE";
    /**
     * Shared handle that every static method reassigns before using it. Its value only reflects
     * the file opened by the most recent call, and no method depends on another having set it.
     */
    private static SharedPreferences confPrefs;

    /**
     * Saves the interval in minutes used by isAllowToCallUpdates. Until this is called the
     * interval reads as 0, which lets every check through.
     */
    public static void setUpdateInterval(Context mCtx, long time) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putLong(UPDATE_INTERVAL, time).commit();
    }

    /**
     * Records the current wall-clock time in milliseconds as the moment of the last update check;
     * isAllowToCallUpdates measures elapsed time from this value.
     */
    public static void setLastCheckUpdatesTime(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putLong(LAST_CHECK_UPDATES_TIME, (new Date()).getTime()).commit();
    }

    /**
     * Decides whether enough time has passed since setLastCheckUpdatesTime to check for updates
     * again, using the two values saved in the current conference file.
     */
    public static boolean isAllowToCallUpdates(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // A stored time of 0 means no check has been recorded in this file, so the first call
        // after install or after clearing the file returns true.
        if (confPrefs.getLong(LAST_CHECK_UPDATES_TIME, 0) == 0)
            return true;

        Long lastCheckTime = confPrefs.getLong(LAST_CHECK_UPDATES_TIME, 0);
        long curTime = (new Date()).getTime();
        long diffTime = curTime - lastCheckTime;
        // The interval is in minutes. With 15 the threshold is 15 * 60 * 1000 = 900000 ms, so a
        // check made 10 minutes ago (600000 ms) returns false and one made 15 minutes ago returns
        // true. If the device clock is now earlier than the stored time, the difference is
        // negative and the method returns false until the clock passes it again.
        if (diffTime >= (confPrefs.getLong(UPDATE_INTERVAL, 0) * 60 * 1000))
            return true;
        else
            return false;
    }

    /**
     * Saves the logged-in user id. The same value is the key under which setGCMToken stores a
     * token and part of the privacy policy file name, so changing it changes which token and which
     * privacy flag are seen.
     */
    public static void setLoginUserId(Context mCtx, String id) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(LOGIN_USER_ID, id).commit();
    }

    /**
     * Returns an empty string when no id was saved; the privacy policy methods then append that
     * empty string to their file name.
     */
    public static String getLoginUserId(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(LOGIN_USER_ID, "");
    }

    /**
     * Language code and language id are separate string entries with empty-string defaults.
     * Nothing here keeps them in step, so a caller that changes one must set the other itself.
     */
    public static void setLangCode(Context mCtx, String lang_code) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(LANG_CODE, lang_code).commit();
    }

    public static String getLangCode(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(LANG_CODE, "");
    }

    public static void setLangId(Context mCtx, String lang_id) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(LANG_ID, lang_id).commit();
    }

    public static String getLangId(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(LANG_ID, "");
    }

    /**
     * Stores the token under a key equal to the given user id rather than a fixed constant, so
     * each user id gets its own token entry in the same file. getGCMTokenForDelete relies on this
     * layout.
     */
    public static void setGCMToken(Context mCtx, String loginuserId, String token) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(loginuserId, token).commit();
    }

    /**
     * Looks the token up by the same user-id key and returns an empty string when that id has no
     * token saved.
     */
    public static String getGCMToken(Context mCtx, String loginuserId) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(loginuserId, "");
    }

    /**
     * Keeps the server date as the raw string passed in, with no parsing or format check.
     * getServerDate returns an empty string if it was never set.
     */
    public static void setServerDate(Context context, String date) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(SERVER_DATE, date).commit();
    }

    /**
     * The sponsor image duration is also stored as text rather than a number, so any numeric use
     * needs parsing by the reader and must handle the empty-string default.
     */
    public static void setSponcerImageDuration(Context context,String date) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(SPONCERIMAGEDURATION, date).commit();
    }

    public static String getServerDate(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(SERVER_DATE, "");
    }

    public static String getSponcerImageDuration(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(SPONCERIMAGEDURATION, "");
    }

    public static void setTopColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(TOP_COLOR, colorCode).commit();
    }

    /**
     * Falls back to the tab_top_color_str string resource, read through the context, when no color
     * was saved.
     */
    public static String getTopColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(TOP_COLOR, context.getString(R.string.tab_top_color_str));
    }

    public static void setBottomColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(BOTTOM_COLOR, colorCode).commit();
    }

    /**
     * Same fallback as getTopColor, using the tab_bottom_color_str resource.
     */
    public static String getBottomColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(BOTTOM_COLOR, context.getString(R.string.tab_bottom_color_str));
    }

    public static void setMenuDrawerColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(MENU_DRAWER_COLOR, colorCode).commit();
    }

    /**
     * Defaults to the hex string "#FFFFFF" when no color was set; getDashboardMenuIconColor uses
     * the same default.
     */
    public static String getMenuDrawerColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(MENU_DRAWER_COLOR, "#FFFFFF");
    }

    public static void setDashboardMenuIconColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(DASHBOARD_MENU_ICON_COLOR, colorCode).commit();
    }

    public static String getDashboardMenuIconColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(DASHBOARD_MENU_ICON_COLOR, "#FFFFFF");
    }

    /**
     * The boolean flags saved from here to getDisplayExhibitorLogo all read back as false when
     * never written.
     */
    public static void setAddtoPersonSchedule(Context context, boolean isAddtoPersonSch) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(ADDTOPERSONSCHEDULE, isAddtoPersonSch).commit();
    }

    public static void setDisplaySponcerLogo(Context context, boolean isSetdisplaySpnLogo) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETDISPLAYSPONCERLOGO, isSetdisplaySpnLogo).commit();

    }

    public static void setDisplayExhibitorLogo(Context context, boolean isSetdisplayExhibitorLogo) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETDISPLAYEXHIBITOROGO, isSetdisplayExhibitorLogo).commit();

    }

    public static void setAttendeeEmail(Context context, boolean isSetAttendeeEmail) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETATTENDEEMAIL, isSetAttendeeEmail).commit();
    }

    public static void setAttendeePhone(Context context, boolean isSetAttendeePhone) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETATTENDEPHONE, isSetAttendeePhone).commit();
    }

    /**
     * The access codes are stored exactly as given, and their getters return an empty string when
     * none has been saved.
     */
    public static void setPresentationAccessCode(Context context, String mString) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(PRESENTATIONACCESSCODE, mString).commit();
    }

    public static String getPresentationAccessCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(PRESENTATIONACCESSCODE, "");
    }

    public static boolean getAttendeePhone(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(SETATTENDEPHONE, false);

    }

    public static boolean getDisplaySponcerLogo(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(SETDISPLAYSPONCERLOGO, false);
    }

    public static boolean getAttendeeEmail(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(SETATTENDEEMAIL, false);
    }

    public static void setbottomeTabrvisible(Context context, boolean isbottomeTabrvisible) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(BOTTOMTABBARVISBLE, isbottomeTabrvisible).commit();
    }

    public static boolean getAddtoPersonSchedule(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(ADDTOPERSONSCHEDULE, false);
    }

    public static boolean getbottomeTabrvisible(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(BOTTOMTABBARVISBLE, false);
    }

    public static boolean getDisplayExhibitorLogo(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(SETDISPLAYEXHIBITOROGO, false);
    }

    public static void setAttendeeAccessCode(Context context, String attendeeAccessStr) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(ATTENDEEACCESSCODE, attendeeAccessStr).commit();
    }

    public static String getAttendeeAccessCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(ATTENDEEACCESSCODE, "");
    }

    public static void setAroundMeDistanceInKM(Context context, boolean distanceInKM) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(DISPLAY_AROUNDME_DISTANCE_IN_KM, distanceInKM).commit();
    }

    /**
     * Defaults to true, so this reads as true until a false value is saved.
     */
    public static boolean getAroundMeDistanceInKM(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(DISPLAY_AROUNDME_DISTANCE_IN_KM, true);
    }

    /**
     * Reads from the file for the given confid instead of Utils.confId_customApp, so it can reach
     * another conference's data. It uses a local handle and leaves confPrefs untouched. The saved
     * user id, with "0" as its default, is passed to RESTServiceCall.myLog with a suffix.
     */
    public String getGCMTokenForDelete(Context context, String confid) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_NAME + confid, Context.MODE_PRIVATE);
        RESTServiceCall.myLog("TAG", prefs.getString(LOGIN_USER_ID, "0") + "getGCMTokenForDelete");
        // Two-step lookup: first it reads the saved user id, then it uses that id as the key for
        // the token written by setGCMToken. With no saved id it looks up the key "0", which
        // returns an empty string unless that key exists.
        return prefs.getString(prefs.getString(LOGIN_USER_ID, "0"), "");
    }

    /**
     * Removes every key from the given conference's file, including the login id, tokens, colors
     * and flags, and writes synchronously. When a user id was saved, the privacy policy flag
     * survives, because it lives in a separate file whose name ends with that id.
     */
    public void clearAllCOnfData(Context context, String confid) {
        context.getSharedPreferences(SHARED_PREF_NAME + confid, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void setKeywordSearch(Context context, boolean hasKeywordSearch) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(KEYWORD_SEARCH, hasKeywordSearch).commit();
    }

    /**
     * Defaults to true, as does hasSubConferenceFilters, so both read as enabled until a false
     * value is saved.
     */
    public static boolean hasKeywordSearch(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(KEYWORD_SEARCH, true);
    }

    public static void setSubConferenceFilters(Context context, boolean hasSubConferenceFilters) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(SUB_CONFERENCE_FILTERS, hasSubConferenceFilters).commit();
    }

    public static boolean hasSubConferenceFilters(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(SUB_CONFERENCE_FILTERS, true);
    }

    /**
     * Persisted flag with a false default. It stays set across restarts until false is saved or
     * clearAllCOnfData empties the file.
     */
    public static void setIsFromLogout(Context context, boolean b) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(IS_FROM_LOGOUT, b).commit();
    }

    public static boolean isFromLogout(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(IS_FROM_LOGOUT, false);
    }

    public static void setReferToTrackAs(Context context, String mString) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(TRACK_DISPLAYNAME, mString).commit();
    }

    /**
     * Returns the literal "Track" when no display name has been saved.
     */
    public static String getReferToTrackAs(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getString(TRACK_DISPLAYNAME, "Track");
    }

    public static void setDisplayGamificationLeaderBoard(Context context, boolean displayGamificationLB) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(GAMIFICATION_DISPLAY_LB, displayGamificationLB).commit();
    }

    /**
     * All three leaderboard flags default to true, so each reads as enabled unless false was
     * saved.
     */
    public static boolean displayGamificationLeaderBoard(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(GAMIFICATION_DISPLAY_LB, true);
    }

    public static void setDisplayInAppGamingLeaderBoard(Context context, boolean displayIngGamificationLB) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(INAPPGAMING_DISPLAY_LB, displayIngGamificationLB).commit();
    }

    public static boolean displayInAppGamingLeaderBoard(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp , Context.MODE_PRIVATE);
        return confPrefs.getBoolean(INAPPGAMING_DISPLAY_LB, true);
    }

    public static void setDisplayChallengesLeaderBoard(Context context, boolean displayChallengesLB) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(CHALLENGES_DISPLAY_LB, displayChallengesLB).commit();
    }

    public static boolean displayChallengesLeaderBoard(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        return confPrefs.getBoolean(CHALLENGES_DISPLAY_LB, true);
    }

    /**
     * Writes to a per-user file whose name is SHARED_PREF_NAME, then Utils.confId_customApp, then
     * the current login user id. getLoginUserId runs while the name is built and reassigns
     * confPrefs, but the outer assignment then replaces it. With no saved user id the appended
     * part is empty, so the flag lands in the main conference file.
     */
    public static void setPrivacyPolicyAccepted(Context context, boolean keyValue) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp + getLoginUserId(context), Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(PRIVACY_POLICY_ACCEPTED, keyValue).commit();
    }

    /**
     * Defaults to true, so a user with no saved value counts as having accepted until false is
     * written to their file.
     */
    public static boolean isPrivacyPolicyAccepted(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp + getLoginUserId(context), Context.MODE_PRIVATE);
        return confPrefs.getBoolean(PRIVACY_POLICY_ACCEPTED, true);
    }

    public static void setHideProfileDisplayOnDB(Context context, boolean isHideProfile) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(HIDE_PROFILE_ON_DASHBOARD, isHideProfile).commit();
    }

    public static boolean isHideProfileDisplayOnDB(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // Returns false unless true was saved.
        return confPrefs.getBoolean(HIDE_PROFILE_ON_DASHBOARD, false);
    }

    public static void setLogoutEditColor(Context mCtx, String colorCode) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(LOGOUT_EDIT_COLOR, colorCode).commit();
    }

    public static String getLogoutEditColor(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // Falls back to the default_login_btn_color_str string resource when unset.
        return confPrefs.getString(LOGOUT_EDIT_COLOR, mCtx.getString(R.string.default_login_btn_color_str));
    }

    public static void setAllowManageNotifications(Context mCtx, boolean notify) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(ALLOW_MANAGE_NOTIFICATIONS, notify).commit();
    }

    public static boolean isAllowManageNotifications(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // Defaults to true when never saved.
        return confPrefs.getBoolean(ALLOW_MANAGE_NOTIFICATIONS, true);
    }

    public static void setPersonNameColor(Context mCtx, String colorCode) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(PERSON_NAME_FONT_COLOR, colorCode).commit();
    }

    public static String getPersonNameColor(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // Unlike the other color getters, this returns null when no color was saved, so callers
        // must check for null before using the value.
        return confPrefs.getString(PERSON_NAME_FONT_COLOR, null);
    }

    public static void setTermsConditionsAgreed(Context mCtx, boolean agreed) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(TERMS_CONDITIONS_AGREED, agreed).commit();
    }

    public static boolean getTermsConditionsAgreed(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // Defaults to false, so agreement is only reported after true has been saved.
        return confPrefs.getBoolean(TERMS_CONDITIONS_AGREED, false);
    }

    public static void setDashboardLogo(Context mCtx, String drawable) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putString(DASHBOARD_LOGO, drawable).commit();
    }

    public static String getDashboardLogo(Context mCtx) {
        confPrefs = mCtx.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // Returns null when no logo string was saved, like getPersonNameColor.
        return confPrefs.getString(DASHBOARD_LOGO, null);
    }

    public static void setUsersCanEditPersonalProfile(Context context, boolean canEdit) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        confPrefs.edit().putBoolean(USERS_CAN_EDIT_PERSONAL_PROFILE, canEdit).commit();
    }

    public static boolean isUsersCanEditPersonalProfile(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + Utils.confId_customApp, Context.MODE_PRIVATE);
        // Defaults to false, so this reads as disabled until true is saved.
        return confPrefs.getBoolean(USERS_CAN_EDIT_PERSONAL_PROFILE, false);
    }
}
