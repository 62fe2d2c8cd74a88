/*
 * Lets the user pick classifications for a company profile from a searchable, grouped checklist
 * and sends the chosen ids to the server. The starting selection comes from the profile's
 * "~"-separated id string and is kept in selValues. The positions field holds the indexes of the
 * classificationBos entries currently shown. Each search-text change calls filter, which rebuilds
 * positions and installs a new adapter. Save dismisses the dialog, then posts the selected ids as
 * a comma-joined string. The close button also finishes the host, so context must be an Activity.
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
import android.view.WindowManager;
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
import com.alrira.bo.Classification_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class UpdateClassifacationsDialog extends AppCompatDialog {

    private Context context;
    private EditText editsearch;
    private ListView lv;
    private ClassificationsAdapter adapter;
    private CompanyProfile_BO profileBo;
    /**
     * Filled with addAll in the constructor, so later adds or removes on the caller's list do not
     * change what the dialog shows.
     */
    private ArrayList<Classification_BO> classificationBos = new ArrayList<>();
    /**
     * Selected classification ids as strings. It is independent of positions, so selections
     * survive filtering.
     */
    private ArrayList<String> selValues = new ArrayList<>();
    /**
     * Visible rows mapped to indexes in classificationBos. The dialog and the adapter share it:
     * getPositionsize and filter fill it, and the adapter reads it.
     */
    private ArrayList<Integer> positions = new ArrayList<>();

    public UpdateClassifacationsDialog(Context context, CompanyProfile_BO profileBo, ArrayList<Classification_BO> classificationBos) {
        super(context);
        this.context = context;
        this.profileBo = profileBo;
        this.classificationBos.addAll(classificationBos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmorepeople);
        // Stretches the dialog window to the full screen size.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Uses the configured classification title unless the settings are missing, or the title
        // is blank or equals "NA" ignoring case. Otherwise it falls back to the localized label.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getCompanyClassifTitle() != null
                && UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length() > 0
                && !UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA"))
            ((TextView) findViewById(R.id.jujamatitle)).setText(UservaluesModel.getAppSettings().getCompanyClassifTitle());
        else
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.classification));
        findViewById(R.id.header).setVisibility(View.VISIBLE);
        findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
        final ImageView search_close = (ImageView) findViewById(R.id.searchclose);
        editsearch = (EditText) findViewById(R.id.searchkeyword);
        editsearch.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
        editsearch.setTypeface(StaticData.typeface_italic);
        editsearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text only decides between showing the search icon and the close
                // button. filter receives the untrimmed text, so a query of spaces hides the icon
                // but matches only names containing those spaces.
                if (s.toString().trim().length() > 0) {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    editsearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.whoview, 0);
                    search_close.setVisibility(View.GONE);
                }
                // This guard covers text changes that arrive before onCreate has created the
                // adapter.
                if (adapter != null)
                    adapter.filter(s.toString().toLowerCase(Locale.getDefault()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                // Setting empty text fires onTextChanged, which calls filter with "" and restores
                // the full list.
                editsearch.setText("");
            }
        });

        View backView = findViewById(R.id.backButton_dialog);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                // Finishes the host, so the cast requires the dialog to have been created with an
                // Activity context.
                dismiss();
                ((Activity) context).finish();
            }
        });
        final Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        final Button save = (Button) findViewById(R.id.addtoinvitelist);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);
        lv = (ListView) findViewById(android.R.id.list);
        // getClassificationIds must be non-null. For example, "12~15" yields selValues
        // ["12","15"].
        if (profileBo.getClassificationIds().trim().length() > 0) {
            String[] vals = profileBo.getClassificationIds().trim().split("\\~");
            for (int past = 0; past < vals.length; past++)
                selValues.add(vals[past]);
        }
        // getPositionsize appends 0..n-1 to positions without clearing it. It must run only once
        // here, or every row would appear twice.
        adapter = new ClassificationsAdapter(getPositionsize());
        lv.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
                // The dialog is dismissed before the request, so the progress bar and any later
                // result show on the host screen.
                dismiss();
                if (NetworkCheck.CheckNetwork(context))
                    callUpdateProfile();
                else
                    Utils.showNetworkOfFAlert(context);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back, the back button and cancel all come here: they hide the keyboard and dismiss
        // without saving, and the host stays open.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
        dismiss();
    }

    void callUpdateProfile() {
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "Classifications");
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("companyId", profileBo.getPkCompanyId());
            String classifications = "";
            // Ids are joined only when some classifications exist; otherwise an empty string is
            // sent. For example, selValues ["12","15"] builds "12,15,", and the trailing comma is
            // cut to give "12,15".
            if (classificationBos != null && classificationBos.size() > 0) {
                for (int i = 0; i < selValues.size(); i++) {
                    classifications += selValues.get(i) + "" + ",";
                }
            }
            jsonObject.put("Classifications", (classifications.endsWith(",") ? classifications.substring(0, classifications.length() - 1) : classifications));
            CompanyMethods.callUpdateCompanyProfile_Mobile(context, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * Fills positions with every index of classificationBos and returns the count. Callers clear
     * positions first, as filter does, unless it is still empty.
     */
    public int getPositionsize() {
        for (int i = 0; i < classificationBos.size(); i++) {
            positions.add(i);
        }
        return positions.size();
    }

    /**
     * Row count and group headers are fixed when the adapter is built, so a changed positions list
     * needs a new adapter, which filter supplies.
     */
    private class ClassificationsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * One flag per visible row: 1 when its group name differs, ignoring case, from the row
         * before it, so a header is drawn; 0 otherwise. For example, groups A, A, B give 1, 0, 1.
         */
        private ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private String separatorValue = "";
        private ViewHolder holder;
        /**
         * Equals positions.size() at construction. getCount returns it even if positions changes
         * later.
         */
        private int size;

        public ClassificationsAdapter(int size) {
            this.size = size;
            mInflater = LayoutInflater.from(context);
            for (int i = 0; i < positions.size(); i++) {
                Classification_BO bo = classificationBos.get(positions.get(i));
                if (separatorValue.equalsIgnoreCase(bo.getGrpName())) {
                    separatorValue = bo.getGrpName();
                    mSeparator.add(0);
                } else {
                    separatorValue = bo.getGrpName();
                    mSeparator.add(1);
                }
            }
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int pos) {
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            // New rows get a holder with fonts and colors applied once. Recycled rows reuse the
            // tagged holder.
            if (view == null) {
                view = mInflater.inflate(R.layout.srch_interests_row, null);
                holder = new ViewHolder();
                holder.separator = (TextView) view.findViewById(R.id.separator);
                holder.interest = (TextView) view.findViewById(R.id.interest);
                holder.interest.setSingleLine(false);
                holder.checkBox = (CheckBox) view.findViewById(R.id.check);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.separator.setTextColor(ContextCompat.getColor(context, R.color.fullwhite));
                holder.interest.setTypeface(StaticData.typeface_regular);
                view.setTag(holder);
            } else
                holder = (ViewHolder) view.getTag();
            try {
                // pos indexes the visible rows; positions maps it to the entry in
                // classificationBos.
                final Classification_BO classificationBo = classificationBos.get(positions.get(pos));
                holder.interest.setText(classificationBo.getName());
                // A flag of 0 hides the header; otherwise the group name is shown above the row.
                if (Integer.parseInt(mSeparator.get(pos).toString()) == 0)
                    holder.separator.setVisibility(View.GONE);
                else {
                    holder.separator.setText(classificationBo.getGrpName());
                    holder.separator.setVisibility(View.VISIBLE);
                }
                // The checked state is set on every bind because a recycled row keeps the state of
                // its previous item.
                if (selValues.contains(classificationBo.getId())) {
                    holder.checkBox.setChecked(true);
                } else
                    holder.checkBox.setChecked(false);
                // Here view is the CheckBox itself, and findViewById on a view also matches the
                // view's own id. The tap toggles the id in selValues and sets the box to match,
                // removing only the first occurrence if an id appears more than once.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selValues.contains(classificationBo.getId())) {
                            int loc = selValues.indexOf(classificationBo.getId());
                            if (loc >= 0) {
                                selValues.remove(loc);
                                ((CheckBox) view.findViewById(R.id.check)).setChecked(false);
                            }
                        } else {
                            selValues.add(classificationBo.getId());
                            ((CheckBox) view.findViewById(R.id.check)).setChecked(true);
                        }
                    }
                });
                // A tap anywhere on the row has the same effect as the checkbox tap, using the
                // row's own checkbox.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selValues.contains(classificationBo.getId())) {
                            int loc = selValues.indexOf(classificationBo.getId());
                            if (loc >= 0) {
                                selValues.remove(loc);
                                ((CheckBox) view.findViewById(R.id.check)).setChecked(false);
                            }
                        } else {
                            selValues.add(classificationBo.getId());
                            ((CheckBox) view.findViewById(R.id.check)).setChecked(true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        class ViewHolder {
            TextView separator;
            TextView interest;
            CheckBox checkBox;
        }


        /**
         * Rebuilds positions from scratch. An empty query restores every index; otherwise it keeps
         * entries whose lowercased name or group name contains s. For example, "med" keeps a name
         * "Medical" or a group "Media". Building a new adapter recalculates the headers for the
         * filtered order, so each group's first visible row gets one. The empty-result view shows
         * when nothing matches.
         */
        public void filter(String s) {
            positions.clear();
            if (s.length() == 0) {
                getPositionsize();
            } else {
                for (int i = 0; i < classificationBos.size(); i++) {
                    final Classification_BO bo = classificationBos.get(i);
                    if (bo.getName().toLowerCase(Locale.getDefault()).contains(s) || bo.getGrpName().toLowerCase(Locale.getDefault()).contains(s)) {
                        positions.add(i);
                    }
                }
            }
            // Replaces the dialog's adapter field, so the next text change calls filter on this
            // new adapter.
            adapter = new ClassificationsAdapter(positions.size());
            if (positions.size() == 0) {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            }
            lv.setAdapter(adapter);
        }
    }
}
