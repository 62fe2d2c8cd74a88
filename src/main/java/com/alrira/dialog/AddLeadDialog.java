/*
 * Presents a full-screen form for creating or editing a lead: onCreate optionally pre-fills the
 * fields from a JSON object, sets localized labels and fonts, and wires close, cancel and save.
 * Save hides the keyboard and validates the input, and when the device is online callAddLead sends
 * the trimmed values to PeopleMethods.callManagePersonLeads. The action is an insert when id is
 * "0" and an update otherwise. On completion the dialog dismisses itself and passes the raw result
 * to the caller's listener, if one was given.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class AddLeadDialog extends AppCompatDialog {
    /**
     * Used for system services, toasts and the progress bar; callAddLead casts it to Activity, so
     * the dialog needs an Activity context.
     */
    Context context;
    /**
     * Optional source of initial values; its keys, such as FirstName and MobilePhone, differ from
     * the camel-case keys the request uses.
     */
    private JSONObject userJSon;
    private EditText firstname, lastname, jobTitle, cell_phone, phone_no, primary_email, secondary_email, companyName, addrEdit, noteEdit;
    /**
     * May be null; it receives the completion result only after the dialog has dismissed.
     */
    private AsyncDoneListener listener;
    /**
     * Must not be null: "0" selects insert and any other value selects update, and it is also sent
     * as the id field.
     */
    private String id;

    public AddLeadDialog(Context context, String id, JSONObject userJSon, AsyncDoneListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.id = id;
        this.userJSon = userJSon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and the rest of the setup is skipped, leaving
        // later listeners unset.
        try {
            setContentView(R.layout.dialog_add_lead_lay);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.add_lead));
            ((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);
            firstname = (EditText) findViewById(R.id.firstname);
            lastname = (EditText) findViewById(R.id.lastname);
            jobTitle = (EditText) findViewById(R.id.jobtitle);
            companyName = (EditText) findViewById(R.id.companynameEdit);
            // Company name is forced visible because save treats it as mandatory.
            companyName.setVisibility(View.VISIBLE);
            primary_email = (EditText) findViewById(R.id.primary_email);
            secondary_email = (EditText) findViewById(R.id.secondary_email);
            phone_no = (EditText) findViewById(R.id.phone_number);
            cell_phone = (EditText) findViewById(R.id.cell_phone);
            addrEdit = (EditText) findViewById(R.id.addrEdit);
            noteEdit = (EditText) findViewById(R.id.noteEdit);
            // Without a JSON object the fields start empty; the "" default also leaves a field
            // blank when its key is absent.
            if (userJSon != null) {
                firstname.setText(userJSon.optString("FirstName", ""));
                lastname.setText(userJSon.optString("LastName", ""));
                jobTitle.setText(userJSon.optString("Title", ""));
                companyName.setText(userJSon.optString("CompanyName", ""));
                primary_email.setText(userJSon.optString("PrimaryEmail", ""));
                secondary_email.setText(userJSon.optString("SecondaryEmail", ""));
                cell_phone.setText(userJSon.optString("MobilePhone", ""));
                phone_no.setText(userJSon.optString("WorkPhone", ""));
                addrEdit.setText(userJSon.optString("Address", ""));
                noteEdit.setText(userJSon.optString("Note", ""));
            }
            ((TextView) findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.first_name));
            ((TextView) findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.last_name));
            ((TextView) findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.job_title));
            ((TextView) findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.primary_email));
            ((TextView) findViewById(R.id.secondaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.sec_email));
            ((TextView) findViewById(R.id.phone_numberText)).setText(StringsModel.getStrings().optString(StringsModel.ph_no));
            ((TextView) findViewById(R.id.cell_phoneText)).setText(StringsModel.getStrings().optString(StringsModel.cell_phone));
            // Company, address and note labels come from StringsModel.getValue, while the other
            // labels read the strings object with optString, which gives an empty string for a
            // missing key.
            TextView companyNameTxt = (TextView) findViewById(R.id.companynametxt);
            companyNameTxt.setText(StringsModel.getValue(StringsModel.company_name));
            TextView addrTxt = (TextView) findViewById(R.id.addrText);
            addrTxt.setText(StringsModel.getValue(StringsModel.addr));
            TextView noteText = (TextView) findViewById(R.id.noteText);
            noteText.setText(StringsModel.getValue(StringsModel.note_colon));
            ((TextView) findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
            companyNameTxt.setTypeface(StaticData.typeface_bold);
            addrTxt.setTypeface(StaticData.typeface_bold);
            noteText.setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.secondaryEmailLable)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.phone_numberText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.cell_phoneText)).setTypeface(StaticData.typeface_bold);
            // Close and cancel both go through onBackPressed, so they also hide the keyboard
            // before dismissing.
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Button cancel = (Button) findViewById(R.id.cancel);
            Button save = (Button) findViewById(R.id.save);
            cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
            save.setText(StringsModel.getValue(StringsModel.save_btn));
            save.setTypeface(StaticData.typeface_bold);
            cancel.setTypeface(StaticData.typeface_regular);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any view in this window supplies the same token, so using noteEdit hides the
                    // keyboard whichever field has focus.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(noteEdit.getWindowToken(), 0);

                    if (!(firstname.getText().toString().trim().length() != 0
                            && lastname.getText().toString().trim().length() != 0
                            && companyName.getText().toString().trim().length() != 0
                            && primary_email.getText().toString().trim().length() != 0)) {

                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
                    } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(primary_email.getText().toString().trim()).matches()) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_pri_email));
                    } else if (secondary_email.getText().toString().trim().length() != 0 && !android.util.Patterns.EMAIL_ADDRESS.matcher(secondary_email.getText().toString().trim()).matches()) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_secondary_email));
                    } else if (secondary_email.getText().toString().trim().length() != 0 && secondary_email.getText().toString().trim().equalsIgnoreCase(primary_email.getText().toString().trim())) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_pri_secondary_not_same));
                    } else {
                        // Connectivity is checked only once the input is valid, so an offline user
                        // still sees the validation messages first.
                        if (NetworkCheck.CheckNetwork(context)) {
                            callAddLead();
                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard and then dismisses directly instead of using the default back handling;
     * cell_phone's token works because it belongs to the same window.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cell_phone.getWindowToken(), 0);
        this.dismiss();
    }

    /**
     * Shows the progress bar and builds the request from the trimmed field values plus the
     * logged-in user's person and conference ids.
     */
    void callAddLead() {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("firstName", firstname.getText().toString().trim());
            jsonObject.put("lastName", lastname.getText().toString().trim());
            jsonObject.put("title", jobTitle.getText().toString().trim());
            jsonObject.put("companyName", companyName.getText().toString().trim());
            jsonObject.put("secondaryEmail", secondary_email.getText().toString().trim());
            jsonObject.put("primaryEmail", primary_email.getText().toString().trim());
            jsonObject.put("workPhone", phone_no.getText().toString().trim());
            jsonObject.put("mobilePhone", cell_phone.getText().toString().trim());
            jsonObject.put("address", addrEdit.getText().toString().trim());
            jsonObject.put("note", noteEdit.getText().toString().trim());
            jsonObject.put("id", id);
            // The comparison chooses the action: id "0" gives "insert" and "17" gives "update"; a
            // null id throws here and ends in the error toast below.
            jsonObject.put("actionType", id.equalsIgnoreCase("0") ? "insert" : "update");

            PeopleMethods.callManagePersonLeads(context, jsonObject, new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // closed and gets the result string unchanged.
                    dismiss();
                    if (listener != null)
                        listener.onComplete(result);
                }
            });
        } catch (Exception e) {
            // Any exception while building or starting the request shows the generic retrieval
            // error, and nothing is sent.
            Utils.showToast(context, StringsModel.getValue(StringsModel.error_in_retrieving));
        }
    }

}
