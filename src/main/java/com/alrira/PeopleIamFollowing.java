/*
 * Hosts the list of followed people as a fragment inside a full-screen, dialog-style activity with
 * a close button. The fragment is added once under a fixed tag and pushed onto the back stack.
 * onBackPressed uses the back-stack count to tell the root list apart from deeper screens.
 */
package com.alrira;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrira.fragments.PeopleIamFollowingFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class PeopleIamFollowing extends BaseActivityForNoMenu {

	private PeopleIamFollowingFragment dialogFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(PeopleIamFollowing.this);
		setContentView(R.layout.persondetails_dialog_lay);

		getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);


		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.people_i_follow));
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PeopleIamFollowing.this.finish();
			}
		});


		// Looks the fragment up by tag first, so a recreated activity reuses the one the
		// FragmentManager restored instead of adding a second copy.
		dialogFragment = (PeopleIamFollowingFragment) getFragmentManager().findFragmentByTag("PeopleIamFollowingTAG");
		if(dialogFragment == null){
			dialogFragment = new PeopleIamFollowingFragment();
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.add(R.id.dialogContainer,dialogFragment,"PeopleIamFollowingTAG");
			ft.addToBackStack( "PeopleIamFollowingTAG" );
			ft.commit();
		}
	}

	@Override
	public void onBackPressed() {
		// When only the list is left, back opens MyAccount and clears the activities above it,
		// instead of popping the list and leaving an empty container.
		if(getFragmentManager().getBackStackEntryCount() == 1){
			startActivity(new Intent(PeopleIamFollowing.this, MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}else{
			getFragmentManager().popBackStack();
		}
	}
}
