/*
 * Hosts the video list screen: sets up the menu drawer, titles the screen and adds a
 * VideosListFragment built from the static cmgFrm value. The upload menu item appears only when
 * both the app settings and the logged-in user allow video upload. Back presses pop fragments
 * until only the list remains, then close the activity.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alrira.fragments.VideosListFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class VideosActivity extends BaseActivity {
	public static String cmgFrm="";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		// Both the app settings and the login user must be non-null and report isCanUploadVideo;
		// if either fails, the upload item stays hidden.
		if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isCanUploadVideo() && UservaluesModel.getLoginUserValues()!=null && UservaluesModel.getLoginUserValues().isCanUploadVideo()){
			MenuItem item=menu.findItem(R.id.upload);
			item.setIcon(R.drawable.ic_menu_addvideo).setVisible(true);
		}else{
			menu.findItem(R.id.upload).setVisible(false);
		}
		return true;

	}
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			MenudrawerSupport menudrawerSupport=new MenudrawerSupport();
			menudrawerSupport.intializeMenudrawer(this, R.layout.persondetails_dialog_lay);
			// On API levels above Gingerbread, all operations are permitted on the main thread,
			// including network access.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			if(findViewById(R.id.header)!=null){
				findViewById(R.id.header).setVisibility(View.GONE);
			}
			new TrackDetails(VideosActivity.this,"Videos");
			setTitle(StringsModel.getStrings().optString(StringsModel.videos_title));

			FragmentManager fragmentmanager = getFragmentManager();
			// Looking up the tag first avoids adding a second list fragment when the system
			// recreates the activity with its fragments already restored; static list values are
			// cleared only for a fresh fragment.
			VideosListFragment fragm= (VideosListFragment)fragmentmanager.findFragmentByTag("MyVideosFragmentTAG");
			if(fragm==null){
				VideosListFragment.clearAllStaticValues();
				fragm=VideosListFragment.newInstance(cmgFrm);
				FragmentTransaction fragtransaction=fragmentmanager.beginTransaction();
				fragtransaction.add(R.id.dialogContainer, fragm, "MyVideosFragmentTAG");
				fragtransaction.addToBackStack("MyVideosFragmentTAG");
				fragtransaction.commit();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		// One back-stack entry means only the list fragment is left; coming from "home", the
		// activity finishes only when Utils.onBackPressedFromFirstLevelScreens returns true.
		if(getFragmentManager().getBackStackEntryCount()==1){
			if(cmgFrm.equalsIgnoreCase("home")){
				if (Utils.onBackPressedFromFirstLevelScreens(this)){
					finish();
				}
			}else{
				finish();
			}
		}else{
			getFragmentManager().popBackStack();
		}
	}
}
