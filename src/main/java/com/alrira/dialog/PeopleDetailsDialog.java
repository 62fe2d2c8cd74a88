/*
 * A screen for the person stored in the static detailsBo before it starts. Through Utils it builds
 * a titled fragment dialog, using a speaker title for speakers, and a person-details fragment. If
 * no data was set, it shows a toast and closes. It forwards activity results to the fragment in
 * dialogContainer, requests a vCard once contacts permission is granted, and sends VIEW links that
 * Utils accepts to FloorPlan.
 */
package com.alrira.dialog;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.bo.PersonDetails_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class PeopleDetailsDialog extends BaseActivityForNoMenu {
    public static final int REQUESTCODE_ADD_OR_REMOVE_SCH = 0x3db;
    public static int am_count;
    public static int agendaClickPositon;
    public static PersonDetails_BO detailsBo ;
    public static AgendaSpeaker_BO speakerBO ;
    public static String sessionID;
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // detailsBo is static shared state that the caller must set beforehand; nothing here
        // clears it.
        if(detailsBo != null){  // Data is not null

            // A person counts as a speaker when the participation name is "speaker" or "speakers"
            // (ignoring case), or when the profile's speaker flag is set. A null participation
            // name falls through to the flag check.
            if(detailsBo.getProfile_BO()!=null && ((detailsBo.getProfile_BO().getParticipationName()!= null &&
                    (detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speaker")  || detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speakers"))) || detailsBo.getProfile_BO().isSpeaker())) {
                // Falls back to the literal "Speaker Details" when the localized title is blank.
                Utils.createFragmentDialog(PeopleDetailsDialog.this, StringsModel.getValue(StringsModel.speaker_detail_title).trim().length() > 0 ? StringsModel.getValue(StringsModel.speaker_detail_title) : "Speaker Details");
            } else {
                Utils.createFragmentDialog(PeopleDetailsDialog.this, StringsModel.getValue(StringsModel.person_detail_title));
            }

            Utils.fragmenttCrreation(PeopleDetailsDialog.this,"fragment_persondetails");

        }else { // Call close the activity
            Utils.showToast(PeopleDetailsDialog.this,StringsModel.getStrings().optString(StringsModel.alert_unable_load_details_view));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 with result 1011 closes this screen. Every other result is passed to the
        // fragment currently in dialogContainer, if there is one.
        if(requestCode == 111 && resultCode == 1011){
            finish();
        }else { // Passing to child fragment
            Fragment frag = getFragmentManager().findFragmentById(R.id.dialogContainer);
            if(frag != null){ // Fragment is not null
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 10 is the write-contacts request, and only its first grant result is
        // checked. On a grant, the profile is converted to a People_BO and its vCard is requested.
        if (requestCode == 10) { // Write Contacts permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission is grant
                PeopleMethods.callGetPersonVCard(Utils.assignProfileBOBasicDataToPeolpleBO(detailsBo.getProfile_BO()), this);
            } else {
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CONTACTS);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) { // OverRiding the start activity
        // Only VIEW intents that carry data are candidates. For links Utils accepts, the URL goes
        // into FloorPlan's static fields and FloorPlan is started instead of the original intent.
        // That new intent has no VIEW action, so it reaches super.startActivity rather than this
        // branch again.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null) {
            if (Utils.canOverrideIntent(intent.getDataString())) {
                FloorPlan.am_count = 16;
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.headerString = intent.getDataString();
                FloorPlan.isShowHome = true;
                startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }
}
