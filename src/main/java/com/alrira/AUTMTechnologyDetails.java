/*
 * Shows one technology record, taken from the static technologyBO that the caller sets before
 * starting the activity. The header reads as a licensing or a technology title, depending on
 * whether the tab display name mentions licensing. onCreate binds every view and label, installs
 * the WebView link handler and four link click handlers, and only then calls loadView to fill in
 * the values. Every link followed in-app is handed to FloorPlan by writing its static fields
 * (am_count, headerString, pdf, isShowHome) and then starting it with the showDialog extra.
 * onBackPressed clears technologyBO, so each launch needs it set again.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class AUTMTechnologyDetails extends BaseActivityForNoMenu {

    private TextView techTitle, comanyName, keySummery, keySummeryValue,
            techbenifit, techBenifitValue, techAppoint, techAppointValue, orgLink, orgLinkValue, gtpLink, gtpLinkValue, pageLink,
            pageLinkValue, ttoLink, ttoLinkValue;
    /**
     * Record to display. It must be assigned before this activity starts, is read by loadView and
     * again at click time by the link listeners, and is set back to null in onBackPressed.
     */
    public static AUTMTechnologyBO technologyBO = null;
    /**
     * When true, a back button is shown and the close button also finishes prevActivity, so
     * closing skips past the screen that opened this one.
     */
    public static boolean showBack = false;
    public static Activity prevActivity = null;
    /**
     * Display name of tab 29 as returned by Utils; a case-insensitive "licensing" in it switches
     * every header here from the technology title to the licensing title.
     */
    private String menuDpName = null;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(AUTMTechnologyDetails.this);
        try {
            setContentView(R.layout.technologydetails);
            // Stretches the window to full size in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            menuDpName = Utils.getTabDPNameById(29);
            if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("licensing"))
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(
                        StringsModel.licns_detail_title));
            else
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(
                        StringsModel.tech_detail_title));
            // Close leaves through onBackPressed, which also clears technologyBO; with showBack
            // set and a previous activity known, that activity is finished too.
            findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (showBack && prevActivity != null) {
                        onBackPressed();
                        prevActivity.finish();
                    } else
                        onBackPressed();
                }
            });
            // The back button stays hidden unless showBack is set, and it only closes this screen.
            if (showBack) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
                findViewById(R.id.backButton_dialog).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            techTitle = ((TextView) findViewById(R.id.techTitle));
            comanyName = ((TextView) findViewById(R.id.comanyName));

            keySummery = ((TextView) findViewById(R.id.keySummary));
            keySummery.setText(StringsModel.getValue(StringsModel.key_summery));
            keySummery.setTypeface(StaticData.typeface_bold);
            keySummeryValue = ((TextView) findViewById(R.id.keySummaryValue));
            // The plain value view starts hidden and the WebView visible; loadView swaps them when
            // the description is blank so the nodatafound text shows instead.
            keySummeryValue.setVisibility(View.GONE);
            webview = (WebView) findViewById(R.id.keySummaryWeb);
            webview.setVisibility(View.VISIBLE);
            // Script and DOM storage are on for the description HTML, and the default font size
            // uses the same resource integer that loadView writes into the inline CSS.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            webview.setWebViewClient(new WebViewClient() {

                // Decides for each link tapped in the description: returning true means the link
                // was handled here, while false lets the WebView load it itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Phone links open the dialer with the number. A failure to start it, such as
                    // no app handling the intent, is only logged, and the link is still reported
                    // as handled.
                    if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(url));
                        try {
                            startActivity(callIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                        String recipient = url.replace("mailto:", "").replaceAll("%40", "@");
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
                        i.setType("message/rfc822");
                        startActivity(Intent.createChooser(i, StringsModel.getStrings().optString(
                                StringsModel.select_email_client)));
                        return true;
                    }

                    // Without a network a toast is shown and false is returned, leaving the
                    // WebView to attempt the load itself.
                    if (!NetworkCheck.CheckNetwork(AUTMTechnologyDetails.this)) {
                        Utils.showToast(AUTMTechnologyDetails.this, StringsModel.getStrings().optString(
                                StringsModel.network_alert_message));
                        return false;
                    }

                    // FloorPlan reads its settings from static fields, so all of them must be
                    // written before it is started; links from the description use am_count 11 and
                    // the same licensing-or-technology header as this screen.
                    FloorPlan.am_count = 11;
                    if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("licensing"))
                        FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.licns_detail_title);
                    else
                        FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.tech_detail_title);
                    FloorPlan.pdf = Utils.getExtnBasedCustomUrl(url);
                    FloorPlan.isShowHome = true;
                    // This call goes through this class's startActivity override, but the explicit
                    // FloorPlan intent has no ACTION_VIEW action, so it is passed straight to the
                    // system.
                    startActivity(new Intent(AUTMTechnologyDetails.this, FloorPlan.class).putExtra("showDialog", true));
                    return true;
                }
            });
            techbenifit = ((TextView) findViewById(R.id.techBenefit));
            techbenifit.setText(StringsModel.getValue(StringsModel.tech_benfits));
            techbenifit.setTypeface(StaticData.typeface_bold);
            techBenifitValue = ((TextView) findViewById(R.id.techBenefitValue));

            techAppoint = ((TextView) findViewById(R.id.techAppoint));
            techAppoint.setText(StringsModel.getValue(StringsModel.tech_applications));
            techAppoint.setTypeface(StaticData.typeface_bold);
            techAppointValue = ((TextView) findViewById(R.id.techAppointValue));

            orgLink = ((TextView) findViewById(R.id.orgLink));
            orgLink.setTypeface(StaticData.typeface_bold);
            orgLink.setText(StringsModel.getValue(StringsModel.org_link));
            orgLinkValue = ((TextView) findViewById(R.id.orgLinkValue));

            gtpLink = ((TextView) findViewById(R.id.gtpLink));
            gtpLink.setText(StringsModel.getValue(StringsModel.tech_gtp_link));
            gtpLink.setTypeface(StaticData.typeface_bold);
            gtpLinkValue = ((TextView) findViewById(R.id.gtpLinkValue));

            pageLink = ((TextView) findViewById(R.id.pageLink));
            pageLink.setText(StringsModel.getValue(StringsModel.tech_page_url));
            pageLink.setTypeface(StaticData.typeface_bold);
            pageLinkValue = ((TextView) findViewById(R.id.pageLinkValue));

            ttoLink = ((TextView) findViewById(R.id.ttoLink));
            ttoLink.setText(StringsModel.getValue(StringsModel.tto_url));
            ttoLink.setTypeface(StaticData.typeface_bold);
            ttoLinkValue = ((TextView) findViewById(R.id.ttoLinkValue));

            // Each of the four link listeners reads its URL from technologyBO at click time, so a
            // null record or a blank link gives the no_link_found toast. Otherwise FloorPlan opens
            // with am_count 13 and the field's own label as header. The four differ only in the
            // getter and the label key.
            orgLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String link = technologyBO != null ? technologyBO.getOrganizationLink() : null;
                    if (link != null && link.trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.org_link);
                        FloorPlan.pdf = Utils.getExtnBasedCustomUrl(link);
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this, FloorPlan.class).putExtra("showDialog",
                                true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this, StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });
            gtpLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String link = technologyBO != null ? technologyBO.getTechGTPLink() : null;
                    if (link != null && link.trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.tech_gtp_link);
                        FloorPlan.pdf = Utils.getExtnBasedCustomUrl(link);
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this, FloorPlan.class).putExtra("showDialog",
                                true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this, StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });
            pageLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String link = technologyBO != null ? technologyBO.getTechPageUrl() : null;
                    if (link != null && link.trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.tech_page_url);
                        FloorPlan.pdf = Utils.getExtnBasedCustomUrl(link);
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this, FloorPlan.class).putExtra("showDialog",
                                true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this, StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });
            ttoLinkValue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String link = technologyBO != null ? technologyBO.gettTOUrl() : null;
                    if (link != null && link.trim().length() > 0) {
                        FloorPlan.am_count = 13;
                        FloorPlan.headerString = StringsModel.getValue(StringsModel.tto_url);
                        FloorPlan.pdf = Utils.getExtnBasedCustomUrl(link);
                        FloorPlan.isShowHome = true;
                        startActivity(new Intent(AUTMTechnologyDetails.this, FloorPlan.class).putExtra("showDialog",
                                true));
                    } else {
                        Utils.showToast(AUTMTechnologyDetails.this, StringsModel.getValue(StringsModel.no_link_found));
                    }
                }
            });
            // Runs last because it writes into every view bound above. Any exception thrown during
            // setup is caught below and only logged, which leaves the screen partly set up.
            loadView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the shared record means loadView shows nothing on a later launch unless the
        // caller assigns technologyBO again.
        technologyBO = null;
        finish();
    }

    /**
     * Copies technologyBO into the views and does nothing when it is null. Each text field that is
     * blank after trimming shows the nodatafound string, and non-blank link fields are coloured
     * blue. An exception from any getter is caught at the end and stops the remaining fields from
     * being filled.
     */
    private void loadView() {
        try {
            if (technologyBO != null) {
                // The title passes through Utils.convertHTMLTEXT, while the organization and the
                // other plain fields are set as given.
                techTitle.setText(Utils.convertHTMLTEXT(technologyBO.getTitle()));

                // A blank organization shows an empty line, not the nodatafound text used by the
                // other fields.
                if (technologyBO.getOrganization().trim().length() == 0)
                    comanyName.setText("");
                else
                    comanyName.setText(technologyBO.getOrganization());

                if (technologyBO.getDescription().trim().length() == 0) {
                    keySummeryValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                    webview.setVisibility(View.GONE);
                    keySummeryValue.setVisibility(View.VISIBLE);
                } else {
                    // Wraps the description in a page whose CSS loads the regular font from the
                    // app assets and sets the resource text size in px, black text, full width and
                    // a blue link colour. The description itself is inserted as HTML without
                    // escaping.
                    String cssStyle = "<html><head><style type=\"text/css\">@font-face {font-family: roboto;src: url(\"file:///android_asset/"
                            + StaticData.font_regular_file
                            + "\")}body {font-family: roboto;}a{color:#046fbf;}</style></head><body style=\"font-size: "
                            + getResources().getInteger(R.integer.text_size)
                            + "px; color:#000000; max-width: 100%;\"><div style=\"width: 100%; padding: 2px;\"><span id='cphMain_lblDescription'>"
                            + technologyBO.getDescription() + "</span></div></body></html>";
                    webview.loadDataWithBaseURL("", cssStyle, "text/html", "utf-8", "");
                }

                if (technologyBO.getTechBenefits().trim().length() == 0)
                    techBenifitValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                else
                    techBenifitValue.setText(technologyBO.getTechBenefits());

                if (technologyBO.getTechApps().trim().length() == 0)
                    techAppointValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                else
                    techAppointValue.setText(technologyBO.getTechApps());

                // Link fields keep their default colour when blank, and only a non-blank link
                // turns blue. The click listener checks the link again, so tapping a blank one
                // still gives the toast.
                if (technologyBO.getOrganizationLink().trim().length() == 0)
                    orgLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                else {
                    orgLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    orgLinkValue.setText(technologyBO.getOrganizationLink());
                }

                if (technologyBO.getTechGTPLink().trim().length() == 0)
                    gtpLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                else {

                    gtpLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    gtpLinkValue.setText(technologyBO.getTechGTPLink());
                }

                if (technologyBO.getTechPageUrl().trim().length() == 0)
                    pageLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                else {

                    pageLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    pageLinkValue.setText(technologyBO.getTechPageUrl());
                }

                if (technologyBO.gettTOUrl().trim().length() == 0)
                    ttoLinkValue.setText(StringsModel.getValue(StringsModel.nodatafound));
                else {

                    ttoLinkValue.setTextColor(getResources().getColor(R.color.blue));
                    ttoLinkValue.setText(technologyBO.gettTOUrl());
                }
                if (technologyBO.getFkCompanyId().equals(UservaluesModel.getLoginUserValues().getFkCompanyId()))
                    ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redirects ACTION_VIEW intents started through this activity to FloorPlan when
     * Utils.canOverrideIntent accepts their data string. Every other intent, including the
     * explicit FloorPlan one started inside, goes to the system unchanged.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            if (intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
                // Same FloorPlan setup as for description links: am_count 11 and the
                // licensing-or-technology header.
                FloorPlan.am_count = 11;
                if (menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("licensing"))
                    FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.licns_detail_title);
                else
                    FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.tech_detail_title);
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.isShowHome = true;
                startActivity(new Intent(AUTMTechnologyDetails.this, FloorPlan.class).putExtra("showDialog", true));
            } else
                super.startActivity(intent);
        } else
            super.startActivity(intent);
    }

}
