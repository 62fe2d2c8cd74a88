/*
 * Shows a document full-screen in a WebView, loading the URL that Utils.getExtnBasedCustomUrl
 * builds from the static pdf field. The caller must set pdf before starting it. The WebView client
 * follows each link inside the same view and uses a loading flag and a redirect flag so the
 * progress bar hides only when a page finishes without a pending redirect. After each finish it
 * injects a script. Both back paths stop and destroy the WebView before finishing.
 */
package com.renveLia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alrira.MenudrawerSupport;

import alrira.com.R;

public class ReadDocument extends BaseActivity{
	WebView webview;
	/**
	 * Static, so it is read in onCreate without any intent extra.
	 */
	static String pdf;
	static int am_count;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The WebView is stopped and destroyed before the activity closes, so no page keeps
		// loading after it is gone.
		case R.id.backButton:
			if(webview!=null){
				webview.stopLoading();
				webview.removeAllViews();
				webview.invalidate();
				webview.destroy();
				finish();
			}
			finish();
			break;
		case R.id.homeButton:
			startActivity(new Intent(getApplicationContext(),AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setProgressBarVisibility(true);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		new MenudrawerSupport().intializeMenudrawer(ReadDocument.this,R.layout.readdocument_offline);
		setTitle("Presentation Files");
		final ProgressBar dialog = (ProgressBar) findViewById(R.id.progressBar);
		dialog.setVisibility(View.VISIBLE);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				dialog.setProgress(progress);
			}
		});
		webview.setWebViewClient(new WebViewClient() {
			// loadingFinished goes false when a page starts. redirect goes true when a link
			// arrives before the current load has finished.
			Boolean loadingFinished = true;
			Boolean redirect = false;

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				dialog.setVisibility(View.VISIBLE);
				loadingFinished = false;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// For example: page A starts, then A redirects to B before finishing, so redirect
				// becomes true. When A finishes, the bar stays and redirect resets. When B
				// finishes, loadingFinished becomes true and the bar hides.
				if (!redirect) {
					loadingFinished = true;
				}
				if (loadingFinished && !redirect) {
					dialog.setVisibility(android.view.View.GONE);
				} else {
					redirect = false;
				}
				// Hide the document viewer's URL elements
				webview.loadUrl("javascript:(function() { " 
				+ "document.getElementById('dd-url').style.display = 'none'; "
				+ "document.getElementById('desktop-url').style.display = 'none'; "
				+ "})()");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Hides the bar on a load error so it does not stay visible over a failed page.
				dialog.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Every link is loaded in this same WebView and reported as handled, so no other
				// app opens.
				if (!loadingFinished) {
					redirect = true;
				}

				loadingFinished = false;
				view.loadUrl(url);
				return true;
			}
		});
		webview.loadUrl(com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf));
	}
	@Override
	public void onBackPressed() {
		// The WebView is torn down before finishing, the same as the back menu item.
		if(webview!=null){
			webview.stopLoading();
			webview.removeAllViews();
			webview.invalidate();
			webview.destroy();
			finish();
		}
		finish();
	}
}
