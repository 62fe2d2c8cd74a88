/*
 * Shows the logged-in user's activity statistics from the People/PersonStats endpoint as a bar
 * chart, pie chart or table drawn inside a WebView. The status and count lists hold the fetched
 * rows in parallel and are the state that all three renderers read. callGetStats clears and
 * refills them, then its finally block redraws the tab named by currentSelectedTab or shows the
 * no-data layout. A filter dialog maps the chosen localized label back to an English report key in
 * selectedOption, which both the request and the chart titles use. Each renderer builds an HTML
 * page around the Google Visualization loader; bar and pie fall back to a static Image Charts URL
 * below API level 13.
 */
package com.alrira;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStatsWebView extends BaseActivityForNoMenu {

    /**
     * Hosts every chart. JavaScript is enabled in onCreate because all three HTML pages draw with
     * script.
     */
    WebView webview;
    /**
     * Filter labels shown by TypesDialog and built by loadItems. Index 0 is always the localized
     * all label, which onCreate shows as the first filter value.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Tab indices used throughout: 0 bar, 1 pie, 2 table. Bar is the default because this starts
     * at 0.
     */
    int currentSelectedTab = 0;
    /**
     * Status labels, already localized by getLocatizedStatus, paired by index with count. Both
     * lists are cleared and filled together, so their sizes stay equal.
     */
    ArrayList<String> status = new ArrayList<>();
    /**
     * Counts as strings, as the server sent them. Every renderer parses them with Integer.valueOf,
     * so each must be an integer literal.
     */
    ArrayList<String> count = new ArrayList<>();
    /**
     * English report key: All, Message, Meeting, Login or General info. This is not the localized
     * label shown in the dialog.
     */
    String selectedOption = "All";
    /**
     * Tab labels. The one matching currentSelectedTab is coloured blue and the others black.
     */
    private TextView barTxt, pieTxt, tableTxt;
    /**
     * Shown whenever there are no rows to draw, and hidden when a chart is drawn.
     */
    private LinearLayout noDataLayout;
    /**
     * Shows the current filter label. Its text is passed to TypesDialog as the current selection.
     */
    private TextView ftValueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try. An exception from any view or string lookup stops setup
        // at that point and is only printed, and the activity stays open with whatever was wired
        // so far.
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.mystatswebview);
            // Forces the window to fill the screen in both directions, whatever size the layout
            // would otherwise give it.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView alriraTitle = (TextView) findViewById(R.id.jujamatitle);
            alriraTitle.setText(StringsModel.getValue(StringsModel.my_stats));
            TextView noDataFoundTxt = (TextView) findViewById(R.id.nodataTextView);
            noDataFoundTxt.setText(StringsModel.getValue(StringsModel.nodatafound));
            noDataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            /* Track page */
            new TrackDetails(MyStatsWebView.this, "MyStats");

            // Filter caption with an icon drawable on its right edge; the drawable arguments are
            // in left, top, right, bottom order.
            TextView ft_txt = (TextView) findViewById(R.id.ft_text);
            ft_txt.setText(StringsModel.getValue(StringsModel.filter));
            ft_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_vcard, 0);

            // Must run before the next lines, which read items.get(0). loadItems always adds the
            // all label first, so that index exists.
            loadItems();

            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setText(items.get(0));
            ftValueView.setTypeface(StaticData.typeface_bold);
            pieTxt = (TextView) findViewById(R.id.pie);
            barTxt = (TextView) findViewById(R.id.bar);
            tableTxt = (TextView) findViewById(R.id.table);
            pieTxt.setText(StringsModel.getValue(StringsModel.mystats_pie));
            barTxt.setText(StringsModel.getValue(StringsModel.mystats_bar));
            tableTxt.setText(StringsModel.getValue(StringsModel.mystats_table));
            // The bar label starts highlighted to match currentSelectedTab's initial value of 0.
            barTxt.setTextColor(ContextCompat.getColor(this, R.color.blue));
            pieTxt.setTextColor(ContextCompat.getColor(this, R.color.black));
            tableTxt.setTextColor(ContextCompat.getColor(this, R.color.black));

            webview = (WebView) findViewById(R.id.webview);
            // The chart pages load the visualization library and draw with script, so nothing
            // renders without JavaScript.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.requestFocusFromTouch();
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            webview.setClickable(false);
            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the full items list and reports the picked index.
                    // Because items may leave out messages or meetings, the index is resolved
                    // through items rather than treated as a fixed position.
                    TypesDialog dialog = new TypesDialog(MyStatsWebView.this, ftValueView.getText().toString(), items, new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int selpos) {
                            // The label is shown as picked, before selectedOption is overwritten
                            // with its English key below.
                            selectedOption = items.get(selpos);
                            ftValueView.setText(selectedOption);

                            // Maps the localized label back to the English key by comparing text.
                            // The all label, and any label matching none of these, falls through
                            // to All. For example, picking the meetings label sets Meeting, which
                            // callGetStats sends as reportType=Meeting.
                            if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_messages)))
                                selectedOption = "Message";
                            else if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_meetings)))
                                selectedOption = "Meeting";
                            else if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_logins)))
                                selectedOption = "Login";
                            else if (selectedOption.trim().equals(StringsModel.getStrings().optString(StringsModel.mystats_generalinfo)))
                                selectedOption = "General info";
                            else
                                selectedOption = "All";

                            // When offline a toast is shown and the previous rows are dropped, so
                            // the tabs show the no-data view instead of data from another filter.
                            if (NetworkCheck.CheckNetwork(getApplicationContext()) == true) {
                                callGetStats(selectedOption);
                            } else {
                                status.clear();
                                count.clear();
                                noDataLayout.setVisibility(View.VISIBLE);
                                Utils.showToast(MyStatsWebView.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }

                        }
                    });
                    dialog.show();
                }
            });
            // The first fetch runs with selectedOption still set to All. When offline only a toast
            // appears; the lists stay empty, so any tab tapped later shows the no-data layout.
            if (NetworkCheck.CheckNetwork(getApplicationContext()) == true) {
                callGetStats(selectedOption);
            } else {
                Utils.showToast(MyStatsWebView.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }


            // Each tab handler first records its index, so a later fetch redraws the same tab. It
            // then recolours the labels and draws from the rows already held, with no new request.
            // With no rows it only shows the no-data layout.
            pieTxt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    currentSelectedTab = 1;
                    barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                    pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
                    tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));

                    if (count.size() != 0) {
                        showPieChart();
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                }

            });


            // Tab 0, following the same pattern as the pie handler.
            barTxt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    currentSelectedTab = 0;
                    barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
                    pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                    tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));

                    if (count.size() != 0) {
                        showBarChart();
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Tab 2, following the same pattern as the pie handler.
            tableTxt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    currentSelectedTab = 2;
                    barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                    pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                    tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
                    if (count.size() != 0) {
                        showTableChart();
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The shared menu resource is reused here with its search entry hidden.
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            // Goes to HomeScreen. FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
            // HomeScreen in the task instead of stacking a new one.
            case R.id.homeButton:
                Intent intent = new Intent(this, HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            // Calls the overridden onBackPressed, which opens MyAccount.
            case R.id.backButton:
                onBackPressed();
                break;


        }


        // Reached after either case as well, so the superclass still sees every item.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds the filter labels in display order: all first; then messages and meetings, each only
     * when app settings exist and enable it; then general info and logins. With both features off,
     * the list holds three entries.
     */
    void loadItems() {
        items.clear();
        items.add(StringsModel.getStrings().optString(StringsModel.mystats_all));
        if (UservaluesModel.getAppSettings() != null)
            if (UservaluesModel.getAppSettings().isMessagesEnabled())
                items.add(StringsModel.getStrings().optString(StringsModel.mystats_messages));
        if (UservaluesModel.getAppSettings() != null)
            if (UservaluesModel.getAppSettings().isMeetingsEnabled())
                items.add(StringsModel.getStrings().optString(StringsModel.mystats_meetings));
        items.add(StringsModel.getStrings().optString(StringsModel.mystats_generalinfo));
        items.add(StringsModel.getStrings().optString(StringsModel.mystats_logins));
    }

    /**
     * Fetches rows for one report key asynchronously. The lists are cleared before the request, so
     * the callback's finally block sees only this fetch's rows, whatever the outcome. Spaces are
     * stripped from the key, so General info is sent as reportType=Generalinfo.
     */
    void callGetStats(final String reportType) {
        Utils.showProgessBar(MyStatsWebView.this, true);
        status.clear();
        count.clear();
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("reportType", reportType.replaceAll(" ", ""));

        // A Uri.Builder holding only query parameters renders as
        // ?conferenceId=…&personId=…&reportType=… with encoded values. That string is appended
        // directly to the endpoint path.
        RESTServiceCall.callGETMethod(MyStatsWebView.this, "People/PersonStats" + builder.toString(), null, new AsyncJsonDoneListener() {
            public void resultJson(String error, JSONObject jsonObject) {
                try {
                    // A response without ResultData throws inside the try. It ends in the catch
                    // with empty lists, which the finally block turns into the no-data view.
                    if (error == null && jsonObject != null
                            && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray personStats = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PersonStats");
                        // An empty or missing PersonStats array adds nothing, so the finally block
                        // shows the no-data layout.
                        if (personStats != null && personStats.length() > 0) {
                            for (int i = 0; i < personStats.length(); i++) {
                                // An element that is not a JSON object makes the cast throw. That
                                // ends the loop in the catch, and the rows added so far are kept
                                // and drawn.
                                JSONObject stats = (JSONObject) personStats.get(i);
                                if (stats != null) {
                                    // optString returns an empty string for a missing key. A row
                                    // without Status therefore reaches the last branch and is kept
                                    // with an empty label.
                                    String status_ = stats.optString("Status");
                                    String count_ = stats.optString("Count");
                                    // Message and meeting rows are kept only when app settings
                                    // exist and enable that feature, matching the filter list from
                                    // loadItems. Every other status is kept.
                                    if (status_.equalsIgnoreCase("Messages")) {
                                        if (UservaluesModel.getAppSettings() != null)
                                            if (UservaluesModel.getAppSettings().isMessagesEnabled()) {
                                                status.add(getLocatizedStatus(status_));
                                                count.add(count_);
                                            }
                                    } else if (status_.equalsIgnoreCase("Meetings")) {
                                        if (UservaluesModel.getAppSettings() != null)
                                            if (UservaluesModel.getAppSettings().isMeetingsEnabled()) {
                                                status.add(getLocatizedStatus(status_));
                                                count.add(count_);
                                            }
                                    } else {
                                        status.add(getLocatizedStatus(status_));
                                        count.add(count_);
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs on success, on empty data and on caught exceptions
                    // alike. The spinner is therefore always hidden, and the view always ends on a
                    // chart or the no-data layout.
                    Utils.showProgessBar(MyStatsWebView.this, false);
                    // status and count grow together, so checking one size covers both. This also
                    // keeps the renderers' Collections.max call away from an empty list.
                    if (status.size() != 0) {
                        noDataLayout.setVisibility(View.GONE);
                        // Redraws the tab the user last chose and reapplies its highlight. On the
                        // first fetch this is the bar tab.
                        if (currentSelectedTab == 0) {
                            barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
                            pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                            tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                            showBarChart();
                        } else if (currentSelectedTab == 1) {
                            barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                            pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
                            tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                            showPieChart();
                        } else if (currentSelectedTab == 2) {
                            barTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                            pieTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.black));
                            tableTxt.setTextColor(ContextCompat.getColor(MyStatsWebView.this, R.color.blue));
                            showTableChart();
                        }
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Maps an English status from the server to its localized label, ignoring case. Both spellings
     * of awaiting confirmation map to the same label. Any other value is returned unchanged and
     * appears in the chart as sent.
     */
    String getLocatizedStatus(String status) {
        if (status.equalsIgnoreCase("Meetings"))
            status = StringsModel.getStrings().optString(StringsModel.mystats_meetings);
        else if (status.equalsIgnoreCase("Messages"))
            status = StringsModel.getStrings().optString(StringsModel.mystats_messages);
        else if (status.equalsIgnoreCase("Pictures"))
            status = StringsModel.getStrings().optString(StringsModel.mystats_pictures);
        else if (status.equalsIgnoreCase("Documents"))
            status = StringsModel.getStrings().optString(StringsModel.tab_documents);
        else if (status.equalsIgnoreCase("Videos"))
            status = StringsModel.getStrings().optString(StringsModel.tab_video);
        else if (status.equalsIgnoreCase("Comments"))
            status = StringsModel.getStrings().optString(StringsModel.comments);
        else if (status.equalsIgnoreCase("Liked"))
            status = StringsModel.getStrings().optString(StringsModel.mystats_liked);
        else if (status.equalsIgnoreCase("Shared"))
            status = StringsModel.getStrings().optString(StringsModel.mystats_shared);
        else if (status.equalsIgnoreCase("Logins"))
            status = StringsModel.getStrings().optString(StringsModel.mystats_logins);
        else if (status.equalsIgnoreCase("Requested"))
            status = StringsModel.getStrings().optString(StringsModel.requested);
        else if (status.equalsIgnoreCase("AwaitingConfirmation") || status.equalsIgnoreCase("Awaiting Confirmation"))
            status = StringsModel.getStrings().optString(StringsModel.awaiting_confirm);
        else if (status.equalsIgnoreCase("Cancelled"))
            status = StringsModel.getStrings().optString(StringsModel.cancelled);
        else if (status.equalsIgnoreCase("Confirmed"))
            status = StringsModel.getStrings().optString(StringsModel.confirmed);
        else if (status.equalsIgnoreCase("Declined"))
            status = StringsModel.getStrings().optString(StringsModel.declined_meetings);
        else if (status.equalsIgnoreCase("Transferred"))
            status = StringsModel.getStrings().optString(StringsModel.transferred);
        else if (status.equalsIgnoreCase("Inbox"))
            status = StringsModel.getStrings().optString(StringsModel.msg_tab_inbox);
        else if (status.equalsIgnoreCase("Sent Items"))
            status = StringsModel.getStrings().optString(StringsModel.mystats_sentitems);

        return status;
    }

    /**
     * Finishes this screen and opens MyAccount on top, whichever screen launched this one.
     */
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MyAccount.class));
    }

    /**
     * Draws a column chart of the held rows. count must be non-empty because Collections.max
     * throws on an empty list; both call sites check this first.
     */
    public void showBarChart() {
        // The title is the localized label for selectedOption. General info uses its own
        // my-general-info string rather than the filter label.
        String typeName = "";
        if (selectedOption.equals("Message"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_messages);
        else if (selectedOption.equals("Meeting"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_meetings);
        else if (selectedOption.equals("Login"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_logins);
        else if (selectedOption.equals("General info"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_my_generalinfo);
        else if (selectedOption.equals("All"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_all);
        // Five accumulators are built in one pass: statusValues holds JavaScript array rows; the
        // pipe-separated names and counts, the comma-separated percentages and the pipe-separated
        // colours serve the Image Charts URL.
        String statusValues = "";
        String statusNamesURL = "";
        String statusCountURL = "";
        String percentageValue = "";
        String color = "";
        ArrayList<Integer> allvalues = new ArrayList<>();
        for (int z = 0; z < count.size(); z++) {
            allvalues.add(Integer.valueOf(count.get(z)));
        }
        // The largest count, used to scale each value to a 0–100 percentage, which is the default
        // range of the Image Charts text encoding.
        int maxValue = Collections.max(allvalues);
        for (int i = 0; i < count.size(); i++) {
            // The last row gets no trailing separator. Otherwise both branches do the same work.
            if (i == count.size() - 1) {
                // JSONObject.quote turns the label into an escaped, double-quoted literal, so a
                // quote or backslash in a localized name cannot break the generated script. For
                // example, Inbox with count 4 becomes ["Inbox",4].
                statusValues = statusValues + "[" + JSONObject.quote(status.get(i).trim()) + "," + Integer.valueOf(count.get(i).trim()) + "]";
                statusNamesURL = statusNamesURL + status.get(i).trim();
                statusCountURL = statusCountURL + count.get(i).trim();
                int value_one = Integer.valueOf(count.get(i).trim());
                float result = 0.0F;
                // The integer division happens before the float assignment, so the percentage is
                // truncated. Count 3 with a max of 7 gives 300 / 7 = 42, stored as 42.0 and
                // written as "42.0". A max of zero leaves 0.0 and avoids dividing by zero.
                if (maxValue != 0)
                    result = (value_one) * 100 / maxValue;
                percentageValue = percentageValue + String.valueOf(result);
                String colorTxt = get_random_color();
                // Draws again until the colour is six characters long and not already listed. Each
                // stored entry is six characters between pipes, so contains only matches an exact
                // earlier colour, and the bars get distinct colours.
                while (color.contains(colorTxt) || colorTxt.trim().length() != 6)
                    colorTxt = get_random_color();
                color = color + colorTxt;
            } else {
                statusValues = statusValues + "[" + JSONObject.quote(status.get(i).trim()) + "," + Integer.valueOf(count.get(i).trim()) + "],";
                statusNamesURL = statusNamesURL + status.get(i).trim() + "|";
                statusCountURL = statusCountURL + count.get(i).trim() + "|";
                int value_one = Integer.valueOf(count.get(i).trim());
                float result = 0.0F;
                if (maxValue != 0)
                    result = (value_one) * 100 / maxValue;
                percentageValue = percentageValue + String.valueOf(result) + ",";
                String colorTxt = get_random_color();
                while (color.contains(colorTxt) || colorTxt.trim().length() != 6)
                    colorTxt = get_random_color();
                color = color + colorTxt + "|";
            }
        }
        // Page for every report except Login. arrayToDataTable treats the first array as column
        // headers, here a fixed first name and the localized count label, followed by one row per
        // status.
        String barHTML =
                "<html> <head> <script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>" +
                        "<script type=\"text/javascript\"> google.load(\"visualization\", \"1\", {packages:[\"corechart\"]}); " +
                        "google.setOnLoadCallback(drawChart);" +
                        "function drawChart() { var data = google.visualization.arrayToDataTable([ ['Task', " + JSONObject.quote(StringsModel.getStrings().optString(StringsModel.count)) + "]," +
                        statusValues + "]);" +
                        "var options = {title: " + JSONObject.quote(typeName) + ",is3D: true, };" +
                        "var chart = new google.visualization.ColumnChart(document.getElementById('piechart_3d'));" +
                        "chart.draw(data, options);}</script></head><body><div id=\"piechart_3d\" style=\"width: 100%;\"></div> </body></html>";
        // Login variant: the same column chart, with the localized login-count header and no 3D
        // option.
        String barLoginHTML =
                "<html><head><script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>" +
                        "<script type=\"text/javascript\">" +
                        "google.load(\"visualization\", \"1\", {packages:[\"corechart\"]});" +
                        "google.setOnLoadCallback(drawChart);function drawChart() { var data = google.visualization.arrayToDataTable([ ['Year', " + JSONObject.quote(StringsModel.getStrings().optString(StringsModel.login_count)) + "]," +
                        statusValues + "]);" +
                        "var options = { title: " + JSONObject.quote(typeName) + "};" +
                        "var chart = new google.visualization.ColumnChart(document.getElementById('chart_div')); " +
                        "chart.draw(data, options); } </script></head><body><div id=\"chart_div\" style=\"width: 100%;\"></div> </body></html>";
        // The chrome client set below hides this again once page loading passes 90 percent.
        Utils.showProgessBar(MyStatsWebView.this, true);

        // Replaced on every render. setProgress forwards the page's load progress to the activity.
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                MyStatsWebView.this.setProgress(progress);
                if (progress > 90) {
                    Utils.showProgessBar(MyStatsWebView.this, false);
                }
            }
        });
        // HONEYCOMB_MR2 is API level 13. In the URL, cht=bvs requests stacked vertical bars,
        // chd=t: carries the scaled percentages, chdl the legend names and chco the colours.
        // chxr=2,0,max labels the first y axis with the real counts from 0 to the maximum.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Older devices get a static image from the chart API
            String mGoogleChart = "https://chart.googleapis.com/chart?cht=bvs&chs=440x220&chd=t:" + percentageValue + "&chl=&chdl=" + statusNamesURL + "&chxr=2,0," + maxValue + "&chxt=x,x,y,y,t&chxl=1:|Status|3:|Counts|4:|" + statusCountURL + "&chxp=1,50|3,50&chco=" + color;
            webview.loadUrl(mGoogleChart);
        } else {
            // Only the Login key switches to the login-count headers. The asset base URL resolves
            // any relative paths in the page against the app's assets.
            if (selectedOption.equals("Login")) {
                webview.loadDataWithBaseURL("file:///android_asset/", barLoginHTML, "text/html", "utf-8", null);
            } else {
                webview.loadDataWithBaseURL("file:///android_asset/", barHTML, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Pie counterpart of showBarChart, with the same precondition that count is non-empty and the
     * same accumulators. Only the page and the fallback URL differ.
     */
    public void showPieChart() {
        String typeName = "";
        if (selectedOption.equals("Message"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_messages);
        else if (selectedOption.equals("Meeting"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_meetings);
        else if (selectedOption.equals("Login"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_logins);
        else if (selectedOption.equals("General info"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_my_generalinfo);
        else if (selectedOption.equals("All"))
            typeName = StringsModel.getStrings().optString(StringsModel.mystats_all);
        String statusValues = "";
        String statusNamesURL = "";
        String statusCountURL = "";
        String percentageValue = "";
        String color = "";
        ArrayList<Integer> allvalues = new ArrayList<>();
        for (int z = 0; z < count.size(); z++) {
            allvalues.add(Integer.valueOf(count.get(z)));
        }
        int maxValue = Collections.max(allvalues);
        for (int i = 0; i < count.size(); i++) {
            if (i == count.size() - 1) {
                statusValues = statusValues + "[" + JSONObject.quote(status.get(i).trim()) + "," + Integer.valueOf(count.get(i).trim()) + "]";
                statusNamesURL = statusNamesURL + status.get(i).trim();
                statusCountURL = statusCountURL + count.get(i).trim();
                int value_one = Integer.valueOf(count.get(i).trim());
                float result = 0.0F;
                // Every percentage shares one divisor, so the fallback pie keeps the count
                // proportions apart from truncation. Counts 2 and 6 give 33.0 and 100.0, roughly
                // 1:3.
                if (maxValue != 0)
                    result = (value_one) * 100 / maxValue;
                percentageValue = percentageValue + String.valueOf(result);
                String colorTxt = get_random_color();
                // The same distinct-colour draw as in showBarChart. Image Charts applies the
                // pipe-separated colours to the slices in order.
                while (color.contains(colorTxt) || colorTxt.trim().length() != 6)
                    colorTxt = get_random_color();
                color = color + colorTxt;
            } else {
                statusValues = statusValues + "[" + JSONObject.quote(status.get(i).trim()) + "," + Integer.valueOf(count.get(i).trim()) + "],";
                statusNamesURL = statusNamesURL + status.get(i).trim() + "|";
                statusCountURL = statusCountURL + count.get(i).trim() + "|";
                int value_one = Integer.valueOf(count.get(i).trim());
                float result = 0.0F;
                if (maxValue != 0)
                    result = (value_one) * 100 / maxValue;
                percentageValue = percentageValue + String.valueOf(result) + ",";
                String colorTxt = get_random_color();
                while (color.contains(colorTxt) || colorTxt.trim().length() != 6)
                    colorTxt = get_random_color();
                color = color + colorTxt + "|";
            }

        }
        // The header row uses fixed labels. pieSliceText 'value' prints each raw count on its
        // slice, with the legend on the right.
        String pieHTML = "<html> <head> <script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
                + "<script type=\"text/javascript\"> " + "google.load(\"visualization\", \"1\", {packages:[\"corechart\"]}); "
                + "google.setOnLoadCallback(drawChart);function drawChart() { "
                + "var data = google.visualization.arrayToDataTable([ ['Task', 'Hours per Day']," + statusValues + "]);"
                + "var options = {title: " + JSONObject.quote(typeName) + ",is3D: true, legend: { position: 'right' }, pieSliceText: 'value' };"
                + "var chart = new google.visualization.PieChart(document.getElementById('piechart_3d'));chart.draw(data, options);"
                + "}</script></head><body><div id=\"piechart_3d\" style=\"width: 100%;\"></div> </body></html>";
        Utils.showProgessBar(MyStatsWebView.this, true);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                MyStatsWebView.this.setProgress(progress);
                if (progress > 90) {
                    Utils.showProgessBar(MyStatsWebView.this, false);
                }
            }

        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The cast assumes the WebView's parent is a LinearLayout. The 10-pixel top margin is
            // applied only on this older-API path.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webview.getLayoutParams();
            params.topMargin = 10;
            webview.setLayoutParams(params);
            // Older devices get a static image from the chart API
            String mGoogleChart = "https://chart.googleapis.com/chart?cht=p3&chs=440x200&chd=t:" + percentageValue + "&chl=" + statusCountURL + "&chdl=" + statusNamesURL + "&chco=" + color;
            // cht=p3 is a 3D pie. The slice labels (chl) are the raw counts and the legend (chdl)
            // lists the status names.
            webview.loadUrl(mGoogleChart);
        } else {
            webview.loadDataWithBaseURL("file:///android_asset/", pieHTML, "text/html", "utf-8", null);
        }

    }

    /**
     * Draws the held rows as a two-column table. It needs no maximum or colours and has no
     * older-API branch.
     */
    public void showTableChart() {
        String statusValues = "";
        for (int i = 0; i < count.size(); i++) {
            if (i == count.size() - 1) {
                statusValues = statusValues + "[" + JSONObject.quote(status.get(i).trim()) + "," + Integer.valueOf(count.get(i).trim()) + "]";
            } else {
                statusValues = statusValues + "[" + JSONObject.quote(status.get(i).trim()) + "," + Integer.valueOf(count.get(i).trim()) + "],";
            }
        }
        String tableHTML = "<html> <head> <script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
                + "<script type=\"text/javascript\">"
                + "google.load(\"visualization\", \"1\", {packages:[\"table\"]});"
                + "google.setOnLoadCallback(drawTable);function drawTable() {"
                + "var data = google.visualization.arrayToDataTable([ ["
                + JSONObject.quote(StringsModel.getStrings().optString(StringsModel.status)) + ", "
                + JSONObject.quote(StringsModel.getStrings().optString(StringsModel.count)) + "]," + statusValues + "]);"
                + "var table = new google.visualization.Table(document.getElementById('table_div'));table.draw(data, {width: '100%'});"
                + "} </script></head><body><div id=\"table_div\" style=\"width: 100%;\"></div> </body></html>";

        // Login variant: the headers use the localized exam_date and login_count strings instead
        // of status and count.
        String tableLoginHTML = "<html> <head> <script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
                + "<script type=\"text/javascript\">"
                + "google.load(\"visualization\", \"1\", {packages:[\"table\"]});"
                + "google.setOnLoadCallback(drawTable);function drawTable() {"
                + "var data = google.visualization.arrayToDataTable([ ["
                + JSONObject.quote(StringsModel.getStrings().optString(StringsModel.exam_date)) + ", "
                + JSONObject.quote(StringsModel.getStrings().optString(StringsModel.login_count)) + "]," + statusValues + "]);"
                + "var table = new google.visualization.Table(document.getElementById('table_div'));table.draw(data, {width: '100%'});"
                + "} </script></head><body><div id=\"table_div\" style=\"width: 100%;\"></div> </body></html>";
        // Uses the same progress handling as the charts.
        Utils.showProgessBar(MyStatsWebView.this, true);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                MyStatsWebView.this.setProgress(progress);
                if (progress > 90) {
                    Utils.showProgessBar(MyStatsWebView.this, false);
                }
            }
        });
        if (selectedOption.equals("Login")) {
            webview.loadDataWithBaseURL("file:///android_asset/", tableLoginHTML, "text/html", "utf-8", null);
        } else {
            webview.loadDataWithBaseURL("file:///android_asset/", tableHTML, "text/html", "utf-8", null);

        }
    }

    /**
     * Returns six characters drawn from the sixteen hex digits. Math.round of a value in [0, 15)
     * gives 0 to 15, with 0 and 15 each half as likely as the others. If split("") yields a
     * leading empty element on a runtime, index 0 adds nothing and the result is shorter than six
     * characters, which the callers' length check rejects.
     */
    String get_random_color() {
        StringBuilder myColor = new StringBuilder();
        String value[] = "0123456789ABCDEF".split("");
        for (int i = 0; i < 6; i++) {
            double num = Math.random() * (16 - 1);
            int round = (int) Math.round(num);
            myColor.append(value[round]);
        }
        return myColor.toString();
    }
}
