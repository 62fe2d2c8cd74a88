/*
 * Forces the signed-in user to replace a one-time password before going on. onCreate builds a
 * dialog-sized screen with two password fields, and the confirm button checks them locally before
 * callUpdateOneTimePassword posts the new value. The server's reply decides what happens next. If
 * the result message contains "success", the password is stored for a remembered login, the fields
 * are cleared and the screen finishes with RESULT_OK. An error or any other message is shown and
 * the screen stays open. Back presses are swallowed, so in this code a successful change is the
 * only way out.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class OneTimePWD extends BaseActivityForNoMenu {

    /**
     * Both fields are read again inside the server callback, so their text has to stay unchanged
     * until the reply arrives.
     */
    private EditText pwd1, pwd2;

    private Button confirm, cancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView installs the layout, which is
        // why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        try {
            DeviceOreoSetting.changeOreoOrentation(OneTimePWD.this);
            setContentView(R.layout.onetimepwd);
            // Full width with wrapped height gives the screen its dialog-like shape.
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.please_change_pwd));
            ((TextView) findViewById(R.id.help_text)).setText(StringsModel.getStrings().optString(StringsModel.onetimepwd_note));

            pwd1 = (EditText) findViewById(R.id.pwdone);
            pwd2 = (EditText) findViewById(R.id.pwdconftwo);

            pwd1.setHint(StringsModel.getValue(StringsModel.new_pwd_colon));
            pwd2.setHint(StringsModel.getValue(StringsModel.cnfrm_pwd));

            confirm = (Button) findViewById(R.id.add);
            confirm.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            confirm.setTypeface(StaticData.typeface_bold);

            cancel = (Button) findViewById(R.id.cancel);

            // Cancel is hidden, and the close view below is hidden too, so the screen shows no
            // control for dismissing it.
            cancel.setVisibility(View.GONE);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

            confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    InputMethodManager inputManager = (InputMethodManager) OneTimePWD.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard first so it does not cover the toast or progress bar that
                    // follows.
                    inputManager.hideSoftInputFromWindow(pwd2.getWindowToken(), 0);

                    // The checks run in order and only the first failure is reported. Both fields
                    // blank gives the combined blank alert. Otherwise a trimmed new password under
                    // 6 characters, such as "abc12", gives the length alert even if the confirm
                    // field is blank. Next comes the mismatch check, and the network is checked
                    // last.
                    if (pwd1.getText().toString().trim().length() == 0 && pwd2.getText().toString().trim().length() == 0) {
                        Utils.showToast(OneTimePWD.this, StringsModel.getValue(StringsModel.alert_new_pwd_blank) + "\n" + StringsModel.getValue(StringsModel.alert_cnfm_pwd_blank));
                    } else if (pwd1.getText().toString().trim().length() < 6) {
                        // Falls back to a built-in English sentence when the localized length
                        // message is empty.
                        Utils.showToast(OneTimePWD.this, (StringsModel.getValue(StringsModel.pwd_lenth).length() > 0) ? StringsModel.getValue(StringsModel.pwd_lenth) : "Please use 6 or more characters with a mix of letters, numbers & symbols.");
                    } else if (!pwd1.getText().toString().trim().equals(pwd2.getText().toString().trim())) {
                        Utils.showToast(OneTimePWD.this, StringsModel.getStrings().optString(StringsModel.alert_pwds_not_matched));
                    } else if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        callUpdateOneTimePassword();
                    } else {
                        Utils.showNetworkOfFAlert(OneTimePWD.this);
                    }

                }
            });
            findViewById(R.id.closeView).setVisibility(View.GONE);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Custom font changing
            CustomFont custom = new CustomFont();
            // Applies the app's fonts to every view under the content root, so it has to run after
            // the layout and texts are set.
            custom.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            // A failure while building the screen is only logged, which can leave the screen
            // partly set up.
            e.printStackTrace();
        }

    }

    // Back is blocked until the password has been changed
    @Override
    public void onBackPressed() {
    }


    // Sends the new password to the server
    private void callUpdateOneTimePassword() {
        try {
            // The progress bar is shown before the request and hidden again inside the callback's
            // error and reply branches.
            Utils.showProgessBar(OneTimePWD.this, true);
            JSONObject entity = new JSONObject();
            // Sends the trimmed text, the same value that the length and match checks used.
            entity.put("password", pwd1.getText().toString().trim());
            // The person id comes from the login values held in UservaluesModel, so a logged-in
            // user is required here.
            entity.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            RESTServiceCall.callPostMethod(OneTimePWD.this, "Login/UpdateOneTimePassword", entity,
                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String ex, JSONObject jsonObject) {
                            // A non-blank error string takes precedence over any JSON body and is
                            // shown in a dialog.
                            if (ex != null && ex.trim().length() > 0) {
                                Utils.showProgessBar(OneTimePWD.this, false);
                                Utils.showAlertDialog(OneTimePWD.this, ex);
                            } else if (jsonObject != null) {
                                try {
                                    Utils.showProgessBar(OneTimePWD.this, false);
                                    // Without a ResultData object, nothing is shown apart from the
                                    // progress bar being hidden.
                                    if (jsonObject.optJSONObject("ResultData") != null) {
                                        // Matches "success" anywhere in ResultMessage, ignoring
                                        // case, so "Password Updated Successfully" counts as
                                        // success.
                                        if (jsonObject
                                                .optJSONObject("ResultData")
                                                .optString("ResultMessage").toLowerCase()
                                                .contains("success")) {
                                            Utils.showToast(OneTimePWD.this, jsonObject
                                                    .optJSONObject("ResultData")
                                                    .optString("DisplayMessage"));

                                            new TrackDetails(OneTimePWD.this, "UpdateOneTimePassword");

                                            // The stored password is overwritten only when
                                            // remember-me is on for the current conference id,
                                            // which keeps saved credentials in step with the new
                                            // password.
                                            if (LoginPref.isRemember(OneTimePWD.this, UservaluesModel
                                                    .getLoginUserValues().getFkConferenceId()))
                                                LoginPref.setLoginPassword(
                                                        OneTimePWD.this,
                                                        UservaluesModel.getLoginUserValues()
                                                                .getFkConferenceId(),
                                                        pwd1.getText().toString().trim());
                                            // The fields are cleared only after their text has
                                            // been read for the stored password.
                                            pwd1.setText("");
                                            pwd2.setText("");
                                            Intent resultIntent = getIntent();
                                            // Hands the launching intent back with RESULT_OK so
                                            // the caller can continue its own flow.
                                            setResult(Activity.RESULT_OK, resultIntent);
                                            finish();
                                        } else {
                                            // A reply without "success" shows its DisplayMessage
                                            // in a dialog and leaves the screen open for another
                                            // try.
                                            Utils.showAlertDialog(OneTimePWD.this,
                                                    jsonObject.optJSONObject("ResultData")
                                                            .optString("DisplayMessage"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
