/*
 * Loads a URL from the arguments bundle into a WebView with JavaScript, zoom and optional DOM
 * storage, showing a progress bar while pages load. Every navigation passes through
 * shouldOverrideUrlLoading: tel: links open the dialer, mailto: links an email chooser, .pdf links
 * go to Utils.openPDFDocuments, and everything else is loaded in place through loadOnlyValidUrls.
 * loadOnlyValidUrls loads only strings matching Patterns.WEB_URL and otherwise shows an alert that
 * leaves the screen. When the arguments carry a DOCID and notes are enabled, an add-note button in
 * the host activity fetches that presentation's notes.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.NotesMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class WebviewFragment extends BaseFragment {
    /**
     * Set in shouldOverrideUrlLoading when a navigation after a user touch goes to a URL other
     * than the starting one.
     */
    private boolean isRedirected = false;
    /**
     * Stays true until the first touch on the WebView, separating navigations the page makes on
     * its own from ones that follow user input.
     */
    private boolean isAutoRedirecting = true;
    private WebView webview;
    private Bundle bundle;
    private String presentationId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.webview_dialog, container, false);
        bundle = getArguments();
        presentationId = bundle.getString("DOCID");
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        webview = (WebView) view.findViewById(R.id.webview);
        ImageView add_note_dialog = (ImageView) getActivity().findViewById(R.id.add_note_dialog);
        // The button is set up only with a non-empty DOCID and notes enabled in app settings; with
        // a visible back button it is placed to its right and loses its left padding.
        if (presentationId != null && presentationId.length() > 0 && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled()) {
            add_note_dialog.setImageResource(R.drawable.people_adddnote);
            add_note_dialog.setVisibility(View.VISIBLE);
            if (getActivity().findViewById(R.id.backButton_dialog).getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) add_note_dialog.getLayoutParams();
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                add_note_dialog.setLayoutParams(lp);

                final int padding = getResources().getDimensionPixelSize(R.dimen.padding);
                add_note_dialog.setPadding(0, padding, padding, padding);
            }
        }

        // The listener is attached whether or not the button was made visible above; with no
        // network it shows the offline alert instead of calling the notes endpoint.
        add_note_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (NetworkCheck.CheckNetwork(getActivity())) {
                    // Requests notes for presentationId with an empty second argument and shows
                    // the returned string as a toast.
                    NotesMethods.callGetPresentationNotesById(getActivity(), presentationId, "", new AsyncDoneListener() {

                        @Override
                        public void onComplete(String result) {

                            Utils.showToast(getActivity(), result);
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // DOM storage stays off unless the caller sets enabledomstorage to true.
        if (bundle.getBoolean("enabledomstorage", false)) {
            webview.getSettings().setDomStorageEnabled(true);
        }
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);

            }
        });
        // Returning false leaves the touch to the WebView; the listener only records that the user
        // has interacted.
        webview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isAutoRedirecting = false;
                return false;
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            // These flags tell a finished page that ends loading from one that is a step in a
            // redirect chain.
            Boolean loadingFinished = true;
            Boolean redirect = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                loadingFinished = false;
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Trace A redirecting to B: A starts, B is requested before A finishes so redirect
                // becomes true, A's finish only resets redirect and keeps the spinner, and B's
                // finish sets loadingFinished and hides it.
                if (!redirect) {
                    loadingFinished = true;
                }
                if (loadingFinished && !redirect) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    redirect = false;
                }
                // Hide the page's URL elements
                String javascript = "javascript:(function() { document.getElementById('dd-url').style.display = 'none';"
                        + " document.getElementById('desktop-url').style.display = 'none'; })()";
                // Runs after each finished load, redirect or not, so the script is applied to
                // every page.
                webview.loadUrl(javascript);

            }

            // Load errors only hide the progress bar; the WebView keeps what it already shows.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The handler goes to Utils.handleSslError, which therefore decides whether the
                // load goes on or is cancelled.
                Utils.handleSslError(getActivity(), handler, error);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("URL::", url);
                // A new URL that arrives before the current page finished marks the current load
                // as a redirect.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                // Schemes and the .pdf suffix are compared on the lowercased URL, so "TEL:"
                // matches as well.
                if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
                    // The recipient is the URL without the mailto: prefix and with %40 turned back
                    // into @; anything after the address stays part of it.
                    String recipient = url.replace("mailto:", "").replaceAll("%40", "@");

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
                    i.setType("message/rfc822");
                    startActivity(Intent.createChooser(i, "Select an Email Client:"));
                    return true;
                } else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    // PDFs open through Utils.openPDFDocuments with this fragment's title instead
                    // of loading in the WebView.
                    Utils.openPDFDocuments(getActivity(), bundle.getString("title"), url, true, true, false, null, false, true);
                    return true;
                } else {

                    // The starting url from the arguments must be non-null here, since equals is
                    // called on it.
                    if (!bundle.getString("url").equals(url)) {
                        if (!isAutoRedirecting) {
                            isRedirected = true;
                        }
                    }

                    // The URL is rewritten by Utils.getExtnBasedCustomUrl and loaded here, and
                    // returning true below stops the WebView's own load of the original URL.
                    loadOnlyValidUrls(Utils.getExtnBasedCustomUrl(url), view);
                }
                return true;
            }
        });
        loadOnlyValidUrls(bundle.getString("url"), webview);
        return view;
    }

    /**
     * Sets the host activity's title view to the title argument each time the fragment resumes.
     */
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(bundle.getString("title"));
    }

    void loadOnlyValidUrls(String url, WebView webView) {
        // Any string that does not match Patterns.WEB_URL is not loaded and brings up the "Invalid
        // link" alert.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            webView.loadUrl(url);
        } else {
            MyAlertUtils.showInfoAlert(getActivity(), "Invalid link", new MyAlertListener() {

                @Override
                public void posBtnClicked() {
                    // Confirming the alert finishes the host activity when this is the only
                    // back-stack entry, otherwise it pops back to the previous fragment.
                    if (getFragmentManager().getBackStackEntryCount() == 1) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }

                @Override
                public void negBtnClicked() {

                }
            });
        }
    }
}
