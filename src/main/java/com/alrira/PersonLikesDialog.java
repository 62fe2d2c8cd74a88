/*
 * Opens a list of person likes as a dialog. Its title depends on the static
 * PersonLikesFragment.cmgfrm, and the fragment is created only after the dialog exists.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class PersonLikesDialog extends BaseActivityForNoMenu{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(PersonLikesDialog.this);
		// The value "profile_updates" picks the profile-updates title; null or any other value
		// picks the people-who-like title.
		if(PersonLikesFragment.cmgfrm != null && PersonLikesFragment.cmgfrm.equals("profile_updates")) {
			Utils.createFragmentDialog(PersonLikesDialog.this, StringsModel.getValue(StringsModel.profile_updates_title));
		}else {
			Utils.createFragmentDialog(PersonLikesDialog.this, StringsModel.getValue(StringsModel.people_who_like_title));
		}
		Utils.fragmenttCrreation(PersonLikesDialog.this,"fragment_personlikes");
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
