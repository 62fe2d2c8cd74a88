/*
 * Runs as a full-screen activity that shows a localized title, closes on the close icon, and hosts
 * a ManageAccountsFragment in its dialog container. The fragment is looked up by tag before
 * adding, so a recreated activity keeps the restored instance instead of adding a second. The add
 * is put on the back stack, which onBackPressed counts to decide between finishing and popping.
 */
package com.alrira.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.ManageAccountsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class ManageAccountsDialog extends BaseActivityForNoMenu {

    private ManageAccountsFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(ManageAccountsDialog.this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel
                .getValue(StringsModel.manage_link_accounts));
        findViewById(R.id.closeView).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        FragmentManager fm = getFragmentManager();

        dialogFragment = (ManageAccountsFragment) fm
                .findFragmentByTag("ManageAccountsFragmentTAG");

        // Only a missing fragment is added; it goes on the back stack under the same tag, so the
        // first entry makes the count one.
        if (dialogFragment == null) {
            dialogFragment = new ManageAccountsFragment();

            FragmentTransaction ft = fm.beginTransaction();

            ft.add(R.id.dialogContainer, dialogFragment,
                    "ManageAccountsFragmentTAG");
            ft.addToBackStack("ManageAccountsFragmentTAG");
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // With only the first fragment's entry left, back finishes the activity instead of popping
        // to an empty container.
        if (getFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            getFragmentManager().popBackStack();
    }

}
