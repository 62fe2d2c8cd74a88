/*
 * Shows one person's profile, either a speaker or an attendee, taken from the static people_BO:
 * name, company, job title, address, photo, social links, an HTML description, the person's
 * sessions and the person's notes. onCreateView binds all of it, loads the sessions from
 * DatabaseHandler and builds the notes list through UpdateNoteslist. onResume refreshes the title,
 * the scheduled session ids and the session rows. Changes come back through loadNotes, called by
 * the NoteFragment this class registers itself with, and through onActivityResult for request
 * codes 222, 2222 and 3333. Much state passes through static fields here and in Agenda,
 * AgendaDetails, NoteFragment, FloorPlanFragment and AddorRemoveSchedule, so people_BO must be set
 * before the view is created.
 */
package com.renveLia;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.dialog.MyDialog;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.AgendaInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.MySchedule;
import com.renveLia.db.Note;
import com.renveLia.db.PersonOptions;
import com.renveLia.db.SpeakersInfo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * Implements NotesUpdateListner so that showNotesDialog can hand this instance to NoteFragment,
 * which lets a saved note trigger loadNotes here.
 */
public class PeopleDescription extends BaseFragment implements NotesUpdateListner {

    private TextView name, company, jobTitle, address, desc, nonotes, nosessions;
    private ImageView icon;
    /**
     * sponsersMOreValue is the number of session rows the next bindSessionsView call draws: 1 when
     * the list is collapsed, or sessions.size() when it is expanded.
     */
    public static int am_count, sponsersMOreValue;
    /**
     * The person on screen. It is read by every binder and click handler, so it must be non-null
     * before onCreateView runs; a null here is caught by onCreateView's catch, which then returns
     * a view that is only partly bound.
     */
    public static SpeakersInfo people_BO;
    /**
     * Refilled by every UpdateNoteslist call. Click handlers read it when they run rather than
     * when they are created, so they always see the latest list.
     */
    static ArrayList<Note> notesList;
    static LinearLayout notelay, speakerNotesList;
    /**
     * The schedule icon and the session index of the last row whose schedule icon was tapped.
     * onActivityResult uses them to update that icon and to remove the matching session id.
     */
    private ImageView addedToScheduleMain;
    private int clickedIndex;
    private TextView nophoto_label;
    private TextView readMore;
    /**
     * HTML body built by UpdateNoteslist from every note, with its date and text. The mail button
     * sends it as the text of an email.
     */
    private String notestable;

    /**
     * Request code whose OK result makes onActivityResult reload the notes list.
     */
    final static int REQUEST_CODE = 222;
    /**
     * Created once in onCreateView and kept for the life of the instance. getSpeakerNoteType and
     * getType read menu items through it, so they need onCreateView to have run first.
     */
    private DatabaseHandler dbHandler;
    ArrayList<Note> notes;
    /**
     * The person's sessions, loaded once in onCreateView. bindSessionsView draws rows from it, and
     * the row, schedule and onActivityResult handlers index into it by position.
     */
    private List<AgendaInfo> sessions = new ArrayList<AgendaInfo>();
    /**
     * Root of the inflated layout. bindSessionsView, UpdateNoteslist and loadNotes find their
     * child views through it, so none of them can run before onCreateView has set it.
     */
    private View view;

    @Override
    public void onResume() {
        super.onResume();
        try{
            settitle();
            Agenda.addedIds = new DatabaseHandler(getActivity(), null)
                    .getScheduledSessionsIds();
            // Setting the flag to true before rebinding means a resume always redraws the
            // collapsed list. For example, with 4 sessions the list shows 1 row and "See 3 More",
            // and bindSessionsView leaves the flag false.
            iSSponserMOre = true;
            bindSessionsView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggle read by bindSessionsView. When it is true, the next bind draws the collapsed list and
     * sets it to false; when it is false, the next bind draws every session and sets it to true.
     * Each tap on viewMoreList therefore switches between the two.
     */
    private boolean iSSponserMOre;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.persondetailslatest_offline,
                    container, false);
            // Makes the host window fill the screen in both directions, so the profile is not
            // shown as a small floating window.
            getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView twitterImage = (ImageView) view.findViewById(R.id.twitterImage);
            // twitterIcon holds the fbImage view and is wired to the Facebook link below, and
            // googleImage holds linkedinImage and opens LinkedIn.
            ImageView twitterIcon = (ImageView) view.findViewById(R.id.fbImage);
            ImageView googleImage = (ImageView) view.findViewById(R.id.linkedinImage);
            ImageView blogImage = (ImageView) view.findViewById(R.id.blogImage);
            TextView aboutTitle = (TextView) view.findViewById(R.id.description);

            TextView mActionBarText = (TextView) view.findViewById(R.id.requestMeeting);
            mActionBarText.setText(StringsModel.getValue(StringsModel.meet_me));

            // In offline mode the meet-me text is always hidden. Because the check below runs only
            // while the view is still visible, the offline check takes priority over the menu
            // check.
            if (Utils.checkOffline()) {
                mActionBarText.setVisibility(View.GONE);
            }
            // The handler is reused when the view is created again for the same fragment instance,
            // so it is not rebuilt on each call.
            if (dbHandler == null) {
                dbHandler = new DatabaseHandler(getActivity(), null);
            }

            // If the view is still visible, it stays visible only when a "Meetings" menu item
            // exists in the database.
            if (mActionBarText.getVisibility() == View.VISIBLE) {
                if (dbHandler.isMenuItemExists("Meetings")) {
                    mActionBarText.setVisibility(View.VISIBLE);
                } else {
                    mActionBarText.setVisibility(View.GONE);
                }
            }

            mActionBarText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Acts only in hybrid mode, where it hands off to the online app; in any other
                    // mode the tap does nothing.
                    if (Utils.checkHybrid()) {
                        gotoOnlineApp();
                    }

                }
            });
            ImageView moreView = (ImageView) view.findViewById(R.id.more);
            List<PersonOptions> personOptionses = PersonOptions.getAll();
            // The more button is hidden when there are no person options. It is also hidden in
            // offline mode when the only option is "Follow", because showMoreOptions hides Follow
            // offline and the dialog would open with no visible entry.
            if (personOptionses != null && personOptionses.size() > 0) {
                if (Utils.checkOffline()
                        && (personOptionses.size() == 1
                        && Utils.checkOption(personOptionses, "Follow"))) {
                    moreView.setVisibility(View.GONE);
                } else {
                    moreView.setVisibility(View.VISIBLE);
                }
            } else {
                moreView.setVisibility(View.GONE);
            }
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreOptions(people_BO);
                }
            });
            // The "About" heading uses the name whenever Utils.checkNUll reports false for it, and
            // is hidden otherwise.
            if (!Utils.checkNUll(people_BO.KEY_NAME)) {
                aboutTitle.setText("About " + people_BO.KEY_NAME);
            } else {
                aboutTitle.setVisibility(View.GONE);
            }
            // The shared set of scheduled ids is read from the database only when it is empty, so
            // the set that Agenda already holds is reused.
            if (Agenda.addedIds.size() <= 0) {
                Agenda.addedIds = new DatabaseHandler(getActivity(), null)
                        .getScheduledSessionsIds();
            }
            // Each social icon is shown only when Utils.checkNUll reports false for its field, so
            // a person without a link has no dead icon.
            if (!Utils.checkNUll(people_BO.TWITTER)) {
                twitterImage.setVisibility(View.VISIBLE);
            } else {
                twitterImage.setVisibility(View.GONE);
            }
            if (!Utils.checkNUll(people_BO.FACEBOOK)) {
                twitterIcon.setVisibility(View.VISIBLE);
            } else {
                twitterIcon.setVisibility(View.GONE);
            }
            if (!Utils.checkNUll(people_BO.LINKEDIN)) {
                googleImage.setVisibility(View.VISIBLE);
            } else {
                googleImage.setVisibility(View.GONE);
            }
            if (!Utils.checkNUll(people_BO.BLOG)) {
                blogImage.setVisibility(View.VISIBLE);
            } else {
                blogImage.setVisibility(View.GONE);
            }

            twitterImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The Twitter, LinkedIn and Facebook links first check for a network
                    // connection and show the no-network dialog when there is none.
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        gotoWeb(people_BO.TWITTER, "Twitter - "
                                + people_BO.KEY_NAME);
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });

            googleImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        gotoWeb(people_BO.LINKEDIN, "LinkedIn - "
                                + people_BO.KEY_NAME);
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });

            twitterIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        gotoWeb(people_BO.FACEBOOK, "Facebook - "
                                + people_BO.KEY_NAME);
                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });

            blogImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The website link calls gotoWeb directly, without the network check the other
                    // three links perform.
                    gotoWeb(people_BO.BLOG, "Website - " + people_BO.KEY_NAME);
                }
            });

            desc = (TextView) view.findViewById(R.id.desc);
            readMore = (TextView) view.findViewById(R.id.read_more);
            name = (TextView) view.findViewById(R.id.viewedname);
            nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
            // Gives the no-photo label the background that com.alrira.utils.Utils applies to it.
            com.alrira.utils.Utils.setBackgroundColor(getActivity(), nophoto_label);

            company = (TextView) view.findViewById(R.id.viewednext);
            icon = (ImageView) view.findViewById(R.id.viewedimage);
            jobTitle = (TextView) view.findViewById(R.id.viewednameandstate);
            address = (TextView) view.findViewById(R.id.address);
            // Sets the activity title here as well as in onResume, so it is correct on first
            // display and again after returning from another screen.
            settitle();
            name.setText(people_BO.KEY_NAME);
            // Company and job title are hidden when they are null or only whitespace; a value of "
            // " hides the field.
            if (people_BO.KEY_COMPANYNAME != null
                    && people_BO.KEY_COMPANYNAME.trim().length() > 0)
                company.setText(people_BO.KEY_COMPANYNAME);
            else
                company.setVisibility(View.GONE);

            if (people_BO.KEY_JOBTITLE != null
                    && people_BO.KEY_JOBTITLE.trim().length() > 0)
                jobTitle.setText(people_BO.KEY_JOBTITLE);
            else
                jobTitle.setVisibility(View.GONE);
            StringBuffer add = new StringBuffer();
            // The address is trimmed before it is shown, and hidden when Utils.checkNUll reports
            // true for it.
            if (!Utils.checkNUll(people_BO.KEY_ADDRESS)) {
                address.setText(people_BO.KEY_ADDRESS.trim());
            } else {
                address.setVisibility(View.GONE);
            }

            String speakerAttendee;
            // Chooses the image subfolder: a KEY_TYPE of "speaker" in any letter case uses
            // "speakers/", and every other type uses "attendees/". For example, KEY_IMAGEURL
            // "p1.jpg" for a speaker becomes the root directory followed by "speakers/p1.jpg".
            if (people_BO.KEY_TYPE
                    .equalsIgnoreCase("speaker")) {
                speakerAttendee = "speakers/";
            } else {
                speakerAttendee = "attendees/";
            }
            String filepath = "";
            if (people_BO.KEY_IMAGEURL != null
                    && people_BO.KEY_IMAGEURL.trim().length() > 0) {
                filepath = NetworkCheck.getRootDirectory(getActivity())
                        + speakerAttendee + people_BO.KEY_IMAGEURL;
                final String fileName = filepath;

                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded, and that null selects one of the fallbacks below.
                Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                // With a local bitmap, the photo is shown and tapping it passes the same file to
                // Utils.ShowProfilePic.
                if (bitmap != null) {
                    icon.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Utils.ShowProfilePic(getActivity(), new File(
                                    fileName));
                        }
                    });
                    icon.setVisibility(View.VISIBLE);
                    nophoto_label.setVisibility(View.GONE);
                    icon.setImageBitmap(bitmap);
                } else if (people_BO.FULL_IMG_URL.length() > 0
                        && NetworkCheck.CheckNetwork(getActivity())) {
                    Picasso.with(getActivity())
                            .load(people_BO.FULL_IMG_URL)
                            .placeholder(R.drawable.nophoto)
                            .into(icon);
                } else {
                    // With no image at all, the label shows Utils.getFLName of the first name
                    // followed by that of the last name in place of the photo.
                    icon.setVisibility(View.GONE);
                    nophoto_label.setVisibility(View.VISIBLE);
                    nophoto_label.setText(Utils
                            .getFLName(people_BO.KEY_FIRSTNAME)
                            + Utils.getFLName(people_BO.KEY_LASTNAME));
                }

            } else {
                icon.setVisibility(View.GONE);
                nophoto_label.setVisibility(View.VISIBLE);
                nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME)
                        + Utils.getFLName(people_BO.KEY_LASTNAME));
            }
            // The description is shown only when it is non-null, not blank after trimming, and not
            // the literal text "null"; any of these cases hides the whole description section.
            if (people_BO.KEY_DESC != null && !people_BO.KEY_DESC.trim().equals("") && !people_BO.KEY_DESC.trim().equals("null")) {

                aboutTitle.setVisibility(View.VISIBLE);
                view.findViewById(R.id.description).setVisibility(View.VISIBLE);
                view.findViewById(R.id.profilelay).setVisibility(View.VISIBLE);

                // The HTML description is converted for the desc view, and then the read-more
                // control is set up against that view's text.
                desc.setText(com.alrira.utils.Utils.convertHTMLDescriptions(people_BO.KEY_DESC, getActivity(), desc));
                com.alrira.utils.Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
            } else {
                aboutTitle.setVisibility(View.GONE);
                view.findViewById(R.id.description).setVisibility(View.GONE);
                view.findViewById(R.id.profilelay).setVisibility(View.GONE);
            }
            // speaker Notes Implementation
            notelay = (LinearLayout) view
                    .findViewById(R.id.speakerNotesLayout);
            nonotes = (TextView) view.findViewById(R.id.nonotes);
            speakerNotesList = (LinearLayout) view
                    .findViewById(R.id.speakerNotesList);
            nosessions = (TextView) view.findViewById(R.id.nosessions);

            // Sessions are loaded once per view creation. The later rebinds, such as the see-more
            // toggle and onResume, reuse this list rather than querying again.
            sessions = new DatabaseHandler(getActivity(), null)
                    .getAllSeesionsByPersonId(people_BO.KEY_PERSONID, false);
            iSSponserMOre = true;
            // Each tap rebinds the list, and bindSessionsView flips iSSponserMOre, so taps
            // alternate between the collapsed and the full list.
            view.findViewById(R.id.viewMoreList)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindSessionsView();
                        }
                    });

            // speaker Agenda Implementation
            if (people_BO.KEY_TYPE
                    .equalsIgnoreCase("speaker")) {
                bindSessionsView();
            } else {
                if (sessions.size() > 0) {
                    bindSessionsView();
                } else {
                    ((LinearLayout) view
                            .findViewById(R.id.speakerAgendaLayout))
                            .setVisibility(View.GONE);
                }
            }

            ImageView speakerNotes = (ImageView) view
                    .findViewById(R.id.add_notes_imageview);
            // The visibility is set to GONE after the checkHybrid call, so the add-notes icon ends
            // up hidden whatever that call set.
            Utils.checkHybrid(getActivity(), speakerNotes, "ADDNOTE");
            speakerNotes.setVisibility(View.GONE);
            speakerNotes.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When Utils.checkNotesEnable returns true, a blank note editor opens.
                    // Otherwise the first stored note is opened for editing, which requires
                    // notesList to hold at least one note.
                    if (Utils.checkNotesEnable(notesList, getActivity())) {
                        showNotesDialog(null);
                    } else {
                        showNotesDialog(notesList.get(0));
                    }
                }
            });

            // Fills notesList and notestable before any notes or mail handler can read them.
            UpdateNoteslist();

            ImageView mail = (ImageView) view.findViewById(R.id.mail);
            mail.setVisibility(View.GONE);
            mail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // An empty notes list only shows a toast. With a network connection the user
                    // confirms first, and then an ACTION_SENDTO email intent with a mailto: URI
                    // carries the notes HTML as its text, with the person's name in the subject.
                    if (notesList.size() == 0) {
                        com.alrira.utils.Utils.showToast(getActivity(),
                                "No Notes to Send");
                    } else if (NetworkCheck.CheckNetwork(getActivity())) {
                        MyAlertUtils.showConfirmationAlert(getActivity(), "Do you want to send notes as email?", null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                Intent emailIntent = new Intent(
                                        Intent.ACTION_SENDTO);
                                emailIntent.setType("text/html");
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        people_BO.KEY_NAME + " notes");

                                emailIntent.putExtra(Intent.EXTRA_TEXT,
                                        Html.fromHtml(notestable));
                                emailIntent.setData(Uri.parse("mailto:"));
                                // This goes through the overridden startActivity below. A SENDTO
                                // intent is not ACTION_VIEW, so it passes straight through to the
                                // normal startActivity.
                                startActivity(emailIntent);
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });


                    } else {
                        Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Sets the activity's header text view to "Speaker Details" when KEY_TYPE equals "speaker" in
     * any letter case, and to "Person Details" otherwise. Failures, such as a missing activity or
     * header view, are printed and ignored.
     */
    private void settitle() {
        try {
            if (people_BO.KEY_TYPE
                    .equalsIgnoreCase("speaker")) {
                ((TextView) getActivity().findViewById(R.id.jujamatitle))
                        .setText("Speaker Details");
            } else {
                ((TextView) getActivity().findViewById(R.id.jujamatitle))
                        .setText("Person Details");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoWeb(String pdf, String headerString) {
        FloorPlanFragment.am_count = 11;
        FloorPlanFragment.headerString = headerString;
        if (pdf.contains("http://") || pdf.contains("https://")) {
            FloorPlanFragment.pdf = pdf;
        } else {
            FloorPlanFragment.pdf = "http://" + pdf;
        }
        FloorPlanFragment floorPlanFragment = new FloorPlanFragment();
        FloorPlanFragment floor = FloorPlanFragment.newInstance(
                FloorPlanFragment.am_count, FloorPlanFragment.pdf,
                FloorPlanFragment.headerString);
        FragmentManager fm = getFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.dialogContainer, floor, "FloorplanFragmentTAG");

        ft.addToBackStack("FloorplanFragmentTAG");
        ft.commit();
    }

    /**
     * Builds the person-options dialog. Each entry is shown only when PersonOptions contains its
     * option; its label comes from setMoreTabName, with a StringsModel string as the fallback, and
     * its icon from setImage, with errors ignored. Every entry except Notes only dismisses the
     * dialog and, in hybrid mode, opens the online app. Notes opens the local note editor in
     * offline mode and the online app otherwise.
     */
    private void showMoreOptions(SpeakersInfo bo) {
        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setTitle(bo.KEY_NAME);
        dialog.setContentView(R.layout.people_options);
        TextView downloadVCard = (TextView) dialog
                .findViewById(R.id.downloadVCard);
        TextView requestMetting = (TextView) dialog
                .findViewById(R.id.requestMetting);
        TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
        TextView add_favorites_list = (TextView) dialog.findViewById(R.id.fav);
        TextView follow = (TextView) dialog.findViewById(R.id.follow);
        TextView add_a_note = (TextView) dialog.findViewById(R.id.note);
        TextView likeView = (TextView) dialog.findViewById(R.id.likeView);


        List<PersonOptions> personOptionses = PersonOptions.getAll();

        if (Utils.checkOption(personOptionses, "VCard")) {
            downloadVCard.setVisibility(View.VISIBLE);
            setMoreTabName(downloadVCard, "VCard", personOptionses, StringsModel.getStrings().optString(StringsModel.download_vcard));
            try {
                setImage(downloadVCard, "VCard", personOptionses);
            } catch (Exception e) {
            }
        } else {
            downloadVCard.setVisibility(View.GONE);
        }

        if (Utils.checkOption(personOptionses, "Meetings")) {
            requestMetting.setVisibility(View.VISIBLE);
            setMoreTabName(requestMetting, "Meetings", personOptionses, StringsModel.getStrings().optString(StringsModel.request_meeting));
            try {
                setImage(requestMetting, "Meetings", personOptionses);
            } catch (Exception e) {
            }
        } else {
            requestMetting.setVisibility(View.GONE);
        }

        if (Utils.checkOption(personOptionses, "Messages")) {
            sendMessage.setVisibility(View.VISIBLE);
            setMoreTabName(sendMessage, "Messages", personOptionses, StringsModel.getStrings().optString(StringsModel.send_message));
            try {
                setImage(sendMessage, "Messages", personOptionses);
            } catch (Exception e) {
            }
        } else {
            sendMessage.setVisibility(View.GONE);
        }

        if (Utils.checkOption(personOptionses, "Favorites")) {
            add_favorites_list.setVisibility(View.VISIBLE);
            setMoreTabName(add_favorites_list, "Favorites", personOptionses, StringsModel.getStrings().optString(StringsModel.add_favorites_list));
            try {
                setImage(add_favorites_list, "Favorites", personOptionses);
            } catch (Exception e) {
            }
        } else {
            add_favorites_list.setVisibility(View.GONE);
        }

        // Follow is shown only in hybrid mode and hidden in offline mode. When neither mode
        // applies, its visibility is left as the layout defines it.
        if (Utils.checkOption(personOptionses, "Follow")) {
            if (Utils.checkHybrid()) {
                follow.setVisibility(View.VISIBLE);
                setMoreTabName(follow, "Follow", personOptionses, StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(follow, "Follow", personOptionses);
                } catch (Exception e) {
                }
            } else if (Utils.checkOffline()) {
                follow.setVisibility(View.GONE);
            }
        } else {
            follow.setVisibility(View.GONE);
        }

        if (Utils.checkOption(personOptionses, "Notes")) {
            add_a_note.setVisibility(View.VISIBLE);
            setMoreTabName(add_a_note, "Notes", personOptionses, StringsModel.getStrings().optString(StringsModel.add_a_note));
            try {
                setImage(add_a_note, "Notes", personOptionses);
            } catch (Exception e) {
            }
        } else {
            add_a_note.setVisibility(View.GONE);
        }
        // The like entry is hidden in every case.
        likeView.setVisibility(View.GONE);

        downloadVCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            }
        });
        requestMetting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            }
        });

        sendMessage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            }
        });

        add_favorites_list.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            }
        });

        follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                }
            }
        });

        add_a_note.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // In offline mode, this person's notes are loaded under the chosen note type. When
                // Utils.checkNotesEnable returns true a blank note opens; otherwise the first
                // stored note opens, which needs the list to be non-empty.
                if (Utils.checkOffline()) {
                    String notetype_;
                    // This contains("Speaker") check is case-sensitive, unlike the
                    // equalsIgnoreCase checks in settitle and onCreateView, so a type of "speaker"
                    // takes the attendee note type here.
                    if (people_BO.KEY_TYPE.contains("Speaker")) {
                        notetype_ = getSpeakerNoteType();
                    } else {
                        notetype_ = getType();
                    }
                    new DatabaseHandler(getActivity(), null);
                    notes = (ArrayList<Note>) DatabaseHandler.getNotesById(bo.KEY_PERSONID, notetype_);
                    if (Utils.checkNotesEnable(notes, getActivity())) {
                        showNotesDialog(null);
                    } else {
                        showNotesDialog(notes.get(0));
                    }
                } else {
                    gotoOnlineApp();
                }
            }
        });

        dialog.show();
    }

    /**
     * Hands off to the online app only when a network connection exists, and shows the no-network
     * dialog otherwise.
     */
    private void gotoOnlineApp() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.callOnlineApp(getActivity());
        } else {
            Utils.showNoNetworkDialog(getActivity());
        }
    }

    /**
     * Scales with filtering enabled to exactly the given width and height, without keeping the
     * aspect ratio. A null bitmap makes Bitmap.createScaledBitmap throw.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * Looks for the option's icon file in the local "menuIcons/" folder, using only the part of
     * the URL after its last '/'. For example, "a/b/vcard.png" gives "vcard.png"; a URL with no
     * '/' gives lastIndexOf -1, then index 0, so the whole string is used. The bitmap is scaled to
     * a 27dp square and set as the left drawable. A missing file decodes to null and the resize
     * throws, which the empty catch swallows, leaving the entry without an icon.
     */
    private void setImage(TextView tab, String option,
                          List<PersonOptions> permenuoptions) {
        try {
            String url = Utils.getUrlPersonOptions(permenuoptions, option);
            if (url != null && url.trim().length() > 0) {
                Bitmap b = getResizedBitmap(BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity()
                        .getApplicationContext()) + "menuIcons/" + url.substring(url.lastIndexOf("/") + 1)), (int) Utils
                        .convertDpToPixel(27.0F, getActivity()), (int) Utils.convertDpToPixel(
                        27.0F, getActivity()));
                tab.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), b), null, null, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the option's name from the person options when it is non-empty, and the default text
     * when it is null or empty.
     */
    private void setMoreTabName(TextView tab, String option, List<PersonOptions> permenuoptions, String defualtVaue) {
        String menuName = Utils.getOption(option, permenuoptions);
        if (menuName != null && menuName.length() > 0) {
            tab.setText(menuName);
        } else {
            tab.setText(defualtVaue);
        }

    }

    /**
     * Called back by NoteFragment after a note changes. For a new note, the scroll is posted with
     * a 1000 ms delay before the list is rebuilt, so it runs after UpdateNoteslist has added the
     * new row and reaches the bottom of the updated list.
     */
    @Override public void loadNotes(boolean isNewNote) {

        try {
            if (isNewNote) {
                final ScrollView scrollView = (ScrollView) view.findViewById(R.id.ScrollView01);
                scrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Utils.ScrolBottom(scrollView);
                    }
                }, 1000);
            }
            UpdateNoteslist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the notes section from the database. The note type is chosen from KEY_TYPE, the
     * notes for this person and type are loaded, and one row per note is inflated. Only
     * Resources.NotFoundException is caught here, so any other exception reaches the caller.
     */
    void UpdateNoteslist() {
        try {
            Activity context = getActivity();
            String notetype_ = "";
            new DatabaseHandler(context, null);
            if (people_BO.KEY_TYPE.contains("Speaker")) {
                notetype_ = getSpeakerNoteType();
            } else {
                notetype_ = getType();
            }
            notesList = (ArrayList<Note>) DatabaseHandler.getNotesById(people_BO.KEY_PERSONID, notetype_);

            if (notesList.size() > 0) {
                notelay.setVisibility(View.VISIBLE);
                nonotes.setVisibility(View.GONE);
                speakerNotesList.setVisibility(View.VISIBLE);
                // Old rows are removed before adding new ones, so repeated updates do not stack
                // duplicate notes.
                speakerNotesList.removeAllViews();

                // The HTML is reset only when notes exist, so with an empty list it keeps whatever
                // an earlier call built. The mail handler checks for an empty list before reading
                // it.
                notestable = "<html><body>";

                for (int i = 0; i < notesList.size(); i++) {
                    // This local view hides the root field view inside the loop; findViewById
                    // calls here search the note row.
                    View view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.alertslist_offline, null);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    TextView description = (TextView) view
                            .findViewById(R.id.description);
                    TextView postedOn = (TextView) view
                            .findViewById(R.id.postedOn);
                    ImageView expandableImage = (ImageView) view
                            .findViewById(R.id.imageView1);
                    View dividerView = (View) view
                            .findViewById(R.id.dividerView);
                    dividerView.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    expandableImage.setVisibility(View.GONE);
                    description.setTextColor(Color.BLACK);
                    description.setEllipsize(null);

                    postedOn.setTypeface(null, Typeface.ITALIC);
                    postedOn.setTextColor(getResources().getColor(
                            R.color.slate));

                    try {
                        description.setText(notesList.get(i).KEY_NOTE);
                        postedOn.setText(notesList.get(i).KEY_CREATED_AT);
                        // The final copy of the index lets each row's listener open its own note.
                        // The listener reads the static notesList at tap time.
                        final int selecedposition = i;
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                showNotesDialog(notesList
                                        .get(selecedposition));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    speakerNotesList.addView(view);
                    // Appends each note as a bold italic date, a line break, the note text and a
                    // blank line. For notes (T1, N1) and (T2, N2) the result is
                    // "<html><body><b><i>T1</i></b><br/>N1<br/><br/><b><i>T2</i></b><br/>N2<br/><br/></body></html>".
                    notestable = notestable + "<b><i>"
                            + notesList.get(i).KEY_CREATED_AT
                            + "</i></b><br/>" + notesList.get(i).KEY_NOTE
                            + "<br/><br/>";
                }
                notestable += "</body></html>";
            } else {
                view.findViewById(R.id.speakerNotesLayout).setVisibility(
                        View.GONE);
                nonotes.setVisibility(View.VISIBLE);
                speakerNotesList.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the session rows from sessions, either collapsed to the first row or expanded to all
     * rows, as decided by iSSponserMOre. With 4 sessions, the first call shows 1 row and "See 3
     * More", the next shows 4 rows and "See less", and so on. An empty list hides the agenda
     * section and shows the no-sessions label.
     */
    void bindSessionsView() {
        LinearLayout speakerAgendaLayout = (LinearLayout) view
                .findViewById(R.id.speakerAgendaLayout);
        LinearLayout speakerAgendaList = (LinearLayout) view
                .findViewById(R.id.speakerAgendasList);
        speakerAgendaList.setVisibility(View.VISIBLE);
        // The rows are cleared before each redraw, so toggling between see-more and see-less does
        // not append rows to the old ones.
        speakerAgendaList.removeAllViews();

        if (sessions.size() > 0) {
            speakerAgendaLayout.setVisibility(View.VISIBLE);
            nosessions.setVisibility(View.GONE);
            speakerAgendaList.setVisibility(View.VISIBLE);
            // days gets one entry per session: 1 where a date appears for the first time in the
            // list and 0 otherwise. Dates D1, D1, D2, D1 give 1, 0, 1, 0, so each date gets its
            // separator only once even when its sessions are not adjacent. previousDate starts as "", so a
            // first session whose KEY_DATE is empty gets 0 and no separator.
            ArrayList<Integer> days = new ArrayList<Integer>();
            ArrayList<String> colbegin = new ArrayList<String>();
            days.clear();

            view.findViewById(R.id.vmview_).setVisibility(View.GONE);

            if (iSSponserMOre) {
                iSSponserMOre = false;
                // With more than one session, the collapsed state shows one row and a "See N More"
                // label, where N is sessions.size() - 1. With exactly one session that row is the
                // whole list, so it shows vmview_ and "See less" instead.
                if (sessions.size() > 1) {
                    ((TextView) view.findViewById(R.id.spoL)).setText("See "
                            + (sessions.size() - 1) + " More");
                    view.findViewById(R.id.viewMoreList)
                            .setVisibility(View.VISIBLE);
                    view.findViewById(R.id.vmview_).setVisibility(View.GONE);
                    sponsersMOreValue = 1;
                } else {
                    view.findViewById(R.id.vmview_)
                            .setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.spoL))
                            .setText("See less");
                    sponsersMOreValue = sessions.size();
                }
            } else {
                iSSponserMOre = true;
                ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                sponsersMOreValue = sessions.size();

            }
            String previousDate = "";
            for (int i = 0; i < sessions.size(); i++) {

                if (previousDate.equals(sessions.get(i).KEY_DATE)) {
                    previousDate = sessions.get(i).KEY_DATE;
                    days.add(0);
                } else if (!colbegin.contains(sessions.get(i).KEY_DATE)) {
                    colbegin.add(sessions.get(i).KEY_DATE);
                    previousDate = sessions.get(i).KEY_DATE;
                    days.add(1);
                } else {
                    previousDate = sessions.get(i).KEY_DATE;
                    days.add(0);
                }
            }

            // Draws only the first sponsersMOreValue sessions. days has one entry for every
            // session, so days.get(i) is always in range here.
            for (int i = 0; i < sponsersMOreValue; i++) {
                View view_ = LayoutInflater.from(getActivity()).inflate(
                        R.layout.agendaevents_offline, null);
                TextView agendaName = (TextView) view_
                        .findViewById(R.id.agendaname);
                agendaName.setTextColor(Color.BLACK);
                TextView byTimes = (TextView) view_.findViewById(R.id.bytimes);
                TextView agendaTime = (TextView) view_
                        .findViewById(R.id.starttime);
                TextView state = (TextView) view_.findViewById(R.id.agendatime);
                TextView listname = (TextView) view_.findViewById(R.id.listname);
                TextView listcount = (TextView) view_
                        .findViewById(R.id.listcount);
                com.alrira.utils.Utils.setTopTextviewDrawable(listcount);
                com.alrira.utils.Utils.setTopTextviewDrawable(listname);

                listcount.setTextColor(Color.BLACK);
                listcount.setVisibility(View.GONE);

                ImageView arrow_icon = (ImageView) view_
                        .findViewById(R.id.arrowicon);
                arrow_icon.setVisibility(View.VISIBLE);
                final ImageView addedToSchedule = (ImageView) view_
                        .findViewById(R.id.addtoschedule);
                TextView separator = (TextView) view_
                        .findViewById(R.id.separator);
                TextView tracklist = (TextView) view_
                        .findViewById(R.id.trackname);
                com.alrira.utils.Utils.setTopTextviewDrawable(tracklist);
                ImageView iconright = (ImageView) view_
                        .findViewById(R.id.arrowicon);
                tracklist.setVisibility(View.GONE);
                addedToSchedule.setClickable(true);
                addedToSchedule.setVisibility(View.VISIBLE);
                // The schedule icon is first made clickable and visible, and then
                // Utils.checkHybrid adjusts it for the current mode.
                Utils.checkHybrid(getActivity(), addedToSchedule, "ADDEDTOSCHEDULE");
                LinearLayout holderNames = (LinearLayout) view_
                        .findViewById(R.id.speakerLayout);
                TextView holderNamesText = (TextView) view_
                        .findViewById(R.id.speakers);

                final AgendaInfo session = sessions.get(i);
                // The icon shows whether this session's id is in the shared set of scheduled ids.
                if (Agenda.addedIds.contains(session.KEY_SESSIONID)) {
                    addedToSchedule.setImageResource(R.drawable.added_to_sch);
                } else {
                    addedToSchedule.setImageResource(R.drawable.add_to_sch);
                }

                if (!Utils.checkNUll(session.KEY_DESC)) {
                    byTimes.setVisibility(View.VISIBLE);
                    byTimes.setText(Html.fromHtml(session.KEY_DESC));
                } else {
                    byTimes.setVisibility(View.GONE);
                }

                // The row index stored in the tag becomes clickedIndex when the session is removed
                // from the schedule, so onActivityResult removes the right session.
                addedToSchedule.setTag(i);
                addedToSchedule.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {// addedToSchedule button click
                        // In hybrid mode, the tap goes to the online app. In offline mode, the
                        // icon is remembered for onActivityResult. A scheduled session sets
                        // AddorRemoveSchedule's static fields for removal and starts it with
                        // request 3333, showing the unscheduled icon at once. An unscheduled
                        // session goes to Utils.addSchedule with request 2222, which
                        // onActivityResult handles.
                        if (Utils.checkHybrid()) {
                            gotoOnlineApp();
                        } else if (Utils.checkOffline()) {
                            addedToScheduleMain = addedToSchedule;
                            if (Agenda.addedIds
                                    .contains(session.KEY_SESSIONID)) {// remove from the schedule
                                clickedIndex = (Integer) (v.getTag());
                                AddorRemoveSchedule.session = session;
                                AddorRemoveSchedule.status = "RemoveFromSchedule";
                                AddorRemoveSchedule.isAddToCalender = false;
                                AddorRemoveSchedule.isAddReminder = false;
                                AddorRemoveSchedule.reminderDuration = "";
                                startActivityForResult(new Intent(
                                                getActivity(),
                                                AddorRemoveSchedule.class),
                                        3333);
                                addedToSchedule
                                        .setImageResource(R.drawable.add_to_sch);
                            } else {// added to schedule
                                Utils.addSchedule(getActivity(), session,
                                        2222);
                            }
                        }
                    }
                });
                agendaName.setText(session.KEY_TITLE);

                // With both times, the row shows the start time and "start - end". With only a
                // start time, it shows the start time in both places. With no start time, the time
                // text is blanked and the range view hidden.
                if (!session.KEY_STARTTIME.trim().equals("")) {
                    if (session.KEY_ENDTIME.trim().length() > 0) {
                        agendaTime.setText(session.KEY_STARTTIME.trim());
                        state.setText(session.KEY_STARTTIME.trim() + " - "
                                + session.KEY_ENDTIME.trim());
                    } else {
                        agendaTime.setText(session.KEY_STARTTIME.trim());
                        state.setText(session.KEY_STARTTIME.trim());
                    }
                } else {
                    agendaTime.setText("");
                    state.setVisibility(View.GONE);
                }
                // The location is shown as HTML after a leading space, or hidden when it is blank.
                if (session.KEY_LOCATION.trim().length() > 0) {
                    listname.setText(Html.fromHtml(" " + session.KEY_LOCATION));
                    listname.setVisibility(View.VISIBLE);
                } else {
                    listname.setVisibility(View.GONE);
                }
                tracklist.setTextColor(Color.BLACK);

                // Track names are split on '$', each is colored by Utils.getColoredSpanned, and
                // they are joined with ", ". For "A$B" the text is colored A, then ", ", then
                // colored B. If that fails, the whole color code string is parsed as the text
                // color instead.
                if (session.KEY_TRACKNAME.trim().length() > 0) {
                    try {
                        StringBuffer tracknames = new StringBuffer();
                        final String[] trackStr = session.KEY_TRACKNAME
                                .trim().split("\\$");
                        final String[] colorCodes = session.KEY_AGENDA_COLORCODE
                                .trim().split("\\,");
                        for (int j = 0; j < trackStr.length; j++) {
                            if (j == trackStr.length - 1) {
                                tracknames.append(Utils
                                        .getColoredSpanned(trackStr[j]));
                            } else {
                                tracknames.append(Utils
                                        .getColoredSpanned(trackStr[j])
                                        + ", ");
                            }
                        }
                        tracklist.setText(Html.fromHtml(" "
                                + tracknames.toString()));
                        tracklist.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        tracklist.setTextColor(Color.parseColor(session.KEY_AGENDA_COLORCODE
                                .trim().toString()));
                        tracklist.setVisibility(View.VISIBLE);
                    }
                } else {
                    tracklist.setVisibility(View.GONE);
                }

                view_.setTag(i);
                // The tap is posted to the main looper. It records where the details screen was
                // opened from, based on Agenda.myScheduleSelected, and which session was tapped,
                // using the row tag. It then opens AgendaDetailsFragmentDialog as an activity when
                // the activity has no dialogContainer, and shows an AgendaDetails fragment
                // otherwise. overridePendingTransition(0, 0) turns off the transition animation.
                view_.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Handler mainHandler = new Handler(Looper
                                .getMainLooper());
                        Runnable myRunnable = new Runnable() {

                            @Override
                            public void run() {

                                int tag = (Integer) v.getTag();

                                String typ = "";
                                if (Agenda.myScheduleSelected) {
                                    typ = "myschedule";
                                } else {
                                    typ = "schedule";
                                }
                                AgendaDetails.cmgfrm = typ;
                                AgendaDetails.session = sessions.get(tag);

                                if (getActivity()
                                        .findViewById(R.id.dialogContainer) == null) {
                                    // navigating to agendetails page
                                    startActivity(new Intent(getActivity(),
                                            AgendaDetailsFragmentDialog.class));
                                } else {
                                    AgendaDetails agenda = new AgendaDetails();
                                    FragmentManager fm = getFragmentManager();
                                    AgendaDetails fragment = (AgendaDetails) fm
                                            .findFragmentByTag("fragment_agendadetails");
                                    com.alrira.utils.Utils
                                            .createFragment(
                                                    agenda,
                                                    "fragment_agendadetails",
                                                    fm);
                                }
                                getActivity().overridePendingTransition(0, 0);
                            }
                        };
                        mainHandler.post(myRunnable);
                    }
                });

                if (session.KEY_AGENDA_COLORCODE.trim().length() > 0
                        && !session.KEY_AGENDA_COLORCODE
                        .equalsIgnoreCase("#FFFFFF")) {
                    final String[] colorCodes = session.KEY_AGENDA_COLORCODE
                            .split(",");
                    for (int j = 0; j < colorCodes.length; j++) {
                        View colore = new View(getActivity());
                        colore.setLayoutParams(new ViewGroup.LayoutParams(
                                getResources().getDimensionPixelSize(
                                        R.dimen.track_color_width_offline),
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        colore.setBackgroundColor(Color
                                .parseColor(colorCodes[j].trim()));
                    }
                } else {
                    View colore = new View(getActivity());
                    colore.setLayoutParams(new ViewGroup.LayoutParams(
                            getResources().getDimensionPixelSize(
                                    R.dimen.track_color_width_offline),
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    colore.setBackgroundColor(getResources().getColor(
                            R.color.track_color_default));
                }

                // Only the first row of each date gets a separator showing that date as HTML; a
                // failure while setting the text is ignored.
                if (Integer.parseInt(days.get(i).toString()) == 0) {
                    separator.setVisibility(View.GONE);
                } else {
                    separator.setVisibility(View.VISIBLE);
                    try {
                        separator.setText(Html.fromHtml(session.KEY_DATE));
                    } catch (Exception e) {
                    }
                }
                view_.findViewById(R.id.layout1).setPadding(0, 0, 0, 0);
                speakerAgendaList.addView(view_);

                // A spacer follows every drawn row except the row of the last session. In the
                // collapsed list of 4 sessions, the single drawn row is index 0, not 3, so it is
                // followed by a spacer.
                if (i != sessions.size() - 1) {

                    View view1 = new View(getActivity());
                    view1.setBackgroundColor(getResources().getColor(
                            R.color.app_back_color));

                    // The spacer height is the padding dimension in pixels divided by the screen
                    // density. A dimension of 32 px on a density of 2.0 screen gives 16 px.
                    view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.padding) / getResources().getDisplayMetrics().density)));

                    speakerAgendaList.addView(view1);
                }
            }
        } else {
            view.findViewById(R.id.speakerAgendaLayout).setVisibility(
                    View.GONE);
            nosessions.setVisibility(View.VISIBLE);
            speakerAgendaList.setVisibility(View.GONE);
        }
    }

    /**
     * Handles three request codes. 222 reloads the notes. 2222 re-reads the scheduled ids and
     * marks the tapped icon as added. 3333 removes the clicked session's id from the shared set
     * and from MySchedule and marks the icon as not added. Any OK result needs a schedule tap to
     * have set addedToScheduleMain first. Whatever the code, Agenda's adapters are then told to
     * refresh so the agenda lists match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            UpdateNoteslist();
        }
        if (requestCode == 2222
                && resultCode == Activity.RESULT_OK) {
            Agenda.addedIds = new DatabaseHandler(getActivity(), null)
                    .getScheduledSessionsIds();
            addedToScheduleMain.setImageResource(R.drawable.added_to_sch);
        } else if (requestCode == 3333
                && resultCode == Activity.RESULT_OK) {
            Agenda.addedIds.remove(sessions.get(clickedIndex).KEY_SESSIONID);
            MySchedule.removeMyschedule(MySchedule.class, sessions.get(clickedIndex).KEY_SESSIONID);
            addedToScheduleMain.setImageResource(R.drawable.add_to_sch);
        }

        if (Agenda.viewadapter != null) {
            Agenda.viewadapter.notifyDataSetChanged();
        }
        if (Agenda.viewadapter2 != null) {
            Agenda.viewadapter2.notifyDataSetChanged();
        }
    }

    /**
     * Opens the note editor for selectedNote, where null means a new note. NoteFragment's static
     * fields for the note, this person's id, name and note type are set before the fragment is
     * created, and this instance is registered so that NoteFragment can call loadNotes when a note
     * is saved.
     */
    void showNotesDialog(Note selectedNote) {
        NoteFragment.note = selectedNote;

        FragmentManager fm = getFragmentManager();
        NoteFragment fragment = (NoteFragment) fm
                .findFragmentByTag("fragment_notes");

        NoteFragment noteFragment = new NoteFragment();
        NoteFragment.session_KEY_SESSIONID = people_BO.KEY_PERSONID;
        NoteFragment.session_KEY_TITLE = people_BO.KEY_NAME;
        if (people_BO.KEY_TYPE.contains("Speaker")) {
            NoteFragment.note_KEY_TYPE = getSpeakerNoteType();
        } else {
            NoteFragment.note_KEY_TYPE = getType();
        }
        noteFragment.loadNotesListner = this;
        com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", fm);
    }

    /**
     * Decides the note type used for a speaker's notes. The same value is passed to getNotesById
     * and to NoteFragment.note_KEY_TYPE, so changing it changes which stored notes are found. If a
     * "Speakers" menu item exists, a display name containing "speaker" in any case gives
     * "Speaker", for example "Our Speakers"; any other name, such as "Presenters", is returned
     * unchanged. Without the menu item the type is "".
     */
    private String getSpeakerNoteType() {
        if (dbHandler.isMenuItemExists("Speakers")) {
            if (dbHandler.getMenuDPNameByTitle("Speakers")
                    .toLowerCase(Locale.getDefault()).contains("speaker")) {
                return "Speaker";
            } else {
                return dbHandler.getMenuDPNameByTitle("Speakers");
            }
        } else {
            return "";
        }
    }

    /**
     * Same rule as getSpeakerNoteType for attendees. A "Profiles" display name containing
     * "attendee" in any case gives "Attendee", any other name is returned as is, and a missing
     * menu item gives "".
     */
    private String getType() {
        if (dbHandler.isMenuItemExists("Profiles")) {
            if (dbHandler.getMenuDPNameByTitle("Profiles")
                    .toLowerCase(Locale.getDefault()).contains("attendee")) {
                return "Attendee";
            } else {
                return dbHandler.getMenuDPNameByTitle("Profiles");
            }
        } else {
            return "";
        }
    }

    /**
     * Handles ACTION_VIEW intents with a data string that com.alrira.utils.Utils.canOverrideIntent
     * accepts. With a network connection, the link is opened in the app through gotoWeb, using the
     * custom URL as both address and header; without one, the no-network dialog is shown. Every
     * other intent, including the email and agenda ones started from this fragment, goes to the
     * normal startActivity.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && intent.getDataString() != null
                && com.alrira.utils.Utils.canOverrideIntent(intent
                .getDataString())) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                String url = com.alrira.utils.Utils.getExtnBasedCustomUrl(intent
                        .getDataString());
                gotoWeb(url, url);
            } else {
                Utils.showNoNetworkDialog(getActivity());
            }
        } else {
            super.startActivity(intent);
        }
    }
}
