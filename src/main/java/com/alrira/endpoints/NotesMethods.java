/*
 * Static helpers that send note requests to the REST service and turn the replies into user
 * feedback: emailing notes, saving, deleting, and loading a note before opening an
 * AddOrUpdateNoteDialogFragment to edit it. Each helper builds its request from the logged-in
 * user's values in UservaluesModel and shows a progress bar, unless isFromStop suppresses it. The
 * bar is hidden again inside the AsyncJsonDoneListener callback. Replies are read from the
 * ResultData object, whose ResultMessage, DisplayMessage or alertMessage decides between a toast,
 * an alert dialog or an AsyncDoneListener callback. The context must be an Activity, and an
 * AppCompatActivity for the two loaders that show the dialog.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.alrira.TrackDetails;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotesMethods {

    /**
     * Posts personId, conferenceId and type to the email endpoint. The reply counts as success
     * when ResultMessage, lower-cased, contains "success", so "Success" and "SUCCESSFUL" both show
     * DisplayMessage as a toast, while any other message shows it in an alert.
     */
    public static void callSendMyNotesAsEmail(final Context context, String type, int notecount) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues()
                    .getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues()
                    .getFkConferenceId());
            jsonObject.put("type", type);

            RESTServiceCall.callPostMethod(context, "Notes/SendMyNotesAsEmail", jsonObject,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String errorMessage, JSONObject jsonObject) {
                            Utils.showProgessBar((Activity) context, false);
                            // A blank error message is treated like none; a missing reply or
                            // missing ResultData then ends with only the progress bar hidden.
                            if (errorMessage != null
                                    && errorMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, errorMessage);
                            } else {
                                if (jsonObject != null
                                        && jsonObject
                                        .optJSONObject("ResultData") != null) {
                                    if (jsonObject
                                            .optJSONObject("ResultData")
                                            .optString("ResultMessage").toLowerCase()
                                            .contains("success")) {
                                        Utils.showToast(context,
                                                jsonObject
                                                        .optJSONObject(
                                                                "ResultData")
                                                        .optString(
                                                                "DisplayMessage"));
                                    } else {
                                        Utils.showAlertDialog(context,
                                                jsonObject
                                                        .optJSONObject(
                                                                "ResultData")
                                                        .optString(
                                                                "DisplayMessage"));
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callSendNotesAsEmailWithAttachment(final Context context, String type, int notecount) {
        try {
            Utils.showProgessBar((Activity) context, true);
            Uri.Builder builder = new Uri.Builder();
            // The builder holds nothing but query parameters, so its string is the encoded
            // "?personId=…&conferenceId=…&type=…" part appended to the endpoint path.
            builder.appendQueryParameter("personId", UservaluesModel
                    .getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel
                    .getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("type", type);

            RESTServiceCall.callGETMethod(context, "Notes/SendNotesAsEmailWithAttachment" +
                            builder.toString(), null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String errorMessage, JSONObject jsonObject) {
                            Utils.showProgessBar((Activity) context, false);
                            if (errorMessage != null
                                    && errorMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, errorMessage);
                            } else {
                                if (jsonObject != null
                                        && jsonObject
                                        .optJSONObject("ResultData") != null) {
                                    // Success needs alertMessage to equal this sentence exactly,
                                    // apart from case. On a match the toast shows the app's own
                                    // localized text from StringsModel rather than the server's;
                                    // any other message, including an empty one, goes into an
                                    // alert.
                                    if (jsonObject
                                            .optJSONObject("ResultData")
                                            .optString("alertMessage")
                                            .equalsIgnoreCase("Email sent successfully.")) {
                                        Utils.showToast(context, StringsModel.getValue
                                                (StringsModel.alert_email_sent_success));
                                    } else {
                                        Utils.showAlertDialog(context,
                                                jsonObject
                                                        .optJSONObject(
                                                                "ResultData")
                                                        .optString(
                                                                "alertMessage"));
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
     * Creates or updates one note and reports the server's ResultMessage. With isFromStop true the
     * call runs silently: no progress bar, no alerts, no tracking event and no listener callback,
     * only the request itself. noteId and noteType must not be null, since both are dereferenced
     * before the request is built.
     */
    public static void callManageNotes(final Context context, String noteType, String noteId
            , String targetId, String notes, final boolean isFromStop
            , final String meetingType, final AsyncDoneListener listener) {
        try {
            if (!isFromStop)
                Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            // The type is sent upper-cased using a fixed locale.
            noteType = noteType.toUpperCase(Locale.ENGLISH);
            // A blank noteId, such as "" or "  ", is sent as "0".
            if (noteId.trim().equals("")) {
                noteId = "0";
            }
            jsonObject.put("noteID", noteId);
            jsonObject.put("targetID", targetId);
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues()
                    .getFkConferenceId());
            jsonObject.put("note", notes);
            jsonObject.put("type", noteType);
            jsonObject.put("meetingType", meetingType);

            RESTServiceCall.callPostMethod(context, "Notes/ManageNotes", jsonObject,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String errorMessage, JSONObject jsonObject) {

                            if (errorMessage != null
                                    && errorMessage.trim().length() > 0) {
                                if (!isFromStop) {
                                    Utils.showAlertDialog(context, errorMessage);
                                    Utils.showProgessBar((Activity) context, false);
                                }
                            } else {
                                if (jsonObject != null
                                        && jsonObject
                                        .optJSONObject("ResultData") != null) {
                                    if (!isFromStop) {
                                        Utils.showProgessBar((Activity) context, false);

                                        // The NotesUpdated tracking event is recorded for every
                                        // reply with ResultData, before the success check and
                                        // regardless of its outcome.
                                        new TrackDetails(context, "NotesUpdated");
                                        // Unlike callSendMyNotesAsEmail this test is
                                        // case-sensitive: "Success" does not contain "success", so
                                        // such a reply would raise an alert.
                                        if (!jsonObject.optJSONObject("ResultData")
                                                .optString("ResultMessage").contains("success")) {
                                            Utils.showAlertDialog(context, jsonObject
                                                    .optJSONObject("ResultData").optString(
                                                            "DisplayMessage"));
                                        }
                                        // The listener receives ResultMessage on failure as well
                                        // as success; it is not called when the request errors or
                                        // ResultData is missing.
                                        if (listener != null)
                                            listener.onComplete(jsonObject.optJSONObject
                                                    ("ResultData").optString("ResultMessage"));
                                    }
                                } else if (!isFromStop) {
                                    Utils.showProgessBar((Activity) context, false);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Delete Notes*/
    public static void callDeleteNotes(final Context context, String noteID, String type,
                                       final AsyncDoneListener listener) {
        try {
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("noteId", noteID);
            jsonObject.put("type", type);
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues()
                    .getFkConferenceId());
            RESTServiceCall.callPostMethod(context, "Notes/DeleteNotes", jsonObject,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String errorMessage, JSONObject jsonObject) {
                            Utils.showProgessBar((Activity) context, false);
                            if (errorMessage != null
                                    && errorMessage.trim().length() > 0) {
                                Utils.showAlertDialog(context, errorMessage);
                            } else {
                                if (jsonObject != null
                                        && jsonObject
                                        .optJSONObject("ResultData") != null) {
                                    if (listener != null)
                                        listener.onComplete(jsonObject.optJSONObject("ResultData")
                                                .optString("ResultMessage"));

                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Get Presentation notes by id*/

    public static void callGetPresentationNotesById(final Context context, final String presentationId
            , final String title, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "Notes/GetPresentationNotesById?personId=" +
                        UservaluesModel.getLoginUserValues().getUserId() + "&type=adminfile&presentationId="
                        + presentationId, null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorMessage, JSONObject jsonObject) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            String noteId = "0";
                            String notes = "";
                            // Any non-null error message, even a blank one, skips parsing, but
                            // only a non-blank one is shown; noteId and notes then keep "0" and
                            // "".
                            if (errorMessage != null) {
                                if (errorMessage.trim().length() > 0) {
                                    Utils.showAlertDialog(context, errorMessage);
                                }
                            } else if (jsonObject != null
                                    && jsonObject.optJSONObject("ResultData") != null) {
                                if (jsonObject.optJSONObject("ResultData").optJSONObject("Data") !=
                                        null) {
                                    JSONArray data = jsonObject.optJSONObject("ResultData")
                                            .optJSONObject("Data").optJSONArray("Table");

                                    if (data != null && data.length() > 0) {
                                        // Each non-null row overwrites noteId and notes, so the
                                        // last row wins: for rows with Id "12" then Id "", noteId
                                        // ends as "0" alongside the second row's note.
                                        for (int i = 0; i < data.length(); i++) {
                                            if (data.optJSONObject(i) != null) {
                                                noteId = data.optJSONObject(i).optString
                                                        ("Id");
                                                if (noteId.trim().length() == 0) {
                                                    noteId = "0";
                                                }
                                                notes = data.optJSONObject(i).optString("Note");
                                            }
                                        }
                                    }
                                }
                            }
                            // The dialog opens only when a listener is given, and it opens even
                            // after an error, then as an empty note with id "0".
                            if (listener != null) {

                                String categotyType = "adminfile";
                                // A real note id switches the category to Presentation; for noteId
                                // "12" the dialog gets Presentation, and for "0" it keeps
                                // adminfile.
                                if (noteId != null && noteId.trim().length() > 0 && !noteId.equals("0"))
                                    categotyType = "Presentation";
                                AddOrUpdateNoteDialogFragment.newInstance(title, categotyType, noteId,
                                        presentationId, notes, false, new AsyncDoneListener() {
                                            @Override
                                            public void onComplete(String resultJson) {
                                                // The dialog's result is passed straight through to
                                                // the caller's listener.
                                                listener.onComplete(resultJson);
                                            }
                                        }).show(((AppCompatActivity) context).getFragmentManager(), "add_note");
                            }
                        } catch (Exception e) {
                            // Failures here, including a context that is not an AppCompatActivity,
                            // are only printed, so no dialog appears.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*Get Notes by entity type*/
    public static void callGetNotesByEntityType(final Context context, final String eId, final String eType, final String title
            , final boolean isStatic, final AsyncDoneListener listener) {
        Utils.showProgessBar((Activity) context, true);
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("entityId", eId);
        builder.appendQueryParameter("entityType", eType);

        RESTServiceCall.callGETMethod(context, "Notes/GetNotesByEntityType" + builder.toString(), null,
                new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String errorMessage, JSONObject jsonObject) {
                        try {
                            Utils.showProgessBar((Activity) context, false);
                            String noteId = "0";
                            String notes = "";
                            // As in the presentation loader, a non-null error, even a blank one,
                            // skips parsing and leaves the defaults "0" and "", which still open
                            // the dialog as an empty note.
                            if (errorMessage != null) {
                                if (errorMessage.trim().length() > 0) {
                                    Utils.showAlertDialog(context, errorMessage);
                                }
                            } else if (jsonObject != null
                                    && jsonObject.optJSONObject("ResultData") != null) {
                                if (jsonObject.optJSONObject("ResultData").optJSONObject("Data") !=
                                        null) {
                                    JSONArray data = jsonObject.optJSONObject("ResultData")
                                            .optJSONObject("Data").optJSONArray("Table");

                                    if (data != null && data.length() > 0) {
                                        // The last non-null row supplies the note; a blank NoteId
                                        // becomes "0".
                                        for (int i = 0; i < data.length(); i++) {
                                            if (data.optJSONObject(i) != null) {
                                                noteId = data.optJSONObject(i).optString("NoteId");
                                                if (noteId.trim().length() == 0) {
                                                    noteId = "0";
                                                }
                                                notes = data.optJSONObject(i).optString("Notes");
                                            }
                                        }
                                    }
                                }
                            }
                            /*Add or Update Notes*/
                            AddOrUpdateNoteDialogFragment.newInstance(title, eType, noteId, eId, notes, isStatic, new AsyncDoneListener() {
                                @Override
                                public void onComplete(String resultJson) {
                                    // Without a listener, the result string itself is shown as a
                                    // toast.
                                    if (listener != null) {
                                        listener.onComplete(resultJson);
                                    } else {
                                        Utils.showToast(context, resultJson);
                                    }
                                }
                            }).show(((AppCompatActivity) context).getFragmentManager(), "add_note");
                        } catch (Exception e) {
                            // Failures here, including a context that is not an AppCompatActivity,
                            // are only printed, so no dialog appears.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
