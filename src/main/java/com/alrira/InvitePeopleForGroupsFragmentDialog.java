/*
 * Hosts the invite-people dialog. It requests the window progress feature before super.onCreate
 * and shows the bar, then Utils builds the dialog and its fragment. Back simply finishes.
 */
package com.alrira;

import android.os.Bundle;
import android.view.Window;

import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class InvitePeopleForGroupsFragmentDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_PROGRESS);// for show the
        // progress bar on
        // top of the screen

        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setProgressBarVisibility(true);

        Utils.createFragmentDialog(this, "Invite People");
        Utils.fragmenttCrreation(this, "InvitePeopleForGroupsTAG");
    }

    public void onBackPressed() {
        finish();
    }
}
