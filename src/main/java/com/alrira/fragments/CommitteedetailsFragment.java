/*
 * Shows one committee's details and its member list. On view creation it binds the views, fills
 * the header and description from the committee object held in CommitteeDetailsDialog, wires the
 * see-more toggle, then requests the committee's attendees over REST. The response callback turns
 * each attendee JSON object into a People_BO in peopleBos. The members section is shown and bound
 * only when that list ends up non-empty. The showMore flag is shared by the first bind after
 * loading and by the toggle, so both pass the same state to Utils.bindMembers.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Committe_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.CommitteeDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitteedetailsFragment extends BaseFragment {
    @BindView(R.id.listrow_icon)
    ImageView icon;
    @BindView(R.id.txt_row)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.about_label)
    TextView aboutLabel;
    @BindView(R.id.read_more)
    TextView readMore;
    @BindView(R.id.about_layout)
    LinearLayout aboutLayout;
    @BindView(R.id.memberLayout)
    LinearLayout memberLayout;
    @BindView(R.id.member_list)
    LinearLayout membersList;
    @BindView(R.id.members_label)
    TextView membersLabel;
    @BindView(R.id.see_more_members)
    TextView seeMoreMembers;
    @BindView(R.id.arrow)
    ImageView arrow;
    /**
     * Read from a static field of CommitteeDetailsDialog in onCreateView, so that field must be
     * set before this fragment's view is created; if it is null, initViews throws and the catch
     * there leaves the rest of setup undone.
     */
    private Committe_BO committeBo;

    /**
     * Filter values sent with every attendee request; nothing in this class changes them, so the
     * request always carries role and participation type 0 and empty name filters.
     */
    private String advRoleId = "0";
    private String advPartId = "0";
    private String advPersonName = "";
    private String advCompanyName = "";
    /**
     * Filled only by the response callback in loadAttendees and read by both member binds; cleared
     * at the start of each load so a repeat load replaces rather than appends.
     */
    private ArrayList<People_BO> peopleBos = new ArrayList<>();

    private boolean showMore = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.committee_details, container, false);
        // Binding must run before initViews, which dereferences the bound views; any exception in
        // these steps is only printed, and the inflated view is still returned.
        try {
            ButterKnife.bind(this, fragmentView);
            committeBo = CommitteeDetailsDialog.committeBo;
            initViews();
            actionListeners();
            loadAttendees();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentView;
    }

    void initViews() {
        arrow.setVisibility(View.GONE);
        title.setTypeface(StaticData.typeface_bold);
        title.setText(Utils.convertHTMLTEXT(committeBo.getCommitteName()));
        // An empty or whitespace-only badge counts as missing, so the placeholder drawable is set
        // directly instead of loading a blank image path.
        if (committeBo.getBadge() != null && committeBo.getBadge().trim().length() > 0) {
            MyImageUtils.loadImage(getActivity(), committeBo.getBadge(), R.drawable.nologo2, icon);
        } else {
            icon.setImageResource(R.drawable.nologo2);
        }
        aboutLabel.setText("About this Committee");
        aboutLabel.setTypeface(StaticData.typeface_bold);
        if (committeBo.getDescription() != null && committeBo.getDescription().trim().length() > 0) {
            desc.setText(Utils.convertHTMLDescriptions(committeBo.getDescription().trim(), getActivity(), desc));
            aboutLayout.setVisibility(View.VISIBLE);
            Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
        } else {
            aboutLayout.setVisibility(View.GONE);
        }

        membersLabel.setText("Members");
        membersLabel.setTypeface(StaticData.typeface_bold);
    }

    void actionListeners() {
        seeMoreMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the flag, then rebind the same peopleBos with the new value: it starts
                // true, the first tap makes it false, the second makes it true again.
                if (showMore) {
                    showMore = false;
                } else {
                    showMore = true;
                }
                Utils.bindMembers(getActivity(), membersList, peopleBos, seeMoreMembers, showMore);
            }
        });
    }

    void loadAttendees() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showProgessBar(getActivity(), true);
            peopleBos.clear();
            // The builder has no scheme, authority or path, so toString yields only the encoded
            // query, e.g. "?conferenceId=...&committeeId=...", which is appended to the endpoint
            // name below.
            Uri.Builder conferenceUrl = new Uri.Builder();

            conferenceUrl.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            conferenceUrl.appendQueryParameter("committeeId", committeBo.getId());
            conferenceUrl.appendQueryParameter("roleId", advRoleId);
            conferenceUrl.appendQueryParameter("participationtypeId", advPartId);
            conferenceUrl.appendQueryParameter("personName", advPersonName);
            conferenceUrl.appendQueryParameter("companyName", advCompanyName);
            conferenceUrl.appendQueryParameter("startIndex", "0");
            conferenceUrl.appendQueryParameter("endIndex", "0");

            RESTServiceCall.callGETMethod(getActivity(), "Committee/GetAllAttendeesByCommitteeId" + conferenceUrl.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String msg, JSONObject result) {

                    try {
                        // A non-null msg skips parsing, so peopleBos stays empty and the finally
                        // block hides the members section.
                        if (msg == null) {
                            if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray commiteesObj = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CommitteeDetails");
                                JSONArray attendeesArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AttendeesList");
                                if (attendeesArray != null && attendeesArray.length() > 0) {
                                    for (int i = 0; i < attendeesArray.length(); i++) {
                                        JSONObject dataObj = attendeesArray.optJSONObject(i);
                                        if (dataObj != null) {
                                            People_BO people_bo = new People_BO();
                                            people_bo.setPersonId(dataObj.optString("PersonId"));
                                            people_bo.setPersonName(dataObj.optString("Personname"));
                                            // isNull guards these fields because optString returns
                                            // the text "null" for a JSON null; with the guard, a
                                            // null company becomes an empty string.
                                            people_bo.setCompanyName((dataObj.isNull("Companyname") ? "" : dataObj.optString("Companyname")));
                                            people_bo.setJobTitle((dataObj.isNull("RoleName") ? "" : dataObj.optString("RoleName")));
                                            people_bo.setPhotoGuid((dataObj.isNull("PhotoGuid") ? "" : dataObj.optString("PhotoGuid")));
                                            people_bo.setPhotoGUIDText((dataObj.isNull("PhotoGuidText") ? "" : dataObj.optString("PhotoGuidText")));
                                            peopleBos.add(people_bo);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // finally runs after a parse, an error message or a thrown exception, so
                        // the progress bar is hidden and visibility follows the final list size in
                        // every case.
                        Utils.showProgessBar(getActivity(), false);
                        if (peopleBos.size() > 0) {
                            memberLayout.setVisibility(View.VISIBLE);
                            Utils.bindMembers(getActivity(), membersList, peopleBos, seeMoreMembers, showMore);
                        } else {
                            memberLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // Without a network no request is made, and the members section keeps whatever
            // visibility the layout gave it.
            Utils.showNetworkOfFAlert(getActivity());
        }
    }
}
