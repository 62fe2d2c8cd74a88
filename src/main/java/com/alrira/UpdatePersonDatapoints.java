/*
 * Shows a full-screen dialog with one editable row for each data point, then sends the edited
 * values back as an XML string inside a JSON request. bindPersonDataPoints inflates the rows and
 * makes one input visible for each recognised data point type. Dropdown, radio and checkbox inputs
 * keep their current value in their view tag. Each Image row also gets an entry in three
 * index-aligned lists that hold the row id, any newly picked image bytes and the stored path. On
 * save, uploadImagesToAmezon uploads new images one after another and then callUpdateProfile reads
 * every row back from the layout to build the request, while picked images arrive through
 * onActivityResultCalled, with the dialog placed in MyProfile.listener.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.DataPoint_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Values are read back from the row views by their ids and visibility, not from mDataPoints, so
 * the layout itself is the source of what is sent on save.
 */
public class UpdatePersonDatapoints extends AppCompatDialog implements MyActivityResultListener {

    private Context context;

    private LinearLayout datapointsLayout;

    /**
     * The data points to edit, in display order; row order and group headers follow this list.
     */
    private ArrayList<DataPoint_BO> mDataPoints;

    /**
     * These three lists are index-aligned: entry k of each belongs to the k-th Image data point.
     * The id is the same Integer set as that row's tag. The byte array stays null until a new
     * image is picked. The path starts as the stored value, or "" when there is none, and is
     * replaced by the upload result.
     */
    private ArrayList<Integer> mdataPointImageIds = new ArrayList<Integer>();
    private ArrayList<byte[]> mdataPointImagebyteArrays = new ArrayList<byte[]>();
    private ArrayList<String> mdataPointImagePaths = new ArrayList<String>();

    /**
     * Row whose choose-image button was tapped last; onActivityResultCalled puts the picked image
     * into this row.
     */
    private LinearLayout datapointRow;

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResultCalled.
     */
    private final int REQUEST_CODE_IMAGE_UPLOAD_DATAPOINTS = 100;

    public UpdatePersonDatapoints(Context context,ArrayList<DataPoint_BO> dataPoints) {
        super(context);
        this.context = context;
        this.mDataPoints = dataPoints;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Points MyProfile.listener at this dialog before the rows are built, since
        // onActivityResultCalled handles the image picker result for these rows.
        MyProfile.listener = this;
        setContentView(R.layout.update_data_points_lay);

        // Makes the dialog window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView headerTxt = (TextView) findViewById(R.id.jujamatitle);
        headerTxt.setText(StringsModel.getValue(StringsModel.additional_info));

        datapointsLayout = (LinearLayout)findViewById(R.id.listContainer);

        View back = (View) findViewById(R.id.backButton_dialog);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        View closeView = (View) findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back and cancel, closing also finishes the hosting activity, which
                // requires context to be an Activity.
                closeKeyboard();
                dismiss();
                ((Activity)context).finish();
            }
        });

        Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setText(StringsModel.getValue(StringsModel.cancel_btn));

        Button save = (Button) findViewById(R.id.submit);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);

        cancelButton.setTypeface(StaticData.typeface_regular);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                closeKeyboard();

                // Nothing happens offline except the alert, and the dialog keeps its edits.
                // Online, the dialog is dismissed first, then either the image chain or
                // callUpdateProfile runs, and both still read the row views held in
                // datapointsLayout.
                if (NetworkCheck.CheckNetwork(context)) {

                    dismiss();

                    // uploadImagesToAmezon(0) runs even when no image changed; it skips entries
                    // without new bytes and ends by calling callUpdateProfile.
                    if(mDataPoints!=null && mDataPoints.size()>0) {
                        uploadImagesToAmezon(0);
                    }else{
                        callUpdateProfile();
                    }

                } else {

                    Utils.showNetworkOfFAlert(context);
                }
            }
        });


        // datapointsLayout must already be assigned here, because every row and group header is
        // added to it.
        bindPersonDataPoints();

    }

    /**
     * Back and cancel only dismiss the dialog; nothing is saved and the host activity stays open.
     */
    @Override
    public void onBackPressed() {

        closeKeyboard();
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers again each time the dialog starts, since onStop clears the field.
        MyProfile.listener = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the field only while it still points at this dialog, so a listener registered
        // elsewhere in the meantime is kept.
        if (MyProfile.listener == this) {
            MyProfile.listener = null;
        }
    }

    /**
     * Hides the soft keyboard using the window token of the first row whose textbox is visible,
     * then stops. All rows share the dialog window, so one call is enough. If no row shows a
     * textbox, nothing is hidden.
     */
    void closeKeyboard(){

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if(datapointsLayout.getChildCount()>0) {

            for (int i = 0; i < datapointsLayout.getChildCount(); i++) {

                // Only children carrying the row id are treated as data point rows and cast to
                // LinearLayout.
                if (datapointsLayout.getChildAt(i).getId() == R.id.datapoint_row) {

                    LinearLayout tr = (LinearLayout) datapointsLayout.getChildAt(i);
                    EditText texbox = (EditText) tr.findViewById(R.id.textbox);

                    if (texbox.getVisibility() == View.VISIBLE){

                        imm.hideSoftInputFromWindow(texbox.getWindowToken(), 0);
                        return;
                    }
                }
            }
        }
    }


    /**
     * Uploads new image bytes in list order, one at a time: index i is handled, and only its
     * completion callback starts i + 1, so uploads never overlap. Entries with null bytes keep
     * their current path. Once i passes the last entry, callUpdateProfile sends the form. Example:
     * bytes [null, b] skip index 0, upload b, store the returned path at index 1, then i = 2 ends
     * the chain. With no Image rows, callUpdateProfile runs at once.
     */
    void uploadImagesToAmezon(final int i) {

        if (mdataPointImageIds.size() > i) {

            if (mdataPointImagebyteArrays.get(i) != null) {
                PeopleMethods.callUploadImageAndGetAmazonPath(context, ".PNG", mdataPointImagebyteArrays.get(i), new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {

                        // Replaces the old path at the same index, so callUpdateProfile sends the
                        // uploaded result for this image.
                        mdataPointImagePaths.set(i, result);

                        uploadImagesToAmezon(i + 1);
                    }
                });
            } else {
                uploadImagesToAmezon(i+1);
            }
        } else {
            callUpdateProfile();
        }
    }

    /**
     * Builds the request JSON with the type, the logged-in user's person and conference ids as
     * Integers, and the dataPoints XML. That XML wraps one Option per data point row, in layout
     * order, inside DataPoint and Options elements. Example: a row tagged 12 whose textbox holds
     * x>y gives <Option Id="12" Description="x&gt;y" />. Any exception while building or sending
     * shows an error toast.
     */
    void callUpdateProfile() {

        Utils.showProgessBar((Activity) context, true);

        try {
            JSONObject params = new JSONObject();

            params.put("type", "DataPoints");
            params.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            params.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));

            // Stays empty when there are no data points, so the request then carries an empty
            // dataPoints value.
            String dataPointsXML = "";

            if(mDataPoints!=null && mDataPoints.size()>0){

                dataPointsXML += "<DataPoint>";

                dataPointsXML += "<Options>";

                // Inputs are tested in a fixed order and the first visible one supplies the
                // Description; bindPersonDataPoints makes only one of them visible per recognised
                // type.
                for (int i = 0; i < datapointsLayout.getChildCount(); i++) {

                    if (datapointsLayout.getChildAt(i).getId() == R.id.datapoint_row) {

                        LinearLayout tr = (LinearLayout) datapointsLayout.getChildAt(i);

                        EditText texbox = (EditText) tr.findViewById(R.id.textbox);
                        EditText textarea = (EditText) tr.findViewById(R.id.textarea);
                        EditText date_view = (EditText) tr.findViewById(R.id.date);
                        Spinner spinner = (Spinner) tr.findViewById(R.id.dropdown);

                        RelativeLayout imagelayout = (RelativeLayout) tr.findViewById(R.id.image_layout);
                        ImageView image_view = (ImageView) tr.findViewById(R.id.image);

                        RadioGroup radioGroup = (RadioGroup) tr.findViewById(R.id.radioGroup1);

                        LinearLayout checkBoxLayout = (LinearLayout) tr.findViewById(R.id.checkLayout);

                        if (texbox.getVisibility() == View.VISIBLE) {

                            // The & is replaced first so the entities added by the later
                            // replacements are not escaped a second time. For example, a<b & "c"
                            // becomes a&lt;b &amp; &quot;c&quot;.
                            dataPointsXML += "<Option Id=\"" + tr.getTag() + "\" Description=\"" + texbox.getText().toString().trim().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";

                        } else if (textarea.getVisibility() == View.VISIBLE) {

                            dataPointsXML += "<Option Id=\"" + tr.getTag() + "\" Description=\"" + textarea.getText().toString().trim().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";

                        } else if (date_view.getVisibility() == View.VISIBLE) {

                            dataPointsXML += "<Option Id=\"" + tr.getTag() + "\" Description=\"" + date_view.getText().toString().trim() + "\" />";

                        } else if (spinner.getVisibility() == View.VISIBLE) {

                            // The spinner's tag, not its selected item, holds the value: it starts
                            // as the stored data and becomes the chosen option, or "" for the
                            // placeholder.
                            dataPointsXML += "<Option Id=\"" + tr.getTag() + "\" Description=\"" + spinner.getTag().toString().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";

                        } else if (imagelayout.getVisibility() == View.VISIBLE) {

                            String imagepath = "";

                            // The path is sent only while the image view is shown; a deleted or
                            // never-set image gives an empty Description.
                            if (image_view.getVisibility() == View.VISIBLE) {

                                // The row tag and the ids list both hold Integer objects, so
                                // indexOf matches them by value.
                                int pos = mdataPointImageIds.indexOf(tr.getTag());

                                if (pos >= 0) {

                                    imagepath = mdataPointImagePaths.get(pos);
                                }
                            }

                            dataPointsXML += "<Option Id=\"" + tr.getTag() + "\" Description=\"" + imagepath + "\" />";

                        } else if (radioGroup.getVisibility() == View.VISIBLE) {

                            // The radio group tag holds the text of the checked option, or the
                            // stored data if nothing was changed.
                            dataPointsXML += "<Option Id=\"" + tr.getTag() + "\" Description=\"" + radioGroup.getTag().toString().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";

                        } else if (checkBoxLayout.getVisibility() == View.VISIBLE) {

                            // The checkbox layout tag holds the selected options joined by '#'.
                            dataPointsXML += "<Option Id=\"" + tr.getTag() + "\" Description=\"" + checkBoxLayout.getTag().toString().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";

                        }

                    }
                }

                dataPointsXML += "</Options>";

                dataPointsXML += "</DataPoint>";
            }

            params.put("dataPoints", dataPointsXML);

            PeopleMethods.callUpdatePersonProfile_Mobile(context, params, true);

        } catch (Exception e) {

            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Inflates one row per data point into datapointsLayout and inserts a group header wherever
     * the group name changes. The image lists are cleared first, so their indexes match only the
     * Image rows added in this pass. Each row's tag is set to the data point id as an Integer,
     * which later becomes the Option Id.
     */
    @SuppressLint("NewApi")
    void bindPersonDataPoints() {

        LayoutInflater inflater = LayoutInflater.from(context);

        mdataPointImageIds.clear();
        mdataPointImagebyteArrays.clear();
        mdataPointImagePaths.clear();

        String prevGroupName = "";

        for (int i = 0; i < mDataPoints.size(); i++) {

            // A fresh row is inflated each pass; tr is final so the click listeners below can keep
            // a reference to it.
            final LinearLayout tr = (LinearLayout) inflater.inflate(R.layout.datapoints_row, null);

            TextView row_txt = (TextView) tr.findViewById(R.id.row_text);

            row_txt.setTypeface(StaticData.typeface_bold);

            row_txt.setText(mDataPoints.get(i).getName()+":");

            final EditText texbox = (EditText) tr.findViewById(R.id.textbox);
            final EditText textarea = (EditText) tr.findViewById(R.id.textarea);
            final EditText date_view = (EditText) tr.findViewById(R.id.date);
            final Spinner spinner = (Spinner) tr.findViewById(R.id.dropdown);
            final RelativeLayout imagelayout = (RelativeLayout) tr.findViewById(R.id.image_layout);
            final ImageView choose_image = (ImageView) tr.findViewById(R.id.choose_image);
            final ImageView image_view = (ImageView) tr.findViewById(R.id.image);
            final ImageView deleteImage = (ImageView) tr.findViewById(R.id.delete_image);
            final RadioGroup radioGroup = (RadioGroup) tr.findViewById(R.id.radioGroup1);
            final LinearLayout checkBoxLayout = (LinearLayout) tr.findViewById(R.id.checkLayout);

            textarea.setTypeface(StaticData.typeface_regular);

            texbox.setTypeface(StaticData.typeface_regular);

            date_view.setTypeface(StaticData.typeface_regular);

            // Type names are compared ignoring case. A type matching none of these branches leaves
            // the row's inputs as the layout inflated them.
            if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("TextBox")) {

                texbox.setVisibility(View.VISIBLE);
                textarea.setVisibility(View.GONE);
                date_view.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.GONE);

                texbox.setText(mDataPoints.get(i).getData());

            } else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("TextArea")) {

                texbox.setVisibility(View.GONE);
                textarea.setVisibility(View.VISIBLE);
                date_view.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.GONE);

                textarea.setText(mDataPoints.get(i).getData());

            } else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("Image")) {

                texbox.setVisibility(View.GONE);
                textarea.setVisibility(View.GONE);
                date_view.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                imagelayout.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.GONE);

                // Non-empty data is passed to GetImageBitmapFromURL, and the bitmap is set on the
                // view when the background load completes. The delete button is shown together
                // with the image.
                if (mDataPoints.get(i).getData().trim().length() > 0) {

                    image_view.setVisibility(View.VISIBLE);

                    new GetImageBitmapFromURL(mDataPoints.get(i).getData(), null, new BitmapAsyncDoneListener() {
                        @Override
                        public void onComplete(Bitmap bitmap) {

                            image_view.setImageBitmap(bitmap);
                        }
                    }).execute();

                    deleteImage.setVisibility(View.VISIBLE);

                    mdataPointImagePaths.add(mDataPoints.get(i).getData());
                } else {
                    image_view.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.GONE);

                    mdataPointImagePaths.add("");
                }

                // Each Image row adds one entry to every list, keeping the indexes aligned. Bytes
                // start null so uploadImagesToAmezon skips unchanged images.
                mdataPointImageIds.add(Integer.valueOf(mDataPoints.get(i).getId()));
                mdataPointImagebyteArrays.add(null);

            } else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("Date")) {

                texbox.setVisibility(View.GONE);
                textarea.setVisibility(View.GONE);
                date_view.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.GONE);

                date_view.setText(mDataPoints.get(i).getData());

            } else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("DropDown")) {

                texbox.setVisibility(View.GONE);
                textarea.setVisibility(View.GONE);
                date_view.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                imagelayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.GONE);

                // The tag is the value sent on save; it starts as the stored data and the
                // selection listener below replaces it.
                spinner.setTag(mDataPoints.get(i).getData().trim());

                // Without option tags no adapter or listener is set, so the spinner stays empty
                // and the stored data is sent unchanged.
                if (mDataPoints.get(i).getTags().trim().length() > 0) {

                    String[] tags = mDataPoints.get(i).getTags().split("#");

                    final ArrayList<String> options = new ArrayList<>();

                    // Position 0 is the placeholder, so real options start at index 1 and choosing
                    // 0 clears the value.
                    options.add(StringsModel.getStrings().optString(StringsModel.select));

                    for (int t = 0; t < tags.length; t++) {

                        options.add(tags[t]);
                    }

                    final ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(context, R.layout.spinnerlayout, options) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            CustomFont font = new CustomFont();
                            font.overrideFonts((TextView) view);
                            return view;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            ((TextView) v.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
                            ((TextView) v.findViewById(android.R.id.text1)).setTextColor(context.getResources().getColor(R.color.black));

                            CustomFont font = new CustomFont();
                            font.overrideFonts((TextView) v);
                            return v;
                        }
                    };

                    mAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                    spinner.setAdapter(mAdapter);

                    if (mDataPoints.get(i).getData().trim().length() > 0) {

                        // Example: tags Red#Blue with data Blue give options [placeholder, Red,
                        // Blue] and position 2. A value missing from the list gives -1, and that
                        // selects the placeholder.
                        int spinnerPosition = options.indexOf(mDataPoints.get(i).getData().trim());

                        if (spinnerPosition > 0) {
                            spinner.setSelection(spinnerPosition);
                        } else {
                            spinner.setSelection(0);
                        }
                    } else {

                        spinner.setSelection(0);
                    }

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            if (position != 0) {

                                spinner.setTag(options.get(position));

                            } else {
                                spinner.setTag("");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            } else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("RadioButton")) {

                texbox.setVisibility(View.GONE);
                textarea.setVisibility(View.GONE);
                date_view.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                checkBoxLayout.setVisibility(View.GONE);

                // The tag starts with the stored data and is what callUpdateProfile sends;
                // onCheckedChanged below replaces it.
                radioGroup.setTag(mDataPoints.get(i).getData().trim());

                if (mDataPoints.get(i).getTags().trim().length() > 0) {

                    String[] tags = mDataPoints.get(i).getTags().split("#");

                    for (int t = 0; t < tags.length; t++) {

                        RadioButton radioButton = new RadioButton(context);
                        radioButton.setText(tags[t]);
                        // the id doubles as the child index in the group
                        radioButton.setId(t);
                        radioButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        radioButton.setTextColor(context.getResources().getColor(R.color.black));
                        radioButton.setTypeface(StaticData.typeface_regular);
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));

                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                        radioButton.setLayoutParams(params);

                        // Preselects the option that equals the stored data, ignoring case and
                        // surrounding spaces.
                        if (mDataPoints.get(i).getData().trim().length() > 0 && tags[t].trim().equalsIgnoreCase(mDataPoints.get(i).getData().trim())) {

                            radioButton.setChecked(true);
                        }
                        radioGroup.addView(radioButton);
                    }

                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {

                            // Copies the checked button's text into the group tag, so the tag
                            // always holds the latest choice.
                            group.setTag(((RadioButton) group.getChildAt(checkedId)).getText().toString());
                        }
                    });
                }

            } else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("CheckBox")) {

                texbox.setVisibility(View.GONE);
                textarea.setVisibility(View.GONE);
                date_view.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.VISIBLE);

                // selected values are kept in the layout's tag as a '#'-separated list
                checkBoxLayout.setTag(mDataPoints.get(i).getData().trim());

                // The stored selections are split into a list for matching. Empty data gives one
                // empty entry, and the length check below keeps it from matching.
                String tagsList = mDataPoints.get(i).getData().trim();
                String datas[] = tagsList.split("#");
                ArrayList<String> tags = new ArrayList<String>();
                for (String t : datas) {

                    tags.add(t);
                }

                if (mDataPoints.get(i).getTags().trim().length() > 0) {

                    String[] options = mDataPoints.get(i).getTags().split("#");

                    for (int t = 0; t < options.length; t++) {

                        final CheckBox checkBox = new CheckBox(context);
                        checkBox.setText(options[t].trim());
                        checkBox.setTextColor(ContextCompat.getColor(context, R.color.black));
                        checkBox.setTypeface(StaticData.typeface_regular);
                        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));

                        checkBox.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                        checkBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                        checkBox.setLayoutParams(params);

                        if (mDataPoints.get(i).getData().trim().length() > 0) {

                            // An option starts checked when its trimmed text appears exactly, case
                            // included, in the stored list.
                            if (tags.indexOf(options[t].trim()) >= 0) {

                                checkBox.setChecked(true);
                            }
                        }

                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                // The '#' list is rebuilt from the layout tag on every change.
                                // Checking appends the box's text, so "A" becomes "A#B", or just
                                // "B" when the tag was empty.
                                String selectedTagsList = checkBoxLayout.getTag().toString().trim();

                                if (isChecked) {

                                    if (selectedTagsList.trim().length() > 0) {

                                        selectedTagsList += "#" + checkBox.getText().toString().trim();

                                    } else {
                                        selectedTagsList = checkBox.getText().toString().trim();
                                    }

                                    checkBoxLayout.setTag(selectedTagsList);

                                } else {

                                    // Unchecking splits the list, removes the box's text and joins
                                    // the rest. Example: "A#B#C" minus B gives "A#C#", and the
                                    // trailing '#' is cut to leave "A#C". Removing the only entry
                                    // sets the tag to "".
                                    String datas[] = selectedTagsList.split("#");

                                    ArrayList<String> tags = new ArrayList<String>();

                                    for (String d : datas) {

                                        tags.add(d);
                                    }

                                    tags.remove(checkBox.getText().toString());

                                    if (tags.size() > 0) {

                                        String tag = "";

                                        for (String t : tags) {
                                            tag += t.trim() + "#";
                                        }

                                        if (tag.trim().endsWith("#")) {
                                            tag = tag.trim().substring(0, tag.trim().length() - 1);
                                        }

                                        checkBoxLayout.setTag(tag.trim());

                                    } else {
                                        checkBoxLayout.setTag("");
                                    }
                                }
                            }
                        });

                        checkBoxLayout.addView(checkBox);
                    }
                }
            }

            // Final copy of i for the delete listener below.
            final int position = i;

            // Delete hides the image and its button. When the id is found in the list, it also
            // clears the new bytes and the path, so save sends an empty Description.
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    deleteImage.setVisibility(View.GONE);
                    image_view.setVisibility(View.GONE);

                    int pos = mdataPointImageIds.indexOf(mDataPoints.get(position).getId());

                    if (pos >= 0) {
                        mdataPointImagebyteArrays.set(pos, null);
                        mdataPointImagePaths.set(pos, "");
                    }
                }
            });

            // Remembers this row before launching the picker, because the result handler uses
            // datapointRow to find both the image view and the id.
            choose_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ImageUploadActivity.comingFrom = "my_profile";

                    datapointRow = tr;

                    Intent i = new Intent(context, ImageUploadActivity.class);
                    ((Activity)context).startActivityForResult(i, REQUEST_CODE_IMAGE_UPLOAD_DATAPOINTS);
                }
            });

            // Opens a date picker on the field's date, or on today when the field is empty. The
            // month is lowered by one because the picker counts months from zero, and onDateSet
            // adds the one back: a stored month 3 becomes 2 for the picker, and a picked 2 is
            // written back as 3.
            date_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int year, month, day;

                    // dates are stored as M/d/yyyy
                    if (date_view.getText().toString().trim().length() > 0) {

                        month = Integer.parseInt(date_view.getText().toString().trim().split("/")[0]) - 1;
                        day = Integer.parseInt(date_view.getText().toString().trim().split("/")[1]);
                        year = Integer.parseInt(date_view.getText().toString().trim().split("/")[2]);

                    } else {

                        Calendar c = Calendar.getInstance();
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);
                        year = c.get(Calendar.YEAR);
                    }

                    DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            date_view.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                        }
                    }, year, month, day);

                    datePicker.show();
                }
            });

            // A header is added only when the group name differs from the previous row's. Example:
            // groups "", "", A, A add one header, before the third row; the first rows match the
            // initial "" and get none. An empty name following a non-empty one still adds a
            // header, with its text hidden.
            if (!mDataPoints.get(i).getGroupName().equals(prevGroupName)) {
                View groupHeader = inflater.inflate(R.layout.datapoints_row2, null);

                TextView groupname = (TextView) groupHeader.findViewById(R.id.groupname);
                groupname.setTypeface(StaticData.typeface_bold);

                prevGroupName = mDataPoints.get(i).getGroupName();

                groupname.setText(prevGroupName);

                if(prevGroupName.trim().length()==0){
                    groupname.setVisibility(View.GONE);
                }

                datapointsLayout.addView(groupHeader);
            }

            // The Integer id tag is what callUpdateProfile writes as the Option Id and what the
            // image lookups match against mdataPointImageIds.
            tr.setTag(Integer.valueOf(mDataPoints.get(i).getId()));

            datapointsLayout.addView(tr);

        }
    }

    /**
     * Acts only on this dialog's request code, RESULT_OK and non-empty bytes. The decoded image
     * and the delete button are shown in datapointRow, and the bytes are stored at that row's
     * index. The path stays as it is until uploadImagesToAmezon replaces it on save.
     */
    @Override
    public void onActivityResultCalled(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_IMAGE_UPLOAD_DATAPOINTS) {

            if (resultCode == Activity.RESULT_OK) {

                byte[] imagebytearray = DeviceOreoSetting.getCamImagebyteArray(data);

                if (imagebytearray != null && imagebytearray.length > 0) {

                    ImageView image_view = (ImageView) datapointRow.findViewById(R.id.image);

                    image_view.setImageBitmap(BitmapFactory.decodeByteArray(imagebytearray, 0, imagebytearray.length));

                    image_view.setVisibility(View.VISIBLE);

                    datapointRow.findViewById(R.id.delete_image).setVisibility(View.VISIBLE);

                    if (datapointRow.getTag() != null) {

                        int pos = mdataPointImageIds.indexOf(datapointRow.getTag());

                        if (pos >= 0) {
                            mdataPointImagebyteArrays.set(pos, imagebytearray);
                        }
                    }
                }
            }
        }
    }


}
