/*
 * Shows the conference's people directory as a searchable list with an A–Z side index, backed by
 * AttendeesInfo records from the local database. onCreate inflates the layout, wires the views,
 * sets the title and starts any missing table downloads through RefreshData. Each download reports
 * back through onComplete, and loadData runs only after that, or at once when nothing needed
 * refreshing. loadData rebuilds the alphabet index, refills the shared peoplesAtten list and
 * installs a new Viewadapter, whose constructor records where each initial first appears.
 * displayIndex then draws the side index from those positions. Row taps, the per-person options
 * dialog and notes pass the chosen person to other screens through static fields on those classes.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.AttendeesInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.Note;
import com.renveLia.db.PersonOptions;
import com.renveLia.db.SpeakersInfo;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.refresh.RefreshData;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.R;

/**
 * Activity that also serves as the AsyncDoneListener for the background refreshes it starts, so
 * finished downloads come back to onComplete.
 */
public class Attendees extends BaseActivity implements AsyncDoneListener {

    @BindView(android.R.id.list)
    ListView lv;
    @BindView(R.id.separator)
    TextView separator;

    /**
     * The rows currently shown. loadData replaces this reference on each load, and both the
     * adapter and the scroll listener read it through the field, so they always see the latest
     * result.
     */
    private List<AttendeesInfo> peoplesAtten = new ArrayList<>();
    @BindView(R.id.indexLayout)
    LinearLayout indexLayout;
    @BindView(R.id.searchkey)
    EditText adv;
    @BindView(R.id.cancel_search)
    ImageView cancel_search;

    /**
     * Used only by getNoteType to look up the menu's display name. A separate handler instance,
     * created in inits, serves titles and refreshes.
     */
    private DatabaseHandler dbHandler;

    /**
     * Index labels in display order: slot 0 holds the localized "All" label and slots 1–26 hold A
     * to Z. getIndexList rebuilds it on every load.
     */
    private ArrayList<String> alphabetList = new ArrayList<>();
    /**
     * Runs parallel to alphabetList. Each slot holds the first row index for that letter, or -1
     * when no row starts with it; the Viewadapter constructor fills it.
     */
    private ArrayList<Integer> positionList = new ArrayList<>();
    /**
     * Row chosen by the last side-index tap. It is the position taken from positionList and is
     * then adjusted before scrolling.
     */
    private int listLocation = 0;
    /**
     * Measured height of the side index column, split evenly among its letters once layout has
     * run.
     */
    private int height = 0;
    /**
     * Static, so the value outlives this activity and steers SetActionBarTitle the next time the
     * screen is created; the image menu item sets it to "Faculty".
     */
    static String people_type = "";
    /**
     * Set by each text change so that an empty result from a search shows the "no data found" text
     * rather than the "check back" text; loadData clears it again.
     */
    private boolean isFromEdittext = false;
    /**
     * Key of the highlighted side-index entry. The literal "All" means no letter is chosen, and
     * displayIndex then highlights the localized All label.
     */
    private String advAlphabet = "All";

    /**
     * Created in inits before SetActionBarTitle runs, because that method and the refresh menu
     * item both pass it on.
     */
    private DatabaseHandler handler;
    /**
     * Decoded once in inits and reused for every row that has no photo.
     */
    private Bitmap nophoto;
    /**
     * Notes last read for the person in the options dialog; callNotes uses the first one when
     * editing.
     */
    private List<Note> notes;
    String note_KEY_TYPE = "";
    /**
     * True when getPeopleData started at least one download, in which case loading waits for
     * onComplete.
     */
    private boolean isUpdate;


    /**
     * Inflates h_menu through leftSideMenuItems and returns true so the menu is displayed.
     */
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
        leftSideMenuItems(optionsMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the app's own items first, then lets the base class see the selection as well.
        refreshData(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Step order matters here: inits creates handler before SetActionBarTitle uses it, and the
     * list listener is attached before getPeopleData can fill the list. Any exception is printed
     * and the screen stays partly set up.
     */
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Starts each new instance with no letter selected in the side index.
            advAlphabet = "All";

            Utils.createMenuView(this, R.layout.profilesdisplay_offline);
            inits();
            SetActionBarTitle();
            peoplelistViewActions();
            getPeopleData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Of the three items toggled here, only refresh stays visible, so the back and image buttons
     * never show on this screen.
     */
    private void leftSideMenuItems(Menu optionsMenu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.h_menu, optionsMenu);

        optionsMenu.findItem(R.id.backButton).setVisible(false);
        optionsMenu.findItem(R.id.refreshButton).setVisible(true);
        optionsMenu.findItem(R.id.imageButton).setVisible(false);
    }

    /**
     * Dispatches the menu actions: home goes back, image opens the cover-flow view and refresh
     * re-downloads the profile data.
     */
    private void refreshData(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homeButton: {
                onBackPressed();
                break;
            }
            case R.id.imageButton: {
                // The list is handed over through a static field, so PeopleCoverFlow shows exactly
                // the rows loaded at this moment, search filtering included.
                people_type = "Faculty";
                PeopleCoverFlow.mPeoplesAttendees = peoplesAtten;
                if (peoplesAtten.size() > 0)
                    startActivity(new Intent(getApplicationContext(), PeopleCoverFlow.class));
                else
                    Utils.showAlertDialog(this, "No data found.");
                break;
            }

            case R.id.refreshButton: {
                // Asks RefreshBuilder to check the "Profiles"/"Attendees" data. When it completes,
                // this activity is restarted with no transition animation, so the new instance
                // reloads everything from the database.
                new RefreshBuilder.Builder(this).checkUpdate(handler, "Profiles", "Attendees")
                        .onCompleteListener(new RefreshBuilder.OnCompleted() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(Attendees.this, Attendees.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        }
    }

    /**
     * Six tables are checked in turn. Each one not yet marked as updated starts a download, but
     * only while the network is up. For example, when only "Agenda" is stale and the device is
     * online, just refreshAgendaFromPeople runs, isUpdate becomes true and the list waits for
     * onComplete. Offline, no download starts and cached data loads at once.
     */
    private void getPeopleData() {
        isUpdate = false;
        if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(getApplicationContext())) {
            RefreshData.refresSpeaskers(this, this);
            isUpdate = true;
        }
        if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Attendees") && NetworkCheck.CheckNetwork(getApplicationContext())) {
            RefreshData.refreshPeople(this, this);
            isUpdate = true;
        }
        if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("AgendaSpeakers") && NetworkCheck.CheckNetwork(getApplicationContext())) {
            RefreshData.refreshAgendaSpeakersFromPeople(this, this);
            isUpdate = true;
        }

        if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Agenda") && NetworkCheck.CheckNetwork(getApplicationContext())) {
            RefreshData.refreshAgendaFromPeople(this, this);
            isUpdate = true;
        }

        if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(getApplicationContext())) {
            RefreshData.refreshAgendaPresentations(this, this);
            isUpdate = true;
        }
        if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(getApplicationContext())) {
            RefreshData.refreshAgendaSponcers(this, this);
            isUpdate = true;
        }

        // When nothing was downloaded, the cached records are shown immediately with no search
        // filter.
        if (!isUpdate)
            loadData("");
    }

    /**
     * Sets up the list's look and the floating letter header that follows scrolling.
     */
    private void peoplelistViewActions() {

        lv.requestLayout();
        lv.setCacheColorHint(Color.TRANSPARENT); // transparent background on
        // scrolling
        lv.requestLayout();
        lv.setTextFilterEnabled(true);
        lv.setDrawSelectorOnTop(true);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            // Shows the first letter of the last name of the top visible row in the separator. It
            // is hidden at the very top or when the list is empty. For example, with "Baker" at
            // firstVisibleItem 3, the header shows "B". A blank last name makes charAt throw, and
            // the catch only prints it.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    if (peoplesAtten != null && peoplesAtten.size() > 0) {
                        if (firstVisibleItem == 0) {
                            separator.setVisibility(View.GONE);
                        } else {
                            separator.setVisibility(View.VISIBLE);

                            separator.setText(String.valueOf(peoplesAtten.get(firstVisibleItem).KEY_LASTNAME.trim().charAt(0)).toUpperCase(Locale.getDefault()));
                        }

                    } else
                        separator.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * "Speakers" is set first as the default title. It is replaced by "Profiles" only when the
     * static people_type is "Faculty", so an earlier trip through the image menu item changes the
     * title of later instances.
     */
    private void SetActionBarTitle() {
        try {
            Utils.setTitle(this, handler, "Speakers");
            if (people_type.equals("speaker")) {
                Utils.setTitle(this, handler, "Speakers");
            } else if (people_type.equals("Faculty")) {
                Utils.setTitle(this, handler, "Profiles");
            } else if (people_type.equals("Faculty")) {
                Utils.setTitle(this, handler, "Profiles");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the database handlers and the placeholder bitmap, and wires the search box and its
     * cancel button.
     */
    private void inits() {
        try {

            handler = new DatabaseHandler(this, null);


            nophoto = BitmapFactory.decodeResource(getResources(), R.drawable.nophoto);
            // The letter header stays hidden until the list is scrolled past its first row.
            separator.setVisibility(View.GONE);
            cancel_search.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing the text fires editActions with an empty string, which reloads the
                    // full list and hides the cancel button again.
                    adv.setText("");
                    Utils.hideKeyboard(Attendees.this);
                }
            });
            adv.setHint("Search name, company or keyword");

            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setTypeface(StaticData.typeface_italic);
            dbHandler = new DatabaseHandler(this, null);

            // The search key only hides the keyboard, because filtering already happens live on
            // each text change. Returning false leaves the event to the default handling.
            adv.setOnEditorActionListener(new OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Utils.hideKeyboard(Attendees.this);
                    }

                    return false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Bound by ButterKnife to text changes in the search box. The raw text, untrimmed, is passed
     * to loadData, while the trimmed length decides whether the arrow icon or the cancel button is
     * shown.
     */
    @OnTextChanged(R.id.searchkey)
    public void editActions(CharSequence s) {
        try {
            // Must be set before loadData so an empty search result picks the "no data found"
            // message.
            isFromEdittext = true;
            loadData(s.toString());
            if (s.toString().trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancel_search.setVisibility(View.VISIBLE);
            } else {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                cancel_search.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Called when a background refresh finishes. Because getPeopleData may start several
     * downloads, this can run more than once, and each call reloads the list without a filter.
     */
    @Override
    public void onComplete() {
        loadData("");
    }


    /**
     * List adapter over peoplesAtten. A new instance is created on every load, and its constructor
     * fills positionList for the side index.
     */
    private class Viewadapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Bitmap bitmap;
        private String separatorValue = "";
        /**
         * One holder field shared across rows; getView reassigns it on every call, and the row
         * listeners capture only the person, not the holder.
         */
        private ViewHolder holder;

        /**
         * Records, for each initial, the row where the initial changes. For example, last names
         * Adams, Allen, Baker, Bell give A→0 and B→2. A letter that comes back later, as in Adams,
         * Baker, Avery, is overwritten with the later row (A→2). An initial outside A–Z has
         * indexOf -1 and lands in slot 0, the "All" slot. Rows with blank last names are skipped.
         */
        public Viewadapter(Context context) {
            try {
                mInflater = LayoutInflater.from(context);
                // remember the first list position of each last-name initial for the side index
                for (int iIndex = 0; iIndex < peoplesAtten.size(); iIndex++) {
                    String lastName = peoplesAtten.get(iIndex).KEY_LASTNAME;
                    if (lastName == null || lastName.trim().length() == 0)
                        continue;
                    String text = String.valueOf(lastName.trim()
                            .charAt(0)).toUpperCase(Locale.getDefault());
                    if (separatorValue.equals(text)) {
                        separatorValue = text;
                    } else {
                        separatorValue = text;
                        positionList.set(alphabetList.indexOf(text) == -1 ? 0 : alphabetList.indexOf(text), iIndex);
                    }
                }
            } catch (Exception e) {

            }

        }

        class ViewHolder {
            TextView text;
            TextView jobtitle;
            TextView number;
            TextView separator;
            TextView nophoto_label;
            TextView next;
            ImageView arrow;
            ImageView icon;
            TextView email;
            TextView phone;
        }

        /**
         * Row count tracks the current list, so a refill is seen on the next layout pass.
         */
        public int getCount() {
            return peoplesAtten.size();
        }

        /**
         * Returns the position rather than the record; callers that need the person read
         * peoplesAtten directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds one person row: name, job title, company, optional email and phone, and either a
         * photo or an initials badge. It also wires taps on the row, the photo, the phone and the
         * options arrow.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated and its views looked up only once; recycled rows reuse the
            // holder stored in the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.companylist_offline, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                holder.jobtitle = (TextView) convertView.findViewById(R.id.jobtitle);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);

                holder.number = (TextView) convertView
                        .findViewById(R.id.viewednameandstate);
                holder.next = (TextView) convertView.findViewById(R.id.viewednext);
                holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                holder.arrow = (ImageView) convertView.findViewById(R.id.arrowicon);
               
                holder.email = (TextView) convertView.findViewById(R.id.email);
                holder.phone = (TextView) convertView.findViewById(R.id.phone_number);

                // The options arrow appears only when person options are configured, and it is
                // decided once per inflated row.
                if (PersonOptions.getAll() != null && PersonOptions.getAll().size() > 0)
                    holder.arrow.setVisibility(View.VISIBLE);
                else
                    holder.arrow.setVisibility(View.GONE);

                holder.separator = (TextView) convertView.findViewById(R.id.separator);

                com.alrira.utils.Utils.setBackgroundColor(Attendees.this, holder.nophoto_label);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Fonts are applied on every bind, recycled rows included.
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.jobtitle.setTypeface(StaticData.typeface_italic);
            holder.separator.setTypeface(StaticData.typeface_regular);
            holder.email.setTypeface(StaticData.typeface_regular);
            holder.phone.setTypeface(StaticData.typeface_regular);
            holder.nophoto_label.setTypeface(StaticData.typeface_bold);

            try {
                final AttendeesInfo people_BO = peoplesAtten.get(position);
                // Email is shown only when the app's preference allows attendee emails and the
                // record has one. Otherwise it is hidden, so a recycled row never shows a stale
                // address.
                if (ConfPrefData.getAttendeeEmail(Attendees.this) && people_BO.KEY_EMAIL != null) {
                    holder.email.setText(people_BO.KEY_EMAIL.trim());
                    holder.email.setVisibility(View.VISIBLE);
                }
                else
                    holder.email.setVisibility(View.GONE);

                // Phone follows the same preference rule as email. The number is styled as a link
                // by matching its own literal text with no URL scheme, and the actual dialing is
                // done by the click listener, which opens the dialer with a "tel:" URI.
                if (ConfPrefData.getAttendeePhone(Attendees.this) && people_BO.KEY_PHONE != null) {
                    holder.phone.setText(people_BO.KEY_PHONE.trim());
                    holder.phone.setVisibility(View.VISIBLE);
                    holder.phone.setLinkTextColor(getResources().getColor(R.color.blue));
                    holder.phone.setLinksClickable(false);
                    final Pattern phonePatter = Pattern.compile(holder.phone.getText().toString(), Pattern.LITERAL);
                    android.text.util.Linkify.addLinks(holder.phone, phonePatter, null, null, null);

                    holder.phone.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + people_BO.KEY_PHONE.trim()));
                            startActivity(intent);
                        }
                    });
                }
                else
                    holder.phone.setVisibility(View.GONE);
                holder.arrow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreOptions(people_BO);
                    }
                });
                holder.text.setText(people_BO.KEY_NAME);
                if (people_BO.KEY_JOBTITLE != null && people_BO.KEY_JOBTITLE.trim().length() > 0) {
                    holder.jobtitle.setText(people_BO.KEY_JOBTITLE);
                    holder.jobtitle.setVisibility(View.VISIBLE);
                } else
                    holder.jobtitle.setVisibility(View.GONE);
                if (people_BO.KEY_COMPANYNAME != null && people_BO.KEY_COMPANYNAME.trim().length() > 0) {
                    holder.number.setText(people_BO.KEY_COMPANYNAME);
                    holder.number.setVisibility(View.VISIBLE);
                } else
                    holder.number.setVisibility(View.GONE);

                try {
                    // The photo is looked up as a file named by KEY_IMAGEURL in the "attendees"
                    // folder under the app's root directory, and is loaded only when that file
                    // exists. When the name is missing or the file is absent, the icon is hidden
                    // and the label shows the initials built by Utils.getFLName from the first and
                    // last names.
                    if (!Utils.checkNUll(people_BO.KEY_IMAGEURL)) {
                        final File file = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "attendees/" + people_BO.KEY_IMAGEURL);
                        holder.icon.setVisibility(View.VISIBLE);
                        holder.nophoto_label.setVisibility(View.GONE);
                        if (file.exists()) {
                            holder.icon.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.ShowProfilePic(Attendees.this, file);
                                }
                            });

                            // Picasso loads the local file into the icon, with the nophoto
                            // drawable shown meanwhile; tapping the icon opens the full picture.
                            Picasso.with(Attendees.this).load(file)
                                    .placeholder(R.drawable.nophoto).into(holder.icon);
                        } else {
                            holder.icon.setImageBitmap(nophoto);
                            holder.icon.setVisibility(View.GONE);
                            holder.nophoto_label.setVisibility(View.VISIBLE);
                            holder.nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME) + Utils.getFLName(people_BO.KEY_LASTNAME));

                        }
                    } else {
                        holder.icon.setImageBitmap(nophoto);
                        holder.icon.setVisibility(View.GONE);
                        holder.nophoto_label.setVisibility(View.VISIBLE);
                        holder.nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME) + Utils.getFLName(people_BO.KEY_LASTNAME));

                    }

                } catch (Exception e) {

                }
                // The "next" text is never used in this list.
                holder.next.setVisibility(View.GONE);
                // A tap copies the attendee's fields into a new SpeakersInfo and hands it over
                // through the static PeopleDescription.people_BO. Layouts without a
                // dialogContainer open PeopleDescriptionDialog as an activity. Others add a
                // PeopleDescription fragment, unless one with that tag is already shown.
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        AttendeesInfo peopleBo=peoplesAtten.get(position);
                        SpeakersInfo peopleBO = new SpeakersInfo();
                        peopleBO.KEY_PERSONID=peopleBo.KEY_PERSONID;
                        peopleBO.KEY_COMPANYID=peopleBo.KEY_COMPANYID;
                        peopleBO.KEY_FIRSTNAME=peopleBo.KEY_FIRSTNAME;
                        peopleBO.KEY_LASTNAME=peopleBo.KEY_LASTNAME;
                        peopleBO.KEY_NAME=peopleBo.KEY_NAME;
                        peopleBO.KEY_JOBTITLE=peopleBo.KEY_JOBTITLE;
                        peopleBO.KEY_COMPANYNAME=peopleBo.KEY_COMPANYNAME;
                        peopleBO.KEY_ADDRESS=peopleBo.KEY_ADDRESS;
                        peopleBO.KEY_TYPE=peopleBo.KEY_TYPE;
                        peopleBO.KEY_IMAGEURL=peopleBo.KEY_IMAGEURL;
                        peopleBO.KEY_DESC=peopleBo.KEY_DESC;
                        peopleBO.PHOTOGUIDTEXT=peopleBo.PHOTOGUIDTEXT;
                        peopleBO.LINKEDIN=peopleBo.LINKEDIN;
                        peopleBO.FACEBOOK=peopleBo.FACEBOOK;
                        peopleBO.TWITTER=peopleBo.TWITTER;
                        peopleBO.BLOG=peopleBo.BLOG;

                        PeopleDescription.people_BO = peopleBO;
                        if (findViewById(R.id.dialogContainer) == null)
                            startActivity(new Intent(Attendees.this, PeopleDescriptionDialog.class));
                        else {
                            FragmentManager fragmentManager = getFragmentManager();
                            PeopleDescription display = (PeopleDescription) fragmentManager.findFragmentByTag("fragment_peopledescription");
                            if (display == null) {
                                com.alrira.utils.Utils.createFragment(new PeopleDescription(), "fragment_peopledescription", fragmentManager);
                            }

                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return convertView;

        }
    }

    /**
     * Reloads the list for a search string, where "" means all records. It resets the index data
     * first, refills peoplesAtten and toggles the list, search box and empty-state views.
     * displayIndex then redraws the side index with the positions the new adapter recorded.
     */
    void loadData(String str) {
        try {
            getIndexList();
            peoplesAtten.clear();

            // Records are read only when the current menu is the Profiles or Attendees entry.
            // Under any other menu the list stays empty and the empty-state view is shown.
            if (Utils.CURRENT_MENU.KEY_M_TITLE.equals("Profiles") || Utils.CURRENT_MENU.KEY_M_DP_TITLE.equals("Attendees"))
                if (str.equals("")) {

                    peoplesAtten = AttendeesInfo.getAll(AttendeesInfo.class);
                } else {

                    peoplesAtten = AttendeesInfo.getSpeakersBySessionsearch(AttendeesInfo.class, str);
                }

            if (peoplesAtten != null && peoplesAtten.size() > 0) {
                findViewById(R.id.search_lay).setVisibility(View.VISIBLE);
                lv.setVisibility(View.VISIBLE);
                indexLayout.setVisibility(View.VISIBLE);
                lv.invalidateViews();
                adv.setVisibility(View.VISIBLE);
                // A new adapter is needed here, because its constructor is what fills positionList
                // for this result.
                lv.setAdapter(new Viewadapter(this));
                findViewById(R.id.view1).setVisibility(View.VISIBLE);
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            } else {
                lv.setVisibility(View.GONE);
                // With no records at all the search box is hidden. After a search that matched
                // nothing it stays visible, so the user can change the query.
                if(str.equals(""))
                    adv.setVisibility(View.GONE);
                else
                    adv.setVisibility(View.VISIBLE);
                findViewById(R.id.search_lay).setVisibility(View.VISIBLE);
                indexLayout.setVisibility(View.GONE);
                // The flag is consumed here, so a later load not caused by typing shows the "check
                // back" text again.
                if (isFromEdittext) {
                    isFromEdittext = false;
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings()
                            .optString(StringsModel.nodatafound));

                } else {
                    ( (TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings()
                            .optString(StringsModel.check_back_attendees));
                }
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            }

            displayIndex();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a dialog of actions for one person. Each action is shown only when Utils.checkOption
     * finds it in the configured PersonOptions, and its label comes from setMoreTabName with a
     * localized fallback. Its icon comes from setImage.
     */
    private void showMoreOptions(final AttendeesInfo peopleBo) {
        final MyDialog moreDialog = new MyDialog(this);

        moreDialog.setTitle(peopleBo.KEY_NAME);
        moreDialog.setContentView(R.layout.people_options);
        TextView downloadVCard = (TextView) moreDialog.findViewById(R.id.downloadVCard);
        TextView requestMetting = (TextView) moreDialog.findViewById(R.id.requestMetting);
        TextView sendMessage = (TextView) moreDialog.findViewById(R.id.sendMessage);
        TextView fav = (TextView) moreDialog.findViewById(R.id.fav);
        TextView follow = (TextView) moreDialog.findViewById(R.id.follow);
        TextView note = (TextView) moreDialog.findViewById(R.id.note);
        TextView likeView = (TextView) moreDialog.findViewById(R.id.likeView);

        List<PersonOptions> list = PersonOptions.getAll();

        // A missing or unreadable option icon only leaves the label without an image, because its
        // exception is caught here.
        if (Utils.checkOption(list, "VCard")) {
            downloadVCard.setVisibility(View.VISIBLE);
            setMoreTabName(downloadVCard, "VCard", list, StringsModel.getStrings().optString(StringsModel.download_vcard));
            try {
                setImage(downloadVCard, "VCard", list);
            } catch (Exception e) {

            }
        } else
            downloadVCard.setVisibility(View.GONE);
        if (Utils.checkOption(list, "Meetings")) {
            requestMetting.setVisibility(View.VISIBLE);
            setMoreTabName(requestMetting, "Meetings", list, StringsModel.getStrings().optString(StringsModel.request_meeting));
            try {
                setImage(requestMetting, "Meetings", list);
            } catch (Exception e) {

            }
        } else
            requestMetting.setVisibility(View.GONE);
        if (Utils.checkOption(list, "Messages")) {
            sendMessage.setVisibility(View.VISIBLE);
            setMoreTabName(sendMessage, "Messages", list, StringsModel.getStrings().optString(StringsModel.send_message));
            try {
                setImage(sendMessage, "Messages", list);
            } catch (Exception e) {

            }
        } else
            sendMessage.setVisibility(View.GONE);
        if (Utils.checkOption(list, "Favorites")) {
            fav.setVisibility(View.VISIBLE);
            setMoreTabName(fav, "Favorites", list, StringsModel.getStrings().optString(StringsModel.add_favorites_list));
            try {
                setImage(fav, "Favorites", list);
            } catch (Exception e) {

            }
        } else
            fav.setVisibility(View.GONE);

        // Follow is shown only in hybrid mode. In offline mode it is hidden, and when neither mode
        // applies its visibility is left as the layout defines it.
        if (Utils.checkOption(list, "Follow")) {
            if (Utils.checkHybrid()) {
                follow.setVisibility(View.VISIBLE);
                setMoreTabName(follow, "Follow", list, StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(follow, "Follow", list);
                } catch (Exception e) {

                }
            } else if (Utils.checkOffline())
                follow.setVisibility(View.GONE);
        } else
            follow.setVisibility(View.GONE);

        if (Utils.checkOption(list, "Notes")) {

            note.setVisibility(View.VISIBLE);
            setMoreTabName(note, "Notes", list, StringsModel.getStrings().optString(StringsModel.add_a_note));
            try {
                setImage(note, "Notes", list);
            } catch (Exception e) {

            }
        } else
            note.setVisibility(View.GONE);
        // The like action is always hidden in this dialog.
        likeView.setVisibility(View.GONE);

        // VCard, meeting, message, favorite and follow taps all close the dialog and, only in
        // hybrid mode, hand off to the online app; otherwise they do nothing else.
        downloadVCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                moreDialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();

            }
        });
        requestMetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                moreDialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();

            }
        });
        sendMessage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                moreDialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();

            }
        });
        fav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                moreDialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();

            }
        });
        follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                moreDialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();

            }
        });
        // Notes are the one action handled locally, through callNotes.
        note.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                moreDialog.dismiss();
                callNotes(peopleBo);
            }

        });

        moreDialog.show();
    }

    /**
     * In offline mode, loads this person's notes of the current type. When Utils.checkNotesEnable
     * returns true, a blank note is opened; otherwise the first existing note is opened for
     * editing. A null notes list opens nothing. Outside offline mode the online app is opened
     * instead.
     */
    private void callNotes(AttendeesInfo peopleBo) {
        if (Utils.checkOffline()) {
            notes = Note.getNotesById(peopleBo.KEY_PERSONID, getNoteType());

            if (notes != null) {
                if (Utils.checkNotesEnable(notes, this)) {
                    showNotesDialog(null, peopleBo);
                } else {
                    showNotesDialog(notes.get(0), peopleBo);
                }
            }
        } else
            gotoOnlineApp();
    }

    /**
     * Derives the note type from the Profiles menu's display name. Any name containing "attendee",
     * in any letter case, becomes "Attendee", and other names are used as they are. For example,
     * "Our Attendees" gives "Attendee" and "Delegates" gives "Delegates". The result is "" when
     * the menu item is missing or a lookup fails.
     */
    private String getNoteType() {
        note_KEY_TYPE = "";
        try {
            if (dbHandler.isMenuItemExists("Profiles")) {
                if (dbHandler.getMenuDPNameByTitle("Profiles").toLowerCase(Locale.getDefault())
                        .contains("attendee")) {
                    note_KEY_TYPE = "Attendee";
                } else {
                    note_KEY_TYPE = dbHandler.getMenuDPNameByTitle("Profiles");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return note_KEY_TYPE;
    }

    /**
     * NoteFragment reads its note, person id, title and type from static fields, so they must be
     * set before the dialog activity or the fragment is created.
     */
    void showNotesDialog(Note note, AttendeesInfo peopleBo) {
        NoteFragment.note = note;

        NoteFragment.session_KEY_SESSIONID = peopleBo.KEY_PERSONID;

        NoteFragment.session_KEY_TITLE = peopleBo.KEY_NAME;
        NoteFragment.note_KEY_TYPE = getNoteType();
        // Without a dialogContainer, notes open as a separate activity, with isFragment cleared to
        // mark that mode.
        if (findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            startActivity(new Intent(this, NoteFragmentDialog.class));
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            NoteFragment noteFragment = (NoteFragment) fragmentManager.findFragmentByTag("fragment_notes");
            // A new NoteFragment is always created and added under the "fragment_notes" tag, with
            // no listener for reloading notes.
            noteFragment = new NoteFragment();

            NoteFragment.session_KEY_SESSIONID = peopleBo.KEY_PERSONID;

            NoteFragment.session_KEY_TITLE = peopleBo.KEY_NAME;
            NoteFragment.note_KEY_TYPE = getNoteType();
            noteFragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", fragmentManager);
        }
    }

    /**
     * The first size argument is passed to createScaledBitmap as the width and the second as the
     * height. The only caller passes the same 27dp value for both, so the icon comes out square.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        return Bitmap.createScaledBitmap(bm, newHeight, newWidth, true);
    }

    /**
     * The option's icon URL is reduced to its last path segment, which names a file in the
     * "OptionsImgs" folder under the root directory. That file is scaled to 27dp square and set as
     * the left drawable of the label. For example, ".../icons/vcard.png" reads
     * "OptionsImgs/vcard.png". If the file can't be decoded, the scaling call fails and the catch
     * leaves the label with no icon.
     */
    private void setImage(TextView txt, String str, List<PersonOptions> list) {
        try {
            String url = Utils.getUrlPersonOptions(list, str);

            if (url != null && url.trim().length() > 0) {

                String file = url.substring(url.lastIndexOf("/") + 1);
                Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "OptionsImgs/" + file);
                bitmap = getResizedBitmap(bitmap, (int) Utils.convertDpToPixel(27.0F, this), (int) Utils.convertDpToPixel(27.0F, this));
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                txt.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                        null, null);

            }
        } catch (Exception ex) {

        }

    }

    /**
     * Opens the online app only while a network is available; otherwise it shows the no-network
     * dialog.
     */
    private void gotoOnlineApp() {

        if (NetworkCheck.CheckNetwork(this))
            Utils.callOnlineApp(this);
        else
            Utils.showNoNetworkDialog(this);
    }

    /**
     * Uses the option name configured for the key when it is non-empty, and otherwise the
     * localized default text.
     */
    private void setMoreTabName(TextView view, String str, List<PersonOptions> list, String text) {
        try {
            String menuName = Utils.getOption(str, list);
            if (menuName != null && menuName.length() > 0)
                view.setText(menuName);
            else
                view.setText(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Rebuilds the side index, one inflated TextView per entry in alphabetList. An entry is
     * enabled when its positionList slot is not -1, and the All entry is always enabled. Every
     * entry starts dark gray, and only the one matching advAlphabet turns blue.
     */
    private void displayIndex() {
        try {
            indexLayout.removeAllViews();
            for (int iIndex = 0; iIndex < alphabetList.size(); iIndex++) {
                final String key = alphabetList.get(iIndex);
                final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item_offline, null);
                textView.setText(key);
                if (positionList.get(iIndex) != -1) {
                    textView.setTextColor(getResources().getColor(R.color.darkgray));
                    textView.setEnabled(true);
                    textView.setClickable(true);
                } else {
                    if (StringsModel.getStrings().optString(StringsModel.all)
                            .equalsIgnoreCase(key)) {
                        textView.setTextColor(getResources().getColor(R.color.darkgray));
                        textView.setEnabled(true);
                        textView.setClickable(true);
                    } else {

                        textView.setTextColor(getResources().getColor(R.color.darkgray));
                        textView.setEnabled(false);
                        textView.setClickable(false);
                    }
                }

                if (advAlphabet.trim().length() > 0
                        && advAlphabet.equals("All")) {
                    if (StringsModel.getStrings().optString(StringsModel.all)
                            .equalsIgnoreCase(key))
                        textView.setTextColor(getResources()
                                .getColor(R.color.blue));
                    else
                        textView.setTextColor(getResources()
                                .getColor(R.color.darkgray));
                } else {
                    if (advAlphabet.equalsIgnoreCase(key)) {
                        textView.setTextColor(getResources()
                                .getColor(R.color.blue));
                    } else {
                        textView.setTextColor(getResources()
                                .getColor(R.color.darkgray));
                    }
                }

                // A tap on a different entry stores it as the selection, redraws the index and
                // scrolls. All jumps to the top. A letter shows a toast and scrolls to one row
                // before its first person. For example, B starting at row 5 selects row 4. A
                // letter starting at row 0 in a list of more than two rows is treated as row 1, so
                // row 0 is selected. With two rows or fewer, tmpPos is -1 and the list does not
                // move.
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (advAlphabet != key) {
                                advAlphabet = key;
                                int index = alphabetList.indexOf(key);
                                listLocation =
                                        positionList.get(index);
                                displayIndex();
                                textView.setTextColor(getResources()
                                        .getColor(R.color.blue));
                                if (StringsModel.getStrings().optString(StringsModel.all)
                                        .equalsIgnoreCase(key)) {
                                    lv.setSelection(0);
                                    lv.smoothScrollToPosition(0);
                                } else {

                                    Toast toast = Toast.makeText(Attendees.this,
                                            alphabetList.get(index).toString(), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                    if (listLocation > -1) {
                                        if (listLocation == 0 && lv.getAdapter().getCount() > 2) {
                                            listLocation = 1;
                                        }
                                        int tmpPos = listLocation - 1;
                                        if (tmpPos >= 0) {
                                            lv.setSelection(tmpPos);
                                            lv.smoothScrollToPosition(tmpPos);
                                        }
                                    }

                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
                // Runs after layout so the column's real height is known, then gives each letter
                // an equal share. For example, 540px across 27 entries makes each 20px tall.
                indexLayout.post(new Runnable() {
                    @SuppressWarnings("deprecation")
                    public void run() {
                        height = indexLayout.getHeight();
                        textView.setHeight(height
                                / indexLayout.getChildCount());
                    }
                });

                indexLayout.addView(textView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Resets the index to 27 entries: the localized All label followed by A–Z, each with position
     * -1 until a new adapter fills them in.
     */
    private void getIndexList() {
        try {
            positionList.clear();
            alphabetList.clear();
            alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
            positionList.add(-1);
            for (int iIndex = 0; iIndex < "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    .length(); iIndex++) {
                String alphabetText = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(iIndex));
                alphabetList.add(alphabetText);
                positionList.add(-1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back handling is delegated to the shared onBackPressedFn.
     */
    @Override
    public void onBackPressed() {
        onBackPressedFn(this);

    }

}
