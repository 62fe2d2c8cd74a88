/*
 * Shows the app's groups as RecyclerView rows and runs the per-group actions reached from those
 * rows: opening a group, join/unjoin, accepting or declining an invitation, editing, deleting and
 * inviting people. Binding fills each row from a Groups_BO; the owner's "more" icon opens an
 * options dialog, and each option either opens the edit dialog or posts a JSON request through
 * RESTServiceCall. Every request callback hides the progress bar, reports the server's
 * DisplayMessage and, on success, refreshes through GroupMethods.callGetGroupById or restarts
 * GroupsMain. Several public static fields hold state shared with other classes: the list, the
 * tapped position and the edit dialog's photo and logo values.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.GroupsMain;
import com.alrira.ImageUploadActivity;
import com.alrira.InvitePeopleForGroupsFragment;
import com.alrira.InvitePeopleForGroupsFragmentDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Groups_BO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter over the shared static group list; rows use the companylist_row layout, and the action
 * dialogs are built from the adapter's context, which must be an Activity because the handlers
 * cast it.
 */
public class GroupsMainListAdapter extends RecyclerView.Adapter<GroupsMainListAdapter.GroupsMainHolder> {
    /**
     * Position of the row last tapped to open a group; reset to 0 after a successful delete.
     */
    public static int listClickedPosition;
    /**
     * Raw bytes of a newly picked logo for the edit dialog; sent Base64-encoded in the add/edit
     * request, or as an empty string while null.
     */
    public static byte[] imageBytes = null;
    /**
     * Logo preview view of the edit dialog that is currently open; reassigned each time
     * showManageGroupDialog runs.
     */
    public static ImageView photo;
    /**
     * Static, so every adapter instance shares one list and constructing a new adapter replaces it
     * for all of them.
     */
    public static List<Groups_BO> groupsBoList;
    /**
     * Upload button of the edit dialog that is currently open; its label shows whether the group
     * already has a logo.
     */
    public static Button uploadPhoto;
    /**
     * Current logo URL of the group being edited, or "" when it has none; sent back unchanged as
     * "logo" when saving.
     */
    public static String imgurl;
    private Context context;


    /**
     * Stores the caller's list in the shared static field, so getItemCount and onBindViewHolder
     * read whatever list the latest adapter was given.
     */
    public GroupsMainListAdapter(List<Groups_BO> itemList, Context context) {

        this.groupsBoList = itemList;
        this.context = context;


    }

    @Override
    public GroupsMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.companylist_row, parent, false);
        return new GroupsMainHolder(layoutView);
    }

    /**
     * Fills one row. The whole body runs inside a catch that ignores errors, so a failed step
     * leaves the row with whatever earlier steps and the previous binding set.
     */
    @Override
    public void onBindViewHolder(GroupsMainHolder holder, final int position) {
        try {
            final Groups_BO groups_bo = groupsBoList.get(position);
            // Only the group owner gets the "more" icon that opens the options dialog; everyone
            // else sees a plain arrow.
            if (UservaluesModel.getLoginUserValues().getUserId().equals(groups_bo.getOwnerID())) {
                holder.arrowicon.setImageResource(R.drawable.more);
                // The drawable id is stored as the tag because an ImageView can't report which
                // resource it shows, and the click handler needs to know.
                holder.arrowicon.setTag(R.drawable.more);
            } else {
                holder.arrowicon.setImageResource(R.drawable.arrow);
                holder.arrowicon.setTag(R.drawable.arrow);
            }
            // The listener is replaced on every bind, so a recycled holder always acts on the
            // group bound last.
            holder.arrowicon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the tag set above; tapping the arrow does nothing, and only the "more"
                    // icon opens the options dialog.
                    int resId = (Integer) holder.arrowicon.getTag();
                    if (resId == R.drawable.arrow) {
                        //arrow
                    } else if (resId == R.drawable.more) {
                        showOptionsDialog(groups_bo);
                    }
                }
            });
            // Private groups get a lock icon after the name; other names are parsed as HTML
            // instead.
            if (groups_bo.getGroupType().trim().equals("Private")) {
                Drawable imagedrawable = context.getResources().getDrawable(R.drawable.lock_groups);
                imagedrawable.setBounds(0, 0, imagedrawable.getIntrinsicWidth(), imagedrawable.getIntrinsicHeight());
                ImageSpan image = new ImageSpan(imagedrawable, ImageSpan.ALIGN_BASELINE);
                // Three trailing spaces are appended and the span covers the last two, e.g. "Abc"
                // becomes "Abc   " (length 6) with the lock over indices 4 to 6, leaving one space
                // as a gap.
                SpannableString text = new SpannableString(groups_bo.getGroupName() + "   ");
                text.setSpan(image, text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.text.setText(text);
            } else {
                holder.text.setText(Html.fromHtml(groups_bo.getGroupName()));
            }
            // Picasso shows no_groups while loading and on failure; an empty logo string skips the
            // request and sets that image directly.
            if (groups_bo.getLogo().trim().length() > 0) {
                Picasso.with(context)
                        .load(groups_bo.getLogo())
                        .placeholder(R.drawable.no_groups)
                        .error(R.drawable.no_groups)
                        .into(holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.no_groups);
            }

            // The label comes from the localized strings and is wrapped in <b> so only "Owner:"
            // renders bold.
            holder.authorTxt.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.owner_colon)+" </b>"+ groups_bo.getOwnerName()));
            // The description line is collapsed with GONE when the text is empty, so it takes no
            // space in the row.
            if (groups_bo.getDescription().length() > 0) {
                holder.descText.setText(Utils.convertHTMLDescriptions(groups_bo.getDescription()));
                holder.descText.setVisibility(View.VISIBLE);
            } else {
                holder.descText.setVisibility(View.GONE);
            }


            holder.dateTxt.setText(groups_bo.getDisplyCreatedDate());

            try {
                // Member count arrives as a string: "12" shows "Members: 12", while "0", a
                // negative or a non-numeric value hides the line, the last through the catch
                // below.
                if (Integer.parseInt(groups_bo.getMemeberCount()) > 0) {
                    holder.countTxt.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getValue(StringsModel.tab_members)+"</b>: " + groups_bo.getMemeberCount()));
                    holder.countTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.countTxt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.countTxt.setVisibility(View.GONE);
            }

            // Tapping a row records the position and fetches the full group by id; without a
            // network only the offline alert is shown.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        listClickedPosition = position;
                        GroupMethods.callGetGroupById(context, groups_bo.getGroupID(), true);
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Counts the shared static list, so it reflects the list most recently passed to any adapter
     * instance.
     */
    @Override
    public int getItemCount() {
        return this.groupsBoList.size();
    }

    /**
     * Inner, not static, class because it reads the adapter's context to resolve colors; fonts
     * come from the typefaces held in StaticData.
     */
    class GroupsMainHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView countTxt;
        ImageView icon;
        TextView descText;
        TextView authorTxt;
        TextView dateTxt;
        ImageView arrowicon;
        View linearLayout;

        /**
         * The layout's ids are reused from a company row: the address view shows the owner, the
         * booth-number view shows the creation date.
         */
        public GroupsMainHolder(View view) {
            super(view);
            this.text = (TextView) view.findViewById(R.id.companyNameText);
            this.descText = (TextView) view.findViewById(R.id.descText);
            this.authorTxt = (TextView) view.findViewById(R.id.addressText);
            this.dateTxt = (TextView) view.findViewById(R.id.boothNoText);
            this.dateTxt.setVisibility(View.VISIBLE);
            this.countTxt = (TextView) view.findViewById(R.id.countText);
            this.countTxt.setVisibility(View.VISIBLE);
            this.icon = (ImageView) view.findViewById(R.id.logoView);
            this.arrowicon = (ImageView) view.findViewById(R.id.arrowicon);
            this.linearLayout = view.findViewById(R.id.listrow);

            //custom fonts
            text.setTypeface(StaticData.typeface_bold);
            authorTxt.setTypeface(StaticData.typeface_regular);
            authorTxt.setTextColor(ContextCompat.getColor(context,R.color.black));
            dateTxt.setTextColor(ContextCompat.getColor(context,R.color.black));
            countTxt.setTextColor(ContextCompat.getColor(context,R.color.black));
            dateTxt.setTypeface(StaticData.typeface_regular);
            countTxt.setTypeface(StaticData.typeface_regular);

        }
    }

    /**
     * Builds the options dialog from a layout whose ids name other actions: reschedule acts as
     * join/unjoin, transfer as edit, reminder as delete and cancel as invite. Visibility depends
     * on group status, ownership and the user's membership status.
     */
    void showOptionsDialog(Groups_BO groups_bo) {
        final Groups_BO gbo = groups_bo;
        // Built on the adapter's context; the handlers below also cast that context to Activity.
        final Dialog dialog = new MyDialog(context);
        dialog.setTitle(groups_bo.getGroupName());
        dialog.setContentView(R.layout.group_detalis);
        TextView accept = (TextView) dialog.findViewById(R.id.accept);
        accept.setText(StringsModel.getStrings().optString(StringsModel.accept));
        TextView decline = (TextView) dialog.findViewById(R.id.decline);
        decline.setText(StringsModel.getStrings().optString(StringsModel.decline));
        TextView join = (TextView) dialog.findViewById(R.id.reschedule);
        join.setText(StringsModel.getStrings().optString(StringsModel.join));
        // The join icon starts on the left; the non-owner branches below move it to the top.
        join.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_join, 0, 0, 0);
        TextView edit = (TextView) dialog.findViewById(R.id.transfer);
        edit.setText(StringsModel.getStrings().optString(StringsModel.edit));
        edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_edit, 0, 0, 0);
        TextView delete = (TextView) dialog.findViewById(R.id.reminder);
        delete.setText(StringsModel.getStrings().optString(StringsModel.delete));
        delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
        TextView invite = (TextView) dialog.findViewById(R.id.cancel);
        invite.setText(StringsModel.getStrings().optString(StringsModel.invite_people));
        invite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_invitepeople, 0, 0, 0);
        View meeting_history = dialog.findViewById(R.id.meeting_history);
        meeting_history.setVisibility(View.GONE);
        // For an approved group the owner manages it (edit, delete, invite) while other users see
        // membership actions only.
        if (groups_bo.getStatus().equals("Approved")) {
            if (UservaluesModel.getLoginUserValues().getUserId().equals(groups_bo.getOwnerID())) {
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                join.setVisibility(View.GONE);
                if ((groups_bo.getStatus().trim().equalsIgnoreCase("Approved"))) {
                    invite.setVisibility(View.VISIBLE);
                } else {
                    invite.setVisibility(View.GONE);
                }
                accept.setVisibility(View.GONE);
                decline.setVisibility(View.GONE);
            } else {
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                invite.setVisibility(View.GONE);

                // A non-owner's membership status is compared trimmed and ignoring case: "Invited"
                // shows accept and decline only.
                if ((groups_bo.getPersonStatus().trim().equalsIgnoreCase("Invited"))) {
                    accept.setVisibility(View.VISIBLE);
                    decline.setVisibility(View.VISIBLE);
                    join.setVisibility(View.GONE);
                } else if (((groups_bo.getPersonStatus().trim().equalsIgnoreCase("")) ||
                        (groups_bo.getPersonStatus().trim().equalsIgnoreCase("Declined")))
                        && !groups_bo.getGroupType().trim().equalsIgnoreCase("Private")) {
                    // Join is offered when there is no membership, or after a decline, but only
                    // for groups that aren't Private.
                    join.setText(StringsModel.getStrings().optString(StringsModel.join));
                    join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_join, 0, 0);
                    join.setVisibility(View.VISIBLE);
                    accept.setVisibility(View.GONE);
                    decline.setVisibility(View.GONE);
                } else if ((groups_bo.getPersonStatus().trim().equalsIgnoreCase("Approved"))) {
                    join.setText(StringsModel.getStrings().optString(StringsModel.unjoin));
                    join.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.group_unjoin, 0, 0);
                    join.setVisibility(View.VISIBLE);
                    accept.setVisibility(View.GONE);
                    decline.setVisibility(View.GONE);
                } else if ((groups_bo.getPersonStatus().trim().equalsIgnoreCase("Pending"))) {
                    join.setVisibility(View.GONE);
                    accept.setVisibility(View.GONE);
                    decline.setVisibility(View.GONE);
                } else if ((groups_bo.getPersonStatus().trim().equalsIgnoreCase("Declined"))) {
                    join.setVisibility(View.GONE);
                    accept.setVisibility(View.GONE);
                    decline.setVisibility(View.GONE);
                }
            }
        } else {
            // For a group that isn't approved the owner can still edit or delete it; invite and
            // all membership actions stay hidden.
            if (UservaluesModel.getLoginUserValues().getUserId().equals(groups_bo.getOwnerID())) {
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            } else {
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
            invite.setVisibility(View.GONE);
            join.setVisibility(View.GONE);
            accept.setVisibility(View.GONE);
            decline.setVisibility(View.GONE);
        }

        //This is for Accepting the  invitation.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses the dialog first so it closes even when the network check
                // fails.
                dialog.dismiss();
                if (NetworkCheck.CheckNetwork(context)) {
                    // Accepting an invitation posts status "Approved" with an empty action string.
                    callJoinOrAcceptGroup((Activity) context, groups_bo, UservaluesModel.getLoginUserValues().getUserId(), "", "Approved", "", 0);
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }
        });

        //This is for Declining the  invitation.
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (NetworkCheck.CheckNetwork(context)) {
                    callJoinOrAcceptGroup((Activity) context, gbo, UservaluesModel.getLoginUserValues().getUserId(), "", "Declined", "", 0);
                } else {
                    Utils.showNetworkOfFAlert(context);
                }
            }
        });

        // Edit opens the full-screen edit dialog for this group on the host activity.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showManageGroupDialog(gbo, (Activity) context);
            }
        });
        // Delete checks ownership again at click time and marks GroupsMain as changed before
        // posting the request.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (UservaluesModel.getLoginUserValues().getUserId().equals(gbo.getOwnerID())) {
                    GroupsMain.anyChangeOccurs = true;
                    callDeleteGroupById((Activity) context, gbo);
                } else {
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_cannot_delete_group));
                }
            }
        });

        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Static fields on the fragment class tell it which group to invite for before it
                // is shown.
                InvitePeopleForGroupsFragment.isDetails = false;
                InvitePeopleForGroupsFragment.groupId = gbo.getGroupID();
                Activity activity = (Activity) context;
                // When the host layout has a dialogContainer the invite fragment is added there
                // with a back-stack entry, so Back removes it; otherwise a separate activity is
                // started.
                if (activity.findViewById(R.id.dialogContainer) != null) {

                    InvitePeopleForGroupsFragment invitePeopleForGroupsFragment = InvitePeopleForGroupsFragment.newInstance(gbo.getGroupID());
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.dialogContainer, invitePeopleForGroupsFragment, "InvitePeopleForGroupsTAG");
                    fragmentTransaction.addToBackStack("InvitePeopleForGroupsTAG");
                    fragmentTransaction.commit();
                } else {

                    Intent intent = new Intent(context.getApplicationContext(), InvitePeopleForGroupsFragmentDialog.class);
                    context.startActivity(intent);
                }
            }
        });
        // The join button's current label decides the request, so its text must match the
        // localized join or unjoin string exactly.
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                joinClicked(gbo, join.getText().toString(), (Activity) context);
            }
        });

        dialog.show();
    }

    /**
     * Maps the button label to a request: the unjoin label sends action "un join" with an empty
     * status; any other label sends "join" with status "Approved" for auto-join groups or
     * "Pending" otherwise.
     */
    void joinClicked(Groups_BO gp, String text, Activity activity) {
        final Groups_BO gbo = gp;
        if (NetworkCheck.CheckNetwork(activity)) {
            // Compared ignoring case against the same localized string the dialog used as the
            // label.
            if (text.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.unjoin))) {
                callJoinOrAcceptGroup(activity, gbo, UservaluesModel.getLoginUserValues().getUserId(), "un join", "", "", 0);
            } else {

                if (gbo.isAutoJoin()) {
                    callJoinOrAcceptGroup(activity, gbo, UservaluesModel.getLoginUserValues().getUserId(), "join", "Approved", "", 0);
                } else {
                    callJoinOrAcceptGroup(activity, gbo, UservaluesModel.getLoginUserValues().getUserId(), "join", "Pending", "", 0);
                }
            }
        } else {
            Utils.showNetworkOfFAlert(activity);
        }
    }

    /**
     * Posts the group id to Group/DeleteGroupById. Success means ResultMessage contains "success"
     * in any case; on success the paging window is reset to 0..15 and GroupsMain is started again
     * to reload the list.
     */
    private void callDeleteGroupById(final Activity activity, final Groups_BO grpBO) {
        try {

            Utils.showProgessBar(activity, true);
            JSONObject object = new JSONObject();
            object.put("GroupId", grpBO.getGroupID());
            // The progress bar shown above is hidden on both the error and the response path; a
            // null json with no error only hides it.
            RESTServiceCall.callPostMethod(activity, "Group/DeleteGroupById", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (error != null) {
                        Utils.showProgessBar(activity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        Utils.showProgessBar(activity, false);
                        if (json != null) {
                            JSONObject getResultData = json.optJSONObject("ResultData");
                            if (getResultData != null) {
                                String resultMesg = getResultData.optString("ResultMessage");
                                // A message such as "Success" or "Deleted successfully" both pass,
                                // since the check lowercases and looks for the substring.
                                if (resultMesg.toLowerCase().contains("success")) {
                                    String dispMsg = getResultData.optString("DisplayMessage");
                                    Utils.showToast(activity, dispMsg);
                                    // Paging starts over from the first 15 groups, since the
                                    // deleted row's position no longer applies.
                                    listClickedPosition = 0;
                                    GroupsMain.firstindex = 0;
                                    GroupsMain.lastindex = 15;
                                    Intent intent = new Intent(activity, GroupsMain.class);
                                    activity.startActivity(intent);
                                } else {
                                    String dispMsg = getResultData.optString("DisplayMessage");
                                    Utils.showAlertDialog(activity, dispMsg);
                                }
                            } else {
                                // A response without ResultData gets the localized generic delete
                                // error instead of a server message.
                                Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.alert_grp_delete_error));
                            }
                        }
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen dialog prefilled with the group's name, description, join mode, privacy
     * and logo. Saving validates the fields and posts them through callAddEditGroup; the close,
     * back and cancel controls all hide the keyboard before dismissing.
     */
    void showManageGroupDialog(final Groups_BO groups_bo, final Activity activity) {
        try {
            // Uses the full_screen_dialog style; the window is also sized to match_parent after
            // show() below.
            final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
            dialog.setContentView(R.layout.creategroup);

            TextView tView = (TextView) dialog.findViewById(R.id.jujamatitle);
            tView.setText(StringsModel.getStrings().optString(StringsModel.update_grp));
            TextView tView1 = (TextView) dialog.findViewById(R.id.grouptxtview);
            tView1.setText(StringsModel.getStrings().optString(StringsModel.group_name_mandatory));
            TextView tView2 = (TextView) dialog.findViewById(R.id.descriptiontxtview);
            tView2.setText(StringsModel.getStrings().optString(StringsModel.desc_star));
            TextView tView3 = (TextView) dialog.findViewById(R.id.logotxtview);
            tView3.setText(StringsModel.getStrings().optString(StringsModel.logo));
            TextView tView4 = (TextView) dialog.findViewById(R.id.access);
            tView4.setText(StringsModel.getStrings().optString(StringsModel.access));
            TextView tView5 = (TextView) dialog.findViewById(R.id.privacytxtview);
            tView5.setText(StringsModel.getStrings().optString(StringsModel.privacy));

            final EditText tName = (EditText) dialog.findViewById(R.id.groupname);
            // The name is filled only when checkNUll reports a value, so the field otherwise keeps
            // its layout default.
            if (!Utils.checkNUll(groups_bo.getGroupName())) {
                tName.setText(groups_bo.getGroupName().toString());
            }
            final EditText desc_edit = (EditText) dialog.findViewById(R.id.description);
            desc_edit.setText(groups_bo.getDescription());
            // Stored in static fields so the current dialog's button and preview can be reached
            // through the class.
            uploadPhoto = (Button) dialog.findViewById(R.id.uploadphoto);
            final Button create = (Button) dialog.findViewById(R.id.create);
            final Button cancel = (Button) dialog.findViewById(R.id.cancel);
            create.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
            create.setTypeface(StaticData.typeface_bold);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            // The preview is set from the downloaded logo or no_groups below.
            photo = (ImageView) dialog.findViewById(R.id.photourl);
            // Any image picked in an earlier dialog does not belong to this group.
            imageBytes = null;
            // The privacy group starts empty and is filled asynchronously by callGetAllPrivacy
            // once the server answers.
            final RadioGroup radioPGroup = (RadioGroup) dialog.findViewById(R.id.privacygroup);
            final RadioButton autoJoin = (RadioButton) dialog.findViewById(R.id.autojoin);
            // The localized notes arrive with escaped angle brackets; unescaping &lt; and &gt;
            // first lets convertHTMLTEXT render them as real markup.
            autoJoin.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.note_group_autojoin).replaceAll("&lt;", "<").replaceAll("&gt;", ">")));
            final RadioButton reqJoin = (RadioButton) dialog.findViewById(R.id.requestjoin);
            reqJoin.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.note_group_requesttojoin).replaceAll("&lt;", "<").replaceAll("&gt;", ">")));

            // this is for setting button select as per the conditions.
            if (groups_bo.isAutoJoin()) {
                // Exactly one of the two join-mode buttons is checked from isAutoJoin, and the
                // save handler sends autoJoin.isChecked().
                autoJoin.setChecked(true);
            } else {
                reqJoin.setChecked(true);
            }
            if (NetworkCheck.CheckNetwork(activity)) {
                // The auto-join button's text size is passed on so the privacy buttons created
                // later match it in pixels.
                callGetAllPrivacy((Activity) context, groups_bo, radioPGroup, autoJoin.getTextSize());
            } else {
                Utils.showNetworkOfFAlert(activity);
            }

            // With a logo URL the bitmap downloads in the background and fills the preview on
            // completion, using no_groups when the download yields null.
            if (groups_bo.getLogo() != null && groups_bo.getLogo().trim().length() > 0) {
                imgurl = groups_bo.getLogo();
                GetImageBitmapFromURL bmpURL = new GetImageBitmapFromURL(imgurl, null, new BitmapAsyncDoneListener() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        if (bitmap != null) {
                            if (bitmap != null) {
                                try {
                                    photo.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            photo.setImageResource(R.drawable.no_groups);
                        }
                    }
                });
                bmpURL.execute();
            } else {
                imgurl = "";
                photo.setImageResource(R.drawable.no_groups);
            }
            // The upload button reads "updated photo" when a logo URL is set, or "upload logo"
            // when checkNUll reports imgurl as null.
            if (!Utils.checkNUll(imgurl)) {
                if (imgurl.trim().length() > 0) {
                    uploadPhoto.setText(StringsModel.getValue(StringsModel.updated_photo));
                }
            } else {
                uploadPhoto.setText(StringsModel.getValue(StringsModel.upload_logo));
            }

            // Stops the parent from intercepting touches while a finger is on the description, so
            // a multi-line field can scroll its own text.
            desc_edit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so the release is seen even for
                    // multi-touch events.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning false lets the EditText still handle the touch for cursor
                    // placement and focus.
                    return false;
                }
            });

            // This is for uploading the photo
            uploadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the upload screen it was opened for a group; its result comes back to
                    // the host activity's onActivityResult with request code 2.
                    ImageUploadActivity.comingFrom = "Group";
                    //Uploading photo
                    Intent intent = new Intent(activity, ImageUploadActivity.class);
                    activity.startActivityForResult(intent, 2);
                }
            });
            // Close, back and cancel all hide the soft keyboard first, using the description
            // field's window token, and then dismiss.
            View closeView = dialog.findViewById(R.id.closeView);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*to hide the keyboard*/
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(desc_edit.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });
            ImageView imageView = (ImageView) dialog.findViewById(R.id.backButton_dialog);
            // The back button is hidden, so its listener only runs if something makes it visible
            // again.
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*to hide the keyboard*/
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(desc_edit.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });
            //cancel button
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*to hide the keyboard*/
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(desc_edit.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });

            // This is for saving the details
            create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving needs a network and both name and description non-empty after
                    // trimming; otherwise a toast asks for the mandatory fields and the dialog
                    // stays open.
                    if (NetworkCheck.CheckNetwork(activity)) {
                        if ((tName.getEditableText().toString().trim().length() > 0) && (desc_edit.getEditableText().toString().trim().length() > 0)) {
                            /*to hide the keyboard*/
                            InputMethodManager mgr = (InputMethodManager) activity.getSystemService(context.INPUT_METHOD_SERVICE);
                            mgr.hideSoftInputFromWindow(desc_edit.getWindowToken(), 0);
                            GroupsMain.anyChangeOccurs = true;
                            dialog.dismiss();
                            String status;
                            // Boolean.valueOf is true only for "true" in any case: "True" sends
                            // "Pending", while "yes" or an empty value sends "Approved".
                            if (Boolean.valueOf(UservaluesModel.getLoginUserValues().getIsModeratedGroup().trim())) {
                                status = "Pending";
                            } else {
                                status = "Approved";
                            }

                            // The checked privacy button's id is the server's PKGroupPrivacyId,
                            // because callGetAllPrivacy assigns those ids; with none checked
                            // RadioGroup reports -1.
                            callAddEditGroup((Activity) context, groups_bo,
                                    tName.getEditableText().toString().trim(),
                                    desc_edit.getEditableText().toString().trim(),
                                    autoJoin.isChecked(), radioPGroup.getCheckedRadioButtonId(), status);
                        } else {
                            Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
                        }
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }


                }
            });
            // Copies the current window attributes so only width and height change when applied.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            CustomFont customFont = new CustomFont();
            // Applies the app fonts to the dialog content before it is shown.
            customFont.overrideFonts(dialog.findViewById(android.R.id.content));
            dialog.show();
            // The full-screen size is applied after show(), once the dialog's window is in place.
            dialog.getWindow().setAttributes(lp);
            // Choosing a join mode hides the keyboard the user may still have open from typing.
            autoJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*to hide the keyboard*/
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(desc_edit.getWindowToken(), 0);
                }
            });
            reqJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*to hide the keyboard*/
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(desc_edit.getWindowToken(), 0);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * GETs Group/GetAllPrivacy and adds one radio button per privacy setting to the given group,
     * labelling each, checking the one matching the group's current privacy id and sizing text to
     * txt_size pixels.
     */
    private void callGetAllPrivacy(final Activity activity, final Groups_BO grpBO, final RadioGroup radioPGroup, final float txt_size) {

        RESTServiceCall.callGETMethod(activity, "Group/GetAllPrivacy", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // Only a non-empty error is treated as a failure; an empty error string falls
                // through to parsing.
                if (error != null && error.length() > 0) {
                    Utils.showAlertDialog(activity, error);
                } else {
                    // pid and pdesc are parallel lists: index i of both describes the same privacy
                    // setting.
                    ArrayList<Integer> pid = new ArrayList<Integer>();
                    ArrayList<String> pdesc = new ArrayList<String>();
                    try {
                        pid.clear();
                        pdesc.clear();
                        // Reads ResultData.Data.PrivacySettings; any missing level leaves both
                        // lists empty.
                        if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PrivacySettings");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    // Non-object entries are skipped for both lists together,
                                    // keeping the indexes aligned.
                                    if (array.optJSONObject(i) != null) {
                                        // optInt yields 0 when the id is missing or not a number.
                                        pid.add(array.optJSONObject(i).optInt("PKGroupPrivacyId"));
                                        pdesc.add(array.optJSONObject(i).optString("Description"));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Buttons are built only for two or more settings; zero or one shows the
                    // no-data toast and leaves the group empty.
                    if (pid.size() > 1) {
                        for (int i = 0; i < pid.size(); i++) {
                            RadioButton rdbtn = new RadioButton(activity);
                            // The button id is the server id, which is how the save handler reads
                            // the chosen privacy back.
                            rdbtn.setId(Integer.parseInt(pid.get(i).toString().trim()));
                            // The three fixed English descriptions, matched ignoring case, are
                            // replaced by the localized name plus help text in parentheses; any
                            // other description is shown trimmed as sent.
                            if (pdesc.get(i).equalsIgnoreCase("Open (Anyone can see the group, who's in it, and what members post.)")) {
                                rdbtn.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_open) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_open_help) + ")");
                            } else if (pdesc.get(i).equalsIgnoreCase("Closed (Anyone can see the group and who's in it. Only members see posts.)")) {
                                rdbtn.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_closed) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_closed_help) + ")");
                            } else if (pdesc.get(i).equalsIgnoreCase("Private (Only members see the group, who's in it, and what members post.)")) {
                                rdbtn.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_private) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_private_help) + ")");
                            } else {
                                rdbtn.setText(pdesc.get(i).toString().trim());
                            }

                            // COMPLEX_UNIT_PX because the size comes from getTextSize(), which is
                            // already in pixels.
                            rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_size);
                            rdbtn.setTextColor(activity.getResources().getColor(R.color.black));
                            rdbtn.setGravity(Gravity.TOP);
                            rdbtn.setButtonDrawable(R.drawable.radio_button_small);
                            LinearLayout.LayoutParams PrivacyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            PrivacyParams.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                            rdbtn.setLayoutParams(PrivacyParams);
                            // Pre-selects the setting whose id equals the group's stored privacy
                            // id.
                            if (Integer.valueOf(grpBO.getGroupPrivacyId()).intValue() == Integer.parseInt(pid.get(i).toString().trim())) {
                                rdbtn.setChecked(true);
                            }
                            // Selecting a privacy option hides the keyboard only when it is
                            // currently accepting text; errors are ignored.
                            rdbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                                        if (imm.isAcceptingText()) {
                                            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            // The group creates the new button's layout params from those set
                            // above.
                            radioPGroup.addView(rdbtn);
                        }
                    } else {
                        Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.no_data_found));
                    }
                }
            }
        });
    }

    /**
     * Posts the edited group to Group/AddEditGroup. ResultValue -1 shows the server's message as
     * an alert, values above 1 show it as a toast and reload the group by id, and anything else,
     * including 0, 1 or a missing value (optInt gives 0), shows the generic error.
     */
    private void callAddEditGroup(final Activity activity, final Groups_BO grpBO, final String grpname, final String desc, final boolean isAutoJoin, final int privacyId, final String status) {
        try {
            Utils.showProgessBar(activity, true);

            JSONObject object = new JSONObject();
            object.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("GroupId", grpBO.getGroupID());
            // The extension is always PNG, whether or not new image bytes are sent.
            object.put("fileExtension", "PNG");
            // NO_WRAP keeps the Base64 text on one line inside the JSON; with no newly picked
            // image an empty string is sent.
            object.put("data", imageBytes != null ? Base64.encodeToString(imageBytes, Base64.NO_WRAP) : "");
            object.put("GroupName", grpname);
            object.put("Description", desc);
            object.put("IsAutoJoin", isAutoJoin);
            object.put("GroupPrivacyId", privacyId);
            object.put("Status", status);
            // The existing logo URL goes along with any new image data.
            object.put("logo", imgurl);
            RESTServiceCall.callPostMethod(activity, "Group/AddEditGroup", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (error != null) {
                        Utils.showProgessBar(activity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        Utils.showProgessBar(activity, false);
                        if (json != null) {
                            JSONObject getResultData = json.optJSONObject("ResultData");
                            if (getResultData != null) {
                                int resultValue = getResultData.optInt("ResultValue");
                                // -1 is the value treated as a server-side rejection that carries
                                // its own message.
                                if (resultValue == -1) {
                                    String dispMsg = getResultData.optString("DisplayMessage");
                                    Utils.showAlertDialog(activity, dispMsg);
                                } else if (resultValue > 1) {
                                    String dispMsg = getResultData.optString("DisplayMessage");
                                    Utils.showToast(activity, dispMsg);
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        GroupMethods.callGetGroupById(activity, grpBO.getGroupID(), false);
                                    } else {
                                        Utils.showNetworkOfFAlert(activity);
                                    }
                                } else {
                                    Utils.showAlertDialog(activity, StringsModel.getStrings().optString(StringsModel.alert_grp_created_error));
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
     * Posts a membership change to Group/JoinOrAcceptGroup. Callers choose the action ("join", "un
     * join" or empty) and status ("Approved", "Declined", "Pending" or empty); success is decided
     * like delete, by "success" appearing in ResultMessage.
     */
    private void callJoinOrAcceptGroup(final Activity activity, final Groups_BO grpBO, String aId, String join_status, String membStatus, String meetingId, final int from_where) {
        try {
            // GroupsMain is marked changed before the request is sent, so it stays set even when
            // the call fails.
            GroupsMain.anyChangeOccurs = true;
            Utils.showProgessBar(activity, true);
            JSONObject object = new JSONObject();
            object.put("GroupId",  grpBO.getGroupID());
            object.put("PersonID", aId);
            object.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId() );
            object.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId() );
            // The action and status strings are sent exactly as the callers pass them, including
            // "un join" with a space.
            object.put("action", join_status);
            object.put("Status", membStatus);
            RESTServiceCall.callPostMethod(activity, "Group/JoinOrAcceptGroup", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    if (error != null) {
                        Utils.showProgessBar(activity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        Utils.showProgessBar(activity, false);
                        if (json != null) {
                            JSONObject getResultData = json.optJSONObject("ResultData");
                            if (getResultData != null) {
                                String resultMesg = getResultData.optString("ResultMessage");
                                // Lowercased substring check, e.g. "Success" and "Joined
                                // successfully" both count.
                                if (resultMesg.toLowerCase().contains("success")) {
                                    String dispMsg = getResultData.optString("DisplayMessage");
                                    Utils.showToast(activity, dispMsg);
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        // Refreshes with the last flag false, unlike the row tap
                                        // in onBindViewHolder, which passes true.
                                        GroupMethods.callGetGroupById(activity, grpBO.getGroupID(), false);
                                    } else {
                                        Utils.showNetworkOfFAlert(activity);
                                    }
                                } else {
                                    String dispMsg = getResultData.optString("DisplayMessage");
                                    Utils.showAlertDialog(activity, dispMsg);
                                }
                            } else {
                                Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
