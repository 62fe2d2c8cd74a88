/*
 * Shows a full-screen form for a person's first and last name, job title, two emails and two phone
 * numbers, prefilled from the Profile_BO given to the constructor. The profile's single email
 * string is split on a comma into primary and secondary. Save requires first name, last name and
 * primary email, checks both emails with Patterns.EMAIL_ADDRESS and rejects a secondary equal to
 * the primary, ignoring case. If the network check then passes, it dismisses and posts the trimmed
 * values as a BasicInformation update. Back and cancel only dismiss, while the close view also
 * finishes the host activity.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class PersonBasicInfoDialog extends AppCompatDialog {
    Context context;
    private EditText firstname;
    private EditText lastname;
    private EditText jobTitle;
    private EditText primary_email;
    private EditText secondary_email;
    private EditText phone_no;
    private EditText cell_phone;
    private Profile_BO profileBo;
    public PersonBasicInfoDialog(Context context,Profile_BO profileBo) {
        super(context);
        this.context = context;
        this.profileBo = profileBo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_basicinfo);
        // Matching the parent's size makes the dialog cover the whole screen instead of wrapping
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.basic_info));
        ((TextView)findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);

        firstname = (EditText)findViewById(R.id.firstname);
        lastname = (EditText)findViewById(R.id.lastname);
        jobTitle = (EditText)findViewById(R.id.jobtitle);
        primary_email = (EditText)findViewById(R.id.primary_email);
        secondary_email = (EditText)findViewById(R.id.secondary_email);
        phone_no = (EditText)findViewById(R.id.phone_number);
        cell_phone = (EditText)findViewById(R.id.cell_phone);

        ((TextView)findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.first_name));
        ((TextView)findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.last_name));
        ((TextView)findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.job_title));
        ((TextView)findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.primary_email));
        ((TextView)findViewById(R.id.secondaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.sec_email));
        ((TextView)findViewById(R.id.phone_numberText)).setText(StringsModel.getStrings().optString(StringsModel.ph_no));
        ((TextView)findViewById(R.id.cell_phoneText)).setText(StringsModel.getStrings().optString(StringsModel.cell_phone));

        // NEXT steps focus down the seven inputs in layout order, and DONE on cell phone ends
        // entry from the keyboard.
        firstname.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        lastname.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        jobTitle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        primary_email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        secondary_email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        phone_no.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cell_phone.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Name and job title capitalise each word as it is typed. The email fields stay plain
        // text, and the two phone fields get the phone keypad.
        firstname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        lastname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        jobTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        primary_email.setInputType(InputType.TYPE_CLASS_TEXT);
        secondary_email.setInputType(InputType.TYPE_CLASS_TEXT);
        phone_no.setInputType(InputType.TYPE_CLASS_PHONE);
        cell_phone.setInputType(InputType.TYPE_CLASS_PHONE);

        ((TextView)findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.secondaryEmailLable)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.phone_numberText)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.cell_phoneText)).setTypeface(StaticData.typeface_bold);

        // When no profile is given, every input keeps the layout's defaults.
        if(profileBo!=null)
        {
            firstname.setText(profileBo.getFirstname());
            lastname.setText(profileBo.getLastname());
            jobTitle.setText(profileBo.getJobTitle());

            String email = profileBo.getEmail().trim();
            if(email.trim().endsWith(","))
                email = email.trim().substring(0,email.trim().length()-1);
            if(email.contains(",")) {
                primary_email.setText(email.split(",")[0]);
                secondary_email.setText(email.split(",")[1]);
            }
            else {
                primary_email.setText(email);
            }
            phone_no.setText(profileBo.getPhone());
            cell_phone.setText(profileBo.getCellPhone());
        }
        View backButton = findViewById(R.id.backButton_dialog);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Finishing the host activity needs the context to be an Activity, and the cast throws
        // otherwise.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // cell_phone's window token is the dialog window shared by every input, so it
                // serves for hiding the keyboard from any of them.
                inputManager.hideSoftInputFromWindow(cell_phone.getWindowToken(), 0);
                dismiss();
                ((Activity)context).finish();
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
            public void onClick(View view) {
                onBackPressed();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(cell_phone.getWindowToken(), 0);
                if (firstname.getText().toString().trim().length() != 0 && lastname.getText().toString().trim().length() != 0
                        && primary_email.getText().toString().trim().length() != 0) {

                    if (!Patterns.EMAIL_ADDRESS.matcher(primary_email.getText().toString().trim()).matches()) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_pri_email));
                    } else if (secondary_email.getText().toString().trim().length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(secondary_email.getText().toString().trim()).matches()) {
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_secondary_email));
                    }
                    else if(secondary_email.getText().toString().trim().length() != 0 && secondary_email.getText().toString().trim().equalsIgnoreCase(primary_email.getText().toString().trim()))
                    {
                        Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.alert_pri_secondary_not_same));
                    }
                    else if (NetworkCheck.CheckNetwork(context)) {
                        dismiss();
                        callUpdateProfile();
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                } else {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
                }
            }
        });
    }
    /**
     * Back button, cancel and system back all come here. It discards edits and keeps the host
     * activity open.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(cell_phone.getWindowToken(), 0);
        dismiss();
    }
    /**
     * Sends the two email fields as separate keys, with an empty secondary sent as an empty
     * string, alongside the user and conference ids converted with Integer.valueOf. The person
     * endpoint gets false as its third argument, as in the social-links form. The progress bar is
     * shown before building, and any exception shows the error toast.
     */
    void callUpdateProfile() {
        Utils.showProgessBar((Activity) context,true);
        try {
            JSONObject obj = new JSONObject();
            obj.put("type","BasicInformation");
            obj.put("personId",Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            obj.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            obj.put("firstName",firstname.getText().toString().trim());
            obj.put("lastName",lastname.getText().toString().trim());
            obj.put("jobTitle",jobTitle.getText().toString().trim());
            obj.put("secondaryEmail",secondary_email.getText().toString().trim());
            obj.put("primaryEmail",primary_email.getText().toString().trim());
            obj.put("phone",phone_no.getText().toString().trim());
            obj.put("cellPhone",cell_phone.getText().toString().trim());

            PeopleMethods.callUpdatePersonProfile_Mobile(context,obj,false);
        }catch (Exception e)
        {
            Utils.showToast(context,StringsModel.getValue(StringsModel.error_in_retrieving));
        }
    }

}
