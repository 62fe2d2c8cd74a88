/*
 * Shows the signed-in user's profile settings as a list of on/off switches and sends each change
 * to the server. onCreate fetches the settings over REST into the shared settings list, and
 * dynamicform rebuilds one row view per entry from that list. Each switch listener posts a single
 * key through callUpdateSettings, and that response may reload everything through
 * callProfileSettings. getLocalizedSettingDPName swaps known server display names for localized
 * strings before they are shown. The showBack flag, read from the ShowBack intent extra, makes the
 * close button finish with result code 1011.
 */
package com.alrira;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alrira.bo.ProfileSettingsBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileSettingsActivity extends BaseActivityForNoMenu {

    /**
     * Rows from the last fetch, in server order; switch listeners look entries up by row position,
     * so this list and the rows built by dynamicform must stay in step.
     */
    private ArrayList<ProfileSettingsBO> settings=new ArrayList<>();
    /**
     * True only when the caller passed ShowBack as true; it then shows the back button and makes
     * closing set result 1011.
     */
    private boolean showBack=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(ProfileSettingsActivity.this);
        try {
            setContentView(R.layout.profilesettings);
            // Forces the window to fill the screen in both directions, overriding the size the
            // layout would otherwise get.
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.notification_settings));
            ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            // Both requests need a connection; when offline only the alert appears, no fetch is
            // made, and the list stays empty without showing the no-data layout.
            if (NetworkCheck.CheckNetwork(ProfileSettingsActivity.this)) {
                PeopleMethods.callIsPersonProfileHidden(ProfileSettingsActivity.this);
                callProfileSettings();
            } else {
                Utils.showNetworkOfFAlert(ProfileSettingsActivity.this);
            }

            // getExtras can be null when the activity is started without extras, so it is checked
            // first; a missing ShowBack key reads as false.
            if(getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("ShowBack",false)){
                showBack=true;
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            }

            // The back button finishes without setting any result code.
            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result 1011 is set before onBackPressed, so it is the result the activity
                    // finishes with; without ShowBack the close button finishes like the back
                    // button.
                    if(showBack){
                        setResult(1011);
                    }
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the settings for the logged-in user and conference. The list is cleared when the
     * response arrives so that a re-fetch after an update does not duplicate rows.
     */
    void callProfileSettings() {
        Utils.showProgessBar(ProfileSettingsActivity.this, true);
        // The query carries the user id and conference id. The listener gets either a non-null
        // response string, treated as a message to toast, or a null response with json to parse.
        RESTServiceCall.callGETMethod(ProfileSettingsActivity.this,
                "ProfileSetting/GetProfileSettingsByPersonId_V2?personId="
                        + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId="
                        + UservaluesModel.getLoginUserValues().getFkConferenceId(),null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String response, JSONObject json) {
                        Utils.showProgessBar(ProfileSettingsActivity.this, false);
                        // Clearing comes before both branches, so an error or a malformed reply
                        // also empties the list and falls through to the no-data layout.
                        settings.clear();
                        if(response!=null){
                            if(response.trim().length()>0){
                                Utils.showToast(ProfileSettingsActivity.this,response);
                            }
                        }else if(json!=null && json.optJSONObject("ResultData")!=null
                                && json.optJSONObject("ResultData").optJSONObject("Data")!=null
                                && json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileSettings")!=null){
                            // Settings are read only from ResultData.Data.ProfileSettings; any
                            // missing level leaves the list empty.
                            JSONArray array=json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileSettings");
                            for (int i=0;i<array.length();i++){
                                JSONObject object=array.optJSONObject(i);
                                if(object!=null){
                                    ProfileSettingsBO bo=new ProfileSettingsBO();
                                    // The id is the array index, not a server value; non-object
                                    // entries are skipped, so ids can have gaps, e.g. a null at
                                    // index 1 gives ids 0 and 2.
                                    bo.setId(i);
                                    bo.setKeyname(object.optString("KeyName"));
                                    bo.setValue(object.optString("Value"));
                                    bo.setDisplayName(object.optString("DisplayName"));
                                    // optInt yields 0 when AllowEdit is missing or not numeric.
                                    bo.setAllowEdit(object.optInt("AllowEdit"));
                                    bo.setRestrictMessageType(object.optString("RestrictMessageType"));
                                    settings.add(bo);
                                }
                            }

                        }
                        // Without rows the old switches are removed as well, so a reload that
                        // returns nothing leaves no stale rows on screen.
                        if(settings.size()>0){
                            dynamicform();
                        }else{
                            ((LinearLayout)findViewById(R.id.listContainer)).removeAllViews();
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Posts a single key and value, with the value sent as a JSON boolean. Among successes only an
     * IsProfileHidden change gets follow-up work; an error response reloads the settings.
     */
    void callUpdateSettings(final String keyName, final boolean value){
        try {
            JSONObject json = new JSONObject();
            json.put("currentUserId",UservaluesModel.getLoginUserValues().getUserId());
            json.put("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("KeyName",keyName);
            // Value goes out as a JSON boolean, even though settings arrive as strings such as
            // "true" or "1".
            json.put("Value",value);
            // The progress bar is shown only after the JSON is built, so a failure while putting
            // fields leaves no spinner running.
            Utils.showProgessBar(ProfileSettingsActivity.this, true);
            RESTServiceCall.callPostMethod(ProfileSettingsActivity.this, "ProfileSetting/ManageProfileSettings", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String response, JSONObject json) {
                    Utils.showProgessBar(ProfileSettingsActivity.this, false);
                    // A null response means the json body came back. Only an IsProfileHidden
                    // change whose message is "Success" is acted on; other keys just keep the
                    // switch where the user left it, with no reload.
                    if(response==null){
                        if (keyName.equalsIgnoreCase("IsProfileHidden")) {
                            if (json != null && json.optJSONObject("ResultData")!=null && json.optJSONObject("ResultData").optString("message")!=null
                                    && json.optJSONObject("ResultData").optString("message").trim().equalsIgnoreCase("Success")){
                                UservaluesModel.getLoginUserValues().setProfileHidden(value);
                                // Hiding the profile also turns off meeting requests and messaging
                                // in the local user values; unhiding leaves those two values
                                // unchanged here.
                                if (value) {
                                    UservaluesModel.getLoginUserValues().setCanRequestMeeting("false");
                                    UservaluesModel.getLoginUserValues().setCanSendMessage("false");
                                }
                                PeopleMethods.callIsPersonProfileHidden(ProfileSettingsActivity.this);
                                // Reloads so every switch reflects what the server now stores
                                // after the visibility change.
                                callProfileSettings();

                            }
                        }
                    }else{
                        if(response.trim().length()>0){
                            Utils.showToast(ProfileSettingsActivity.this,response);
                        }
                        // Any error reloads from the server, so the switch the user moved snaps
                        // back to the stored value.
                        callProfileSettings();
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the list from scratch: all old children are removed, then each setting adds a row
     * and a divider, so n settings give 2n children.
     */
    void dynamicform(){
        LinearLayout listContainer=(LinearLayout)findViewById(R.id.listContainer);
        listContainer.removeAllViews();
        LayoutInflater inflater=LayoutInflater.from(ProfileSettingsActivity.this);
        for (int i=0;i<settings.size();i++){
            // Inflated without a parent, so layout params on the row's root are not applied; the
            // row is added with the container's defaults.
            final View view=inflater.inflate(R.layout.availmeetingnew, null);
            TextView tv=(TextView)view.findViewById(R.id.selecttime);
            tv.setTypeface(StaticData.typeface_regular);
            tv.setText(getLocalizedSettingDPName(settings.get(i).getDisplayName()));
            view.findViewById(R.id.confirmed).setVisibility(View.GONE);
            final Switch s=(Switch)view.findViewById(R.id.switch1);
            // Only "true" or "1", trimmed and in any case, count as on; anything else, including
            // an empty value, shows as off.
            if(settings.get(i).getValue().trim().equalsIgnoreCase("true")
                    || settings.get(i).getValue().trim().equalsIgnoreCase("1")){
                s.setChecked(true);
            }else{
                s.setChecked(false);
            }
            final int position=i;
            // The listener is attached after the initial setChecked, so setting up a row does not
            // post an update.
            s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // An empty RestrictMessageType means the setting may be changed; otherwise
                    // that text is the reason shown for refusing the change.
                    if (settings.get(position).getRestrictMessageType().trim().length() == 0) {
                        if (NetworkCheck.CheckNetwork(ProfileSettingsActivity.this)) {
                            callUpdateSettings(settings.get(position).getKeyname(), isChecked);
                        } else {
                            Utils.showNetworkOfFAlert(ProfileSettingsActivity.this);
                        }
                    } else {
                        // Puts the switch back to its previous state so the screen keeps matching
                        // the stored value.
                        s.setChecked(!isChecked);
                        MyAlertUtils.showInfoAlert(ProfileSettingsActivity.this, settings.get(position).getRestrictMessageType(), null);
                    }
                }
            });
            int padding = getResources().getDimensionPixelSize(R.dimen.padding);
            view.findViewById(R.id.listrow).setPadding(padding, padding, padding, padding);
            listContainer.addView(view);
            View dividerView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height));
            dividerView.setLayoutParams(params);
            dividerView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            listContainer.addView(dividerView);
        }
    }

    /**
     * Matches both the short and the long English forms, ignoring case; names not listed are
     * returned unchanged.
     */
    String getLocalizedSettingDPName(String dpname){
        if(dpname.equalsIgnoreCase("Notify New Meeting Request By Email")
                || dpname.equalsIgnoreCase("Notify me of new meeting requests by email")){
            dpname=StringsModel.getStrings().optString(StringsModel.profile_setting_notify_meetingrequest);
        }else if(dpname.equalsIgnoreCase("Notify New Message By Email")
                || dpname.equalsIgnoreCase("Notify me of new messages by email")){
            dpname=StringsModel.getStrings().optString(StringsModel.profile_setting_notify_message);
        }else if(dpname.equalsIgnoreCase("Can Receive Meeting Request")
                || dpname.equalsIgnoreCase("Allow people to send me meeting requests")){
            dpname=StringsModel.getStrings().optString(StringsModel.profile_setting_can_receive_meeting);
        }else if(dpname.equalsIgnoreCase("Can Receive Message")
                || dpname.equalsIgnoreCase("Allow people to send me messages")){
            dpname=StringsModel.getStrings().optString(StringsModel.profile_setting_can_receive_message);
        }else if(dpname.equalsIgnoreCase("Push Notifications")){
            dpname=StringsModel.getStrings().optString(StringsModel.push_notification);
        }else if(dpname.equalsIgnoreCase("Hide Profile")){
            // Hide Profile keeps the server text unless a non-blank localized string exists,
            // whereas the other names take the localized value as it is.
            if(StringsModel.getValue(StringsModel.hide_profile).trim().length()>0) {
                dpname = StringsModel.getValue(StringsModel.hide_profile);
            }
        }
        return dpname;
    }
}
