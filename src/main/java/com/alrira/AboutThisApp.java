/*
 * Shows the static highlightString under the static headerTitle, either as a dialog-themed screen
 * when the starting intent carries showDialog or as a full screen inside the menu drawer. Callers
 * set headerTitle, highlightString, isHTML and isShowHome before starting it. loadData renders the
 * content as wrapped HTML in the WebView or as plain text. Links tapped in the HTML are dialled,
 * mailed, opened as PDFs or loaded in place, and linkclicked lets onBackPressed restore the
 * original content instead of leaving.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.Locale;

import alrira.com.R;

public class AboutThisApp extends BaseActivity {

    /**
     * When true, back finishes this activity; otherwise back goes through
     * Utils.onBackPressedFromFirstLevelScreens.
     */
    public static boolean isShowHome = false;
    private WebView webview = null;
    public static boolean isHTML = true;
    /**
     * True while a followed link is shown in the WebView. It gates hiding the progress bar past 80
     * percent and makes back reload the original content.
     */
    private boolean linkclicked = false;
    /**
     * Base passed with every content load; shouldOverrideUrlLoading strips it back off tapped URLs
     * before checking their scheme.
     */
    private String baseUrl = "http://www.samplebaseurl";
    public static String headerTitle = "About", highlightString = "";

    public void onCreate(Bundle savedInstanceState) {
        DeviceOreoSetting.changeOreoOrentation(AboutThisApp.this);
        try {
            // The theme must be applied before super.onCreate, which is why each branch calls
            // setTheme first. The dialog branch uses its own header and close button, while the
            // other builds the menu drawer and shows the footer.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showDialog", false)) {
                setTheme(R.style.appAlertdialogTheme);
                super.onCreate(savedInstanceState);
                setContentView(R.layout.readdocument);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();

                    }
                });
                ((TextView) findViewById(R.id.jujamatitle)).setText(Utils.convertHTMLTEXT(headerTitle));
                findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            } else {
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.readdocument);
                setTitle(Utils.convertHTMLTEXT(headerTitle));
                findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);
            }

            new TrackDetails(AboutThisApp.this, headerTitle);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(
                    StringsModel.nodatafound));
            ((TextView) findViewById(R.id.nodataTextView)).setTypeface(StaticData.typeface_regular);
            webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            webview.getSettings().setBuiltInZoomControls(true);
            // Hides the progress bar once a followed page passes 80 percent loaded; loads of the
            // original content leave linkclicked false and never touch it.
            webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    if (linkclicked && progress > 80) {
                        Utils.showProgessBar(AboutThisApp.this, false);
                    }

                }
            });
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Relative links in the loaded HTML come back prefixed with baseUrl
                    String link = (url.startsWith(baseUrl)) ? url.substring(baseUrl.length()) : url;
                    if (link.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(link));
                        try {
                            startActivity(callIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    if (link.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                        String recipient = link.replace("mailto:", "").replaceAll("%40", "@");
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
                        i.setType("message/rfc822");
                        startActivity(Intent.createChooser(i, StringsModel.getStrings().optString(
                                StringsModel.select_email_client)));
                        return true;
                    }

                    // PDF links are handed to Utils.openPDFDocuments under the current header
                    // before any network check.
                    if (link.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                        Utils.openPDFDocuments(AboutThisApp.this, headerTitle, link, true, true, false, null, false, true);
                        return true;
                    }
                    // With a network, the link is mapped through Utils.getExtnBasedCustomUrl and,
                    // if it matches Patterns.WEB_URL, loaded in this same WebView with the
                    // progress bar shown. A non-matching link raises an Invalid link alert whose
                    // positive button backs out. Both cases return true; without a network the
                    // toast is shown and false lets the WebView try the load itself.
                    if (NetworkCheck.CheckNetwork(AboutThisApp.this)) {
                        String finalLink = Utils.getExtnBasedCustomUrl(link);
                        if (Patterns.WEB_URL.matcher(finalLink).matches()) {
                            view.loadUrl(finalLink);
                            Utils.showProgessBar(AboutThisApp.this, true);
                            linkclicked = true;
                        } else
                            MyAlertUtils.showInfoAlert(AboutThisApp.this, "Invalid link", new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    AboutThisApp.this.onBackPressed();
                                }

                                @Override
                                public void negBtnClicked() {
                                }
                            });
                        return true;
                    }
                    Utils.showToast(AboutThisApp.this, StringsModel.getStrings().optString(
                            StringsModel.network_alert_message));
                    return false;
                }
            });
            loadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or blank content shows the no-data layout with the check_back_for_info text. HTML that
     * already has a style tag is only wrapped in html tags, while other HTML gets the font, size
     * and width template. The wrapped result is written back into highlightString, so
     * onBackPressed reloads exactly this page.
     */
    void loadData() {
        if (highlightString != null && highlightString.trim().length() > 0) {
            if (isHTML) {
                if (highlightString.contains("<style"))
                    highlightString = "<html>" + highlightString + "</html>";
                else
                    highlightString = "<html><head><style type=\"text/css\">@font-face {font-family: roboto;src: url(\"file:///android_asset/"
                            + StaticData.font_regular_file
                            + "\")}body {font-family: roboto;}</style></head><body style=\"font-size: "
                            + getResources().getInteger(R.integer.text_size)
                            + "px; color:#000000; max-width: 100%;\"><div style=\"width: 100%; padding: 2px;\"><span id='cphMain_lblDescription'>"
                            + highlightString + "</span></div></body></html>";

                webview.loadDataWithBaseURL(baseUrl, highlightString, "text/html", "utf-8", null);
            } else {
                // Plain content hides the WebView and shows the text, converted with
                // Utils.convertHTMLTEXT, in the plaintxt layout.
                webview.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text)).setText(Utils.convertHTMLTEXT(highlightString));
                ((TextView) findViewById(R.id.text)).setTypeface(StaticData.typeface_regular);
                ((TextView) findViewById(R.id.text)).setTypeface(StaticData.typeface_regular);
                findViewById(R.id.plaintxt).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(
                    StringsModel.check_back_for_info));
        }

    }

    /**
     * Delegates to the application context's cache directory.
     */
    public File getCacheDir() {
        return getApplicationContext().getCacheDir();
    }

    /**
     * While a followed link is shown, back reloads the stored content, hides the progress bar and
     * clears linkclicked instead of leaving. Only a second back exits, by finish when isShowHome
     * is set or otherwise through the first-level back handler.
     */
    public void onBackPressed() {
        if (linkclicked) {
            if (highlightString.trim().length() > 0)
                webview.loadDataWithBaseURL(baseUrl, highlightString, "text/html", "utf-8", null);
            Utils.showProgessBar(AboutThisApp.this, false);
            linkclicked = false;
        } else {
            if (isShowHome)
                finish();
            else
                Utils.onBackPressedFromFirstLevelScreens(AboutThisApp.this);
        }
    }

    /**
     * Redirects ACTION_VIEW intents whose data string Utils.canOverrideIntent accepts to
     * FloorPlan, with am_count 11 and headerTitle as header. The explicit FloorPlan intent and all
     * other intents go to the system unchanged.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            if (intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
                FloorPlan.am_count = 11;
                FloorPlan.headerString = headerTitle;
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.isShowHome = true;
                startActivity(new Intent(AboutThisApp.this, FloorPlan.class).putExtra("showDialog", true));
            } else
                super.startActivity(intent);
        } else
            super.startActivity(intent);
    }
}
