/*
 * Loads a document URL into a WebView with a progress bar and, when notes apply, shows an add-note
 * button in the host activity. Inputs arrive through static fields (pdf, headerString,
 * presentationId, showNote) that callers set before the fragment is created, and they persist
 * across instances. The WebView client tracks redirects so the progress bar hides only after the
 * last page of a redirect chain finishes. After each finished page it runs script to hide two link
 * elements.
 */
package com.alrira;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.BaseFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ReadDocumentFragment extends BaseFragment{

    private WebView webview;
    private View view__;
    /**
     * Static, so one document's values remain until the next caller overwrites them.
     */
    public static String pdf,headerString="";
    public static int am_count=0;
    public static String presentationId, presentationType, note="",noteId="0";
    public static boolean showNote=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view__=inflater.inflate(R.layout.readdocument,container,false);

        // Any failure here, such as the host activity lacking add_note_dialog, is caught silently
        // and the inflated view is still returned.
        try {
            initUI();

            // add-note button, shown only when notes are enabled for this presentation
            ImageView addNoteImg = (ImageView) getActivity().findViewById(R.id.add_note_dialog);
            // The button is only ever made visible here, never hidden, so otherwise it keeps the
            // layout's visibility.
            if(showNote && presentationId!=null && presentationId.length()>0
                    && UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isNotesEnabled()){

                addNoteImg.setVisibility(View.VISIBLE);

            }

            addNoteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NetworkCheck.CheckNetwork(getActivity())){
                        // Requests the presentation's notes with an empty second argument and
                        // shows the returned message as a toast.
                        NotesMethods.callGetPresentationNotesById(getActivity(), presentationId, "", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String message) {
                                Utils.showToast(getActivity(), message);
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });


        }catch (Exception e){}

        return view__;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title view belongs to the host activity's layout, so it is set on each resume from
        // headerString.
        TextView title=(TextView)getActivity().findViewById(R.id.jujamatitle);
        title.setText(headerString);
    }



    private void initUI() {

        ((TextView) view__.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

        webview=(WebView)view__.findViewById(R.id.webview);

        // Needed for the hiding script run in onPageFinished.
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Zooms out so the page first fits the view width.
        webview.getSettings().setLoadWithOverviewMode(true);

        final ProgressBar progressBar=(ProgressBar) view__.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        webview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                progressBar.setProgress(progress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            // Both flags track one load. A new URL arriving before the current page finished marks
            // it as a redirect.
            Boolean loadingFinished = true;
            Boolean redirect = false;

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap facIcon){
                progressBar.setVisibility(View.VISIBLE);
                loadingFinished = false;
                super.onPageStarted(webview, url, facIcon);
            }

            @Override
            public void onPageFinished( WebView view, String URL) {
                super.onPageFinished(view, URL);

                // For example, A starts and loadingFinished turns false; then B is requested, so
                // redirect turns true. A's finish only resets redirect, and B's finish then hides
                // the bar.
                if (!redirect)
                    loadingFinished=true;

                if(loadingFinished && !redirect){
                    progressBar.setVisibility(View.GONE);
                } else
                    redirect = false;

                // hide the page's own link elements
                String url="javascript:(function() { " +
                        "document.getElementById('dd-url').style.display = 'none'; " +
                        "document.getElementById('desktop-url').style.display = 'none'; " +
                        "})()";


                // Runs each time a page finishes, including intermediate pages of a redirect
                // chain.
                webview.loadUrl(url);

            }



            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Utils.handleSslError decides whether to proceed or cancel through the handler.
                Utils.handleSslError(getActivity(), handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Hides the bar and shows the load-error toast for any reported error.
                progressBar.setVisibility(View.GONE);
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_error_while_loading_link));

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // A navigation that starts while a page is still loading counts as a redirect.
                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                view.loadUrl(urlNewString);
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                return true;
            }



        });

        // The URL is derived from pdf by Utils.getExtnBasedCustomUrl, so pdf must be set before
        // the view is created.
        webview.loadUrl(Utils.getExtnBasedCustomUrl(pdf));

    }


}
