/*
 * Shows one push alert in full, taking its input from static fields that callers set before
 * starting it. When alertBO is set, its title, HTML description and date appear as text. Otherwise
 * pushAlertBo's data becomes the title and url is shown in a WebView. A progress bar covers page
 * loading, WebView state is saved and restored when the activity is recreated, and pausing
 * requests audio focus.
 */
package com.alrira.gcm;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.AlertBO;
import com.alrira.bo.Push_alert_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class PushAlertDetailsActivity extends BaseActivityForNoMenu {
    private ImageView backView;
    private WebView mWebView;
    /**
     * This field is static and shared between launches, so the screen reads whatever value is
     * present when it is created.
     */
    public static AlertBO alertBO;
    public static Push_alert_BO pushAlertBo;
    private TextView titleTxt;

    /**
     * Holds either an address or a full HTML document starting with "<html>". A null value with no
     * saved state closes the screen at once.
     */
    public static String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(PushAlertDetailsActivity.this);
        try {
            setContentView(R.layout.fragment_alert_details);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView titletext = ((TextView) findViewById(R.id.jujamatitle));
            titletext.setText(StringsModel.getValue(StringsModel.alert_detail_title));
            if (findViewById(R.id.header) != null) {
                findViewById(R.id.header).setVisibility(View.VISIBLE);
            }
            titleTxt = ((TextView) findViewById(R.id.alertTitle));
            // Web addresses in the title become tappable links.
            titleTxt.setAutoLinkMask(Linkify.WEB_URLS);
            backView = (ImageView) findViewById(R.id.closeView);

            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            if (alertBO != null) {
                findViewById(R.id.desc_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.webviewlayout).setVisibility(View.GONE);
                TextView descTxt = ((TextView) findViewById(R.id.alertDesc));

                titleTxt.setText(alertBO.getTitle());
                // An empty or missing description shows a placeholder string instead of blank
                // text.
                if (alertBO.getDescription() != null && alertBO.getDescription().length() > 0) {
                    descTxt.setText(Utils.convertHTMLDescriptions(alertBO.getDescription()));
                    // Link movement makes the links inside the converted HTML respond to taps.
                    descTxt.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    descTxt.setText(StringsModel.getValue(StringsModel.no_desc_found));
                }

                ((TextView) findViewById(R.id.date)).setText(alertBO.getAnnounceDate());
            } else {
                findViewById(R.id.desc_layout).setVisibility(View.GONE);
                findViewById(R.id.webviewlayout).setVisibility(View.VISIBLE);
                if (pushAlertBo != null) {
                    titleTxt.setText(pushAlertBo.getData());
                }
                mWebView = (WebView) findViewById(R.id.webview);
                mWebView.setVisibility(View.VISIBLE);
                // JavaScript, plugins and DOM storage are switched on so interactive pages work.
                // Wide viewport with overview mode fits wide pages to the screen width.
                mWebView.getSettings()
                        .setJavaScriptEnabled(true);
                mWebView.getSettings()
                        .setPluginState(WebSettings.PluginState.ON);
                mWebView.getSettings().setDomStorageEnabled(true);
                mWebView.getSettings().setUseWideViewPort(true);

// Enable responsive layout
                mWebView.getSettings().setLoadWithOverviewMode(true);

                mWebView.getSettings().setBuiltInZoomControls(true);
                // The progress bar shows before loading starts. It hides at 100% progress or when
                // a page finishes, whichever comes first, and shows again at each new page start.
                Utils.showProgessBar(PushAlertDetailsActivity.this, true);
                mWebView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        if (progress == 100)
                            Utils.showProgessBar(PushAlertDetailsActivity.this, false);
                    }
                });
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Utils.showProgessBar(PushAlertDetailsActivity.this, true);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Utils.showProgessBar(PushAlertDetailsActivity.this, false);

                    }
                });
                // After recreation the saved WebView state is restored instead of loading url
                // again.
                if (savedInstanceState != null) {
                    mWebView.restoreState(savedInstanceState);
                } else if (url == null) {
                    Utils.showProgessBar(PushAlertDetailsActivity.this, false);
                    finish();
                } else {
                    // Raw HTML is loaded inline with an empty base URL. Anything else is treated
                    // as an address and passed through Utils.getExtnBasedCustomUrl first.
                    if (url.startsWith("<html>")) {
                        mWebView.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
                    } else {
                        mWebView.loadUrl(Utils.getExtnBasedCustomUrl(url));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            // Saves the WebView state that onCreate restores after recreation.
            mWebView.saveState(outState);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Request audio focus for playback
        AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // Requests transient focus on the music stream with a listener that ignores changes. Other
        // players that honor audio focus receive a transient loss.
        audioManager.requestAudioFocus(afChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            mWebView.loadUrl("");
        }
        finish();
    }
}
