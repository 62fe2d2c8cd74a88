/*
 * Static helpers that call the company endpoints of the conference REST service through
 * RESTServiceCall and turn the replies into screens, toasts and alerts. A company lookup parses
 * the JSON into CompanyDetails_Bo, loads the logo bitmap, then hands the result to a details
 * dialog, fragment or edit screen through static fields of CompanyDetailsDialog. Classification
 * and favorite calls report back through listeners, and a profile update reloads the details.
 * Meeting-request and message entry points run build-type, permission and server restriction
 * checks in order (meetings also check the meeting days first) before opening their screens, again
 * passing ids through static fields. Wherever a Context is cast to Activity, it must be one.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alrira.CustomFont;
import com.alrira.EditCompanyProfile;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MessageSend;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyDetails_Bo;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.Notes_bo;
import com.alrira.bo.People_BO;
import com.alrira.bo.Product_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.fragments.CompanyDetailsFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.ClassifictionsAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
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
 * Every member is static and the class has no fields of its own; results travel through listeners
 * and through static fields of the screens it opens.
 */
public class CompanyMethods {

    /**
     * Opens the read-only details view; this is the same lookup as the five-argument overload with
     * the edit flag set to false.
     */
    public static void callCompanyDetails(Context context, String companyId, int amCount, String gamificationMessage) {
        callGetCompanyById(context, companyId, amCount, gamificationMessage, false);
    }

    /**
     * @param isEditCompanyDetails - This to check wether Company details loading or edit company details loading
     */
    public static void callCompanyDetails(Context context, String companyId, int amCount, String gamificationMessage, boolean isEditCompanyDetails) {
        // When the flag is true, EditCompanyProfile opens only if the app settings also allow
        // users to edit company profiles; otherwise the normal details view opens.
        callGetCompanyById(context, companyId, amCount, gamificationMessage, isEditCompanyDetails);
    }

    /**
     * Fetches one company with its documents, videos, notes, attendees and products, then shows it
     * through callDetails. The progress bar shown here stays up until the finally block in the
     * callback hides it, either directly on failure or through callDetails once the data and logo
     * are ready.
     */
    private static void callGetCompanyById(final Context context, String companyId, final int amCount, final String gamificationMessage, final boolean isEditCompanyDetails) {
        final CompanyDetails_Bo detailsBo = new CompanyDetails_Bo();

        // The cast requires an Activity; any other Context throws before the request is sent.
        Utils.showProgessBar((Activity) context, true);

        // The companyId is appended without URL encoding, so it must be a plain id. Conference and
        // user ids are read from the login values at call time, and the type parameter is always
        // sent empty.
        String reqUrl =
                "Company/GetCompanyById?companyId=" + companyId +
                        "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                        "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() +
                        "&type=";

        RESTServiceCall.callGETMethod(context, reqUrl, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject jsonObject) {
                try {
                    // An error string only raises the alert here. The profile then stays null, so
                    // the finally block also hides the progress bar and shows the unable-to-load
                    // toast.
                    if (error != null) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject != null) {
                        // Expected shape: {"ResultData": {"Data": {"profile": [...], "videos":
                        // [...], ...}}}. If any level is missing, detailsBo stays empty and the
                        // finally block reports the failure.
                        if (jsonObject.optJSONObject("ResultData") != null) {
                            JSONObject sub = jsonObject.optJSONObject("ResultData").optJSONObject("Data");
                            if (sub != null) {
                                // The lists start empty, so a missing or empty array gives an
                                // empty list rather than null in detailsBo.
                                CompanyProfile_BO company_bo = null;
                                ArrayList<Videos_BO> videos_bos = new ArrayList<>();
                                ArrayList<Documents_BO> documents = new ArrayList<>();
                                ArrayList<Notes_bo> notes = new ArrayList<>();
                                ArrayList<People_BO> attendees = new ArrayList<>();
                                ArrayList<Product_BO> product_bos = new ArrayList<>();

                                JSONArray companyArray = sub.optJSONArray("profile");
                                JSONArray videosArray = sub.optJSONArray("videos");
                                JSONArray docsArray = sub.optJSONArray("documents");
                                JSONArray notesArray = sub.optJSONArray("notes");
                                JSONArray productsArray = sub.optJSONArray("products");
                                JSONArray attenArray = sub.optJSONArray("attendees");

                                // Only the first profile entry is used; any further entries are
                                // ignored.
                                if (companyArray != null && companyArray.length() > 0) {
                                    JSONObject object = companyArray.optJSONObject(0);
                                    if (object != null) {
                                        company_bo = new CompanyProfile_BO();
                                        company_bo.setPkCompanyId(object.optString("PKCompanyId"));
                                        company_bo.setCompanyName(object.optString("CompanyName"));
                                        // The isNull guard is needed because optString turns a
                                        // JSON null into the text "null". With the guard, a null
                                        // value becomes "", and a missing key also gives "".
                                        company_bo.setCompanyType(object.isNull("CompanyType") ? "" : object.optString("CompanyType"));
                                        company_bo.setClassificationName(object.isNull("ClassificationName") ? "" : object.optString("ClassificationName"));
                                        company_bo.setClassificationIds(object.isNull("ClassificationIds") ? "" : object.optString("ClassificationIds"));
                                        company_bo.setCompanyClassifications(object.isNull("CompanyClassifications") ? "" : object.optString("CompanyClassifications"));
                                        company_bo.setAddressLine1(object.isNull("AddressLine1") ? "" : object.optString("AddressLine1"));
                                        company_bo.setAddressLine2(object.isNull("AddressLine2") ? "" : object.optString("AddressLine2"));
                                        company_bo.setAddressLine3(object.isNull("AddressLine3") ? "" : object.optString("AddressLine3"));
                                        company_bo.setCity(object.isNull("City") ? "" : object.optString("City"));
                                        company_bo.setState(object.isNull("State") ? "" : object.optString("State"));
                                        company_bo.setCountry(object.isNull("Country") ? "" : object.optString("Country"));
                                        company_bo.setZipcode(object.isNull("Zipcode") ? "" : object.optString("Zipcode"));
                                        company_bo.setPhoneNumber(object.isNull("PhoneNumber") ? "" : object.optString("PhoneNumber"));
                                        company_bo.setPhoneExtention(object.isNull("PhoneExtention") ? "" : object.optString("PhoneExtention"));
                                        company_bo.setFax(object.isNull("Fax") ? "" : object.optString("Fax"));
                                        company_bo.setWebsite(object.isNull("Website") ? "" : object.optString("Website"));
                                        company_bo.setEmailId(object.isNull("EmailId") ? "" : object.optString("EmailId"));
                                        company_bo.setProfile(object.isNull("Profile") ? "" : object.optString("Profile"));
                                        company_bo.setStrategy(object.isNull("Strategy") ? "" : object.optString("Strategy"));
                                        company_bo.setHighlights(object.isNull("Highlights") ? "" : object.optString("Highlights"));
                                        company_bo.setUpcomingMilestones(object.isNull("UpcomingMilestones") ? "" : object.optString("UpcomingMilestones"));
                                        // Spaces in the logo path are escaped so the value can be
                                        // handed to GetImageBitmapFromURL as a URL; for example,
                                        // "logos/my logo.png" becomes "logos/my%20logo.png".
                                        company_bo.setLogoGuid(object.isNull("LogoGuid") ? "" : object.optString("LogoGuid").replaceAll(" ", "%20"));
                                        company_bo.setBlog(object.isNull("Blog") ? "" : object.optString("Blog"));
                                        company_bo.setFacebook(object.isNull("Facebook") ? "" : object.optString("Facebook"));
                                        company_bo.setLinkedIn(object.isNull("LinkedIn") ? "" : object.optString("LinkedIn"));
                                        company_bo.setTwitter(object.isNull("Twitter") ? "" : object.optString("Twitter"));
                                        company_bo.setMyspace(object.isNull("Myspace") ? "" : object.optString("Myspace"));
                                        company_bo.setIsActive(object.isNull("IsActive") ? "" : object.optString("IsActive"));
                                        company_bo.setfKBoothNumberId(object.isNull("FKBoothNumberId") ? "" : object.optString("FKBoothNumberId"));
                                        company_bo.setDataPointsInformation(object.isNull("DataPointsInformation") ? "" : object.optString("DataPointsInformation"));
                                        company_bo.setDataPointsDisplay(object.isNull("DataPointsInformationDisplay") ? "" : object.optString("DataPointsInformationDisplay"));
                                        company_bo.setProspect(object.isNull("Prospect") ? "" : object.optString("Prospect"));
                                        company_bo.setBoothNumber(object.isNull("BoothNumber") ? "" : object.optString("BoothNumber"));
                                        company_bo.setViewMAP(object.isNull("ViewMAP") ? "" : object.optString("ViewMAP"));
                                        company_bo.setKeywords(object.isNull("Keywords") ? "" : object.optString("Keywords"));

                                        // optInt returns 0 when the key is missing or not numeric,
                                        // so only a positive value marks the company as liked.
                                        if (object.optInt("IsCompanyLike") > 0) {
                                            company_bo.setLiked(true);
                                        } else {
                                            company_bo.setLiked(false);
                                        }
                                    }
                                }
                                // Entries that are not JSON objects are skipped, so the list may
                                // be shorter than the array; the remaining entries keep their
                                // order.
                                if (docsArray != null && docsArray.length() > 0) {
                                    for (int i = 0; i < docsArray.length(); i++) {
                                        JSONObject doc = docsArray.optJSONObject(i);
                                        if (doc != null) {
                                            Documents_BO bo = new Documents_BO();
                                            bo.setPdfName(doc.isNull("PDFFileName") ? "" : doc.optString("PDFFileName"));
                                            bo.setPath(doc.isNull("Path") ? "" : doc.optString("Path"));
                                            bo.setSize(doc.isNull("DisplayFileSize") ? "" : doc.optString("DisplayFileSize"));
                                            bo.setDocId(doc.optString("PKPersonPDFId"));
                                            bo.setDocPersonId(doc.optString("FKPersonId"));
                                            bo.setTitle(doc.isNull("Title") ? "" : doc.optString("Title"));
                                            bo.setDate(doc.optString("DateOfUpload"));
                                            documents.add(bo);
                                        }
                                    }
                                }

                                // Videos use the same skip-and-default pattern. The YouTube flag
                                // is kept as the server's string rather than being parsed to a
                                // boolean.
                                if (videosArray != null && videosArray.length() > 0) {
                                    for (int i = 0; i < videosArray.length(); i++) {
                                        JSONObject vid = videosArray.optJSONObject(i);
                                        if (vid != null) {
                                            Videos_BO bo = new Videos_BO();
                                            bo.setVideoTitle(vid.isNull("Title") ? "" : vid.optString("Title"));
                                            bo.setVideoPath(vid.isNull("VideoPath") ? "" : vid.optString("VideoPath"));
                                            bo.setDuration(vid.isNull("Duration") ? "" : vid.optString("Duration"));
                                            bo.setThumbnailImage(vid.isNull("ThumbnailImage") ? "" : vid.optString("ThumbnailImage"));
                                            bo.setDescription(vid.isNull("Description") ? "" : vid.optString("Description"));
                                            bo.setPostedDate(vid.isNull("VideoDisplayDate") ? "" : vid.optString("VideoDisplayDate"));
                                            bo.setIsYoutubeVideo(vid.isNull("IsYouTubeVideo") ? "" : vid.optString("IsYouTubeVideo"));
                                            bo.setYoutubeId(vid.isNull("YouVideoId") ? "" : vid.optString("YouVideoId"));
                                            bo.setVideoId(vid.optString("PKVideoId"));
                                            bo.setPersonId(vid.optString("FKPersonId"));
                                            videos_bos.add(bo);
                                        }
                                    }
                                }

                                // Notes keep only the id, the message text and the server's
                                // display date string.
                                if (notesArray != null && notesArray.length() > 0) {
                                    for (int i = 0; i < notesArray.length(); i++) {
                                        JSONObject note = notesArray.optJSONObject(i);
                                        if (note != null) {
                                            Notes_bo bo = new Notes_bo();
                                            bo.setNoteId(note.optString("Id"));
                                            bo.setNote(note.isNull("Message") ? "" : note.optString("Message"));
                                            bo.setCreationMoment(note.optString("DisplayDate"));
                                            notes.add(bo);
                                        }
                                    }
                                }

                                // Each attendee takes its company id from its own entry, not from
                                // the requested companyId.
                                if (attenArray != null && attenArray.length() > 0) {
                                    for (int i = 0; i < attenArray.length(); i++) {
                                        JSONObject atten = attenArray.optJSONObject(i);
                                        if (atten != null) {
                                            People_BO bo = new People_BO();
                                            bo.setPersonId(atten.optString("PKPersonId"));
                                            bo.setCompanyId(atten.optString("PKCompanyId"));
                                            bo.setPersonName(atten.isNull("PersonName") ? "" : atten.optString("PersonName"));
                                            bo.setPhotoGuid(atten.isNull("PhotoGuid") ? "" : atten.optString("PhotoGuid"));
                                            bo.setJobTitle(atten.isNull("JobTitle") ? "" : atten.optString("JobTitle"));
                                            bo.setCompanyName(atten.isNull("CompanyName") ? "" : atten.optString("CompanyName"));
                                            bo.setPhotoGUIDText(atten.isNull("PhotoGuidText") ? "" : atten.optString("PhotoGuidText"));
                                            attendees.add(bo);
                                        }
                                    }
                                }

                                // Each product carries its own prospect value, separate from the
                                // company-level Prospect read above.
                                if (productsArray != null && productsArray.length() > 0) {
                                    for (int i = 0; i < productsArray.length(); i++) {
                                        JSONObject pdt = productsArray.optJSONObject(i);
                                        if (pdt != null) {
                                            Product_BO bo = new Product_BO();
                                            bo.setPKProductId(pdt.optString("PKProductId"));
                                            bo.setProductName(pdt.isNull("ProductName") ? "" : pdt.optString("ProductName"));
                                            bo.setDescription(pdt.isNull("Description") ? "" : pdt.optString("Description"));
                                            bo.setProductType(pdt.isNull("ProductType") ? "" : pdt.optString("ProductType"));
                                            bo.setProspect(pdt.optString("ProductProspect"));
                                            product_bos.add(bo);
                                        }
                                    }
                                }

                                // detailsBo is filled only here, after every array has been
                                // parsed. If anything above throws, this step is skipped and the
                                // profile stays null, so the finally block reports failure instead
                                // of showing partial data.
                                detailsBo.setCompanyProfile_BO(company_bo);
                                detailsBo.setDocuments(documents);
                                detailsBo.setVideos_bos(videos_bos);
                                detailsBo.setNotes(notes);
                                detailsBo.setAttendees(attendees);
                                detailsBo.setProduct_bos(product_bos);

                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception is only printed; the finally block below decides what the user
                    // sees.
                    e.printStackTrace();
                } finally {
                    // The finally block is the single exit for every reply. A parsed profile leads
                    // to callDetails, after the logo fetch when there is a logo; anything else
                    // hides the progress bar and shows the toast.
                    if (detailsBo != null && detailsBo.getCompanyProfile_BO() != null) {
                        if (detailsBo.getCompanyProfile_BO().getLogoGuid().trim().length() > 0) {
                            // The logo loads asynchronously, and callDetails runs only from
                            // onComplete. The screen therefore opens after the download has
                            // finished or failed.
                            GetImageBitmapFromURL asyBitmapFromURL = new GetImageBitmapFromURL(detailsBo.getCompanyProfile_BO().getLogoGuid(), null, new BitmapAsyncDoneListener() {

                                @Override
                                public void onComplete(Bitmap result) {
                                    if (result != null) {
                                        // A null bitmap from a failed download falls back to the
                                        // no_company drawable, so the profile gets an image in
                                        // both branches.
                                        detailsBo.getCompanyProfile_BO().setCompanyIMage(result);
                                    } else {
                                        detailsBo.getCompanyProfile_BO().setCompanyIMage(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_company));
                                    }

                                    callDetails(context, amCount, gamificationMessage, detailsBo, isEditCompanyDetails);

                                }
                            });
                            // The progress bar is still showing while the task runs; callDetails
                            // hides it.
                            asyBitmapFromURL.execute();
                        } else {
                            // With an empty logo path nothing is downloaded: the placeholder image
                            // is set and the screen opens at once.
                            detailsBo.getCompanyProfile_BO().setCompanyIMage(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_company));
                            callDetails(context, amCount, gamificationMessage, detailsBo, isEditCompanyDetails);
                        }
                    } else {
                        // Reached on an error reply, missing data or a parse exception, since in
                        // each case no profile was stored.
                        Utils.showProgessBar((Activity) context, false);
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
                    }

                }
            }
        });

    }

    /**
     * Hides the progress bar and opens the right screen for detailsBo. The data is handed over
     * only through the static fields set below, not through Intent extras or fragment arguments,
     * so they are set before any screen is started.
     */
    private static void callDetails(Context context, int amCount, String gamificationMessage, CompanyDetails_Bo detailsBo, boolean isEditCompanyDetails) {
        Utils.showProgessBar((Activity) context, false);
        // am_count is read back by callUpdateCompanyProfile_Mobile when it reloads the details
        // after an update.
        CompanyDetailsDialog.am_count = amCount;
        CompanyDetailsDialog.detailsBo = detailsBo;

        // To call edit organization details
        if (isEditCompanyDetails && UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
            // If an EditCompanyProfile is already in the task, the activities above it are closed
            // instead of a second copy being stacked on top.
            Intent i = new Intent(context, EditCompanyProfile.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else {
            // Layouts that contain a dialogContainer view show the details as a fragment inside
            // it; otherwise CompanyDetailsDialog runs as its own activity.
            if (((Activity) context).findViewById(R.id.dialogContainer) == null) {
                context.startActivity(new Intent(context, CompanyDetailsDialog.class));
            } else {
                CompanyDetailsFragment dialogFragment = new CompanyDetailsFragment();
                FragmentTransaction mFragmentTransaction = ((Activity) context).getFragmentManager().beginTransaction();
                String title = "fragment_companydetails";
                mFragmentTransaction.add(R.id.dialogContainer, dialogFragment, title);
                // Adding the transaction to the back stack lets Back remove the fragment before it
                // leaves the host activity.
                mFragmentTransaction.addToBackStack(title);
                mFragmentTransaction.commit();
            }
        }

        // A non-blank gamification message is shown after the screen has been started, whichever
        // screen was chosen.
        if (gamificationMessage != null && gamificationMessage.trim().length() > 0) {
            Utils.showGamificationAlert(context, gamificationMessage);

        }

    }

    /**
     * Loads company classifications for the current conference and the given mode, and reports
     * them as a flat list plus one sublist per group. On a request error the listener gets two
     * empty lists; if parsing throws, the listener is not called at all.
     */
    public static void callGetCompanyClassifications(final Context context, String classificationType,
                                                     final ClassifictionsAsyncDoneListener listener) {

        // The lists are created per call and filled inside the callback before being passed to the
        // listener.
        final ArrayList<Classification_BO> categoryBos = new ArrayList<>();
        final ArrayList<ArrayList<Classification_BO>> subclsLists = new ArrayList<>();
        final ArrayList<String> grpName = new ArrayList<>();

        // Uri.Builder encodes the values. With no scheme or path set, its string form is just the
        // query, such as "?conferenceId=12&classificationGroup=&classificationMode=x", which is
        // appended to the endpoint.
        Uri.Builder apiParams = new Uri.Builder();
        apiParams.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        apiParams.appendQueryParameter("classificationGroup", "");
        apiParams.appendQueryParameter("classificationMode", classificationType);

        RESTServiceCall.callGETMethod(context, "Company/GetCompanyClassifications" + apiParams.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonObject) {

                // A null or empty error string is treated as success.
                if (error != null && error.length() > 0) {
                    listener.onComplete(categoryBos, subclsLists);
                } else {
                    try {
                        if (jsonObject != null) {
                            if (jsonObject.optJSONObject("ResultData") != null)
                                if (jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    // The data sits at ResultData.Data.CompanyClassifications. If
                                    // a level is missing, the lists stay empty but the listener is
                                    // still called.
                                    JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CompanyClassifications");
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // A JSON null entry makes opt return null, so reading
                                            // its fields throws; the exception is printed and the
                                            // listener is not called for that reply.
                                            JSONObject opt = jsonArray.optJSONObject(i);
                                            Classification_BO ctbo = new Classification_BO();
                                            ctbo.setGrpName(opt.optString("ClassificationGroup"));
                                            ctbo.setId(opt.optString("ClassificationId"));
                                            ctbo.setName(opt.optString("ClassificationName"));

                                            // Each group name is collected once, in first-seen
                                            // order. contains is case-sensitive, so "Sector" and
                                            // "sector" count as two groups.
                                            if (!grpName.contains(ctbo.getGrpName()))
                                                grpName.add(ctbo.getGrpName());

                                            categoryBos.add(ctbo);
                                        }
                                    }

                                }
                        }

                        // Builds one sublist per group, in grpName order. For example, entries
                        // X(A), Y(B), Z(A) give grpName [A, B] and subclsLists [[X, Z], [Y]].
                        // Matching uses equalsIgnoreCase, so for groups "Sector" and "sector" each
                        // sublist holds the entries of both spellings.
                        for (int j = 0; j < grpName.size(); j++) {
                            ArrayList<Classification_BO> subclsList = new ArrayList<>();
                            for (int i = 0; i < categoryBos.size(); i++) {
                                if (categoryBos.get(i).getGrpName().equalsIgnoreCase(grpName.get(j))) {
                                    subclsList.add(categoryBos.get(i));
                                }
                            }

                            subclsLists.add(subclsList);
                        }

                        // categoryBos keeps the server order, and the j-th sublist matches the
                        // j-th distinct group name. The group names themselves are not passed to
                        // the listener.
                        listener.onComplete(categoryBos, subclsLists);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Sends a favorite change for a company. The action and tagId are forwarded exactly as given.
     * A modal, non-cancelable progress dialog covers the screen until a reply arrives or building
     * the request fails.
     */
    public static void callManageCompanyFavorite(final Context context, String companyId, final int action, int tagId, final AsyncDoneListener listener) {

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(StringsModel.getStrings().optString(StringsModel.please_wait));
        dialog.show();
        // Fonts are overridden after show() so that the dialog's content view exists for
        // findViewById.
        CustomFont font = new CustomFont();
        font.overrideFonts(dialog
                .findViewById(android.R.id.content));

        try {

            // personId and conferenceId come from the logged-in user; favoriteCompanyId is the
            // argument.
            JSONObject object = new JSONObject();
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("favoriteCompanyId", companyId);
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("action", action);
            object.put("tagId", tagId);

            RESTServiceCall.callPostMethod(context, "Company/ManageCompanyFavorite", object, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, final JSONObject jsonObject) {
                    // The dialog is dismissed first on every reply, before any branch runs.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // An error string raises an alert without calling the listener. A null reply,
                    // or one without ResultData, only closes the dialog, and the listener is not
                    // called then either.
                    if (error != null) {
                        Utils.showAlertDialog(context, error);
                    } else if (jsonObject == null) {

                    } else if (jsonObject.optJSONObject("ResultData") != null) {
                        // Success means a ResultMessage containing "success" in any letter case,
                        // such as "Success" or "Successfully added". The listener receives the
                        // ResultMessage text.
                        if (jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                        } else {
                            // On failure the DisplayMessage is shown, and the listener is called
                            // only when the positive button is pressed; the negative button does
                            // nothing.
                            MyAlertUtils.showInfoAlert(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"), new MyAlertListener() {

                                @Override
                                public void posBtnClicked() {
                                    listener.onComplete(jsonObject.optJSONObject("ResultData").optString("ResultMessage"));
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });

                        }
                    }
                }

            });

        } catch (Exception e) {
            // Reached if building the body or starting the request throws; the dialog is closed
            // and the listener is not called.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Posts the caller's profile body as given. On success it reloads the logged-in user's company
     * with the edit flag set, so callDetails reopens EditCompanyProfile when the settings allow
     * editing.
     */
    public static void callUpdateCompanyProfile_Mobile(final Context context, JSONObject obj) {
        RESTServiceCall.callPostMethod(context, "Company/UpdateCompanyProfile_Mobile", obj, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonObject) {
                // The progress bar is hidden for every reply, including errors; an error string
                // gets no alert in this method.
                Utils.showProgessBar((Activity) context, false);
                if (error == null) {
                    if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {
                        // Tracking is recorded whenever ResultData is present, whether or not the
                        // update succeeded.
                        new TrackDetails(context, "CompanyProfile updated");
                        if (jsonObject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (NetworkCheck.CheckNetwork(context)) {
                                // Reloads the logged-in user's company id rather than any id in
                                // obj, and reuses the am_count stored by the last callDetails. The
                                // server's GamificationMessage is passed through and shown after
                                // the screen opens if it is not blank.
                                callCompanyDetails(context, UservaluesModel.getLoginUserValues().getFkCompanyId(), CompanyDetailsDialog.am_count,
                                        jsonObject.optJSONObject("ResultData").optString("GamificationMessage"), true);
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } else {
                            Utils.showAlertDialog(context, jsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                        }


                    }
                }
            }
        });
    }

    /**
     * Entry point for requesting a meeting with a company. The checks run in order: the
     * meeting-day window, CNS Summit premium status, the user's meeting permission, then a
     * server-side limit check when meetings are restricted. Each failed check shows its own alert
     * and stops; only when all pass does checkAndShowMeetingTypeAlert run.
     */
    public static void callReQMeeting(final Context context, final String companyId, final int listClickPosition) {
        // Nothing at all happens when checkProfileVisibility returns true.
        if (!Utils.checkProfileVisibility(context)) {

            Date mMeetingStartDate = null, end = null, current = null;
            // Dates from the login values must match this pattern. If parsing fails the exception
            // is logged and the request goes no further.
            SimpleDateFormat originFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
            try {
                mMeetingStartDate = originFormat.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
                end = originFormat.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
                current = originFormat.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());

                // Drop the time part so that only the days are compared
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
                // Formatting and then reparsing with a date-only pattern keeps the day and sets
                // the time to midnight, so two times on the same day compare as equal.
                mMeetingStartDate = format.parse(format.format(mMeetingStartDate));
                end = format.parse(format.format(end));
                current = format.parse(format.format(current));

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Date.compareTo returns exactly -1, 0 or 1, so == 1 means the meeting start day is
            // after the current day. The alert then gives the opening day in the app's configured
            // date format.
            if (mMeetingStartDate.compareTo(current) == 1) {
                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.featur_open) + " " + new SimpleDateFormat(
                        UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault()).format(mMeetingStartDate));
            } else {
                // The feature counts as ended only when both the meeting start day and the day
                // held in end (parsed from getEndDate) are before the current day. Any other
                // combination goes on to the permission checks.
                if (mMeetingStartDate.compareTo(current) == -1 && end.compareTo(current) == -1) {
                    Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.feature_ended));
                } else {
                    // CNS Summit builds block non-premium users with their configured alert and
                    // return before any permission check.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                        Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        return;
                    }

                    // The permission string is compared with "True" ignoring case; null or any
                    // other value shows the meeting-restricted alert.
                    if (UservaluesModel.getLoginUserValues().getCanRequestMeeting() != null && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True")) {
                        // With meeting restrictions on, the server check decides whether the
                        // request may go on; without them, the meeting setup opens directly.
                        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                            if (NetworkCheck.CheckNetwork(context)) {

                                // "Meeting" selects the kind of check. The second argument is "0"
                                // in both restriction calls in this class.
                                LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Meeting", "0", companyId, new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String errorMesg) {
                                        // An empty message means the check passed. One exact
                                        // server message is replaced by its localized string; any
                                        // other message is shown as received.
                                        if (errorMesg.trim().length() > 0) {
                                            if (errorMesg.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                                            } else {
                                                Utils.showAlertDialog(context, errorMesg);
                                            }

                                        } else {
                                            checkAndShowMeetingTypeAlert(context, companyId, listClickPosition);
                                        }
                                    }
                                });

                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        } else {
                            checkAndShowMeetingTypeAlert(context, companyId, listClickPosition);
                        }
                    } else {
                        Utils.showAlertDialog(context, UservaluesModel.getAppSettings().getMeetingRestrictAlert());
                    }

                }
            }

        }
    }

    /**
     * Chooses how the meeting is set up after People.listClickPosition records the list row. Users
     * allowed after-hours meetings pick a category in MeetingCategoryOptions; everyone else goes
     * straight to QuickMeetingSetupDialog as a during-hours meeting.
     */
    static void checkAndShowMeetingTypeAlert(final Context context, final String companyId, final int listClickPosition) {
        People.listClickPosition = listClickPosition;
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null && UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")) {

            MeetingCategoryOptions m = new MeetingCategoryOptions(context, "company", companyId);
            m.show();

        } else {
            // The Intent below has no extras, so these static fields are the only data handed to
            // QuickMeetingSetupDialog here, and they are set before startActivity.
            QuickMeetingSetupDialog.meetingType = "during";
            QuickMeetingSetupDialog.companyId = companyId;
            QuickMeetingSetupDialog.BaseComingFrom = "company";
            QuickMeetingSetupDialog.cmgfrm = "company";
            // mSelected and AdvancedSearchDialog's static data are cleared, so values left from an
            // earlier setup do not carry into this request.
            QuickMeetingSetupDialog.mSelected.clear();

            AdvancedSearchDialog.clearStaticData();
            context.startActivity(new Intent(context, QuickMeetingSetupDialog.class));
        }
    }

    /**
     * Entry point for messaging a company. It has the same shape as callReQMeeting without the
     * date checks: CNS Summit premium status, the send-message permission, then the server
     * restriction check when messages are restricted.
     */
    public static void callSendMsg(final Context context, final String companyId, final int listClickPosition) {
        if (!Utils.checkProfileVisibility(context)) {
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMessageAlert());
                return;
            }

            // The permission string is compared with "true" ignoring case; any other value shows
            // the message-restricted alert.
            if (UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("true")) {
                if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        // Any non-empty server message is shown unchanged; an empty one means the
                        // user may send.
                        LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Message", "0", companyId, new AsyncDoneListener() {
                            @Override
                            public void onComplete(String errorMesg) {

                                if (errorMesg.trim().length() > 0) {
                                    Utils.showAlertDialog(context, errorMesg);
                                } else {
                                    startSendMsgActivity(context, companyId, listClickPosition);
                                }
                            }
                        });

                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    startSendMsgActivity(context, companyId, listClickPosition);
                }

            } else {
                Utils.showAlertDialog(context, UservaluesModel.getAppSettings().getMsgRestrictAlert());
            }

        }
    }

    /**
     * Passes the company id and list row through static fields, then opens MessageSend. The Intent
     * carries no extras, so the fields are set before the activity starts.
     */
    static void startSendMsgActivity(Context context, String companyId, int listClickPosition) {
        People.listClickPosition = listClickPosition;
        MessageSend.companyId = companyId;
        context.startActivity(new Intent(context, MessageSend.class));
    }

}
