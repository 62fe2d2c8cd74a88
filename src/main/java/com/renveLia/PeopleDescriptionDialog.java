package com.renveLia;

import android.app.Fragment;

import com.alrira.model.StringsModel;

/**
 * Hosts the person details fragment (PeopleDescription) in dialog form, where the caller's layout has no details pane.
 */
public class PeopleDescriptionDialog extends FragmentDialogActivity {

	@Override
	String title() {
		return StringsModel.getValue(StringsModel.person_detail_title);
	}

	@Override
	Fragment fragment() {
		return new PeopleDescription();
	}

	@Override
	String tag() {
		return "fragment_peopledescription";
	}
}
