package com.alrira;

import android.app.FragmentManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.bo.AbstractDetail_BO;
import com.alrira.fragments.AbstractDetailsFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Shows the abstract in abstractDetailBO (set by AgendaMethods) in an AbstractDetailsFragment; listener is the fragment, told of results for request 987.
 */
public class AbstractDetails extends BaseActivityForNoMenu {
	public static AbstractDetail_BO abstractDetailBO;
	public static boolean isFromAgendaDetails = false;
	public static int amCount;
	public static MyActivityResultListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.persondetails_dialog_lay);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.abstract_details));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			FragmentManager manager = getFragmentManager();
			if (manager.findFragmentByTag("AbstractDetailsTAG") == null) {
				manager.beginTransaction().add(R.id.dialogContainer, new AbstractDetailsFragment(), "AbstractDetailsTAG").addToBackStack("AbstractDetailsTAG").commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 987 && resultCode == Activity.RESULT_OK && listener != null) {
			listener.onActivityResultCalled(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() > 1) {
			getFragmentManager().popBackStack();
		} else {
			finish();
		}
	}
}
