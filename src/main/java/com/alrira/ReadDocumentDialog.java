/*
 * Shows a document fragment in a dialog-style screen whose header is
 * ReadDocumentFragment.headerString, so that must be set before launch.
 */
package com.alrira;

import android.os.Bundle;
import android.view.Window;

import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class ReadDocumentDialog extends BaseActivityForNoMenu {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setProgressBarVisibility(true);
        Utils.createFragmentDialog(ReadDocumentDialog.this, ReadDocumentFragment.headerString);

        Utils.fragmenttCrreation(ReadDocumentDialog.this,"fragment_readdoc");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
