/*
 * Static helpers that call the business-card web API for the logged-in user and turn its JSON
 * replies into Profile_BO and Businesscard_BO objects or plain result messages. Each method shows
 * a progress bar on the passed context, which must be an Activity because of the casts. It then
 * issues a GET, a POST or a multipart upload and hides the bar again in the response callback.
 * Conference and person ids are read from UservaluesModel.getLoginUserValues(). Results go back
 * through listeners, or, for the basic-details call, through static fields of
 * CreateBusinessCardActivity that are set just before that screen is started.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.CreateBusinessCardActivity;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessCardMethods {

    /**
     * Loads the user's own profile details and opens CreateBusinessCardActivity prefilled with
     * them; on a request error it shows an alert and the screen is not opened.
     */
    public static void callGetBasicDetailsByPersonId(final Context context) {
        Utils.showProgessBar((Activity) context, true);

        // The ids are concatenated as plain text into the query string, with no encoding step.
        String url = "BusinessCard/GetBasicDetailsByPersonId?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId();

        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                if (error != null) {
                    Utils.showProgessBar((Activity) context, false);
                    Utils.showAlertDialog(context, error);
                } else {
                    // The bar is hidden in both branches before any other work, so it is already
                    // gone if the parsing below throws.
                    Utils.showProgessBar((Activity) context, false);
                    // Expected shape is {"ResultData": {"Data": {"Table": [ {profile row} ]}}};
                    // each level is read with opt* calls, so a missing level gives null instead of
                    // an exception.
                    JSONObject resultDataObj = json.optJSONObject("ResultData");
                    Profile_BO profileBO = null;
                    JSONObject profileJSONObj;
                    if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null) {
                        JSONArray resultTable = resultDataObj.optJSONObject("Data")
                                .optJSONArray("Table");
                        // Only the first row of Table is used; extra rows are ignored, and an
                        // empty table leaves profileBO null.
                        if (resultTable != null && resultTable.length() > 0 && resultTable.optJSONObject(0) != null) {
                            profileJSONObj = resultTable.optJSONObject(0);
                            profileBO = new Profile_BO();
                            profileBO.setPkPersonId(profileJSONObj.optString("PKPersonId"));
                            profileBO.setFirstname(profileJSONObj.optString("FirstName"));
                            profileBO.setLastname(profileJSONObj.optString("LastName"));
                            profileBO.setJobTitle(profileJSONObj.optString("JobTitle"));
                            // isNull is true for both an absent key and a JSON null, so either
                            // case becomes an empty string; plain optString would give the text
                            // "null" for a JSON null.
                            profileBO.setAddress(profileJSONObj.isNull("Address") ? "" : profileJSONObj.optString("Address"));
                            profileBO.setPhone(profileJSONObj.optString("Phone"));
                            profileBO.setCellPhone(profileJSONObj.optString("CellPhone"));
                            profileBO.setEmail(profileJSONObj.optString("Email"));
                            profileBO.setWebsite(profileJSONObj.optString("Website"));
                            profileBO.setTwitter(profileJSONObj.optString("Twitter"));
                            profileBO.setLinkedIn(profileJSONObj.optString("LinkedIn"));
                            profileBO.setFacebook(profileJSONObj.optString("Facebook"));
                            profileBO.setPhotoGuid(profileJSONObj.optString("PhotoGuid"));
                            profileBO.setCompanyName(profileJSONObj.optString("CompanyName"));
                            profileBO.setFkCompanyId(profileJSONObj.optString("PKCompanyId"));
                        }
                    }
                    // Falls back to an empty Profile_BO so the activity always finds a non-null
                    // profile, even when the server returned no row; isManageNotes is reset to
                    // false on every successful call.
                    CreateBusinessCardActivity.profile_BO = profileBO != null ? profileBO : new Profile_BO();
                    CreateBusinessCardActivity.isManageNotes = false;
                    // The static fields above must be set before this line, because the data
                    // travels through them and not through Intent extras.
                    context.startActivity(new Intent(context, CreateBusinessCardActivity.class));
                }
            }
        });
    }

    /**
     * Fetches every business card of the logged-in user for the conference as Businesscard_BO
     * objects. On a request error only an alert is shown and the listener is not called; on
     * success it is called even when the list is empty.
     */
    public static void callGetAllBusinessCardsByPersonId(final Context context, final BusinessCardsListener businessCardsListener) {

        Utils.showProgessBar((Activity) context, true);
        String url = "BusinessCard/GetAllBusinessCardsByPersonId?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId();

        RESTServiceCall.callGETMethod(context, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // A fresh list for each response, so repeated calls never accumulate cards.
                ArrayList<Businesscard_BO> listBusinessCards = new ArrayList<>();
                if (error != null) {
                    Utils.showProgessBar((Activity) context, false);
                    Utils.showAlertDialog(context, error);
                } else {
                    Utils.showProgessBar((Activity) context, false);
                    JSONObject resultDataObj = json.optJSONObject("ResultData");
                    if (resultDataObj != null && resultDataObj.optJSONObject("Data") != null) {
                        JSONArray resultTable = resultDataObj.optJSONObject("Data").optJSONArray("Table");
                        // A missing Table gives an empty list, not an error.
                        if (resultTable != null) {
                            for (int i = 0; i < resultTable.length(); i++) {

                                JSONObject businessCardObj = resultTable.optJSONObject(i);
                                // Entries that are not JSON objects are skipped, so the list can
                                // be shorter than the array.
                                if (businessCardObj != null) {
                                    Businesscard_BO businesscardBO = new Businesscard_BO();
                                    businesscardBO.setBusinessCardId(businessCardObj.optString("Id"));
                                    businesscardBO.setCardTitle(businessCardObj.optString("CardTitle"));
                                    businesscardBO.setPersonId(businessCardObj.optString("PersonId"));
                                    businesscardBO.setConferenceId(businessCardObj.optString("ConferenceId"));
                                    businesscardBO.setFirstName(businessCardObj.optString("FirstName"));
                                    businesscardBO.setLastName(businessCardObj.optString("LastName"));
                                    // Nullable columns go through isNull so that a JSON null is
                                    // stored as an empty string; the other columns use optString
                                    // directly.
                                    businesscardBO.setJobTitle(businessCardObj.isNull("JobTitle") ? "" : businessCardObj.optString("JobTitle"));
                                    businesscardBO.setCompanyName(businessCardObj.optString("CompanyName"));
                                    businesscardBO.setPhoto(businessCardObj.isNull("Photo") ? "" : businessCardObj.optString("Photo"));
                                    businesscardBO.setAddress(businessCardObj.isNull("Address") ? "" : businessCardObj.optString("Address"));
                                    businesscardBO.setPrimaryEmail(businessCardObj.optString("PrimaryEmail"));
                                    businesscardBO.setSecondaryEmail(businessCardObj.isNull("SecondaryEmail") ? "" : businessCardObj.optString("SecondaryEmail"));
                                    businesscardBO.setOfficePhone(businessCardObj.isNull("OfficePhone") ? "" : businessCardObj.optString("OfficePhone"));
                                    businesscardBO.setMobilePhone(businessCardObj.isNull("MobilePhone") ? "" : businessCardObj.optString("MobilePhone"));
                                    businesscardBO.setWebsite(businessCardObj.isNull("Website") ? "" : businessCardObj.optString("Website"));
                                    businesscardBO.setLinkedIn(businessCardObj.isNull("LinkedIn") ? "" : businessCardObj.optString("LinkedIn"));
                                    businesscardBO.setFacebook(businessCardObj.isNull("Facebook") ? "" : businessCardObj.optString("Facebook"));
                                    businesscardBO.setTwitter(businessCardObj.isNull("Twitter") ? "" : businessCardObj.optString("Twitter"));
                                    businesscardBO.setCreationMoment(businessCardObj.optString("CreationMoment"));
                                    businesscardBO.setRevisionMoment(businessCardObj.optString("RevisionMoment"));
                                    businesscardBO.setCOUNT(businessCardObj.optString("COUNT"));
                                    businesscardBO.setQrCodeUrl(businessCardObj.optString("QRCode"));
                                    businesscardBO.setPhotoText(businessCardObj.optString("PhotoText"));
                                    listBusinessCards.add(businesscardBO);
                                }
                            }
                        }
                    }
                    // The listener is optional; with a null listener the fetched cards are
                    // discarded.
                    if (businessCardsListener != null) {
                        businessCardsListener.onComplete(listBusinessCards);
                    }
                }
            }
        });
    }

    /**
     * Posts the card id, the sender id and receiverIds (one string, passed on unchanged) with the
     * login conference id, then hands the server's ResultMessage to the listener.
     */
    public static void callManagePersonBusinessCard_V2(final Context context, String businessCardId, String senderId, String receiverIds, final AsyncDoneListener asyncDoneListener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            String url = "BusinessCard/ManagePersonBusinessCard_V2";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cardId", businessCardId);
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("senderId", senderId);
            jsonObject.put("receiverIds", receiverIds);

            RESTServiceCall.callPostMethod(context, url, jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (error != null) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    } else {
                        Utils.showProgessBar((Activity) context, false);
                        if (json != null) {
                            JSONObject resultData = json.optJSONObject("ResultData");
                            if (resultData != null) {
                                String resultMessage = resultData.optString("ResultMessage");
                                String gamificationMsg = resultData.optString("GamificationMessage");
                                // A non-empty gamification message is joined to the result with
                                // "@@". For example, "Success" and "You earned 10 points" give
                                // "Success@@You earned 10 points", so a listener that needs the
                                // two parts must split on "@@".
                                if (gamificationMsg.length() > 0) {
                                    resultMessage = resultMessage + "@@" + resultData.optString("GamificationMessage");
                                }
                                // The DisplayMessage toast appears only when a listener was
                                // supplied; with a null listener, a null json or no ResultData,
                                // the call ends quietly after the bar is hidden.
                                if (asyncDoneListener != null) {
                                    Utils.showToast(context, resultData.optString("DisplayMessage"));
                                    asyncDoneListener.onComplete(resultMessage);
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions while building the body or starting the request are only printed, and the
            // listener is not called.
            e.printStackTrace();
        }

    }

    /**
     * Uploads a scanned card image as multipart data with its metadata fields, and passes
     * ResultMessage to the listener when the server reports success. The listener must be
     * non-null, because it is called without a check both on success and in the catch block.
     */
    public static void callManageScannedBusinessCards(final Context context, String extension, String businesscardID, String fileTitle, byte[] fileBytes, String strCaption, String actionType, final AsyncDoneListener asyncDoneListener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            // Form fields sent with the file: Id carries the business card id, PersonId and
            // ConferenceId come from the login values, and actionType is forwarded as given.
            Map<String, String> params = new HashMap<>();
            params.put("Id", businesscardID);
            params.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            params.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            params.put("Title", fileTitle);
            params.put("extension", extension);
            params.put("Remarks", strCaption);
            params.put("actionType", actionType);

            // The upload object receives the full endpoint URL and its relative path, the file
            // bytes, the upload headers from RESTServiceCall and the "ScannedCopy" argument; its
            // callback follows the same error-or-json contract as the REST calls.
            MultiPartImageUploadAsync multiPartImageUploadAsync = new MultiPartImageUploadAsync("http://api.example/api/BusinessCard/ManageScannedBusinessCards_V2",
                    "BusinessCard/ManageScannedBusinessCards_V2", fileBytes, null,
                    RESTServiceCall.generateHeadersImageUpload(context), "ScannedCopy", new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (error != null) {
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showAlertDialog(context, error);
                    } else {
                        Utils.showProgessBar((Activity) context, false);
                        if (json != null) {
                            if (json.optJSONObject("ResultData") != null) {
                                // Success is a case-insensitive substring test, so "Success",
                                // "SUCCESS" and "Upload successful" all pass; any other message
                                // shows DisplayMessage in an alert instead.
                                if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    // An empty DisplayMessage skips the toast, so no blank toast
                                    // is shown.
                                    if (json.optJSONObject("ResultData").optString("DisplayMessage").length() > 0) {
                                        Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                                    }

                                    asyncDoneListener.onComplete(json.optJSONObject("ResultData").optString("ResultMessage"));
                                } else {
                                    Utils.showAlertDialog(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
                                }

                            }
                        }
                    }
                }
            });
            // The form fields are handed to execute, which starts the upload; the callback above
            // receives its result.
            multiPartImageUploadAsync.execute(params);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception here the listener is still called, with an empty string, so the
            // caller is not left waiting.
            asyncDoneListener.onComplete("");
        }
    }


}
