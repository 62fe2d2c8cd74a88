package com.alrira.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.HomeScreen;
import com.alrira.fragments.CurrentSessionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Lists the sessions happening now (HomeScreen.mcurrentSessions) in a CurrentSessionsFragment.
 */
public class CurrentSessionsDialog extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.persondetails_dialog_lay);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.current_sessions));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			FragmentManager manager = getFragmentManager();
			if (manager.findFragmentByTag("CurrentSessionsTAG") == null) {
				manager.beginTransaction().add(R.id.dialogContainer,
						CurrentSessionsFragment.newInstance(HomeScreen.mcurrentSessions, "HomeScreen"), "CurrentSessionsTAG")
						.addToBackStack("CurrentSessionsTAG").commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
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
