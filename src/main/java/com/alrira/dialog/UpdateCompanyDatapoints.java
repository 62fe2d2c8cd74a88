/*
 * Builds a full-screen dialog that lists a company's data points, each as a bold label over an
 * editable multi-line field, and sends the edited values to the server. The constructor copies the
 * given data points. onCreate wires the buttons and then calls bindDataPoints, which adds one
 * label and one field per data point in list order. Saving hides the keyboard, dismisses the
 * dialog and, if the network check passes, calls callUpdateProfile. That method reads the fields
 * back by child position, so it depends on bindDataPoints having left label/field pairs in that
 * order. The context must be an Activity, since it is cast to one.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyDataPoint_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

/**
 * The type Update datapoints(attendee model) for company profile - This class is used to show the Datapoint values with 'Edittext' fields
 */
public class UpdateCompanyDatapoints extends AppCompatDialog {
    /**
     * Used for resources, system services and view creation, and cast to Activity to finish the
     * host and to show the progress bar.
     */
    private Context context;
    private CompanyProfile_BO profileBo;

    /**
     * The dialog's own list, filled from the constructor argument, so later changes to the
     * caller's list do not change what is shown or sent. The entry at index i matches the field at
     * child index 2*i+1 of datapointsLayout.
     */
    private ArrayList<CompanyDataPoint_BO> dataPointBos = new ArrayList<>();
    private LinearLayout datapointsLayout;

    public UpdateCompanyDatapoints(Context con, CompanyProfile_BO profile, ArrayList<CompanyDataPoint_BO> dataPoints) {
        super(con);
        context = con;
        this.profileBo = profile;
        // Throws NullPointerException if dataPoints is null, since addAll reads the collection's
        // contents.
        this.dataPointBos.addAll(dataPoints);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_data_points_lay);
        // Stretches the dialog window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.additional_info));

        datapointsLayout = (LinearLayout) findViewById(R.id.listContainer);

        View backview = findViewById(R.id.backButton_dialog);
        backview.setVisibility(View.VISIBLE);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Unlike back and cancel, which only dismiss the dialog, the close control also finishes
        // the hosting Activity.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only while an input is accepting text, using the dialog
                // window's token.
                if (imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                dismiss();
                ((Activity) context).finish();
            }
        });

        Button cnclBtn = (Button) findViewById(R.id.cancel);
        cnclBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));

        Button saveBtn = (Button) findViewById(R.id.submit);
        saveBtn.setText(StringsModel.getValue(StringsModel.save_btn));
        saveBtn.setTypeface(StaticData.typeface_bold);
        cnclBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // The dialog is dismissed before the network check, so without a connection the
                // alert appears after the dialog has already closed.
                dismiss();
                if (NetworkCheck.CheckNetwork(context)) {
                    callUpdateProfile();
                } else {
                    Utils.showNetworkOfFAlert(context);
                }


            }
        });

        // Runs last so that datapointsLayout has already been found when the fields are built.
        bindDataPoints();
    }

    /* Called when the user click on back button */
    @Override
    public void onBackPressed() {
        // Back and cancel both end here: the keyboard is hidden if shown and only the dialog is
        // dismissed, leaving the Activity open.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        dismiss();
    }

    /* This method is used to create Datapoints(Profile fields) dynamically and set values to the Datapoints fields  */
    void bindDataPoints() {
        // One padding size is reused for the label's left and top padding, the field's inner
        // padding, and the field's side and bottom margins.
        final int lefttopBottom = context.getResources().getDimensionPixelSize(R.dimen.padding);
        // With no data points the container is left as inflated from the layout.
        if (dataPointBos.size() != 0) {
            // Clearing first keeps the children as strict label/field pairs, which
            // callUpdateProfile relies on.
            datapointsLayout.removeAllViews();
            for (int i = 0; i < dataPointBos.size(); i++) {
                TextView dataPointTxtView = new TextView(context);
                // The size comes from a pixel dimension, so COMPLEX_UNIT_PX applies it without
                // further scaling.
                dataPointTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
                dataPointTxtView.setTypeface(StaticData.typeface_bold);
                dataPointTxtView.setTextColor(ContextCompat.getColor(context, R.color.black));

                final EditText viewMore = new EditText(context);
                viewMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
                viewMore.setMinLines(context.getResources().getInteger(R.integer.readmore_maxline_count));
                viewMore.setGravity(Gravity.TOP);
                viewMore.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewMore.setTypeface(StaticData.typeface_regular);
                viewMore.setPadding(lefttopBottom, lefttopBottom, lefttopBottom, lefttopBottom);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(lefttopBottom, 0, lefttopBottom, lefttopBottom);
                viewMore.setLayoutParams(params);
                viewMore.setBackgroundResource(R.drawable.customedittextback);
                // The keyboard's action key moves focus on to the next field.
                viewMore.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                String title = dataPointBos.get(i).getName()+":";
                dataPointTxtView.setText(title);
                dataPointTxtView.setPadding(lefttopBottom, lefttopBottom, 0, 0);

                String content =dataPointBos.get(i).getData();
                // The placeholder text, with or without the final period and in any letter case,
                // is treated as no value. The field stays empty, so callUpdateProfile skips it
                // instead of sending the placeholder back.
                if(!content.trim().equalsIgnoreCase("No data found.") && !content.trim().equalsIgnoreCase("No data found")){
                    viewMore.setText(content);
                }
                // Each label is added before its field, which gives labels the even child indexes
                // and fields the odd ones.
                datapointsLayout.addView(dataPointTxtView);
                datapointsLayout.addView(viewMore);
            }
        }
    }

    /* Build the input values and send the updated Datapoints to the server */
    void callUpdateProfile() {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "DataPoints");
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("companyId", profileBo.getPkCompanyId());

            // Builds id~value pairs joined by ^ from the odd-indexed children, which are the
            // fields; child i maps to data point i/2. For example, with fields holding "Paris" and
            // "", children 1 and 3 are read and the blank one is skipped. This gives "id0~Paris^",
            // and then "id0~Paris" once the trailing ^ is cut.
            String sel = "";
            for (int i = 0; i < datapointsLayout.getChildCount(); i++) {
                if (i % 2 != 0) {
                    EditText view = (EditText) datapointsLayout.getChildAt(i);
                    if (view.getText().toString().trim().length() != 0) {
                        sel += dataPointBos.get(i / 2).getId() + "~" + view.getText().toString().trim() + "^";
                    }
                }
            }
            // Removes only the one trailing separator. When no field is filled, sel stays empty
            // and an empty data value is sent.
            if (sel.endsWith("^")) {
                sel = sel.substring(0, sel.length() - 1);
            }
            jsonObject.put("data", sel);
            CompanyMethods.callUpdateCompanyProfile_Mobile(context, jsonObject);
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }
}
