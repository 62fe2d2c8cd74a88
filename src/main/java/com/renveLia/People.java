/*
 * Shows a searchable list of speaker records from the local database, with a side index of
 * last-name initials. On create it starts a network refresh for each of six tables that is not
 * marked updated, and the refresh completion callback onComplete reloads the list. Each loadData
 * call resets the parallel alphabetList and positionList, queries all or matching speakers, and
 * installs a new Viewadapter whose constructor records the first row for each initial.
 * displayIndex then draws the side index from those two lists. Rows open a detail screen or
 * fragment, and an options dialog built from PersonOptions records, where Notes is the only entry
 * handled locally in offline mode.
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
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.async.DownloadImagesService;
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

public class People extends BaseActivity implements AsyncDoneListener {

    /**
     * ButterKnife fills these annotated fields when the activity is bound, and inits dereferences
     * them without null checks, so binding has to happen before inits runs.
     */
    @BindView(android.R.id.list)  ListView lv;
    @BindView(R.id.searchkey)  EditText adv;
    @BindView(R.id.separator)  TextView separator;
    @BindView(R.id.indexLayout) LinearLayout indexLayout;
    @BindView(R.id.cancel_search)  ImageView cancel_search;

    /**
     * Holds the dynamicLayout container of the dialog built by the latest showMoreOptions call.
     */
    private LinearLayout dynamicLayout;
    private DatabaseHandler handler;
    /**
     * Decoded once in inits and shown in the icon of each row that has no image URL.
     */
    private Bitmap nophoto;
    /**
     * True when getPeopleData started at least one refresh, in which case the first list load is
     * left to onComplete instead of being done at once.
     */
    private boolean isUpdate;
    private ArrayList<Note> notes;
    /**
     * The rows currently shown. Each loadData call replaces it, and the adapter, the scroll
     * listener and the cover-flow menu action all read it at the moment they run.
     */
    private List<SpeakersInfo> peoples = new ArrayList<>();
    private List<AttendeesInfo> peoplesAtten = new ArrayList<>();
    /**
     * alphabetList and positionList are parallel: entry i holds an index label and the first row
     * whose last name starts with it, or -1 when no row does. Entry 0 is the localized "All"
     * label.
     */
    private ArrayList<String> alphabetList = new ArrayList<>();
    private ArrayList<Integer> positionList = new ArrayList<>();
    /**
     * listLocation is the row picked by the latest index tap; height is the index layout height
     * measured after layout.
     */
    private int listLocation = 0, height = 0;
    /**
     * Label of the selected index entry, "All" until a letter is tapped. displayIndex compares it
     * with each label to decide which entry is drawn in blue.
     */
    private String advAlphabet = "All";
    /**
     * Set by editActions so that an empty search result shows the "no data found" text instead of
     * the check-back message. loadData clears it after using it once.
     */
    private boolean isFromEdittext = false;
    /**
     * Overwritten on every getNoteType call.
     */
    String note_KEY_TYPE = "";
    /**
     * Static, so a value set before this activity is created is what SetActionBarTitle sees.
     */
    static String people_type = "";


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true makes the inflated menu show.
        leftSideMenuItems(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The menu action runs first. The base class result is returned for every item.
        refreshData(menuItem);
        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: createMenuView sets the layout before inits touches the bound views, and
        // inits creates the handler that the title and the data load use. Any exception is printed
        // and swallowed, which can leave the screen partly set up.
        try {
            advAlphabet = "All";
            Utils.createMenuView(this, R.layout.profilesdisplay_offline);
            inits();
            SetActionBarTitle();
            peoplelistViewActions();
            getPeopleData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates the shared menu and, of the three items toggled here, shows only refresh.
     */
    private void leftSideMenuItems(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.backButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.imageButton).setVisible(false);

    }

    private void refreshData(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.homeButton:
                onBackPressed();
                break;

            case R.id.refreshButton:
                // Asks RefreshBuilder to check the Speakers table through the handler. When that
                // finishes, photo downloads may start, and the activity then restarts itself so
                // the list is rebuilt from the new data.
                new RefreshBuilder.Builder(People.this)
                        .checkUpdate(handler, "Speakers", "Speakers").onCompleteListener(new RefreshBuilder.OnCompleted() {
                    @Override
                    public void onComplete() {
                        ArrayList<String> imagesFromP = SpeakersInfo.getAllimageUrls();
                        // The image download service starts only when there are image URLs, the
                        // network is up and no download is already running.
                        if ((imagesFromP != null) && (imagesFromP.size() > 0)
                                && NetworkCheck.CheckNetwork(People.this) && !ApplicationExt.isImagesDownloading) {
                            // The shared flag is set before the service starts, so a second
                            // refresh in the meantime does not start another download.
                            ApplicationExt.isImagesDownloading = true;
                            Intent intent = new Intent(People.this, DownloadImagesService.class);
                            intent.putStringArrayListExtra("IMAGESLIST", imagesFromP);
                            // This directory is the same speakers/ folder that getView reads local
                            // photo files from.
                            intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(People.this) + "speakers/");
                            startService(intent);
                        }

                        // Restarting with no transition animation makes the reload look like an
                        // in-place refresh.
                        Intent i = new Intent(People.this, People.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
                break;

            case R.id.imageButton:
                // The current list is handed to PeopleCoverFlow through its static field even when
                // it is empty, but the screen opens only when the list has rows.
                PeopleCoverFlow.mPeoples = peoples;
                if (peoples.size() > 0) {
                    Intent i1 = new Intent(getApplicationContext(), PeopleCoverFlow.class);
                    startActivity(i1);
                } else
                    Utils.showAlertDialog(People.this, "No data found.");
                break;
        }
    }

    /**
     * Checks six tables in a fixed order. For each one that is not marked updated while the
     * network is up, it starts a refresh and passes this activity as the listener whose onComplete
     * reloads the list. When no refresh starts, for example when the device is offline, the list
     * loads straight away from the local data.
     */
    private void getPeopleData() {
        try {
            isUpdate = false;
            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Speakers")
                    && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refresSpeaskers(People.this, People.this);
            }

            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Attendees")
                    && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshPeople(People.this, People.this);
            }

            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("AgendaSpeakers")
                    && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgendaSpeakersFromPeople(People.this, People.this);
            }

            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("Agenda")
                    && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgendaFromPeople(People.this, People.this);
            }

            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("AgendaPresentations")
                    && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgendaPresentations(People.this, People.this);
            }

            if (!new DatabaseHandler(this, null).isDataUpdatedByTabName("AgendaSponsor")
                    && NetworkCheck.CheckNetwork(getApplicationContext())) {
                isUpdate = true;
                RefreshData.refreshAgendaSponcers(People.this, People.this);
            }

            if (!isUpdate)
                loadData("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up list drawing and a scroll listener that keeps the floating separator showing the
     * initial of the first visible row's last name.
     */
    private void peoplelistViewActions() {
        try {
            lv.requestLayout();
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.requestLayout();
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        if (peoples != null && peoples.size() > 0) {
                            // The separator stays hidden while the first row is at the top, and
                            // also for an empty or null list.
                            if (firstVisibleItem == 0)
                                separator.setVisibility(View.GONE);
                            else {
                                separator.setVisibility(View.VISIBLE);
                                SpeakersInfo p1 = peoples.get(firstVisibleItem);
                                // Example: if the first visible row is 5 with last name " smith",
                                // the trim and first character give 's', which is shown as "S". A
                                // blank last name makes charAt throw, and the catch leaves the
                                // separator text unchanged.
                                separator.setText(String.valueOf(p1.KEY_LASTNAME.trim().charAt(0)).toUpperCase(Locale.getDefault()));
                            }
                        } else
                            separator.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SetActionBarTitle() {
        try {
            // The title defaults to the Speakers menu name. A people_type of "Faculty" replaces it
            // with the Profiles menu name.
            Utils.setTitle(People.this, handler, "Speakers");
            if (people_type.equals("speaker")) {
                Utils.setTitle(People.this, handler, "Speakers");
            } else if (people_type.equals("Faculty")) {
                Utils.setTitle(People.this, handler, "Profiles");
            } else if (people_type.equals("Faculty")) {
                Utils.setTitle(People.this, handler, "Profiles");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inits() {
        // The handler must exist before SetActionBarTitle and loadData, which both query it.
        handler = new DatabaseHandler(this, null);
        nophoto = BitmapFactory.decodeResource(getResources(), R.drawable.nophoto);
        separator.setVisibility(View.GONE);

        cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clearing the text fires the OnTextChanged binding, so editActions reloads
                    // the full list and hides this button.
                    adv.setText("");
                    Utils.hideKeyboard(People.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adv.setHint("Search name, company or keyword");
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setTypeface(StaticData.typeface_italic);
        // Returning false leaves the default editor-action handling in place. The search itself
        // already runs on every text change in editActions.
        adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        Utils.hideKeyboard(People.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Runs on each text change. The flag is set before loadData so that an empty result shows "no
     * data found". Example: typing "  " gives a trimmed length of 0, so the arrow shows and cancel
     * hides, yet loadData still searches with "  " because that is not equal to "".
     */
    @OnTextChanged(R.id.searchkey)
    public void editActions(CharSequence s) {
        try {
            isFromEdittext = true;
            loadData(s.toString());

            if (s.toString().trim().length() > 0) {
                // Non-blank text removes the arrow drawable and shows the cancel button. Blank
                // text does the reverse.
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancel_search.setVisibility(View.VISIBLE);
            } else {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                cancel_search.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * AsyncDoneListener callback from the refreshes started in getPeopleData. Each completion
     * reloads the full unfiltered list.
     */
    @Override
    public void onComplete() {
        loadData("");
    }

    /**
     * An empty key loads every speaker; any other key runs the session search.
     */
    void loadData(String search_Key) {
        try {
            // The index lists must be reset before the new adapter is built, because its
            // constructor writes first-row positions into positionList and displayIndex reads them
            // afterwards.
            getIndexList();
            if (search_Key.equals("")) {
                peoples = SpeakersInfo.getAll(SpeakersInfo.class);
            } else {
                peoples = SpeakersInfo.getSpeakersBySessionsearch(SpeakersInfo.class, search_Key);
            }

            // With rows, the list, search box and index become visible, and a new adapter replaces
            // the old one.
            if (peoples != null && peoples.size() > 0) {
                findViewById(R.id.search_lay).setVisibility(View.VISIBLE);
                lv.setVisibility(View.VISIBLE);
                indexLayout.setVisibility(View.VISIBLE);
                adv.setVisibility(View.VISIBLE);
                lv.setAdapter(new Viewadapter(People.this));
                findViewById(R.id.view1).setVisibility(View.VISIBLE);
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            } else {

                // With no rows, the list and index hide. The search box hides only when there was
                // no key, meaning no speakers exist at all, and stays visible after a failed
                // search so the query can be changed.
                lv.setVisibility(View.GONE);
                if (search_Key.equals("")) {
                    adv.setVisibility(View.GONE);
                } else {
                    adv.setVisibility(View.VISIBLE);
                }
                findViewById(R.id.search_lay).setVisibility(View.VISIBLE);

                indexLayout.setVisibility(View.GONE);
                // The message shown depends on why the list is empty: a search with no matches, or
                // no speaker data.
                if (isFromEdittext) {
                    isFromEdittext = false;
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings()
                            .optString(StringsModel.nodatafound));
                } else {
                    ((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings()
                            .optString(StringsModel.check_back_speakers_offline), handler.getMenuDPNameByTitle("Speakers")));
                }
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
            }
            // The index is rebuilt in both branches, even though it is hidden when there are no
            // rows.
            displayIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance is made on every loadData. It binds rows by position into peoples and fills
     * positionList from its constructor.
     */
    private class Viewadapter extends BaseAdapter {

        /**
         * Set by getView before each use, to either a new holder or the one stored in a recycled
         * row's tag.
         */
        private ViewHolder holder;
        private LayoutInflater mInflater;
        /**
         * Initial of the last non-blank row seen, so only the first row of each run of equal
         * initials is recorded. Example: Adams, Allen and Brown at rows 0, 1 and 2 give slot A the
         * value 0 and slot B the value 2. If an initial comes back later, its slot is overwritten
         * with the later row.
         */
        private String separatorValue = "";

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
            // Record the first list position of each last-name initial for the side index
            try {
                // An exception inside the loop is swallowed, which keeps the positions recorded
                // before the failing row.
                for (int i = 0; i < peoples.size(); i++) {
                    SpeakersInfo pe1 = peoples.get(i);
                    if (pe1.KEY_LASTNAME == null || pe1.KEY_LASTNAME.trim().length() == 0)
                        continue;
                    String alphabet = String.valueOf(pe1.KEY_LASTNAME.trim().charAt(0)).toUpperCase(Locale.getDefault());
                    if (separatorValue.equals(alphabet)) {
                        separatorValue = alphabet;
                    } else {
                        separatorValue = alphabet;
                        int index = alphabetList.indexOf(separatorValue) == -1 ? 0 : alphabetList.indexOf(separatorValue);
                        // An initial outside A to Z gives indexOf -1 and is written into slot 0,
                        // the "All" slot. A blank or missing last name is skipped, so later
                        // initials still get their positions.
                        positionList.set(index, i);
                    }
                }
            } catch (Exception e) {
            }

        }

        /**
         * Reads peoples when called. loadData installs a new adapter every time it replaces the
         * list.
         */
        public int getCount() {
            return peoples.size();
        }

        /**
         * Returns the boxed position rather than the record. Click handlers read peoples directly
         * instead.
         */
        public Object getItem(int pos) {
            return pos;
        }

        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Caches a row's subviews in that row's tag, so recycled rows skip the lookups.
         */
        class ViewHolder {
            TextView text, number, separator;
            TextView phone, email, jobtitle, nophoto_label;
            ImageView icon;
            ImageView arrow;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its views looked up. The arrow visibility is decided only
            // here, so a recycled row keeps the arrow state it was created with.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.companylist_offline, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                holder.jobtitle = (TextView) convertView.findViewById(R.id.jobtitle);
                holder.nophoto_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
                holder.email = (TextView) convertView.findViewById(R.id.email);
                holder.phone = (TextView) convertView.findViewById(R.id.phone_number);
                holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                holder.arrow = (ImageView) convertView.findViewById(R.id.arrowicon);
                List<PersonOptions> people_options = PersonOptions.getAll();
                if (people_options != null && people_options.size() > 0) {
                    // The arrow is hidden when there are no person options, or in offline mode
                    // when Follow is the only option. showMoreOptions hides Follow offline, so
                    // that dialog would have nothing to show.
                    if (Utils.checkOffline() && people_options.size() == 1 && Utils.checkOption(people_options, "Follow"))
                        holder.arrow.setVisibility(View.GONE);
                    else
                        holder.arrow.setVisibility(View.VISIBLE);
                } else {
                    holder.arrow.setVisibility(View.GONE);
                }
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                com.alrira.utils.Utils.setBackgroundColor(People.this, holder.nophoto_label);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Typefaces are reapplied on every bind, both for new and for recycled rows.
            holder.text.setTypeface(StaticData.typeface_bold);
            holder.number.setTypeface(StaticData.typeface_regular);
            holder.jobtitle.setTypeface(StaticData.typeface_italic);
            holder.separator.setTypeface(StaticData.typeface_regular);
            holder.email.setTypeface(StaticData.typeface_regular);
            holder.phone.setTypeface(StaticData.typeface_regular);
            holder.nophoto_label.setTypeface(StaticData.typeface_bold);
            try {
                final SpeakersInfo people_BO = peoples.get(position);
                // The listener is set again on each bind, so a recycled row acts on its current
                // record and not the one it was first made for.
                holder.arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreOptions(people_BO);


                    }
                });

                // The email line shows according to the stored preference. A null email makes trim
                // throw, and the outer catch then skips the rest of this row's binding.
                if (ConfPrefData.getAttendeeEmail(People.this)) {
                    holder.email.setText(people_BO.KEY_EMAIL.trim());
                    holder.email.setVisibility(View.VISIBLE);
                } else {
                    holder.email.setVisibility(View.GONE);
                }


                if (ConfPrefData.getAttendeePhone(People.this)) {
                    holder.phone.setText(people_BO.KEY_PHONE.trim());
                    holder.phone.setVisibility(View.VISIBLE);
                    holder.phone.setLinkTextColor(getResources().getColor(R.color.blue));
                    holder.phone.setLinksClickable(false);
                    // Compiling the phone text with LITERAL makes Linkify style the whole number
                    // as one link. Span clicks are off, so a tap reaches the view's listener,
                    // which opens the dialer with a tel: URI without placing a call.
                    final Pattern toMatch = Pattern.compile(holder.phone.getText().toString(), Pattern.LITERAL);
                    Linkify.addLinks(holder.phone, toMatch, null, null, null);
                    holder.phone.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            String phone = "tel:" + people_BO.KEY_PHONE.trim();
                            callIntent.setData(Uri.parse(phone));
                            startActivity(callIntent);

                        }
                    });
                } else {
                    holder.phone.setVisibility(View.GONE);
                }
                holder.text.setText(people_BO.KEY_NAME);


                // Job title and company hide when null or blank. The company goes into the view
                // held in the number field.
                if (people_BO.KEY_JOBTITLE != null && people_BO.KEY_JOBTITLE.trim().length() > 0) {
                    holder.jobtitle.setText(people_BO.KEY_JOBTITLE);
                    holder.jobtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobtitle.setVisibility(View.GONE);
                }

                if (people_BO.KEY_COMPANYNAME != null && people_BO.KEY_COMPANYNAME.trim().length() > 0) {
                    holder.number.setText(people_BO.KEY_COMPANYNAME);
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }


                try {
                    // A row with an image URL shows its photo from the local speakers/ folder, the
                    // folder the refresh's download service fills.
                    if (!Utils.checkNUll(people_BO.KEY_IMAGEURL)) {

                        final File file = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "speakers/" + people_BO.KEY_IMAGEURL);

                        holder.icon.setVisibility(View.VISIBLE);
                        holder.nophoto_label.setVisibility(View.GONE);

                        if (Utils.checkNUll(people_BO.KEY_IMAGEURL)) {
                            holder.icon.setImageBitmap(nophoto);
                            holder.icon.setVisibility(View.GONE);
                            holder.nophoto_label.setVisibility(View.VISIBLE);
                            holder.nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME) + Utils.getFLName(people_BO.KEY_LASTNAME));
                        } else {

                            // Tapping the icon opens the full photo only if the file exists at the
                            // moment of the tap.
                            holder.icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (file.exists())
                                        Utils.ShowProfilePic(People.this, file);
                                }
                            });

                            // Picasso loads the local file when it exists. Otherwise it loads
                            // FULL_IMG_URL when that is non-empty and the network is up, and
                            // otherwise the bundled nophoto image. nophoto also serves as the
                            // placeholder while loading.
                            if (file.exists()) {
                                Picasso.with(People.this).load(file).placeholder(R.drawable.nophoto).into(holder.icon);
                            } else {
                                if (people_BO.FULL_IMG_URL.length() > 0 && NetworkCheck.CheckNetwork(People.this))
                                    Picasso.with(People.this).load(people_BO.FULL_IMG_URL).placeholder(R.drawable.nophoto).into(holder.icon);
                                else
                                    Picasso.with(People.this).load(R.drawable.nophoto).into(holder.icon);
                            }

                        }

                    } else {
                        // Without an image URL the icon hides, and a label built by
                        // Utils.getFLName from the first and last names shows in its place.
                        holder.icon.setImageBitmap(nophoto);
                        holder.icon.setVisibility(View.GONE);
                        holder.nophoto_label.setVisibility(View.VISIBLE);
                        holder.nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME) + Utils.getFLName(people_BO.KEY_LASTNAME));
                    }
                } catch (Exception e) {
                }
                // A row tap passes its record through the static PeopleDescription.people_BO.
                // Without a dialogContainer view it opens a separate activity. Otherwise it adds
                // the description fragment only when none with that tag exists, and an existing
                // one is left as it is.
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        PeopleDescription.people_BO = peoples.get(position);
                        if (findViewById(R.id.dialogContainer) == null) {
                            startActivity(new Intent(People.this, PeopleDescriptionDialog.class));
                        } else {
                            FragmentManager fm = getFragmentManager();
                            PeopleDescription peopleDescription = (PeopleDescription) fm.findFragmentByTag("fragment_peopledescription");

                            if (peopleDescription == null) {
                                peopleDescription = new PeopleDescription();
                                com.alrira.utils.Utils.createFragment(peopleDescription, "fragment_peopledescription", fm);
                            }
                        }
                        overridePendingTransition(0, 0);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    /**
     * Builds the options dialog for one person. An entry is visible only when a matching
     * PersonOptions record exists. Its label comes from that option or a default string, and its
     * icon from a downloaded file. Like always stays hidden.
     */
    private void showMoreOptions(final SpeakersInfo peopleBo) {

        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle(peopleBo.KEY_NAME);
        dialog.setContentView(R.layout.people_options);

        dynamicLayout = (LinearLayout) dialog.findViewById(R.id.dynamicLayout);
        List<PersonOptions> people_options = PersonOptions.getAll();
        TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
        TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
        TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
        TextView tvFav = (TextView) dialog.findViewById(R.id.fav);
        TextView tvFollow = (TextView) dialog.findViewById(R.id.follow);
        TextView tvNote = (TextView) dialog.findViewById(R.id.note);
        TextView tvLikeView = (TextView) dialog.findViewById(R.id.likeView);


        if (Utils.checkOption(people_options, "VCard")) {
            downloadVCard.setVisibility(View.VISIBLE);
            setMoreTabName(downloadVCard, "VCard", people_options,
                    StringsModel.getStrings().optString(StringsModel.download_vcard));
            try {
                setImage(downloadVCard, "VCard", people_options);
            } catch (Exception e) {
            }
        } else {
            downloadVCard.setVisibility(View.GONE);
        }
        if (Utils.checkOption(people_options, "Meetings")) {
            requestMetting.setVisibility(View.VISIBLE);
            setMoreTabName(requestMetting, "Meetings", people_options,
                    StringsModel.getStrings().optString(StringsModel.request_meeting));
            try {
                setImage(requestMetting, "Meetings", people_options);
            } catch (Exception e) {
            }
        } else {
            requestMetting.setVisibility(View.GONE);
        }
        if (Utils.checkOption(people_options, "Messages")) {
            sendMessage.setVisibility(View.VISIBLE);
            setMoreTabName(sendMessage, "Messages", people_options,
                    StringsModel.getStrings().optString(StringsModel.send_message));
            try {
                setImage(sendMessage, "Messages", people_options);
            } catch (Exception e) {
            }
        } else {
            sendMessage.setVisibility(View.GONE);
        }
        if (Utils.checkOption(people_options, "Favorites")) {
            tvFav.setVisibility(View.VISIBLE);
            setMoreTabName(tvFav, "Favorites", people_options,
                    StringsModel.getStrings().optString(StringsModel.add_favorites_list));
            try {
                setImage(tvFav, "Favorites", people_options);
            } catch (Exception e) {
            }
        } else {
            tvFav.setVisibility(View.GONE);
        }
        if (Utils.checkOption(people_options, "Follow")) {
            // Follow shows only in hybrid mode and hides in offline mode. Any other mode leaves
            // the layout's own visibility.
            if (Utils.checkHybrid()) {
                tvFollow.setVisibility(View.VISIBLE);
                setMoreTabName(tvFollow, "Follow", people_options,
                        StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(tvFollow, "Follow", people_options);
                } catch (Exception e) {
                }
            } else if (Utils.checkOffline()) {
                tvFollow.setVisibility(View.GONE);
            }
        } else {
            tvFollow.setVisibility(View.GONE);
        }
        if (Utils.checkOption(people_options, "Notes")) {
            tvNote.setVisibility(View.VISIBLE);
            setMoreTabName(tvNote, "Notes", people_options,
                    StringsModel.getStrings().optString(StringsModel.add_a_note));
            try {
                setImage(tvNote, "Notes", people_options);
            } catch (Exception e) {
            }
        } else {
            tvNote.setVisibility(View.GONE);
        }
        tvLikeView.setVisibility(View.GONE);

        // Every entry dismisses the dialog first. VCard, Meetings, Messages, Favorites and Follow
        // only hand off to the online app in hybrid mode, and otherwise do nothing more.
        downloadVCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            }
        });

        requestMetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            }
        });
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            }
        });
        tvFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Utils.checkHybrid())
                    gotoOnlineApp();

            }
        });
        tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    // In offline mode Notes reads this person's stored notes for the current note
                    // type. When Utils.checkNotesEnable returns true the editor opens with no
                    // note, otherwise with the first stored note. A null result opens nothing.
                    // Other modes go to the online app.
                    if (Utils.checkOffline()) {
                        notes = (ArrayList<Note>) DatabaseHandler.getNotesById(peopleBo.KEY_PERSONID, getNoteType());
                        if (notes != null) {
                            if (Utils.checkNotesEnable(notes, People.this))
                                showNotesDialog(null, peopleBo);
                            else
                                showNotesDialog(notes.get(0), peopleBo);
                        }
                    } else {
                        gotoOnlineApp();
                    }
                } catch (Exception e) {
                    Log.d("TAG", e.toString());
                }
            }
        });

        dialog.show();

    }

    /**
     * Scales to exactly the given size with bilinear filtering, so the aspect ratio is not kept.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * The icon file name is the last path segment of the option's image URL, read from the
     * OptionsImgs folder under the root directory. Example: "a/b/vcard.png" gives root +
     * "OptionsImgs/vcard.png". The image is scaled to 27dp square and set as the left drawable. A
     * missing file makes decoding or scaling fail, and the catch leaves the entry without an icon.
     */
    private void setImage(TextView download, String tabName, List<PersonOptions> people_options) {
        try {
            String imgUrl = Utils.getUrlPersonOptions(people_options, tabName);
            if (imgUrl != null && imgUrl.trim().length() > 0) {
                String substring = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                String imagePath = "OptionsImgs/" + substring;
                if (imagePath != null && imagePath.length() > 0) {
                    Bitmap customImage = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + imagePath);
                    Bitmap newImageBitmap = getResizedBitmap(customImage, (int) Utils.convertDpToPixel(27, this),
                            (int) Utils.convertDpToPixel(27, this));
                    Drawable newImage = new BitmapDrawable(getResources(), newImageBitmap);
                    download.setCompoundDrawablesWithIntrinsicBounds(newImage, null, null, null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A non-empty custom label from the person options wins over the default string.
     */
    private void setMoreTabName(TextView download, String tabName, List<PersonOptions> peopleOptions, String defaultName) {
        String moreTabName = Utils.getOption(tabName, peopleOptions);
        if (moreTabName != null && moreTabName.length() > 0) {
            download.setText(moreTabName);
        } else {
            download.setText(defaultName);
        }
    }

    /**
     * Returns "Speaker" when the Speakers menu display name contains "speaker" in any case, the
     * display name itself otherwise, and "" when that menu item does not exist or a lookup throws.
     * Example: "Keynote Speakers" gives "Speaker", while "Presenters" gives "Presenters". The
     * result is also stored in note_KEY_TYPE.
     */
    private String getNoteType() {
        note_KEY_TYPE = "";
        try {
            if (handler.isMenuItemExists("Speakers")) {
                if (handler.getMenuDPNameByTitle("Speakers").toLowerCase().contains("speaker"))
                    note_KEY_TYPE = "Speaker";
                else {
                    note_KEY_TYPE = handler.getMenuDPNameByTitle("Speakers");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return note_KEY_TYPE;
    }

    /**
     * Passes the note, the person id, the name and the note type to the editor through
     * NoteFragment statics. The person id goes into the session id field, and a null note means a
     * new one.
     */
    void showNotesDialog(Note note, SpeakersInfo peopleBo) {
        NoteFragment.note = note;
        NoteFragment.session_KEY_SESSIONID = peopleBo.KEY_PERSONID;
        NoteFragment.session_KEY_TITLE = peopleBo.KEY_NAME;
        NoteFragment.note_KEY_TYPE = getNoteType();
        // Without a dialogContainer view the editor runs as its own activity with isFragment
        // false. Otherwise a new NoteFragment is made on each call, its listener is cleared, and
        // it is handed to createFragment under the fragment_notes tag.
        if (findViewById(R.id.dialogContainer) == null) {
            NoteFragment.isFragment = false;
            startActivity(new Intent(People.this, NoteFragmentDialog.class));
        } else {

            FragmentManager fm = getFragmentManager();
            NoteFragment notesFragment  = (NoteFragment) fm.findFragmentByTag("fragment_notes");
            notesFragment = new NoteFragment();
            NoteFragment.session_KEY_SESSIONID = peopleBo.KEY_PERSONID;
            NoteFragment.session_KEY_TITLE = peopleBo.KEY_NAME;
            NoteFragment.note_KEY_TYPE = getNoteType();
            notesFragment.loadNotesListner = null;
            com.alrira.utils.Utils.createFragment(notesFragment, "fragment_notes", fm);
        }
    }

    /**
     * Opens the online app when the network is up, and otherwise shows the no-network dialog.
     */
    private void gotoOnlineApp() {

        if (NetworkCheck.CheckNetwork(this)) {
            Utils.callOnlineApp(this);
        } else {
            Utils.showNoNetworkDialog(this);
        }
    }

    /**
     * Rebuilds the side index with one inflated TextView per alphabetList entry. An entry is
     * enabled when its letter has a first row or it is the "All" label. Disabled entries do not
     * deliver clicks.
     */
    private void displayIndex() {

        try {
            indexLayout.removeAllViews();
            for (int i = 0; i < alphabetList.size(); i++) {
                final String alphabet = alphabetList.get(i);
                final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item_offline, null);
                textView.setText(alphabet);
                if (positionList.get(i) != -1) {
                    textView.setTextColor(getResources().getColor(R.color.darkgray));
                    textView.setEnabled(true);
                    textView.setClickable(true);
                } else if (StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(alphabet)) {
                    textView.setTextColor(getResources().getColor(R.color.darkgray));
                    textView.setEnabled(true);
                    textView.setClickable(true);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.darkgray));
                    textView.setEnabled(false);
                    textView.setClickable(false);
                }
                // Because && binds tighter than ?:, a selection of "All" is compared with the
                // localized "All" label, and any other selection is compared with the entry's
                // label ignoring case. Example: "M" turns entry "M" blue. The colour set here
                // replaces the one chosen above.
                if ((advAlphabet.trim().length() > 0) && advAlphabet.equals("All") ?
                        StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(alphabet) : advAlphabet.equalsIgnoreCase(alphabet)) {
                    textView.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.darkgray));
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            if (advAlphabet != alphabet) {
                                advAlphabet = alphabet;
                                int index = alphabetList.indexOf(alphabet);
                                listLocation = positionList.get(index);
                                displayIndex();
                                textView.setTextColor(getResources().getColor(R.color.blue));

                                // "All" scrolls to the top. A letter shows a centred toast and
                                // scrolls to one row before its first row. Example: if "C" starts
                                // at row 7, the list scrolls to row 6. A letter starting at row 0
                                // with more than 2 rows in the list scrolls to row 0, while with 2
                                // or fewer rows pos is -1 and nothing scrolls. The listLocation >
                                // -1 check skips letters with no rows.
                                if (StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(alphabet)) {
                                    lv.setSelection(0);
                                    lv.smoothScrollToPosition(0);
                                } else {
                                    Toast toast = Toast.makeText(People.this, alphabetList.get(index).toString(), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                    if (listLocation > -1) {
                                        if (listLocation == 0) {
                                            if (lv.getAdapter().getCount() > 2) {
                                                listLocation = 1;
                                            }
                                        }

                                        int pos = listLocation - 1;

                                        if (pos >= 0) {
                                            lv.setSelection(pos);
                                            lv.smoothScrollToPosition(pos);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Posted so it runs after layout, when the height is measured and every entry of
                // this pass has been added. Each entry gets an equal share, for example 540px over
                // 27 entries gives 20px each.
                indexLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        height = indexLayout.getHeight();
                        textView.setHeight(height / indexLayout.getChildCount());
                    }
                });

                indexLayout.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills 27 parallel entries: the localized "All" label, then A to Z, each with position -1
     * until an adapter records the first matching row.
     */
    private void getIndexList() {
        try {
            positionList.clear();
            alphabetList.clear();
            alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
            positionList.add(-1);

            for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
                String alphabet = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
                alphabetList.add(alphabet);
                positionList.add(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(People.this);
    }
}
