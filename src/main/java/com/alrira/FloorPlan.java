/*
 * Displays one floor plan, or another titled page, inside a FloorPlanFragment, configured through
 * static fields that the launching screen sets before starting it: am_count picks the title, pdf
 * is passed to the fragment, and headerString can override the title. onCreate picks the dialog
 * layout when the "showDialog" extra is true, and otherwise the menu-drawer layout. It then
 * resolves the title and adds the fragment once. onBackPressed and onDestroy clear issingle so
 * that it does not carry into a later launch.
 */
package com.alrira;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class FloorPlan extends BaseActivity {
	/**
	 * Title selector read in onCreate. Because it is static, a value left by an earlier launch
	 * still applies. For example, 8 has no branch, so it falls to the final else and uses the
	 * company_website string.
	 */
	public static int am_count = 0;
	/**
	 * Read only in drawer mode: the footer appears when this is false and issingle is true.
	 */
	public static boolean isShowHome = false;
	public static String pdf;
	/**
	 * True when this is the only floor plan and the list screen has finished itself. It is cleared
	 * on back and in onDestroy, so it never carries over to the next launch, but kept when the
	 * screen is only recreated, e.g. on rotation.
	 */
	public static boolean issingle;
	private String title;
	FloorPlanFragment dialogFragment; 
	/**
	 * For 0, 1, 12 and 13 it replaces the default title only when it is non-blank. For 11 and 14
	 * to 17 it is used as is, even if null or empty.
	 */
	public static String headerString;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu); 
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.homeButton:
			startActivity(new Intent(getApplicationContext(), HomeScreen.class));
			break;
		default:
			break;
		} 
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			DeviceOreoSetting.changeOreoOrentation(FloorPlan.this);
			// Dialog mode uses the floorplan layout with a visible header and close view. The
			// other branch must call setTheme before super.onCreate, or the theme would not apply
			// to the window.
			if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showDialog", false)) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.floorplan);
				// Stretches the window to the full screen in both directions.
				getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onBackPressed();
					}
				});
			} else {
				setTheme(R.style.AppTheme_NoActionBar);
				super.onCreate(savedInstanceState);
				new MenudrawerSupport().intializeMenudrawer(this, R.layout.floorplan);
				if (!isShowHome && issingle)
					findViewById(R.id.footer_profiles).setVisibility(View.VISIBLE);
			}

			if (am_count == 0) {
				if (headerString != null && headerString.trim().length() > 0)
				{
					title = headerString;
				}
				else
				{
					title = StringsModel.getStrings().optString(StringsModel.floorplan_title);
				}
				// Only the floor plan case (0) records a tracking entry.
				new TrackDetails(FloorPlan.this, "FloorPlan");
			} else if (am_count == 1) {
				if (headerString != null && headerString.trim().length() > 0)
				{
					title = headerString;
				}
				else
				{
					title = StringsModel.getStrings().optString(StringsModel.sponsor_website_title);
				}
			} else if (am_count == 2) {
				title = StringsModel.getStrings().optString(StringsModel.twitter_no_colon);
			} else if (am_count == 3) {
				title = StringsModel.getStrings().optString(StringsModel.facebook_no_colon);
			} else if (am_count == 6) {
				title = StringsModel.getStrings().optString(StringsModel.linkedin_no_colon);
			} else if (am_count == 4) {
				title = StringsModel.getStrings().optString(StringsModel.blog_no_colon);
			} else if (am_count == 7) {
				title = StringsModel.getStrings().optString(StringsModel.flickr_no_colon);
			} else if (am_count == 9) {
				title = StringsModel.getStrings().optString(StringsModel.youtube_no_colon);
			} else if (am_count == 5) {
				title = StringsModel.getStrings().optString(StringsModel.directions);
			} else if(am_count==10){
				title = StringsModel.getStrings().optString(StringsModel.about); 
			}
			else if(am_count==11){
				title = headerString;
			} 
			else if (am_count == 12) {
				if(headerString!=null && headerString.trim().length()>0)
					title = headerString;
				else
					title = StringsModel.getStrings().optString(StringsModel.company_website);
			}
			else if (am_count == 13) {
				if(headerString!=null && headerString.trim().length()>0)
					title = headerString;
				else
					title = StringsModel.getStrings().optString(StringsModel.link);
			}
			else if(am_count==14){
				title = headerString;
			} 
			else if(am_count==15){
				title = headerString;
			} 
			else if(am_count==16){
				title = headerString;
			} 
			else if(am_count==17){
				title = headerString;
			} 
			else {
				title = StringsModel.getStrings().optString(StringsModel.company_website);
			}

			// In dialog mode the title goes into the layout's own header text, because that screen
			// uses its own header rather than the activity title.
			if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showDialog", false))
				((TextView)findViewById(R.id.jujamatitle)).setText(Utils.convertHTMLTEXT(title));
			else
				setTitle(Utils.convertHTMLTEXT(title));

			// add the FloorplanFragment (if it isn't already there)
			FragmentManager fm = getFragmentManager();
			// After recreation, such as rotation, the framework restores the fragment under this
			// tag. The lookup keeps a second copy from being added on top of it.
			dialogFragment = (FloorPlanFragment) fm.findFragmentByTag("FloorplanFragmentTAG");
			if (dialogFragment == null) {
				dialogFragment = new FloorPlanFragment();
				// Replaces the plain instance created on the line above, so only this configured
				// one is added.
				dialogFragment = FloorPlanFragment.newInstance(am_count, pdf, title);
				FragmentTransaction ft = fm.beginTransaction(); 
				ft.add(R.id.dialogContainer, dialogFragment, "FloorplanFragmentTAG");
				ft.addToBackStack("FloorplanFragmentTAG");
				ft.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when a focused view exists, since its window token is
		// required.
		if (imm.isAcceptingText() && getWindow() != null && getWindow().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		}
		// A single plan has no list screen behind it, so back goes through the shared first-level
		// handler. issingle is cleared only when that handler returns true.
		if (am_count == 0 && issingle) {
			if (Utils.onBackPressedFromFirstLevelScreens(FloorPlan.this))
				issingle = false;
		} else {
			issingle = false;
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A configuration change such as rotation keeps issingle, so the recreated screen shows
		// the footer again.
		if (!isChangingConfigurations())
			issingle = false;
	}
}
