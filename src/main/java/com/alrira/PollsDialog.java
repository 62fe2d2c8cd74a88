/*
 * Opens a fragment dialog for polls, titled for challenges when the "cmgFrm" extra says so, and
 * closes on back.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class PollsDialog extends BaseActivityForNoMenu {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		// Only the exact extra "Challenges" picks the challenge title; a missing extra gives the
		// poll title, and "fragment_polls" loads in both cases.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("cmgFrm") != null
				&& getIntent().getExtras().getString("cmgFrm")
						.equals("Challenges")) {
			Utils.createFragmentDialog(this,
					StringsModel.getValue(StringsModel.challenge_details));
		} else {
			Utils.createFragmentDialog(this, StringsModel.getStrings()
					.optString(StringsModel.poll));
		}
		Utils.fragmenttCrreation(this, "fragment_polls");
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
