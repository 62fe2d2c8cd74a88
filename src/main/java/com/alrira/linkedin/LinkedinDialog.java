/*
 * Shows the LinkedIn sign-in page inside a dialog and watches where the page tries to go. The
 * WebView client passes the OAuth callback URL to the listener and closes the dialog, reports load
 * errors, and shows a spinner while each page loads. The spinner flag it keeps decides whether the
 * back key may close the dialog.
 */
package com.alrira.linkedin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import alrira.com.R;

/**
 * Dialog that shows the LinkedIn authorization page in a WebView.
 *
 */
public class LinkedinDialog extends Dialog {

	/**
	 * One shared params object for every WebView this class creates; it makes the web view fill
	 * the remaining space under the title.
	 */
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * The title padding becomes 6 on the left, 4 on top and bottom and 4 on the right, with 6
	 * between the icon and the text.
	 */
	static final int MARGIN = 4;
	static final int PADDING = 2;
	/**
	 * Page loaded once, in setUpWebView, when the dialog is first created.
	 */
	private final String mUrl;
	/**
	 * Gets the callback URL on success, or an error text ("Back Pressed." or the WebView's error
	 * description).
	 */
	private final Linkedin_Handler.LinkedinDialogListener mListener;
	private ProgressDialog mSpinner;
	private WebView mWebView;
	private LinearLayout mContent;
	private TextView mTitle;
	/**
	 * True from onPageStarted until onPageFinished; while it is true the back key does nothing.
	 */
	private boolean progressDialogRunning = false;

	public LinkedinDialog(Context context, String url,
			Linkedin_Handler.LinkedinDialogListener listener) {
		super(context);
		mUrl = url;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// setUpTitle calls requestWindowFeature, which must run before any content is added, so
		// the title and web view are built before addContentView.
		super.onCreate(savedInstanceState);
		mSpinner = new ProgressDialog(getContext());
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");
		mContent = new LinearLayout(getContext());
		mContent.setOrientation(LinearLayout.VERTICAL);
		setUpTitle();
		setUpWebView();

		// Leave some room around the dialog depending on the screen height
		DisplayMetrics display = getContext().getResources().getDisplayMetrics();
		int height = display.heightPixels;
		// The content height is the screen height minus a margin that grows with the screen: 720
		// px gives 620, 900 px gives 750 and 1920 px gives 1620.
		if (height < 800) {
			addContentView(mContent, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, height - 100));
		} else if (height < 950) {
			addContentView(mContent, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, height - 150));
		} else {
			addContentView(mContent, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, height - 300));
		}

	}

	private void setUpTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Drawable icon = getContext().getResources().getDrawable(R.drawable.strip_linkedin);
		mTitle = new TextView(getContext());
		// Placeholder text, replaced by the page title once a page finishes loading.
		mTitle.setText("LInkedin");
		mTitle.setTextColor(Color.WHITE);
		mTitle.setTypeface(Typeface.DEFAULT_BOLD);
		mTitle.setBackgroundColor(0xffbbd7e9);
		mTitle.setPadding(MARGIN + PADDING, MARGIN, PADDING + 2, MARGIN);
		mTitle.setCompoundDrawablePadding(MARGIN + PADDING);
		mTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

		mTitle.setGravity(Gravity.CENTER_VERTICAL);
		mContent.addView(mTitle);

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setUpWebView() {

		mWebView = new WebView(getContext());
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new LinkedinWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		// The load starts before the view is attached; the client set above already catches the
		// first page's start and redirects.
		mWebView.loadUrl(mUrl);
		mWebView.setLayoutParams(FILL);
		mContent.addView(mWebView);

	}

	private class LinkedinWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// The callback check runs first, so a callback URL that also contains "authorize" is
			// still handed to the listener. Returning true stops the WebView from loading the
			// callback address.
			if (url.startsWith("https://www.linkedin.com/oauth/callback")) {
				LinkedinDialog.this.mListener.onComplete(url);
				LinkedinDialog.this.dismiss();
				return true;
			} else if (url.contains("authorize")) {
				// Returning false lets the WebView load authorization pages itself.
				return false;
			} else if (url.contains("connect-two-step")) {
				// Two-step pages are loaded by an explicit loadUrl call rather than by returning
				// false.
				mWebView.loadUrl(url);
				return true;
			}
			// Any other URL is neither loaded nor reported.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
			// The listener hears about the error before the dialog closes; the handler's listener
			// maps any text without "back pressed" to a generic failure message.
			mListener.onError(description);
			LinkedinDialog.this.dismiss();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mSpinner.show();
			progressDialogRunning = true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The title is left unchanged if the page has no title.
			String title = mWebView.getTitle();
			if (title != null && title.length() > 0) {
				mTitle.setText(title);
			}
			progressDialogRunning = false;
			mSpinner.dismiss();
		}

	}

	@Override
	protected void onStop() {

		// Clears the flag so that if the dialog is shown again, back is not blocked by a load that
		// never finished.
		this.progressDialogRunning = false;
		super.onStop();
	}

	@Override
	public void onBackPressed() {

		if (!this.progressDialogRunning) {
			this.dismiss();
			// The lowercase form of this text contains "back pressed", and listeners check for
			// that to skip the failure toast.
			mListener.onError("Back Pressed.");
		}
	}

}
