/*
 * Shows one group's details, built from the static GroupDetails.groups_BO and the logged-in user's
 * values, and lets the user join, leave, accept or decline an invitation, edit, delete, invite
 * people to, or remove the logo of that group. onCreateView fills the views in initUI and then, in
 * joinUnJoinCycle, decides which layouts, buttons and messages are visible; the "more" button
 * opens an options dialog whose entries follow the same status and ownership rules. Editing
 * happens in a full-screen manage dialog whose dialog, photo and upload button are static fields,
 * so onActivityResult can reach them when the image picker returns with request code 1. Server
 * actions post JSON through RESTServiceCall; the edit, logo-delete and join calls refresh the
 * group with GroupMethods.callGetGroupById on success and raise the GroupsMain.anyChangeOccurs or
 * MyActivity.hasDataChange flags. onDetach tells the GroupsMain activity to update through the
 * callback interface.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.FloorPlan;
import com.alrira.GroupDetails;
import com.alrira.GroupsMain;
import com.alrira.ImageUploadActivity;
import com.alrira.InvitePeopleForGroupsFragment;
import com.alrira.MyActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.adapter.GroupsMainListAdapter;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The GroupDetailsFragment class is a subclass of
 * {@link BaseFragment BaseFragment}
 *
 */
public class GroupDetailsFragment extends BaseFragment {

    /**
     * True only while the person status in groups_BO is "Approved". It is set in initUI and set
     * again in joinUnJoinCycle for approved groups, and it is read when the discussions layout is
     * clicked, so the fragment receives the latest value.
     */
    private boolean canpostDiscussion = false;

    /**
     * Callback interface that is notified when this fragment is detached.
     */
    public interface FragmentPreviousCallBackInterface {

        /**
         * Invoked from onDetach, so the implementer can react after this fragment leaves its
         * activity.
         */
        public void update();
    }

    /**
     * Root of the inflated layout. It must be assigned before initUI runs, because every
     * findViewById in initUI goes through this field.
     */
    private View view;
    private TextView title, description, readMore, date, errormessage, ownerName, waitingforapproval, join;
    private TextView membersCount, desc_textView, discussions_TextView, members_TextView;
    private ImageView logo, deleteLogo, more;
    private RelativeLayout discussionsLayout, membersLayout;
    private ProgressBar progressBar;
    /**
     * Group logo downloaded in initUI. It stays null until the download finishes, or for good when
     * the group has no logo. showManageGroupDialog reuses it to prefill the dialog's photo.
     */
    private Bitmap bitmap;
    /**
     * Bytes of a newly picked logo, set in onActivityResult. They are reset to null when Edit is
     * chosen in the options dialog, so an earlier unsubmitted pick is not sent. callAddEditGroup
     * sends them Base64-encoded as "data", or an empty string when they are null.
     */
    public static byte[] imageBytes;
    /**
     * Static so onActivityResult can preview the picked image in the current manage dialog. It is
     * assigned by showManageGroupDialog and cleared in onDestroyView.
     */
    public static ImageView photo;
    /**
     * Logo URL. initUI sets it from groups_BO, or to an empty string when there is no logo, each
     * time the view is created and before the manage dialog can open. The picker's "imgurl" extra
     * replaces it, and it is sent as "logo". Whether it is blank decides the upload button's
     * label.
     */
    public static String imgurl;
    /**
     * The manage (edit) dialog. It is hidden rather than dismissed while the picker runs, so its
     * typed edits survive. showOptionsDialog declares a local variable with the same name that
     * shadows this field.
     */
    public static Dialog dialog;
    /**
     * Upload button of the manage dialog. It is static for the same reason as photo and has the
     * same lifetime.
     */
    public static Button uploadPhoto;
    /**
     * Assigned in onAttach only when GroupsMain.GroupMainActivity exists, and stays null
     * otherwise, in which case onDetach skips the update.
     */
    private FragmentPreviousCallBackInterface fragmentPreviousCallBackInterface;

    /* (non-Javadoc)
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.groupdetails_latest, container, false);
        try {
            // The field is set before initUI, since initUI looks up every child view through it.
            this.view = view;

            // initUI must run first: joinUnJoinCycle uses join, more, membersLayout,
            // discussionsLayout, waitingforapproval, errormessage and deleteLogo, and initUI
            // assigns all of them.
            initUI();
            joinUnJoinCycle();

            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOptionsDialog();
                }
            });

        } catch (Exception e) {
            // A failure during setup is only printed, and the partly filled view is still
            // returned.
            e.printStackTrace();
        }
        return view;
    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The callback comes from the static GroupsMain.GroupMainActivity, not from the
            // activity argument. When that static is null, the field stays null.
            if (GroupsMain.GroupMainActivity != null) {
                fragmentPreviousCallBackInterface = GroupsMain.GroupMainActivity;
            }

        } catch (ClassCastException e) {
            // The exception is rethrown with the activity's description added to its message.
            throw new ClassCastException(activity.toString() + " must implement FragmentBCallBackInterface");
        }
    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onDetach()
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Notifies GroupsMain after this fragment is detached, but only if a callback was captured
        // in onAttach.
        if (fragmentPreviousCallBackInterface != null) {
            fragmentPreviousCallBackInterface.update();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one uploadPhoto uses to start ImageUploadActivity; other request
        // codes are ignored here.
        if (requestCode == 1) {
            // This must run before photo and uploadPhoto are used below. The manage dialog hidden
            // when the picker opened is shown again with its edits, or rebuilt (reassigning those
            // static views) when it no longer exists.
            if (dialog != null) {
                dialog.show();
            } else {
                showManageGroupDialog();
            }
            // On cancel the manage dialog is still shown again, but no image state changes.
            if (resultCode == Activity.RESULT_OK) {
                // The picked image bytes come from the result intent through DeviceOreoSetting,
                // and its URL comes from the "imgurl" extra.
                imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
                imgurl = data.getStringExtra("imgurl");
                // The flag is raised as soon as a picture comes back, before the edit is
                // submitted.
                GroupsMain.anyChangeOccurs = true;
                // Only a non-empty picked image relabels the button and replaces the preview. The
                // preview is decoded from the whole byte array.
                if (imageBytes != null && imageBytes.length > 0) {
                    try {
                        uploadPhoto.setText(StringsModel.getStrings().optString(StringsModel.updated_photo));
                        photo.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                        // When this screen was opened from MyActivity, that screen is flagged to
                        // reload its data.
                        if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
                            MyActivity.hasDataChange = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Once the view is gone, the manage dialog is dismissed and the static references are
        // cleared. A later onActivityResult then finds dialog null and builds a fresh dialog
        // through showManageGroupDialog.
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        photo = null;
        uploadPhoto = null;
    }

    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents whose data string Utils.canOverrideIntent accepts are
        // redirected into FloorPlan. All other intents go to the default implementation.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            if (intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
                // FloorPlan is configured through its static fields before it starts: the header
                // comes from grp_detail_title and the document URL from
                // Utils.getExtnBasedCustomUrl of the intent's data.
                FloorPlan.am_count = 11;
                FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.grp_detail_title);
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlan.isShowHome = true;
                // This call re-enters the override, but the explicit FloorPlan intent has no
                // action, so TextUtils.equals returns false and it falls through to
                // super.startActivity.
                startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Builds a MyDialog titled with the group name from the group_detalis layout and relabels its
     * fixed slots: reschedule becomes Join, transfer becomes Edit, reminder becomes Delete and
     * cancel becomes Invite People, while accept and decline keep their meaning. It then shows
     * only the entries that fit the group status, ownership and person status, and each handler
     * dismisses the dialog before acting.
     */
    void showOptionsDialog() {
        // This local options dialog is separate from the static manage dialog field of the same
        // name.
        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setTitle(GroupDetails.groups_BO.getGroupName());
        dialog.setContentView(R.layout.group_detalis);

        final TextView acceptView = (TextView) dialog.findViewById(R.id.accept);
        acceptView.setText(StringsModel.getStrings().optString(StringsModel.accept));

        final TextView declineView = (TextView) dialog.findViewById(R.id.decline);
        declineView.setText(StringsModel.getStrings().optString(StringsModel.decline));

        final TextView join = (TextView) dialog.findViewById(R.id.reschedule);
        join.setText(StringsModel.getStrings().optString(StringsModel.join));
        // At creation the Join icon sits left of the text; the branches below move it above the
        // text when they relabel it.
        join.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_join, 0, 0, 0);

        final TextView transferView = (TextView) dialog.findViewById(R.id.transfer);
        transferView.setText(StringsModel.getStrings().optString(StringsModel.edit));
        transferView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_edit, 0, 0, 0);

        final TextView reminderView = (TextView) dialog.findViewById(R.id.reminder);
        reminderView.setText(StringsModel.getStrings().optString(StringsModel.delete));
        reminderView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);

        final TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
        cancelView.setText(StringsModel.getStrings().optString(StringsModel.invite_people));
        cancelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_invitepeople, 0, 0, 0);

        View meetinghistoryLayout = dialog.findViewById(R.id.meeting_history);

        // The meeting-history section of the shared layout is always hidden here.
        meetinghistoryLayout.setVisibility(View.GONE);

        // Status is compared case-sensitively here. In an approved group the owner gets Edit,
        // Delete and Invite; a non-owner gets Accept/Decline when invited, Unjoin when already
        // approved, nothing when pending or declined, and Join otherwise.
        if (GroupDetails.groups_BO.getStatus().equals("Approved")) {
            if (UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID())) {
                transferView.setVisibility(View.VISIBLE);
                reminderView.setVisibility(View.VISIBLE);
                join.setVisibility(View.GONE);

                // Status already equals "Approved" inside this block, so this check always picks
                // VISIBLE and the owner can always invite.
                if (GroupDetails.groups_BO.getStatus().trim().equalsIgnoreCase("Approved")) {
                    cancelView.setVisibility(View.VISIBLE);
                } else {
                    cancelView.setVisibility(View.GONE);
                }

                acceptView.setVisibility(View.GONE);
                declineView.setVisibility(View.GONE);

            } else {

                transferView.setVisibility(View.GONE);
                reminderView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);

                if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Invited")) {
                    acceptView.setVisibility(View.VISIBLE);
                    declineView.setVisibility(View.VISIBLE);
                    join.setVisibility(View.GONE);
                } else if (!GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("") && !GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Declined") || GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Private")) {
                    if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Approved")) {
                        join.setText(StringsModel.getStrings().optString(StringsModel.unjoin));
                        // For an approved member the Join slot becomes Unjoin. joinClicked later
                        // recognises that label and sends the leave request.
                        join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_unjoin, 0, 0);
                        join.setVisibility(View.VISIBLE);
                        acceptView.setVisibility(View.GONE);
                        declineView.setVisibility(View.GONE);
                    } else if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Pending")) {
                        join.setVisibility(View.GONE);
                        acceptView.setVisibility(View.GONE);
                        declineView.setVisibility(View.GONE);
                    } else if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Declined")) {
                        join.setVisibility(View.GONE);
                        acceptView.setVisibility(View.GONE);
                        declineView.setVisibility(View.GONE);
                    }
                } else {
                    join.setText(StringsModel.getStrings().optString(StringsModel.join));
                    join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_join, 0, 0);
                    join.setVisibility(View.VISIBLE);
                    acceptView.setVisibility(View.GONE);
                    declineView.setVisibility(View.GONE);
                }
            }
        } else {

            // For a group not yet approved, only the owner sees Edit and Delete, and every
            // membership action is hidden.
            if (UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID())) {
                transferView.setVisibility(View.VISIBLE);
                reminderView.setVisibility(View.VISIBLE);
            } else {
                transferView.setVisibility(View.GONE);
                reminderView.setVisibility(View.GONE);
            }

            cancelView.setVisibility(View.GONE);
            join.setVisibility(View.GONE);
            acceptView.setVisibility(View.GONE);
            declineView.setVisibility(View.GONE);

        }

        // Accepting an invitation posts status "Approved" with an empty action for the logged-in
        // user.
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callJoinOrAcceptGroup(UservaluesModel.getLoginUserValues().getUserId(), "", "Approved", "", 0);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });

        // Declining an invitation posts status "Declined" with an empty action.
        declineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callJoinOrAcceptGroup(UservaluesModel.getLoginUserValues().getUserId(), "", "Declined", "", 0);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });

        transferView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Clears any image bytes left from an earlier edit session before the manage
                // dialog opens, so only a picture chosen in this session is uploaded.
                imageBytes = null;
                showManageGroupDialog();
            }
        });

        reminderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Ownership is checked again at click time. A non-owner gets a toast and no
                // request is sent.
                if (UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID())) {
                    GroupsMain.anyChangeOccurs = true;
                    callDeleteGroupById();
                } else {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_cannot_delete_group));
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The invite screen is added over dialogContainer and put on the back stack, so
                // Back removes it and returns here.
                InvitePeopleForGroupsFragment invitePeopleFragment = InvitePeopleForGroupsFragment.newInstance(GroupDetails.groups_BO.getGroupID());
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.dialogContainer, invitePeopleFragment, "InvitePeopleForGroupsTAG");
                fragmentTransaction.addToBackStack("InvitePeopleForGroupsTAG");
                fragmentTransaction.commit();
            }
        });

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The label captured at click time decides the request: joinClicked compares it
                // with the localized unjoin string.
                joinClicked(join.getText().toString());
            }
        });

        dialog.show();
    }

    /**
     * The label picks the request. Text equal to the localized unjoin string sends action "un
     * join" with an empty status. Any other text sends "join" with status "Approved" when the
     * group auto-joins, or "Pending" when the owner must approve. For example, Join on a group
     * where isAutoJoin is false posts action "join" and status "Pending". Without network only the
     * offline alert is shown.
     */
    void joinClicked(String text) {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            if (text.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.unjoin))) {
                callJoinOrAcceptGroup(UservaluesModel.getLoginUserValues().getUserId(), "un join", "", "", 0);
            } else {
                if (GroupDetails.groups_BO.isAutoJoin()) {
                    callJoinOrAcceptGroup(UservaluesModel.getLoginUserValues().getUserId(), "join", "Approved", "", 0);
                } else {
                    callJoinOrAcceptGroup(UservaluesModel.getLoginUserValues().getUserId(), "join", "Pending", "", 0);
                }
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

    }

    /**
     * Builds the full-screen edit dialog from the creategroup layout, relabelled for updating. It
     * prefills the name, description, join mode, privacy options and logo, wires logo picking,
     * closing and submission, and then shows the dialog at full width and height. Any exception
     * while building it is only printed.
     */
    void showManageGroupDialog() {
        try {
            // The static field is reassigned on every call, so onActivityResult and onDestroyView
            // always reach the most recently built dialog.
            dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
            dialog.setContentView(R.layout.creategroup);

            final TextView titleView = (TextView) dialog.findViewById(R.id.jujamatitle);
            titleView.setText(StringsModel.getStrings().optString(StringsModel.update_grp));

            ((TextView) dialog.findViewById(R.id.grouptxtview)).setText(StringsModel.getStrings().optString(StringsModel.group_name_mandatory));
            ((TextView) dialog.findViewById(R.id.descriptiontxtview)).setText(StringsModel.getStrings().optString(StringsModel.desc_star));
            ((TextView) dialog.findViewById(R.id.logotxtview)).setText(StringsModel.getStrings().optString(StringsModel.logo));
            ((TextView) dialog.findViewById(R.id.access)).setText(StringsModel.getStrings().optString(StringsModel.access));
            ((TextView) dialog.findViewById(R.id.privacytxtview)).setText(StringsModel.getStrings().optString(StringsModel.privacy));

            final EditText groupname = (EditText) dialog.findViewById(R.id.groupname);
            // The name comes from the displayed title, not from groups_BO. For a Private group the
            // title is the name plus three spaces, such as "Team   ", and the trim on submit sends
            // "Team". For other groups the title is the name with any HTML markup already parsed
            // out.
            groupname.setText(title.getText().toString());

            final EditText descriptionEdit = (EditText) dialog.findViewById(R.id.description);
            descriptionEdit.setText(GroupDetails.groups_BO.getDescription());

            uploadPhoto = (Button) dialog.findViewById(R.id.uploadphoto);
            uploadPhoto.setTypeface(StaticData.typeface_bold);
            Button create = (Button) dialog.findViewById(R.id.create);
            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            create.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
            create.setTypeface(StaticData.typeface_bold);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));

            photo = (ImageView) dialog.findViewById(R.id.photourl);

            final RadioGroup privacyGroup = (RadioGroup) dialog.findViewById(R.id.privacygroup);
            final RadioButton autojoin = (RadioButton) dialog.findViewById(R.id.autojoin);
            // The localized note arrives with escaped angle brackets. They are restored before
            // HTML conversion, so "&lt;b&gt;Auto&lt;/b&gt;" becomes "<b>Auto</b>".
            autojoin.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.note_group_autojoin).replaceAll("&lt;", "<").replaceAll("&gt;", ">")));
            final RadioButton requestjoin = (RadioButton) dialog.findViewById(R.id.requestjoin);
            requestjoin.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.note_group_requesttojoin).replaceAll("&lt;", "<").replaceAll("&gt;", ">")));

            // Exactly one join-mode radio is preselected from groups_BO, and autojoin.isChecked()
            // is later sent as IsAutoJoin.
            if (GroupDetails.groups_BO.isAutoJoin()) {
                autojoin.setChecked(true);
            } else {
                requestjoin.setChecked(true);
            }

            if (NetworkCheck.CheckNetwork(getActivity())) {
                // Privacy options arrive asynchronously and are added to privacyGroup later. The
                // autojoin text size is passed so the new buttons match it. Without network no
                // options are loaded.
                callGetAllPrivacy(privacyGroup, autojoin.getTextSize());
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }

            try {
                // The logo downloaded in initUI is reused when available. If the download has not
                // finished, the dialog keeps the layout's default image.
                if (bitmap != null) {
                    photo.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A group that already has a logo URL, or that has a freshly picked image, shows
            // updated_photo; a blank URL shows upload_logo.
            if (imgurl.trim().length() > 0) {
                uploadPhoto.setText(StringsModel.getValue(StringsModel.updated_photo));
            } else {
                uploadPhoto.setText(StringsModel.getValue(StringsModel.upload_logo));
            }

            descriptionEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    // While the finger is down, the parent is asked not to intercept touches, so
                    // drags scroll the multi-line description rather than its container.
                    // Interception is allowed again on ACTION_UP. Returning false leaves the
                    // EditText's own touch handling intact.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK)
                            == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });

            uploadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ImageUploadActivity is told through its static field that the picture is for
                    // a group before it starts.
                    ImageUploadActivity.comingFrom = "Group";
                    startActivityForResult(new Intent(getActivity(), ImageUploadActivity.class), 1);
                    // The dialog is hidden while the picker runs. onActivityResult (request
                    // code 1) shows it again, or builds a fresh one, whose name field is refilled
                    // from the title and whose description is refilled from groups_BO.
                    dialog.hide();
                }
            });

            dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close hides the keyboard, dismisses the dialog and also finishes the host
                    // activity, while Back and Cancel below only dismiss.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
                    dialog.dismiss();
                    getActivity().finish();
                }
            });

            ImageView back = (ImageView) dialog.findViewById(R.id.backButton_dialog);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });

            create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // Name and description must both be non-blank after trimming, so a
                        // description of only spaces counts as empty and shows the
                        // mandatory-fields toast instead of submitting.
                        if (groupname.getEditableText().toString().trim().length() > 0 && descriptionEdit.getEditableText().toString().trim().length() > 0) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
                            // The change flag is raised and the dialog dismissed before the
                            // request is sent, whatever the server later answers.
                            GroupsMain.anyChangeOccurs = true;
                            dialog.dismiss();
                            String status = "Approved";
                            // Boolean.valueOf is true only for "true" in any letter case. So "TRUE
                            // " after trimming gives "Pending", while "false", "" or any other
                            // text gives "Approved".
                            if (Boolean.valueOf(UservaluesModel.getLoginUserValues().getIsModeratedGroup().trim())) {
                                status = "Pending";
                            } else {
                                status = "Approved";
                            }
                            // Each privacy radio's view id is the server's PKGroupPrivacyId, so
                            // the checked id is sent as GroupPrivacyId directly. When nothing is
                            // checked, RadioGroup returns -1.
                            callAddEditGroup(groupname.getEditableText().toString().trim(), descriptionEdit.getEditableText().toString().trim(), autojoin.isChecked(), privacyGroup.getCheckedRadioButtonId(), status);
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
                        }

                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

            // The window attributes are copied and widened to MATCH_PARENT in both directions.
            // They are applied right after show().
            android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            // The custom font is applied to the whole dialog content before it is shown.
            new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
            dialog.show();
            window.setAttributes(lp);

            autojoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping either join-mode option also dismisses the keyboard opened by the
                    // text fields.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
                }
            });

            requestjoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to Group/GetAllPrivacy and reads ResultData.Data.PrivacySettings. Each object
     * entry adds its PKGroupPrivacyId to idList and its Description to textList, and non-object
     * entries are skipped, so the two lists stay aligned by index. A radio button is then built
     * for each entry and added to privacyGroup.
     */
    private void callGetAllPrivacy(final RadioGroup privacyGroup, final float textsize) {
        RESTServiceCall.callGETMethod(getActivity(), "Group/GetAllPrivacy", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // Here an empty error string counts as success, and only a non-empty one shows the
                // alert.
                if (error != null && error.length() > 0) {
                    Utils.showAlertDialog(getActivity(), error);
                } else {
                    final ArrayList<Integer> idList = new ArrayList<>();
                    final ArrayList<String> textList = new ArrayList<>();
                    try {
                        idList.clear();
                        textList.clear();

                        // A missing ResultData, Data or PrivacySettings level leaves both lists
                        // empty, which leads to the no-data toast below.
                        if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray jArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PrivacySettings");
                            if (jArray != null) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    if (jArray.optJSONObject(i) != null) {
                                        idList.add(jArray.optJSONObject(i).optInt("PKGroupPrivacyId"));
                                        textList.add(jArray.optJSONObject(i).optString("Description"));
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // At least two options are needed. With zero or one, no buttons are added and
                    // a no_data_found toast is shown.
                    if (idList.size() > 1) {
                        for (int i = 0; i < idList.size(); i++) {
                            RadioButton radioButton = new RadioButton(getActivity());
                            // The view id is set to the privacy id. For example, an entry with
                            // PKGroupPrivacyId 3 becomes a radio with id 3, and
                            // getCheckedRadioButtonId returns 3 on submit.
                            radioButton.setId(Integer.parseInt(idList.get(i).toString().trim()));

                            // The three known English descriptions are replaced by their localized
                            // label followed by the localized help text in parentheses. Any other
                            // description is shown as received, trimmed.
                            if (textList.get(i).equalsIgnoreCase("Open (Anyone can see the group, who's in it, and what members post.)")) {
                                radioButton.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_open) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_open_help) + ")");
                            } else if (textList.get(i).equalsIgnoreCase("Closed (Anyone can see the group and who's in it. Only members see posts.)")) {
                                radioButton.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_closed) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_closed_help) + ")");
                            } else if (textList.get(i).equalsIgnoreCase("Private (Only members see the group, who's in it, and what members post.)")) {
                                radioButton.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_private) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_private_help) + ")");
                            } else {
                                radioButton.setText(textList.get(i).toString().trim());
                            }
                            // COMPLEX_UNIT_PX is used because textsize came from getTextSize,
                            // which reports pixels.
                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                            radioButton.setTextColor(getResources().getColor(R.color.black));
                            radioButton.setGravity(Gravity.TOP);
                            radioButton.setButtonDrawable(R.drawable.radio_button_small);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                            radioButton.setLayoutParams(params);
                            // The group's current privacy id, stored as a string, is parsed and
                            // compared by value to preselect the matching option.
                            if (Integer.valueOf(GroupDetails.groups_BO.getGroupPrivacyId()) == Integer.parseInt(idList.get(i).toString().trim())) {
                                radioButton.setChecked(true);
                            }

                            radioButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Hides the keyboard only when it is accepting text. Any
                                        // failure doing so is ignored.
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                        if (imm.isAcceptingText()) {
                                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            // Buttons are appended to whatever the group already holds; each newly
                            // built manage dialog calls this once on its own empty group.
                            privacyGroup.addView(radioButton);
                        }

                    } else {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.no_data_found));
                    }
                }
            }
        });
    }

    /**
     * Posts every edited field to Group/AddEditGroup: the new image as unwrapped Base64 (empty
     * when none was picked), fileExtension "PNG", name, description, auto-join flag, privacy id,
     * status and the current logo URL. ResultValue -1 shows the server's DisplayMessage as an
     * alert. A value above 1 shows it as a toast, reloads the group and flags MyActivity when
     * needed. Anything else, such as 1, or 0 from optInt when the key is missing, shows the
     * generic group error alert.
     */
    private void callAddEditGroup(String groupname, String groupDesc, boolean isAutoJoin, final int grpPrivacyID, String status) {
        try {
            // The progress bar is turned on before the request and turned off in both branches of
            // the callback.
            Utils.showProgessBar(getActivity(), true);
            JSONObject json = new JSONObject();
            json.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("GroupId", GroupDetails.groups_BO.getGroupID());
            json.put("fileExtension", "PNG");
            json.put("data", imageBytes != null ? Base64.encodeToString(imageBytes, Base64.NO_WRAP) : "");
            json.put("GroupName", groupname);
            json.put("Description", groupDesc);
            json.put("IsAutoJoin", isAutoJoin);
            json.put("GroupPrivacyId", grpPrivacyID);
            json.put("Status", status);
            json.put("logo", imgurl);

            RESTServiceCall.callPostMethod(getActivity(), "Group/AddEditGroup", json, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject json) {

                    if (error != null) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                        if (json != null) {
                            JSONObject jObject = json.optJSONObject("ResultData");
                            if (jObject != null) {
                                int resultValue = jObject.optInt("ResultValue");

                                if (resultValue == -1) {
                                    Utils.showAlertDialog(getActivity(), jObject.optString("DisplayMessage"));
                                } else if (resultValue > 1) {
                                    Utils.showToast(getActivity(), jObject.optString("DisplayMessage"));
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        GroupMethods.callGetGroupById(getActivity(), GroupDetails.groups_BO.getGroupID(), true);
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }

                                    if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
                                        MyActivity.hasDataChange = true;
                                    }
                                } else {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_grp_created_error));
                                }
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
     * Posts the group id to Group/DeleteGroupById. When ResultData is present its DisplayMessage
     * is always toasted. Only a ResultMessage containing "success" in any case, such as "Success",
     * then leaves the screen: back to MyActivity by finishing, or otherwise to a fresh GroupsMain.
     * A missing ResultData shows the delete-error toast instead.
     */
    private void callDeleteGroupById() {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject json = new JSONObject();
            json.put("GroupId", GroupDetails.groups_BO.getGroupID());
            RESTServiceCall.callPostMethod(getActivity(), "Group/DeleteGroupById", json, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject json) {

                    if (error != null) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                        if (json != null) {
                            JSONObject jObject = json.optJSONObject("ResultData");
                            if (jObject != null) {
                                Utils.showToast(getActivity(), jObject.optString("DisplayMessage"));
                                if (jObject.optString("ResultMessage").toLowerCase().contains("success")) {

                                    if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
                                        MyActivity.hasDataChange = true;
                                        // Coming from MyActivity, the activity is finished after
                                        // flagging that screen to reload.
                                        getActivity().finish();
                                    } else {
                                        // Otherwise the group list's selection and paging window
                                        // are reset to the first page (indexes 0 to 15) before
                                        // GroupsMain starts.
                                        GroupsMainListAdapter.listClickedPosition = 0;
                                        GroupsMain.firstindex = 0;
                                        GroupsMain.lastindex = 15;
                                        startActivity(new Intent(getActivity(), GroupsMain.class));
                                    }

                                }

                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_grp_delete_error));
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
     * Posts the group id to Group/DeleteGroupLogo. A ResultMessage containing "success" in any
     * case leads to a toast, a reload of the group through callGetGroupById, and the MyActivity
     * flag when needed. Any other message is shown as an alert, and a missing ResultData shows the
     * group delete-error toast.
     */
    private void callDeleteGroupLogo() {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject json = new JSONObject();
            json.put("GroupId", GroupDetails.groups_BO.getGroupID());
            RESTServiceCall.callPostMethod(getActivity(), "Group/DeleteGroupLogo", json, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject json) {

                    if (error != null) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                        if (json != null) {
                            JSONObject jObject = json.optJSONObject("ResultData");
                            if (jObject != null) {
                                String resultMessage = jObject.optString("ResultMessage");
                                if (resultMessage.toLowerCase().contains("success")) {
                                    Utils.showToast(getActivity(), jObject.optString("DisplayMessage"));
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        GroupMethods.callGetGroupById(getActivity(), GroupDetails.groups_BO.getGroupID(), true);
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                    if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
                                        MyActivity.hasDataChange = true;
                                    }
                                } else {
                                    Utils.showAlertDialog(getActivity(), jObject.optString("DisplayMessage"));
                                }
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_grp_delete_error));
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
     * Posts to Group/JoinOrAcceptGroup. The first argument is sent as PersonID, and every caller
     * passes the logged-in user's id. Callers pair action and status as follows: accept is ("",
     * "Approved"), decline is ("", "Declined"), join is ("join", "Approved" or "Pending"), and
     * leave is ("un join", ""). A ResultMessage containing "success" leads to a toast and a reload
     * of the group; any other message leads to an alert.
     */
    private void callJoinOrAcceptGroup(String fkConferenceId, String action, String status, String textchange, int type) {
        try {
            // The change flag is raised before the request is built, so it is set even when the
            // call fails.
            GroupsMain.anyChangeOccurs = true;
            Utils.showProgessBar(getActivity(), true);
            JSONObject json = new JSONObject();
            json.put("GroupId", GroupDetails.groups_BO.getGroupID());
            json.put("PersonID", fkConferenceId);
            json.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("action", action);
            json.put("Status", status);

            RESTServiceCall.callPostMethod(getActivity(), "Group/JoinOrAcceptGroup", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {

                    if (error != null) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                        if (json != null) {
                            JSONObject jObject = json.optJSONObject("ResultData");
                            if (jObject != null) {
                                String resultMessage = jObject.optString("ResultMessage");
                                if (resultMessage.toLowerCase().contains("success")) {
                                    Utils.showToast(getActivity(), jObject.optString("DisplayMessage"));
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        GroupMethods.callGetGroupById(getActivity(), GroupDetails.groups_BO.getGroupID(), true);
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                    if (GroupDetails.cmgFrm.equalsIgnoreCase("MyActivity")) {
                                        MyActivity.hasDataChange = true;
                                    }
                                } else {
                                    Utils.showAlertDialog(getActivity(), jObject.optString("DisplayMessage"));
                                }
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The discussions label is recomputed on every resume from the current groups_BO. For
        // example, a count of 4 gives the localized label followed by " (4)". A null groups_BO or
        // a count of zero gives the bare label.
        if (GroupDetails.groups_BO != null && GroupDetails.groups_BO.getDiscussionsCount() > 0) {
            discussions_TextView.setText(StringsModel.getValue(StringsModel.cd_tab_discussions) + " (" + GroupDetails.groups_BO.getDiscussionsCount() + ")");
        } else {
            discussions_TextView.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
        }
    }

    /**
     * Looks up the views of the main layout and fills them from groups_BO: labels with counts,
     * owner, title, description, member count, creation date and logo. It also starts the logo
     * download and attaches the handlers for the members, discussions, delete-logo, accept and
     * decline controls. It relies on this.view already being set.
     */
    private void initUI() {
        desc_textView = (TextView) view.findViewById(R.id.desc_label);
        members_TextView = (TextView) view.findViewById(R.id.members_label);
        discussions_TextView = (TextView) view.findViewById(R.id.discussions_label);

        discussions_TextView.setTypeface(StaticData.typeface_bold);
        if (GroupDetails.groups_BO.getDiscussionsCount() > 0) {
            discussions_TextView.setText(StringsModel.getValue(StringsModel.cd_tab_discussions) + " (" + GroupDetails.groups_BO.getDiscussionsCount() + ")");
        } else {
            discussions_TextView.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
        }

        members_TextView.setTypeface(StaticData.typeface_bold);
        // The member count is a string. It is shown in parentheses only when it is non-null,
        // non-blank and not "0" after trimming, so " 0 " also gives the bare label.
        if (GroupDetails.groups_BO.getMemeberCount() != null && GroupDetails.groups_BO.getMemeberCount().trim().length() > 0 && !GroupDetails.groups_BO.getMemeberCount().trim().equals("0")) {
            members_TextView.setText(StringsModel.getValue(StringsModel.tab_members) + " (" + GroupDetails.groups_BO.getMemeberCount() + ")");
        } else {
            members_TextView.setText(StringsModel.getValue(StringsModel.tab_members));
        }

        desc_textView.setText(StringsModel.getStrings().optString(StringsModel.about_group));
        desc_textView.setTypeface(StaticData.typeface_bold);

        logo = (ImageView) view.findViewById(R.id.docicon);
        deleteLogo = (ImageView) view.findViewById(R.id.deletelogo);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        more = (ImageView) view.findViewById(R.id.more);

        title = (TextView) view.findViewById(R.id.to);
        title.setTypeface(StaticData.typeface_bold);
        date = (TextView) view.findViewById(R.id.active_time);
        membersCount = (TextView) view.findViewById(R.id.count);
        description = (TextView) view.findViewById(R.id.descriptionView);
        readMore = (TextView) view.findViewById(R.id.read_more);
        errormessage = (TextView) view.findViewById(R.id.errormessage);

        ownerName = (TextView) view.findViewById(R.id.owner);
        // The owner line is filled and shown only when an owner name exists, with a bold localized
        // prefix.
        if (GroupDetails.groups_BO.getOwnerName() != null && GroupDetails.groups_BO.getOwnerName().trim().length() > 0) {
            ownerName.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.owner_colon) + "</b> " + GroupDetails.groups_BO.getOwnerName().trim()));
            ownerName.setVisibility(View.VISIBLE);

            Utils.setTopTextviewDrawable(ownerName);
        }

        waitingforapproval = (TextView) view.findViewById(R.id.waitingforapproval);
        waitingforapproval.setText(StringsModel.getStrings().optString(StringsModel.waiting_for_approval));

        // Computed here so the discussions handler has a value even if joinUnJoinCycle does not
        // reach its own assignment.
        if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Approved")) {
            canpostDiscussion = true;
        } else {
            canpostDiscussion = false;
        }


        // The inline Accept/Decline bar starts hidden. It is shown only to a non-owner who is
        // invited to an approved group, the same case in which the options dialog offers Accept
        // and Decline.
        view.findViewById(R.id.iconLayout).setVisibility(View.GONE);
        if (GroupDetails.groups_BO.getStatus().equals("Approved") && !UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID()) && GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Invited")) {

            view.findViewById(R.id.iconLayout).setVisibility(View.VISIBLE);
        }

        final TextView acceptTxt = (TextView) view.findViewById(R.id.acceptTxt);
        acceptTxt.setText(StringsModel.getValue(StringsModel.accept_btn));
        acceptTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callJoinOrAcceptGroup(UservaluesModel.getLoginUserValues().getUserId(), "", "Approved", "", 0);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });

        final TextView declineTxt = (TextView) view.findViewById(R.id.declineTxt);
        declineTxt.setText(StringsModel.getValue(StringsModel.decline_caps));
        declineTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    callJoinOrAcceptGroup(UservaluesModel.getLoginUserValues().getUserId(), "", "Declined", "", 0);
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        });

        // A Private group's title gets a lock image at its end. The name is padded with three
        // spaces and the ImageSpan covers the last two. For "Team" the string has length 7, the
        // span covers indexes 5 to 7, and one plain space separates the name from the lock.
        if (GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Private")) {
            Drawable locks = getResources().getDrawable(R.drawable.lock_groups);
            locks.setBounds(0, 0, locks.getIntrinsicWidth(), locks.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(locks, ImageSpan.ALIGN_BASELINE);
            SpannableString str = new SpannableString(GroupDetails.groups_BO.getGroupName() + "   ");
            str.setSpan(span, str.length() - 2, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(str);
        } else {
            // Other group names are parsed as HTML, so any markup in them is rendered rather than
            // shown as text.
            title.setText(Html.fromHtml(GroupDetails.groups_BO.getGroupName()));
        }

        if (GroupDetails.groups_BO.getDescription() != null && GroupDetails.groups_BO.getDescription().trim().length() > 0) {
            // The description is rendered as HTML, and Utils decides whether the read-more control
            // is needed. An empty description shows no_data_found.
            description.setText(Utils.convertHTMLDescriptions(GroupDetails.groups_BO.getDescription().trim(), getActivity(), description));
            Utils.checkAndDisplayReadMore(getActivity(), readMore, description);
        } else {
            description.setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
        }

        try {
            // A null or non-numeric count makes parseInt throw, and the catch hides the line just
            // as a count of zero does.
            if (Integer.parseInt(GroupDetails.groups_BO.getMemeberCount()) > 0) {
                membersCount.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.tab_members) + ":" + "</b> " + GroupDetails.groups_BO.getMemeberCount()));
            } else {
                membersCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            membersCount.setVisibility(View.GONE);
        }

        // The "active since" line is filled only when Utils.checkNUll reports the display date as
        // present.
        if (!Utils.checkNUll(GroupDetails.groups_BO.getDisplyCreatedDate())) {
            date.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.activ_since_colon) + "</b> " + GroupDetails.groups_BO.getDisplyCreatedDate()));
            Utils.setTopTextviewDrawable(date);
        }

        if (GroupDetails.groups_BO.getLogo() != null && GroupDetails.groups_BO.getLogo().trim().length() > 0) {
            // The logo URL is copied to imgurl before the download starts, so the manage dialog
            // can label its upload button from it.
            imgurl = GroupDetails.groups_BO.getLogo();
            new GetImageBitmapFromURL(imgurl, progressBar, new BitmapAsyncDoneListener() {
                @Override
                public void onComplete(Bitmap b) {
                    // The bitmap is kept, even when null, for later reuse by the manage dialog. A
                    // failed download shows the default group image.
                    bitmap = b;
                    if (b != null) {
                        logo.setImageBitmap(b);
                    } else {
                        logo.setImageResource(R.drawable.no_groups);
                    }
                }
            }).execute();

            // Only the owner sees the delete-logo control. joinUnJoinCycle hides it again for
            // non-owners of approved groups.
            if (UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID())) {
                deleteLogo.setVisibility(View.VISIBLE);
            }
        } else {
            imgurl = "";
            logo.setImageResource(R.drawable.no_groups);
            deleteLogo.setVisibility(View.GONE);
        }

        membersLayout = (RelativeLayout) view.findViewById(R.id.members_layout);
        discussionsLayout = (RelativeLayout) view.findViewById(R.id.discussions_layout);
        join = (TextView) view.findViewById(R.id.join);

        membersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The members screen receives the whole groups_BO, while the discussions screen
                // below receives the id and the canpostDiscussion value read at click time.
                GroupMembersFragment groupMembersFragment = GroupMembersFragment.newInstance(GroupDetails.groups_BO);
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.dialogContainer, groupMembersFragment, "GroupMembersTAG");
                fragmentTransaction.addToBackStack("GroupMembersTAG");
                fragmentTransaction.commit();
            }
        });

        discussionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupDiscussionsFragment groupDiscussionsFragment = GroupDiscussionsFragment.newInstance(GroupDetails.groups_BO.getGroupID(), canpostDiscussion);
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.dialogContainer, groupDiscussionsFragment, "GroupDiscCommentsTAG");
                fragmentTransaction.addToBackStack("GroupDiscCommentsTAG");
                fragmentTransaction.commit();
            }
        });

        deleteLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting the logo first asks for confirmation. The negative button does nothing,
                // and the positive one needs a network connection.
                MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.prompt_delete_logo), null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            callDeleteGroupLogo();
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
            }
        });
    }

    /**
     * Sets the main screen's visibility from the group status, ownership, group type and person
     * status, following the same rules as showOptionsDialog. The join button starts as Join with
     * its icon on top. Approved groups then decide the members and discussions layouts, join or
     * unjoin, the more button, the waiting label and the red error messages. Groups not yet
     * approved hide join and show the owner a waiting-for-moderation message. It finally attaches
     * the join handler.
     */
    private void joinUnJoinCycle() {
        join.setText(StringsModel.getStrings().optString(StringsModel.join));
        join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_join, 0, 0);
        // Status is compared case-sensitively here, unlike the trimmed, case-insensitive
        // person-status checks.
        if (GroupDetails.groups_BO.getStatus().equals("Approved")) {
            if (UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID())) {
                membersLayout.setVisibility(View.VISIBLE);
                discussionsLayout.setVisibility(View.VISIBLE);
                waitingforapproval.setVisibility(View.GONE);
                join.setVisibility(View.GONE);
            } else {

                deleteLogo.setVisibility(View.GONE);
                // Open groups show both sections. Closed groups show both only to approved
                // members, and members only to pending, unrelated, invited or declined users.
                // Private groups show both to approved members. Any other combination leaves the
                // sections as the layout defines them.
                if (GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Open")) {
                    membersLayout.setVisibility(View.VISIBLE);
                    discussionsLayout.setVisibility(View.VISIBLE);
                } else if (GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Closed") && GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Approved")) {
                    membersLayout.setVisibility(View.VISIBLE);
                    discussionsLayout.setVisibility(View.VISIBLE);
                } else if (GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Closed") && (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Pending") || GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("") || GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Invited") || GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Declined"))) {
                    membersLayout.setVisibility(View.VISIBLE);
                } else if (GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Private") && GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Approved")) {
                    membersLayout.setVisibility(View.VISIBLE);
                    discussionsLayout.setVisibility(View.VISIBLE);
                } else if (GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Private") && GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("")) {
                    // A non-member of a Private group is sent to GroupsMain. The intent has no
                    // action, so the startActivity override passes it straight on, and this
                    // fragment still finishes building its view.
                    startActivity(new Intent(getActivity(), GroupsMain.class));
                }

                if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Invited")) {
                    join.setVisibility(View.GONE);
                    waitingforapproval.setVisibility(View.GONE);
                } else if (!GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("") && !GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Declined") || GroupDetails.groups_BO.getGroupType().trim().equalsIgnoreCase("Private")) {
                    if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Approved")) {
                        join.setText(StringsModel.getStrings().optString(StringsModel.unjoin));
                        join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_unjoin, 0, 0);
                        join.setVisibility(View.VISIBLE);
                        more.setVisibility(View.GONE);
                        waitingforapproval.setVisibility(View.GONE);
                    } else if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Pending")) {
                        join.setVisibility(View.GONE);
                        more.setVisibility(View.GONE);
                        // A pending request hides the join button and shows the
                        // waiting-for-approval label instead.
                        waitingforapproval.setVisibility(View.VISIBLE);
                    } else if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Declined")) {
                        join.setVisibility(View.GONE);
                        more.setVisibility(View.GONE);
                        waitingforapproval.setVisibility(View.GONE);
                    }
                } else {
                    join.setText(StringsModel.getStrings().optString(StringsModel.join));
                    join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_join, 0, 0);
                    join.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                    waitingforapproval.setVisibility(View.GONE);
                }
            }

            // A declined membership shows one of two messages. If the last edit was made by the
            // owner, the owner declined the request; otherwise the user declined an invitation. A
            // pending non-owner gets the not-yet-confirmed message, and every other case hides the
            // message.
            if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Declined")) {
                if (GroupDetails.groups_BO.getEditedBy().trim().equals(GroupDetails.groups_BO.getOwnerID())) {
                    errormessage.setVisibility(View.VISIBLE);
                    errormessage.setText(Html.fromHtml("<font color=#FF0040>" + StringsModel.getStrings().optString(StringsModel.alert_already_req_but_owner_declined) + "</font>"));
                } else {
                    errormessage.setVisibility(View.VISIBLE);
                    errormessage.setText(Html.fromHtml("<font color=#FF0040>" + StringsModel.getStrings().optString(StringsModel.alert_already_receive_req_but_u_declined) + "</font>"));
                }
            } else if (GroupDetails.groups_BO.getStatus().equals("Approved") && !UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID()) && GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Pending")) {
                errormessage.setVisibility(View.VISIBLE);
                errormessage.setText(Html.fromHtml("<font color=#FF0040>" + StringsModel.getStrings().optString(StringsModel.alert_already_req_but_not_yet_confimred) + "</font>"));
            } else {
                errormessage.setVisibility(View.GONE);
            }

            // Recomputed with the same rule as in initUI, for approved groups.
            if (GroupDetails.groups_BO.getPersonStatus().trim().equalsIgnoreCase("Approved")) {
                canpostDiscussion = true;
            } else {
                canpostDiscussion = false;
            }
        } else {
            join.setVisibility(View.GONE);
            // For a group awaiting moderation, the owner keeps more, with its Edit and Delete
            // options, and sees the waiting message. Everyone else loses more and sees no message.
            if (UservaluesModel.getLoginUserValues().getUserId().equals(GroupDetails.groups_BO.getOwnerID())) {
                errormessage.setVisibility(View.VISIBLE);
                errormessage.setText(Html.fromHtml("<font color=#ff9a00>" + StringsModel.getStrings().optString(StringsModel.waiting_for_mod_approval) + "</font>"));
            } else {
                more.setVisibility(View.GONE);
                errormessage.setVisibility(View.GONE);
            }
            waitingforapproval.setVisibility(View.GONE);
        }

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The change flag is raised on every tap, even when joinClicked then finds no
                // network.
                GroupsMain.anyChangeOccurs = true;
                joinClicked(join.getText().toString());
            }
        });

    }

}
