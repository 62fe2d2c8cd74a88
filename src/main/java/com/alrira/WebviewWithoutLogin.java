/*
 * Opens the static path URL in a full-screen WebView titled with headerString, with a progress bar
 * tied to page loading. tel: and mailto: links leave the WebView for the dialer or an email
 * chooser; other links load in place. Two flags decide what back does: a touch marks later
 * navigation as user-driven, and once such a navigation leaves path, back reloads path instead of
 * closing.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.utils.DeviceOreoSetting;

import java.util.Locale;

import alrira.com.R;

public class WebviewWithoutLogin extends AppCompatActivity {

	private WebView webview=null;
	public static String path;
	public static String headerString;
	private boolean isRedirected=false;
	private boolean isAutoRedirecting=true;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes before
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
		try{
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.readdocument);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			findViewById(R.id.header).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.jujamatitle)).setText(headerString);
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

			final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);

			webview = (WebView) findViewById(R.id.webview);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setBuiltInZoomControls(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setUseWideViewPort(true);

			webview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					progressBar.setProgress(progress);
				}
			});
			// Touch on WebView - No Redirecting from URL
			webview.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// Returning false lets the WebView still handle the touch; the flag stays
					// false until back resets it.
					isAutoRedirecting = false;
					return false;
				}
			});
			webview.setWebViewClient(new WebViewClient(){

				// These track whether a new URL was requested while a page was still loading: a
				// start sets loadingFinished false, an override during that load sets redirect
				// true, and the next onPageFinished keeps the bar visible and resets redirect.
				Boolean loadingFinished = true;
				Boolean redirect = false;

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					progressBar.setVisibility(View.VISIBLE);
					loadingFinished = false;
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

					if(!redirect){
						loadingFinished = true;
					}

					if(loadingFinished && !redirect){
						progressBar.setVisibility(View.GONE);
					} else{
						redirect = false;
					}
					// After each finished load, injected script hides the elements with ids dd-url
					// and desktop-url.
					webview.loadUrl("javascript:(function() { " +
							"document.getElementById('dd-url').style.display = 'none'; " +
							"document.getElementById('desktop-url').style.display = 'none'; " +
							"})()");
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					progressBar.setVisibility(View.GONE);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {

					Log.i("FLOOR PLAN URL::", mUrl);
					if(!loadingFinished) {
						redirect = true;
					}

					loadingFinished = false;

					if(mUrl.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(mUrl));
						try{
							startActivity(intent);
						}catch (Exception e){
							e.printStackTrace();
						}
						return true;
					}else if(mUrl.toLowerCase(Locale.getDefault()).startsWith("mailto:")){
						// The scheme is dropped and %40 decoded, so "mailto:x%40y" becomes "x@y";
						// the message/rfc822 type targets email apps in the chooser.
						String email = mUrl.replace("mailto:", "").replaceAll("%40", "@");
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ email });
						intent.setType("message/rfc822");
						startActivity(Intent.createChooser(intent, "Select an Email Client:"));
						return true;
					}else if(!path.equals(mUrl) && !isAutoRedirecting){
						isRedirected = true;
					}
					view.loadUrl(mUrl);
					return true;
				}

			});

			webview.loadUrl(path);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The first back after a user redirect returns to path and re-arms auto-redirect tracking;
		// a back with no pending redirect finishes.
		if(isRedirected){
			isRedirected = false;
			isAutoRedirecting=true;
			webview.loadUrl(path);
		}else{
			if(webview!=null){
				webview.stopLoading();
				webview.removeAllViews();
				webview.invalidate();
			}
			finish();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(webview!=null){
			webview.removeAllViews();
			webview.invalidate();
		}
	}
}
