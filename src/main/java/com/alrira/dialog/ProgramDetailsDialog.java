/*
 * Activity that shows the program details fragment in a dialog-style frame titled from
 * StringsModel, falling back to "Program Details" when that text is empty. Back finishes the
 * activity when the fragment back stack holds exactly one entry and pops an entry otherwise.
 * startActivity intercepts view intents whose URL Utils.canOverrideIntent accepts and opens
 * FloorPlan on that URL instead.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.bo.ProgramDetail_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class ProgramDetailsDialog extends BaseActivityForNoMenu {
	public static ProgramDetail_BO detailsBo;
	public static boolean isWentPayment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.program_details).length() > 0 ? StringsModel.getValue(StringsModel.program_details) : "Program Details");
		Utils.fragmenttCrreation(this, "FRAGMENT_PROGRAMDETAILS");
	}

	@Override
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Only ACTION_VIEW intents with a data string that Utils.canOverrideIntent accepts are
		// redirected; all others go to the normal launch.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
			// The target URL and display settings go into FloorPlan's static fields before launch,
			// because the intent itself carries only the showDialog extra.
			FloorPlan.am_count = 16;
			FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
			FloorPlan.headerString = intent.getDataString();
			FloorPlan.isShowHome = true;
			// This recursive call doesn't loop, because an explicit-class intent has a null action
			// and so takes the super branch.
			startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));

		} else {
			super.startActivity(intent);
		}
	}
}
