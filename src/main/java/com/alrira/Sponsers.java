/*
 * Shows the sponsors of the logged-in user's conference in a RecyclerView, loaded from the
 * Sponsor/GetAllSposors REST call for the conference id and the static subConfId. A scroll
 * listener keeps the header text set to the sponsor type of the first visible row. Taps on a row,
 * on its image or on the header route by company id: a real id opens company details, otherwise a
 * description opens SponserDetails and a website opens FloorPlan. When subConfId is not "0", the
 * menu shows a filter that lists SPONSOR sub-conferences; choosing a different one rewrites the
 * static subConfId and pageTitle and reloads the list. Other screens get their data through static
 * fields written just before startActivity, so those fields carry state across activities.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.adapter.SponsersListAdapter;
import com.alrira.bo.Sponsor_BO;
import com.alrira.bo.SubConfBo;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sponsers extends BaseActivity implements
        SponsersListAdapter.ClickListener {
    /**
     * Static and shared by every instance; "0" means no sub-conference is chosen. It selects the
     * menu items, the title and the back target, and it goes into the sponsors query string.
     */
    public static String subConfId = "0";
    private RecyclerView recyclerView;
    private TextView firstVisibleSponsorName, firstVisibleHeading;
    private ImageView firstVisibleImage;
    MyLinearlayManager linearLayoutManager;
    SponsersListAdapter sponsersListAdapter;
    /**
     * The same list instance is handed to each new SponsersListAdapter, so clearing or refilling
     * it here changes what the adapter shows. Every click handler indexes into it by adapter
     * position.
     */
    private ArrayList<Sponsor_BO> sponsorsList = new ArrayList<Sponsor_BO>();
    /**
     * Written by the scroll listener and read by the header click handlers; it stays 0 until the
     * first scroll callback.
     */
    int firstVisibleItemPosition;
    private String sponsorDpName;
    /**
     * Static title used instead of sponsorDpName whenever subConfId is not "0"; the sub-conference
     * dialog sets it to the sub-conference name plus sponsorDpName.
     */
    public static String pageTitle = "";

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // On the top-level list, search and home are both hidden. For a sub-conference, the search
        // item is reused as a filter button with its own icon and a localized title; home keeps
        // its inflated visibility.
        if (subConfId.equalsIgnoreCase("0")) {
            menu.findItem(R.id.searchButton).setVisible(false);
            menu.findItem(R.id.homeButton).setVisible(false);
        } else {
            menu.findItem(R.id.searchButton)
                    .setIcon(R.drawable.ic_menu_filter)
                    .setTitle(
                            StringsModel
                                    .getStrings()
                                    .optString(
                                            StringsModel.adv_filter_conference))
                    .setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.backButton) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.homeButton) {
            // The shared list is emptied and the adapter notified before HomeScreen starts, so
            // this screen no longer shows the old rows.
            sponsorsList.clear();
            if (sponsersListAdapter != null)
                sponsersListAdapter.notifyDataSetChanged();
            startActivity(new Intent(getApplicationContext(),
                    HomeScreen.class));
            return true;
        }
        if (itemId == R.id.searchButton) {
            // The filter dialog holds a plain ListView driven by MySubConfAdapter, which gets the
            // dialog so a row tap can dismiss it.
            MyDialog dialog = new MyDialog(Sponsers.this,
                    R.style.dialog_options);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_listview);
            ListView listview = (ListView) dialog
                    .findViewById(R.id.listView1);
            MySubConfAdapter adapter = new MySubConfAdapter(this, dialog);
            listview.setAdapter(adapter);
            WindowManager.LayoutParams wmlp = dialog.getWindow()
                    .getAttributes();

            // The dialog sits at the top-right corner, pushed down by the action bar height so it
            // opens just under the bar. With no support action bar, y keeps its default.
            wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
            wmlp.x = 0; // x position
            if (getSupportActionBar() != null)
                wmlp.y = getSupportActionBar().getHeight(); // y position

            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(wmlp);
            // Fonts are applied to the dialog's content tree before show().
            new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
            dialog.show();

            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.sponsers_latest_layout);
            new TrackDetails(this, "Sponsors");
            // The display name of tab id 9 wins when present; otherwise the localized sponsors
            // title is used. The result also labels every sub-conference row in the filter dialog.
            String tabName = Utils.getTabDPNameById(9);
            if (tabName != null) {
                sponsorDpName = tabName;
            } else {
                sponsorDpName = StringsModel.getStrings().optString(
                        StringsModel.sponsors_title);
            }
            if (subConfId.equalsIgnoreCase("0")) {
                setTitle(sponsorDpName);
            } else {
                setTitle(pageTitle);
            }
            TextView nodatatv = (TextView) findViewById(R.id.nodataTextView);
            nodatatv.setText(StringsModel.getStrings().optString(
                    StringsModel.nodatafound));
            firstVisibleImage = (ImageView) findViewById(R.id.first_list_image);
            firstVisibleHeading = (TextView) findViewById(R.id.separator);
            firstVisibleHeading.setTypeface(StaticData.typeface_bold);
            firstVisibleSponsorName = (TextView) findViewById(R.id.first_list_title);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The standalone image area of the layout is always hidden on this screen.
            findViewById(R.id.image_layout).setVisibility(View.GONE);


            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the list
                    // can shrink while a reload clears it. With 3 sponsors and a reported position
                    // of 5, the header is not touched.
                    if (firstVisibleItemPosition != -1 && sponsorsList.size() > firstVisibleItemPosition) {
                        firstVisibleHeading.setText(sponsorsList.get(firstVisibleItemPosition).getType());
                    }
                }
            });
            // The header image and the header name both act on the position last recorded by the
            // scroll listener, so they open whichever sponsor currently heads the visible list.
            firstVisibleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerImageClick(firstVisibleItemPosition);
                }
            });
            firstVisibleSponsorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerImageClick(firstVisibleItemPosition);
                }
            });

            // The list is fetched only when a network is available; without one, only the offline
            // alert is shown and the list stays empty.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                callGetAllSposors();
            } else {
                Utils.showNetworkOfFAlert(Sponsers.this);
            }

            // This replaces the nodatafound text set above. When the fetch callback later finds no
            // sponsors, it overwrites the text again with alert_check_back_sponsors.
            if (findViewById(R.id.nodataTextView) != null)
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(
                        StringsModel.no_sponsors_found));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QuickMeetingSetupDialog gets no Intent extras; its meeting type, company id, origin and
     * group flag are written to its static fields first. The previous selection and
     * AdvancedSearchDialog's static data are cleared so earlier picks do not carry over.
     */
    void checkAndShowMeetingTypeAlert(int position) {
        QuickMeetingSetupDialog.meetingType = "during";
        QuickMeetingSetupDialog.companyId = sponsorsList.get(position).getcId();
        QuickMeetingSetupDialog.BaseComingFrom = "sponsors";
        QuickMeetingSetupDialog.cmgfrm = "sponsors";
        QuickMeetingSetupDialog.groupmeeting = true;
        QuickMeetingSetupDialog.mSelected.clear();
        AdvancedSearchDialog.clearStaticData();
        startActivity(new Intent(Sponsers.this,
                QuickMeetingSetupDialog.class));
    }

    /**
     * Decides by calendar day whether meetings may be requested now, using the user's meeting
     * start, end and server time. Only when the day falls in the window and the user is allowed
     * does it go on to the optional server-side restriction check.
     */
    void callReqMeeting(final int position) {
        SimpleDateFormat f = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
        Date fdstr = null, lastd = null;
        final Date d;
        try {

            // All three stored values must match this pattern once trimmed; a parse failure jumps
            // to the catch, which only prints the stack trace and shows nothing.
            Date fd = f.parse(UservaluesModel.getLoginUserValues()
                    .getMeetingStartDate().trim());
            Date ld = f.parse(UservaluesModel.getLoginUserValues().getEndDate()
                    .trim());
            Date cd = f.parse(UservaluesModel.getLoginUserValues()
                    .getServerDateTime().trim());

            // Formatting and then reparsing with a date-only pattern drops the time of day. A
            // start at 09:30 on day 10 becomes midnight of day 10, so the server time on the same
            // day compares as equal.
            SimpleDateFormat f1 = new SimpleDateFormat("MM-dd-yyyy",
                    Locale.getDefault());
            fdstr = f1.parse(f1.format(fd));
            lastd = f1.parse(f1.format(ld));
            d = f1.parse(f1.format(cd));
            // Date.compareTo returns -1, 0 or 1, so 1 means the start day is after today; the
            // alert then names the opening day in the app's own date format.
            if (fdstr.compareTo(d) == 1) {
                Utils.showAlertDialog(Sponsers.this,
                        StringsModel.getStrings().optString(
                                StringsModel.featur_open)
                                + " "
                                + new SimpleDateFormat(UservaluesModel
                                .getAppSettings().getDateFormat(),
                                Locale.getDefault()).format(fdstr));
            } else if ((fdstr.compareTo(d) == -1)
                    && (lastd.compareTo(d) == -1)) {
                Utils.showAlertDialog(
                        Sponsers.this,
                        StringsModel.getStrings().optString(
                                StringsModel.feature_ended));
            } else {
                // A null or any value other than "True" (case ignored) means the user may not
                // request meetings.
                if ((UservaluesModel.getLoginUserValues()
                        .getCanRequestMeeting() != null)
                        && (UservaluesModel.getLoginUserValues()
                        .getCanRequestMeeting()
                        .equalsIgnoreCase("True"))) {
                    // With restriction on, the server decides: an empty reply allows the request.
                    // The known limit text is swapped for its localized string, and any other
                    // reply is shown as sent. With restriction off, the meeting setup opens at
                    // once.
                    if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext()))
                            LoginMethods.callCheckMeetingAndMessageRestrictions(Sponsers.this, "Meeting", "0", sponsorsList.get(position).getcId(), new AsyncDoneListener() {
                                @Override
                                public void onComplete(String result) {
                                    if (result.trim().length() > 0) {
                                        if (result.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                            Utils.showAlertDialog(
                                                    Sponsers.this,
                                                    StringsModel.getStrings().optString(
                                                            StringsModel.note_meeting_invitation_limit_reached));
                                        } else {
                                            Utils.showAlertDialog(
                                                    Sponsers.this, result);
                                        }
                                    } else {
                                        checkAndShowMeetingTypeAlert(position);
                                    }
                                }
                            });
                        else
                            Utils.showNetworkOfFAlert(Sponsers.this);
                    } else {
                        checkAndShowMeetingTypeAlert(position);
                    }
                } else {
                    Utils.showAlertDialog(
                            Sponsers.this,
                            StringsModel.getStrings().optString(
                                    StringsModel.alertCannotSendMeeting_attendee));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress bar and empties the list before the request, so stale rows go away during
     * the load. For conference 12 with no sub-conference chosen, the path is
     * "Sponsor/GetAllSposors?conferenceId=12&subConferenceId=0".
     */
    private void callGetAllSposors() {
        Utils.showProgessBar(Sponsers.this, true);
        sponsorsList.clear();
        if (sponsersListAdapter != null)
            sponsersListAdapter.notifyDataSetChanged();
        RESTServiceCall
                .callGETMethod(
                        Sponsers.this,
                        "Sponsor/GetAllSposors?conferenceId="
                                + UservaluesModel.getLoginUserValues()
                                .getFkConferenceId() + "&subConferenceId="+subConfId,
                        null, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String result, JSONObject json) {
                                try {
                                    // The progress bar is hidden before any branch, so it also
                                    // closes on errors or an unexpected reply.
                                    Utils.showProgessBar(Sponsers.this, false);
                                    // A non-blank result string is treated as an error message and
                                    // shown; json is not read in that case.
                                    if ((result != null)
                                            && (result.trim().length() > 0)) {
                                        Utils.showAlertDialog(Sponsers.this,
                                                result);

                                    } else {
                                        // Without ResultData.Data nothing else happens: the list
                                        // stays empty from the clear above, and the no-data layout
                                        // is left unchanged.
                                        if ((json != null)
                                                && (json.optJSONObject("ResultData") != null)
                                                && (json.optJSONObject(
                                                "ResultData")
                                                .optJSONObject("Data") != null)) {

                                            JSONArray jArray = json
                                                    .optJSONObject(
                                                            "ResultData")
                                                    .optJSONObject("Data")
                                                    .optJSONArray("Sponsors");
                                            if ((jArray != null)
                                                    && (jArray.length() > 0)) {
                                                for (int i = 0; i < jArray
                                                        .length(); i++) {
                                                    JSONObject jo1 = jArray
                                                            .optJSONObject(i);
                                                    // Null array entries are skipped, so list positions
                                                    // match only the non-null sponsors.
                                                    if (jo1 != null) {
                                                        Sponsor_BO sponsor_bo = new Sponsor_BO();
                                                        sponsor_bo
                                                                .setType(jo1.optString("SponsorTypeName"));
                                                        // The website is passed through convertHTMLTEXT and
                                                        // stored as plain text; the click handlers later
                                                        // test it for a scheme.
                                                        sponsor_bo
                                                                .setWebsite(Utils
                                                                        .convertHTMLTEXT(
                                                                                jo1.optString("Website"))
                                                                        .toString());
                                                        sponsor_bo
                                                                .setsName(jo1.optString("Name"));
                                                        sponsor_bo
                                                                .setAddress(jo1.optString("Address"));
                                                        sponsor_bo
                                                                .setLogo(jo1.optString("Logo"));
                                                        sponsor_bo
                                                                .setcId(jo1.optString("CompanyId"));
                                                        // The isNull check turns a missing or JSON null
                                                        // Description into an empty string, so the click
                                                        // handlers see length 0 and skip SponserDetails.
                                                        sponsor_bo
                                                                .setDescription(jo1
                                                                        .isNull("Description") ? ""
                                                                        : jo1.optString("Description"));
                                                        sponsor_bo
                                                                .setAdvertiseLogo(jo1
                                                                                .optString("AdvertiseLogo")
                                                        );
                                                        sponsor_bo.setSpId(jo1
                                                                .optString("ID"));

                                                        sponsorsList
                                                                .add(sponsor_bo);
                                                    }
                                                }

                                            }
                                            // A new adapter is built over the same list on every
                                            // load and wired back to this activity for item and
                                            // image clicks.
                                            if (sponsorsList.size() > 0) {
                                                findViewById(R.id.nodataLayout)
                                                        .setVisibility(
                                                                View.GONE);

                                                sponsersListAdapter = new SponsersListAdapter(
                                                        sponsorsList,
                                                        Sponsers.this);
                                                sponsersListAdapter.setClickListener(Sponsers.this);
                                                recyclerView
                                                        .setAdapter(sponsersListAdapter);

                                            } else {
                                                // With no sponsors, the no-data layout is shown with
                                                // the check-back message.
                                                findViewById(R.id.nodataLayout)
                                                        .setVisibility(
                                                                View.VISIBLE);
                                                TextView nodatatv = (TextView) findViewById(R.id.nodataTextView);
                                                nodatatv.setText(StringsModel
                                                        .getStrings()
                                                        .optString(
                                                                StringsModel.alert_check_back_sponsors));
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

    }

    @Override
    public void onBackPressed() {
        // From the top-level list, the shared first-level back handling is used. From a
        // sub-conference, SponsorOptions is restarted with CLEAR_TOP after its two origin flags
        // are reset.
        if (subConfId.equalsIgnoreCase("0")) {
            Utils.onBackPressedFromFirstLevelScreens(Sponsers.this);
        } else {
            SponsorOptions.isFromAgenda = false;
            SponsorOptions.isFromSocialMedia = false;
            startActivity(new Intent(getApplicationContext(), SponsorOptions.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Applies the same routing as itemClicked to a given position; the header views call it with
     * the current first visible position.
     */
    public void headerImageClick(int position) {

        final Sponsor_BO bo = sponsorsList.get(position);
        // A company id of "0", "-1" or blank means no linked company. Any other id loads company
        // details with the arguments 10 and null.
        if (!(bo.getcId().equals("0") || bo.getcId().equals("-1") || bo
                .getcId().trim().equals(""))) {

            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                CompanyMethods.callCompanyDetails(Sponsers.this,
                        bo.getcId(), 10, null);
            } else
                Utils.showNetworkOfFAlert(Sponsers.this);
        } else {
            // A description that is blank, or that contains the text "anyType{}", counts as empty.
            if ((bo.getDescription().trim().length() > 0)
                    && !(bo.getDescription().trim()
                    .contains("anyType{}"))) {

                // SponserDetails reads the sponsor from this static field, which is set just
                // before it starts.
                SponserDetails.sponsor = bo;
                startActivity(new Intent(Sponsers.this, SponserDetails.class));
            } else {
                if (bo.getWebsite().trim().length() > 0) {
                    FloorPlan.am_count = 1;
                    FloorPlan.headerString = bo.getsName();
                    if (!(bo.getWebsite().contains("http://")
                            || bo.getWebsite().contains("https://"))) {
                        FloorPlan.pdf = "http://" + bo.getWebsite();
                    } else {
                        FloorPlan.pdf = bo.getWebsite();

                    }
                    // FloorPlan is set up through static fields (count 1, header set to the
                    // sponsor name, target URL in pdf, home shown) plus the showDialog extra. With
                    // a blank website, nothing opens.
                    FloorPlan.isShowHome = true;
                    startActivity(new Intent(Sponsers.this, FloorPlan.class).putExtra("showDialog", true));
                }

            }
        }

    }

    /**
     * Rows of the filter dialog: one per SubConfBo of type "SPONSOR", showing a logo and the name
     * followed by sponsorDpName.
     */
    private class MySubConfAdapter extends BaseAdapter {
        class ViewHolder {
            TextView text, type;
            ImageView icon, arrow;
            TextView number;
            TextView separator;
            RelativeLayout rLayout;
        }

        private LayoutInflater mInflater;
        ArrayList<SubConfBo> mSubCOnf;
        /**
         * One holder field is reused across getView calls and reassigned on each call, so it
         * refers only to the row being bound.
         */
        ViewHolder holder;
        String separatorValue = "";
        MyDialog dialog;

        public MySubConfAdapter(Context context, MyDialog dialog) {
            mInflater = LayoutInflater.from(context);
            this.dialog = dialog;
            // The list is read once, when the adapter is built; getCount and every position lookup
            // use this same list.
            mSubCOnf = (ArrayList<SubConfBo>) SubConfBo.getSubConfListByType("SPONSOR");
        }

        @Override
        public int getCount() {
            return mSubCOnf.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself, not the SubConfBo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A new row is inflated and its holder built only when no recycled view is given;
            // recycled rows get their holder back from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView
                        .findViewById(R.id.listname);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.listicon);

                // The icon gets a fixed width from people_image_height and a wrapped height;
                // adjustViewBounds lets the height follow the image's aspect ratio.
                RelativeLayout.LayoutParams relativeParms = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();

                relativeParms.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                relativeParms.width = getResources().getDimensionPixelSize(R.dimen.people_image_height);
                holder.icon.setLayoutParams(relativeParms);

                holder.icon.setAdjustViewBounds(true);

                holder.text.setTypeface(StaticData.typeface_bold);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // A blank logo URL shows nologo2 directly. Otherwise Picasso loads the URL, with
                // nologo2 shown while loading and on error.
                if (mSubCOnf.get(position).getLogo().trim().length() > 0) {
                    Picasso.with(Sponsers.this).load(mSubCOnf.get(position).getLogo()).placeholder(R.drawable.nologo2)
                            .error(R.drawable.nologo2).into(holder.icon);
                } else {
                    holder.icon
                            .setImageResource(R.drawable.nologo2);
                }
                holder.text.setText(mSubCOnf.get(position).getName() + " " + sponsorDpName);
                // The listener is set on every bind, so a recycled row always acts on the position
                // it shows now.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // TextUtils.equals also handles null. Picking the sub-conference already
                        // in use only dismisses the dialog; a different one updates the static id
                        // and title and reloads the sponsors.
                        if (!TextUtils.equals(subConfId, mSubCOnf.get(position).getSubConfId())) {
                            subConfId = mSubCOnf.get(position).getSubConfId();
                            pageTitle = mSubCOnf.get(position).getName() + " " + sponsorDpName;
                            // The visible title is written straight into the action_bar_title1
                            // view when it exists, because pageTitle alone is only read in
                            // onCreate.
                            if (findViewById(R.id.action_bar_title1) != null)
                                ((TextView) findViewById(R.id.action_bar_title1)).setText(pageTitle);

                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                callGetAllSposors();
                            } else {
                                Utils.showNetworkOfFAlert(Sponsers.this);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    /**
     * Row tap handler from SponsersListAdapter: a company id opens company details; otherwise a
     * usable description opens SponserDetails; otherwise a non-blank website opens FloorPlan.
     */
    @Override
    public void itemClicked(View view, final int position)
            throws JSONException {
        final Sponsor_BO bo = sponsorsList.get(position);

        if (!(bo.getcId().equals("0") || bo.getcId().equals("-1") || bo
                .getcId().trim().equals(""))) {

            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                CompanyMethods.callCompanyDetails(Sponsers.this,
                        bo.getcId(), 10, null);
            } else
                Utils.showNetworkOfFAlert(Sponsers.this);
        } else {
            if ((bo.getDescription().trim().length() > 0)
                    && !(bo.getDescription().trim()
                    .contains("anyType{}"))) {

                SponserDetails.sponsor = bo;

                startActivity(new Intent(Sponsers.this, SponserDetails.class));
            } else {
                if (bo.getWebsite().trim().length() > 0) {
                    FloorPlan.am_count = 1;
                    FloorPlan.headerString = bo.getsName();
                    if (!(bo.getWebsite().contains("http://")
                            || bo.getWebsite().contains("https://"))) {
                        FloorPlan.pdf = "http://" + bo.getWebsite();
                    } else {
                        FloorPlan.pdf = bo.getWebsite();

                    }
                    FloorPlan.isShowHome = true;
                    startActivity(new Intent(Sponsers.this, FloorPlan.class).putExtra("showDialog", true));
                }

            }
        }
    }

    /**
     * Image tap handler that ignores the company id and description and goes straight to the
     * website in FloorPlan. A blank website makes the tap do nothing.
     */
    @Override
    public void imageItemClick(View view, final int position) throws JSONException {
        final Sponsor_BO bo = sponsorsList.get(position);
        if ((bo.getWebsite().trim().length() > 0)) {
            FloorPlan.am_count = 1;
            FloorPlan.headerString = bo.getsName();
            if (!(bo.getWebsite().contains("http://")
                    || bo.getWebsite().contains("https://"))) {
                FloorPlan.pdf = "http://" + bo.getWebsite();
            } else {
                FloorPlan.pdf = bo.getWebsite();

            }
            FloorPlan.isShowHome = true;
            startActivity(new Intent(Sponsers.this, FloorPlan.class).putExtra("showDialog", true));
        }
    }
}
