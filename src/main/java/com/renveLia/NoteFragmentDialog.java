/*
 * Dialog-style activity that hosts the notes fragment under the "add a note" title, built by the
 * shared Utils helpers after the orientation is adjusted. Back only finishes it. A child result
 * with request code 111 finishes it as well, and any other result is passed to the fragment in
 * dialogContainer, if there is one.
 */
package com.renveLia;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class NoteFragmentDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(NoteFragmentDialog.this);

        com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.add_a_note));

        com.alrira.utils.Utils.fragmenttCrreation(this,"fragment_notes");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==111){
            finish();
        }else {
            Fragment frag = getFragmentManager().findFragmentById(R.id.dialogContainer);
            if(frag !=null)
            {
                frag.onActivityResult(requestCode,resultCode,data);
            }

        }
    }

}
