package com.alrira;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.bo.Groups_BO;
import com.alrira.fragments.GroupDetailsFragment;
import com.alrira.fragments.GroupDiscussionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Shows the group in groups_BO (set by GroupMethods) in a GroupDetailsFragment.
 */
public class GroupDetails extends BaseActivityForNoMenu implements GroupDiscussionsFragment.FragmentPreviousCallBackInterface {
	public static Groups_BO groups_BO;
	/** Where the group was opened from ("MyActivity" or empty). */
	public static String cmgFrm = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (groups_BO == null) {
			finish();
			return;
		}
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.persondetails_dialog_lay);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(groups_BO.getGroupName());
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			FragmentManager manager = getFragmentManager();
			if (manager.findFragmentByTag("GroupDetailsTAG") == null) {
				manager.beginTransaction().add(R.id.dialogContainer, new GroupDetailsFragment(), "GroupDetailsTAG").addToBackStack("GroupDetailsTAG").commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The discussions list closed: the details fragment under it shows the new discussion count. */
	@Override
	public void update() {
		android.app.Fragment details = getFragmentManager().findFragmentByTag("GroupDetailsTAG");
		if (details != null && details.isResumed())
			details.onResume();
	}

	@Override
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() > 1) {
			getFragmentManager().popBackStack();
		} else {
			finish();
		}
	}
}
