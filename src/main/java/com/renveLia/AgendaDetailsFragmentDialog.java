/*
 * Shows agenda session details in a dialog-style activity. It intercepts ACTION_VIEW intents whose
 * link a helper accepts and opens them in a FloorPlanFragment inside the dialog container instead
 * of starting another app. Activity results are passed on to a static listener and to the fragment
 * currently in the container.
 */
package com.renveLia;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrira.NetworkCheck;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class AgendaDetailsFragmentDialog extends BaseActivityForNoMenu {

	/**
	 * Notified only for request 987 with RESULT_OK.
	 */
	public static MyActivityResultListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		com.alrira.utils.Utils.createFragmentDialog(this,
				StringsModel.getValue(StringsModel.session_details_title));
		com.alrira.utils.Utils.fragmenttCrreation(this, "fragment_agendadetails");
	}

	/**
	 * Back finishes the whole activity without calling super, so fragments added to the back stack
	 * are not popped one at a time.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void startActivity(Intent intent) {
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
			if (intent.getDataString() != null) {
				if (com.alrira.utils.Utils.canOverrideIntent(intent
						.getDataString())) {
					
					String titleString =intent.getDataString();
					// Without a network connection the link is not opened; only the no-network
					// dialog is shown.
					if (NetworkCheck.CheckNetwork(this)) {
						// The same values, including 11, are written to the fragment's static
						// fields and also passed to newInstance.
						FloorPlanFragment.pdf=com.alrira.utils.Utils.getExtnBasedCustomUrl(intent.getDataString());
						FloorPlanFragment.headerString=com.alrira.utils.Utils.getExtnBasedCustomUrl(titleString);
						FloorPlanFragment.am_count = 11;
						FloorPlanFragment fragment = new FloorPlanFragment();
						fragment = FloorPlanFragment.newInstance(
								11, FloorPlanFragment.pdf,
								FloorPlanFragment.headerString);

						FragmentManager fragmentManager = getFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager
								.beginTransaction();
						fragmentTransaction.add(R.id.dialogContainer,
								fragment, "FloorplanFragmentTAG");
						// Added with a back stack entry under the same tag used to add the
						// fragment.
						fragmentTransaction.addToBackStack("FloorplanFragmentTAG");
						fragmentTransaction.commit();

					} else {
						Utils.showNoNetworkDialog(AgendaDetailsFragmentDialog.this);
					}
				}else
				super.startActivity(intent);
			}else
			super.startActivity(intent);
		} else {
			super.startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 111 closes this activity at once, whatever the request code.
		if(resultCode == 111){
			finish();
		}else if (requestCode == 987
				&& resultCode == RESULT_OK) {
			if(listener!=null)
				listener.onActivityResultCalled(requestCode, resultCode, data);
			
			// The fragment in the container receives every result except those with code 111.
			Fragment curnt=getFragmentManager().findFragmentById(R.id.dialogContainer);
			if(curnt!=null) curnt.onActivityResult(requestCode, resultCode, data);
		}else {
			Fragment curnt=getFragmentManager().findFragmentById(R.id.dialogContainer);
			if(curnt!=null) curnt.onActivityResult(requestCode, resultCode, data);
		}
	}
}
