package com.alrira.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.listener.TermsConditionsActionDoneListener;
import com.alrira.model.StringsModel;

import alrira.com.R;

/**
 * Shows the terms (the page of a link, or an HTML text) under its title with accept and decline; the
 * listener hears which one was chosen, a dismissal without choosing, or a request to have them e-mailed.
 */
public class TermsAndConditionsDialog extends AppCompatDialog {
	private final String content, title;
	private final TermsConditionsActionDoneListener listener;
	private boolean answered = false;

	public TermsAndConditionsDialog(Context context, String content, String title, TermsConditionsActionDoneListener listener) {
		super(context);
		this.content = content;
		this.title = title;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms_conditions_dialog);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setCanceledOnTouchOutside(false);
		TextView titleView = (TextView) findViewById(R.id.jujamatitle);
		titleView.setTypeface(StaticData.typeface_bold);
		titleView.setText(title);
		WebView webView = (WebView) findViewById(R.id.webview);
		// callers hand over the terms link (GetConferenceUrls' value) or the terms text itself
		if (URLUtil.isNetworkUrl(content.trim())) {
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(content.trim());
		} else
			webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		TextView accept = (TextView) findViewById(R.id.pos_btn);
		TextView decline = (TextView) findViewById(R.id.neg_btn);
		accept.setText(label(StringsModel.accept, "Accept"));
		decline.setText(label(StringsModel.decline, "Decline"));
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answered = true;
				dismiss();
				listener.onAccepted();
			}
		});
		decline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answered = true;
				dismiss();
				listener.onDeclined();
			}
		});
		findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onEmailClicked();
			}
		});
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!answered)
					listener.onDismissed();
			}
		});
	}

	private static String label(String key, String fallback) {
		String value = StringsModel.getValue(key);
		return value != null && value.trim().length() > 0 ? value : fallback;
	}
}
