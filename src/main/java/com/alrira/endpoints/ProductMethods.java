/*
 * Calls the licensing and favorite-product REST endpoints and turns their JSON replies into
 * technology objects for the screens that show them. Each method turns on the progress bar, sends
 * a request through RESTServiceCall, and handles the reply in an AsyncJsonDoneListener callback
 * that first hides the bar, then shows an alert for a non-blank error or parses ResultData. The
 * list calls return their results through a TechnologiesDoneListener. The details calls put one
 * object into static fields of a details activity and then start that activity. The two
 * center-list calls share the static totalcount, which each of them resets when it starts.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.AUTMTechnologyDetails;
import com.alrira.TechnologyDetails;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.TechnologiesDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductMethods {
    /**
     * Shared by callALRIRA_GetLicensingCenter and callGetLicensingCenter. Each one sets it to 0
     * when it starts, its callback sets it, and the listener gets whatever value it holds when
     * that callback runs.
     */
    static int totalcount;

    /**
     * Posts a favorite add or remove for the logged-in user and conference, with the action and
     * tag strings passed through unchanged. The listener fires only when the reply's ResultMessage
     * counts as success, or with an empty string if setting up the request throws.
     */
    public static void callmanageFavoriteProduct(final Context context, String favoriteProductId, String tagId, String action, final AsyncDoneListener asyncDoneListener) {
        try {
            // The context must be an Activity. Here the cast sits inside the try, so a
            // non-Activity context ends in the catch below.
            Utils.showProgessBar((Activity) context, true);
            JSONObject object = new JSONObject();
            // Both ids come from UservaluesModel.getLoginUserValues(), so a user must be logged in
            // before this call.
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("favoriteProductId", favoriteProductId);
            object.put("action", action);
            object.put("tagId", tagId);
            RESTServiceCall.callPostMethod(context, "product/ManageFavoriteProduct", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    // Hiding the bar before any branch means every reply clears the spinner,
                    // whether it is an error or a success.
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        // The test lowercases the message and looks for a substring, so "Success"
                        // and "SUCCESSFULLY" both match. Any other message is shown as
                        // DisplayMessage in an alert, and the listener is not called.
                        if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                            // The listener gets the raw ResultMessage. When the reply is null or
                            // has no ResultData, no branch runs and the listener is never called.
                            if (asyncDoneListener != null)
                                asyncDoneListener.onComplete(result.optJSONObject("ResultData").optString("ResultMessage"));
                        } else
                            Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));

                    }
                }
            });
        } catch (Exception e) {
            // This runs only when building the payload or starting the request throws. Failures in
            // the reply arrive in the callback and never reach this catch.
            if (asyncDoneListener != null)
                asyncDoneListener.onComplete("");
        }
    }

    /**
     * Fetches a page of licensing items from the caller's URL path and returns TechnologyBO
     * objects in the listener's second argument. The listener is called once the callback
     * finishes, even after an error, so callers must handle an empty list.
     */
    public static void callALRIRA_GetLicensingCenter(final Context context, String urlPath, final TechnologiesDoneListener listener) {
        final ArrayList<TechnologyBO> technologyBOs = new ArrayList<>();
        // The reset happens at call time, before the reply comes back. If a reply carries no
        // count, the listener therefore sees 0.
        totalcount = 0;
        try {
            Utils.showProgessBar((Activity) context, true);
            // A GET with no body or parameters. Any query string must already be part of urlPath.
            RESTServiceCall.callGETMethod(context, urlPath, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {


                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {

                        // Both the Data object and its TechnologyList array are optional. If
                        // either is missing, the list stays empty and the listener still runs with
                        // totalcount 0.
                        if (result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList") != null) {
                            JSONObject object;
                            JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Entries that are not JSON objects, such as a number or null, are
                                // skipped without producing an item.
                                if (jsonArray.optJSONObject(i) != null) {
                                    try {
                                        TechnologyBO bo = new TechnologyBO();
                                        object = jsonArray.getJSONObject(i);
                                        String title = object.optString("Title");
                                        // &amp; is decoded first, so "&amp;lt;" becomes "&lt;" and
                                        // then "<". The contains checks only skip replaceAll when
                                        // nothing matches.
                                        if (title.contains("&amp;"))
                                            title = title.replaceAll("&amp;", "&");
                                        if (title.contains("&lt;"))
                                            title = title.replaceAll("&lt;", "<");
                                        if (title.contains("&gt;"))
                                            title = title.replaceAll("&gt;", ">");
                                        bo.setId(object.optString("PKLicensingId"));
                                        // After the three entity replacements, the title is passed
                                        // through Utils.convertHTMLTEXT and stored as a plain
                                        // String.
                                        bo.setTitle(Utils.convertHTMLTEXT(title).toString());
                                        bo.setOrganization(object.optString("CompanyName"));
                                        technologyBOs.add(bo);
                                        // The total is read only from element 0's TotalCount. For
                                        // example, [{"TotalCount":42,...},{...}] gives 42. If
                                        // element 0 is not an object or throws before this line,
                                        // the total stays 0.
                                        if (i == 0)
                                            totalcount = object.optInt("TotalCount");
                                    } catch (Exception e) {
                                        // A failing element is logged and dropped, and the loop
                                        // goes on with the next one, so the list can be shorter
                                        // than the array.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // This is reached on the error branch and the missing-data branch as well. The
                    // caller receives the list built so far, which may be empty.
                    if (listener != null)
                        listener.onComplete(null, technologyBOs, totalcount);
                }
            });
        } catch (Exception e) {
            // Reached when the cast or starting the request throws. The list is still empty, and
            // totalcount is the 0 set above.
            if (listener != null)
                listener.onComplete(null, technologyBOs, totalcount);
        }
    }

    /**
     * Loads one licensing record by id and opens TechnologyDetails with it. On an empty result it
     * shows the localized no-data toast instead. Nothing is reported back to the caller.
     */
    public static void callALRIRA_GetLicensingDetailsById(final Context context, String id, final boolean showBack, final Activity prevActivity) {
        // The cast sits outside any try here, so a context that is not an Activity throws to the
        // caller.
        Utils.showProgessBar((Activity) context, true);
        // The id is appended directly to the query string as licensingId.
        RESTServiceCall.callGETMethod(context, "product/ALRIRA_GetLicensingDetailsById?licensingId=" + id, null, new AsyncJsonDoneListener() {
            // A field of the callback object, so it holds its value across the loop below. It
            // stays null until the first element is processed.
            TechnologyBO technologyBO;

            @Override
            public void resultJson(String error, JSONObject result) {
                Utils.showProgessBar((Activity) context, false);
                try {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (result != null) {
                        // optString falls back to an empty string rather than null, so this passes
                        // whenever ResultData exists. If Data or TechnologyDetails is missing, the
                        // get calls below throw JSONException, and no screen or toast appears.
                        if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optString("Data") != null) {
                            JSONObject object ;
                            JSONArray jsonArray = result.getJSONObject("ResultData").getJSONObject("Data").getJSONArray("TechnologyDetails");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // The field is replaced for every element, so the object shown
                                    // comes from the last element. It is filled up to any field
                                    // that threw while being read.
                                    technologyBO = new TechnologyBO();
                                    object = jsonArray.getJSONObject(i);
                                    String title = object.optString("Title");
                                    if (title.contains("&amp;"))
                                        title = title.replaceAll("&amp;", "&");
                                    if (title.contains("&lt;"))
                                        title = title.replaceAll("&lt;", "<");
                                    if (title.contains("&gt;"))
                                        title = title.replaceAll("&gt;", ">");
                                    technologyBO.setId(object.optString("PKLicensingId"));
                                    technologyBO.setTitle(Utils.convertHTMLTEXT(title).toString());
                                    technologyBO.setOrganization(object.optString("CompanyName"));
                                    // KeySummary becomes the description after HTML conversion.
                                    // The remaining fields are copied as raw strings.
                                    technologyBO.setDescription(Utils.convertHTMLTEXT(object.optString("KeySummary")).toString());

                                    technologyBO.setFocusedArea(object.optString("FocusedArea"));
                                    technologyBO.setRelatedIndustry(object.optString("RelatedIndustry"));
                                    technologyBO.setDevelopmentStatus(object.optString("DevelopmentStatus"));
                                    technologyBO.setGeographyFocus(object.optString("GeographyFocus"));
                                    technologyBO.setExistingPartneringDetails(object.optString("ExistingPartneringDetails"));
                                    technologyBO.setRelatedTechnologies(object.optString("RelatedTechnologies"));
                                    technologyBO.setContactName(object.optString("ContactName"));
                                    technologyBO.setEmail(object.optString("Email"));
                                    technologyBO.setPhone(object.optString("Phone"));
                                    // The date comes from DisplayDate and is stored as the server
                                    // formatted it.
                                    technologyBO.setCreatedDate(object.optString("DisplayDate"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // The field is still null only when the TechnologyDetails array is
                                // empty. That case shows the nodatafound string from StringsModel.
                                if (technologyBO != null) {
                                    // The object and the back-navigation settings reach the
                                    // details screen through its static fields, not Intent extras.
                                    // They are assigned before startActivity so they are set when
                                    // the activity is launched.
                                    TechnologyDetails.technologyBO = technologyBO;
                                    TechnologyDetails.showBack = showBack;
                                    TechnologyDetails.prevActivity = prevActivity;
                                    context.startActivity(new Intent(context, TechnologyDetails.class));
                                } else
                                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.nodatafound));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing Data object or TechnologyDetails array lands here. It is only
                    // logged, so the user sees the progress bar close and nothing else.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same flow as the ALRIRA details call, but builds an AUTMTechnologyBO with link and benefit
     * fields and opens AUTMTechnologyDetails.
     */
    public static void callGetLicensingDetailsById(final Context context, String id, final boolean showBack, final Activity prevActivity) {
        // Like the ALRIRA details call, the cast is outside any try, so a non-Activity context
        // throws to the caller.
        Utils.showProgessBar((Activity) context, true);
        RESTServiceCall.callGETMethod(context, "product/GetLicensingDetailsById?licensingId=" + id, null, new AsyncJsonDoneListener() {
            // This is the last element processed, as in the ALRIRA version. It stays null only
            // when the array is empty.
            AUTMTechnologyBO technologyBO;

            @Override
            public void resultJson(String error, JSONObject result) {
                Utils.showProgessBar((Activity) context, false);
                try {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (result != null) {
                        // The same optString guard as in the ALRIRA details call. A missing Data
                        // object throws JSONException from the get chain below.
                        if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optString("Data") != null) {
                            JSONObject object ;
                            JSONArray jsonArray = result.getJSONObject("ResultData").getJSONObject("Data").getJSONArray("TechnologyDetails");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    technologyBO = new AUTMTechnologyBO();
                                    object = jsonArray.getJSONObject(i);
                                    String title = object.optString("Title");
                                    if (title.contains("&amp;"))
                                        title = title.replaceAll("&amp;", "&");
                                    if (title.contains("&lt;"))
                                        title = title.replaceAll("&lt;", "<");
                                    if (title.contains("&gt;"))
                                        title = title.replaceAll("&gt;", ">");
                                    technologyBO.setId(object.optString("PKLicensingId"));
                                    technologyBO.setTitle(Utils.convertHTMLTEXT(title).toString());
                                    technologyBO.setOrganization(object.optString("CompanyName"));
                                    technologyBO.setDescription(Utils.convertHTMLTEXT(object.optString("KeySummary")).toString());

                                    // The link fields are kept raw. Only TechBenefits and TechApps
                                    // go through HTML conversion.
                                    technologyBO.setOrganizationLink(object.optString("OrganizationLink"));
                                    technologyBO.setTechBenefits(Utils.convertHTMLTEXT(object.optString("TechBenefits")).toString());
                                    technologyBO.setTechApps(Utils.convertHTMLTEXT(object.optString("TechApps")).toString());
                                    technologyBO.setTechGTPLink(object.optString("TechGTPLink"));
                                    technologyBO.setTechPageUrl(object.optString("TechPageUrl"));
                                    technologyBO.settTOUrl(object.optString("TTOUrl"));
                                    technologyBO.setFkCompanyId(object.optString("FKCompanyId"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // An empty TechnologyDetails array falls to the no-data toast
                                // rather than opening the screen.
                                if (technologyBO != null) {
                                    AUTMTechnologyDetails.technologyBO = technologyBO;
                                    AUTMTechnologyDetails.showBack = showBack;
                                    AUTMTechnologyDetails.prevActivity = prevActivity;
                                    context.startActivity(new Intent(context, AUTMTechnologyDetails.class));
                                } else
                                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.nodatafound));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads a page of AUTMTechnologyBO items. The list goes in the first listener argument with
     * the second set to null, the reverse of the ALRIRA list call.
     */
    public static void callGetLicensingCenter(final Context context, String urlPath, final TechnologiesDoneListener listener) {
        // These items carry description, link and benefit fields, unlike the shorter TechnologyBO
        // items from the ALRIRA list.
        final ArrayList<AUTMTechnologyBO> technologyBOs = new ArrayList<>();
        // This is the same shared counter the ALRIRA list uses, so it is reset here as well before
        // the request goes out.
        totalcount = 0;
        try {
            Utils.showProgessBar((Activity) context, true);
            RESTServiceCall.callGETMethod(context, urlPath, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {


                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {

                        // Unlike the ALRIRA list, the count is read once from ResultData's
                        // lowercase "totalCount", not from an element. It is set even when the
                        // list is missing. An absent key gives 0.
                        totalcount = result.optJSONObject("ResultData").optInt("totalCount");
                        if (result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList") != null) {
                            JSONObject object;
                            JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Non-object entries are skipped, and an item that throws while
                                // being parsed is left out of the list.
                                if (jsonArray.optJSONObject(i) != null) {
                                    try {
                                        AUTMTechnologyBO bo = new AUTMTechnologyBO();
                                        object = jsonArray.getJSONObject(i);
                                        String title = object.optString("Title");
                                        if (title.contains("&amp;"))
                                            title = title.replaceAll("&amp;", "&");
                                        if (title.contains("&lt;"))
                                            title = title.replaceAll("&lt;", "<");
                                        if (title.contains("&gt;"))
                                            title = title.replaceAll("&gt;", ">");
                                        bo.setId(object.optString("PKLicensingId"));
                                        bo.setTitle(Utils.convertHTMLTEXT(title).toString());
                                        bo.setOrganization(object.optString("CompanyName"));
                                        // FKCompanyId is kept so a caller can fetch the same
                                        // company's items with callGetLicensingByCompanyId.
                                        bo.setFkCompanyId(object.optString("FKCompanyId"));

                                        bo.setDescription(Utils.convertHTMLTEXT(object.optString("KeySummary")).toString());
                                        bo.setOrganizationLink(object.optString("OrganizationLink"));
                                        bo.setTechBenefits(Utils.convertHTMLTEXT(object.optString("TechBenefits")).toString());
                                        bo.setTechApps(Utils.convertHTMLTEXT(object.optString("TechApps")).toString());
                                        bo.setTechGTPLink(object.optString("TechGTPLink"));
                                        bo.setTechPageUrl(object.optString("TechPageUrl"));
                                        bo.settTOUrl(object.optString("TTOUrl"));
                                        // An item is added only after every field has been read,
                                        // so a failure partway through leaves nothing behind for
                                        // that element.
                                        technologyBOs.add(bo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The listener is called after every reply, with an empty list on errors, and
                    // the count is read at this moment.
                    if (listener != null)
                        listener.onComplete(technologyBOs, null, totalcount);
                }
            });
        } catch (Exception e) {
            if (listener != null)
                listener.onComplete(technologyBOs, null, totalcount);
        }
    }

    /**
     * Loads the licensing items for the URL path given, typically a company filter, as
     * AUTMTechnologyBO objects with only id, title, organization and company id set. It reports no
     * total.
     */
    public static void callGetLicensingByCompanyId(final Context context, String urlPath, final TechnologiesDoneListener listener) {
        // This call never reads or writes the shared totalcount.
        final ArrayList<AUTMTechnologyBO> technologyBOs = new ArrayList<>();
        try {
            Utils.showProgessBar((Activity) context, true);
            RESTServiceCall.callGETMethod(context, urlPath, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        if (result.optJSONObject("ResultData").optJSONObject("Data") != null && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList") != null) {
                            JSONObject object;
                            JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("TechnologyList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (jsonArray.optJSONObject(i) != null) {
                                    try {
                                        AUTMTechnologyBO bo = new AUTMTechnologyBO();
                                        object = jsonArray.getJSONObject(i);
                                        String title = object.optString("Title");
                                        if (title.contains("&amp;"))
                                            title = title.replaceAll("&amp;", "&");
                                        if (title.contains("&lt;"))
                                            title = title.replaceAll("&lt;", "<");
                                        if (title.contains("&gt;"))
                                            title = title.replaceAll("&gt;", ">");
                                        bo.setId(object.optString("PKLicensingId"));
                                        bo.setTitle(Utils.convertHTMLTEXT(title).toString());
                                        bo.setOrganization(object.optString("CompanyName"));
                                        bo.setFkCompanyId(object.optString("FKCompanyId"));
                                        // Description, links and benefits are not read here, so
                                        // those fields stay at whatever AUTMTechnologyBO holds by
                                        // default.
                                        technologyBOs.add(bo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The count argument is always 0 on this path, because no total is taken from
                    // the reply.
                    if (listener != null)
                        listener.onComplete(technologyBOs, null, 0);
                }
            });
        } catch (Exception e) {
            // This runs when the cast or the request setup throws, and the caller gets an empty
            // list with a count of 0.
            if (listener != null)
                listener.onComplete(technologyBOs, null, 0);
        }
    }
}
