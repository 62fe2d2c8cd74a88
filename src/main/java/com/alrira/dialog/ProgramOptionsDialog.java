/*
 * Builds a bottom sheet from three things: a program's member status, its payment status, and
 * whether a calendar event exists for it. It then wires the sheet's three rows to actions. The
 * attendance row, unless payment is completed, opens a two- or three-button alert. Its button
 * labels are kept in this sheet's fields, and the chosen label is sent through ProgramMethods with
 * the program's invitation id and the listener. The calendar row closes the sheet and calls
 * listener.onCalendar, while the payment row only closes it. onCreateView reads everything from
 * fields that getInstance sets, so the sheet has to be made through getInstance.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.Program_BO;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.MyAlertListener_nutralButton;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Bottom sheet with a program's options: attendance response, payment label and calendar
 * add/remove. Its inputs live in fields of the instance that getInstance makes, so each sheet
 * keeps its own.
 */
public class ProgramOptionsDialog extends BottomSheetDialogFragment {

    /**
     * Used for the calendar lookup, the alerts and the response call; only getInstance sets it.
     */
    private Context context;
    private Program_BO programBo;
    private ProgramOptionsListener listener;

    /**
     * Labels of the attendance alert's buttons, set in the attendance click just before the alert
     * shows. The button callbacks read them back when pressed, so the value sent is whatever the
     * latest click stored. neutralBtn is only set on the three-button path and keeps "No"
     * afterwards.
     */
    private String positiveBtn = "", negativeBtn = "", neutralBtn = "";


    /**
     * Makes the sheet with its inputs, which onCreateView reads. A later call makes another sheet
     * and leaves any sheet still open as it is.
     */
    public static ProgramOptionsDialog getInstance(Context context, Program_BO programBo,
                                                   ProgramOptionsListener listener){
        ProgramOptionsDialog dialog = new ProgramOptionsDialog();
        dialog.programBo = programBo;
        dialog.listener = listener;
        dialog.context = context;
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A sheet that the system re-creates was not made by getInstance: it has no program,
        // context or listener, so it closes.
        if (programBo == null) {
            dismiss();
            return null;
        }

        View view = inflater.inflate(R.layout.agenda_options, container, false);

        TextView dialogTitleView = view.findViewById(R.id.dialogTitleView);
        dialogTitleView.setText(programBo.getCategoryName());
        dialogTitleView.setTypeface(StaticData.typeface_bold);

        TextView addtoschedule = view.findViewById(R.id.addtoschedule);
        TextView addToCalender = view.findViewById(R.id.addToCalender);
        TextView reminder = view.findViewById(R.id.reminder);

        //  Hide options not used for programs
        view.findViewById(R.id.like).setVisibility(View.GONE);
        view.findViewById(R.id.checkin).setVisibility(View.GONE);
        view.findViewById(R.id.addToFav).setVisibility(View.GONE);
        view.findViewById(R.id.note).setVisibility(View.GONE);
        view.findViewById(R.id.share).setVisibility(View.GONE);

        addtoschedule.setTypeface(StaticData.typeface_regular);
        addToCalender.setTypeface(StaticData.typeface_regular);
        reminder.setTypeface(StaticData.typeface_regular);

        // Only "Accepted" and "Maybe" (any case) get their own label and icon; every other status,
        // including "Declined" or no answer yet, shows as not going. getMemberStatus must not
        // return null, or equalsIgnoreCase is called on null and throws.
        if(programBo.getMemberStatus().equalsIgnoreCase("Accepted")){

            // Each label uses the StringsModel value when it is non-empty and the English text
            // otherwise; an empty going value shows "Going".
            addtoschedule.setText(StringsModel.getValue(StringsModel.going).length() > 0 ?
                    StringsModel.getValue(StringsModel.going) : "Going");

            addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_going,
                    0, 0, 0);

        } else if(programBo.getMemberStatus().equalsIgnoreCase("Maybe")) {

            addtoschedule.setText(StringsModel.getValue(StringsModel.maybe).length() > 0 ?
                    StringsModel.getValue(StringsModel.maybe) : "Maybe");

            addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_maybe2,
                    0, 0, 0);

        } else {

            addtoschedule.setText(StringsModel.getValue(StringsModel.not_going).length() > 0 ?
                    StringsModel.getValue(StringsModel.not_going) : "Not Going");

            addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_notgoing,
                    0, 0, 0);
        }

        // The addToCalender row carries the payment state; only "Completed" (any case) counts as
        // paid, and the icon is the same either way.
        if(programBo.getPaymentStatus().equalsIgnoreCase("Completed")) {
            addToCalender.setText(StringsModel.getValue(StringsModel.paid).length() > 0 ?
                    StringsModel.getValue(StringsModel.paid) : "Paid");
        } else {
            addToCalender.setText(StringsModel.getValue(StringsModel.not_paid).length() > 0 ?
                    StringsModel.getValue(StringsModel.not_paid) : "Not Paid");
        }

        addToCalender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_paid,
                0, 0, 0);

        reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_add_calendar, 0, 0, 0);

        // Looks up an event by program id under the "Program" type; its presence only decides
        // whether the row reads add or remove.
        AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(context,
                programBo.getProgramId(), "Program", false);

        if(addOrRemoveCalUtils.isEventExists()) {
            reminder.setText(StringsModel.getValue(StringsModel.remove_from_calendar).length() > 0 ?
                    StringsModel.getValue(StringsModel.remove_from_calendar) : "Remove from Calendar");
        } else {
            reminder.setText(StringsModel.getValue(StringsModel.add_to_calendar).length() > 0 ?
                    StringsModel.getValue(StringsModel.add_to_calendar) : "Add to Calendar");
        }


        addtoschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sheet closes before any alert appears; the alerts are built on the stored
                // context, and their callbacks still read this instance's fields.
                dismiss();

                // Once paid, the member can no longer change the response, so only an information
                // alert shows.
                if (programBo.getPaymentStatus().equalsIgnoreCase("Completed")) {
                    Utils.showAlertDialog(context, StringsModel.getValue(
                            StringsModel.alert_already_made_payment).length() > 0 ? StringsModel.getValue(
                            StringsModel.alert_already_made_payment) :
                            "You have already made payment for this program, " +
                                    "Now you can not change your availability.");

                } else {
                    // The current answer is left out of the choices. For example, status "Maybe"
                    // offers Yes and No, and "Declined" offers Yes and Maybe.
                    boolean showThreeButtonAlert = false;

                    if (programBo.getMemberStatus().equalsIgnoreCase("Accepted")) {
                        positiveBtn = "Maybe";
                        negativeBtn = "No";

                    } else if (programBo.getMemberStatus().equalsIgnoreCase("Maybe")) {
                        positiveBtn = "Yes";
                        negativeBtn = "No";

                    } else if (programBo.getMemberStatus().equalsIgnoreCase("Declined")) {
                        positiveBtn = "Yes";
                        negativeBtn = "Maybe";

                    }  else {
                        //  Not responded yet: offer all three answers
                        positiveBtn = "Yes";
                        neutralBtn = "No";
                        negativeBtn = "Maybe";
                        showThreeButtonAlert = true;
                    }

                    // Three buttons only when the status matched none of "Accepted", "Maybe" or
                    // "Declined".
                    if (showThreeButtonAlert) {
                        MyAlertUtils.showConfirmationAlert_3Buttons(context, StringsModel.getValue(
                                StringsModel.alert_can_respond_to_program_invitation).length() > 0 ?
                                StringsModel.getValue(StringsModel.alert_can_respond_to_program_invitation) :
                                "You can respond to the program by clicking one of buttons below.",
                                positiveBtn, negativeBtn, neutralBtn, true, true, new MyAlertListener_nutralButton() {
                                    @Override
                                    public void posBtnClicked() {
                                        // The button's label itself, "Yes", "No" or "Maybe", is
                                        // what is sent as the response.
                                        callRespondToProgramInvitation(positiveBtn);
                                    }

                                    @Override
                                    public void negBtnClicked() {
                                        callRespondToProgramInvitation(negativeBtn);
                                    }

                                    @Override
                                    public void nutralBtnClicked() {
                                        callRespondToProgramInvitation(neutralBtn);
                                    }
                                });
                    } else {
                        // The 0 and the single true here are passed to MyAlertUtils as they stand;
                        // the two labels fill the positive and negative buttons.
                        MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(
                                StringsModel.alert_can_modify_availability).length() > 0 ?
                                StringsModel.getValue(StringsModel.alert_can_modify_availability) :
                                "You can modify/update your availability to the program by clicking one of buttons below.",
                                positiveBtn, negativeBtn, 0, true, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        callRespondToProgramInvitation(positiveBtn);
                                    }

                                    @Override
                                    public void negBtnClicked() {
                                        callRespondToProgramInvitation(negativeBtn);
                                    }
                                });
                    }
                }

            }
        });


        // The payment row has no action beyond closing the sheet.
        addToCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet does no calendar work itself; onCalendar carries no program data, so
                // the listener has to know the program on its own.
                dismiss();
                listener.onCalendar();
            }
        });

        return view;
    }

    /**
     * Sends the response for this program's invitation id and hands the listener through to
     * ProgramMethods.
     */
    void callRespondToProgramInvitation(String response){
        ProgramMethods.callRespondToProgramInvitation(context, programBo.getInvitationId(),
                response, listener);
    }


}
