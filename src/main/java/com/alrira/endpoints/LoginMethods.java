/*
 * Wraps the conference server's login-related GET and POST endpoints, turning their JSON replies
 * into cached model objects, database rows and static home-screen counters. Results go back
 * through listener callbacks. callAppSettings first applies the app settings and then chains into
 * the sub-conference fetch, so the caller's listener fires once, after both steps. Most requests
 * are built from the logged-in user's conference and person ids in UservaluesModel. The nested
 * AsyncTask downloads a theme image, scales it to the screen width and saves it under a Theme
 * folder.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.activeandroid.ActiveAndroid;
import com.google.gson.Gson;
import com.alrira.HomeScreen;
import com.alrira.NetworkCheck;
import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.SubConfBo;
import com.alrira.bo.ThemeBo;
import com.alrira.bo.ThemeLastUpdatedBo;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginMethods {
	/**
	 * Shared static device type. callGetMobileAppThemeSettings sets it before each request, and
	 * that request's callback reads this field again when the response arrives to pick the
	 * device-specific image keys.
	 */
	private static String type="AndroidMobile";
	/**
	 * Without a network it shows the offline alert and reports "Failure" at once. On success the
	 * listener is not called here: it is handed on to callGetAllSubConferencesByConferenceId,
	 * which makes the single final call.
	 */
	public static void callAppSettings(final Context context,final AsyncDoneListener listener)
	{
		if(NetworkCheck.CheckNetwork(context))
		{
			// The language id comes from a preferences file whose name includes the conference id,
			// so each conference keeps its own language choice. It falls back to "0" when none is
			// stored.
			String url="Login/GetMobileAppSettings?conferenceId="
					+UservaluesModel.getLoginUserValues().getFkConferenceId()
					+ "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
					+ "&LanguageId="+context.getSharedPreferences("localization_pref"+UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE).getString("language_id", "0");

			RESTServiceCall.callGETMethod(context, url,
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject resultJson) {

							if(error!=null){
								// This generic fetch error is replaced by a message specific to
								// app settings. Any other error text is shown as it was received.
								if (error.equalsIgnoreCase("Error while fetching the data.")) {
									Utils.showAlertDialog(context, "Error while loading app settings. Please try again.");
								}else{
									Utils.showAlertDialog(context,error);
								}
								listener.onComplete("Failure");
							}else{
								JSONObject resultData=resultJson.optJSONObject("ResultData");
								// Settings are applied only when a Data object is present and the
								// server marks the token as valid. Otherwise the server's Message
								// is shown, or a default text when ResultData itself is missing.
								if (resultData != null && resultData.optJSONObject("Data") != null&&resultData.optBoolean("IsTokenValid")) {

									RESTServiceCall.parseSettings(resultData.optJSONObject("Data"), context);
									// Sub-conferences are fetched after the settings are parsed,
									// because that method checks
									// getAppSettings().isSubConfEnabled(), which depends on the
									// settings just stored.
									LoginMethods.callGetAllSubConferencesByConferenceId(context, listener);
								}else{
									Utils.showAlertDialog(context,resultData != null ? resultData.optString("Message") : "Error while loading app settings. Please try again.");
									listener.onComplete("Failure");
								}
							}
						}
					});
		}else{
			// Every failure path calls the listener with "Failure", so callers waiting on this
			// chain are never left hanging.
			Utils.showNetworkOfFAlert(context);
			listener.onComplete("Failure");
		}
	}

	/**
	 * The listener is called only for a successful response whose first Table row has a non-empty
	 * lastUpdatedTime. Errors, empty tables and blank times produce no callback at all.
	 */
	public static void callGetThemeLastUpdated(final Context context,String confId,final AsyncObjListener listener) {
		String url="Login/GetThemeLastUpdated?conferenceId="+confId;

		RESTServiceCall.callGETMethod(context, url,
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject resultJson) {
						if(error==null){
							// With no listener nothing would receive the result, so parsing is
							// skipped.
							if(listener==null)return;
							JSONObject resultData=resultJson.optJSONObject("ResultData");
							// Only row 0 of Table is read. It is converted through Gson into
							// ThemeLastUpdatedBo.
							if (resultData != null && resultData.optJSONObject("Data") != null&&resultData.optJSONObject("Data").optJSONArray("Table")!=null&&resultData.optJSONObject("Data").optJSONArray("Table").length()>0) {
								Gson gson=new Gson();
								ThemeLastUpdatedBo themeLastUpdatedBo=gson.fromJson(resultData.optJSONObject("Data").optJSONArray("Table").optJSONObject(0).toString(),ThemeLastUpdatedBo.class);

								if(themeLastUpdatedBo!=null&&themeLastUpdatedBo.lastUpdatedTime!=null&&themeLastUpdatedBo.lastUpdatedTime.length()>0){
									listener.onCompleted(themeLastUpdatedBo);
								}
							}
						}
					}
				});
	}
	/**
	 * Replaces the locally stored sub-conference rows with the server's list and then reports
	 * "success". A request error or having no network reports "Failure".
	 */
	public static void callGetAllSubConferencesByConferenceId(final Context context,final AsyncDoneListener listener)
	{
		// With no logged-in user, no app settings, or sub-conferences turned off, the stored rows
		// are cleared and success is reported without any network request.
		if(UservaluesModel.getLoginUserValues()==null||UservaluesModel.getAppSettings()==null||!UservaluesModel.getAppSettings().isSubConfEnabled()){
			SubConfBo.deleteSubConfData();
			listener.onComplete("success");
			return;
		}
		if(NetworkCheck.CheckNetwork(context))
		{
			String url="People/GetAllSubConferencesByConferenceId?conferenceId="
					+UservaluesModel.getLoginUserValues().getFkConferenceId()
					+ "&personId=" + UservaluesModel.getLoginUserValues().getUserId();

			RESTServiceCall.callGETMethod(context, url,
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject resultJson) {
							if(error!=null){
								Utils.showAlertDialog(context,error);
								listener.onComplete("Failure");
							}else{
								JSONObject resultData=resultJson.optJSONObject("ResultData");
								if (resultData != null && resultData.optJSONObject("Data") != null) {
									JSONArray subconferences=resultData.optJSONObject("Data").optJSONArray("SubConferences");
									// Old rows are deleted even when the new array turns out to be
									// absent. In that case the table is left empty.
									SubConfBo.deleteSubConfData();
									if(subconferences!=null){
										try {
											// All inserts run in one ActiveAndroid transaction.
											// endTransaction in the finally block commits only if
											// setTransactionSuccessful was reached, so an
											// exception partway through rolls back the rows saved
											// in this loop.
											ActiveAndroid.beginTransaction();
											for(int i=0;i<subconferences.length();i++){
												SubConfBo confSubBo=new SubConfBo();
												confSubBo.subConfId=subconferences.optJSONObject(i).optString("Id");
												confSubBo.name=subconferences.optJSONObject(i).optString("SubConferenceName");
												confSubBo.DISPLAY_ORDER=subconferences.optJSONObject(i).optString("DisplayOrder");
												confSubBo.logo=subconferences.optJSONObject(i).optString("MobileLogo");
												confSubBo.CanDisplayInProfiles=subconferences.optJSONObject(i).optBoolean("CanDisplayInProfiles");
												confSubBo.CanDisplayInAgenda=subconferences.optJSONObject(i).optBoolean("CanDisplayInAgenda");
												confSubBo.CanDisplayInSponsors=subconferences.optJSONObject(i).optBoolean("CanDisplayInSponsors");
												confSubBo.CanDisplayInSocialMedia=subconferences.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
												confSubBo.save();
											}
											ActiveAndroid.setTransactionSuccessful();
										} finally {
											ActiveAndroid.endTransaction();
										}
									}
								}
								// "success" is also reported when ResultData or Data is missing.
								// In that case nothing new is stored.
								listener.onComplete("success");
							}


						}
					});
		}else{
			Utils.showNetworkOfFAlert(context);
			listener.onComplete("Failure");
		}

	}

	/**
	 * The type parameter hides the static field of the same name, so this method does not change
	 * the device type. The listener is called only when ResultData is present. An error or having
	 * no network shows an alert without a callback.
	 */
	public static void callCheckMeetingAndMessageRestrictions(final Context context, String type, String checkedPersonId, String checkedCompanyId, final AsyncDoneListener listener)
	{


		if(NetworkCheck.CheckNetwork(context))
		{
			// A Uri.Builder with only query parameters turns into a "?a=b&c=d" string with encoded
			// values, which is then appended to the endpoint path.
			Uri.Builder builder=new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
			builder.appendQueryParameter("type",type);
			builder.appendQueryParameter("checkedPersonId",checkedPersonId);
			builder.appendQueryParameter("checkedCompanyId",checkedCompanyId);
			String url="Login/CheckMeetingAndMessageRestrictions"+builder.toString();
			RESTServiceCall.callGETMethod(context, url,
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error,JSONObject resultJson) {

							if(error!=null){

								Utils.showAlertDialog(context,error);
							}else{
								JSONObject resultData=resultJson.optJSONObject("ResultData");
								if(resultData!=null){
									if (resultData.optJSONObject("Data") != null) {
										JSONArray dataObject=resultData.optJSONObject("Data").optJSONArray("Table");
										if(dataObject!=null&&dataObject.length()>0){
											// Remaining meeting and message quotas come from the
											// first Table row. optInt yields 0 when a column is
											// missing.
											AppSettings_Bo appSettings_Bo=UservaluesModel.getAppSettings();
											appSettings_Bo.setRemainMeetings(dataObject.optJSONObject(0).optInt("RemainingMeetings"));
											appSettings_Bo.setRemainMessages(dataObject.optJSONObject(0).optInt("RemainingMessages"));
											UservaluesModel.setAppSettings(appSettings_Bo);
										}else{
											// An empty or absent Table sets both quotas to -1 on
											// the cached settings object. A missing Data object
											// leaves them unchanged.
											UservaluesModel.getAppSettings().setRemainMeetings(-1);
											UservaluesModel.getAppSettings().setRemainMessages(-1);
										}}
									// A JSON null ResultMessage becomes "", so the listener never
									// receives the literal text "null".
									listener.onComplete(resultData.isNull("ResultMessage")?"":resultData.optString("ResultMessage"));
								}
							}
						}
					});
		}else{
			Utils.showNetworkOfFAlert(context);

		}
	}

	/**
	 * Theme settings are requested with the conference id from com.renveLia.Utils.confId_customApp
	 * rather than the login values, so no logged-in user is needed. The listener, if given, fires
	 * after any reply, including errors. Without a network it is not called.
	 */
	public static void callGetMobileAppThemeSettings(final Context context,final AsyncDoneListener listener) {
		if(NetworkCheck.CheckNetwork(context))
		{
			// The device type resets to "AndroidMobile" on each call and becomes "AndroidTablet"
			// only when the R.bool.isTablet resource is true.
			type="AndroidMobile";
			if(context.getResources().getBoolean(R.bool.isTablet)){
				type="AndroidTablet";
			}
			Uri.Builder builder=new Uri.Builder();
			builder.appendQueryParameter("conferenceId", com.renveLia.Utils.confId_customApp);
			builder.appendQueryParameter("MobileType", type);

			String url="Login/GetMobileAppThemeSettings"+builder.toString();
			RESTServiceCall.callGETMethod(context, url,
					null, false, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error,JSONObject resultJson) {

							if(error==null){
								// Stored theme rows are cleared on any successful reply, before
								// checking whether it holds new settings.
								ThemeBo.deleteThemeSettings();
								JSONObject resultData=resultJson.optJSONObject("ResultData");
								if(resultData!=null&&resultData.optJSONObject("Data")!=null){
									JSONArray themeSettings=resultData.optJSONObject("Data").optJSONArray("ThemeSettings");
									if(themeSettings!=null){

										for(int i=0;i<themeSettings.length();i++) {
											ThemeBo themeBo = new ThemeBo();
											JSONObject themeObj = themeSettings.optJSONObject(i);
											// The background image keys end with the device type.
											// For example, a tablet reads "Login Background
											// Image_AndroidTablet".
											themeBo.loginUrl=themeObj.optString("Login Background Image_" + type);
											themeBo.dbUrl=themeObj.optString("Dashboard Background Image_" + type);
											themeBo.loginBtnText=themeObj.optString("Login Button Text");
											themeBo.loginBtnColor=themeObj.optString("Login Button Color");
											themeBo.remeberText=themeObj.optString("Remember Text");
											themeBo.remeberColor=themeObj.optString("Remember Color");
											themeBo.retrieveBtnText=themeObj.optString("Retrieve Text");
											themeBo.retrieveBtnColor=themeObj.optString("Retrieve Color");
											themeBo.personNameFontColor=themeObj.optString("Person Name Font Color");
											themeBo.happeningNowStripColor=themeObj.optString("Happening Now Strip Color");

											themeBo.save();

										}
									}

								}
							}
							if(listener!=null)
								listener.onComplete("");
						}
					});
		}else{
			Utils.showNetworkOfFAlert(context);

		}
	}
	/**
	 * Refreshes the static badge counters on HomeScreen from the notification list. The listener
	 * is notified afterwards, unless the check on Table9 logs the user out.
	 */
	public static void callGetNotificationList(final Context context,final  AsyncDoneListener listener ) {

		RESTServiceCall.callGETMethod(context, "Login/GetNotificationList?conferenceId="
						+ UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId="
						+ UservaluesModel.getLoginUserValues().getUserId(),
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String error, JSONObject resultJson) {
						if(error==null){
							// Every counter is reset to an empty string first, so any section
							// missing from the reply shows blank rather than a stale count.
							HomeScreen.MessagesCount = "" + "";
							HomeScreen.MeetingsCount = "" + "";
							HomeScreen.AlertsCount = "" + "";
							HomeScreen.GroupInvitations = "";
							HomeScreen.BusinessCardsCount = "" + "";
							HomeScreen.businessCardReqReceivedCount = "";
							HomeScreen.businessCardReqSentCount = "";
							HomeScreen.myCollectionCount = "";
							HomeScreen.myBusinessCardCount = "";
							JSONObject resultData=resultJson.optJSONObject("ResultData");
							if(resultData!=null&&resultData.optJSONObject("Data")!=null){
								JSONObject DataObj=resultData.optJSONObject("Data");


								JSONArray messageArray = DataObj.optJSONArray("Message");
								if (messageArray != null && messageArray.length() > 0) {
									HomeScreen.MessagesCount = "" + messageArray.optJSONObject(0).optString("MessagesCount");
								}

								JSONArray meetingArray = DataObj.optJSONArray("Meeting");
								if (meetingArray != null && meetingArray.length() > 0) {
									HomeScreen.MeetingsCount = "" + meetingArray.optJSONObject(0).optString("MeetingsCount");
								}

								JSONArray groupInvitationsArray = DataObj.optJSONArray("GroupInvitations");
								if (groupInvitationsArray != null && groupInvitationsArray.length() > 0) {
									HomeScreen.GroupInvitations = groupInvitationsArray.optJSONObject(0).optString("GroupInvitationsCount");
								}

								JSONArray alertArray = DataObj.optJSONArray("Alert");
								if (alertArray != null && alertArray.length() > 0) {
									HomeScreen.AlertsCount = "" + alertArray.optJSONObject(0).optString("AlertsCount");
								}

								JSONArray businessCardReqSentArray = DataObj.optJSONArray("BusinessCardRequestsSent");
								if (businessCardReqSentArray != null && businessCardReqSentArray.length() > 0) {
									HomeScreen.businessCardReqSentCount = businessCardReqSentArray.optJSONObject(0).optString("BusinessCardRequestsSentCount");
								}

								JSONArray businessCardReqRecArray = DataObj.optJSONArray("BusinessCardRequestsReceieved");
								if (businessCardReqRecArray != null && businessCardReqRecArray.length() > 0) {
									HomeScreen.businessCardReqReceivedCount = businessCardReqRecArray.optJSONObject(0).optString("BusinessCardRequestsReceievedCount");
								}

								JSONArray createdBusinessCardsArray = DataObj.optJSONArray("CreatedBusinessCards");
								if (createdBusinessCardsArray != null && createdBusinessCardsArray.length() > 0) {
									HomeScreen.myBusinessCardCount = createdBusinessCardsArray.optJSONObject(0).optString("CreatedBusinessCardsCount");
								}

								JSONArray myBusinessCardsCollectionArray = DataObj.optJSONArray("MyBusinessCardsCollection");
								if (myBusinessCardsCollectionArray != null && myBusinessCardsCollectionArray.length() > 0) {
									HomeScreen.myCollectionCount = myBusinessCardsCollectionArray.optJSONObject(0).optString("MyBusinessCardsCollectionCount");
								}

								JSONArray businessCardArray = DataObj.optJSONArray("BusinessCard");
								if (businessCardArray != null && businessCardArray.length() > 0) {
									HomeScreen.BusinessCardsCount = "" + businessCardArray.optJSONObject(0).optString("BusinessCardsCount");
								}
								// When the first Table9 row has Value "0", the user is logged out
								// and the method returns without calling the listener.
								JSONArray userInfoTable = DataObj.optJSONArray("Table9");
								if (userInfoTable != null && userInfoTable.length() > 0 && userInfoTable.optJSONObject(0).optString("Value").equalsIgnoreCase("0")) {
									Utils.logoutUser(context);
									return;
								}
							}
							// A request error skips all parsing and leaves the counters untouched,
							// but still calls the listener with "".
							if (listener != null) {
								listener.onComplete("");
							}
						}



					}

				});

	}

	/**
	 * Posts a flag setting isUserInterestsUpdated to 1 for the current user. The reply is ignored,
	 * and errors from building the body are only printed.
	 */
	public static void callManageIsUserInterestsUpdated(final Context context) {
		try {
			JSONObject jSONObject = new JSONObject();
			jSONObject.put("conferenceId",
					UservaluesModel.getLoginUserValues().getFkConferenceId());
			jSONObject.put("personId", UservaluesModel
					.getLoginUserValues().getUserId());

			jSONObject.put("isUserInterestsUpdated", 1);



			RESTServiceCall.callPostMethod(context,
					"Login/ManageIsUserInterestsUpdated", jSONObject,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject resultJson) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The Activity is needed to read display metrics. The listener receives the scaled bitmap, or
	 * null.
	 */
	public static void downloadThemeImage(Activity context,String imageUrl,BitmapAsyncDoneListener listener) {
		new DownloadThemeImage(context,imageUrl,listener).execute();
	}
	/**
	 * Keeps the bitmap in a field so that onPostExecute on the main thread can hand over what
	 * doInBackground produced.
	 */
	static class DownloadThemeImage extends AsyncTask<Void, Void, Void> {
		String imageUrl;
		BitmapAsyncDoneListener listener;
		Bitmap bmp;
		Activity context;
		DownloadThemeImage(Activity context,String imageUrl,BitmapAsyncDoneListener listener) {
			this.context=context;
			this.imageUrl=imageUrl;

			this.listener=listener;
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// The real screen size sets the decode bounds and the target width for scaling.
				DisplayMetrics metrics = new DisplayMetrics();
				context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int height = metrics.heightPixels;
				int width = metrics.widthPixels;
				File Dir = new File(NetworkCheck.getRootDirectory(context) + "Theme/");
				if (!Dir.exists()) {
					Dir.mkdirs();
				}

				if (imageUrl.length()>0) {
					// The cache file is named after the last path segment of the URL. For
					// "a/b/bg.png" it is Theme/bg.png.
					File photoFile = new File(Dir, imageUrl.substring(imageUrl.lastIndexOf("/") + 1).trim());

					// When a cached file already exists, nothing is decoded, bmp stays null, and
					// the listener receives null.
					if (!photoFile.exists()) {
						try {
							bmp = MyImageUtils.decodeBitmapFromFile(imageUrl, width, height);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (bmp != null) {
							// The image is scaled to the screen width while keeping its aspect
							// ratio. For example, a 540×960 image on a 1080-wide screen gives a
							// ratio of 2.0 and becomes 1080×1920.
							float ratio = (float) width / bmp.getWidth();
							bmp = Bitmap.createScaledBitmap(bmp, width, (int) (bmp.getHeight() * ratio), true);

							try {
								OutputStream fOut = new FileOutputStream(photoFile);

								// URLs ending in "webp" are saved as WEBP and all others as PNG,
								// both at quality 100.
								if(imageUrl.toLowerCase().endsWith("webp"))
									bmp.compress(Bitmap.CompressFormat.WEBP, 100, fOut);
								else
									bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
								fOut.flush();
								fOut.close();
							} catch (Exception e) {
								e.printStackTrace();
							}



						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}



		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the main thread after doInBackground returns, so the listener can
			// update views directly.
			if(listener!=null)listener.onComplete(bmp);
		}
	}
}
