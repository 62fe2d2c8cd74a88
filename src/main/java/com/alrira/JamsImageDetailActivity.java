/*
 * Shows a full-screen preview of one image with optional caption, poster and time. All of these
 * are read from static fields the caller fills before launching. GIF URLs load in a zoomable
 * WebView, with the progress bar shown until the page finishes. Other URLs are fetched as a bitmap
 * into a zoomable PhotoView, with a placeholder when none arrives. With no network an alert is
 * shown instead, and with no URL the placeholder is shown.
 */
package com.alrira;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.ProgressBarType;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class JamsImageDetailActivity extends BaseActivityForNoMenu {

    private PhotoView mImageView;
    /**
     * These statics are read only in onCreate and keep their values between launches until a
     * caller overwrites them.
     */
    public static String caption;
    public static String postedBy;
    public static String postedDate;
    public static String postedDate_wihinHrs;
    public static String url;
    private TextView captionTxt, postedByTxt, postedDateTxt;
    private TextView readMore;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The try wraps even the window setup and super.onCreate, so any failure is only printed
        // and the screen stays as far as setup reached.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.jam_image_layout);
            // Forces the window to fill the screen, whatever size the theme would give it.
            getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            ((TextView) findViewById(R.id.jujamatitle))
                    .setText(StringsModel.getValue(StringsModel.preview));

            mImageView = (PhotoView) findViewById(R.id.imageView);
            webView = (WebView) findViewById(R.id.webview);

            captionTxt = (TextView) findViewById(R.id.textView1);
            postedByTxt = (TextView) findViewById(R.id.textView2);
            postedDateTxt = (TextView) findViewById(R.id.textView3);
            readMore = (TextView) findViewById(R.id.read_more);
            progressBar = (ProgressBar) findViewById(R.id.progressBar4);
            // The bar is styled once and then hidden; only the GIF path turns it on directly.
            Utils.setProgressBarProperties(JamsImageDetailActivity.this, progressBar, ProgressBarType.ProgressBar_Type.LARGE);
            progressBar.setVisibility(View.GONE);

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // A caption that is null or only whitespace hides the view. Otherwise the trimmed text
            // is converted from HTML and set before the read-more check, which needs the text in
            // place.
            if (caption != null && caption.trim().length() > 0) {
                captionTxt.setText(Utils
                        .convertHTMLTEXT(caption.trim()));
                Utils.checkAndDisplayReadMore(this, readMore, captionTxt);
                captionTxt.setVisibility(View.VISIBLE);
            } else
                captionTxt.setVisibility(View.GONE);
            if (postedBy != null && postedBy.trim().length() > 0) {
                postedByTxt.setText(postedBy
                        .trim());
                postedByTxt.setVisibility(View.VISIBLE);
            } else
                postedByTxt.setVisibility(View.GONE);
            // The time line is shown only when Utils.checkNUll reports false for it.
            if (!Utils.checkNUll(postedDate_wihinHrs)) {
                postedDateTxt.setText(postedDate_wihinHrs
                        .trim());
                postedDateTxt.setVisibility(View.VISIBLE);
            } else
                postedDateTxt.setVisibility(View.GONE);

            if (url != null && url.trim().length() > 0) {
                // Gif files are shown in a WebView
                if (url.trim().toLowerCase().endsWith(".gif")) {
                    if (NetworkCheck.CheckNetwork(this)) {

                        webView.setVisibility(View.VISIBLE);
                        mImageView.setVisibility(View.GONE);

                        progressBar.setVisibility(View.VISIBLE);
                        // Zoom controls plus overview mode and a wide viewport let the GIF fit the
                        // screen at first and still be pinch-zoomed.
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setUseWideViewPort(true);

                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // Hides the progress bar once the page has finished loading, which
                                // is the only place the GIF path hides it.
                                progressBar.setVisibility(View.GONE);
                            }

                        });

                        webView.loadUrl(url);
                    } else {
                        // Offline, only the alert is shown, and both image views keep their layout
                        // defaults.
                        Utils.showNetworkOfFAlert(this);
                    }

                } else {
                    if (NetworkCheck.CheckNetwork(this)) {
                        // The progress bar is handed to the task, which reports the bitmap through
                        // onComplete. A null bitmap falls back to the empty_plain drawable.
                        new GetImageBitmapFromURL(url, progressBar,
                                new BitmapAsyncDoneListener() {
                                    @Override
                                    public void onComplete(Bitmap bm) {
                                        if (bm != null)
                                            mImageView.setImageBitmap(bm);
                                        else
                                            mImageView
                                                    .setImageResource(R.drawable.empty_plain);
                                    }
                                }
                        ).execute();
                    } else {
                        Utils.showNetworkOfFAlert(this);
                    }
                }
            } else {

                // With no usable URL, the placeholder is shown without any network check.
                mImageView.setImageResource(R.drawable.empty_plain);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
