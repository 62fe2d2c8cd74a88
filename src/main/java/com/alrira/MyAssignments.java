/*
 * Lists the logged-in user's assignments as name/value rows in a RecyclerView inside the
 * menu-drawer screen. callGetPersonAssignments fetches the rows for the user's person and
 * conference ids into the shared assignments list. It then sets a new MyAdapter over that list, or
 * shows the empty-state layout when nothing was parsed. startActivity is overridden so that view
 * intents whose URL Utils.canOverrideIntent accepts open in the FloorPlan screen instead of
 * leaving the app's screens.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.bo.Assignment_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAssignments extends BaseActivity {

    private RecyclerView recyclerView;
    private ArrayList<Assignment_BO> assignments = new ArrayList<Assignment_BO>();
    /**
     * Display name of menu tab 40, or null. It serves as the title and as the FloorPlan header,
     * with "My Assignments" as the fallback in both places.
     */
    private String menuDpName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.myassignments);
            menuDpName = Utils.getTabDPNameById(40);
            if (menuDpName != null) {
                setTitle(menuDpName);
            } else {
                setTitle("My Assignments");
            }

            new TrackDetails(this, "My Assignments");
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, getResources().getDimensionPixelOffset(R.dimen.peopledetail_relative_margin)));
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

            // The fetch runs only when online. Offline, an alert is shown and nothing else in this
            // class starts the fetch again.
            if (NetworkCheck.CheckNetwork(MyAssignments.this)) {
                callGetPersonAssignments();
            } else
                Utils.showNetworkOfFAlert(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(MyAssignments.this);
    }

    void callGetPersonAssignments() {
        // Cleared before the request, so a repeat call does not append duplicates and a failed
        // response ends in the empty state.
        assignments.clear();
        Utils.showProgessBar(this, true);
        String url = "People/GetPersonAssignments?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        RESTServiceCall.callGETMethod(this, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jResp) {
                // The progress bar is hidden first, whatever the outcome.
                Utils.showProgessBar(MyAssignments.this, false);
                // An error, or a missing ResultData, Data or Table level, skips parsing and leads
                // to the empty state.
                if (error == null && jResp != null && jResp.optJSONObject("ResultData") != null && jResp.optJSONObject("ResultData").optJSONObject("Data") != null && jResp.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table") != null) {
                    JSONArray array = jResp.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                    for (int i = 0; i < array.length(); i++) {
                        // Elements that are not objects are skipped; a missing FieldName or
                        // FieldValue becomes an empty string through optString.
                        JSONObject jObj = array.optJSONObject(i);
                        if (jObj != null) {
                            Assignment_BO assignment_bo = new Assignment_BO();
                            assignment_bo.setFieldName(jObj.optString("FieldName"));
                            assignment_bo.setFieldValue(jObj.optString("FieldValue"));
                            assignments.add(assignment_bo);
                        }
                    }
                }

                if (assignments.size() > 0) {
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    // A fresh adapter is set on each load that yields rows, instead of notifying
                    // an existing one.
                    MyAdapter adapter = new MyAdapter();
                    recyclerView.setAdapter(adapter);
                } else {
                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Intercepts ACTION_VIEW intents whose data string Utils.canOverrideIntent accepts and opens
     * them in FloorPlan after setting its static fields; every other intent goes to the normal
     * startActivity.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            if (menuDpName != null) {
                FloorPlan.headerString = menuDpName;
            } else {
                FloorPlan.headerString = "My Assignments";
            }

            FloorPlan.isShowHome = true;
            // This intent has no action, so the nested call goes straight to super instead of
            // re-entering the branch above.
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Binds each position of the assignments list directly; it holds no copy of the data.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.myassaign_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.name.setText(assignments.get(position).getFieldName());
            // Values are rendered from HTML, while field names are shown as plain text.
            holder.value.setText(Utils.convertHTMLTEXT(assignments.get(position).getFieldValue()));
        }

        @Override
        public int getItemCount() {
            return assignments.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView value;

            /**
             * Views are looked up and typefaces set once per holder, not on every bind.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                value = (TextView) itemView.findViewById(R.id.value);
                name.setTypeface(StaticData.typeface_regular);
                value.setTypeface(StaticData.typeface_regular);
            }
        }
    }
}
