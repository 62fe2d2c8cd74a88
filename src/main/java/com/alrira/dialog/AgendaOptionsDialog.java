/*
 * Bottom sheet of actions for one session: schedule, reminder, check-in, favorites, like, notes
 * and share. onCreateView picks each label from the session flags, an existing calendar reminder
 * and calendar permission, then hides rows by app settings. Clicks on the schedule, reminder and
 * share rows dismiss the sheet and leave the work to the listener. Check-in, notes, favorites and
 * like call endpoints here, and the last two update agenda_BO and tell the listener. The context
 * from getInstance must be set before onCreateView, which uses it for every check and call.
 */
package com.alrira.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.AddorRemoveSchedule;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Bottom sheet of session actions. Its state is kept in fields of the instance that getInstance
 * makes, so each sheet keeps its own.
 */
public class AgendaOptionsDialog extends BottomSheetDialogFragment {

    /**
     * The first two codes are passed to AddorRemoveSchedule and AddToScheduleDialog in
     * showAlertForAddorRemoveSchedule.
     */
    private final int REQUEST_ADDTO_CODE=3333,REQUEST_REMOVEFROM_CODE=5555,GPLUS_SHARE=101;
    /**
     * Context from getInstance, used for permission checks, endpoint calls, alerts and toasts.
     */
    private Context context;
    private Agenda_BO agenda_BO;
    private AgendaOptionsListener listener;
    protected String minutes;
    private String cmgfrm;
    /**
     * Set in onCreateView from the calendar lookup; it decides between the remove and set reminder
     * labels.
     */
    private boolean isReminderAdded=false;
    /**
     * Written by checkIsCalPermissionEnabled before the reminder label is chosen.
     */
    private boolean isCalendarPermissionEnabled=false;
    /**
     * Makes the sheet with its inputs, which onCreateView reads. A later call makes another sheet
     * and leaves any sheet still open as it is.
     */
    public static AgendaOptionsDialog getInstance(Context _context,Agenda_BO _agenda_BO,String cmgfrm,AgendaOptionsListener l){
        AgendaOptionsDialog dialog=new AgendaOptionsDialog();
        dialog.agenda_BO=_agenda_BO;
        dialog.listener=l;
        dialog.cmgfrm=cmgfrm;
        dialog.context=_context;
        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A sheet that the system re-creates was not made by getInstance: it has no session,
        // context or listener, so it closes.
        if(agenda_BO==null){
            dismiss();
            return null;
        }
        View rootView=inflater.inflate(R.layout.agenda_options,container,false);
        TextView title=((TextView) rootView.findViewById(R.id.dialogTitleView));
        title.setText(agenda_BO.getTitle());
        title.setTypeface(StaticData.typeface_bold);
        TextView addorRemoveSchedule=(TextView) rootView.findViewById(R.id.addtoschedule);

        TextView addToCal=(TextView) rootView.findViewById(R.id.addToCalender);
        addToCal.setVisibility(View.GONE);
        TextView reminder=(TextView) rootView.findViewById(R.id.reminder);
        TextView like=(TextView) rootView.findViewById(R.id.like);
        like.setVisibility(View.GONE);

        TextView checkin=(TextView) rootView.findViewById(R.id.checkin);
        TextView addToFav=(TextView) rootView.findViewById(R.id.addToFav);
        addToFav.setVisibility(View.GONE);
        TextView addNote=(TextView) rootView.findViewById(R.id.note);
        TextView share=(TextView) rootView.findViewById(R.id.share);

        // Must run before the reminder block below, which reads isCalendarPermissionEnabled.
        checkIsCalPermissionEnabled();

        addorRemoveSchedule.setTypeface(StaticData.typeface_regular);
        addToCal.setTypeface(StaticData.typeface_regular);
        reminder.setTypeface(StaticData.typeface_regular);
        like.setTypeface(StaticData.typeface_regular);
        checkin.setTypeface(StaticData.typeface_regular);
        addToFav.setTypeface(StaticData.typeface_regular);
        addNote.setTypeface(StaticData.typeface_regular);
        share.setTypeface(StaticData.typeface_regular);

        checkin.setText(StringsModel.getStrings().optString(StringsModel.agenda_checkin));
        addNote.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_note));
        share.setText(StringsModel.getStrings().optString(StringsModel.share_on_social_media));

        // Scheduled gives remove, waitlisted only gives remove from waitlist, and neither gives
        // add; the two remove labels share the delete icon.
        if(agenda_BO.isAddedSchedule()){
            addorRemoveSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
            addorRemoveSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
        }else{
            if(agenda_BO.isAddedtoScheduleQueue()){
                addorRemoveSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule_waitlist));
                addorRemoveSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
            }else{
                addorRemoveSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
                addorRemoveSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_personal_agenda, 0, 0, 0);
            }

        }

        reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
        // Looks up a calendar reminder for this session id under "Agenda".
        isReminderAdded =new AddOrRemoveCalUtils(context,agenda_BO.getPkNewsAndEventsId(), "Agenda",false).isReminderExists();
        // An existing reminder gets the remove label whatever the permission; without permission
        // the set label gets a red italic denial note appended through Html.fromHtml.
        if(isReminderAdded){
            reminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
        }else {
            if(isCalendarPermissionEnabled){
                reminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
            }else{
                reminder.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431>" + " <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
            }
        }

        if(agenda_BO.isAddedToFav()){
            addToFav.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_favorites));
            addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
        }else{
            addToFav.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_favorites));
            addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
        }

        // Null settings leave the row as it is; only explicit disabling hides it, and the notes
        // row at 297 follows the same rule.
        if(UservaluesModel.getAppSettings() !=null && !UservaluesModel.getAppSettings().isFavoritesEnabled()){
            addToFav.setVisibility(View.GONE);
        }

        // Schedule and reminder rows appear only when settings exist, personal schedules are
        // enabled and the session can be added; otherwise both are hidden.
        if(UservaluesModel.getAppSettings() !=null && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() && agenda_BO.isCanAddToSchedule()) {
            if(agenda_BO.isAddedSchedule()||agenda_BO.isAddedtoScheduleQueue()) {
                addorRemoveSchedule.setVisibility(View.VISIBLE);
            } else {
                addorRemoveSchedule.setVisibility(View.VISIBLE);
            }
            reminder.setVisibility(View.VISIBLE);
        }else{
            addorRemoveSchedule.setVisibility(View.GONE);
            reminder.setVisibility(View.GONE);
        }

        if(UservaluesModel.getAppSettings() !=null && !UservaluesModel.getAppSettings().isNotesEnabled())
            addNote.setVisibility(View.GONE);

        share.setVisibility(View.GONE);


        // The sheet dismisses first and leaves the actual change to the listener, so no field of
        // the sheet is changed here.
        addorRemoveSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener !=null) listener.addOrRemoveSchedule();
            }
        });
        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener !=null) listener.addOrRemoveReminder();
            }
        });
        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForCheckinorCheckOut();
            }
        });
        addToFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForManageFavorites();
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking goes ahead only when Utils.checkProfileVisibility returns false.
                if(!Utils.checkProfileVisibility(context))
                    likeOrUnlikeSession();
            }
        });
        addNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForAddNotes();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener !=null) listener.onShareClicked();
            }
        });
        return rootView;
    }

    /**
     * Sends the check-in for the session id when a network is available, otherwise shows the
     * offline alert; the sheet closes in both cases.
     */
    void showAlertForCheckinorCheckOut() {
        if (NetworkCheck.CheckNetwork(context))
            AgendaMethods.callInsertAgendaCheckInTime(context, agenda_BO.getPkNewsAndEventsId());
        else Utils.showNetworkOfFAlert(context);
        dismiss();
    }
    /**
     * Before Marshmallow there are no runtime permissions, so calendar access counts as granted;
     * from then on WRITE_CALENDAR must be granted.
     */
    void checkIsCalPermissionEnabled(){
        if(Utils.hasMarshmallow()){
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED){
                isCalendarPermissionEnabled=true;
            }else{
                isCalendarPermissionEnabled=false;
            }
        }else{
            isCalendarPermissionEnabled=true;
        }
    }


    /**
     * Three cases: scheduled asks to confirm removal, waitlisted asks to confirm leaving the
     * waitlist, and neither opens AddToScheduleDialog with REQUEST_ADDTO_CODE; the last test holds
     * whenever the first failed.
     */
    void showAlertForAddorRemoveSchedule() {
        if (agenda_BO.isAddedSchedule()) {
            String msg=StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule);
            MyAlertUtils.showConfirmationAlert(context, msg, null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    // The session, the action and the opening list reach AddorRemoveSchedule
                    // through its static fields, so they are set before the activity starts.
                    AddorRemoveSchedule.agenda_BO = agenda_BO;
                    AddorRemoveSchedule.status = "RemovefromSchedule";
                    AddorRemoveSchedule.cmgfrm = cmgfrm;
                    startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
                    dismiss();
                }

                @Override
                public void negBtnClicked() {
                    dismiss();
                }
            });
        }else if (agenda_BO.isAddedtoScheduleQueue()) {
            String msg=StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist);
            MyAlertUtils.showConfirmationAlert(context, msg, null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    AddorRemoveSchedule.agenda_BO = agenda_BO;
                    AddorRemoveSchedule.status = "RemovefromScheduleQueue";
                    AddorRemoveSchedule.cmgfrm = cmgfrm;
                    startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
                    dismiss();
                }

                @Override
                public void negBtnClicked() {
                    dismiss();
                }
            });
        }
        else if (!agenda_BO.isAddedSchedule()) {
            new AddToScheduleDialog(context,agenda_BO,REQUEST_ADDTO_CODE, cmgfrm).call();
            dismiss();
        }
    }

    /**
     * The action is fixed from the current flag when the sheet opens the alert, and the reply
     * handler reuses that status.
     */
    void showAlertForManageFavorites() {
        String alertMsg,status;
        if (agenda_BO.isAddedToFav()) {
            alertMsg = StringsModel.getStrings().optString(StringsModel.confirm_remove_fav_session);
            status = "RemovefromFavorites";
        } else {
            alertMsg = StringsModel.getStrings().optString(StringsModel.confirm_add_fav_session);
            status = "AddtoFavorites";
        }
        MyAlertUtils.showConfirmationAlert(context, alertMsg, null,null,0,new MyAlertListener() {
            @Override
            public void posBtnClicked() {
                if(NetworkCheck.CheckNetwork(context))
                    AgendaMethods.callAddOrRemoveFavSession(context, agenda_BO.getPkNewsAndEventsId(), status, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String result) {
                            // Both spellings of the server's success texts map to their own
                            // localized toasts; any other reply is shown as it came.
                            if (result.equalsIgnoreCase("Agenda Successfully Added to Favourites."))
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_add_favourite_success));
                            else if (result.equalsIgnoreCase("Agenda Successfully Added to Favorites."))
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_add_favorite_success));
                            else if (result.equalsIgnoreCase("Agenda Successfully Removed from Favourites."))
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_remove_favourite_success));
                            else if (result.equalsIgnoreCase("Agenda Successfully Removed from Favorites."))
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_remove_favorite_success));
                            else Utils.showToast(context, result);
                            dismiss();
                            // The flag changes only when the reply contains "success" in any case;
                            // e.g. "Agenda Successfully Added to Favorites." with AddtoFavorites
                            // sets it to true and calls onFav.
                            if (result.toLowerCase().contains("success")) {
                                if (status.equals("AddtoFavorites")) agenda_BO.setAddedToFav(true);
                                else agenda_BO.setAddedToFav(false);
                                if(listener !=null) listener.onFav(agenda_BO);
                            }
                        }
                    });
                else {
                    Utils.showNetworkOfFAlert(context);
                    dismiss();
                }
            }

            @Override
            public void negBtnClicked() {
                dismiss();
            }
        });
    }

    /**
     * A liked session sends DELETE and any other sends INSERT; on completion the flag flips and
     * the count moves by one whatever the reply says, e.g. liked with 5 becomes unliked with 4.
     */
    void likeOrUnlikeSession() {
        final String status;
        if (agenda_BO.isLiked()) status = "DELETE";
        else status = "INSERT";
        if(NetworkCheck.CheckNetwork(context))
            TrackMobileUserMethods.callInsertTrackViewer(context, agenda_BO.getPkNewsAndEventsId(), "SessionLike", status, new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    dismiss();
                    if (status.equals("INSERT")) {
                        agenda_BO.setLiked(true);
                        agenda_BO.setLikeCount(agenda_BO.getLikeCount() + 1);
                    } else {
                        agenda_BO.setLiked(false);
                        agenda_BO.setLikeCount(agenda_BO.getLikeCount() - 1);
                    }
                    if(listener !=null) listener.onlike(agenda_BO);
                }
            });
        else {
            Utils.showNetworkOfFAlert(context);
            dismiss();
        }
    }

    /**
     * Requests notes of entity type "SESSION" for this id and title when a network is available;
     * the sheet closes either way.
     */
    void showAlertForAddNotes() {
        if(NetworkCheck.CheckNetwork(context))
            NotesMethods.callGetNotesByEntityType(context, agenda_BO.getPkNewsAndEventsId(), "SESSION", agenda_BO.getTitle(), false, null);
        else
            Utils.showNetworkOfFAlert(context);
        dismiss();
    }
}
