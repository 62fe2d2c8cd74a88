/*
 * Sends JSON requests to the conference mobile service through the shared StaticData request queue
 * and reports each outcome to an AsyncJsonDoneListener. A success is reported as (null, response)
 * and a failure as (message, null). The POST and GET helpers pick a base path by matching
 * substrings of the method name, then add common headers, including the shared static AUTH_TOKEN.
 * When a response says the token is no longer valid, they call callOfflineAuthenticateUser. That
 * method stores a fresh token here, in the other RESTServiceCall class and in AppData, and the
 * original request is then sent again. If re-authentication fails, the helpers either open
 * AlriRaDemoActivity or pass the failure message to the listener.
 */
package com.renveLia.endpoints;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.utils.AppData;
import com.renveLia.ApplicationExt;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RESTServiceCall {

    private static final String TAG = "RESTServiceCall";
    /**
     * Shared mutable token: each getHeaders reads it when Volley builds the request, and
     * callOfflineAuthenticateUser overwrites it. While it is empty or blank, the POST and GET
     * response handlers skip the re-authentication check completely.
     */
    public static String AUTH_TOKEN = "";
    public static final String ALLOWED_CHARS = "@#&=*+-_.,:!?()/~'%";
    /**
     * 300000 ms, which is five minutes; used only as the initial timeout of the authentication
     * request's retry policy.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 300000;


    //post method call
    public static void callPostMethod(final Context context, final String methodName, final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        // Public callers always start with re-authentication allowed, so at most one
        // re-authentication round follows each call.
        callPostMethod(context, methodName, ipObject, listener, true);
    }

    /**
     * allowReauth is true on the first attempt and false on the retry made after
     * re-authentication, so a second bad response goes straight to the listener instead of
     * authenticating again.
     */
    private static void callPostMethod(final Context context, final String methodName, final JSONObject ipObject, final AsyncJsonDoneListener listener, final boolean allowReauth) {
        com.alrira.endpoints.RESTServiceCall.myLog(TAG, methodName + "\n" + ipObject);
        String urlPath;
        // The base path is chosen by substring, so a method name with a query string still
        // matches. For example, "ManagePersonQRCode_Offline?id=5" goes to the API root, and every
        // other name goes under OfflineApp/.
        if (methodName.contains("ManagePersonQRCode_Offline") || methodName.contains("GetConferenceUrls_V2")) {
            urlPath = "https://mobileservices.conference.example/api/";
        } else {
            urlPath = "https://mobileservices.conference.example/api/OfflineApp/";
        }
        // ipObject is sent as the JSON body, and methodName is appended to the base path
        // unchanged.
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.POST, urlPath + methodName, ipObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                com.alrira.endpoints.RESTServiceCall.myLog(TAG, response.toString());
                // Re-authentication runs when a token is held and either of two things is true.
                // Either Result is false or missing (optBoolean gives false), or
                // ResultData.IsTokenValid is explicitly false (a missing value counts as true).
                // For example, {"Result":true,"ResultData":{"IsTokenValid":false}} triggers it,
                // while {"Result":true} goes to the listener.
                if (allowReauth && AUTH_TOKEN.trim().length() > 0 && response != null && (!response.optBoolean("Result") || (response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true)))) {
                    callOfflineAuthenticateUser(context, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String message) {
                            if (message.equalsIgnoreCase("success")) {
                                // The request is sent again with the same body. The new token is
                                // picked up because getHeaders reads AUTH_TOKEN when the retry is
                                // built.
                                callPostMethod(context, methodName, ipObject, listener, false);
                            } else if (response.optString("Message").trim().length() > 0) {
                                // If re-authentication failed and the original response carried a
                                // message, the user is sent back to the demo activity, and the
                                // listener is not called on this branch.
                                doAfterSessionExpire(context, response.optString("Message"));
                            } else {
                                if (listener != null) {
                                    // Otherwise the listener gets the authentication failure text
                                    // and a null response.
                                    listener.resultJson(message, null);
                                }
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.resultJson(null, response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    // Transport or HTTP errors are turned into text by the other class's
                    // getErrorMessage, and no re-authentication is tried for them.
                    listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("DeviceType", "Android");
                headers.put("AuthenticatedToken", AUTH_TOKEN);
                return headers;
            }

        };
        // The method name serves as the request's tag in the shared queue.
        StaticData.getInstance().addToRequestQueue(rq, methodName);
    }


    //get method call
    public static void callGETMethod(final Context context, final String methodName, final JSONObject ipObject, final AsyncJsonDoneListener listener) {
        // In the GET variant a different set of method names is routed to the API root, and
        // ipObject is passed as the request body.
        com.alrira.endpoints.RESTServiceCall.myLog(TAG, methodName);
        String urlPath;
        if (methodName.contains("GetAroundMe") || methodName.contains("GetPersonQRCodes") || methodName.contains("GetUserPushNotificationList") || methodName.contains("GetAllSubConferencesByConferenceId")) {
            urlPath = "https://mobileservices.conference.example/api/";
        } else {
            urlPath = "https://mobileservices.conference.example/api/OfflineApp/";
        }
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.GET, urlPath + methodName, ipObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                com.alrira.endpoints.RESTServiceCall.myLog(TAG, response.toString());
                // Unlike POST, GET re-authenticates only when ResultData.IsTokenValid is
                // explicitly false. A response of {"Result":false} is handed to the listener as it
                // is.
                if (AUTH_TOKEN.trim().length() > 0 && response != null && response.optJSONObject("ResultData") != null && !response.optJSONObject("ResultData").optBoolean("IsTokenValid", true)) {
                    callOfflineAuthenticateUser(context, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String message) {
                            if (message.equalsIgnoreCase("success")) {
                                // The GET is sent again through the public method, which applies
                                // the same token check to the new response.
                                callGETMethod(context, methodName, ipObject, listener);
                            } else if (response.optString("Message").trim().length() > 0) {
                                doAfterSessionExpire(context, response.optString("Message"));
                            } else {
                                if (listener != null) {
                                    listener.resultJson(message, null);
                                }
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.resultJson(null, response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("DeviceType", "Android");
                headers.put("AuthenticatedToken", AUTH_TOKEN);
                return headers;
            }

        };
        StaticData.getInstance().addToRequestQueue(rq, methodName);
    }

    //get method call with full url
    public static void callGETMethod_withoutURL(final Context context, final String url, final AsyncJsonDoneListener listener) {
        com.alrira.endpoints.RESTServiceCall.myLog(TAG, url);
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                com.alrira.endpoints.RESTServiceCall.myLog(url, response.toString());
                if (listener != null) {
                    listener.resultJson(null, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is logged under the URL as the log tag before the listener is told.
                com.alrira.endpoints.RESTServiceCall.myLog(url, "Error: " + error.getMessage());
                if (listener != null) {
                    listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                }

            }
        });
        StaticData.getInstance().addToRequestQueue(rq, url);
    }

    /**
     * Registers this device's push token for the configured conference. A JSON exception while
     * building the body is only printed, and the listener is never called in that case.
     */
    public static void callInsertTokens(final Context mContext, final AsyncJsonDoneListener listener) {
        try {
            final JSONObject os = new JSONObject();
            os.put("personId", "364484");
            os.put("conferenceId", Utils.confId_customApp);
            os.put("tokenId", ApplicationExt.deviceId);
            os.put("deviceType", "android");
            JsonObjectRequest rq = new JsonObjectRequest(Request.Method.POST, "https://mobileservices.conference.example/api/PushAlert/InsertTokens", os, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());
                    if (listener != null) {
                        listener.resultJson(null, response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        listener.resultJson(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error), null);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("DeviceType", "Android");
                    headers.put("AuthenticatedToken", AUTH_TOKEN);
                    return headers;

                }
            };
            // Unlike the other calls, this request is tagged with its full URL.
            StaticData.getInstance().addToRequestQueue(rq, "https://mobileservices.conference.example/api/PushAlert/InsertTokens");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a new user token. When there is no network, no request is sent: an alert is shown
     * and the listener receives "No network connection".
     */
    public static void callOfflineAuthenticateUser(final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            JsonObjectRequest rq = new JsonObjectRequest(Request.Method.GET, "https://mobileservices.conference.example/api/OfflineApp/AuthenticateUser?username=YOUR_USERNAME&password=YOUR_PASSWORD", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    // Success needs all three conditions: ResultData is present, IsAuthenticated
                    // is true, and UserToken is non-empty. Anything else reports the response's
                    // Message, or "Authentication failed" when Message is absent.
                    if (resultData != null && resultData.optBoolean("IsAuthenticated") && resultData.optString("UserToken").length() > 0) {
                        // The token is written to both static fields so that requests built by
                        // either class send it.
                        com.alrira.endpoints.RESTServiceCall.AUTH_TOKEN = resultData.optString("UserToken");
                        RESTServiceCall.AUTH_TOKEN = resultData.optString("UserToken");
                        // The token is also persisted through AppData.
                        AppData.setAuthToken(context, com.alrira.endpoints.RESTServiceCall.AUTH_TOKEN);
                        if (listener != null) {
                            listener.onComplete("success");
                        }
                    } else if (listener != null) {
                        listener.onComplete(response.optString("Message", "Authentication failed"));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        listener.onComplete(com.alrira.endpoints.RESTServiceCall.getErrorMessage(error));
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    headers.put("Accept", "application/json");
                    headers.put("DeviceType", "Android");
                    // These headers identify the conference, the device and the OS release instead
                    // of sending AuthenticatedToken.
                    headers.put("conferenceId", Utils.confId_customApp);
                    headers.put("deviceId", StaticData.deviceId);
                    headers.put("oSVersion", Build.VERSION.RELEASE);
                    return headers;
                }

            };
            // The retry policy uses a five-minute initial timeout with Volley's default retry
            // count and backoff multiplier.
            rq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            StaticData.getInstance().addToRequestQueue(rq, "OfflineApp/AuthenticateUser?username=YOUR_USERNAME&password=YOUR_PASSWORD");
        } else {
            // The offline alert is shown before the listener is told, so callers get the callback
            // after the alert has been raised.
            com.alrira.utils.Utils.showNetworkOfFAlert(context);
            if (listener != null) {
                listener.onComplete("No network connection");
            }
        }
    }

    private static void doAfterSessionExpire(Context mContext, String message) {
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing AlriRaDemoActivity in the task come to the
        // front, and the activities above it are finished.
        Intent i = new Intent(mContext, AlriRaDemoActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(i);
    }

}
