package com.renveLia;

import android.app.Fragment;

import com.alrira.model.StringsModel;

/**
 * Hosts the company profile fragment (CompnayProfile.company, set by the caller) in dialog form.
 */
public class CompnayProfileDialog extends FragmentDialogActivity {

	@Override
	String title() {
		return StringsModel.getValue(StringsModel.exhibitor_detail_title);
	}

	@Override
	Fragment fragment() {
		return new CompnayProfile();
	}

	@Override
	String tag() {
		return "fragment_companyprofile";
	}
}
