/*
 * Shows a program's payment page in a full-screen WebView. onCreate builds the page address from
 * the intent's "Id" and "EXTRA_INVTN_ID" extras plus the logged-in user's id. It also raises flags
 * on ProgramDetailsDialog and ProgramsListActivity so they know a payment was attempted and their
 * data may have changed. A custom WebViewClient keeps navigation inside the view, hands tel: and
 * mailto: links to other apps, and closes the screen when the page moves to the cancel page. Two
 * flags in that client tell a redirect apart from a finished load, so the progress bar hides only
 * when loading truly ends.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class PaymentWebView extends BaseActivityForNoMenu{
	private WebView webview;
	private String lastLoadedUrl;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			DeviceOreoSetting.changeOreoOrentation(PaymentWebView.this);
			setContentView(R.layout.webview_dialog);

			getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);

			// These flags are set before the extras check, so they are raised even when no page is
			// loaded.
			ProgramDetailsDialog.isWentPayment = true;
			ProgramsListActivity.hasDataChange = true;
			Bundle extras  =  getIntent().getExtras();
			// Without extras nothing is loaded, and the screen stays on its bare layout.
			if(extras != null)
			{
				// The extras go into the query string as they are, so a missing extra appears as
				// the text "null". IsMobile=1 is always appended.
				String url = "https://payments.example/Program/ECPayment.aspx?Id="+ extras.getString("Id") +"&PersonId="+UservaluesModel.getLoginUserValues().getUserId()+"&InvitationId=" + extras.getString("EXTRA_INVTN_ID") + "&IsMobile=1";

				findViewById(R.id.header).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.jujamatitle)).setText((StringsModel.getValue(StringsModel.payment).length()>0)?StringsModel.getValue(StringsModel.payment):"Payment");
				findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();	
					}
				});

				final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
				progressBar.setVisibility(View.VISIBLE);

				webview = (WebView) findViewById(R.id.webview);    
				// JavaScript is needed for the payment page itself and for the script that is
				// injected after each load.
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
				webview.getSettings().setDomStorageEnabled(true);

				webview.getSettings().setLoadWithOverviewMode(true);
				webview.getSettings().setUseWideViewPort(true);
				webview.getSettings().setBuiltInZoomControls(false);

				webview.setWebChromeClient(new WebChromeClient()
				{
					public void onProgressChanged(WebView view, int progress)
					{
						// WebView reports progress from 0 to 100, which matches the ProgressBar's
						// default maximum.
						progressBar.setProgress(progress); 
					}
				});

				webview.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						// Returning false leaves all touch handling to the WebView.
						return false;
					}
				});
				webview.setWebViewClient(new WebViewClient() {
					// loadingFinished is false between a page start and its finish. redirect marks
					// a URL change that arrived while a load was still running.
					Boolean loadingFinished = true;
					Boolean redirect = false;

					public void onPageStarted(WebView view, String url, Bitmap favicon)
					{
						progressBar.setVisibility(View.VISIBLE);
						loadingFinished = false;
						super.onPageStarted(view, url, favicon);
					}

					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);

						// Suppose a URL request comes in mid-load and sets redirect. The first
						// finish then keeps the bar visible and clears redirect. The finish of the
						// redirected page finds redirect false, sets loadingFinished and hides the
						// bar.
						if(!redirect){
							loadingFinished = true;
						}

						if(loadingFinished && !redirect){
							progressBar.setVisibility(View.GONE);
						} else{
							redirect = false;
						}
						// Hide the page's URL elements inside the app
						webview.loadUrl("javascript:(function() { " +
								"document.getElementById('dd-url').style.display = 'none'; " +
								"document.getElementById('desktop-url').style.display = 'none'; " +
								"})()");
					}

					@Override
					public void onReceivedError(WebView view, int errorCode, String description,
												String failingUrl) {
						// Any load error hides the bar so it does not spin forever.
						progressBar.setVisibility(View.GONE);
					}

					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						// Leaves the decision on certificate errors to Utils.handleSslError.
						Utils.handleSslError(PaymentWebView.this,handler,error);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String requestedURL) {
						Log.i("URL::", requestedURL);
						// A URL request that arrives while a load is still running is treated as a
						// redirect.
						if (!loadingFinished) {
							redirect = true;
						}

						loadingFinished = false;

						// The prefix is compared in lower case, so "TEL:" matches as well.
						if (requestedURL.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse(requestedURL));
							try {
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							return true;
						} else if (requestedURL.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
							String recipientEmail = requestedURL.replace("mailto:", "").replaceAll("%40", "@");
							Intent mailClient = new Intent(Intent.ACTION_SEND);
							mailClient.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail});
							mailClient.setType("message/rfc822");
							startActivity(Intent.createChooser(mailClient, "Select an Email Client:"));
							return true;
						} else if (requestedURL.contains("ECCancel.aspx")) {
							onBackPressed();
							return true;
						} else {
							// Every other URL is loaded in this same WebView and remembered in
							// lastLoadedUrl.
							lastLoadedUrl = requestedURL;
							view.loadUrl(requestedURL);
							return true;
						}
					}
				}
				);
				webview.loadUrl(url);
			}
		}catch(Exception ex){

		}

	}

	@Override
	public void onBackPressed() {
		// Back closes the screen at once rather than stepping back through the WebView history.
		finish();
	}
}
