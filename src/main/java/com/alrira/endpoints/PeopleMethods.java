/*
 * Wraps the conference server's "People/..." REST endpoints. Each static method builds a URL or
 * JSON body from the logged-in user's ids in UservaluesModel, sends it through RESTServiceCall,
 * and turns the reply into model objects, alerts, toasts, listener callbacks or a newly opened
 * screen. The person-details path starts at the callPersonDetails overloads and goes through
 * callGetPersonById, which parses the reply into a PersonDetails_BO and stores it in the static
 * PeopleDetailsDialog.detailsBo, then to callDetails, which picks the screen. Meeting and message
 * requests must pass local, server and count checks before static fields on the dialog classes are
 * written. Most methods cast the Context to Activity, so callers pass an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Base64;

import com.alrira.AddMorePeople;
import com.alrira.Favorites;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MyProfile;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.PullLinkedInData;
import com.alrira.TrackDetails;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.DataPoint_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.People_BO;
import com.alrira.bo.PersonDetails_BO;
import com.alrira.bo.PersonVCard_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.bo.SpeakerDocuments_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.fragments.PersondetailsFragment;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.DataPointsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state and every member is static. The shared state these methods read and
 * write lives in static fields of other classes, such as People.peoples, PeopleDetailsDialog,
 * RequestMeetingDialog and AfterEventHoursDialog.
 */
public class PeopleMethods {

    /**
     * Default overload: passes isLaunchActivity as true and the finish, manage-profile and
     * profile-refresh flags as false. The other overloads differ only in which of these four flags
     * they let the caller set.
     */
    public static void callPersonDetails(Context mContext, String personId, String companyID,
                                         int am_count, String gameficationRespString) {
        callGetPersonById(mContext, personId, companyID, am_count, gameficationRespString, true, false, false, false);
    }

    /**
     * Sets isFromManageProfile, which makes callDetails call PullLinkedInData.pullData with
     * "myaccount" instead of opening a details screen.
     */
    public static void callPersonDetails(Context mContext, boolean isFromManageProfile, String personId, String companyID,
                                         int am_count, String gameficationRespString) {
        callGetPersonById(mContext, personId, companyID, am_count, gameficationRespString, true, false, isFromManageProfile, false);
    }

    /**
     * Lets the caller choose isLaunchActivity, while the finish, manage-profile and
     * profile-refresh flags stay false.
     */
    public static void callPersonDetails(Context mContext, String personId, String companyID,
                                         int am_count, String gameficationRespString, boolean isLaunchActivity) {
        callGetPersonById(mContext, personId, companyID, am_count, gameficationRespString, isLaunchActivity, false, false, false);
    }

    /**
     * Adds isFinishActivity, which makes callDetails finish the calling Activity after it has
     * started the next screen.
     */
    public static void callPersonDetails(Context mContext, String personId, String companyID,
                                         int am_count, String gameficationRespString,
                                         boolean isLaunchActivity, boolean isFinishActivity) {
        callGetPersonById(mContext, personId, companyID, am_count, gameficationRespString, isLaunchActivity, isFinishActivity, false, false);
    }

    /**
     * Full-control overload; callUpdatePersonProfile_Mobile uses it with fromCNSProfileUpdate
     * true, so that the fetched name, title and photo are copied into the login values and the
     * cached people list.
     */
    public static void callPersonDetails(Context mContext, String personId, String companyID,
                                         int am_count, String gameficationRespString,
                                         boolean isLaunchActivity, boolean isFinishActivity, boolean fromCNSProfileUpdate) {
        callGetPersonById(mContext, personId, companyID, am_count, gameficationRespString, isLaunchActivity, isFinishActivity, false, fromCNSProfileUpdate);
    }

    /**
     * Fetches one person's profile and related lists, parses them into detailsBo and hands off to
     * callDetails. The request URL does not depend on the boolean flags. Only fromCNSProfileUpdate
     * changes what parsing writes; the others are forwarded to callDetails.
     */
    private static void callGetPersonById(final Context mContext, final String personId,
                                          final String companyID, final int am_count, final String gameficationRespString,
                                          final boolean isLaunchActivity, final boolean isFinishActivity,
                                          final boolean isFromManageProfile, final boolean fromCNSProfileUpdate) {

        // Created outside the callback and declared final so the anonymous listener can fill it.
        // Each call makes a new object, so every fetch publishes a fresh result.
        final PersonDetails_BO detailsBo = new PersonDetails_BO();

        // Shown before the request and hidden in the callback's finally block. It is therefore
        // hidden after an error message, a hidden profile, a parse failure or a success alike.
        Utils.showProgessBar((Activity) mContext, true);
        // The URL ends with an empty "type=" and an open "languageId=" so the language value
        // chosen below is appended directly. For example, a stored language_id of "3" yields
        // "...&type=&languageId=3".
        String requestUrl = "People/GetPersonById?personId=" + personId + "&conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&currentUserId="
                + UservaluesModel.getLoginUserValues().getUserId() + "&companyId=" + companyID + "&type=&languageId=";
        // The preference file name includes the conference id, so each conference keeps its own
        // language choice.
        SharedPreferences localization_pref = mContext.getSharedPreferences("localization_pref"+UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
        // Any language name other than English (compared case-insensitively) sends the stored
        // language_id, which falls back to "0" when absent; English always sends "0". A missing
        // language_name reads as "" and so also takes the stored-id branch.
        if (!localization_pref.getString("language_name","").equalsIgnoreCase("English")) {
            requestUrl = requestUrl + localization_pref.getString("language_id","0");
        } else {
            requestUrl = requestUrl + "0";
        }

        // The callback checks three cases in order: a non-blank error message, then a hidden
        // profile, then the data payload. A reply matching none of them only hides the progress
        // bar.
        RESTServiceCall.callGETMethod(mContext, requestUrl, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject response) {
                try {
                    if (message != null && message.trim().length() > 0) {
                        Utils.showAlertDialog(mContext, message);
                    } else if (response != null && response.optJSONObject("ResultData") != null
                            && response.optJSONObject("ResultData").optBoolean("ProfileHidden")
                            && response.optJSONObject("ResultData").optString("ProfileHiddenMsg").length() > 0
                            && !(UservaluesModel.getLoginUserValues().getUserId().trim().equals(personId))) {
                        // A hidden profile shows only its message and stops, unless the requested
                        // id equals the logged-in user's id, so users can still open their own
                        // profile. The hidden case needs both the ProfileHidden flag and a
                        // non-empty ProfileHiddenMsg; a flag without a message falls through to
                        // normal parsing.
                        MyAlertUtils.showInfoAlert(mContext, response.optJSONObject("ResultData").optString("ProfileHiddenMsg"), null);
                    } else if (response != null && response.optJSONObject("ResultData") != null &&
                            response.optJSONObject("ResultData").optJSONObject("Data") != null) {

                        // Data carries separate arrays for the profile, meeting counts, videos,
                        // documents, notes, sessions, speaker media and data points, and any of
                        // them may be absent.
                        JSONObject dataObj = response.optJSONObject("ResultData").optJSONObject("Data");

                        JSONObject myprofObj;
                        JSONObject rowObj;
                        // Every list starts empty and is attached to detailsBo even when its array
                        // is missing. Consumers of these details therefore get empty lists rather
                        // than null from this path.
                        Profile_BO profile_BO = new Profile_BO();
                        ArrayList<Agenda_BO> agendaBos = new ArrayList<Agenda_BO>();
                        ArrayList<Notes_bo> noteBos = new ArrayList<Notes_bo>();
                        ArrayList<Documents_BO> documentsBos = new ArrayList<Documents_BO>();
                        ArrayList<Videos_BO> videoBos = new ArrayList<Videos_BO>();
                        ArrayList<Videos_BO> speakerVideo = new ArrayList<Videos_BO>();
                        ArrayList<SpeakerDocuments_BO> speakerDocuments = new ArrayList<SpeakerDocuments_BO>();
                        ArrayList<DataPoint_BO> dataPointBOs = new ArrayList<DataPoint_BO>();
                        // Only element 0 of "profile" is used and extra rows are ignored. An empty
                        // or missing array leaves profile_BO without its id and profile fields.
                        JSONArray arr = dataObj.optJSONArray("profile");
                        JSONArray metingObj = dataObj.optJSONArray("MeetingCounts");
                        JSONArray videosarr = dataObj.optJSONArray("videos");
                        JSONArray documentsarr = dataObj.optJSONArray("documents");
                        JSONArray notesarr = dataObj.optJSONArray("notes");
                        JSONArray sessionarr = dataObj.optJSONArray("sessions");
                        JSONArray speakervideosarr = dataObj.optJSONArray("speakervideos");
                        JSONArray speakerdocumentsarr = dataObj.optJSONArray("speakerdocuments");
                        JSONArray persondatapoints = dataObj.optJSONArray("persondatapoints");
                        JSONArray persondatapointsWebView = dataObj.optJSONArray("persondatapointsWebView");

                        if (arr != null && arr.length() > 0) {
                            myprofObj = arr.optJSONObject(0);

                            if (myprofObj != null) {
                                // The id comes from the request argument rather than the reply, so
                                // it matches what the caller asked for and what getLoginPersonPos
                                // searches for below.
                                profile_BO.setPkPersonId(personId);
                                // PersonName wins when it is non-blank. Otherwise the name is
                                // FirstName, a space, then LastName, with a JSON null in either
                                // part read as "".
                                if (!myprofObj.isNull("PersonName") && myprofObj.optString("PersonName").trim().length() > 0) {
                                    profile_BO.setPersonName(myprofObj.optString("PersonName"));
                                } else {
                                    profile_BO.setPersonName((myprofObj.isNull("FirstName") ? "" : myprofObj.optString("FirstName"))
                                            + " " + (myprofObj.isNull("LastName") ? "" : myprofObj.optString("LastName")).trim());
                                }
                                profile_BO.setFkCompanyId(myprofObj.optString("FKCompanyId"));
                                profile_BO.setPkParticipationId(myprofObj.optString("PKParticipationId"));
                                // The isNull guard maps a JSON null to "", because org.json's
                                // optString would return the text "null" for it. Fields read
                                // without the guard, such as FKCompanyId or PhotoGuidText, take
                                // whatever optString returns.
                                profile_BO.setPhotoGuid(myprofObj.isNull("PhotoGuid") ? "" : myprofObj.optString("PhotoGuid"));
                                profile_BO.setParticipationName(myprofObj.isNull("ParticipationName") ? "" : myprofObj.optString("ParticipationName"));
                                profile_BO.setCompanyName(myprofObj.isNull("CompanyName") ? "" : myprofObj.optString("CompanyName"));
                                profile_BO.setJobTitle(myprofObj.isNull("JobTitle") ? "" : myprofObj.optString("JobTitle"));
                                profile_BO.setPhotoGuidText(myprofObj.optString("PhotoGuidText"));

                                // Runs only when reloading after the user's own profile save. The
                                // logged-in user's name, job title, photo guid and photo text are
                                // overwritten with the freshly fetched values.
                                if (fromCNSProfileUpdate) {
                                    UservaluesModel.getLoginUserValues().setName(profile_BO.getPersonName());
                                    UservaluesModel.getLoginUserValues().setJobTitle(profile_BO.getJobTitle());
                                    UservaluesModel.getLoginUserValues().setUserImageUrl(profile_BO.getPhotoGuid());
                                    UservaluesModel.getLoginUserValues().setPhotoGuidText(profile_BO.getPhotoGuidText());

                                    // The cached people list entry for this person is patched in
                                    // place with the same four values. A null or empty list is
                                    // skipped.
                                    if (People.peoples != null && People.peoples.size() > 0) {
                                        // -1 means the person is not in the cached list, and then
                                        // nothing is patched.
                                        int currentPos = getLoginPersonPos(profile_BO.getPkPersonId());
                                        if (currentPos >= 0) {
                                            People_BO peopleBo = People.peoples.get(currentPos);
                                            peopleBo.setPersonName(profile_BO.getPersonName());
                                            peopleBo.setJobTitle(profile_BO.getJobTitle());
                                            peopleBo.setPhotoGuid(profile_BO.getPhotoGuid());
                                            peopleBo.setPhotoGUIDText(profile_BO.getPhotoGuidText());
                                            People.peoples.set(currentPos, peopleBo);
                                        }
                                    }
                                }
                                profile_BO.setPersonalProfile(myprofObj.isNull("PersonalProfile") ? "" : myprofObj.optString("PersonalProfile"));
                                profile_BO.setPersonalInterest(myprofObj.isNull("PersonalInterest") ? "" : myprofObj.optString("PersonalInterest"));
                                profile_BO.setPersonInterestsNew(myprofObj.isNull("PersonInterests") ? "" : myprofObj.optString("PersonInterests"));
                                profile_BO.setProspect(myprofObj.isNull("Prospect") ? "" : myprofObj.optString("Prospect"));
                                profile_BO.setCanReceiveMeetingRequest(myprofObj.optString("CanReceiveMeetingRequest"));
                                profile_BO.setSendMessage(myprofObj.optString("SendMessage"));
                                profile_BO.setSendMeeting(myprofObj.optString("SendMeeting"));
                                profile_BO.setFirstname(myprofObj.isNull("FirstName") ? "" : myprofObj.optString("FirstName"));
                                profile_BO.setLastname(myprofObj.isNull("LastName") ? "" : myprofObj.optString("LastName"));
                                profile_BO.setEmail(myprofObj.isNull("Email") ? "" : myprofObj.optString("Email"));
                                profile_BO.setPhone(myprofObj.isNull("Phone") ? "" : myprofObj.optString("Phone"));

                                profile_BO.setAddressLine1(myprofObj.isNull("AddressLine1") ? "" : myprofObj.optString("AddressLine1"));
                                profile_BO.setAddressLine2(myprofObj.isNull("AddressLine2") ? "" : myprofObj.optString("AddressLine2"));
                                profile_BO.setAddressLine3(myprofObj.isNull("AddressLine3") ? "" : myprofObj.optString("AddressLine3"));
                                profile_BO.setBadges(myprofObj.isNull("Badges") ? "" : myprofObj.optString("Badges"));

                                String city = myprofObj.isNull("City") ? "" : myprofObj.optString("City");
                                String country = myprofObj.isNull("Country") ? "" : myprofObj.optString("Country");
                                String state = myprofObj.isNull("State") ? "" : myprofObj.optString("State");
                                profile_BO.setCity(city);
                                profile_BO.setCountry(country);
                                profile_BO.setState(state);
                                // Builds "City, State" and then adds the country. For example,
                                // city "C", state "S" and country "N" give "C, S, N". City "C"
                                // with no state or country gives "C, ", which the trim below turns
                                // into "C". All three empty give "".
                                String displayAdd = "";
                                if (city.trim().length() > 0) {
                                    displayAdd = city + ", ";
                                }
                                if (state.trim().length() > 0) {
                                    displayAdd = displayAdd + state;
                                }
                                // A city with no state leaves "C, ". The trimmed string then ends
                                // with a comma, which is removed here so the result is "C".
                                if (displayAdd.trim().endsWith(",")) {
                                    displayAdd = displayAdd.trim().substring(0, displayAdd.trim().length() - 1);
                                }
                                // The country variable is reused to hold the final address. With a
                                // country, it becomes "displayAdd, country" when displayAdd is
                                // non-blank, or the country alone otherwise. With no country, it
                                // is displayAdd alone.
                                if (country.trim().length() > 0) {
                                    if (displayAdd.trim().length() > 0) {
                                        country = displayAdd + ", " + country;
                                    }
                                } else {
                                    country = displayAdd;
                                }
                                profile_BO.setAddress(country.trim());
                                profile_BO.setWebsite(myprofObj.isNull("Website") ? "" : myprofObj.optString("Website"));
                                profile_BO.setTwitter(myprofObj.isNull("Twitter") ? "" : myprofObj.optString("Twitter"));
                                profile_BO.setLinkedIn(myprofObj.isNull("LinkedIn") ? "" : myprofObj.optString("LinkedIn"));
                                profile_BO.setFacebook(myprofObj.isNull("Facebook") ? "" : myprofObj.optString("Facebook"));
                                profile_BO.setKeywords(myprofObj.isNull("Keywords") ? "" : myprofObj.optString("Keywords"));
                                profile_BO.setFollowStatus(myprofObj.optString("FollowStatus"));
                                profile_BO.setProfileInterests(myprofObj.isNull("ProfileInterests") ? "" : myprofObj.optString("ProfileInterests"));
                                profile_BO.setProfileInterestTypes(myprofObj.isNull("ProfileInterestTypes") ? "" : myprofObj.optString("ProfileInterestTypes"));
                                profile_BO.setPersonDataPoints(myprofObj.isNull("PersonDataPoints") ? "" : myprofObj.optString("PersonDataPoints"));

                                profile_BO.setZipCode(myprofObj.isNull("ZipCode") ? "" : myprofObj.optString("ZipCode"));
                                profile_BO.setCellPhone(myprofObj.isNull("CellPhone") ? "" : myprofObj.optString("CellPhone"));

                                // IsPersonLike is read as a number: any positive value marks the
                                // person as liked. A missing or non-numeric value reads as 0,
                                // which means not liked.
                                if (myprofObj.optInt("IsPersonLike") > 0) {
                                    profile_BO.setLiked(true);
                                } else {
                                    profile_BO.setLiked(false);
                                }

                                // A null or missing IsSpeaker reads as false.
                                profile_BO.setSpeaker(myprofObj.isNull("IsSpeaker") ? false : myprofObj.optBoolean("IsSpeaker"));
                            }
                        }

                        // Only the first MeetingCounts row is read, and its counts are stored as
                        // strings. If that element is not a JSON object, the dereference throws
                        // into the catch below, which shows the load-failure toast and skips the
                        // details screen.
                        if (metingObj != null && metingObj.length() > 0) {
                            JSONObject metingcountObj = metingObj.optJSONObject(0);
                            profile_BO.setRequestedCount(metingcountObj.optString("RequestedCount"));
                            profile_BO.setReceivedCount(metingcountObj.optString("ReceivedCount"));
                            profile_BO.setConfirmedCount(metingcountObj.optString("ConfirmedCount"));
                        }

                        // This loop casts the result of get instead of using optJSONObject. A
                        // non-object element therefore throws and ends the whole parse in the
                        // catch block, while the later loops skip such elements.
                        if (videosarr != null && videosarr.length() > 0) {
                            for (int i = 0; i < videosarr.length(); i++) {
                                rowObj = (JSONObject) videosarr.get(i);
                                if (rowObj != null) {
                                    Videos_BO videos_BO = new Videos_BO();
                                    videos_BO.setVideoTitle(rowObj.isNull("Title") ? "" : rowObj.optString("Title").trim());
                                    videos_BO.setVideoPath(rowObj.isNull("VideoPath") ? "" : rowObj.optString("VideoPath"));
                                    videos_BO.setDuration(rowObj.isNull("Duration") ? "" : rowObj.optString("Duration"));
                                    videos_BO.setThumbnailImage(rowObj.isNull("ThumbnailImage") ? "" : rowObj.optString("ThumbnailImage"));
                                    videos_BO.setDescription(rowObj.isNull("Description") ? "" : rowObj.optString("Description"));
                                    videos_BO.setPostedDate(rowObj.isNull("VideoDisplayDate") ? "" : rowObj.optString("VideoDisplayDate"));
                                    // IsYouTubeVideo is stored as trimmed text rather than as a
                                    // boolean.
                                    videos_BO.setIsYoutubeVideo(rowObj.optString("IsYouTubeVideo").trim());
                                    videos_BO.setYoutubeId(rowObj.optString("YouVideoId"));
                                    videos_BO.setVideoId(rowObj.optString("PKVideoId").trim());
                                    videos_BO.setViewsCount(rowObj.optString("ViewsCount"));
                                    videos_BO.setPersonId(rowObj.optString("FKPersonId"));
                                    videoBos.add(videos_BO);
                                }
                            }
                        }

                        // Each document row becomes a Documents_BO, and rows that are not objects
                        // are skipped. UploadedDate is stored exactly as received.
                        if (documentsarr != null && documentsarr.length() > 0) {
                            for (int i = 0; i < documentsarr.length(); i++) {
                                rowObj = documentsarr.optJSONObject(i);
                                if (rowObj != null) {
                                    Documents_BO docs = new Documents_BO();
                                    docs.setPdfName(rowObj.isNull("PDFFileName") ? "" : rowObj.optString("PDFFileName"));
                                    docs.setPath(rowObj.isNull("Path") ? "" : rowObj.optString("Path"));
                                    docs.setDocId(rowObj.optString("PKPersonPDFId").trim());
                                    docs.setTitle(rowObj.isNull("Title") ? "" : rowObj.optString("Title"));
                                    docs.setDocPersonId(rowObj.optString("FKPersonId"));
                                    docs.setSize(rowObj.isNull("DisplayFileSize") ? "" : rowObj.optString("DisplayFileSize"));
                                    docs.setDate(rowObj.optString("UploadedDate"));
                                    documentsBos.add(docs);
                                }
                            }
                        }
                        // Notes keep the server's Id, the message (JSON null read as "") and the
                        // display-formatted date.
                        if (notesarr != null && notesarr.length() > 0) {
                            for (int i = 0; i < notesarr.length(); i++) {
                                rowObj = notesarr.optJSONObject(i);
                                if (rowObj != null) {
                                    Notes_bo notes = new Notes_bo();
                                    notes.setNoteId(rowObj.optString("Id"));
                                    notes.setNote(rowObj.isNull("Message") ? "" : rowObj.optString("Message"));
                                    notes.setCreationMoment(rowObj.optString("DisplayDate"));
                                    noteBos.add(notes);
                                }
                            }
                        }
                        // Each session row becomes an Agenda_BO carrying its schedule flags and
                        // display date, and rows that are not objects are skipped.
                        if (sessionarr != null && sessionarr.length() > 0) {
                            for (int i = 0; i < sessionarr.length(); i++) {
                                rowObj = sessionarr.optJSONObject(i);
                                if (rowObj != null) {
                                    Agenda_BO agenda = new Agenda_BO();
                                    agenda.setPkNewsAndEventsId(rowObj.optString("PKNewsAndEventsId"));

                                    agenda.setTitle(rowObj.isNull("SessionTitle") ? "" : rowObj.optString("SessionTitle"));
                                    agenda.setStartTime(rowObj.optString("StartTime"));
                                    agenda.setLocation(rowObj.isNull("Location") ? "" : rowObj.optString("Location"));
                                    agenda.setEndTime(rowObj.optString("EndTime"));
                                    agenda.setSummary(rowObj.isNull("Summary") ? "" : rowObj.optString("Summary"));
                                    // Accepts both "1" and "true": optString renders a JSON number
                                    // 1 as "1" and a JSON boolean true as "true", so either
                                    // encoding counts as added. Anything else, including a missing
                                    // key, gives false.
                                    agenda.setAddedSchedule(rowObj.optString("IsAddedtoSchedule").equals("1") ||
                                            rowObj.optString("IsAddedtoSchedule").equals("true"));
                                    agenda.setCommentCount(rowObj.optString("CommentCount"));
                                    // optBoolean reads a missing key as false and also accepts the
                                    // string "true".
                                    agenda.setCanAddToSchedule(rowObj.optBoolean("CanAddtoSchedule"));
                                    agenda.setCanRemoveFromSchedule(rowObj.optBoolean("CanRemoveFromSchedule"));

                                    agenda.setDate(rowObj.optString("AgendaDate"));
                                    // Uses the same dual "1" or "true" encoding as
                                    // IsAddedtoSchedule.
                                    agenda.setAddedtoScheduleQueue(rowObj.optString("IsAddedtoScheduleQueue").equals("1") ||
                                            rowObj.optString("IsAddedtoScheduleQueue").equals("true"));

                                    // Like the opt calls around it, a missing DisplaySessionDate
                                    // reads as an empty string.
                                    agenda.setFormatedDate(rowObj.optString("DisplaySessionDate"));
                                    agendaBos.add(agenda);
                                }
                            }
                        }

                        // Each non-null element overwrites the HTML, so with several elements the
                        // last one's "persondatapoints" value is kept. With no elements,
                        // setDataPoinsHTML is never called.
                        if (persondatapointsWebView != null && persondatapointsWebView.length() > 0) {
                            for (int i = 0; i < persondatapointsWebView.length(); i++) {
                                if (persondatapointsWebView.optJSONObject(i) != null) {
                                    detailsBo.setDataPoinsHTML(persondatapointsWebView.optJSONObject(i).isNull("persondatapoints") ?
                                            "" : persondatapointsWebView.optJSONObject(i).optString("persondatapoints"));
                                }
                            }
                        }

                        if (speakervideosarr != null && speakervideosarr.length() > 0) {
                            for (int i = 0; i < speakervideosarr.length(); i++) {
                                rowObj = speakervideosarr.optJSONObject(i);
                                if (rowObj != null) {
                                    Videos_BO video = new Videos_BO();
                                    video.setVideoId(rowObj.optString("Id"));
                                    video.setVideoTitle(rowObj.isNull("Title") ? "" : rowObj.optString("Title"));
                                    video.setDescription(rowObj.isNull("Description") ? "" : rowObj.optString("Description"));
                                    video.setVideoPath(rowObj.isNull("VideoPath") ? "" : rowObj.optString("VideoPath"));
                                    // Speaker videos read their thumbnail from "ThumbnailPath",
                                    // while the person's own videos above read it from
                                    // "ThumbnailImage".
                                    video.setThumbnailImage(rowObj.isNull("ThumbnailPath") ? "" : rowObj.optString("ThumbnailPath"));
                                    video.setIsYoutubeVideo(rowObj.optString("IsYouTubeVideo"));
                                    video.setYoutubeId(rowObj.optString("YouVideoId"));
                                    video.setpKNewsAndEventsId(rowObj.optString("PKNewsAndEventsId"));
                                    video.setAgendaTitle(rowObj.isNull("AgendaTitle") ? "" : rowObj.optString("AgendaTitle"));
                                    speakerVideo.add(video);
                                }
                            }
                        }

                        // Each speaker document keeps its link to a session through
                        // PKNewsAndEventsId and AgendaTitle.
                        if (speakerdocumentsarr != null && speakerdocumentsarr.length() > 0) {
                            for (int i = 0; i < speakerdocumentsarr.length(); i++) {
                                rowObj = speakerdocumentsarr.optJSONObject(i);
                                if (rowObj != null) {
                                    SpeakerDocuments_BO asset = new SpeakerDocuments_BO();
                                    asset.setId(rowObj.optString("Id"));
                                    asset.setTitle(rowObj.isNull("Title") ? "" : rowObj.optString("Title"));
                                    asset.setFilePath(rowObj.isNull("FilePath") ? "" : rowObj.optString("FilePath"));
                                    asset.setpKNewsAndEventsId(rowObj.optString("PKNewsAndEventsId"));
                                    asset.setAgendaTitle(rowObj.isNull("AgendaTitle") ? "" : rowObj.optString("AgendaTitle"));
                                    speakerDocuments.add(asset);
                                }
                            }
                        }

                        // Data points here keep only the name, group, type and description.
                        // callGetPersonDataPoints reads a fuller set of fields from a separate
                        // endpoint.
                        if (persondatapoints != null && persondatapoints.length() > 0) {
                            for (int i = 0; i < persondatapoints.length(); i++) {
                                if (persondatapoints.optJSONObject(i) != null) {
                                    DataPoint_BO bo = new DataPoint_BO();
                                    bo.setName(persondatapoints.optJSONObject(i).isNull("DataPointName") ?
                                            "" : persondatapoints.optJSONObject(i).optString("DataPointName"));
                                    bo.setGroupName(persondatapoints.optJSONObject(i).isNull("DataPointGroupName") ?
                                            "" : persondatapoints.optJSONObject(i).optString("DataPointGroupName"));
                                    bo.setDataPointType(persondatapoints.optJSONObject(i).isNull("DataPointType") ?
                                            "" : persondatapoints.optJSONObject(i).optString("DataPointType"));
                                    bo.setDescription(persondatapoints.optJSONObject(i).isNull("DataPointDescription") ?
                                            "" : persondatapoints.optJSONObject(i).optString("DataPointDescription"));

                                    dataPointBOs.add(bo);
                                }
                            }
                        }

                        // The parsed pieces are attached only after every array has been read. An
                        // exception earlier therefore leaves the previous
                        // PeopleDetailsDialog.detailsBo unchanged.
                        detailsBo.setProfile_BO(profile_BO);
                        detailsBo.setDocuments_bos(documentsBos);
                        detailsBo.setVideos_bos(videoBos);
                        detailsBo.setAgenda_bos(agendaBos);
                        detailsBo.setNotes_bos(noteBos);
                        detailsBo.setSpeakerVideos_BOs(speakerVideo);
                        detailsBo.setSpeakerDocuments_BOs(speakerDocuments);
                        detailsBo.setDataPoint_BOs(dataPointBOs);


                        if (detailsBo != null && detailsBo.getProfile_BO() != null) {
                            // The result is published through this static field, and it is
                            // assigned before callDetails opens any screen.
                            PeopleDetailsDialog.detailsBo = detailsBo;
                            callDetails(mContext, am_count, gameficationRespString, isLaunchActivity, isFinishActivity, isFromManageProfile);
                        } else {
                            Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing logs the stack trace and shows the generic
                    // "unable to load details" toast. The finally block still hides the progress
                    // bar.
                    e.printStackTrace();
                    Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                } finally {
                    Utils.showProgessBar((Activity) mContext, false);
                }
            }
        });
    }

    /**
     * Scans People.peoples in order for the first entry whose id matches case-insensitively and
     * returns its index, or -1 when none matches. The caller checks that the list is non-null and
     * non-empty first.
     */
    private static int getLoginPersonPos(String pkPersonId) {
        int currentPerosnPos = -1;
        for (int i = 0; i < People.peoples.size(); i++) {
            if (People.peoples.get(i).getPersonId().equalsIgnoreCase(pkPersonId)) {
                currentPerosnPos = i;
                return currentPerosnPos;
            }
        }
        return currentPerosnPos;
    }

    /**
     * Decides where the stored details go. A manage-profile flow calls PullLinkedInData, certain
     * am_count values with profile editing allowed open MyProfile, and everything else shows the
     * person details as an Activity or a fragment. The gamification alert and the optional finish
     * follow on every branch.
     */
    static void callDetails(Context mContext, int am_count, String gameficationRespString, boolean isLaunchActivity, boolean isFinishActivity, boolean isFromManageProfile) {
        Utils.showProgessBar((Activity) mContext, false);

        // Kept in a static field; callUpdatePersonProfile_Mobile reads
        // PeopleDetailsDialog.am_count and passes it back into callPersonDetails when reloading.
        PeopleDetailsDialog.am_count = am_count;

        // Manage-profile is checked first, so it wins even when am_count would otherwise open
        // MyProfile.
        if (isFromManageProfile) {
            new PullLinkedInData().pullData(mContext, "myaccount");
        } else if ((am_count == 22 || am_count == 26
                || am_count == 29 || am_count == 37) && ConfPrefData.isUsersCanEditPersonalProfile(mContext)) {
            // Reached when am_count is 22, 26, 29 or 37 and ConfPrefData allows editing the
            // personal profile. Any other am_count, or editing being disallowed, falls through to
            // the details screen below. The static listener is cleared before the launch.
            MyProfile.listener = null;
            mContext.startActivity(new Intent(mContext, MyProfile.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            try {
                // If the current Activity's layout has a dialogContainer view, the details are
                // added there as a PersondetailsFragment. Otherwise PeopleDetailsDialog is started
                // as its own Activity with CLEAR_TOP.
                if (((Activity) mContext).findViewById(R.id.dialogContainer) == null) {
                    Intent i = new Intent(mContext, PeopleDetailsDialog.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(i);

                } else {
                    PersondetailsFragment fragment = new PersondetailsFragment();
                    final FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
                    ft.add(R.id.dialogContainer, fragment, "fragment_persondetails");
                    // Adding the fragment to the back stack under this tag lets Back remove it and
                    // return to the screen underneath.
                    ft.addToBackStack("fragment_persondetails");
                    ft.commit();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Shown after navigation has started, and only for a non-blank message. The manage-profile
        // and MyProfile branches show it as well.
        if (gameficationRespString != null && gameficationRespString.trim().length() > 0) {
            Utils.showGamificationAlert(mContext, gameficationRespString);
        }

        // Finishing last means the caller closes only after the next screen's start has been
        // requested.
        if (isFinishActivity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Loads the conference's participation types as two parallel lists, where index i of ptIds is
     * the id whose name is at index i of ptTypes. A non-empty server message goes to onError.
     * Otherwise onCompleted runs, with empty lists when the reply has no data.
     */
    public static void callGetParticipationTypes(final Context context, final AsyncDoneListListner listener) {
        final ArrayList<String> ptIds = new ArrayList<>();
        final ArrayList<String> ptTypes = new ArrayList<>();

        RESTServiceCall.callGETMethod(context, "People/GetParticipationTypes?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&participationId=" + UservaluesModel.getLoginUserValues().getPkParticipationId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject data) {
                // Only a non-empty message counts as an error here; an empty string follows the
                // success path.
                if (message != null && message.length() > 0) {
                    listener.onError(message);
                } else {
                    try {
                        if (data != null) {
                            if (data.optJSONObject("ResultData") != null) {
                                JSONObject object = data.optJSONObject("ResultData");
                                if (object.optJSONObject("Data") != null) {
                                    JSONArray arr = object.optJSONObject("Data").optJSONArray("Participations");
                                    // Elements are cast directly, so a non-object element throws.
                                    // The catch only logs it, and neither listener method is
                                    // called.
                                    if (arr != null) {
                                        for (int i = 0; i < arr.length(); i++) {
                                            ptIds.add(((JSONObject) arr.get(i)).optString("PKParticipationId"));
                                            ptTypes.add(((JSONObject) arr.get(i)).optString("ParticipationName"));
                                        }
                                    }
                                }
                            }
                        }
                        // Both lists gain an entry in the same loop step from the same element, so
                        // they always have equal length when handed over.
                        if (listener != null) {
                            listener.onCompleted(ptIds, ptTypes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Loads the conference's profile interest options. The listener receives a list from the
     * finally block on every path: full on success, partial if a row throws mid-loop, and empty
     * after a server message or missing data. Callers therefore cannot tell an error from an empty
     * result, and exceptions are swallowed without logging.
     */
    public static void callGetProfileIntrests(final Context mContext, final ProfileIntrestsAsyncDoneListener listener) {
        final ArrayList<ProfileInterests_BO> interests_bos = new ArrayList<>();

        Utils.showProgessBar((Activity) mContext, true);
        RESTServiceCall.callGETMethod(mContext, "People/GetProfileIntrests?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject data) {
                try {
                    // Only a null message counts as success; any non-null message, even an empty
                    // one, skips parsing.
                    if (message == null) {
                        if (data != null && data.optJSONObject("ResultData") != null
                                && data.optJSONObject("ResultData").optJSONObject("Data") != null) {

                            JSONArray jsonArray = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            if (jsonArray != null && jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final ProfileInterests_BO bo = new ProfileInterests_BO();
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    if (object != null) {
                                        bo.setName(object.optString("Name"));
                                        bo.setInterest(object.optString("Interest"));
                                        bo.setInterestId(object.optString("InterestId"));
                                        interests_bos.add(bo);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // Runs on every path, including after a swallowed exception. The progress bar
                    // is hidden, and the listener, when given, is called exactly once.
                    Utils.showProgessBar((Activity) mContext, false);
                    if (listener != null) {
                        listener.onComplete(interests_bos);
                    }
                }
            }
        });
    }

    /**
     * Follows the same parsing and callback rules as callGetProfileIntrests, against the search
     * variant of the endpoint. Rows carry Name, Interest and InterestId.
     */
    public static void GetProfileIntrests_Search(final Context context, final ProfileIntrestsAsyncDoneListener listener) {

        final ArrayList<ProfileInterests_BO> interestsBoArrayList = new ArrayList<>();
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetProfileIntrests_Search_Android?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String msg, JSONObject data) {

                try {
                    if (msg == null) {
                        if (data != null && data.optJSONObject("ResultData") != null
                                && data.optJSONObject("ResultData").optJSONObject("Data") != null) {

                            JSONArray jsonArray = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            if (jsonArray != null && jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final ProfileInterests_BO bo = new ProfileInterests_BO();
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    if (object != null) {
                                        bo.setName(object.optString("Name"));
                                        bo.setInterest(object.optString("Interest"));
                                        bo.setInterestId(object.optString("InterestId"));
                                        interestsBoArrayList.add(bo);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                } finally {
                    Utils.showProgessBar((Activity) context, false);

                    if (listener != null) {
                        listener.onComplete(interestsBoArrayList);
                    }
                }
            }
        });
    }

    /**
     * Loads the data points of one person in the conference. A non-blank server message shows an
     * alert, but the finally block still calls the listener, in that case with an empty list.
     */
    public static void callGetPersonDataPoints(final Context context, String personId, final DataPointsAsyncDoneListener listener) {
        final ArrayList<DataPoint_BO> datapoints = new ArrayList<>();

        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetPersonDataPoints?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + personId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject data) {
                try {
                    if (message != null && message.trim().length() > 0) {
                        Utils.showAlertDialog(context, message);
                    } else {

                        if (data != null && data.optJSONObject("ResultData") != null
                                && data.optJSONObject("ResultData").optJSONObject("Data") != null) {

                            JSONArray jsonArray = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            if (jsonArray != null && jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Rows are cast without a null check. A non-object element
                                    // throws, the catch swallows it, and the listener receives
                                    // only the rows parsed before it.
                                    JSONObject datapointsObj = (JSONObject) jsonArray.get(i);
                                    DataPoint_BO bo = new DataPoint_BO();
                                    // Numeric fields use optInt, so a missing or non-numeric Id,
                                    // OrderBy or GroupId becomes 0.
                                    bo.setId(datapointsObj.optInt("Id"));
                                    bo.setName(datapointsObj.optString("Name"));
                                    bo.setDescription(datapointsObj.optString("Description"));
                                    bo.setDataPointType(datapointsObj.optString("DataPointType"));
                                    bo.setOrderBy(datapointsObj.optInt("OrderBy"));
                                    bo.setGroupId(datapointsObj.optInt("GroupId"));
                                    // IsActive is parsed from its text: "true" in any letter case
                                    // gives true, while "1", "yes" or a missing value give false.
                                    bo.setActive(Boolean.parseBoolean(datapointsObj.optString("IsActive")));
                                    bo.setData(datapointsObj.optString("data"));
                                    bo.setGroupName(datapointsObj.optString("GroupName"));
                                    bo.setTags(datapointsObj.optString("Tags"));

                                    datapoints.add(bo);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                } finally {
                    Utils.showProgessBar((Activity) context, false);

                    if (listener != null) {
                        listener.onComplete(datapoints);
                    }
                }
            }
        });
    }

    /**
     * Uploads raw image bytes as Base64 inside JSON and reports the stored image path through the
     * listener. The listener gets the server's ResultMessage on success. It gets "" when a message
     * comes back, ResultData is missing, or building the request throws. A null byte array is sent
     * as an empty image string.
     */
    public static void callUploadImageAndGetAmazonPath(final Context context, String imageExtension,
                                                       byte[] imageData, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);

        try {
            JSONObject obj = new JSONObject();
            // NO_WRAP keeps the Base64 text on one line, without the line breaks that the DEFAULT
            // flag inserts every 76 characters.
            obj.put("image", imageData != null ? Base64.encodeToString(imageData, Base64.NO_WRAP) : "");
            obj.put("imageExtension", imageExtension);

            RESTServiceCall.callPostMethod(context, "People/UploadImageAndGetAmazonPath", obj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String message, JSONObject data) {
                    String imagePath = "";
                    if (message != null && message.trim().length() > 0) {
                        Utils.showAlertDialog(context, message);
                    } else {

                        if (data != null && data.optJSONObject("ResultData") != null) {
                            imagePath = data.optJSONObject("ResultData").optString("ResultMessage");
                        }
                    }
                    Utils.showProgessBar((Activity) context, false);
                    if (listener != null) {
                        listener.onComplete(imagePath);
                    }
                }
            });
        } catch (Exception e) {
            // If building the body or starting the call throws, the catch hides the progress bar
            // and reports "". The listener is therefore called once on either path.
            Utils.showProgessBar((Activity) context, false);
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    /**
     * Sends a favorite change from the logged-in user to favoritePersonId, passing action and
     * tagId through unchanged. The DisplayMessage is shown as a toast. The listener receives
     * ResultData's ResultMessage, or "" after a server message or an exception.
     */
    public static void callManagePersonFavorite(final Context context, String favoritePersonId, String tagId,
                                                String action, final AsyncDoneListener listener) {

        try {
            Utils.showProgessBar((Activity) context, true);

            JSONObject obj = new JSONObject();
            obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            obj.put("favoritePersonId", favoritePersonId);
            obj.put("action", action);
            obj.put("tagId", tagId);

            RESTServiceCall.callPostMethod(context, "People/ManagePersonFavorite", obj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String message, JSONObject data) {
                    // Stays "" unless ResultData is present, so listeners get "" both for a server
                    // error message and for an empty reply.
                    String response_msg = "";
                    Utils.showProgessBar((Activity) context, false);
                    if (message != null && message.trim().length() > 0) {
                        Utils.showAlertDialog(context, message);
                    } else if (data != null && data.optJSONObject("ResultData") != null) {
                        Utils.showToast(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                        response_msg = data.optJSONObject("ResultData").optString("ResultMessage");
                    }

                    if (listener != null) {
                        listener.onComplete(response_msg);
                    }
                }
            });
        } catch (Exception e2) {
            if (listener != null) {
                listener.onComplete("");
            }
        }
    }

    // Saves the profile details and reloads the current user's details on success
    public static void callUpdatePersonProfile_Mobile(final Context context, JSONObject jsonObject, final boolean finishActivity) {

        // This method does not show the progress bar itself, but it hides the bar when the reply
        // arrives.
        RESTServiceCall.callPostMethod(context, "People/UpdatePersonProfile_Mobile", jsonObject, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject data) {
                Utils.showProgessBar((Activity) context, false);

                // A null message is the success path. A non-null but blank message matches neither
                // branch and shows nothing.
                if (message == null) {
                    if (data != null && data.optJSONObject("ResultData") != null) {
                        // TrackDetails is constructed with "UserProfileUpdated" whenever
                        // ResultData is present, before the success check, so it also runs for
                        // rejected updates.
                        new TrackDetails(context, "UserProfileUpdated");
                        // Success is detected when the lowercased ResultMessage contains
                        // "success", so "Success" and "Updated successfully" both pass. Any other
                        // text shows DisplayMessage as an alert.
                        if (data.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                            // With no network the reload is skipped and only the offline alert
                            // appears; the success toast has already been shown.
                            if (!NetworkCheck.CheckNetwork(context)) {
                                Utils.showNetworkOfFAlert(context);
                            } else {
                                // Reloads the user's own details with fromCNSProfileUpdate true,
                                // which refreshes the cached login values and people list. It
                                // forwards the current am_count, the server's GamificationMessage
                                // and finishActivity, with isLaunchActivity true.
                                callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(),
                                        UservaluesModel.getLoginUserValues().getFkCompanyId(), PeopleDetailsDialog.am_count,
                                        data.optJSONObject("ResultData").optString("GamificationMessage"), true, finishActivity, true);
                            }
                        } else {
                            Utils.showAlertDialog(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                } else if (message.trim().length() > 0) {
                    Utils.showAlertDialog(context, message);
                }
            }
        });
    }

    /**
     * Fetches a person's contact card and opens the system insert-contact screen prefilled with
     * it. Nothing happens when the server returns a message, the Table is missing, or its first
     * row is not an object.
     */
    public static void callGetPersonVCard(final People_BO bo, final Context context) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "People/GetPersonVCard?personId=" + bo.getPersonId()
                + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject data) {
                Utils.showProgessBar((Activity) context, false);
                if (message == null) {
                    if (data != null && data.optJSONObject("ResultData") != null
                            && data.optJSONObject("ResultData").optJSONObject("Data") != null
                            && data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                        JSONArray arr = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        PersonVCard_BO vCard_BO = new PersonVCard_BO();
                        // Only the first row is used. An empty Table gives a null obj, and the
                        // method ends without opening anything.
                        JSONObject obj = arr.optJSONObject(0);
                        if (obj != null) {
                            vCard_BO.setFirstName(obj.optString("FirstName"));
                            vCard_BO.setLastName(obj.optString("LastName"));
                            vCard_BO.setEmail(obj.optString("Email"));
                            vCard_BO.setCompanyName(obj.optString("CompanyName"));
                            vCard_BO.setMobilePhone(obj.optString("MobilePhone"));
                            vCard_BO.setOfficePhone(obj.optString("OfficePhone"));
                            vCard_BO.setSegment(obj.optString("Segment"));
                            vCard_BO.setJobTitle(obj.optString("JobTitle"));
                            String address = "";
                            if (obj.optString("AddressLine1").trim().length() > 0) {
                                address = obj.optString("AddressLine1").trim();
                            }
                            if (obj.optString("AddressLine2").trim().length() > 0) {
                                if (address.length() > 0) {
                                    address = address + "\n" + obj.optString("AddressLine2").trim();
                                } else {
                                    address = obj.optString("AddressLine2").trim();
                                }
                            }
                            if (obj.optString("AddressLine3").trim().length() > 0) {
                                if (address.length() > 0) {
                                    address = address + "\n" + obj.optString("AddressLine3").trim();
                                } else {
                                    address = obj.optString("AddressLine3").trim();
                                }
                            }
                            if (obj.optString("City").trim().length() > 0) {
                                if (address.length() > 0) {
                                    address = address + "\n" + obj.optString("City").trim();
                                } else {
                                    address = obj.optString("City").trim();
                                }
                            }
                            if (obj.optString("State").trim().length() > 0) {
                                if (address.length() > 0) {
                                    address = address + "," + obj.optString("State").trim();
                                } else {
                                    address = obj.optString("State").trim();
                                }
                            }
                            if (obj.optString("ZipCode").trim().length() > 0) {
                                if (address.length() > 0) {
                                    address = address + "  " + obj.optString("ZipCode").trim();
                                } else {
                                    address = obj.optString("ZipCode").trim();
                                }
                            }
                            if (obj.optString("Country").trim().length() > 0) {
                                if (address.length() > 0) {
                                    address = address + "\n" + obj.optString("Country").trim();
                                } else {
                                    address = obj.optString("Country").trim();
                                }
                            }
                            vCard_BO.setAddress(address);
                            if (vCard_BO != null) {
                                addToDeviceContacts(vCard_BO, context);
                            } else {
                                addToDeviceContacts(bo, context);
                            }
                        }
                    }
                }
            }
        });
    }

    private static void addToDeviceContacts(PersonVCard_BO vCard_bo, Context context) {
        // Builds an ACTION_INSERT intent for a new contact. Each field is added only when its
        // trimmed value is non-blank.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // The name is added when either part is non-blank, with first and last joined by one
        // space.
        if (vCard_bo.getFirstName().trim().length() > 0 || vCard_bo.getLastName().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, vCard_bo.getFirstName().trim() + " " + vCard_bo.getLastName().trim());
        }
        if (vCard_bo.getMobilePhone().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, vCard_bo.getMobilePhone().trim());
        }
        // The office phone goes in as the secondary number, typed as a work phone.
        if (vCard_bo.getOfficePhone().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, vCard_bo.getOfficePhone().trim());
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        }
        // A comma-separated value is split: the first entry becomes the primary email and the
        // second the secondary, both typed as work, and any further entries are dropped. For
        // example, three entries "p,q,r" keep p and q.
        if (vCard_bo.getEmail().trim().length() > 0) {
            //for multiple emails
            if (vCard_bo.getEmail().contains(",")) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, vCard_bo.getEmail().trim().split(",")[0]);
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                if (vCard_bo.getEmail().trim().split(",").length > 1) {
                    intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, vCard_bo.getEmail().trim().split(",")[1]);
                    intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                }
            } else {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, vCard_bo.getEmail().trim());
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            }
        }
        if (vCard_bo.getCompanyName().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, vCard_bo.getCompanyName().trim());
        }
        if (vCard_bo.getJobTitle().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, vCard_bo.getJobTitle().trim());
        }
        // The Segment text is stored in the contact's notes field.
        if (vCard_bo.getSegment().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, vCard_bo.getSegment());
        }
        // The multi-line address built above is passed as the postal address, typed as work.
        if (vCard_bo.getAddress().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, vCard_bo.getAddress());
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
        }
        // The extra is only added from API level 15 on. The result comes back to the calling
        // Activity's onActivityResult with request code 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.putExtra("finishActivityOnSaveCompleted", true);
        }

        ((Activity) context).startActivityForResult(intent, 11);
    }


    /**
     * Builds the same kind of intent from a list entry instead of a vCard. Name, phone and email
     * are added when non-blank, and company and job title only when they are also not "NA" in any
     * letter case.
     */
    private static void addToDeviceContacts(People_BO bo, Context context) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        if (bo.getPersonName().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, bo.getPersonName().trim());
        }
        if (bo.getPhone().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, bo.getPhone().trim());
        }
        if (bo.getEmail().trim().length() > 0) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, bo.getEmail().trim());
        }
        if (bo.getCompanyName().trim().length() > 0 && !bo.getCompanyName().trim().equalsIgnoreCase("NA")) {
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, bo.getCompanyName().trim());
        }
        if (bo.getJobTitle().trim().length() > 0 && !bo.getJobTitle().trim().equalsIgnoreCase("NA")) {
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, bo.getJobTitle().trim());
        }
        if (bo.getJobTitle().trim().length() > 0 && !bo.getJobTitle().trim().equalsIgnoreCase("NA")) {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, "Sample note ...");
        }
        // The address is added only when text remains after one trailing comma is dropped, so a
        // lone "," is skipped.
        if (bo.getAddress().trim().length() > 0) {
            String temAdd = bo.getAddress().trim();
            if (temAdd.endsWith(",")) {
                temAdd = temAdd.substring(0, temAdd.length() - 1);
            }
            if (temAdd.contains(",")) {
                temAdd = temAdd.replaceAll(",", "\n");
            }
            if (temAdd.length() > 0) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, bo.getAddress().trim());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // Return to the app once the contact has been saved
            intent.putExtra("finishActivityOnSaveCompleted", true);
        }

        ((Activity) context).startActivityForResult(intent, 11);
    }

    /**
     * Checks whether a meeting request to bo may start, then hands off to the restriction and
     * count checks. The checks run in this order: profile visibility, requesting oneself, the
     * meeting date window, the CNSSummit premium rule, then bo's own restriction alert. The first
     * check that blocks shows an alert and ends the flow. listClickPosition must index
     * People.peoples, because a later step reads it.
     */
    public static void callReQMeeting(Context context, final People_BO bo, int listClickPosition) {

        if (Utils.checkProfileVisibility(context)) {

        } else if (bo.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.requestsame));
        } else {
            try {
                // The meeting window start, the end and the server's current time come from the
                // login values as "MM/dd/yyyy HH:mm:ss aa" text. A string that does not parse
                // throws into the catch, which only logs it, so no alert appears.
                String startDate = UservaluesModel.getLoginUserValues().getMeetingStartDate().trim();
                String endDate = UservaluesModel.getLoginUserValues().getEndDate().trim();
                String serverTime = UservaluesModel.getLoginUserValues().getServerDateTime().trim();

                Date start = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").parse(startDate);
                Date end = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").parse(endDate);
                Date currentdate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").parse(serverTime);

                Date curr_date, meet_start_date, meet_end_date;

                // Compare by day only
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
                // Formatting to "MM-dd-yyyy" and parsing back drops the time of day, so all three
                // Dates fall at midnight and compare by calendar day.
                String meet_start_Date_String = sdf.format(start);
                meet_start_date = sdf.parse(meet_start_Date_String);

                String meet_end_Date_String = sdf.format(end);
                meet_end_date = sdf.parse(meet_end_Date_String);

                String currentDate_String = sdf.format(currentdate);
                curr_date = sdf.parse(currentDate_String);

                // Date.compareTo returns exactly -1, 0 or 1. A start after today shows the
                // featur_open text followed by the start date in the app's date format. A start
                // and end both before today show the ended alert, and any other case proceeds. For
                // a window from day 10 to day 12: day 9 is not yet open, days 10 to 12 proceed,
                // and day 13 has ended.
                if (meet_start_date.compareTo(curr_date) == 1) {
                    sdf = new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault());
                    String dateDisplay = sdf.format(meet_start_date);
                    Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.featur_open) + " " + dateDisplay);
                } else if (meet_start_date.compareTo(curr_date) == -1 && meet_end_date.compareTo(curr_date) == -1) {
                    Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.feature_ended));
                } else {
                    // In the CNSSummit build, a user who is not premium is stopped here with the
                    // CNS meeting alert, before any restriction check.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                        String alertMsg = UservaluesModel.getLoginUserValues().getCNSMeetingAlert();
                        Utils.showAlertDialog(context, alertMsg);
                        return;
                    }
                    // An empty MeetingRestrictAlert on bo means no per-person block, so the
                    // request moves on to checkMeetingRestriction. Otherwise the alert text is
                    // shown instead.
                    if (bo.getMeetingRestrictAlert().length() == 0) {
                        checkMeetingRestriction(context, listClickPosition, bo);
                    } else {
                        // In the CNSSummit build, this premium check uses the participation id of
                        // the People.peoples entry at listClickPosition.
                        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(People.peoples.get(listClickPosition).getParticipationId())) {
                            String alertMsg = UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert();
                            Utils.showAlertDialog(context, alertMsg);
                            return;
                        }

                        // The exact server text "You cannot send a meeting request." (any letter
                        // case) is replaced by the localized alert_cannot_send_meeting_request
                        // when that string is non-blank. Any other text is shown as received.
                        Utils.showAlertDialog(context, bo.getMeetingRestrictAlert().equalsIgnoreCase("You cannot send a meeting request.")
                                && StringsModel.getValue(StringsModel.alert_cannot_send_meeting_request).trim().length() > 0 ?
                                StringsModel.getValue(StringsModel.alert_cannot_send_meeting_request) : bo.getMeetingRestrictAlert());
                    }
                }
            } catch (Exception p) {
                p.printStackTrace();
            }
        }

    }

    /**
     * When the app restricts meetings, asks the server whether this user may invite bo. A
     * non-empty response blocks with an alert, and an empty one continues to the count check.
     * Without the restriction setting the server call is skipped; with it but no network, only the
     * offline alert appears.
     */
    static void checkMeetingRestriction(final Context context, final int listClickPosition, final People_BO bo) {
        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (NetworkCheck.CheckNetwork(context)) {
                LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Meeting", bo.getPersonId(), "0", new AsyncDoneListener() {
                    @Override
                    public void onComplete(String response) {
                        if (response.trim().length() > 0) {
                            // The server's invitation-limit sentence is matched case-insensitively
                            // and replaced by the localized note_meeting_invitation_limit_reached
                            // text. Other responses are shown as received.
                            if (response.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {

                                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                            } else {
                                Utils.showAlertDialog(context, response);
                            }
                        } else {
                            checkMeetignCOunts(context, bo, listClickPosition);
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } else {
            checkMeetignCOunts(context, bo, listClickPosition);
        }
    }

    /**
     * Checks bo's RequestedCount, then ReceivedCount, then ConfirmedCount, and acts on the first
     * non-zero one. The first two block with an alert, while a confirmed count only asks for
     * confirmation. For example, counts 0, 0 and 2 show the confirmation, and the positive button
     * opens the request.
     */
    private static void checkMeetignCOunts(final Context context, final People_BO bo, final int listClickPosition) {
        if (bo.getRequestedCount() != 0) {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.already_meeting_requested_error));
        } else if (bo.getReceivedCount() != 0) {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_alrdy_received_meeting));
        } else if (bo.getConfirmedCount() != 0) {
            // Only the positive button continues to callMeeting; the negative button ends the
            // flow.
            String msg = StringsModel.getValue(StringsModel.alert_cfrmd_meeting_send_new_meeting_msg);

            // Check Confirmed Meeting Count
            MyAlertUtils.showConfirmationAlert(context, msg, null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    callMeeting(context, listClickPosition, bo);
                }

                @Override
                public void negBtnClicked() {

                }
            });

        } else {
            callMeeting(context, listClickPosition, bo);
        }
    }

    /**
     * Writes bo's name, id and company into static fields on RequestMeetingDialog, then shows
     * either the category options or RequestMeetingDialog. The selection lists of
     * RequestMeetingDialog, AfterEventHoursDialog and AddMorePeople are emptied before every
     * request, so each request starts with no selected people.
     */
    static void callMeeting(Context mContext, int listClickPosition, People_BO bo) {
        RequestMeetingDialog.Invitename = bo.getPersonName();
        RequestMeetingDialog.InviteId = bo.getPersonId();
        RequestMeetingDialog.requestfrom = "people";
        RequestMeetingDialog.companyID = bo.getCompanyId();

        RequestMeetingDialog.Selected_people.clear();
        AfterEventHoursDialog.Selected_people.clear();
        AddMorePeople.mSelected.clear();

        // The list position is recorded on both People and Favorites.
        People.listClickPosition = listClickPosition;
        Favorites.listClickPosition = listClickPosition;

        // After-hours is enabled only when the stored value parses as true with Boolean.valueOf
        // ("true" in any letter case). A null value or any other text opens RequestMeetingDialog
        // directly.
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null
                && Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowAfterHours())) {
            AfterEventHoursDialog.Invitename = bo.getPersonName();
            AfterEventHoursDialog.InviteId = bo.getPersonId();
            AfterEventHoursDialog.requestfrom = "people";
            AfterEventHoursDialog.companyID = bo.getCompanyId();
            AfterEventHoursDialog.people = bo.getPersonId();
            // AfterEventHoursDialog gets the same target fields plus people, and
            // MeetingCategoryOptions for "people" is shown in place of RequestMeetingDialog.
            MeetingCategoryOptions options = new MeetingCategoryOptions(mContext, "people");
            options.show();
        } else {
            mContext.startActivity(new Intent(mContext, RequestMeetingDialog.class));
        }
    }

    /**
     * Checks whether a message to bo may be sent, then opens the conversation dialog. Unlike
     * meetings, there is no date window or count check. After the visibility and self checks come
     * the CNSSummit premium rule, bo's MessageRestrictAlert, and a server restriction check when
     * isRestrictMsg is set. The self check trims bo's id before comparing.
     */
    public static void callSendMsg(final Context context, final int listClickPosition, final People_BO bo) {
        if (Utils.checkProfileVisibility(context)) {

        } else if (bo.getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.messagesame));
        } else {
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                String alertMsg = UservaluesModel.getLoginUserValues().getCNSMessageAlert();
                Utils.showAlertDialog(context, alertMsg);
                return;
            }
            // An empty MessageRestrictAlert means no per-person block. When the app also restricts
            // messages the server decides, and a non-empty server response is shown as the reason
            // for blocking.
            if (bo.getMessageRestrictAlert().length() == 0) {
                if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        // Check User Restriction
                        LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Message", bo.getPersonId(), "0", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String response) {
                                if (response.trim().length() > 0) {
                                    Utils.showAlertDialog(context, response);
                                } else {
                                    startSendMsgActivity(context, listClickPosition, bo);
                                }
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    startSendMsgActivity(context, listClickPosition, bo);
                }
            } else {
                // The CNSSummit premium check uses the participation id of the People.peoples
                // entry at listClickPosition, so that index must be valid for the list.
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(People.peoples.get(listClickPosition).getParticipationId())) {
                    String alertMsg = UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert();
                    Utils.showAlertDialog(context, alertMsg);
                } else {
                    Utils.showAlertDialog(context, bo.getMessageRestrictAlert());
                }
            }
        }
    }

    static void startSendMsgActivity(Context context, int listClickPosition, People_BO bo) {
        ConversationsDialog dialog = new ConversationsDialog(context, bo.getPersonId(), 0, bo.getPersonName(), false, null);
        dialog.show();
    }

    /**
     * Asks for the full-size photo of the given person, sending the logged-in user's id as
     * personId and the given id as entityId with entityType Person. The listener is called only on
     * success, with OriginalPhotoURL from the first row. Being offline, a server message or a
     * missing Table all give no callback.
     */
    public static void callGetOriginalPhoto(String personId, final Context mContext, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(mContext)) {
            Utils.showProgessBar((Activity) mContext, true);
            RESTServiceCall.callGETMethod(mContext, "People/GetOriginalPhoto?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&entityId="
                    + personId + "&entityType=Person", null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String msg, JSONObject data) {
                    Utils.showProgessBar((Activity) mContext, false);
                    // Any non-null message ends the callback silently.
                    if (msg != null) {
                    } else if (data != null && data.optJSONObject("ResultData") != null &&
                            data.optJSONObject("ResultData").optJSONObject("Data") != null
                            && data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {

                        JSONArray array = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        JSONObject obj = array.optJSONObject(0);
                        if (obj != null && listener != null) {
                            listener.onComplete(obj.optString("OriginalPhotoURL"));
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(mContext);
        }
    }

    /**
     * Refreshes the logged-in user's hidden-profile flag and the CanRequestMeeting and
     * CanSendMessage values from the server. It shows no progress bar or alerts. It does nothing
     * offline or when the reply lacks a first Table row.
     */
    public static void callIsPersonProfileHidden(Context mContext) {
        if (NetworkCheck.CheckNetwork(mContext)) {
            RESTServiceCall.callGETMethod(mContext, "People/IsPersonProfileHidden?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                    + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String msg, JSONObject data) {
                    if (msg == null) {
                        if (data != null && data.optJSONObject("ResultData") != null &&
                                data.optJSONObject("ResultData").optJSONObject("Data") != null
                                && data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {

                            JSONArray array = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            JSONObject object = array.optJSONObject(0);
                            if (object != null) {
                                if (UservaluesModel.getLoginUserValues() != null) {
                                    UservaluesModel.getLoginUserValues().setProfileHidden(object.optBoolean("IsProfileHidden"));
                                    UservaluesModel.getLoginUserValues().setCanRequestMeeting(object.optString("CanRequestMeeting"));
                                    UservaluesModel.getLoginUserValues().setCanSendMessage(object.optString("CanSendMessage"));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Records a session check-in of type checkinType for personId on behalf of the logged-in user.
     * A non-blank server message appears as a toast and the listener is not called. A reply with a
     * non-blank DisplayMessage is toasted, and the listener gets ResultMessage. The listener is
     * called without a null check, so callers must pass one.
     */
    public static void callManageCheckIn(String personId, String sessionId, String checkinType,
                                         final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("personId", personId);
                obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                obj.put("sessionId", sessionId);
                obj.put("checkinType", checkinType);
                obj.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());

                // The progress bar is shown only after the body is built, so a JSON error caught
                // below leaves no bar to hide.
                Utils.showProgessBar((Activity) context, true);
                RESTServiceCall.callPostMethod(context, "People/ManageCheckIn", obj, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String msg, JSONObject resultJson) {
                        Utils.showProgessBar((Activity) context, false);
                        if (msg != null) {
                            if (msg.trim().length() > 0)
                                Utils.showToast(context, msg);
                        } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null
                                && resultJson.optJSONObject("ResultData").optString("DisplayMessage") != null
                                && resultJson.optJSONObject("ResultData").optString("DisplayMessage").trim().length() > 0) {
                            Utils.showToast(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                            // A reply whose DisplayMessage is blank shows nothing and skips the
                            // listener.
                            listener.onComplete(resultJson.optJSONObject("ResultData").optString("ResultMessage"));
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
     * Follows the same flow as callManageCheckIn, but identifies the person by a scanned QR code
     * value instead of a person id and check-in type.
     */
    public static void callManageCheckInWithQRScanning(String qrCodevalue, String sessionId,
                                                       final Context context, final AsyncDoneListener listener) {
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("qrCodeValue", qrCodevalue);
                obj.put("sessionId", sessionId);
                obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                obj.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());

                Utils.showProgessBar((Activity) context, true);
                RESTServiceCall.callPostMethod(context, "People/ManageCheckInWithQRScanning", obj, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String msg, JSONObject resultJson) {
                        Utils.showProgessBar((Activity) context, false);
                        if (msg != null) {
                            if (msg.trim().length() > 0)
                                Utils.showToast(context, msg);
                        } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null
                                && resultJson.optJSONObject("ResultData").optString("DisplayMessage") != null
                                && resultJson.optJSONObject("ResultData").optString("DisplayMessage").trim().length() > 0) {
                            Utils.showToast(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                            listener.onComplete(resultJson.optJSONObject("ResultData").optString("ResultMessage"));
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
     * Posts a lead change exactly as given in jsonObject. SuccessCode 1 shows DisplayMessage as a
     * toast and reports "SUCCESS". Any other code, including a missing one read as 0, shows
     * DisplayMessage as an alert without calling the listener. A non-null server message ends the
     * callback silently.
     */
    public static void callManagePersonLeads(final Context context, JSONObject jsonObject, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callPostMethod(context, "People/ManagePersonLeads", jsonObject, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject data) {
                Utils.showProgessBar((Activity) context, false);
                if (message == null) {
                    if (data != null && data.optJSONObject("ResultData") != null) {
                        if (data.optJSONObject("ResultData").optInt("SuccessCode", 0) == 1) {
                            Utils.showToast(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (listener != null) {
                                listener.onComplete("SUCCESS");
                            }
                        } else {
                            Utils.showAlertDialog(context, data.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            }
        });
    }

}
