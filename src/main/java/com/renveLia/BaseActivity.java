/*
 * Base activity that builds a side menu, its header and a bottom tab bar from menu rows held in
 * static fields shared by every activity that extends it. onCreate loads the rows once into
 * menuItems and reads a stored date format. onStart builds the menu ListView and then the footer
 * tabs. The adapter's getCount inserts or removes "Home" and "Back to Events" rows in the shared
 * list, depending on whether the running activity's toString contains "AlriRaDemoActivity". Rows
 * whose icon file cannot be decoded queue one delayed notifyDataSetChanged through a Handler, and
 * onPause drops that message.
 */
package com.renveLia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alrira.BloggerActivity;
import com.alrira.EventLogin;
import com.alrira.AlriraMain;
import com.alrira.NetworkCheck;
import com.alrira.WebviewFroYouTube;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.view.FooterLayoutRelative;
import com.renveLia.db.DashboardSponsorTable;
import com.renveLia.db.MISCInfo;
import com.renveLia.db.MenuTable;

import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Views are looked up in onStart, so a subclass must have set its content view by then; where a
 * view id is absent, most steps skip their part.
 */
public class BaseActivity extends BaseAppCompatActivity {
    
    /**
     * Static, so it outlives the activity: it is reassigned only when the current layout has
     * menuListView, and otherwise keeps the list from an earlier activity.
     */
    static ListView baseListView;
    /**
     * Replaced on every toolBarAndMenuListcreateion call; the refresh Handler calls
     * notifyDataSetChanged on whichever adapter was set last.
     */
    static MenuViewAdapter adapter;
    /**
     * Up to five menu rows shown as bottom tabs; slots 0–3 take rows 0–3, and a fifth row only
     * makes the "More" tab appear in callSetFooterTabs.
     */
    public static ArrayList<MenuTable> footerItems;
    /**
     * Shared by the menu list, footer building and click handling: filled once by getAllMenus,
     * replaced by the adapter constructor and rewritten by getCount, so click positions index into
     * its current state.
     */
    static List<MenuTable> menuItems = new ArrayList<MenuTable>();
    protected LinearLayout footerTabs;
    /**
     * The "More" tab's text, icon and tint are kept in fields (button, imageView,
     * buttonBackground) so that its click listener, created in addMoreMenu, can recolor the same
     * objects later.
     */
    private TextView button;

    /**
     * Delay in milliseconds before a queued list refresh fires.
     */
    private int delayTime = 1000;


    /**
     * Message code that identifies the list refresh; onPause removes messages with this code, and
     * callNotify checks for them.
     */
    private int handler_msg = 100;

    private android.graphics.drawable.Drawable buttonBackground;
    private ImageView imageView;
    protected FooterLayoutRelative footer_profiles;

    /**
     * Static, so it is read from preferences once and reused by every later activity.
     */
    public static String dateFormateString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Utils.setThreadHandler(this);

        // Loads menu rows only while the static list is empty, so later activities reuse the list
        // that is already loaded.
        getAllMenus();

        // The preference key is "DATEFORMATE" followed by Utils.confId_customApp, so each
        // conference id keeps its own value; it is read only when
        // Utils.checkNUll(dateFormateString) is true.
        if (Utils.checkNUll(dateFormateString)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            dateFormateString = prefs.getString("DATEFORMATE" + Utils.confId_customApp, "defaultStringIfNothingFound");
        }

        // Window.setStatusBarColor exists from API 21. Color.parseColor throws
        // IllegalArgumentException on a malformed color string, and then the color from the
        // tab_bottom_color_str resource is used instead.
        if (Utils.hasLollipop()) {
            try {
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            } catch (Exception e) {
                getWindow().setStatusBarColor(Color.parseColor(getString(R.string.tab_bottom_color_str)));
            }
        }

    }

    @Override
    protected void onStart() {

        super.onStart();

        // Builds the menu first, because the adapter constructor reassigns menuItems and the
        // footer code below reads that list.
        toolBarAndMenuListcreateion();

        footerTabs = (LinearLayout) findViewById(R.id.footer_tabs);
        // In the BringItBack build the tabs are hidden, the flipper keeps only the footer logo,
        // and footer_sponsors is shown on a fixed dark background.
        if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
            if (footerTabs != null)
                footerTabs.setVisibility(View.GONE);

            ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
            if (viewFlipper != null) {
                // Clears the flipper first so the logo is its only child.
                viewFlipper.removeAllViews();

                ImageView image = new ImageView(this);
                image.setImageResource(R.drawable.footer_logo);
                viewFlipper.addView(image);

                if (findViewById(R.id.footer_sponsors) != null) {
                    findViewById(R.id.footer_sponsors).setVisibility(View.VISIBLE);
                    findViewById(R.id.footer_sponsors).setBackgroundColor(Color.parseColor("#0d0e10"));
                }
            }
        } else {

            // In other builds the bottom tabs are filled only when the configuration flag is set;
            // otherwise footer_profiles is hidden.
            if (ConfPrefData.getbottomeTabrvisible(this)) {

                footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);

                ArrayList<MenuTable> arrlistvenu = new ArrayList<>();
                if (menuItems != null)
                    if (Utils.checkHybrid()) {

                        // Hybrid mode takes the first five hybrid menus, or all of them when there
                        // are fewer than five.
                        List<MenuTable> list = MenuTable.getallHybridmenus();
                        if (list.size() >= 5) {
                            for (int i = 0; i < 5; i++) {
                                arrlistvenu.add(list.get(i));
                            }
                        } else {
                            arrlistvenu.addAll(list);
                        }
                    } else {
                        // offline mode..
                        for (int i = 1; i < menuItems.size(); i++) {
                            if (!menuItems.get(i).KEY_M_DP_TITLE.equals("Back to Events")) {
                                arrlistvenu.add(menuItems.get(i));
                                if (arrlistvenu.size() == 5) {
                                    break;
                                }
                            }
                        }
                    }

                // Replaces the shared footer list even when it is empty; callSetFooterTabs reads
                // this value.
                footerItems = arrlistvenu;

                try {
                    // Tabs are filled only while footer_profiles is visible on screen.
                    if (footer_profiles != null && footer_profiles.getVisibility() == View.VISIBLE) {
                        if (arrlistvenu != null) {

                            boolean decisionFlag = true;
                            // Activity.toString includes the class name, which is what these
                            // checks match. "FloorPlan" also matches "FloorPlanList", so that
                            // screen is excluded. On FloorPlan and ProgrameHighlights screens
                            // whose footer_container is GONE, the tabs are left unfilled.
                            if (!toString().contains("AlriRaDemoActivity")) {

                                if ((toString().contains("FloorPlan") && !toString().contains("FloorPlanList")) || toString().contains("ProgrameHighlights")) {

                                    if (findViewById(R.id.footer_container) != null && findViewById(R.id.footer_container).getVisibility() == View.GONE) {
                                        decisionFlag = false;
                                    }
                                }
                            }

                            if (decisionFlag) {
                                callSetFooterTabs();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Looks the view up again only when the field is still null, so it can be hidden.
                if (footer_profiles == null) {
                    footer_profiles = (FooterLayoutRelative) findViewById(R.id.footer_profiles);
                }

                if (footer_profiles != null) {
                    footer_profiles.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When Utils.checkNUll(Utils.confId_customApp) is true, the user is sent to EventLogin
        // with CLEAR_TOP and isBackClicked. This method does not return early, so activityResumed
        // below still runs.
        if (Utils.checkNUll(Utils.confId_customApp)) {
            startActivity(new Intent(this, EventLogin.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("isBackClicked", true));
        }

        // Paired with StaticData.activityPaused in onPause.
        StaticData.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        StaticData.activityPaused();

        // Drops any queued refresh so the adapter is not notified while the activity is paused.
        if (handler != null)
            handler.removeMessages(handler_msg);
    }

    public void onBackPressedFn(Activity obj) {

        // Passes the back action to Utils, then turns off the transition animation with (0, 0).
        Utils.callBackToAlriraDemoActivity(obj);

        overridePendingTransition(0, 0);
    }

    private void getAllMenus() {

        // The list is static, so only the first activity with an empty list reads the table.
        if (menuItems.size() == 0) {
            menuItems = MenuTable.getAll();
        }
    }

    private void toolBarAndMenuListcreateion() {

        Utils.ACTIVITYINDEX = 0;

        // When the layout has no menuListView, the static field keeps its earlier value, and the
        // setup below runs on that list.
        if (findViewById(R.id.menuListView) != null) {
            baseListView = (ListView) findViewById(R.id.menuListView);
        }

        if (baseListView != null) {

            baseListView.setCacheColorHint(Color.TRANSPARENT);
            baseListView.setTextFilterEnabled(true);

            baseListView.setDrawSelectorOnTop(false);

            // The AlriRaDemoActivity screen gets no header; in the BringItBack build it gets only
            // a divider color and height from resources.
            if (baseListView.getContext().toString().contains("AlriRaDemoActivity")) {
                if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
                    baseListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
                    baseListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
                }
            } else {
                // The header-count check stops a second header from being added when onStart runs
                // again on the same list.
                if (baseListView.getHeaderViewsCount() == 0) {
                    LinearLayout headerView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.menu_headerview, null);

                    TextView confname = (TextView) headerView.findViewById(R.id.confnameText);

                    TextView social = (TextView) headerView.findViewById(R.id.connectText);
                    social.setText(StringsModel.getValue(StringsModel.connect_on_social_media));

                    confname.setTypeface(StaticData.typeface_bold);

                    social.setTypeface(StaticData.typeface_regular);

                    // The welcome_to_the string is a format whose placeholder takes the event's
                    // conference name, or the conf_diplayname resource when AlriraMain.event is
                    // null.
                    confname.setText(String.format(StringsModel.getStrings().optString(StringsModel.welcome_to_the),
                            (AlriraMain.event != null) ? AlriraMain.event.ConferenceName : getString(R.string.conf_diplayname)));

                    // Fills the header's social icon row, and may hide the "connect" label.
                    generateSocialIcons((LinearLayout) headerView.findViewById(R.id.socialLinksLay), social);

                    baseListView.addHeaderView(headerView);
                }
            }

            // A new adapter is made on each onStart; its constructor reloads menuItems from the
            // table.
            adapter = new MenuViewAdapter();
            baseListView.setAdapter(adapter);

            baseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    // Except on AlriRaDemoActivity, position 0 is the header, so positions shift
                    // down by one and a tap on the header becomes -1, which is ignored. Example:
                    // the third row under the header arrives as 3 and opens menuItems index 2.
                    arg2 = !BaseActivity.this.toString().contains("AlriRaDemoActivity") ? arg2 - 1 : arg2;

                    if (arg2 != -1) {
                        // In hybrid mode only rows flagged ISHYBRIDMENU open inside the app; other
                        // rows go to Utils.callOnlineApp.
                        if (Utils.checkHybrid()) {
                            if (menuItems.get(arg2).ISHYBRIDMENU) {
                                callmenuClick(arg2);
                            } else {
                                Utils.callOnlineApp(BaseActivity.this);
                            }
                        } else {
                            // offline mode..
                            callmenuClick(arg2);
                        }
                    }
                }
            });

        }

    }

    void callmenuClick(int arg2) {
        // CURRENT_MENU is set before navigation; footer tabs compare titles against it to pick
        // their highlight color.
        Utils.CURRENT_MENU = menuItems.get(arg2);
        // Titles are matched case-insensitively against the synthetic rows that getCount adds.
        // "Home" restarts AlriRaDemoActivity with CLEAR_TOP after setting callLoadData and
        // clearing ISSPLASHAVAILABLE.
        if (menuItems.get(arg2).KEY_M_TITLE.equalsIgnoreCase("Home")) {
            AlriRaDemoActivity.callLoadData = true;
            EventLogin.ISSPLASHAVAILABLE = false;
            startActivity(new Intent(BaseActivity.this, com.renveLia.AlriRaDemoActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (menuItems.get(arg2).KEY_M_TITLE.equalsIgnoreCase("Back to Events")) {
            startActivity(new Intent(BaseActivity.this, EventLogin.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isBackClicked", true));
        } else {
            // Every other row is sent by id, title and display title to Utils.menuItemsClick.
            Utils.menuItemsClick(BaseActivity.this,
                    menuItems.get(arg2).KEY_M_ID, menuItems.get(arg2).KEY_M_TITLE, menuItems.get(arg2).KEY_M_DP_TITLE);
        }
    }

    // social link icons in the menu header
    private void generateSocialIcons(LinearLayout socialLayout, TextView social) {

        // The list is captured by each icon's click listener, so it must stay final.
        final List<MISCInfo> links = MISCInfo.getAll();

        // The label is hidden and no icons are added when sub-conference filters are set, when
        // there are no links, or when there is no layout to fill.
        if (ConfPrefData.hasSubConferenceFilters(BaseActivity.this) || (links == null || links.size() == 0) || socialLayout == null) {

            if (social != null)
                social.setVisibility(View.GONE);
            return;
        }

        // Clears old icons so a rebuild does not duplicate them.
        socialLayout.removeAllViews();

        for (int i = 0; i < links.size(); i++) {

            // Copied into a final local so the anonymous listener can read the loop index.
            final int finalI = i;

            ImageView iv = new ImageView(this);
            iv.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0);

            // The icon is chosen by a case-insensitive key match; a key with no match reaches
            // continue, so no view or listener is added for that link.
            if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Facebook")) {
                iv.setImageResource(R.drawable.strip_fb_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Blog")) {
                iv.setImageResource(R.drawable.strip_blog_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Flickr")) {
                iv.setImageResource(R.drawable.strip_flickr_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("YouTube")) {
                iv.setImageResource(R.drawable.strip_youtube_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Pinterest")) {
                iv.setImageResource(R.drawable.strip_pinterest_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Linkedin")) {
                iv.setImageResource(R.drawable.strip_linkedin_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Instagram")) {
                iv.setImageResource(R.drawable.strip_instagram_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Twitter")) {
                iv.setImageResource(R.drawable.strip_twitter_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Tumblr")) {
                iv.setImageResource(R.drawable.strip_tumblr_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Google+")) {
                iv.setImageResource(R.drawable.strip_googleplus_white);
            } else if (links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Hashtag")) {
                iv.setImageResource(R.drawable.strip_hash_white);
            } else {
                continue;
            }

            iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // The value is trimmed and must be longer than one character; otherwise a
                    // toast reports that the url is not found.
                    String url = links.get(finalI).KEY_MISC_VALUE.trim();

                    if (url.length() > 1) {

                        // Turns the HTML entity "&amp;" back into "&" before the url is used.
                        if (url.contains("&amp;")) {
                            url = url.replaceAll("&amp;", "&");
                        }

                        // Without a network connection a dialog is shown and nothing opens.
                        if (NetworkCheck.CheckNetwork(BaseActivity.this)) {

                            if (url.contains("&amp;")) {
                                url = url.replaceAll("&amp;", "&");
                            }

                            if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("YouTube")) {

                                if (!url.contains("http://") && !url.contains("https://")) {
                                    WebviewFroYouTube.pdf = "http://" + url;
                                } else {
                                    WebviewFroYouTube.pdf = url;
                                }

                                WebviewFroYouTube.header = links.get(finalI).KEY_MISC_KEY;
                                startActivity(new Intent(BaseActivity.this, WebviewFroYouTube.class));
                                BaseActivity.this.overridePendingTransition(0, 0);
                            } else if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("Blog")) {

                                if (!url.contains("http://") && !url.contains("https://")) {
                                    BloggerActivity.url = "http://" + url;
                                } else {
                                    BloggerActivity.url = url;
                                }

                                startActivity(new Intent(BaseActivity.this, BloggerActivity.class).putExtra("showDialog", true));
                                BaseActivity.this.overridePendingTransition(0, 0);

                            } else {

                                // Hashtag: if the value already holds a twitter.com/hashtag/ path,
                                // the title is "#" plus the text after the last "/". Otherwise the
                                // raw value is appended to the hashtag URL. Example: the value
                                // "event" gives the title "#event".
                                if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("Hashtag")) {

                                    if (links.get(finalI).KEY_MISC_VALUE.contains("twitter.com/hashtag/")) {
                                        if (!url.contains("http://") && !url.contains("https://")) {
                                            FloorPlan.pdf = "http://" + url;
                                        } else {
                                            FloorPlan.pdf = url;
                                        }
                                        FloorPlan.sptitle = "#" + links.get(finalI).KEY_MISC_VALUE.trim().substring(links.get(finalI).KEY_MISC_VALUE.trim().lastIndexOf("/") + 1);
                                    } else {
                                        FloorPlan.pdf = "https://twitter.com/hashtag/" + links.get(finalI).KEY_MISC_VALUE;
                                        FloorPlan.sptitle = "#" + links.get(finalI).KEY_MISC_VALUE;
                                    }

                                } else {
                                    if (!url.contains("http://") && !url.contains("https://")) {
                                        FloorPlan.pdf = "http://" + url;
                                    } else {
                                        FloorPlan.pdf = url;
                                    }

                                    // Other known keys use the key itself, such as "Flickr", as
                                    // the screen title.
                                    FloorPlan.sptitle = links.get(finalI).KEY_MISC_KEY;
                                }

                                // These FloorPlan statics are written immediately before FloorPlan
                                // is started.
                                FloorPlan.am_count = 11;
                                FloorPlan.floorplan = null;
                                FloorPlan.isRefresh = false;

                                startActivity(new Intent(BaseActivity.this, FloorPlan.class));
                                BaseActivity.this.overridePendingTransition(0, 0);
                            }
                        } else {
                            Utils.showNoNetworkDialog(BaseActivity.this);
                        }

                    } else {
                        com.alrira.utils.Utils.showToast(BaseActivity.this, links.get(finalI).KEY_MISC_KEY + "url not found.");
                    }
                }
            });

            socialLayout.addView(iv);
        }

        // When every link had an unknown key, no icon was added, so the label is hidden as well.
        if (socialLayout.getChildCount() == 0) {
            if (social != null)
                social.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the side menu list. It reads the static menuItems, and its getCount also
     * rewrites that list.
     */
    class MenuViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * Built once per adapter from the first inflated row's shape image, then reused for every
         * later row.
         */
        Bitmap gradientBitmap;

        /**
         * A single field that is reassigned on each getView call and holds the views of the row
         * being bound.
         */
        ViewHolder holder;

        public MenuViewAdapter() {
            mInflater = LayoutInflater.from(BaseActivity.this);

            // APPMAINTYPE chooses between the hybrid list and the full list; with any other value
            // menuItems is left as it was.
            if (Utils.APPMAINTYPE.equals("HYBRID")) {
                menuItems.clear();
                menuItems = MenuTable.getHybridAll();

            } else if (Utils.APPMAINTYPE.equals("OFFLINE")) {
                menuItems.clear();
                menuItems = MenuTable.getAll();
            }


            // Fills the footer only while it is unset, with up to five rows from index 1. On
            // bottom-tab screens onStart replaces it right afterwards.
            if (footerItems == null) {
                footerItems = new ArrayList<MenuTable>();

                for (int i = 1; i < menuItems.size(); i++) {
                    footerItems.add(menuItems.get(i));
                    if (footerItems.size() == 5) {
                        break;
                    }
                }

            }

        }

        /**
         * getCount also rewrites the shared menuItems list. In AlriRaDemoActivity it removes a
         * leading "Home" and a trailing "Back to Events". Elsewhere it adds a synthetic "Home" at
         * index 0 and, unless the app is single-event, a synthetic "Back to Events" at the end.
         * Callers in getView and onStart see the list as changed by the last getCount call.
         */
        public int getCount() {

            // An empty list is returned unchanged, with no synthetic rows.
            if (menuItems.size() > 0) {
                if (BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
                    if (menuItems.get(0).KEY_M_DP_TITLE.equals("Home"))
                        menuItems.remove(0);

                    if (menuItems.get(menuItems.size() - 1).KEY_M_DP_TITLE.equals("Back to Events"))
                        menuItems.remove(menuItems.size() - 1);

                } else {

                    if (!menuItems.get(0).KEY_M_DP_TITLE.equals("Home")) {
                        MenuTable homenu = new MenuTable();
                        homenu.KEY_M_ID = "0";
                        homenu.KEY_M_TITLE = "Home";
                        homenu.KEY_M_DP_TITLE = "Home";
                        homenu.KEY_M_DP_ORDER = "0";
                        homenu.KEY_M_ICON_URL = "";
                        menuItems.add(0, homenu);
                    }

                    if (!menuItems.get(menuItems.size() - 1).KEY_M_DP_TITLE.equals("Back to Events")
                            && !getResources().getBoolean(R.bool.is_single_event_app)) {
                        MenuTable homenu = new MenuTable();
                        // The id and order are set to the index of the current last row before the
                        // append. Example: [Home, A, B] has size 3, so the new row gets "2" and is
                        // added at index 3.
                        homenu.KEY_M_ID = (menuItems.size() - 1) + "";
                        homenu.KEY_M_TITLE = "Back to Events";
                        homenu.KEY_M_DP_TITLE = "Back to Events";
                        homenu.KEY_M_DP_ORDER = (menuItems.size() - 1) + "";
                        homenu.KEY_M_ICON_URL = "Back to Events";
                        menuItems.add(menuItems.size(), homenu);
                    }

                }
            }

            return menuItems.size();
        }

        @Override
        public Object getItem(int arg0) {
            return menuItems.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The position doubles as the row id.
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            try {
                // A fresh row is inflated and set up only when there is no recycled view; a
                // recycled view brings its holder back through its tag.
                if (arg1 == null) {

                    if (!BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
                        arg1 = mInflater.inflate(R.layout.sidemenurow, null);
                    } else {

                        arg1 = mInflater.inflate(R.layout.menurow_offline, null);
                    }

                    // Outside the BringItBack build, the row's shape image is recolored with the
                    // top-to-bottom gradient. Color.parseColor throws IllegalArgumentException on
                    // a bad configured color, and then a fixed grey multiply filter is used
                    // instead.
                    if (BuildConfig.BUILDTYPE != BuildType.BringItBack)
                        try {

                            if (gradientBitmap == null) {
                                BitmapDrawable drawable = (BitmapDrawable) ((ImageView) arg1.findViewById(R.id.shape)).getDrawable();
                                Bitmap bitmap = drawable.getBitmap();
                                gradientBitmap = addMenuGradient(bitmap);
                            }

                            ((ImageView) arg1.findViewById(R.id.shape)).setImageBitmap(gradientBitmap);
                        } catch (IllegalArgumentException e) {
                            ((ImageView) arg1.findViewById(R.id.shape)).setColorFilter(Color.parseColor("#373739"), PorterDuff.Mode.MULTIPLY);
                        }

                    holder = new MenuViewAdapter.ViewHolder();
                    holder.text = (TextView) arg1.findViewById(R.id.listname);

                    holder.icon = (ImageView) arg1.findViewById(R.id.listicon);
                    holder.progressBar = (ProgressBar) arg1.findViewById(R.id.progressBar);

                    arg1.setTag(holder);

                    if (BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
                        List<DashboardSponsorTable> sposnsorList = DashboardSponsorTable.getAllDashboardSponsorTables();

                        // rowsCount is 0 (fixed row height) for more than 8 rows when sponsors
                        // exist, or more than 9 without sponsors; otherwise it is 1. This getCount
                        // call also normalizes the list again.
                        int rowsCount = (getCount() > ((sposnsorList != null && sposnsorList.size() > 0) ? 8 : 9)) ? 0 : 1;
                        if (rowsCount == 1) {

                            // few rows: split the free screen height between them
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);

                            // In int compound assignment the float dimensions are truncated.
                            // Example with sponsors: a screen height of 1920 minus 168, 100 and
                            // 200 leaves 1452, which over 6 rows gives 242 px per row.
                            int height = size.y;
                            if (sposnsorList != null && sposnsorList.size() > 0) {
                                height -= getResources().getDimension(R.dimen.app_bar_height_db) +
                                        getResources().getDimension(R.dimen.message_header_minheight) +
                                        getResources().getDimension(R.dimen.appbannernoteexpo);
                            } else {
                                height -= getResources().getDimension(R.dimen.app_bar_height_db);
                                height += getResources().getDimension(R.dimen.padding_double);
                                height += getResources().getDimension(R.dimen.padding);
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / getCount());
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ((ImageView) arg1.findViewById(R.id.shape)).setLayoutParams(params);

                        } else {
                            // For long lists each row's shape uses the fixed menurow_height
                            // dimension.
                            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.menurow_height));

                            parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            ((ImageView) arg1.findViewById(R.id.shape)).setLayoutParams(parms);
                        }
                    }
                } else {
                    holder = (MenuViewAdapter.ViewHolder) arg1.getTag();
                }

                // The text is set for new and recycled rows alike, so a recycled row shows the
                // current item.
                holder.text.setText(menuItems.get(arg0).KEY_M_DP_TITLE);
                holder.text.setTypeface(StaticData.typeface_regular);

                String url = menuItems.get(arg0).KEY_M_ICON_URL;

                // The Home row gets the built-in home icon. "Back to Events" is recognized by the
                // icon URL that getCount stores for it and gets the sideback icon.
                if (Utils.checkNUll(url) && menuItems.get(arg0).KEY_M_TITLE.equals("Home")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_menu_home);
                    holder.icon.setImageBitmap(bitmap);
                    holder.progressBar.setVisibility(View.GONE);
                } else if (url != null && url.equals("Back to Events")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sideback);
                    holder.icon.setImageBitmap(bitmap);
                    holder.progressBar.setVisibility(View.GONE);
                } else if (url != null && url.trim().length() > 0) {
                    Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) +
                            "menuIcons/" + url.substring(url.lastIndexOf("/") + 1));

                    if (bitmap != null) {
                        holder.icon.setImageBitmap(bitmap);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        // BitmapFactory.decodeFile returns null for a missing or unreadable file.
                        // The row then shows the default image for its numeric id, and a refresh
                        // is queued so the row is bound again once the file can be read.
                        com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(menuItems.get(arg0).KEY_M_ID));
                        holder.progressBar.setVisibility(View.GONE);
                        callNotify();
                    }

                } else {
                    com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(menuItems.get(arg0).KEY_M_ID));
                    holder.progressBar.setVisibility(View.GONE);
                }

                // The BringItBack dashboard tints icons with a fixed color resource; elsewhere
                // icons take the configured dashboard icon color, multiplied.
                if (BuildConfig.BUILDTYPE == BuildType.BringItBack && BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
                    holder.icon.setColorFilter(ContextCompat.getColor(getBaseContext(),
                            R.color.default_login_btn_color), PorterDuff.Mode.MULTIPLY);
                } else {
                    holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(BaseActivity.this)), PorterDuff.Mode.MULTIPLY);
                }

            } catch (Exception e) {
            }

            return arg1;
        }

        /**
         * Caches the row's lookups; getView assigns only text, icon and progressBar.
         */
        class ViewHolder {
            TextView text;
            TextView dashtext;
            TextView date;
            TextView number;
            ImageView icon;
            ProgressBar progressBar;
        }

    }

    /**
     * Sends handler_msg after delayTime (1000 ms) unless one is already waiting. onPause removes
     * pending ones, so no refresh fires while the activity is paused.
     */
    void callNotify() {
        // When a refresh is already queued, no second one is added, so many missing icons cause
        // one refresh per delay.
        if (handler.hasMessages(handler_msg))
            return;
        Message msg = new Message();
        msg.what = handler_msg;
        handler.sendMessageDelayed(msg, delayTime);
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, which for an
     * activity field is the main thread; it refreshes the static adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == handler_msg) {
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Copies src into an ARGB_8888 bitmap, then paints the rectangle with SRC_IN, so the gradient
     * colors appear only where src is opaque and keep its alpha shape. The gradient runs from the
     * top color at y=0 to the bottom color at 65% of the height, and CLAMP holds the bottom color
     * below that. Example: for height 100, rows 0–65 blend and rows 65–100 are solid.
     */
    private Bitmap addMenuGradient(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);

        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, (int) (height * 0.65),
                Color.parseColor(ConfPrefData.getTopColor(this)),
                Color.parseColor(ConfPrefData.getBottomColor(this)),
                Shader.TileMode.CLAMP));

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);

        return dest;
    }

    /**
     * Fills one tab from footerItems at position. The tab whose title matches CURRENT_MENU gets
     * the top color; every other tab gets footeroptionstextcolor.
     */
    void setFooter(View view, final int position) {

        view.setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) view.findViewById(R.id.footer_icon);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        TextView button = (TextView) view.findViewById(R.id.footer_button);

        button.setSingleLine(true);

        button.setTypeface(StaticData.typeface_regular);
        button.setText(footerItems.get(position).KEY_M_DP_TITLE);

        // icon set..
        String url = footerItems.get(position).KEY_M_ICON_URL;

        // Uses the same icon file lookup as the menu rows, but a missing file only shows the
        // default image, with no later refresh.
        if (url != null && url.trim().length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) +
                    "menuIcons/" + url.substring(url.lastIndexOf("/") + 1));

            if (bitmap != null) {
                progressBar.setVisibility(View.GONE);

                // mutate() gives this drawable its own state, so its color filter does not tint
                // other drawables made from the same bitmap state.
                Drawable mDrawable = new BitmapDrawable(getResources(), bitmap).mutate();

                if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(position).KEY_M_TITLE)) {
                    mDrawable.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(this)), PorterDuff.Mode.MULTIPLY);
                    imageView.setImageDrawable(mDrawable);
                } else {
                    mDrawable.setColorFilter(ContextCompat.getColor(this, R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
                    imageView.setImageDrawable(mDrawable);
                }

            } else {

                com.alrira.utils.Utils.assignDefaultImage(imageView, Integer.parseInt(footerItems.get(position).KEY_M_ID));

                progressBar.setVisibility(View.GONE);
            }
        } else {

            com.alrira.utils.Utils.assignDefaultImage(imageView, Integer.parseInt(footerItems.get(position).KEY_M_ID));

            progressBar.setVisibility(View.GONE);
        }

        if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(position).KEY_M_TITLE))
            button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(this)));
        else
            button.setTextColor(ContextCompat.getColor(this, R.color.footeroptionstextcolor));

        // In hybrid mode a non-hybrid tab goes to the online app and leaves CURRENT_MENU
        // unchanged.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.checkHybrid()) {
                    if (footerItems.get(position).ISHYBRIDMENU) {
                        Utils.CURRENT_MENU = footerItems.get(position);
                        Utils.menuItemsClick(
                                BaseActivity.this, footerItems.get(position).KEY_M_ID,
                                footerItems.get(position).KEY_M_TITLE, footerItems.get(position).KEY_M_DP_TITLE);
                    } else {
                        Utils.callOnlineApp(BaseActivity.this);
                    }
                } else {
                    // offline mode..
                    Utils.CURRENT_MENU = footerItems.get(position);

                    Utils.menuItemsClick(
                            BaseActivity.this, footerItems.get(position).KEY_M_ID,
                            footerItems.get(position).KEY_M_TITLE, footerItems.get(position).KEY_M_DP_TITLE);
                }

            }
        });
    }

    /**
     * Hides all five slots, then shows one slot per footer row. Slot 4 becomes "More" rather than
     * row 4, and it is highlighted (true) unless CURRENT_MENU matches one of the first four tabs.
     * Example: three footer rows show three tabs and no "More".
     */
    void callSetFooterTabs() {
        footerTabs.findViewById(R.id.profile).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.meetings).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.message).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.agenda).setVisibility(View.GONE);
        footerTabs.findViewById(R.id.prospectus).setVisibility(View.GONE);

        if (footerItems != null)
            for (int i = 0; i < footerItems.size(); i++) {
                switch (i) {
                    case 0:
                        setFooter(footerTabs.findViewById(R.id.profile), i);
                        break;
                    case 1:
                        setFooter(footerTabs.findViewById(R.id.meetings), i);
                        break;
                    case 2:
                        setFooter(footerTabs.findViewById(R.id.message), i);
                        break;
                    case 3:
                        setFooter(footerTabs.findViewById(R.id.agenda), i);
                        break;
                    case 4:
                        if (Utils.CURRENT_MENU != null && (Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(0).KEY_M_TITLE) ||
                                Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(1).KEY_M_TITLE) ||
                                Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(2).KEY_M_TITLE) ||
                                Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(3).KEY_M_TITLE))) {
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), false);
                        } else
                            addMoreMenu(footerTabs.findViewById(R.id.prospectus), true);
                        break;
                }
            }
    }


    /**
     * Shows the "More" tab. Its click listener recolors it to the top color when the current menu
     * is one of the first four tabs, then opens drawer_layout from the start edge.
     */
    void addMoreMenu(View view, boolean choose) {

        view.setVisibility(View.VISIBLE);

        imageView = (ImageView) view.findViewById(R.id.footer_icon);
        button = (TextView) view.findViewById(R.id.footer_button);

        button.setSingleLine(true);

        button.setText(StringsModel.getStrings().optString(StringsModel.f_more));

        // mutate() keeps this tint off other users of the more_h drawable.
        buttonBackground = ContextCompat.getDrawable(this, R.drawable.more_h);
        buttonBackground = buttonBackground.mutate();

        if (choose) {
            buttonBackground.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(this)), PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(buttonBackground);

            button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(this)));
        } else {

            buttonBackground.setColorFilter(ContextCompat.getColor(this, R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(buttonBackground);

            button.setTextColor(ContextCompat.getColor(this, R.color.footeroptionstextcolor));
        }

        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Utils.CURRENT_MENU != null && (Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(0).KEY_M_TITLE) ||
                        Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(1).KEY_M_TITLE) ||
                        Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(2).KEY_M_TITLE) ||
                        Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(3).KEY_M_TITLE))) {
                    buttonBackground.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(BaseActivity.this)), PorterDuff.Mode.MULTIPLY);
                    imageView.setImageDrawable(buttonBackground);

                    button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(BaseActivity.this)));
                }

                // open the drawer from the start edge
                ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);

            }
        });
    }

}
