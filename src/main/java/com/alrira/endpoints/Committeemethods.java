/*
 * Loads a page of circle questions for the logged-in user's conference, sending a question id as a
 * further query parameter, together with answers, and maps both JSON arrays to bean lists with
 * Gson. The request is made only after NetworkCheck reports a connection. Otherwise an offline
 * alert is shown and the listener is never called. Once a response arrives, the listener is always
 * called from the finally block with whatever was parsed, so errors and malformed replies reach
 * the caller as empty or partial lists.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Committeemethods {


    public static void callGetAllCircleQuestionsByConferenceId(final Context context, String questionID, int startIndex, int endIndex, final CircleQuestionListener circleQuestionListener) {
        // A one-element array so the anonymous callback can write the count, because a local int
        // captured by an inner class must be effectively final.
        final int[] callTotalCount = {0};
        // Both lists are created for each call and filled only by this request's callback.
        final ArrayList<CircleQuestion_BO> listCircleQuestion_Bos = new ArrayList<>();
        final ArrayList<CircleAnswer_BO> listCircleAnswer_Bos = new ArrayList<>();

        if (NetworkCheck.CheckNetwork(context)) {
            Utils.showProgessBar((Activity) context, true);
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("startIndex", String.valueOf(startIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(endIndex));
            builder.appendQueryParameter("questionId", questionID);
            String urlName = "Committee/GetAllCircleQuestionsByConferenceId";
            // The endpoint name gets the encoded query appended, such as
            // "?conferenceId=...&personId=...&startIndex=1&endIndex=10&questionId=...".
            RESTServiceCall.callGETMethod(context, urlName + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    try {
                        // A non-null error is never shown to the user; the finally block still
                        // reports empty lists and a count of 0.
                        if (error == null) {
                            if (json != null) {
                                if (json.optJSONObject("ResultData") != null) {
                                    if (json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                        // ResultData.Data holds the QuestionsList and AnswersList
                                        // arrays, which are read independently, so a missing
                                        // questions array does not stop the answers from being
                                        // read.
                                        JSONArray arrayQuestionData = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("QuestionsList");

                                        if (arrayQuestionData != null) {
                                            if (arrayQuestionData.length() > 0) {
                                                for (int i = 0; i < arrayQuestionData.length(); i++) {
                                                    JSONObject jsonQuestionObj = arrayQuestionData.optJSONObject(i);
                                                    if (jsonQuestionObj != null) {
                                                        // Each object is turned back into a JSON string and
                                                        // mapped onto CircleQuestion_BO by Gson's field
                                                        // matching.
                                                        CircleQuestion_BO circleQuestion_bo = new Gson().fromJson(String.valueOf(jsonQuestionObj), CircleQuestion_BO.class);
                                                        listCircleQuestion_Bos.add(circleQuestion_bo);
                                                        // Every question row repeats the overall TotalCount;
                                                        // the last one read is kept, and with no questions
                                                        // the count stays 0.
                                                        callTotalCount[0] = jsonQuestionObj.optInt("TotalCount");
                                                    }
                                                }
                                            }
                                        }

                                        JSONArray arrayAnswerData = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AnswersList");

                                        if (arrayAnswerData != null) {
                                            if (arrayAnswerData.length() > 0) {
                                                for (int j = 0; j < arrayAnswerData.length(); j++) {
                                                    JSONObject jsonAnswerObj = arrayAnswerData.optJSONObject(j);
                                                    // This code does not link answers to questions; both
                                                    // flat lists go to the listener as they are.
                                                    CircleAnswer_BO circleAnswer_bo = new Gson().fromJson(String.valueOf(jsonAnswerObj), CircleAnswer_BO.class);
                                                    listCircleAnswer_Bos.add(circleAnswer_bo);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // This runs on success, on error and after an exception, so the bar is
                        // always hidden and the listener is called once per response.
                        Utils.showProgessBar((Activity) context, false);
                        if (circleQuestionListener != null) {
                            circleQuestionListener.onComplete(listCircleQuestion_Bos, listCircleAnswer_Bos,callTotalCount[0]);
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
        }

    }





}
