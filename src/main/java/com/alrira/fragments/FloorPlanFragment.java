/*
 * Shows a page or HTML snippet in a WebView. newInstance stores the content, the mode number and
 * the header in static fields, and onCreateView reads them, so newInstance must run before the
 * view is created. Pages that the WebView tries to open go through handleOverrideURL. It sends
 * tel: links to the dialer, mailto: links to an email chooser and .pdf links to the PDF opener,
 * and loads any other link back into the same view. The loadingFinished and redirect flags, set by
 * handleOverrideURL and the WebViewClient callbacks, decide when the progress bar is hidden. A
 * notes button in the host activity is shown only in one mode pair, and it opens a notes editor
 * keyed by the header.
 */
package com.alrira.fragments;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.NoteFragment;
import com.renveLia.NotesDialog;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.Note;

import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class FloorPlanFragment extends BaseFragment {

    /**
     * Static, so every instance shares it and the last newInstance call wins. When am_count is 10
     * it holds raw HTML markup; otherwise it holds a URL.
     */
    public static String pdf;
    public static String headerString;
    /**
     * am_count picks the behaviour: 10 loads pdf as HTML, 2, 6, 11 and 17 enable DOM storage, and
     * 6 together with am_count_NOTE equal to 8 shows the notes button.
     */
    public static int am_count, am_count_NOTE;
    private WebView webview;
    /**
     * loadingFinished is false while a load is in progress. redirect is set when a new URL is
     * intercepted before the previous load finished, which keeps the progress bar visible across a
     * chain of redirects.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    private ImageView addnotes;
    private DatabaseHandler dbHandler;

    /**
     * The values go into static fields, not an arguments bundle, so a recreated fragment sees
     * whatever values were stored last.
     */
    public static FloorPlanFragment newInstance(int am_count, String pdf, String header) {
        FloorPlanFragment.pdf = pdf;
        FloorPlanFragment.am_count = am_count;
        FloorPlanFragment.headerString = header;
        return new FloorPlanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.floorplan_fragmentview, container, false);
        try {
            TextView noDataTextView = (TextView) view.findViewById(R.id.nodataTextView);
            noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            final ProgressBar pBar = (ProgressBar) view.findViewById(R.id.progressBar);
            pBar.setVisibility(View.VISIBLE);
            webview = (WebView) view.findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            // DOM storage is switched on only for these four modes and stays at the WebView
            // default for the rest.
            if (am_count == 2 || am_count == 6 || am_count == 11 || am_count == 17) {
                webview.getSettings().setDomStorageEnabled(true);
            }

            // The add_note button belongs to the host activity's layout. When it is absent, no
            // click listener is attached and dbHandler stays null.
            if (getActivity() != null && getActivity().findViewById(R.id.add_note) != null) {
                addnotes = (ImageView) getActivity().findViewById(R.id.add_note);
                addnotes.setVisibility(View.GONE);
                // When the activity also has a dialog back button, the notes button is moved to
                // its right and given padding before it is shown.
                if (am_count == 6 && am_count_NOTE == 8) {
                    if (getActivity().findViewById(R.id.backButton_dialog) != null) {
                        RelativeLayout.LayoutParams lp =
                                (RelativeLayout.LayoutParams) addnotes.getLayoutParams();
                        lp.addRule(RelativeLayout.RIGHT_OF, R.id.backButton_dialog);
                        addnotes.setLayoutParams(lp);
                        int padd = getResources().getDimensionPixelSize(R.dimen.padding);
                        addnotes.setPadding(0, padd, padd, padd);
                    }
                    addnotes.setVisibility(View.VISIBLE);
                    Utils.checkHybrid(getActivity(), addnotes, "ADDNOTE");
                }
                dbHandler = new DatabaseHandler(getActivity(), null);
                addnotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Notes are looked up by the trimmed header. When checkNotesEnable returns
                        // true, a blank editor opens; otherwise the first returned note is passed
                        // in. The button is then hidden until onResume shows it again.
                        List<Note> notes = dbHandler.getAllNotesByPresentationNAme(headerString.trim());
                        if (Utils.checkNotesEnable(notes, getActivity())) {
                            showNotesDialog(null);
                        } else {
                            showNotesDialog(notes.get(0));
                        }

                        addnotes.setVisibility(View.GONE);
                    }
                });
            }

            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            int size = getResources().getInteger(R.integer.text_size);
            webview.getSettings().setDefaultFontSize(size);

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    pBar.setProgress(newProgress);
                }
            });
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view,
                                          String url, Bitmap favicon) {
                    // Marks a load as in progress so that onPageFinished can tell a completed page
                    // from a redirect hop.
                    pBar.setVisibility(View.VISIBLE);
                    loadingFinished = false;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Trace: page A starts, and loadingFinished becomes false. A redirect to B is
                    // intercepted before A ends, so redirect becomes true. When A finishes,
                    // loadingFinished stays false and redirect is reset. When B finishes, both
                    // checks pass and the bar is hidden.
                    if (!redirect) {
                        loadingFinished = true;
                    }
                    if (loadingFinished && !redirect) {
                        pBar.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Hides the bar on a load error so that it does not keep showing for a page
                    // that will not finish.
                    pBar.setVisibility(View.GONE);
                }

                // Both overloads, the string form for older APIs and the request form for API 24
                // and later, route to handleOverrideURL, so interception behaves the same on every
                // version.
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                    return handleOverrideURL(view, url);
                }

                @Override
                @TargetApi(Build.VERSION_CODES.N)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return handleOverrideURL(view, request.getUrl().toString());
                }


                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // SSL errors are passed to a shared helper, which decides whether the handler
                    // proceeds or cancels.
                    com.alrira.utils.Utils.handleSslError(getActivity(), handler, error);
                }
            });

            // Any failure during setup is logged, the progress bar is hidden and the inflated view
            // is still returned.
            loadWebview();
        } catch (Exception e) {
            Log.e("FloorPlanFragment", "Failed to set up the web view", e);
            View progress = view.findViewById(R.id.progressBar);
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Always returns true, so the WebView never navigates by itself; every load goes through
     * loadOnlyValidUrls. Schemes are matched on a lowercased copy, so "TEL:" and "tel:" both reach
     * the dialer.
     */
    boolean handleOverrideURL(WebView view, String url) {
        if (!loadingFinished) {
            redirect = true;
        }
        loadingFinished = false;
        if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            // If no activity can handle the dial intent, the exception is swallowed and nothing
            // happens.
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
            String mailto = url.replace("mailto:", "").replaceAll("%40", "@");
            String[] bbc = {mailto};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, bbc);
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent,
                    "Select an Email Client:"));
        } else if (url.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
            // A link ending in .pdf is handed to the PDF opener with the header as its title and
            // is never loaded into this WebView.
            com.alrira.utils.Utils.openPDFDocuments(getActivity(), headerString, url,
                    true, true, false, null, false, true);
        } else {
            // Any other link is rewritten by getExtnBasedCustomUrl and checked before loading, but
            // only when the network is available; offline, a toast is shown and the page stays as
            // it was.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                loadOnlyValidUrls(com.alrira.utils.Utils.getExtnBasedCustomUrl(url), view);
            } else {
                com.alrira.utils.Utils.showToast(getActivity(),
                        StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
        }

        return true;
    }

    /**
     * Sets the NoteFragment static fields before either route, because both routes read them. If
     * the activity has no dialogContainer, the NotesDialog activity is started; otherwise a new
     * NoteFragment is added with the tag "fragment_notes".
     */
    private void showNotesDialog(Note notes) {
        NoteFragment.session_KEY_SESSIONID = "";
        NoteFragment.session_KEY_TITLE = headerString.trim();
        NoteFragment.note_KEY_TYPE = "presentation";
        NoteFragment.note = notes;
        if (getActivity().findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            startActivity(new Intent(getActivity(), NotesDialog.class));
        } else {
            final FragmentManager fm = getFragmentManager();
            NoteFragment myImagesDialog = (NoteFragment) fm.findFragmentByTag("fragment_notes");


            NoteFragment fragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = "";
            NoteFragment.session_KEY_TITLE = headerString.trim();
            NoteFragment.note_KEY_TYPE = "presentation";
            fragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(fragment, "fragment_notes", fm);
        }
    }

    @Override
    public void onResume() {
        // The activity title is reset from the header on every resume, because other screens may
        // have changed it. The notes button hidden by a click is shown again here.
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle))
                .setText(com.alrira.utils.Utils.convertHTMLTEXT(headerString));
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setSingleLine(true);
        if (am_count == 6 && am_count_NOTE == 8) {
            if (addnotes != null) {
                addnotes.setImageResource(R.drawable.people_adddnote);
                addnotes.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In mode 10, pdf is loaded as HTML data with an empty base URL. Otherwise the URL is
     * rewritten unless Utils.checkNUll flags it or it is already a Google Docs viewer link, and
     * then it is validated before loading.
     */
    void loadWebview() {
        if (am_count == 10) {
            webview.loadDataWithBaseURL("", pdf, "text/HTML", "", "");
        } else {
            if (!Utils.checkNUll(pdf) && !pdf.startsWith("https://docs.google.com/gview?embedded=true")) {
                pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
            }
            loadOnlyValidUrls(pdf, webview);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is torn down in onDestroy, after the fragment itself is done, which releases
        // its child views and internal resources.
        if (webview != null) {
            webview.removeAllViews();
            webview.invalidate();
            webview.destroy();
        }
    }


    /**
     * Patterns.WEB_URL must match the whole string. A link that fails gets an "Invalid link"
     * alert, and its positive button leaves this screen.
     */
    void loadOnlyValidUrls(String url, WebView webview) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            webview.loadUrl(url);
        } else {
            MyAlertUtils.showInfoAlert(getActivity(), "Invalid link", new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    // With one back stack entry the host activity is finished; with more, only the
                    // top entry is popped.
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
