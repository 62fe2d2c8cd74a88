/*
 * Shows the alert held in the static ShowAlertDesc.alertBO, which must be set before this view is
 * created. Any alert type other than "Text" shows a WebView that loads the alert's value with a
 * progress bar, plus an optional description underneath. A "Text" or null type shows only the
 * description, with clickable links. The date is set in both cases. Any exception is printed, and
 * the view is returned as far as it was built.
 */
package com.alrira.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.ShowAlertDesc;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

public class AlertDetailsFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_alert_details, container,
				false);
		try {
			TextView alertTitle = (TextView) v.findViewById(R.id.alertTitle);
			TextView alertDesc = (TextView) v.findViewById(R.id.alertDesc);
			TextView desc = (TextView) v.findViewById(R.id.desc);
			WebView webView = (WebView) v.findViewById(R.id.webview);
			alertTitle.setTypeface(StaticData.typeface_bold);
			alertDesc.setTypeface(StaticData.typeface_regular);
			desc.setTypeface(StaticData.typeface_regular);
			// Web addresses in these three texts are turned into links automatically.
			alertTitle.setAutoLinkMask(Linkify.WEB_URLS);
			alertDesc.setAutoLinkMask(Linkify.WEB_URLS);
			desc.setAutoLinkMask(Linkify.WEB_URLS);
			alertTitle.setText(ShowAlertDesc.alertBO.getTitle());
			// The type is trimmed and compared ignoring case, so " text " and a null type both
			// take the plain-text branch below.
			if (ShowAlertDesc.alertBO.getAlertType() != null
					&& !ShowAlertDesc.alertBO.getAlertType().trim()
							.equalsIgnoreCase("Text")) {
				v.findViewById(R.id.webviewlayout).setVisibility(View.VISIBLE);
				v.findViewById(R.id.desc_layout).setVisibility(View.GONE);
				if (ShowAlertDesc.alertBO.getValue() != null
						&& ShowAlertDesc.alertBO.getValue().length() > 0) {
					// Wide viewport with overview mode makes the page fit the screen width, and
					// built-in zoom lets the user enlarge it.
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setPluginState(
							WebSettings.PluginState.ON);
					webView.getSettings().setDomStorageEnabled(true);
					webView.getSettings().setUseWideViewPort(true);
					webView.getSettings().setLoadWithOverviewMode(true);
					webView.getSettings().setBuiltInZoomControls(true);
					String url = ShowAlertDesc.alertBO.getValue().trim()
							.toLowerCase(Locale.getDefault());
					if (!url.startsWith("http://")
							&& !url.startsWith("https://")) {
						url = "http://" + url;
					}
					// After recreation, any saved WebView state is restored; when none is present
					// the page is loaded.
					if (savedInstanceState == null
							|| webView.restoreState(savedInstanceState) == null) {
						webView.loadUrl(Utils.getExtnBasedCustomUrl(
								ShowAlertDesc.alertBO.getValue()));
					}
					final ProgressBar progressBar = (ProgressBar) v
							.findViewById(R.id.progressBar);
					// The bar is shown before the load starts, updated by the chrome client,
					// hidden at 100% or when a page finishes, and shown again each time a page
					// starts.
					progressBar.setVisibility(View.VISIBLE);
					webView.setWebChromeClient(new WebChromeClient() {
						public void onProgressChanged(WebView view,
								int newProgress) {
							progressBar.setProgress(newProgress);
							if (newProgress == 100) {
								progressBar.setVisibility(View.GONE);
							}
						}
					});
					webView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageStarted(WebView view, String url,
								Bitmap favicon) {
							super.onPageStarted(view, url, favicon);
							progressBar.setVisibility(View.VISIBLE);
						}

						// Returning true after loading the link here keeps navigation inside this
						// WebView instead of handing it to another app.
						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							view.loadUrl(url);
							return true;

						}

						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							progressBar.setVisibility(View.GONE);
						}
					});
				}
				// The description sits below the web content. Utils.checkAndDisplayReadMore gets
				// both views to decide on the read-more control.
				if (ShowAlertDesc.alertBO.getDescription() != null
						&& ShowAlertDesc.alertBO.getDescription().length() > 0) {
					v.findViewById(R.id.descWithWebLay).setVisibility(
							View.VISIBLE);
					TextView rm = (TextView) v.findViewById(R.id.read_more);
					desc.setText(Utils.convertHTMLDescriptions(
							ShowAlertDesc.alertBO.getDescription().trim(),
							getActivity(), desc));
					Utils.checkAndDisplayReadMore(getActivity(), rm, desc);
				} else {
					v.findViewById(R.id.descWithWebLay).setVisibility(
							View.GONE);
				}

			} else {
				if (ShowAlertDesc.alertBO.getDescription() != null
						&& ShowAlertDesc.alertBO.getDescription().length() > 0) {
					alertDesc.setText(Utils
							.convertHTMLDescriptions(ShowAlertDesc.alertBO
									.getDescription()));
					// Needed so the links created by the auto-link mask respond to taps.
					alertDesc
							.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					// Used for both a null description and an empty one.
					alertDesc.setText(StringsModel
							.getValue(StringsModel.no_desc_found));
				}
			}
			((TextView) v.findViewById(R.id.date))
					.setText(ShowAlertDesc.alertBO.getAnnounceDate());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

}
