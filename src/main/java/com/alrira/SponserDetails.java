/*
 * Shows a sponsor's details in a full-window dialog layout and keeps web links opened from it
 * inside the same screen. onCreate logs the view, sets the title and close button, then adds the
 * details fragment to dialogContainer unless one is already there. startActivity catches VIEW
 * intents whose URL Utils.canOverrideIntent accepts and stacks a web fragment over the details
 * instead of leaving the activity. Back pops those stacked fragments, then closes. Callers share
 * data through the static sponsor field.
 */
package com.alrira;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.alrira.bo.Sponsor_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.SponsorDetailsFragment;
import com.alrira.fragments.WebviewFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class SponserDetails extends BaseActivityForNoMenu {

    /**
     * Must be set before this activity starts; onCreate reads it at once, and a null value throws
     * inside the try, where it is logged and the activity finishes.
     */
    public static Sponsor_BO sponsor;
    private final String SPONSOR_DETAIL_FRAGMET_TAG = "SponsorDetailsFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(SponserDetails.this);
        try {
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            new TrackDetails(SponserDetails.this, "Sponsor details");

            // insert track viewer
            if(sponsor.getSpId()!=null)
                TrackMobileUserMethods.callInsertTrackViewer(SponserDetails.this, sponsor.getSpId(), "ViewSponsor", "Insert", null );

            ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.sponsor_detail_title));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            FragmentManager fragmentManager = getFragmentManager();
            // The lookup by tag reuses a fragment the FragmentManager restored after recreation,
            // so the details are not added to the container twice.
            SponsorDetailsFragment fragment = (SponsorDetailsFragment) fragmentManager.findFragmentByTag(SPONSOR_DETAIL_FRAGMET_TAG);

            if (fragment == null) {
                fragment = new SponsorDetailsFragment();
                fragmentManager.beginTransaction().add(R.id.dialogContainer, fragment, SPONSOR_DETAIL_FRAGMET_TAG)
                        .addToBackStack(SPONSOR_DETAIL_FRAGMET_TAG)
                        .commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }


    @Override
    public void startActivity(Intent intent){
        // TextUtils.equals accepts a null action, so intents without one go to the normal launch.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {

            if (intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {

                WebviewFragment frag = new WebviewFragment();
                Bundle bundle=new Bundle();
                bundle.putString("title",StringsModel.getStrings().optString(StringsModel.sponsor_detail_title));
                bundle.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
                // DOM storage is switched on for pages opened from sponsor links.
                bundle.putBoolean("enabledomstorage", true);
                frag.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.dialogContainer, frag, "fragment_weblink")
                        .addToBackStack("fragment_weblink")
                        .commit();

            } else
                super.startActivity(intent);

        } else
            super.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // The details fragment is itself back stack entry one, so a count above one means a web
        // fragment is on top; popping at one would leave an empty dialog, so the activity finishes
        // instead.
        if(getFragmentManager().getBackStackEntryCount()>1)
            getFragmentManager().popBackStack();
        else
            finish();
    }



}
