/*
 * Shows a bottom sheet for one agenda session, with its title and actions to toggle it in the
 * schedule, add a note or cancel. getInstance stores the session, listener and context in static
 * fields and then creates the fragment. onCreateView reads those fields when it builds the view,
 * so getInstance must run before the sheet is shown. Each action only forwards to the listener,
 * which decides what happens next, including whether the sheet closes.
 */
package com.renveLia.cover.containers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.Agenda;
import com.renveLia.Utils;
import com.renveLia.db.AgendaInfo;
import com.renveLia.listener.BottomSheetActionListner;

import alrira.com.R;

public class RenveLiaAgendaBottomSheet extends BottomSheetDialogFragment {

    // Held statically so the instance created in getInstance can read them in onCreateView
    private static AgendaInfo agendaInfo_;
    private static BottomSheetActionListner bottomSheetActionListner_;
    private static Context mcontex;

    /**
     * Each call overwrites the shared static fields, so every instance's view shows the session
     * and listener from the most recent call.
     */
    public static RenveLiaAgendaBottomSheet getInstance(Context context, AgendaInfo agendaInfo, BottomSheetActionListner listner) {
        RenveLiaAgendaBottomSheet.mcontex = context;
        RenveLiaAgendaBottomSheet.agendaInfo_ = agendaInfo;
        RenveLiaAgendaBottomSheet.bottomSheetActionListner_ = listner;
        RenveLiaAgendaBottomSheet bottomSheetDialogFragment = new RenveLiaAgendaBottomSheet();

        return bottomSheetDialogFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view to its own
        // window.
        View contentView = inflater.inflate(R.layout.bottomsheetoptions, container, false);

        TextView textViewdialogTitleView = (TextView) contentView.findViewById(R.id.dialogTitleView);
        // The title keeps the layout's default text when there is no session or no title.
        if (agendaInfo_ != null && agendaInfo_.KEY_TITLE != null) {
            textViewdialogTitleView.setText(agendaInfo_.KEY_TITLE);
        }

        // The bold typeface is applied even when the title text was not replaced.
        textViewdialogTitleView.setTypeface(StaticData.typeface_bold);

        TextView textViewAddToCalender = (TextView) contentView.findViewById(R.id.addToCalender);
        Utils.checkHybrid(getActivity(),textViewAddToCalender, "ADDEDTOSCHEDULE");
        // The label reads "remove" only when the session id is already in Agenda.addedIds. A null
        // set or an absent id both give "add".
        if (Agenda.addedIds != null) {
            if (Agenda.addedIds.contains(agendaInfo_.KEY_SESSIONID)){
                textViewAddToCalender.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
            }else {
                textViewAddToCalender.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
            }

        }else {
            textViewAddToCalender.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
        }
        textViewAddToCalender.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking does not dismiss the sheet here; the listener must do any
                        // toggling or closing.
                        bottomSheetActionListner_.OnMyScheduleSelcted();
                    }
                }
        );

        TextView textViewNote = (TextView) contentView.findViewById(R.id.note);
        TextView textViewNotCancel = (TextView) contentView.findViewById(R.id.cancel);

        textViewNotCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetActionListner_.OnCancel();
                    }
                }
        );
        Utils.checkHybrid(getActivity(),textViewNote, "ADDNOTE");
        textViewNote.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One listener callback covers both creating and updating a note, so this
                        // sheet does not check whether a note already exists.
                        bottomSheetActionListner_.OnNoteCreateOrUpdate();
                    }
                }
        );
        return contentView;
    }
}
