package com.renveLia;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Hosts the company profile fragment (CompnayProfile.company, set by the caller) in dialog form.
 */
public class CompnayProfileDialog extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.exhibitor_detail_title));
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.dialogContainer, new CompnayProfile(), "fragment_companyprofile").commit();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111 closes this dialog; other results go on to the fragment it hosts.
		if (resultCode == 111) {
			finish();
		} else {
			Fragment frag = getFragmentManager().findFragmentById(R.id.dialogContainer);
			if (frag != null)
				frag.onActivityResult(requestCode, resultCode, data);
		}
	}
}
