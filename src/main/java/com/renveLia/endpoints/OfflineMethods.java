/*
 * Fetches conference data from REST endpoints, replaces the matching local tables with the rows in
 * each response, and starts background tasks or services for the image and file URLs it finds.
 * Each public method sends one asynchronous request and does its work in an AsyncJsonDoneListener
 * callback. Most callbacks follow the same path: report a non-null error string, check that
 * ResultData has Data and IsTokenValid, clear the target table, insert the new rows in one
 * ActiveAndroid transaction, then mark the table refreshed with
 * DatabaseHandler.updateDataTableByName. With a null listener, several fetchers chain to the next
 * section that Utils.checkAllConditions accepts, so one call can walk speakers, attendees, agenda,
 * exhibitors, sponsors, FAQs, alerts, abstracts and misc data, ending at agenda presentations. A
 * non-null listener stops the chain and receives onComplete.
 */
package com.renveLia.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;

import com.activeandroid.ActiveAndroid;
import com.alrira.NetworkCheck;
import com.alrira.asynctask.DownloadattendesAsync;
import com.alrira.bo.SubConfBo;
import com.alrira.utils.AppData;
import com.alrira.utils.ConfPrefData;
import com.renveLia.ApplicationExt;
import com.renveLia.BaseActivity;
import com.renveLia.IConstants;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.Utils;
import com.renveLia.async.ColorChangeListenr;
import com.renveLia.async.CompaniesImagesDownloader;
import com.renveLia.async.CreateImageFilesTask;
import com.renveLia.async.DownLoadService;
import com.renveLia.async.DownloadGalleryImagesService;
import com.renveLia.async.DownloadImagesService;
import com.renveLia.async.DownloadMenuIconsService;
import com.renveLia.async.DownloadOptionImagesList;
import com.renveLia.async.DownloadsingleFileTask;
import com.renveLia.async.Entirloaderlistenr;
import com.renveLia.bo.DashboardSponsor_Bo;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.AbstractsInfo;
import com.renveLia.db.AgendaAbstractsInfo;
import com.renveLia.db.AgendaInfo;
import com.renveLia.db.AgendaOptions;
import com.renveLia.db.AgendaPresentations;
import com.renveLia.db.AgendaSpeakersInfo;
import com.renveLia.db.AgendaSponsors;
import com.renveLia.db.AgendaType;
import com.renveLia.db.AnouncementsInfo;
import com.renveLia.db.AttendeesInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.ExhibitorOptions;
import com.renveLia.db.ExhibitorsInfo;
import com.renveLia.db.FaqsInfo;
import com.renveLia.db.MISCInfo;
import com.renveLia.db.MenuTable;
import com.renveLia.db.PersonOptions;
import com.renveLia.db.SpeakersInfo;
import com.renveLia.db.Sponsors;
import com.renveLia.listener.AsyncDoneListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state of its own. The state it shares lives in other
 * classes: Utils.confId_customApp goes into every request except authentication,
 * RESTServiceCall.AUTH_TOKEN receives the login token, BaseActivity.footerItems receives the
 * footer menu, and ApplicationExt flags are raised when image or presentation downloads begin.
 */
public class OfflineMethods {

    /**
     * Shows the loader, sends the login request, and on a positive IsAuthenticated stores
     * ResultData.UserToken before calling listenr.onComplete. A failed login shows the server's
     * ResultMessage as a toast and never calls the listener, so a caller that waits on the
     * listener waits forever on a rejected login.
     */
    public static void callAuthenticateUser(final Context context, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        // Uri.encode leaves every character in the second argument unescaped, so '?', '&' and '='
        // still split the path and query, while characters outside that list, such as spaces, are
        // percent-encoded.
        RESTServiceCall.callGETMethod(context, Uri.encode("AuthenticateUser?username=test.admin&password=YOUR_PASSWORD", "@#&=*+-_.,:!?()/~'%"), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String errorMsg, JSONObject res) {
                try {
                    // The loader is hidden before any branch is taken, so it disappears on an
                    // error string, on a rejected login and on success alike.
                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                    // A string made only of whitespace is treated as no error here; the other
                    // fetchers in this class report any non-null string, even an empty one.
                    if (errorMsg != null && errorMsg.trim().length() > 0) {

                        Utils.showAlertDialog(context, errorMsg);
                    } else if (res != null && res.optJSONObject("ResultData") != null) {
                        // optBoolean returns false when IsAuthenticated is missing or not a
                        // boolean, so such a response is handled as a failed login rather than a
                        // success.
                        boolean isAuthenticated = res.optJSONObject("ResultData").optBoolean("IsAuthenticated");
                        if (isAuthenticated) {
                            // The token is stored before onComplete runs, so any request the
                            // listener starts right away already sees the new value in
                            // RESTServiceCall.AUTH_TOKEN.
                            RESTServiceCall.AUTH_TOKEN = res.optJSONObject("ResultData").optString("UserToken");
                            AppData.setAuthToken(context, RESTServiceCall.AUTH_TOKEN);
                            if (listenr != null) {
                                listenr.onComplete();
                            }
                        } else {
                            // optString yields an empty string when ResultMessage is absent, so a
                            // rejected login may show an empty toast.
                            Utils.showToast(context, res.optJSONObject("ResultData").optString("ResultMessage"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown inside the callback, such as a failed cast or a JSON
                    // access on an unexpected shape, is printed and swallowed; the listener is
                    // then not called.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Replaces the AgendaSponsors table with the AgendaSponsors array and queues distinct
     * non-empty logo URLs for DownloadMenuIconsService. Unlike most fetchers here it shows no
     * loader and does not check the network before sending.
     */
    public static void getAgendaSponcers(final Context context, final AsyncDoneListener listener) {
        RESTServiceCall.callGETMethod(context, "GetAgendaSponsors?conferenceId=" + Utils.confId_customApp + "&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String s, JSONObject res) {
                try {
                    // serviceError receives the context cast to Activity, so this method must be
                    // given an Activity context; any other Context type throws ClassCastException,
                    // which the outer catch prints.
                    if (s != null) {
                        Utils.showAlertDialog(context, s);
                        Utils.serviceError((Activity) context);
                    } else {
                        JSONObject jObject = res.optJSONObject("ResultData");

                        // The response is used only when ResultData exists, holds a Data object
                        // and has IsTokenValid true; otherwise the callback returns quietly with
                        // no alert and without calling the listener.
                        if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                            return;
                        } else {
                            JSONArray jsonArray = jObject.optJSONObject("Data").optJSONArray("AgendaSponsors");
                            try {
                                // The old rows are deleted before the array is checked, so a
                                // response without an AgendaSponsors array leaves the table empty.
                                // The truncate runs outside the transaction below, and its own
                                // failure is ignored so the insert still runs.
                                AgendaSponsors.truncate(AgendaSponsors.class);
                            } catch (Exception ee) {
                            }
                            // All inserts share one transaction, so an exception part-way through
                            // leaves none of the new rows; endTransaction in the finally block
                            // commits only if setTransactionSuccessful was reached.
                            ActiveAndroid.beginTransaction();
                            ArrayList<String> imagesList = new ArrayList<String>();
                            try {
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        AgendaSponsors agendaSponsors = new AgendaSponsors();
                                        agendaSponsors.KEY_NAME = jsonArray.optJSONObject(i).optString("Name");
                                        agendaSponsors.KEY_SUBCONFID = jsonArray.optJSONObject(i).optString("SubConfId");
                                        agendaSponsors.KEY_DESCRIPTION = jsonArray.optJSONObject(i).optString("Description");
                                        agendaSponsors.KEY_DISPLAYORDER = jsonArray.optJSONObject(i).optString("DisplayOrder");
                                        agendaSponsors.KEY_COMPANYID = jsonArray.optJSONObject(i).optString("CompanyId");
                                        agendaSponsors.KEY_WEBSITE = jsonArray.optJSONObject(i).optString("Website");
                                        agendaSponsors.KEY_LOGO = jsonArray.optJSONObject(i).optString("Logo");
                                        // Empty logos and duplicates are skipped so each image is
                                        // queued once. With logos A, A and empty across three
                                        // rows, imagesList ends up holding just A, while all three
                                        // rows are still saved with their own KEY_LOGO.
                                        if (agendaSponsors.KEY_LOGO != null && agendaSponsors.KEY_LOGO.length() > 0 && !imagesList.contains(agendaSponsors.KEY_LOGO)) {
                                            imagesList.add(agendaSponsors.KEY_LOGO);
                                        }
                                        agendaSponsors.KEY_ADDRESS = jsonArray.optJSONObject(i).optString("Address");
                                        agendaSponsors.KEY_SPONSORNAME = jsonArray.optJSONObject(i).optString("SponsorName");
                                        agendaSponsors.KEY_SPONCERID = jsonArray.optJSONObject(i).optString("SponsorId");
                                        agendaSponsors.KEY_AGENDAID = jsonArray.optJSONObject(i).optString("AgendaId");
                                        agendaSponsors.KEY_AGENDATITLE = jsonArray.optJSONObject(i).optString("AgendaTitle");
                                        agendaSponsors.save();
                                    }
                                    // Reached only when the array was present; with a null array
                                    // the transaction ends uncommitted, which changes nothing
                                    // because no row was written inside it.
                                    ActiveAndroid.setTransactionSuccessful();
                                }
                            } finally {
                                ActiveAndroid.endTransaction();
                            }

                            // The table is marked refreshed under the name AgendaSponsor, the same
                            // string that the Agenda branch of callCheckDataUpdates accepts from
                            // the server's TableName field.
                            DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                            dbhandler.updateDataTableByName("AgendaSponsor");
                            // The download service starts only with at least one URL and a live
                            // network; the listener below is called whether or not the service was
                            // started.
                            if (imagesList != null && imagesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {

                                Intent intent = new Intent(context, DownloadMenuIconsService.class);
                                intent.putStringArrayListExtra("IMAGESLIST", imagesList);
                                context.startService(intent);

                            }
                            if (listener != null) {
                                listener.onComplete();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the stored sub-conferences with the SubConferences array and then calls the
     * listener. Like getAgendaSponcers it shows no loader and sends the request without a network
     * check.
     */
    public static void getSubConferences(final Context context, final AsyncDoneListener listener) {
        RESTServiceCall.callGETMethod(context, "People/GetAllSubConferencesByConferenceId?conferenceId=" + Utils.confId_customApp + "&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String s, JSONObject res) {

                try {
                    if (s != null) {
                        Utils.showAlertDialog(context, s);
                        Utils.serviceError((Activity) context);
                    } else {
                        JSONObject jObject = res.optJSONObject("ResultData");
                        // Same acceptance test as the other fetchers: a missing ResultData or
                        // Data, or a false IsTokenValid, ends the callback silently and the old
                        // sub-conferences stay in place.
                        if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                            return;
                        } else {
                            JSONArray jsonSubConfArray = jObject.optJSONObject("Data").optJSONArray("SubConferences");
                            // Old rows are removed through SubConfBo.deleteSubConfData rather than
                            // a truncate, and outside the transaction, so the deletion stands even
                            // if the inserts below fail.
                            SubConfBo.deleteSubConfData();
                            ActiveAndroid.beginTransaction();
                            try {

                                if (jsonSubConfArray != null) {
                                    for (int i = 0; i < jsonSubConfArray.length(); i++) {
                                        SubConfBo subceBo = new SubConfBo();
                                        subceBo.subConfId = jsonSubConfArray.optJSONObject(i).optString("Id");
                                        subceBo.name = jsonSubConfArray.optJSONObject(i).optString("SubConferenceName");
                                        subceBo.DISPLAY_ORDER = jsonSubConfArray.optJSONObject(i).optString("DisplayOrder");
                                        subceBo.logo = jsonSubConfArray.optJSONObject(i).optString("MobileLogo");
                                        // optBoolean turns a missing or non-boolean CanDisplayIn*
                                        // field into false, so such a sub-conference is stored
                                        // with that flag off.
                                        subceBo.CanDisplayInProfiles = jsonSubConfArray.optJSONObject(i).optBoolean("CanDisplayInProfiles");
                                        subceBo.CanDisplayInAgenda = jsonSubConfArray.optJSONObject(i).optBoolean("CanDisplayInAgenda");
                                        subceBo.CanDisplayInSponsors = jsonSubConfArray.optJSONObject(i).optBoolean("CanDisplayInSponsors");
                                        subceBo.CanDisplayInSocialMedia = jsonSubConfArray.optJSONObject(i).optBoolean("CanDisplayInSocialMedia");
                                        subceBo.save();
                                    }
                                    ActiveAndroid.setTransactionSuccessful();
                                }
                            } finally {
                                ActiveAndroid.endTransaction();
                            }
                            // Called even when the array was missing and the table has just been
                            // emptied, so the listener cannot tell an empty list from a missing
                            // one.
                            if (listener != null)
                                listener.onComplete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the three option tables from the Person, Session and Company arrays and queues
     * their icon URLs for DownloadOptionImagesList. Session rows go to AgendaOptions and Company
     * rows to ExhibitorOptions. The loader is hidden at the start of the callback.
     */
    public static void hybridGetOptions(final Context context, final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        RESTServiceCall.callGETMethod(context, "GetOptions?conferenceId=" + Utils.confId_customApp + "&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String s, JSONObject res) {
                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                try {
                    if (s != null) {
                        Utils.showAlertDialog(context, s);
                        Utils.serviceError((Activity) context);
                    } else {
                        JSONObject jObject = res.optJSONObject("ResultData");
                        // On a rejected response the server's Message is shown when it is
                        // non-empty, and the method returns without touching the option tables or
                        // calling the listener.
                        if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                            if (jObject.optString("Message").length() > 0) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                            }
                            return;
                        } else {
                            JSONArray jsonArrayPerson = jObject.optJSONObject("Data").optJSONArray("Person");
                            JSONArray jsonArrayCompany = jObject.optJSONObject("Data").optJSONArray("Company");
                            JSONArray jsonArraySession = jObject.optJSONObject("Data").optJSONArray("Session");
                            ArrayList<String> imagesUrlList = new ArrayList<String>();
                            // Each table is cleared in its own try, so a failure on one still lets
                            // the other two be cleared. All three are cleared before any array is
                            // read, so a missing array leaves its table empty.
                            try {
                                PersonOptions.truncate(PersonOptions.class);
                            } catch (Exception e) {
                            }
                            try {
                                AgendaOptions.truncate(AgendaOptions.class);
                            } catch (Exception e) {
                            }
                            try {
                                ExhibitorOptions.truncate(ExhibitorOptions.class);
                            } catch (Exception e) {
                            }
                            // These saves run without a surrounding transaction, so each row is
                            // committed on its own and a failure part-way keeps the rows already
                            // saved.
                            if (jsonArrayPerson != null) {
                                for (int i = 0; i < jsonArrayPerson.length(); i++) {
                                    PersonOptions pOption = new PersonOptions();
                                    pOption.OPTIONNAME = jsonArrayPerson.optJSONObject(i).optString("Option");
                                    pOption.OPTIONDISPLAYNAME = jsonArrayPerson.optJSONObject(i).optString("DisplayOption");
                                    pOption.OPTIONURL = jsonArrayPerson.optJSONObject(i).optString("IconURL");

                                    // The URL list is shared by all three loops, so an icon used
                                    // by a person option and a session option is queued once.
                                    // Empty strings are not filtered out and may appear once in
                                    // the list.
                                    if (!imagesUrlList.contains(pOption.OPTIONURL)) {
                                        imagesUrlList.add(pOption.OPTIONURL);
                                    }
                                    pOption.save();
                                }
                            }

                            if (jsonArraySession != null) {
                                for (int i = 0; i < jsonArraySession.length(); i++) {
                                    AgendaOptions aOption = new AgendaOptions();
                                    aOption.OPTIONNAME = jsonArraySession.optJSONObject(i).optString("Option");
                                    aOption.OPTIONDISPLAYNAME = jsonArraySession.optJSONObject(i).optString("DisplayOption");
                                    aOption.OPTIONURL = jsonArraySession.optJSONObject(i).optString("IconURL");
                                    if (!imagesUrlList.contains(aOption.OPTIONURL)) {
                                        imagesUrlList.add(aOption.OPTIONURL);
                                    }
                                    aOption.save();
                                }
                            }
                            if (jsonArrayCompany != null) {
                                for (int i = 0; i < jsonArrayCompany.length(); i++) {
                                    ExhibitorOptions eOption = new ExhibitorOptions();
                                    eOption.OPTIONNAME = jsonArrayCompany.optJSONObject(i).optString("Option");
                                    eOption.OPTIONDISPLAYNAME = jsonArrayCompany.optJSONObject(i).optString("DisplayOption");
                                    eOption.OPTIONURL = jsonArrayCompany.optJSONObject(i).optString("IconURL");
                                    if (!imagesUrlList.contains(eOption.OPTIONURL)) {
                                        imagesUrlList.add(eOption.OPTIONURL);
                                    }
                                    eOption.save();
                                }
                            }

                            // The list goes to DownloadOptionImagesList under the
                            // OPTIONSIMAGESLIST key, a different extra name from the IMAGESLIST
                            // key the other services here receive.
                            if (imagesUrlList != null && imagesUrlList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                Intent intent = new Intent(context, DownloadOptionImagesList.class);
                                intent.putStringArrayListExtra("OPTIONSIMAGESLIST", imagesUrlList);
                                context.startService(intent);
                            }
                            // The listener is called once all three tables are written, whether or
                            // not a download was started.
                            if (listener != null) {
                                listener.onComplete();
                            }

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Loads the app settings in one response: the side menu, the footer, the dashboard sponsors
     * and logo, and a list of numbered settings written into preferences. With no network it shows
     * a dialog instead of sending. colorChangeListenr is used whenever a colour setting arrives.
     */
    public static void callAppSettings(final Context context, final AsyncDoneListener listener, final ColorChangeListenr colorChangeListenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "GetMobileAppSettings?conferenceId=" + Utils.confId_customApp + "&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String errorMsg, JSONObject s) {
                    String iconname;
                    try {
                        // An error string is shown as an alert and nothing else happens; the
                        // loader is hidden only further down, on the path where no error string
                        // arrived.
                        if (errorMsg != null) {
                            Utils.showAlertDialog(context, errorMsg);
                        } else {

                            // Three lists are built while parsing and written only afterwards: the
                            // menu rows, the icon URLs to download, and the dashboard sponsor
                            // entries.
                            ArrayList<String> iconsList = new ArrayList<String>();
                            ArrayList<MenuTable> appSettings = new ArrayList<MenuTable>();
                            ArrayList<DashboardSponsor_Bo> sponsorList = new ArrayList<DashboardSponsor_Bo>();
                            // Here the JSON argument is named s and the error string errorMsg, the
                            // reverse of the naming in the other fetchers.
                            JSONObject result = s.optJSONObject("ResultData");

                            if (result == null || result.optJSONObject("Data") == null || !result.optBoolean("IsTokenValid")) {
                                if (result.optString("Message").length() > 0) {
                                    Utils.showAlertDialog(context, result.optString("Message"));
                                }
                            } else {

                                // The menu and footer are rebuilt only when MenuTabs is present;
                                // otherwise appSettings stays empty and the footer keeps its
                                // previous value.
                                JSONArray menuTabs = result.optJSONObject("Data").optJSONArray("MenuTabs");
                                if (menuTabs != null) {
                                    // A fixed Home entry with id 0 and display order 0 always
                                    // comes first, ahead of the server's tabs, with an empty icon
                                    // URL and the hybrid flag set.
                                    MenuTable homeMenu = new MenuTable();
                                    homeMenu.KEY_M_ID = "0";
                                    homeMenu.KEY_M_TITLE = "Home";
                                    homeMenu.KEY_M_DP_TITLE = "Home";
                                    homeMenu.KEY_M_DP_ORDER = "0";
                                    homeMenu.KEY_M_ICON_URL = "";
                                    homeMenu.ISHYBRIDMENU = true;
                                    appSettings.add(homeMenu);
                                    // Tabs are added in the order the server sends them;
                                    // DisplayOrder is stored but not used for sorting here.
                                    for (int i = 0; i < menuTabs.length(); i++) {
                                        JSONObject mObj = menuTabs.optJSONObject(i);
                                        MenuTable tabMenu = new MenuTable();
                                        tabMenu.KEY_M_ID = mObj.optString("MenuId");
                                        // Titles are trimmed so leading or trailing spaces sent by
                                        // the server do not reach the menu.
                                        tabMenu.KEY_M_TITLE = mObj.optString("Title").trim();
                                        tabMenu.KEY_M_DP_TITLE = mObj.optString("DisplayTitle").trim();
                                        tabMenu.KEY_M_DP_ORDER = mObj.optString("DisplayOrder");
                                        tabMenu.ISHYBRIDMENU = mObj.optBoolean("IsHybridMenu");
                                        tabMenu.KEY_M_ICON_URL = mObj.optString("IconURL");
                                        // Every tab's icon URL is queued for download, including
                                        // an empty one.
                                        iconsList.add(mObj.optString("IconURL"));
                                        appSettings.add(tabMenu);
                                    }

                                    // footer shows at most the first five menus after Home
                                    ArrayList<MenuTable> mFooterMenu = new ArrayList<MenuTable>();
                                    // Starts at index 1 to skip the Home entry. With eight server
                                    // tabs the footer gets tabs one to five and stops at the size
                                    // check; with three tabs it gets all three.
                                    for (int j = 1; j < appSettings.size(); j++) {
                                        mFooterMenu.add(appSettings.get(j));
                                        if (mFooterMenu.size() == 5) {
                                            break;
                                        }
                                    }
                                    // The footer is published through the static
                                    // BaseActivity.footerItems, so any screen reading that field
                                    // sees this list after the call.
                                    BaseActivity.footerItems = mFooterMenu;
                                }

                                // For builds where is_single_event_app is false a Back to Events
                                // entry is appended. Its id and display order are both the tab
                                // count minus one, so six tabs give "5". It comes after the footer
                                // was taken and never appears there. Its icon URL field holds the
                                // title text.
                                if (!context.getResources().getBoolean(R.bool.is_single_event_app)) {
                                    String orderNumber = "" + (menuTabs.length() - 1);
                                    String title_logoutTicket = "Back to Events";
                                    MenuTable backToEventsMenu = new MenuTable();
                                    backToEventsMenu.KEY_M_ID = orderNumber;
                                    backToEventsMenu.KEY_M_TITLE = title_logoutTicket;
                                    backToEventsMenu.KEY_M_DP_TITLE = title_logoutTicket;
                                    backToEventsMenu.ISHYBRIDMENU = true;
                                    backToEventsMenu.KEY_M_DP_ORDER = orderNumber;
                                    backToEventsMenu.KEY_M_ICON_URL = title_logoutTicket;
                                    appSettings.add(backToEventsMenu);
                                }

                                // Each Sponsors row supplies an image URL in Value and a link in
                                // WebsiteURL for the dashboard.
                                JSONArray jSponcors = result.optJSONObject("Data").optJSONArray("Sponsors");

                                // A sponsor entry is created for every row, even one with an empty
                                // image URL, but only non-empty URLs are queued for download.
                                if (jSponcors != null && jSponcors.length() > 0) {
                                    for (int j = 0; j < jSponcors.length(); j++) {
                                        String sUrl = jSponcors.optJSONObject(j).optString("Value");
                                        if (sUrl.length() > 0) {
                                            iconsList.add(sUrl);
                                        }
                                        DashboardSponsor_Bo sponserBo = new DashboardSponsor_Bo();
                                        sponserBo.setImgURL(sUrl);
                                        sponserBo.setWebsiteURL(jSponcors.optJSONObject(j).optString("WebsiteURL").trim());
                                        sponsorList.add(sponserBo);
                                    }
                                }

                                // The stored dashboard logo is cleared first, so it stays null
                                // unless the first Table7 row has KeyName DashboardLogo and a
                                // non-empty Value; rows after the first are not examined.
                                JSONArray jDashboardLogo = result.optJSONObject("Data").optJSONArray("Table7");
                                ConfPrefData.setDashboardLogo(context, null);
                                if (jDashboardLogo != null && jDashboardLogo.length() > 0) {
                                    if (jDashboardLogo.optJSONObject(0).optString("KeyName").equalsIgnoreCase("DashboardLogo")) {
                                        String sUrl = jDashboardLogo.optJSONObject(0).optString("Value");
                                        if (sUrl.length() > 0) {
                                            iconsList.add(sUrl);
                                            ConfPrefData.setDashboardLogo(context, sUrl);
                                        }
                                    }
                                }

                                // Settings arrive as rows with a numeric SettingId and a string
                                // Value; each known id is routed to one preference setter below.
                                JSONArray genSettings = result.optJSONObject("Data").optJSONArray("Settings");

                                // Ids not listed in the switch fall to the default case and are
                                // ignored, so a new server setting needs a new case to take
                                // effect.
                                if (genSettings != null && genSettings.length() > 0) {
                                    if (genSettings != null && genSettings.length() > 0) {
                                        for (int i = 0; i < genSettings.length(); i++) {
                                            iconname = genSettings.optJSONObject(i).optString("Value");
                                            String option = iconname;
                                            // optInt gives 0 for a missing or non-numeric
                                            // SettingId, and 0 has no case, so such a row is
                                            // ignored.
                                            switch (genSettings.optJSONObject(i).optInt("SettingId")) {
                                                case 6:
                                                    // Ids 6, 14, 15, 42, 43, 47 and 48 treat exactly "0"
                                                    // as false and any other value, including an empty
                                                    // string, as true.
                                                    if (option.equals("0")) {
                                                        ConfPrefData.setAddtoPersonSchedule(context, false);
                                                    } else {
                                                        ConfPrefData.setAddtoPersonSchedule(context, true);
                                                    }
                                                    break;
                                                case 9:
                                                    ConfPrefData.setTopColor(context, option);
                                                    // Colour settings call changeColor right after
                                                    // storing the value. colorChangeListenr must be
                                                    // non-null whenever the response contains id 9 or
                                                    // 10; otherwise the exception jumps to the outer
                                                    // catch and the rest of the settings, the menu save
                                                    // and the listener are all skipped.
                                                    colorChangeListenr.changeColor();
                                                    break;
                                                case 10:
                                                    ConfPrefData.setBottomColor(context, option);
                                                    colorChangeListenr.changeColor();
                                                    break;
                                                case 14:
                                                    if (option.equals("0")) {
                                                        ConfPrefData.setbottomeTabrvisible(context, false);
                                                    } else {
                                                        ConfPrefData.setbottomeTabrvisible(context, true);
                                                    }
                                                    break;

                                                case 15:
                                                    if (option.equals("0")) {
                                                        // Ids 15, 58 and 65 are written straight to the
                                                        // default SharedPreferences under a key with the
                                                        // conference id appended, for example TRACKSFILTER
                                                        // followed by the id, so each conference keeps its
                                                        // own value. commit writes synchronously on the
                                                        // calling thread.
                                                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TRACKSFILTER" + Utils.confId_customApp, false).commit();
                                                    } else {
                                                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("TRACKSFILTER" + Utils.confId_customApp, true).commit();
                                                    }
                                                    break;

                                                case 18:
                                                    ConfPrefData.setPresentationAccessCode(context, option);
                                                    break;
                                                case 39:
                                                    // Ids 39 and 77 use the opposite default: only "1",
                                                    // in any letter case, gives true, and anything else,
                                                    // including an empty string, gives false.
                                                    if (option.equalsIgnoreCase("1"))
                                                        ConfPrefData.setSubConferenceFilters(context, true);
                                                    else
                                                        ConfPrefData.setSubConferenceFilters(context, false);
                                                    break;
                                                case 42:
                                                    if (option.equals("0")) {
                                                        ConfPrefData.setDisplaySponcerLogo(context, false);
                                                    } else {
                                                        ConfPrefData.setDisplaySponcerLogo(context, true);
                                                    }
                                                    break;
                                                case 43:
                                                    if (option.equals("0")) {
                                                        ConfPrefData.setDisplayExhibitorLogo(context, false);
                                                    } else {
                                                        ConfPrefData.setDisplayExhibitorLogo(context, true);
                                                    }
                                                    break;
                                                case 47:
                                                    if (option.equals("0")) {
                                                        ConfPrefData.setAttendeeEmail(context, false);
                                                    } else {
                                                        ConfPrefData.setAttendeeEmail(context, true);
                                                    }
                                                    break;
                                                case 48:
                                                    if (option.equals("0")) {
                                                        ConfPrefData.setAttendeePhone(context, false);
                                                    } else {
                                                        ConfPrefData.setAttendeePhone(context, true);
                                                    }
                                                    break;
                                                case 58:
                                                    // The date format text is stored as sent, with no
                                                    // check of its content.
                                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DATEFORMATE" + Utils.confId_customApp, option).commit();
                                                    break;

                                                case 62:
                                                    ConfPrefData.setDashboardMenuIconColor(context, option);
                                                    break;
                                                case 65:
                                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CLASSIFICATION" + Utils.confId_customApp, option).commit();
                                                    break;

                                                case 74:
                                                    ConfPrefData.setAttendeeAccessCode(context, option);
                                                    break;

                                                case 76:
                                                    // An empty value leaves the stored interval
                                                    // unchanged, and a non-numeric one throws
                                                    // NumberFormatException, which is caught here so the
                                                    // remaining settings still apply.
                                                    try {
                                                        if (option.length() > 0)
                                                            ConfPrefData.setUpdateInterval(context, Long.parseLong(option));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                case 77:
                                                    if (option.equalsIgnoreCase("1"))
                                                        ConfPrefData.setAroundMeDistanceInKM(context, true);
                                                    else
                                                        ConfPrefData.setAroundMeDistanceInKM(context, false);
                                                    break;

                                                case 79:
                                                    ConfPrefData.setReferToTrackAs(context, option);
                                                    break;
                                                case 82:
                                                    ConfPrefData.setSponcerImageDuration(context, option);
                                                    break;
                                                // Id 999 carries the server's date, stored as text
                                                // through setServerDate.
                                                case 999:
                                                    ConfPrefData.setServerDate(context, option);
                                                    break;

                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }


                                // The handler is created before the truncate below; it is used
                                // afterwards for the dashboard sponsor tables.
                                DatabaseHandler db = new DatabaseHandler(context, null);
                                try {
                                    // The menu table is cleared even when MenuTabs was missing, so
                                    // a response without tabs leaves only the Back to Events
                                    // entry, or no rows at all on single-event builds.
                                    MenuTable.truncate(MenuTable.class);
                                } catch (Exception e) {

                                }

                                // Rows are saved in list order inside one transaction: Home, then
                                // the server tabs, then Back to Events when present.
                                ActiveAndroid.beginTransaction();
                                try {
                                    for (MenuTable mdata : appSettings) {
                                        mdata.save();
                                    }
                                    ActiveAndroid.setTransactionSuccessful();
                                } finally {
                                    ActiveAndroid.endTransaction();
                                }

                                // Dashboard sponsors are deleted even when the new list is empty,
                                // so a response without Sponsors leaves none stored.
                                db.deleteAlldbSponsors();

                                if (sponsorList.size() > 0) {
                                    // inserting dashboard sponsors
                                    db.addDashboardSponsor(sponsorList);
                                }

                                // Menu icons, sponsor images and the dashboard logo all go to
                                // DownloadMenuIconsService in one list, with the attendees/ folder
                                // under NetworkCheck.getRootDirectory as the DIRECTORY extra.
                                if (iconsList != null && iconsList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    Intent intent = new Intent(context, DownloadMenuIconsService.class);
                                    intent.putStringArrayListExtra("IMAGESLIST", iconsList);
                                    intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "attendees/");
                                    context.startService(intent);
                                }
                                // The listener is called only on an accepted response; a rejected
                                // one shows its Message and stops here.
                                if (listener != null)
                                    listener.onComplete();
                            }
                            // Hides the loader for both the accepted and the rejected response;
                            // the error-string branch above does not reach this line.
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Fetches the server's last-update time for every table and hands the full list to
     * DatabaseHandler.checkDataUpdates. It stores the time of this check, and calls the listener
     * only on an accepted response.
     */
    public static void callCheckDataUpdates(final Context context, final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        RESTServiceCall.callGETMethod(context, "CheckDataUpdates?conferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String s, JSONObject fam) {

                try {
                    if (s != null) {
                        Utils.showAlertDialog(context, s);
                    } else {
                        // The two lists are parallel: position i in tablesupdateServer and
                        // position i in serverTimesList describe the same server row, and
                        // checkDataUpdates receives them as a pair.
                        ArrayList<String> tablesupdateServer = new ArrayList<String>();
                        ArrayList<String> serverTimesList = new ArrayList<String>();
                        JSONObject jObject = fam.optJSONObject("ResultData");

                        if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                            Utils.showAlertDialog(context, jObject.optString("Message"));
                            return;

                        } else {
                            // The check time is stored as soon as a valid response arrives, before
                            // the comparison runs, so a failure in the comparison still counts as
                            // a check.
                            ConfPrefData.setLastCheckUpdatesTime(context);
                            JSONArray jSponcors = jObject.optJSONObject("Data").optJSONArray("Table");

                            if (jSponcors != null) {
                                for (int j = 0; j < jSponcors.length(); j++) {
                                    // Every row is kept whatever its TableName; the table-specific
                                    // overload below filters instead.
                                    tablesupdateServer.add(jSponcors.optJSONObject(j).optString("TableName"));
                                    serverTimesList.add(jSponcors.optJSONObject(j).optString("LastUpdatedMilliSec"));
                                }
                            }
                            // loadDeFaultUpdatesValues runs before the comparison in this variant
                            // only; the overload for a single table calls checkDataUpdates without
                            // it.
                            DatabaseHandler db = new DatabaseHandler(context, null);
                            db.loadDeFaultUpdatesValues();
                            db.checkDataUpdates(tablesupdateServer, serverTimesList);
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                            if (listener != null) {
                                listener.onComplete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the same update check, but keeps only the server rows relevant to TABLENAME and passes
     * TABLENAME on to the three-argument checkDataUpdates. Unlike the variant above it does not
     * store the last-check time.
     */
    public static void callCheckDataUpdates(final Context context, final String TABLENAME, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        RESTServiceCall.callGETMethod(context, "CheckDataUpdates?conferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String s, JSONObject fam) {

                try {
                    if (s != null) {
                        Utils.showAlertDialog(context, s);
                    } else {
                        ArrayList<String> tablesupdateServer = new ArrayList<String>();
                        ArrayList<String> serverTimesList = new ArrayList<String>();
                        JSONObject jObject = fam.optJSONObject("ResultData");

                        if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                            Utils.showAlertDialog(context, jObject.optString("Message"));
                            return;

                        } else {

                            JSONArray jSponcors = jObject.optJSONObject("Data").optJSONArray("Table");
                            // tableName is reassigned for every row and is only read inside the
                            // loop.
                            String tableName = "";
                            if (jSponcors != null) {
                                for (int j = 0; j < jSponcors.length(); j++) {
                                    tableName = jSponcors.optJSONObject(j).optString("TableName");
                                    String tableTime = jSponcors.optJSONObject(j).optString("LastUpdatedMilliSec");
                                    // For Agenda only the agenda table and its related tables
                                    // pass: AgendaSpeakers, AgendaPresentations, AgendaSponsor,
                                    // AgendaAbstracts, Presentations, Sponsors, Abstracts,
                                    // Speakers and Attendees. A server row named Exhibitors, for
                                    // example, is dropped.
                                    if (TABLENAME.equals("Agenda")) {
                                        if ((TABLENAME.equals(tableName)) || tableName.equals("AgendaSpeakers") || tableName.equals("AgendaPresentations")
                                                || tableName.equals("AgendaSponsor") || tableName.equals("AgendaAbstracts") || tableName.equals("Presentations")
                                                || tableName.equals("Sponsors") || tableName.equals("Abstracts") || tableName.equals("Speakers") || tableName.equals("Attendees")) {
                                            addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                        }
                                    } else if (TABLENAME.equals("Attendees")) {
                                        // For each other recognised TABLENAME every server row is
                                        // kept whatever its TableName. An unrecognised TABLENAME
                                        // keeps none, so checkDataUpdates receives two empty
                                        // lists.
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("Speakers")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("Sponsors")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("Exhibitors")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("FAQS")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("Abstracts")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("Presentations")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("FloorPlan")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    } else if (TABLENAME.equals("MiscData")) {
                                        addtoArray(tablesupdateServer, serverTimesList, tableName, tableTime);
                                    }
                                }
                            }
                            // The filtered lists may be empty when the response had no Table
                            // array; they are still passed on together with TABLENAME.
                            DatabaseHandler db = new DatabaseHandler(context, null);
                            db.checkDataUpdates(tablesupdateServer, serverTimesList, TABLENAME);

                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                            if (listenr != null) {
                                listenr.onComplete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the name and its time together, so the two lists always have the same length and
     * stay index-aligned.
     */
    private static void addtoArray(ArrayList<String> tablesupdateServer, ArrayList<String> serverTimesList, String tableName, String tableTime) {
        tablesupdateServer.add(tableName);
        serverTimesList.add(tableTime);
    }


    /**
     * Replaces AttendeesInfo with the attendee list, queues the photo URLs for
     * DownloadattendesAsync, and marks Attendees refreshed. The title parameter is not read. With
     * no listener it continues the bulk sync; with one it calls onComplete.
     */
    public static void callGetAttendeeList(final Context context, String title, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {

            // Empty name and participation filters with page 0 and a page size of 10000 ask for
            // the whole list in a single page.
            RESTServiceCall.callGETMethod(context, "GetAttendeeList?ConferenceId=" + Utils.confId_customApp + "&personName=&PartcipationType=&PAGENUM=0&PAGESIZE=10000", null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            ArrayList<String> imagesList = new ArrayList<String>();
                            JSONObject jObject = fam.optJSONObject("ResultData");
                            // A rejected response shows the server's Message and ends the
                            // callback, so neither the listener nor the chain is reached and the
                            // loader stays visible.
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                // When Table is missing the old attendees are kept, because the
                                // truncate below runs only inside this null check.
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                if (ja != null) {

                                    try {
                                        // The truncate's own failure is ignored, so the new rows
                                        // are still inserted on top of whatever rows remain.
                                        AttendeesInfo.truncate(AttendeesInfo.class);
                                    } catch (Exception ee) {
                                    }
                                    // The transaction commits only if every row saves;
                                    // endTransaction in finally rolls back otherwise, and the old
                                    // rows are already gone.
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            JSONObject obj = ja.optJSONObject(j);
                                            if (obj != null) {
                                                String city = obj.optString("City");
                                                String state = obj.optString("State");
                                                String country = obj.optString("Country");
                                                String PHOTOGUIDTEXT = obj.optString("PhotoGuidText");

                                                // Builds "City, State, Country" from the non-empty
                                                // parts. City Paris, empty state, country France
                                                // gives "Paris, ", then "Paris" once the trailing
                                                // comma is cut, then "Paris, France"; with only
                                                // state and country it gives "State, Country".
                                                String adress = "";
                                                // builds "City, State, Country" from the non-empty parts
                                                if (!Utils.checkNUll(city.trim())) {
                                                    adress = city + ", ";
                                                }
                                                if (!Utils.checkNUll(state.trim()))
                                                    adress = adress + state;

                                                // Cuts the trailing comma left when a city is
                                                // present but no state; the result is also trimmed
                                                // as a side effect.
                                                if (adress.trim().endsWith(","))
                                                    adress = adress.trim().substring(0, adress.trim().length() - 1);

                                                // A country is added with a comma separator only
                                                // when something came before it; otherwise it stands
                                                // alone.
                                                if (!Utils.checkNUll(country.trim())) {
                                                    if (adress.trim().length() > 0) {
                                                        adress = adress + ", " + country;
                                                    } else {

                                                        adress = country;
                                                    }
                                                }


                                                // PhotoGuid holds the full image URL; only its last
                                                // path segment is stored, so a URL ending in
                                                // /p/123.jpg stores 123.jpg while the full URL is
                                                // queued for download.
                                                String urlText = obj.optString("PhotoGuid");

                                                AttendeesInfo info = new AttendeesInfo();
                                                info.KEY_PERSONID = obj.optString("PKPersonId");
                                                info.KEY_COMPANYID = obj.optString("FKCompanyId");
                                                info.KEY_NAME = obj.optString("PersonName").trim();
                                                info.KEY_FIRSTNAME = obj.optString("FirstName").trim();
                                                info.KEY_PHONE = obj.optString("CellPhone").trim();
                                                info.KEY_EMAIL = obj.optString("Email").trim();
                                                info.KEY_LASTNAME = obj.optString("LastName").trim();
                                                info.KEY_TYPE = obj.optString("ParticipationName");
                                                info.KEY_COMPANYNAME = obj.optString("CompanyName");
                                                info.PHOTOGUIDTEXT = PHOTOGUIDTEXT;
                                                info.KEY_ADDRESS = adress;

                                                // With no slash in the URL, lastIndexOf gives -1 and
                                                // substring(0) keeps the whole string; the try
                                                // guards any other failure so the row is still saved
                                                // without an image name.
                                                try {
                                                    info.KEY_IMAGEURL = urlText.substring(urlText.lastIndexOf("/") + 1);
                                                } catch (Exception ea) {
                                                }
                                                info.KEY_JOBTITLE = obj.optString("JobTitle");
                                                info.KEY_DESC = obj.optString("PersonalProfile");
                                                info.FACEBOOK = obj.optString("Facebook");
                                                info.BLOG = obj.optString("Website");
                                                info.TWITTER = obj.optString("Twitter");
                                                info.LINKEDIN = obj.optString("LinkedIn");

                                                info.save();
                                                // Only rows whose URL passes Utils.checkNUll as
                                                // non-empty are queued; the same URL on two rows is
                                                // queued twice.
                                                if (!Utils.checkNUll(urlText))
                                                    imagesList.add(urlText);
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                }

                                // The download runs only with at least one URL and a live network
                                // at this moment, which may differ from the check made before the
                                // request was sent.
                                if (imagesList != null && imagesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    // isImagesDownloading is raised before the service starts, so
                                    // code checking the flag sees downloads under way.
                                    ApplicationExt.isImagesDownloading = true;
                                    final Intent intent = new Intent(context, DownloadattendesAsync.class);
                                    intent.putStringArrayListExtra("IMAGESLIST", imagesList);
                                    intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "attendees/");
                                    context.startService(intent);
                                }

                                // Attendees is marked refreshed even when Table was missing and
                                // the old rows were kept.
                                DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                                dbhandler.updateDataTableByName("Attendees");
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                // With no listener this fetch continues the bulk sync by starting
                                // the first later section for which Utils.checkAllConditions
                                // returns true, in the order Agenda, Exhibitors, Sponsors, FAQ's,
                                // Alerts, Abstracts, and otherwise goes to misc data. With a
                                // listener the chain stops here.
                                if (listenr == null) {
                                    if (Utils.checkAllConditions("Agenda", dbhandler)) {
                                        callGetConferenceAgenda(context, null, "");
                                    } else if (Utils.checkAllConditions("Exhibitors", dbhandler)) {
                                        callGetExhibitors(context, null);
                                    } else if (Utils.checkAllConditions("Sponsors", dbhandler)) {
                                        callGetSponsors(context, null);
                                    } else if (Utils.checkAllConditions("FAQ's", dbhandler)) {
                                        callGetFAQ(context, null);
                                    } else if (Utils.checkAllConditions("Alerts", dbhandler)) {
                                        callGetAnnouncements(context, null);
                                    } else if (Utils.checkAllConditions("Abstracts", dbhandler)) {
                                        callAbstracts(context, null, "");
                                    } else {
                                        callGetMiscData(context, "", null);
                                    }

                                } else {
                                    listenr.onComplete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }


    /**
     * Loads sessions into AgendaInfo and starts an image task for each session sponsor logo, then
     * always continues with callGetAgendaTypes on an accepted response, passing listenr and
     * tableNameUpdate through. Agenda is marked refreshed by that next step, not here.
     */
    public static void callGetConferenceAgenda(final Context context, final AsyncDoneListener listenr, final String tableNameUpdate) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {


            // The session list arrives in a single response with no paging parameters.
            RESTServiceCall.callGETMethod(context, "GetConferenceAgenda?ConferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {

                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            // The agendasponsors/ folder is created before parsing because the
                            // image tasks started below write their files into it.
                            File mediaFolder = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "agendasponsors/");
                            if (!mediaFolder.exists()) {
                                mediaFolder.mkdirs();
                            }
                            JSONObject jObject = fam.optJSONObject("ResultData");
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                // When Table is missing the old sessions are kept, yet the chain
                                // still moves on to agenda types.
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                if (ja != null) {
                                    try {
                                        AgendaInfo.truncate(AgendaInfo.class);
                                    } catch (Exception ee) {
                                    }
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            JSONObject obj = ja.optJSONObject(j);
                                            if (obj != null) {
                                                // optString gives an empty string for a missing
                                                // AgendaSponsors field, so sessions without sponsors
                                                // skip the split and store an empty
                                                // KEY_AGENDASPONSORS.
                                                String agendasponsor = obj.optString("AgendaSponsors");
                                                if (agendasponsor.trim().length() > 0) {
                                                    // sponsors are separated by "~", each starting with its logo URL before "^"
                                                    String[] split_sponsor = agendasponsor.split("~");
                                                    // Sponsors are separated by "~", and each part
                                                    // starts with its logo URL before "^". For
                                                    // "img/a.png^First~img/b.png^Second" the parts give
                                                    // the URLs img/a.png and img/b.png, saved as a.png
                                                    // and b.png in agendasponsors/.
                                                    for (int ai = 0; ai < split_sponsor.length; ai++) {
                                                        // The caret is escaped because split takes a regular
                                                        // expression, where a bare ^ is an anchor. Parts
                                                        // whose text before the caret is empty are skipped.
                                                        if (split_sponsor[ai].split("\\^")[0] == null || split_sponsor[ai].split("\\^")[0].trim().length() <= 0) {
                                                            continue;
                                                        }
                                                        String split_sponsorString = split_sponsor[ai].split("\\^")[0].trim();
                                                        // Only text with a slash is treated as a URL, and
                                                        // the file name is what follows the last slash. A
                                                        // task is started for each occurrence with no
                                                        // de-duplication, so a logo shared by two sessions
                                                        // gets two tasks.
                                                        if (split_sponsorString.length() > 0 && split_sponsorString.contains("/")) {
                                                            CreateImageFilesTask task = new CreateImageFilesTask(mediaFolder, split_sponsorString.substring(split_sponsorString.lastIndexOf("/") + 1),
                                                                    split_sponsorString);
                                                            task.execute();
                                                        }
                                                    }
                                                }
                                                AgendaInfo info = new AgendaInfo();
                                                info.KEY_SESSIONID = obj.optString("PKNewsAndEventsId");
                                                // A JSON null or an empty SubConfId is stored as
                                                // "0"; isNull catches the JSON null, for which
                                                // optString would give the text "null".
                                                info.SUBCONFID = obj.isNull("SubConfId") || Utils.checkNUll(obj.optString("SubConfId")) ? "0" : obj.optString("SubConfId");
                                                // Html.fromHtml strips tags and decodes entities, so
                                                // the title is stored as plain text; the track name
                                                // below goes through the same step.
                                                info.KEY_TITLE = Html.fromHtml(obj.optString("Title")).toString();
                                                info.KEY_DESC = obj.optString("Summary");
                                                info.KEY_STARTTIME = obj.optString("StartTime");
                                                info.KEY_SERVER_DATE = obj.optString("Date");
                                                info.KEY_NEWSDATE = obj.optString("AgendaDate");
                                                info.KEY_ENDTIME = obj.optString("EndTime");
                                                info.KEY_LOCATION = obj.optString("Location");
                                                info.KEY_DATE = obj.optString("DisplayAgendaDate");
                                                // TrackNameWithColorCode is reduced to its visible
                                                // text, while the colour codes are stored separately
                                                // from ColorCodes.
                                                info.KEY_TRACKNAME = Html.fromHtml(obj.optString("TrackNameWithColorCode")).toString();
                                                info.KEY_AGENDA_COLORCODE = obj.optString("ColorCodes");
                                                info.KEY_ISLINK = obj.optString("IsLink");
                                                // The raw sponsor string is stored unchanged, so
                                                // screens can split it again the same way as above.
                                                info.KEY_AGENDASPONSORS = agendasponsor;
                                                info.LEVELS = obj.optString("Levels");
                                                info.AGENDATYPES = obj.optString("AgendaTypes");
                                                info.CATEGORIES = obj.optString("Categories");
                                                info.AUDIENCE = obj.optString("Audience");
                                                info.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                }
                                // The loader is hidden here and shown again at once by
                                // callGetAgendaTypes.
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                // The chain only continues after an accepted response; a rejected
                                // one stops at the alert above.
                                callGetAgendaTypes(context, listenr, tableNameUpdate);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces AgendaType with the track list, starts one image task per distinct track image, and
     * marks the whole Agenda section refreshed. It then either calls the listener or continues
     * with agenda speakers, depending on tableNameUpdate.
     */
    public static void callGetAgendaTypes(final Context context, final AsyncDoneListener listenr, final String tableNameUpdate) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {


            RESTServiceCall.callGETMethod(context, "GetAgendaTypes?ConferenceId=" + Utils.confId_customApp + "&Type=bytrack", null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            // A HashSet holds the track image URLs, so an image shared by several
                            // tracks gets one task.
                            HashSet<String> agendaTracks = new HashSet<String>();
                            // The agendatracks/ folder is created before the tasks below write
                            // into it.
                            File mediaFolder = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "agendatracks/");
                            if (!mediaFolder.exists()) {
                                mediaFolder.mkdirs();
                            }
                            JSONObject jObject = fam.optJSONObject("ResultData");
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                if (ja != null) {
                                    try {
                                        AgendaType.truncate(AgendaType.class);
                                    } catch (Exception ee) {
                                    }
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            if (ja.optJSONObject(j) != null) {
                                                agendaTracks.add(ja.optJSONObject(j).optString("ImageURL"));
                                                AgendaType info = new AgendaType();
                                                info.KEY_AT_COLORCODE = ja.optJSONObject(j).optString("ColorCode");
                                                // A JSON null or an empty SubConfID is stored as
                                                // "0", as for sessions.
                                                info.SUBCONFID = ja.optJSONObject(j).isNull("SubConfID") || Utils.checkNUll(ja.optJSONObject(j).optString("SubConfID")) ? "0" : ja.optJSONObject(j).optString("SubConfID");
                                                info.KEY_AT_TRACKNAME = ja.optJSONObject(j).optString("Name");
                                                info.KEY_SESSIONID = ja.optJSONObject(j).optString("PKNewsAndEventsId");
                                                info.KEY_AT_IMAGEURL = ja.optJSONObject(j).optString("ImageURL");
                                                info.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                }
                                // Image tasks start even without a network check here; only values
                                // containing a slash are treated as URLs.
                                if (agendaTracks.size() > 0) {
                                    for (String SP : agendaTracks) {
                                        // An empty ImageURL may be in the set but is skipped by
                                        // the length test.
                                        if (SP.length() > 0 && SP.contains("/")) {
                                            CreateImageFilesTask task = new CreateImageFilesTask(mediaFolder, SP.substring(SP.lastIndexOf("/") + 1), SP);
                                            task.execute();
                                        }
                                    }

                                }


                                // Agenda is marked refreshed here, after both sessions and types
                                // have been saved.
                                DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                                dbhandler.updateDataTableByName("Agenda");

                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                // Stops with onComplete only when a listener was given and
                                // tableNameUpdate is Agenda, in any letter case. Any other case,
                                // including a null listener, goes on to callGetAgendaSpeakers with
                                // an empty table name. tableNameUpdate must be non-null whenever a
                                // listener is passed.
                                if (listenr != null && tableNameUpdate.equalsIgnoreCase("Agenda")) {

                                    listenr.onComplete();
                                } else {
                                    callGetAgendaSpeakers(context, listenr, "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces AgendaSpeakersInfo with session-to-person links and marks AgendaSpeakers refreshed.
     * With no listener it continues the bulk sync from Exhibitors onward; with a listener it stops
     * when tableNameUpdate is AgendaSpeakers and otherwise continues to presentations.
     */
    public static void callGetAgendaSpeakers(final Context context, final AsyncDoneListener listenr, final String tableNameUpdate) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {


            RESTServiceCall.callGETMethod(context, "GetAgendaSpeakers?ConferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            JSONObject jObject = fam.optJSONObject("ResultData");

                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                if (ja != null) {
                                    try {
                                        // The old links are cleared only when Table is present;
                                        // otherwise they are kept and, as this whole block sits
                                        // inside the null check, the chain stops.
                                        AgendaSpeakersInfo.truncate(AgendaSpeakersInfo.class);
                                    } catch (Exception ee) {
                                    }
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            if (ja.optJSONObject(j) != null) {
                                                String sessionID = ja.optJSONObject(j).optString("PKNewsAndEventsId");
                                                String personId = ja.optJSONObject(j).optString("FKPersonId");
                                                // Rows lacking a session id or a person id are
                                                // dropped, since each stored link needs both keys.
                                                if (sessionID.trim().length() > 0 && personId.trim().length() > 0) {
                                                    AgendaSpeakersInfo info = new AgendaSpeakersInfo();
                                                    info.KEY_SESSIONID = sessionID;
                                                    info.KEY_PERSONID = personId;
                                                    // DisplayOrder and PersonType are stored as text, as
                                                    // the server sends them.
                                                    info.KEY_DP_ORDER = ja.optJSONObject(j).optString("DisplayOrder");
                                                    info.KEY_PERSONTYPE = ja.optJSONObject(j).optString("PersonType");
                                                    info.save();
                                                }
                                            }
                                        }

                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }

                                    // The handler created here serves both the refresh marker and
                                    // the checkAllConditions tests below.
                                    DatabaseHandler dbhandler = new DatabaseHandler(context, null);

                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                    dbhandler.updateDataTableByName("AgendaSpeakers");
                                    // With no listener the bulk chain picks the first later
                                    // section that qualifies: Exhibitors, Sponsors, FAQ's, Alerts,
                                    // Abstracts, otherwise misc data. With a listener and
                                    // AgendaSpeakers as the table name it stops; with any other
                                    // name it goes on to callGetAgendaPresentations, which calls
                                    // the listener.
                                    if (listenr == null) {
                                        if (Utils.checkAllConditions("Exhibitors", dbhandler)) {
                                            callGetExhibitors(context, null);
                                        } else if (Utils.checkAllConditions("Sponsors", dbhandler)) {
                                            callGetSponsors(context, null);
                                        } else if (Utils.checkAllConditions("FAQ's", dbhandler)) {
                                            callGetFAQ(context, null);
                                        } else if (Utils.checkAllConditions("Alerts", dbhandler)) {
                                            callGetAnnouncements(context, null);
                                        } else if (Utils.checkAllConditions("Abstracts", dbhandler)) {
                                            callAbstracts(context, null, "");
                                        } else {
                                            callGetMiscData(context, "", null);
                                        }
                                    } else if (tableNameUpdate.equalsIgnoreCase("AgendaSpeakers"))
                                        listenr.onComplete();
                                    else
                                        callGetAgendaPresentations(context, listenr);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {

            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces AgendaPresentations with the session files, calls the listener, hides the loaders
     * and marks the table refreshed. If misc data lists any Presentation files it starts
     * DownLoadService. It ends both the agenda refresh and the bulk chain.
     */
    public static void callGetAgendaPresentations(final Context context, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {


            RESTServiceCall.callGETMethod(context, "GetAgendaPresentations?ConferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {

                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            JSONObject jObject = fam.optJSONObject("ResultData");
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                if (ja != null) {
                                    try {
                                        AgendaPresentations.truncate(AgendaPresentations.class);
                                    } catch (Exception ee) {
                                    }
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            if (ja.optJSONObject(j) != null) {
                                                AgendaPresentations info = new AgendaPresentations();
                                                // Here the session key comes from EventId, where the
                                                // other agenda tables use PKNewsAndEventsId.
                                                info.KEY_SESSIONID = ja.optJSONObject(j).optString("EventId");
                                                info.KEY_FILE_NAME = ja.optJSONObject(j).optString("FileName");
                                                info.KEY_FILE_PATH = ja.optJSONObject(j).optString("FilePath").trim();
                                                info.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                    // The listener runs first, before the loader is hidden and
                                    // before the table is marked refreshed, so its onComplete
                                    // happens ahead of those steps.
                                    if (listenr != null) {
                                        listenr.onComplete();
                                    }
                                    DatabaseHandler dbhandler = new DatabaseHandler(context, null);

                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                    // The cast requires AlriRaDemoActivity to implement
                                    // Entirloaderlistenr.
                                    if (context instanceof AlriRaDemoActivity)
                                        ((Entirloaderlistenr) context).entireLoaderHide();
                                    // AgendaPresentations is marked refreshed only inside the
                                    // Table check; a missing Table leaves the old rows, the marker
                                    // and the loader unchanged.
                                    dbhandler.updateDataTableByName("AgendaPresentations");
                                    // The presentation list comes from the misc data rows keyed
                                    // Presentation files. With files and a network DownLoadService
                                    // starts and a toast points to the notification area; with
                                    // files but no network nothing starts and isServiceCalling
                                    // keeps its value.
                                    if (dbhandler.getFloorplansList("Presentation files").size() > 0) {
                                        if (NetworkCheck.CheckNetwork(context)) {
                                            Utils.showToast(context, "Please find the presentations downloading status in notification area.");
                                            context.startService(new Intent(context, DownLoadService.class));
                                        }
                                    } else {
                                        // isServiceCalling is cleared only when there are no
                                        // presentation files to fetch.
                                        ApplicationExt.isServiceCalling = false;
                                    }

                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {

            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces ExhibitorsInfo with the company list, builds two address strings per company,
     * queues logo URLs for CompaniesImagesDownloader and marks Exhibitors refreshed. With no
     * listener it continues the bulk sync from Sponsors onward.
     */
    public static void callGetExhibitors(final Context context, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {

            RESTServiceCall.callGETMethod(context, "GetExhibitors?ConferenceId=" + Utils.confId_customApp + "&CompanyName=&BoothNumber=&PAGENUM=0&PAGESIZE=10000", null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            // The logo list is filled while rows are parsed; it is empty when
                            // Table is missing, so no download starts then.
                            ArrayList<String> imagesList = new ArrayList<String>();
                            JSONObject jObject = fam.optJSONObject("ResultData");
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                // The old exhibitors are kept when Table is missing, because the
                                // truncate sits inside this check.
                                if (ja != null) {
                                    try {
                                        ExhibitorsInfo.truncate(ExhibitorsInfo.class);
                                    } catch (Exception ee) {
                                    }
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            JSONObject obj = ja.optJSONObject(j);
                                            if (obj != null) {
                                                ExhibitorsInfo info = new ExhibitorsInfo();
                                                // Street, city, state and country are read as
                                                // separate fields and combined into two strings
                                                // below.
                                                String address1 = obj.optString("AddressLine1");
                                                String Address2 = obj.optString("City");
                                                String Address3 = obj.optString("State");
                                                String Address4 = obj.optString("Country");

                                                String adress = "";
                                                String adress2 = "";
                                                // KEY_ADDRESS holds only AddressLine1 followed by ",
                                                // ", or an empty string when that line is blank; the
                                                // city, state and country go into EXHIBITORSINFOONE
                                                // instead.
                                                if (address1.trim().length() > 0) {
                                                    adress = address1 + ", ";
                                                }
                                                if (!Utils.checkNUll(Address2.trim())) {
                                                    adress2 = "\n" + Address2 + ", ";
                                                }

                                                // The newline goes before the first non-empty part
                                                // among city, state and country. Empty city, state S
                                                // and country C give "\nS, " and then "\nS, C"; with
                                                // only country C the result is "\nC".
                                                if (!Utils.checkNUll(Address3.trim())) {
                                                    if (!Utils.checkNUll(Address2.trim())) {
                                                        adress2 = adress2 + Address3 + ", ";
                                                    } else {
                                                        adress2 = adress2 + "\n" + Address3 + ", ";
                                                    }
                                                }
                                                // The country gets its own leading newline only when
                                                // both city and state are empty; otherwise it
                                                // follows the ", " already added.
                                                if (!Utils.checkNUll(Address4.trim())) {
                                                    if (Utils.checkNUll(Address2.trim()) && Utils.checkNUll(Address3.trim())) {
                                                        adress2 = adress2 + "\n" + Address4;
                                                    } else {
                                                        adress2 = adress2 + Address4;
                                                    }
                                                }

                                                // The trim also removes the leading newline before
                                                // the comma is cut, so "\nS, " with no country
                                                // becomes "S".
                                                if (adress2.trim().endsWith(","))
                                                    adress2 = adress2.trim().substring(0, adress2.trim().length() - 1);


                                                String boothNo = obj.optString("BoothNumber");
                                                String boothLocation = obj.optString("Location");
                                                // LogoGuid holds the full logo URL; the file name
                                                // and the download entry are both taken from it
                                                // below.
                                                String urlText = obj.optString("LogoGuid");

                                                info.COMPANYCLASSIFICATIONS = obj.optString("CompanyClassifications");
                                                info.KEY_COMPANYID = obj.optString("PKCompanyId");
                                                info.KEY_COMPANYNAME = obj.optString("CompanyName").trim();
                                                info.KEY_DESC = obj.optString("Profile");
                                                info.KEY_WEBSITEE = obj.optString("Website");
                                                info.KEY_EMAIL = obj.optString("EmailId");
                                                info.KEY_PHONENO = obj.optString("PhoneNumber");
                                                info.BLOG = obj.optString("Website");
                                                info.TWITTER = obj.optString("Twitter");
                                                info.FACEBOOK = obj.optString("Facebook");
                                                info.LINKEDIN = obj.optString("LinkedIn");
                                                info.EXHIBITORSINFOONE = adress2;
                                                info.KEY_ADDRESS = adress;

                                                // The last path segment is stored as the image name;
                                                // an empty LogoGuid stores an empty name and is not
                                                // queued.
                                                info.KEY_IMAGEURL = urlText.substring(urlText.lastIndexOf("/") + 1);
                                                // Booth number 12 at location Hall B is stored as
                                                // "12 ( Hall B ) "; with an empty location only the
                                                // trimmed number is stored.
                                                if (boothLocation.trim().equals("")) {
                                                    info.KEY_BOOTHNO = boothNo.trim();
                                                } else {
                                                    info.KEY_BOOTHNO = boothNo + " ( " + boothLocation + " ) ";
                                                }
                                                // Non-empty logos are queued with no de-duplication,
                                                // so two exhibitors sharing a logo queue it twice.
                                                if (urlText.trim().length() > 0)
                                                    imagesList.add(urlText);

                                                info.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } catch (Exception e) {
                                    } finally {
                                        // The catch just above swallows any exception from the
                                        // loop without rethrowing, so the transaction ends
                                        // uncommitted, the table stays empty from the truncate,
                                        // and the method still goes on to the download, the
                                        // refresh marker and the chain.
                                        ActiveAndroid.endTransaction();
                                    }
                                }
                                // Logos go to CompaniesImagesDownloader with the companies/
                                // folder, and isImagesDownloading is raised just before.
                                if (imagesList != null && imagesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    ApplicationExt.isImagesDownloading = true;
                                    Intent intent = new Intent(context, CompaniesImagesDownloader.class);
                                    intent.putStringArrayListExtra("IMAGESLIST", imagesList);
                                    intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "companies/");
                                    context.startService(intent);

                                }
                                DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                                dbhandler.updateDataTableByName("Exhibitors");
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                // With no listener the bulk chain continues with the first of
                                // Sponsors, FAQ's, Alerts and Abstracts that qualifies, otherwise
                                // misc data; with a listener it stops here.
                                if (listenr == null) {
                                    if (Utils.checkAllConditions("Sponsors", dbhandler)) {
                                        callGetSponsors(context, null);
                                    } else if (Utils.checkAllConditions("FAQ's", dbhandler)) {
                                        callGetFAQ(context, null);
                                    } else if (Utils.checkAllConditions("Alerts", dbhandler)) {
                                        callGetAnnouncements(context, null);
                                    } else if (Utils.checkAllConditions("Abstracts", dbhandler)) {
                                        callAbstracts(context, null, "");
                                    } else {
                                        callGetMiscData(context, "", null);
                                    }
                                } else {
                                    listenr.onComplete();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces the Sponsors table with the sponsor list, queues logo URLs for
     * DownloadGalleryImagesService and marks Sponsors refreshed. With no listener it continues the
     * bulk sync from FAQ's onward.
     */
    public static void callGetSponsors(final Context context, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {

            RESTServiceCall.callGETMethod(context, "GetSponsors?ConferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            ArrayList<String> imagesList = new ArrayList<String>();
                            JSONObject jObject = fam.optJSONObject("ResultData");
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                // The old sponsors are kept when Table is missing, because the
                                // truncate sits inside this check.
                                if (ja != null) {

                                    try {
                                        Sponsors.truncate(Sponsors.class);
                                    } catch (Exception ee) {
                                    }
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            JSONObject obj = ja.optJSONObject(j);
                                            if (obj != null) {
                                                Sponsors sponsor = new Sponsors();
                                                // The sponsor's own id comes from ID, while
                                                // CompanyId links it to a company.
                                                sponsor.sponsor_Id = obj.optString("ID");
                                                sponsor.SUBCONFID = obj.optString("SubConfId");
                                                sponsor.sponsors_Company_Id = obj.optString("CompanyId");

                                                sponsor.sponsors_Name = obj.optString("SponsorName");
                                                sponsor.sponsor_Des = obj.optString("Description");
                                                sponsor.sponsor_Website = obj.optString("Website");
                                                sponsor.sponsors_Address = obj.optString("Address");
                                                sponsor.sponsor_Display_Order = obj.optString("DisplayOrder");
                                                // sponsors_Type takes the row's Name field, while
                                                // the sponsor's display name comes from SponsorName.
                                                sponsor.sponsors_Type = obj.optString("Name");
                                                String logoUrl = obj.optString("Logo");
                                                // The stored image name is the last path segment of
                                                // Logo; with no slash the whole value is kept, and
                                                // the try lets the row save without a name on any
                                                // other failure.
                                                try {
                                                    sponsor.sponsor_Img_Url = logoUrl.substring(logoUrl.lastIndexOf("/") + 1);
                                                } catch (Exception e) {
                                                }
                                                if (logoUrl.trim().length() > 0)
                                                    imagesList.add(logoUrl);
                                                sponsor.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } catch (Exception e) {
                                    } finally {
                                        // The catch just above ignores loop exceptions, so a
                                        // failing row leaves the transaction uncommitted and the
                                        // table empty, while the download and chain still run.
                                        ActiveAndroid.endTransaction();
                                    }
                                }

                                if (imagesList != null && imagesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    // isSponsorImagesDownloading is raised before the service
                                    // starts, and the list is passed under the extra key
                                    // "sponsors/".
                                    ApplicationExt.isSponsorImagesDownloading = true;
                                    Intent intent = new Intent(context, DownloadGalleryImagesService.class);
                                    intent.putStringArrayListExtra("sponsors/", imagesList);
                                    context.startService(intent);
                                }

                                DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                                dbhandler.updateDataTableByName("Sponsors");
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                // With no listener the bulk chain continues with FAQ's, Alerts or
                                // Abstracts, whichever first qualifies, otherwise misc data; with
                                // a listener it stops here.
                                if (listenr == null) {
                                    if (Utils.checkAllConditions("FAQ's", dbhandler)) {
                                        callGetFAQ(context, null);
                                    } else if (Utils.checkAllConditions("Alerts", dbhandler)) {
                                        callGetAnnouncements(context, null);
                                    } else if (Utils.checkAllConditions("Abstracts", dbhandler)) {
                                        callAbstracts(context, null, "");
                                    } else {
                                        callGetMiscData(context, "", null);
                                    }
                                } else {
                                    listenr.onComplete();
                                }


                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces FaqsInfo with question and answer rows and marks FAQS refreshed. With no listener
     * it continues the bulk sync with Alerts, Abstracts or misc data.
     */
    public static void callGetFAQ(final Context context, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {

            RESTServiceCall.callGETMethod(context, "GetFAQ?ConferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            // The FAQ table is cleared before the response is checked, so a
                            // rejected response or a missing Table leaves it empty.
                            try {
                                FaqsInfo.truncate(FaqsInfo.class);
                            } catch (Exception ee) {
                            }

                            // A rejected response shows the server's Message; the listener and
                            // chain are not reached.
                            JSONObject jObject = fam.optJSONObject("ResultData");
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                // Everything after the insert, including the refresh marker and
                                // the chain, sits inside this check, so a missing Table ends the
                                // callback with the loader still shown.
                                if (ja != null) {

                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            if (ja.optJSONObject(j) != null) {
                                                FaqsInfo faqInfo = new FaqsInfo();
                                                // A missing Id is stored as "0" through the
                                                // optString fallback.
                                                faqInfo.KEY_fAQID = ja.optJSONObject(j).optString("Id", "0");
                                                faqInfo.KEY_QUESTION = ja.optJSONObject(j).optString("Question");
                                                faqInfo.KEY_ANSWER = ja.optJSONObject(j).optString("Answer");
                                                faqInfo.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } catch (Exception e) {

                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }

                                    DatabaseHandler dbhandler = new DatabaseHandler(context, null);

                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                    // The refresh marker uses the name FAQS, matching the
                                    // TABLENAME branch of callCheckDataUpdates, while the chain
                                    // tests use the menu title FAQ's.
                                    dbhandler.updateDataTableByName("FAQS");
                                    // With no listener the bulk chain moves to Alerts when it
                                    // qualifies, then Abstracts, otherwise misc data.
                                    if (listenr == null) {
                                        if (Utils.checkAllConditions("Alerts", dbhandler)) {
                                            callGetAnnouncements(context, null);
                                        } else if (Utils.checkAllConditions("Abstracts", dbhandler)) {
                                            callAbstracts(context, null, "");
                                        } else {
                                            callGetMiscData(context, "", null);
                                        }
                                    } else {
                                        listenr.onComplete();
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces AnouncementsInfo with the push notification list for personId 0. With no listener
     * it continues the bulk sync with Abstracts or misc data; with a listener it calls onComplete.
     */
    public static void callGetAnnouncements(final Context context, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {

            // Notifications come back under PushNotificationList rather than the Table array used
            // by the other fetchers.
            RESTServiceCall.callGETMethod(context, "PushAlert/GetUserPushNotificationList?conferenceId=" + Utils.confId_customApp + "&personId=0", null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            // The announcements are cleared before the response is checked, so a
                            // rejected response or a missing list leaves none stored.
                            try {
                                AnouncementsInfo.truncate(AnouncementsInfo.class);
                            } catch (Exception ee) {
                            }

                            JSONObject jObject = fam.optJSONObject("ResultData");
                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                // A missing list ends the callback after the truncate, with no
                                // listener call and the loader still shown.
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("PushNotificationList");

                                if (ja != null) {

                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            if (ja.optJSONObject(j) != null) {
                                                AnouncementsInfo alerts = new AnouncementsInfo();
                                                alerts.KEY_ANNOUNCEMENT_ID = ja.optJSONObject(j).optString("Id", "0");
                                                alerts.KEY_TITLE = ja.optJSONObject(j).optString("Title");
                                                alerts.KEY_DESC = ja.optJSONObject(j).optString("Description");
                                                // DisplayMomentNew is stored as the creation text
                                                // exactly as the server formats it.
                                                alerts.KEY_CREATED_AT = ja.optJSONObject(j).optString("DisplayMomentNew");
                                                alerts.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } catch (Exception e) {

                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                    // The catch just above ignores exceptions from the loop, so a
                                    // failing row leaves the transaction uncommitted, yet the
                                    // loader is still hidden and the next step still runs.
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                    // With a listener the method ends here; with none it tests
                                    // Abstracts, otherwise goes straight to misc data.
                                    if (listenr != null) {
                                        listenr.onComplete();
                                    } else {
                                        DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                                        if (Utils.checkAllConditions("Abstracts", dbhandler)) {
                                            callAbstracts(context, null, "");
                                        } else {
                                            callGetMiscData(context, "", null);
                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Reads the misc key/value rows, starts downloads for URL values that look like images or
     * known file types into floorplan/, replaces MISCInfo and marks three tables refreshed. With
     * no listener it hands over to callGetAgendaPresentations; with one it may start presentation
     * downloads before calling onComplete.
     */
    public static void callGetMiscData(final Context context, final String tablesToUpdate, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context, "GetMiscData?ConferenceId=" + Utils.confId_customApp, null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            // listkey gathers every parsed row before the table is touched, so
                            // parsing finishes before any deletion.
                            ArrayList<KeyValues> listkey = new ArrayList<KeyValues>();
                            // The floorplan/ folder is created before parsing because both
                            // download tasks below write into it.
                            File mediaFolder = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "floorplan/");
                            if (!mediaFolder.exists()) {
                                mediaFolder.mkdirs();
                            }

                            JSONObject jObject = fam.optJSONObject("ResultData");

                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                // A missing Table ends the callback without truncating, so the old
                                // misc rows, the markers and the loader stay as they were.
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                if (ja != null) {
                                    for (int j = 0; j < ja.length(); j++) {
                                        if (ja.optJSONObject(j) != null) {


                                            KeyValues keyValues = new KeyValues();

                                            String keyname = ja.optJSONObject(j).optString("KeyName");
                                            // Value and Type are trimmed before use, so the
                                            // extension tests below are not thrown off by trailing
                                            // spaces.
                                            String value = ja.optJSONObject(j).optString("Value").trim();
                                            String type = ja.optJSONObject(j).optString("Type").trim();

                                            // The sub-conference id is stored as text, empty when
                                            // absent.
                                            String statSubConference = ja.optJSONObject(j).optString("SubConferenceId").trim();

                                            // Only URL-type values are downloaded here, and
                                            // Presentation files rows are left for DownLoadService
                                            // to fetch elsewhere.
                                            if (type.equalsIgnoreCase("URL") && !keyname.equals("Presentation files")) {
                                                boolean isImageUrl = false;
                                                for (int i = 0; i < IConstants.imgeExtns.length; i++) {
                                                    // The value is lower-cased with the default locale
                                                    // before the suffix test; the loop does not break,
                                                    // so a match only sets the flag.
                                                    if (value.toLowerCase(Locale.getDefault()).endsWith(IConstants.imgeExtns[i])) {
                                                        isImageUrl = true;

                                                    }
                                                }
                                                // Image URLs go to CreateImageFilesTask named by
                                                // their last path segment; values that are not
                                                // images are tested against the file extensions
                                                // instead.
                                                if (isImageUrl) {
                                                    CreateImageFilesTask imgTask = new CreateImageFilesTask(mediaFolder, value.substring(value.lastIndexOf("/") + 1),
                                                            value);

                                                    imgTask.execute();
                                                } else {
                                                    // A value ending in a listed file extension starts
                                                    // one DownloadsingleFileTask for each matching entry
                                                    // in that list.
                                                    for (int i = 0; i < IConstants.downFileExtns.length; i++) {
                                                        if (value.toLowerCase(Locale.getDefault()).endsWith(IConstants.downFileExtns[i])) {
                                                            // The context is cast to Activity here, so a
                                                            // non-image file URL in the response requires an
                                                            // Activity context.
                                                            DownloadsingleFileTask fileask = new DownloadsingleFileTask(((Activity) context), mediaFolder, value,
                                                                    value.substring(value.lastIndexOf("/") + 1));
                                                            fileask.execute();
                                                        }
                                                    }
                                                }
                                            }
                                            // TwitterFeed rows are stored under key Twitter with
                                            // type URL. The rename happens after the download
                                            // step, so it does not change what is fetched.
                                            if (keyname.equalsIgnoreCase("TwitterFeed")) {
                                                keyname = "Twitter";
                                                type = "URL";
                                            }
                                            keyValues.setKey(keyname);
                                            keyValues.setTitle(ja.optJSONObject(j).optString("Title"));
                                            keyValues.setValues(value);
                                            keyValues.setType(type);
                                            keyValues.setSubConferenceId(statSubConference);
                                            listkey.add(keyValues);
                                        }
                                    }
                                    // The handler is created only once parsing is done, so an
                                    // exception in the loop leaves the old misc rows untouched.
                                    DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                                    try {
                                        // The truncate's own failure is ignored, so addMISCData
                                        // still runs on top of any rows that remain.
                                        MISCInfo.truncate(MISCInfo.class);
                                    } catch (Exception ex) {
                                    }

                                    // All parsed rows are written in one call; an empty Table
                                    // yields an empty list and an empty table.
                                    dbhandler.addMISCData(listkey);

                                    // One misc response marks MiscData, FloorPlan and
                                    // Presentations as refreshed together.
                                    dbhandler.updateDataTableByName("MiscData");
                                    dbhandler.updateDataTableByName("FloorPlan");
                                    dbhandler.updateDataTableByName("Presentations");
                                    Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                                    // With no listener this is the tail of the bulk chain and
                                    // hands over to callGetAgendaPresentations, which may start
                                    // presentation downloads.
                                    if (listenr == null) {
                                        callGetAgendaPresentations(context, null);
                                    } else {
                                        // Only a caller naming Presentations gets the presentation
                                        // check here; with files and a network DownLoadService
                                        // starts, with no files isServiceCalling is cleared.
                                        if (tablesToUpdate != null && tablesToUpdate.equalsIgnoreCase("Presentations")) {
                                            DatabaseHandler dbhandler1 = new DatabaseHandler(context, null);
                                            if (dbhandler1.getFloorplansList("Presentation files").size() > 0) {
                                                if (NetworkCheck.CheckNetwork(context)) {
                                                    Utils.showToast(context, "Please find the presentations downloading status in notification area.");
                                                    context.startService(new Intent(context, DownLoadService.class));
                                                }
                                            } else {
                                                ApplicationExt.isServiceCalling = false;
                                            }
                                        }
                                        // The listener is called after the optional download
                                        // start, for every table name.
                                        listenr.onComplete();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });


        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Call TermsConditions URL
     */
    public static void callGetTermsConditions(final Context context, final com.alrira.listener.AsyncDoneListener listener) {
        // Posts a JSON body naming the Terms and Conditions key and passes the first Table row's
        // Value, or an empty string, to a listener of the other AsyncDoneListener type, whose
        // onComplete takes the URL.
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {
            try {
                // The body carries the conference id, the device type all and the key name; put
                // can throw JSONException, caught by the outer catch.
                JSONObject data = new JSONObject();
                data.put("conferenceId", Utils.confId_customApp);
                data.put("deviceType", "all");
                data.put("KeyName", "Terms and Conditions");
                // This is the only call in this class that uses POST.
                RESTServiceCall.callPostMethod(context, "MobileConferenceUrl/GetConferenceUrls_V2", data, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMsg, JSONObject res) {
                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                        try {
                            if (errorMsg != null) {
                                Utils.showAlertDialog(context, errorMsg);
                            } else {
                                String url = "";
                                // Any missing level, whether res, ResultData, Data, Table or its
                                // first element, leaves url empty instead of failing.
                                if (res != null) {
                                    if (res.optJSONObject("ResultData") != null && res.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                        JSONObject Data = res.optJSONObject("ResultData").optJSONObject("Data");
                                        JSONArray table = Data.optJSONArray("Table");
                                        if (table != null && table.length() > 0) {
                                            JSONObject urlObject = table.optJSONObject(0);
                                            // isNull skips a JSON null, so the listener receives
                                            // an empty string rather than the text "null".
                                            if (urlObject != null && !urlObject.isNull("Value"))
                                                url = urlObject.optString("Value");
                                        }
                                    }
                                }
                                // The listener is called even when no URL was found, so it must
                                // handle an empty string, and it must be non-null; it is not
                                // called when an error string arrives.
                                listener.onComplete(url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                // Reached when building the request body throws; the loader shown above then stays
                // visible.
                e.printStackTrace();
            }
        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces SpeakersInfo with the speaker list, reads image URLs back from the table for
     * DownloadImagesService, and marks Speakers refreshed. The title parameter is not read. With
     * no listener it is the entry point of the bulk sync and starts attendees or the first later
     * section that qualifies.
     */
    public static void callGetSpeakerList(final Context context, String title, final AsyncDoneListener listenr) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        if (NetworkCheck.CheckNetwork(context)) {
            // Empty filters with page 0 and a page size of 10000 ask for the whole list in a
            // single page.
            RESTServiceCall.callGETMethod(context, "GetSpeakerList?ConferenceId=" + Utils.confId_customApp + "&personName=&PartcipationType=&PAGENUM=0&PAGESIZE=10000", null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String s, JSONObject fam) {
                    try {
                        if (s != null) {
                            Utils.showAlertDialog(context, s);
                            Utils.serviceError((Activity) context);
                        } else {
                            JSONObject jObject = fam.optJSONObject("ResultData");

                            if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                                Utils.showAlertDialog(context, jObject.optString("Message"));
                                return;

                            } else {
                                JSONArray ja = jObject.optJSONObject("Data").optJSONArray("Table");

                                // The old speakers are kept when Table is missing, but the
                                // download and chain below still run.
                                if (ja != null) {
                                    // This truncate has no try of its own, so a failure here skips
                                    // the insert, the download and the chain through the outer
                                    // catch.
                                    SpeakersInfo.truncate(SpeakersInfo.class);
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        for (int j = 0; j < ja.length(); j++) {
                                            JSONObject obj = ja.optJSONObject(j);
                                            if (obj != null) {

                                                String city = obj.optString("City");
                                                String state = obj.optString("State");
                                                String coutry = obj.optString("Country");
                                                // The address is built as for attendees: "City,
                                                // State, Country" from the non-empty parts, with the
                                                // comma after a city cut when no state follows.
                                                String address = "";
                                                if (!Utils.checkNUll(city.trim()))
                                                    address = city + ", ";
                                                if (!Utils.checkNUll(state.trim()))
                                                    address = address + state;

                                                if (address.trim().endsWith(","))
                                                    address = address.trim().substring(0, address.trim().length() - 1);

                                                if (!Utils.checkNUll(coutry.trim())) {
                                                    if (address.trim().length() > 0) {
                                                        address = address + ", " + coutry;
                                                    } else {
                                                        address = coutry;
                                                    }
                                                }

                                                String urlText = "";
                                                // A JSON null PhotoGuid leaves urlText empty, so
                                                // both KEY_IMAGEURL and FULL_IMG_URL are stored
                                                // empty.
                                                if (!obj.isNull("PhotoGuid")) {
                                                    urlText = obj.optString("PhotoGuid");
                                                }
                                                SpeakersInfo info = new SpeakersInfo();
                                                info.KEY_PERSONID = obj.optString("PKPersonId");
                                                info.KEY_PHONE = obj.optString("CellPhone").trim();
                                                info.KEY_EMAIL = obj.optString("Email").trim();
                                                info.KEY_NAME = obj.optString("PersonName").trim();
                                                info.KEY_JOBTITLE = obj.optString("JobTitle");
                                                info.KEY_COMPANYNAME = obj.optString("CompanyName");
                                                info.KEY_ADDRESS = address;
                                                info.KEY_TYPE = obj.optString("ParticipationName");
                                                // For an empty string lastIndexOf gives -1 and
                                                // substring(0) returns the empty string, so no
                                                // exception arises.
                                                info.KEY_IMAGEURL = urlText.substring(urlText.lastIndexOf("/") + 1);

                                                // Speakers keep the full URL in FULL_IMG_URL next to
                                                // the file name, which the download list below
                                                // relies on reading back.
                                                info.FULL_IMG_URL = urlText;
                                                info.KEY_DESC = obj.optString("PersonalProfile");
                                                info.KEY_COMPANYID = obj.optString("FKCompanyId");
                                                info.KEY_FIRSTNAME = obj.optString("FirstName").trim();
                                                info.KEY_LASTNAME = obj.optString("LastName").trim();

                                                info.PHOTOGUIDTEXT = obj.optString("PhotoGuidText");
                                                info.FACEBOOK = obj.optString("Facebook");
                                                info.BLOG = obj.optString("Website");
                                                info.TWITTER = obj.optString("Twitter");
                                                info.LINKEDIN = obj.optString("LinkedIn");

                                                info.save();
                                            }
                                        }
                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                }
                                // URLs are read from the stored rows through
                                // SpeakersInfo.getAllimageUrls rather than gathered in the loop,
                                // so the list reflects what is in the table even when Table was
                                // missing.
                                ArrayList<String> imagesList = SpeakersInfo.getAllimageUrls();

                                // Speaker images go to DownloadImagesService with the speakers/
                                // folder, and isImagesDownloading is raised first.
                                if (imagesList != null && imagesList.size() > 0 && NetworkCheck.CheckNetwork(context)) {
                                    ApplicationExt.isImagesDownloading = true;
                                    Intent intent = new Intent(context, DownloadImagesService.class);
                                    intent.putStringArrayListExtra("IMAGESLIST", imagesList);
                                    intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(context) + "speakers/");
                                    context.startService(intent);
                                }


                                // Speakers is marked refreshed even when Table was missing and the
                                // old rows were kept.
                                DatabaseHandler dbhandler = new DatabaseHandler(context, null);
                                dbhandler.updateDataTableByName("Speakers");
                                Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                                // With no listener the chain starts attendees when Profiles
                                // qualifies, else the first of Agenda, Exhibitors, Sponsors,
                                // FAQ's, Alerts and Abstracts that qualifies, else misc data; with
                                // a listener it stops here.
                                if (listenr == null) {
                                    if (Utils.checkAllConditions("Profiles", dbhandler) || Utils.checkAllConditions("Profiles", dbhandler)) {
                                        callGetAttendeeList(context, "", null);
                                    } else if (Utils.checkAllConditions("Agenda", dbhandler)) {
                                        callGetConferenceAgenda(context, null, "");
                                    } else if (Utils.checkAllConditions("Exhibitors", dbhandler)) {
                                        callGetExhibitors(context, null);
                                    } else if (Utils.checkAllConditions("Sponsors", dbhandler)) {
                                        callGetSponsors(context, null);
                                    } else if (Utils.checkAllConditions("FAQ's", dbhandler)) {
                                        callGetFAQ(context, null);
                                    } else if (Utils.checkAllConditions("Alerts", dbhandler)) {
                                        callGetAnnouncements(context, null);
                                    } else if (Utils.checkAllConditions("Abstracts", dbhandler)) {
                                        callAbstracts(context, null, "");
                                    } else {
                                        callGetMiscData(context, "", null);
                                    }


                                } else {
                                    listenr.onComplete();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            Utils.showNoNetworkDialog(context);
        }
    }

    /**
     * Replaces AbstractsInfo with the abstract list and marks Abstracts refreshed. A listener with
     * a non-empty tableToUpdate stops here; otherwise it continues to callAgendaAbstracts. It
     * sends without a network check.
     */
    public static void callAbstracts(final Context context, final AsyncDoneListener listenr, final String tableToUpdate) {

        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        // The request carries personId 0 and the Android device type, as the option and
        // sub-conference requests do.
        RESTServiceCall.callGETMethod(context, "GetAllAbstracts?conferenceId=" + Utils.confId_customApp + "&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String s, JSONObject res) {

                JSONArray jsonArray = null;
                try {

                    if (s != null) {
                        Utils.showAlertDialog(context, s);
                        Utils.serviceError((Activity) context);
                    } else {
                        JSONObject jObject = res.optJSONObject("ResultData");
                        if (jObject == null || jObject.optJSONObject("Data") == null || !jObject.optBoolean("IsTokenValid")) {
                            // A rejected response only hides the loader; there is no alert, the
                            // listener is not called and the chain stops.
                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                        } else {
                            // The abstracts come from the Abstracts array inside Data rather than
                            // from Table.
                            jsonArray = jObject.optJSONObject("Data").optJSONArray("Abstracts");

                            // The old abstracts are cleared before the array is read, and the
                            // truncate's own failure is ignored.
                            try {
                                AbstractsInfo.truncate(AbstractsInfo.class);
                            } catch (Exception e) {
                            }

                            ActiveAndroid.beginTransaction();
                            try {
                                // Each array element is read as one abstract; the transaction
                                // commits only if every row saves.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    AbstractsInfo abstractInfo = new AbstractsInfo();
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    abstractInfo.KEY_ABSTRACTSID = jsonObject.optString("Id");
                                    abstractInfo.KEY_ABSTRACTTYPE = jsonObject.optString("AbstractType");
                                    abstractInfo.KEY_TITLE = jsonObject.optString("Title");
                                    abstractInfo.KEY_AUTHOR = jsonObject.optString("Author");
                                    abstractInfo.KEY_ABSTRACTNUMBER = jsonObject.optString("AbstractNumber");
                                    abstractInfo.KEY_PRESENTATIONNUMBER = jsonObject.optString("PresentationNumber");
                                    abstractInfo.KEY_POSTERBOARDNUMBER = jsonObject.optString("PosterBoardNumber");
                                    abstractInfo.KEY_KEYWORDS = jsonObject.optString("Keywords");
                                    abstractInfo.KEY_ABSTRACT = jsonObject.optString("Abstract");
                                    abstractInfo.KEY_CREATIONMOMENT = jsonObject.optString("CreationMoment");
                                    abstractInfo.KEY_GROUPNAME = jsonObject.optString("GroupName");
                                    abstractInfo.KEY_TRACKNAME = jsonObject.optString("TrackName");
                                    abstractInfo.KEY_CREATEDDATE = jsonObject.optString("CreatedDate");
                                    abstractInfo.KEY_DISPLAYDATE = jsonObject.optString("DisplayDate");
                                    abstractInfo.save();
                                }
                                ActiveAndroid.setTransactionSuccessful();

                            } finally {
                                ActiveAndroid.endTransaction();
                            }
                            // Abstracts is marked refreshed after the transaction, before the next
                            // step is chosen.
                            DatabaseHandler db = new DatabaseHandler(context, null);
                            db.updateDataTableByName("Abstracts");
                            // A listener with a non-empty tableToUpdate gets onComplete now. With
                            // a null listener, or an empty name, agenda abstracts follow and
                            // receive the same listener, which that method calls when done.
                            // tableToUpdate must be non-null when a listener is passed.
                            if (listenr != null && !tableToUpdate.equals("")) {
                                listenr.onComplete();
                            } else {
                                callAgendaAbstracts(context, listenr);

                            }
                        }
                        // The loader is hidden for the accepted and the rejected response, after
                        // the next request may already have shown it again.
                        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Replaces the agenda-to-abstract links and marks AgendaAbstracts refreshed. With no listener
     * it continues the bulk sync with misc data; with one it calls onComplete. It sends without a
     * network check.
     */
    public static void callAgendaAbstracts(final Context context, final AsyncDoneListener listener) {
        Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, true);
        // The request carries personId 0 and the Android device type, like the abstracts request
        // it follows.
        RESTServiceCall.callGETMethod(context, "GetAgendaAbstracts?conferenceId=" + Utils.confId_customApp + "&personId=0&deviceType=Android", null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String s, JSONObject res) {
                JSONArray jsonArray = null;
                try {

                    if (s != null) {
                        Utils.showAlertDialog(context, s);
                        Utils.serviceError((Activity) context);
                    } else {
                        JSONObject jObject = res.optJSONObject("ResultData");
                        // Only an accepted response is handled; a rejected one is ignored with no
                        // alert, no listener call and the loader left shown.
                        if (jObject != null && jObject.optJSONObject("Data") != null && jObject.optBoolean("IsTokenValid")) {
                            jsonArray = jObject.optJSONObject("Data").optJSONArray("AgendaAbstracts");

                            try {
                                AbstractsInfo.truncate(AgendaAbstractsInfo.class);
                            } catch (Exception e) {
                            }

                            ActiveAndroid.beginTransaction();
                            try {
                                // Each element becomes one link row holding the session id, the
                                // abstract id and the display date; the transaction commits only
                                // if all rows save.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    AgendaAbstractsInfo agendaAbstractInfo = new AgendaAbstractsInfo();
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    agendaAbstractInfo.KEY_SESSIONID = jsonObject.optString("SessionId");
                                    agendaAbstractInfo.KEY_DISPLAYDATE = jsonObject.optString("DisplayDate");
                                    agendaAbstractInfo.KEY_ABSTRACTID = jsonObject.optString("AbstractId");
                                    agendaAbstractInfo.save();
                                }
                                ActiveAndroid.setTransactionSuccessful();

                            } finally {
                                ActiveAndroid.endTransaction();
                            }
                            // AgendaAbstracts is marked refreshed after the transaction and before
                            // the next step starts.
                            DatabaseHandler db = new DatabaseHandler(context, null);
                            db.updateDataTableByName("AgendaAbstracts");

                            // With no listener the bulk chain moves on to misc data; with one,
                            // onComplete runs before the loader is hidden on the next line.
                            if (listener == null)
                                callGetMiscData(context, "", null);
                            else
                                listener.onComplete();

                            Utils.showGoogle_Loader(context, Utils.PROGRESSDIALOG_TYPE.NEXUSROTATIONCROSS_DRAWABLE, false);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
