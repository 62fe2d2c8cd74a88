/*
 * Activity that shows committee details as a fragment dialog and keeps overridable view links
 * inside the app. onCreate sets the title from the localized string, falling back to "Committee
 * Details", and then creates the fragment. Back pops the fragment stack and closes the activity
 * once a single entry remains. startActivity sends overridable ACTION_VIEW links to FloorPlan and
 * passes every other intent to the platform.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.bo.Committe_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class CommitteeDetailsDialog extends BaseActivityForNoMenu {
	

	/**
	 * Static field, shared across instances and kept after the activity finishes.
	 */
	public static Committe_BO committeBo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		
		Utils.createFragmentDialog(CommitteeDetailsDialog.this,StringsModel.getValue(StringsModel.committee_details).length()>0?StringsModel.getValue(StringsModel.committee_details):"Committee Details");
		 Utils.fragmenttCrreation(CommitteeDetailsDialog.this,"FRAGMENT_COMMITTEEDETAILS");
		
	}
	
	@Override
	public void onBackPressed() {
		// With one entry left, popping would leave an empty container, so the activity finishes
		// instead.
		if(getFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			getFragmentManager().popBackStack();
		}		
	}
	
	
	@Override
	public void startActivity(Intent intent) {
		/*Opens overridable view links in FloorPlan instead of an external app*/
		
		if (TextUtils.equals(intent.getAction(),Intent.ACTION_VIEW)
				&& intent.getDataString() != null) {
			String value =intent.getDataString();
			if(Utils.canOverrideIntent(value))
			{
				// FloorPlan is set up through its static fields, which are assigned before the
				// launch below.
				FloorPlan.am_count=16;
				FloorPlan.pdf=Utils.getExtnBasedCustomUrl(value);
              	FloorPlan.headerString =intent.getDataString();
              	FloorPlan.isShowHome=true;
              	// This call comes back into the override, but the new intent has no ACTION_VIEW
              	// action, so it reaches super.startActivity.
              	startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
			}
			else
			{
				super.startActivity(intent);
			}
		} else {
			super.startActivity(intent);
		}
		
	}
 

	
	


}
