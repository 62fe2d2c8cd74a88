/*
 * An activity shown as a full-screen dialog hosts AfterEventHoursFragment, passing it the static
 * Invitename, people, requestfrom and Selected_people, which callers set before starting it. The
 * fragment is added once under a fixed tag and pushed on the back stack. Back pops any fragments
 * pushed above it and finishes the activity when only that first entry is left.
 */
package com.alrira.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.AfterEventHoursFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class AfterEventHoursDialog extends BaseActivityForNoMenu {

	public static String InviteId, Invitename;
	public static String companyID;
	public static String people="";
	public static String requestfrom="";
	public static HashMap Selected_people = new HashMap();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		this.getWindow().setLayout(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.after_hrs_title));
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            finish();
	        }
	    });
		FragmentManager fm = getFragmentManager();
		
		// Looks the fragment up by tag first, so a recreated activity reuses it and does not add a
		// second copy.
		AfterEventHoursFragment afterEventHoursFragment = (AfterEventHoursFragment) fm.findFragmentByTag("AfterEventHoursFragmentTAG");
		if (afterEventHoursFragment == null) {
			afterEventHoursFragment = new AfterEventHoursFragment();
			afterEventHoursFragment = AfterEventHoursFragment.newInstance(Invitename, people,requestfrom,Selected_people);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.dialogContainer, afterEventHoursFragment, "AfterEventHoursFragmentTAG");
			// Because this first fragment is on the back stack, a count of 1 in onBackPressed
			// means only it remains.
			ft.addToBackStack("AfterEventHoursFragmentTAG");
			ft.commit();
		}
	}
		
	@Override
	public void onBackPressed() {

		// The keyboard is hidden first, since popping or finishing would otherwise leave it open
		// over the next screen.
		View view = this.getCurrentFocus();
		if (view != null) {
		    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		// At the last entry the whole activity finishes instead of popping to an empty container.
		if (getFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		}
		else{
			getFragmentManager().popBackStack(); }
	}
}
