/*
 * Fragment that shows one announcement's posting date, title and description. It reads them from
 * the static announcement field, which the list sets before this fragment or its host activity is
 * created. The host's title view is set from the display name that DatabaseHandler returns for
 * "Alerts". Back and close clear the static field and finish the hosting activity. startActivity
 * is overridden so that qualifying VIEW links open in a FloorPlanFragment inside this screen
 * instead of leaving it.
 */
package com.renveLia.announcemnet;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.utils.Utils;
import com.renveLia.db.AnouncementsInfo;
import com.renveLia.db.DatabaseHandler;

import alrira.com.R;

public class AnnouncementDetails extends BaseFragment {

    private View view;
    /**
     * Shared by every instance and set by the list's row click. If it is null, onCreateView
     * throws, the catch prints the error, and the view is returned without text.
     */
    static AnouncementsInfo announcement;
    private DatabaseHandler dbHandler;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.announcement_details_offline, parent,false);
            // Stretches the host window to full width and height.
            getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dbHandler = new DatabaseHandler(getActivity(), null);

            // Needs dbHandler, so it must run after the handler is created.
            settitle();

            view.findViewById(R.id.backButton).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Cleared before finishing so a stale item is not shown on a later
                            // open.
                            announcement = null;
                            getActivity().finish();
                        }
                    });

            view.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    announcement = null;
                    getActivity().finish();
                }
            });

            ((TextView) view.findViewById(R.id.postedOn)).setText(announcement.KEY_CREATED_AT);
            ((TextView) view.findViewById(R.id.titleView)).setText(announcement.KEY_TITLE);
            ((TextView) view.findViewById(R.id.descView)).setText(announcement.KEY_DESC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Writes "Alert Details" first, then chooses by the display name: a name containing "Alert"
     * keeps "Alert Details", one containing "Announcement" gives "Announcement Details", and any
     * other, such as "News", gives "News Details". The title view belongs to the activity, so the
     * host layout must contain it.
     */
    private void settitle() {
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Alert Details");

        if (dbHandler.getMenuDPNameByTitle("Alerts").contains("Alert")) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Alert Details");
        } else if (dbHandler.getMenuDPNameByTitle("Alerts").contains(
                "Announcement")) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle))
                    .setText("Announcement Details");
        } else {
            ((TextView) getActivity().findViewById(R.id.jujamatitle))
                    .setText(dbHandler.getMenuDPNameByTitle("Alerts") +" Details");
        }
    }

    @Override
    public void onResume() {
        // Sets the title again when the fragment returns to the foreground.
        settitle();
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        // Takes over only when all three hold: the action is ACTION_VIEW, the intent has a data
        // string, and Utils.canOverrideIntent accepts that string.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                Log.i("TAG", "");
                String headerString = intent.getDataString();
                // FloorPlanFragment is given the URL through its static fields and also through
                // newInstance arguments, both with the value 11.
                FloorPlanFragment.pdf = Utils.getExtnBasedCustomUrl(headerString);
                FloorPlanFragment.headerString = headerString;
                FloorPlanFragment.am_count = 11;

                FloorPlanFragment fragment = new FloorPlanFragment();
                fragment = FloorPlanFragment.newInstance(11,intent.getDataString(),intent.getDataString());
                FragmentTransaction transaction = getFragmentManager()
                        .beginTransaction();
                // add, not replace, keeps the details fragment underneath, and the back-stack
                // entry lets Back pop the viewer.
                transaction.add(R.id.dialogContainer,
                        fragment, "FloorplanFragmentTAG");
                transaction.addToBackStack("FloorplanFragmentTAG");
                transaction.commit();
            } else {
                // With no network, only an alert is shown and nothing is opened.
                com.renveLia.Utils.showAlertDialog(getActivity(),
                        R.string.networkmessage);
            }
        } else {
            // Every other intent goes through the normal fragment path.
            super.startActivity(intent);
        }
    }
}
