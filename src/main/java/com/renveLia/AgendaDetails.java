/*
 * Shows the full details of one agenda session, held in the static session field that must be set
 * before the fragment's view is created, and lets the user act on it. onCreateView fills the
 * header (title, date, time, location, track and label lines). It then builds the speaker,
 * presentation, sponsor, abstract and notes sections as inflated rows added by hand to
 * LinearLayouts. Scheduling, reminders and notes go through AddorRemoveSchedule and NoteFragment,
 * with state passed in their static fields. Agenda.addedIds is the shared list of scheduled
 * session ids that onResume and onActivityResult refresh. In hybrid mode many actions go to the
 * online app, and sections hide when their database menu is absent.
 */
package com.renveLia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.cover.containers.RenveLiaAgendaBottomSheet;
import com.renveLia.db.AbstractsInfo;
import com.renveLia.db.AgendaInfo;
import com.renveLia.db.AgendaOptions;
import com.renveLia.db.AgendaPresentations;
import com.renveLia.db.AgendaSpeakersInfo;
import com.renveLia.db.AgendaSponsors;
import com.renveLia.db.AttendeesInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.DeviceCalenderInfo;
import com.renveLia.db.MySchedule;
import com.renveLia.db.Note;
import com.renveLia.db.SpeakersInfo;
import com.renveLia.db.Sponsors;
import com.renveLia.utils.LaunchWithKeyName;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * NoteFragment is given this instance as its loadNotesListner in showNotesDialog, so the listener
 * method loadNotes is what NoteFragment can call to redraw the notes section.
 */
public class AgendaDetails extends BaseFragment implements NotesUpdateListner {

    /**
     * The session on display. onCreateView and every loader read it, so it must be assigned before
     * the view is inflated. Being static, it is shared by every instance of this fragment.
     */
    public static AgendaInfo session;
    public static String status = "";
    /**
     * Number of speaker rows loadSpeakers draws on its current pass: 1 in the collapsed state, or
     * the full size of peoples when expanded. Static, so it is shared across instances.
     */
    public static int sponsersMOreValue;
    public static String cmgfrm;
    /**
     * Request codes matched in onActivityResult. An OK result for the add code reloads scheduled
     * ids from the database; an OK result for the remove code drops this session from
     * Agenda.addedIds and MySchedule.
     */
    public static final int REQUEST_CODE_SCHEDULE_ADD = 2222;
    public static final int REQUEST_CODE_SCHEDULE_REMOVE = 3333;
    public static final int REQUEST_CODE = 111;
    /**
     * Links between the session and its people. After onCreateView it holds only the links that
     * produced an entry in peoples, at the same index, so loadSpeakers can read the person type
     * for row i.
     */
    private List<AgendaSpeakersInfo> agendaSpeakersInfos;
    /**
     * People shown in the speaker section, taken from SpeakersInfo or, when no speaker record
     * matches, copied from AttendeesInfo by swapeToSpeakers.
     */
    private List<SpeakersInfo> peoples = new ArrayList<SpeakersInfo>();
    private List<Sponsors> sponsersPeoples = new ArrayList<>();
    private LinearLayout speakerListLayout;
    private LinearLayout presentationListLayout;
    private LinearLayout abstarctLayout;
    private TextView noSpeaker;
    private TextView noPresentation;
    private TextView noabstracts;
    private LinearLayout sponsersListLayout;
    private LinearLayout detailLayout;
    private LinearLayout notesListLayout;
    private TextView noNotes;
    /**
     * Notes for this session. loadNotes and the add-note option replace it; the mail button and
     * the note row taps read it.
     */
    private List<Note> notes = new ArrayList<Note>();
    private DatabaseHandler dbHandler;
    int i = 0;

    private ImageView addedToSchedule;

    /**
     * Toggle read and flipped by loadSpeakers: true means the next call draws the collapsed list.
     * onCreateView sets it to true before its own call so the section opens collapsed.
     */
    private boolean iSSponserMOre;
    private LinearLayout sponsor_image_layout;
    private TextView sponsoredByText;
    private List<AgendaPresentations> presentationsList = new ArrayList<>();
    private List<AbstractsInfo> abstractsInfoList = new ArrayList<>();

    private RenveLiaAgendaBottomSheet bottomSheetDialog;
    private View view;
    /**
     * HTML body of the notes email, rebuilt by UpdateNoteslist each time the notes rows are drawn.
     */
    private String notestable;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One outer try wraps the whole setup. Any exception is printed and the inflated view is
        // still returned, so a failure midway leaves the later sections in their layout defaults.
        try {

            view = inflater.inflate(R.layout.agendadetailsnew_offline, container, false);
            // Widens the host activity's window to match the screen in both directions.
            if (getActivity() != null)
                getActivity().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            TextView name = (TextView) view.findViewById(R.id.name);

            // Reset before the first loadSpeakers call below so the speaker list starts collapsed.
            iSSponserMOre = true;

            TextView sessionlevel = (TextView) view.findViewById(R.id.sessionlevel);
            TextView sessiontype = (TextView) view.findViewById(R.id.sessiontype);
            TextView sessioncategory = (TextView) view.findViewById(R.id.sessioncategory);
            TextView sessionaudience = (TextView) view.findViewById(R.id.sessionaudience);
            sponsoredByText = (TextView) view.findViewById(R.id.sponsoredByText);
            sponsoredByText.setTypeface(StaticData.typeface_bold);
            sponsor_image_layout = (LinearLayout) view.findViewById(R.id.sponsor_image_layout_inner);
            loadSponsorImage(view);

            // dbHandler is kept in a field because getType and the hybrid menu checks later in
            // this method use it.
            dbHandler = new DatabaseHandler(getActivity(), null);

            // Any failure in this block is swallowed; peoples then holds whatever was added before
            // the failure, and the speaker section is drawn from that.
            try {
                agendaSpeakersInfos = null;
                agendaSpeakersInfos = AgendaSpeakersInfo.getSpeakersBySessionId(AgendaSpeakersInfo.class, session.KEY_SESSIONID);
                Log.i("TAG", "" + agendaSpeakersInfos.size());

                peoples.clear();
                List<AgendaSpeakersInfo> pairedInfos = new ArrayList<AgendaSpeakersInfo>();
                for (AgendaSpeakersInfo agendaSpeakersInfo : agendaSpeakersInfos) {
                    try {
                        // get(0) on an empty result throws, and that exception is what routes a
                        // person with no speaker record to the attendee lookup in the catch.
                        peoples.add(SpeakersInfo.getSpeakersBySessionId(SpeakersInfo.class, agendaSpeakersInfo.KEY_PERSONID).get(0));
                    } catch (Exception e) {
                        Log.i("TAG", "" + e.toString());
                        swapeToSpeakers(AttendeesInfo.getSpeakersBySessionId(AttendeesInfo.class, agendaSpeakersInfo.KEY_PERSONID));
                    }
                    // A link is kept only when this iteration grew peoples. Example: three links
                    // where the second matches neither table leave peoples with 2 entries and
                    // pairedInfos holding the first and third links.
                    if (peoples.size() > pairedInfos.size())
                        pairedInfos.add(agendaSpeakersInfo);
                }
                agendaSpeakersInfos = pairedInfos;

            } catch (Exception e) {

            }

            // Each tap re-runs loadSpeakers, which flips between the collapsed and the full
            // speaker list.
            view.findViewById(R.id.viewMoreList).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    loadSpeakers();
                }
            });

            // The overflow button shows only when agenda options are configured; later steps in
            // this method can force it visible again.
            if (AgendaOptions.getAll() != null && AgendaOptions.getAll().size() > 0) {
                view.findViewById(R.id.more).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.more).setVisibility(View.GONE);
            }

            view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMoreOptions(session);
                }
            });

            TextView location = (TextView) view.findViewById(R.id.location);
            TextView track = (TextView) view.findViewById(R.id.track);
            com.alrira.utils.Utils.setTopTextviewDrawable(track);

            addedToSchedule = (ImageView) view.findViewById(R.id.addtoschedule);
            // The visibility left by Utils.checkHybrid gates both the icon state set just below
            // and the click handler attached further down.
            Utils.checkHybrid(getActivity(), addedToSchedule, "ADDEDTOSCHEDULE");

            if (addedToSchedule.getVisibility() == View.VISIBLE) {
                view.findViewById(R.id.more).setVisibility(View.VISIBLE);
                // The icon reflects whether this session's id is in Agenda.addedIds.
                if (Agenda.addedIds.contains(session.KEY_SESSIONID)) {
                    addedToSchedule.setImageResource(R.drawable.added_to_sch);
                } else {
                    addedToSchedule.setImageResource(R.drawable.add_to_sch);
                }
            }

            // Each optional label stays hidden unless its value passes Utils.checkNUll; its bold
            // prefix is rendered through Html.fromHtml.
            if (!Utils.checkNUll(session.LEVELS)) {
                sessionlevel.setVisibility(View.VISIBLE);
                sessionlevel.setText(Html.fromHtml("<b>Level(s): </b> " + session.LEVELS));
            }

            if (!Utils.checkNUll(session.AGENDATYPES)) {
                sessiontype.setVisibility(View.VISIBLE);
                sessiontype.setText(Html.fromHtml("<b>Type(s): </b> " + session.AGENDATYPES));
            }

            if (!Utils.checkNUll(session.CATEGORIES)) {
                sessioncategory.setVisibility(View.VISIBLE);
                sessioncategory.setText(Html.fromHtml("<b>Categories: </b> " + session.CATEGORIES));
            }

            if (!Utils.checkNUll(session.AUDIENCE)) {
                sessionaudience.setVisibility(View.VISIBLE);
                sessionaudience.setText(Html.fromHtml("<b>Audience: </b> " + session.AUDIENCE));
            }

            ImageView mail = (ImageView) view.findViewById(R.id.mail);
            mail.setVisibility(View.VISIBLE);

            mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending needs at least one note, then a network connection, then the user's
                    // confirmation in the alert.
                    if (notes.size() == 0) {
                        Toast.makeText(getActivity(), "No Notes to Send", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        MyAlertUtils.showConfirmationAlert(getActivity(), "Do you want to send notes as email?", null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {

                                // ACTION_SENDTO with a mailto: URI targets email apps. The subject
                                // is the session title plus " notes", and the body is notestable
                                // as built by UpdateNoteslist.
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setType("text/html");
                                intent.putExtra(Intent.EXTRA_SUBJECT, session.KEY_TITLE + " notes");
                                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(notestable));
                                intent.setData(Uri.parse("mailto:"));
                                startActivity(intent);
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


            // Hybrid builds send the tap to the online app; offline builds toggle the schedule
            // locally through addedToScheduleAction.
            if (addedToSchedule.getVisibility() == View.VISIBLE) {
                addedToSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.checkHybrid()) {
                            gotoOnlineApp();

                        } else if (Utils.checkOffline()) {
                            addedToScheduleAction();

                        }
                    }
                });

            }

            if (!Utils.checkNUll(session.KEY_TRACKNAME)) {
                track.setVisibility(View.VISIBLE);
                track.setTextColor(Color.BLACK);
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    // KEY_TRACKNAME holds several tracks separated by '$'. Example: 'Design$Cloud'
                    // splits into two parts, each colored by Utils.getColoredSpanned and joined as
                    // part1 + ", " + part2, with no comma after the last part.
                    String[] strings = session.KEY_TRACKNAME.trim().split("\\$");
                    for (int i = 0; i < strings.length; i++) {
                        if (i == strings.length - 1) {
                            stringBuffer.append(Utils.getColoredSpanned(strings[i]));
                        } else {
                            stringBuffer.append(Utils.getColoredSpanned(strings[i]) + ", ");
                        }
                    }
                    track.setText(Html.fromHtml(" " + stringBuffer.toString()));
                    track.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    // If building the colored list throws, the raw track text is shown in the
                    // session's color code instead, or in black when that code does not parse as a
                    // color.
                    track.setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TRACKNAME));
                    track.setVisibility(View.VISIBLE);
                    try {
                        track.setTextColor(Color.parseColor(session.KEY_AGENDA_COLORCODE.trim().toString().trim()));
                    } catch (Exception ex) {
                        track.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    }
                }
            } else {
                track.setVisibility(View.GONE);
            }

            // Titles over 370 characters are cut. Example: a 400-character title shows its first
            // 370 characters followed by "...".
            if (session.KEY_TITLE.length() > 370) {
                name.setText(session.KEY_TITLE.subSequence(0, 370) + "...");
            } else {
                name.setText(session.KEY_TITLE);
            }

            TextView date = (TextView) view.findViewById(R.id.date);
            TextView time = (TextView) view.findViewById(R.id.time);
            date.setText(Html.fromHtml(" " + session.KEY_DATE));
            try {
                // The second setText replaces the first with the unpadded date; if Html.fromHtml
                // throws here, the padded value from the line above stays.
                date.setText(Html.fromHtml(session.KEY_DATE));
            } catch (Exception e) {
            }

            // Example: start ' 9:00 ' and end '10:00' show as "9:00 - 10:00". With no end only the
            // trimmed start shows; with no start the time view is hidden.
            if (!Utils.checkNUll(session.KEY_STARTTIME)) {
                if (!Utils.checkNUll(session.KEY_ENDTIME)) {
                    time.setText(session.KEY_STARTTIME.trim() + " - " + session.KEY_ENDTIME.trim());
                } else {
                    time.setText(session.KEY_STARTTIME.trim());
                }
            } else {
                time.setVisibility(View.GONE);
            }


            com.alrira.utils.Utils.setTopTextviewDrawable(location);


            // The location is trimmed before the length check, so text of only spaces hides the
            // location view.
            if (session.KEY_LOCATION.trim().length() == 0) {

                location.setVisibility(View.GONE);
            } else {

                location.setText(Html.fromHtml("" + session.KEY_LOCATION));
                location.setVisibility(View.VISIBLE);
            }

            detailLayout = (LinearLayout) view.findViewById(R.id.detailLayout);
            TextView desc = (TextView) view.findViewById(R.id.desc);
            TextView readMore = (TextView) view.findViewById(R.id.read_more);
            // The description is converted from HTML, and checkAndDisplayReadMore decides whether
            // the read-more link appears. With no description the whole detail block is hidden.
            if (!Utils.checkNUll(session.KEY_DESC.trim())) {
                detailLayout.setVisibility(View.VISIBLE);
                desc.setText(com.alrira.utils.Utils.convertHTMLDescriptions(session.KEY_DESC, getActivity(), desc));
                com.alrira.utils.Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
            } else {
                detailLayout.setVisibility(View.GONE);
                desc.setText("No Data Found.");
            }

            // These views must be found before the loaders below run, because each loader writes
            // to them.
            notesListLayout = (LinearLayout) view.findViewById(R.id.notesListLayout);
            speakerListLayout = (LinearLayout) view.findViewById(R.id.speakersList);
            presentationListLayout = (LinearLayout) view.findViewById(R.id.documentsList);
            abstarctLayout = (LinearLayout) view.findViewById(R.id.abstractList);
            sponsersListLayout = (LinearLayout) view.findViewById(R.id.sponserslayout);
            noNotes = (TextView) view.findViewById(R.id.nonotes);
            noSpeaker = (TextView) view.findViewById(R.id.nospeakers);
            noPresentation = (TextView) view.findViewById(R.id.nodocuments);
            noabstracts = (TextView) view.findViewById(R.id.noabstracts);


            // Speakers always load. In hybrid mode presentations, sponsors and abstracts load only
            // when their menu exists in the database; otherwise both the section header and its
            // list are hidden. Offline builds load all three.
            loadSpeakers();
            if (Utils.checkHybrid()) {
                if (dbHandler.checkHybridMenu("Presentations")) {
                    loadPresentations();
                } else {
                    view.findViewById(R.id.documentsLayout).setVisibility(View.GONE);
                    presentationListLayout.setVisibility(View.GONE);
                }
            } else {
                loadPresentations();
            }

            if (Utils.checkHybrid()) {
                if (dbHandler.checkHybridMenu("Sponsors")) {
                    loadSponsers();
                } else {
                    view.findViewById(R.id.sponsor_image_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.aboutview).setVisibility(View.GONE);
                }
            } else {
                loadSponsers();
            }

            if (Utils.checkHybrid()) {
                if (dbHandler.checkHybridMenu("Abstracts")) {
                    loadAbstracts();
                } else {
                    view.findViewById(R.id.abstarctLayout).setVisibility(View.GONE);
                    abstarctLayout.setVisibility(View.GONE);
                }
            } else {
                loadAbstracts();
            }


            // When Utils.checkHybrid reports ADDNOTE, notes are not loaded here. Otherwise the
            // overflow button is forced visible and the notes list is drawn without scrolling.
            if (Utils.checkHybrid(getActivity(), "ADDNOTE")) {

            } else {
                view.findViewById(R.id.more).setVisibility(View.VISIBLE);
                loadNotes(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    /**
     * Intercepts ACTION_VIEW intents whose URL Utils.canOverrideIntent accepts and opens them in
     * the FloorPlan activity, passing the URL, title and flags through FloorPlan's static fields.
     * The inner startActivity re-enters this method, but its explicit intent has no action, so it
     * falls through to super. Every other intent, including one without a data string, goes
     * straight to super.
     */
    @Override
    public void startActivity(Intent intent) {

        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && (intent.getDataString() != null) && com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                Log.i("TAG", "");
                String pdfPath = intent.getDataString();
                // The viewer gets the URL from Utils.getExtnBasedCustomUrl, while the raw URL is
                // stored as its title.
                FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdfPath);
                FloorPlan.sptitle = pdfPath;
                FloorPlan.am_count = 11;
                FloorPlan.floorplan = null;
                FloorPlan.isRefresh = false;
                FloorPlan.isBack = true;
                startActivity(new Intent(getActivity(), FloorPlan.class));
                getActivity().overridePendingTransition(0, 0);
            } else {
                Utils.showNoNetworkDialog(getActivity());
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Reloads the scheduled ids from the database each time the fragment resumes and resets the
     * schedule icon from them, so the icon matches the database after other screens change it.
     * view is null when onCreateView has not run, and then only the header buttons are touched.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            DatabaseHandler dbHandler = new DatabaseHandler(getActivity(), null);
            Agenda.addedIds = dbHandler.getScheduledSessionsIds();
            // The field can be null when onCreateView stopped before finding the button, so it is
            // looked up again here.
            if (addedToSchedule == null)
                addedToSchedule = (ImageView) view.findViewById(R.id.addtoschedule);

            if (addedToSchedule.getVisibility() == View.VISIBLE) {
                view.findViewById(R.id.more).setVisibility(View.VISIBLE);
                // The null and size checks keep a null or empty id list from being queried.
                if (Agenda.addedIds != null && Agenda.addedIds.size() > 0 && Agenda.addedIds.contains(session.KEY_SESSIONID)) {
                    addedToSchedule.setImageResource(R.drawable.added_to_sch);
                } else {
                    addedToSchedule.setImageResource(R.drawable.add_to_sch);
                }
            }
        }

        // Hides the activity's delete and add-note buttons while these details are shown, if the
        // host layout contains them.
        if (getActivity() != null && getActivity().findViewById(R.id.delete_dialog) != null) {
            ImageView imageView = ((ImageView) getActivity().findViewById(R.id.delete_dialog));
            imageView.setVisibility(View.GONE);
        }
        if (getActivity() != null && getActivity().findViewById(R.id.add_note) != null) {
            ImageView add_note = ((ImageView) getActivity().findViewById(R.id.add_note));
            add_note.setVisibility(View.GONE);
        }
    }

    /**
     * Only RESULT_OK for the two schedule codes changes state here. Any result, including a cancel
     * or the reminder code 141, still makes the Agenda list adapters redraw.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        if (requestcode == REQUEST_CODE_SCHEDULE_ADD && resultcode == Activity.RESULT_OK) {
            DatabaseHandler dbHandler = new DatabaseHandler(getActivity(), null);
            Agenda.addedIds = dbHandler.getScheduledSessionsIds();
            // For an add, the whole id list is read back from the database instead of being
            // appended to, so Agenda.addedIds matches stored data.
            addedToSchedule.setImageResource(R.drawable.added_to_sch);
        } else if (requestcode == REQUEST_CODE_SCHEDULE_REMOVE && resultcode == Activity.RESULT_OK) {
            // For a removal, the in-memory list is updated and the MySchedule row is deleted here.
            Agenda.addedIds.remove(session.KEY_SESSIONID);
            MySchedule.removeMyschedule(MySchedule.class, session.KEY_SESSIONID);
            addedToSchedule.setImageResource(R.drawable.add_to_sch);
        }
        if (Agenda.viewadapter != null)
            Agenda.viewadapter.notifyDataSetChanged();
        if (Agenda.viewadapter2 != null)
            Agenda.viewadapter2.notifyDataSetChanged();
    }

    /**
     * Builds the "sponsored by" strip from the session's AgendaSponsors. In logo mode, set by
     * ConfPrefData, each sponsor gets a logo row; otherwise each sponsor with a non-blank name
     * gets a tappable name. Both open callSponcerDec. The strip and its divider are hidden when
     * the session has no sponsors.
     */
    @SuppressLint("NewApi")
    private void loadSponsorImage(View vi) {
        // Clears earlier entries but keeps child 0. Removing from the end keeps the remaining
        // indexes valid: with 4 children it removes indexes 3, 2 and 1.
        if (sponsor_image_layout.getChildCount() > 1) {
            for (int j = sponsor_image_layout.getChildCount() - 1; j > 0; j--) {
                sponsor_image_layout.removeViewAt(j);
            }
        }

        final List<AgendaSponsors> agendaSponsors = AgendaSponsors.getAgendaSponsors(session.KEY_SESSIONID);

        if (agendaSponsors != null && agendaSponsors.size() > 0) {
            vi.findViewById(R.id.sponsor_image_layout).setVisibility(View.VISIBLE);
            vi.findViewById(R.id.aboutview).setVisibility(View.VISIBLE);
            sponsoredByText.setText(StringsModel.getStrings().optString(StringsModel.sponsor_by));
            for (int i = 0; i < agendaSponsors.size(); i++) {

                final AgendaSponsors agendaSponsor = agendaSponsors.get(i);

                if (ConfPrefData.getDisplaySponcerLogo(getActivity())) {
                    View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.sponsor_image, null);
                    ImageView location = (ImageView) rowView.findViewById(R.id.image);

                    rowView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A sponsor without an id has no Sponsors record to open, so the tap
                            // shows the no-data alert instead.
                            if (agendaSponsor.KEY_SPONCERID != null && agendaSponsor.KEY_SPONCERID.length() > 0) {
                                callSponcerDec(agendaSponsor);
                            } else {
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.no_data_found));
                            }
                        }
                    });

                    if (agendaSponsor.KEY_LOGO != null && agendaSponsor.KEY_LOGO.trim().length() > 0) {

                        // Logos are read from the local menuIcons folder by the file name after
                        // the last '/'. Example: a KEY_LOGO of 'img/2/logo.png' is looked up as
                        // menuIcons/logo.png; a missing file shows the empty_photo image.
                        File imageFile = new File(NetworkCheck.getRootDirectory(getActivity().getApplicationContext()) + "menuIcons/" + agendaSponsor.KEY_LOGO.substring(agendaSponsor.KEY_LOGO.lastIndexOf("/") + 1));
                        if (imageFile.exists())
                            Picasso.with(getActivity()).load(imageFile).placeholder(R.drawable.empty_photo).into(location);
                        else
                            location.setImageResource(R.drawable.empty_photo);
                    } else {
                        location.setImageResource(R.drawable.no_company);
                    }
                    // In logo mode every sponsor gets a row; one without a logo path shows the
                    // fallback image.
                    sponsor_image_layout.addView(rowView);
                    // With more than one sponsor, every entry, the last included, is followed by a
                    // 2-pixel-wide vertical divider.
                    if (agendaSponsors.size() != 1) {
                        View separtor = new View(getActivity());
                        separtor.setBackgroundColor(getResources().getColor(R.color.gray));
                        separtor.setLayoutParams(new LayoutParams(2, LayoutParams.MATCH_PARENT));
                        sponsor_image_layout.addView(separtor);
                    }
                } else {
                    if (agendaSponsor.KEY_SPONSORNAME != null && agendaSponsor.KEY_SPONSORNAME.trim().length() > 0) {
                        TextView sponsorName = new TextView(getActivity());
                        sponsorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                        sponsorName.setText(agendaSponsor.KEY_SPONSORNAME.trim());

                        // A name whose website is set and is not "NA" in any case is drawn in
                        // blue; any other name is black.
                        if (agendaSponsor.KEY_WEBSITE != null && agendaSponsor.KEY_WEBSITE.trim().length() > 0 && !agendaSponsor.KEY_WEBSITE.trim().equalsIgnoreCase("NA")) {
                            sponsorName.setTextColor(getResources().getColor(R.color.blue));
                        } else {
                            sponsorName.setTextColor(getResources().getColor(R.color.black));
                        }
                        sponsorName.setTypeface(StaticData.typeface_regular);
                        sponsorName.setPadding(getResources().getDimensionPixelSize(R.dimen.padding), 0, getResources().getDimensionPixelSize(R.dimen.padding), 0);

                        sponsorName.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                callSponcerDec(agendaSponsor);
                            }
                        });

                        sponsor_image_layout.addView(sponsorName);
                        if (agendaSponsors.size() != 1) {
                            View separtor = new View(getActivity());
                            separtor.setBackgroundColor(getResources().getColor(R.color.gray));
                            separtor.setLayoutParams(new LayoutParams(2, LayoutParams.MATCH_PARENT));
                            sponsor_image_layout.addView(separtor);
                        }
                    }
                }
            }
        } else {
            vi.findViewById(R.id.sponsor_image_layout).setVisibility(View.GONE);
            vi.findViewById(R.id.aboutview).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the sponsor behind an agenda sponsor link, using the first matching Sponsors record;
     * nothing happens when none matches. A sponsor with a description opens in SponsorDescription,
     * as an activity when the host has no dialogContainer and as a fragment otherwise. Without a
     * description its website opens in a FloorPlanFragment, provided there is a network
     * connection.
     */
    private void callSponcerDec(AgendaSponsors agendaSponsors) {
        List<Sponsors> sponsors = Sponsors.getSponcerFromAgendaSponcer(agendaSponsors.KEY_SPONCERID);
        if (sponsors != null && sponsors.size() > 0) {
            Sponsors sponsor = sponsors.get(0);
            if (!Utils.checkNUll(sponsor.sponsor_Des)) {
                SponsorDescription.sponsor = sponsor;
                if (getActivity().findViewById(R.id.dialogContainer) == null) {
                    startActivity(new Intent(getActivity(), SponcerDesDialog.class));
                } else {
                    FragmentManager fragmentManager = getFragmentManager();
                    SponsorDescription sponsersDetails = (SponsorDescription) fragmentManager.findFragmentByTag("fragment_sponsordetails");
                    com.alrira.utils.Utils.createFragment(new SponsorDescription(), "fragment_agendadetails", fragmentManager);
                }
            } else {
                if (NetworkCheck.CheckNetwork(getActivity())) {

                    FloorPlanFragment.am_count = 12;
                    FloorPlanFragment.headerString = sponsor.sponsors_Name;
                    if (sponsor.sponsor_Website.contains("http://") || sponsor.sponsor_Website.contains("https://")) {
                        FloorPlanFragment.pdf = sponsor.sponsor_Website;
                    } else {
                        FloorPlanFragment.pdf = "http://" + sponsor.sponsor_Website;
                    }

                    if (!Utils.checkNUll(sponsor.sponsor_Website)) {
                        // The fragment is stacked onto dialogContainer and added to the back
                        // stack, so Back returns to these details.
                        Fragment floorplanFragment = new FloorPlanFragment();
                        floorplanFragment = FloorPlanFragment.newInstance(11, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(R.id.dialogContainer, floorplanFragment, "FloorplanFragmentTAG");
                        ft.addToBackStack("FloorplanFragmentTAG");
                        ft.commit();
                    }
                } else {
                    Utils.showNoNetworkDialog(getActivity());
                }
            }
        }
    }

    /**
     * Scales to exactly the given width and height with filtering on, without keeping the aspect
     * ratio.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * Puts the icon configured for an agenda option at the left of its row. The file is looked up
     * in the local OptionsImgs folder by the name after the last '/', decoded, and scaled to a 27
     * dp square. Any failure, such as a missing file, is swallowed and the row keeps no icon.
     */
    private void setImage(TextView view, String value, List<AgendaOptions> options) {
        try {
            String menuIconName = Utils.getUrlAgendaOptions(options, value);
            if (menuIconName != null && menuIconName.trim().length() > 0) {
                String rootPath = NetworkCheck.getRootDirectory(getActivity().getApplicationContext()) + "OptionsImgs/";
                Bitmap selectedBitmap = getResizedBitmap(BitmapFactory.decodeFile(rootPath + menuIconName.substring(menuIconName.lastIndexOf("/") + 1)),
                        (int) Utils.convertDpToPixel(27, getActivity()), (int) Utils.convertDpToPixel(27, getActivity()));
                view.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), selectedBitmap), null, null, null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens AddorRemoveSchedule for this session's reminder, passing state through its static
     * fields. The status starts as "SetRemainder" and becomes "RemoveRaminder" when a
     * DeviceCalenderInfo row's event id equals the session id. The request code comes from the
     * caller; showMoreOptions passes 141.
     */
    void showAlerttForReminderAddorRemove(int request_code) {
        try {
            AddorRemoveSchedule.status = "SetRemainder";
            List<DeviceCalenderInfo> videoInfos = DeviceCalenderInfo.getAll();
            for (DeviceCalenderInfo deviceCalenderInfo : videoInfos) {
                if (deviceCalenderInfo.KEY_EVENTID.equals(session.KEY_SESSIONID)) {
                    AddorRemoveSchedule.deviceCalenderInfo = deviceCalenderInfo;
                    AddorRemoveSchedule.status = "RemoveRaminder";
                    break;
                }
            }
            AddorRemoveSchedule.session = session;
            AddorRemoveSchedule.isAddToCalender = false;
            AddorRemoveSchedule.isAddReminder = true;
            AddorRemoveSchedule.reminderDuration = "";
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), request_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands off to the online app when there is a network connection, otherwise shows the
     * no-network dialog.
     */
    private void gotoOnlineApp() {

        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.callOnlineApp(getActivity());
        } else {
            Utils.showNoNetworkDialog(getActivity());
        }
    }

    /**
     * Labels an option row with its name from AgendaOptions, or with agendaTab when no name is
     * configured. For the Reminder option without calendar permission, the configured name is
     * followed by the permission-denied message in red italics.
     */
    private void setMoreTabName(TextView tv, String generic, List<AgendaOptions> options, String agendaTab, boolean isCalAccess) {
        String confTabName = Utils.getOptionAgenda(generic, options);
        if (confTabName != null && confTabName.length() > 0) {
            if (generic.equalsIgnoreCase("Reminder") && !isCalAccess) {
                tv.setText(Html.fromHtml(confTabName + "<font color=#B40431>" + " <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
            } else
                tv.setText(confTabName);
        } else {
            tv.setText(agendaTab);
        }
    }

    /**
     * Toggles this session in the schedule. Removal goes through AddorRemoveSchedule with
     * REQUEST_CODE_SCHEDULE_REMOVE; adding goes through Utils.addSchedule with
     * REQUEST_CODE_SCHEDULE_ADD. The icon switches at once, before any result comes back, and
     * onActivityResult updates Agenda.addedIds on an OK result.
     */
    private void addedToScheduleAction() {

        if (Agenda.addedIds.contains(session.KEY_SESSIONID)) {
            AddorRemoveSchedule.session = session;
            AddorRemoveSchedule.status = "RemoveFromSchedule";
            AddorRemoveSchedule.isAddToCalender = true;
            AddorRemoveSchedule.isAddReminder = false;
            AddorRemoveSchedule.reminderDuration = "";
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_CODE_SCHEDULE_REMOVE);

            addedToSchedule.setImageResource(R.drawable.add_to_sch);
        } else {
            Utils.addSchedule(getActivity(), session, REQUEST_CODE_SCHEDULE_ADD);
            addedToSchedule.setImageResource(R.drawable.added_to_sch);
        }

    }

    /**
     * Reports whether calendar writes are allowed. Before Marshmallow, permissions are granted at
     * install, so the result is true; from Marshmallow on, WRITE_CALENDAR is checked at runtime.
     */
    boolean getCalPermissionStatus() {
        boolean permission = false;
        if (com.alrira.utils.Utils.hasMarshmallow()) {
            int hasRecordAudioPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
            if (hasRecordAudioPermission == PackageManager.PERMISSION_GRANTED) {
                permission = true;
            }
        } else
            permission = true;
        return permission;
    }

    /**
     * Builds the overflow dialog for a session. Each row shows only when AgendaOptions enables it,
     * labelled by setMoreTabName and given an icon by setImage. Check-in and social rows appear
     * only in hybrid mode, and the calendar, like and favourite rows stay hidden. Each handler
     * dismisses the dialog first, then acts locally in offline mode or opens the online app.
     */
    public void showMoreOptions(final AgendaInfo sessionInfo) {
        boolean isReminderAccess = getCalPermissionStatus();

        final MyDialog dialog = new MyDialog(getActivity());
        dialog.setTitle(sessionInfo.KEY_TITLE);

        dialog.setContentView(R.layout.agenda_options);
        List<AgendaOptions> options = AgendaOptions.getAll();
        TextView addToSchedule = (TextView) dialog.findViewById(R.id.addtoschedule);
        TextView addToCalender = (TextView) dialog.findViewById(R.id.addToCalender);
        addToCalender.setVisibility(View.GONE);
        TextView reminder = (TextView) dialog.findViewById(R.id.reminder);
        TextView addToFavourite = (TextView) dialog.findViewById(R.id.like);
        addToFavourite.setVisibility(View.GONE);
        TextView checkIn = (TextView) dialog.findViewById(R.id.checkin);
        TextView addFav = (TextView) dialog.findViewById(R.id.addToFav);
        addFav.setVisibility(View.GONE);
        TextView addNote = (TextView) dialog.findViewById(R.id.note);
        TextView social = (TextView) dialog.findViewById(R.id.share);

        if (Utils.checkOptionAgenda(options, "Schedule")) {
            addToSchedule.setVisibility(View.VISIBLE);
            // setMoreTabName sets the configured label, but the add or remove text below
            // overwrites it, so the row reads by the current schedule state.
            setMoreTabName(addToSchedule, "Schedule", options, StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule), isReminderAccess);
            Utils.checkHybrid(getActivity(), addToSchedule, "ADDEDTOSCHEDULE");
            if (Agenda.addedIds != null && Agenda.addedIds.contains(sessionInfo.KEY_SESSIONID)) {
                addToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
            } else {
                addToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
            }
            // Switches the reminder row to "Remove Reminder" when a device calendar entry exists
            // for this session; the Reminder block below repeats the check when that option is
            // enabled.
            List<DeviceCalenderInfo> videoInfos = DeviceCalenderInfo.getAll();
            for (DeviceCalenderInfo deviceCalenderInfo : videoInfos) {
                if (deviceCalenderInfo.KEY_EVENTID.equals(sessionInfo.KEY_SESSIONID)) {
                    reminder.setText("Remove Reminder");
                    break;
                }
            }

            try {
                setImage(addToSchedule, "Schedule", options);
            } catch (Exception e) {

            }
        } else {
            addToSchedule.setVisibility(View.GONE);
        }

        if (Utils.checkOptionAgenda(options, "Reminder")) {
            reminder.setVisibility(View.VISIBLE);
            setMoreTabName(reminder, "Reminder", options, StringsModel.getStrings().optString(StringsModel.agenda_set_reminder), isReminderAccess);

            List<DeviceCalenderInfo> videoInfos = DeviceCalenderInfo.getAll();
            for (DeviceCalenderInfo deviceCalenderInfo : videoInfos) {
                if (deviceCalenderInfo.KEY_EVENTID.equals(sessionInfo.KEY_SESSIONID)) {
                    // Without calendar permission the remove label also carries the
                    // permission-denied message.
                    if (isReminderAccess)
                        reminder.setText("Remove Reminder");
                    else
                        reminder.setText(Html.fromHtml("Remove Reminder" + "<font color=#B40431>" + " <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i></font>"));
                    break;
                }
            }

            try {
                setImage(reminder, "Reminder", options);
            } catch (Exception e) {

            }
        } else {
            reminder.setVisibility(View.GONE);
        }

        // Check-in is offered only in hybrid builds, and its tap goes to the online app.
        if (Utils.checkOptionAgenda(options, "CheckIn")) {
            if (Utils.checkHybrid()) {
                checkIn.setVisibility(View.VISIBLE);
                setMoreTabName(checkIn, "CheckIn", options, StringsModel.getStrings().optString(StringsModel.agenda_checkin), isReminderAccess);
                try {
                    setImage(checkIn, "CheckIn", options);
                } catch (Exception e) {

                }
            } else if (Utils.checkOffline()) {
                checkIn.setVisibility(View.GONE);
            }
        } else {
            checkIn.setVisibility(View.GONE);
        }

        if (Utils.checkOptionAgenda(options, "Notes")) {
            addNote.setVisibility(View.VISIBLE);
            setMoreTabName(addNote, "Notes", options, StringsModel.getStrings().optString(StringsModel.agenda_add_note), isReminderAccess);
            try {
                setImage(addNote, "Notes", options);
            } catch (Exception e) {

            }
        } else {
            addNote.setVisibility(View.GONE);
        }

        if (Utils.checkOptionAgenda(options, "SocialMedia")) {
            if (Utils.checkHybrid()) {
                social.setVisibility(View.VISIBLE);
                setMoreTabName(social, "SocialMedia", options, StringsModel.getStrings().optString(StringsModel.share_on_social_media), isReminderAccess);
                try {
                    setImage(social, "SocialMedia", options);
                } catch (Exception e) {

                }
            } else if (Utils.checkOffline()) {
                social.setVisibility(View.GONE);
            }
        } else {
            social.setVisibility(View.GONE);
        }

        addToSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Offline builds toggle the schedule locally; any other mode goes to the online
                // app.
                if (Utils.checkOffline()) {
                    addedToScheduleAction();
                } else {
                    gotoOnlineApp();
                }

            }
        });

        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Utils.checkHybrid()) {
                    gotoOnlineApp();
                } else if (Utils.checkOffline()) {
                    try {
                        // Reminders are managed locally only in offline mode. onActivityResult has
                        // no branch for code 141, so a result only makes the list adapters redraw.
                        showAlerttForReminderAddorRemove(141);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                gotoOnlineApp();

            }
        });

        /**
         * ADD_TO_FAVOURITES
         */

        addFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gotoOnlineApp();

            }
        });

        social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gotoOnlineApp();
            }
        });

        addNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Utils.checkOffline()) {
                    if (Utils.checkHybrid(getActivity(), "ADDNOTE")) {

                    } else {
                        new DatabaseHandler(getActivity(), null);
                        // The notes field is replaced here, so later mail and note-row taps read
                        // this fresh list.
                        notes = DatabaseHandler.getNotesById(sessionInfo.KEY_SESSIONID, getType());
                        // When Utils.checkNotesEnable is true, NoteFragment opens with no note,
                        // which starts a new one; otherwise it opens the first stored note.
                        if (Utils.checkNotesEnable(notes, getActivity())) {
                            showNotesDialog(getActivity(), null);
                        } else {
                            Note note = notes.get(0);
                            showNotesDialog(getActivity(), note);
                        }
                    }
                } else {
                    gotoOnlineApp();
                }
            }
        });
        dialog.show();
    }

    /**
     * Notes are stored under the session id plus this type: the display name of the Agenda menu
     * item, or an empty string when that item does not exist.
     */
    private String getType() {
        String type = "";
        if (dbHandler.isMenuItemExists("Agenda")) {
            type = dbHandler.getMenuDPNameByTitle("Agenda");
        } else {
            type = "";
        }
        return type;
    }

    /**
     * Lists the sponsors in sponsersPeoples as rows with name, address and logo, divided by
     * 1-pixel lines. The sponsers__ header stays hidden in both branches. A tap opens the
     * sponsor's description activity when it has one, or its website in the FloorPlan activity
     * when online.
     */
    private void loadSponsers() {
        sponsersListLayout.setVisibility(View.GONE);
        if (sponsersPeoples.size() > 0) {
            sponsersListLayout.removeAllViews();
            sponsersListLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.sponsers__).setVisibility(View.GONE);
            // Iterates with the field i
            for (i = 0; i < sponsersPeoples.size(); i++) {
                View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.sponserslist_offline, null);
                TextView listname = (TextView) rowView.findViewById(R.id.viewedname);
                listname.setTextColor(Color.BLACK);
                TextView separator = (TextView) rowView.findViewById(R.id.separator);
                separator.setVisibility(View.GONE);
                ImageView listimage = (ImageView) rowView.findViewById(R.id.viewedimage);
                TextView next = (TextView) rowView.findViewById(R.id.viewednext);
                TextView listnameandstate = (TextView) rowView.findViewById(R.id.viewednameandstate);
                next.setVisibility(View.GONE);
                listnameandstate.setTextColor(getResources().getColor(R.color.blue));
                try {

                    Sponsors sponsersData = sponsersPeoples.get(i);

                    // The address line is shown only when the trimmed address passes
                    // Utils.checkNUll.
                    if (!Utils.checkNUll(sponsersData.sponsors_Address.trim())) {
                        listnameandstate.setText(sponsersData.sponsors_Address);
                        listnameandstate.setVisibility(View.VISIBLE);
                    } else {
                        listnameandstate.setVisibility(View.GONE);
                    }


                    if (sponsersPeoples.get(i) != null) {
                        listname.setText(sponsersData.sponsors_Name);
                    }

                    try {
                        if (!Utils.checkNUll(sponsersData.sponsor_Img_Url.trim())) {
                            // Logos come from the local sponsors folder; a missing file or a blank
                            // URL shows the nologo2 image.
                            File imageFile = new File(NetworkCheck.getRootDirectory(getActivity()) + "sponsors/" + sponsersData.sponsor_Img_Url);
                            if (imageFile.exists())
                                Picasso.with(getActivity()).load(imageFile).placeholder(R.drawable.nologo2).into(listimage);
                            else
                                listimage.setImageResource(R.drawable.nologo2);
                        } else {
                            listimage.setImageResource(R.drawable.nologo2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The index goes into the tag because the loop counter is a field that has
                    // moved on by the time of a tap; the listener reads the position back from the
                    // tag.
                    rowView.setTag(i);
                    rowView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            int position = (Integer) v.getTag();

                            final Sponsors sponsors = sponsersPeoples.get(position);

                            if (sponsersPeoples.get(position).sponsor_Des != null && sponsersPeoples.get(position).sponsor_Des.trim().length() > 0) {
                                SponsorDescription.sponsor = sponsersPeoples.get(position);
                                startActivity(new Intent(getActivity(), SponsorDescription.class));
                                getActivity().overridePendingTransition(0, 0);
                            } else {
                                if (NetworkCheck.CheckNetwork(getActivity())) {

                                    FloorPlan.am_count = 12;
                                    FloorPlan.sptitle = sponsors.sponsors_Name;
                                    if (sponsors.sponsor_Website.contains("http://") || sponsors.sponsor_Website.contains("https://")) {
                                        FloorPlan.pdf = sponsors.sponsor_Website;
                                    } else {
                                        FloorPlan.pdf = "http://" + sponsors.sponsor_Website;
                                    }

                                    FloorPlan.isRefresh = false;

                                    Intent intent = new Intent(getActivity(), FloorPlan.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(0, 0);
                                } else {
                                    Utils.showNoNetworkDialog(getActivity());
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sponsersListLayout.addView(rowView);
                if (i != sponsersPeoples.size() - 1) {
                    View separtor = new View(getActivity());
                    separtor.setBackgroundColor(getResources().getColor(R.color.gray));
                    separtor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                    sponsersListLayout.addView(separtor);
                }
            }
        } else {
            sponsersListLayout.setVisibility(View.GONE);
            view.findViewById(R.id.sponsers__).setVisibility(View.GONE);
        }

    }

    /**
     * Draws the speaker rows from peoples and flips between collapsed and expanded on each call.
     * Example with 4 people: the first call shows 1 row and "See 3 More"; the next call, from
     * viewMoreList, shows all 4 and "See less"; the call after that collapses again. With one
     * person every call shows that person and "See less".
     */
    void loadSpeakers() {

        speakerListLayout.setVisibility(View.GONE);

        if (peoples.size() > 0) {
            speakerListLayout.setVisibility(View.VISIBLE);
            noSpeaker.setVisibility(View.GONE);
            speakerListLayout.removeAllViews();

            // vmview_ starts each pass hidden and is shown only when the list is drawn in full.
            view.findViewById(R.id.vmview_).setVisibility(View.GONE);

            if (iSSponserMOre) {
                iSSponserMOre = false;

                if (peoples.size() > 1) {
                    ((TextView) view.findViewById(R.id.spoL)).setText("See " + (peoples.size() - 1) + " More");
                    view.findViewById(R.id.viewMoreList).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.vmview_).setVisibility(View.GONE);
                    sponsersMOreValue = 1;
                } else {
                    ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                    view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                    sponsersMOreValue = peoples.size();
                }
            } else {
                iSSponserMOre = true;
                ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                sponsersMOreValue = peoples.size();
            }


            for (int i = 0; i < sponsersMOreValue; i++) {
                View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.companylist_offline, null);

                TextView listname = (TextView) rowView.findViewById(R.id.viewedname);
                listname.setTextColor(Color.BLACK);
                TextView nophoto_label = (TextView) rowView.findViewById(R.id.nophoto_label);
                // The photo and initials views get the same square size, so rows line up whether
                // or not a photo exists.
                int width = getResources().getDimensionPixelOffset(R.dimen.list_people_image_height);
                nophoto_label.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                TextView listnameandstate = (TextView) rowView.findViewById(R.id.viewednameandstate);
                ImageView arrowImage = (ImageView) rowView.findViewById(R.id.arrowicon);
                arrowImage.setImageResource(R.drawable.arrow);
                TextView jobtitle = (TextView) rowView.findViewById(R.id.jobtitle);
                TextView next = (TextView) rowView.findViewById(R.id.viewednext);
                ImageView listimage = (ImageView) rowView.findViewById(R.id.viewedimage);
                listimage.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                TextView separator = (TextView) rowView.findViewById(R.id.separator);
                separator.setVisibility(View.GONE);

                com.alrira.utils.Utils.setBackgroundColor(getActivity(), nophoto_label);

                listname.setTypeface(StaticData.typeface_bold);
                listnameandstate.setTypeface(StaticData.typeface_regular);
                next.setTypeface(StaticData.typeface_regular);
                jobtitle.setTypeface(StaticData.typeface_italic);
                separator.setTypeface(StaticData.typeface_regular);
                nophoto_label.setTypeface(StaticData.typeface_bold);


                try {

                    final SpeakersInfo people_BO = peoples.get(i);

                    // agendaSpeakersInfos and peoples are paired by index here. The person-type
                    // label stays correct because the load loop in onCreateView keeps only the
                    // link rows that produced a person, in the same order.
                    if (agendaSpeakersInfos.get(i) != null) {
                        listname.setText(people_BO.KEY_NAME + " " + "(" + agendaSpeakersInfos.get(i).KEY_PERSONTYPE + ")");
                    } else {
                        listname.setText(people_BO.KEY_NAME);
                    }

                    // Images are read from a folder chosen by person type: "speakers/" when
                    // KEY_TYPE is speaker in any case, "attendees/" for any other type.
                    String imgPath = (people_BO.KEY_TYPE.equalsIgnoreCase("speaker")) ? "speakers/" : "attendees/";
                    Bitmap bitmap2 = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity()) + imgPath + people_BO.KEY_IMAGEURL);

                    // Image order: the local file, then the remote full image URL when it is
                    // non-empty and the device is online, then initials built from first and last
                    // names by Utils.getFLName.
                    if (bitmap2 != null) {
                        listimage.setImageBitmap(bitmap2);
                        nophoto_label.setVisibility(View.GONE);
                    } else {
                        if (people_BO.FULL_IMG_URL.length() > 0 && NetworkCheck.CheckNetwork(getActivity())) {
                            Picasso.with(getActivity()).load(people_BO.FULL_IMG_URL).placeholder(R.drawable.nophoto).into(listimage);
                        } else {
                            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.nophoto);
                            listimage.setImageBitmap(bitmap1);
                            listimage.setVisibility(View.GONE);
                            nophoto_label.setVisibility(View.VISIBLE);
                            nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME) + Utils.getFLName(people_BO.KEY_LASTNAME));
                        }
                    }

                    if (people_BO.KEY_COMPANYNAME != null && people_BO.KEY_COMPANYNAME.length() > 0) {
                        listnameandstate.setText(people_BO.KEY_COMPANYNAME);
                        listnameandstate.setVisibility(View.VISIBLE);
                    } else {
                        listnameandstate.setVisibility(View.GONE);
                    }

                    if (!Utils.checkNUll(people_BO.KEY_JOBTITLE)) {
                        jobtitle.setVisibility(View.VISIBLE);
                        jobtitle.setText(people_BO.KEY_JOBTITLE);
                    }

                    next.setVisibility(View.GONE);

                    rowView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            PeopleDescription.people_BO = people_BO;

                            // With no dialogContainer in the host, the person opens in
                            // PeopleDescriptionDialog; otherwise a PeopleDescription fragment is
                            // created inside it. Both read the person from the static
                            // PeopleDescription.people_BO set above.
                            if (getActivity().findViewById(R.id.dialogContainer) == null) {
                                startActivity(new Intent(getActivity(), PeopleDescriptionDialog.class));
                            } else {
                                FragmentManager fragmentManager = getActivity().getFragmentManager();
                                PeopleDescription sponsersDetails = (PeopleDescription) fragmentManager.findFragmentByTag("fragment_peopledescription");
                                com.alrira.utils.Utils.createFragment(new PeopleDescription(), "fragment_peopledescription", fragmentManager);
                            }


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                speakerListLayout.addView(rowView);
                if (i != peoples.size() - 1) {
                    View separtor = new View(getActivity());
                    separtor.setBackgroundColor(getResources().getColor(R.color.gray));
                    separtor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                    speakerListLayout.addView(separtor);
                }

            }
        } else {
            view.findViewById(R.id.speakerLayout).setVisibility(View.GONE);
            view.findViewById(R.id.view_2).setVisibility(View.GONE);
            speakerListLayout.setVisibility(View.GONE);
            noSpeaker.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the first matching attendee into a SpeakersInfo so the speaker list can render it
     * like any other person. A null or empty list adds nothing, and onCreateView then drops that
     * link row from agendaSpeakersInfos.
     */
    private void swapeToSpeakers(List<AttendeesInfo> infoList) {
        if (infoList != null && infoList.size() > 0) {
            AttendeesInfo attendeesInfo = infoList.get(0);
            SpeakersInfo speakersInfo = new SpeakersInfo();
            speakersInfo.KEY_PERSONID = attendeesInfo.KEY_PERSONID;
            speakersInfo.KEY_COMPANYID = attendeesInfo.KEY_COMPANYID;
            speakersInfo.KEY_FIRSTNAME = attendeesInfo.KEY_FIRSTNAME;
            speakersInfo.KEY_LASTNAME = attendeesInfo.KEY_LASTNAME;
            speakersInfo.KEY_NAME = attendeesInfo.KEY_NAME;
            speakersInfo.KEY_JOBTITLE = attendeesInfo.KEY_JOBTITLE;
            speakersInfo.KEY_COMPANYNAME = attendeesInfo.KEY_COMPANYNAME;
            speakersInfo.KEY_ADDRESS = attendeesInfo.KEY_ADDRESS;
            speakersInfo.KEY_TYPE = attendeesInfo.KEY_TYPE;
            speakersInfo.KEY_IMAGEURL = attendeesInfo.KEY_IMAGEURL;
            speakersInfo.KEY_DESC = attendeesInfo.KEY_DESC;
            speakersInfo.PHOTOGUIDTEXT = attendeesInfo.PHOTOGUIDTEXT;
            speakersInfo.LINKEDIN = attendeesInfo.LINKEDIN;
            speakersInfo.FACEBOOK = attendeesInfo.FACEBOOK;
            speakersInfo.TWITTER = attendeesInfo.TWITTER;
            speakersInfo.BLOG = attendeesInfo.BLOG;
            peoples.add(speakersInfo);
        }

    }

    /**
     * Lists the files attached to the session, with an icon chosen by extension, and opens one on
     * tap behind an optional access code. With no files the section header is hidden and the
     * noPresentation label is shown.
     */
    @SuppressLint("InflateParams")
    void loadPresentations() {

        presentationListLayout.setVisibility(View.GONE);
        // Re-queried on every call, so the rows match the database at that moment.
        presentationsList = AgendaPresentations.getPresentationsBySessionId(AgendaPresentations.class, session.KEY_SESSIONID);
        if (presentationsList.size() > 0) {
            presentationListLayout.setVisibility(View.VISIBLE);
            noPresentation.setVisibility(View.GONE);
            presentationListLayout.removeAllViews();
            for (int i = 0; i < presentationsList.size(); i++) {
                View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.presentationrow_offline, null);
                TextView listname = (TextView) rowView.findViewById(R.id.listname);
                listname.setSingleLine(false);
                ImageView listicon = (ImageView) rowView.findViewById(R.id.listicon);
                try {
                    final AgendaPresentations presentations = presentationsList.get(i);
                    listname.setText(presentations.KEY_FILE_NAME);
                    // Extension checks are case-sensitive and run in this order: .pdf, .ppt or
                    // .pptx, .xls or .xlsx, .txt; anything else gets the word icon. Example:
                    // 'slides.PDF' gets the word icon.
                    if (presentations.KEY_FILE_PATH.trim().endsWith(".pdf")) {
                        listicon.setBackgroundResource(R.drawable.presentation_pdf);
                    } else if (presentations.KEY_FILE_PATH.trim().endsWith(".pptx") || presentations.KEY_FILE_PATH.trim().endsWith(".ppt")) {
                        listicon.setBackgroundResource(R.drawable.presentation_ppt);
                    } else if (presentations.KEY_FILE_PATH.trim().endsWith(".xls") || presentations.KEY_FILE_PATH.trim().endsWith(".xlsx")) {
                        listicon.setBackgroundResource(R.drawable.presentation_excel);
                    } else if (presentations.KEY_FILE_PATH.trim().endsWith(".txt")) {
                        listicon.setBackgroundResource(R.drawable.presentation_text);
                    } else {
                        listicon.setBackgroundResource(R.drawable.presentation_word);
                    }

                    rowView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // An access code of "NA" in any case, or an empty one, means
                            // presentations are open. Otherwise a stored flag, keyed by the custom
                            // app's conference id, skips the password dialog once the code has
                            // been entered correctly.
                            if (ConfPrefData.getPresentationAccessCode(getActivity()).toString().toUpperCase().equals("NA") || Utils.checkNUll(ConfPrefData.getPresentationAccessCode(getActivity()).toString())) {
                                callPresentation(getActivity(), presentations);
                            } else {
                                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ISPRESENTATIONACCESS" + Utils.confId_customApp, false)) {
                                    callPresentation(getActivity(), presentations);
                                } else {
                                    showalertForPwd(getActivity(), presentations);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                presentationListLayout.addView(rowView);
                if (i != presentationsList.size() - 1) {
                    View separtor = new View(getActivity());
                    separtor.setBackgroundColor(getResources().getColor(R.color.gray));
                    separtor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                    presentationListLayout.addView(separtor);
                }
            }
        } else {
            view.findViewById(R.id.documentsLayout).setVisibility(View.GONE);
            presentationListLayout.setVisibility(View.GONE);
            noPresentation.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Lists the session's abstracts by title, reusing the presentation row layout with its icon
     * hidden. A tap opens AbstractDetailsFragmentOffline inside dialogContainer, passing the
     * abstract through a static field.
     */
    @SuppressLint("InflateParams")
    void loadAbstracts() {

        abstarctLayout.setVisibility(View.GONE);

        // The list is replaced on every call with the abstracts stored for this session id.
        abstractsInfoList = AgendaInfo.getabstracts(AbstractsInfo.class, session.KEY_SESSIONID);
        if (abstractsInfoList.size() > 0) {
            abstarctLayout.setVisibility(View.VISIBLE);
            noabstracts.setVisibility(View.GONE);
            abstarctLayout.removeAllViews();
            for (int i = 0; i < abstractsInfoList.size(); i++) {
                View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.presentationrow_offline, null);
                TextView title = (TextView) rowView.findViewById(R.id.listname);
                title.setSingleLine(false);
                ImageView listicon = (ImageView) rowView.findViewById(R.id.listicon);
                listicon.setVisibility(View.GONE);

                try {
                    final AbstractsInfo abstractsInfo = abstractsInfoList.get(i);
                    title.setText(abstractsInfo.KEY_TITLE);

                    rowView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AbstractDetailsFragmentOffline.abstractBO = abstractsInfo;
                            FragmentManager fragmentManager = getFragmentManager();
                            AbstractDetailsFragmentOffline abstractDetailsFragmentOffline = (AbstractDetailsFragmentOffline) fragmentManager.findFragmentByTag("AbstractDetailsTAG");
                            // Only one details fragment is added: if one tagged AbstractDetailsTAG
                            // already exists, the tap only updates the static abstract. A new
                            // fragment is also set as AgendaDetailsFragmentDialog.listener.
                            if (abstractDetailsFragmentOffline == null) {
                                abstractDetailsFragmentOffline = new AbstractDetailsFragmentOffline();
                                AgendaDetailsFragmentDialog.listener = abstractDetailsFragmentOffline;
                                fragmentManager.beginTransaction().add(R.id.dialogContainer, abstractDetailsFragmentOffline, "AbstractDetailsTAG").addToBackStack("AbstractDetailsTAG").commit();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                abstarctLayout.addView(rowView);
                if (i != abstractsInfoList.size() - 1) {
                    View separtor = new View(getActivity());
                    separtor.setBackgroundColor(getResources().getColor(R.color.gray));
                    separtor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                    abstarctLayout.addView(separtor);
                }
            }
        } else {
            view.findViewById(R.id.abstarctLayout).setVisibility(View.GONE);
            abstarctLayout.setVisibility(View.GONE);
            noabstracts.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for the presentation access code. A non-empty entry other than "NA" that equals the
     * stored code unlocks presentations for this conference and opens the chosen file. Anything
     * else shows the invalid-password alert and leaves the dialog open. Both buttons hide the
     * keyboard first.
     */
    public void showalertForPwd(final Context context, final AgendaPresentations presentations) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pres_pwd_dialog);

        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.pwdEdit);
        pwdEdit.setHint(StringsModel.getStrings().optString(StringsModel.password));
        dialog.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        TextView notehint = (TextView) dialog.findViewById(R.id.notehint);
        notehint.setText(StringsModel.getStrings().optString(StringsModel.presentation_pwd_text));

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        Button verify = (Button) dialog.findViewById(R.id.verify);
        verify.setText(StringsModel.getStrings().optString(StringsModel.verify_btn));
        verify.setTypeface(StaticData.typeface_bold);

        verify.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String enteredPwd = pwdEdit.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                    if (enteredPwd.length() > 0 && !enteredPwd.equals("NA") && enteredPwd.equals(ConfPrefData.getPresentationAccessCode(context).toString())) {
                        dialog.dismiss();
                        // commit() writes synchronously, so the flag is stored before the file
                        // opens and before the next presentation tap reads it.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ISPRESENTATIONACCESS" + Utils.confId_customApp, true).commit();
                        callPresentation(getActivity(), presentations);
                    } else {
                        Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.enter_valid_pwd));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Opens a presentation file. A PDF goes to LaunchWithKeyName. Other types open online in a
     * FloorPlanFragment on dialogContainer when there is a network connection, or else go to
     * LaunchWithKeyName after Utils.isFloorPlan is cleared. An empty path shows a no-data alert.
     */
    private void callPresentation(final Context context, final AgendaPresentations presentations) {
        final String pdf = presentations.KEY_FILE_PATH.trim();
        if (pdf.trim().length() > 0) {
            // The path was trimmed above, and this .pdf check is case-sensitive, as in
            // loadPresentations.
            if (pdf.endsWith(".pdf")) {
                new LaunchWithKeyName().openFileWithoutKeyName(presentations.KEY_FILE_NAME, pdf, getActivity(), 6, true, true, false);
            } else {
                if (NetworkCheck.CheckNetwork(getActivity())) {

                    FloorPlanFragment.am_count = 6;
                    FloorPlanFragment.am_count_NOTE = 8;
                    FloorPlanFragment.headerString = presentations.KEY_FILE_NAME;
                    FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(pdf);
                    Fragment floorplanFragment = new FloorPlanFragment();
                    floorplanFragment = FloorPlanFragment.newInstance(6, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.dialogContainer, floorplanFragment, "FloorplanFragmentTAG");
                    ft.addToBackStack("FloorplanFragmentTAG");
                    ft.commit();
                } else {
                    Utils.isFloorPlan = false;
                    new LaunchWithKeyName().openFileWithoutKeyName(presentations.KEY_FILE_NAME, pdf, getActivity(), 6, true, true, false);
                }
            }

        } else Utils.showAlertDialog(getActivity(), "No data found.");
    }

    /**
     * Redraws the notes section from the database; it is also the NotesUpdateListner callback.
     * With scroll true, the description scroll view moves to the bottom after a 1000 ms delay.
     * With no notes the whole section, including the noNotes label, is hidden.
     */
    @Override
    public void loadNotes(boolean scroll) {

        if (scroll) {
            final ScrollView scrollView = (ScrollView) view.findViewById(R.id.descDetails);
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.ScrolBottom(scrollView);
                }
            }, 1000);
        }

        // The list is hidden first and shown again only when notes exist.
        notesListLayout.setVisibility(View.GONE);

        DatabaseHandler handler = new DatabaseHandler(getActivity(), null);
        notes = DatabaseHandler.getNotesById(session.KEY_SESSIONID, getType());

        if (notes.size() > 0) {
            notesListLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.notesLayout).setVisibility(View.VISIBLE);
            noNotes.setVisibility(View.GONE);
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise, so loadNotes can be called from any thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpdateNoteslist(notes);
                }
            });
        } else {
            view.findViewById(R.id.notesLayout).setVisibility(View.GONE);
            notesListLayout.setVisibility(View.GONE);
            noNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one row per note, showing its text and creation time, and in the same loop builds
     * notestable for the mail action. Example with two notes: "<html><body>", then for each note
     * "<b><i>created</i></b><br/>text<br/><br/>", then "</body></html>".
     */
    void UpdateNoteslist(List<Note> notes) {
        notesListLayout.removeAllViews();
        notestable = "<html><body>";
        for (int i = 0; i < notes.size(); i++) {
            View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, null);
            TextView title1 = (TextView) rowView.findViewById(R.id.title);
            title1.setTypeface(StaticData.typeface_regular);
            TextView description1 = (TextView) rowView.findViewById(R.id.description);
            TextView postedOn1 = (TextView) rowView.findViewById(R.id.postedOn);
            ImageView imageView1 = (ImageView) rowView.findViewById(R.id.imageView1);
            title1.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.GONE);
            description1.setVisibility(View.GONE);
            description1.setTextColor(Color.BLACK);
            description1.setEllipsize(null);
            postedOn1.setTypeface(null, Typeface.ITALIC);
            postedOn1.setTextColor(getResources().getColor(R.color.slate));

            title1.setText(notes.get(i).KEY_NOTE);
            postedOn1.setText(notes.get(i).KEY_CREATED_AT);
            // The position is copied to a final local for the listener. A tap reads the fragment's
            // notes field at that index, and that field is the list loadNotes passed in.
            final int selecedposition = i;

            rowView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Note sessionData = AgendaDetails.this.notes.get(selecedposition);
                    showNotesDialog(getActivity(), sessionData);
                }
            });
            notesListLayout.addView(rowView);

            notestable = notestable + "<b><i>" + notes.get(i).KEY_CREATED_AT + "</i></b><br/>" + notes.get(i).KEY_NOTE + "<br/><br/>";
        }
        notestable = notestable + "</body></html>";
    }

    /**
     * Opens NoteFragment for this session: a null notePack starts a new note, otherwise the given
     * note is shown. The session id, title and note type go into NoteFragment's static fields, and
     * this fragment is set as its listener so NoteFragment can call loadNotes.
     */
    void showNotesDialog(Context context, final Note notePack) {

        NoteFragment.note = notePack;

        FragmentManager fragmentManager = getFragmentManager();

        NoteFragment noteFragment = (NoteFragment) fragmentManager.findFragmentByTag("fragment_notes");

        noteFragment = new NoteFragment();
        NoteFragment.session_KEY_SESSIONID = session.KEY_SESSIONID;
        NoteFragment.session_KEY_TITLE = session.KEY_TITLE;
        NoteFragment.note_KEY_TYPE = getType();
        noteFragment.loadNotesListner = AgendaDetails.this;
        com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes", fragmentManager);
    }
}
