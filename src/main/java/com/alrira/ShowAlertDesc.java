/*
 * Shows alert details in a full-screen dialog window that holds a details fragment. Web links
 * opened from this activity through startActivity are shown in a web view fragment stacked above
 * the details. Back pops those pages one at a time, and it closes the window once only the details
 * remain. The close icon finishes at once.
 */
package com.alrira;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.alrira.bo.AlertBO;
import com.alrira.fragments.AlertDetailsFragment;
import com.alrira.fragments.WebviewFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ShowAlertDesc extends BaseActivityForNoMenu {

	/**
	 * Static, so the value is shared across instances and outlives this activity.
	 */
	public static AlertBO alertBO;

	private final String ALERT_DETAIL_FRAGMET_TAG = "AlertDeatilsFragment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.persondetails_dialog_lay);
			// Unlike a wrap-content dialog, this window fills both width and height.
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);

			((TextView) findViewById(R.id.jujamatitle))
					.setText(StringsModel.getStrings().optString(
							StringsModel.alert_detail_title));

			findViewById(R.id.closeView).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
			// Fragment
			FragmentManager fragmentManager = getFragmentManager();
			AlertDetailsFragment alertDetailsFragment = (AlertDetailsFragment) fragmentManager
					.findFragmentByTag(ALERT_DETAIL_FRAGMET_TAG);
			// The tag lookup keeps a restored details fragment from being added a second time
			// after recreation.
			if (alertDetailsFragment == null) {
				alertDetailsFragment = new AlertDetailsFragment();
				fragmentManager
						.beginTransaction()
						.add(R.id.dialogContainer, alertDetailsFragment,
								ALERT_DETAIL_FRAGMET_TAG)
						.addToBackStack(ALERT_DETAIL_FRAGMET_TAG).commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// More than one entry means at least one web page sits above the details, so one is
		// popped. With only the details left, the activity finishes instead of showing an empty
		// container.
		if (getFragmentManager().getBackStackEntryCount() > 1) {
			getFragmentManager().popBackStack();

		} else {
			finish();
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// A launch is intercepted only when the action is VIEW, the data string is non-null and
		// the helper accepts it. Failing any test starts the activity normally.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
				&& intent.getDataString() != null
				&& Utils.canOverrideIntent(intent.getDataString())) {
			// Open the link inside the dialog instead of an external activity
			WebviewFragment webLinkFragment = new WebviewFragment();
			Bundle bundle = new Bundle();

			bundle.putString(
					"title",
					StringsModel.getStrings().optString(
							StringsModel.alert_detail_title));
			// The link goes through the helper's URL rewrite, the page reuses the alert detail
			// title, and DOM storage is switched on.
			bundle.putString("url",
					Utils.getExtnBasedCustomUrl(intent.getDataString()));
			bundle.putBoolean("enabledomstorage", true);
			webLinkFragment.setArguments(bundle);

			// Each intercepted link adds a new fragment under the same tag onto the back stack, so
			// several links stack up and back removes them one by one.
			getFragmentManager()
					.beginTransaction()
					.add(R.id.dialogContainer, webLinkFragment,
							"fragment_weblink")
					.addToBackStack("fragment_weblink").commit();
		} else {
			super.startActivity(intent);
		}
	}
}
