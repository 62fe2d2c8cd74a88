/*
 * Shows a pageable list of conference attendees with their check-in state and lets a staff user
 * check them in, either by tapping a row's icon or by scanning a QR code. onCreate builds the
 * screen, then callGetPeopleCheckIn fetches 15-row pages from People/GetAllPeople_CheckIn,
 * filtered by the status tab, the submitted keyword and, when the static agendaBo is set, a
 * session. The rows are appended to people_bos, which the inner ViewAdapter renders. The fetch
 * callback and the scroll listener share startIndex, endIndex, totalCount and scrollList, and
 * these decide when the next page may load. Each successful check-in clears the list and fetches
 * again from the first row so the new state shows.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.bo.Agenda_BO;
import com.alrira.bo.People_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CheckInStatusActivity.java
 * -------------
 *
 * Purpose:-
 *
 * CheckInStatusActivity acts as Control class. User can do check in attendees through this screen.
 *
 * This screen is implemented for two objectives.
 *
 *  1. CheckIn Attendees by Scanning qr code
 *  2. Checkin Attendees by selecting
 */
public class CheckInStatusActivity extends BaseActivity {

    /**
     * It is read in initUI during onCreate, so the session header only appears if it is set before
     * then; fetches and check-ins read it at the time of each call.
     */
    public static Agenda_BO agendaBo; // This is only set, when user does check in attendees for a particular session.


    @BindView(R.id.searchkeyword) EditText adv;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * Field names differ from their ids: the bytime button serves as the All tab, bytrack as
     * Checked In and myschedule as Pending.
     */
    @BindView(R.id.bytime)
    Button allBtn;
    @BindView(R.id.bytrack) Button checkinBtn;
    @BindView(R.id.myschedule) Button pendingBtn;

    @BindView(R.id.searchclose) ImageView searchClose;

    @BindView(R.id.separator) TextView separator;

    @BindView(R.id.session_data_lay)
    LinearLayout sessionLayout;

    /**
     * Kept as a field because the scroll listener asks it for visible positions and the item count
     * to detect the end of the list.
     */
    private MyLinearlayManager linearLayoutManager;


    /**
     * Created on the first fetch that returns rows; later fetches only notify it.
     */
    private ViewAdapter viewadapter;

    /**
     * Sent unchanged as the isCheckin query parameter, so -1, 0 and 1 are the values the server
     * receives; it starts at ALL.
     */
    private int status = -1; // status of check in operation: ALL, PENDING or CHECKEDIN

    /**
     * 1-based inclusive row range of the next request; pages are 15 rows, so the first range is 1
     * to 15.
     */
    private int startIndex = 1;
    private int endIndex = startIndex+14;

    /**
     * Total rows the server reports for the current filter; paging stops once endIndex is no
     * longer below it.
     */
    private int totalCount = 0;

    private final int PENDING = 0, ALL = -1, CHECKEDIN = 1;


    private String advKeyword = ""; // Entered keyword

    /**
     * Backs the adapter; pages are appended in order, and the list is cleared only when a fetch
     * starts at range 1 to 15 or a check-in succeeds.
     */
    private ArrayList<People_BO> people_bos = new ArrayList<>();


    /**
     * False while a request is in flight, so repeated scroll events cannot start overlapping page
     * loads; set true only after a response has been rendered.
     */
    private boolean scrollList = false; // Enables or Disables the page loading

    /**
     * 101 identifies the camera request in onRequestPermissionsResult, 1010 the scanner result in
     * onActivityResult.
     */
    private final int MY_PERMISSIONS_REQUEST_CAMERA = 101, LAUNCH_QR_CODE = 1010;

    /**
     * Initializes Menu item for this page
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Reuses the shared menu's search item as the QR scan action by swapping its icon.
        menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_qr_code).setVisible(true);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.searchButton) {

            // Runtime camera permission is only needed on Marshmallow and later; on older versions
            // it is granted at install, so the scanner opens directly.
            if(Utils.hasMarshmallow()){

                try{
                    checkCameraPermissionEnabled();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else{
                launchSCanner();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // The layout has to be set before ButterKnife.bind, which looks up the annotated views
            // in it; binding earlier would leave those fields null.
            new MenudrawerSupport().intializeNoMenu(this, R.layout.recyclerview_layout);

            ButterKnife.bind(this);
            setTitle("Check In Attendees");

            initUI();

            // Status is still ALL here, so the All tab is highlighted and the first fetch asks for
            // rows 1 to 15 with isCheckin=-1.
            setBtnBgColor();

            callGetPeopleCheckIn();

        }catch (Exception e){
            // Any failure during setup is only logged; the screen stays open.
            e.printStackTrace();
        }

    }

    /**
     * Generic method to Initialize layout, loading corresponding labels and custom fonts.
     */
    void initUI(){

        if(agendaBo!=null){

            showSessiondetails();

        }

        findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(CheckInStatusActivity.this)));
        findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);


        ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

        pendingBtn.setText(StringsModel.getValue(StringsModel.pending));
        allBtn.setText(StringsModel.getValue(StringsModel.all));
        // Falls back to a fixed label when the localized string is empty.
        checkinBtn.setText(StringsModel.getValue(StringsModel.checked_in).length()>0?StringsModel.getValue(StringsModel.checked_in):"Checked In");



        // The hint mentions keywords only when keyword search is enabled; the request sends the
        // keyword the same way in both cases.
        if(ConfPrefData.hasKeywordSearch(this)){
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
        }else{
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
        }


        adv.setTypeface(StaticData.typeface_italic);
        // The search IME action is what the editor listener reacts to by starting a new search.
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);

        linearLayoutManager = new MyLinearlayManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));



        // Listeners are attached last, after linearLayoutManager exists, because the scroll
        // listener reads it.
        clickListeners();


    }


    /**
     * Shows the selected session as a one-item list in the collapsible header, with its title on
     * the separator that toggles it.
     */
    void showSessiondetails(){

        sessionLayout.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
        separator.setText(agendaBo.getTitle());

        ArrayList<Agenda_BO> agenda_bos = new ArrayList<>();

        agenda_bos.add(agendaBo);


        Utils.bindSpeakerSessionsView(agenda_bos, sessionLayout, this, false, "CheckIn");


    }

    /**
     * Resets all three tabs to their unselected drawables first, then marks only the one matching
     * status; the left, middle and right drawables match the All, Checked In and Pending
     * positions.
     */
    void setBtnBgColor(){

        pendingBtn.setBackgroundResource(R.drawable.unselected_right);
        allBtn.setBackgroundResource(R.drawable.unselected_left);
        checkinBtn.setBackgroundResource(R.drawable.unselected_middle);

        switch (status){

            case ALL:

                allBtn.setBackgroundResource(R.drawable.selected_left);
                break;

            case PENDING:

                pendingBtn.setBackgroundResource(R.drawable.selected_right);

                break;

            case CHECKEDIN:

                checkinBtn.setBackgroundResource(R.drawable.selected_middle);

                break;



        }

    }

    /**
     * This method contains the actions for User to interact with UI. It takes care of following
     *
     * 1. user clicking on button to display all people,    ALL{-1}
     * 2. user clicking on button to display only checked in people.  CHECKEDIN
     * 3. user clicking on button to display only pending people. PENDING
     * 4. keyword search, paging on scroll and toggling the session details.
     */
    void clickListeners(){


        pendingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab sets status before reloadPeople because the fetch reads it for
                // isCheckin; reloading also restarts paging at row 1.
                status = PENDING; hideSessionView(); setBtnBgColor(); reloadPeople();
            }
        });

        allBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = ALL; setBtnBgColor(); reloadPeople(); hideSessionView();
            }
        });

        checkinBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = CHECKEDIN; hideSessionView(); setBtnBgColor(); reloadPeople();
            }
        });








        adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard is hidden on every editor action, including ones that do not start
                // a search.
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL
                        || i == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    // The keyword is captured only here and by the clear button, not while typing,
                    // so fetches and paging keep using the last submitted search.
                    advKeyword = adv.getText().toString().trim();

                    reloadPeople();
                    return true;
                }
                return false;
            }
        });
        adv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing only swaps the arrow drawable for the clear icon; it neither changes
                // advKeyword nor starts a fetch.
                if (s.toString().trim().length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    searchClose.setVisibility(View.VISIBLE);
                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.arrow, 0);
                    searchClose.setVisibility(View.GONE);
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
        searchClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.arrow, 0);
                searchClose.setVisibility(View.GONE);
                adv.setText("");
                // A fetch is made only if a submitted keyword was active; clearing unsubmitted
                // text leaves the list as it is.
                if (advKeyword.trim().length() > 0) {
                    advKeyword = "";
                    reloadPeople();
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger the next page.
                if (dy > 0) {
                    int actualItemCount = linearLayoutManager.getItemCount();
                    // The next page is requested only when the last row is visible, the list holds
                    // exactly endIndex rows so the previous page arrived in full, the server
                    // reports more than endIndex rows, and no request is in flight.
                    if (recyclerView.getAdapter() != null
                            && (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= actualItemCount
                            && endIndex == actualItemCount
                            && totalCount > endIndex
                            && scrollList
                            ) {

                        if(NetworkCheck.CheckNetwork(CheckInStatusActivity.this)){

                            // Example: after rows 1 to 15 with totalCount 40 the range becomes 16
                            // to 30, then 31 to 45; after that the 40 rows no longer equal
                            // endIndex 45, so paging stops.
                            startIndex = endIndex+1;
                            endIndex += 15;
                            callGetPeopleCheckIn();

                        }else{
                            Utils.showNetworkOfFAlert(CheckInStatusActivity.this);
                        }






                    }
                }
            }
        });



        separator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The arrow on the separator points up while the session header is shown and down
                // while it is hidden.
                if(sessionLayout.getVisibility()==View.VISIBLE){

                    hideSessionView();

                }else{


                    separator.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.white_up_arrow, 0);
                    sessionLayout.setVisibility(View.VISIBLE);



                }
            }
        });
    }


    /**
     * Called on every tab change as well as from the separator toggle.
     */
    void hideSessionView(){

        separator.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.white_down_arrow, 0);
        sessionLayout.setVisibility(View.GONE);

    }


    /**
     * The 1 to 15 range is what makes callGetPeopleCheckIn drop the old rows before loading.
     */
    void reloadPeople(){
        startIndex = 1;
        endIndex = 15;
        callGetPeopleCheckIn();
    }


    /**
     * This method is to get the people based on user action.
     * Fetched people are appended to people_bos.
     */
    void callGetPeopleCheckIn(){
        if(NetworkCheck.CheckNetwork(CheckInStatusActivity.this)){
            // Blocks scroll-driven paging until this response is handled; if the network check
            // fails, nothing here changes.
            scrollList = false;

            // Only a first-page request clears the list; later pages append. The check-in
            // callbacks clear the list themselves and reset only startIndex, so with endIndex
            // still at, say, 30 they fetch rows 1 to 30 in one call.
            if(startIndex == 1  && endIndex == 15){
                people_bos.clear();
                if (recyclerView.getAdapter() != null) {
                    // Returns to the top when the old rows are dropped, so the new result is shown
                    // from its first row.
                    recyclerView.scrollToPosition(0);
                }
            }


            // The callback hides this progress bar first, whatever the response.
            Utils.showProgessBar(CheckInStatusActivity.this, true);

            Uri.Builder builder = new Uri.Builder();
            // The builder has no scheme or path, so builder.toString() gives just the encoded
            // query, which is appended to the endpoint path.
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("keyword", advKeyword);
            builder.appendQueryParameter("isCheckin", String.valueOf(status));
            builder.appendQueryParameter("startIndex", String.valueOf(startIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(endIndex));

           // sessionId is added only while a session is selected and is left out otherwise.
           if(agendaBo!=null)
               builder.appendQueryParameter("sessionId", agendaBo.getPkNewsAndEventsId());

            RESTServiceCall.callGETMethod(CheckInStatusActivity.this, "People/GetAllPeople_CheckIn" +  builder.toString(), null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject json) {

                            Utils.showProgessBar(CheckInStatusActivity.this, false);

                            // Rows are parsed only when error is null and a JSON object arrived;
                            // otherwise the list is left as it was. The progress bar is hidden
                            // above in every case.
                            if(error==null && json!=null){

                                // Rows are read from ResultData.Data.CheckInPeople; if any level
                                // is missing, the response adds nothing.
                                if(json.optJSONObject("ResultData")!=null
                                        && json.optJSONObject("ResultData").optJSONObject("Data")!=null
                                        && json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CheckInPeople")!=null){

                                    JSONArray jsonArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CheckInPeople");
                                    for (int i=0; i < jsonArray.length(); i++){

                                        JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                        // A null entry is skipped.
                                        if(jsonObject!=null) {



                                            People_BO people_bo = new People_BO();
                                            // JSON null fields are stored as empty strings, which
                                            // the adapter treats as absent when it trims them and
                                            // checks their length.
                                            people_bo.setPersonName(jsonObject.isNull("PersonName")?"":jsonObject.optString("PersonName"));;
                                            people_bo.setPersonId(jsonObject.optString("PKPersonId"));
                                            people_bo.setJobTitle(jsonObject.isNull("JobTitle")?"":jsonObject.optString("JobTitle"));
                                            people_bo.setPhotoGuid(jsonObject.isNull("PhotoGuid") ? "" : jsonObject.optString("PhotoGuid"));
                                            people_bo.setEmail(jsonObject.isNull("Email") ? "" : jsonObject.optString("Email"));
                                            people_bo.setCompanyName(jsonObject.isNull("CompanyName") ? "" : jsonObject.optString("CompanyName"));
                                            people_bo.setPhotoGUIDText(jsonObject.isNull("PhotoGUIDText") ? "" : jsonObject.optString("PhotoGUIDText"));
                                            people_bo.setOriginalPhoto(jsonObject.isNull("OriginalPhoto") ? "" : jsonObject.optString("OriginalPhoto"));
                                            // Accepts either 1 or true in any case; any other
                                            // value, including a missing field, counts as not
                                            // checked in.
                                            people_bo.setCheckedIn(jsonObject.optString("IsCheckedIn").equals("1")||jsonObject.optString("IsCheckedIn").equalsIgnoreCase("true"));
                                            people_bo.setCheckedInDisplayDate(jsonObject.isNull("DisplayDate") ? "" : jsonObject.optString("DisplayDate"));


                                            people_bos.add(people_bo);

                                            // Each row carries the total, so the last row parsed
                                            // sets it; an empty page leaves the previous value.
                                            totalCount = jsonObject.optInt("Totalcount"); // Total people in database based on Keywoard
                                        }


                                    }
                                }

                            }


                            // A later page that added no rows goes back to the previous range,
                            // so scrolling can request it again.
                            if(startIndex > 1 && people_bos.size() < startIndex){
                                // Example: a request for 16 to 30 that added nothing leaves 15
                                // rows, so endIndex becomes 15 and startIndex 1, and the
                                // end-of-list check can match again.
                                endIndex = startIndex - 1;
                                startIndex = endIndex - 14;
                            }


                            try{

                                // The adapter is created on the first non-empty result and reused
                                // afterwards; on an empty result any existing adapter is notified
                                // first so old rows disappear, then the no-data layout is shown.
                                if(people_bos.size()>0){
                                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);

                                    if(viewadapter!=null && recyclerView.getAdapter()!=null){
                                        viewadapter.notifyDataSetChanged();
                                    }else{
                                        viewadapter = new ViewAdapter();
                                        recyclerView.setAdapter(viewadapter);
                                    }

                                }else{

                                    if(viewadapter!=null && recyclerView.getAdapter()!=null){
                                        viewadapter.notifyDataSetChanged();
                                    }
                                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

                                }

                                // Reached only if the UI update did not throw; an exception leaves
                                // scrollList false, so scrolling will not load more until another
                                // fetch completes.
                                scrollList = true;
                            }catch (Exception e){

                                e.printStackTrace();
                            }



                        }
                    });
        }else{
            // Without a network the range fields stay as they were; the scroll listener advances
            // them only after its own network check passes.
            Utils.showNetworkOfFAlert(CheckInStatusActivity.this);
        }




    }



    /**
     * If CAMERA is not yet granted, the request is made and the scanner opens later from
     * onRequestPermissionsResult once the user allows it.
     */
    void checkCameraPermissionEnabled(){

        try{
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions( this, new String[] {Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);


                    } else {

                        launchSCanner();
                      }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    launchSCanner();


                } else {

                    // On denial an alert is shown instead of opening the scanner.
                    Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.CAMERA);

                }
                return;
            }

        }
    }


    /**
     * The scanner's result comes back to onActivityResult under LAUNCH_QR_CODE.
     */
    void launchSCanner(){
        Intent intent = new Intent(CheckInStatusActivity.this, MyQRCodeActivity.class);
        startActivityForResult(intent, LAUNCH_QR_CODE);

    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner request is handled; the scanned text is read
        // from the static BarCodeScanner.qrCode field, not from the returned intent.
        if(requestCode == LAUNCH_QR_CODE && resultCode == RESULT_OK){

                    if(BarCodeScanner.qrCode!=null && BarCodeScanner.qrCode.getText()!=null && BarCodeScanner.qrCode.getText().length()>0){

                        if(NetworkCheck.CheckNetwork(CheckInStatusActivity.this)){
                            // The scanned text is sent with the session id, or "0" outside a
                            // session; a result containing success in any case clears the list and
                            // fetches again from row 1.
                            PeopleMethods.callManageCheckInWithQRScanning(BarCodeScanner.qrCode.getText(), agendaBo!=null?agendaBo.getPkNewsAndEventsId():"0",
                                    this, new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String result) {

                                            if(result!=null && result.toLowerCase().contains("success")){

                                                people_bos.clear();
                                                startIndex = 1;
                                                callGetPeopleCheckIn();

                                            }
                                        }
                                    });

                        }else{
                            Utils.showNetworkOfFAlert(CheckInStatusActivity.this);
                        }

                    }else{
                        // A missing or empty scan shows an invalid-code toast and makes no
                        // request.
                        Utils.showToast(this, StringsModel.getValue(StringsModel.invalid_qr_code));
                    }

        }
    }


    /**
     * ViewAdapter to display people with their check in state
     */
    private class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row reuses the people list row layout, and its unfollowperson image slot serves
            // as the check-in button.
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.peoplelist_row, viewGroup, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int i) {

            try{
                final People_BO people_bo = people_bos.get(i);

                holder.text.setText(people_bo.getPersonName());

                // Job title, company and check-in date are hidden when empty, so a recycled row
                // never keeps another person's text.
                if(people_bo.getJobTitle().trim().length()>0){
                    holder.jobtitle.setText(people_bos.get(i).getJobTitle());
                    holder.jobtitle.setVisibility(View.VISIBLE);
                }else{
                    holder.jobtitle.setVisibility(View.GONE);
                }



                if(people_bo.getCompanyName().trim().length()>0){
                    holder.company.setText(people_bos.get(i).getCompanyName());
                    holder.company.setVisibility(View.VISIBLE);
                }else{
                    holder.company.setVisibility(View.GONE);
                }


                // The date appears only for checked-in people who have a non-empty display date.
                if(people_bo.isCheckedIn() && people_bo.getCheckedInDisplayDate().trim().length()>0){
                    holder.checkedInDate.setText(people_bos.get(i).getCheckedInDisplayDate());
                    holder.checkedInDate.setVisibility(View.VISIBLE);
                }else{
                    holder.checkedInDate.setVisibility(View.GONE);
                }


                // With a photo id the image loads with a placeholder; otherwise the PhotoGUIDText
                // label is shown on a background color in its place.
                if(people_bo.getPhotoGuid().trim().length()>0){
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.noPhotoLabel.setVisibility(View.GONE);
                    MyImageUtils.loadImage(CheckInStatusActivity.this, people_bo.getPhotoGuid(), R.drawable.nophoto, holder.icon);

                }else{
                    holder.icon.setVisibility(View.GONE);
                    holder.noPhotoLabel.setVisibility(View.VISIBLE);
                    holder.noPhotoLabel.setText(people_bo.getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.noPhotoLabel);
                }

                // Green marks checked-in people and others get the confirm icon; both replace the
                // blue image the holder set.
                if(people_bo.isCheckedIn()){

                    holder.checkIn.setImageResource(R.drawable.checkin_green);

                }else{
                    holder.checkIn.setImageResource(R.drawable.confirm_meeting);

                }

                // A new listener is set on each bind so the tap acts on this row's person; taps on
                // people already checked in do nothing.
                holder.checkIn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(!people_bo.isCheckedIn()){
                            // The check-in type is Session with the session id when agendaBo is
                            // set, otherwise Person with "0"; a result containing success clears
                            // the list and fetches again from row 1.
                            PeopleMethods.callManageCheckIn(people_bo.getPersonId(),agendaBo!=null?agendaBo.getPkNewsAndEventsId():"0",
                                    agendaBo!=null?"Session":"Person",CheckInStatusActivity.this, new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String result) {

                                            if(result!=null && result.toLowerCase().contains("success")){

                                                people_bos.clear();
                                                startIndex = 1;
                                                callGetPeopleCheckIn();

                                            }
                                        }
                                    });
                        }


                    }
                });

            }catch (Exception e){
                // A failure while binding is only logged, which can leave the row partly filled.
                e.printStackTrace();
            }




        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so calling notifyDataSetChanged after a fetch is
            // enough to show the appended rows.
            return people_bos.size();

        }


        /**
         * Looks up the row views once per holder and applies fixed typefaces; it shows the
         * check-in icon with small right padding and hides the row's arrow.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView text, jobtitle, company, checkedInDate, noPhotoLabel;
            ImageView icon, checkIn;

            public ViewHolder(View itemView) {
                super(itemView);


                text = (TextView) itemView.findViewById(R.id.viewedname);
                jobtitle = (TextView) itemView.findViewById(R.id.jobtitle);
                company = (TextView) itemView.findViewById(R.id.viewednameandstate);
                checkedInDate = (TextView) itemView.findViewById(R.id.viewednext);

                noPhotoLabel = (TextView) itemView.findViewById(R.id.nophoto_label);

                icon = (ImageView) itemView.findViewById(R.id.viewedimage);

                checkIn = (ImageView) itemView.findViewById(R.id.unfollowperson);
                checkIn.setImageResource(R.drawable.checkin_blue);
                checkIn.setPadding(0,0, getResources().
                        getDimensionPixelSize(R.dimen.padding_small),0);
                checkIn.setVisibility(View.VISIBLE);

                itemView.findViewById(R.id.arrowicon).setVisibility(View.GONE);


                text.setTypeface(StaticData.typeface_bold);
                jobtitle.setTypeface(StaticData.typeface_italic);
                company.setTypeface(StaticData.typeface_regular);
                checkedInDate.setTypeface(StaticData.typeface_regular);

            }
        }
    }

}
