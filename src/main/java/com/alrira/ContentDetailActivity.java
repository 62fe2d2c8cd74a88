package com.alrira;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.bo.Videos_BO;
import com.alrira.fragments.ContentDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Shows the content item in video in a ContentDetailFragment, on the tab selectTab.
 */
public class ContentDetailActivity extends BaseActivityForNoMenu {
	public static Videos_BO video;
	/** The tab to open first, e.g. "discussion". */
	public static String selectTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.persondetails_dialog_lay);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.content_detail_title));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			FragmentManager manager = getFragmentManager();
			if (manager.findFragmentByTag("ContentDetailFragmentTAG") == null) {
				manager.beginTransaction().add(R.id.dialogContainer, ContentDetailFragment.newInstance(video, selectTab), "ContentDetailFragmentTAG").addToBackStack("ContentDetailFragmentTAG").commit();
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
