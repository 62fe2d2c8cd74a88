/*
 * Loads the logged-in user's favourite tags for the current conference and returns their ids and
 * display names as two aligned lists. Unlike the Support calls, it shows no progress bar and sends
 * a non-empty result string to onError. It still calls onCompleted, with empty lists, when
 * ResultData, Data or FavTags is absent.
 */
package com.alrira.endpoints;

import android.content.Context;

import com.alrira.listener.AsyncDoneListListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagsMethods {
    public static void callGetAllFavTagsByPersonId(final Context context, final AsyncDoneListListner listner) {
        // Both lists are created once per call and filled inside the callback, so separate
        // requests never share results.
        final ArrayList<String> ids = new ArrayList<>();
        final ArrayList<String> tags = new ArrayList<>();
        RESTServiceCall.callGETMethod(context, "Tags/GetAllFavTagsByPersonId?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject object) {
                if (result != null && result.length() > 0) {
                    listner.onError(result);
                } else {
                    try {
                        if (object != null && object.optJSONObject("ResultData") != null) {
                            JSONObject resultdata = object.optJSONObject("ResultData");
                            if (resultdata.optJSONObject("Data") != null) {
                                JSONArray tagsarray = resultdata.optJSONObject("Data").optJSONArray("FavTags");
                                if (tagsarray != null) {
                                    for (int i = 0; i < tagsarray.length(); i++) {
                                        // Each element is cast to JSONObject. An element that is
                                        // not an object throws, the catch logs it, and onCompleted
                                        // is not called.
                                        ids.add(((JSONObject) tagsarray.get(i)).optString("TagId"));
                                        // A tag named "Untag" in any letter case is shown with the
                                        // localized untag label, and its id is kept unchanged.
                                        if (((JSONObject) tagsarray.get(i)).optString("TagName").equalsIgnoreCase("Untag")) {
                                            tags.add(StringsModel.getStrings().optString(StringsModel.untag));
                                        }else {
                                            tags.add(((JSONObject) tagsarray.get(i)).optString("TagName"));
                                        }
                                    }
                                }
                            }
                        }
                        listner.onCompleted(ids, tags);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
