/*
 * Shows the signed-in user's favorites as a paged list of people and organizations, loaded from
 * the "People/Mobile_GetAllFavorites" endpoint. onCreate wires a keyword box, an advanced-search
 * dialog, an optional type filter and an end-of-list scroll listener. Each of these resets or
 * advances the firstindex/lastindex window and calls loadData, which parses the JSON into the
 * static peoples list and refreshes FavoritesAdapter. Row menus in the adapter call other
 * endpoints to change favorite, follow, note, meeting, message and vCard state, then edit peoples
 * in place. The static fields are shared state across this activity and its adapter.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favorites extends BaseActivity {

    /**
     * Row index last opened or used for a vCard download. It is static, so
     * onRequestPermissionsResult can find the person again after the permission prompt returns.
     */
    public static int listClickPosition;
    /**
     * Backing list for FavoritesAdapter. It is static, so it belongs to the class rather than to
     * one activity instance. loadData clears it on a fresh search and appends to it on later
     * pages, and the row menus remove or modify entries in place.
     */
    public static ArrayList<People_BO> peoples = new ArrayList<>();
    /**
     * Static adapter over peoples. loadData reuses it only while it is still the adapter attached
     * to this recyclerView; otherwise it builds a new one.
     */
    public static FavoritesAdapter adapter;
    /**
     * Current search criteria, created lazily by loadAdvSrchDefaultParams. Only the keyword and
     * tag id from it are sent by loadData.
     */
    private AdvSrchSelValues_BO advSrchSelValues;
    /**
     * Labels offered by the type filter dialog, in the order all, people, organization, as filled
     * by loadTypes. The dialog's selected position indexes into this list.
     */
    private ArrayList<String> mTypes = new ArrayList<>();
    /**
     * Localized label of the chosen type filter. loadData compares it against the localized people
     * and organization strings to pick the request's type value.
     */
    private String selType = StringsModel.getStrings().optString(StringsModel.all);
    private RecyclerView recyclerView;

    private EditText adv;
    private TextView ftValueView;

    private ImageView search_close;

    /**
     * Start and end indices of the page to request. 0 and 15 mean a fresh first page, and loadData
     * clears peoples for that pair. Each later page moves the window by 15, so 0–15 is followed by
     * 16–30, then 31–45.
     */
    private int firstindex = 0, lastindex = 15;
    /**
     * Guards paging: it is false while a request is in flight and true after its response, so
     * repeated scroll events cannot start a second page load.
     */
    private boolean scrollList = false;
    /**
     * Total number of favorites reported by the server. It is read from each parsed record, and
     * the scroll listener only loads another page while it exceeds lastindex.
     */
    private int totalCount;
    private MyLinearlayManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            MenudrawerSupport objActivity = new MenudrawerSupport();
            objActivity.intializeMenudrawer(this, R.layout.profilesdisplay_new);
            new TrackDetails(Favorites.this, "Prospects");
            // Uses the tab display name that Utils returns for this id when there is one, and
            // otherwise the localized favorites title.
            String prospectsDPName = Utils.getTabDPNameById(6);
            if (prospectsDPName != null) {
                setTitle(prospectsDPName);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.favorites_title));
            }
            // Hide the action and cyp layouts on this screen
            findViewById(R.id.layout_actions).setVisibility(View.GONE);
            findViewById(R.id.cypLayout).setVisibility(View.GONE);
            TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            // The type filter shows only when app settings allow companies. Without it, selType
            // keeps its initial all label, but loadData then always requests persons.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayCompanies()) {
                ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.filter).toUpperCase(Locale.getDefault()));
                ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_favorites, 0);
                ftValueView = (TextView) findViewById(R.id.ft_value);
                ftValueView.setSingleLine(true);
                ftValueView.setText(selType);
                ftValueView.setTypeface(StaticData.typeface_bold);

                loadTypes();
                findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.filterLayout).setVisibility(View.GONE);
            }

            // Fixed size plus a vertical linear layout manager with dividers. The same
            // linearLayoutManager is read by the scroll listener to find the last visible row.
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(Favorites.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

            adv = (EditText) findViewById(R.id.searchkeyword);
            // The hint mentions keyword search only when the conference preferences enable it.
            if (ConfPrefData.hasKeywordSearch(Favorites.this)) {
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
            } else {
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company));
            }
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setTypeface(StaticData.typeface_italic);
            // Runs a search from the keyboard's action key. It hides the keyboard first, then
            // restarts at the first page with the trimmed text as keyword. Other actions return
            // false, so the default handling still applies.
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

                    // Besides the explicit search action, IME_NULL covers a hardware Enter key.
                    // Both therefore start a search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {

                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();

                        advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                        firstindex = 0;
                        lastindex = 15;
                        loadData(true);
                        return true;
                    }
                    return false;
                }
            });
            search_close = (ImageView) findViewById(R.id.searchclose);

            // Swaps the search box's trailing arrow for the separate close icon while the box
            // holds non-blank text, and restores the arrow when it becomes blank again.
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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

            // Clears the search box and hides the keyboard and close icon. It reloads from the
            // first page only when a non-blank keyword was actually applied, so clearing unsent
            // typing costs no request.
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");

                    if (advSrchSelValues != null && advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();
                        advSrchSelValues.setAdvKeyword("");
                        firstindex = 0;
                        lastindex = 15;
                        loadData(true);
                    }
                }
            });

            // Opens the advanced search dialog, whose result replaces advSrchSelValues and reloads
            // the list.
            TextView advSearchView = (TextView) findViewById(R.id.advsearchView);
            advSearchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advSearchView.setVisibility(View.VISIBLE);
            advSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdvSearch();
                }
            });

            // The type picker preselects the label shown in ftValueView. A choice is applied only
            // when the network is available: it updates the label and selType, resets paging to
            // 0–15 and reloads, so peoples is cleared first.
            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new TypesDialog(Favorites.this, ftValueView.getText().toString(),
                            mTypes,
                            new TypesDialog.SelTypeListener() {
                                @Override
                                public void selectedPos(int pos) {

                                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                        ftValueView.setText(mTypes.get(pos));
                                        selType = mTypes.get(pos);
                                        firstindex = 0;
                                        lastindex = 15;
                                        loadData(true);
                                    } else {
                                        Utils.showNetworkOfFAlert(Favorites.this);
                                    }
                                }
                            }).show();
                }
            });

            // The first page loads immediately when the network is available. Otherwise only the
            // offline alert appears and the list stays empty until a search, filter or scroll
            // triggers loadData.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                loadData(true);
            } else {
                Utils.showNetworkOfFAlert(Favorites.this);
            }

            // Load the next page when the list is scrolled to its end
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // The last visible position is computed as the first visible index plus the
                    // number of attached children. When it reaches the item count, the user has
                    // scrolled to the end.
                    int totalItemCount = linearLayoutManager.getItemCount();

                    int lastVisible = linearLayoutManager.findFirstVisibleItemPosition()
                            + linearLayoutManager.getChildCount();
                    // A next page is requested only when the list holds exactly lastindex items.
                    // With 15 rows and lastindex 15 this holds; a short final page, say 12 rows,
                    // never equals 15, so paging stops.
                    if (recyclerView.getAdapter() != null
                            && (lastVisible >= totalItemCount) && totalItemCount == lastindex) {
                        // Requires more results on the server than already requested, and no
                        // request in flight. For example, totalCount 40 with lastindex 15 passes;
                        // the window moves to 16–30 and loadData(false) appends to peoples without
                        // clearing it.
                        if (totalCount > lastindex && scrollList) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                firstindex = lastindex + 1;
                                lastindex = lastindex + 15;
                                loadData(false);
                            } else {
                                Utils.showNetworkOfFAlert(Favorites.this);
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
     * Rebuilds the filter labels in a fixed order. TypesDialog returns a position into this list,
     * and loadData maps the chosen label back to a request type.
     */
    void loadTypes() {
        mTypes.clear();
        mTypes.add(StringsModel.getStrings().optString(StringsModel.all));
        mTypes.add(StringsModel.getStrings().optString(StringsModel.people));
        mTypes.add(StringsModel.getStrings().optString(StringsModel.organization_title));
    }

    /**
     * Creates the criteria object if needed and resets every field to its default, including the
     * keyword. The tag id "-1" set here is what displayNoDataLay treats as no tag filter.
     */
    void loadAdvSrchDefaultParams() {
        if (advSrchSelValues == null)
            advSrchSelValues = new AdvSrchSelValues_BO();

        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId(People.partici);
        advSrchSelValues.setClassficType(new ArrayList<String>());
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
    }

    /**
     * Makes sure criteria exist before the dialog edits them. On completion, a null result resets
     * to defaults; otherwise the returned object replaces the current criteria.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();
        new AdvancedSearchDialog(Favorites.this, "prospects", advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO advSrchSelValues) {

                if (advSrchSelValues == null)
                    Favorites.this.loadAdvSrchDefaultParams();
                else
                    Favorites.this.advSrchSelValues = advSrchSelValues;

                // Copies the dialog's keyword into the search box so both inputs agree, then
                // restarts at the first page.
                adv.setText(Favorites.this.advSrchSelValues.getAdvKeyword());
                firstindex = 0;
                lastindex = 15;
                loadData(true);
            }
        }).show();
    }

    /**
     * Builds the favorites request from the logged-in user, the keyword, the tag and the page
     * window, and sends it asynchronously. showDialog picks between the full-screen progress bar
     * for a fresh load and the smaller load-more indicator for a later page. The same flag hides
     * the matching one in the callback.
     */
    void loadData(final boolean showDialog) {

        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();

        // Blocks the scroll listener from starting another page until this response arrives and
        // sets scrollList back to true.
        scrollList = false;
        if (showDialog) {
            Utils.showProgessBar(this, true);
        } else
            Utils.progressLoadMore(this, true);

        // Defaults to person. With companies enabled, the people label maps to person, the
        // organization label to company, and anything else, including the all label, to all.
        String type = "person";
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayCompanies()) {
            if (selType.equals(StringsModel.getValue(StringsModel.people)))
                type = "person";
            else if (selType.equals(StringsModel.getValue(StringsModel.organization_title)))
                type = "company";
            else
                type = "all";
        }

        // A fresh search, identified by the 0–15 window, drops the previous results. Later pages
        // leave peoples as it is so new rows are appended.
        if (firstindex == 0 && lastindex == 15)
            peoples.clear();

        // Uri.Builder is used only to encode the query string, which is then appended to the
        // relative endpoint path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("PersonID", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId",
                UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("Keyword", advSrchSelValues.getAdvKeyword());
        builder.appendQueryParameter("tagId", advSrchSelValues.getTagId());

        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("type", type);

        RESTServiceCall.callGETMethod(Favorites.this,
                "People/Mobile_GetAllFavorites" + builder.toString(),
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String error, JSONObject result) {

                        // The progress indicator is closed before the result is inspected, so it
                        // also goes away on error.
                        if (showDialog) {
                            Utils.showProgessBar(Favorites.this, false);
                        } else
                            Utils.progressLoadMore(Favorites.this, false);

                        // A non-null error is shown as a toast unless it is blank. Either way, the
                        // code below still refreshes the adapter or the empty layout from whatever
                        // peoples already holds.
                        if (error != null) {
                            if (error.trim().length() > 0)
                                Utils.showToast(Favorites.this, error);
                        } else {
                            // Records are read only when the ResultData, Data and Favorites levels
                            // are all present. A missing level adds nothing, which on a fresh load
                            // leaves peoples empty and shows the no-data layout.
                            if (result != null &&
                                    result.optJSONObject("ResultData") != null
                                    && result.optJSONObject("ResultData").optJSONObject("Data") != null
                                    && result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Favorites") != null) {
                                JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Favorites");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject pe = jsonArray.optJSONObject(i);

                                    // Entries that are not JSON objects are skipped.
                                    if (pe != null) {

                                        People_BO people = new People_BO();
                                        people.setPersonId(pe.optString("PKPersonId"));
                                        people.setCompanyId(pe.optString("FKCompanyId"));
                                        people.setPhotoGuid(pe.optString("PhotoGuid"));
                                        people.setPersonName(pe.optString("PersonName"));
                                        people.setRating(pe.optInt("Rating"));
                                        people.setCompanyName(pe.optString("CompanyName"));
                                        people.setJobTitle(pe.optString("JobTitle"));
                                        people.setProfileInterests(pe.optString("ProfileInterests"));
                                        people.setEmail(pe.optString("Email"));

                                        // The cell phone is used when it is non-blank and not a
                                        // JSON null, since optString turns a JSON null into the
                                        // text "null". Otherwise the phone field is used, with a
                                        // JSON null there becoming an empty string.
                                        if (pe.optString("CellPhone").trim().length() > 0 && !pe.isNull("CellPhone"))
                                            people.setPhone(pe.optString("CellPhone"));
                                        else
                                            people.setPhone(pe.isNull("Phone") ? "" : pe.optString("Phone"));

                                        people.setPhotoGUIDText(pe.optString("PhotoGUIDText"));
                                        people.setSentAlready(pe.optString("SentAlready"));

                                        // Any of yes, 1 or true, ignoring case, marks the entry as
                                        // a prospect. Every other value, including a missing
                                        // field, counts as false.
                                        people.setProspect((pe.optString("Prospect").equalsIgnoreCase("yes") || pe.optString("Prospect").equalsIgnoreCase("1") ||
                                                pe.optString("Prospect").equalsIgnoreCase("true")) ? true : false);
                                        // Builds a display address from city, state and country.
                                        // For city Springfield, state IL and country US this gives
                                        // Springfield, IL, then a line break and US for a person.
                                        // A company gets ", US" on the same line instead. With no
                                        // state, the trailing comma is trimmed, giving Springfield
                                        // then US.
                                        String add = "";

                                        String city = pe.optString("City");
                                        String state = pe.optString("State");
                                        String country = pe.optString("Country");
                                        if (city.trim().length() > 0)
                                            add = city + ", ";

                                        if (state.trim().length() > 0)
                                            add += state;

                                        if (add.trim().endsWith(","))
                                            add = add.trim().substring(0, add.trim().length() - 1);

                                        if (country.trim().length() > 0) {
                                            if (add.trim().length() > 0)
                                                add += (pe.optString("Type").equalsIgnoreCase("company") ? ", " : "\n") + country;
                                            else
                                                add = country;
                                        }

                                        people.setAddress(add.trim());

                                        people.setMobileUser(pe.optBoolean("IsMobileUser"));
                                        people.setCanReceiveMeetingRequest(pe.optString("CanReceiveMeetingRequest"));
                                        people.setCanSendMessage(pe.optBoolean("CanSendMessage"));
                                        people.setWebsite(pe.optString("Website"));
                                        people.setPersonalProfile(pe.optString("PersonalProfile"));
                                        people.setType(pe.optString("Type"));
                                        people.setIsPatron(pe.optInt("IsPatron", 0));
                                        // Each record carries the overall total. The value from
                                        // the last parsed record is the one that remains for the
                                        // scroll listener.
                                        totalCount = pe.optInt("totalCount");

                                        peoples.add(people);
                                    }
                                }
                            }
                        }

                        // Reuses the existing adapter only when it is still the one attached to
                        // this list, since it is static and may come from another instance.
                        // Otherwise a new adapter is attached. An empty result shows the no-data
                        // layout instead.
                        if (peoples.size() > 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            if (adapter != null && recyclerView.getAdapter() == adapter) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new FavoritesAdapter();
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            displayNoDataLay();
                        }
                        // Paging is re-enabled after every response, whether it succeeded or
                        // failed.
                        scrollList = true;
                    }
                });

    }

    /**
     * Picks the empty-state text. With no keyword and tag id "-1", it shows a type-specific
     * message and tip for people, organizations or both. When any search filter is active it shows
     * only the generic no-data text and hides the tip.
     */
    void displayNoDataLay() {

        if (advSrchSelValues.getAdvKeyword().trim().length() <= 0 &&
                advSrchSelValues.getTagId().equalsIgnoreCase("-1")) {
            ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
            if (selType.equals(StringsModel.getValue(StringsModel.people))) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(
                        StringsModel.getValue(StringsModel.nodata_text_favorite_people));
                ((TextView) findViewById(R.id.tipTextView)).setText(
                        StringsModel.getStrings().optString(StringsModel.tip_favorite_people));
                findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
            } else if (selType.equals(StringsModel.getValue(StringsModel.organization_title))) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(
                        StringsModel.getValue(StringsModel.nodata_text_favorite_organizations));
                ((TextView) findViewById(R.id.tipTextView)).setText(
                        StringsModel.getStrings().optString(StringsModel.tip_favorite_organizations));
                findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.nodataTextView)).setText(
                        StringsModel.getValue(StringsModel.nodata_text_favorite_peopl_or_org));
                ((TextView) findViewById(R.id.tipTextView)).setText(
                        StringsModel.getStrings().optString(StringsModel.tip_favorite_peopl_or_org));
                findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
            }
        } else {
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            findViewById(R.id.layout_tip).setVisibility(View.GONE);
        }
        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty layout again whenever the activity resumes with an empty static list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (peoples != null && peoples.size() == 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * List Adapter
     */
    public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {
        LayoutInflater mInflater;

        public FavoritesAdapter() {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(Favorites.this);
        }

        /**
         * Row count comes straight from the static peoples list, so any change to that list must
         * be followed by notifyDataSetChanged.
         */
        public int getItemCount() {
            return peoples.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.peoplelist_row, viewGroup, false);

            return new ViewHolder(itemView);
        }

        /**
         * Binds a row by its Type field: persons and companies each set every view they use. Rows
         * with another type only get the like count hidden and the click listeners. Any exception
         * while binding is printed and the row is left partly bound.
         */
        @Override
        public void onBindViewHolder(ViewHolder vh, final int pos) {
            vh.likeCount.setVisibility(View.GONE);
            try {

                if (peoples.get(pos).getType().equalsIgnoreCase("person")) {

                    // The patron marker shows only when IsPatron parsed as 1. A missing value
                    // parsed as 0.
                    if (peoples.get(pos).getIsPatron() == 1) {
                        vh.patron_icon.setVisibility(View.VISIBLE);
                    } else {
                        vh.patron_icon.setVisibility(View.GONE);
                    }

                    // Views are recycled, so each branch sets the visibility of every optional
                    // view explicitly instead of relying on the layout defaults.
                    vh.orgLogo.setVisibility(View.GONE);
                    // Bind the data efficiently with the holder.

                    if (peoples.get(pos).getPhotoGuid().trim().length() > 0) {
                        // Loads the photo URL asynchronously, with the no-photo image used both
                        // while loading and on failure. Tapping the photo opens the enlarged image
                        // for this person.
                        Picasso.with(Favorites.this).load(peoples
                                .get(pos).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(vh.icon);
                        vh.icon.setVisibility(View.VISIBLE);
                        vh.iconLabel.setVisibility(View.GONE);
                        vh.icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.enlargeImage(Favorites.this, peoples.get(pos).getPhotoGuid(), peoples.get(pos).getPersonId());
                            }
                        });
                    } else {
                        // Without a photo URL, the photo is replaced by a text label from
                        // PhotoGUIDText with a background color applied by Utils.
                        vh.icon.setVisibility(View.GONE);
                        vh.iconLabel.setVisibility(View.VISIBLE);
                        vh.iconLabel.setText(peoples.get(pos).getPhotoGUIDText());
                        Utils.setBackgroundColor(vh.iconLabel);
                    }

                    // For persons, the number view holds the company name and the next view, used
                    // for company addresses, is hidden.
                    vh.number.setText(peoples.get(pos).getCompanyName());
                    vh.number.setVisibility(View.VISIBLE);
                    vh.next.setVisibility(View.GONE);

                    if (peoples.get(pos).getJobTitle() != null
                            && peoples.get(pos).getJobTitle().trim().length() > 0) {
                        vh.jobtitle.setText(peoples.get(pos).getJobTitle().trim());
                        vh.jobtitle.setVisibility(View.VISIBLE);
                    } else
                        vh.jobtitle.setVisibility(View.GONE);

                    // Email and phone each appear only when the app settings allow showing them
                    // and the value is non-blank.
                    if (UservaluesModel.getAppSettings().isDisplayAttendeeEmailAddress()) {
                        if (peoples.get(pos).getEmail() != null && peoples.get(pos).getEmail().trim().length() > 0) {
                            vh.email.setText(peoples.get(pos).getEmail().trim());
                            vh.email.setVisibility(View.VISIBLE);
                        } else
                            vh.email.setVisibility(View.GONE);
                    } else {
                        vh.email.setVisibility(View.GONE);
                    }

                    if (UservaluesModel.getAppSettings().isDisplayAttendeePhoneNumber()) {
                        if (peoples.get(pos).getPhone() != null && peoples.get(pos).getPhone().trim().length() > 0) {
                            vh.phone.setText(peoples.get(pos).getPhone().trim());
                            vh.phone.setVisibility(View.VISIBLE);
                            // Linkify is given a literal pattern of the whole phone text, so the
                            // entire number is styled in blue as a link. Link clicks are disabled,
                            // and the click listener below opens the dialer with a tel: URI
                            // instead.
                            vh.phone.setLinkTextColor(getResources().getColor(R.color.blue));
                            vh.phone.setLinksClickable(false);
                            Pattern phoneNoPattern = Pattern.compile(vh.phone.getText().toString(), Pattern.LITERAL);
                            Linkify.addLinks(vh.phone, phoneNoPattern, null, null, null);

                            vh.phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    dialIntent.setData(Uri.parse("tel:" + peoples.get(pos).getPhone().trim()));
                                    startActivity(dialIntent);
                                }
                            });

                        } else
                            vh.phone.setVisibility(View.GONE);
                    } else {
                        vh.phone.setVisibility(View.GONE);
                    }

                    // A mobile app user gets a device icon after the name. Three spaces are
                    // appended and the image span covers the last two. For a name of length 3, the
                    // text has length 6 and the span covers 4–6.
                    if (peoples.get(pos).isMobileUser()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.device);
                        // The drawable's top bound is offset by the divider height dimension,
                        // which shifts the icon within its baseline-aligned span.
                        drawable.setBounds(0, getResources().getDimensionPixelSize(R.dimen.divider_height), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        SpannableString spannableString = new SpannableString(peoples.get(pos).getPersonName() + "   ");
                        spannableString.setSpan(imageSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        vh.text.setText(spannableString);
                    } else {
                        vh.text.setText(peoples.get(pos).getPersonName());
                    }

                    // Hides the options arrow on the user's own row. INVISIBLE keeps its space, so
                    // the row layout does not shift.
                    if (peoples.get(pos).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                        vh.arrowicon.setVisibility(View.INVISIBLE);
                    } else {
                        vh.arrowicon.setVisibility(View.VISIBLE);
                    }
                } else if (peoples.get(pos).getType().equalsIgnoreCase("company")) {

                    // Company rows show the logo view with a no-company fallback, the company name
                    // as the title, the address in next and the profile text in number.
                    // Person-only views are hidden.
                    vh.icon.setVisibility(View.GONE);
                    vh.orgLogo.setVisibility(View.VISIBLE);
                    vh.email.setVisibility(View.GONE);
                    vh.phone.setVisibility(View.GONE);
                    vh.patron_icon.setVisibility(View.GONE);
                    vh.iconLabel.setVisibility(View.GONE);

                    if (peoples.get(pos).getPhotoGuid().trim().length() > 0) {
                        Picasso.with(Favorites.this).load(peoples.get(pos).getPhotoGuid())
                                .placeholder(R.drawable.no_company).error(R.drawable.no_company).into(vh.orgLogo);
                    } else {
                        vh.orgLogo.setImageResource(R.drawable.no_company);
                    }
                    vh.text.setText(peoples.get(pos).getCompanyName());
                    vh.jobtitle.setVisibility(View.GONE);
                    if (peoples.get(pos).getAddress() != null && peoples.get(pos).getAddress().length() > 0) {
                        vh.next.setText(peoples.get(pos).getAddress());
                        vh.next.setVisibility(View.VISIBLE);
                    } else
                        vh.next.setVisibility(View.GONE);

                    // The profile is passed through Utils.convertHTMLDescriptions before display.
                    // The holder limits this view to two lines ending in an ellipsis.
                    if (peoples.get(pos).getPersonalProfile() != null && peoples.get(pos).getPersonalProfile().length() > 0) {
                        vh.number.setText(Utils.convertHTMLDescriptions(peoples.get(pos).getPersonalProfile()));
                        vh.number.setVisibility(View.VISIBLE);
                    } else
                        vh.number.setVisibility(View.GONE);

                    // Hides the arrow for the user's own company, matching the check in
                    // showMoreOptions_Company, which also refuses to show the dialog for it.
                    if (peoples.get(pos).getCompanyId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId())) {
                        vh.arrowicon.setVisibility(View.INVISIBLE);
                    } else {
                        vh.arrowicon.setVisibility(View.VISIBLE);
                    }

                }

                // The arrow opens a type-specific menu. Persons first go through getpersonChecks,
                // which fetches the flags the menu needs and then opens it. Companies open their
                // menu directly from cached data.
                vh.arrowicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(Favorites.this)) {

                            if (peoples.get(pos).getType().equalsIgnoreCase("person")) {
                                getpersonChecks(peoples.get(pos), pos);
                            } else if (peoples.get(pos).getType().equalsIgnoreCase("company")) {
                                showMoreOptions_Company(pos);
                            }

                        } else {
                            Utils.showNetworkOfFAlert(Favorites.this);
                        }
                    }
                });

                // A row tap opens the detail screen for the company or person. listClickPosition
                // is recorded first so it still points to that row afterwards.
                vh.listrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(Favorites.this)) {
                            listClickPosition = pos;


                            if (peoples.get(pos).getType().equalsIgnoreCase("company")) {
                                CompanyMethods.callCompanyDetails(Favorites.this, peoples.get(pos).getCompanyId(),
                                        2, null);
                            } else {
                                PeopleMethods.callPersonDetails(Favorites.this, peoples.get(pos).getPersonId(),
                                        peoples.get(pos).getCompanyId(), 2, null);
                            }
                        } else {
                            Utils.showNetworkOfFAlert(Favorites.this);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the company options dialog from the cached prospect flag, wires each option, then
         * shows the dialog unless this is the user's own company. Visibility rules run after
         * show(), and changes to a shown dialog's views still take effect.
         */
        private void showMoreOptions_Company(final int position) {
            final MyDialog dialog = new MyDialog(Favorites.this);
            dialog.setContentView(R.layout.people_options);
            dialog.setTitle(peoples.get(position).getCompanyName());
            TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
            TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
            TextView fav = (TextView) dialog.findViewById(R.id.fav);
            TextView note = (TextView) dialog.findViewById(R.id.note);
            TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
            requestMetting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
            sendMessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));
            note.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

            // Follow is never offered for companies.
            View followView = dialog.findViewById(R.id.follow);
            followView.setVisibility(View.GONE);


            // The favorite option toggles between remove and add, based on the cached prospect
            // flag.
            if (peoples.get(position).isProspect()) {
                fav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
            } else {
                fav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
            }

            requestMetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    CompanyMethods.callReQMeeting(Favorites.this, peoples.get(position).getCompanyId(), position);
                }
            });

            sendMessage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    CompanyMethods.callSendMsg(Favorites.this, peoples.get(position).getCompanyId(), position);
                }
            });

            fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callAddToFav_company(peoples.get(position).getCompanyId(),
                            peoples.get(position).getCompanyName(),
                            position);

                }
            });

            note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        NotesMethods.callGetNotesByEntityType(Favorites.this,
                                peoples.get(position).getCompanyId(), "COMPANY",
                                peoples.get(position).getCompanyName(), false, null);
                    } else {
                        Utils.showNetworkOfFAlert(Favorites.this);
                    }
                }
            });

            // The user's own company gets no dialog at all. The arrow for that row is already
            // hidden in onBindViewHolder.
            if (!peoples.get(position).getCompanyId().trim()
                    .equalsIgnoreCase(UservaluesModel.getLoginUserValues().getFkCompanyId())) {

                dialog.show();
            }

            // Messaging is hidden when it is disabled in settings, or when the restrict alert is
            // na and the logged-in user cannot send messages. The meeting rule below follows the
            // same pattern.
            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isMessagesEnabled()) {
                sendMessage.setVisibility(View.GONE);
            } else {
                if (UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na")
                        && UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false")) {
                    sendMessage.setVisibility(View.GONE);
                }
            }

            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isMeetingsEnabled()) {
                requestMetting.setVisibility(View.GONE);
            } else {
                if (UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na")
                        && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")) {
                    requestMetting.setVisibility(View.GONE);
                }
            }

            // Favorites and notes options disappear when disabled in settings, and the like option
            // is always hidden here.
            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                fav.setVisibility(View.GONE);
            }
            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isNotesEnabled()) {
                note.setVisibility(View.GONE);
            }

            likeView.setVisibility(View.GONE);
        }

        /**
         * Builds the person options dialog from the flags that getpersonChecks has just refreshed.
         * Every option dismisses the dialog before acting. It is shown unless the row is the
         * user's own.
         */
        private void showMoreOptions(final People_BO people, final int rowPosition) {
            final MyDialog dialog = new MyDialog(Favorites.this);
            dialog.setTitle(people.getPersonName());
            dialog.setContentView(R.layout.people_options);
            TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);

            // The vCard download is offered only when the app settings allow it.
            if (UservaluesModel.getAppSettings() != null &&
                    UservaluesModel.getAppSettings().isDownloadVcard()) {
                downloadVCard.setText(StringsModel.getStrings().optString(StringsModel.download_vcard));
                downloadVCard.setVisibility(View.VISIBLE);
            } else
                downloadVCard.setVisibility(View.GONE);


            TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
            TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
            TextView fav = (TextView) dialog.findViewById(R.id.fav);
            if (people.isProspect()) {
                fav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
            } else {
                fav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
            }

            TextView follow = (TextView) dialog.findViewById(R.id.follow);
            if (people.isFollow()) {
                follow.setText(StringsModel.getStrings().optString(StringsModel.unfollow));
            } else {
                follow.setText(StringsModel.getStrings().optString(StringsModel.follow));
            }

            TextView note = (TextView) dialog.findViewById(R.id.note);

            /***
             * Like
             */
            TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

            likeView.setVisibility(View.GONE);

            requestMetting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
            sendMessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));
            note.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

            // On Marshmallow and newer, contact permissions are checked first. listClickPosition
            // lets onRequestPermissionsResult find the person after the prompt; older versions
            // download directly.
            downloadVCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (NetworkCheck.CheckNetwork(Favorites.this)) {

                        if (Utils.hasMarshmallow()) {
                            listClickPosition = rowPosition;
                            checkContactPenmissionEnabled(peoples.get(rowPosition));
                        } else
                            PeopleMethods.callGetPersonVCard(peoples.get(rowPosition), Favorites.this);
                    } else {
                        Utils.showNetworkOfFAlert(Favorites.this);
                    }

                }
            });
            requestMetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PeopleMethods.callReQMeeting(Favorites.this, people, rowPosition);
                }
            });

            sendMessage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PeopleMethods.callSendMsg(Favorites.this, rowPosition, people);
                }
            });

            fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callAddToFav_Person(rowPosition);
                }
            });


            follow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callFollow_Person(rowPosition);
                }
            });


            note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        NotesMethods.callGetNotesByEntityType(Favorites.this,
                                peoples.get(rowPosition).getPersonId(), "PERSON",
                                peoples.get(rowPosition).getPersonName(), false, null);
                    } else {
                        Utils.showNetworkOfFAlert(Favorites.this);
                    }
                }
            });

            // The user's own person row gets no dialog.
            if (!peoples.get(rowPosition).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                dialog.show();
            }

            // Unlike the company menu, the per-person restrict alerts decide here: an na value
            // hides the option even when the feature is enabled in settings.
            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isMessagesEnabled()) {
                sendMessage.setVisibility(View.GONE);
            } else {
                if (people.getMessageRestrictAlert().equalsIgnoreCase("na"))
                    sendMessage.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isMeetingsEnabled()) {
                requestMetting.setVisibility(View.GONE);
            } else {
                if (people.getMeetingRestrictAlert().equalsIgnoreCase("na"))
                    requestMetting.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                fav.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isFollowEnabled()) {
                follow.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isNotesEnabled()) {
                note.setVisibility(View.GONE);
            }
        }

        /**
         * Toggles the favorite state of a person row, refusing the user's own row with a toast.
         * Removal calls the favorite endpoint directly with "0" and "2", and on success drops the
         * row, since this screen lists favorites. Adding goes through AddtoProspectsDialog.
         */
        void callAddToFav_Person(final int position) {
            if (!peoples.get(position).getPersonId().trim()
                    .equals(UservaluesModel.getLoginUserValues().getUserId())) {

                if (peoples.get(position).isProspect()) {
                    // remove from favourite
                    if (NetworkCheck.CheckNetwork(Favorites.this)) {
                        PeopleMethods.callManagePersonFavorite(Favorites.this,
                                peoples.get(position).getPersonId(),
                                "0",
                                "2",
                                new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String message) {
                                        // Success is detected by a case-insensitive substring
                                        // match on the returned message.
                                        if (message.toLowerCase(Locale.getDefault()).contains("success")) {
                                            peoples.remove(position);
                                            if (peoples.size() == 0) {
                                                displayNoDataLay();
                                            }
                                            // Removing the last entry switches to the
                                            // type-specific empty layout before the adapter
                                            // refresh.
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                    } else {
                        Utils.showToast(Favorites.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    }
                } else {
                    // add to favourite

                    AddtoProspectsDialog.InviteId = peoples.get(position).getPersonId();
                    AddtoProspectsDialog.cmngFrom = "people";
                    AddtoProspectsDialog.titleName = peoples.get(position).getPersonName();

                    // The target id, source kind and title go into the dialog's static fields
                    // before it is constructed. The constructor receives only the activity and the
                    // result listener.
                    new AddtoProspectsDialog(Favorites.this, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String message) {
                            // Only an exact success message, ignoring case, marks the row as a
                            // prospect. The row stays in the list and its menu will offer removal
                            // next time.
                            if (message != null && message.equalsIgnoreCase("success")) {
                                peoples.get(position).setProspect(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }).show();
                }

            } else {
                Utils.showToast(Favorites.this, StringsModel.getStrings().optString(StringsModel.prospectssame));
            }
        }

        /**
         * Asks for confirmation before following or unfollowing, then checks the network and calls
         * managePersonFollow with "1" to follow or "2" to unfollow. The user's own row gets a
         * toast instead.
         */
        void callFollow_Person(final int position) {
            if (!peoples.get(position).getPersonId().trim()
                    .equals(UservaluesModel.getLoginUserValues().getUserId())) {

                if (peoples.get(position).isFollow()) {
                    // Unfollow
                    MyAlertUtils.showConfirmationAlert(Favorites.this, StringsModel.getValue(StringsModel.alert_unfollow_person_msg), null, null,
                            0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {

                                    if (NetworkCheck.CheckNetwork(Favorites.this)) {
                                        managePersonFollow("2", position);
                                    } else {
                                        Utils.showNetworkOfFAlert(Favorites.this);
                                    }
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                } else {
                    // follow
                    MyAlertUtils.showConfirmationAlert(Favorites.this, StringsModel.getValue(StringsModel.alert_follow_person_msg), null, null,
                            0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {

                                    if (NetworkCheck.CheckNetwork(Favorites.this)) {
                                        managePersonFollow("1", position);
                                    } else {
                                        Utils.showNetworkOfFAlert(Favorites.this);
                                    }
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                }
            } else {
                Utils.showToast(Favorites.this, StringsModel.getStrings().optString(StringsModel.followsamealert));
            }
        }

        /**
         * Company favorites toggle: removal asks for confirmation and drops the row on success.
         * Adding is refused for the user's own company and otherwise goes through
         * AddtoProspectsDialog like the person path.
         */
        void callAddToFav_company(final String companyID, final String titleName, final int position) {

            if (peoples.get(position).isProspect()) {
                // remove from favorite
                MyAlertUtils.showConfirmationAlert(Favorites.this, StringsModel.getValue(StringsModel.prompt_remove_fav_msg), null, null,
                        0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {

                                if (NetworkCheck.CheckNetwork(Favorites.this)) {

                                    // The company favorite call takes integer arguments, unlike
                                    // the person call, which takes strings.
                                    CompanyMethods.callManageCompanyFavorite(Favorites.this, companyID, 2, 0,
                                            new AsyncDoneListener() {
                                                @Override
                                                public void onComplete(String message) {
                                                    if (message.toLowerCase(Locale.getDefault()).contains("success")) {

                                                        peoples.remove(position);
                                                        if (peoples.size() == 0) {
                                                            // The empty state after removing the last company
                                                            // always shows the organization texts and tip,
                                                            // whatever the current type filter is.
                                                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                                            ((TextView) findViewById(R.id.nodataTextView)).setText(
                                                                    StringsModel.getStrings().optString(StringsModel.nodata_text_favorite_organizations));
                                                            ((TextView) findViewById(R.id.tipTextView)).setText(
                                                                    StringsModel.getStrings().optString(StringsModel.tip_favorite_organizations));

                                                            ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
                                                            findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                                        }
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                } else {
                                    Utils.showNetworkOfFAlert(Favorites.this);
                                }

                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });

            } else {

                // Compares the company id with the user's own company id without trimming, unlike
                // the trimmed checks used elsewhere in this adapter.
                if (!UservaluesModel.getLoginUserValues().getFkCompanyId().equals(companyID)) {
                    // add to favorite
                    AddtoProspectsDialog.InviteId = companyID;
                    AddtoProspectsDialog.cmngFrom = "company";
                    AddtoProspectsDialog.titleName = titleName;
                    new AddtoProspectsDialog(Favorites.this, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String message) {
                            if (message != null && message.equalsIgnoreCase("success")) {

                                peoples.get(position).setProspect(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }).show();
                } else {
                    // Same company
                    Utils.showToast(Favorites.this, StringsModel.getStrings().optString(StringsModel.alert_same_company_add_favorite));
                }
            }
        }

        /**
         * Posts a follow change for the row's person from the logged-in user. A ResultMessage
         * containing success updates the cached follow flag: true for "1", false for any other
         * action. Errors and failure messages appear in alert dialogs.
         */
        void managePersonFollow(final String action, final int position) {

            try {
                // The progress bar is shown before the request and closed first in the callback.
                // An exception while building the JSON is only printed and leaves the bar showing.
                Utils.showProgessBar(Favorites.this, true);

                JSONObject param = new JSONObject();
                param.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
                param.put("toPersonId", peoples.get(position).getPersonId());
                param.put("action", action);

                RESTServiceCall.callPostMethod(Favorites.this, "People/ManagePersonFollow", param, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMessage, JSONObject result) {

                        Utils.showProgessBar(Favorites.this, false);
                        if (errorMessage != null) {
                            Utils.showAlertDialog(Favorites.this, errorMessage);
                        } else {
                            // A response without ResultData changes nothing and shows nothing.
                            if (result != null && result.optJSONObject("ResultData") != null) {

                                // The DisplayMessage from the server is shown as a toast on
                                // success, or in an alert otherwise.
                                if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showToast(Favorites.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    if (action.equalsIgnoreCase("1")) {
                                        peoples.get(position).setFollow(true);
                                    } else {
                                        peoples.get(position).setFollow(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utils.showAlertDialog(Favorites.this, result.optJSONObject("ResultData").optString("DisplayMessage"));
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
         * Permissions
         */

        void checkContactPenmissionEnabled(People_BO person) {

            // Both WRITE_CONTACTS and READ_CONTACTS must already be granted to download right
            // away. Otherwise both are requested with code 10, which onRequestPermissionsResult
            // matches.
            boolean status = ContextCompat.checkSelfPermission(Favorites.this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            status &= ContextCompat.checkSelfPermission(Favorites.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

            if (status) {
                PeopleMethods.callGetPersonVCard(person, Favorites.this);
            } else {
                ActivityCompat.requestPermissions(Favorites.this, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                        10);
            }
        }

        /**
         * Refreshes meeting counts, prospect, follow, like and messaging flags for one person,
         * writing them into the given People_BO, before opening the options menu. The menu opens
         * only when ResultData.Data is present.
         */
        private void getpersonChecks(final People_BO people, final int position) {

            Utils.showProgessBar(Favorites.this, true);
            // The ids are concatenated into the query string directly, not through Uri.Builder as
            // in loadData.
            RESTServiceCall.callGETMethod(Favorites.this,
                    "People/GetpersonChecks?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() +
                            "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                            + "&personId=" + people.getPersonId(), null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject response) {
                            try {
                                Utils.showProgessBar(Favorites.this, false);
                                if (error != null) {

                                    Utils.showAlertDialog(Favorites.this, error);
                                } else {
                                    if (response != null && response.optJSONObject("ResultData") != null) {
                                        JSONObject data = response.optJSONObject("ResultData").optJSONObject("Data");
                                        if (data != null) {
                                            people.setRequestedCount(data.optInt("RequestedCount"));
                                            people.setReceivedCount(data.optInt("ReceivedCount"));
                                            people.setConfirmedCount(data.optInt("ConfirmedCount"));
                                            people.setProspect(data.optBoolean("Prospect"));
                                            people.setFollow(data.optBoolean("IsPersonFollow"));
                                            people.setLiked(data.optBoolean("IsPersonLike"));
                                            people.setCanSendMessage(data.optBoolean("CanSendMessage"));
                                            people.setCanSendMeeting(data.optBoolean("CanSendMeeting"));
                                            people.setMeetingRestrictAlert(data.optString("MeetingRestrictAlert"));
                                            people.setMessageRestrictAlert(data.optString("MessageRestrictAlert"));

                                            // In the CNSSummit build type, an na restrict alert is
                                            // replaced by a localized cannot-send text, so
                                            // showMoreOptions no longer sees na and keeps the
                                            // option visible.
                                            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                                                if (people.getMeetingRestrictAlert().equalsIgnoreCase("na"))
                                                    people.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                                                if (people.getMessageRestrictAlert().equalsIgnoreCase("na"))
                                                    people.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
                                            }
                                            showMoreOptions(people, position);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while parsing or opening the menu is printed and
                                // reported with the generic retrieval error toast.
                                Utils.showToast(Favorites.this,
                                        StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                            }
                        }
                    });
        }

        /**
         * Holds the row's views, looked up once per inflated row, and applies the fixed typefaces
         * so onBindViewHolder only sets content and visibility.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            TextView number, next;
            ImageView icon, orgLogo;
            ImageView arrowicon;
            TextView jobtitle, likeCount;
            TextView email, phone;
            TextView iconLabel;
            LinearLayout listrow;
            View patron_icon;

            public ViewHolder(View itemView) {

                super(itemView);

                text = (TextView) itemView.findViewById(R.id.viewedname);
                number = (TextView) itemView.findViewById(R.id.viewednameandstate);
                next = (TextView) itemView.findViewById(R.id.viewednext);
                icon = (ImageView) itemView.findViewById(R.id.viewedimage);
                orgLogo = (ImageView) itemView.findViewById(R.id.org_logo);
                arrowicon = (ImageView) itemView.findViewById(R.id.arrowicon);
                jobtitle = (TextView) itemView.findViewById(R.id.jobtitle);
                likeCount = (TextView) itemView.findViewById(R.id.likeCount);
                // The separator is hidden once when the row is created, so it stays hidden through
                // recycling.
                itemView.findViewById(R.id.separator).setVisibility(View.GONE);
                email = (TextView) itemView.findViewById(R.id.email);
                phone = (TextView) itemView.findViewById(R.id.phone_number);
                iconLabel = (TextView) itemView.findViewById(R.id.nophoto_label);
                listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
                patron_icon = itemView.findViewById(R.id.patron_icon);

                text.setTypeface(StaticData.typeface_bold);
                next.setTypeface(StaticData.typeface_regular);
                number.setTypeface(StaticData.typeface_regular);
                jobtitle.setTypeface(StaticData.typeface_italic);
                likeCount.setTypeface(StaticData.typeface_regular);
                email.setTypeface(StaticData.typeface_regular);
                phone.setTypeface(StaticData.typeface_regular);
                iconLabel.setTypeface(StaticData.typeface_bold);
                // Limits the company or profile line to two lines with an ellipsis at the end.
                number.setMaxLines(2);
                number.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Code 10 is the contact-permission request from checkContactPenmissionEnabled. Only the
        // first result, WRITE_CONTACTS, is checked before downloading the vCard for the row at
        // listClickPosition.
        if (requestCode == 10) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PeopleMethods.callGetPersonVCard(peoples.get(listClickPosition), Favorites.this);
            } else {
                // A denial is passed to Utils, which decides whether to show the permission-denied
                // alert for WRITE_CONTACTS.
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CONTACTS);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Hides the keyboard if the search box exists, then leaves through the shared first-level
        // back handling instead of the default back behavior.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (adv != null)
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

}
