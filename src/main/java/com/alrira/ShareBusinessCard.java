/*
 * Hosts a share fragment inside a dialog container. The card id and the vCard flag are read from
 * static fields when the fragment is first created, so callers must set them before launching.
 * Back either pops a fragment or, when only the first one remains, returns to the business card
 * screen.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.alrira.fragments.ShareBusinessCardFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ShareBusinessCard extends BaseActivityForNoMenu {

	/**
	 * Static, so the values are shared by every instance and stay set after this activity ends.
	 */
	public static String cardId;
	public static boolean isVcardShare;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		DeviceOreoSetting.changeOreoOrentation(this);

		try {

			Utils.createFragmentDialog(ShareBusinessCard.this,
					StringsModel.getValue(StringsModel.select_people_title));

			// Fragment
			FragmentManager fragmentManager = getFragmentManager();
			ShareBusinessCardFragment shareBusinessCardFragment = (ShareBusinessCardFragment) fragmentManager
					.findFragmentByTag("ShareBusinessCardFragmentTAG");
			// The tag lookup finds a fragment the manager has restored after recreation, so a
			// second copy is not added.
			if (shareBusinessCardFragment == null) {
				shareBusinessCardFragment = new ShareBusinessCardFragment();
				shareBusinessCardFragment = ShareBusinessCardFragment
						.newInstance(cardId, isVcardShare);
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.add(R.id.dialogContainer,
						shareBusinessCardFragment,
						"ShareBusinessCardFragmentTAG");
				// Placing the first fragment on the back stack makes the count exactly 1 while it
				// is the only one shown.
				fragmentTransaction
						.addToBackStack("ShareBusinessCardFragmentTAG");
				fragmentTransaction.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		// A count of 1 means only the share fragment is left. Rather than pop to an empty
		// container, the screen opens the business card activity with CLEAR_TOP, which clears any
		// activities above an existing instance, and finishes itself.
		if (getFragmentManager().getBackStackEntryCount() == 1) {
			Intent intent = new Intent(getApplicationContext(),
					BusinesscardActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			getFragmentManager().popBackStack();

		}
	}
}
