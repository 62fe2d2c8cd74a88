/*
 * Sends the app's JSON requests to a mobile services REST API through Volley, and turns the
 * settings payload from that API into in-memory settings, stored preferences and relabelled UI
 * strings. Each request method wraps a JsonObjectRequest. On success it either logs the user out
 * when the server reports an invalid token, or calls the AsyncJsonDoneListener with a null error
 * and the response; on failure it passes an error text and a null response. Headers are built at
 * send time by generateHeaders, which reads the static identity fields and fills the cached
 * device, token, location, version and culture values on first use. parseSettings walks the menu,
 * settings, sponsor and social feed arrays, publishes the results to UservaluesModel, and starts
 * background image downloads.
 */
package com.alrira.endpoints;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.alrira.AlriraMain;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.service.DownloadSponsorImagesService;
import com.alrira.utils.AppData;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DirectoryUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so the header caches, the identity fields and the two lazily built
 * request queues are shared by every caller in the process. Changing one of these fields affects
 * every request built afterwards.
 */
public class RESTServiceCall {

    public static final String ALLOWED_CHARS = "@#&=*+-_.,:!?()/~'%";
    /**
     * Identity values added to every header map. AUTH_TOKEN is also the cache behind getAUTHTOKEN
     * and the switch for the invalid-token logout check: while it is blank, no response is ever
     * treated as a token failure. Nothing in this class assigns CONFERENCEID or PERSONID; they are
     * sent as they stand.
     */
    public static String AUTH_TOKEN = "", CONFERENCEID = "", PERSONID = "";
    /**
     * Cache filled by getDEVICEID from AppData. An empty string means it has not been loaded yet,
     * so clearing it forces a reload on the next header build.
     */
    public static String DEVICE_ID = "";
    /**
     * Cache filled by getVersionName. It stays empty, and is retried on each header build, until
     * AppData or the package manager yields a non-empty name.
     */
    public static String VERSION_NAME = "";
    /**
     * Cache for the culture header. It is filled only when com.renveLia.Utils.confId_customApp is
     * non-empty, so otherwise every request sends an empty culture.
     */
    public static String CULTURE = "";
    /**
     * Sent as the cultureId header. It keeps "0" until getLangId runs with a non-empty
     * confId_customApp. Unlike the other caches it is re-read from ConfPrefData on every header
     * build.
     */
    public static String CULTUREID = "0";
    /**
     * Country value cached by getLOCATION. It is re-fetched on every header build while it is
     * still empty.
     */
    public static String LOCATION = "";
    private static final String TAG = "RESTServiceCall";
    /**
     * Queue used only by callEventsService and created on its first call. Its requests carry the
     * tag "EVENTS", so each new events call cancels any earlier one that is still pending.
     */
    private static RequestQueue mRequestQueue;
    /**
     * Queue used only by callJamsService and created on its first call. Its requests carry the tag
     * "JAMS", which keeps cancellation separate from the events queue and from the shared
     * StaticData queue.
     */
    private static RequestQueue jamsmRequestQueue;

    /**
     * Posts jsonObject as the body to the API method named by methodName and reports the outcome
     * to listener, which may be null. The request goes into the shared StaticData queue, so it
     * follows that queue's policies rather than the private queues below.
     */
    public static void callPostMethod(final Context context, String methodName, JSONObject jsonObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, methodName + "\n" + jsonObject);
        String url;
        // The value "URLPREVIEW" maps to a fixed link-preview endpoint. Any other name is appended
        // to the API base, so "Foo/Bar" becomes the base URL followed by "Foo/Bar".
        if (methodName.equals("URLPREVIEW"))
            url = "https://mobileservices.eventapp.example/api/Jams/GetURLInformation";
        else
            url = "https://mobileservices.eventapp.example/api/" + methodName;

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply counts as a token failure only when a token is held, the
                        // response has a ResultData object, and its IsTokenValid flag is false. A
                        // missing flag defaults to true, so {"ResultData":{}} is passed on
                        // normally, while {"ResultData":{"IsTokenValid":false}} triggers logout.
                        if (!AUTH_TOKEN.trim().isEmpty() && response != null && response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true)) {
                            // On logout the listener is never called, so callers waiting on this
                            // request get no callback at all for that reply.
                            Utils.logoutUser(context);
                        } else {
                            if (listener != null) {
                                listener.resultJson(null, response);
                            }
                        }
                        // Logging happens after dispatch, so it runs even when the listener throws
                        // nothing and even after a logout.
                        if (response != null)
                            myLog(TAG, response.toString());

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    // Failures are turned into user-facing text by getErrorMessage and paired with
                    // a null response, so listeners can branch on which argument is non-null.
                    listener.resultJson(getErrorMessage(error), null);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers when it sends the request, not when it is built, so the
                // current static identity values and caches at send time are what go out.
                return generateHeaders(context);
            }
        };
        // The method name doubles as the queue tag, so requests can be cancelled by method name
        // through StaticData.
        StaticData.getInstance().addToRequestQueue(postRequest, methodName,-1);
    }

    public static void callGETMethod(final Context context, String methodName, JSONObject jsonObject, final AsyncJsonDoneListener listener) {
        // Default overload: the invalid-token check is on, exactly as in callPostMethod.
        callGETMethod(context, methodName, jsonObject, true, listener);
    }

    /**
     * GET counterpart of callPostMethod. With isCheckToken false, a reply whose ResultData marks
     * the token invalid is passed to the listener instead of logging the user out.
     */
    public static void callGETMethod(final Context context, String methodName, JSONObject jsonObject, final boolean isCheckToken, final AsyncJsonDoneListener listener) {
        String url;
        // A name containing "GetURLInformation" is taken as a complete URL and used verbatim.
        // Every other name is appended to the API base.
        if (methodName.contains("GetURLInformation"))
            url = methodName;
        else
            url = "https://mobileservices.eventapp.example/api/" + methodName;

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Same token rule as in callPostMethod, but applied only when isCheckToken
                        // is true. When the rule fires, the listener is skipped.
                        if (isCheckToken && !AUTH_TOKEN.trim().isEmpty() && response != null && response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true))
                            Utils.logoutUser(context);
                        else if (listener != null) listener.resultJson(null, response);
                        if (response != null)
                            myLog(TAG, response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) listener.resultJson(getErrorMessage(error), null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return generateHeaders(context);
            }
        };
        // Queued through StaticData with the method name as tag, using the two-argument overload,
        // unlike the POST path.
        StaticData.getInstance().addToRequestQueue(getRequest, methodName);
    }

    /**
     * GET request on the private JAMS queue with a 20 second timeout. Starting a new call cancels
     * the previous unfinished JAMS request, so only the newest caller receives a result.
     */
    public static void callJamsService(final Context context, String methodName, JSONObject jsonObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, methodName);
        // The queue is created once, with the context of the first call. StaticData::serverUrl is
        // passed as the HurlStack URL rewriter, so every URL on this queue passes through it
        // before connecting.
        if (jamsmRequestQueue == null)
            jamsmRequestQueue = Volley.newRequestQueue(context, new HurlStack(StaticData::serverUrl));

        // Volley never delivers callbacks for cancelled requests, so the listener of an earlier
        // pending JAMS call is silently dropped here.
        jamsmRequestQueue.cancelAll("JAMS");

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.eventapp.example/api/" + methodName, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (listener != null)
                            listener.resultJson(null, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener gets the exception's localized message, which can be null, rather
                // than the mapped text from getErrorMessage.
                if (listener != null)
                    listener.resultJson(error.getLocalizedMessage(), null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return generateHeaders(context);
            }
        };
        // Each attempt times out after 20000 ms; the retry count and backoff multiplier are
        // Volley's defaults.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
        20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag must match the one passed to cancelAll above, or older requests would no longer
        // be cancelled.
        getRequest.setTag("JAMS");
        jamsmRequestQueue.add(getRequest);
    }

    /**
     * GET request on the private EVENTS queue. It mirrors callJamsService, including cancelling
     * the previous pending EVENTS request, but keeps Volley's default retry policy.
     */
    public static void callEventsService(final Context context, String methodName, JSONObject jsonObject, final AsyncJsonDoneListener listener) {
        myLog(TAG, methodName);
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(context, new HurlStack(StaticData::serverUrl));
        mRequestQueue.cancelAll("EVENTS");

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.eventapp.example/api/" + methodName, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (listener != null)
                            listener.resultJson(null, response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As in callJamsService, the error text is the raw localized message and may be
                // null.
                if (listener != null)
                    listener.resultJson(error.getLocalizedMessage(), null);
            }
        }) {
        };
        // This tag ties the request to the cancelAll call at the start of the next
        // callEventsService call.
        getRequest.setTag("EVENTS");
        mRequestQueue.add(getRequest);
    }


    /**
     * Sends a bodiless GET to an absolute URL given by the caller, without the API base and
     * without the custom header map. Because it is static synchronized, concurrent callers queue
     * up on the class lock while the request is built and enqueued.
     */
    public static synchronized void callGETMethod_withoutURL(final Context context, final String url, final AsyncJsonDoneListener listener) {
        myLog(TAG, url);
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null)
                            myLog(TAG, response.toString());
                        if (listener != null)
                            listener.resultJson(null, response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The URL is used as the log tag so failures can be matched to the address that
                // was requested.
                myLog(url, "Error: " + error.getMessage());
                if (listener != null)
                    listener.resultJson(getErrorMessage(error), null);
            }
        });
        // The full URL is the queue tag, so a caller can cancel it by that same string.
        StaticData.getInstance().addToRequestQueue(getRequest, url);
    }


    /**
     * Reads the settings payload into a new AppSettings_Bo and related lists, writes some values
     * straight to preferences and the shared strings, and publishes everything to UservaluesModel
     * only after all four arrays are read. A missing or empty array leaves its part at the
     * defaults of new objects.
     */
    public static void parseSettings(JSONObject settingsObject, Context context) {
        // Any exception, for example a null element in one of the arrays, ends parsing silently.
        // Preference writes made before that point stay, but nothing is published to
        // UservaluesModel and no downloads start.
        try {
            AppSettings_Bo appSettings = new AppSettings_Bo();
            // These lists collect the parsed results. iconsList and sponsorsList become download
            // jobs, and the sponsor lists are split by KeyName for dashboard, footer and social
            // feed display.
            ArrayList<Menu_BO> menuItems = new ArrayList<>();
            ArrayList<String> iconsList = new ArrayList<>();
            ArrayList<KeyValues_BO> dbSponsors = new ArrayList<>();
            ArrayList<KeyValues_BO> footerSponsors = new ArrayList<>();
            ArrayList<KeyValues_BO> socialFeedSponsors = new ArrayList<>();
            ArrayList<String> sponsorsList = new ArrayList<>();
            ArrayList<Socialmedia_BO> socialmedia = new ArrayList<>();
            // MenuTabs are kept in the order they arrive; DisplayOrder is stored on each item but
            // not used to sort here.
            JSONArray menuItemsArray = settingsObject.optJSONArray("MenuTabs");
            if (menuItemsArray != null && menuItemsArray.length() > 0) {
                for (int i = 0; i < menuItemsArray.length(); i++) {
                    // optJSONObject returns null for a non-object element, and the next call on it
                    // then throws into the outer catch.
                    JSONObject jObject = menuItemsArray.optJSONObject(i);
                    Menu_BO menuBO = new Menu_BO();
                    menuBO.setTitle(jObject.optString("Title"));
                    menuBO.setMenuId(jObject.optInt("MenuId"));
                    menuBO.setDpName(jObject.optString("DisplayTitle"));
                    menuBO.setDpOrder(jObject.optInt("DisplayOrder"));
                    String iconUrl;
                    iconUrl = jObject.optString("IconURL");
                    menuBO.setIconURL(iconUrl);
                    // Every menu icon URL is queued for download. A tab without IconURL
                    // contributes an empty string, because optString defaults to "".
                    iconsList.add(iconUrl);
                    // Titles are matched case-insensitively and each one turns on a single feature
                    // flag. "My Account" is recognised but changes nothing, and any other title is
                    // still added to the menu without setting a flag.
                    if (menuBO.getTitle().equalsIgnoreCase("Profiles")) {
                        appSettings.setProfilesEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("Meetings")) {
                        appSettings.setMeetingsEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("Agenda")) {
                        appSettings.setSessionsEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("Messages")) {
                        appSettings.setMessagesEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("Favorites")) {
                        appSettings.setFavoritesEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("Social Feed")) {
                        appSettings.setSocialfeedEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("Surveys")) {
                        appSettings.setSurveysEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("My Notes")) {
                        appSettings.setNotesEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("Gallery")) {
                        appSettings.setGalleryEnabled(true);
                    } else if (menuBO.getTitle().equalsIgnoreCase("My Account")) {

                    } else if (menuBO.getTitle().equalsIgnoreCase("Presentations")) {
                        appSettings.setPresentationsEnabled(true);
                    }
                    menuItems.add(menuBO);
                }
            }

            // Each Settings entry is a SettingId and Value pair. Entries are applied in array
            // order, so a repeated id ends up with its last value.
            JSONArray settingsArray = settingsObject.optJSONArray("Settings");
            if (settingsArray != null && settingsArray.length() > 0) {
                for (int i = 0; i < settingsArray.length(); i++) {
                    // A missing Value reads as "" and a missing SettingId reads as 0, which
                    // matches no case, so such entries are ignored.
                    String value = settingsArray.optJSONObject(i).optString("Value");
                    int settingId = settingsArray.optJSONObject(i).optInt("SettingId");
                    // Ids with no case here are skipped. Boolean settings are true only when the
                    // value is exactly "1"; "true", "yes" or "" all give false. For example,
                    // {"SettingId":1,"Value":"1"} turns products on and
                    // {"SettingId":1,"Value":"0"} turns them off.
                    switch (settingId) {
                        case 1:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setProductsEnabled(true);
                            else
                                appSettings.setProductsEnabled(false);
                            break;
                        case 2:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplyCounts(true);
                            else
                                appSettings.setDisplyCounts(false);
                            break;
                        case 3:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplyAtGlace(true);
                            else
                                appSettings.setDisplyAtGlace(false);
                            break;
                        case 4:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplyWhoIsAttend(true);
                            else
                                appSettings.setDisplyWhoIsAttend(false);
                            break;
                        case 5:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasInteractiveFloorPlan(true);
                            else
                                appSettings.setHasInteractiveFloorPlan(false);
                            break;
                        case 6:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setAddToPersonalScheduleEnabled(true);
                            else
                                appSettings.setAddToPersonalScheduleEnabled(false);
                            break;
                        case 7:
                            // Integer.parseInt throws on an empty or non-numeric value. Such a
                            // value is skipped, leaving the limit unset, and parsing continues.
                            try {
                                appSettings.setMaxMeetingsAllowed(Integer.parseInt(value));
                            } catch (NumberFormatException e) {
                            }
                            break;
                        case 8:
                            try {
                                // Same handling as case 7: a non-numeric value is dropped and the
                                // messages limit stays unset.
                                appSettings.setMaxMessagesAllowed(Integer.parseInt(value));
                            } catch (NumberFormatException e) {
                            }
                            break;
                        case 9:
                            // An empty or "0" value falls back to the default colour, so the
                            // stored top colour is never blank. For example, "" gives "#404040"
                            // and "#FF0000" is kept as is.
                            if (value.trim().length() > 0 && !value.equals("0")) {
                                appSettings.setSelectedColor(value);
                            } else {
                                appSettings.setSelectedColor("#404040");
                            }
                            // The chosen colour is also stored in ConfPrefData, so it is available
                            // to code that reads preferences rather than the in-memory settings.
                            ConfPrefData.setTopColor(context, appSettings.getSelectedColor());
                            break;
                        case 10:
                            // Same rule as case 9 with its own default: "" or "0" gives "#353535",
                            // and the result is stored as the bottom colour.
                            if (value.trim().length() > 0 && !value.equals("0")) {
                                appSettings.setUnselectedColor(value);
                            } else {
                                appSettings.setUnselectedColor("#353535");
                            }
                            ConfPrefData.setBottomColor(context, appSettings.getUnselectedColor());
                            break;
                        case 11:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setFooterSponsorEnabled(true);
                            else
                                appSettings.setFooterSponsorEnabled(false);
                            break;
                        case 12:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplySponsorFullView(true);
                            else
                                appSettings.setDisplySponsorFullView(false);
                            break;
                        case 13:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setSocialMediaSharing(true);
                            else
                                appSettings.setSocialMediaSharing(false);
                            break;
                        case 14:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setBottomtabEnabled(true);
                            else
                                appSettings.setBottomtabEnabled(false);
                            break;
                        case 15:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setAgendaTracksEnabled(true);
                            else
                                appSettings.setAgendaTracksEnabled(false);
                            break;
                        case 16:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHappeningNowEnabled(true);
                            else
                                appSettings.setHappeningNowEnabled(false);
                            break;
                        case 17:
                            // Id 17 is recognised but has no effect.
                            break;
                        case 18:
                            // Stored exactly as sent, with no trimming or validation.
                            appSettings.setPresentationAccessCode(value);
                            break;
                        case 20:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanUploadDocument(true);
                            else
                                appSettings.setCanUploadDocument(false);
                            break;
                        case 21:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanUploadVideo(true);
                            else
                                appSettings.setCanUploadVideo(false);
                            break;
                        case 22:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanCheckTermsAndConds(true);
                            else
                                appSettings.setCanCheckTermsAndConds(false);
                            break;
                        case 23:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanSendTermsAndCondsEmail(true);
                            else
                                appSettings.setCanSendTermsAndCondsEmail(false);
                            break;
                        case 24:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setIsSpeakerRatingEnabled(true);
                            else
                                appSettings.setIsSpeakerRatingEnabled(false);
                            break;
                        case 29:
                            // The push alert title is stored in the "app_settings_pref"
                            // preferences, not on AppSettings_Bo. commit() writes synchronously
                            // before parsing continues.
                            SharedPreferences preferences = context.getSharedPreferences("app_settings_pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // A blank value or "NA" falls back to the localised push_alert_title
                            // text from StringsModel.
                            if (value.trim().length() == 0 || value.equalsIgnoreCase("NA"))
                                editor.putString("pushalert_title", StringsModel.getStrings().optString(StringsModel.push_alert_title)).commit();
                            else
                                editor.putString("pushalert_title", value).commit();
                            break;
                        case 30:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setIsGeofenceEnabled(true);
                            else
                                appSettings.setIsGeofenceEnabled(false);
                            break;
                        case 31:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setIsLikesEnabled(true);
                            else
                                appSettings.setIsLikesEnabled(false);
                            break;
                        case 32:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setFollowEnabled(true);
                            else
                                appSettings.setFollowEnabled(false);
                            break;
                        case 33:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setisInterestsMatching(true);
                            else
                                appSettings.setisInterestsMatching(false);
                            break;
                        case 35:
                            // The default navigation screen is kept as the raw string; how it is
                            // interpreted is left to its readers.
                            appSettings.setDefaultNavScreen(value);
                            break;
                        case 36:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanDisplaySessionIcons(true);
                            else
                                appSettings.setCanDisplaySessionIcons(false);
                            break;
                        case 37:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setPollingPasscodeEnabled(true);
                            else
                                appSettings.setPollingPasscodeEnabled(false);
                            break;
                        case 38:
                            appSettings.setHashTagsForSharing(value);
                            break;
                        case 39:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setIsSubConfEnabled(true);
                            else
                                appSettings.setIsSubConfEnabled(false);
                            break;
                        case 40:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayShoppingGameScannedCount(true);
                            else
                                appSettings.setDisplayShoppingGameScannedCount(false);
                            // falls through: the shopping leaderboard flag follows the same value
                        case 41:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayShoppingLeaderboard(true);
                            else
                                appSettings.setDisplayShoppingLeaderboard(false);
                            break;
                        case 42:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplaySponsorLogos(true);
                            else
                                appSettings.setDisplaySponsorLogos(false);
                            break;
                        case 43:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayExhibitorLogos(true);
                            else
                                appSettings.setDisplayExhibitorLogos(false);
                            break;
                        case 44:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanUploadPictures(true);
                            else
                                appSettings.setCanUploadPictures(false);
                            break;
                        case 45:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setRestrictMeeting(true);
                            else
                                appSettings.setRestrictMeeting(false);
                            break;
                        case 46:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setRestrictMsg(true);
                            else
                                appSettings.setRestrictMsg(false);
                            break;
                        case 47:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayAttendeeEmailAddress(true);
                            else
                                appSettings.setDisplayAttendeeEmailAddress(false);
                            break;
                        case 48:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayAttendeePhoneNumber(true);
                            else
                                appSettings.setDisplayAttendeePhoneNumber(false);
                            break;
                        case 49:
                            appSettings.setLeadRetrievalDisabledMessage(value);
                            break;
                        case 50:
                            appSettings.setGamificationDisabledMessage(value);
                            break;
                        case 51:
                            appSettings.setDashboardType(value);
                            break;
                        case 53:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasSeparateInterestDropdowns(true);
                            else
                                appSettings.setHasSeparateInterestDropdowns(false);
                            break;
                        case 54:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasSeparateCompanyClassDropdowns(true);
                            else
                                appSettings.setHasSeparateCompanyClassDropdowns(false);
                            break;
                        case 55:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanPeopleExporttoExcel(true);
                            else
                                appSettings.setCanPeopleExporttoExcel(false);
                            break;
                        case 56:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setCanCompaniesExporttoExcel(true);
                            else
                                appSettings.setCanCompaniesExporttoExcel(false);
                            break;
                        case 57:
                            appSettings.setPostLoginSurveyId(value);
                            break;
                        case 58:
                            appSettings.setDateFormat(value);
                            break;
                        case 59:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDownloadVcard(true);
                            else
                                appSettings.setDownloadVcard(false);
                            break;
                        case 60:
                            // Colour values from ids 60, 62, 72 and 96 go straight to ConfPrefData
                            // with no default, so an empty value is stored as empty.
                            ConfPrefData.setMenuDrawerColor(context, value);
                            break;
                        case 62:
                            ConfPrefData.setDashboardMenuIconColor(context, value);
                            break;
                        case 63:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayMeetingStartTimeDropdown(true);
                            else
                                appSettings.setDisplayMeetingStartTimeDropdown(false);
                            break;
                        case 64:
                            // A trailing colon is stripped from the trimmed title. For example, "
                            // Interests: " becomes "Interests".
                            if (value != null && value.trim().length() > 0 && value.trim().endsWith(":"))
                                appSettings.setAttendeeInterestsTitle(value.trim().substring(0, value.trim().length() - 1));
                            else
                                appSettings.setAttendeeInterestsTitle(value);
                            break;
                        case 65:
                            if (value != null && value.trim().length() > 0 && value.trim().endsWith(":"))
                                appSettings.setCompanyClassifTitle(value.trim().substring(0, value.trim().length() - 1));
                            else
                                appSettings.setCompanyClassifTitle(value);
                            break;
                        case 66:
                            // The company label is replaced only for a non-blank value other than
                            // "NA", and only when the app is single-event, or the current event
                            // has no language list, or its stored language_id is "0" or "27".
                            if (value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")
                                    && (context.getResources().getBoolean(R.bool.is_single_event_app)
                                    || AlriraMain.event != null
                                    && (AlriraMain.event.Languages == null || AlriraMain.event.Languages.length() <= 0
                                    || context.getSharedPreferences("localization_pref" + AlriraMain.event.PKConferenceId, Context.MODE_PRIVATE)
                                    .getString("language_id", "0").equals("0")
                                    || context.getSharedPreferences("localization_pref" + AlriraMain.event.PKConferenceId, Context.MODE_PRIVATE)
                                    .getString("language_id", "0").equals("27"))))
                                changeCompanyStrings(value);
                            break;
                        case 67:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayParticipationTypes(true);
                            else
                                appSettings.setDisplayParticipationTypes(false);
                            break;
                        case 68:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setUsersCanEditCompanyProfile(true);
                            else
                                appSettings.setUsersCanEditCompanyProfile(false);
                            break;
                        case 69:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayNoShowOptioninMeetings(true);
                            else
                                appSettings.setDisplayNoShowOptioninMeetings(false);
                            break;
                        case 70:
                            appSettings.setMeetingRestrictAlert(value);
                            break;
                        case 71:
                            appSettings.setMsgRestrictAlert(value);
                            break;
                        case 72:
                            ConfPrefData.setPersonNameColor(context, value);
                            break;
                        case 75:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setDisplayCompanies(true);
                            else
                                appSettings.setDisplayCompanies(false);
                            break;
                        case 77:
                            // Ids 77 to 97 in this block write their flags straight to
                            // ConfPrefData instead of AppSettings_Bo.
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setAroundMeDistanceInKM(context, true);
                            else
                                ConfPrefData.setAroundMeDistanceInKM(context, false);
                            break;
                        case 78:
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setKeywordSearch(context, true);
                            else
                                ConfPrefData.setKeywordSearch(context, false);
                            break;
                        case 79:
                            // The label is always saved to preferences, but the track strings are
                            // rewritten only under the same language rule used for id 66.
                            ConfPrefData.setReferToTrackAs(context, value);
                            if (value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")
                                    && (context.getResources().getBoolean(R.bool.is_single_event_app)
                                    || AlriraMain.event != null
                                    && (AlriraMain.event.Languages == null || AlriraMain.event.Languages.length() <= 0
                                    || context.getSharedPreferences("localization_pref" + AlriraMain.event.PKConferenceId, Context.MODE_PRIVATE).getString("language_id", "0").equals("0")
                                    || context.getSharedPreferences("localization_pref" + AlriraMain.event.PKConferenceId, Context.MODE_PRIVATE).getString("language_id", "0").equals("27"))))
                                changeTrackStrings(value);
                            break;
                        case 82:
                            appSettings.set_homeScreens_sponcer_banner_time(value);
                            break;
                        case 83:
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setDisplayGamificationLeaderBoard(context, true);
                            else
                                ConfPrefData.setDisplayGamificationLeaderBoard(context, false);
                            break;
                        case 84:
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setDisplayInAppGamingLeaderBoard(context, true);
                            else
                                ConfPrefData.setDisplayInAppGamingLeaderBoard(context, false);
                            break;
                        case 85:
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setDisplayChallengesLeaderBoard(context, true);
                            else
                                ConfPrefData.setDisplayChallengesLeaderBoard(context, false);
                            break;
                        case 88:
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setAllowManageNotifications(context, true);
                            else
                                ConfPrefData.setAllowManageNotifications(context, false);
                            break;
                        case 95:
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setHideProfileDisplayOnDB(context, true);
                            else
                                ConfPrefData.setHideProfileDisplayOnDB(context, false);
                            break;
                        case 96:
                            ConfPrefData.setLogoutEditColor(context, value);
                            break;
                        case 97:
                            if (value.equalsIgnoreCase("1"))
                                ConfPrefData.setUsersCanEditPersonalProfile(context, true);
                            else
                                ConfPrefData.setUsersCanEditPersonalProfile(context, false);
                            break;
                        case 9999:
                            // The user is no longer valid: log out and stop parsing
                            if (value.equalsIgnoreCase("0")) {
                                // Publishing happens only after the loops, so returning here
                                // leaves the previously published settings, menu and sponsors in
                                // UservaluesModel untouched and starts no downloads.
                                Utils.logoutUser(context);
                                return;
                            }
                            break;
                        case 10000:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setAlreadyTakenPostSurvey(true);
                            else
                                appSettings.setAlreadyTakenPostSurvey(false);
                            break;
                        case 10001:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasIntrestCount(true);
                            else
                                appSettings.setHasIntrestCount(false);
                            break;
                        case 10002:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasClassificationCount(true);
                            else
                                appSettings.setHasClassificationCount(false);
                            break;
                        case 10003:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasPersonDataPointsCount(true);
                            else
                                appSettings.setHasPersonDataPointsCount(false);
                            break;
                        case 10004:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasCompanyDataPointsCount(true);
                            else
                                appSettings.setHasCompanyDataPointsCount(false);
                            break;
                        case 999:
                            // The server timestamp is reformatted first, so both stores below
                            // receive the same converted string.
                            value = MyDateUtils.changeDateFormatWithSeconds(value);
                            // The logged-in user's values can be absent, for example before login,
                            // in which case only the preference copy is updated.
                            if (UservaluesModel.getLoginUserValues() != null)
                                UservaluesModel.getLoginUserValues().setServerDateTime(value);
                            ConfPrefData.setServerDate(context, value);
                            break;
                        case 10007:
                            if (value.equalsIgnoreCase("1"))
                                appSettings.setHasIntrestEditableCount(true);
                            else
                                appSettings.setHasIntrestEditableCount(false);
                            break;
                    }
                }
            }
            // Each sponsor entry gives an image value, an optional website, and a KeyName that
            // decides where it is shown.
            JSONArray sponsorsArr = settingsObject.optJSONArray("Sponsors");
            if (sponsorsArr != null && sponsorsArr.length() > 0) {
                for (int i = 0; i < sponsorsArr.length(); i++) {
                    KeyValues_BO model = new KeyValues_BO();
                    String value = sponsorsArr.optJSONObject(i).optString("Value");
                    // Every sponsor image is queued for download regardless of KeyName, including
                    // the app banner and grid banner images.
                    sponsorsList.add(value);
                    model.setKey(value);
                    // A JSON null WebsiteURL becomes "" rather than the text "null", which
                    // optString would return for a null value.
                    model.setValue(sponsorsArr.optJSONObject(i).isNull("WebsiteURL") ? "" : sponsorsArr.optJSONObject(i).optString("WebsiteURL").trim());
                    // KeyName is matched case-insensitively. Appbanner and Grid Dashboard Banner
                    // hold a single value each, so a later entry of the same kind replaces an
                    // earlier one. Unknown kinds are still downloaded but not listed.
                    if (sponsorsArr.optJSONObject(i).optString("KeyName").equalsIgnoreCase("SocialFeedBanner")) {
                        socialFeedSponsors.add(model);
                    } else if (sponsorsArr.optJSONObject(i).optString("KeyName").equalsIgnoreCase("SponsorLogo")) {
                        dbSponsors.add(model);
                    } else if (sponsorsArr.optJSONObject(i).optString("KeyName").equalsIgnoreCase("TabbarSponsor")) {
                        footerSponsors.add(model);
                    } else if (sponsorsArr.optJSONObject(i).optString("KeyName").equalsIgnoreCase("Appbanner")) {
                        appSettings.setAppbanner(value);
                    } else if (sponsorsArr.optJSONObject(i).optString("KeyName").equalsIgnoreCase("Grid Dashboard Banner")) {
                        appSettings.setGridBanner(value);
                    }
                }
            }

            // Social media links are read from the lowercase "socialfeed" key. An empty array
            // simply yields no links.
            JSONArray socialFeedsarray = settingsObject.optJSONArray("socialfeed");
            if (socialFeedsarray != null) {
                for (int i = 0; i < socialFeedsarray.length(); i++) {
                    Socialmedia_BO mbo = new Socialmedia_BO();
                    String keyName = socialFeedsarray.optJSONObject(i).optString("KeyName").trim();
                    // Some server key names are replaced by display names, for example
                    // "TwitterFeed" becomes "Twitter"; any other key is kept as sent.
                    if (keyName.equalsIgnoreCase("TwitterFeed")) {
                        mbo.setKeyName("Twitter");
                    } else if (keyName.equalsIgnoreCase("Tumbler")) {
                        mbo.setKeyName("Tumblr");
                    } else if (keyName.equalsIgnoreCase("GooglePlus")) {
                        mbo.setKeyName("Google+");
                    } else
                        mbo.setKeyName(keyName);
                    mbo.setType(socialFeedsarray.optJSONObject(i).optString("Orientation").trim());
                    mbo.setDisplayTitle(socialFeedsarray.optJSONObject(i).optString("DisplayTitle").trim());
                    mbo.setValue(socialFeedsarray.optJSONObject(i).optString("Value").trim());
                    socialmedia.add(mbo);
                }
            }
            // The links are attached before the settings object is published, so they are in place
            // when it is handed to UservaluesModel.
            appSettings.setSocialmediaLinks(socialmedia);
            UservaluesModel.setAppSettings(appSettings);
            UservaluesModel.setMenuItems(menuItems);
            UservaluesModel.setDbSponsors(dbSponsors);
            UservaluesModel.setFooterSponsors(footerSponsors);
            UservaluesModel.setSocialFeedSponsors(socialFeedSponsors);
            // JAMS launches only when at least one SocialFeedBanner sponsor was parsed.
            if (socialFeedSponsors.size() > 0)
                appSettings.setLaunchJams(true);
            else
                appSettings.setLaunchJams(false);
            // Downloads start only when the device has a network connection; when offline they are
            // skipped for this parse and nothing is queued for later.
            if (iconsList != null && iconsList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                Intent mIntent = new Intent(context, DownloadSponsorImagesService.class);
                String iconsDirectory = DirectoryUtils.getMenuIconsDir(context);
                mIntent.putExtra("DIRECTORY", iconsDirectory);
                mIntent.putStringArrayListExtra("IMAGESLIST", iconsList);
                context.startService(mIntent);
            }
            // Sponsor images go to a "sponsors/" folder under the app's root directory, separate
            // from the menu icons folder.
            if (sponsorsList != null && sponsorsList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                Intent mIntent = new Intent(context, DownloadSponsorImagesService.class);
                String iconsDirectory = NetworkCheck.getRootDirectory(context) + "sponsors/";
                mIntent.putExtra("DIRECTORY", iconsDirectory);
                mIntent.putStringArrayListExtra("IMAGESLIST", sponsorsList);
                context.startService(mIntent);
            }

            // Footer items: the first five menu items
            ArrayList<Menu_BO> listItems = new ArrayList<>();
            // The loop stops once five items are copied. A menu with fewer tabs, such as three,
            // yields all three.
            for (int i = 0; i < menuItems.size(); i++) {
                listItems.add(menuItems.get(i));
                if (listItems.size() == 5) {
                    break;
                }
            }
            UservaluesModel.setFooterItems(listItems);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the cached country value, fetching it while it is still empty. Before Marshmallow it
     * reads the network country code from TelephonyManager; from Marshmallow on it uses AppData.
     */
    private static String getLOCATION(Context context) {
        if (LOCATION.length() == 0) {
            if (!Utils.hasMarshmallow()) {
                LOCATION = ((TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
            } else {
                LOCATION = AppData.getLocation(context);
            }
        }
        return LOCATION;
    }

    /**
     * Public so that other code can read the token. Once a non-empty token is cached, AppData is
     * no longer consulted, so setting AUTH_TOKEN back to "" is what forces a reload.
     */
    public static String getAUTHTOKEN(Context context) {
        if (AUTH_TOKEN.length() == 0) {
            AUTH_TOKEN = AppData.getAuthToken(context);
        }
        return AUTH_TOKEN;
    }

    /**
     * Loads the device id from AppData on first use. An empty result is not cached, so AppData is
     * asked again on the next call.
     */
    private static String getDEVICEID(Context context) {
        if (DEVICE_ID.length() == 0) {
            DEVICE_ID = AppData.getDeviceId(context);
        }
        return DEVICE_ID;
    }

    /**
     * Tries AppData first. If that is empty, it reads versionName from the package manager and
     * saves it to AppData. If that lookup fails, the name stays empty and both steps are retried
     * on the next call.
     */
    private static String getVersionName(Context context) {
        if (VERSION_NAME.length() == 0) {
            VERSION_NAME = AppData.getVersionName(context);
            if (VERSION_NAME.length() == 0) {
                PackageInfo pInfo = null;
                try {
                    pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    VERSION_NAME = pInfo.versionName;
                    AppData.setVersionName(context, pInfo.versionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return VERSION_NAME;
    }

    private static String getCulture(Context context) {
        if (CULTURE.length() == 0) {
            // The culture is read only for custom apps, those with a non-empty confId_customApp;
            // once a non-empty code is cached it is not re-read.
            if (com.renveLia.Utils.confId_customApp.length() > 0)
                CULTURE = ConfPrefData.getLangCode(context);
        }
        return CULTURE;
    }

    private static String getLangId(Context context) {
        // The language id is re-read on every call while confId_customApp is non-empty, so a
        // language change is reflected in the next request.
        if (com.renveLia.Utils.confId_customApp.length() > 0)
            CULTUREID = ConfPrefData.getLangId(context);
        return CULTUREID;
    }

    /**
     * Builds a readable device label without repeating the maker name.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison is case-sensitive. For example, maker "Maker" with model "Maker Z1" gives
        // "Maker Z1", while model "Z1" gives "Maker Z1", and maker "maker" with model "Maker Z1"
        // gives "maker Maker Z1".
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * Same identity headers as generateHeaders but without Content-Type and Accept, so an upload
     * request can set its own content type. A new map is returned on each call, so callers may add
     * entries.
     */
    public static HashMap<String, String> generateHeadersImageUpload(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("DeviceType", "Android");
        headers.put("AuthenticatedToken", getAUTHTOKEN(context));
        headers.put("conferenceId", CONFERENCEID);
        headers.put("personId", PERSONID);
        headers.put("deviceId", getDEVICEID(context));
        headers.put("oSVersion", Build.VERSION.RELEASE);
        headers.put("location", getLOCATION(context));
        headers.put("culture", getCulture(context));
        headers.put("deviceName", getDeviceName());
        headers.put("appVersion", getVersionName(context));
        headers.put("cultureId", getLangId(context));
        myLog(TAG, headers.toString());
        return headers;
    }

    /**
     * Builds the full header set for JSON API calls. The getter calls run the lazy caches above,
     * so the first request may read preferences and system services on the thread that asks Volley
     * for headers.
     */
    private static HashMap<String, String> generateHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("DeviceType", "Android");
        headers.put("AuthenticatedToken", getAUTHTOKEN(context));
        headers.put("conferenceId", CONFERENCEID);
        headers.put("personId", PERSONID);
        headers.put("deviceId", getDEVICEID(context));
        headers.put("oSVersion", Build.VERSION.RELEASE);
        headers.put("location", getLOCATION(context));
        headers.put("culture", getCulture(context));
        headers.put("deviceName", getDeviceName());
        headers.put("appVersion", getVersionName(context));
        headers.put("cultureId", getLangId(context));

        myLog(TAG, headers.toString());
        return headers;
    }

    /**
     * Maps a Volley failure to the text shown to users. The checks run in order and the first
     * match wins.
     */
    public static String getErrorMessage(VolleyError error) {
        String errorMsg = "";
        // Volley's connection and timeout errors get fixed English messages; these are not taken
        // from StringsModel.
        if (error instanceof NoConnectionError) {
            errorMsg = "Unable to connect to the server.";
        } else if (error instanceof TimeoutError) {
            errorMsg = "Your internet connection seems to be slow/lost or Unable to connect to the server.";
        } else if (error.getClass().isInstance(new SocketTimeoutException())) {
            errorMsg = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error.getClass().isInstance(new SocketException())) {
            errorMsg = StringsModel.getStrings().optString(StringsModel.network_alert_message);
        } else if (error.getMessage() != null && error.getMessage().contains("org.json.JSONException")) {
            errorMsg = StringsModel.getStrings().optString(StringsModel.SOMETHING_WENT_WRONG);
        } else if (error.getMessage() != null) {
            // Any other error with a message is passed through as it is; errors without a message
            // get the generic string.
            errorMsg = error.getMessage();
        } else {
            errorMsg = StringsModel.getStrings().optString(StringsModel.SOMETHING_WENT_WRONG);
        }
        myLog(TAG, "Error: " + error.getMessage());
        return errorMsg;
    }

    /**
     * Rewrites the company-related UI strings in StringsModel to use the server's label. Any
     * exception ends the rewriting silently, leaving strings already written in place.
     */
    private static void changeCompanyStrings(String companyValue) {
        // Plural form: a label equal to "company" in any case becomes "Companies"; any other label
        // gets an "s" appended, so "Exhibitor" becomes "Exhibitors".
        String companies = companyValue.equalsIgnoreCase("company") ? "Companies" : companyValue + "s";
        try {
            // The shared strings object is updated in place, so screens reading StringsModel
            // afterwards see the new labels.
            JSONObject jsonObjectStrings = StringsModel.getStrings();
            jsonObjectStrings.put(StringsModel.company_website, companyValue + " Website");
            // Labels used inside sentences are lowercased with the default locale, while titles
            // keep the label as sent. For example, "Exhibitor" gives "Exhibitor Website" and
            // "Search exhibitor".
            jsonObjectStrings.put(StringsModel.prompt_delete_org_logo, "Are you sure you want to delete " + companyValue.toLowerCase(Locale.getDefault()) + " logo?");
            jsonObjectStrings.put(StringsModel.tip_favorite_organizations, "Add " + companies.toLowerCase(Locale.getDefault()) + " to your favorites by tapping the \"Add to Favorites\" icon when browsing " + companyValue.toLowerCase(Locale.getDefault()) + " profiles. Then, access them quickly via the \"Favorites\" tab!");
            jsonObjectStrings.put(StringsModel.tip_notes_organization, "Add a note to store information you learn about a " + companyValue.toLowerCase(Locale.getDefault()) + "!");
            jsonObjectStrings.put(StringsModel.alert_same_company_add_favorite, "You cannot add your " + companyValue.toLowerCase(Locale.getDefault()) + " to your favorites.");
            jsonObjectStrings.put(StringsModel.company_name, "* " + companyValue + " Name:");
            jsonObjectStrings.put(StringsModel.company_colon, companyValue + ":");
            jsonObjectStrings.put(StringsModel.alert_company_profile_update_success, companyValue + " profile updated successfully.");
            jsonObjectStrings.put(StringsModel.alert_company_profile_update_error, "There might be a problem while updating the " + companyValue.toLowerCase(Locale.getDefault()) + " profile. Please try again once.");
            jsonObjectStrings.put(StringsModel.hint_search_by_name_company_keyword, "Search name, " + companyValue.toLowerCase(Locale.getDefault()) + " or keyword");
            jsonObjectStrings.put(StringsModel.hint_search_by_company_keyword, "Search " + companyValue.toLowerCase(Locale.getDefault()) + " or keyword");
            jsonObjectStrings.put(StringsModel.hint_search_by_company, "Search " + companyValue.toLowerCase(Locale.getDefault()));
            jsonObjectStrings.put(StringsModel.hint_search_by_name_company, "Search name or " + companyValue.toLowerCase(Locale.getDefault()));
            jsonObjectStrings.put(StringsModel.cmplt_your_org_profile, "Complete Your " + companyValue + " Profile");
            jsonObjectStrings.put(StringsModel.cmplt_your_org_profile_text, "Give your " + companyValue.toLowerCase(Locale.getDefault()) + " the best exposure by filling in your " + companyValue.toLowerCase(Locale.getDefault()) + "'s profile details and uploading a logo.");
            jsonObjectStrings.put(StringsModel.cmplt_my_org_profile, "Complete my " + companyValue.toLowerCase(Locale.getDefault()) + " profile");
            jsonObjectStrings.put(StringsModel.org_details_title, companyValue + " Details");
            jsonObjectStrings.put(StringsModel.notes_tab_org, companyValue);
            jsonObjectStrings.put(StringsModel.my_org_profile, "My " + companyValue + " Profile");
            jsonObjectStrings.put(StringsModel.goto_org_profile, "Go to My " + companyValue + " Profile");
            jsonObjectStrings.put(StringsModel.edit_org_title, "Edit " + companyValue + " Profile");
            jsonObjectStrings.put(StringsModel.organization_title, companies);
            jsonObjectStrings.put(StringsModel.no_org_found, "No " + companies.toLowerCase(Locale.getDefault()) + " found.");
            jsonObjectStrings.put(StringsModel.thr_no_org_found, "Please check back soon for an updated list of " + companies.toLowerCase(Locale.getDefault()) + ".");
            jsonObjectStrings.put(StringsModel.nodata_text_favorite_organizations, "You have not yet added any " + companies.toLowerCase(Locale.getDefault()) + " to this list.");
            jsonObjectStrings.put(StringsModel.nodata_text_notes_organization, "You have no " + companies.toLowerCase(Locale.getDefault()) + " notes.");
            jsonObjectStrings.put(StringsModel.hint_cs_orgn, "* " + companyValue);
            jsonObjectStrings.put(StringsModel.company_name, "* " + companyValue + " Name:");
            jsonObjectStrings.put(StringsModel.organization_name, companyValue + " Name:");
            jsonObjectStrings.put(StringsModel.upload_org_logo, "Upload " + companyValue.toLowerCase(Locale.getDefault()) + " logo");
            jsonObjectStrings.put(StringsModel.alert_org_added_to_favourite_success, companyValue + " successfully added to favourites list.");
            jsonObjectStrings.put(StringsModel.alert_org_added_to_favorite_success, companyValue + " successfully added to favorites list.");
            jsonObjectStrings.put(StringsModel.alert_org_remove_from_favourite_success, companyValue + " successfully removed from favourites list.");
            jsonObjectStrings.put(StringsModel.alert_org_remove_from_favorite_success, companyValue + " successfully removed from favorites list.");
            jsonObjectStrings.put(StringsModel.alert_org_already_added_to_favorite, "This " + companyValue.toLowerCase(Locale.getDefault()) + " is already added to your favorites list.");
            jsonObjectStrings.put(StringsModel.alert_org_already_added_to_favourite, "This " + companyValue.toLowerCase(Locale.getDefault()) + " is already added to your favourites list.");
            jsonObjectStrings.put(StringsModel.alert_org_already_removed_from_favourite, "This " + companyValue.toLowerCase(Locale.getDefault()) + " is already removed from your favourites list.");
            jsonObjectStrings.put(StringsModel.alert_org_already_removed_from_favorite, "This " + companyValue.toLowerCase(Locale.getDefault()) + " is already removed from your favorites list.");
            jsonObjectStrings.put(StringsModel.org_link, companyValue + " Link");
            jsonObjectStrings.put(StringsModel.organization_info, companyValue + " Info");
            jsonObjectStrings.put(StringsModel.export_org, "Export " + companies);
            jsonObjectStrings.put(StringsModel.export_org_desc, "Tap below to receive an email with a spread sheet containing full list of " + companies.toLowerCase(Locale.getDefault()) + " at the email address you used to registered for the event. You can also export this list from the web.");
            jsonObjectStrings.put(StringsModel.email_org, "Email " + companyValue + " List");
            jsonObjectStrings.put(StringsModel.nodata_text_favorite_peopl_or_org, "You have not yet added any people/" + companies.toLowerCase(Locale.getDefault()) + " to this list.");
            jsonObjectStrings.put(StringsModel.tip_favorite_peopl_or_org, "Add people/" + companies.toLowerCase(Locale.getDefault()) + " to your favorites by tapping the \"Add to Favorites\" icon when browsing profiles. Then, access them quickly via the \"Favorites\" tab!");
            jsonObjectStrings.put(StringsModel.alert_enter_org_name, "Please enter " + companyValue.toLowerCase(Locale.getDefault()) + " name.");
            jsonObjectStrings.put(StringsModel.adv_filter_organizations, "Filter " + companies);
            jsonObjectStrings.put(StringsModel.adv_organization, companyValue);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces only the two track labels. For example, "Topic" gives "Topic" and "By Topic".
     */
    private static void changeTrackStrings(String trackValue) {
        try {
            JSONObject jsonObjectStrings = StringsModel.getStrings();
            jsonObjectStrings.put(StringsModel.adv_track, trackValue);
            jsonObjectStrings.put(StringsModel.by_track, "By " + trackValue);
        } catch (Exception e) {
        }
    }

    /**
     * The body is empty, so nothing is logged, although callers still build their message strings,
     * such as response.toString(), before calling it.
     */
    public static void myLog(String tag, String messgae) {
    }
}
