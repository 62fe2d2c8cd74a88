package com.renveLia;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * An offline details fragment in dialog form, for callers whose layout has no details pane.
 */
public abstract class FragmentDialogActivity extends BaseActivityForNoMenu {

	abstract String title();

	abstract Fragment fragment();

	abstract String tag();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		com.alrira.utils.Utils.createFragmentDialog(this, title());
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.dialogContainer, fragment(), tag()).commit();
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
