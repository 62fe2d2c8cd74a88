/*
 * Posts document actions to the web API: deleting a document by id, and a send-email request for a
 * presentation. Both follow one flow: show a progress bar, POST a JSON body, hide the bar first
 * thing in the callback, then toast DisplayMessage when ResultMessage contains "success" in any
 * letter case, or show it in an alert otherwise.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

public class DocumentMethods {
    /**
     * Only a successful delete reaches the listener, which must be non-null; request errors and
     * failure messages are shown in alerts instead.
     */
    public static void callDeleteDocumentById(final Context context, final String strDocId, final AsyncDoneListener asyncDoneListener) {

        Utils.showProgessBar((Activity) context, true);
        try {
            String urlName = "Document/DeleteDocumentById";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("documentId", strDocId);
            RESTServiceCall.callPostMethod(context, urlName, jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    // The bar is hidden before branching, so every response clears it, including a
                    // blank error.
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null) {
                        if (error.trim().length() > 0) Utils.showAlertDialog(context, error);
                    } else {
                        if (json != null) {
                            if (json.optJSONObject("ResultData") != null) {
                                // This is a substring test, so any ResultMessage containing
                                // "success" in any case, such as "Success" or "SUCCESS", counts as
                                // success.
                                if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                                    asyncDoneListener.onComplete(json.optJSONObject("ResultData").optString("ResultMessage"));
                                } else
                                    Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building the JSON body are only printed, and no listener is called.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the delete call but with no listener: the toast or the alert is the only
     * outcome the caller sees.
     */
    public static void callSendEmailPresentation(final Context context,final String strPresentationId) {
        Utils.showProgessBar((Activity) context, true);
        try {
            String urlName = "Document/SendEmailPresentation";
            JSONObject jsonObject = new JSONObject();
            // The conference id and the user id come from the login values; the presentation id is
            // sent under the key "PresentationId".
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("userId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("PresentationId", strPresentationId);
            RESTServiceCall.callPostMethod(context, urlName, jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null) {
                        if (error.trim().length() > 0) Utils.showAlertDialog(context, error);
                    } else {
                        if (json != null) {
                            if (json.optJSONObject("ResultData") != null) {
                                if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));

                                } else
                                    Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
