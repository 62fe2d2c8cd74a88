package com.renveLia;

import android.app.Fragment;

import com.renveLia.announcemnet.AnnouncementDetails;
import com.renveLia.db.DatabaseHandler;

/**
 * Hosts the announcement details fragment (AnnouncementDetails.announcement, set by the caller) in dialog form.
 */
public class AnnouncementDetailsFragmentDialog extends FragmentDialogActivity {

	@Override
	String title() {
		return new DatabaseHandler(this, null).getMenuDPNameByTitle("Alerts");
	}

	@Override
	Fragment fragment() {
		return new AnnouncementDetails();
	}

	@Override
	String tag() {
		return "fragment_offlineannouncementdetails";
	}
}
