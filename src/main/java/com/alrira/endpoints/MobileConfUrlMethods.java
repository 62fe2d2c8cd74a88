/*
 * Fetches a list of configured links for a key name through a POST, converts each Table row into a
 * Socialmedia_BO, and hands the list to a listener. Two shorter overloads fill in menuId 0 and
 * subConferenceId "0" before calling the full version. A progress bar, which needs an Activity
 * context, is shown during the request.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileConfUrlMethods {

	public static void callGetConferenceUrls(final Context context,String keyName,final ConfUrlsListener listener) {
		callGetConferenceUrls(context,keyName, 0, "0", listener);
	}
	public static void callGetConferenceUrls(final Context context,final String keyName, int menuId,final ConfUrlsListener listener) {
		callGetConferenceUrls(context,keyName, menuId, "0", listener);
	}

	/**
	 * When no user is logged in, nothing is sent, no progress bar is shown and the listener is
	 * never called.
	 */
	public static void callGetConferenceUrls(final Context context,final String keyName, int menuId,final String subConferenceId,final ConfUrlsListener listener) {
		if(UservaluesModel.getLoginUserValues()!=null){
		Utils.showProgessBar((Activity) context, true);
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("menuId", menuId);
				jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				jsonObject.put("deviceType", "all");
				jsonObject.put("KeyName", keyName);
				jsonObject.put("subConferenceId", subConferenceId);
                // The language id is read from the per-conference preferences file and defaults to
                // "0", the same lookup used for the app settings request.
                jsonObject.put("languageId", context.getSharedPreferences("localization_pref"+UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE).getString("language_id","0"));

				RESTServiceCall.callPostMethod(context, "MobileConferenceUrl/GetConferenceUrls_V2", jsonObject, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject resultJson) {
						// The progress bar is hidden first, on both the error and success paths.
						Utils.showProgessBar((Activity) context, false);
						if(error!=null&&error.length()>0){
							Utils.showAlertDialog(context, error);
						}else{
							// The list starts empty, so a reply without ResultData, Data or Table
							// still reaches the listener as an empty list.
							ArrayList<Socialmedia_BO> dataList=new ArrayList<>();
							try {
								if (resultJson != null && resultJson.optJSONObject("ResultData") != null) {
									if (resultJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
										JSONArray dataObject = resultJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
										if (dataObject != null) {
											for (int i = 0; i < dataObject.length(); i++) {
												// Rows that are not JSON objects are skipped instead
												// of producing empty entries.
												if (dataObject.optJSONObject(i) != null) {
													Socialmedia_BO socialmediaBO = new Socialmedia_BO();
													String value = dataObject.optJSONObject(i).optString("KeyName");
													// A few stored key names are mapped to display
													// labels: TwitterFeed to Twitter, Tumbler to Tumblr
													// and GooglePlus to Google+, all matched
													// case-insensitively. Any other name is kept as it
													// is.
													if (value.equalsIgnoreCase("TwitterFeed")) {
														socialmediaBO.setKeyName("Twitter");
													} else if (value.equalsIgnoreCase("Tumbler")) {
														socialmediaBO.setKeyName("Tumblr");
													} else if (value.equalsIgnoreCase("GooglePlus")) {
														socialmediaBO.setKeyName("Google+");
													} else {
														socialmediaBO.setKeyName(value);
													}

													// The row's Orientation column is stored as the
													// item's type.
													socialmediaBO.setType(dataObject.optJSONObject(i).optString("Orientation"));

													socialmediaBO.setValue(dataObject.optJSONObject(i).optString("Value"));
													socialmediaBO.setDisplayTitle(dataObject.optJSONObject(i).optString("DisplayTitle"));

													dataList.add(socialmediaBO);
												}
											}
										}
									}
								}


								if (listener != null) {
									listener.onComplete(dataList);
								}
							}catch (Exception e){
								// An exception while building the list is only printed, so the
								// listener is not called for that reply.
								e.printStackTrace();
							}
						}
					}
				});






			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
