package com.renveLia;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.alrira.utils.DeviceOreoSetting;
import com.renveLia.announcemnet.AnnouncementDetails;
import com.renveLia.db.DatabaseHandler;

import alrira.com.R;

/**
 * Hosts the announcement details fragment (AnnouncementDetails.announcement, set by the caller) in dialog form.
 */
public class AnnouncementDetailsFragmentDialog extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		com.alrira.utils.Utils.createFragmentDialog(this, new DatabaseHandler(this, null).getMenuDPNameByTitle("Alerts"));
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.dialogContainer, new AnnouncementDetails(), "fragment_offlineannouncementdetails").commit();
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
