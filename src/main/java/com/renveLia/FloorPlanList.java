/*
 * Shows the floor plan or misc-data entries stored in the local database under the current menu's
 * key, and opens the chosen entry as an HTML page, PDF, web link, in-app viewer or file. onCreate
 * resolves the display and key names and fills the screen through loadData. When the matching
 * table is not marked updated and a network is present, it fetches fresh data, and the completion
 * listener calls loadData again. With exactly one entry, loadData skips the list and opens that
 * entry directly. Values for the next screens travel through static fields on ProgrameHighlights
 * and FloorPlan, set just before each startActivity.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.utils.LaunchWithKeyName;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class FloorPlanList extends BaseActivity {

    /**
     * Used by the refresh action and loadData; it is created in onCreate.
     */
    private DatabaseHandler dbHandler;
    /**
     * Replaced wholesale by each loadData call; the adapter reads this field on every call, so it
     * sees the latest load.
     */
    private ArrayList<KeyValues> floorplanList = new ArrayList<KeyValues>();
    private ListView lv;
    /**
     * keyName is the database key used to query entries and to choose the table; displayName is
     * the screen title and the value passed to the fetch call.
     */
    private String keyName, displayName;

    /**
     * Back is hidden by default and shown only when the display name is exactly "Shopping Game"
     * (case-sensitive), which also hides refresh; every other title gets refresh. displayName must
     * already be set by onCreate.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.backButton).setVisible(false);

        if (displayName.equals("Shopping Game")) {
            menu.findItem(R.id.backButton).setVisible(true);
            menu.findItem(R.id.refreshButton).setVisible(false);
        } else {
            menu.findItem(R.id.refreshButton).setVisible(true);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refreshButton:

                // Utils.isMisc selects the checkUpdate variant: the floor plan table, or the
                // misc-data table filtered by display name. On completion either way, this
                // activity relaunches itself with no transition animation, so the list is rebuilt
                // from the refreshed database.
                if (!Utils.isMisc) {
                    new RefreshBuilder.Builder(FloorPlanList.this).checkUpdate(dbHandler, "Floor Plan", "FloorPlan")
                            .onCompleteListener(new RefreshBuilder.OnCompleted() {
                                @Override
                                public void onComplete() {
                                    startActivity(new Intent(FloorPlanList.this, FloorPlanList.class));
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            });
                } else {
                    new RefreshBuilder.Builder(FloorPlanList.this).checkUpdate(dbHandler, "MiscData", displayName, "MiscData").onCompleteListener(new RefreshBuilder.OnCompleted() {
                        @Override
                        public void onComplete() {
                            startActivity(new Intent(FloorPlanList.this, FloorPlanList.class));
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    });
                }
                break;
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing home activity in the task and closes the
            // activities above it, instead of stacking a new copy.
            case R.id.homeButton:
                startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;

            case R.id.backButton:
                onBackPressed();
                break;
        }
        // Every item, handled here or not, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // The drawer helper inflates the offline survey layout into this activity; the list
            // and no-data views looked up later come from it.
            MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
            menudrawerSupport.intializeMenudrawer(FloorPlanList.this, R.layout.surveyhome_offline);

            dbHandler = new DatabaseHandler(this, null);

            // A current menu entry supplies both titles; otherwise the floor plan menu title
            // becomes the key and its display name is read from the database.
            if (Utils.CURRENT_MENU != null) {
                displayName = Utils.CURRENT_MENU.KEY_M_DP_TITLE;
                keyName = Utils.CURRENT_MENU.KEY_M_TITLE;
            } else {
                displayName = dbHandler.getMenuDPNameByTitle(IConstants.MENU_FLOORPLAN);
                keyName = IConstants.MENU_FLOORPLAN;
            }

            setTitle(displayName);

            lv = (ListView) findViewById(android.R.id.list);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(false);

            // Stored entries are shown before any network fetch, so the screen has content
            // offline.
            loadData();

            String URL = "";

            // Picks the table whose update flag is checked: the floor plan key, compared ignoring
            // case, maps to FloorPlan, and any other key maps to MiscData.
            if (keyName.equalsIgnoreCase(IConstants.MENU_FLOORPLAN))
                URL = IConstants.TU_FLOORPLAN;
            else
                URL = IConstants.TU_MISCDATA;

            DatabaseHandler db = new DatabaseHandler(FloorPlanList.this, null);
            boolean isDataUpdated = db.isDataUpdatedByTabName(URL);
            // Fetches only when the table is not marked updated and a network is present;
            // otherwise the stored entries shown above stay.
            if (!isDataUpdated && NetworkCheck.CheckNetwork(getApplicationContext())) {
                callFloorPlans();
            }

        } catch (Exception e) {
            // Any setup failure is only printed; the activity stays open with whatever was
            // initialised before it.
            e.printStackTrace();
        }
    }

    /**
     * Uses the misc-data call with the display name whichever key is active; when it completes,
     * loadData re-queries the database and redraws.
     */
    private void callFloorPlans() {

        OfflineMethods.callGetMiscData(this, displayName, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                loadData();
            }
        });

    }

    /**
     * Reads the entries for keyName and chooses by count: none shows a no-data message, exactly
     * one is opened at once, and two or more fill the list.
     */
    void loadData() {
        floorplanList = this.dbHandler.getFloorplansList(keyName);

        if (floorplanList.size() == 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
            // The message depends on keyName compared ignoring case; a key matching none of the
            // three leaves the text as the layout defines it.
            if (keyName.equalsIgnoreCase(IConstants.MENU_FLOORPLAN)) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_floorplan));
            } else if (keyName.equalsIgnoreCase("Surveys")) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_surveys));
            } else if (keyName.equalsIgnoreCase("about")) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.check_back_for_info));
            }
        } else if (floorplanList.size() == 1) {
            // A single entry skips the list. An html type opens ProgrameHighlights with no dialog
            // and with refresh set, and this activity finishes.
            String url = floorplanList.get(0).getValues().trim();

            if (floorplanList.get(0).getType().equalsIgnoreCase("html")) {
                ProgrameHighlights.values = floorplanList.get(0);
                ProgrameHighlights.headerTitle = displayName;
                ProgrameHighlights.keyName = keyName;
                ProgrameHighlights.isRefresh = true;
                Intent i = new Intent(FloorPlanList.this, ProgrameHighlights.class);
                i.putExtra("showDialog", false);
                startActivity(i);
                finish();
            } else if (url.endsWith(".pdf")) {
                LaunchWithKeyName launchWithKeyName = new LaunchWithKeyName();
                launchWithKeyName.openFile(floorplanList.get(0), FloorPlanList.this, 0, false, false, keyName, true, true);
            } else {
                String fileUrl = floorplanList.get(0).getValues().trim();
                // Opens the in-app viewer when online, or when offline if the lower-cased name
                // ends in .png, .jpg, .jpeg or .gif; e.g. "map.JPG" offline still qualifies, while
                // "map.docx" offline goes to openFile.
                if (NetworkCheck.CheckNetwork(this) || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".png") ||
                        fileUrl.toLowerCase(Locale.getDefault()).endsWith(".jpg") ||
                        fileUrl.toLowerCase(Locale.getDefault()).endsWith(".jpeg") ||
                        fileUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {

                    // Unlike the list click path, the trimmed value is passed unchanged, with
                    // refresh on and the display name as the viewer title.
                    FloorPlan.pdf = url;
                    FloorPlan.floorplan = floorplanList.get(0);
                    FloorPlan.am_count = 0;
                    FloorPlan.isRefresh = true;
                    FloorPlan.keyName = keyName;
                    FloorPlan.sptitle = displayName;
                    Intent i = new Intent(FloorPlanList.this, FloorPlan.class);
                    startActivity(i);
                    finish();
                } else {
                    LaunchWithKeyName launchWithKeyName = new LaunchWithKeyName();
                    launchWithKeyName.openFile(floorplanList.get(0), FloorPlanList.this, 0, false, false, keyName, true, true);
                }
            }
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            findViewById(R.id.nodatalay).setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            // The adapter reads floorplanList from the enclosing activity, so it takes no copy of
            // the rows.
            FloorPlanAdapter adapter = new FloorPlanAdapter(this);
            lv.setAdapter(adapter);
        }
    }


    /**
     * Back goes to the home activity with CLEAR_TOP and finishes this one, rather than returning
     * to whatever screen launched the list.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(FloorPlanList.this, AlriRaDemoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }


    /**
     * Renders each entry's title in a recycled row, with the dash, count and icon views hidden,
     * and attaches a click handler that opens the entry.
     */
    private class FloorPlanAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        ViewHolder holder;

        public FloorPlanAdapter(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return floorplanList.size();
        }

        /**
         * Returns the position itself, not the entry; the click handler reads entries from
         * floorplanList by position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // New rows are inflated once and their child views cached in a ViewHolder tag;
            // recycled rows reuse that holder, so the views hidden at inflation stay hidden.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.listrow_offline, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.text.setSingleLine(false);
                holder.dashtext = (TextView) convertView.findViewById(R.id.dashtext);
                holder.dashtext.setVisibility(View.GONE);
                holder.number = (TextView) convertView.findViewById(R.id.listcount);
                holder.number.setVisibility(View.GONE);
                holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                holder.icon.setVisibility(View.GONE);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                final KeyValues values = floorplanList.get(position);

                holder.text.setText(values.getTitle());

                // A new listener replaces the row's previous one on every bind, so a click acts on
                // the position currently shown.
                convertView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        String url = floorplanList.get(position).getValues().trim();

                        // Branch order decides the handler: html type first, then a .pdf suffix,
                        // then web URLs, and last everything else as a file or image.
                        if (floorplanList.get(position).getType().equalsIgnoreCase("html")) {
                            ProgrameHighlights.values = floorplanList.get(position);
                            ProgrameHighlights.headerTitle = displayName;
                            ProgrameHighlights.keyName = keyName;
                            ProgrameHighlights.isRefresh = false;
                            Intent i = new Intent(FloorPlanList.this, ProgrameHighlights.class);
                            // Opened on top of this list with a dialog and refresh off; this
                            // activity stays in the back stack.
                            i.putExtra("showDialog", true);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        } else if (url.endsWith(".pdf")) {
                            LaunchWithKeyName launchWithKeyName = new LaunchWithKeyName();
                            launchWithKeyName.openFile(floorplanList.get(position), FloorPlanList.this, 0, false, false, keyName, false, false);
                        } else if (Utils.checkIsWebUrl(url)) {
                            if (NetworkCheck.CheckNetwork(FloorPlanList.this)) {
                                String webUrl = "";

                                if (!(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                                    webUrl = "http://" + url;
                                } else {
                                    webUrl = url;
                                }

                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                                startActivity(i);
                            } else {
                                Utils.showNetworkOfFAlert(FloorPlanList.this);
                            }
                        } else {

                            String fileUrl = floorplanList.get(position).getValues().trim();
                            // Same rule as the single-entry path (network present, or an image
                            // suffix after lower-casing), but here the URL first passes through
                            // getExtnBasedCustomUrl and the entry's own title becomes the viewer
                            // title.
                            if (NetworkCheck.CheckNetwork(FloorPlanList.this) || fileUrl.toLowerCase(Locale.getDefault()).endsWith(".png") ||
                                    fileUrl.toLowerCase(Locale.getDefault()).endsWith(".jpg") ||
                                    fileUrl.toLowerCase(Locale.getDefault()).endsWith(".jpeg") ||
                                    fileUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {

                                FloorPlan.isRefresh = false;
                                FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(fileUrl);
                                FloorPlan.floorplan = floorplanList.get(position);
                                FloorPlan.am_count = 0;
                                FloorPlan.keyName = keyName;
                                FloorPlan.sptitle = floorplanList.get(position).getTitle();
                                Intent i = new Intent(FloorPlanList.this, FloorPlan.class);
                                startActivity(i);
                            } else {
                                LaunchWithKeyName launchWithKeyName = new LaunchWithKeyName();
                                // The fourth argument is true here, unlike every other openFile
                                // call in this class.
                                launchWithKeyName.openFile(floorplanList.get(position), FloorPlanList.this, 0, true, false, keyName, false, false);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches a row's child views so getView avoids repeated findViewById lookups on recycled
         * rows.
         */
        class ViewHolder {
            TextView text;
            TextView dashtext;
            TextView number;
            ImageView icon;
        }

    }
}
