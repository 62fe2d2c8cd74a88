/*
 * Fetches the country and state lists for pickers from the Support endpoints and returns them as
 * parallel string lists. Each call shows the progress bar on the Context, which must be an
 * Activity, sends a GET through RESTServiceCall, and hides the bar in the callback. A non-blank
 * result string is shown as an alert and the listener is not called. Otherwise the JSON under
 * ResultData.Data is read, and the listener gets lists in which index i pairs an id with its name.
 * Both methods put a placeholder row first, though countries get one only when asked.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupportMethods {

    /**
     * When isaddAll is true, index 0 holds an empty id with the localized "all" label, so a picker
     * can offer no filter. The conference id comes from the logged-in user. The listener is not
     * called when ResultData or Data is missing. The Activity cast runs outside any try, so a
     * non-Activity context throws to the caller.
     */
    public static void callGetAllCountries(final Context context, final boolean isaddAll, final AsyncDoneListListner listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Support/GetAllCountries?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                try {
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> contries = new ArrayList<>();
                    // The placeholder is added before parsing, so it sits at index 0 ahead of
                    // every server row.
                    if (isaddAll) {
                        ids.add("");
                        contries.add(StringsModel.getValue(StringsModel.all));
                    }
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray countries = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Countries");
                        if (countries != null && countries.length() > 0) {
                            for (int i = 0; i < countries.length(); i++) {
                                // Entries that are not objects are skipped, so ids and contries
                                // keep the same length. For example, with isaddAll true, a reply
                                // of one country plus a null entry gives two ids: "" and that
                                // country's id.
                                if (countries.optJSONObject(i) != null) {
                                    ids.add(countries.optJSONObject(i).optString("PKCountryId"));
                                    contries.add(countries.optJSONObject(i).optString("CountryName"));
                                }
                            }
                        }
                        listener.onCompleted(ids, contries);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Index 0 always holds id "0", the select-state label and an empty code, which keeps all three
     * lists aligned. For example, two states from the server give three entries in each list. The
     * listener is skipped on an error string or when ResultData or Data is missing.
     */
    public static void callGetAllSatesByCountryId(final Context context, String pkCountryId, final AsyncDoneVarArgListner listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Support/GetAllSatesByCountryId?countryId=" + pkCountryId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                try {
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> states = new ArrayList<>();
                    ArrayList<String> statecode = new ArrayList<>();
                    ids.add("0");
                    states.add(StringsModel.getValue(StringsModel.select_state));
                    statecode.add("");
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray countries = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("States");
                        if (countries != null && countries.length() > 0) {
                            for (int i = 0; i < countries.length(); i++) {
                                if (countries.optJSONObject(i) != null) {
                                    ids.add(countries.optJSONObject(i).optString("PKStateId"));
                                    states.add(countries.optJSONObject(i).optString("StateName"));
                                    statecode.add(countries.optJSONObject(i).optString("StateCode"));
                                }
                            }
                        }
                        listener.onCompleted(ids, states, statecode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
