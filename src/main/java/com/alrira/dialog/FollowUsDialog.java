/*
 * Full-screen activity that hosts a FollowUsFragment under a localized title, with a close control
 * that finishes it. onCreate adds the fragment only once, tagged and placed on the back stack.
 * onBackPressed finishes the activity when that fragment's entry is the only one left, rather than
 * popping it and leaving the container empty.
 */
package com.alrira.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.FollowUsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class FollowUsDialog extends BaseActivityForNoMenu {

    private FollowUsFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.follow_us));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FragmentManager fragmentManager = getFragmentManager();
        // Looking the fragment up by tag first avoids adding a second copy when the fragment
        // manager has already restored it after the activity was recreated.
        dialogFragment = (FollowUsFragment)fragmentManager.findFragmentByTag("FollowUsTAG");
        if (dialogFragment == null) {
            dialogFragment = new FollowUsFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.dialogContainer, dialogFragment, "FollowUsTAG");
            transaction.addToBackStack("FollowUsTAG");
            transaction.commit();
        }

    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // A count of 1 means only the initial fragment's entry remains, so back closes the whole
        // screen; deeper entries are popped one at a time.
        if (fm.getBackStackEntryCount() == 1) {
            finish();
        } else {
            fm.popBackStack();
        }
    }
}
