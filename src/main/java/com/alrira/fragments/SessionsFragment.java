/*
 * Lists the sessions handed in through newInstance, using Utils.bindSpeakerSessionsView, or shows
 * a no-data message when there are none. The list and the navigation flag live in static fields,
 * so newInstance must run before the view is created, and a later call replaces them for every
 * instance. onActivityResult takes schedule flags sent back for the session at
 * PeopleDetailsDialog.agendaClickPositon, stores them on that session and rebinds the whole list.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Child fragment for displaying sessions of speaker or people
 */
public class SessionsFragment extends BaseFragment {
    private LinearLayout listLayout;
    private LinearLayout nodataLayout;
    /**
     * Static, so it is shared by all instances and keeps the last list passed to newInstance.
     */
    private static ArrayList<Agenda_BO> agendaBos;
    private static boolean canNavigateToDetails = true;

    public static SessionsFragment newInstance(ArrayList<Agenda_BO> agendas, boolean doNavigate) {
        canNavigateToDetails = doNavigate;
        agendaBos = agendas;
        return new SessionsFragment();
    }

    // inflating the child fragment
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        ((TextView)view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_sessions_found));
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        listLayout = (LinearLayout) view.findViewById(R.id.list);
        // A null or empty list shows the no-data layout; the list layout's visibility is not
        // changed in that case.
        if ((agendaBos != null) && (agendaBos.size() > 0)) {
            nodataLayout.setVisibility(View.GONE);
            Utils.bindSpeakerSessionsView(agendaBos, listLayout, getActivity(), canNavigateToDetails, "peopledescription");
        } else
            nodataLayout.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView)getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates only for request code 987 with RESULT_OK and non-null data, and only when the
        // stored position is below the list size: with 3 sessions, position 2 passes and position
        // 3 is skipped.
        if ((requestCode == 987) && (resultCode == Activity.RESULT_OK) && (agendaBos != null) && (agendaBos.size() >
                PeopleDetailsDialog.agendaClickPositon) && (data != null)) {
            Agenda_BO agendaBo = agendaBos.get(PeopleDetailsDialog.agendaClickPositon);
            // Each extra defaults to false, so a result that lacks one clears that flag on the
            // session.
            agendaBo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
            agendaBo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
            agendaBos.set(PeopleDetailsDialog.agendaClickPositon, agendaBo);
            Utils.bindSpeakerSessionsView(agendaBos, listLayout, getActivity(), canNavigateToDetails, "peopledescription");
        }
    }
}
