/*
 * Binds a list of company records to RecyclerView rows showing the name, logo, booth number,
 * address and description, and wires taps to company details, a floor plan viewer and an options
 * dialog. The constructor decides once, from app settings, whether the options menu is offered. It
 * also starts an asynchronous profile-completeness request whose callback sets isProfileCompleted
 * and rebinds every row. Each bind reads the Company_BO at its position together with the global
 * UservaluesModel and StringsModel state. Favorite and like actions call network endpoints, change
 * the shared list or item, then ask the RefreshList listener to redraw.
 */
package com.alrira.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.FloorPlan;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.Company_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.RefreshList;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class CompanyViewAdapter extends RecyclerView.Adapter<CompanyViewAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this with the caller's list by reference, so rows removed in
     * callAddToFav also vanish from the caller's list.
     */
    private ArrayList<Company_BO> mCompanies = new ArrayList<Company_BO>();
    /**
     * The value "exhibitors", compared case-insensitively, gates logo display, switches on booth
     * and map display, and selects a different company-details mode on row tap; any other value
     * shows logos and hides booth and map.
     */
    private String comingfrom;
    /**
     * Only the value "companyprospects" makes a successful unfavorite remove the row outright;
     * otherwise the item's prospect flag is set to "no" instead.
     */
    private String contextParam;
    private RefreshList listener;
    /**
     * True when at least one of messages, meetings, favorites or notes is enabled; controls both
     * the more icon and whether the options dialog is shown.
     */
    boolean showOptions = false;
    /**
     * Stays false until the completeness callback reports a percentage of at least 100, so the
     * complete-profile prompt can appear on early binds.
     */
    private boolean isProfileCompleted = false;
    /**
     * Holds the verb chosen by the most recent callLike; the network callback reads this field,
     * not a local copy, when deciding how to update the item.
     */
    private String action;

    public CompanyViewAdapter(Context context, ArrayList<Company_BO> mCompanies,
                              String contextParam, RefreshList listener, String comingfrom) {

        this.context = context;
        this.mCompanies = mCompanies;
        this.contextParam = contextParam;
        this.listener = listener;
        this.comingfrom = comingfrom;
        // With null app settings, showOptions stays false, so no row shows the more icon or opens
        // the options dialog.
        if (UservaluesModel.getAppSettings() != null && (UservaluesModel.getAppSettings()
                .isMessagesEnabled() || UservaluesModel.getAppSettings().isMeetingsEnabled() ||
                UservaluesModel.getAppSettings().isFavoritesEnabled()
                || UservaluesModel.getAppSettings().isNotesEnabled())) {
            showOptions = true;
        }
        // Runs in the constructor, so context and list must already be set; the answer arrives
        // later and triggers a full rebind.
        callGetProfileCompleteness();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return mCompanies.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .companylist_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The like count is hidden on every bind and never shown by this adapter.
        holder.likeCount.setVisibility(View.GONE);
        // Rows are recycled, so the background is reset to white on each bind rather than
        // inheriting an earlier state.
        holder.listrow.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));

        holder.completeProfile.setText(StringsModel.getValue(StringsModel.cmplt_my_org_profile));
        // Any exception in the steps below, such as a null id or URL, is only printed and skips
        // the rest of this row's binding, leaving those views as a recycled holder last set them.
        try {
            // The prompt shows only for the logged-in user's own company (trimmed,
            // case-insensitive id match), when the profile is not yet complete and settings let
            // users edit the company profile; missing user or settings hides it.
            if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getAppSettings() != null
                    && mCompanies.get(position).getCompanyId().trim().equalsIgnoreCase(UservaluesModel
                    .getLoginUserValues().getFkCompanyId()) && !isProfileCompleted
                    && UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                holder.completeProfile.setVisibility(View.VISIBLE);
            }
            else
                holder.completeProfile.setVisibility(View.GONE);

            holder.completeProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        // Opens details for the user's own company id, not the row's, since the
                        // prompt only appears on that row anyway.
                        CompanyMethods.callCompanyDetails(context, UservaluesModel
                                .getLoginUserValues().getFkCompanyId(), 14,
                                null, true);
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                }
            });


            // A fresh dialog is built on every tap, so its labels and visibility always reflect
            // the item's current prospect and like state.
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final MyDialog dialog = new MyDialog(context);
                    dialog.setContentView(R.layout.people_options);
                    dialog.setTitle(mCompanies.get(position).getCompanyName());

                    TextView requestMeetingView = (TextView) dialog.findViewById(R.id
                            .requestMetting);
                    TextView sendMessageView = (TextView) dialog.findViewById(R.id.sendMessage);
                    TextView favView = (TextView) dialog.findViewById(R.id.fav);
                    TextView noteView = (TextView) dialog.findViewById(R.id.note);
                    TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

                    requestMeetingView.setText(StringsModel.getStrings().optString(StringsModel
                            .request_meeting));
                    sendMessageView.setText(StringsModel.getStrings().optString(StringsModel
                            .send_message));
                    noteView.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));


                    dialog.findViewById(R.id.follow).setVisibility(View.GONE);
                    // A prospect value of "yes" (trimmed, any case) means the company is already a
                    // favorite, so the option offers removal; null or any other value offers
                    // adding.
                    if (mCompanies.get(position).getProspect() != null &&
                            mCompanies.get(position).getProspect().trim().equalsIgnoreCase("yes")) {
                        favView.setText(StringsModel.getStrings().optString(StringsModel
                                .remove_favorites_list));
                        favView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
                    } else {
                        favView.setText(StringsModel.getStrings().optString(StringsModel
                                .add_favorites_list));
                        favView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
                    }
                    // Label and icon flip with isLike so the same option both likes and unlikes,
                    // matching the toggle in callLike.
                    if (mCompanies.get(position).isLike()) {
                        likeView.setText(StringsModel.getStrings().optString(StringsModel.unlike));
                        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
                    } else {
                        likeView.setText(StringsModel.getStrings().optString(StringsModel.like));
                        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
                    }

                    requestMeetingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                                CompanyMethods.callReQMeeting(context,
                                        mCompanies.get(position).getCompanyId(), position);
                        }
                    });
                    sendMessageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            CompanyMethods.callSendMsg(context,
                                    mCompanies.get(position).getCompanyId(), position);
                        }
                    });
                    favView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            callAddToFav(position);
                        }
                    });
                    noteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(context)) {
                                NotesMethods.callGetNotesByEntityType(context, mCompanies.get(position)
                                                .getCompanyId(), "COMPANY",
                                        mCompanies.get(position).getCompanyName(), false, null);
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        }
                    });
                    likeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            callLike(position);
                        }
                    });

                    // The dialog opens only when options are enabled and the row is not the user's
                    // own company; in that case the more icon is blank but still tappable and does
                    // nothing. The visibility changes below run after show() and still apply to
                    // the open dialog.
                    if (showOptions && !mCompanies.get(position).getCompanyId().trim()
                            .equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId
                                    ())) {
                        dialog.show();
                    }


                    // Messaging is hidden when disabled in settings. Otherwise, outside one build
                    // type, it is also hidden when the restrict-alert setting is "na" and the
                    // user's can-send flag is the string "false".
                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings()
                            .isMessagesEnabled()) {
                        sendMessageView.setVisibility(View.GONE);
                    } else if (UservaluesModel.getAppSettings() != null && BuildConfig.BUILDTYPE != BuildType.CNSSummit && UservaluesModel.getAppSettings()
                            .getMsgRestrictAlert().equalsIgnoreCase("na") && UservaluesModel
                            .getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false")) {
                        sendMessageView.setVisibility(View.GONE);
                    }
                    // Same two-step rule as messaging, using the meeting restrict-alert setting
                    // and the user's can-request-meeting flag.
                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings()
                            .isMeetingsEnabled()) {
                        requestMeetingView.setVisibility(View.GONE);
                    } else if (UservaluesModel.getAppSettings() != null && BuildConfig.BUILDTYPE != BuildType.CNSSummit && UservaluesModel.getAppSettings()
                            .getMeetingRestrictAlert().equalsIgnoreCase("na") && UservaluesModel
                            .getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase
                                    ("false")) {
                        requestMeetingView.setVisibility(View.GONE);
                    }
                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings()
                            .isFavoritesEnabled()) {
                        favView.setVisibility(View.GONE);
                    }
                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings()
                            .isNotesEnabled()) {
                        noteView.setVisibility(View.GONE);
                    }
                    // The like option is hidden regardless of the label and icon prepared above.
                    likeView.setVisibility(View.GONE);
                }
            });


            // Setting resource 0 clears the image, so rows without options show no arrow.
            if (showOptions && !mCompanies.get(position).getCompanyId().trim()
                    .equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId())) {
                holder.more.setImageResource(R.drawable.more);
            } else {
                holder.more.setImageResource(0);
            }

            holder.nameText.setText(mCompanies.get(position).getCompanyName());

            // For exhibitor lists, logos need a logged-in user, app settings and the display-logos
            // flag; if any is missing the whole logo area is hidden. Other lists always show it.
            if (comingfrom.equalsIgnoreCase("exhibitors") && (UservaluesModel.getLoginUserValues
                    () == null || UservaluesModel.getAppSettings() == null || !UservaluesModel
                    .getAppSettings().isDisplayExhibitorLogos())) {
                holder.logoLayout.setVisibility(View.GONE);
            } else {
                // A blank URL shows the placeholder directly; otherwise the loader gets the same
                // placeholder as its fallback.
                if (mCompanies.get(position).getImageUrl().trim().length() > 0) {
                    MyImageUtils.loadImage(context,mCompanies.get(position).getImageUrl(),R.drawable.no_company,holder.icon);
                } else {
                    holder.icon.setImageResource(R.drawable.no_company);
                }
                holder.logoLayout.setVisibility(View.VISIBLE);
            }


            if (comingfrom.equalsIgnoreCase("exhibitors")) {
                // The map icon needs an interactive floor plan in settings plus a non-blank booth
                // number and map URL. Otherwise only the booth text is shown, if present.
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() && mCompanies.get(position).getBoothNumber().trim().length() > 0 && mCompanies.get(position).getViewMAP().trim().length() > 0) {
                    holder.map.setVisibility(View.VISIBLE);
                    if (mCompanies.get(position).getBoothNumber().trim().length() > 0) {
                        // With a map, the booth number is wrapped in an HTML font tag to colour
                        // it; for booth "12" the markup is the localized label, a space, then 12
                        // inside the coloured font element.
                        holder.boothNoTxt.setText(Utils.convertHTMLTEXT(StringsModel
                                .getStrings().optString(StringsModel.booth_number) + " <font color=#046fbf>" + mCompanies.get(position).getBoothNumber() + "</font>"));
                        holder.boothNoTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.boothNoTxt.setVisibility(View.GONE);
                    }

                } else {
                    // Without a map the booth label and number are joined with a plain space,
                    // uncoloured.
                    if (mCompanies.get(position).getBoothNumber().trim().length() > 0) {
                        holder.boothNoTxt.setText(Utils.convertHTMLTEXT(StringsModel
                                .getStrings().optString(StringsModel.booth_number) + " " + mCompanies.get(position).getBoothNumber()));
                        holder.boothNoTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.boothNoTxt.setVisibility(View.GONE);
                    }
                    holder.map.setVisibility(View.GONE);


                }
            } else {
                holder.boothNoTxt.setVisibility(View.GONE);
                holder.map.setVisibility(View.GONE);
            }
            // Tap handlers are attached even when map and booth views are hidden;
            // showInteravieFloorPlan returns silently when the map URL is blank.
            holder.map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInteravieFloorPlan(position);
                }
            });
            holder.boothNoTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInteravieFloorPlan(position);
                }
            });


            // Address and description hide when null or empty. The description is converted from
            // HTML before display, the address is not.
            if (mCompanies.get(position).getAddress() != null && mCompanies.get(position)
                    .getAddress().length() > 0) {
                holder.addressTxt.setText(mCompanies.get(position).getAddress());
                holder.addressTxt.setVisibility(View.VISIBLE);
            } else {
                holder.addressTxt.setVisibility(View.GONE);
            }

            if (mCompanies.get(position).getDesc() != null && mCompanies.get(position).getDesc().length() > 0) {
                holder.descText.setText(Utils.convertHTMLDescriptions(mCompanies.get(position).getDesc()));
                holder.descText.setVisibility(View.VISIBLE);
            } else {
                holder.descText.setVisibility(View.GONE);
            }

            holder.listrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(context)) {

                        // Stores the tapped position in a static field on People before the
                        // details request, so other screens can find which row was opened.
                        People.listClickPosition = position;
                        // Exhibitor lists request details with a different mode value than other
                        // lists; neither case passes the extra flag used by the complete-profile
                        // tap.
                        if (comingfrom.equalsIgnoreCase("exhibitors")) {
                            CompanyMethods.callCompanyDetails(context, mCompanies.get(position)
                                            .getCompanyId(), 16,
                                    null);
                        } else {
                            CompanyMethods.callCompanyDetails(context, mCompanies.get(position)
                                    .getCompanyId(), 0, null);
                        }

                    } else {
                        // With no network, no request is made and only the offline alert is shown.
                        Utils.showNetworkOfFAlert(context);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands data to FloorPlan through its static fields, which must be set before startActivity
     * because the activity reads them when it starts. The header joins the company name and the
     * localized floor plan title with a space. A blank map URL does nothing. Offline it shows a
     * toast instead of the alert dialog used elsewhere.
     */
    void showInteravieFloorPlan(int position) {
        if (mCompanies.get(position).getViewMAP().trim().length() > 0) {
            if (NetworkCheck.CheckNetwork(context)) {
                FloorPlan.pdf = mCompanies.get(position).getViewMAP();
                FloorPlan.am_count = 11;
                FloorPlan.headerString = mCompanies.get(position).getCompanyName() + " " +
                        StringsModel.getStrings().optString(StringsModel.floorplan_title);
                FloorPlan.isShowHome = true;
                context.startActivity(new Intent(context, FloorPlan.class).putExtra
                        ("showDialog", true));
            } else {
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel
                        .network_alert_message));
            }
        }
    }




    void callGetProfileCompleteness() {
        // The result is parsed as JSON and its "Percen" value compared to 100. If the key is
        // missing, optInt gives 0, so the profile counts as incomplete; 85 gives false and 100
        // gives true.
        Utils.callGetProfileCompleteness(context, false, new AsyncDoneListener() {
            @Override
            public void onComplete(String result) {
                try {
                    JSONObject mainObj = new JSONObject(result);
                    if (mainObj != null) {
                        int percen=mainObj.optInt("Percen");
                        if (percen >= 100) {
                            isProfileCompleted = true;
                        } else {
                            isProfileCompleted = false;
                        }

                    }
                    // Rebinds every row so the complete-profile prompt matches the new flag. If
                    // parsing throws, this is skipped and the flag keeps its old value.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }





    /**
     * Removes a favorite after a confirmation alert, or adds one through AddtoProspectsDialog,
     * depending on the item's prospect flag.
     */
    void callAddToFav(final int position) {

        if (mCompanies.get(position).getProspect() != null &&
                mCompanies.get(position).getProspect().trim().equalsIgnoreCase("yes")) {
            MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.prompt_remove_fav_msg), null, null, 0,
                    new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(context)) {
                                // The removal request runs only after the user confirms and the
                                // device is online; declining does nothing.
                                CompanyMethods.callManageCompanyFavorite(context, mCompanies.get(position)
                                                .getCompanyId(), 2, 0,
                                        new AsyncDoneListener() {
                                            @Override
                                            public void onComplete(String result) {
                                                // Success is detected by a case-insensitive
                                                // substring match, so any response containing
                                                // "success" counts.
                                                if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                                                    // In the favorites list the row is removed, which
                                                    // shifts later items down one index. When the last
                                                    // row goes, the hosting Activity's no-data and tip
                                                    // views are filled in and shown, so context must be
                                                    // an Activity here.
                                                    if (contextParam.equalsIgnoreCase("companyprospects")) {
                                                        mCompanies.remove(position);
                                                        if (mCompanies.size() == 0) {
                                                            /** To show nodata text **/
                                                            ((Activity) context).findViewById(R.id
                                                                    .nodataLayout)
                                                                    .setVisibility(View.VISIBLE);
                                                            ((TextView) ((Activity) context)
                                                                    .findViewById(R
                                                                            .id.nodataTextView))
                                                                    .setText(StringsModel.getStrings
                                                                            ().optString(StringsModel
                                                                                    .nodata_text_favorite_organizations));
                                                            ((TextView) ((Activity) context)
                                                                    .findViewById(R
                                                                            .id.tipTextView))
                                                                    .setText(StringsModel.getStrings
                                                                            ().optString(StringsModel
                                                                                    .tip_favorite_organizations));
                                                            ((TextView) ((Activity) context)
                                                                    .findViewById(R.id
                                                                            .tipTxt))
                                                                    .setText(StringsModel
                                                                            .getStrings().optString
                                                                                    (StringsModel.tip));
                                                            ((Activity) context)
                                                                    .findViewById(R.id.layout_tip)
                                                                    .setVisibility(View.VISIBLE);
                                                        }

                                                    } else {
                                                        mCompanies.get(position).setProspect("no");
                                                    }

                                                    // The adapter sends no change notification itself;
                                                    // redrawing is left to the listener, which may be
                                                    // null.
                                                    if (listener != null)
                                                        listener.refreshView();

                                                }
                                            }
                                        });
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
        } else {

            // Adding the user's own company is refused with a toast; this check uses exact id
            // equality without trimming.
            if (!UservaluesModel.getLoginUserValues().getFkCompanyId().equals(mCompanies.get
                    (position).getCompanyId())) {
                // Static dialog fields are set before the dialog is built, since it reads the
                // target id, source type and title from them.
                AddtoProspectsDialog.InviteId = mCompanies.get(position).getCompanyId();
                AddtoProspectsDialog.cmngFrom = "company";
                AddtoProspectsDialog.titleName = mCompanies.get(position).getCompanyName();
                new AddtoProspectsDialog(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        // Only an exact "success", ignoring case, marks the item as a prospect;
                        // null or other results leave it unchanged.
                        if (result != null && result.equalsIgnoreCase("success")) {
                            mCompanies.get(position).setProspect("yes");
                            if (listener != null)
                                listener.refreshView();
                        }
                    }
                }).show();
            } else {
                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel
                        .alert_same_company_add_favorite));
            }
        }
    }

    /**
     * Toggles the like. For an unliked company with 5 likes, action becomes "INSERT" and the
     * callback sets isLike true and the count to 6; a liked one goes from 5 to 4 with "DELETE".
     * The callback ignores the result text.
     */
    void callLike(final int position) {
        if (mCompanies.get(position).isLike()) {
            action = "DELETE";
        } else {
            action = "INSERT";
        }
        if (NetworkCheck.CheckNetwork(context)) {
            TrackMobileUserMethods.callInsertTrackViewer(context, mCompanies.get(position).getCompanyId(),
                    "CompanyLike", action, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String result) {
                            if (action.equals("INSERT")) {
                                mCompanies.get(position).setLike(true);
                                mCompanies.get(position).setLikeCount(mCompanies.get(position).getLikeCount() + 1);
                            } else {
                                mCompanies.get(position).setLike(false);
                                mCompanies.get(position).setLikeCount(mCompanies.get(position).getLikeCount() - 1);
                            }
                            // The listener must be non-null here for the redraw after a like.
                            listener.refreshView();
                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Looks up row views once per inflated row and applies typefaces from StaticData, which must
     * be loaded before the first row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, addressTxt, descText, boothNoTxt, completeProfile, likeCount;
        ImageView icon, more, map;
        LinearLayout logoLayout, listrow;


        public ViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.companyNameText);
            addressTxt = (TextView) itemView.findViewById(R.id.addressText);
            descText = (TextView) itemView.findViewById(R.id.descText);
            boothNoTxt = (TextView) itemView.findViewById(R.id.boothNoText);
            icon = (ImageView) itemView.findViewById(R.id.logoView);
            completeProfile = (TextView) itemView.findViewById(R.id.complete_profile);
            likeCount = (TextView) itemView.findViewById(R.id.likeCount);

            // The arrow icon view serves as the "more" button that opens the options dialog.
            more = (ImageView) itemView.findViewById(R.id.arrowicon);
            map = (ImageView) itemView.findViewById(R.id.map);
            logoLayout = (LinearLayout) itemView.findViewById(R.id.logolayout);
            listrow = (LinearLayout) itemView.findViewById(R.id.listrow);

            nameText.setTypeface(StaticData.typeface_bold);
            addressTxt.setTypeface(StaticData.typeface_regular);
            completeProfile.setTypeface(StaticData.typeface_regular);
            boothNoTxt.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            descText.setTypeface(StaticData.typeface_regular);

        }
    }
}
