/*
 * Lists the abstracts of the agenda item held in AgendaDetailsDialog.agendaBo, for the logged-in
 * user's conference. onCreateView inflates the layout, sets the empty-state text and, when online,
 * requests the abstracts. The callback parses the response into mAbstracts and then either builds
 * one tappable row per abstract or shows the no-data layout. Tapping a row requests that
 * abstract's details through AgendaMethods.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Abstract_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionAbstractsFragment extends BaseFragment {
    private LinearLayout list, nodataLayout;
    ArrayList<Abstract_BO> mAbstracts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        list = (LinearLayout) view.findViewById(R.id.list);
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        TextView nodatafoundtext = (TextView) view.findViewById(R.id.nodataTextView);
        nodatafoundtext.setText(StringsModel.getValue(StringsModel.no_abstracts_found));
        // When offline no request is made, so the list and the no-data layout keep the visibility
        // set by the layout.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            callGetAgendaAbstractsByAgendaId();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
        return view;
    }

    private void callGetAgendaAbstractsByAgendaId() {
        Utils.showProgessBar(getActivity(), true);
        // The conference id comes from the logged-in user's values and the agenda id from the item
        // open in the details dialog.
        RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetAgendaAbstractsByAgendaId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&agendaId=" + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMsg, JSONObject jObjresult) {
                // On error the message is shown and the progress bar is hidden, but the list and
                // empty-state views are left unchanged.
                if (errorMsg != null) {
                    Utils.showAlertDialog(getActivity(), errorMsg);
                    Utils.showProgessBar(getActivity(), false);
                } else {
                    // The list is cleared before parsing, so a repeated callback does not
                    // duplicate rows.
                    mAbstracts.clear();
                    JSONObject jsonObj = jObjresult.optJSONObject("ResultData");
                    if (jsonObj != null && jsonObj.optJSONObject("Data") != null) {
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            JSONArray jArray = jsonObj.optJSONObject("Data").optJSONArray("AgendaAbstracts");
                            if (jArray != null && jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    Abstract_BO abstract_bo = new Abstract_BO();
                                    // A failure while reading any element ends the loop in the
                                    // catch below. Abstracts added before that point stay and are
                                    // still shown.
                                    JSONObject json = jArray.optJSONObject(i);
                                    abstract_bo.setId(json.optString("Id"));
                                    abstract_bo.setAbstractType(json.optString("AbstractType"));
                                    // Titles may contain HTML, so they are stored as the converted
                                    // plain text that the rows display.
                                    abstract_bo.setTitle(Utils.convertHTMLTEXT(json.optString("Title")).toString());
                                    abstract_bo.setAuthor(json.optString("Author"));
                                    abstract_bo.setAbstractText(json.optString("Abstract"));
                                    mAbstracts.add(abstract_bo);
                                }
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }
                    // The no-data layout is shown only when parsing produced no abstracts,
                    // including when Data is missing.
                    if (mAbstracts.size() > 0) {
                        list.setVisibility(View.VISIBLE);
                        bindAbstracts();
                    } else {
                        list.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    void bindAbstracts() {
        // Existing rows are removed first, so rebinding replaces the list instead of appending to
        // it.
        list.removeAllViews();
        for (int i = 0; i < mAbstracts.size(); i++) {
            // A final copy of the loop index lets each row's click handler look up its own
            // abstract.
            final int position = i;
            View linView = LayoutInflater.from(getActivity()).inflate(R.layout.listrow, null);
            TextView listname = (TextView) linView.findViewById(R.id.listname);
            listname.setTypeface(StaticData.typeface_regular);
            listname.setSingleLine(false);
            listname.setText(mAbstracts.get(i).getTitle());
            // Rows show only the title; the count and icon views of the shared row layout are
            // hidden.
            linView.findViewById(R.id.listcount).setVisibility(View.GONE);
            linView.findViewById(R.id.listicon).setVisibility(View.GONE);
            linView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // Requests the details by the abstract's id, passing 1 as the third
                        // argument; offline, only the alert is shown.
                        AgendaMethods.callGetAbstractDetailsById_V2(getActivity(),mAbstracts.get(position).getId(),1);
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });
            list.addView(linView);
        }
    }
}
