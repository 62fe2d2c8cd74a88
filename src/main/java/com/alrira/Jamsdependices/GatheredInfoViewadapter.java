/*
 * Shows the shared post list Jams.feeds in a RecyclerView, one row per post, with the poster's
 * name, caption, thumbnail, document link, like and comment counts, and buttons for like, comment
 * and unfollow. The constructor installs a vertical WrapContentLinearLayoutManager and then a
 * scroll listener that calls OnLoadMoreListener.onLoadMore when the user nears the end. That
 * listener fires once and then waits until setLoaded is called. When Jams.comingfrom is
 * "myaccount", each row is bound by StatusFollowViewadapter instead. Like and unfollow send JSON
 * to REST endpoints, change Jams.feeds in their callbacks and call notifyDataSetChanged, while
 * static fields in Jams, JamsImageDetailActivity and FloorPlan carry state between screens.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Holds no list of its own: item count, binding and the network callbacks all read and change the
 * static Jams.feeds, so any code that edits that list must notify this adapter to keep rows in
 * step.
 */
public class GatheredInfoViewadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final RecyclerView GatheredInfListView;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by each onCreateViewHolder call, so it only ever holds the most recently created holder.
     */
    RecyclerView.ViewHolder vh;
    private LayoutInflater mInflater;
    /**
     * Number of rows from the end at which more data is requested: with 20 items, a last visible
     * position of 18 gives 20 <= 18 + 2, so a load is triggered.
     */
    private int visibleThreshold = 2;
    /**
     * Refreshed on every scroll event from the layout manager, not from Jams.feeds directly.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts true, so no load-more request can fire until setLoaded has been called at least once.
     */
    private boolean loading = true;

    public GatheredInfoViewadapter(Activity activity, RecyclerView jamsgathersearchListview) {
        super();

        // Item ids come from getItemId, which returns the adapter position.
        this.setHasStableIds(true);
        this.activity = activity;
        this.GatheredInfListView = jamsgathersearchListview;
        // Vertical and not reversed, so position 0 is at the top and scrolling down moves toward
        // the end that triggers load-more.
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);

        jamsgathersearchListview.setLayoutManager(mLayoutManager);
        // Must run after setLayoutManager, because the listener is only attached when the current
        // layout manager is a WrapContentLinearLayoutManager.
        recycleViewScrollListner();

    }

    /**
     * Re-arms the scroll trigger; call it after new items have been appended, or onLoadMore will
     * never fire again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Adds a new listener on every call, so calling it a second time makes each scroll event run
     * the check twice. If a different layout manager is installed, it attaches nothing.
     */
    public void recycleViewScrollListner() {
        if (GatheredInfListView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            final WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) GatheredInfListView.getLayoutManager();
            GatheredInfListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The check only runs while not loading, and it compares the item count
                    // against the last visible position plus the threshold.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so each trigger is followed by
                        // a pause until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows inflate the same layout and viewType is ignored, so every holder is a
        // MyViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jamsview_latest, parent, false);
        vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder myholder = (MyViewHolder) holder;

        // In the "myaccount" context the whole bind goes to StatusFollowViewadapter, and none of
        // the listeners below are attached. getItemCount still uses Jams.feeds.size().
        if (Jams.comingfrom.equals("myaccount")) {
            StatusFollowViewadapter panelPeopleViewadapter = new StatusFollowViewadapter(this.activity, this);
            panelPeopleViewadapter.showbindview(myholder, position);
        } else {
            final SocialFeedBO dataItem = Jams.feeds.get(position);

            // The name is wrapped in a blue font tag and then in bold before being turned into
            // styled text.
            String personName_ = "<font color=\"#046fbf\">" + dataItem.getPersonName() + "</font>";
            myholder.text.setText(Utils.convertHTMLTEXT("<b>" + personName_ + "</b>"));

            // The caption comes from the video title. Photo posts hide it when the title is one of
            // the two default "added a new photo" phrases. Document posts replace it with the
            // "Description" from the message details, or hide it when that is blank. An empty
            // title always hides it.
            if (dataItem.getVideoTitle().trim().length() > 0) {
                myholder.captionText.setVisibility(View.VISIBLE);
                myholder.captionText.setText(Utils.convertHTMLTEXT(dataItem.getVideoTitle()));
                if (dataItem.isPhotoUpdate()) {
                    // Both phrases are compared after trimming and ignoring case, so a title such
                    // as " Added A New Photo " is also hidden.
                    if (dataItem.getVideoTitle().trim().equalsIgnoreCase("has added a new photo") || dataItem.getVideoTitle().trim().equalsIgnoreCase("added a new photo")) {
                        myholder.captionText.setVisibility(View.GONE);
                    } else {
                        myholder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getVideoTitle())));
                        // Makes links of every kind clickable in the localized caption; plain
                        // video captions do not get this mask here.
                        myholder.captionText.setAutoLinkMask(Linkify.ALL);
                        myholder.captionText.setVisibility(View.VISIBLE);
                    }
                } else if (dataItem.isDocUpdate()) {
                    if (dataItem.getMsgDetails() != null && dataItem.getMsgDetails().optString("Description").trim().length() > 0) {
                        myholder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMsgDetails().optString("Description"))));
                        myholder.captionText.setAutoLinkMask(Linkify.ALL);
                        myholder.captionText.setVisibility(View.VISIBLE);
                    } else {
                        myholder.captionText.setVisibility(View.GONE);

                    }
                }
            } else {
                myholder.captionText.setVisibility(View.GONE);
            }
            // The "Caption" entry of the message details goes into the status text view, trimmed,
            // and the view is hidden when that entry is missing or blank.
            if (dataItem.getMsgDetails() != null && dataItem.getMsgDetails().optString("Caption").trim().length() > 0) {
                myholder.number.setText(dataItem.getMsgDetails().optString("Caption").trim());
                myholder.number.setVisibility(View.VISIBLE);
            } else {
                myholder.number.setVisibility(View.GONE);
            }

            if (dataItem.getPostedDate().trim().length() > 0) {
                myholder.daysAgo.setText(dataItem.getPostedDate());
                myholder.daysAgo.setVisibility(View.VISIBLE);
            } else {
                myholder.daysAgo.setVisibility(View.GONE);
            }

            // A document link row appears only for document posts with a non-blank file name. It
            // is coloured from the configured top colour and given an attachment icon.
            if (dataItem.isDocUpdate() && dataItem.getPdffilename().trim().length() > 0) {

                myholder.document_text.setText(Utils.convertHTMLTEXT("<font color=\"" + Color.parseColor(ConfPrefData.getTopColor(activity)) + "\">" + Utils.getLocalizedStatusUpdates(dataItem.getPdffilename()) + "</font>"));

                myholder.document_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
                myholder.document_text.setVisibility(View.VISIBLE);
            } else {
                myholder.document_text.setVisibility(View.GONE);
            }


            // With a photo GUID the profile image is loaded and the fallback text hidden. Without
            // one, the GUID text is shown over the default no-photo image.
            if (dataItem.getPhotoGuid().trim().length() > 0) {
                loadProfileImages(dataItem.getPhotoGuid(), myholder.icon);
                myholder.noPhotoText.setVisibility(View.GONE);
            } else {
                myholder.noPhotoText.setVisibility(View.VISIBLE);
                myholder.noPhotoText.setText(dataItem.getPhotoGUIDText());
                myholder.icon.setImageResource(R.drawable.nophoto);
            }
            // Every post except documents shows the large thumbnail. The play icon is hidden for
            // photos and shown for the rest, such as videos.
            if (!dataItem.isDocUpdate()) {
                myholder.thumbimagelarge.setVisibility(View.VISIBLE);

                if (dataItem.isPhotoUpdate()) {
                    myholder.playicon.setVisibility(View.GONE);
                } else {
                    myholder.playicon.setVisibility(View.VISIBLE);
                }
                if (dataItem.getThumbnailPath().trim().length() > 0) {

                    try {
                        // Thumbnails ending in ".gif" (any case) load through Glide and the rest
                        // through Picasso. Both use empty_plain as placeholder and error image.
                        if (dataItem.getThumbnailPath().trim().toLowerCase().endsWith(".gif")) {
                            Glide.with(activity)
                                    .load(dataItem.getThumbnailPath())
                                    .placeholder(R.drawable.empty_plain)
                                    .error(R.drawable.empty_plain)
                                    .into(myholder.thumbimagelarge);
                        } else {
                            Picasso
                                    .with(activity).load(dataItem.getThumbnailPath())
                                    .placeholder(R.drawable.empty_plain)
                                    .error(R.drawable.empty_plain)
                                    .into(myholder.thumbimagelarge);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    myholder.thumbimagelarge.setImageResource(R.drawable.empty_plain);
                }
            } else {
                myholder.thumbimagelarge.setVisibility(View.GONE);
                myholder.playicon.setVisibility(View.GONE);
            }
            // One comment shows the singular label and several the plural, both with the selected
            // comment icon. Zero makes the count INVISIBLE, so it keeps its space, and switches to
            // the plain icon.
            if (dataItem.getNoofComments() == 1) {
                myholder.commentCount.setVisibility(View.VISIBLE);
                myholder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
                myholder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else if (dataItem.getNoofComments() > 1) {
                myholder.commentCount.setVisibility(View.VISIBLE);
                myholder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comments));
                myholder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else {
                myholder.commentCount.setVisibility(View.INVISIBLE);
                myholder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
            }

            // Only "No" (any case) shows the unliked icon; any other value, including "Yes", shows
            // the liked icon.
            if (dataItem.getLiked().equalsIgnoreCase("No")) {
                myholder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            } else {
                myholder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
            }
            // Like count follows the same singular/plural rule, but a zero count is GONE rather
            // than INVISIBLE.
            if (dataItem.getLikeCount() == 0) {
                myholder.likeCount.setVisibility(View.GONE);
            } else {
                if (dataItem.getLikeCount() == 1) {
                    myholder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.like));
                } else {
                    myholder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));
                }
                myholder.likeCount.setVisibility(View.VISIBLE);
            }
            // The separator dot appears only when both the like count and the comment count are
            // above zero.
            if (dataItem.getLikeCount() > 0 && dataItem.getNoofComments() > 0) {
                myholder.dotIcon.setVisibility(View.VISIBLE);
            } else {
                myholder.dotIcon.setVisibility(View.GONE);
            }
            // show the people who liked the status
            myholder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataItem.getLikeCount() > 0) {
                        Jams.selectedPosition = position;
                        Utils.callPersonLikes(activity, dataItem.getStatusId(), "jams");
                    }
                }
            });
            //call like on status or unlike
            myholder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes ahead only when Utils.checkProfileVisibility returns false and the
                    // network is up.
                    if (!Utils.checkProfileVisibility(activity)) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            // callLikeOrUnlikeTheStatus_V2 reads Jams.statusId for its request, so
                            // it must be set before the call.
                            Jams.statusId = dataItem.getStatusId();
                            Jams.selectedPosition = 0;
                            // The action is chosen from the liked flag at click time, so a second
                            // tap after a successful like sends UNLIKE.
                            if (dataItem.getLiked().equalsIgnoreCase("No")) {
                                callLikeOrUnlikeTheStatus_V2(position, "LIKE");
                            } else {
                                callLikeOrUnlikeTheStatus_V2(position, "UNLIKE");
                            }

                        } else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    }
                }
            });
            // Call Comments
            myholder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored unless Jams.isIdleState is true; the comment count uses
                    // the same rule.
                    if (Jams.isIdleState) {
                        callCommentsClicked(position);
                    }
                }
            });

            myholder.commentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Jams.isIdleState) {
                        callCommentsClicked(position);
                    }
                }
            });


            //Call unfollow
            myholder.unfollowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The unfollow request is sent only after the user confirms, and only when the
                    // network is available. Cancelling does nothing.
                    MyAlertUtils.showConfirmationAlert(activity, StringsModel.getValue(StringsModel.prompt_unfollow), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            Jams.statusId = dataItem.getStatusId();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                callFollowOrUnfollowPosts(position, "unfollow");
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            });
            // A tap on the whole row is routed by post type: videos open the player, photos open
            // the image detail screen, and documents are tracked and then opened.
            myholder.convertView__.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataItem.isVideoUpdate()) {
                        if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                            if (dataItem.getYouVideoID().length() > 0) {
                                // The flag counts as a YouTube video when the trimmed value is "1"
                                // or "true", ignoring case.
                                boolean isYoutubevideo = dataItem.getIsyoutubevideo().trim().equalsIgnoreCase("1") || dataItem.getIsyoutubevideo().trim().equalsIgnoreCase("true") ? true : false;
                                new LaunchVideoPlayer(activity).launchPlayer(dataItem.getYouVideoID().trim(), dataItem.getVideoId().trim(), dataItem.getVideoTitle().trim(), isYoutubevideo, true, true, false);
                            } else {
                                Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_video_link));
                            }
                        } else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    } else if (dataItem.isPhotoUpdate()) {
                        if (dataItem.getThumbnailPath().trim().length() > 0) {

                            // The image screen reads its URL, caption, poster and date from these
                            // static fields, so they must be set before startActivity.
                            ImageDetailFragment.isFromJams = true;
                            JamsImageDetailActivity.url = dataItem.getThumbnailPath();
                            // Only the exact phrase "added a new photo" clears the caption here;
                            // "has added a new photo" is still passed as the caption.
                            if (dataItem.getVideoTitle().trim().equalsIgnoreCase("added a new photo")) {
                                JamsImageDetailActivity.caption = null;
                            } else {
                                JamsImageDetailActivity.caption = dataItem.getVideoTitle().trim();
                            }
                            JamsImageDetailActivity.postedBy = dataItem.getPersonName();
                            JamsImageDetailActivity.postedDate = dataItem.getDate();
                            activity.startActivity(new Intent(activity, JamsImageDetailActivity.class));
                        } else {
                            Utils.showToast(activity, StringsModel.getValue(StringsModel.no_link_found));
                        }
                    } else if (dataItem.isDocUpdate()) {
                        Jams.selectedPosition = position;
                        // Records a "Document" view for the post's video id before the document
                        // opens.
                        TrackMobileUserMethods.callInsertTrackViewer(activity, dataItem.getVideoId().trim(), "Document", "Insert", null);
                        Utils.callReadDoc(activity, dataItem.getThumbnailPath(), 3, dataItem.getPdffilename(), false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on every call, so the count changes as soon as Jams.feeds changes.
        return Jams.feeds.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A blank URL shows the no-photo image straight away, without calling Picasso. Otherwise the
     * no-photo image is used as both placeholder and error image.
     */
    void loadProfileImages(String url, ImageView view) {
        if (url.trim().length() > 0) {
            Picasso.with(activity).load(url).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(view);
        } else {
            view.setImageResource(R.drawable.nophoto);
        }
    }

    /**
     * Stores the position and passes the post's status id, person id, photo GUID and the item
     * itself to the comment screen, with "jams" as the source tag.
     */
    void callCommentsClicked(int position) {
        Jams.selectedPosition = position;
        Utils.callComments(activity, Jams.feeds.get(position).getStatusId(), Jams.feeds.get(position).getPersonId(), "jams", null, null, position, Jams.feeds.get(position).getPhotoGuid(), Jams.feeds.get(position));
    }

    /**
     * Shows a progress bar and posts the person, conference, status and action. On a non-blank
     * error it hides the bar and shows the error. On a result it changes the local item, records
     * the like or its removal, refreshes the list and shows any gamification message.
     */
    private void callLikeOrUnlikeTheStatus_V2(final int listposition, final String action) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("statusId", Jams.statusId);
            jsonObject.put("action", action);
            RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(activity, false);
                        Utils.showAlertDialog(activity, error);
                    } else if (result != null) {
                        try {
                            Utils.showProgessBar(activity, false);
                            // The count is adjusted locally rather than taken from the server:
                            // LIKE turns 3 into 4 and UNLIKE turns 3 into 2.
                            int totalLikeCount = Jams.feeds.get(listposition).getLikeCount();

                            if (action.equals("LIKE")) {
                                Jams.feeds.get(listposition).setLiked("Yes");
                                Jams.feeds.get(listposition).setLikeCount(++totalLikeCount);
                                // The tracking event uses Jams.statusId, the value set by the
                                // click handler before this request.
                                TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Insert", null);

                            } else {
                                Jams.feeds.get(listposition).setLiked("No");
                                Jams.feeds.get(listposition).setLikeCount(--totalLikeCount);
                                TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Delete", null);

                            }
                            // Rebinds every visible row so the like icon and count show the
                            // updated item.
                            notifyDataSetChanged();
                            JSONObject obj = result.optJSONObject("ResultData");
                            if (obj != null && obj.optString("GamificationMessage").length() > 0) {
                                Utils.showGamificationAlert(activity, obj.optString("GamificationMessage"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the person id, the post's status id and the Type string. The list is only changed in
     * the "myaccount" and "myaccountInfo" contexts; elsewhere a result just hides the progress
     * bar.
     */
    private void callFollowOrUnfollowPosts(final int listposition, final String Type) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            // The status id is read from the list at this position, not from Jams.statusId.
            jsonObject.put("statusId", Jams.feeds.get(listposition).getStatusId());
            jsonObject.put("Type", Type);
            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(activity, false);
                        Utils.showAlertDialog(activity, error);
                    } else if (result != null) {
                        try {
                            Utils.showProgessBar(activity, false);
                            JSONObject resultObj = result.optJSONObject("ResultData");
                            if (resultObj != null) {
                                if (Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo")) {
                                    // Success means ResultMessage, lowercased with the default
                                    // locale, contains "success". Any other message is shown in an
                                    // alert and the list is left as it is.
                                    if (resultObj.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                        Utils.showToast(activity, resultObj.optString("DisplayMessage"));
                                        // Removing the row shifts the positions of all later
                                        // items, and notifyDataSetChanged makes them rebind so
                                        // their click handlers capture the new positions.
                                        Jams.feeds.remove(listposition);
                                        notifyDataSetChanged();
                                        // When the last post is removed, the activity's no-data
                                        // layout is shown.
                                        if (Jams.feeds.size() == 0) {
                                            activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        Utils.showAlertDialog(activity, resultObj.optString("DisplayMessage"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every row view once and applies fixed styling, such as fonts, colours, labels and
     * hidden sections. onBindViewHolder then only switches visibility and content for each post.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView number;
        TextView noPhotoText;
        TextView daysAgo;
        RelativeLayout preview_view;
        TextView captionText;
        TextView likeCount;
        TextView likeText;
        ImageView dotIcon;
        TextView commentText;
        TextView noPhotolabel;
        TextView commentCount;
        ImageView icon;
        ImageView thumbimagelarge;
        ImageView playicon;
        WebView webview;
        TextView unfollowText;
        TextView document_text;
        LinearLayout InnerRelativeLayout;


        View convertView__;

        MyViewHolder(View view) {
            super(view);

            convertView__ = view;
            this.text = (TextView) view.findViewById(R.id.name_text);
            noPhotoText = (TextView) view.findViewById(R.id.nophoto_label);
            this.daysAgo = (TextView) view.findViewById(R.id.daysago_text);
            this.number = (TextView) view.findViewById(R.id.status_text);
            this.preview_view = (RelativeLayout) view.findViewById(R.id.previewLay);
            this.captionText = (TextView) view.findViewById(R.id.caption_text);
            this.icon = (ImageView) view.findViewById(R.id.viewedimage);
            this.dotIcon = (ImageView) view.findViewById(R.id.dotIcon);
            thumbimagelarge = (ImageView) view.findViewById(R.id.thumbimageViewlarge);
            playicon = (ImageView) view.findViewById(R.id.playicon);
            webview = (WebView) view.findViewById(R.id.webview);
            // The web view is made visible and given JavaScript, DOM storage and on-demand
            // plugins. Geolocation and saved form data are turned off, and the default font size
            // comes from the text_size integer resource.
            webview.setVisibility(View.VISIBLE);
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);

            // text size set in webview

            webview.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
            webview.getSettings().setGeolocationEnabled(false);
            webview.getSettings().setNeedInitialFocus(true);
            webview.getSettings().setSaveFormData(false);

            // Every navigation inside the web view is taken over: the URL is stored in FloorPlan's
            // static fields and FloorPlan is started with a dialog flag. Returning true keeps the
            // web view itself from loading the URL, even when offline.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String headerString) {

                    if (NetworkCheck.CheckNetwork(activity)) {
                        // FloorPlan reads am_count, headerString, pdf and isShowHome as statics,
                        // so they must be set before the activity starts.
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = headerString;
                        FloorPlan.pdf = headerString;
                        FloorPlan.isShowHome = true;
                        Intent intent = new Intent(activity, FloorPlan.class);
                        intent.putExtra("showDialog", true);
                        activity.startActivity(intent);
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                    return true;
                }
            });
            webview.setWebChromeClient(new WebChromeClient());
            unfollowText = (TextView) view.findViewById(R.id.follow_txt);
            // The unfollow label and selected icon are fixed here; bind never changes them.
            unfollowText.setText(StringsModel.getValue(StringsModel.unfollow));
            unfollowText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
            unfollowText.setVisibility(View.VISIBLE);
            commentCount = (TextView) view.findViewById(R.id.commentCount);
            commentText = (TextView) view.findViewById(R.id.comment_txt);
            commentText.setText(StringsModel.getValue(StringsModel.comment));
            likeCount = (TextView) view.findViewById(R.id.likeCount);
            likeText = (TextView) view.findViewById(R.id.like_txt);
            likeText.setText(StringsModel.getValue(StringsModel.like));
            // Caption, document link, more-options and share are hidden at creation. Bind later
            // shows caption and document link when a post has them, while more-options and share
            // stay hidden.
            view.findViewById(R.id.caption_text).setVisibility(View.GONE);
            view.findViewById(R.id.document_text).setVisibility(View.GONE);
            view.findViewById(R.id.more_options).setVisibility(View.GONE);
            view.findViewById(R.id.share_txt).setVisibility(View.GONE);
            this.text.setTypeface(StaticData.typeface_regular);
            number.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            likeText.setTypeface(StaticData.typeface_regular);
            commentCount.setTypeface(StaticData.typeface_regular);
            commentText.setTypeface(StaticData.typeface_regular);
            captionText.setTypeface(StaticData.typeface_regular);

            noPhotolabel = (TextView) view.findViewById(R.id.nophoto_label);
            document_text = (TextView) view.findViewById(R.id.document_text);
            // The inner layout is hidden here and never shown again by this adapter.
            view.findViewById(R.id.InnerRelativeLayout).setVisibility(View.GONE);


            number.setLinkTextColor(ContextCompat.getColor(activity, R.color.blue));
            daysAgo.setTextColor(ContextCompat.getColor(activity, R.color.black));
            number.setTextColor(ContextCompat.getColor(activity, R.color.black));
            captionText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            unfollowText = (TextView) view.findViewById(R.id.follow_txt);
            unfollowText.setText(StringsModel.getValue(StringsModel.unfollow));
            unfollowText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
            unfollowText.setVisibility(View.VISIBLE);
            view.findViewById(R.id.caption_text).setVisibility(View.GONE);
            view.findViewById(R.id.share_txt).setVisibility(View.GONE);
            view.findViewById(R.id.more_options).setVisibility(View.GONE);
            // Gives the fallback no-photo label its background through Utils before the bold font
            // is applied.
            Utils.setBackgroundColor(noPhotolabel);
            noPhotolabel.setTypeface(StaticData.typeface_bold);
            text.setTypeface(StaticData.typeface_regular);
            document_text.setTypeface(StaticData.typeface_regular);
            commentCount.setTypeface(StaticData.typeface_regular);
            unfollowText.setTypeface(StaticData.typeface_regular);
            commentText.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            likeText.setTypeface(StaticData.typeface_regular);
            daysAgo.setTypeface(StaticData.typeface_regular);
            // Document links are always drawn in blue; the font colour that bind puts in the
            // text's HTML sits on top of this.
            document_text.setTextColor(activity.getResources().getColor(R.color.blue));
            InnerRelativeLayout = (LinearLayout) view.findViewById(R.id.InnerRelativeLayout);
        }
    }

    /**
     * Used by the constructor; the scroll listener only attaches when this class is the layout
     * manager.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Activity activity, int verticall, boolean fales) {
            super(activity, verticall, fales);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException thrown during layout is caught and dropped, so that
            // layout pass ends quietly instead of crashing, for example when Jams.feeds changes
            // size before the adapter is notified.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }
}
