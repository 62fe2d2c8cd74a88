/*
 * Wraps the meeting endpoints of a REST service for Android screens. Each static method shows a
 * progress bar on the calling Activity, then hands RESTServiceCall a callback plus a JSON body or
 * a query string. The body is either built by the caller or assembled from the arguments and the
 * logged-in user's ids held by UservaluesModel. Most callbacks hide the progress bar, show a
 * non-blank error string in an alert, and otherwise read the response's ResultData object and pass
 * its messages, flags or parsed lists to the caller's listener. Several action calls count a
 * response as successful only when ResultMessage contains "success" ignoring case, and toast
 * DisplayMessage then. No state is kept between calls; each call builds its own request, lists and
 * result objects.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holder of static endpoint calls with no fields, so results reach callers only through the
 * listener passed to each method.
 */
public class MeetingMethods {

    /**
     * Posts a caller-built request body to the new-meeting endpoint. The listener is called
     * without a null check, so callers must pass one; on a transport error it gets two empty
     * messages, four false flags and an empty display message before the alert is shown.
     */
    public static void callSendNewMeetingRequest(final Context context, JSONObject requestJson, final MeetingRequestDoneListener listener) {
        // The cast requires context to be an Activity, and the same requirement holds in every
        // method below; any other Context throws ClassCastException before the request is sent.
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, "Meeting/SendNewMeetingRequest_V2", requestJson, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonObject) {
                Utils.showProgessBar((Activity) context, false);
                // An error counts only when it has non-whitespace text, so an error string of "
                // " falls through to the ResultData branch.
                if (error != null && error.trim().length() > 0) {
                    listener.onComplete("", "", false, false, false, false, "");
                    Utils.showAlertDialog(context, error);
                } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                    // The four availability flags are fixed false for a new request. ResultMessage
                    // fills the first slot and DisplayMessage the last. If there is no error and
                    // no ResultData, neither branch runs and the listener receives no call.
                    listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"), jsonObject.optJSONObject("ResultData").optString("GamificationMessage"), false, false, false, false,jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                }
            }
        });
    }

    /**
     * Posts the caller's answer to a meeting request and forwards the server's availability flags
     * with its messages.
     */
    public static void callRespondToMeetingRequest(final Context context, JSONObject requestJson, final MeetingRequestDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, "Meeting/RespondToMeetingRequest", requestJson, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonObject) {
                Utils.showProgessBar((Activity) context, false);
                if (error != null && error.trim().length() > 0) {
                    listener.onComplete("", "", false, false, false, false,"");
                    Utils.showAlertDialog(context, error);
                } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                    // ResultData is read once and reused for all seven listener arguments.
                    JSONObject result = jsonObject.optJSONObject("ResultData");
                    // DisplayMessage fills both the first and the last message slot, unlike the
                    // new-request call, which puts ResultMessage first. optBoolean yields false
                    // for any missing flag, so a sparse response reads as no acceptor
                    // availability, no mutual slots, no space allotted and no meeting point used.
                    listener.onComplete(result.optString("DisplayMessage"),result.optString("GamificationMessage"), result.optBoolean("isAcceptorAvailable"), result.optBoolean("areMutualAvailableSlots"), result.optBoolean("isMeetingSpaceAlloted"), result.optBoolean("isMeetingPointUsed"),result.optString("DisplayMessage"));
                }
            }
        });
    }

    /**
     * Cancels a meeting in the current conference, telling the server via IsCancelledByOrganizer
     * which side cancelled. The listener is optional here, because every call to it is guarded by
     * a null check.
     */
    public static void callCancelMeeting(final Context context, boolean cancelledByOrganizer, String meetingInvitationId, String meetingId, String reason, final AsyncDoneListener listener) {
        // Cast once so that the catch block can hide the progress bar with the same Activity.
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        // JSONObject.put declares the checked JSONException, so request building sits in a try
        // block; the catch also takes any exception thrown while reading the logged-in user
        // values.
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            requestJson.put("meetingInvitationId", meetingInvitationId);
            requestJson.put("meetingId", meetingId);
            requestJson.put("IsCancelledByOrganizer", cancelledByOrganizer);
            requestJson.put("reason", reason);
            RESTServiceCall.callPostMethod(context, "Meeting/CancelMeeting", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    // A transport error only raises an alert and the listener is not told, so a
                    // caller waiting on it sees no completion in that case.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        String message = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        // Success is a case-insensitive substring test: a ResultMessage such as
                        // "Meeting Cancelled Successfully" lowercases to contain "success" and
                        // takes this branch, while any other text shows DisplayMessage in an alert
                        // instead.
                        if (message.toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null) {
                                // The listener receives ResultMessage, not the DisplayMessage that
                                // was just toasted.
                                listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // On a local failure no callback will run, so the progress bar is hidden here and the
            // listener gets an empty string as its failure signal.
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Invites more participants to an existing meeting. isVirtual only switches the endpoint path;
     * the body is the same for both kinds.
     */
    public static void callInviteMorePeopleToMeeting(final Context context, String meetingId, String participantIds, boolean isVirtual, final AsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("meetingId", meetingId);
            // participantIds is sent as one string exactly as the caller formatted it; nothing
            // here splits or checks it.
            requestJson.put("participantIds", participantIds);
            // The current user is recorded as the inviter, next to the conference id.
            requestJson.put("inviterId", UservaluesModel.getLoginUserValues().getUserId() );
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            RESTServiceCall.callPostMethod(context, isVirtual ? "Meeting/InviteMorePeopleToVirtualMeeting" : "Meeting/InviteMorePeopleToMeeting", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        String message = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        // Uses the same "success" substring rule as the cancel call to choose
                        // between a toast plus listener call and an alert.
                        if (message.toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null) {
                                listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Request-building failure: toast, hide the progress bar and complete the listener
            // with "".
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Sends a reminder about one meeting to a single participant, with the current user as the
     * inviter.
     */
    public static void callSendReminder(final Context context, String meetingId, String participantId, final AsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("meetingId", meetingId);
            requestJson.put("participantId", participantId);
            requestJson.put("inviterId", UservaluesModel.getLoginUserValues().getUserId() );
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            RESTServiceCall.callPostMethod(context, "Meeting/SendReminder", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        String message = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        // A ResultMessage without "success" shows DisplayMessage in an alert and
                        // leaves the listener uncalled.
                        if (message.toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null) {
                                listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Same empty-string completion as the other action calls when the request cannot be
            // built.
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Answers a virtual meeting invitation with the caller's status string. reason is sent empty
     * and isHostRemoved false on every call, so this path carries neither a decline reason nor a
     * host removal.
     */
    public static void callRespondToVirtualMeetingRequest(final Context context, String meetingInvitationId,String status, final AsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
        JSONObject requestJson = new JSONObject();
        // The invitation id goes out under the virtualMeetingInvitationId key, though the
        // parameter is named meetingInvitationId.
        requestJson.put("virtualMeetingInvitationId", meetingInvitationId);
        requestJson.put("status", status);
            requestJson.put("reason", "");
            requestJson.put("personId", UservaluesModel.getLoginUserValues().getUserId() );
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            requestJson.put("isHostRemoved", false);
         RESTServiceCall.callPostMethod(context, "Meeting/RespondToVirtualMeetingRequest", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        String message = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        if (message.toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null) {
                                // Passes the ResultMessage already read into message, the same
                                // value the sibling calls read again from ResultData.
                                listener.onComplete(message);
                            }
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Cancels a whole virtual meeting by posting a fixed "Cancelled" status with the current user
     * as the acting person.
     */
    public static void callCancelVirtualMeetingRequest(final Context context, String virtualMeetingId, final AsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
            JSONObject requestJson = new JSONObject();
            // Only the meeting id and the fixed status identify the cancellation; no reason field
            // is sent, unlike the in-person cancel call.
            requestJson.put("virtualMeetingId", virtualMeetingId);
            requestJson.put("status", "Cancelled");
            requestJson.put("personId", UservaluesModel.getLoginUserValues().getUserId() );
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            RESTServiceCall.callPostMethod(context, "Meeting/CancelVirtualMeetingRequest", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        String message = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        if (message.toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null) {
                                listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Asks the server whether the current user already has a meeting at the given date, slot and
     * type, and returns only the server's display text.
     */
    public static void callRequest_CheckHasAlreadyMeeting(final Context context,String meetingDate,String timeSlot,String meetingType, final AsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
            JSONObject requestJson = new JSONObject();
            // The current user is sent as organizerId, so the check is made from the organizer's
            // side on every call.
            requestJson.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            requestJson.put("meetingDate", meetingDate);
            requestJson.put("slotTime", timeSlot);
            requestJson.put("meetingType", meetingType);
            RESTServiceCall.callPostMethod(context, "Meeting/Request_CheckHasAlreadyMeeting", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    // Starts empty and is overwritten only when ResultData arrives. The listener
                    // therefore gets "" after a transport error or a response without ResultData,
                    // and the server's DisplayMessage otherwise.
                    String displayMessage="";
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        displayMessage =  jsonObject.optJSONObject("ResultData").optString("DisplayMessage");


                    }
                    // Unlike the action calls, the listener is told on every callback path, errors
                    // included. An empty string can mean either no message or a failed request,
                    // and the caller cannot tell them apart.
                    if (listener != null) {
                        listener.onComplete(displayMessage);
                    }
                }
            });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
            if (listener != null) {
                // A request that cannot be built completes with "" as well, matching the
                // callback's failure value.
                listener.onComplete("");
            }
        }
    }

    /**
     * Removes a participant from a meeting on behalf of the current user, passing meetingType
     * through unchanged.
     */
    public static void removeParticipantFromMeeting(final Context context,String meetingInvitationId,String meetingType, final AsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
            JSONObject requestJson = new JSONObject();
            // personId is the logged-in user, the one doing the removal.
            requestJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            requestJson.put("meetingInvitationId", meetingInvitationId);
            requestJson.put("meetingType", meetingType);
            RESTServiceCall.callPostMethod(context, "Meeting/RemoveParticipantFromMeeting", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        String message = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        // Two wordings count as success, both checked after lowercasing: a
                        // ResultMessage containing "success" or "removed". So "Participant
                        // Removed" also toasts and notifies the listener.
                        if (message.toLowerCase().contains("success") || message.toLowerCase().contains("removed")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null) {
                                listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        } else
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));                    }
                }
            });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Fetches the meeting dates for the current conference, optionally narrowed by organizer and
     * participant, and returns them as three parallel lists.
     */
    public static void GetMeetingDates(final Context context,String participatntId,String organizrId,final AsyncDoneVarArgListner listener) {
        // The three lists are filled in step: index i of each comes from the same element of the
        // Dates array, so a caller can map a display date to its conference date and meeting date
        // by position.
        final ArrayList mAvailDisplyDates = new ArrayList();
        final ArrayList mAvailConfDates = new ArrayList();
        final ArrayList mAvailMeetDates = new ArrayList();
        Utils.showProgessBar((Activity) context, true);
        String serviceUrl="";
        // The query is concatenated by hand, and a null organizer or participant id omits that
        // parameter. For example, conference 5, organizer 12 and a null participant give
        // Meeting/GetMeetingDates?conferenceId=5&organizerId=12.
        serviceUrl="Meeting/GetMeetingDates?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId();
        if (organizrId != null) {
            serviceUrl+="&organizerId="+organizrId;
        }
        if(participatntId!=null) {
            serviceUrl += "&participantId=" + participatntId;
        }

        RESTServiceCall.callGETMethod(context, serviceUrl, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonObject) {
                // The whole callback is wrapped so a parsing exception is only printed, and the
                // finally block still delivers whatever the lists hold.
                try{
                Utils.showProgessBar((Activity) context, false);
                if (error != null && error.trim().length() > 0) {
                    Utils.showAlertDialog(context, error);
                } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {

                    // The dates sit two levels down, under ResultData then Data; a missing Dates
                    // array leaves all three lists empty.
                    JSONArray array = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Dates");
                    if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonDate = array.optJSONObject(i);
                            // A non-object entry is skipped in all three lists together, which
                            // keeps them the same length.
                            if (jsonDate != null) {
                                    // optString gives "" for a missing key, so a partial entry
                                    // still adds one item to each list and the lists stay aligned.
                                    mAvailConfDates.add(jsonDate.optString("ConferenceDate"));
                                    mAvailDisplyDates.add(jsonDate.optString("DisplayMeetingDate"));
                                    mAvailMeetDates.add(jsonDate.optString("MeetingDate"));
                            }
                        }
                    }
                }
            }
            catch(Exception e){
            e.printStackTrace();
        }
        finally{
            // Runs on every run of the callback, a transport error included, so the listener
            // always hears back, with empty lists when nothing was parsed. It has no null check,
            // so a listener is required.
            listener.onCompleted(mAvailDisplyDates, mAvailConfDates, mAvailMeetDates);
        }
    }
    });
}

    /**
     * Loads one meeting with its invitations and maps the JSON onto a MeetingBO for the caller.
     */
    public static void callMobile_GetMeetingDetailsById(final Context context,String meetingId,String type ,final MeetingDetailsAsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
            // A Uri.Builder with no scheme, authority or path renders as just the query, such as
            // ?meetingId=7&personId=3&type=x, which is appended straight after the endpoint path.
            // appendQueryParameter percent-encodes each value.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("meetingId", meetingId);
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("type", type);
            RESTServiceCall.callGETMethod(context, "Meeting/Mobile_GetMeetingDetailsById_V2" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    // The result starts as a freshly constructed MeetingBO rather than null, so
                    // after an error or a response without Data the listener still receives that
                    // default object.
                    MeetingBO meetingBO = new MeetingBO();
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        JSONObject json = jsonObject.optJSONObject("ResultData").optJSONObject("Data");
                        if (json != null) {
                            meetingBO=new MeetingBO();
                            meetingBO.setMeetingId(json.optString("MeetingId"));
                            meetingBO.setOrganizerId(json.optString("OrganizerId"));
                            // Subject and description are trimmed; the other strings are stored as
                            // received.
                            meetingBO.setSubject(json.optString("Subject").trim());
                            meetingBO.setDesc(json.optString("Description").trim());
                            // Name and Company are each copied into two fields: organizer name and
                            // name, and organizer company and org name.
                            meetingBO.setOrganizerName(json.optString("Name"));
                            meetingBO.setOrganizerCompanyName(json.optString("Company"));
                            meetingBO.setCategory(json.optString("MeetingCategory"));
                            meetingBO.setSlot(json.optString("SlotTime"));
                            meetingBO.setPrefferdMeetingPoint(json.optString("PreferredMeetingPoint"));
                            meetingBO.setIsgroupmeeting(json.optBoolean("IsGroupMeeting", false));
                            meetingBO.setParticipantsCount(json.optString("ParticipantsCount"));
                            meetingBO.setCommentsCount(json.optString("CommentsCount"));
                            // optInt yields 0 when the duration is missing or not numeric.
                            meetingBO.setDuration(json.optInt("MeetingDuration"));
                            meetingBO.setName(json.optString("Name"));
                            // isNull is true both for a missing key and for a JSON null, so this
                            // field and the two profile fields below become "" in either case
                            // instead of relying on optString.
                            meetingBO.setOrgName(json.isNull("Company") ? "" : json.optString("Company"));
                            meetingBO.setImgUrl(json.optString("Photo"));
                            meetingBO.setPhotoTxt(json.optString("PhotoText"));
                            meetingBO.setInvitationId(json.optString("InvitationId"));
                            meetingBO.setDsplyTimeLabel(json.optString("DisplayTimeLabel"));
                            meetingBO.setDisplayMeetingDate(json.optString("DisplayMeetingDate"));
                            meetingBO.setEventTitle(json.optString("EventTitle"));
                            meetingBO.setPersonProfile(json.isNull("PersonProfile") ? "" : json.optString("PersonProfile"));
                            meetingBO.setCompanyProfile(json.isNull("CompanyProfile") ? "" : json.optString("CompanyProfile"));
                            // MyDateUtils produces the converted date, while setDate below keeps
                            // the raw MeetingDate string as well.
                            meetingBO.setConvertedDate(MyDateUtils.changeDateFormatToMeetingDate(json.optString("MeetingDate")));
                            meetingBO.setLocation(json.optString("Location"));
                            // A meeting awaiting confirmation is shown as "Requested" only to its
                            // organizer. When OrganizerId equals the logged-in user id, ignoring
                            // case, the status is rewritten; an invitee viewing the same meeting
                            // sees AwaitingConfirmation unchanged, and every other status passes
                            // through.
                            if (json.optString("MeetingStatus").equalsIgnoreCase("AwaitingConfirmation") && json.optString("OrganizerId").equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                meetingBO.setmStatus("Requested");
                            } else {

                                meetingBO.setmStatus(json.optString("MeetingStatus"));
                            }
                            meetingBO.setDate(json.optString("MeetingDate"));

                            // When MeetingInvitations is absent, the invitations list is never set
                            // on the MeetingBO and keeps whatever its constructor gives.
                            JSONArray jsonArrayInvitation=json.optJSONArray("MeetingInvitations");
                            if(jsonArrayInvitation!=null){

                                ArrayList<MeetingInvitationBO> invitationBOArrayList=new ArrayList<>();
                                for (int invIndex=0; invIndex < jsonArrayInvitation.length(); invIndex++) {
                                    JSONObject jsonInvitation = jsonArrayInvitation.optJSONObject(invIndex);
                                    // Non-object entries are skipped, so the list can be shorter
                                    // than the JSON array.
                                    if(jsonInvitation!=null){
                                        MeetingInvitationBO meetingInvitationBO=new MeetingInvitationBO();
                                        meetingInvitationBO.setmInvitationId(jsonInvitation.optString("MeetingInvitationId"));
                                        meetingInvitationBO.setMeetingId(jsonInvitation.optString("MeetingId"));
                                        meetingInvitationBO.setParticipantId(jsonInvitation.optString("ParticipantId"));
                                        meetingInvitationBO.setMeetingCategory(jsonInvitation.optString("MeetingCategory"));
                                        meetingInvitationBO.setPhotoGuid(jsonInvitation.optString("PhotoGuid"));
                                        meetingInvitationBO.setStatus(jsonInvitation.optString("Status"));
                                        meetingInvitationBO.setParticipantName(jsonInvitation.optString("ParticipantName"));
                                        meetingInvitationBO.setOrganizerId(jsonInvitation.optString("OrganizerId"));
                                        meetingInvitationBO.setCompanyName(jsonInvitation.optString("CompanyName"));
                                        meetingInvitationBO.setjTitle(jsonInvitation.optString("JobTitle"));
                                        meetingInvitationBO.setEmail(jsonInvitation.optString("Email"));
                                        meetingInvitationBO.setPhotoGuidText(jsonInvitation.optString("PhotoGuidText"));
                                        // A missing or null notify status becomes "", by the same
                                        // isNull rule as the profile fields.
                                        meetingInvitationBO.setMeetingNotifyStatus(jsonInvitation.isNull("MeetingNotifyStatus")?"":jsonInvitation.optString("MeetingNotifyStatus"));
                                        invitationBOArrayList.add(meetingInvitationBO);
                                    }

                                }

                                meetingBO.setInvitationsList(invitationBOArrayList);
                            }
                        }
                    }
                    // The progress bar is hidden only after all parsing is done, later than in the
                    // other methods.
                    Utils.showProgessBar((Activity) context, false);
                    // With no listener, the parsed meeting is simply dropped.
                    if (listener != null) {
                        if(meetingBO!=null) {
                            listener.onComplete(meetingBO);
                        }else{
                            Utils.showToast(context, StringsModel.getValue(StringsModel.no_data_found));
                        }
                    }

                }
            });
        } catch (Exception e) {
            // The catch only shows a toast; the listener is not called on this path.
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Gets the time slots for a meeting blast on one date, for the given participants, duration
     * and start time, as a single list of strings.
     */
    public static void callMobile_GetTimeSlotsForMeetingBlast(final Context context,String meetingDate,String participantIds,String meetingDuration,String startTime, final AsyncDoneListListner listener) {
        final ArrayList availabletimes = new ArrayList();
        Utils.showProgessBar((Activity) context, true);
        try {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("meetingDate", meetingDate);
            // participantIds travels as a single encoded query value.
            builder.appendQueryParameter("participantIds", participantIds);
            builder.appendQueryParameter("duration", meetingDuration);
            builder.appendQueryParameter("startTime",startTime);


            RESTServiceCall.callGETMethod(context, "Meeting/Mobile_GetTimeSlotsForMeetingBlast" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONArray("Data") != null) {
                        JSONArray dateArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                        if (dateArray != null) {
                            for (int index = 0; index < dateArray.length(); index++) {
                                // Entries are read with optString, so a numeric entry becomes its
                                // text form.
                                availabletimes.add(dateArray.optString(index));
                            }
                        }
                    }

                    // The listener hears back on every callback path. Its second argument is null
                    // on every call, and the first list is empty after an error or a response
                    // without a Data array.
                    if(listener!=null){
                        listener.onCompleted(availabletimes,null);
                    }
                }
            });
        } catch (Exception e) {
            // A request that cannot be built only shows a toast; the listener is not called.
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Looks up the meeting types for the user's company at a given date and slot, and returns
     * parallel id and label lists.
     */
    public static void callGetMeetingType(final Context context,String date,String slotTime,String type,final AsyncDoneListListner listener) {
        final ArrayList availabletypes = new ArrayList();
        final ArrayList availableIds = new ArrayList();
        Utils.showProgessBar((Activity) context, true);
        try {

            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // The logged-in user's company id is sent alongside the conference id.
            builder.appendQueryParameter("companyId", UservaluesModel.getLoginUserValues().getFkCompanyId());
            builder.appendQueryParameter("date", date);
            builder.appendQueryParameter("slotTime", slotTime);
            builder.appendQueryParameter("type", type);


            RESTServiceCall.callGETMethod(context, "Meeting/GetMeetingType" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        // A transport error both shows an alert and calls onError; this is the
                        // only method here that reports errors to its listener separately.
                        Utils.showAlertDialog(context, error);
                        if (listener != null)
                            listener.onError(error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONArray("Data") != null) {
                        JSONArray dateArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                       if(dateArray!=null){
                           for (int index = 0; index < dateArray.length(); index++) {
                               if(dateArray.optJSONObject(index)!=null){
                                   // Value and Id come from the same entry, so the two lists stay
                                   // aligned, and a null entry adds to neither.
                                   availabletypes.add(dateArray.optJSONObject(index).optString("Value"));
                                   availableIds.add(dateArray.optJSONObject(index).optString("Id"));
                               }
                           }
                       }

                        if(listener!=null){
                            // Ids are passed first and labels second. A response without a Data
                            // array and without an error reaches neither onCompleted nor onError.
                            listener.onCompleted(availableIds, availabletypes);
                        }

                    }
                }
            });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }
    /**
     * Loads the hour-start choices for the current conference as parallel value and text lists.
     */
    public static void GetMeetingHourStarts(final Context context, final AsyncDoneListListner listListner) {
        final ArrayList dpTexts = new ArrayList();
        final ArrayList values = new ArrayList();
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        String endPoint = "Meeting/GetMeetingHourStarts";

        try {
            Uri.Builder builder = new Uri.Builder();
            // conferenceId is the only query parameter.
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            RESTServiceCall.callGETMethod(context, endPoint + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONArray("Data") != null) {
                        JSONArray dateArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                        if(dateArray!=null){
                            for (int index = 0; index < dateArray.length(); index++) {
                                if(dateArray.optJSONObject(index)!=null){
                                    // Text and Value from one entry go to the same index in both
                                    // lists.
                                    dpTexts.add(dateArray.optJSONObject(index).optString("Text"));
                                    values.add( dateArray.optJSONObject(index).optString("Value"));
                                }
                            }
                        }

                    }

                    if(listListner!=null){
                        // Called on every callback path, so an error or an empty response yields
                        // two empty lists. Values come first and display texts second, the reverse
                        // of the order the lists are declared in.
                        listListner.onCompleted(values, dpTexts);
                    }

                }
            });
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }

    }

    /**
     * Posts a status-log entry for a meeting, sending the current user as inviterId and the given
     * personId as a separate field.
     */
    public static void callManageMeetingStatusLog(final Context context, String meetingId,String personId,final AsyncDoneListener listener) {
        final Activity activity = (Activity) context;
        Utils.showProgessBar(activity, true);
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("meetingId", meetingId);
            requestJson.put("inviterId", UservaluesModel.getLoginUserValues().getUserId() );
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            requestJson.put("personId", personId );
            RESTServiceCall.callPostMethod(context, "Meeting/ManageMeetingStatusLog", requestJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    // This callback never reads the error string; only the presence of ResultData
                    // decides the outcome.
                    Utils.showProgessBar((Activity) context, false);

                    // optString falls back to "" rather than null, so the last test always holds
                    // and the branch depends on ResultData alone. With ResultData present,
                    // DisplayMessage is toasted and ResultMessage is passed on.
                    if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optString("ResultMessage") != null) {
                        Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                    } else {
                        // Without ResultData, including after a transport error, the listener gets
                        // "". It is not null-checked, so callers must supply one.
                        listener.onComplete("");
                    }

                }
            });
        } catch (Exception e) {
            // A failure while building the request only toasts and hides the progress bar; the
            // listener is not called.
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            Utils.showProgessBar(activity, false);
        }
    }
}
