/*
 * Displays one configured piece of content, looked up by the static keyName, in a WebView, or a
 * no-data panel when nothing usable comes back. onCreateView starts the configuration request and
 * then configures the WebView. When the request returns, the listener stores the first result in
 * socialmedia_BO and calls loadOverview. The WebView clients read that same field to decide how to
 * show progress and route links. For the "html" type, the value is inline markup shown with an
 * asset font; for any other type, it is treated as a URL.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class GamiOverviewFragment extends BaseFragment {
    private WebView webview;
    private Socialmedia_BO socialmedia_BO;
    /**
     * Static, so every instance of this fragment shares it; whichever newInstance call ran last
     * decides the key that onCreateView requests.
     */
    private static String keyName;
    private ProgressBar progressBar2;
    private View nodataLayout;

    /**
     * An instance method that stores the key in the shared static field and returns a fresh
     * fragment, so it must be called on an existing instance before the new one creates its view.
     */
    public GamiOverviewFragment newInstance(String str) {
        keyName =str;
        return new GamiOverviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inapp_overview_lay, container, false);
        try {
            ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
            // When offline, only the alert is shown and no request is made, so the WebView stays
            // blank and the no-data panel stays hidden.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                MobileConfUrlMethods.callGetConferenceUrls(getActivity(), keyName, new ConfUrlsListener() {
                    @Override
                    public void onComplete(ArrayList<Socialmedia_BO> result) {

                        // Only the first result is used; a null or empty list, or a first value
                        // that is blank after trimming, shows the no-data panel instead of loading
                        // anything.
                        if (result != null && result.size() > 0) {
                            if (result.get(0).getValue().trim().length() > 0) {
                                socialmedia_BO = result.get(0);
                                loadOverview();
                            } else {
                                nodataLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
            nodataLayout = view.findViewById(R.id.nodataLayout);
            webview = (WebView) view.findViewById(R.id.webview);
            // JavaScript and DOM storage are enabled so loaded pages can run their scripts, and
            // the default font size comes from an integer resource so it can differ per device
            // configuration.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));

            progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
            // Feeds the WebView's 0–100 load progress straight into the progress bar; hiding the
            // bar is left to the WebViewClient.
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    progressBar2.setProgress(progress);

                }
            });
            webview.setWebViewClient(new WebViewClient() {

                // Together these two flags keep the bar visible through redirects. For example,
                // page A starts (loadingFinished false) and redirects to B, which sets redirect
                // true. When A finishes, the bar stays up and redirect is cleared. When B
                // finishes, the bar is hidden.
                Boolean loadingFinished = true;
                Boolean redirect = false;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // For inline "html" content, no bar is shown at page start; a link followed
                    // inside that content shows it from shouldOverrideUrlLoading instead.
                    if (!socialmedia_BO.getType().equalsIgnoreCase("html")) {
                        progressBar2.setVisibility(View.VISIBLE);
                    }
                    loadingFinished = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A finish counts as final only if no redirect was flagged since the last
                    // start; otherwise the bar stays and the flag is reset for the next finish.
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    if (loadingFinished && !redirect) {
                        progressBar2.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                    // A navigation that arrives while a page is still loading is treated as a
                    // redirect for the progress-bar logic above.
                    if (!loadingFinished) {
                        redirect = true;
                    }
                    loadingFinished = false;
                    if (socialmedia_BO != null) {
                        if (socialmedia_BO.getType().equalsIgnoreCase("html")) {
                            if (urls.toLowerCase(Locale.getDefault()).startsWith(
                                    "tel:")) {
                                // "tel:" links open the dialer with the number filled in; a
                                // failure to start it is only printed, and the link is still
                                // consumed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(urls));
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            } else if (urls.toLowerCase(Locale.getDefault()).startsWith(
                                    "mailto:")) {
                                // The "mailto:" prefix is removed and "%40" is turned back into
                                // "@" before the address is passed as the recipient of a send
                                // intent, shown through a chooser.
                                String mailId = urls.replace("mailto:", "");
                                mailId = mailId.replaceAll("%40", "@");
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mailId});
                                intent.setType("message/rfc822");
                                startActivity(Intent.createChooser(intent, StringsModel.getStrings().optString(StringsModel.select_email_client)));
                                return true;
                            } else {
                                // This branch handles other links in HTML content. When online,
                                // the link is loaded in this WebView with the progress bar shown.
                                if (NetworkCheck.CheckNetwork(getActivity())) {

                                    progressBar2.setVisibility(View.VISIBLE);
                                    view.loadUrl(urls);
                                    return true;
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                    // When offline, the alert is shown and true keeps the WebView
                                    // on the current page.
                                    return true;
                                }
                            }
                        } else {
                            // For URL-type content, every link is loaded in this same WebView,
                            // with no network check.
                            view.loadUrl(urls);
                        }
                        return true;
                    } else {
                        // Before the configuration result has arrived, socialmedia_BO is null, so
                        // links simply load in place.
                        view.loadUrl(urls);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            // Any failure while setting up is printed, and the inflated view is still returned,
            // possibly only partly set up.
            e.printStackTrace();
        }
        return view;
    }

    void loadOverview(){
        // The type check is case-insensitive, so "HTML" and "html" both take the inline-markup
        // path.
        if (socialmedia_BO.getType().equalsIgnoreCase("html")) {
            // Wraps the stored value in a page whose @font-face loads the regular font file from
            // the app assets, so the text uses the app's font.
            String head = "<html><head><style type=\"text/css\">@font-face {font-family: roboto;src: url(\"file:///android_asset/" + StaticData.font_regular_file + "\")}body {font-family: roboto;}</style></head><body>";
            String html = head + socialmedia_BO.getValue() + "</body></html>";
            // The markup is loaded with an empty base URL and no history URL.
            webview.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        } else {
            // URL content shows the bar right away, because loading a remote page can take
            // noticeable time before the first progress callback.
            progressBar2.setVisibility(View.VISIBLE);
            webview.loadUrl(Utils.getExtnBasedCustomUrl(socialmedia_BO.getValue()));
        }

    }
}
