/*
 * Full-screen activity that shows a titled frame with a close button and hosts the request meeting
 * fragment. Callers set the public static fields before starting it, and onCreate passes
 * Invitename, InviteId, companyID and Selected_people into the fragment. Back hides the keyboard,
 * then either pops the fragment stack or closes the activity when only the first fragment is left.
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
import com.alrira.fragments.RequestMeetingFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class RequestMeetingDialog extends BaseActivityForNoMenu {
    /**
     * Static and shared by every launch; the values are read once in onCreate, so they must be set
     * before the activity starts.
     */
    public static HashMap Selected_people = new HashMap<>();
    public static String requestfrom ="", InviteId, Invitename, companyID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(RequestMeetingDialog.this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(
                StringsModel.req_meeting_title));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager fm = getFragmentManager();
        // The tag lookup keeps a re-created activity from adding the fragment again on top of the
        // restored one.
        RequestMeetingFragment requestMeetingFragment =
                (RequestMeetingFragment) fm.findFragmentByTag("RequestMeetingFragmentTAG");
        if (requestMeetingFragment == null){
            requestMeetingFragment = new RequestMeetingFragment();
            requestMeetingFragment = requestMeetingFragment.newInstance(Invitename, InviteId, companyID, Selected_people);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, requestMeetingFragment, "RequestMeetingFragmentTAG");
            // The first fragment goes on the back stack so that a count of 1 in onBackPressed
            // means it is the only screen.
            ft.addToBackStack("RequestMeetingFragmentTAG");
            ft.commit();
        }

    }
    @Override
    public void onBackPressed() {
        // Hides the keyboard from the focused view before leaving or popping.
        View view = getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        int count = getFragmentManager().getBackStackEntryCount();
        // With one entry left, the activity finishes instead of popping into an empty frame.
        if(count == 1){
            finish();
        }else{
            getFragmentManager().popBackStack();
        }
    }
}
