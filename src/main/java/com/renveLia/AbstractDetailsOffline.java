/*
 * Hosts AbstractDetailsFragmentOffline in a full-screen window with a title and a close button,
 * adding the fragment once under "AbstractDetailsTAG". That fragment is stored in the static
 * listener, so a 987 result arriving here is forwarded to it. startActivity catches VIEW intents
 * whose URL canOverrideIntent accepts and shows them in a FloorPlanFragment inside the same
 * container instead of leaving the screen. Back pops any stacked fragment and finishes once only
 * the details fragment is left.
 */
package com.renveLia;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.bo.AbstractDetail_BO;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class AbstractDetailsOffline extends BaseActivityForNoMenu {

    public static AbstractDetail_BO abstractDetailBO;
    public static boolean isFromAgendaDetails = false;
    public static int amCount;
    /**
     * Set only when this activity creates a new details fragment; if an existing tagged fragment
     * is found, the field keeps whatever value it already had.
     */
    public static MyActivityResultListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(AbstractDetailsOffline.this);
            setContentView(R.layout.persondetails_dialog_lay);
            // Stretches the window to fill the screen whatever size the layout requests.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView title = (TextView) findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getValue(StringsModel.abstract_details));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            FragmentManager manager = getFragmentManager();
            AbstractDetailsFragmentOffline prosidingFragment = (AbstractDetailsFragmentOffline) manager.findFragmentByTag("AbstractDetailsTAG");
            // Skips adding a second details fragment when one with the tag already exists in the
            // fragment manager.
            if (prosidingFragment == null) {
                prosidingFragment = new AbstractDetailsFragmentOffline();
                listener = prosidingFragment;
                // Placing the details fragment on the back stack gives a count of one while only
                // the details are shown, which onBackPressed relies on.
                manager.beginTransaction().add(R.id.dialogContainer, prosidingFragment, "AbstractDetailsTAG").addToBackStack("AbstractDetailsTAG").commit();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 987 && resultCode == Activity.RESULT_OK && listener != null) {
            listener.onActivityResultCalled(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null) {
            if (com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
                String urlToLoad = intent.getDataString();
                if (NetworkCheck.CheckNetwork(this)) {
                    // The URL passed through Utils.getExtnBasedCustomUrl becomes the content, and
                    // the raw URL becomes the header. The static fields and the newInstance
                    // arguments carry the same values.
                    FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(urlToLoad);
                    FloorPlanFragment.headerString = urlToLoad;
                    FloorPlanFragment.am_count = 11;

                    new FloorPlanFragment();
                    FloorPlanFragment floorplanFragment = FloorPlanFragment.newInstance(FloorPlanFragment.am_count,
                            FloorPlanFragment.pdf,
                            FloorPlanFragment.headerString);

                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(R.id.dialogContainer, floorplanFragment, "FloorplanFragmentTAG");
                    ft.addToBackStack("FloorplanFragmentTAG");
                    ft.commit();
                } else {
                    Utils.showNoNetworkDialog(this);
                }
            } else {
                super.startActivity(intent);
            }
        } else
            super.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A count above one means a fragment such as the link viewer sits over the details, so
        // only that one is popped. At one, the activity finishes rather than leaving an empty
        // container.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
