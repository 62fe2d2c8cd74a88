/*
 * Shows a full-screen form of four social links (website or blog, Twitter, LinkedIn, Facebook) for
 * either a person profile or a company profile, prefilled from whichever object the constructor
 * received. It reuses the basic-info layout, relabels its first four inputs and hides the
 * remaining three rows. Save checks each non-empty entry against Patterns.WEB_URL and stops at the
 * first failure with a toast. Otherwise, if the network check passes, it dismisses the dialog and
 * sends the trimmed values through the person or company update endpoint. Back and cancel only
 * dismiss, while the close view also finishes the host activity.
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
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class PersonAdditionalInfoDialog extends AppCompatDialog {
    Context context;
    private EditText website;
    private EditText twitter;
    private EditText linkedin;
    private EditText facebook;
    /**
     * Each constructor sets only one of profileBo and companyProfileBo. A non-null profileBo
     * selects the person labels, prefill and person endpoint everywhere below, and otherwise the
     * company path is taken.
     */
    private Profile_BO profileBo;
    private CompanyProfile_BO companyProfileBo;
    public PersonAdditionalInfoDialog(Context context, Profile_BO profileBo) {
        super(context);
        this.context = context;
        this.profileBo = profileBo;
    }
    public PersonAdditionalInfoDialog(Context context, CompanyProfile_BO companyProfileBo) {
        super(context);
        this.context = context;
        this.companyProfileBo = companyProfileBo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's ids are named for basic-info fields: here firstname holds the website or
        // blog, lastname Twitter, jobtitle LinkedIn and primary_email Facebook.
        setContentView(R.layout.my_profile_basicinfo);
        // Matching the parent's size in both directions makes the dialog cover the screen instead
        // of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.social_links));
        ((TextView)findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);

        website = (EditText)findViewById(R.id.firstname);
        twitter = (EditText)findViewById(R.id.lastname);
        linkedin = (EditText)findViewById(R.id.jobtitle);
        facebook = (EditText)findViewById(R.id.primary_email);

        website.setTypeface(StaticData.typeface_regular);
        twitter.setTypeface(StaticData.typeface_regular);
        linkedin.setTypeface(StaticData.typeface_regular);
        facebook.setTypeface(StaticData.typeface_regular);
        // The secondary email, phone and cell phone rows, inputs and labels alike, have no role in
        // this form, so GONE removes them from the layout instead of leaving blank space.
        findViewById(R.id.secondary_email).setVisibility(View.GONE);
        findViewById(R.id.secondaryEmailLable).setVisibility(View.GONE);
        findViewById(R.id.phone_number).setVisibility(View.GONE);
        findViewById(R.id.phone_numberText).setVisibility(View.GONE);
        findViewById(R.id.cell_phone).setVisibility(View.GONE);
        findViewById(R.id.cell_phoneText).setVisibility(View.GONE);


        ((TextView)findViewById(R.id.firstnameText)).setText((profileBo!=null?StringsModel.getStrings().optString(StringsModel.website_no_colon):StringsModel.getValue(StringsModel.blog_no_colon))+":");
        ((TextView)findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.twitter_url)+":");
        ((TextView)findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.linkedin_no_colon)+":");
        ((TextView)findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.facebook_no_colon)+":");

        ((TextView)findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
        ((TextView)findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);

        // NEXT moves focus through the four inputs in order, and DONE on the last one ends entry
        // from the keyboard.
        website.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        twitter.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        linkedin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        facebook.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Plain text replaces whatever input type the shared layout declares for these ids, such
        // as an email keyboard on the former primary email field.
        website.setInputType(InputType.TYPE_CLASS_TEXT);
        twitter.setInputType(InputType.TYPE_CLASS_TEXT);
        linkedin.setInputType(InputType.TYPE_CLASS_TEXT);
        facebook.setInputType(InputType.TYPE_CLASS_TEXT);
        // With neither object set, the inputs keep the layout's defaults.
        if(profileBo!=null)
        {
            website.setText(profileBo.getWebsite());
            twitter.setText(profileBo.getTwitter());
            linkedin.setText(profileBo.getLinkedIn());
            facebook.setText(profileBo.getFacebook());
        }
        else if(companyProfileBo!=null)
        {
            website.setText(companyProfileBo.getBlog());
            twitter.setText(companyProfileBo.getTwitter());
            linkedin.setText(companyProfileBo.getLinkedIn());
            facebook.setText(companyProfileBo.getFacebook());
        }
        View backButton = findViewById(R.id.backButton_dialog);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Besides dismissing, this finishes the host activity, so the context passed in must be an
        // Activity or the cast throws ClassCastException.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden through the facebook input's window token, which is the
                // window all four inputs share.
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(facebook.getWindowToken(), 0);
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
                inputManager.hideSoftInputFromWindow(facebook.getWindowToken(), 0);
                // Empty fields skip validation entirely, and only the first failing field in
                // screen order gets a toast. For example, "example.com" matches WEB_URL while "my
                // site" fails because of the space.
                if(website.getText().toString().trim().length()!=0 && !Patterns.WEB_URL.matcher(website.getText().toString().trim()).matches())
                {
                    Utils.showToast(context,profileBo!=null?StringsModel.getStrings().optString(StringsModel.alert_valid_website):StringsModel.getStrings().optString(StringsModel.alert_valid_blog));
                }
                else if(twitter.getText().toString().trim().length()!=0 && !Patterns.WEB_URL.matcher(twitter.getText().toString().trim()).matches())
                {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_twitter));
                }
                else if(linkedin.getText().toString().trim().length()!=0 && !Patterns.WEB_URL.matcher(linkedin.getText().toString().trim()).matches())
                {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_linkedin));
                }
                else if(facebook.getText().toString().trim().length()!=0 && !Patterns.WEB_URL.matcher(facebook.getText().toString().trim()).matches())
                {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_facebook));
                }
                else if (NetworkCheck.CheckNetwork(context)) {
                    dismiss();
                    if(profileBo!=null) {
                        callUpdateProfile();
                    }
                    else
                    {
                        callUpdateCompanyProfile();
                    }
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }
        });
    }
    /**
     * Back button, cancel and the system back key all land here. It never saves and, unlike the
     * close view, leaves the host activity running.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(facebook.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Builds the person update body with type AdditionalInformation and the logged-in user's
     * person and conference ids passed through Integer.valueOf. It then hands the body to the
     * person endpoint with false as the third argument. The progress bar is shown first, and any
     * exception while building or sending shows an error toast instead.
     */
    void callUpdateProfile() {
        Utils.showProgessBar((Activity) context,true);
        try {
            JSONObject obj = new JSONObject();
            obj.put("type","AdditionalInformation");
            obj.put("personId",Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            obj.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            obj.put("website", website.getText().toString().trim());
            obj.put("twitter", twitter.getText().toString().trim());
            obj.put("facebook", facebook.getText().toString().trim());
            obj.put("linkedIn", linkedin.getText().toString().trim());
            PeopleMethods.callUpdatePersonProfile_Mobile(context,obj,false);
        }catch (Exception e)
        {
            Utils.showToast(context,StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }
    /**
     * Company counterpart: the first input goes under blog instead of website, and the company id
     * comes from companyProfileBo. The user and conference ids are put as returned, without the
     * Integer.valueOf conversion used on the person path. Exceptions are only printed, so no
     * message reaches the user.
     */
    void callUpdateCompanyProfile() {


        Utils.showProgessBar((Activity)context,true);
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("companyId",companyProfileBo.getPkCompanyId());
            obj.put("blog",website.getText().toString().trim());
            obj.put("twitter",twitter.getText().toString().trim());
            obj.put("linkedIn",linkedin.getText().toString().trim());
            obj.put("facebook",facebook.getText().toString().trim());
            obj.put("personId",UservaluesModel.getLoginUserValues().getUserId());
            obj.put("conferencId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            obj.put("type","AdditionalInformation");
            CompanyMethods.callUpdateCompanyProfile_Mobile(context,obj);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
