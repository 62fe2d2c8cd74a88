/*
 * Shows the members of a group in a list. For the group's owner, it also lets them switch between
 * approved, pending, invited and declined members, and accept or decline pending ones.
 * onCreateView builds the screen and starts the first fetch with statusType "Approved". Each fetch
 * response clears the shared members list, fills it from the JSON reply and installs a new
 * MembersAdapter that reads that same list. The row buttons post a new status for one member and,
 * on success, fetch the same status again so the list redraws. The owner check uses the static
 * groupsBo set in newInstance, while every request uses GroupDetails.groups_BO.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.GroupDetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.GroupMemberBO;
import com.alrira.bo.Groups_BO;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMembersFragment extends BaseFragment {

    /**
     * Sent as the statusType query parameter. It starts as "Approved" so the first load lists
     * current members, and the filter dialog overwrites it.
     */
    private String statusType = "Approved";
    /**
     * Shared by the fetch callback and MembersAdapter. It is cleared and refilled in place rather
     * than reassigned, so the adapter reads whatever the latest reply put there.
     */
    private ArrayList<GroupMemberBO> members;

    private RecyclerView recyclerView;
    private TextView ftValueView;

    /**
     * Filter labels shown in TypesDialog, filled by loadTypes only for the group owner. The index
     * the dialog returns points into this list.
     */
    private ArrayList<String> tabsDispalyNames;
    /**
     * Static so newInstance can set it before the constructor runs. onCreateView reads it for the
     * owner check, so newInstance must be called before the view is created, and the latest call
     * applies to every instance.
     */
    private static Groups_BO groupsBo;
    private View noDataView;

    /**
     * Read once when the class loads. selectedPos compares the chosen label against these four
     * case-insensitively to pick a status, so they need to differ from one another.
     */
    public final static String NEW_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_new_members);
    public final static String AWAITING_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_await_members);
    public final static String DECLINED_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_declined_members);
    public final static String GROUP_MEMBERS = StringsModel.getStrings().optString(StringsModel.tab_members);

    public GroupMembersFragment() {
        members = new ArrayList<>();
        tabsDispalyNames = new ArrayList<>();
    }


    public static GroupMembersFragment newInstance(Groups_BO bo) {
        groupsBo = bo;
        return new GroupMembersFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every lookup and setup step below sits in one try block; any exception is printed and
        // the partly set up view is still returned.
        View view = inflater.inflate(R.layout.groupsmain_list, container, false);
        try {
            noDataView = view.findViewById(R.id.nodataLayout);
            ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_members_found));
            // Hides the action and footer sections of the shared layout, which this screen does
            // not use.
            view.findViewById(R.id.actionslayout).setVisibility(View.GONE);
            view.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            LinearLayout typesLay = (LinearLayout) view.findViewById(R.id.typeLayout);
            ((TextView) view.findViewById(R.id.ft_text)).setText(StringsModel.getStrings().optString(StringsModel.filter));
            ((TextView) view.findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_people, 0);
            ftValueView = (TextView) view.findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);

            // Only the owner sees the filter row and gets its labels. Other users stay on the
            // approved list with no way to switch.
            if (UservaluesModel.getLoginUserValues().getUserId().equals(groupsBo.getOwnerID())) {

                typesLay.setVisibility(View.VISIBLE);
                loadTypes();
                ftValueView.setText(GROUP_MEMBERS);


            } else {
                typesLay.setVisibility(View.GONE);

            }

            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new MyLinearlayManager(getActivity()));

            // The first fetch uses the current statusType, which is "Approved" on a new instance.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                callGetMembersOfGroup(statusType);
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }


            typesLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the dialog with the label now shown and the full label list; the
                    // callback receives the chosen index.
                    new TypesDialog(getActivity(), ftValueView.getText().toString(), tabsDispalyNames, new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int pos) {
                            ftValueView.setText(tabsDispalyNames.get(pos));
                            // Reset here so that a label matching none of the four names sends an
                            // empty status.
                            statusType = "";

                            // Empties the visible list at once, so the previous filter's rows do
                            // not stay on screen while the new request is pending.
                            members.clear();
                            if (recyclerView.getAdapter() != null)
                                recyclerView.getAdapter().notifyDataSetChanged();

                            // Picks the status by label text rather than by index, because
                            // NEW_MEMBERS is absent when auto-join is on and later positions
                            // shift. For example, with auto-join on, index 1 is AWAITING_MEMBERS
                            // and maps to "Invited".
                            if (tabsDispalyNames.get(pos).equalsIgnoreCase(NEW_MEMBERS)) {
                                statusType = "Pending";
                            } else if (tabsDispalyNames.get(pos).equalsIgnoreCase(GROUP_MEMBERS)) {
                                statusType = "Approved";
                            } else if (tabsDispalyNames.get(pos).equalsIgnoreCase(AWAITING_MEMBERS)) {
                                statusType = "Invited";
                            } else if (tabsDispalyNames.get(pos).equalsIgnoreCase(DECLINED_MEMBERS)) {
                                statusType = "Declined";
                            }

                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                callGetMembersOfGroup(statusType);
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }

                        }
                    }).show();


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;

    }

    /**
     * Builds the owner's filter labels in display order. With auto-join off the list holds four
     * labels; with auto-join on it holds three, without NEW_MEMBERS.
     */
    private void loadTypes() {
        // Cleared first so a repeated call does not duplicate labels.
        tabsDispalyNames.clear();
        tabsDispalyNames.add(GROUP_MEMBERS);
        if (!GroupDetails.groups_BO.isAutoJoin())
            tabsDispalyNames.add(NEW_MEMBERS);


        tabsDispalyNames.add(AWAITING_MEMBERS);
        tabsDispalyNames.add(DECLINED_MEMBERS);


    }


    //callGetMembersOfGroup
    private void callGetMembersOfGroup(final String status) {

        // Fetches members with the given status and rebuilds the list. The progress bar shown here
        // is hidden in both branches of the callback.
        Utils.showProgessBar(getActivity(), true);


        // The builder holds only query parameters, so its string form is just the encoded query,
        // which is appended to the endpoint path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("GroupID", GroupDetails.groups_BO.getGroupID());
        builder.appendQueryParameter("statusType", status);
        // Requests indices 0 to 1000 in a single call, with no paging, so the list holds whatever
        // the server returns for that range.
        builder.appendQueryParameter("startIndex", "0");
        builder.appendQueryParameter("endIndex", "1000");


        RESTServiceCall.callGETMethod(getActivity(), "Group/GetMembersOfGroup" + builder.toString(),
                null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {

                        if (error != null) {
                            Utils.showProgessBar(getActivity(), false);
                            Utils.showAlertDialog(getActivity(), error);
                        } else {
                            Utils.showProgessBar(getActivity(), false);
                            // Cleared before parsing, because a refetch after accept or decline
                            // does not clear the list first; without this, rows would be appended
                            // to the old ones.
                            members.clear();
                            // Expects ResultData.Data.GroupMembers. A missing level or a
                            // non-object entry is skipped silently, which can leave an empty list
                            // and show the no-data view.
                            JSONObject resultData = result.optJSONObject("ResultData");
                            if (resultData != null) {
                                if (resultData.optJSONObject("Data") != null) {

                                    JSONArray jsonArray = resultData.optJSONObject("Data").optJSONArray("GroupMembers");
                                    if (jsonArray != null) {

                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                                            if (jsonObject != null) {
                                                GroupMemberBO memberBO = new GroupMemberBO();

                                                memberBO.setPersonId(jsonObject.optString("PersonID"));
                                                memberBO.setPersonName(jsonObject.optString("PersonName"));
                                                // Trimmed here because onBindViewHolder loads this
                                                // value directly as the image source and treats an
                                                // empty one as "no photo".
                                                memberBO.setPhotoId(jsonObject.optString("PhotoGuid").trim());
                                                memberBO.setCompanyName(jsonObject.optString("CompanyName"));
                                                memberBO.setPersonStatus(jsonObject.optString("Status"));
                                                memberBO.setJobTitle(jsonObject.optString("JobTitle"));
                                                memberBO.setPhotoGuidText(jsonObject.optString("PhotoGuidText"));

                                                members.add(memberBO);

                                            }

                                        }
                                    }


                                }
                            }


                            // A new adapter is built for each reply so that its type matches the
                            // status just fetched; accept and decline reuse that type when
                            // refreshing.
                            recyclerView.setAdapter(new MembersAdapter(status));
                            if (members.size() > 0)
                                noDataView.setVisibility(View.GONE);


                            else
                                noDataView.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }


    /**
     * Posts an accept or decline for one member. A comingFrom of 1 refetches the member list with
     * type; any other value reloads the group through GroupMethods.callGetGroupById. Both callers
     * in this class pass 1.
     */
    private void callJoinOrAcceptGroup(String MemberId, String action, String status, final String type, final
    int
                                               comingFrom) {


        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject object = new JSONObject();
            object.put("GroupId", GroupDetails.groups_BO.getGroupID());
            object.put("PersonID", MemberId);
            object.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            // Both callers here send an empty string for action.
            object.put("action", action);// blank
            object.put("Status", status);
            RESTServiceCall.callPostMethod(getActivity(), "Group/JoinOrAcceptGroup", object, new
                    AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject result) {
                            if (error != null) {
                                Utils.showProgessBar(getActivity(), false);
                                Utils.showAlertDialog(getActivity(), error);
                            } else {
                                Utils.showProgessBar(getActivity(), false);
                                if (result != null) {
                                    JSONObject resultData = result.optJSONObject("ResultData");
                                    if (resultData != null) {
                                        // Success means ResultMessage contains "success" in any
                                        // letter case. DisplayMessage is then shown as a toast,
                                        // and otherwise as an alert.
                                        if (resultData.optString("ResultMessage").toLowerCase().contains("success")) {
                                            Utils.showToast(getActivity(), resultData.optString("DisplayMessage"));
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                if (comingFrom == 1) {
                                                    callGetMembersOfGroup(type);


                                                } else {
                                                    GroupMethods.callGetGroupById(getActivity(), GroupDetails
                                                            .groups_BO
                                                            .getGroupID(), true);

                                                }
                                            } else {
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }


                                        } else {
                                            Utils.showAlertDialog(getActivity(), resultData.optString("DisplayMessage"));
                                        }

                                    } else {
                                        // A reply without ResultData gets a generic error toast. A
                                        // null result with no error only hides the progress bar.
                                        Utils.showToast(getActivity(), StringsModel.getStrings()
                                                .optString(StringsModel
                                                        .error_in_retrieving));
                                    }

                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Binds rows from the fragment's members list. type records the status the list was fetched
     * with, so row actions refresh the same filter.
     */
    private class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MembersViewHolder> {

        String type;

        public MembersAdapter(String statusType) {
            this.type  =statusType;
        }

        @Override
        public MembersAdapter.MembersViewHolder onCreateViewHolder(ViewGroup parent, int position) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewedfile, parent, false);
            MembersAdapter.MembersViewHolder vh = new MembersAdapter.MembersViewHolder(v);
            return vh;

        }

        @Override
        public void onBindViewHolder(MembersAdapter.MembersViewHolder holder, final int position) {

            // The accept and decline controls, with their divider line, show only for members
            // whose own status is "Pending", whichever filter is active.
            if (members.get(position).getPersonStatus().equals("Pending")) {
                holder.layout2.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
            } else {
                holder.layout2.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
            }

            holder.text.setText(members.get(position).getPersonName());
            // The company line collapses when the value is null or blank, so rows without it take
            // no extra space; the job title below follows the same rule.
            if (members.get(position).getCompanyName() != null && members.get(position).getCompanyName()
                    .trim()
                    .length() > 0) {
                holder.number.setText(members.get(position).getCompanyName());
                holder.number.setVisibility(View.VISIBLE);
            } else
                holder.number.setVisibility(View.GONE);

            if (members.get(position).getJobTitle() != null && members.get(position).getJobTitle()
                    .trim()
                    .length() > 0) {
                holder.jobTitle.setText(members.get(position).getJobTitle());
                holder.jobTitle.setVisibility(View.VISIBLE);
            } else
                holder.jobTitle.setVisibility(View.GONE);


            holder.next.setVisibility(View.GONE);

            // A non-empty photo value is loaded with Picasso, which shows the nophoto drawable
            // while loading and on failure. Otherwise the nophoto drawable is shown together with
            // the PhotoGuidText label.
            if (members.get(position).getPhotoId().trim().length() > 0) {
                Picasso.with(getActivity()).load(members.get(position).getPhotoId())
                        .placeholder(R.drawable.nophoto)
                        .error(R.drawable.nophoto)
                        .into(holder.icon);
                holder.nophotoLabel.setVisibility(View.GONE);
            } else {
                holder.icon.setImageResource(R.drawable.nophoto);
                holder.nophotoLabel.setText(members.get
                        (position).getPhotoGuidText());
                holder.nophotoLabel.setVisibility(View.VISIBLE);
            }

            // position is captured at bind time. Listeners are set again on every bind, so a
            // recycled row acts on the member it now shows.
            holder.acceptTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        callJoinOrAcceptGroup(members.get(position).getPersonId().trim(), "", "Approved", type,
                                1);

                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }


                }
            });
            holder.declineTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        callJoinOrAcceptGroup(members.get(position).getPersonId().trim(), "", "Declined", type, 1);

                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

            // Tapping the row opens the person's details through PeopleMethods, passing the fixed
            // arguments "0", 32, null and false.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        PeopleMethods.callPersonDetails(getActivity(), members
                                .get
                                        (position).getPersonId().trim(), "0", 32,
                                null,
                                false);
                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel
                                .network_alert_message));
                    }


                }

            });

            // Only the last row hides its bottom divider.
            if (position == members.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return members.size();
        }


        /**
         * Caches the row's views and applies button labels and typefaces once, when a row is
         * created rather than on each bind.
         */
        class MembersViewHolder extends RecyclerView.ViewHolder {

            TextView text;
            TextView jobTitle;
            TextView number;
            TextView next;
            ImageView icon;
            TextView nophotoLabel;
            LinearLayout linearLayout;
            LinearLayout layout2;
            View bottomLine;
            TextView acceptView;
            TextView declineView;
            TextView acceptTxt;
            TextView declineTxt;
            View viewLine;

            public MembersViewHolder(View v) {
                super(v);
                text = (TextView) v.findViewById(R.id.viewedname);
                viewLine = v.findViewById(R.id.viewLine);
                number = (TextView) v.findViewById(R.id.viewednameandstate);
                next = (TextView) v.findViewById(R.id.viewednext);
                icon = (ImageView) v.findViewById(R.id.viewedimage);
                jobTitle = (TextView) v.findViewById(R.id.jobTitle);

                nophotoLabel = (TextView) v.findViewById(R.id.nophoto_label);
                Utils.setBackgroundColor(nophotoLabel);
                acceptTxt = (TextView) v.findViewById(R.id.acceptView);
                declineTxt = (TextView) v.findViewById(R.id.declineView);

                acceptTxt.setText(StringsModel.getStrings().optString(StringsModel.accept_btn));
                declineTxt.setText(StringsModel.getStrings().optString(StringsModel.decline));

                layout2 = (LinearLayout) v.findViewById(R.id.layout2);
                linearLayout = (LinearLayout) v.findViewById(R.id.listrow);
                bottomLine = v.findViewById(R.id.bottomLine);

                text.setTypeface(StaticData.typeface_bold);
                nophotoLabel.setTypeface(StaticData.typeface_bold);
                number.setTypeface(StaticData.typeface_regular);
                next.setTypeface(StaticData.typeface_regular);
                jobTitle.setTypeface(StaticData.typeface_italic);
            }
        }
    }


}
