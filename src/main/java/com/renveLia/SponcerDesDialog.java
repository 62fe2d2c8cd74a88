package com.renveLia;

import android.app.Fragment;

import com.alrira.model.StringsModel;

/**
 * Hosts the sponsor details fragment (SponsorDescription) in dialog form, where the caller's layout has no details pane.
 */
public class SponcerDesDialog extends FragmentDialogActivity {

	@Override
	String title() {
		return StringsModel.getValue(StringsModel.sponsor_detail_title);
	}

	@Override
	Fragment fragment() {
		return new SponsorDescription();
	}

	@Override
	String tag() {
		return "fragment_sponsordetails";
	}
}
