/*
 * Runs as a full-screen activity that shows a discussion chosen by the type and id extras of its
 * start intent. For AgendaDiscussion it sets the comments title and asks AgendaMethods for the
 * session details by id. For GroupsDiscussion it sets the group discussion title and asks
 * GroupMethods for the group by id; both calls pass the tag MyActivity. Other types, or missing
 * extras, leave only the close button working. View links that Utils.canOverrideIntent accepts are
 * rerouted into FloorPlan through its static fields.
 */
package com.alrira.dialog;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.GroupMethods;
import com.alrira.fragments.GroupDiscussionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MyActivityDetailsDialog extends BaseActivityForNoMenu implements
		GroupDiscussionsFragment.FragmentPreviousCallBackInterface {

	private FragmentManager fm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(MyActivityDetailsDialog.this);
		setContentView(R.layout.persondetails_dialog_lay);
		// Above API 9 the thread policy is replaced with one that permits every operation on this
		// thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		findViewById(R.id.closeView).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// Both extras must be present; the type match ignores case.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("type") != null
				&& getIntent().getExtras().getString("id") != null) {
			fm = getFragmentManager();
			if (getIntent().getExtras().getString("type")
					.equalsIgnoreCase("AgendaDiscussion")) {
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
						.getValue(StringsModel.comments_title));
				AgendaMethods.callGetSessionDetailsById(
						MyActivityDetailsDialog.this, getIntent().getExtras()
								.getString("id"), false, null, "MyActivity");
			} else if (getIntent().getExtras().getString("type")
					.equalsIgnoreCase("GroupsDiscussion")) {
				((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
						.getValue(StringsModel.grp_discussion_title));
				GroupDiscussionsFragment comFragment = (GroupDiscussionsFragment) fm
						.findFragmentByTag("GroupDiscCommentsTAG");

				GroupMethods.callGetGroupById(MyActivityDetailsDialog.this,
						getIntent().getExtras().getString("id"), false, "MyActivity");
			}
		}
	}

	@Override
	public void onBackPressed() {
		// One entry or none means nothing is left to pop past, so finish instead of popping.
		if (getFragmentManager().getBackStackEntryCount() <= 1)
			finish();
		else
			getFragmentManager().popBackStack();
	}

	/**
	 * Required by GroupDiscussionsFragment's callback interface; nothing is refreshed here.
	 */
	@Override
	public void update() {
	}

	@Override
	public void startActivity(Intent intent) {
		// Links that can be shown in-app are opened in FloorPlan instead
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
				&& intent.getDataString() != null
				&& Utils.canOverrideIntent(intent.getDataString())) {
			// FloorPlan reads these statics when it starts, so all of them are set before the
			// launch. The header follows the same type extra as onCreate; for any other type it
			// keeps its previous value.
			FloorPlan.am_count = 11;
			if (getIntent().getExtras().getString("type")
					.equalsIgnoreCase("AgendaDiscussion")) {
				FloorPlan.headerString = StringsModel.getStrings().optString(
						StringsModel.comments_title);
			} else if (getIntent().getExtras().getString("type")
					.equalsIgnoreCase("GroupsDiscussion")) {
				FloorPlan.headerString = StringsModel.getStrings().optString(
						StringsModel.grp_discussion_title);
			}
			FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
			FloorPlan.isShowHome = true;
			// This intent has no VIEW action, so the recursive call takes the else branch and
			// reaches super.startActivity.
			startActivity(new Intent(this, FloorPlan.class).putExtra(
					"showDialog", true));
		} else {
			super.startActivity(intent);
		}
	}
}
