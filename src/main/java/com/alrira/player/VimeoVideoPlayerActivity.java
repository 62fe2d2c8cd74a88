package com.alrira.player;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.StaticData;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Plays the video of the "url" extra (or the YouTube video of the "id" extra) in a WebView under
 * the "title" extra.
 */
public class VimeoVideoPlayerActivity extends BaseActivityForNoMenu {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.video_player);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			TextView title = (TextView) findViewById(R.id.jujamatitle);
			title.setTypeface(StaticData.typeface_regular);
			title.setText(getIntent().getStringExtra("title"));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
			webView = (WebView) findViewById(R.id.webview);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					progressBar.setVisibility(View.GONE);
				}
			});
			String url = getIntent().getStringExtra("url");
			if (url == null && getIntent().getStringExtra("id") != null) {
				url = "https://www.youtube.com/embed/" + getIntent().getStringExtra("id").trim() + "?autoplay=1";
			}
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The page is cleared first so that the video stops playing.
		if (webView != null) {
			webView.loadUrl("about:blank");
		}
		finish();
	}
}
