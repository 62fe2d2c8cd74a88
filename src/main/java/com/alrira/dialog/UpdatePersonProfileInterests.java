/*
 * Shows a full-screen, searchable checklist of interests grouped under name headers, and sends the
 * checked interest ids as the person's profile interests. The ids already on the profile are
 * parsed from a ~-separated string into selValues, which every check and uncheck then edits in
 * place. positions holds the indexes into profileInterests_BOs that are currently listed. The
 * adapter reads its rows through positions, and each search rebuilds positions and replaces the
 * adapter so that header placement is recomputed. When the network check passes, saving dismisses
 * the dialog and posts selValues joined by commas. The context must be an Activity, as it is cast
 * to one.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * The type Update person profile interests - This class is used to show the Interests list with checkbox
 */
public class UpdatePersonProfileInterests extends AppCompatDialog {

    private Context context;
    private Profile_BO profileBo;
    private ListView lv;
    private ProfileInterestsAdapter adapter;
    private EditText editsearch;

    /**
     * All interests, in the order given to the constructor. A header is shown wherever a name
     * differs from the row above, so entries with the same name form a single group only when they
     * are adjacent.
     */
    private ArrayList<ProfileInterests_BO> profileInterests_BOs = new ArrayList<>();
    /**
     * Interest ids that are currently checked, stored as strings. The list is filled from the
     * profile in onCreate and changed by row and checkbox clicks. It is kept outside the adapter,
     * so the selection survives filtering.
     */
    private ArrayList<String> selValues = new ArrayList<>();
    /**
     * Indexes into profileInterests_BOs for the rows now shown, in list order; adapter row p shows
     * the interest at positions.get(p).
     */
    private ArrayList<Integer> positions = new ArrayList<>();


    public UpdatePersonProfileInterests(Context con, Profile_BO profile, ArrayList<ProfileInterests_BO> interests) {
        super(con);
        context = con;
        this.profileBo = profile;

        profileInterests_BOs.addAll(interests);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmorepeople);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Use the configured interests title when it is set, otherwise the default string
        if (UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().getAttendeeInterestsTitle() != null
                && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length() > 0
                && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA")) {
            ((TextView) findViewById(R.id.jujamatitle)).setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle());
        } else {
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.interests));
        }
        ((TextView) findViewById(R.id.jujamatitle)).setTypeface(StaticData.typeface_regular);

        findViewById(R.id.header).setVisibility(View.VISIBLE);

        findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
        final ImageView cncl = (ImageView) findViewById(R.id.searchclose);
        editsearch = (EditText) findViewById(R.id.searchkeyword);
        editsearch.setTypeface(StaticData.typeface_regular);
        editsearch.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
        editsearch.setTypeface(StaticData.typeface_italic);
        editsearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

        // Each text change toggles the clear icon and refilters the list. The clear control sets
        // the text to empty, which comes back here and restores the full list.
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // The clear control appears only when the trimmed text is non-empty, but the
                // filter receives the untrimmed text, so spaces alone still filter by spaces.
                if (cs.toString().trim().length() > 0) {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    cncl.setVisibility(View.VISIBLE);
                } else {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.whoview, 0);
                    cncl.setVisibility(View.GONE);

                }
                // When user changed the Text
                if (adapter != null) {
                    // Lowercased with the default locale, matching how filter lowercases the names
                    // and interests it compares against. The null check covers text changes made
                    // before the adapter exists.
                    adapter.filter(cs.toString().toLowerCase(Locale.getDefault()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        cncl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                // Setting empty text fires onTextChanged, which shows all interests again.
                editsearch.setText("");

            }
        });
        View backview = findViewById(R.id.backButton_dialog);
        backview.setVisibility(View.VISIBLE);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Also finishes the hosting Activity, whereas back and cancel only dismiss the dialog.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                dismiss();
                ((Activity) context).finish();
            }
        });

        Button cnclBtn = (Button) findViewById(R.id.cancel);
        cnclBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cnclBtn.setTypeface(StaticData.typeface_regular);

        Button laterBtn = (Button) findViewById(R.id.addtoinvitelist);
        laterBtn.setText(StringsModel.getValue(StringsModel.save_btn));
        laterBtn.setTypeface(StaticData.typeface_bold);

        lv = (ListView) findViewById(android.R.id.list);

        // Example: "3~~7" splits into "3", "" and "7"; the empty piece is skipped, so selValues
        // becomes ["3","7"]. An empty profile string yields a single empty piece and therefore no
        // selection.
        String sInterestValues[] = profileBo.getProfileInterests().split("\\~");

        for (int i = 0; i < sInterestValues.length; i++) {
            if (sInterestValues[i].length() > 0) {
                selValues.add(sInterestValues[i]);
            }
        }
        // getPositionsize appends every index to positions, which is empty at this point, so the
        // first adapter lists all interests.
        adapter = new ProfileInterestsAdapter(getPositionsize());
        lv.setAdapter(adapter);


        cnclBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);

                // Without a network, the alert is shown and the dialog stays open with its
                // selection kept. With a network, the dialog is dismissed before the request is
                // sent.
                if (NetworkCheck.CheckNetwork(context)) {
                    dismiss();
                    callUpdateProfile();
                } else {
                    Utils.showNetworkOfFAlert(context);
                }


            }
        });

    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Lists the interests at the indexes in positions and shows a group header above a row when
     * its name differs from the previous listed row. Headers are computed only in the constructor,
     * so a new adapter is needed whenever positions changes.
     */
    class ProfileInterestsAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        /**
         * Row count passed in by the caller. It must equal positions.size(), since getView reads
         * both positions and mSeparator at each row index.
         */
        private int size;
        private String separatorValue = "";
        private ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private ViewHolder holder;

        public ProfileInterestsAdapter(int size) {
            mInflater = LayoutInflater.from(context);

            this.size = size;
            // Example: listed names A, A, b, B give 1, 0, 1, 0. A header starts whenever the name
            // differs, ignoring case, from the previous listed row. The first row gets a header
            // unless its name is empty, because separatorValue starts empty.
            for (int i = 0; i < positions.size(); i++) {
                ProfileInterests_BO bo = profileInterests_BOs
                        .get(positions.get(i));

                if (separatorValue.equalsIgnoreCase(bo.getName())) {
                    separatorValue = bo.getName();
                    mSeparator.add(0);

                } else {
                    separatorValue = bo.getName();
                    mSeparator.add(1);
                }
            }
        }

        @Override
        public int getCount() {
            return size;

        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Rows are recycled: the child views are looked up once and kept in a ViewHolder tag,
            // while the text, header, check state and listeners are set again on every call.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.srch_interests_row,
                        null);

                holder = new ViewHolder();

                holder.separator = (TextView) convertView
                        .findViewById(R.id.separator);
                holder.interest = (TextView) convertView
                        .findViewById(R.id.interest);

                holder.interest.setSingleLine(false);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.check);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.separator.setTextColor(ContextCompat.getColor(context,R.color.fullwhite));
                holder.interest.setTypeface(StaticData.typeface_regular);


                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final ProfileInterests_BO bo = profileInterests_BOs.get(positions
                        .get(position));

                holder.interest.setText(bo.getInterest());
                // A value of 0 hides the header for a row that continues the previous group; 1
                // shows the group name above this row.
                if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                    holder.separator.setVisibility(View.GONE);
                } else {
                    holder.separator.setText(bo.getName());
                    holder.separator.setVisibility(View.VISIBLE);
                }
                // Check state is taken from selValues on every bind, so a recycled row never keeps
                // the state of the interest it showed before.
                if (selValues.contains(bo.getInterestId())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // On tap the checkbox has already toggled itself, and this handler then sets it to
                // match the updated selValues. This handler and the row click toggle the same id
                // in selValues.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (selValues.contains(bo.getInterestId())) {
                            int pos = selValues.indexOf(bo.getInterestId());
                            if (pos >= 0) {
                                selValues.remove(pos);
                                // Here v is the checkbox itself, and findViewById on a view
                                // returns that view when its own id matches.
                                CheckBox check = (CheckBox) v
                                        .findViewById(R.id.check);
                                check.setChecked(false);
                            }

                        } else {

                            selValues.add(bo.getInterestId());
                            CheckBox check = (CheckBox) v
                                    .findViewById(R.id.check);
                            check.setChecked(true);
                        }
                    }
                });
                // Tapping anywhere on the row toggles the interest in the same way. Here v is the
                // row, so the checkbox is found inside it.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (selValues.contains(bo.getInterestId())) {

                            int pos = selValues.indexOf(bo.getInterestId());
                            if (pos >= 0) {
                                selValues.remove(pos);
                                CheckBox check = (CheckBox) v
                                        .findViewById(R.id.check);
                                check.setChecked(false);
                            }


                        } else {
                            selValues.add(bo.getInterestId());
                            CheckBox check = (CheckBox) v
                                    .findViewById(R.id.check);
                            check.setChecked(true);

                        }

                    }
                });

            } catch (Exception e) {
                // An error during binding is only logged, and the row is still returned.
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Rebuilds positions from the lowercase search text, keeping each entry whose group name
         * or interest contains the text. It then installs a new adapter so that the headers fit
         * the filtered rows. Empty text lists all interests again.
         */
        public void filter(String charText) {
            positions.clear();
            if (charText.length() == 0) {

                // positions was just cleared, so this lists every index exactly once.
                getPositionsize();
            } else {
                for (int i = 0; i < profileInterests_BOs.size(); i++) {
                    ProfileInterests_BO interestBO = profileInterests_BOs.get(i);
                    if (interestBO.getName().toLowerCase(Locale.getDefault())
                            .contains(charText)
                            || interestBO.getInterest()
                            .toLowerCase(Locale.getDefault())
                            .contains(charText)) {

                        positions.add(i);

                    }

                }
            }
            // Example: text "art" matching entries 2 and 5 gives positions [2, 5] and a two-row
            // adapter showing those entries. The outer adapter field is replaced, so later text
            // changes call filter on this new adapter.
            adapter = new ProfileInterestsAdapter(positions.size());

            // When nothing matches, the no-data message is shown for the empty list.
            if (positions.size() == 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

            } else {

                findViewById(R.id.nodataLayout).setVisibility(View.GONE);

            }
            lv.setAdapter(adapter);

        }

        class ViewHolder {
            TextView interest;
            TextView separator;
            CheckBox checkBox;
        }

    }

    /**
     * Posts the checked ids as the person's interests. Example: selValues ["3", "7"] gives "3,7,",
     * and then "3,7" once the trailing comma is cut. When profileInterests_BOs is empty, an empty
     * string is sent whatever selValues holds.
     */
    void callUpdateProfile() {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "Interests");
            jsonObject.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues()
                    .getUserId()));
            jsonObject.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues()
                    .getFkConferenceId()));

            String sel = "";
            if (profileInterests_BOs != null && profileInterests_BOs.size() > 0) {
                for (int i = 0; i < selValues.size(); i++) {
                    sel += selValues.get(i) + ",";
                }

            }
            if (sel.endsWith(",")) {
                sel = sel.substring(0, sel.length() - 1);
            }
            jsonObject.put("profileInterests", sel);

            PeopleMethods.callUpdatePersonProfile_Mobile(context, jsonObject,false);
        } catch (Exception e) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Appends every index of profileInterests_BOs to positions and returns the new size. It does
     * not clear positions first, so it must be called only while positions is empty.
     */
    public int getPositionsize() {
        for (int i = 0; i < profileInterests_BOs.size(); i++) {

            positions.add(i);
        }

        return positions.size();
    }


}
