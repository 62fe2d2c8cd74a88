/*
 * Syncs a user's social media keys between the server and the device. The check call downloads
 * every stored key for the logged-in user and conference. It writes type 2 tokens into the
 * Linkedin_Preferences file and type 3 tokens into facebookpref, then either notifies a listener
 * or starts a share for the requested media type. The insert call uploads a new key set for the
 * logged-in user and stores nothing locally.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alrira.FacebookPost;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialMediaMethods {

    /**
     * With a null listener, mediaType picks the share that follows the key download: 2 calls
     * shareinLinkedin with msg, 3 calls FacebookPost.Post with bnd, and any other value does
     * nothing more. A non-null listener replaces the share entirely.
     */
    public static void callCheckSocialMediaKeysExists(final Context context, final int mediaType, final Bundle bnd, final String msg, final AsyncDoneListener listener) {

        Utils.showProgessBar(((Activity) context), true);

        RESTServiceCall.callGETMethod(context, "SocialMedia/CheckSocialMediaKeysExists"
                + "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&keyName=all", null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject result) {
                try {

                    Utils.showProgessBar(((Activity) context), false);

                    if (error != null && error.trim().length() > 0)
                        Utils.showAlertDialog(context, error);
                    else if (result != null && result.optJSONObject("ResultData") != null
                            && result.optJSONObject("ResultData").optJSONObject("Data") != null) {



                        JSONArray	socialMediaArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("SocialMediaKeys");

                        if (socialMediaArray != null && socialMediaArray.length() > 0) {

                            SharedPreferences preferences = context.getSharedPreferences("Linkedin_Preferences", Activity.MODE_PRIVATE);
                            SharedPreferences fbpreferences = context.getSharedPreferences("facebookpref", Activity.MODE_PRIVATE);

                            // Each element is expected to be an object. A non-object throws here,
                            // and the catch ends the handler before the listener or share runs.
                            for (int i = 0; i < socialMediaArray.length(); i++) {

                                // type 1 (Twitter) keys are not stored locally
                                if (socialMediaArray.optJSONObject(i).optInt("FKSocialMediaTypeId") == 1) {

                                } else if (socialMediaArray.optJSONObject(i).optInt("FKSocialMediaTypeId") == 2) {


                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("linked_auth_key", socialMediaArray.optJSONObject(i).optString("AccessToken"));
                                    editor.putString("linked_auth_secret_key", socialMediaArray.optJSONObject(i).optString("AccessTokenSecret"));
                                    editor.putString("AcessVerifier", socialMediaArray.optJSONObject(i).optString("AcessVerifier"));

                                    // commit writes synchronously, so the keys are persisted
                                    // before the listener or share below runs.
                                    editor.commit();
                                } else if (socialMediaArray.optJSONObject(i).optInt("FKSocialMediaTypeId") == 3) {

                                    SharedPreferences.Editor fbeditor = fbpreferences.edit();
                                    fbeditor.putString("access_token", socialMediaArray.optJSONObject(i).optString("AccessToken"));

                                    fbeditor.commit();

                                }
                            }
                        }

                        // The listener and share run only when the reply had ResultData.Data, even
                        // if the key array was empty. An error or a reply without Data ends here
                        // with neither called.
                        if (listener != null)
                            listener.onComplete("");
                        else {

                            if (mediaType == 2) {

                                new Linkedin_Sharing((Activity) context).shareinLinkedin(msg, "", "http://www.eventhost.example", "");

                            } else if (mediaType == 3)
                                new FacebookPost().Post((Activity) context, bnd);
                        }

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads one key set for the logged-in user with the given type id. Local preferences are
     * filled only by callCheckSocialMediaKeysExists, not here.
     */
    public static void callInsertSocialMediaKeys(final Context context, String AccessToken, String AccessTokenSecret, String AccessVerifier, int socialMediaTypeId) {

        try {

            Utils.showProgessBar(((Activity) context), true);

            JSONObject params = new JSONObject();
            params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            params.put("AccessToken", AccessToken);
            params.put("AccessTokenSecret", AccessTokenSecret);
            params.put("AcessVerifier", AccessVerifier);
            params.put("SocialMediaTypeId", socialMediaTypeId);

            RESTServiceCall.callPostMethod(context, "SocialMedia/InsertSocialMediaKeys",
                    params, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            Utils.showProgessBar(((Activity) context), false);

                            if (error != null && error.trim().length() > 0)
                                Utils.showAlertDialog(context, error);
                            else if (result != null && result.optJSONObject("ResultData") != null) {

                                // The success toast appears only when the context's toString
                                // contains "Jams". For any other context, a successful reply only
                                // hides the progress bar.
                                if (context.toString().contains("Jams")) {

                                    // The text is read with optString, so a missing key in
                                    // StringsModel.getStrings() yields an empty toast.
                                    Utils.showToast(context, StringsModel
                                            .getStrings().optString(StringsModel.auth_success_can_post_feeds));

                                }
                            }

                        }
                    });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
