/*
 * Drives a scrolling social feed: it sets up a RecyclerView, binds each post from the shared
 * static Jams.feeds list into a row, and wires every tap in a row to profile screens, comments,
 * likes, follows, deletes, share dialogs and image or video viewers. initAdapter must run first.
 * It installs the layout manager, builds the adapter (whose constructor attaches the paging scroll
 * listener) and hooks load-more to jamsListDataFormService; setAdaptre then attaches the adapter
 * to the list. Paging state lives in Jams.firstindex, Jams.lastindex and Jams.jamstotal_count, and
 * the local loading flag blocks further page requests until setLoad is called. Link taps in
 * captions and previews all go through gotoHasScreens or callScrrns.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.text.util.LinkifyCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.plus.PlusShare;
import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SocialFeedBO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the RecyclerView, the activity and the scroll-paging state for one feed screen. The rows
 * themselves live in the static Jams.feeds list, which callers fill; this class reads it for
 * binding and only removes rows after a successful follow or delete, or empties it in clear.
 */
public class JamsViesAdapterMaintanance {

    /**
     * Set in initAdapter; nearly every other method dereferences it, so none of them may run
     * before initAdapter.
     */
    private RecyclerView JamsListView;

    /**
     * Becomes true when the scroll listener fires a load-more and stays true until setLoad (via
     * setLoaded) clears it; while true, further scrolling never requests another page.
     */
    private boolean loading;
    /**
     * Both are rewritten by the scroll listener on every scroll event; lastVisibleItem is also the
     * position setSection scrolls back to.
     */
    private int  lastVisibleItem, totalItemCount;
    /**
     * Number of rows left below the last visible one at which the next page is requested. Example:
     * with 15 rows loaded, reaching last visible position 10 gives 15 <= 10 + 5, so a page is
     * requested.
     */
    private int visibleThreshold=5;
    private Activity activity;
    /**
     * Scratch buffer for the text built by the share dialogs. It is a field, not a local, because
     * the photo download callback reads it later, so it holds whatever the most recent share tap
     * left in it when the download finishes.
     */
    private String message;
    /**
     * Null before initAdapter and again after clear. notifyItemInserted, setLoad and
     * notifyDataChanged check for null; setAdaptre and the server callbacks use it directly.
     */
    public JamsViewAdapter adapter;

    /**
     * Selectors for setPersonNameAtJamsList. The bind code passes the literals 1 and 2, which
     * equal OTHERFEEDS and PROFILEUPDATES; POLLS is not a case in that switch.
     */
    final public static int POLLS=0,OTHERFEEDS=1,PROFILEUPDATES=2;

    /**
     * Receives hashtag taps from gotoHasScreens, with the tag text as the first argument and null
     * as the JSON.
     */
    private AsyncJsonDoneListener async;

    /**
     * Order matters here: the custom layout manager must be installed before the adapter is built,
     * because the adapter constructor only attaches its scroll listener when the list already has
     * a WrapContentLinearLayoutManager. The adapter is not attached to the list in this method;
     * call setAdaptre afterwards.
     */
    public void initAdapter(final Activity activity, RecyclerView listView, final JamsListDataFormService jamsListDataFormService, AsyncJsonDoneListener async){
        this.activity = activity;
        JamsListView= listView;

        // Stored so link taps on hashtags can report back to the screen that created this helper.
        this.async=async;
        JamsListView.setLayoutManager(new WrapContentLinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)JamsListView.getLayoutManager();
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Turns off nested scrolling for the list, so it does not take part in nested scroll
        // dispatch with a scrolling parent.
        JamsListView.setNestedScrollingEnabled(false);

        adapter=new JamsViewAdapter();
        // Called by the scroll listener when the user nears the end of the loaded rows. It moves
        // the page window forward by 15 and, when online, asks the data service for the next page;
        // offline it shows the network alert and the indexes stay advanced.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only fetches while the server total is above the last requested index. Example:
                // lastindex 14 and total 40 give firstindex 15 and lastindex 29. Once lastindex
                // reaches the total nothing is fetched, although the scroll listener still sets
                // loading to true.
                if (Jams.jamstotal_count > Jams.lastindex) {
                    Jams.firstindex = Jams.lastindex + 1;
                    Jams.lastindex = Jams.lastindex + 15;
                    Jams.selectedPosition = Jams.firstindex;

                    if (NetworkCheck.CheckNetwork(activity)) {
                        jamsListDataFormService.callGetAllStatus_V2(false);
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            }
        });

    }

    /**
     * Reports one inserted row at index Jams.feeds.size(), that is, the size after the caller has
     * already appended to the list. Does nothing once clear has dropped the adapter.
     */
    public void notifyItemInserted(){
        if(adapter!=null){
            adapter.notifyItemInserted(Jams.feeds.size());
        }

    }
    /**
     * Re-arms paging. Call it after a requested page has been added; otherwise the scroll listener
     * stays blocked by the loading flag.
     */
    public void setLoad(){
        if(adapter!=null){
            adapter.setLoaded();
        }
    }
    /**
     * Full refresh of all rows; safe to call after clear, where it does nothing.
     */
    public void notifyDataChanged(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Empties the shared feed list, refreshes the still-attached adapter so it sees zero rows,
     * strips the child views and then drops the adapter. The refresh has to happen before the
     * adapter is nulled. initAdapter and setAdaptre must run again before the list can show rows.
     */
    public void clear(){
        Jams.feeds.clear();
        notifyDataChanged();
        JamsListView.removeAllViews();
        adapter=null;
    }
    /**
     * Brings back the last visible position recorded by the scroll listener, for example after the
     * list has been rebuilt.
     */
    public void setSection(){
        JamsListView.scrollToPosition(lastVisibleItem);
    }

    /**
     * Attaches the adapter built in initAdapter; after clear without a new initAdapter it attaches
     * null and the list shows nothing.
     */
    public void setAdaptre(){
        JamsListView.setAdapter(adapter);
    }

    /**
     * Routes a tapped link string from a caption. The tests run in a fixed order: mailto first,
     * then http or https, then the SPECIALONE marker, so a mail link that also contains a web
     * address still opens mail. A null, empty or unmatched string does nothing.
     */
    private void gotoHasScreens(String headerString) {
        if (headerString != null && headerString.length() > 0) {
            if (headerString.contains("mailto:")) {
                // Strips the scheme and undoes percent-encoding of @ only. Example:
                // mailto:name%40domain becomes name@domain, which is put in the recipient list.
                headerString = headerString.replace("mailto:", "");
                headerString = headerString.replaceAll("%40", "@");
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{headerString});
                // The rfc822 MIME type limits the chooser to apps that handle mail.
                emailIntent.setType("message/rfc822");
                activity.startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
            } else if (headerString.contains("http://") || headerString.contains("https://")) {
                // PDF links, matched by a case-insensitive .pdf suffix, go to the document viewer
                // without a network check here; every other web link needs a connection first.
                if (headerString.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    // view document
                    Utils.openPDFDocuments(JamsWhatsNew.Jamsactivity, headerString, headerString, false, true, false, null, false, true);

                } else {

                    if (NetworkCheck.CheckNetwork(activity)) {
                        // These static FloorPlan fields are filled before startActivity so they
                        // are in place when the new screen starts; the same link is stored as both
                        // headerString and pdf.
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = headerString;
                        FloorPlan.pdf = headerString;
                        FloorPlan.isShowHome = true;
                        activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));

                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }

                }

            } else if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                // The marker splits the string into an id or tag before it and a type name after
                // it. A HashTag type is handed back through async; any other type is resolved by
                // callScrrns.
                String[] dataTokens = headerString.split(JamsWhatsNew.SPECIALONE);

                String type = dataTokens[1];
                if (type != null && type.equals("HashTag")) {
                    async.resultJson(dataTokens[0], null);
                } else {
                    callScrrns(headerString);
                }

            }
        }

    }


    /**
     * Opens the screen for a marked link: the token before the marker is the id, the token after
     * it picks Person, Session or Company, and an unknown type does nothing. Strings without the
     * marker open in FloorPlan when online. Any exception, such as a missing type token, is
     * swallowed and the tap is ignored.
     */
    private void callScrrns(String headerString) {
        try {
            if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                String[] dataTokens = headerString.split(JamsWhatsNew.SPECIALONE);

                String type = dataTokens[1];
                switch (type) {
                    case ("Person"):
                        PeopleMethods.callPersonDetails(activity, dataTokens[0], "0", 3, null);
                        break;
                    case ("Session"):
                        AgendaMethods.callGetSessionDetailsById(activity, dataTokens[0], false, null);
                        break;
                    case ("Company"):
                        CompanyMethods.callCompanyDetails(activity, dataTokens[0], 111, null);
                        break;
                }
            } else {
                if (NetworkCheck.CheckNetwork(activity)) {
                    FloorPlan.am_count = 11;
                    FloorPlan.headerString = headerString;
                    FloorPlan.pdf = headerString;
                    FloorPlan.isShowHome = true;
                    activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));

                } else {
                    Utils.showNetworkOfFAlert(activity);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Linear layout manager with a slower, density-scaled smooth scroll and a layout pass that
     * tolerates index errors.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Activity context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, final RecyclerView.State state, final int position) {
            // calculateSpeedPerPixel returns milliseconds per pixel, so 200 / densityDpi fixes the
            // speed at 200 ms per inch on any screen. Example: at 400 dpi each pixel takes 0.5 ms,
            // so scrolling 1,000 px takes about half a second.
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(activity) {
                private static final float SPEED = 200f;

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return SPEED / displayMetrics.densityDpi;
                }
            };
            // The scroller is aimed at the requested adapter position and handed to the layout
            // manager, which runs it.
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // RecyclerView throws IndexOutOfBoundsException when the adapter's data changed
            // without a matching notify; catching it skips that layout pass instead of crashing
            // the screen.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Adapter over Jams.feeds. Every post uses one row layout; onBindViewHolder picks a binder per
     * post kind and reattaches the click handlers on every bind.
     */
    public class JamsViewAdapter extends RecyclerView.Adapter<MyViewHolder>  {
        /**
         * Per-bind scratch value, set in otherFeeds and used only within that same bind.
         */
        private String thumbnail;
        /**
         * Installed by initAdapter; the scroll listener checks for null before calling it.
         */
        private OnLoadMoreListener onLoadMoreListener;


        JamsViewAdapter() {
            setHasStableIds(true);
            recycleViewScrollListner();
        }

        public void recycleViewScrollListner(){
            // With any other layout manager no listener is added, and load-more never fires.
            if (JamsListView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {

                final LinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) JamsListView.getLayoutManager();

                JamsListView .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);


                        // The count comes from the layout manager, which reflects the adapter's
                        // item count. An empty list skips the check, so no page is requested
                        // before any data exists.
                        totalItemCount = linearLayoutManager.getItemCount();

                        if(totalItemCount!=0) {
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                            // Fires once per crossing of the threshold: loading is set true even
                            // when no listener is installed or no page is fetched, and only
                            // setLoaded re-enables it. Scrolling in either direction can trigger
                            // it, since dy is not checked.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }

                                loading = true;
                            }
                        }
                    }
                });
            }

        }
        /**
         * Stores the load-more callback; initAdapter calls this right after construction.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }



        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every row inflates the same layout; the bind methods then show and hide its sections
            // for the post kind.
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.jamsview_latest, parent, false));
        }
        /**
         * Clears the loading flag so the next threshold crossing can request a page.
         */
        public void setLoaded(){
            loading = false;
        }
        /**
         * Picks one of three binders by flags in a fixed order: blog update, rendered as a poll,
         * before profile picture update, so a post with both flags is shown as a poll. Click
         * handlers are attached afterwards. Any exception is printed and leaves the row partly
         * bound rather than crashing the list.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                final SocialFeedBO dataItem = Jams.feeds.get(position);
                if (dataItem.isBlogUpdate()) {
                    //polls sections
                    pollsSections(holder, position, dataItem);

                } else if (dataItem.isProfilePicUpdate()) {
                    //people profile pic update
                   profileUpdates(holder, position, dataItem);

                } else  {
                   //others feeds text, photos, videos, docuemnts update
                   otherFeeds(holder, position, dataItem);

                }
                // Listeners are attached after the section binding, so they are set on views that
                // may be hidden for this kind of post.
                allListnersOnJamsList(holder, position, dataItem);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //all common listner on recycleview item click
        private void allListnersOnJamsList(MyViewHolder holder, final int position, final SocialFeedBO dataItem) {

            // Opens the image, album or video behind the large media view; callThumbnailLargeClick
            // decides which.
            holder.thumbimagelarge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callThumbnailLargeClick(position);
                }
            });

            holder.documentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Only document posts react; the view is logged as a Document view through
                    // TrackMobileUserMethods before the file is opened with its path and PDF file
                    // name.
                    if (dataItem.isDocUpdate()) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.selectedPosition = position;
                            TrackMobileUserMethods.callInsertTrackViewer(activity, dataItem.getDocId().trim(), "Document", "Insert", null);
                            Utils.callReadDoc(activity, dataItem.getPath(), 3, dataItem.getPdffilename(), false);
                        } else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    }
                }
            });
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sponsor avatars are not tappable. For a post with exactly one message the
                    // person id is the text before the first caret of the trimmed message;
                    // example: "42^rest" gives "42". Otherwise the post's own person id is used.
                    if (!dataItem.isSponsor()) {
                        String personId;
                        if (dataItem.getMessageCount() == 1) {

                            personId = dataItem.getMessage().trim().split("\\^")[0];


                        } else {
                            personId = dataItem.getPersonId();
                        }
                        // Person id "0" is the admin, whose profile cannot be opened, so a toast
                        // is shown instead.
                        if (!personId.equals("0")) {
                            if (NetworkCheck.CheckNetwork(activity)) {
                                Jams.selectedPosition = position;
                                PeopleMethods.callPersonDetails(activity, personId, "0", 3, null);
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        } else {
                            Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                        }

                    }
                }
            });

            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!dataItem.isSponsor()) {
                        try {
                            // Unlike the avatar, the name only opens a profile when the message
                            // count is 0 or 1; higher counts do nothing. Errors in the lookup are
                            // printed and the tap is dropped.
                            if (dataItem.getMessageCount() <= 1) {
                                String personId;

                                if (dataItem.getMessageCount() == 1) {

                                    personId = dataItem.getMessage().trim().split("\\^")[0];

                                } else {
                                    personId = dataItem.getPersonId();
                                }
                                if (!personId.equals("0")) {
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        Jams.selectedPosition = position;
                                        PeopleMethods.callPersonDetails(activity, personId, "0", 3, null);
                                    } else {
                                        Utils.showNetworkOfFAlert(activity);
                                    }
                                } else {
                                    Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            holder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list of people who liked the post opens only when there is at least one
                    // like.
                    if (dataItem.getLikeCount() > 0) {
                        Jams.selectedPosition = position;
                        Utils.callPersonLikes(activity, dataItem.getStatusId(), "jams");
                    }

                }
            });
            holder.like_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from checkProfileVisibility blocks liking. The status id is
                    // stored in Jams.statusId before the request because
                    // callLikeOrUnlikeTheStatus_V2 sends that shared field, not the row's own id.
                    if (!Utils.checkProfileVisibility(activity)) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.statusId = dataItem.getStatusId();
                            Jams.selectedPosition = 0;
                            // The liked flag is compared case-insensitively with "No"; any other
                            // value, including an empty one, sends UNLIKE.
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
            holder.commentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the count label and the comment button open comments, and only while
                    // Jams.isIdleState is true; taps are ignored while it is false.
                    if (Jams.isIdleState) {
                        callCommentsClicked(position);
                    }
                }
            });
            holder.comment_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Jams.isIdleState) {
                        callCommentsClicked(position);
                    }
                }
            });


            // Builds an options dialog from the shared people_options layout by reusing its rows:
            // requestMetting becomes a delete action for the signed-in user's own posts, cancel
            // closes, and fav, follow, note and likeView get share labels and icons.
            holder.more_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyDialog dialog;
                    dialog = new MyDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.people_options);
                    final TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
                    sendMessage.setVisibility(View.GONE);
                    final TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
                    // Delete is offered only when the post's person id equals the signed-in user
                    // id; its handler checks this again before sending.
                    if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                        requestMetting.setVisibility(View.VISIBLE);
                        requestMetting.setText(StringsModel.getValue(StringsModel.delete_post));
                        requestMetting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
                    } else {
                        requestMetting.setVisibility(View.GONE);
                    }

                    final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                    cancel.setText(StringsModel.getValue(StringsModel.cancel));
                    cancel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                    cancel.setVisibility(View.VISIBLE);
                    final TextView fav = (TextView) dialog.findViewById(R.id.fav);
                    fav.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
                    fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);
                    final TextView follow = (TextView) dialog.findViewById(R.id.follow);
                    follow.setText(StringsModel.getValue(StringsModel.agenda_share_ln));
                    follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_ln, 0, 0, 0);
                    final TextView note = (TextView) dialog.findViewById(R.id.note);
                    note.setText(StringsModel.getValue(StringsModel.agenda_share_googleplus));
                    note.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_gplus, 0, 0, 0);
                    final TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
                    likeView.setText(StringsModel.getValue(StringsModel.agenda_share_fb));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_fb, 0, 0, 0);

                    if (UservaluesModel.getAppSettings().isSocialMediaSharing() && (dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                        likeView.setVisibility(View.VISIBLE);
                        fav.setVisibility(View.VISIBLE);
                        follow.setVisibility(View.VISIBLE);
                        note.setVisibility(View.VISIBLE);
                    } else {
                        likeView.setVisibility(View.GONE);
                        note.setVisibility(View.GONE);
                        follow.setVisibility(View.GONE);
                        fav.setVisibility(View.GONE);
                    }
                    fav.setVisibility(View.GONE);
                    follow.setVisibility(View.GONE);
                    likeView.setVisibility(View.GONE);
                    note.setVisibility(View.GONE);
                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                    sendMessage.setPadding(padding, padding, padding, padding);
                    requestMetting.setPadding(padding, padding, padding, padding);
                    cancel.setPadding(padding, padding, padding, padding);
                    fav.setPadding(padding, padding, padding, padding);
                    follow.setPadding(padding, padding, padding, padding);
                    note.setPadding(padding, padding, padding, padding);
                    likeView.setPadding(padding, padding, padding, padding);

                    requestMetting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v1) {
                            dialog.dismiss();
                            if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                                // Delete reads Jams.statusId, so the row's id is stored there
                                // first.
                                Jams.statusId = dataItem.getStatusId();
                                Jams.selectedPosition = 0;
                                // The delete type and related id come from the post kind: a photo
                                // with image id 57 sends IsPhotoUpdate and 57, a document sends
                                // its doc id, a video its video id, and a plain text post sends an
                                // empty type and 0. The ids are parsed with Integer.valueOf, so
                                // they must be numeric strings.
                                String type = "";
                                int relatedTypeId = 0;
                                if (dataItem.isPhotoUpdate()) {
                                    type = "IsPhotoUpdate";
                                    relatedTypeId = Integer.valueOf(dataItem.getImageId());
                                } else if (dataItem.isDocUpdate()) {
                                    type = "IsDocumentUpdate";
                                    relatedTypeId = Integer.valueOf(dataItem.getDocId());
                                } else if (dataItem.isVideoUpdate()) {
                                    type = "IsVideoUpdate";
                                    relatedTypeId = Integer.valueOf(dataItem.getVideoId());
                                }
                                // The delete request needs a network connection; offline only the
                                // network alert is shown.
                                if (NetworkCheck.CheckNetwork(activity)) {
                                    callDeleteStatus(position, type, relatedTypeId);
                                } else {
                                    Utils.showNetworkOfFAlert(activity);
                                }
                            } else {
                                // Reached if the post is not the user's own when the tap arrives;
                                // a toast explains that others' posts cannot be deleted.
                                Utils.showToast(activity, StringsModel.getValue(StringsModel.alert_others_comment_delete));
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                        }
                    });
                    sendMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            Jams.statusId = dataItem.getStatusId();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                // A follow count of 0 means not followed, so the tap follows; any
                                // other count unfollows.
                                if (Integer.valueOf(dataItem.getFollowcount().trim()).intValue() == 0) {
                                    callFollowOrUnfollowPosts(position, "follow");
                                } else {
                                    callFollowOrUnfollowPosts(position, "unfollow");
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });
                    fav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                // Twitter text is rebuilt from empty on each tap. For photos the
                                // default "added a new photo" message is left out, so only a real
                                // caption goes with the image.
                                message = "";
                                final UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo"))
                                        message = message + dataItem.getMessage().toString();
                                    // Photos are shared as a local file cached in the app root
                                    // directory under the last path segment of the original URL;
                                    // example: a path ending in /img/abc.png is stored as abc.png.
                                    // The directory is created when missing.
                                    File filesDir = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()));
                                    if (!filesDir.exists()) {
                                        filesDir.mkdirs();
                                    }
                                    String imageName = dataItem.getOriginalPath().trim().substring(dataItem.getOriginalPath().trim().lastIndexOf("/") + 1);
                                    final File file = new File(filesDir, imageName);
                                    // A zero-length cached file is treated as missing: it is
                                    // deleted so the download below runs again instead of sharing
                                    // an empty file.
                                    if (file.exists() && file.length() == 0) {
                                        file.delete();
                                    }
                                    if (!file.exists()) {
                                        // The download runs asynchronously. The callback writes
                                        // the bitmap as PNG, where the quality value 50 is ignored
                                        // because PNG is lossless, and only then shares. It reads
                                        // the message field at that moment. A null bitmap or any
                                        // write error shares nothing.
                                        GetImageBitmapFromURL getImageBitmapFromURL = new GetImageBitmapFromURL(dataItem.getOriginalPath().trim(), null, new BitmapAsyncDoneListener() {
                                            @Override
                                            public void onComplete(Bitmap result) {
                                                if (result != null) {
                                                    try {
                                                        file.createNewFile();
                                                        FileOutputStream fos = new FileOutputStream(file);
                                                        result.compress(Bitmap.CompressFormat.PNG, 50, fos);
                                                        fos.flush();
                                                        fos.close();
                                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        });
                                        getImageBitmapFromURL.execute();
                                    } else {
                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                    }
                                } else if (dataItem.isVideoUpdate()) {
                                    // A video counts as hosted on YouTube when the flag is "true"
                                    // in any case or exactly "1"; those are shared as a watch URL
                                    // built from the video id, others by their direct path.
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        message = message + dataItem.getVideoTitle() + "\n" + "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim();
                                    } else {
                                        message = message + dataItem.getVideoTitle() + "\n" + dataItem.getVideoPath().trim();
                                    }
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);

                                } else if (dataItem.isDocUpdate()) {
                                    // Documents share the file name and its path on separate
                                    // lines, followed by the configured hashtags.
                                    message = message + dataItem.getPdffilename().trim() + "\n" + dataItem.getPath().trim();
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            // The LinkedIn text starts with a header naming the signed-in user,
                            // and also the author when the post belongs to someone else.
                            final String hashTagsForSharing = UservaluesModel.getAppSettings().getHashTagsForSharing();
                            if (NetworkCheck.CheckNetwork(activity)) {

                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }

                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                        // The text is capped near 695 characters: when message
                                        // plus a space plus the tags is longer, the message is cut
                                        // to 695 minus the tag length and "..." is added. Example:
                                        // 20 characters of tags and a 700-character message give
                                        // 721 > 695, so the message keeps its first 675 characters
                                        // plus "...".
                                        if ((message + " " + hashTagsForSharing).length() > 695)
                                            message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    }

                                    // Photo shares pass the original image URL as both the third
                                    // and the fourth argument; the other kinds pass an empty
                                    // fourth argument.
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", dataItem.getOriginalPath().trim(), dataItem.getOriginalPath().trim());
                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if ((message + " " + hashTagsForSharing).length() > 695)
                                        message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim(), "");
                                    } else {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", dataItem.getVideoPath().trim(), "");
                                    }
                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();
                                    if ((message + " " + hashTagsForSharing).length() > 695)
                                        message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", dataItem.getPath().trim(), "");
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    if ((message + " " + hashTagsForSharing).length() > 695)
                                        message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    // Plain text posts link to a fixed site address rather than to
                                    // any post content.
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", "http://www.eventapp.example", "");
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });
                    // Google+ shares are built with PlusShare as plain text, with the same header
                    // as LinkedIn and a content URL picked like the other share targets; plain
                    // text posts carry no content URL.
                    note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            Intent shareIntent;
                            if (NetworkCheck.CheckNetwork(activity)) {

                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }
                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                    }
                                    shareIntent = new PlusShare.Builder(activity)
                                            .setType("text/plain")
                                            .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse(dataItem.getOriginalPath().trim()))
                                            .getIntent();
                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        shareIntent = new PlusShare.Builder(activity)
                                                .setType("text/plain")
                                                .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse("https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim()))
                                                .getIntent();
                                    } else {
                                        shareIntent = new PlusShare.Builder(activity)
                                                .setType("text/plain")
                                                .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse(dataItem.getVideoPath().trim()))
                                                .getIntent();
                                    }
                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();
                                    shareIntent = new PlusShare.Builder(activity)
                                            .setType("text/plain")
                                            .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse(dataItem.getPath().trim()))
                                            .getIntent();
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    shareIntent = new PlusShare.Builder(activity)
                                            .setType("text/plain")
                                            .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing())
                                            .getIntent();
                                }
                                // The share intent is started for a result under request code
                                // 6666, so the hosting activity receives the outcome in its
                                // onActivityResult.
                                activity.startActivityForResult(shareIntent, 6666);
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });
                    dialog.show();

                }
            });
        }

        /**
         * Binds text, photo, video, document and sponsored posts. It first resets every optional
         * section to a known state, because a holder keeps whatever the previous bind set, then
         * turns sections back on from the post's fields. Later steps override earlier ones, so the
         * order of the blocks matters when editing.
         */
        private void otherFeeds(MyViewHolder holder, final int position, final SocialFeedBO dataItem) {

            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.takepollBtn.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);


            holder.previewLay.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.more_options.setVisibility(View.VISIBLE);
            holder.actions_layout.setVisibility(View.VISIBLE);
            holder.daysago.setVisibility(View.VISIBLE);
            holder.daysago.setText(dataItem.getPostedDate());
            // Avatar: a non-blank photo URL ending in .gif loads with Glide so the animation
            // plays, any other URL with Picasso. Sponsors show it in the sponsor logo view and
            // hide the person icon.
            if (dataItem.getPhotoGuid().trim().length() > 0) {
                if (dataItem.isSponsor()) {
                    if (dataItem.getPhotoGuid().trim().toLowerCase().endsWith(".gif")) {
                        Glide.with(activity).load(dataItem.getPhotoGuid())
                                .placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.sponserlogo);
                    } else {
                        Picasso.with(activity).load(dataItem.getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
                                .into(holder.sponserlogo);
                    }
                    holder.icon.setVisibility(View.GONE);
                    holder.sponserlogo.setVisibility(View.VISIBLE);
                } else {
                    if (dataItem.getPhotoGuid().trim().toLowerCase().endsWith(".gif")) {
                        Glide.with(activity).load(dataItem.getPhotoGuid())
                                .placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.icon);
                    } else {
                        Picasso.with(activity).load(dataItem.getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
                                .into(holder.icon);
                    }
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.sponserlogo.setVisibility(View.GONE);
                }
                holder.nophoto_label.setVisibility(View.GONE);

            } else {
                // Without a photo, sponsors get the generic nophoto image, while people get a
                // colored text badge showing PhotoGUIDText.
                if (dataItem.isSponsor()) {
                    holder.nophoto_label.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.drawable.nophoto);
                } else {
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setText(dataItem.getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.nophoto_label);
                }
                holder.sponserlogo.setVisibility(View.GONE);
            }

            // Sets the short heading first; the caption branch below may replace it with the
            // expanded form.
            setPersonNameAtJamsList(dataItem, holder.nameText, 1, false, holder.text_layout);
            // The options menu, which carries delete, appears only on the signed-in user's own
            // non-sponsored posts, overriding the VISIBLE set above.
            if (dataItem.isSponsor() || (!dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId()))) {
                holder.more_options.setVisibility(View.GONE);
            } else {
                holder.more_options.setVisibility(View.VISIBLE);
            }
            holder.daysago.setText(dataItem.getPostedDate());

            // Posts with message details take the detailed path below; posts without them only get
            // their message shown as a caption, with or without a link preview.
            if (dataItem.getMsgDetails() != null) {
                if (dataItem.isVideoUpdate()) {
                    // Video posts get their heading here: the name in the fixed blue of the
                    // markup, then the company and the has_uploaded_video text, replacing the
                    // heading set earlier.
                    String usernameString = "<font color=\"#046fbf\">" + dataItem.getPersonName() + "</font>";
                    holder.nameText.setText(Html.fromHtml("<b>" + usernameString + "</b> " + dataItem.getCompanyName() + " " + StringsModel.getValue(StringsModel.has_uploaded_video)));
                    // A caption is shown when there is a message or a Title. A message equal to
                    // the default upload text, or one with no preview table, uses the plain path;
                    // otherwise the text before the preview becomes the caption.
                    if (dataItem.getMessage().length() > 0 || dataItem.getMsgDetails().optString("Title").length() > 0) {
                        if ((dataItem.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video))) || (!dataItem.getMessage().contains("<table"))) {
                            holder.previewLay.setVisibility(View.GONE);

                            // The message is used unless it is empty or only the default upload
                            // text, in which case the Title from the message details is used.
                            String message = (dataItem.getMessage().length() > 0 && !dataItem.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video))) ? dataItem.getMessage() : dataItem.getMsgDetails().optString("Title");
                            message = getLinksAppendedWithAnchorTag(message);
                            holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(message)));
                            holder.captionText.setVisibility(View.VISIBLE);
                            // Hashtags such as #keynote become links. Linkify builds each link's
                            // URL from its third argument followed by the matched text, so here
                            // the URL is the full caption text followed by the tag.
                            Pattern mention = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                            Linkify.addLinks(holder.captionText, mention, holder.captionText.getText().toString());
                            // Underlines are removed by working on a copy of the displayed text,
                            // which is then set back on the view.
                            SpannableString current = new SpannableString(holder.captionText.getText());
                            holder.captionText.setText(Utils.removeUnderlineForLinks(current));
                            // Link taps go through the custom movement method to gotoHasScreens
                            // instead of the platform's default URL handling.
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String s) {
                                    gotoHasScreens(s);
                                }
                            });
                        } else {
                            String data = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                            String title = null;
                            try {
                                title = Utils.getHtmlTitleText(data.toString());
                                if (title != null) {
                                    if (title.trim().length() > 0) {
                                    }
                                }
                            } catch (Exception e) {
                            }

                            // The caption is the text before the first <br/>, or before <table
                            // when there is no <br/>, with any remaining <br/> removed. Example:
                            // "Look<br/><table>..." gives "Look".
                            String caption = dataItem.getMessage().substring(0, dataItem.getMessage().contains("<br/>") ? dataItem.getMessage().indexOf("<br/>") : dataItem.getMessage().indexOf("<table")).replaceAll("<br/>", "");
                            caption = getLinksAppendedWithAnchorTag(caption);
                            holder.captionText.setText(Utils.convertHTMLTEXT(caption));
                            holder.captionText.setVisibility(View.VISIBLE);
                            Pattern mention = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                            Linkify.addLinks(holder.captionText, mention, holder.captionText.getText().toString());
                            SpannableString current = new SpannableString(holder.captionText.getText());
                            holder.captionText.setText(Utils.removeUnderlineForLinks(current));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String s) {
                                    gotoHasScreens(s);
                                }
                            });
                        }

                    }
                }
                // photo / doc Caption
                if (dataItem.isPhotoUpdate() || dataItem.isDocUpdate()) {
                    // A non-empty Caption on a non-sponsored photo or document switches the
                    // heading to its expanded form, which carries the caption or the upload text.
                    if (dataItem.getMsgDetails().optString("Caption").length() > 0 && !dataItem.isSponsor()) {
                        holder.statusText.setVisibility(View.GONE);
                        setPersonNameAtJamsList(dataItem, holder.nameText, 1, true, holder.text_layout);
                    }

                    if (dataItem.getMsgDetails().optString("Title").length() > 0) {
                        if (dataItem.isDocUpdate()) {
                            // Document titles are tinted with the app's selected color; photo
                            // titles are shown as converted HTML text.
                            String title = "<font color=\"" + UservaluesModel.getAppSettings().getSelectedColor() + "\">" + dataItem.getMsgDetails().optString("Title") + "</font>";
                            holder.documentText.setText(Html.fromHtml(title));
                        } else {
                            holder.documentText.setText(Utils.convertHTMLTEXT(dataItem.getMsgDetails().optString("Title")).toString());
                        }
                        holder.documentText.setVisibility(View.VISIBLE);
                        // For photos with a Title, documentText is then replaced by the message: a
                        // message without a preview table becomes linked caption text, and one
                        // with a table is split into caption and preview.
                        if (dataItem.isPhotoUpdate() && dataItem.getMsgDetails().optString("Title").length() > 0) {
                            if (!dataItem.getMsgDetails().optString("Title").contains("<table")) {
                                holder.previewLay.setVisibility(View.GONE);
                                holder.documentText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMessage())));
                                String caption = dataItem.getMessage();
                                caption = getLinksAppendedWithAnchorTag(caption);
                                holder.documentText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(caption)));
                                holder.documentText.setVisibility(View.VISIBLE);
                                Pattern mention = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                                Linkify.addLinks(holder.documentText, mention, holder.documentText.getText().toString());
                                SpannableString current = new SpannableString(holder.documentText.getText());
                                holder.documentText.setText(Utils.removeUnderlineForLinks(current));
                                holder.documentText.setMovementMethod(new AlriraTextLinkHandle() {
                                    @Override
                                    public void onLinkClick(String s) {
                                        gotoHasScreens(s);
                                    }
                                });
                            } else {
                                // Everything from the first <table onward is the preview markup.
                                // It is swapped for the extracted HTML title when one is found and
                                // not blank; on a missing title or an extraction error the raw
                                // table markup is loaded.
                                String data = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());

                                String title = null;
                                try {
                                    title = Utils.getHtmlTitleText(data.toString());
                                    if (title != null) {
                                        if (title.trim().length() > 0) {
                                            data = title;
                                        }
                                    }
                                } catch (Exception e) {
                                }

                                String caption = dataItem.getMessage().substring(0, dataItem.getMessage().contains("<br/>") ? dataItem.getMessage().indexOf("<br/>") : dataItem.getMessage().indexOf("<table")).replaceAll("<br/>", "");
                                caption = getLinksAppendedWithAnchorTag(caption);
                                // The preview WebView is only filled while
                                // SelectedGalleryOrCamImage holds no bitmap; otherwise the preview
                                // section stays as the reset left it.
                                if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() == null) {
                                    holder.webview.setVisibility(View.VISIBLE);
                                    holder.previewLay.setVisibility(View.VISIBLE);
                                    holder.webview.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
                                }
                                holder.documentText.setText(Utils.convertHTMLTEXT(caption));
                                holder.documentText.setVisibility(View.VISIBLE);
                                Pattern mention = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                                Linkify.addLinks(holder.documentText, mention, holder.documentText.getText().toString());
                                SpannableString current = new SpannableString(holder.documentText.getText());
                                holder.documentText.setText(Utils.removeUnderlineForLinks(current));
                                holder.documentText.setMovementMethod(new AlriraTextLinkHandle() {
                                    @Override
                                    public void onLinkClick(String s) {
                                        gotoHasScreens(s);
                                    }
                                });
                            }
                        }
                    }
                }
                // Document posts also render their message. With a preview table, the caption
                // before it loses the has_uploaded_doc text and every ~ character. Without one,
                // the upload text is removed and a short prefix may be dropped.
                if (dataItem.isDocUpdate()) {
                    if (dataItem.getMessage().contains("<table")) {
                        holder.previewLay.setVisibility(View.VISIBLE);
                        String data = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());

                        String title = null;
                        try {
                            title = Utils.getHtmlTitleText(data.toString());
                            if (title != null) {
                                if (title.trim().length() > 0) {
                                    data = title;
                                }
                            }
                        } catch (Exception e) {
                        }

                        String caption = dataItem.getMessage().substring(0, dataItem.getMessage().contains("<br/>") ? dataItem.getMessage().indexOf("<br/>") : dataItem.getMessage().indexOf("<table")).replaceAll("<br/>", "");
                        if (caption.contains(StringsModel.getValue(StringsModel.has_uploaded_doc)))
                            caption = caption.replaceAll(StringsModel.getValue(StringsModel.has_uploaded_doc), "");
                        if (caption.contains("~"))
                            caption = caption.replaceAll("~", "");
                        caption = getLinksAppendedWithAnchorTag(caption);
                        if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() == null) {
                            holder.webview.setVisibility(View.VISIBLE);
                            holder.previewLay.setVisibility(View.VISIBLE);
                            holder.webview.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
                        }

                        holder.captionText.setText(Utils.convertHTMLTEXT(caption));
                        holder.captionText.setVisibility(View.VISIBLE);
                        Pattern mention = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                        Linkify.addLinks(holder.captionText, mention, holder.captionText.getText().toString());
                        SpannableString current = new SpannableString(holder.captionText.getText());
                        holder.captionText.setText(Utils.removeUnderlineForLinks(current));
                        holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                            @Override
                            public void onLinkClick(String s) {
                                gotoHasScreens(s);
                            }
                        });
                    } else {
                        holder.previewLay.setVisibility(View.GONE);
                        String caption = dataItem.getMessage();
                        if (caption.contains(StringsModel.getValue(StringsModel.has_uploaded_doc))) {
                            caption = caption.replaceAll(StringsModel.getValue(StringsModel.has_uploaded_doc), "");
                            // After the upload text is removed, a caption containing ~ and longer
                            // than two characters loses its first two characters. Example: "~
                            // Agenda" becomes "Agenda". This only happens when the upload text was
                            // present.
                            if (caption.contains("~") && caption.length() > 2)
                                caption = caption.substring(2, caption.length());
                        }

                        caption = getLinksAppendedWithAnchorTag(caption);
                        // A caption that Utils.checkNUll flags leaves the caption view hidden
                        // instead of showing empty text.
                        if (Utils.checkNUll(caption))
                            holder.captionText.setVisibility(View.GONE);
                        else {
                            holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(caption.toString())));
                            holder.captionText.setVisibility(View.VISIBLE);
                            Pattern mention = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                            Linkify.addLinks(holder.captionText, mention, holder.captionText.getText().toString());
                            SpannableString current = new SpannableString(holder.captionText.getText());
                            holder.captionText.setText(Utils.removeUnderlineForLinks(current));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String s) {
                                    gotoHasScreens(s);
                                }
                            });
                        }
                    }
                }
            } else {
                // Without message details only a non-empty message is rendered, as a caption plus
                // an optional link preview; hashtags are not turned into links on this path.
                if (dataItem.getMessage().length() > 0) {
                    if (dataItem.getMessage().contains("<table")) {
                        String data = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());


                        String title = null;
                        try {
                            title = Utils.getHtmlTitleText(data.toString());
                            if (title != null) {
                                if (title.trim().length() > 0) {
                                    data = title;
                                }
                            }
                        } catch (Exception e) {
                        }


                        // On this path the preview is loaded without the SelectedGalleryOrCamImage
                        // check used for photos and documents.
                        holder.webview.setVisibility(View.VISIBLE);
                        holder.previewLay.setVisibility(View.VISIBLE);
                        String caption = dataItem.getMessage().substring(0, dataItem.getMessage().contains("<br/>") ? dataItem.getMessage().indexOf("<br/>") : dataItem.getMessage().indexOf("<table")).replaceAll("<br/>", "");
                        caption = getLinksAppendedWithAnchorTag(caption);
                        holder.webview.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
                        holder.captionText.setText(Utils.convertHTMLTEXT(caption));
                        holder.captionText.setVisibility(View.VISIBLE);
                        SpannableString current = new SpannableString(holder.captionText.getText());
                        holder.captionText.setText(Utils.removeUnderlineForLinks(current));
                        holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                            @Override
                            public void onLinkClick(String s) {
                                gotoHasScreens(s);
                            }
                        });
                    } else {
                        holder.previewLay.setVisibility(View.GONE);
                        String message = dataItem.getMessage();

                        message = getLinksAppendedWithAnchorTag(message);
                        holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(message)));
                        holder.captionText.setVisibility(View.VISIBLE);
                        SpannableString current = new SpannableString(holder.captionText.getText());
                        holder.captionText.setText(Utils.removeUnderlineForLinks(current));
                        holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                            @Override
                            public void onLinkClick(String s) {
                                gotoHasScreens(s);
                            }
                        });
                    }
                }
            }
            // The attachment icon marks document titles; it is cleared for other kinds so a
            // rebound row does not keep it.
            if (dataItem.isDocUpdate()) {
                holder.documentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
            } else {
                holder.documentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Sponsored posts get a sponsored label, plus a learn-more button only when they carry
            // a website URL. The button reuses takepollBtn, takes the theme's top color and opens
            // the site in FloorPlan. The English label is used when the localized string is empty.
            if (dataItem.isSponsor()) {
                holder.sponser_text.setText(StringsModel.getValue(StringsModel.sponsoredPost));
                holder.sponser_text.setVisibility(View.VISIBLE);
                if (dataItem.getWebsiteURL() != null && dataItem.getWebsiteURL().trim().length() > 0) {
                    holder.takepollBtn.setVisibility(View.VISIBLE);
                    holder.takepollBtn.setText(StringsModel.getValue(StringsModel.learn_more).length() > 0 ? StringsModel.getValue(StringsModel.learn_more) : "LEARN MORE");
                    holder.takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
                    holder.takepollBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkCheck.CheckNetwork(activity)) {
                                FloorPlan.am_count = 11;
                                FloorPlan.headerString = StringsModel.getValue(StringsModel.sponsoredPost);
                                FloorPlan.pdf = dataItem.getWebsiteURL();
                                FloorPlan.isShowHome = true;
                                activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));

                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });
                } else {
                    holder.takepollBtn.setVisibility(View.GONE);
                }
            } else {
                holder.sponser_text.setVisibility(View.GONE);
            }

            // Thumbnail source: photos, and album posts with an album name and an album id above
            // 0, use the thumbnail path; other posts use the thumbnail image. The album name check
            // comes first, so an empty name skips the integer parse of the album id.
            if (dataItem.isPhotoUpdate())
                thumbnail = dataItem.getThumbnailPath();
            else {
                if ((dataItem.getAlbumName().length() > 0) && (Integer.valueOf(dataItem.getAlbumId().trim()).intValue() > 0)) {
                    thumbnail = dataItem.getThumbnailPath();
                } else {
                    thumbnail = dataItem.getThumbnailImage();
                }
            }
            // A blank thumbnail hides the media area. With an original path the row shows a still
            // image without a play icon; without one it is shown as a video thumbnail with the
            // play icon. Errors while starting a load are swallowed.
            if (thumbnail.trim().length() > 0) {
                holder.imagesLayout.setVisibility(View.VISIBLE);
                try {
                    if (dataItem.getOriginalPath().toString().trim().length() > 0) {
                        holder.playicon.setVisibility(View.GONE);
                        if (dataItem.getOriginalPath().toLowerCase().endsWith(".gif")) {
                            Glide.with(activity).load(dataItem.getOriginalPath())
                                    .placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
                        } else {
                            // Picasso shrinks the image to fit 512x512 only when it is larger:
                            // 2048x1024 becomes 512x256, while 300x200 is left as is. GIFs go
                            // through Glide without resizing.
                            Picasso.with(activity).load(dataItem.getOriginalPath()).resize(512, 512).onlyScaleDown().centerInside().placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams)
                                    .into(holder.thumbimagelarge);
                        }
                    } else {
                        holder.playicon.setVisibility(View.VISIBLE);
                        if (thumbnail.toLowerCase().endsWith(".gif")) {
                            Glide.with(activity).load(thumbnail)
                                    .placeholder(R.drawable.empty_video_jams).error(R.drawable.empty_video_jams).into(holder.thumbimagelarge);
                        } else {
                            Picasso.with(activity).load(thumbnail).resize(512, 512).onlyScaleDown().centerInside().placeholder(R.drawable.empty_video_jams).error(R.drawable.empty_video_jams).into(holder.thumbimagelarge);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                holder.imagesLayout.setVisibility(View.GONE);
            }


            // Follow is shown only when app settings exist and enable it. A follow count of "0"
            // shows Follow; any other number shows Unfollow. The count must be a numeric string
            // for Integer.valueOf.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isFollowEnabled()) {
                holder.follow_txt.setVisibility(View.VISIBLE);
                if (Integer.valueOf(dataItem.getFollowcount().trim()).intValue() == 0) {
                    holder.follow_txt.setText(StringsModel.getValue(StringsModel.follow));
                    holder.follow_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow, 0, 0, 0);
                } else {
                    holder.follow_txt.setText(StringsModel.getValue(StringsModel.unfollow));
                    holder.follow_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
                }
            } else {
                holder.follow_txt.setVisibility(View.GONE);
            }
            holder.follow_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap decides follow or unfollow from the count at bind time, and stores
                    // the status id in the shared Jams field first.
                    Jams.statusId = dataItem.getStatusId();

                    if (NetworkCheck.CheckNetwork(activity)) {
                        if (Integer.valueOf(dataItem.getFollowcount().trim()).intValue() == 0) {
                            callFollowOrUnfollowPosts(position, "follow");
                        } else {
                            callFollowOrUnfollowPosts(position, "unfollow");
                        }
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            });
            // Share is offered only when social sharing is enabled, the post is not in an album
            // (album id blank or "0") and it is not a profile picture update.
            if (UservaluesModel.getAppSettings().isSocialMediaSharing() && (dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                holder.share_txt.setVisibility(View.VISIBLE);
            } else {
                holder.share_txt.setVisibility(View.GONE);
            }
            // The share dialog reuses people_options with only cancel and the share rows. Unlike
            // the options menu, the Twitter text and photo path are passed through Html.fromHtml,
            // which strips tags and turns entities into plain characters.
            holder.share_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final MyDialog dialog;
                    dialog = new MyDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.people_options);
                    final TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
                    sendMessage.setVisibility(View.GONE);
                    final TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
                    requestMetting.setVisibility(View.GONE);
                    final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                    cancel.setText(StringsModel.getValue(StringsModel.cancel));
                    cancel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                    cancel.setVisibility(View.VISIBLE);
                    final TextView fav = (TextView) dialog.findViewById(R.id.fav);
                    fav.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
                    fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);
                    final TextView follow = (TextView) dialog.findViewById(R.id.follow);
                    follow.setText(StringsModel.getValue(StringsModel.agenda_share_ln));
                    follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_ln, 0, 0, 0);
                    final TextView note = (TextView) dialog.findViewById(R.id.note);
                    note.setText(StringsModel.getValue(StringsModel.agenda_share_googleplus));
                    note.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_gplus, 0, 0, 0);
                    final TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
                    likeView.setText(StringsModel.getValue(StringsModel.agenda_share_fb));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_fb, 0, 0, 0);

                    if (UservaluesModel.getAppSettings().isSocialMediaSharing() && (dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                        likeView.setVisibility(View.VISIBLE);
                        fav.setVisibility(View.VISIBLE);
                        follow.setVisibility(View.VISIBLE);
                        note.setVisibility(View.VISIBLE);
                    } else {
                        likeView.setVisibility(View.GONE);
                        note.setVisibility(View.GONE);
                        follow.setVisibility(View.GONE);
                        fav.setVisibility(View.GONE);
                    }
                    likeView.setVisibility(View.GONE);
                    note.setVisibility(View.GONE);
                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                    cancel.setPadding(padding, padding, padding, padding);
                    fav.setPadding(padding, padding, padding, padding);
                    follow.setPadding(padding, padding, padding, padding);
                    note.setPadding(padding, padding, padding, padding);
                    likeView.setPadding(padding, padding, padding, padding);

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                        }
                    });

                    fav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                message = "";
                                final UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo"))
                                        message = message + Html.fromHtml(dataItem.getMessage()).toString();
                                    File filesDir = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()));
                                    if (!filesDir.exists()) {
                                        filesDir.mkdirs();
                                    }
                                    // The image name and download URL come from the HTML-decoded
                                    // original path, so an entity such as &amp; in the path
                                    // becomes a plain character before use.
                                    String imageName = Html.fromHtml(dataItem.getOriginalPath()).toString().trim().substring(Html.fromHtml(dataItem.getOriginalPath()).toString().trim().lastIndexOf("/") + 1);
                                    final File file = new File(filesDir, imageName);
                                    if (file.exists() && file.length() == 0) {
                                        file.delete();
                                    }
                                    if (!file.exists()) {
                                        GetImageBitmapFromURL getImageBitmapFromURL = new GetImageBitmapFromURL(Html.fromHtml(dataItem.getOriginalPath()).toString().trim(), null, new BitmapAsyncDoneListener() {
                                            @Override
                                            public void onComplete(Bitmap result) {
                                                if (result != null) {
                                                    try {
                                                        file.createNewFile();
                                                        FileOutputStream fos = new FileOutputStream(file);
                                                        result.compress(Bitmap.CompressFormat.PNG, 50, fos);
                                                        fos.flush();
                                                        fos.close();
                                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                        });
                                        getImageBitmapFromURL.execute();
                                    } else {
                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                    }
                                } else if (dataItem.isVideoUpdate()) {
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        message = message + dataItem.getVideoTitle() + "\n" + "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim();
                                    } else {
                                        message = message + dataItem.getVideoTitle() + "\n" + dataItem.getVideoPath().trim();
                                    }
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);

                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim() + "\n" + dataItem.getPath().trim();
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                } else {
                                    message = message + Html.fromHtml(dataItem.getMessage().trim()).toString();
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            final String hashTagsForSharing = UservaluesModel.getAppSettings().getHashTagsForSharing();
                            if (NetworkCheck.CheckNetwork(activity)) {

                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }

                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                        if ((message + " " + hashTagsForSharing).length() > 695)
                                            message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    }

                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", dataItem.getOriginalPath().trim(), dataItem.getOriginalPath().trim());
                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if ((message + " " + hashTagsForSharing).length() > 695)
                                        message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim(), "");
                                    } else {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", dataItem.getVideoPath().trim(), "");
                                    }
                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();
                                    if ((message + " " + hashTagsForSharing).length() > 695)
                                        message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", dataItem.getPath().trim(), "");
                                } else {
                                    // For text posts the HTML is turned into plain text before the
                                    // length cap is applied.
                                    message = message + Html.fromHtml(dataItem.getMessage().trim());
                                    if ((message + " " + hashTagsForSharing).length() > 695)
                                        message = message.substring(0, (695 - hashTagsForSharing.length())) + "...";
                                    // The text is percent-encoded as UTF-8, encoded sequences
                                    // matching the regex are deleted, and the rest is decoded
                                    // back. An encoding error is only logged, and the text is
                                    // shared as it stands.
                                    try {
                                        // strip emoji byte sequences from the shared text
                                        message = URLEncoder.encode(message, "UTF-8");
                                        if (message.contains("%F0%9F%98")) message = message.replaceAll("%F0%9F%98%[0-9A-F]{2}", "");

                                        message = URLDecoder.decode(message, "UTF-8");
                                    } catch (Exception e) {
                                        RESTServiceCall.myLog("TAG", e.toString());
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTagsForSharing, "", "http://www.eventapp.example", "");
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            Intent shareIntent;
                            if (NetworkCheck.CheckNetwork(activity)) {

                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }
                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                    }
                                    shareIntent = new PlusShare.Builder(activity)
                                            .setType("text/plain")
                                            .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse(dataItem.getOriginalPath().trim()))
                                            .getIntent();
                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        shareIntent = new PlusShare.Builder(activity)
                                                .setType("text/plain")
                                                .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse("https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim()))
                                                .getIntent();
                                    } else {
                                        shareIntent = new PlusShare.Builder(activity)
                                                .setType("text/plain")
                                                .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse(dataItem.getVideoPath().trim()))
                                                .getIntent();
                                    }
                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();
                                    shareIntent = new PlusShare.Builder(activity)
                                            .setType("text/plain")
                                            .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).setContentUrl(Uri.parse(dataItem.getPath().trim()))
                                            .getIntent();
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    shareIntent = new PlusShare.Builder(activity)
                                            .setType("text/plain")
                                            .setText(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing())
                                            .getIntent();
                                }
                                // Same request code as the options menu, so both share paths
                                // report to the same result handler.
                                activity.startActivityForResult(shareIntent, 6666);
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });
                    dialog.show();

                }
            });
            // Sponsored posts have no action bar. Otherwise the like icon follows the liked flag,
            // and counts use singular or plural words: 1 comment, 3 comments. A zero count hides
            // its label.
            if (dataItem.isSponsor()) {
                holder.actions_layout.setVisibility(View.GONE);
            } else {
                holder.actions_layout.setVisibility(View.VISIBLE);
                holder.like_txt.setText(StringsModel.getValue(StringsModel.like));
                if (dataItem.getLiked().equalsIgnoreCase("No")) {
                    holder.like_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);

                } else {
                    holder.like_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
                }

                if (dataItem.getNoofComments() == 1) {
                    holder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
                    // A post with comments gets the selected comment icon; with none it gets the
                    // plain one.
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                    holder.commentCount.setVisibility(View.VISIBLE);
                } else if (dataItem.getNoofComments() > 1) {
                    holder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comments));
                    holder.commentCount.setVisibility(View.VISIBLE);
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
                }

                if (dataItem.getLikeCount() == 0) {
                    holder.likeCount.setVisibility(View.GONE);
                } else {
                    if (dataItem.getLikeCount() == 1) {
                        holder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.like));
                    } else {
                        holder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));
                    }
                    holder.likeCount.setVisibility(View.VISIBLE);
                }
            }
            // dotIcon is shown only when both the like and comment counts are above zero, on
            // sponsored rows too.
            if (dataItem.getLikeCount() > 0 && dataItem.getNoofComments() > 0) {
                holder.dotIcon.setVisibility(View.VISIBLE);
            } else {
                holder.dotIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Wraps each link found in the caption in an anchor tag, so convertHTMLTEXT later turns it
         * into a tappable span. Captions containing fancybox.iframe are returned unchanged.
         */
        String getLinksAppendedWithAnchorTag(String caption){
            if (!caption.contains("fancybox.iframe")) {
                String[] linksArrays = Utils.extractLinks(caption);
                if (linksArrays != null && linksArrays.length > 0) {
                    try {
                        // Blanks a link equal to the one just before it, so adjacent duplicates
                        // are wrapped once. Example: [a, a, b] becomes [a, "", b]. Any error
                        // during the pass is printed and the array is used as it stands.
                        for (int i = 0, j = 1; i < linksArrays.length; i++, j++) {
                            if (j < linksArrays.length && linksArrays[j] != null && linksArrays[i].equals(linksArrays[j])) {
                                //remove duplicate link
                                if (linksArrays[i].equals(linksArrays[j])) {
                                    linksArrays[j] = "";

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each remaining link still present in the caption is replaced at every
                    // occurrence. Addresses containing @ get a mailto: prefix, which
                    // gotoHasScreens strips again; other links are mapped by
                    // Utils.getExtnBasedCustomUrl. A target containing the fixed S3 host prefix is
                    // left as plain text.
                    for (int i = 0; i < linksArrays.length; i++) {
                        if (linksArrays[i].length() > 0 && caption.contains(linksArrays[i])) {
                            String url = linksArrays[i];
                            if (url.contains("@")) {
                                url = "mailto:" + url;
                            } else {
                                url = Utils.getExtnBasedCustomUrl(url);
                            }
                            if(!url.contains("http://s3.amazonaws.com/")){
                                caption = caption.replace(linksArrays[i], "<a  href=\"" + url + "\" >" + linksArrays[i] + "</a>");

                            }

                        }
                    }
                }
            }

            return caption;
        }

        /**
         * Binds a grouped profile update: one avatar tile per entry of getProfileList, each
         * opening that person's profile, plus a +N tile when more people updated than entries were
         * sent. The action bar, media and caption are hidden.
         */
        private void profileUpdates(MyViewHolder holder, final int position, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding);

            holder.statusText.setVisibility(View.GONE);
            holder.takepollBtn.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);

            holder.nameText.setVisibility(View.VISIBLE);
            holder.captionText.setVisibility(View.GONE);

            holder.documentText.setVisibility(View.GONE);
            holder.more_options.setVisibility(View.GONE);
            holder.actions_layout.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.sponserlogo.setVisibility(View.GONE);
            holder.previewLay.setVisibility(View.GONE);
            holder.sponser_text.setVisibility(View.GONE);
            holder.daysago.setVisibility(View.VISIBLE);
            holder.daysago.setText(dataItem.getPostedDate());
            final JSONArray array = dataItem.getProfileList();
            // A single entry gets the expanded one-person heading; zero or several entries use the
            // counted heading from getMessageCount. An empty array shows no tiles.
            if (array.length() == 1) {
                holder.profileUpdaterLayout.setVisibility(View.VISIBLE);
                holder.frameLayout.setVisibility(View.GONE);
                setPersonNameAtJamsList(dataItem, holder.nameText, 2, true, holder.text_layout);

                // Tiles are removed first because binding adds views; without this, each rebind
                // would append another set.
                holder.profileUpdaterLayout.removeAllViews();
                if (array.optJSONObject(0) != null) {

                    // Each tile is inflated without a parent, so its layout parameters come from
                    // addView on profileUpdaterLayout.
                    View view = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
                    nophoto_label.setTypeface(StaticData.typeface_bold);
                    nophoto_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.icon_text_size));

                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    // A null or blank PhotoGUID falls back to a colored badge showing
                    // PhotoGUIDText.
                    if (!array.optJSONObject(0).isNull("PhotoGUID") && array.optJSONObject(0).optString("PhotoGUID").trim().length() > 0) {
                        MyImageUtils.loadImage(activity, array.optJSONObject(0).optString("PhotoGUID").trim(), R.drawable.nophoto, imageView);
                        imageView.setVisibility(View.VISIBLE);
                        nophoto_label.setVisibility(View.GONE);
                    } else {
                        Utils.setBackgroundColor(nophoto_label);
                        nophoto_label.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        nophoto_label.setText(array.optJSONObject(0).optString("PhotoGUIDText"));
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (array.optJSONObject(0) != null) {

                                // PersonId "0" cannot be opened; offline the tap shows a toast
                                // here rather than the network alert used elsewhere.
                                if (!array.optJSONObject(0).optString("PersonId").equals("0")) {
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        Jams.selectedPosition = position;
                                        PeopleMethods.callPersonDetails(activity, array.optJSONObject(0).optString("PersonId"), "0", 3, null);
                                    } else {
                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
                                    }
                                } else {
                                    Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                }


                            }
                        }
                    });
                    View img_layout = view.findViewById(R.id.img_layout);
                    img_layout.setPadding(0, padding, padding, padding);
                    holder.profileUpdaterLayout.addView(view);
                }

            } else {
                //more then 1
                holder.profileUpdaterLayout.setVisibility(View.VISIBLE);
                holder.frameLayout.setVisibility(View.GONE);
                setPersonNameAtJamsList(dataItem, holder.nameText, 2, false, holder.text_layout);
                holder.profileUpdaterLayout.removeAllViews();
                for (int i = 0; i < array.length(); i++) {
                    if (array.optJSONObject(i) != null) {

                        View view = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                        TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
                        nophoto_label.setTypeface(StaticData.typeface_bold);
                        nophoto_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.icon_text_size));

                        ImageView imageView = (ImageView) view.findViewById(R.id.image);
                        if (!array.optJSONObject(i).isNull("PhotoGUID") && array.optJSONObject(i).optString("PhotoGUID").trim().length() > 0) {
                            MyImageUtils.loadImage(activity, array.optJSONObject(i).optString("PhotoGUID").trim(), R.drawable.nophoto, imageView);

                            imageView.setVisibility(View.VISIBLE);
                            nophoto_label.setVisibility(View.GONE);
                        } else {
                            Utils.setBackgroundColor(nophoto_label);
                            nophoto_label.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            nophoto_label.setText(array.optJSONObject(i).optString("PhotoGUIDText"));
                        }

                        // Copies the loop index into a final local so each tile's listener keeps
                        // its own entry.
                        final  int profileUpdatePosition=i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (array.optJSONObject(profileUpdatePosition) != null) {

                                    if (!array.optJSONObject(profileUpdatePosition).optString("PersonId").equals("0")) {
                                        if (NetworkCheck.CheckNetwork(activity)) {
                                            Jams.selectedPosition = position;
                                            PeopleMethods.callPersonDetails(activity, array.optJSONObject(profileUpdatePosition).optString("PersonId"), "0", 3, null);
                                        } else {
                                            Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
                                        }
                                    } else {
                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                    }


                                }
                            }
                        });
                        View img_layout = view.findViewById(R.id.img_layout);

                        // The first tile has no left padding; later tiles get double padding to
                        // space them apart.
                        if (i == 0) {
                            img_layout.setPadding(0, padding, padding, padding);
                        } else {
                            int padding_double = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                            img_layout.setPadding(padding_double, padding, padding, padding);
                        }

                        holder.profileUpdaterLayout.addView(view);
                    }

                }

                // The overflow tile counts the updates the array leaves out. Example: message
                // count 7 with 5 entries shows +2. Tapping it opens the full list through
                // callPersonLikes, keyed by the post date and the profile_updates type.
                if (dataItem.getMessageCount() > array.length()) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
                    nophoto_label.setTypeface(StaticData.typeface_bold);
                    nophoto_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_h3));
                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    imageView.setVisibility(View.GONE);
                    Utils.setBackgroundColor(nophoto_label);
                    nophoto_label.setVisibility(View.VISIBLE);
                    nophoto_label.setText("+" + (dataItem.getMessageCount() - array.length()));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callPersonLikes(activity, dataItem.getDate(), "profile_updates");
                        }
                    });
                    View img_layout = view.findViewById(R.id.img_layout);
                    int padding_double = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                    img_layout.setPadding(padding_double, padding, padding, padding);
                    holder.profileUpdaterLayout.addView(view);
                }
            }
        }

        /**
         * Binds a poll announcement: tinted background, status text and a take-the-poll button,
         * with every other section hidden, including the name, date and action bar.
         */
        private void pollsSections(final MyViewHolder holder, final int position, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(Color.parseColor("#edf2f8"));
            int slate = activity.getResources().getColor(R.color.slate);

            holder.statusText.setVisibility(View.VISIBLE);
            holder.takepollBtn.setVisibility(View.VISIBLE);
            holder.takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
            holder.frameLayout.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);

            holder.statusText.setTextColor(slate);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.daysago.setVisibility(View.GONE);
            holder.more_options.setVisibility(View.GONE);
            holder.actions_layout.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.sponserlogo.setVisibility(View.GONE);
            holder.previewLay.setVisibility(View.GONE);
            holder.sponser_text.setVisibility(View.GONE);
            String newpollstarted = StringsModel.getValue(StringsModel.new_poll_started);
            // Both known English poll phrases are replaced by the localized new-poll text in bold
            // with an exclamation mark; other messages are shown as they are.
            holder.statusText.setText(Utils.convertHTMLTEXT(dataItem.getMessage().replace("A new poll has started!", "<b>" + newpollstarted + "!</b>").replace("has created a poll", "<b>" + newpollstarted + "!</b>")));
            holder.takepollBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {

                        if (dataItem.getPollPath() != null && dataItem.getPollPath().trim().length() > 0) {
                            String url = dataItem.getPollPath();
                            // A poll path containing accesscode, in any case, opens the app's
                            // native polls screen instead of the URL; other paths open in the
                            // polls web view, titled with the status text. A missing or blank path
                            // shows a no-link alert.
                            if(url.toLowerCase().contains("accesscode")){
                                Utils.callPolls(activity, "HOME",false,false);
                            }else{
                                Utils.callPollsWebView(url, holder.statusText.getText().toString().trim(), activity);
                            }
                        } else {
                            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.no_link_found));
                        }


                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            });
        }


        /**
         * The size reads the shared static list directly, so every change to Jams.feeds must be
         * followed by a notify call or the RecyclerView sees a count that does not match its data.
         */
        @Override
        public int getItemCount() {
            return Jams.feeds.size();
        }
        /**
         * Returns the position as the view type, so each row has its own type and the recycler
         * only hands a pooled holder back to the same position.
         */
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Looks up every view of the row layout once and applies fixed settings: fonts, localized
     * labels and WebView configuration. It reads activity from the outer class, so initAdapter
     * must have run.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  nameText,statusText, daysago, nophoto_label,documentText,captionText, sponser_text,
                pTitile, pdes_, pdes__sub,like_txt,follow_txt,share_txt,comment_txt,likeCount, commentCount;
        Button takepollBtn;
        ImageView thumbimagelarge, icon, sponserlogo, pImg, playicon, more_options,dotIcon;
        LinearLayout layout,profileUpdaterLayout,text_layout;
        WebView  webview;
        FrameLayout frameLayout;
        RelativeLayout imagesLayout, actions_layout,previewLay;


        MyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.name_text);
            // Web address linking is applied once, to the text the view holds at creation time.
            LinkifyCompat.addLinks(nameText, Linkify.WEB_URLS);

            text_layout=(LinearLayout)view.findViewById(R.id.text_layout);

            // The preview WebView runs without JavaScript, geolocation or saved form data, with
            // DOM storage on and its default font size taken from the text_size integer resource.
            webview = (WebView) view.findViewById(R.id.webview);
            webview.setVisibility(View.VISIBLE);
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setJavaScriptEnabled(false);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
            webview.getSettings().setGeolocationEnabled(false);
            webview.getSettings().setNeedInitialFocus(true);
            webview.getSettings().setSaveFormData(false);
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                // Every navigation inside a preview is taken over: marked links go to callScrrns,
                // and the rest open in FloorPlan when online. Returning true keeps the WebView
                // itself from loading the URL, offline too.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String headerString) {
                    if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                        callScrrns(headerString);
                        return true;
                    }

                    if (NetworkCheck.CheckNetwork(activity)) {
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = headerString;
                        FloorPlan.pdf = headerString;
                        FloorPlan.isShowHome = true;
                        activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }

                    return true;
                }
            });

            // A plain WebChromeClient is set, with none of its callbacks overridden.
            webview.setWebChromeClient(new WebChromeClient());
            frameLayout = (FrameLayout) view.findViewById(R.id.img_layout);
            dotIcon = (ImageView) view.findViewById(R.id.dotIcon);
            statusText = (TextView) view.findViewById(R.id.status_text);

            daysago = (TextView) view.findViewById(R.id.daysago_text);
            captionText = (TextView) view.findViewById(R.id.caption_text);
            LinkifyCompat.addLinks(captionText, Linkify.WEB_URLS);
            previewLay = (RelativeLayout) view.findViewById(R.id.previewLay);

            pTitile = (TextView) view.findViewById(R.id.ptitle);
            pdes_ = (TextView) view.findViewById(R.id.pdes_);
            pdes__sub = (TextView) view.findViewById(R.id.pdes__sub);


            documentText = (TextView) view.findViewById(R.id.document_text);
            LinkifyCompat.addLinks(documentText, Linkify.WEB_URLS);
            sponser_text = (TextView) view.findViewById(R.id.sponsor_text);

            like_txt = (TextView) view.findViewById(R.id.like_txt);
            follow_txt = (TextView) view.findViewById(R.id.follow_txt);
            share_txt = (TextView) view.findViewById(R.id.share_txt);
            comment_txt = (TextView) view.findViewById(R.id.comment_txt);

            // Labels that never change per row are set once here rather than on every bind.
            comment_txt.setText(StringsModel.getValue(StringsModel.comment));
            share_txt.setText(StringsModel.getValue(StringsModel.share));
            likeCount = (TextView) view.findViewById(R.id.likeCount);
            commentCount = (TextView) view.findViewById(R.id.commentCount);

            takepollBtn = (Button) view.findViewById(R.id.takepollBtn);
            takepollBtn.setText(StringsModel.getValue(StringsModel.take_the_poll));
            icon = (ImageView) view.findViewById(R.id.viewedimage);
            sponserlogo = (ImageView) view.findViewById(R.id.sponserlogo);
            nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);

            actions_layout = (RelativeLayout) view.findViewById(R.id.layout_actions);

            thumbimagelarge = (ImageView) view.findViewById(R.id.thumbimageViewlarge);
            pImg = (ImageView) view.findViewById(R.id.pimg);
            playicon = (ImageView) view.findViewById(R.id.playicon);
            more_options = (ImageView) view.findViewById(R.id.more_options);
            layout = (LinearLayout) view.findViewById(R.id.listrow1);
            imagesLayout = (RelativeLayout) view.findViewById(R.id.thumblarge_layout);
            profileUpdaterLayout=(LinearLayout) view.findViewById(R.id.InnerRelativeLayout);

            daysago.setTextColor(activity.getResources().getColor(R.color.slate));
            nameText.setTypeface(StaticData.typeface_regular);
            sponser_text.setTypeface(StaticData.typeface_regular);
            daysago.setTypeface(StaticData.typeface_regular);
            captionText.setTypeface(StaticData.typeface_regular);
            documentText.setTypeface(StaticData.typeface_regular);
            statusText.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            commentCount.setTypeface(StaticData.typeface_regular);
            comment_txt.setTypeface(StaticData.typeface_regular);
            like_txt.setTypeface(StaticData.typeface_regular);
            follow_txt.setTypeface(StaticData.typeface_regular);
            share_txt.setTypeface(StaticData.typeface_regular);

            takepollBtn.setTypeface(StaticData.typeface_bold);
            nophoto_label.setTypeface(StaticData.typeface_bold);


        }
    }

    /**
     * Fills the heading line. technicalId picks the form: PROFILEUPDATES removes all padding,
     * OTHERFEEDS adds left padding, and any other id changes nothing. isExpannded chooses between
     * the short form and one that carries the caption, upload text or count. In OTHERFEEDS the
     * author name is wrapped in the fixed blue font tag.
     */
    private void setPersonNameAtJamsList( SocialFeedBO currnetObj, TextView txtuserNameView, int technicalId, boolean isExpannded, LinearLayout text_layout) {
        String personName = "<font color=\"#046fbf\">" + currnetObj.getPersonName() + "</font>";
        switch (technicalId) {

            case PROFILEUPDATES:
                text_layout.setPadding(0,0,0,0);
                if (isExpannded) {
                    // The English text is used when the localized one-person string is empty.
                    txtuserNameView.setText(Html.fromHtml("<b>" + (StringsModel.getValue(StringsModel.person_has_updated_profile).length() > 0 ? StringsModel.getValue(StringsModel.person_has_updated_profile) : "1 person has an updated profile") + " </b>"));
                }else{
                    // The collapsed form shows the count. Example: a message count of 4 gives "4 "
                    // followed by the people_have_updated_profile text, in bold.
                    txtuserNameView.setText(Html.fromHtml("<b>" + currnetObj.getMessageCount()  +" "+ StringsModel.getValue(StringsModel.people_have_updated_profile) + " </b>"));
                }
                break;
                
            case OTHERFEEDS:
                text_layout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding),0,0,0);
                if (isExpannded) {
                    // PersonId "0" marks an admin post: the name gets an admin suffix and no
                    // company.
                    if (currnetObj.getPersonId().equals("0")) {
                        txtuserNameView.setText(Html.fromHtml("<b>" + personName + "</b>(" + StringsModel.getValue(StringsModel.admin)+") "+Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(currnetObj.getMsgDetails().optString("Caption")))));
                    } else {
                        // Expanded document headings show the upload text rather than the caption.
                        if(currnetObj.isDocUpdate()){
                            txtuserNameView.setText(Html.fromHtml("<b>" + personName + "</b>" + ' ' + currnetObj.getCompanyName() +" "+ StringsModel.getValue(StringsModel.has_uploaded_doc)));
                        }else{
                            txtuserNameView.setText(Html.fromHtml("<b>" + personName + "</b>" + ' ' + currnetObj.getCompanyName() +" "+ Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(currnetObj.getMsgDetails().optString("Caption")))));

                        }

                    }
                }else{
                    if (currnetObj.getPersonId().equals("0")) {
                        txtuserNameView.setText(Html.fromHtml("<b>" + personName + "</b>"));
                    } else {
                        txtuserNameView.setText(Html.fromHtml("<b>" + personName + "</b>" + ' ' + currnetObj.getCompanyName()));
                    }
                }
                break;
        }
    }



    /**
     * Resolves an <img> source for Html.fromHtml: first as a drawable name in the app package,
     * then among the platform's drawables, and last by downloading it as a URL. A failed download
     * returns null. Resolved drawables get bounds equal to their intrinsic size so they draw at
     * their natural size.
     */
    private class ImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {

            int id;

            id = activity.getResources().getIdentifier(source, "drawable",
                    activity.getPackageName());

            if (id == 0) {
                // the drawable resource wasn't found in our package, maybe it is a stock android drawable?
                id = activity.getResources().getIdentifier(source, "drawable",
                        "android");
            }

            if (id == 0) {
                // prevent a crash if the resource still can't be found
                Drawable d=null;
                try {
                    d = drawableFromUrl(source);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                }catch (Exception e){

                }
                 return d;
            } else {
                Drawable d = activity.getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth(),
                        d.getIntrinsicHeight());

                return d;
            }
        }
    }
    /**
     * Downloads and decodes the image over a blocking HTTP connection, so it must not run on the
     * main thread. A stream that does not decode gives a drawable holding a null bitmap.
     */
    public static Drawable drawableFromUrl(String url) throws IOException {
        HttpURLConnection connection=(HttpURLConnection)new URL(url).openConnection();
        connection.connect();
        Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
        return new BitmapDrawable(bitmap);

    }
    /**
     * Loads an image into the view with nophoto as placeholder and error image; a blank URL sets
     * nophoto directly.
     */
    void loadProfileImages(String thumbnail, ImageView thumbimagelarge) {
        if (thumbnail.trim().length() > 0) {
            Picasso.with(activity).load(thumbnail).placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
                    .into(thumbimagelarge);
        } else {
            thumbimagelarge.setImageResource(R.drawable.nophoto);
        }


    }
    /**
     * Sends a follow or unfollow for the row at listposition and updates that row when the server
     * reports success. The progress bar is shown before the request and hidden in the error branch
     * and the response branch.
     */
    private void callFollowOrUnfollowPosts(final int listposition, final String action) {
        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            paramsObject.put("statusId", Jams.feeds.get(listposition).getStatusId());
            paramsObject.put("Type", action);
            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", paramsObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject responseOBJ) {
                    // A non-blank error string means the request failed; the server's or
                    // transport's text is shown as an alert.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);

                        Utils.showAlertDialog(activity, error);
                    } else {
                        if (responseOBJ != null) {
                            try {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                JSONObject resultData = responseOBJ.optJSONObject("ResultData");
                                if (resultData != null) {
                                    // On the my-account screens a successful call removes the row,
                                    // and an empty list then reveals the no-data layout; a failure
                                    // shows the server's display message.
                                    if(Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo")){
                                        if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                            Utils.showToast(activity, resultData.optString("DisplayMessage"));
                                            Jams.feeds.remove(listposition);
                                            notifyDataChanged();
                                            if (Jams.feeds.size() == 0) {
                                                activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                            }
                                        } else Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
                                    }else {

                                        if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                            // Elsewhere the row's follow count is changed locally:
                                            // follow adds one ("0" becomes "1") and unfollow sets
                                            // it to 0. The result message is lowercased before
                                            // looking for "success".
                                            if (action.equals("follow")) {
                                                Utils.showToast(activity, resultData.optString("DisplayMessage"));
                                                int count = Integer.valueOf(Jams.feeds.get(listposition).getFollowcount());
                                                Jams.feeds.get(listposition).setFollowcount(String.valueOf(count + 1));
                                                adapter.notifyDataSetChanged();
                                            } else if (action.equals("unfollow")) {
                                                Jams.feeds.get(listposition).setFollowcount(String.valueOf(0));
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Handles a tap on the large media image. A non-blank original path means a photo: album posts
     * open the album grid, single photos the detail screen. Otherwise the post is treated as a
     * video, which needs a network connection and a non-empty video id.
     */
    void callThumbnailLargeClick(int position) {
        if(Jams.feeds.get(position).getOriginalPath().toString().trim().length()>0){
            Jams.selectedPosition=position;
            if ((Jams.feeds.get(position).getAlbumName().trim().length() > 0) && (Integer.valueOf(Jams.feeds.get(position).getAlbumId().trim()).intValue() > 0)) {
                // ImageGridActivity and JamsImageDetailActivity take their input through static
                // fields, so these are set before each start.
                ImageGridActivity.cmg_frm ="JAM_ALBUM";
                ImageGridActivity.jamsAlbumId=Jams.feeds.get(position).getAlbumId().trim();
                ImageGridActivity.albumName=Jams.feeds.get(position).getAlbumName().trim();
                activity.startActivity(new Intent(activity, ImageGridActivity.class));

            }else{
                ImageDetailFragment.isFromJams=true;
                JamsImageDetailActivity.url=Jams.feeds.get(position).getOriginalPath();
                // The default "added a new photo" text is not a real caption, so the detail screen
                // gets null instead.
                if(!Jams.feeds.get(position).getMessage().trim().equalsIgnoreCase("added a new photo")){
                    JamsImageDetailActivity.caption=Jams.feeds.get(position).getMessage().trim();
                }else JamsImageDetailActivity.caption=null;
                JamsImageDetailActivity.postedDate=Jams.feeds.get(position).getDate();
                JamsImageDetailActivity.postedDate_wihinHrs=Jams.feeds.get(position).getPostedDate();
                JamsImageDetailActivity.postedBy=Jams.feeds.get(position).getPersonName();
                activity.startActivity( new Intent(activity, JamsImageDetailActivity.class));
            }
        }else{
            if(NetworkCheck.CheckNetwork(activity.getApplicationContext())){
                if(Jams.feeds.get(position).getYouVideoID().length()>0){
                    Jams.selectedPosition=position;
                    // YouTube is detected from the trimmed flag "1" or "true", in any case.
                    boolean isYoutube=(Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("1") || Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("true"));
                    LaunchVideoPlayer launchVideoPlayer= new LaunchVideoPlayer(activity);
                    launchVideoPlayer.launchPlayer(Jams.feeds.get(position).getYouVideoID().trim(), Jams.feeds.get(position).getVideoId().trim(), Jams.feeds.get(position).getVideoTitle().trim(), isYoutube,true,true,false);


                }else{
                    Utils.showAlertDialog(activity,StringsModel.getValue(StringsModel.alert_no_video_link));
                }

            }else{
                Utils.showNetworkOfFAlert(activity);
            }
        }
    }
    /**
     * Sends LIKE or UNLIKE for Jams.statusId, which the caller sets beforehand. The row at
     * listposition changes only after a non-null response: its liked flag flips and the count
     * moves by one, so 3 becomes 4 on LIKE. Each change is also logged as a PostLike insert or
     * delete.
     */
    private void callLikeOrUnlikeTheStatus_V2(final int listposition,final  String action) {
        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            paramsObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            paramsObject.put("statusId", Jams.statusId);
            paramsObject.put("action", action);
            RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", paramsObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject responseOBJ) {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        if (responseOBJ != null) {
                            try {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                int likecount=Jams.feeds.get(listposition).getLikeCount();
                                if(action.equals("LIKE")){
                                    Jams.feeds.get(listposition).setLiked("Yes");
                                    Jams.feeds.get(listposition).setLikeCount(++likecount);
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike","Insert", null);
                                }else{
                                    Jams.feeds.get(listposition).setLiked("No");
                                    Jams.feeds.get(listposition).setLikeCount(--likecount);
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike","Delete", null);
                                }
                                // On the my-account screens the adapter is not refreshed here, so
                                // the changed row shows its new state on its next bind.
                                if((Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo"))==false) {
                                    adapter.notifyDataSetChanged();
                                }
                                JSONObject resultData=responseOBJ.optJSONObject("ResultData");
                                if(resultData!=null){
                                    // A non-empty gamification message from the server is shown as
                                    // an alert after the row is updated.
                                    if(resultData.optString("GamificationMessage").length()>0){
                                        Utils.showGamificationAlert(activity,resultData.optString("GamificationMessage"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Opens comments for the row, passing its status id, author id, avatar URL and the post object
     * itself.
     */
    void callCommentsClicked(int position) {
        Jams.selectedPosition=position;
        Utils.callComments(activity,Jams.feeds.get(position).getStatusId(),Jams.feeds.get(position).getPersonId(), "jams", null, null, position, Jams.feeds.get(position).getPhotoGuid(),Jams.feeds.get(position));
    }



    /**
     * Deletes the post held in Jams.statusId and, on success, removes the row at listposition.
     * lastindex drops by one to match the removed row, so the next page window starts one earlier:
     * 29 becomes 28 and the next firstindex is 29 rather than 30.
     */
    private void callDeleteStatus(final int listposition,final String type, final int relatedTypeId) {
        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            paramsObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // The request sends the shared Jams.statusId, not an id taken from the row at
            // listposition.
            paramsObject.put("StatusId", Jams.statusId);
            paramsObject.put("Type", type);
            paramsObject.put("RelatedTypeId", relatedTypeId);
            RESTServiceCall.callPostMethod(activity, "Jams/DeleteStatus", paramsObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject responseOBJ) {
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        if (responseOBJ != null) {
                            try {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                JSONObject resultData=responseOBJ.optJSONObject("ResultData");
                                if(resultData!=null){
                                    // Success is detected by a case-sensitive "success" in
                                    // ResultMessage; anything else shows the server's display
                                    // message.
                                    if(resultData.optString("ResultMessage").contains("success")){
                                        //success
                                        new TrackDetails(activity,"DeleteJamsPost");
                                        Jams.feeds.remove(listposition);
                                        --Jams.lastindex;
                                        // The empty-state views are shown once the last row is
                                        // gone; the list refresh still runs afterwards.
                                        if(Jams.feeds.size()==0){
                                            displayNoData();
                                        }
                                        adapter.notifyDataSetChanged();


                                    }else{
                                        Utils.showAlertDialog(activity,resultData.optString("DisplayMessage"));

                                    }


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Shows the empty-state views. The tab label comes from Utils.getTabDPNameById(4), with the
     * social feed title as fallback. With no search keyword the text depends on Jams.status: All
     * shows a tip, Shares, Documents, Videos and Photos each get their own message, and any other
     * status leaves the text as it was. With a keyword, the tip is hidden and a generic no-data
     * message is shown.
     */
    void displayNoData(){
        activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.nodata_separator).setVisibility(View.VISIBLE);
        String tabName = Utils.getTabDPNameById(4);
        tabName = tabName != null ? tabName : StringsModel.getValue(StringsModel.socialfeed_title);
        if (Jams.keyword.trim().length() == 0) {
            if (Jams.status.equalsIgnoreCase("All")) {
                ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_activity), tabName) + ".");
                ((TextView) activity.findViewById(R.id.tipTextView)).setText(StringsModel.getValue(StringsModel.tip_socialfeed));
                ((TextView) activity.findViewById(R.id.tipTxt)).setText(StringsModel.getValue(StringsModel.tip));

                activity.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.layout_tip).setVisibility(View.GONE);

                if (Jams.status.equalsIgnoreCase("Shares")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_shares), tabName) + ".");
                } else if (Jams.status.equalsIgnoreCase("Documents")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_documents), tabName) + ".");
                } else if (Jams.status.equalsIgnoreCase("Videos")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_videos), tabName) + ".");
                } else if (Jams.status.equalsIgnoreCase("Photos")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_photos), tabName) + ".");
                }
            }
        } else {
            activity.findViewById(R.id.layout_tip).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_data_found));
        }

    }

    private void removeUnderlineText(Spannable current) {
    }

}
