/*
 * Shows a paged, filterable list of programs loaded from the Program/GetAllProgramsBySearch
 * endpoint and lets members add a program to the device calendar or answer it. onCreate prepares
 * views and listeners, then loadDates fetches the month options, and the first loadPrograms runs
 * only from its callback. Each filter change (keyword, clear button, advanced dialog, month
 * picker) resets the request window with intiIndex and reloads. Scrolling to the end asks for the
 * next 15 rows and appends them. The request callback, the adapter and the calendar helpers all
 * share mPrograms. The calendar button goes through a WRITE_CALENDAR permission check on
 * Marshmallow and later, which remembers the row in selPositon.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alrira.bo.ProgramAdvSrchSelValues_BO;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramAdvSearchDialog;
import com.alrira.dialog.ProgramOptionsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramAdvSearchListener;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramsListActivity extends BaseActivity {

    @BindView(R.id.loadingLayout__)
    LinearLayout loadingLayout;

    @BindView(R.id.searchclose)
    ImageView searchClose;

    @BindView(R.id.advsearchView)
    TextView advSearch;

    @BindView(R.id.searchkeyword)
    EditText adv;

    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;


    @BindView(R.id.ft_text)
    TextView ftTextView;

    @BindView(R.id.ft_value)
    TextView ftValueView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_layout)
    LinearLayout recyclerLayout;

    @BindView(R.id.nodataLayout)
    LinearLayout nodataLayout;


    @BindView(R.id.nodataTextView)
    TextView nodataTextView;

    @BindView(R.id.searchlayout)
    LinearLayout searchLayout;


    /**
     * False while a page request is running and set back to true in its finally block, so the
     * scroll listener cannot start a second request before the first one answers.
     */
    private boolean scrollList=false;
    /**
     * Window sent as startIndex and endIndex; it starts at 1 and 15 and each further page moves it
     * on by 15, e.g. 16 and 30. totalRecords comes from the response rows and tells the scroll
     * listener whether more rows exist on the server.
     */
    private int startIndex=1,endIndex=15,totalRecords=0;
    private ArrayList<Program_BO> mPrograms=new ArrayList<>();
    /**
     * Parallel lists filled by loadDates: mDates holds the values sent as the month parameter, and
     * mDisplayDates holds the labels shown in the picker at the same positions.
     */
    private ArrayList<String> mDates=new ArrayList<>(),mDisplayDates=new ArrayList<>();
    private ProgramsAdapter adapter;
    private MyLinearlayManager linearLayoutManager;
    /**
     * Public and static so code outside this activity can set it; onResume clears it and reloads
     * from the first page.
     */
    public static boolean hasDataChange=false;
    private ProgramAdvSrchSelValues_BO advSrchSelValues;

    /**
     * Request code that onRequestPermissionsResult matches to resume a pending calendar action.
     */
    private final int PERMI_CAL_ADDCALENDAR=131;
    /**
     * Row whose calendar toggle waits on the permission check. The permission result does not
     * carry the row, so it is read back from here.
     */
    private int selPositon=0;
    /**
     * advStDate stays empty until a month is picked, and is sent as the month parameter either
     * way. public_ and private_ are the labels added to each row title, filled in initViews.
     */
    private String advStDate="",public_,private_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
            // Sets up the drawer with the list layout before binding, because
            // ButterKnife.bind(this) looks the @BindView ids up in the activity's current view
            // tree.
            menudrawerSupport.intializeMenudrawer(this, R.layout.recyclerview_layout);
            ButterKnife.bind(this);
            // Uses the display name for tab id 95 when there is one. Otherwise it uses the
            // localized programs string, and the literal "Programs" when that string is empty.
            String tabNAme = Utils.getTabDPNameById(95);
            if (tabNAme != null) {
                setTitle(tabNAme);

            } else {
                setTitle(StringsModel.getValue(StringsModel.programs).length() > 0 ? StringsModel.getValue(StringsModel.programs) : "Programs");
            }

            new TrackDetails(this,"Programs");
            // On a fresh activity this is always null. Creating it here lets the listeners and
            // loadPrograms write filter values into it without null checks.
            if (advSrchSelValues == null) {
                advSrchSelValues = new ProgramAdvSrchSelValues_BO();
            }
            initViews();
            actionListeners();
            // Runs last because its callback may call loadPrograms, which needs the bound views,
            // the layout manager and advSrchSelValues set up above.
            loadDates();
        }catch (Exception e){

        }
    }

    /**
     * Sets up the list, the keyword box and the month filter label. It also resolves the
     * public/private labels and falls back to English words when a localized string is empty.
     */
    void initViews(){

        // Kept in a field because the scroll listener queries this same manager to detect when the
        // last row is on screen.
        linearLayoutManager = new MyLinearlayManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));
        recyclerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        advSearch.setVisibility(View.VISIBLE);
        advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));

        adv.setTypeface(StaticData.typeface_italic);
        // Makes the keyboard's action key report IME_ACTION_SEARCH, which the editor action
        // listener in actionListeners treats as "run the search".
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);
        adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));

        ftTextView.setText(StringsModel.getValue(StringsModel.month).length()>0?StringsModel.getValue(StringsModel.month):"Month");
        ftValueView.setText(StringsModel.getValue(StringsModel.all));
        ftValueView.setTypeface(StaticData.typeface_bold);

        public_=StringsModel.getValue(StringsModel.public_);
        private_=StringsModel.getValue(StringsModel.private_);

        if(public_.length()==0){
            public_="Public";
        }
        if(private_.length()==0){
            private_="Private";
        }
    }

    /**
     * Wires the filter controls so that each change resets the window with intiIndex and reloads
     * with the blocking loader. Only the scroll listener asks for a later page, with showLoader
     * false.
     */
    void actionListeners(){
        adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideSoftKey();
                // Search, IME_NULL (a hardware Enter) and the listed flag value all count as a
                // submit. Any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL ||
                        actionId==EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    // The trimmed keyword is stored in the shared filter object, so later pages
                    // and other filter changes keep sending it.
                    advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                    intiIndex();
                    loadPrograms(true);
                    return true;
                }
                return false;
            }
        });

        adv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so the clear icon shows only when the box
                // holds visible characters.
                if(s.toString().trim().length()>0){
                    showSearchClose();
                }else{
                    hideSearchClose();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKey();
                hideSearchClose();
                // Clearing the text also fires onTextChanged, which hides the clear icon again.
                // The stored keyword becomes an empty string, and the list reloads without a
                // keyword filter.
                adv.setText("");
                advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                intiIndex();
                loadPrograms(true);
            }
        });


        advSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current filter object goes to the dialog. onComplete replaces
                // advSrchSelValues with the object the dialog returns, then reloads from the first
                // page.
                new ProgramAdvSearchDialog(ProgramsListActivity.this,
                        advSrchSelValues, new ProgramAdvSearchListener() {
                    @Override
                    public void onComplete(ProgramAdvSrchSelValues_BO selValues_bo) {
                        advSrchSelValues = selValues_bo;
                        intiIndex();
                        loadPrograms(true);
                    }
                }).show();
            }
        });


        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current label and the display list. The chosen pos indexes
                // both parallel lists, so the label shown and the value sent stay in step.
                new TypesDialog(ProgramsListActivity.this, ftValueView.getText().toString(), mDisplayDates, new TypesDialog.SelTypeListener() {
                    @Override
                    public void selectedPos(int pos) {
                        ftValueView.setText(mDisplayDates.get(pos));
                        advStDate=mDates.get(pos);
                        intiIndex();
                        loadPrograms(true);
                    }
                }).show();
            }
        });

        // A next page is asked for only while scrolling down, once the last row is on screen. The
        // loaded count must equal endIndex (a full page came back) and totalRecords must be
        // larger. E.g. after rows 1 to 15 with 40 records, 15 == 15 and 40 > 15, so the window
        // becomes 16 to 30.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) { //check for scroll down
                    // Holds the adapter's total item count, i.e. the number of rows loaded so far.
                    int visibleItemCount = linearLayoutManager.getItemCount();

                    if (recyclerView.getAdapter() != null && (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= visibleItemCount) {
                        // A short last page leaves the item count below endIndex, so paging stops
                        // here even if the scroll continues.
                        if (endIndex==visibleItemCount && totalRecords > endIndex ) {
                            if (scrollList) {
                                if (NetworkCheck.CheckNetwork(ProgramsListActivity.this)) {
                                    // The window moves before loadPrograms reads it. Because it is
                                    // no longer 1 to 15, loadPrograms appends to mPrograms instead
                                    // of clearing it.
                                    startIndex=endIndex+1;
                                    endIndex=endIndex+15;
                                    loadPrograms(false);
                                } else {
                                    Utils.showNetworkOfFAlert(ProgramsListActivity.this);
                                }
                            }
                        }
                    }

                }
            }
        });
    }


    /**
     * Must run before any new search: loadPrograms clears mPrograms only when the window is
     * exactly 1 to 15.
     */
    void intiIndex(){
        startIndex=1;
        endIndex=15;
    }

    void hideSearchClose(){
        // With no text the box shows the arrow drawable at its right end. showSearchClose removes
        // it while the separate close icon is visible, so only one of the two shows at a time.
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        searchClose.setVisibility(View.GONE);
    }
    void showSearchClose(){
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        searchClose.setVisibility(View.VISIBLE);
    }
    void hideSoftKey(){
        InputMethodManager inputManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // hide the soft keyboard
        inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
    }

    /**
     * Fetches the month options into the parallel lists. With more than one entry it shows the
     * filter bars and starts the first program load. With one entry or none it shows only the
     * no-data view and loads nothing.
     */
    void loadDates(){
        ProgramMethods.callProgramDates(ProgramsListActivity.this, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> mDates_, ArrayList<String> mDisplayDates_) {
                mDates.clear();
                mDisplayDates.clear();
                mDates.addAll(mDates_);
                mDisplayDates.addAll(mDisplayDates_);

                if(mDates.size()>1){
                    typeLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    nodataLayout.setVisibility(View.GONE);
                    loadPrograms(true);
                }else{
                    nodataLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The helper decides whether this first-level screen may close; finish runs only when it
        // returns true.
        if (Utils.onBackPressedFromFirstLevelScreens(this))
            finish();
    }

    /**
     * Requests the current window with every filter as a query parameter. showLoader picks the
     * blocking progress bar for new searches or the inline loadingLayout for later pages, and the
     * matching one is hidden again in the callback's finally block. Without a network it only
     * shows the offline alert, and the list stays as it is.
     */
    void loadPrograms(final boolean showLoader){

        if(NetworkCheck.CheckNetwork(this)){

            // A new search starts from an empty list; later pages add to the rows already held.
            if(startIndex ==1 && endIndex ==15){
                mPrograms.clear();
            }


            // Guards against a null filter object so the getters below can be called.
            if(advSrchSelValues==null){
                advSrchSelValues=new ProgramAdvSrchSelValues_BO();
            }

            // The builder has no scheme or path, so its string is just the "?name=value&..." query
            // with encoded values, added after the endpoint path.
            Uri.Builder uriParams=new Uri.Builder();
            uriParams.appendQueryParameter("userId",UservaluesModel.getLoginUserValues().getUserId());
            uriParams.appendQueryParameter("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
            uriParams.appendQueryParameter("startIndex", String.valueOf(startIndex));
            uriParams.appendQueryParameter("endIndex",String.valueOf(endIndex));
            uriParams.appendQueryParameter("month",advStDate);
            // startDate and endDate are always sent empty; the date filter travels only in the
            // month parameter.
            uriParams.appendQueryParameter("startDate","");
            uriParams.appendQueryParameter("endDate","");
            uriParams.appendQueryParameter("categoryid",advSrchSelValues.getSelCategoryId());
            uriParams.appendQueryParameter("location",advSrchSelValues.getAdvLocation());
            uriParams.appendQueryParameter("member",advSrchSelValues.getAdvMember());
            uriParams.appendQueryParameter("host",advSrchSelValues.getAdvHost());
            uriParams.appendQueryParameter("keyword",advSrchSelValues.getAdvKeyword());


            if (showLoader) {
                Utils.showProgessBar(ProgramsListActivity.this, true);
            }else{
                loadingLayout.setVisibility(View.VISIBLE);
            }

            // Blocks scroll paging until this request's callback reaches its finally block.
            scrollList=false;
            RESTServiceCall.callGETMethod(this, "Program/GetAllProgramsBySearch" + uriParams.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject response) {
                        try {
                            // A non-null error ends parsing. It is shown only when non-blank, and
                            // the finally block still hides the loader and refreshes the list.
                            if(error!=null){
                                if(error.trim().length()>0) {
                                    MyAlertUtils.showInfoAlert(ProgramsListActivity.this, error, null);
                                }

                            }else if ( response != null &&
                                    response.optJSONObject("ResultData") != null &&
                                            response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                    // Rows are read from ResultData.Data.Programs. If any level is
                                    // missing, nothing is added and the list keeps whatever it
                                    // already held.
                                    JSONArray jsonArray = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Programs");
                                    if (jsonArray != null && jsonArray.length()>0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                                            if (jsonObject != null) {
                                                // Gson maps each JSON row onto Program_BO by field
                                                // names; null entries in the array are skipped.
                                                Program_BO program_bo = new Gson().fromJson(String.valueOf(jsonObject), Program_BO.class);
                                                mPrograms.add(program_bo);
                                                // Every row carries TotalRecords, so the value from
                                                // the last parsed row wins. An empty page leaves the
                                                // previous value in place.
                                                totalRecords = jsonArray.optJSONObject(i).optInt("TotalRecords");

                                            }
                                        }
                                    }
                            }
                        } catch (Exception e) {
                            // A parse failure is logged, and rows added before it stay in the
                            // list.
                            e.printStackTrace();
                        } finally {
                            // Runs on success, error and exception alike, so the loader is always
                            // hidden and scroll paging is always switched back on.
                            if (showLoader) {
                                Utils.showProgessBar(ProgramsListActivity.this, false);
                            }else{
                                loadingLayout.setVisibility(View.GONE);
                            }
                            if (mPrograms.size() > 0) {
                                nodataLayout.setVisibility(View.GONE);
                                // The first non-empty result creates the adapter, whose
                                // constructor builds the separators. Later results rebuild
                                // mSeparator before notifying, so it has one entry per row of
                                // mPrograms.
                                if (adapter == null) {
                                    adapter = new ProgramsAdapter();
                                    recyclerView.setAdapter(adapter);

                                } else {
                                    adapter.buildSeparators();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // With no rows, an existing adapter is still refreshed so rows
                                // from the previous search disappear behind the no-data view.
                                nodataLayout.setVisibility(View.VISIBLE);
                                if (adapter != null) {
                                    adapter.buildSeparators();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Paging is allowed again only after the list and separators match the
                            // new data.
                            scrollList=true;
                        }
                    }

            });
        }else{
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Reads mPrograms from the activity directly, so any change to that list must be followed by
     * buildSeparators and a notify before rows are bound.
     */
    public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.MyViewHolder> {
        ArrayList<Integer> mSeparator=new ArrayList<>();
        public ProgramsAdapter(){
            buildSeparators();
        }

        // Marks with 1 each row that starts a new date, 0 otherwise
        void buildSeparators(){
            mSeparator.clear();
            // Both branches move prevDate on to the current row's date. E.g. start dates A, A, B
            // give flags 1, 0, 1; a null start date gives 1 because equals(null) is false.
            String prevDate="";
            for (int i = 0; i < mPrograms.size(); i++) {
                if(prevDate.equals(mPrograms.get(i).getStartDate())) {
                    prevDate=mPrograms.get(i).getStartDate();
                    mSeparator.add(0);
                }else {
                    prevDate=mPrograms.get(i).getStartDate();
                    mSeparator.add(1);
                }
            }
        }



        /**
         * Fonts, colours and icons are set once per created holder here, while onBindViewHolder
         * only changes text, visibility and listeners.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.separator)
            TextView separator;

            @BindView(R.id.stTimeTxt)
            TextView stTime;

            @BindView(R.id.add_to_schView)
            ImageView addToCalendar;

            @BindView(R.id.title_text)
            TextView title;

            @BindView(R.id.descText)
            TextView desc;

            @BindView(R.id.timeText)
            TextView time;

            @BindView(R.id.locTxt)
            TextView location;

            @BindView(R.id.trackText)
            TextView host;

            @BindView(R.id.more)
            ImageView more;

            @BindView(R.id.arrowicon)
            ImageView arrowicon;

            @BindView(R.id.listrow)
            LinearLayout listrow;



            public MyViewHolder(View view) {
                super(view);
                // Fills the @BindView fields through the generated ViewBinding class, so the
                // styling calls below can use them.
                ButterKnife.bind(MyViewHolder.this, view);
                separator.setTypeface(StaticData.typeface_bold);
                title.setTypeface(StaticData.typeface_regular);
                stTime.setTypeface(StaticData.typeface_regular);
                desc.setTypeface(StaticData.typeface_regular);
                time.setTypeface(StaticData.typeface_regular);
                location.setTypeface(StaticData.typeface_regular);
                host.setTypeface(StaticData.typeface_regular);
                // Puts the people icon at the left of the host line.
                host.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_people, 0, 0, 0);


                Utils.setTopTextviewDrawable(location);
                Utils.setTopTextviewDrawable(host);

                time.setTextColor(ContextCompat.getColor(ProgramsListActivity.this,R.color.white));
                location.setTextColor(ContextCompat.getColor(ProgramsListActivity.this,R.color.white));
                host.setTextColor(ContextCompat.getColor(ProgramsListActivity.this,R.color.white));

            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(ProgramsListActivity.this).inflate(R.layout.agenda_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                final Program_BO program_bo = mPrograms.get(position);
                if (program_bo.getCategoryName() != null && program_bo.getCategoryName().trim().length() > 0) {
                    // The title is the bold category name followed by the italic public or private
                    // label in brackets, with a trailing non-breaking space.
                    holder.title.setText(Utils.convertHTMLTEXT("<b>"+program_bo.getCategoryName().trim() + "</b> <i>"+(program_bo.isPublic()?"("+public_+")":"("+private_+")")+"&nbsp;</i>"));
                    SpannableString spannable = new SpannableString(holder.title.getText());
                    // The span starts at the length of the category rendered alone, so only the
                    // bracketed label gets the text_size_h5 size. E.g. category Yoga gives a span
                    // from index 4 to the end.
                    spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_h5)), Utils.convertHTMLTEXT(program_bo.getCategoryName().trim()).toString().length(),holder.title.length(), 0);
                    holder.title.setText(spannable);
                    holder.title.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                if (program_bo.getDescription() != null && program_bo.getDescription().trim().length() > 0) {
                    holder.desc.setText(Utils.convertHTMLTEXT(program_bo.getDescription().trim()));
                    holder.desc.setVisibility(View.VISIBLE);
                } else {
                    holder.desc.setVisibility(View.GONE);
                }

                // The time line shows "start - end" when an end time exists and the start alone
                // otherwise. It is hidden only when both are null or blank.
                if ((program_bo.getStartTime() != null && program_bo.getStartTime().trim().length() > 0) || (program_bo.getEndTime() != null && program_bo.getEndTime().trim().length() > 0)) {
                    if (program_bo.getEndTime() != null && program_bo.getEndTime().trim().length() > 0) {
                        holder.time.setText(program_bo.getStartTime() + " - " + program_bo.getEndTime());
                    } else {
                        holder.time.setText(program_bo.getStartTime());
                    }
                    holder.time.setVisibility(View.VISIBLE);
                } else {
                    holder.time.setVisibility(View.GONE);
                }
                // The start-time field is filled on every bind, even when the start time is blank.
                holder.stTime.setText(program_bo.getStartTime());
                if (program_bo.getLocation() != null && program_bo.getLocation().trim().length() > 0) {
                    holder.location.setText(Utils.convertHTMLTEXT(program_bo.getLocation().trim()));
                    holder.location.setVisibility(View.VISIBLE);
                } else {
                    holder.location.setVisibility(View.GONE);
                }

                if (program_bo.getHostNames() != null && program_bo.getHostNames().trim().length() > 0) {
                    holder.host.setText(Utils.convertHTMLTEXT(program_bo.getHostNames().trim()));
                    holder.host.setVisibility(View.VISIBLE);
                } else {
                    holder.host.setVisibility(View.GONE);
                }


                // Reads this position's flag from buildSeparators, so only the first row of each
                // start date shows the date header.
                if( Integer.parseInt(mSeparator.get(position).toString())==0){
                    holder.separator.setVisibility(View.GONE);
                }else{
                    holder.separator.setText(program_bo.getDisplayProgramDate());
                    holder.separator.setVisibility(View.VISIBLE);
                }

                // Asks the calendar whether this program is already there, to choose between the
                // remove and add icons.
                AddOrRemoveCalUtils calUtilsTmp=new AddOrRemoveCalUtils(ProgramsListActivity.this,program_bo.getProgramId(),"Program",false);

                if(calUtilsTmp.isEventExists()){
                    holder.addToCalendar.setImageResource(R.drawable.program_remove_calendar);
                }else{
                    holder.addToCalendar.setImageResource(R.drawable.program_add_calendar);
                }

                holder.addToCalendar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On Marshmallow and later the row goes into selPositon before the
                        // permission check, because the permission result arrives later without
                        // it. Older versions toggle the calendar entry at once.
                        if(Utils.hasMarshmallow()) {
                            try {
                                selPositon = position;
                                checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }else{
                            callAddORRemoveCalender(position);
                        }

                    }

                });
                // Rows with getIsMember() equal to 1 get the options menu and the calendar button.
                // Every other value shows only the arrow.
                if(program_bo.getIsMember()==1){
                    holder.more.setVisibility(View.VISIBLE);
                    holder.arrowicon.setVisibility(View.GONE);
                    holder.addToCalendar.setVisibility(View.VISIBLE);

                }else {
                    holder.more.setVisibility(View.GONE);
                    holder.arrowicon.setVisibility(View.VISIBLE);
                    holder.addToCalendar.setVisibility(View.GONE);
                }

                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgramOptionsDialog.getInstance(ProgramsListActivity.this, program_bo, new ProgramOptionsListener() {
                            @Override
                            public void onSuccess(String type) {
                                // Maps the dialog answer to a stored status: Yes to Accepted,
                                // Maybe to Maybe, No to Declined. Any other answer leaves the
                                // status unchanged, but the list is still refreshed.
                                if(type.equalsIgnoreCase("Yes")) {
                                    mPrograms.get(position).setMemberStatus("Accepted");
                                }else if(type.equalsIgnoreCase("Maybe")) {
                                    mPrograms.get(position).setMemberStatus("Maybe");
                                }else if(type.equalsIgnoreCase("No")) {
                                    mPrograms.get(position).setMemberStatus("Declined");
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void callRSVP() {
                                // The row is marked Accepted and the program is handed over
                                // through RSVPActivity's static fields, which must be set before
                                // the activity starts.
                                mPrograms.get(position).setMemberStatus("Accepted");
                                adapter.notifyDataSetChanged();
                                RSVPActivity.program_BO=mPrograms.get(position);
                                RSVPActivity.comingFrom="programs";
                                startActivity(new Intent(ProgramsListActivity.this, RSVPActivity.class));
                            }

                            @Override
                            public void onCalendar() {
                                if(Utils.hasMarshmallow()) {
                                    try {
                                        selPositon = position;
                                        checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }else{
                                    callAddORRemoveCalender(position);
                                }
                            }
                        }).show(getSupportFragmentManager(), "Program Options");
                    }



                });


                holder.listrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the row passes the program id to
                        // ProgramMethods.callGetProgramDetailsByUserId.
                        ProgramMethods.callGetProgramDetailsByUserId(ProgramsListActivity.this,program_bo.getProgramId());
                    }
                });

            }catch (Exception e){}
        }

        @Override
        public int getItemCount() {
            return mPrograms.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each raise causes exactly one reload from the
        // first page.
        if(hasDataChange) {
            hasDataChange = false;
            intiIndex();
            loadPrograms(true);
        }
    }

    /**
     * When calendar write access is missing, it requests both read and write access, and the
     * answer arrives in onRequestPermissionsResult. When access is already granted, it toggles the
     * entry for selPositon at once.
     */
    void checkCalendarPermissionEnabled(int requestCode) {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR },requestCode);
            }else{
                callAddORRemoveCalender(selPositon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDCALENDAR: {
                // Only the first result is checked; it belongs to WRITE_CALENDAR, the first
                // permission in the request array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callAddORRemoveCalender(selPositon);
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(ProgramsListActivity.this,Manifest.permission.WRITE_CALENDAR);
                }
                return;
            }
        }
    }

    /**
     * Toggles the device calendar entry for a row: it removes the entry when one exists, otherwise
     * it adds one with a reminder. The start date is reformatted and parsed as MM/dd/yyyy in the
     * default locale.
     */
    void callAddORRemoveCalender(int position){
        try {
            AddOrRemoveCalUtils calUtils = new AddOrRemoveCalUtils(this, mPrograms.get(position).getProgramId(), "Program", true);
            if (calUtils.isEventExists()) {
                calUtils.removeFromCalendar();
            } else {

                calUtils.addOrUpdateToCalenderAndReminder(mPrograms.get(position).getStartTime(), mPrograms.get(position).getEndTime(), new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(MyDateUtils.changeDateFormatwithOutSeconds(mPrograms.get(position).getStartDate())), mPrograms.get(position).getCategoryName(), mPrograms.get(position).getDescription(), mPrograms.get(position).getLocation());
            }
            // Refreshes the list 400 ms later on the main thread. Rebinding re-runs isEventExists
            // for each visible row, so the add/remove icon follows the change.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 400);
        }catch (Exception e){}
    }
}
