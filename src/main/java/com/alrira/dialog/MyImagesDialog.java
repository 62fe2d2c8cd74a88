/*
 * A full-screen activity for the logged-in user's pictures. It titles its header, then asks
 * PhotoMethods to load the user's photos if the network is available, or shows a network alert
 * otherwise. It also fills in the no-data and tip texts. These text views are kept in public
 * static fields, so other classes can reach them through the class. Back pops one fragment, or at
 * the last entry empties the gallery's static image list and closes the screen.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MyImagesDialog extends BaseActivityForNoMenu {
    @Override
    @SuppressLint("NewApi")
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title=(TextView)findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.my_pictures));

        // Calling Get all images
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            // With no logged-in user, no request is made and only the placeholder texts are filled
            // in.
            if(UservaluesModel.getLoginUserValues() != null) { // Check if user login is not null
                PhotoMethods.callGetAllPhotosByConferenceId(this, UservaluesModel.getLoginUserValues().getUserId(), "0", "my_account", StringsModel.getValue(StringsModel.my_pictures), "user");
            }
        }else {
            Utils.showNetworkOfFAlert(this);
        }
        noDataTextView = (TextView) findViewById(R.id.nodataTextView);
        tipTextView = (TextView) findViewById(R.id.tipTextView);
        noDataTextView.setText(StringsModel.getValue(StringsModel.nodata_text_mypictures));
        tipTextView.setText(StringsModel.getValue(StringsModel.alert_initial_no_photos));
        TextView tv=(TextView)findViewById(R.id.tipTxt);
        tv.setText(StringsModel.getValue(StringsModel.tip));
    }

    @Override
    public void onBackPressed() {
        // The check is <= 1 rather than == 1, so back also closes the screen when no fragment was
        // ever pushed. Before closing, the shared static image list in GalleryGridFragment is
        // emptied.
        if (getFragmentManager().getBackStackEntryCount() <= 1){
            if(GalleryGridFragment.images!=null){
                GalleryGridFragment.images.clear();
            }
            finish();
        }
        else {
            getFragmentManager().popBackStack();
        }
    }
    private static final String TAG = "MyImagesDialog";
    /**
     * These static fields are shared across instances, so they point at whichever instance
     * assigned them last.
     */
    public static LinearLayout tipLayout,nodataLayout;
    public static TextView noDataTextView,tipTextView;

    public static Menu menu;
}
