/*
 * Records view and action events, and sponsor tab views, by posting JSON to tracking endpoints.
 * callInsertTrackViewer can run without a Context: it then skips the progress bar and the alert
 * and posts with StaticData's Context instead. trackSponsor posts only the tab name and passes no
 * callback.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.StaticData;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

public class TrackMobileUserMethods {

    /**
     * Overload that shows the progress bar by default.
     */
    public static void callInsertTrackViewer(final Context context, String entityid, String entitytype, String actiontype, final AsyncDoneListener listener) {
        callInsertTrackViewer(context, entityid, entitytype, actiontype, true, listener);

    }

    /**
     * The body carries the logged-in user's conference and viewer ids plus deviceType "Android".
     * The listener may be null; on success it gets ResultData.ResultValue, or "" when ResultData
     * is missing. When showProgressBar is true, context must be an Activity.
     */
    public static void callInsertTrackViewer(final Context context, String entityid, String entitytype, String actiontype, final boolean showProgressBar, final AsyncDoneListener listener) {

        try {
            if (context != null && showProgressBar) {
                Utils.showProgessBar((Activity) context, true);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("entityId", entityid);
            jsonObject.put("entityType", entitytype);
            jsonObject.put("viewerId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("deviceType", "Android");
            jsonObject.put("actionType", actiontype);

            RESTServiceCall.callPostMethod((context != null ? context : StaticData.getContext()), "TrackMobileUser/InsertTrackViewer", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    // The bar is hidden under the same condition that showed it, so it is never
                    // closed on a Context that never opened it.
                    if (context != null && showProgressBar) {
                        Utils.showProgessBar((Activity) context, false);
                    }
                    if (result != null && result.trim().length() > 0) {
                        if (context != null) {
                            Utils.showAlertDialog(context, result);
                        }
                    } else if (jsonObject != null && listener != null) {
                        listener.onComplete(jsonObject.optJSONObject("ResultData") != null ? jsonObject.optJSONObject("ResultData").optString("ResultValue") : "");
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * There is no callback, so the caller learns nothing of the outcome. Exceptions thrown while
     * building the JSON are only logged.
     */
    public static void trackSponsor(Context context, String trackpage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tabName", trackpage);
            RESTServiceCall.callPostMethod(context, "Sponsor/TrackSponsor", jsonObject, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
