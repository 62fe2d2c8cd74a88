/*
 * Full-screen activity that shows a titled frame with a close button and hosts the quick meeting
 * setup fragment in it. Its inputs are public static fields that callers set before starting it;
 * onCreate passes meetingType, companyId, mSelected, groupmeeting and one2onemeeting into the
 * fragment. Back hides the keyboard, then either pops the fragment stack or closes the activity
 * once only the first fragment is left.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.People_BO;
import com.alrira.fragments.QuickMeetingSetupFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class QuickMeetingSetupDialog extends BaseActivityForNoMenu {
    /**
     * Static, so values persist across launches until a caller overwrites them, and every launch
     * reads whatever was set last.
     */
    public static HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
    public static String BaseComingFrom, companyId, cmgfrm;
    public static People_BO mSelPeople;
    public static String meetingType = "";
    public static boolean one2onemeeting, groupmeeting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(QuickMeetingSetupDialog.this);
        setContentView(R.layout.persondetails_dialog_lay);
        // Stretches the window to the whole screen instead of the layout's own size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(
                StringsModel.send_meeting_req_title));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FragmentManager fm = getFragmentManager();
        // Looking up the tag first stops a second copy from being added when the activity is
        // re-created and the fragment manager has already restored the fragment.
        QuickMeetingSetupFragment fragmentQuickMeeting =
                (QuickMeetingSetupFragment) fm.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
        if (fragmentQuickMeeting == null){
            fragmentQuickMeeting = new QuickMeetingSetupFragment();
            // newInstance is called on a fresh instance, and its result replaces that instance.
            fragmentQuickMeeting = fragmentQuickMeeting.newInstance(meetingType,
                    companyId, mSelected, groupmeeting, one2onemeeting);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, fragmentQuickMeeting, "QuickMeetingSetUpFragmentTAG");
            // Putting the first fragment on the back stack makes the stack count 1 while it is the
            // only screen, which onBackPressed relies on.
            ft.addToBackStack("QuickMeetingSetUpFragmentTAG");
            ft.commit();
        }

    }
    @Override
    public void onBackPressed() {
        // Hides the keyboard from whatever view has focus before the screen changes.
        View view = getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        int count = getFragmentManager().getBackStackEntryCount();
        // A count of 1 means only the setup fragment remains; finishing here avoids popping it and
        // leaving an empty frame.
        if(count == 1){
            finish();
        }else{
            getFragmentManager().popBackStack();
        }
    }
}
