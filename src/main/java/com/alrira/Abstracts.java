/*
 * Shows a conference's abstracts in a paged list fetched from the Agenda/GetAllAbstracts_V2 REST
 * call, with a quick title search box and a full-screen advanced search dialog. Six static search
 * fields hold the current criteria and are sent as query parameters on every request, so they
 * outlive a single instance of the screen and are restored into the box in onCreate. A new search
 * resets the window to indices 0 to 15 and calls callGetAllAbstracts_V2(true), which empties the
 * static mAbstracts list before appending the parsed rows. Once the end of the list is reached,
 * onScroll asks for the next 15 with callGetAllAbstracts_V2(false). A request serial drops
 * responses to searches that a later search has replaced, and Viewadapter renders mAbstracts with
 * a header row wherever the group name changes.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.Abstract_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that also acts as its own list scroll listener, and that listener drives the paging.
 */
public class Abstracts extends BaseActivity implements AbsListView.OnScrollListener {

    private ListView lv;
    private EditText adv;
    /**
     * Current search criteria, sent on every request. They are static, so they persist across
     * visits and change only through the search paths below or clearAll. Empty strings are still
     * sent, as empty query parameters.
     */
    public static String advKeywords = "", advTitle = "", advAuthor = "", advAbstractNumber = "", advpresentationNumber = "", advposterBoardNumber = "";
    /**
     * Accumulated result rows, shared by every instance. A first-page response clears the list and
     * a load-more response appends to it. The adapter reads it directly by position.
     */
    static ArrayList<Abstract_BO> mAbstracts = new ArrayList<Abstract_BO>();
    private ImageView search_close;
    private Viewadapter viewadapter;
    /**
     * totalcount is the server's full match count, read from the rows. firstindex and lastindex
     * form the window sent as startIndex and endIndex: 0 to 15 for a first page, then moved by 15
     * per load-more.
     */
    private int totalcount, firstindex = 0, lastindex = 15;
    /**
     * Stays false until the first successful response, so onScroll cannot ask for a page before a
     * list exists.
     */
    private boolean scrollList = false;
    /**
     * Counts new searches, so a response that a later search has superseded is dropped.
     */
    private int requestSerial = 0;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared menu with the home item hidden, which leaves the back and search items.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back is consumed here. Search opens the dialog and then still passes the item on to the
        // superclass.
        switch (item.getItemId()) {
            case (R.id.backButton):
                onBackPressed();
                return true;
            case (R.id.searchButton): {
                showAdvanceSearchDialog();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and printed, so a failure part-way through leaves
        // later views unassigned. onBackPressed checks adv for null before using it.
        try {

            new MenudrawerSupport().intializeMenudrawer(this, R.layout.contentslayout);
            new TrackDetails(this, "Abstracts");
            // Uses the tab's display name when the lookup returns one, and otherwise the localized
            // default title.
            String name = Utils.getTabDPNameById(39);
            if (name != null) {
                setTitle(name);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.tab_abstracts));
            }

            if (findViewById(R.id.header) != null) {
                findViewById(R.id.header).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            lv = (ListView) findViewById(android.R.id.list);

            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setVerticalScrollBarEnabled(false);
            lv.setOnScrollListener(this);
            // The first page is requested with the full progress bar, using whatever criteria the
            // static fields still hold.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                callGetAllAbstracts_V2(true);
            } else {
                Utils.showNetworkOfFAlert(this);
            }
            TextView advsearchview = (TextView) findViewById(R.id.advsearchView);
            advsearchview.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advsearchview.setVisibility(View.VISIBLE);
            advsearchview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAdvanceSearchDialog();
                }
            });
            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setTypeface(StaticData.typeface_italic);
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            // Enter or the search key runs a title-only search. The keyboard is hidden for any
            // action; then every other criterion is cleared and the window reset, so the response
            // replaces the list.
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        firstindex = 0;
                        lastindex = 15;
                        advTitle = adv.getEditableText().toString();
                        advKeywords = "";
                        advAuthor = "";
                        advAbstractNumber = "";
                        advpresentationNumber = "";
                        advposterBoardNumber = "";
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            callGetAllAbstracts_V2(true);
                        } else {
                            Utils.showNetworkOfFAlert(Abstracts.this);
                        }
                        return true;
                    }

                    // Other actions return false so the system handles them.
                    return false;
                }
            });
            // Swaps the arrow drawable for the clear icon while the box holds non-blank text.
            // search_close is only assigned further down, so no text may change before that
            // assignment.
            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            search_close = (ImageView) findViewById(R.id.searchclose);
            // Emptying the box fires the watcher above. A new search runs only when a title filter
            // was in force, and advTitle then takes the now-empty text.
            search_close.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    if (advTitle.trim().length() > 0) {
                        firstindex = 0;
                        lastindex = 15;
                        advTitle = adv.getEditableText().toString();
                        advKeywords = "";
                        advAuthor = "";
                        advAbstractNumber = "";
                        advpresentationNumber = "";
                        advposterBoardNumber = "";
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            callGetAllAbstracts_V2(true);
                        } else {
                            Utils.showNetworkOfFAlert(Abstracts.this);
                        }
                    }
                }
            });
            // Restores a title kept in the static field from an earlier visit. setText fires the
            // watcher, which works here because search_close is already set.
            if (advTitle.length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advTitle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets every criterion and the quick box, then reloads the first page. It is called from the
     * dialog's clear-all button.
     */
    void clearSearchCriteria() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");
        firstindex = 0;
        lastindex = 15;
        advKeywords = "";
        advTitle = "";
        advAuthor = "";
        advAbstractNumber = "";
        advpresentationNumber = "";
        advposterBoardNumber = "";
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            callGetAllAbstracts_V2(true);
        } else {
            Utils.showNetworkOfFAlert(Abstracts.this);
        }
    }

    @SuppressWarnings("deprecation")
    void showAdvanceSearchDialog() {
        // Builds a full-screen dialog prefilled from the static criteria. Nothing changes until
        // the search button copies the fields back.
        final Dialog dialog = new Dialog(Abstracts.this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.abstractadvancesearch);
        ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
        ((TextView) dialog.findViewById(R.id.title_text)).setText(StringsModel.getValue(StringsModel.adv_title));
        ((TextView) dialog.findViewById(R.id.author_text)).setText(StringsModel.getValue(StringsModel.adv_author));
        ((TextView) dialog.findViewById(R.id.keywordText)).setText(StringsModel.getValue(StringsModel.adv_keyword));
        ((TextView) dialog.findViewById(R.id.abstractNumberText)).setText(StringsModel.getValue(StringsModel.adv_abstract_number));
        ((TextView) dialog.findViewById(R.id.presentationNumberText)).setText(StringsModel.getValue(StringsModel.adv_presentation_number));
        ((TextView) dialog.findViewById(R.id.posterBoardNumberText)).setText(StringsModel.getValue(StringsModel.adv_posterborder_number));

        final EditText title = ((EditText) dialog.findViewById(R.id.title));
        final EditText author = ((EditText) dialog.findViewById(R.id.author));
        final EditText keyword = ((EditText) dialog.findViewById(R.id.keyword));
        final EditText abstractNumbrText = ((EditText) dialog.findViewById(R.id.abstractNumber));
        final EditText presentationNumbrText = ((EditText) dialog.findViewById(R.id.presentationNumber));
        final EditText posterBoardNumbrText = ((EditText) dialog.findViewById(R.id.posterBoardNumber));
        title.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        author.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        keyword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        abstractNumbrText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        presentationNumbrText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The last field ends input with Done; the others move focus on with Next.
        posterBoardNumbrText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        title.setText(advTitle);
        author.setText(advAuthor);
        keyword.setText(advKeywords);
        abstractNumbrText.setText(advAbstractNumber);
        presentationNumbrText.setText(advpresentationNumber);
        posterBoardNumbrText.setText(advposterBoardNumber);

        ImageView imagclose = (ImageView) dialog.findViewById(R.id.closeView);
        imagclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(posterBoardNumbrText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        final Button searchbtn = (Button) dialog.findViewById(R.id.search);
        final Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
        searchbtn.setText(StringsModel.getStrings().optString(StringsModel.search_btn));
        searchbtn.setTypeface(StaticData.typeface_bold);
        // This button is labelled clear all: it dismisses the dialog and wipes every criterion,
        // rather than only closing.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(posterBoardNumbrText.getWindowToken(), 0);
                dialog.dismiss();
                clearSearchCriteria();
            }
        });
        searchbtn.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Only the title is trimmed and mirrored into the quick box, where it also toggles
                // the clear icon. The other fields are taken exactly as typed. The window then
                // resets to 0 to 15, so the response replaces the list.
                advTitle = title.getText().toString().trim();
                if (advTitle.length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                }
                adv.setText(advTitle);
                advAuthor = author.getText().toString();
                advKeywords = keyword.getText().toString();
                advAbstractNumber = abstractNumbrText.getText().toString();
                advpresentationNumber = presentationNumbrText.getText().toString();
                advposterBoardNumber = posterBoardNumbrText.getText().toString();
                firstindex = 0;
                lastindex = 15;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(posterBoardNumbrText.getWindowToken(), 0);
                dialog.dismiss();
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    callGetAllAbstracts_V2(true);
                } else {
                    Utils.showNetworkOfFAlert(Abstracts.this);
                }
            }
        });
        // The dialog's attributes are copied, width and height are forced to match the parent, and
        // the result is applied to the window after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }


    /**
     * ***********************************************
     * <p/>
     * Call GetAllAbstractsV2 ( Get list of abstracts for conference id )
     * <p/>
     * *********************************************
     */
    private void callGetAllAbstracts_V2(final boolean showDialog) {
        // A new search bumps the serial, while a load-more reuses the current one, so a page in
        // flight is dropped if a search starts. Example: a page request holds serial 3, a new
        // search makes it 4, and the late page response is ignored.
        final int serial = showDialog ? ++requestSerial : requestSerial;
        // The full progress bar marks a new search and the footer indicator marks a load-more.
        // Each path below hides the one that was shown.
        if (showDialog)
            Utils.showProgessBar(this, true);
        else
            Utils.progressLoadMore(this, true);
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("title", advTitle);
        builder.appendQueryParameter("keywords", advKeywords);
        builder.appendQueryParameter("author", advAuthor);
        builder.appendQueryParameter("abstractNumber", advAbstractNumber);
        builder.appendQueryParameter("presentationNumber", advpresentationNumber);
        builder.appendQueryParameter("posterBoardNumber", advposterBoardNumber);
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        // The builder holds only query parameters, so its string is the encoded query appended to
        // the endpoint path.
        RESTServiceCall.callGETMethod(this, "Agenda/GetAllAbstracts_V2" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMessage, JSONObject resultJson) {
                // A response to a superseded search only hides its load-more indicator.
                if (serial != requestSerial) {
                    // A superseded new search leaves the full progress bar alone, because the
                    // newer request showed it and hides it itself.
                    if (!showDialog)
                        Utils.progressLoadMore(Abstracts.this, false);
                    return;
                }
                // On error the alert is shown and the indicator hidden, but the list and
                // scrollList stay as they were.
                if (errorMessage != null) {
                    Utils.showAlertDialog(Abstracts.this,
                            errorMessage);
                    if (showDialog)
                        Utils.showProgessBar(Abstracts.this, false);
                    else
                        Utils.progressLoadMore(Abstracts.this, false);
                } else {
                    // The 0-to-15 window marks a first page. So the static list is emptied only
                    // for new searches, and load-more rows are appended.
                    if (firstindex == 0 && lastindex == 15) {
                        mAbstracts.clear();
                    }
                    JSONObject jsonobject = resultJson.optJSONObject("ResultData");
                    // If ResultData or its Data object is missing, the indicator is hidden and
                    // nothing is added. After a clear, this leaves the no-data layout showing.
                    if (jsonobject != null && jsonobject.optJSONObject("Data") != null)
                        try {
                            if (showDialog)
                                Utils.showProgessBar(Abstracts.this, false);
                            else
                                Utils.progressLoadMore(Abstracts.this, false);
                            // A missing or empty Abstracts array adds no rows.
                            JSONArray jsonarray = jsonobject.optJSONObject("Data").optJSONArray("Abstracts");
                            if (jsonarray != null && jsonarray.length() > 0) {
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jo = jsonarray.optJSONObject(i);
                                    Abstract_BO abstrc_bo = new Abstract_BO();
                                    abstrc_bo.setId(jo.optString("Id"));
                                    abstrc_bo.setAbstractType(jo.optString("AbstractType"));
                                    // Title, author and keywords are converted from HTML to plain
                                    // text. The other fields are stored as raw strings, which are
                                    // empty when absent.
                                    abstrc_bo.setTitle(Utils.convertHTMLTEXT(jo.optString("Title")).toString());
                                    abstrc_bo.setAuthor(Utils.convertHTMLTEXT(jo.optString("Author")).toString());
                                    abstrc_bo.setAbstractNumber(jo.optString("AbstractNumber"));
                                    abstrc_bo.setPresentationNumber(jo.optString("PresentationNumber"));
                                    abstrc_bo.setPosterBoardNumber(jo.optString("PosterBoardNumber"));
                                    abstrc_bo.setKeywords(Utils.convertHTMLTEXT(jo.optString("Keywords")).toString());
                                    abstrc_bo.setAbstractText(jo.optString("Abstract"));
                                    abstrc_bo.setCreationMoment(jo.optString("CreatedDate"));
                                    abstrc_bo.setAgendaCount(jo.optString("AgendaCount"));
                                    abstrc_bo.setGrpName(jo.optString("GroupName"));
                                    // Every row carries the total match count, so the last parsed
                                    // row sets it. If TotalCount is not an integer, parseInt
                                    // throws before that row is added, and the catch ends the loop
                                    // while keeping the rows added so far.
                                    totalcount = Integer.parseInt(jo.optString("TotalCount"));
                                    mAbstracts.add(abstrc_bo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    else {
                        if (showDialog)
                            Utils.showProgessBar(Abstracts.this, false);
                        else
                            Utils.progressLoadMore(Abstracts.this, false);
                    }

                    // The adapter is created once and afterwards only notified. The no-data layout
                    // shows when the list ends up empty.
                    if (mAbstracts.size() > 0) {
                        if (viewadapter == null) {
                            viewadapter = new Viewadapter(Abstracts.this);
                            lv.setAdapter(viewadapter);
                        } else {
                            viewadapter.notifyDataSetChanged();
                        }
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        adv.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    }
                    // Enables paging from the first successful response onward.
                    scrollList = true;
                }

            }
        });

    }


    /**
     * Renders mAbstracts by position. getItem returns the position itself, not the row.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mAbstracts.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A single holder shared across getView calls, reassigned on each call before it is used.
         */
        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused through a tag that holds their two text
            // views.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.abstract_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.title_text);
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.text.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.text.setText(mAbstracts.get(position).getTitle());
                // Tapping a row fetches that abstract's details by its id, but only when the
                // device is online.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(Abstracts.this)) {
                            AgendaMethods.callGetAbstractDetailsById_V2(Abstracts.this, mAbstracts.get(position).getId(), 0);
                        } else {
                            Utils.showNetworkOfFAlert(Abstracts.this);
                        }
                    }
                });
                // Show the group header only where the group name changes
                if (position != 0 && mAbstracts.get(position - 1).getGrpName().equalsIgnoreCase(mAbstracts.get(position).getGrpName()) || mAbstracts.get(position).getGrpName().length() <= 0) {
                    // The header is hidden when the row repeats the previous row's group name
                    // (ignoring case) or when its own name is empty, so row 0 shows a header if it
                    // has a name. Example: groups A, a, B show headers on rows 0 and 2 only.
                    holder.separator.setVisibility(View.GONE);
                } else {
                    // Visibility is set in both branches because a reused row may still carry the
                    // previous row's header state.
                    holder.separator.setVisibility(View.VISIBLE);
                    holder.separator.setText(mAbstracts.get(position).getGrpName());
                }
            } catch (Exception e) {

            }
            // Any exception while binding is swallowed, so the row is returned with whatever its
            // reused view last showed.
            return convertView;
        }

        class ViewHolder {
            TextView text, separator;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard, then finishes only when the shared first-level back handler returns
        // true. The superclass handler is never called.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (adv != null)
            inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);

        if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            finish();
        }
    }

    /**
     * Resets only the static criteria and leaves the paging indices, the quick box and the list
     * untouched. A later onCreate then loads unfiltered.
     */
    public static void clearAll() {
        advKeywords = "";
        advTitle = "";
        advAuthor = "";
        advAbstractNumber = "";
        advpresentationNumber = "";
        advposterBoardNumber = "";
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page when the end of the list is reached
        if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= totalItemCount) && lastindex == totalItemCount && totalcount > lastindex && scrollList) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                // The test lastindex == totalItemCount holds only when the list has exactly as
                // many rows as the last window end. It stops paging when a page comes back short,
                // and it blocks repeat requests while one is in flight, because lastindex moves
                // ahead at once. Example: 15 rows, lastindex 15 and totalcount 40 request 16 to
                // 30; until those rows arrive the count stays 15, not 30.
                firstindex = lastindex + 1;
                lastindex = lastindex + 15;
                // false selects the footer indicator and reuses the current request serial.
                callGetAllAbstracts_V2(false);
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        }
    }

    /**
     * Scroll state changes are not used; paging depends only on the positions passed to onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
