/*
 * Dialog-style activity with an empty title that hosts the notes fragment; MyMuPDFActivity opens
 * it with request code 111. Back finishes it and resets NoteFragment's static flags to their
 * defaults, so the next editor starts from them. A child result with request code 111 finishes it;
 * other results go to the fragment in dialogContainer.
 */
package com.renveLia;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class NotesDialog extends BaseActivityForNoMenu {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(NotesDialog.this);

        com.alrira.utils.Utils.createFragmentDialog(this,"");

        com.alrira.utils.Utils.fragmenttCrreation(this,"fragment_notes");
    }

    @Override
    public void onBackPressed() {
        finish();
        NoteFragment.isFragment=true;
        NoteFragment.isBack=false;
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
