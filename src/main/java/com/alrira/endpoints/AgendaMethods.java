/*
 * Calls the conference server's Agenda endpoints and turns each JSON answer into a dialog, a
 * toast, a new screen or a listener callback. Each request method shows a progress bar and builds
 * its request from the logged-in user's ids in UservaluesModel: a JSON body for POST, or a query
 * string for GET. It then hands RESTServiceCall a callback that hides the bar, reads the
 * ResultData object and acts on it. The two detail lookups build business objects and publish them
 * in static fields of AgendaDetailsDialog and AbstractDetails before opening the fragment or
 * activity that shows them. Each method that reaches the server casts its Context to Activity, so
 * callers must pass an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.alrira.AbstractDetails;
import com.alrira.NetworkCheck;
import com.alrira.bo.AbstractDetail_BO;
import com.alrira.bo.Abstract_BO;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.fragments.AbstractDetailsFragment;
import com.alrira.fragments.SessionCommentsFragment;
import com.alrira.fragments.SessiondetailsFragment;
import com.alrira.listener.AgendaAsyncDoneListner;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.CalendarUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state: all methods are static, and the only state they share is the login
 * values in UservaluesModel and the static fields they set on the detail screens.
 */
public class AgendaMethods {

    /**
     * Creates, updates or deletes a personal agenda entry on the server, then mirrors the change
     * in the device calendar. When the answer has a positive returnValue and p_actionType is
     * "delete" in any case, the calendar entry keyed by that value is removed. Any other action
     * type adds or updates the entry from the given times, date, subject, description and
     * location. p_eventDate must be in month/day/year form with slashes, because it is parsed with
     * MM/dd/yyyy after the server answers.
     */
    public static void callManagePersonalAgenda(final Context context, String p_newsandeventsId, final String p_eventDate, final String p_startTime, final String p_endTime,
                                                final String p_subject, final String p_location, final String p_description, final String p_actionType, final AsyncDoneListener p_listner)
	{
		// Any exception while building the body or starting the request is printed and swallowed,
		// so p_listner is not called.
		try
        {
            // The bar is shown before the request. Each callback branch that handles an error or a
            // non-null result hides it again.
            Utils.showProgessBar((Activity)context, true);

            JSONObject object = new JSONObject();
            object.put("newsandEventsId",p_newsandeventsId);
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("eventDate",p_eventDate);
            object.put("startTime",p_startTime);
            object.put("endTime",p_endTime);
            object.put("subject",p_subject);
            object.put("location",p_location);
            object.put("description",p_description);
            object.put("actionType",p_actionType);

            RESTServiceCall.callPostMethod(context, "Agenda/ManagePersonalAgenda", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject p_result) {

                    // POST callbacks treat only a non-blank error as a failure. A null, empty or
                    // whitespace-only error such as " " falls through to the result branch.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    }
                    else if (p_result != null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            // With no ResultData object in the answer, nothing more happens and
                            // the listener is never called.
                            JSONObject resultData = p_result.optJSONObject("ResultData");
                            if (resultData != null) {
                                // Only a positive returnValue touches the device calendar. That
                                // value, read again as a string, becomes the entry id given to
                                // AddOrRemoveCalUtils under the "PersonalAgenda" kind. For
                                // example, returnValue 57 uses the id "57".
                                if (resultData.optInt("returnValue") > 0) {
                                    // The comparison ignores case, so "Delete" and "DELETE" both
                                    // remove the entry. Any other value goes to the add-or-update
                                    // branch.
                                    if (p_actionType.equalsIgnoreCase("delete")) {
                                        AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(context, resultData.optString("returnValue"), "PersonalAgenda", false);
                                        addOrRemoveCalUtils.removeFromCalendar();
                                    }
                                    else {
                                        AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(context, resultData.optString("returnValue"), "PersonalAgenda", false);
                                        // A date string that does not match MM/dd/yyyy throws a
                                        // ParseException, which the catch below prints. In that
                                        // case onComplete is skipped.
                                        addOrRemoveCalUtils.addOrUpdateToCalenderAndReminder(p_startTime, p_endTime,
                                                new SimpleDateFormat("MM/dd/yyyy").parse(p_eventDate), p_subject, p_description, p_location);
                                    }
                                }
                                // The listener gets DisplayMessage whether or not returnValue was
                                // positive. optString yields "" when the key is absent.
                                p_listner.onComplete(resultData.optString("DisplayMessage"));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
		catch (Exception e)
        {
			e.printStackTrace();
		}
	}

    /**
     * Adds or removes the session from the user's favourites, with p_actionType passed to the
     * server unchanged. Unlike callManagePersonalAgenda, it makes no calendar change; it only
     * reports DisplayMessage to p_listner when ResultData is present.
     */
    public static void callAddOrRemoveFavSession(final Context context, String p_newsandeventsId, String p_actionType, final AsyncDoneListener p_listner)
	{
		try
        {
            Utils.showProgessBar((Activity) context, true);

            JSONObject object = new JSONObject();
            object.put("newsandEventsId",p_newsandeventsId);
            object.put("personId",UservaluesModel.getLoginUserValues().getUserId());
            object.put("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("actionType",p_actionType);

            RESTServiceCall.callPostMethod(context, "Agenda/AddOrRemoveFavSession", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject p_result) {

                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    }
                    else if (p_result != null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            JSONObject resultData = p_result.optJSONObject("ResultData");
                            if (resultData != null) {
                                p_listner.onComplete(resultData.optString("DisplayMessage"));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
		catch (Exception e)
        {
			e.printStackTrace();
		}
	}

    /**
     * Records a check-in time for the session and the current person; no conference id is sent.
     * The outcome is shown directly rather than through a listener: a toast when ResultMessage
     * counts as success, otherwise an alert with DisplayMessage.
     */
    public static void callInsertAgendaCheckInTime(final Context context, String p_newsandeventsId)
	{
		try
        {
            Utils.showProgessBar((Activity) context, true);
            JSONObject object = new JSONObject();
            object.put("newsandEventsId",p_newsandeventsId);
            object.put("personId",UservaluesModel.getLoginUserValues().getUserId());

            RESTServiceCall.callPostMethod(context, "Agenda/InsertAgendaCheckInTime", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject p_result) {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    }
                    else if (p_result!=null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            JSONObject resultData = p_result.optJSONObject("ResultData");
                            // The message is lowercased and searched for "success" as a substring,
                            // so "Success" or "SUCCESS: saved" both take the toast branch. The two
                            // e-mail methods below apply the same test.
                            if (resultData.optString("ResultMessage").toLowerCase().contains("success")) {
                                Utils.showToast(context, resultData.optString("DisplayMessage"));
                            }
                            else {
                                Utils.showAlertDialog(context,  resultData.optString("DisplayMessage"));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
		catch (Exception e)
        {
			e.printStackTrace();
		}
	}

    /**
     * Loads the presentation categories of the login user's conference and returns them to
     * p_listify as two parallel lists, ids and names. When NetworkCheck reports no network, only
     * the offline alert is shown: no request is made and neither onCompleted nor onError is
     * called.
     */
    public static void callPresentationsCategories(final Context context, final AsyncDoneListListner p_listify) {

        if (NetworkCheck.CheckNetwork(context)) {

            Utils.showProgessBar((Activity) context, true);

            // The lists are created once per call and filled inside the callback, so index i of
            // both lists describes the same category.
            final ArrayList<String> categoryIds = new ArrayList<String>();
            final ArrayList<String> categoryNames = new ArrayList<String>();

            RESTServiceCall.callGETMethod(context, "Agenda/GetAllPresentationCategoriesByConferenceId?conferenceId="
                    + UservaluesModel.getLoginUserValues().getFkConferenceId() , null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject p_result) {
                    // GET callbacks treat any non-null error as a failure, even an empty
                    // string. After an error the listener's onError is called.
                    if (error != null) {
                        Utils.showAlertDialog(context, error);
                        Utils.showProgessBar((Activity) context, false);
                        if (p_listify != null) {
                            p_listify.onError(error);
                        }
                    }
                    else {
                        Utils.showProgessBar((Activity) context, false);
                        // A missing ResultData, Data or Categories, or an empty Categories array,
                        // leaves both lists empty, and they are still passed to onCompleted.
                        JSONObject resultData = p_result.optJSONObject("ResultData");
                        if (resultData != null) {
                            JSONObject data = resultData.optJSONObject("Data");
                            if (data != null) {
                                try {
                                    JSONArray categories = data.optJSONArray("Categories");
                                    if (categories != null && categories.length() > 0) {
                                        for (int index = 0; index < categories.length(); index++) {
                                            // optString yields "" for a missing Id or Name, so
                                            // each element adds exactly one entry to each list and
                                            // the two lists keep equal length.
                                            categoryIds.add(categories.optJSONObject(index).optString("Id"));
                                            categoryNames.add(categories.optJSONObject(index).optString("Name"));
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The listener is optional here; a null p_listify still gets the bar
                        // hidden and the data parsed.
                        if (p_listify != null) {
                            p_listify.onCompleted(categoryIds, categoryNames);
                        }
                    }
                }
            });
        }
        else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Passes "" as p_comingFrom, so neither the "MyActivity" nor the "Login" branch of the full
     * overload applies.
     */
    public static void callGetSessionDetailsById(final Context context, String p_sessionId, final boolean p_isFinish, final String msgbcktoany) {
		callGetSessionDetailsById(context, p_sessionId, p_isFinish, msgbcktoany, "");
	}

    /**
     * Fetches one session for the current person, builds an Agenda_BO with its speakers, and opens
     * it. If the current Activity's layout has a dialogContainer view, a fragment is added there:
     * the comments fragment when p_comingFrom is "MyActivity", otherwise the details fragment.
     * Without that container, the AgendaDetailsDialog activity is started instead. When coming
     * from Login, the home screen is launched first, and the caller is finished afterwards when
     * p_isFinish is true.
     */
    public static void callGetSessionDetailsById(final Context context, String p_sessionId, final boolean p_isFinish,
                                                 final String msgbcktoany, final String p_comingFrom) {

        Utils.showProgessBar((Activity) context, true);

        // The person and session ids are appended to the path as given, without URL encoding.
        RESTServiceCall.callGETMethod(context, "Agenda/GetSessionDetailsById?personId="
                        + UservaluesModel.getLoginUserValues().getUserId() + "&newsandEventsId=" + p_sessionId , null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject p_result) {
                if (error != null) {
                    Utils.showAlertDialog(context, error);
                    Utils.showProgessBar((Activity) context, false);
                } else {
                    Utils.showProgessBar((Activity) context, false);
                    JSONObject resultData = p_result.optJSONObject("ResultData");
                    // Stays null unless SessionView is present, and a null value leads to the "No
                    // data found." alert below.
                    Agenda_BO agenda_bo = null;
                    if (resultData != null) {
                        JSONObject data = resultData.optJSONObject("Data");
                        if (data != null) {
                            try {
                                JSONObject session = data.optJSONObject("SessionView");
                                JSONArray sessionMemberList = data.optJSONArray("SessionMemberList");
                                if (session != null) {
                                    agenda_bo = new Agenda_BO();
                                    agenda_bo.setPkNewsAndEventsId(session.optString("PKNewsAndEventsId"));
                                    // Only the &amp; entity is turned back into "&". Other HTML
                                    // entities are kept as sent.
                                    agenda_bo.setTitle(session.optString("Title").replaceAll("\\&amp;", "\\&"));
                                    // isNull is true for both a missing key and a JSON null.
                                    // optString would turn a JSON null into the text "null", so
                                    // fields checked this way become "" instead.
                                    if (session.isNull("Summary")) {
                                        agenda_bo.setSummary("");
                                    }
                                    else {
                                        agenda_bo.setSummary((session.optString("Summary").replaceAll("\\&amp;", "\\&")).replaceAll("\\/", "/"));
                                    }
                                    agenda_bo.setEndTime(session.isNull("EndTime") ? "" : session.optString("EndTime"));
                                    agenda_bo.setStartTime(session.optString("StartTime"));
                                    agenda_bo.setDate(session.optString("AgendaDate"));
                                    agenda_bo.setFormatedDate(session.optString("DisplayDate"));
                                    agenda_bo.setLocation(session.isNull("Location") ? "" : (session.optString("Location").replaceAll("\\&amp;","\\&")));
                                    agenda_bo.setTrackName(session.isNull("TrackName") ? "" : (session.optString("TrackName").replaceAll("\\&amp;", "\\&")));
                                    agenda_bo.setTrackList(session.optJSONArray("TracksList"));
                                    agenda_bo.setCommentCount(session.optString("CommentsCount"));
                                    agenda_bo.setWebsiteUrl(session.optString("WebsiteURL"));
                                    agenda_bo.setSponsorHeaderText(session.optString("SponsorHeaderText"));
                                    agenda_bo.setAgendaSponsors(session.isNull("AgendaSponsors") ? "" : session.optString("AgendaSponsors"));
                                    agenda_bo.setLevelName(session.optString("LevelName").replaceAll("\\&amp;", "\\&"));
                                    agenda_bo.setAddedSchedule(session.optBoolean("IsAddedToSchedule"));
                                    // IsLiked is read as a number: any positive value marks the
                                    // session liked, while 0, a missing key or a non-numeric value
                                    // gives false.
                                    if (session.optInt("IsLiked") > 0) {
                                        agenda_bo.setLiked(true);
                                    } else {
                                        agenda_bo.setLiked(false);
                                    }
                                    agenda_bo.setLikeCount(session.optInt("LikesCount"));
                                    agenda_bo.setSessionTypes(session.isNull("SessionTypes") ? "" :session.optString("SessionTypes"));
                                    agenda_bo.setSessionLevels(session.isNull("SessionLevels") ? "" : session.optString("SessionLevels"));
                                    agenda_bo.setSesisonAudience(session.isNull("SesisonAudience") ? "" : session.optString("SesisonAudience"));
                                    agenda_bo.setSesisonCategories(session.isNull("SesisonCategories") ? "" : session.optString("SesisonCategories"));
                                    agenda_bo.setSesisonTags(session.optString("SesisonTags"));
                                    agenda_bo.setAddedToFav(session.optBoolean("IsAddedToFav"));
                                    // The AgendaSponsorsWithType field is filled from one of two
                                    // server keys. When app settings exist and sponsor logos are
                                    // enabled, it takes AgendaSponsorsWithType; otherwise,
                                    // including when settings are null, it takes
                                    // AgendaSponsorNames.
                                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                                        agenda_bo.setAgendaSponsorsWithType(session.isNull("AgendaSponsorsWithType") ? "" : session.optString("AgendaSponsorsWithType"));
                                    } else {
                                        agenda_bo.setAgendaSponsorsWithType(session.isNull("AgendaSponsorNames") ? "" : session.optString("AgendaSponsorNames"));
                                    }
                                    agenda_bo.setAttendeeCount(session.optInt("AttendeeCount"));
                                    agenda_bo.setMaxAttendees(session.optInt("MaxAttendees"));
                                    agenda_bo.setAddedtoScheduleQueue(session.optBoolean("IsAddedToQueuedSchedule"));
                                    agenda_bo.setSessionSponsorsList(session.optJSONArray("SessionSponsorsList"));
                                    agenda_bo.setCanAddToSchedule(session.optBoolean("CanAddToSchedule"));
                                    agenda_bo.setCanRemoveFromSchedule(session.optBoolean("CanRemoveFromSchedule"));
                                    agenda_bo.setSurveyCount(session.optInt("SurveyCount"));
                                    agenda_bo.setAbstractsCount(session.optInt("AbstractsCount"));
                                    agenda_bo.setVideosCount(session.optInt("VideosCount"));

                                    agenda_bo.setAttendingCount(session.optInt("AttendingCount"));
                                    agenda_bo.setPresentationsCount(session.optInt("PresentationsCount"));
                                    agenda_bo.setSpeakersCount(session.optInt("SpeakersCount"));
                                    agenda_bo.setSponsorsCount(session.optInt("SponsorsCount"));
                                }

                                // Speakers are parsed only from a non-empty array. Entries that
                                // are not JSON objects are skipped, so the list can be shorter
                                // than the array.
                                if (sessionMemberList != null && sessionMemberList.length() > 0) {
                                    ArrayList<AgendaSpeaker_BO> sessionSpeakersList = new ArrayList<AgendaSpeaker_BO>();
                                    for (int memberIndex = 0; memberIndex < sessionMemberList.length(); memberIndex++) {
                                        if (sessionMemberList.optJSONObject(memberIndex) != null) {
                                            AgendaSpeaker_BO speaker = new AgendaSpeaker_BO();
                                            // Members whose Role is "conferenceadmin", in any
                                            // case, get the fixed person id "-1" instead of their
                                            // PKPersonId. Their Role itself is still stored below.
                                            if (sessionMemberList.optJSONObject(memberIndex).optString("Role").equalsIgnoreCase("conferenceadmin")) {
                                                speaker.setpKPersonId("-1");
                                            }
                                            else {
                                                speaker.setpKPersonId(sessionMemberList.optJSONObject(memberIndex).optString("PKPersonId"));
                                            }
                                            speaker.setPersonName(sessionMemberList.optJSONObject(memberIndex).optString("PersonName"));
                                            speaker.setCompanyName(sessionMemberList.optJSONObject(memberIndex).optString("CompanyName"));
                                            speaker.setfKNewsAndEventsId(sessionMemberList.optJSONObject(memberIndex).optString("FKNewsAndEventsId"));
                                            // Spaces in the photo value are percent-encoded, e.g.
                                            // "a b.jpg" becomes "a%20b.jpg". No other characters
                                            // are changed.
                                            speaker.setPhotoGuid(sessionMemberList.optJSONObject(memberIndex).optString("PhotoGuid").replaceAll(" ", "%20"));
                                            // A missing or non-numeric Rating becomes 0 through
                                            // the explicit default.
                                            speaker.setRating(sessionMemberList.optJSONObject(memberIndex).optInt("Rating", 0));
                                            speaker.setRole(sessionMemberList.optJSONObject(memberIndex).optString("Role"));
                                            speaker.setpKCompanyId(sessionMemberList.optJSONObject(memberIndex).optString("PKCompanyId"));
                                            speaker.setJobTitle(sessionMemberList.optJSONObject(memberIndex).optString("JobTitle"));
                                            speaker.setType(sessionMemberList.optJSONObject(memberIndex).optString("Type"));
                                            speaker.setCommentCount(sessionMemberList.optJSONObject(memberIndex).optString("CommentCount"));
                                            speaker.setPhotoGuidText(sessionMemberList.optJSONObject(memberIndex).optString("PhotoGuidText"));
                                            sessionSpeakersList.add(speaker);
                                        }
                                    }
                                    agenda_bo.setSpeakersList(sessionSpeakersList);
                                }
                            }
                            catch (Exception e) {
                                // An exception part-way is only printed. An Agenda_BO already
                                // created is still shown below with whatever fields were set
                                // before the failure.
                                e.printStackTrace();
                            }
                        }
                    }

                    if (agenda_bo != null) {
                        // The object is published through this static field before any screen
                        // opens. SessionCommentsFragment also receives it as an argument, while
                        // SessiondetailsFragment is created without one.
                        AgendaDetailsDialog.agendaBo = agenda_bo;

                        // Whether the current layout contains dialogContainer decides between
                        // adding a fragment and starting a new activity.
                        if (((Activity) context).findViewById(R.id.dialogContainer) != null) {
                            // The comparison ignores case, so "myactivity" opens the comments
                            // fragment as well.
                            if (p_comingFrom.equalsIgnoreCase("MyActivity")) {
                                //open comment page
                                FragmentManager frgmnt = ((Activity) context).getFragmentManager();
                                SessionCommentsFragment fragement = SessionCommentsFragment.newInstance(agenda_bo);
                                FragmentTransaction fragTrasaction = frgmnt.beginTransaction();
                                // The fragment is added on top of what the container holds, not
                                // put in its place, and pushed on the back stack under its tag, so
                                // Back removes it and shows the previous content.
                                fragTrasaction.add(R.id.dialogContainer, fragement, "fragment_sessioncomments");
                                fragTrasaction.addToBackStack("fragment_sessioncomments");
                                fragTrasaction.commit();
                            }
                            else {
                                FragmentManager frgmnt = ((Activity) context).getFragmentManager();
                                SessiondetailsFragment fragement = new SessiondetailsFragment();
                                FragmentTransaction fragTrasaction = frgmnt.beginTransaction();
                                fragTrasaction.add(R.id.dialogContainer, fragement, "fragment_agendadetails");
                                fragTrasaction.addToBackStack("fragment_agendadetails");
                                fragTrasaction.commit();
                            }

                        }
                        else {
                            // For a Login caller, launchHomeScreen runs before the details
                            // activity is started, so the two launches happen in that order.
                            if(p_comingFrom.equalsIgnoreCase("Login"))
                            {
                                Utils.launchHomeScreen(context);
                            }
                            // finish runs only after startActivity, so the details screen is
                            // already requested when the caller closes.
                            context.startActivity(new Intent(context, AgendaDetailsDialog.class));
                            if (p_isFinish) {
                                ((Activity)context).finish();
                            }
                        }
                    } else {
                        Utils.showAlertDialog(context, "No data found.");
                    }
                }
            }
        });
    }

    /**
     * Fetches one abstract and its linked sessions in the user's chosen language. It builds an
     * AbstractDetail_BO and publishes it, with amCount, in static fields of AbstractDetails. When
     * amCount is 1 the abstract is shown as a fragment in dialogContainer; any other value starts
     * the AbstractDetails activity.
     */
    public static void callGetAbstractDetailsById_V2(final Context context, String p_abstractId, final int amCount) {
		Utils.showProgessBar((Activity) context, true);

		// languageId is left without a value here and completed by the branch below.
		String url = "Agenda/GetAbstractDetailsById_V2?id=" + p_abstractId +
                "&personId=" + UservaluesModel.getLoginUserValues().getUserId() +
                "&languageId=";
		// The preference file is per conference: a conference id "12" reads "localization_pref12".
		SharedPreferences localizationPref = context.getSharedPreferences("localization_pref"
                + UservaluesModel.getLoginUserValues().getFkConferenceId(), Activity.MODE_PRIVATE);
		// An English language name sends languageId 0. Any other name, including none stored
		// (which reads as ""), sends the stored language_id, which defaults to "0" when absent.
		if(localizationPref.getString("language_name","").equalsIgnoreCase("English"))
		{
			url = url+0;
		}
		else {
			url = url+localizationPref.getString("language_id", "0");
		}

        RESTServiceCall.callGETMethod(context, url,null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String error, JSONObject p_result) {

				// A fresh holder is created for every response, but it is filled and published
				// only when an abstract was parsed.
				AbstractDetail_BO abstractDetail_bo = new AbstractDetail_BO();

				if (error != null) {
					Utils.showAlertDialog(context, error);
					Utils.showProgessBar((Activity) context, false);
				}
				else {
					Utils.showProgessBar((Activity)context, false);
					ArrayList<Agenda_BO> sessionsList = new ArrayList<Agenda_BO>();
					Abstract_BO abstractDetail_BO = null;
					JSONObject resultData = p_result.optJSONObject("ResultData");
					if (resultData != null) {
						JSONObject data = resultData.optJSONObject("Data");
						if (data !=  null) {
							try {
								JSONArray arrayAbstracts = data.optJSONArray("AbstractDetails");
								if (arrayAbstracts != null && arrayAbstracts.length() > 0) {
									// Each object element overwrites abstractDetail_BO, so only
									// the last object in AbstractDetails is kept. For example,
									// with three entries the third one is shown.
									for (int absIndex = 0; absIndex < arrayAbstracts.length(); absIndex++) {
										JSONObject abstractObj = arrayAbstracts.optJSONObject(absIndex);
										if (abstractObj != null) {
											abstractDetail_BO = new Abstract_BO();
                                            abstractDetail_BO.setAbstractType(abstractObj.isNull("AbstractType") ? "" : abstractObj.optString("AbstractType"));
                                            // Title, Author and Keywords pass through
                                            // Utils.convertHTMLTEXT and then toString; the other
                                            // fields are stored exactly as received.
                                            abstractDetail_BO.setTitle(Utils.convertHTMLTEXT(abstractObj.optString("Title")).toString());
                                            abstractDetail_BO.setAuthor(Utils.convertHTMLTEXT(abstractObj.isNull("Author") ? "": abstractObj.optString("Author")).toString());
                                            abstractDetail_BO.setAbstractNumber(abstractObj.isNull("AbstractNumber") ? "" : abstractObj.optString("AbstractNumber"));
                                            abstractDetail_BO.setPresentationNumber(abstractObj.isNull("PresentationNumber") ? "" : abstractObj.optString("PresentationNumber"));
                                            abstractDetail_BO.setPosterBoardNumber(abstractObj.isNull("PosterBoardNumber") ? "" : abstractObj.optString("PosterBoardNumber"));
                                            abstractDetail_BO.setKeywords(Utils.convertHTMLTEXT(abstractObj.isNull("Keywords") ? "" : abstractObj.optString("Keywords")).toString());
                                            abstractDetail_BO.setAbstractText(abstractObj.isNull("Abstract") ? "" : abstractObj.optString("Abstract"));
                                            abstractDetail_BO.setCreationMoment(abstractObj.optString("CreatedDate"));
                                            abstractDetail_BO.setStartTime(abstractObj.optString("AbsStartTime"));
                                            abstractDetail_BO.setEndTime(abstractObj.optString("AbsEndTime"));
                                            abstractDetail_BO.setCompany(abstractObj.isNull("Company") ? "" : abstractObj.optString("Company"));
                                            abstractDetail_BO.setGrpName(abstractObj.isNull("GroupName") ? "" : abstractObj.optString("GroupName"));
                                            abstractDetail_BO.setTrackName(abstractObj.isNull("TrackName") ? "" : abstractObj.optString("TrackName"));
                                        }
									}
								}

								// Sessions are parsed in the same try block, so an exception while
								// reading the abstracts skips the session list as well.
								JSONArray arraySessions = data.optJSONArray("Sessions");
								if (arraySessions != null && arraySessions.length() > 0) {
									for (int sessionIndex = 0; sessionIndex < arraySessions.length(); sessionIndex++) {
										JSONObject sessionsObj = arraySessions.optJSONObject(sessionIndex);
										Agenda_BO sessions_bo = new Agenda_BO();
                                        sessions_bo.setTitle(sessionsObj.optString("SessionDisplayTitle"));
                                        sessions_bo.setPkNewsAndEventsId(sessionsObj.optString("Id"));
                                        sessions_bo.setDate(sessionsObj.optString("SessionDate"));
                                        sessions_bo.setStartTime(sessionsObj.optString("StartTime"));
                                        sessions_bo.setEndTime(sessionsObj.optString("EndTime"));
                                        sessions_bo.setLocation((sessionsObj.isNull("Location") ? "" : sessionsObj.optString("Location")));
                                        sessions_bo.setCanAddToSchedule(sessionsObj.optBoolean("CanAddtoSchedule"));
                                        sessions_bo.setCanRemoveFromSchedule(sessionsObj.optBoolean("CanRemoveFromSchedule"));
                                        // The flag counts as set only for the exact strings "1" or
                                        // "true". optString renders a JSON boolean true as "true",
                                        // while "True" or "0" gives false. The queue flag on the
                                        // next line follows the same rule.
                                        sessions_bo.setAddedSchedule(sessionsObj.optString("IsAddedtoSchedule").equals("1") || sessionsObj.optString("IsAddedtoSchedule").equals("true"));
                                        sessions_bo.setAddedtoScheduleQueue(sessionsObj.optString("IsAddedtoScheduleQueue").equals("1") || sessionsObj.optString("IsAddedtoScheduleQueue").equals("true"));
                                        sessions_bo.setFormatedDate(sessionsObj.isNull("DisplaySessionDate") ? "" : sessionsObj.getString("DisplaySessionDate"));
										sessionsList.add(sessions_bo);
									}
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					// Without a parsed abstract, the "No data found." alert is shown even if
					// sessions were read.
					if (abstractDetail_BO != null) {
                        abstractDetail_bo.setAbstract_bo(abstractDetail_BO);
                        abstractDetail_bo.setSessions(sessionsList);
						// isFromAgendaDetails is true only when AgendaDetailsDialog.cmgfrm equals
						// "abstractdetails" in any case. A null cmgfrm gives false.
						if (AgendaDetailsDialog.cmgfrm != null && AgendaDetailsDialog.cmgfrm.equalsIgnoreCase("abstractdetails")) {
							AbstractDetails.isFromAgendaDetails = true;
						}
						else {
							AbstractDetails.isFromAgendaDetails = false;
						}
						// The three static fields are set before the fragment or activity is
						// created, so they are in place when it opens.
						AbstractDetails.abstractDetailBO = abstractDetail_bo;
						AbstractDetails.amCount = amCount;
						// Only the value 1 uses the fragment; for example, 0 or 2 start the
						// AbstractDetails activity.
						if(amCount == 1){
							AbstractDetailsFragment abstractDetailsFragment = new AbstractDetailsFragment();
							FragmentTransaction fragmentTransaction = ((Activity)context).getFragmentManager().beginTransaction();
							fragmentTransaction.add(R.id.dialogContainer, abstractDetailsFragment, "AbstractDetailsTAG");
							fragmentTransaction.addToBackStack("AbstractDetailsTAG");
							fragmentTransaction.commit();

						}else {
							context.startActivity(new Intent(context, AbstractDetails.class));
						}
					}
					else {
						Utils.showAlertDialog(context, "No data found.");
					}
				}
			}
		});
	}

    /**
     * Loads the conference's agenda tracks for a filter and returns parallel id and name lists.
     * Both lists always begin with the entry ("0", the localized "all" text), so two tracks from
     * the server give three entries. On an error, the alert is shown and the listener is not
     * called, unlike callPresentationsCategories, which calls onError.
     */
    public static void callGetAgendaTracksByConferenceId(final Context context, final AsyncDoneListListner p_listner) {

        Utils.showProgessBar((Activity) context, true);

        RESTServiceCall.callGETMethod(context, "Agenda/GetAgendaTracksByConferenceId?conferenceId=" +
                UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject p_result) {
                final ArrayList<String> trackIds = new ArrayList<String>();
                final ArrayList<String> trackNames = new ArrayList<String>();

                if (error != null) {
                    Utils.showAlertDialog(context, error);
                    Utils.showProgessBar((Activity) context, false);
                }
                else {
                    trackIds.clear();
                    trackNames.clear();

                    // Index 0 is the "all tracks" choice, with id "0" and its label taken from
                    // StringsModel.
                    trackIds.add("0");
                    trackNames.add(StringsModel.getValue(StringsModel.all));

                    JSONObject resultData = p_result.optJSONObject("ResultData");
                    if (resultData != null && resultData.optJSONObject("Data") != null) {
                        JSONObject data = resultData.optJSONObject("Data");
                        // The bar is hidden in both branches, whether or not Data was present.
                        Utils.showProgessBar((Activity) context, false);
                        JSONArray tracks = data.optJSONArray("Table");
                        if (tracks != null && tracks.length() > 0) {
                            for (int index = 0; index < tracks.length(); index++) {
                                // The name is added before the id, but both come from the same
                                // element, so the two lists stay aligned by index.
                                trackNames.add(tracks.optJSONObject(index).optString("Name"));
                                trackIds.add(tracks.optJSONObject(index).optString("Id"));
                            }
                        }
                    }
                    else {
                        Utils.showProgessBar((Activity) context, false);
                    }

                    // The listener is optional. When non-null, it receives at least the "all"
                    // entry even if the server sent no tracks.
                    if (p_listner != null) {
                        p_listner.onCompleted(trackIds, trackNames);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to e-mail the user's full personal schedule to the login user's address,
     * with the fixed status "Full Schedule". On success, it first records an
     * "EmailPersonalSchedule" "Insert" view for the user through TrackMobileUserMethods and then
     * shows DisplayMessage as a toast. Otherwise DisplayMessage appears in an alert.
     */
    public static void callSendPersonalScheduleAsEmail(final Context context)
	{
		try
        {
            Utils.showProgessBar((Activity) context, true);

            JSONObject object = new JSONObject();
            object.put("personId",UservaluesModel.getLoginUserValues().getUserId());
            object.put("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("status","Full Schedule");
            object.put("Email",UservaluesModel.getLoginUserValues().getEmail());

            RESTServiceCall.callPostMethod(context, "Agenda/SendPersonalScheduleAsEmail", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject p_result) {

                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    }
                    else if (p_result!=null) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            // With no ResultData, the bar is hidden and no message is shown.
                            if (p_result.optJSONObject("ResultData") != null) {
                                if (p_result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success"))
                                {
                                    TrackMobileUserMethods.callInsertTrackViewer(context,
                                            UservaluesModel.getLoginUserValues().getUserId(), "EmailPersonalSchedule", "Insert", null);
                                    Utils.showToast(context, p_result.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                                else {
                                    Utils.showAlertDialog(context,  p_result.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
		catch (Exception e)
        {
			e.printStackTrace();
		}
	}


    /**
     * Asks the server to e-mail the conference agenda to the login user's address, trimmed of
     * surrounding spaces. The outcome is shown as a toast on success or an alert otherwise.
     */
    public static void callSendAgendaAsEmail(final Context context)
	{
		try
        {
            Utils.showProgessBar((Activity) context, true);

            JSONObject object = new JSONObject();
            object.put("email", UservaluesModel.getLoginUserValues().getEmail().trim());
            object.put("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());

            RESTServiceCall.callPostMethod(context,  "Agenda/SendAgendaAsEmail", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject p_result) {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    }
                    else if (p_result != null)
                    {
                        Utils.showProgessBar((Activity) context, false);
                        // The early return leaves the user without any message once the bar is
                        // hidden, when ResultData is missing.
                        if (p_result.optJSONObject("ResultData") == null) {
                            return;
                        }
                        if (p_result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success"))
                        {
                            Utils.showToast(context, p_result.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                        else
                        {
                            Utils.showAlertDialog(context, p_result.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        }
		catch (Exception e)
        {
			e.printStackTrace();
		}
	}

    /**
     * Loads sessions of the requested type for the current person in the chosen language and
     * returns them as Agenda_BO objects. It does nothing but show the offline alert when there is
     * no network. It does nothing at all when no user is logged in, and in neither case is the
     * listener called. Only the CurrentSessions array of the answer is read.
     */
    public static void callGetPastCurrentAndFutureSessions(final Context context, String p_type, final AgendaAsyncDoneListner p_listner) {

        if (NetworkCheck.CheckNetwork(context)) {
            // The list is created per call and filled only by the callback.
            final ArrayList<Agenda_BO> agenda_bos = new ArrayList<Agenda_BO>();

            if (UservaluesModel.getLoginUserValues() != null) {
                Utils.showProgessBar((Activity) context, true);

                // A builder given only query parameters produces a string starting with "?" and
                // with encoded values, such as "?conferenceId=12&personId=34&type=x&languageId=0",
                // which is appended straight to the endpoint path.
                Uri.Builder builder = new Uri.Builder();

                builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
                builder.appendQueryParameter("type", p_type);

                SharedPreferences localizationPref = context.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Activity.MODE_PRIVATE);
                // Same language rule as in callGetAbstractDetailsById_V2: an English name sends
                // "0", and anything else sends the stored language_id, defaulting to "0".
                if (localizationPref.getString("language_name","").equalsIgnoreCase("English")) {
                    builder.appendQueryParameter("languageId","0");
                }
                else {
                    builder.appendQueryParameter("languageId",localizationPref.getString("language_id","0"));
                }

                RESTServiceCall.callGETMethod(context, "Agenda/GetPastCurrentAndFutureSessions" + builder.toString(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject p_result) {
                        try {
                            // The bar is hidden first, before the error check, so every response
                            // hides it.
                            Utils.showProgessBar((Activity) context, false);
                            // After an error alert, control still reaches onCompleted below, which
                            // then gets an empty list.
                            if (error != null) {
                                Utils.showAlertDialog(context, error);
                            }
                            else {
                                if (p_result != null) {
                                    JSONObject resultData = p_result.optJSONObject("ResultData");
                                    if (resultData != null) {
                                        JSONObject data = resultData.optJSONObject("Data");
                                        if (data != null) {
                                            JSONArray currentSessions = data.optJSONArray("CurrentSessions");
                                            if (currentSessions != null && currentSessions.length() > 0) {
                                                for (int i = 0; i < currentSessions.length(); i++) {
                                                    Agenda_BO agenda_bo = new Agenda_BO();
                                                    JSONObject session = currentSessions.optJSONObject(i);

                                                    agenda_bo.setPkNewsAndEventsId(session.optString("PKNewsAndEventsId"));
                                                    agenda_bo.setTitle(session.optString("Title").replaceAll("\\&amp;", "\\&"));
                                                    agenda_bo.setSummary(session.isNull("Summary") ? "" : session.optString("Summary").replaceAll("\\&amp;", "\\&"));
                                                    agenda_bo.setEndTime(session.isNull("EndTime") ? "" : session.optString("EndTime"));
                                                    agenda_bo.setStartTime(session.optString("StartTime"));
                                                    agenda_bo.setLocation(session.isNull("Location") ? "" : session.optString("Location").replaceAll("\\&amp;", "\\&"));
                                                    agenda_bo.setTrackName(session.isNull("TrackName") ? "" : session.optString("TrackName").replaceAll("\\&amp;", "\\&"));
                                                    agenda_bo.setCommentCount(session.isNull("CommentCount") ? "" : session.optString("CommentCount"));
                                                    agenda_bo.setFormatedDate(session.optString("AgendaDate"));
                                                    // The display time joins start and end, e.g. "9:00
                                                    // AM" and "10:00 AM" become "9:00 AM - 10:00 AM". An
                                                    // empty end time leaves only the start.
                                                    agenda_bo.setTime((agenda_bo.getEndTime().length() > 0)
                                                            ? agenda_bo.getStartTime() + " - " + agenda_bo.getEndTime() : agenda_bo.getStartTime());
                                                    // Sponsors and level name are set to "" because this
                                                    // list response supplies neither.
                                                    agenda_bo.setAgendaSponsors("");
                                                    agenda_bo.setLevelName("");

                                                    agenda_bo.setColorCode(session.optString("ColorCode"));
                                                    agenda_bo.setAllColorCodes(session.isNull("AllColorCodes") ? "" : session.optString("AllColorCodes"));

                                                    agenda_bo.setSpeaker(session.isNull("Speakers") ? "" : session.optString("Speakers"));
                                                    agenda_bo.setModerator(session.isNull("Moderators") ? "" : session.optString("Moderators"));

                                                    // After trimming, only "1" or "true" mark the
                                                    // session liked. An empty value, "0", "false" or any
                                                    // other text gives false.
                                                    String isLiked = session.optString("IsLiked");
                                                    if (isLiked.trim().length() > 0) {
                                                        if (isLiked.trim().equals("1") || isLiked.trim().equals("true")) {
                                                            agenda_bo.setLiked(true);
                                                        } else {
                                                            agenda_bo.setLiked(false);
                                                        }
                                                    }
                                                    else {
                                                        agenda_bo.setLiked(false);
                                                    }
                                                    agenda_bo.setLikeCount(session.optInt("LikesCount"));
                                                    agenda_bo.setIconURL(session.isNull("IconURL") ? "" : session.optString("IconURL"));
                                                    agenda_bo.setLiveCommentsApproved(session.optBoolean("IsLiveCommentsApproved"));

                                                    agenda_bo.setSessionStatus(session.isNull("SessionStatus") ? "" : session.optString("SessionStatus"));
                                                    // The duration is computed from the start and end
                                                    // strings already stored above, so it must follow
                                                    // them. The end time may be "" here.
                                                    agenda_bo.setDuration((CalendarUtils.calculateDuration(agenda_bo.getStartTime(), agenda_bo.getEndTime())));

                                                    agenda_bos.add(agenda_bo);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // onCompleted is called once per response, with an empty list after an
                            // error or missing data. An exception inside the try skips it, and
                            // p_listner must not be null.
                            p_listner.onCompleted(agenda_bos);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        else {
            Utils.showNetworkOfFAlert(context);
        }
    }

}
