/*
 * Shows a full-screen dialog where the user edits feed search criteria: a keyword, a content-type
 * filter and one trending hashtag. The constructor copies the caller's selection into a private
 * object. onCreate binds views, fills labels from that object, builds the filter labels, wires
 * click and text listeners, then fetches hashtags. Every edit is written straight into the copy;
 * Search hands that copy to the listener and Clear all hands it null, and both then dismiss.
 * Hashtags live in a static list that the constructor empties and the network reply fills.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class JamsAdvancedSearchDialog extends AppCompatDialog {

    @BindView(R.id.searchkeyword)
    EditText keywordEdit;
    @BindView(R.id.searchclose)
    ImageView searchclose;
    @BindView(R.id.jujamatitle)
    TextView title;
    @BindView(R.id.closeView)
    ImageView closeView;
    @BindView(R.id.advValuesList)
    ListView valuesList;
    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;
    @BindView(R.id.topics_layout)
    LinearLayout topicsLayout;
    @BindView(R.id.searchlayout)
    LinearLayout searchLayout;
    @BindView(R.id.ft_text)
    TextView ftText;
    @BindView(R.id.ft_value)
    TextView ftValue;
    @BindView(R.id.topics)
    TextView topicsLabel;

    @BindView(R.id.search)
    Button search;
    @BindView(R.id.cancel)
    Button clearAll;

    private AdvSearchListener listener;
    private Context context;
    private AdvSrchSelValues_BO selValues;
    private TypesValuesAdapter valuesAdapter;
    /**
     * Static, so it is shared by every instance of this dialog; the constructor clears it, the
     * hashtag reply appends to it, and the adapter reads its size and entries directly.
     */
    public static ArrayList<String> hashTags = new ArrayList<String>();
    /**
     * Labels for the filter picker, rebuilt by addFilterBytags; a choice is stored as its label
     * text, not its index, because which entries exist depends on app settings.
     */
    ArrayList<String> filter_by_options = new ArrayList<String>();

    public JamsAdvancedSearchDialog(Context cx, AdvSrchSelValues_BO selVals,
                                    AdvSearchListener lis) {
        super(cx);
        // Cleared before the fetch so tags from an earlier dialog are not listed twice.
        hashTags.clear();
        context = cx;
        selValues = selVals;
        // A non-null selection is copied field by field into a fresh object, so setters called
        // from this dialog change the copy and not the caller's object; the field values
        // themselves are assigned as the getters return them. A null selection leaves selValues
        // null.
        if (selValues != null){

            selValues = new AdvSrchSelValues_BO();

            selValues.setAdvPersonName(selVals.getAdvPersonName());
            selValues.setAdvCompanyName(selVals.getAdvCompanyName());
            selValues.setAdvKeyword(selVals.getAdvKeyword());
            selValues.setPartiTypeId(selVals.getPartiTypeId());
            selValues.setClassficType(selVals.getClassficType());
            selValues.setFilterOptId(selVals.getFilterOptId());
            selValues.setCountry(selVals.getCountry());
            selValues.setInterestIds(selVals.getInterestIds());
            selValues.setTagId(selVals.getTagId());
            selValues.setSubConfId(selVals.getSubConfId());
            selValues.setFiltertyppe(selVals.getFiltertyppe());
            selValues.setHashtagnema(selVals.getHashtagnema());

        }
        listener = lis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // Any exception from here on is printed and the remaining setup steps are skipped,
            // leaving the dialog with whatever was set up so far.
            setContentView(R.layout.jams_adv_srch_layout);
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            // Binding must come before init and the listeners, which all use the annotated view
            // fields.
            ButterKnife.bind(this);

            init();
            addFilterBytags();
            callListeners();
            // Starts the hashtag request; the list adapter is only attached when the reply
            // arrives.
            callGetAllSocialFeedHashTags();

            new CustomFont().overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void init() {

        title.setText(StringsModel.getValue(StringsModel.srch_feed));

        // Falls back to the literal English label when the localized string is empty.
        topicsLabel.setText(StringsModel.getValue(StringsModel.trending_topics).length() > 0 ?
                StringsModel.getValue(StringsModel.trending_topics) : "Trending Topics");
        topicsLabel.setTypeface(StaticData.typeface_bold);

        // Hides the keyword row when the conference preferences say keyword search is off.
        if (!ConfPrefData.hasKeywordSearch(context))
            searchLayout.setVisibility(View.GONE);

        keywordEdit.setHint(StringsModel.getStrings().optString(StringsModel.search_keyword));
        keywordEdit.setTypeface(StaticData.typeface_italic);
        if (selValues != null)
            keywordEdit.setText(selValues.getAdvKeyword());

        ftText.setText(StringsModel.getValue(StringsModel.adv_filter_by));
        ftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_content, 0);

        search.setText(StringsModel.getValue(StringsModel.search_btn));
        search.setTypeface(StaticData.typeface_bold);

        clearAll.setText(StringsModel.getValue(StringsModel.clear_all_btn));

        ftValue.setText(selValues.getFiltertyppe());
        ftValue.setTypeface(StaticData.typeface_bold);
    }

    void addFilterBytags() {
        // Cleared first so repeated calls don't duplicate entries. Order is All, Shares, then
        // Documents, Video and Photos, each only when app settings exist and allow that upload
        // type; for example, with documents and photos allowed but not video, the list is All,
        // Shares, Documents, Photos, so Photos sits at index 3.
        filter_by_options.clear();

        filter_by_options.add(StringsModel.getValue(StringsModel.all));
        filter_by_options.add(StringsModel.getValue(StringsModel.tab_shares));

        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument())
            filter_by_options.add(StringsModel.getValue(StringsModel.tab_documents));

        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo())
            filter_by_options.add(StringsModel.getValue(StringsModel.tab_video));

        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures())
            filter_by_options.add(StringsModel.getValue(StringsModel.tab_photos));


    }

    void callListeners() {

        keywordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty keyword shows the clear icon and removes the arrow drawable; an
                // empty one reverses this.
                if (s.length() > 0) {
                    searchclose.setVisibility(View.VISIBLE);
                    keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    searchclose.setVisibility(View.GONE);
                    keywordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the copy's keyword in step with every edit, so Search needs no extra read
                // of the field.
                selValues.setAdvKeyword(s.toString());
            }
        });

        searchclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher above, which hides the icon and stores
                // an empty keyword.
                keywordEdit.setText("");
                searchclose.setVisibility(View.GONE);
                selValues.setAdvKeyword("");
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the soft keyboard first when a view in the window has focus, then closes
                // without calling the listener, so edits made in the dialog are not reported.
                InputMethodManager inputmanager = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (getWindow().getCurrentFocus() != null)
                    inputmanager.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);

                dismiss();
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current filter label, or the All label when it is blank, as the
                // preselected value.
                TypesDialog typesDialog = new TypesDialog(context,
                        selValues.getFiltertyppe().trim().length() == 0
                                ? StringsModel.getValue(StringsModel.all)
                                : selValues.getFiltertyppe(),
                        filter_by_options, new TypesDialog.SelTypeListener() {
                    @Override
                    public void selectedPos(int position) {
                        // The picker reports a position into filter_by_options, so the list must
                        // not change while it is open; the label at that position becomes both the
                        // stored filter and the shown value.
                        selValues.setFiltertyppe(filter_by_options.get(position));
                        ftValue.setText(filter_by_options.get(position));
                    }
                });
                typesDialog.show();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no listener was supplied, leaving the dialog open.
                if (listener != null) {
                    InputMethodManager inputmanager = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null)
                        inputmanager.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                                .getWindowToken(), 0);
                    // Hands over the edited copy, then dismisses.
                    listener.onComplete(selValues);
                    dismiss();
                }
            }
        });

        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    InputMethodManager inputmanager = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (getWindow().getCurrentFocus() != null)
                        inputmanager.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                                .getWindowToken(), 0);
                    // Reports null instead of a selection object, then dismisses; the dialog
                    // itself resets none of its fields.
                    listener.onComplete(null);
                    dismiss();
                }
            }
        });

    }

    /**
     * Lists the static hashTags as single-choice rows with a radio image; only getCount and
     * getView carry data, while getItem returns null and getItemId returns 0.
     */
    private class TypesValuesAdapter extends BaseAdapter {
        ViewHolder holder;
        LayoutInflater mInflater;


        public TypesValuesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return hashTags.size();
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates and styles a row only when no recycled view is given; a recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.typeRow = (RelativeLayout) convertView.findViewById(R.id.type_row);
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.name.setSingleLine(false);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.name.setTypeface(StaticData.typeface_regular);
                holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                int pad = context.getResources().getDimensionPixelSize(R.dimen.padding);
                holder.typeRow.setPadding(pad, pad, pad, pad);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                // The radio shows as on when the stored hashtag matches this row, ignoring case.
                if (selValues.getHashtagnema().equalsIgnoreCase(hashTags.get(position))) {
                    holder.rb.setImageResource(R.drawable.radio_on);
                } else {
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
                holder.name.setText(hashTags.get(position));

                // A fresh listener is set on every bind so the captured position matches the row's
                // current item.
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Tapping the selected tag, compared case-sensitively, sets the hashtag
                        // back to the All label; tapping any other tag selects it. Refreshing the
                        // adapter then redraws every radio image.
                        if (selValues.getHashtagnema().equals(hashTags.get(position))) {
                            selValues.setHashtagnema(StringsModel.getValue(StringsModel.all));
                        } else {
                            selValues.setHashtagnema(hashTags.get(position));
                        }

                        valuesAdapter.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }

            return convertView;
        }

        class ViewHolder {
            RelativeLayout typeRow;
            TextView name;
            ImageView rb;
        }
    }


    /**
     * Requests the tag list for the logged-in user's conference and person id, appending each
     * Table row's HashTags value to the static list; the topics section is shown only when at
     * least one row arrives.
     */
    void callGetAllSocialFeedHashTags() {

        if (NetworkCheck.CheckNetwork(context)) {
            RESTServiceCall.callGETMethod(context,
                    "Jams/GetAllSocialFeedHashTags?conferenceId="
                            + UservaluesModel.getLoginUserValues().getFkConferenceId()
                            + "&personId="
                            + UservaluesModel.getLoginUserValues().getUserId(),
                    null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String messege, JSONObject paramJsonOrig) {

                            // Reads ResultData, then Data, then the Table array.
                            JSONArray jsonA = paramJsonOrig.optJSONObject("ResultData")
                                    .optJSONObject("Data")
                                    .optJSONArray("Table");

                            if (jsonA != null && jsonA.length() > 0) {

                                for (int i = 0; i < jsonA.length(); i++) {

                                    JSONObject jsonO = jsonA.optJSONObject(i);
                                    hashTags.add(jsonO.optString("HashTags"));
                                }
                                topicsLayout.setVisibility(View.VISIBLE);
                            } else
                                topicsLayout.setVisibility(View.GONE);

                            // The adapter is created here, after the list is filled, and is also
                            // what the row click handler refreshes.
                            valuesAdapter = new TypesValuesAdapter();
                            valuesList.setAdapter(valuesAdapter);
                        }
                    });
        } else {
            // Without a network only an alert is shown, so the list never gets an adapter and the
            // topics section keeps its layout-defined visibility.
            Utils.showNetworkOfFAlert(context);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Focus is sampled before the event is dispatched, so the keyboard check only runs when an
        // EditText held focus at the start of the touch.
        View v = getCurrentFocus();
        boolean ret = false;

        try {
            // The event is always passed on first; the keyboard handling below never consumes it,
            // and the super result is what gets returned.
            ret = super.dispatchTouchEvent(ev);

            if (v instanceof EditText && getCurrentFocus() != null) {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the focused view's parent coordinates by
                // subtracting its screen position and adding its left and top. For example, a view
                // at screen x 100 with left 20, touched at raw x 50, gives x = 50 + 20 - 100 =
                // -30, which is less than 20, so the touch counts as outside.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                // Hide the keyboard when a touch ends outside the focused text field
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() ||
                        x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            // Any failure while measuring is printed and the super result is still returned.
            e.printStackTrace();
        }
        return ret;
    }

}
