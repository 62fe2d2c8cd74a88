/*
 * Wraps three Video endpoints: posting a new video link, deleting a video, and loading the details
 * of one video or document. Each call shows the progress bar on the Context, which must be an
 * Activity, and hides it first thing in the callback. A non-blank result string is shown as an
 * alert; otherwise the ResultData object decides the outcome. Upload and delete treat a
 * ResultMessage that contains "success" in any case as success. They toast DisplayMessage either
 * way but call the listener only on success. The details call builds one Videos_BO from the reply.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.TrackDetails;
import com.alrira.bo.Videos_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMethods {
    /**
     * Posts the url, title and hashtags with showToCompany set to false, plus the logged-in user's
     * conference and person ids. The Activity cast sits inside the try, so a non-Activity context
     * is logged and no request is sent.
     */
    public static void callUploadVideo(final Context context, String header, String url, String videotags, final AsyncDoneListener listener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Url", url);
            jsonObject.put("Title", header);
            jsonObject.put("hashTags", videotags);
            jsonObject.put("showToCompany", false);
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            RESTServiceCall.callPostMethod(context, "Video/UploadVideo", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (jsonObject != null) {
                        // Created for any non-null JSON reply, before ResultData is checked, so it
                        // runs even when the upload does not report success.
                        new TrackDetails(context, "VideoUpload");
                        if (jsonObject.optJSONObject("ResultData") != null) {
                            String res = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                            // For example, a ResultMessage of "Upload Success" lowercases to
                            // "upload success" and matches. A missing ResultMessage gives "" from
                            // optString and counts as failure.
                            if (res.toLowerCase().contains("success")) {
                                Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                // The listener receives the ResultMessage text itself, not
                                // DisplayMessage.
                                listener.onComplete(jsonObject.optJSONObject("ResultData") != null ? jsonObject.optJSONObject("ResultData").optString("ResultMessage") : "");
                            } else {
                                Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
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
     * Uses the same success rule as upload but creates no TrackDetails. Nothing happens after the
     * bar is hidden when ResultData is missing.
     */
    public static void callDeleteVideoById(final Context context, String videoId, final AsyncDoneListener listener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("videoId", videoId);
            RESTServiceCall.callPostMethod(context, "Video/DeleteVideoById", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {

                        String res = jsonObject.optJSONObject("ResultData").optString("ResultMessage");
                        if (res.toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            listener.onComplete(jsonObject.optJSONObject("ResultData") != null ? jsonObject.optJSONObject("ResultData").optString("ResultMessage") : "");
                        } else {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type chooses the id fields. "document" in any case reads the PDF id and DocumentPath;
     * anything else reads the video fields. type must be non-null, or equalsIgnoreCase throws, the
     * catch logs it and the listener is not called. The Activity cast runs outside any try, so a
     * non-Activity context throws to the caller.
     */
    public static void callGetVideoDetailsById(final Context context, String videoId, String type, final VideoDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Video/GetVideoDetailsById?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                "&currentuserId=" + UservaluesModel.getLoginUserValues().getUserId() +
                "&videoId=" + videoId +
                "&contentType=" + type, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                try {
                    // Stays null when VideoDetails is absent, empty or holds no objects, and the
                    // listener then receives null.
                    Videos_BO videodetailsbo = null;
                    Utils.showProgessBar((Activity) context, false);
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(context, result);
                    } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        Videos_BO bo;

                        JSONArray array = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("VideoDetails");
                        if (array != null && array.length() > 0) {
                            // Each non-null element overwrites videodetailsbo, so when there are
                            // several entries the listener sees only the last one.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject videoobject = array.optJSONObject(i);
                                if (videoobject != null) {
                                    bo = new Videos_BO();
                                    bo.setVideoTitle(videoobject.optString("Title"));
                                    bo.setPersonName(videoobject.optString("PersonName"));
                                    bo.setCompanyName(videoobject.optString("CompanyName"));
                                    bo.setCompanyId(videoobject.optString("PKCompanyId"));
                                    // The isNull check maps a missing or JSON-null Description to
                                    // "".
                                    bo.setDescription(videoobject.isNull("Description") ? "" : videoobject.optString("Description"));
                                    bo.setThumbnailImage(videoobject.optString("ThumbnailImage"));
                                    bo.setDate(videoobject.optString("Date"));
                                    bo.setDuration(videoobject.optString("Duration"));
                                    bo.setCategory(videoobject.isNull("CategoryName") ? "" : videoobject.optString("CategoryName"));
                                    bo.setViewsCount(videoobject.optString("ViewersCount"));
                                    bo.setPersonId(videoobject.optString("FkPersonId"));
                                    bo.setVideoPath(videoobject.optString("VideoPath"));
                                    bo.setIsYoutubeVideo(videoobject.optString("IsYouTubeVideo"));
                                    // A positive IsVideoLike counts as liked. For example, 0 or a
                                    // missing field gives false, and 1 gives true.
                                    bo.setLiked(videoobject.optInt("IsVideoLike") > 0);
                                    bo.setLikeCount(videoobject.optInt("LikesCount", 0));
                                    bo.setpKStatusID(videoobject.optInt("PKStatusID", 0));
                                    bo.setCommentCount(videoobject.optInt("CommentCount", 0));
                                    bo.setLoginUserCommentsCount(videoobject.optInt("IsLoginUserCommented", 0));
                                    // ViewersCount is read twice: as text for setViewsCount above,
                                    // and here as an int that defaults to 0.
                                    bo.setViewersCount(videoobject.optInt("ViewersCount", 0));
                                    // For documents, the type becomes "Document" and the document
                                    // path is stored in the youtube id field.
                                    if (type.equalsIgnoreCase("document")) {
                                        bo.setType("Document");
                                        bo.setVideoId(videoobject.optString("PKPersonPDFId"));
                                        bo.setYoutubeId(videoobject.optString("DocumentPath"));
                                    } else {
                                        bo.setType("Video");
                                        bo.setVideoId(videoobject.optString("PKVideoId"));
                                        bo.setYoutubeId(videoobject.optString("YouVideoId"));
                                        bo.setVideoPath(videoobject.optString("VideoPath"));
                                        bo.setIsYoutubeVideo(videoobject.optString("IsYouTubeVideo"));
                                    }
                                    videodetailsbo = bo;
                                }
                            }
                        }
                        // The listener is optional. If it is given, it is called even when no
                        // details were built.
                        if (listener != null) {
                            listener.onComplete(videodetailsbo);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
