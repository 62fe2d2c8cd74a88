/*
 * Hosts the RSVP form fragment in a dialog-style screen titled from the localized strings.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.bo.Program_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class RSVPActivity extends BaseActivityForNoMenu{

    /**
     * Static, so values stay across instances until overwritten.
     */
    public static Program_BO program_BO;
    public static String comingFrom="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            DeviceOreoSetting.changeOreoOrentation(this);

            // Falls back to "RSVP Form" when the localized value is empty.
            String title=StringsModel.getValue(StringsModel.rsvp_form).length()>0? StringsModel.getValue(StringsModel.rsvp_form):"RSVP Form";

            Utils.createFragmentDialog(RSVPActivity.this, title);

            Utils.fragmenttCrreation(RSVPActivity.this,"FRAGMENT_RSVP");

        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }
}
