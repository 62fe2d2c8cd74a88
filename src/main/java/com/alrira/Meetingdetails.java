package com.alrira;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.bo.MeetingBO;
import com.alrira.fragments.MeetingDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class Meetingdetails extends BaseActivityForNoMenu {
    public static MeetingBO meetingBo;
    public static int cmgfrom;

    public static String participantId;
    public static boolean isFromMySchedule;
    private static String comingFrom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            DeviceOreoSetting.changeOreoOrentation(this);
            comingFrom = getIntent().getStringExtra("launchFor");
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView cmp_tv = (TextView) findViewById(R.id.jujamatitle);
            cmp_tv.setText(StringsModel.getStrings().optString(StringsModel.meeting_details_title));
            View closeViewImg = findViewById(R.id.closeView);
            closeViewImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            FragmentManager fm = getFragmentManager();
            MeetingDetailsFragment meetingDetailsFragment = (MeetingDetailsFragment) fm.findFragmentByTag("MeetingDetailsFragmentTAG");

            if (meetingDetailsFragment == null) {
                meetingDetailsFragment = new MeetingDetailsFragment();

                FragmentTransaction ft = fm.beginTransaction();
                //add fragment name tag
                ft.add(R.id.dialogContainer, meetingDetailsFragment, "MeetingDetailsFragmentTAG");
                // add to backstack
                ft.addToBackStack("MeetingDetailsFragmentTAG");
                ft.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else if (comingFrom != null && (comingFrom.equalsIgnoreCase("MyActivity") || comingFrom.equalsIgnoreCase("pushAlerts") || comingFrom.equalsIgnoreCase("CARDS") || comingFrom.equalsIgnoreCase("CARDS_COMMENT"))) {
            comingFrom = "";
            finish();
        } else if (cmgfrom == 0 && isFromMySchedule) {
            finish();
        } else if (MyMeetingsActivity.listClickPosition != -1) {
            if (MyMeetingsActivity.meetingList.size() > MyMeetingsActivity.listClickPosition) {
                MyMeetingsActivity.meetingList.set(MyMeetingsActivity.listClickPosition, meetingBo);
                if (MyMeetingsActivity.selectedType != null && MyMeetingsActivity.selectedType.equals("Confirmed")) {
                    if (MyMeetingsActivity.confMeetingsAdapter != null)
                        MyMeetingsActivity.confMeetingsAdapter.notifyDataSetChanged();

                } else {
                    if (MyMeetingsActivity.viewadapter != null)
                        MyMeetingsActivity.viewadapter.notifyDataSetChanged();
                }
            }
            finish();
        } else {
            MyMeetingsActivity.selectedType = meetingBo.getmStatus();
            MyMeetingsActivity.isFromGamification = false;
            MyMeetingsActivity.meetingList.clear();
            MyMeetingsActivity.listClickPosition = -1;
            Intent intent = new Intent(this, MyMeetingsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
                intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 11;
            FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.meeting_details_title);
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            intent = new Intent(this, FloorPlan.class).putExtra("showDialog", true);
            super.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }
}
