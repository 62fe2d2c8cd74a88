/*
 * Fetches one page of the challenge leaderboard, filtered by person name, company name and
 * participation type. It appends the page's rows as Leaderboard_BO objects to a list that the
 * caller owns and passes in on every page request. The request for rows 1 to 15 clears that list
 * first, so later pages accumulate behind the first. The listener gets the same list back together
 * with the server's total row count.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alrira.bo.Leaderboard_BO;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengesMethods {
    public static void callGetLeaderBoardReport_Challenge(final Context context, final int mStartIndex, final int mEndIndex, String personName, String companyName, String participationtype, final ArrayList<Leaderboard_BO> listLeaderboardheader, final GamificationLeaderboardAsyncDoneListener gamificationLeaderboardAsyncDoneListener) {
        Utils.showProgessBar((Activity) context, true);
        // Only the exact range 1 to 15 triggers the reset; a first page of another size, such as 1
        // to 20, would keep the earlier rows.
        if (mStartIndex == 1 && mEndIndex == 15) {
            listLeaderboardheader.clear();
        }
        // A Uri.Builder with no path renders only the encoded query, for example
        // "?conferenceId=7&personName=&...", which is appended directly to the endpoint name.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personName", personName);
        builder.appendQueryParameter("companyName", companyName);
        builder.appendQueryParameter("participationtype", participationtype);
        builder.appendQueryParameter("startindex", String.valueOf(mStartIndex));
        builder.appendQueryParameter("endIndex", String.valueOf(mEndIndex));
        String urlName = "Challenge/GetLeaderBoardReport";
        RESTServiceCall.callGETMethod(context, urlName + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {

                if (error != null) {
                    Utils.showProgessBar((Activity) context, false);
                    // A blank error string hides the bar without any alert.
                    if (error.trim().length() > 0)
                        Utils.showAlertDialog(context, error);

                } else {
                    int total_count = 0;
                    if (json != null) {
                        try {
                            if (json.optJSONObject("ResultData") != null) {
                                if (json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    if (json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Report") != null) {
                                        JSONArray arrData = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Report");
                                        for (int i = 0; i < arrData.length(); i++) {
                                            JSONObject dataObj = arrData.optJSONObject(i);
                                            Leaderboard_BO leaderboardBO = new Leaderboard_BO();
                                            leaderboardBO.setPersonid(dataObj.optString("Personid"));
                                            leaderboardBO.setPersonName(dataObj.optString("PersonName"));
                                            leaderboardBO.setCompanyName(dataObj.optString("CompanyName"));
                                            leaderboardBO.setEmail(dataObj.optString("Email"));
                                            leaderboardBO.setJobTitle(dataObj.optString("JobTitle"));
                                            leaderboardBO.setParticipationTypeName(dataObj.optString("ParticipationTypeName"));
                                            leaderboardBO.setPkParticipationId(dataObj.optString("PKParticipationId"));
                                            leaderboardBO.setPoints(dataObj.optString("points"));
                                            leaderboardBO.setRank(dataObj.optString("Row"));
                                            // Photo guid values are trimmed, so surrounding
                                            // whitespace from the server is dropped.
                                            leaderboardBO.setPhotoGUID(dataObj.optString("Photoguid").trim());
                                            leaderboardBO.setPhotoguidText(dataObj.optString("PhotoGuidText").trim());

                                            listLeaderboardheader.add(leaderboardBO);
                                            // Every row carries the overall TotalCount, so the
                                            // value from the last row is kept; with no rows it
                                            // stays 0.
                                            total_count = dataObj.optInt("TotalCount");
                                        }
                                    }
                                }

                            }
                            Utils.showProgessBar((Activity) context, false);
                            // The listener receives the same list instance it was given, now
                            // holding this page's rows after any earlier ones.
                            gamificationLeaderboardAsyncDoneListener.onComplete(listLeaderboardheader, total_count);
                        } catch (Exception e) {
                            // Any exception while reading rows, such as an array entry that is not
                            // an object, hides the bar but skips the listener, and the rows added
                            // before it stay in the list.
                            e.printStackTrace();
                            Utils.showProgessBar((Activity) context, false);
                        }
                    }
                }

            }
        });

    }
}
