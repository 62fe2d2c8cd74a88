/*
 * Registers, updates and removes this device's push token through the PushAlert endpoints, and
 * loads a single notification for display. Each call builds a JSON body or query and sends it
 * through RESTServiceCall. Most calls show an alert dialog when the error string is not blank.
 * callDeleteToken chains into callUpdateTokenStatus after a successful delete. Fetching a
 * notification stores the parsed AlertBO in a static field of the target activity before starting
 * it, and then, for a logged-in user, posts the id to UpdateUserPushNotificationStatus_V2.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alrira.ShowAlertDesc;
import com.alrira.bo.AlertBO;
import com.alrira.gcm.PushAlertDetailsActivity;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAlertMethonds {

    /**
     * When online equals Utils.ONLINE, the token is registered for the logged-in user and that
     * user's conference. Otherwise it is registered with personId 0 and
     * com.renveLia.Utils.confId_customApp. online must not be null; an exception while the body is
     * built is caught by the outer catch and no request is sent.
     */
    public static void callInsertTokens(final Context context, final String token,
                                        String online) {
        try {
			RESTServiceCall.myLog("PushAlertMethonds", "callInsertTokens: ");

			JSONObject jsonObject = new JSONObject();
			if(online.equals(Utils.ONLINE))
			{
				jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
				jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			}else
			{
				jsonObject.put("personId", 0);
				jsonObject.put("conferenceId", com.renveLia.Utils.confId_customApp);
			}

            jsonObject.put("tokenId", token);

            jsonObject.put("deviceType", "android");

            RESTServiceCall.callPostMethod(context, "PushAlert/InsertTokens",
                    jsonObject, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            if (error != null && error.trim().length() > 0) {

                                Utils.showAlertDialog(context, error);
                            } else if (result != null) {

                                // The token is saved locally under the logged-in user's id, or
                                // under "0" when no user is logged in at reply time.
                                try {
                                    if (UservaluesModel.getLoginUserValues() != null)
                                        ConfPrefData.setGCMToken(
                                                context,
                                                UservaluesModel.getLoginUserValues()
                                                        .getUserId(), token);
                                    else
                                        ConfPrefData.setGCMToken(context, "0", token);

                                } catch (Exception e) {

                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to drop tokenId for the given conference. Only a non-blank error is
     * reported; the reply body is not read.
     */
    public static void callDeleteTokenByTokenId(final Context context,
                                                String confId, final String tokenId) {
        try {

            Log.e("PushAlertMethonds",
                    "callDeleteTokenByTokenId: ");

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("conferenceId", confId);
            jsonObject.put("tokenId", tokenId);

            RESTServiceCall.callPostMethod(context, "PushAlert/DeleteTokenByTokenId",
                    jsonObject, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            if (error != null && error.trim().length() > 0) {

                                Utils.showAlertDialog(context, error);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the token's status for a person and conference. callDeleteToken uses this with
     * "online" after a delete succeeds.
     */
    public static void callUpdateTokenStatus(final Context context,
                                             final String tokenId, String status, final String personId,
                                             final String conferenceId) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", personId);

            jsonObject.put("conferenceId", conferenceId);

            jsonObject.put("tokenId", tokenId);

            jsonObject.put("deviceType", "android");

            jsonObject.put("status", status);

            RESTServiceCall.callPostMethod(context, "PushAlert/UpdateTokenStatus",
                    jsonObject, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            if (error != null && error.trim().length() > 0) {

                                Utils.showAlertDialog(context, error);
                            }

                        }
                    });
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Deletes the person's token. When a reply arrives without a non-blank error, the status is
     * sent as "online" for the logged-in user's conference, so a user must still be logged in at
     * that point.
     */
    public static void callDeleteToken(final Context context, final String personId,
                                       final String tokenId) {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", personId);
            jsonObject.put("tokenId", tokenId);
            jsonObject.put("deviceType", "android");

            RESTServiceCall.callPostMethod(context, "PushAlert/DeleteToken",
                    jsonObject, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            if (error != null && error.trim().length() > 0) {

                                Utils.showAlertDialog(context, error);
                            } else if (result != null) {

                                callUpdateTokenStatus(context, tokenId, "online",
                                        personId, UservaluesModel.getLoginUserValues()
                                                .getFkConferenceId());
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one notification by id and opens it. comingFrom must not be null; "PUSH", in any case,
     * selects PushAlertDetailsActivity with FLAG_ACTIVITY_CLEAR_TOP, and any other value selects
     * ShowAlertDesc.
     */
    public static void callGetNotificationDetailsById(
            final Activity context, final String id, final boolean isfinish, final String comingFrom) {

        Utils.showProgessBar(context, true);

        RESTServiceCall.callGETMethod(context, "PushAlert/GetNotificationDetailsById"
                + "?pushNotificationId=" + id, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    Utils.showProgessBar(context, false);

                    // Stays null on an error, a missing Data object or an empty array, each of
                    // which leads to the no-data alert below. After an error, that means two
                    // alerts are shown.
                    AlertBO infoBO = null;

                    if (error != null && error.trim().length() > 0) {

                        Utils.showAlertDialog(context, error);

                    } else if (result != null
                            && result.optJSONObject("ResultData") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                        JSONArray alertInfoArray = result.optJSONObject("ResultData").optJSONObject("Data")
                                .optJSONArray("NotificationDetails");

                        if (alertInfoArray != null && alertInfoArray.length() > 0) {

                            // Each object replaces infoBO, so when the array has several entries,
                            // the last object among them is the one shown.
                            for (int i = 0; i < alertInfoArray.length(); i++) {

                                JSONObject objects = alertInfoArray.optJSONObject(i);

                                if (objects != null) {

                                    infoBO = new AlertBO();

                                    // An absent or non-numeric Id becomes -1.
                                    infoBO.setId(objects.optLong("Id", -1));
                                    infoBO.setTitle(objects.optString("Title"));
                                    infoBO.setStatus(objects.optString("Status"));
                                    infoBO.setDescription(objects.optString("Description"));
                                    // DisplayMomentNew passes through Utils.getLocalizedMonth
                                    // before it is stored as the announce date.
                                    infoBO.setAnnounceDate(Utils.getLocalizedMonth(objects.optString("DisplayMomentNew")));
                                }
                            }
                        }
                    }

                    if (infoBO != null) {

                        if (comingFrom.equalsIgnoreCase("PUSH")) {

                            PushAlertDetailsActivity.alertBO = infoBO;
                            context.startActivity(new Intent(context,
                                    PushAlertDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        } else {

                            ShowAlertDesc.alertBO = infoBO;
                            context.startActivity(new Intent(context,
                                    ShowAlertDesc.class));
                        }

                        // finish runs after startActivity, so the new screen has already been
                        // requested when the calling activity closes.
                        if (isfinish)
                            context.finish();

                        // Reporting is skipped when no user is logged in, because the status call
                        // reads the user id to build its body.
                        if (UservaluesModel.getLoginUserValues() != null)
                            callUpdateUserPushNotificationStatus(context, id);

                    } else
                        MyAlertUtils.showInfoAlert(context,
                                StringsModel.getValue(StringsModel.nodatafound), new MyAlertListener() {

                                    @Override
                                    public void posBtnClicked() {
                                        // When no data is found, the calling activity closes only
                                        // after the positive button is pressed, and only if
                                        // isfinish is set.
                                        if (isfinish)
                                            context.finish();
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * Reports the id with an empty type and no listener.
     */
    private static void callUpdateUserPushNotificationStatus(
            Activity context, String id) {

        try {

            callUpdateUserPushNotificationStatus(context, id, "", null);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Posts the notification ids for the logged-in user. When a listener is given, it is called
     * with "" on every reply, error or not, and the reply itself is not inspected. If building the
     * body throws, the listener is never called.
     */
    public static void callUpdateUserPushNotificationStatus(
            final Activity context, String id, String type, final AsyncDoneListener listener) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("pushNotificationIds", id);
            jsonObject.put("type", type);

            RESTServiceCall.callPostMethod(context, "PushAlert/UpdateUserPushNotificationStatus_V2",
                    jsonObject, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {
                            if (listener != null)
                                listener.onComplete("");
                        }
                    });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
