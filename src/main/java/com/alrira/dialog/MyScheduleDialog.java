/*
 * A full-screen activity that hosts the user's schedule. On first creation it resets Agenda's
 * static state, sets the selected option to 3, and adds a MYScheduleFragment to the back stack
 * under a fixed tag. Back closes the screen when only that fragment is left, and pops the top
 * entry otherwise.
 */
package com.alrira.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.Agenda;
import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class MyScheduleDialog extends BaseActivityForNoMenu {
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title=(TextView)findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.my_schedule_title));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fragmentManager = getFragmentManager();
        // Looking the fragment up by its tag finds one the framework restored after the activity
        // was recreated. In that case the static reset and a second add are both skipped.
        MYScheduleFragment scheduleFragment = (MYScheduleFragment) fragmentManager.findFragmentByTag("MyscheduleFragmentTAG");
        if (scheduleFragment == null) {
            Agenda.clearStaticValues();
            // This is set after clearStaticValues so that the reset cannot overwrite it.
            Agenda.selectedOption = 3;
            MYScheduleFragment new_fragment = new MYScheduleFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.dialogContainer, new_fragment,"MyscheduleFragmentTAG");
            fragmentTransaction.addToBackStack("MyscheduleFragmentTAG");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The schedule fragment is itself the first back stack entry. A count of 1 therefore means
        // nothing is stacked above it, and popping would leave the container empty, so the screen
        // closes instead.
        if (getFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else {
                getFragmentManager().popBackStack();
        }
    }
}
