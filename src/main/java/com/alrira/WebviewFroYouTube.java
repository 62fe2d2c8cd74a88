package com.alrira;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Shows the YouTube page in pdf, titled header; both are static and set by the caller before launch.
 * Used by both apps, so it needs no login.
 */
public class WebviewFroYouTube extends AppCompatActivity {
	public static String pdf;
	public static String header;
	private WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.readdocument);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			findViewById(R.id.header).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.jujamatitle)).setText(header);
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
			final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);
			webview = (WebView) findViewById(R.id.webview);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setDomStorageEnabled(true);
			webview.setWebChromeClient(new WebChromeClient());
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					progressBar.setVisibility(View.GONE);
				}
			});
			webview.loadUrl(pdf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the pages opened inside the view before closing it.
		if (webview != null && webview.canGoBack()) {
			webview.goBack();
		} else {
			if (webview != null) {
				webview.stopLoading();
				webview.loadUrl("about:blank");
			}
			finish();
		}
	}
}
