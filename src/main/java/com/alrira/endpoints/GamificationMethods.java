/*
 * Sends gamification requests for the logged-in user and turns the JSON replies into report and
 * leaderboard objects. Every method reads the conference and user ids from
 * UservaluesModel.getLoginUserValues(), passes the request to RESTServiceCall, and does its UI
 * work in the callback. The per-person report reaches InAppGamificationActivity through its static
 * fields before that screen is started. The two leaderboard methods add rows to a list the caller
 * owns and report back through the listener, so the caller pages by passing the same list again
 * with the next index range.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alrira.InAppGamificationActivity;
import com.alrira.StaticData;
import com.alrira.bo.GameReportBO;
import com.alrira.bo.Leaderboard_BO;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamificationMethods {

	/**
	 * Reports one tracked user action to the server and may show a points message from the reply.
	 * SessionId carries the stored auth token, not a separate session value. Any exception while
	 * the request body is built is printed and no request is sent.
	 */
	public static void callManageGamificationTrack(final Context context,
			final String actionName, String entityId) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			obj.put("personId", UservaluesModel
					.getLoginUserValues().getUserId());
			obj.put("EntityId", entityId);
			obj.put("ActionName", actionName);
			obj.put("DeviceId", StaticData.deviceId);
			obj.put("SessionId", AppData.getAuthToken(context));

			RESTServiceCall.callPostMethod(context,
					"Gamification/ManageGamificationTrack_V2", obj,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String err, JSONObject response) {
							// A non-null but blank error string is dropped silently. An error with
							// text is shown as an alert.
							if (err != null) {
								if (err.trim().length() > 0) {
									Utils.showAlertDialog(context, err);
								}
							} else if (response != null) {
								if (response.optJSONObject("ResultData") != null) {
									String gamificationMsg = response
											.optJSONObject("ResultData")
											.optString("GamificationMessage");
									// Only these two actions (case-insensitive) show the returned
									// message; for every other action the reply is read and
									// ignored.
									if (actionName
											.equalsIgnoreCase("exportpersonalschedule") || actionName
													.equalsIgnoreCase("businesscardexchange")) {
										if (gamificationMsg != null
												&& gamificationMsg.trim().length() > 0) {
											Utils.showGamificationAlert(
													context, gamificationMsg);
										}
									}
								}
							}

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the user's per-game point breakdown and opens InAppGamificationActivity with it. The
	 * context is cast to Activity for the progress bar, so it must be one. Every branch of the
	 * callback hides the progress bar it showed.
	 */
	public static void callGetGamificationReportByPerson(final Context context) {
		final ArrayList<GameReportBO> reportbos = new ArrayList<GameReportBO>();
		Utils.showProgessBar((Activity) context, true);
		RESTServiceCall.callGETMethod(context,
				"Gamification/GetGamificationReportByPerson?"
						+ "conferenceId="
						+ UservaluesModel.getLoginUserValues()
								.getFkConferenceId() + "&personid="
						+ UservaluesModel.getLoginUserValues().getUserId(),
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String err, JSONObject response) {
						if (err != null) {
							Utils.showProgessBar((Activity) context, false);
							if (err.trim().length() > 0) {
								Utils.showAlertDialog(context, err);
							}
						} else if (response != null) {

							if (response.optJSONObject("ResultData") != null) {
								try {
									int totpoints = 0;
									JSONObject data = response.optJSONObject(
											"ResultData").optJSONObject("Data");
									// A reply with no Data or no Table still opens the screen,
									// with an empty list and 0 points.
									if (data != null) {
										JSONArray tablerray = data
												.optJSONArray("Table");
										if (tablerray != null) {
											for (int i = 0; i < tablerray
													.length(); i++) {
												JSONObject jsnobj = (JSONObject) tablerray
														.get(i);
												if (jsnobj != null) {
													GameReportBO gameReportBO = new GameReportBO();
													gameReportBO
															.setGameId(jsnobj
																	.optString("Gameid"));
													gameReportBO
															.setGameName(jsnobj
																	.optString("GameName"));
													gameReportBO
															.setGamePoints(jsnobj
																	.optString("points"));
													// isNull is checked first so a JSON null gives an
													// empty string, not the text optString would return
													// for a null value.
													gameReportBO
															.setGameDescription(jsnobj
																	.isNull("GameDescription") ? ""
																	: jsnobj.optString("GameDescription"));
													gameReportBO
															.setDefaultPoints(jsnobj
																	.optString("DefaultPoints"));
													gameReportBO
															.setChallengeTaken(jsnobj
																	.optInt("ChallengeTaken"));
													gameReportBO
															.setTag(jsnobj
																	.isNull("Tag") ? ""
																	: jsnobj.optString("Tag"));
													// The running total is overwritten on each row, so
													// the last row's CumulativeTotal wins; for rows with
													// 40 and 55 the screen shows 55.
													totpoints = jsnobj.optInt("CumulativeTotal");
													reportbos.add(gameReportBO);
												}
											}
											
										}

									}
									Utils.showProgessBar((Activity) context,
											false);
									
									// The static fields must be set before startActivity, because
									// the new activity reads them instead of intent extras.
									InAppGamificationActivity.reportBOs=reportbos;
									InAppGamificationActivity.totalpoints=totpoints;
									context.startActivity(new Intent(context,
											InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								} catch (Exception e) {
									Utils.showProgessBar((Activity) context,
											false);
									e.printStackTrace();
								}
							} else {
								Utils.showProgessBar((Activity) context, false);
							}
						} else {
							Utils.showProgessBar((Activity) context, false);
						}
					}
				});
	}

	/**
	 * Fetches one page of the gamification leaderboard into the caller's list. Rows are appended,
	 * so successive calls with 1..15 and then 16..30 leave 30 entries. A first page requested with
	 * any other bounds, such as 1..20, does not clear the list.
	 */
	public static void callGetGamificationReport(final Context context,
			final int startIndex,
			final int endIndex, final ArrayList<Leaderboard_BO> leaderboard_BOs,  final GamificationLeaderboardAsyncDoneListener listener) {

		Utils.showProgessBar((Activity) context, true);
		// a request for the first page starts the list over
		if (startIndex == 1 && endIndex == 15) {
			leaderboard_BOs.clear();
		}

		// The builder has no scheme or path, so toString gives only "?key=value&..." with the
		// values percent-encoded, and it is appended straight to the endpoint name.
		Uri.Builder queryBuilder = new Uri.Builder();
		queryBuilder.appendQueryParameter("conferenceId",
				UservaluesModel.getLoginUserValues().getFkConferenceId());
		// The name and company filters are left empty, participation type is "0", and no ordering
		// is requested.
		queryBuilder.appendQueryParameter("personname", "");
		queryBuilder.appendQueryParameter("companyname", "");
		queryBuilder.appendQueryParameter("participationtype", "0");
		queryBuilder.appendQueryParameter("startIndex",
				String.valueOf(startIndex));
		queryBuilder.appendQueryParameter("endIndex", String.valueOf(endIndex));
		queryBuilder.appendQueryParameter("orderby", "");

		RESTServiceCall.callGETMethod(context,
				"Gamification/GetGamificationReport"
						+ queryBuilder.toString(), null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String err, JSONObject response) {
						// On a service error the listener is not called, so the caller gets no
						// completion for this page.
						if (err != null) {
							Utils.showProgessBar((Activity) context, false);
							if (err.trim().length() > 0) {
								Utils.showAlertDialog(context, err);
							}
						} else if (response != null) {
							try {

								int totalcount = 0;
								if (response.optJSONObject("ResultData") != null
										&& response.optJSONObject("ResultData")
												.optJSONObject("Data") != null) {
									JSONArray rowArray = response
											.optJSONObject("ResultData")
											.optJSONObject("Data").optJSONArray("Table");
									if (rowArray != null) {
										for (int i = 0; i < rowArray.length(); i++) {
											JSONObject rowObj = (JSONObject) rowArray
													.get(i);
											Leaderboard_BO leaderboard_BO = new Leaderboard_BO();
											leaderboard_BO
													.setPersonid(rowObj.optString("Personid"));
											leaderboard_BO
													.setPersonName(rowObj.optString("PersonName"));
											leaderboard_BO
													.setCompanyName(rowObj.optString("CompanyName"));
											leaderboard_BO
													.setEmail(rowObj.optString("Email"));
											leaderboard_BO
													.setJobTitle(rowObj.optString("JobTitle"));
											leaderboard_BO
													.setParticipationTypeName(rowObj
															.optString("ParticipationTypeName"));
											leaderboard_BO
													.setPkParticipationId(rowObj
															.optString("PKParticipationId"));
											leaderboard_BO
													.setPoints(rowObj.optString("points"));
											// The rank is taken from the server's "Row" column,
											// not computed from the position in the list.
											leaderboard_BO
													.setRank(rowObj.optString("Row"));
											leaderboard_BO
													.setPhotoGUID(rowObj.optString(
															"Photoguid").trim());
											leaderboard_BO
													.setPhotoguidText(rowObj
															.optString(
																	"PhotoGuidText")
															.trim());
											// Each row carries the overall TotalCount, and the
											// last row's value is kept. It stays 0 when the page
											// has no rows.
											totalcount = rowObj
													.optInt("TotalCount");
											leaderboard_BOs
													.add(leaderboard_BO);
										}
									}
								}
								// The listener runs even when ResultData or Data is missing, and
								// then gets the list unchanged with a count of 0.
								Utils.showProgessBar((Activity) context, false);
								listener
										.onComplete(
												leaderboard_BOs, totalcount);
							} catch (Exception e) {
								e.printStackTrace();
								Utils.showProgessBar((Activity) context, false);
							}

						}
					}
				});
	}

	/**
	 * Works like callGetGamificationReport but calls the combined leaderboard endpoint. It reads
	 * rows from "CombinedLeaderboard" instead of "Table".
	 */
	public static void callGetCombinedLeaderboard(final Context context,
			final int startIndex,
			final int endIndex, final ArrayList<Leaderboard_BO> leaderboard_BOs,
            final GamificationLeaderboardAsyncDoneListener listener) {

		Utils.showProgessBar((Activity) context, true);
		// a request for the first page starts the list over
		if (startIndex == 1 && endIndex == 15) {
			leaderboard_BOs.clear();
		}

		Uri.Builder queryBuilder = new Uri.Builder();
		queryBuilder.appendQueryParameter("conferenceId",
				UservaluesModel.getLoginUserValues().getFkConferenceId());
		queryBuilder.appendQueryParameter("personname", "");
		queryBuilder.appendQueryParameter("companyname", "");
		queryBuilder.appendQueryParameter("participationtype", "0");
		queryBuilder.appendQueryParameter("startIndex",
				String.valueOf(startIndex));
		queryBuilder.appendQueryParameter("endIndex", String.valueOf(endIndex));
		queryBuilder.appendQueryParameter("orderby", "");

		RESTServiceCall.callGETMethod(context,
				"ShoppingCart/GetCombinedLeaderboard"
						+ queryBuilder.toString(), null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String err, JSONObject response) {
						if (err != null) {
							Utils.showProgessBar((Activity) context, false);
							if (err.trim().length() > 0) {
								Utils.showAlertDialog(context, err);
							}
						} else if (response != null) {
							try {

								int totalcount = 0;
								if (response.optJSONObject("ResultData") != null
										&& response.optJSONObject("ResultData")
												.optJSONObject("Data") != null) {
									// The key spellings differ from the gamification report:
									// "Points" here against "points" there, and "PhotoguidText"
									// against "PhotoGuidText". optString quietly returns an empty
									// string for a key that does not match.
									JSONArray rowArray = response
											.optJSONObject("ResultData")
											.optJSONObject("Data")
											.optJSONArray("CombinedLeaderboard");
									if (rowArray != null) {
										for (int i = 0; i < rowArray.length(); i++) {
											JSONObject rowObj = (JSONObject) rowArray
													.get(i);
											Leaderboard_BO leaderboard_BO = new Leaderboard_BO();
											leaderboard_BO
													.setPersonid(rowObj.optString("Personid"));
											leaderboard_BO
													.setPersonName(rowObj.optString("PersonName"));
											leaderboard_BO
													.setCompanyName(rowObj.optString("CompanyName"));
											leaderboard_BO
													.setEmail(rowObj.optString("Email"));
											leaderboard_BO
													.setJobTitle(rowObj.optString("JobTitle"));
											leaderboard_BO
													.setParticipationTypeName(rowObj
															.optString("ParticipationTypeName"));
											leaderboard_BO
													.setPkParticipationId(rowObj
															.optString("PKParticipationId"));
											leaderboard_BO
													.setPoints(rowObj.optString("Points"));
											leaderboard_BO
													.setRank(rowObj.optString("Row"));
											leaderboard_BO
													.setPhotoGUID(rowObj.optString(
															"Photoguid").trim());
											leaderboard_BO
													.setPhotoguidText(rowObj
															.optString(
																	"PhotoguidText")
															.trim());
											totalcount = rowObj
													.optInt("TotalCount");
											leaderboard_BOs
													.add(leaderboard_BO);
										}
									}
								}
								Utils.showProgessBar((Activity) context, false);
								listener
										.onComplete(
												leaderboard_BOs, totalcount);
							} catch (Exception e) {
								e.printStackTrace();
								Utils.showProgessBar((Activity) context, false);
							}

						}
					}
				});
	}

}
