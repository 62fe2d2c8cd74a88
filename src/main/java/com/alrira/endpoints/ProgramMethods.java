/*
 * Wraps the program endpoints of the REST service as static calls. Each network call checks
 * connectivity, shows a progress bar on the given context, sends a GET or POST through
 * RESTServiceCall and handles the JSON reply in a callback. The context must be an Activity, since
 * it is cast to one. Program details are parsed into a ProgramDetail_BO that is stored in a static
 * field of ProgramDetailsDialog before that screen is opened or a listener is told. Invitation
 * answers map Yes, Maybe and No to server action words, and date and category lookups return two
 * parallel lists whose first entry is an All choice.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.People_BO;
import com.alrira.bo.ProgramDetail_BO;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramMethods {

    /**
     * Passes no listener, so a load that finds the program opens ProgramDetailsDialog.
     */
    public static  void callGetProgramDetailsByUserId(final Context context, String programId) {

        callGetProgramDetailsByUserId(context, programId, null);
    }


    /**
     * Loads a program's details for the logged-in user and publishes them through the static
     * ProgramDetailsDialog.detailsBo. A user must be logged in, because the query reads
     * UservaluesModel.getLoginUserValues().getUserId() while it is being built.
     */
    public static  void callGetProgramDetailsByUserId(final Context context, String programId, final AsyncDoneListener listener) {


        if (NetworkCheck.CheckNetwork(context)) {

            // The cast makes an Activity a precondition; any other Context throws
            // ClassCastException here, before any request is sent.
            Utils.showProgessBar(((Activity) context), true);

            // This object is created before the request. An error or a response without
            // ResultData.Data leaves its program unset, and then only the toast below is shown.
            final ProgramDetail_BO detailBo = new ProgramDetail_BO();

            RESTServiceCall.callGETMethod(context, "Program/GetProgramDetailsByUserId?ProgramId="
                    + programId + "&userId=" + UservaluesModel.getLoginUserValues().getUserId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            try {

                                if (error == null && result != null
                                        && result.optJSONObject("ResultData") != null
                                        && result.optJSONObject("ResultData").optJSONObject("Data") != null) {


                                JSONArray	programArray = result.optJSONObject("ResultData").optJSONObject("Data")
											.optJSONArray("ProgramDetails");

                                    // Only the first element of ProgramDetails is used. An empty
                                    // or missing array leaves the program null, even though the
                                    // people lists below are still parsed, and the call then ends
                                    // in the unable-to-get-details toast.
                                    if (programArray != null && programArray.length() > 0 && programArray.optJSONObject(0) != null){

                                        Gson gson = new Gson();

                                        // String.valueOf turns the org.json object back into JSON
                                        // text so that Gson can fill a Program_BO from it.
                                        detailBo.setProgram_BO((Program_BO) gson.fromJson(String.valueOf(programArray.optJSONObject(0)),Program_BO.class));

                                        // After this line getInvitationId returns the member
                                        // invitation id that was parsed from this reply.
                                        detailBo.getProgram_BO().setInvitationId(detailBo.getProgram_BO().getMemberInvitationId());

                                    }



                                    // Members, Hosts and Speakers are parsed whether or not a
                                    // program was found. A missing array gives an empty list
                                    // rather than null, because parsePeopleArray always returns a
                                    // list.
                                    detailBo.setMembers(parsePeopleArray(result.optJSONObject("ResultData").optJSONObject("Data")
                                            .optJSONArray("Members")));
                                    detailBo.setHosts(parsePeopleArray(result.optJSONObject("ResultData").optJSONObject("Data")
                                            .optJSONArray("Hosts")));
                                    detailBo.setSpeakers(parsePeopleArray(result.optJSONObject("ResultData").optJSONObject("Data")
                                            .optJSONArray("Speakers")));
                                }

                                Utils.showProgessBar(((Activity) context), false);

                                // A parsed program is the only test of success; filled people
                                // lists alone do not count.
                                if (detailBo.getProgram_BO() != null) {

                                    // Both fields are static, so each successful load replaces the
                                    // state left by the previous one. They are set before the
                                    // listener or the activity runs, so the dialog sees this
                                    // reply's data.
                                    ProgramDetailsDialog.isWentPayment = false;
                                    ProgramDetailsDialog.detailsBo = detailBo;

                                    // With a listener, the dialog is not started and the caller
                                    // must read ProgramDetailsDialog.detailsBo itself; without
                                    // one, the dialog activity starts with
                                    // FLAG_ACTIVITY_CLEAR_TOP.
                                    if (listener != null)
                                        listener.onComplete();
                                    else
                                        context.startActivity(new Intent(context,
                                                ProgramDetailsDialog.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                } else {

                                    Utils.showToast(context,
                                            StringsModel.getValue(StringsModel.unable_to_get_details));
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }
                    });

        } else {

            // Without a network no request is made, and neither the listener nor the dialog is
            // reached.
            Utils.showNetworkOfFAlert(context);
        }

    }

    /**
     * Builds one People_BO per element that is a JSON object and skips any other element. It
     * returns an empty list, never null, for a null or empty array. For example,
     * [{"PersonName":"A","JobTitle":null}] gives one entry with name "A", job title "" and person
     * id "", because optString returns "" for an absent key.
     */
    static ArrayList<People_BO> parsePeopleArray(
            JSONArray peopleArray) {

        ArrayList<People_BO> boArray = new ArrayList<People_BO>();

        if (peopleArray != null && peopleArray.length() > 0) {

            for (int i = 0; i < peopleArray.length(); i++) {

                JSONObject objects = peopleArray.optJSONObject(i);

                if (objects != null) {

                    People_BO peopleBO = new People_BO();

                    peopleBO.setPersonId(objects.optString("PKPersonId"));
                    peopleBO.setCompanyId(objects.optString("PKCompanyId"));
                    peopleBO.setPersonName(objects.optString("PersonName"));
                    // isNull is true both for a missing key and for a JSON null; the null case
                    // would otherwise become the text "null" through optString. PersonName and the
                    // two ids get no such check.
                    peopleBO.setJobTitle(objects.isNull("JobTitle")?"":(objects.optString("JobTitle")));
                    peopleBO.setCompanyName(objects.isNull("CompanyName")?"":(objects.optString("CompanyName")));
                    peopleBO.setPhotoGuid(objects.isNull("PhotoGuid")?"":(objects
                            .optString("PhotoGuid")));

                    peopleBO.setPhotoGUIDText(objects.isNull("PhotoGuidText")?"":objects
                            .optString("PhotoGuidText"));

                    boArray.add(peopleBO);
                }
            }
        }
        return boArray;
    }

    /**
     * Sends the user's answer to a program invitation; action must not be null. "Yes", "Maybe" and
     * "No", in any case, become Accepted, Maybe and Declined. Any other value sends a body that
     * holds only InvitationId.
     */
    public static void callRespondToProgramInvitation(final Context context,
                                                      String invitationId, final String action,
			final ProgramOptionsListener listener) {

        if (NetworkCheck.CheckNetwork(context)) {

            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("InvitationId", invitationId);

                if (action.equalsIgnoreCase("Yes"))
                    jsonObject.put("action", "Accepted");
                else
                    if (action.equalsIgnoreCase("Maybe"))
                        jsonObject.put("action", "Maybe");
                    else
                        if (action.equalsIgnoreCase("No"))
                            jsonObject.put("action", "Declined");

                Utils.showProgessBar(((Activity) context), true);

                RESTServiceCall.callPostMethod(context,
                        "Program/RespondToProgramInvitation", jsonObject,
                        new AsyncJsonDoneListener() {

                            @Override
                            public void resultJson(String error, JSONObject result) {
                                Utils.showProgessBar(((Activity) context), false);
                                // On an error, or a reply without ResultData, only the progress
                                // bar is hidden and the listener is not called.
                                if (error == null && result != null && result.optJSONObject("ResultData") != null) {

                                    JSONObject jsonObject = result.optJSONObject("ResultData");

                                    boolean isSuccess = jsonObject
                                            .optBoolean("IsSuccess");
                                    boolean isPaymentOption = jsonObject
                                            .optBoolean("IsPaymentOption");
                                    String resultValue = jsonObject
                                            .optString("returnValue");

                                    // A successful "Yes" on a program that has a payment option
                                    // goes to callRSVP only, with no onSuccess and no alert.
                                    // Example: IsSuccess and IsPaymentOption both true with action
                                    // "yes" calls callRSVP; the same reply for "Maybe" calls
                                    // onSuccess("Maybe") and then shows any returnValue text.
                                    if (isSuccess && isPaymentOption && action.equalsIgnoreCase("Yes"))
                                        listener.callRSVP();

                                    else {

                                        if (isSuccess)
                                            listener.onSuccess(action);

                                        // The returnValue text is shown whether or not the call
                                        // succeeded. The success icon is used only when IsSuccess
                                        // is true; otherwise 0 is passed as the icon.
                                        if (resultValue != null
                                                && resultValue.trim().length() > 0)
                                            MyAlertUtils.showInfoAlert(context, resultValue, isSuccess?R.drawable.success_alert:0, null);
                                    }
                                }
                            }
                        });
            } catch (Exception e) {

            }
        } else {

            Utils.showNetworkOfFAlert(context);
        }

    }

    /**
     * Fetches the program dates of the logged-in user's conference as two parallel lists:
     * StartDate values and DisplayDate labels. Without a network the lists stay empty and the
     * listener is never called.
     */
    public static void callProgramDates(final Context context,
                                        final AsyncDoneListListner listener) {

        final ArrayList<String> listString = new ArrayList<String>();
        final ArrayList<String> displayListString = new ArrayList<String>();

        if (NetworkCheck.CheckNetwork(context)) {

            Utils.showProgessBar(((Activity) context), true);

            // The All entry, with an empty value, is added before the request, so it stays at
            // index 0. Later entries keep the order of the Data array.
            listString.add("");
            displayListString.add(StringsModel.getValue(StringsModel.all));

            RESTServiceCall.callGETMethod(context,
                    "Program/GetProgramDatesByConferenceId?currentUserId="
                            + UservaluesModel.getLoginUserValues().getUserId()
                            + "&conferenceId="
                            + UservaluesModel.getLoginUserValues().getFkConferenceId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            try {

                                // An error string is shown only if it is not blank. Either way,
                                // the finally block still delivers the lists, which then hold only
                                // the All entry.
                                if (error != null) {

                                    if (error.trim().length() > 0)
                                        MyAlertUtils.showInfoAlert(context, error, null);

                                } else if (result != null
                                        && result
                                        .optJSONObject("ResultData") != null) {

                                    JSONArray dateArray = result
                                            .optJSONObject(
                                                    "ResultData")
                                            .optJSONArray("Data");

                                    if (dateArray != null
                                            && dateArray.length() > 0) {

                                        for (int i = 0; i < dateArray.length(); i++) {

                                            JSONObject objects = dateArray
                                                    .optJSONObject(i);

                                            // Elements that are not objects are skipped for both
                                            // lists together, so the two lists keep the same
                                            // length.
                                            if (objects != null) {
                                                listString.add(objects
                                                        .optString("StartDate"));
                                                displayListString.add(objects
                                                        .optString("DisplayDate"));
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {

                            } finally {

                                // Because this is in finally, the listener runs exactly once per
                                // reply, even when parsing throws, with whatever entries were
                                // added before the failure.
                                Utils.showProgessBar(((Activity) context), false);
                                listener.onCompleted(listString, displayListString);

                            }

                        }
                    });

        } else {

            Utils.showNetworkOfFAlert(context);
        }

    }

    /**
     * Works like callProgramDates but for program categories: values are the Id fields as text and
     * labels are the Names. The All entry here uses "0" as its value, not an empty string. Data
     * must be an object that holds a Categories array, whereas for dates Data is the array itself.
     */
    public static  void callProgramCategories(final Context context,
                                              final AsyncDoneListListner listener) {

        final ArrayList<String> listString = new ArrayList<String>();
        final ArrayList<String> displayListString = new ArrayList<String>();

        if (NetworkCheck.CheckNetwork(context)) {

            Utils.showProgessBar(((Activity) context), true);

            listString.add("0");
            displayListString.add(StringsModel.getValue(StringsModel.all));

            RESTServiceCall.callGETMethod(context,
                    "Program/GetAllProgramCategoriesByConferenceId?conferenceId="
                            + UservaluesModel.getLoginUserValues().getFkConferenceId(), null,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject result) {

                            try {

                                if (error != null) {

                                    if (error.trim().length() > 0)
                                        MyAlertUtils.showInfoAlert(context, error, null);

                                } else if (result != null
                                        && result.optJSONObject("ResultData") != null
                                        && result.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                    JSONArray	categoryArray = result.optJSONObject("ResultData").optJSONObject("Data")
                                            .optJSONArray("Categories");

                                    if (categoryArray != null
                                            && categoryArray.length() > 0) {

                                        for (int i = 0; i < categoryArray.length(); i++) {

                                            JSONObject objects = categoryArray
                                                    .optJSONObject(i);

                                            if (objects != null) {
                                                // optString gives a numeric Id as its text, so an Id
                                                // of 5 is stored as "5".
                                                listString.add(objects
                                                        .optString("Id"));
                                                displayListString.add(objects
                                                        .optString("Name"));
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {

                            } finally {

                                Utils.showProgessBar(((Activity) context), false);
                                listener.onCompleted(listString, displayListString);

                            }

                        }
                    });

        } else {

            Utils.showNetworkOfFAlert(context);
        }


    }
}
