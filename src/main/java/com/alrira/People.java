/*
 * Shows a paged, searchable list of either people or companies for the logged-in user's
 * conference, and a pair of tabs switches between the two. The keyword box, the A–Z index strip,
 * the participation-type picker and the advanced search dialog each write into the shared static
 * advSrchSelValues, reset the window to rows 1..15 and call loadData. loadData dispatches to
 * getPeopleOrSPeakers or getAllCompanies, which build a query string, call a REST endpoint, append
 * the parsed rows to the static peoples or mCompanies list and then create or refresh the matching
 * adapter. Scrolling to the end fetches the next 15 rows while totalCount reports more. Most list
 * and search state is static, so it outlives the activity until onBackPressed or clearStaticValues
 * resets it.
 */
package com.alrira;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.adapter.CompanyViewAdapter;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.People_BO;
import com.alrira.db.DatabaseHandler;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.RefreshList;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity behind the people, speaker, prospect, exhibitor and company lists. The variant shown is
 * chosen by the static comingfrom, contextParam and isInPeople values, which the caller sets
 * before starting it.
 */
public class People extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Rows of the people list, shared with PeopleViewAdapter. A fresh search (window 1..15) clears
     * it and each load-more page appends to it. The contact-saving paths index it with
     * listClickPosition.
     */
    public static ArrayList<People_BO> peoples = new ArrayList<>();
    /**
     * Rows of the company list, handled like peoples: cleared on a fresh search and appended to by
     * each page of getAllCompanies.
     */
    public static ArrayList<Company_BO> mCompanies = new ArrayList<>();
    /**
     * Shows the name of the participation type currently applied. It starts as the localized "all"
     * text, which matches mPName index 0.
     */
    private TextView ftValueView;
    /**
     * Participation type ids, kept parallel to mPName so that index i in both lists names the same
     * type. Index 0 is always the literal "All" seeded by callGetParticipationTypes.
     */
    static ArrayList<String> mPId = new ArrayList<>();
    /**
     * Display names parallel to mPId. TypesDialog shows this list and its selected position is
     * used to index both lists.
     */
    static ArrayList<String> mPName = new ArrayList<>();
    /**
     * Together with lastindex, forms a 1-based inclusive window of 15 rows. The pair (1, 15) marks
     * a fresh search, and the fetch methods clear their list when they see it.
     */
    public static int firstindex = 1; // startindex and endindex params for all onjects
    /**
     * After a full page, this equals the number of loaded rows. The scroll listener relies on that
     * to tell whether the last page came back full.
     */
    public static int lastindex = 15;
    /**
     * Holds -1 after a fresh search or reset. The permission and activity-result handlers read the
     * person at this index, and the company list scrolls back to it when restored.
     */
    public static int listClickPosition = 0;// to know which position of list is clicked
    private LinearLayout indexLayout;
    private EditText adv;
    private ImageView search_close;
    /**
     * The literal "All", or the localized "all" text taken from the index strip, both mean no
     * letter filter. Any other value is sent as the alphabet query parameter.
     */
    private static String advAlphabet = "All"; // A- to Z
    private PeopleViewAdapter peopleViewAdapter;
    private CompanyViewAdapter companyViewAdapter;
    /**
     * Set from the server rows: the first row's "Totalcount" for people, and every row's
     * "TotalCount" for companies, so the last row wins. Load-more only runs while this exceeds
     * lastindex.
     */
    public static int totalCount = 0;// this is used to know that no more scrolling because loaded all objects
    /**
     * Mode string compared against values such as "people", "company", "manageInterests",
     * "exhibitors" and "companyGroup". It decides which controls are shown, the sort order and
     * extra query parameters. The tab handlers overwrite it when switching.
     */
    public static String comingfrom = "";
    /**
     * Reference value for a reset participation-type filter. loadAdvSrchDefaultParams and the
     * "All" entry of mPId use the same literal.
     */
    public static String partici = "All"; // participation type that a reset search starts from
    /**
     * Every current filter value. It stays null until loadAdvSrchDefaultParams runs, and
     * onBackPressed and clearStaticValues set it back to null. Most handlers therefore initialize
     * it before writing.
     */
    public static AdvSrchSelValues_BO advSrchSelValues;
    private TextView updateInterests;
    /**
     * Encoded query string of the last list request. The export dialog appends it to the email
     * endpoint so the export carries the same filters.
     */
    private String requestedParams; // below edit is done to pass it to the mail functionality
    /**
     * Context sent to the server unchanged. The code checks for "peopleprospects",
     * "companyprospects" and "speaker" to change icons, empty-state messages and visible controls.
     * An empty value means the plain directory.
     */
    public static String contextParam = "";
    /**
     * titleName becomes the screen title and the people tab label. companyGroup is sent as a
     * company query parameter and is cleared by clearStaticValues.
     */
    public static String  titleName, companyGroup = "";
    private TextView cypTitle, cypText, cmpLink;
    /**
     * Selects which list, adapter, endpoint and banner text are active. It is true for people and
     * false for companies.
     */
    public static boolean isInPeople =  false;// is to know which screen is the user people or company
    private View cypLayout;
    /**
     * Blocks load-more while a request is in flight. The fetch methods set it false before calling
     * the server, and their finally blocks set it true again.
     */
    private boolean scrollList = false;
    private MyLinearlayManager linearLayoutManager;
    private Menu menu;
    /**
     * Entries of the side index strip, filled by getIndexList: the localized "all" text followed
     * by A to Z.
     */
    private ArrayList<String> alphabetList = new ArrayList<>();
    /**
     * When true, the profile-completion banner stays hidden for people (isCompProClicked) or for
     * companies (isCompProClickedOrg). A flag is set when the user closes the banner, when the
     * server reports 100 percent, or when editing that profile is not allowed.
     */
    private boolean isCompProClicked = false, isCompProClickedOrg = false;
    private DatabaseHandler databaseHandler; // used only for the operation which are related to save the device contact to alrira

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.h_menu, menu);
        this.menu = menu;
        if (comingfrom.equalsIgnoreCase("Exhibitors") || comingfrom.equalsIgnoreCase("manageInterests") || contextParam.equalsIgnoreCase("speaker")) {
            menu.findItem(R.id.searchButton).setVisible(false);
        } else {
            menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_export);
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanPeopleExporttoExcel()) {
                menu.findItem(R.id.searchButton).setVisible(true);
            } else {
                menu.findItem(R.id.searchButton).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (id == R.id.homeButton) {
            if (adv != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
            }
            clearStaticValues();
            startActivity(new Intent(getApplicationContext(), HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return true;
        } else if (id == R.id.searchButton) {
            showExportDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isInPeople && peopleViewAdapter != null) {
                peopleViewAdapter.notifyDataSetChanged();
            } else if (!isInPeople && companyViewAdapter != null) {
                companyViewAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets every filter to its neutral value, creating the object only when it is null and
     * otherwise reusing it. These defaults (tag "-1", filter and sub-conference "0", country and
     * participation "All", empty strings and lists) are the exact values hasSearchValues and
     * hasCompanySearchValues treat as "no filter", so the two places must change together.
     */
    public static void loadAdvSrchDefaultParams() {
        if (advSrchSelValues == null) {
            advSrchSelValues = new AdvSrchSelValues_BO();
        }
        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        advSrchSelValues.setClassficType(new ArrayList<String>());
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
        advSrchSelValues.setHashtagnema("");
        advSrchSelValues.setFiltertyppe("All");
        advSrchSelValues.setSegment("");
        advSrchSelValues.setIndustry("");
        advSrchSelValues.setRegion("");
        advSrchSelValues.setPractice("");
        advSrchSelValues.setPracticeId("");
    }




    /**
     * Opens the advanced search dialog on the shared filter object. In company mode, the dialog's
     * static attendee filter is cleared first so a person filter from the people tab does not
     * carry over.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        if (!isInPeople) {
            AdvancedSearchDialog.mFilterAttendeeId = null;
            AdvancedSearchDialog.mFilterAttendeeName = null;
        }

        AdvancedSearchDialog advancedSearchDialog = new AdvancedSearchDialog(this, comingfrom, advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO values) {
                // A null result means the dialog was reset, so defaults are restored instead of
                // storing null.
                if (values == null) {
                    loadAdvSrchDefaultParams();
                } else {
                    advSrchSelValues = values;
                }
                // Keeps the keyword box in step with a keyword entered in the dialog.
                adv.setText(advSrchSelValues.getAdvKeyword());
                if (UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                    // Maps the chosen id back to its label through the parallel lists. For
                    // example, with mPId ["All","12","15"] and a chosen id of "15", indexOf gives
                    // 2 and the label becomes mPName[2].
                    ftValueView.setText(mPName.get(mPId.indexOf(advSrchSelValues.getPartiTypeId())));
                }
                // A changed filter always restarts at the first page, and loadData(true) clears
                // the list and shows the full progress bar.
                firstindex = 1;
                lastindex = 15;
                loadData(true);

            }
        });
        advancedSearchDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // permission granted and then load the call save contact operation.
        if (requestCode == 10) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PeopleMethods.callGetPersonVCard(peoples.get(listClickPosition), this);
            } else {
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CONTACTS);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflates the content layout inside the menu drawer. Every findViewById below depends
            // on this running first.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.profilesdisplay_new);
            new TrackDetails(this, "People");
            setTitle(titleName);
            findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.Type).toUpperCase(Locale.getDefault()));
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setSingleLine(true);
            ftValueView.setTypeface(StaticData.typeface_bold);
            // Participation types are only fetched outside manageInterests. When the setting is
            // off, the whole type selector is removed.
            if (!comingfrom.equalsIgnoreCase("manageInterests")) {
                if (UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                    callGetParticipationTypes();
                } else {
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
                }
            }
            ftValueView.setText(StringsModel.getStrings().optString(StringsModel.all));
            cypLayout = findViewById(R.id.cypLayout);
            cypTitle = (TextView) findViewById(R.id.cypTitle);
            cypText = (TextView) findViewById(R.id.cypText);
            cmpLink = (TextView) findViewById(R.id.cmpLink);
            cypTitle.setTypeface(StaticData.typeface_bold);
            // Pre-sets the banner flags when the user may not edit a company or personal profile,
            // so the scroll listener never brings the banner back for that mode.
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                isCompProClickedOrg = true;
            }
            if (!(ConfPrefData.isUsersCanEditPersonalProfile(this))) {
                isCompProClicked = true;
            }
            findViewById(R.id.cypClose).setOnClickListener(new View.OnClickListener() {
                // Closing the banner marks only the current mode as dismissed; the other tab can
                // still show its own banner.
                @Override
                public void onClick(View v) {
                    if (isInPeople) {
                        isCompProClicked = true;
                    } else {
                        isCompProClickedOrg = true;

                    }
                    cypLayout.setVisibility(View.GONE);
                    // When participation types are not displayed, filterLayout2 is shown and
                    // hidden together with the banner. The same pairing repeats wherever cypLayout
                    // changes.
                    if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                        findViewById(R.id.filterLayout2).setVisibility(View.GONE);
                    }
                }
            });

            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setTypeface(StaticData.typeface_italic);
            TextView advSearch = (TextView) findViewById(R.id.advsearchView);
            // The advanced search link is hidden for manageInterests. Its click listener is
            // attached in every mode.
            if (comingfrom.equalsIgnoreCase("manageInterests")) {
                advSearch.setVisibility(View.GONE);
            } else {
                advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));
                advSearch.setVisibility(View.VISIBLE);
            }
            advSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showAdvSearch();
                }
            });

            // In the people mode the banner is shown at once. callGetProfileCompleteness may then
            // hide it once the server reports a complete profile or editing is not allowed.
            if (comingfrom.equalsIgnoreCase("people")) {
                cypLayout.setVisibility(View.VISIBLE);
                if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                    findViewById(R.id.filterLayout2).setVisibility(View.VISIBLE);
                }
                callGetProfileCompleteness();
            } else {
                cypLayout.setVisibility(View.GONE);
                if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                    findViewById(R.id.filterLayout2).setVisibility(View.GONE);
                }
            }

            // The people/company tab bar appears only for the plain people directory with
            // companies enabled and no context, or in company mode.
            if ((UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayCompanies() && comingfrom.equalsIgnoreCase("people") && contextParam.length() == 0) || comingfrom.equalsIgnoreCase("company")) {
                // show the actions tab, otherwise don't show
                findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_actions).setVisibility(View.GONE);
            }

            // Prospect lists use the favorites icon on the type label; all other lists use the
            // people icon.
            if (contextParam.equalsIgnoreCase("peopleprospects") || contextParam.equalsIgnoreCase("companyprospects")) {
                ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_favorites, 0);
            } else {
                ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_people, 0);
            }
            // The custom layout manager is kept in a field because the scroll listener queries its
            // visible positions and item count.
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

            // for people and company tabs
            final LinearLayout peopleTab = (LinearLayout) findViewById(R.id.people_tab);
            final LinearLayout orgTab = (LinearLayout) findViewById(R.id.company_tab);
            TextView peopleTabTxt = (TextView) findViewById(R.id.people_txt);
            TextView org_txt = (TextView) findViewById(R.id.org_txt);
            peopleTabTxt.setText(titleName);
            org_txt.setText(StringsModel.getValue(StringsModel.organization_title));

            peopleTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isInPeople) { // if current view is company fom update only
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            AdvancedSearchDialog.mFilterAttendeeId = null;
                            AdvancedSearchDialog.mFilterAttendeeName = null;

                            ftValueView.setText(StringsModel.getStrings().optString(StringsModel.all));
                            adv.setText("");
                            if (advSrchSelValues != null) {
                                loadAdvSrchDefaultParams();
                            }
                            advAlphabet = "All";
                            displayIndex();
                            comingfrom = "people";
                            isInPeople = true;
                            if (!isCompProClicked) {
                                callGetProfileCompleteness();
                            } else {
                                cypLayout.setVisibility(View.GONE);
                                if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                                    findViewById(R.id.filterLayout2).setVisibility(View.GONE);
                                }
                            }
                            firstindex = 1;
                            lastindex = 15;
                            peopleTab.setBackgroundResource(R.drawable.selected_left);
                            orgTab.setBackgroundResource(R.drawable.unselected_right);
                            if (ConfPrefData.hasKeywordSearch(People.this)) {
                                adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
                            } else {
                                adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
                            }
                            // Dropping the adapter makes the finally block of getPeopleOrSPeakers
                            // create a new PeopleViewAdapter and install it, replacing the company
                            // adapter on the shared RecyclerView.
                            peopleViewAdapter = null;
                            ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_people, 0);
                            // The list stays hidden until the response callback makes it visible,
                            // so old company rows are not shown under the people tab.
                            recyclerView.setVisibility(View.GONE);
                            // The export item follows the people export setting after the switch.
                            if (UservaluesModel.getAppSettings().isCanPeopleExporttoExcel()) {
                                menu.findItem(R.id.searchButton).setVisible(true);
                            } else {
                                menu.findItem(R.id.searchButton).setVisible(false);
                            }
                            loadData(true);
                        } else {
                            Utils.showNetworkOfFAlert(People.this);
                        }
                    }
                }
            });

            orgTab.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    if (isInPeople) { // if current view is people
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            ftValueView.setText(StringsModel.getValue(StringsModel.all));
                            AdvancedSearchDialog.mFilterAttendeeId = null;
                            AdvancedSearchDialog.mFilterAttendeeName = null;
                            adv.setText("");
                            if (advSrchSelValues != null) {
                                loadAdvSrchDefaultParams();
                            }
                            advAlphabet = "All";
                            displayIndex();
                            comingfrom = "company";
                            isInPeople = false;
                            if (!isCompProClickedOrg) {
                                callGetProfileCompleteness();
                            } else {
                                cypLayout.setVisibility(View.GONE);
                                if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                                    findViewById(R.id.filterLayout2).setVisibility(View.GONE);
                                }
                            }
                            firstindex = 1;
                            lastindex = 15;
                            companyViewAdapter = null;
                            orgTab.setBackgroundResource(R.drawable.selected_right);
                            peopleTab.setBackgroundResource(R.drawable.unselected_left);
                            if (ConfPrefData.hasKeywordSearch(People.this)) {
                                adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_company_keyword));
                            } else {
                                // Uses a literal English hint when the localized company hint is
                                // empty.
                                adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_company).length() > 0 ?
                                        StringsModel.getValue(StringsModel.hint_search_by_company) : "Search company");
                            }
                            ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_organization, 0);
                            recyclerView.setVisibility(View.GONE);
                            if (UservaluesModel.getAppSettings().isCanCompaniesExporttoExcel()) {
                                menu.findItem(R.id.searchButton).setVisible(true);
                            } else {
                                menu.findItem(R.id.searchButton).setVisible(false);
                            }
                            loadData(true);
                        } else {
                            Utils.showNetworkOfFAlert(People.this);
                        }
                    }
                }
            });

            // The participation-type picker is only wired for the plain directory, with no
            // contextParam.
            if (contextParam.equalsIgnoreCase("")) {
                findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog receives the names and the current label. The selected
                        // position indexes both parallel lists, so the stored id and the shown
                        // name always come from the same entry.
                        TypesDialog typesDialog = new TypesDialog(People.this, ftValueView.getText().toString(), mPName, new TypesDialog.SelTypeListener() {

                            @Override
                            public void selectedPos(int position) {
                                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                    if (advSrchSelValues == null) {
                                        loadAdvSrchDefaultParams();
                                    }
                                    advSrchSelValues.setPartiTypeId(mPId.get(position));
                                    ftValueView.setText(mPName.get(position));
                                    firstindex = 1;
                                    lastindex = 15;
                                    loadData(true);
                                } else {
                                    Utils.showNetworkOfFAlert(People.this);
                                }
                            }
                        });
                        typesDialog.show();
                    }
                });
            }
            // The A–Z index is built and shown for every mode except manageInterests.
            indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
            if (!comingfrom.equalsIgnoreCase("manageInterests")) {
                getIndexList();
                displayIndex();
                indexLayout.setVisibility(View.VISIBLE);
            }

            search_close = (ImageView) findViewById(R.id.searchclose);
            // The hint follows the mode: manageInterests and people mention name and company, the
            // company hint mentions only company, and the keyword variants apply when keyword
            // search is enabled.
            if (comingfrom.equalsIgnoreCase("manageInterests")) {
                if (ConfPrefData.hasKeywordSearch(this)) {
                    adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
                } else {
                    adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
                }
            } else if (isInPeople) {
                if (ConfPrefData.hasKeywordSearch(this)) {
                    adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
                } else {
                    adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
                }
            } else {
                if (ConfPrefData.hasKeywordSearch(this)) {
                    adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_company_keyword));
                } else {
                    adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_company).length() > 0 ?
                            StringsModel.getValue(StringsModel.hint_search_by_company) : "Search company");
                }
            }

            // The keyboard shows a search action and the field is kept to one line so Enter
            // submits.
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setOnEditorActionListener(new EditText.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    // Accepts the search action, IME_NULL (sent for a hardware Enter) and the
                    // IME_FLAG_NO_ENTER_ACTION value. The keyboard is hidden before the check,
                    // even for other actions.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                        if (advSrchSelValues == null) {
                            loadAdvSrchDefaultParams();
                        }
                        // The trimmed keyword goes into the shared filter and the list restarts at
                        // the first page.
                        advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                        firstindex = 1;
                        lastindex = 15;
                        loadData(true);
                        return true;
                    }
                    return false;
                }
            });

            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-blank text swaps the arrow drawable for the clear button, and blank text
                    // swaps it back.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            search_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    // manageInterests restores its left-side icon; other modes restore the
                    // right-side arrow.
                    if (comingfrom.equalsIgnoreCase("manageInterests")) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whoview, 0, 0, 0);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    }
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    // Reloads only when a keyword had actually been applied, so clearing text that
                    // was never submitted does not trigger a request.
                    if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                        if (advSrchSelValues == null) {
                            loadAdvSrchDefaultParams();
                        }
                        advSrchSelValues.setAdvKeyword("");
                        firstindex = 1;
                        lastindex = 15;
                        loadData(true);
                    }
                }
            });

            // Restores a keyword kept in the static filter when the activity is recreated, with
            // the clear button visible.
            if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                adv.setText(advSrchSelValues.getAdvKeyword());
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Load-more runs only on downward scrolls, once the last visible row reaches
                    // the end of the list.
                    if (dy > 0) {
                        int totalItemCount = linearLayoutManager.getItemCount();
                        if (recyclerView.getAdapter() != null) {
                            if ((linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= totalItemCount) {
                                // lastindex equal to the item count means the previous page came
                                // back full. For example, with totalCount 40: after 1..15 the next
                                // request is 16..30, then 31..45; after that the list holds 40
                                // rows, not 45, and totalCount is not above 45, so loading stops.
                                if (lastindex == totalItemCount) {
                                    if (totalCount > lastindex) {
                                        // scrollList is false while a request runs, which keeps
                                        // repeated scroll events from sending duplicate page
                                        // requests.
                                        if (scrollList) {
                                            if (NetworkCheck.CheckNetwork(People.this)) {
                                                firstindex = lastindex + 1;
                                                lastindex = lastindex + 15;
                                                loadData(false);
                                            } else {
                                                Utils.showNetworkOfFAlert(People.this);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Once the first row has scrolled off, the banner and its paired filter bar
                    // are hidden to give the list more room.
                    if (linearLayoutManager.findFirstVisibleItemPosition()>0){
                        cypLayout.setVisibility(View.GONE);
                        if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                            findViewById(R.id.filterLayout2).setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Skipped for the conference id "3014", where the banner is never used.
                    // Otherwise, when scrolling stops at the top, the banner for the current mode
                    // comes back unless that mode's flag says it was dismissed or is complete.
                    if (UservaluesModel.getLoginUserValues()!=null &&!UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            if (isInPeople) {
                                if (currentPosition == 0 && !isCompProClicked) {
                                    cypLayout.setVisibility(View.VISIBLE);
                                    if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                                        findViewById(R.id.filterLayout2).setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (currentPosition == 0 && !isCompProClickedOrg) {
                                    cypLayout.setVisibility(View.VISIBLE);
                                    if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                                        findViewById(R.id.filterLayout2).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // These modes have no filter bar; a divider is shown in its place.
            if (comingfrom.equals("companyGroup") || comingfrom.equals("exhibitors") || comingfrom.equals("manageInterests") || contextParam.equalsIgnoreCase("speaker")) {
                findViewById(R.id.filterLayout).setVisibility(View.GONE);
                findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }
            if (isInPeople) {
                peopleTab.setBackgroundResource(R.drawable.selected_left);
                orgTab.setBackgroundResource(R.drawable.unselected_right);

                // Reuses the static rows left from an earlier visit instead of refetching. A new
                // request is made only when the list is empty.
                if (peoples.size() == 0) {
                    loadData(true);
                } else {
                    if (recyclerView.getAdapter() != null) {
                        // manageInterests lists need their separator positions recomputed from the
                        // current rows before the refresh.
                        if (comingfrom.equalsIgnoreCase("manageInterests")) {
                            PeopleViewAdapter.loadSeparatorValues(peoples);
                        }
                        peopleViewAdapter.notifyDataSetChanged();
                    } else {
                        // The adapter is only created when this activity has none yet, then
                        // attached to the new RecyclerView.
                        if(peopleViewAdapter==null)
                            peopleViewAdapter = new PeopleViewAdapter(this, peoples, comingfrom, contextParam, refreshList);
                        recyclerView.setAdapter(peopleViewAdapter);
                    }
                    scrollList = true;
                }
            } else {
                peopleTab.setBackgroundResource(R.drawable.unselected_left);
                orgTab.setBackgroundResource(R.drawable.selected_right);
                // A restored company list also scrolls back to the last clicked row when that
                // index is still in range.
                if (mCompanies.size() > 0) {
                    if(companyViewAdapter==null)
                        companyViewAdapter = new CompanyViewAdapter(this, mCompanies, contextParam, refreshList, comingfrom);
                    recyclerView.setAdapter(companyViewAdapter);
                    if ((listClickPosition != -1) && (mCompanies.size() > listClickPosition)) {
                        recyclerView.getLayoutManager().scrollToPosition(listClickPosition);
                    }
                } else {
                    loadData(true);
                }
                // Re-enables load-more after restoring from memory.
                scrollList = true;
            }

            updateInterests = (TextView) findViewById(R.id.update_interests);
            // The update-interests action and its help text only appear for manageInterests when
            // the interest count is editable.
            if (comingfrom.equalsIgnoreCase("manageInterests") && UservaluesModel.getAppSettings().isHasIntrestEditableCount()) {
                updateInterests.setText(StringsModel.getStrings().optString(StringsModel.update_my_interest_settings));
                updateInterests.setTypeface(StaticData.typeface_bold);
                ((TextView) findViewById(R.id.matches_help_txt1)).setText(StringsModel.getStrings().optString(StringsModel.matches_help_txt1));
                ((TextView) findViewById(R.id.matches_help_txt1)).setTypeface(StaticData.typeface_bold);
                ((TextView) findViewById(R.id.matches_help_txt2)).setText(StringsModel.getStrings().optString(StringsModel.matches_help_txt2));
                findViewById(R.id.matches_help_layout).setVisibility(View.VISIBLE);
                updateInterests.setVisibility(View.VISIBLE);
            }
            updateInterests.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Sets the static origin flag before starting ManageInterests, which reads it.
                    ManageInterests.cmgFrom = "people";
                    startActivity(new Intent(People.this, ManageInterests.class));
                }
            });
            // Fills the banner texts for the starting mode; the tab handlers and the completeness
            // callback refresh them later.
            updateCYPText();
            cmpLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The banner link opens the logged-in user's own person or company details,
                    // depending on the mode. The numeric arguments are passed to the detail calls
                    // unchanged.
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        if (isInPeople) {
                            PeopleMethods.callPersonDetails(People.this, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 37, null);
                        } else {
                            CompanyMethods.callCompanyDetails(People.this, UservaluesModel.getLoginUserValues().getFkCompanyId(), 14, null, true);
                        }

                    } else {
                        Utils.showNetworkOfFAlert(People.this);
                    }
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    void callGetProfileCompleteness() {

        if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
           cypLayout.setVisibility(View.GONE);
        }else {
            boolean canEditProfile = isInPeople ? ConfPrefData.isUsersCanEditPersonalProfile(this) :
                    UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile();
            if (!canEditProfile) {
                cypLayout.setVisibility(View.GONE);
            } else {
                Utils.callGetProfileCompleteness(this, isInPeople, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        try {
                            JSONObject resultData = new JSONObject(result);
                            if (resultData != null) {
                                // A "Percen" of 100 or more hides the banner and sets the mode's
                                // flag so scrolling never shows it again. For example, 80 keeps
                                // the banner visible with fresh text. A missing key reads as 0, so
                                // the banner shows.
                                if (resultData.optInt("Percen") >= 100) {
                                    if (isInPeople) {
                                        isCompProClicked = true;
                                    } else {
                                        isCompProClickedOrg = true;
                                    }
                                    cypLayout.setVisibility(View.GONE);
                                    if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                                        findViewById(R.id.filterLayout2).setVisibility(View.GONE);
                                    }
                                } else {
                                    cypLayout.setVisibility(View.VISIBLE);
                                    if (!UservaluesModel.getAppSettings().isDisplayParticipationTypes()) {
                                        findViewById(R.id.filterLayout2).setVisibility(View.VISIBLE);
                                    }
                                    updateCYPText();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void updateCYPText() {
        // Switches the banner's title, body and link text between the personal and organization
        // wording to match isInPeople.
        if (isInPeople) {
            cypTitle.setText(StringsModel.getValue(StringsModel.cmplt_your_profile));
            cypText.setText(StringsModel.getValue(StringsModel.cmplt_your_profile_text));
            cmpLink.setText(StringsModel.getValue(StringsModel.cmplt_my_profile));
        } else {
            cypTitle.setText(StringsModel.getValue(StringsModel.cmplt_your_org_profile));
            cypText.setText(StringsModel.getValue(StringsModel.cmplt_your_org_profile_text));
            cmpLink.setText(StringsModel.getValue(StringsModel.cmplt_my_org_profile));
        }
    }

    private void displayIndex() {
        // Rebuilds the whole strip on each call, so it is rerun after every letter change or load
        // to move the highlight.
        indexLayout.removeAllViews();
        for (int i = 0; i < alphabetList.size(); i++) {
            final String letter = alphabetList.get(i);
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, indexLayout, false);
            textView.setTypeface(StaticData.typeface_bold);
            textView.setText(letter);
            // && binds tighter than ?:, so when advAlphabet is "All" the entry equal to the
            // localized "all" text is highlighted; otherwise the entry matching the letter
            // case-insensitively is. For example, "M" colours the M entry blue and the rest dark
            // gray.
            if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All") ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(letter) : advAlphabet.equalsIgnoreCase(letter)) {
                textView.setTextColor(getResources().getColor(R.color.blue));
            } else {
                textView.setTextColor(getResources().getColor(R.color.darkgray));
            }
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A letter tap stores the displayed text, which for the first entry is the
                    // localized "all" string that the fetch methods also treat as no filter. It
                    // carries over the keyword box text and restarts at page 1.
                    if (advAlphabet != letter) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            advAlphabet = letter;
                            firstindex = 1;
                            lastindex = 15;
                            if (advSrchSelValues == null) {
                                loadAdvSrchDefaultParams();
                            }
                            advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                            displayIndex();
                            loadData(true);
                        } else {
                            Utils.showNetworkOfFAlert(People.this);
                        }
                    }
                }
            });
            indexLayout.addView(textView);
        }
    }

    private void getIndexList() {
        // Produces 27 entries: the localized "all" text followed by the 26 capital letters A
        // through Z.
        alphabetList.clear();
        alphabetList.add(StringsModel.getStrings().optString(StringsModel.all)); // Add "All"
        for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {// loop over alphabets
            alphabetList.add(String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i)));
        }
    }

    void clearSearchCriteria() {
        // Resets the keyword box, its icons, the letter and every advanced filter, then starts
        // again at page 1. It runs the people query directly rather than through loadData, and
        // shows a toast rather than the alert when offline.
        if (comingfrom.equalsIgnoreCase("manageInterests")) {
            adv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whoview, 0, 0, 0);
        } else {
            adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        }
        search_close.setVisibility(View.GONE);
        adv.setText("");
        advAlphabet = "All";
        loadAdvSrchDefaultParams();
        displayIndex();
        firstindex = 1;
        lastindex = 15;

        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            getPeopleOrSPeakers(true);
        } else {
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
        }
    }

    private void callGetParticipationTypes() {
        // Seeds "All" at index 0 of both parallel lists synchronously; the server's types are
        // appended only when the callback arrives. Until then the picker offers only "All".
        mPName.clear();
        mPId.clear();
        mPName.add(StringsModel.getStrings().optString(StringsModel.all));
        mPId.add("All");
        PeopleMethods.callGetParticipationTypes(this, new AsyncDoneListListner() {

            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                mPId.addAll(ids);
                mPName.addAll(names);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void getPeopleOrSPeakers(final boolean showDialog) {
        // Builds the people query from the login values, the shared filter, the window and the
        // mode. The response is parsed into People_BO rows appended to peoples, and the finally
        // block updates progress, visibility, the index strip and the adapter.
        try {
            Uri.Builder builder = new Uri.Builder();
            // Uri.Builder encodes each value, and with no scheme or path its toString is just the
            // query beginning with "?", which is appended to the endpoint path below.
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
            builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
            builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
            builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
            builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
            builder.appendQueryParameter("updatesFrom", "");
            builder.appendQueryParameter("contextParam", contextParam);
            builder.appendQueryParameter("tagId", advSrchSelValues.getTagId());
            builder.appendQueryParameter("companyId", "0");
            builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
            builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
            builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
            // manageInterests lists are ordered by interests; every other people list is ordered
            // by last then first name.
            if (comingfrom.equalsIgnoreCase("manageInterests")) {
                builder.appendQueryParameter("orderBy", "interests");
            } else {
                builder.appendQueryParameter("orderBy", "Lastname,Firstname");
            }
            // Both the literal "All" and the localized "all" text mean no letter filter and are
            // sent as an empty alphabet.
            if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
                builder.appendQueryParameter("alphabet", "");
            } else {
                builder.appendQueryParameter("alphabet", advAlphabet);
            }
            // Joins the selected interest ids with commas, for example ["4","9","12"] becomes
            // "4,9,12"; no selection gives an empty string.
            String interestIds = "";
            for (int i = 0; i < advSrchSelValues.getInterestIds().size(); i++) {
                if (i == 0) {
                    interestIds = advSrchSelValues.getInterestIds().get(i);
                } else {
                    interestIds = interestIds + "," + advSrchSelValues.getInterestIds().get(i);
                }
            }
            builder.appendQueryParameter("subConference", advSrchSelValues.getSubConfId());
            // The interests parameter is always sent empty; the selected ids travel in
            // profileInterests.
            builder.appendQueryParameter("interests", "");
            builder.appendQueryParameter("profileInterests", interestIds);
            // A country of "All", literal or localized, is sent empty to mean every country.
            if (advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getCountry().equalsIgnoreCase(StringsModel.getValue(StringsModel.all))) {
                builder.appendQueryParameter("Country", "");
            } else {
                builder.appendQueryParameter("Country", advSrchSelValues.getCountry());
            }
            // The industry, segment, region and practice filters are only sent for the conference
            // id "3014".
            if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
                builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
                builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
                builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
                builder.appendQueryParameter("practices", advSrchSelValues.getPractice());
            }
            // A first-page request clears the old rows and the clicked position before the call,
            // so results replace rather than append. Any other window appends.
            if (firstindex == 1 && lastindex == 15) {
                peoples.clear();
                listClickPosition = -1;
            }
            // Load-more is blocked until the finally block in the callback re-enables it.
            scrollList = false;
            // Fresh searches use the full progress dialog; page loads use the smaller load-more
            // indicator.
            if (showDialog) {
                Utils.showProgessBar(People.this, true);
            } else {
                Utils.progressLoadMore(People.this, true);
            }
            // Saved so the export email endpoint can reuse the same filters.
            requestedParams = builder.toString();
            RESTServiceCall.callGETMethod(People.this, "People/GetAllPeople_Mobile" + builder.toString(), null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String errorString, JSONObject result) {
                    try {
                        // Undoes the hiding done by the tab handlers, whatever the outcome.
                        recyclerView.setVisibility(View.VISIBLE);
                        if (errorString != null) {
                            Utils.showAlertDialog(People.this, errorString);
                            // On a server error the index strip is hidden as well as the alert
                            // being shown.
                            indexLayout.setVisibility(View.GONE);
                        } else if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null &&
                                result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList") != null) {
                            JSONArray peopleList = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PeopleList");
                            for (int i = 0; i < peopleList.length(); i++) {
                                JSONObject object = (JSONObject) peopleList.get(i);
                                if (object != null) {
                                    // The total is read from the first row of each page only.
                                    if (i == 0) {
                                        totalCount = object.optInt("Totalcount");
                                    }
                                    People_BO people_BO = new People_BO();
                                    String city = "", state = "", country = "";
                                    // JSON nulls become empty strings so the address and other
                                    // text fields are never the text "null".
                                    city = object.isNull("City") ? "" : object.optString("City");
                                    state = object.isNull("State") ? "" : object.optString("State");
                                    country = object.isNull("Country") ? "" : object.optString("Country");
                                    people_BO.setMobileUser(object.optBoolean("IsMobileUser"));
                                    people_BO.setCanSendMeeting(object.optBoolean("CanSendMeeting"));
                                    people_BO.setCanSendMessage(object.optBoolean("CanSendMessage"));
                                    people_BO.setPersonId(object.optString("PKPersonId"));
                                    people_BO.setCompanyId(object.optString("FKCompanyId"));
                                    people_BO.setParticipationId(object.optString("PkParticipationId"));
                                    people_BO.setPhotoGuid(object.isNull("PhotoGuid") ? "" : object.optString("PhotoGuid"));
                                    people_BO.setPhotoGUIDText(object.optString("PhotoGUIDText"));
                                    people_BO.setPersonName(object.isNull("PersonName") ? "" : object.optString("PersonName"));
                                    people_BO.setRating(object.optInt("Rating"));
                                    people_BO.setCompanyName(object.isNull("CompanyName") ? "" : object.optString("CompanyName"));
                                    people_BO.setJobTitle(object.isNull("JobTitle") ? "" : object.optString("JobTitle"));
                                    people_BO.setSentAlready(object.isNull("SentAlready") ? "" : object.optString("SentAlready"));
                                    people_BO.setProfileInterests(object.isNull("ProfileInterests") ? "" : object.optString("ProfileInterests"));
                                    people_BO.setEmail(object.isNull("Email") ? "" : object.optString("Email"));
                                    people_BO.setFirstName(object.isNull("FirstName") ? "" : object.optString("FirstName"));
                                    people_BO.setBadges(object.isNull("Badges") ? "" : object.optString("Badges"));
                                    // A non-blank CellPhone is preferred, and Phone is the
                                    // fallback.
                                    if (!object.isNull("CellPhone") && object.optString("CellPhone").trim().length() > 0 && !object.isNull("CellPhone")) {
                                        people_BO.setPhone(object.optString("CellPhone"));
                                    } else {
                                        people_BO.setPhone(object.isNull("Phone") ? "" : object.optString("Phone"));
                                    }
                                    people_BO.setIsPatron(object.optInt("IsPatron", 0));
                                    // Builds "City, State" and drops a trailing comma, then puts
                                    // the country on a new line. For example, "Austin","TX","USA"
                                    // gives "Austin, TX\nUSA"; "Austin","","" gives "Austin, ",
                                    // trimmed to "Austin"; "","","USA" gives "USA".
                                    String address = "";
                                    if (city.trim().length() > 0) {
                                        address = city + ", ";
                                    }
                                    if (state.trim().length() > 0) {
                                        address = address + state;
                                    }
                                    if (address.trim().endsWith(",")) {
                                        address = address.trim().substring(0, address.trim().length() - 1);
                                    }
                                    if (country.trim().length() > 0) {
                                        if (address.trim().length() > 0) {
                                            address = address + "\n" + country;
                                        } else {
                                            address = country;
                                        }
                                    }
                                    people_BO.setAddress(address.trim());
                                    peoples.add(people_BO);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(People.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    } finally {
                        if (showDialog) {
                            Utils.showProgessBar(People.this, false);
                        } else {
                            Utils.progressLoadMore(People.this, false);
                        }
                        displayIndex();
                        findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
                        // The filter bar reappears except in the modes that hid it in onCreate.
                        if (!comingfrom.equals("companyGroup") && !comingfrom.equals("exhibitors") && !comingfrom.equals("manageInterests") && !contextParam.equalsIgnoreCase("speaker")) {
                            findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
                        }
                        if (peoples.size() > 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            // A null adapter, on first load or after a tab switch, is created and
                            // attached; otherwise the existing one is notified, with
                            // manageInterests separators recomputed first.
                            if(peopleViewAdapter==null){
                                peopleViewAdapter = new PeopleViewAdapter(People.this, peoples, comingfrom, contextParam, refreshList);
                                recyclerView.setAdapter(peopleViewAdapter);
                            }else {
                                if (comingfrom.equalsIgnoreCase("manageInterests")) {
                                    PeopleViewAdapter.loadSeparatorValues(peoples);
                                }
                                peopleViewAdapter.notifyDataSetChanged();
                            }
                            indexLayout.setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            // With an active filter, the search controls stay and a generic "no
                            // data" text shows. Without any filter, the list is empty on its own,
                            // so the search, filter and index controls are hidden and a
                            // context-specific message shows, with a tip only for favorite people.
                            if (hasSearchValues()) {
                                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                                findViewById(R.id.layout_tip).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.searchlayout).setVisibility(View.GONE);
                                findViewById(R.id.filterLayout).setVisibility(View.GONE);
                                indexLayout.setVisibility(View.GONE);
                                if (contextParam.equalsIgnoreCase("peopleprospects")) {
                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_favorite_people));
                                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_favorite_people));
                                    ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                    findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                }else if (contextParam.equalsIgnoreCase("speaker")) {
                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_speakers_found));
                                    findViewById(R.id.layout_tip).setVisibility(View.GONE);
                                } else {
                                    if (comingfrom.equals("manageInterests")) {
                                        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                                        findViewById(R.id.layout_tip).setVisibility(View.GONE);
                                    } else {
                                        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
                                        findViewById(R.id.layout_tip).setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // Load-more is re-enabled only once the response has been handled.
                        scrollList = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean hasSearchValues() {
        // Reports whether any people filter differs from the defaults of loadAdvSrchDefaultParams,
        // including a chosen letter or any selected interest id. It initializes the defaults
        // first, so it never reads a null filter object.
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        if (!advSrchSelValues.getTagId().equals("-1") || advSrchSelValues.getAdvCompanyName().trim().length() > 0 || !(advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) ||
                advSrchSelValues.getAdvKeyword().trim().length() > 0 || advSrchSelValues.getAdvPersonName().trim().length() > 0 || !advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All") ||
                !advSrchSelValues.getFilterOptId().equals("0") || !advSrchSelValues.getSubConfId().equals("0") || !advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getSegment().trim().length() > 0 || advSrchSelValues.getIndustry().trim().length() > 0 || advSrchSelValues.getRegion().trim().length() > 0 || advSrchSelValues.getPractice().trim().length() > 0) {
            return true;
        } else if (advSrchSelValues.getInterestIds() != null && advSrchSelValues.getInterestIds().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    void showExportDialog() {
        // Builds a full-screen export dialog whose texts follow the current mode. Its email action
        // sends the last list query to the mode's email endpoint, so the export matches the
        // filters on screen.
        final Dialog dialog = new Dialog(People.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.export_vcard);
        ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(isInPeople ? StringsModel.export_people : StringsModel.export_org));
        TextView title = ((TextView) dialog.findViewById(R.id.title));
        title.setText(StringsModel.getValue(isInPeople ? StringsModel.export_people : StringsModel.export_org));
        title.setTypeface(StaticData.typeface_bold);
        TextView desc = ((TextView) dialog.findViewById(R.id.desc));
        desc.setTypeface(StaticData.typeface_regular);
        desc.setText(StringsModel.getValue(isInPeople ? StringsModel.export_people_desc : StringsModel.export_org_desc));
        TextView email = ((TextView) dialog.findViewById(R.id.email));
        email.setText(StringsModel.getValue(isInPeople ? StringsModel.email_people : StringsModel.email_org));
        email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the network check, so an offline tap shows the alert
                // over the list.
                if (NetworkCheck.CheckNetwork(People.this)) {
                    Utils.showProgessBar(People.this, true);
                    RESTServiceCall.callGETMethod(People.this, (isInPeople ? "People/SendPeopleAsEmailWithAttachment" : "Company/SendCompanyAsEmailWithAttachment") + requestedParams, null, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String errorString, JSONObject result) {
                            Utils.showProgessBar(People.this, false);
                            if (errorString != null) {
                                // Blank error strings are ignored and only non-empty ones are
                                // alerted.
                                if (errorString.trim().length() > 0) {
                                    Utils.showAlertDialog(People.this, errorString);
                                }
                            } else if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optString("alertMessage") != null &&
                                    result.optJSONObject("ResultData").optString("alertMessage").trim().length() > 0) {
                                // The server's English success text is swapped for the localized
                                // success message; any other alert text is shown as the server
                                // sent it.
                                if (result.optJSONObject("ResultData").optString("alertMessage").trim().equalsIgnoreCase("Email sent successfully.")) {
                                    Utils.showToast(People.this, StringsModel.getValue(StringsModel.alert_email_sent_success));
                                } else {
                                    Utils.showToast(People.this, result.optJSONObject("ResultData").optString("alertMessage").trim());
                                }
                            }
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(People.this);
                }
            }
        });
        dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Copies the dialog's window attributes, widens them to match the parent and applies them
        // after show() so the dialog fills the screen.
        LayoutParams lpWindow = new LayoutParams();
        lpWindow.copyFrom(dialog.getWindow().getAttributes());
        lpWindow.width = LayoutParams.MATCH_PARENT;
        lpWindow.height = LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lpWindow);
        // Applies the app's custom fonts to every view inside the dialog.
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
    }

    void getAllCompanies(final boolean showDialog) {
        // Company counterpart of getPeopleOrSPeakers with the same window, progress, scrollList
        // and finally handling. Its query adds classification, exhibitor and companyGroup
        // parameters and is ordered by company name. Rows become Company_BO entries in mCompanies.
        try {
            scrollList = false;
            if (showDialog) {
                Utils.showProgessBar(People.this, true);
            } else {
                Utils.progressLoadMore(People.this, true);
            }
            // A first-page request clears the old companies before the call; later pages append.
            if (firstindex == 1 && lastindex == 15) {
                mCompanies.clear();
            }
            // With no classification selected, "All" is sent; otherwise the selections are joined
            // with commas, for example ["A","B"] becomes "A,B".
            String classification = "All";
            for (int i = 0; i < advSrchSelValues.getClassficType().size(); i++) {
                if (i == 0) {
                    classification = advSrchSelValues.getClassficType().get(i);
                } else {
                    classification = classification + "," + advSrchSelValues.getClassficType().get(i);
                }
            }
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
            builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
            builder.appendQueryParameter("keyword", advSrchSelValues.getAdvKeyword());
            builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
            builder.appendQueryParameter("updatesFrom", "");
            builder.appendQueryParameter("contextParam", contextParam);
            builder.appendQueryParameter("tagId", advSrchSelValues.getTagId());
            builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
            builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
            builder.appendQueryParameter("orderBy", "CompanyName");
            builder.appendQueryParameter("classification", classification);
            builder.appendQueryParameter("companiesHaving", advSrchSelValues.getFilterOptId());
            if (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
                builder.appendQueryParameter("alphabet", "");
            } else {
                builder.appendQueryParameter("alphabet", advAlphabet);
            }
            if (advSrchSelValues.getCountry().equalsIgnoreCase("All") || advSrchSelValues.getCountry().equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) {
                builder.appendQueryParameter("country", "");
            } else {
                builder.appendQueryParameter("country", advSrchSelValues.getCountry());
            }
            // isExhibitors is only added in the exhibitors mode, compared case-insensitively.
            if (comingfrom.equalsIgnoreCase("exhibitors")) {
                builder.appendQueryParameter("isExhibitors", "true");
            }
            builder.appendQueryParameter("companyGroup", companyGroup);
            requestedParams = builder.toString();
            RESTServiceCall.callGETMethod(People.this, "Company/GetAllCompanies" + builder.toString(), null, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String errorString, JSONObject result) {
                    try {
                        recyclerView.setVisibility(View.VISIBLE);
                        if (errorString != null) {
                            Utils.showAlertDialog(People.this, errorString);
                        } else if (result != null && result.optJSONObject("ResultData") != null) {
                            JSONObject data = result.optJSONObject("ResultData").optJSONObject("Data");
                            if (data != null) {
                                JSONArray array = data.optJSONArray("CompanyList");
                                if (array != null) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = (JSONObject) array.get(i);
                                        if (object != null) {
                                            // Unlike the people list, every row overwrites
                                            // totalCount, so the last row's value is kept.
                                            totalCount = object.optInt("TotalCount");
                                            Company_BO company_BO = new Company_BO();
                                            String city = "", state = "", country = "";
                                            city = object.optString("City");
                                            state = object.optString("State");
                                            country = object.optString("Country");
                                            company_BO.setCompanyId(object.optString("PKCompanyId"));
                                            company_BO.setImageUrl(object.optString("LogoGuid"));
                                            company_BO.setCompanyName(object.optString("CompanyName"));
                                            company_BO.setProspect(object.optString("Prospect"));
                                            company_BO.setWebsite(object.optString("Website"));
                                            company_BO.setDesc(object.optString("Profile"));
                                            // Any positive IsCompanyLike marks the company as
                                            // liked; zero or missing means not liked.
                                            if (object.optInt("IsCompanyLike") > 0) {
                                                company_BO.setLike(true);
                                            } else {
                                                company_BO.setLike(false);
                                            }
                                            company_BO.setLikeCount(object.optInt("LikesCount"));
                                            company_BO.setBoothNumber(object.optString("BoothNumber"));
                                            company_BO.setViewMAP(object.optString("ViewMAP"));
                                            // The shared static StringsModel.addr is used as a
                                            // scratch buffer and reset for each row. Companies
                                            // join the country with ", " where people use a new
                                            // line. For example, "Austin","TX","USA" gives
                                            // "Austin, TX, USA".
                                            StringsModel.addr = "";
                                            if (city.trim().length() > 0) {
                                                StringsModel.addr = StringsModel.addr + city + ", ";
                                            }
                                            if (state.trim().length() > 0) {
                                                StringsModel.addr = StringsModel.addr + state;
                                            }
                                            if (StringsModel.addr.trim().endsWith(",")) {
                                                StringsModel.addr = StringsModel.addr.trim().substring(0, StringsModel.addr.trim().length() - 1);
                                            }
                                            if (country.trim().length() > 0) {
                                                if (StringsModel.addr.trim().length() > 0) {
                                                    StringsModel.addr = StringsModel.addr + ", " + country;
                                                } else {
                                                    StringsModel.addr = country;
                                                }
                                            }
                                            company_BO.setAddress(StringsModel.addr.trim());
                                            mCompanies.add(company_BO);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (showDialog) {
                            Utils.showProgessBar(People.this, false);
                        } else {
                            Utils.progressLoadMore(People.this, false);
                        }
                        displayIndex();
                        findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
                        // The filter bar is shown except for exhibitor and company-group lists.
                        if (!comingfrom.equalsIgnoreCase("Exhibitors") && !comingfrom.equalsIgnoreCase("companyGroup")) {
                            findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
                        }
                        if (mCompanies.size() > 0) {
                            // A null company adapter, on first load or after a tab switch, is
                            // created and attached; otherwise it is notified of the appended rows.
                            if(companyViewAdapter==null){
                                companyViewAdapter = new CompanyViewAdapter(People.this, mCompanies, contextParam, refreshList, comingfrom);
                                recyclerView.setAdapter(companyViewAdapter);
                            }else {
                                companyViewAdapter.notifyDataSetChanged();
                            }
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            // With an active filter only a "no data" text shows. Otherwise the
                            // search controls are hidden and the message depends on whether this
                            // is the favorite organizations list.
                            if (hasCompanySearchValues()) {
                                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
                                findViewById(R.id.layout_tip).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.searchlayout).setVisibility(View.GONE);
                                findViewById(R.id.filterLayout).setVisibility(View.GONE);
                                indexLayout.setVisibility(View.GONE);
                                if (contextParam.equalsIgnoreCase("companyprospects")) {
                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_favorite_organizations));
                                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_favorite_organizations));
                                    ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                    findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                } else {
                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_no_org_found));
                                    findViewById(R.id.layout_tip).setVisibility(View.GONE);
                                }
                            }
                        }
                        scrollList = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean hasCompanySearchValues() {
        // Company counterpart of hasSearchValues. It checks tag, company name, letter, keyword,
        // participation type, filter option and country against their defaults, plus any selected
        // classification. Person name, sub-conference, interests and the conference-specific
        // fields are not considered.
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        if (!advSrchSelValues.getTagId().equals("-1") || advSrchSelValues.getAdvCompanyName().trim().length() > 0 || !(advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all))) ||
                advSrchSelValues.getAdvKeyword().trim().length() > 0 || !advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All") ||
                !advSrchSelValues.getFilterOptId().equals("0") || !advSrchSelValues.getCountry().equalsIgnoreCase("All")) {
            return true;
        } else if (advSrchSelValues.getClassficType() != null && advSrchSelValues.getClassficType().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (adv != null) {
            in.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        }
        if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            peoples.clear();
            listClickPosition = -1;
            firstindex = 1;
            lastindex = 15;
            advAlphabet = "All";
            mPName.clear();
            mPId.clear();
            mCompanies.clear();
            advSrchSelValues = null;
            AdvancedSearchDialog.clearStaticData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                long rawId = ContentUris.parseId(uri);
                // Only positive ids are recorded.
                if (rawId > 0) {
                    if (databaseHandler == null) {
                        databaseHandler = new DatabaseHandler(this, null);
                    }
                    String deviceContactId = databaseHandler.getDeviceContactIdByPersonId(peoples.get(listClickPosition).getPersonId(), UservaluesModel.getLoginUserValues().getFkConferenceId());
                    // An existing mapping means this person was saved before. If the old device
                    // contact still exists it is deleted by lookup key and the mapping is moved to
                    // the new id; if it is gone, the stale mapping is deleted and a new one
                    // inserted. For example, mapping 42 with new id 57 and contact 42 still
                    // present: contact 42 is deleted and the mapping becomes 57.
                    if (deviceContactId.trim().length() > 0) {
                        // if user deleted the exiting contact then contactid will be different , so we have to delete the previous contact and add new one
                        // and maintain in the alrira db 
                        ContentResolver mContentResolver = getContentResolver();
                        String where = ContactsContract.Contacts._ID + " = ?";
                        String[] params = new String[]{deviceContactId};
                        Cursor cursor = mContentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, where, params, null);
                        try {
                        if (cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                                    Uri deleteUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                                    mContentResolver.delete(deleteUri, null, null);
                                } while (cursor.moveToNext());
                            }
                            //update the deviceContactId 
                            databaseHandler.updateContactIdByPersonId(peoples.get(listClickPosition).getPersonId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), rawId + "");
                        } else {
                            databaseHandler.deleteContact(deviceContactId, peoples.get(listClickPosition).getPersonId(), UservaluesModel.getLoginUserValues().getFkConferenceId()); // delete old contact id
                            databaseHandler.insertDeviceContact(rawId + "", peoples.get(listClickPosition).getPersonId(), UservaluesModel.getLoginUserValues().getFkConferenceId());
                        }
                        } finally {
                            // The cursor is closed on both branches, including when a delete or
                            // update throws.
                            cursor.close();
                        }

                    } else {
                        // First save for this person and conference: only the new mapping is
                        // inserted.
                        databaseHandler.insertDeviceContact(rawId + "", peoples.get(listClickPosition).getPersonId(), UservaluesModel.getLoginUserValues().getFkConferenceId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the static list and search state of this screen
     */
    public static void clearStaticValues() {
        // Full reset used when leaving for the home screen. On top of what onBackPressed clears,
        // it returns the mode to "people" and clears contextParam and companyGroup, so the next
        // opening starts from the plain people directory.
        comingfrom = "people";
        contextParam = "";
        peoples.clear();
        listClickPosition = -1;
        firstindex = 1;
        lastindex = 15;
        advAlphabet = "All";
        mPName.clear();
        mPId.clear();
        mCompanies.clear();
        advSrchSelValues = null;
        AdvancedSearchDialog.clearStaticData();
        companyGroup = "";
    }

    /**
     * Callback handed to both adapters so they can ask the activity to redraw. It notifies only
     * the adapter of the current mode and does nothing when that adapter has not been created.
     */
    private RefreshList refreshList = new RefreshList() {

        @Override
        public void refreshView() {
            if (isInPeople) {
                if (peopleViewAdapter != null) {
                    peopleViewAdapter.notifyDataSetChanged();
                }
            } else {
                if (companyViewAdapter != null) {
                    companyViewAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void loadData(boolean showDialog) {
        // Single entry point for list loads. Callers set the window first: (1, 15) with true for a
        // fresh search, or the advanced window with false for load-more. It makes sure the filter
        // object exists, then dispatches by mode, or shows the offline alert.
        if (advSrchSelValues == null) {
            loadAdvSrchDefaultParams();
        }
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            if (isInPeople) {
                getPeopleOrSPeakers(showDialog);
            } else {
                getAllCompanies(showDialog);
            }
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // accept customscheme
        if (TextUtils.equals(intent.getAction(), "android.intent.action.VIEW")
                && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            // These statics are read by FloorPlan when it starts, so they must be set before the
            // activity is launched.
            FloorPlan.am_count = 16;
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.headerString = intent.getDataString();
            FloorPlan.isShowHome=true;
            startActivity(new Intent(this, FloorPlan.class).putExtra( "showDialog", true));
        } else {
            super.startActivity(intent);
        }

    }
}
