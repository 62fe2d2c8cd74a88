/*
 * Shows the details of one session, which it takes from the static AgendaDetailsDialog.agendaBo
 * when the view is built and again on each resume. onCreateView fills the header, the label rows
 * and the sponsor strip from that object, and wires each section row to add a child fragment into
 * R.id.dialogContainer on the back stack. bindSpeakersOrAttendees builds the speaker list, which
 * the see-more link folds and unfolds; a star rating posts to the server and falls back to the old
 * value when the call fails. Adding to or removing from the personal schedule is handed to the
 * AddorRemoveSchedule activity through its static fields, and onActivityResult copies the outcome
 * back into agendaBo and the schedule icon. Reminders go through a calendar permission check
 * before AddOrRemoveCalUtils toggles them.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.AddorRemoveSchedule;
import com.alrira.Agenda;
import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.AgendaOptionsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.SessionShareOnSocialMediaDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessiondetailsFragment extends BaseFragment {
    /**
     * The session being shown, read from AgendaDetailsDialog.agendaBo in onCreateView and
     * onResume; the options-sheet callbacks replace it with the object they are given, and every
     * click handler reads it at click time.
     */
    private Agenda_BO agendaBo;
    private LinearLayout speakersLayout;
    /**
     * True means folded: bindSpeakersOrAttendees then shows only the first speaker and a "see
     * more" link; false shows the full list with a "see less" link. The see-more click flips it
     * and rebinds.
     */
    private boolean showMoreSpeakers = true;
    /**
     * Both are set only in onCreateView; seeMoreSpeakers is looked up only when the session has at
     * least one speaker.
     */
    private TextView seeMoreSpeakers, sponsoredByText;

    private TextView locationTxt;
    private Button webBtn;
    private ImageView addAgendaToSchedule;

    private TextView description, readMore;

    /**
     * Request code passed to checkCalendarPermissionEnabled and matched again in
     * onRequestPermissionsResult, so one constant must serve both ends.
     */
    public static final int PERMI_CAL_ADDREMINDER = 141;
    /**
     * Kept distinct so onActivityResult can tell an add result from a remove result coming back
     * from AddorRemoveSchedule.
     */
    private final int REQUEST_ADDTO_CODE = 3333, REQUEST_REMOVEFROM_CODE = 5555;
    /**
     * Row that holds the sponsor entries; loadSponsorImage keeps its first child and appends a
     * view for each sponsor after it.
     */
    private LinearLayout sponsor_image_layout;
    /**
     * Held so that the onNotes callback can dismiss the sheet it belongs to.
     */
    private AgendaOptionsDialog bottomSheetDialog;

    /**
     * Only delegates; no session state is saved here, because the session is read from the static
     * dialog field again when the view is rebuilt.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Inflates R.layout.sessiondetails and binds every section from agendaBo, hiding a section
     * when its data or its app setting is absent. All binding runs inside one try block, so an
     * exception midway is printed and the partly bound view is still returned. Several sections
     * rely on UservaluesModel.getAppSettings() and StringsModel being loaded before this runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sessiondetails, container, false);
        try {
            // The dialog must set this static field before the fragment is created; every later
            // step dereferences agendaBo.
            agendaBo = AgendaDetailsDialog.agendaBo;

            ((TextView) rootView.findViewById(R.id.name)).setText(Utils.convertHTMLTEXT(agendaBo.getTitle()));
            ((TextView) rootView.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);
            ((TextView) rootView.findViewById(R.id.date)).setText(Utils.getLocalizedMonthFullName(agendaBo.getFormatedDate()));

            // The end time is optional. Start "10:00 " with end " 11:00" shows "10:00 - 11:00";
            // with an empty end it shows "10:00" alone.
            if (agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0) {
                ((TextView) rootView.findViewById(R.id.time)).setText(agendaBo.getStartTime().trim() + " - " + agendaBo.getEndTime().trim());
            } else {
                ((TextView) rootView.findViewById(R.id.time)).setText(agendaBo.getStartTime().trim());
            }

            locationTxt = (TextView) rootView.findViewById(R.id.location);
            Utils.setTopTextviewDrawable(locationTxt);

            // A null or blank location hides the row instead of leaving an empty line with its
            // icon.
            if (agendaBo.getLocation() != null && agendaBo.getLocation().trim().length() > 0) {
                locationTxt.setText(agendaBo.getLocation());
            } else {
                locationTxt.setVisibility(View.GONE);
            }

            final TextView tracks = (TextView) rootView.findViewById(R.id.track);
            Utils.setTopTextviewDrawable(tracks);

            final TextView typesView = (TextView) rootView.findViewById(R.id.sessiontype);
            final TextView tagsView = (TextView) rootView.findViewById(R.id.sessiontag);
            final TextView categoriesView = (TextView) rootView.findViewById(R.id.sessioncategory);
            final TextView levelsView = (TextView) rootView.findViewById(R.id.sessionlevel);
            final TextView audienceView = (TextView) rootView.findViewById(R.id.sessionaudience);
            webBtn = (Button) rootView.findViewById(R.id.website);

            // Each entry with a non-blank TrackName is appended to the one text view. With a
            // non-blank TrackColorCode the name is wrapped in a font tag carrying that color and
            // converted from HTML. For example, [{TrackName:"AI", TrackColorCode:c},
            // {TrackName:"Web"}] shows "AI, Web" with "AI" in color c.
            if (agendaBo.getTrackList() != null && agendaBo.getTrackList().length() > 0) {

                tracks.setVisibility(View.VISIBLE);
                for (int j = 0; j < agendaBo.getTrackList().length(); j++) {
                    JSONObject obj = agendaBo.getTrackList().optJSONObject(j);
                    // Entries that are not objects, or whose name is null or blank, add nothing,
                    // not even the separator.
                    if (obj != null && !obj.isNull("TrackName") && obj.optString("TrackName").trim().length() > 0) {

                        if (j != 0) {
                            tracks.append(", ");
                        }
                        if (!obj.isNull("TrackColorCode") && obj.optString("TrackColorCode").trim().length() > 0) {
                            tracks.append(Utils.convertHTMLTEXT("<font color=" + obj.optString("TrackColorCode").trim() + ">" + obj.optString("TrackName").trim() + "</font>"));
                        } else {
                            tracks.append(obj.optString("TrackName").trim());
                        }

                    }
                }
            } else {
                tracks.setVisibility(View.GONE);
            }
            // Types, levels, audience, categories and tags all follow one pattern: a bold
            // localized label, then the raw value, both run through the HTML converter, and the
            // row is hidden when the trimmed value is empty.
            if (agendaBo.getSessionTypes().trim().length() > 0) {
                typesView.setVisibility(View.VISIBLE);
                typesView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.types) + "</b> " + agendaBo.getSessionTypes()));
            } else {
                typesView.setVisibility(View.GONE);
            }
            if (agendaBo.getSessionLevels().trim().length() > 0) {
                levelsView.setVisibility(View.VISIBLE);
                levelsView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.levels) + "</b> " + agendaBo.getSessionLevels()));
            } else {
                levelsView.setVisibility(View.GONE);
            }

            // Unlike types, levels and tags, the audience and category labels get a colon added
            // inside the bold markup.
            if (agendaBo.getSesisonAudience().trim().length() > 0) {
                audienceView.setVisibility(View.VISIBLE);
                audienceView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_audience) + ":</b> " + agendaBo.getSesisonAudience()));
            } else {
                audienceView.setVisibility(View.GONE);
            }

            if (agendaBo.getSesisonCategories().trim().length() > 0) {
                categoriesView.setVisibility(View.VISIBLE);
                categoriesView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_category) + ":</b> " + agendaBo.getSesisonCategories()));
            } else {
                categoriesView.setVisibility(View.GONE);
            }

            if (agendaBo.getSesisonTags().trim().length() > 0) {
                tagsView.setVisibility(View.VISIBLE);
                tagsView.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.tags) + "</b> " + agendaBo.getSesisonTags()));
            } else {
                tagsView.setVisibility(View.GONE);
            }

            // sponsor inflate
            sponsoredByText = (TextView) rootView.findViewById(R.id.sponsoredByText);
            // Both sponsor views have to be looked up before loadSponsorImage runs, because that
            // method writes to these fields.
            sponsor_image_layout = (LinearLayout) rootView.findViewById(R.id.sponsor_image_layout_inner);
            loadSponsorImage(rootView);

            ((TextView) rootView.findViewById(R.id.about_label)).setText(StringsModel.getValue(StringsModel.about_session));
            ((TextView) rootView.findViewById(R.id.about_label)).setTypeface(StaticData.typeface_bold);
            description = (TextView) rootView.findViewById(R.id.desc);
            readMore = (TextView) rootView.findViewById(R.id.read_more);

            // The button is shown only for a non-blank URL. Its listener is attached either way
            // and checks the URL again when clicked.
            if (agendaBo.getWebsiteUrl() != null && agendaBo.getWebsiteUrl().trim().length() > 0) {
                webBtn.setText(StringsModel.getValue(StringsModel.visit_website));
                webBtn.setTypeface(StaticData.typeface_bold);
                webBtn.setVisibility(View.VISIBLE);
            } else {
                webBtn.setVisibility(View.GONE);
            }

            webBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agendaBo.getWebsiteUrl() != null && agendaBo.getWebsiteUrl().trim().length() > 0) {
                        WebviewFragment webviewFragment = new WebviewFragment();
                        Bundle webviewArgs = new Bundle();
                        webviewArgs.putString("title", StringsModel.getValue(StringsModel.session_details_title));
                        if (agendaBo.getWebsiteUrl().contains("http://") || agendaBo.getWebsiteUrl().contains("https://")) {
                            webviewArgs.putString("url", agendaBo.getWebsiteUrl().trim());
                        } else {
                            webviewArgs.putString("url", "http://" + agendaBo.getWebsiteUrl().trim());
                        }
                        // The web view gets DOM storage enabled and the session-details title. It
                        // opens inside dialogContainer on the back stack, so Back returns here.
                        webviewArgs.putBoolean("enabledomstorage", true);
                        webviewFragment.setArguments(webviewArgs);
                        getFragmentManager().beginTransaction().add(R.id.dialogContainer, webviewFragment, "fragment_weblink").addToBackStack("fragment_weblink").commit();
                    }
                }
            });

            // The read-more check runs only after the converted description has been set, since it
            // measures the filled text view.
            if (agendaBo.getSummary() != null && agendaBo.getSummary().trim().length() > 0) {
                description.setText(Utils.convertHTMLDescriptions(agendaBo.getSummary().trim(), getActivity(), description));
                rootView.findViewById(R.id.about_layout).setVisibility(View.VISIBLE);
                Utils.checkAndDisplayReadMore(getActivity(), readMore, description);
            } else {
                rootView.findViewById(R.id.about_layout).setVisibility(View.GONE);
            }

            // speakersLayout and seeMoreSpeakers are assigned only in this branch.
            // bindSpeakersOrAttendees must therefore not run for a session without speakers.
            if (agendaBo.getSpeakersList() != null && agendaBo.getSpeakersList().size() > 0) {
                speakersLayout = (LinearLayout) rootView.findViewById(R.id.speakers_list);
                seeMoreSpeakers = (TextView) rootView.findViewById(R.id.see_more);
                ((TextView) rootView.findViewById(R.id.speakers_label)).setText(StringsModel.getValue(StringsModel.tab_speakers));
                ((TextView) rootView.findViewById(R.id.speakers_label)).setTypeface(StaticData.typeface_bold);
                bindSpeakersOrAttendees();
                // Each tap flips between folded and full and rebuilds the whole list from scratch.
                seeMoreSpeakers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showMoreSpeakers) {
                            showMoreSpeakers = false;
                        } else {
                            showMoreSpeakers = true;
                        }
                        bindSpeakersOrAttendees();
                    }
                });
            } else {
                rootView.findViewById(R.id.see_more_divider).setVisibility(View.GONE);
                rootView.findViewById(R.id.speakerLayout).setVisibility(View.GONE);
            }

            // The evaluations row needs both surveys enabled in the app settings and at least one
            // survey on this session.
            if (UservaluesModel.getAppSettings().isSurveysEnabled() && agendaBo.getSurveyCount() > 0) {
                rootView.findViewById(R.id.evals_layout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.evals_label)).setText(StringsModel.getValue(StringsModel.tab_eval));
                ((TextView) rootView.findViewById(R.id.evals_label)).setTypeface(StaticData.typeface_bold);
                rootView.findViewById(R.id.evals_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionSurveyFragment sessionevals = new SessionSurveyFragment();
                        // Like the other section rows, this uses the activity's framework
                        // FragmentManager and adds, rather than replaces, so this fragment stays
                        // underneath and reappears on Back.
                        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.dialogContainer, sessionevals, "fragment_sessionevals");
                        fragmentTransaction.addToBackStack("fragment_sessionevals");
                        fragmentTransaction.commit();
                    }
                });
            } else {
                rootView.findViewById(R.id.evals_layout).setVisibility(View.GONE);
            }

            if (agendaBo.getPresentationsCount() > 0) {
                rootView.findViewById(R.id.presentation_layout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.presentation_label)).setText(StringsModel.getValue(StringsModel.tab_presentations));
                ((TextView) rootView.findViewById(R.id.presentation_label)).setTypeface(StaticData.typeface_bold);
                rootView.findViewById(R.id.presentation_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The password gate applies only when an access code is configured and is
                        // not the literal "NA". Otherwise the presentations open directly.
                        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getPresentationAccessCode() != null && UservaluesModel.getAppSettings().getPresentationAccessCode().trim().length() > 0
                                && !UservaluesModel.getAppSettings().getPresentationAccessCode().equalsIgnoreCase("NA")) {
                            // A true value stored under the logged-in user's id in
                            // "presentaion_pwd_prefs" skips the prompt. This method only reads
                            // that flag.
                            SharedPreferences prefs = getActivity().getSharedPreferences("presentaion_pwd_prefs", Context.MODE_PRIVATE);
                            if (prefs.getBoolean(UservaluesModel.getLoginUserValues().getUserId(), false)) {
                                callPresetationsScreen();
                            } else {
                                // The callback ignores the string it receives and opens the
                                // presentations screen once the password dialog completes.
                                Utils.showalertForPwd(getActivity(), new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String pwd) {
                                        callPresetationsScreen();
                                    }
                                });
                            }
                        } else {
                            callPresetationsScreen();
                        }

                    }
                });
            } else {
                rootView.findViewById(R.id.presentation_layout).setVisibility(View.GONE);
            }

            // Comments are shown for every session; no setting or count is checked.
            rootView.findViewById(R.id.comments_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.comments_label)).setText(StringsModel.getValue(StringsModel.tab_comments));
            ((TextView) rootView.findViewById(R.id.comments_label)).setTypeface(StaticData.typeface_bold);
            rootView.findViewById(R.id.comments_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionCommentsFragment sessionevals = new SessionCommentsFragment();
                    // newInstance replaces the instance created on the line above, and it is what
                    // receives the session.
                    sessionevals = (SessionCommentsFragment.newInstance(agendaBo));
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.dialogContainer, sessionevals, "fragment_sessioncomments");
                    fragmentTransaction.addToBackStack("fragment_sessioncomments");
                    fragmentTransaction.commit();

                }
            });


            // Notes
            if (UservaluesModel.getAppSettings().isNotesEnabled()) {
                rootView.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.tab_notes));
                ((TextView) rootView.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);
                rootView.findViewById(R.id.notes_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchNotes();
                    }
                });
            } else {
                rootView.findViewById(R.id.notes_layout).setVisibility(View.GONE);
            }

            // Sponsors
            rootView.findViewById(R.id.sponsors_layout).setVisibility(View.GONE);

            // The who-is-attending row depends only on the app setting, not on any attendee count
            // for the session.
            if (UservaluesModel.getAppSettings().isDisplyWhoIsAttend()) {
                rootView.findViewById(R.id.attendees_layout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.attendee_label)).setText(StringsModel.getValue(StringsModel.tab_who_is_attend));
                ((TextView) rootView.findViewById(R.id.attendee_label)).setTypeface(StaticData.typeface_bold);
                rootView.findViewById(R.id.attendees_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionAttendeesFragment attendeesevals = new SessionAttendeesFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.dialogContainer, attendeesevals, "fragment_sessionattendees");
                        fragmentTransaction.addToBackStack("fragment_sessionattendees");
                        fragmentTransaction.commit();
                    }
                });
            } else {
                rootView.findViewById(R.id.attendees_layout).setVisibility(View.GONE);
            }

            if (agendaBo.getVideosCount() > 0) {
                rootView.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.tab_video));
                ((TextView) rootView.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);
                rootView.findViewById(R.id.videos_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionVideosFragment registrantevals = new SessionVideosFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.dialogContainer, registrantevals, "fragment_sessionvideos");
                        fragmentTransaction.addToBackStack("fragment_sessionvideos");
                        fragmentTransaction.commit();
                    }
                });
            } else {
                rootView.findViewById(R.id.videos_layout).setVisibility(View.GONE);
            }

            // Abstracts need a tab name for id 39, at least one abstract, and a back stack of
            // exactly one entry at the time the view is built. Any other depth hides the row.
            if (Utils.getTabDPNameById(39) != null && agendaBo.getAbstractsCount() > 0 && getFragmentManager().getBackStackEntryCount() == 1) {
                rootView.findViewById(R.id.abstracts_layout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.abstracts_label)).setText(StringsModel.getValue(StringsModel.tab_abstracts));
                ((TextView) rootView.findViewById(R.id.abstracts_label)).setTypeface(StaticData.typeface_bold);
                rootView.findViewById(R.id.abstracts_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionAbstractsFragment sessionAbs = new SessionAbstractsFragment();
                        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.dialogContainer, sessionAbs, "fragment_sessionabstracts");
                        fragmentTransaction.addToBackStack("fragment_sessionabstracts");
                        fragmentTransaction.commit();
                    }
                });
            } else {
                rootView.findViewById(R.id.abstracts_layout).setVisibility(View.GONE);
            }
            // The "more" control opens the options bottom sheet for like, favourite, schedule,
            // reminder and share.
            rootView.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showActionviewAlertForAddorRemove();
                }
            });
            addAgendaToSchedule = (ImageView) rootView.findViewById(R.id.add_agenda);
            // The schedule icon appears only when the app allows personal schedules and this
            // session allows adding. A session that is scheduled or waitlisted shows the "added"
            // image.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() && agendaBo.isCanAddToSchedule()) {

                if (agendaBo.isAddedSchedule() || agendaBo.isAddedtoScheduleQueue()) {
                    addAgendaToSchedule.setImageResource(R.drawable.added_to_sch);
                    addAgendaToSchedule.setVisibility(View.VISIBLE);

                } else {
                    addAgendaToSchedule.setImageResource(R.drawable.add_to_sch);
                    addAgendaToSchedule.setVisibility(View.VISIBLE);
                }
                addAgendaToSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertForAddorRemoveSchedule();
                    }
                });

            } else {
                addAgendaToSchedule.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Opens the presentations list only with a network connection; otherwise it shows the offline
     * alert and nothing is pushed.
     */
    private void callPresetationsScreen() {
        if (NetworkCheck.CheckNetwork(getActivity())) {

            SessionPresentationsFragment sessionSlidesFragment = new SessionPresentationsFragment();
            FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.dialogContainer, sessionSlidesFragment, "fragment_sessionpresentations");
            fragmentTransaction.addToBackStack("fragment_sessionpresentations");
            fragmentTransaction.commit();
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Fetches notes for this session through NotesMethods, keyed by the session id with entity
     * type "SESSION" and the title. The fetch only runs with a network connection.
     */
    void launchNotes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            NotesMethods.callGetNotesByEntityType(getActivity(), agendaBo.getPkNewsAndEventsId(), "SESSION", agendaBo.getTitle(), true, null);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

    }

    /**
     * Builds and shows the options sheet for this session. The like, favourite and other callbacks
     * store the updated Agenda_BO they receive as agendaBo. When the details were opened from the
     * schedule list, like and favourite state are also copied into the matching Agenda.agendas
     * entry and that list's adapter is refreshed.
     */
    void showActionviewAlertForAddorRemove() {

        bottomSheetDialog = AgendaOptionsDialog.getInstance(getActivity(), agendaBo, "agenda", new AgendaOptionsListener() {

            @Override
            public void onlike(Agenda_BO AgendaBo) {
                agendaBo = AgendaBo;
                // The index AgendaDetailsDialog.positioninArrayList belongs to Agenda.agendas only
                // in the "schedule" entry path, so the mirror is limited to it.
                if (AgendaDetailsDialog.cmgfrm.equals("schedule")) {
                    if (Agenda.agendas.get(AgendaDetailsDialog.positioninArrayList) != null) {
                        Agenda.agendas.get(AgendaDetailsDialog.positioninArrayList).setLiked(agendaBo.isLiked());
                        Agenda.agendas.get(AgendaDetailsDialog.positioninArrayList).setLikeCount(agendaBo.getLikeCount());
                        // Refreshing the adapter makes the list behind the dialog show the new
                        // like count without reloading.
                        Agenda.viewadapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFav(Agenda_BO AgendaBo) {
                agendaBo = AgendaBo;
                if (AgendaDetailsDialog.cmgfrm.equals("schedule")) {
                    if (Agenda.agendas.get(AgendaDetailsDialog.positioninArrayList) != null) {
                        Agenda.agendas.get(AgendaDetailsDialog.positioninArrayList).setAddedToFav(agendaBo.isAddedToFav());
                        Agenda.viewadapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onNotes(Agenda_BO AgendaBo) {
                // Notes from the sheet only close the sheet; launching notes is handled by the
                // notes row, not here.
                bottomSheetDialog.dismiss();
            }

            @Override
            public void addOrRemoveSchedule() {
                showAlertForAddorRemoveSchedule();
            }

            @Override
            public void addOrRemoveReminder() {
                // From Marshmallow on, calendar access must be granted at runtime, so the reminder
                // toggle goes through the permission check. Older versions toggle directly.
                if (Utils.hasMarshmallow()) {
                    try {
                        checkCalendarPermissionEnabled(PERMI_CAL_ADDREMINDER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showAlerttForReminderAddorRemove();
                }

            }

            @Override
            public void onShareClicked() {
                SessionShareOnSocialMediaDialog shareSession = new SessionShareOnSocialMediaDialog(getActivity(), agendaBo);
                shareSession.show();
            }

            // No UI changes here; the updated object is only stored for later clicks.
            @Override
            public void onOthers(Agenda_BO AgendaBo) {
                agendaBo = AgendaBo;

            }
        });

        // The sheet uses the support fragment manager, so the host activity must be an
        // AppCompatActivity or this cast throws.
        bottomSheetDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Agenda Options");

    }

    /**
     * If WRITE_CALENDAR is missing, both calendar permissions are requested under the given code
     * and the method stops. If it is granted, the code is dispatched straight away; only
     * PERMI_CAL_ADDREMINDER has an action.
     */
    void checkCalendarPermissionEnabled(int permissionCode) {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, permissionCode);
            } else {
                switch (permissionCode) {
                    case PERMI_CAL_ADDREMINDER:
                        showAlerttForReminderAddorRemove();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String permissions[],  int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDREMINDER:
                // Only the first result is checked. It is WRITE_CALENDAR, the first entry in the
                // requested array. An empty result, as after a cancelled request, counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showAlerttForReminderAddorRemove();
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
                }
                break;
        }
    }

    /**
     * AddOrRemoveCalUtils is built for this session id with type "Agenda". It removes the calendar
     * reminder when one exists and adds one otherwise, so each call toggles.
     */
    void showAlerttForReminderAddorRemove() {
        AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(), agendaBo.getPkNewsAndEventsId(), "Agenda", true);
        addOrRemoveCalUtils.removeReminderIfExistsElseAdd(agendaBo);
    }


    /**
     * Picks one of three schedule actions. Scheduled sessions are removed, if the session allows
     * it. Waitlisted sessions are removed from the queue after a confirmation. Anything else is
     * added. Each action is passed to AddorRemoveSchedule through its static fields, which must be
     * set before the activity starts, because the activity reads them rather than intent extras.
     */
    void showAlertForAddorRemoveSchedule() {
        if (agendaBo.isAddedSchedule()) {
            if (agendaBo.isCanRemoveFromSchedule()) {
                AddorRemoveSchedule.agenda_BO = agendaBo;
                AddorRemoveSchedule.status = "RemovefromSchedule";
                AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
                startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
            } else {
                // A scheduled session that does not allow removal only shows an alert and starts
                // nothing.
                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_CanRemoveFromSchedule_off));
            }
        } else if (agendaBo.isAddedtoScheduleQueue()) {
            // The waitlist removal runs only on the positive button. The negative button does
            // nothing, so the state stays as it was.
            MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist), null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    AddorRemoveSchedule.agenda_BO = agendaBo;
                    // Both remove paths use REQUEST_REMOVEFROM_CODE, so onActivityResult clears
                    // both the scheduled and the queued flag either way.
                    AddorRemoveSchedule.status = "RemovefromScheduleQueue";
                    AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
                    startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
                }

                @Override
                public void negBtnClicked() {
                }
            });
        } else if (!agendaBo.isAddedSchedule()) {

            AddorRemoveSchedule.agenda_BO = agendaBo;
            AddorRemoveSchedule.status = "Addtoschedule";
            AddorRemoveSchedule.cmgfrm = AgendaDetailsDialog.cmgfrm;
            // Only the add path sets the calendar and reminder flags, asking the activity to also
            // create a calendar entry and reminder.
            AddorRemoveSchedule.isAddToCalender = true;
            AddorRemoveSchedule.isAddReminder = true;
            startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), REQUEST_ADDTO_CODE);
        }
    }

    /**
     * Rebuilds the speaker rows from scratch each call. Folded shows one row, full shows them all.
     * With 4 speakers, folded gives one row and "see more" formatted with 3; full gives four rows
     * and "see less". Each row gets its own listeners, which capture the row's index.
     */
    void bindSpeakersOrAttendees() {
        // Without this, each toggle would append a second copy of the rows.
        speakersLayout.removeAllViews();
        int size = 1;
        if (!showMoreSpeakers) {
            size = agendaBo.getSpeakersList().size();
        }
        for (int i = 0; i < size; i++) {
            // A final copy of the index is needed so the anonymous listeners can capture it.
            final int position = i;
            // The row is inflated without a parent and added later with addView, so the layout's
            // root parameters are not applied here.
            final View sponserView = LayoutInflater.from(getActivity()).inflate(R.layout.agenda_speaker_row, null);
            TextView listname = (TextView) sponserView.findViewById(R.id.listname);
            TextView nophoto_label = (TextView) sponserView.findViewById(R.id.nophoto_label);
            ImageView imagev = (ImageView) sponserView.findViewById(R.id.viewedimage);
            TextView dashtext = (TextView) sponserView.findViewById(R.id.dashtext);
            TextView viewednext = (TextView) sponserView.findViewById(R.id.viewednext);
            TextView ratingText = (TextView) sponserView.findViewById(R.id.ratingText);
            ImageView arrowdot = (ImageView) sponserView.findViewById(R.id.arrowicon);
            RatingBar ratingBar = (RatingBar) sponserView.findViewById(R.id.ratingBar1);
            TextView note = (TextView) sponserView.findViewById(R.id.note);
            TextView comment = (TextView) sponserView.findViewById(R.id.comment);
            TextView commentCount = (TextView) sponserView.findViewById(R.id.commentCount);
            View actionsLayout = sponserView.findViewById(R.id.actionslayout);
            RelativeLayout layout1 = (RelativeLayout) sponserView.findViewById(R.id.layout1);

            listname.setTypeface(StaticData.typeface_bold);
            nophoto_label.setTypeface(StaticData.typeface_bold);
            dashtext.setTypeface(StaticData.typeface_italic);
            viewednext.setTypeface(StaticData.typeface_regular);
            ratingText.setTypeface(StaticData.typeface_regular);
            ratingText.setText(StringsModel.getValue(StringsModel.rating));
            comment.setTypeface(StaticData.typeface_regular);
            comment.setText(StringsModel.getValue(StringsModel.comment));
            note.setTypeface(StaticData.typeface_regular);
            note.setText(StringsModel.getValue(StringsModel.add_a_note));

            listname.setText(agendaBo.getSpeakersList().get(i).getPersonName());

            note.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SessionNotesFragment sessionevals = new SessionNotesFragment();
                    // The notes screen gets the speaker's id, name, company, job title and photo
                    // values, taken from the speaker at this row's index.
                    sessionevals = (SessionNotesFragment.newInstance(true, agendaBo.getSpeakersList().get(position).getpKPersonId(), agendaBo.getSpeakersList().get(position).getPersonName(), agendaBo.getSpeakersList().get(position).getCompanyName(), agendaBo.getSpeakersList().get(position).getJobTitle(), agendaBo.getSpeakersList().get(position).getPhotoGuid(), agendaBo.getSpeakersList().get(position).getPhotoGuidText()));
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.dialogContainer, sessionevals, "fragment_sessionnotes");
                    fragmentTransaction.addToBackStack("fragment_sessionnotes");
                    fragmentTransaction.commit();
                }
            });
            arrowdot.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A person id of "-1" cannot be opened; a toast is shown instead of a lookup.
                    if (agendaBo.getSpeakersList().get(position).getpKPersonId().equals("-1")) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                    } else {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), agendaBo.getSpeakersList().get(position).getpKPersonId(), agendaBo.getSpeakersList().get(position).getpKCompanyId(), 11, null);
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                }
            });
            comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSpeakerComments(position);
                }
            });
            commentCount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callSpeakerComments(position);
                }
            });

            // Non-speaker roles get a localized label for Moderator, Panelist, Interviewer or
            // Chairman, or their raw type text for other roles. Their comment count, actions,
            // divider and rating are hidden, so only name, company, title and photo stay active.
            if (!agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Speaker")) {
                if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Moderator")) {
                    listname.append("(" + StringsModel.getStrings().optString(StringsModel.moderator) + ")");
                } else if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Panelist")) {
                    listname.append("(" + StringsModel.getStrings().optString(StringsModel.panelist) + ")");
                } else if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Interviewer")) {
                    listname.append("(" + StringsModel.getStrings().optString(StringsModel.interviewer) + ")");
                } else if (agendaBo.getSpeakersList().get(i).getType().trim().equalsIgnoreCase("Chairman")) {
                    listname.append("(" + StringsModel.getStrings().optString(StringsModel.chairman) + ")");
                } else {
                    listname.append("(" + agendaBo.getSpeakersList().get(i).getType() + ")");
                }
                // Together with the speaker branch below, this hides the comment count in both
                // branches.
                commentCount.setVisibility(View.GONE);
                actionsLayout.setVisibility(View.GONE);
                sponserView.findViewById(R.id.iconLay_divider).setVisibility(View.GONE);

                ratingBar.setVisibility(View.GONE);
                ratingText.setVisibility(View.GONE);
            } else {
                // Speakers always show the divider. Rating and notes are hidden on the logged-in
                // user's own row; for other speakers the app settings decide.
                listname.append("(" + StringsModel.getStrings().optString(StringsModel.speaker) + ")");
                sponserView.findViewById(R.id.iconLay_divider).setVisibility(View.VISIBLE);
                // The comparison uses the trimmed person id and the logged-in user id as strings,
                // so both have to use the same format to match.
                if (agendaBo.getSpeakersList().get(i).getpKPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    ratingBar.setVisibility(View.GONE);
                    note.setVisibility(View.GONE);
                    ratingText.setVisibility(View.GONE);
                } else {
                    if (UservaluesModel.getAppSettings().isSpeakerRatingEnabled()) {
                        ratingBar.setVisibility(View.VISIBLE);
                        ratingText.setVisibility(View.VISIBLE);
                    } else {
                        ratingBar.setVisibility(View.GONE);
                        ratingText.setVisibility(View.GONE);
                    }
                    if (!UservaluesModel.getAppSettings().isNotesEnabled()) {
                        note.setVisibility(View.GONE);
                    } else {
                        note.setVisibility(View.VISIBLE);
                    }
                }
                commentCount.setVisibility(View.GONE);
            }
            // Company and job title each hide their own view when blank, so a row may show both,
            // one or neither.
            if (agendaBo.getSpeakersList().get(i).getCompanyName() != null && agendaBo.getSpeakersList().get(i).getCompanyName().trim().length() > 0) {
                viewednext.setText(agendaBo.getSpeakersList().get(i).getCompanyName());
                viewednext.setVisibility(View.VISIBLE);
            } else {
                viewednext.setVisibility(View.GONE);
            }
            if (agendaBo.getSpeakersList().get(i).getJobTitle().trim().length() > 0) {
                dashtext.setVisibility(View.VISIBLE);
                dashtext.setText(agendaBo.getSpeakersList().get(i).getJobTitle());
            } else {
                dashtext.setVisibility(View.GONE);
            }
            // A non-blank photo reference is loaded with Picasso, using the no-photo drawable
            // while loading and on error. Without one, the image is hidden and the row's photo
            // text is shown on a colored label.
            if (agendaBo.getSpeakersList().get(i).getPhotoGuid().trim().length() > 0) {
                Picasso.with(getActivity()).load(agendaBo.getSpeakersList().get(i).getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(imagev);
                nophoto_label.setVisibility(View.GONE);
                imagev.setVisibility(View.VISIBLE);
            } else {
                imagev.setVisibility(View.GONE);
                nophoto_label.setVisibility(View.VISIBLE);
                nophoto_label.setText(agendaBo.getSpeakersList().get(i).getPhotoGuidText());
                Utils.setBackgroundColor(nophoto_label);
            }

            // The stored rating is set only on rows where the bar is shown; hidden bars keep their
            // default value.
            if (ratingBar.getVisibility() != View.GONE) {
                ratingBar.setRating(agendaBo.getSpeakersList().get(i).getRating());
            }
            final int speakerIndex = i;

            // fromUser filters out calls made by setRating in code, such as the revert after a
            // failed request. A revert therefore never triggers another post.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (fromUser) {
                        String transaction_type = "INSERT";
                        // A stored rating above zero means the user has rated before, so the
                        // request is an UPDATE. For example, stored 0 and a new pick of 4 sends
                        // INSERT with 4; a later pick of 2 finds 4 stored and sends UPDATE.
                        if (agendaBo.getSpeakersList().get(speakerIndex).getRating() > 0) {
                            transaction_type = "UPDATE";
                        } else {
                            transaction_type = "INSERT";
                        }

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // The float rating is truncated to an int, so a half star of 3.5 is
                            // sent as 3. The current stored rating is passed so a failed call can
                            // restore it.
                            callInsertSessionSpeakerRating(speakerIndex, agendaBo.getSpeakersList().get(speakerIndex).getpKPersonId(), (int) rating, transaction_type, ratingBar, agendaBo.getSpeakersList().get(speakerIndex).getRating());
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }

                }
            });

            // Tapping the row stores the speaker and the session id in PeopleDetailsDialog's
            // static fields before asking for the person details. Those values must be set before
            // the call opens the dialog.
            layout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (agendaBo.getSpeakersList().get(speakerIndex).getpKPersonId().equals("-1")) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.cannot_view_admin));
                    } else {

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleDetailsDialog.speakerBO = agendaBo.getSpeakersList().get(speakerIndex);
                            PeopleDetailsDialog.sessionID = agendaBo.getPkNewsAndEventsId();
                            // Unlike the arrow handler, this call passes an extra false argument
                            // to callPersonDetails.
                            PeopleMethods.callPersonDetails(getActivity(), agendaBo.getSpeakersList().get(speakerIndex).getpKPersonId(), agendaBo.getSpeakersList().get(speakerIndex).getpKCompanyId(), 11, null, false);
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                }
            });

            speakersLayout.addView(sponserView);
            // A gray divider with the height of R.dimen.divider_height follows every row,
            // including the last one.
            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            view.setBackgroundColor(getResources().getColor(R.color.gray));
            speakersLayout.addView(view);
        }
        // The link only makes sense with more than one speaker. Folded, it counts the rows that
        // are hidden, which is the size minus the one shown.
        if (agendaBo.getSpeakersList().size() > 1) {
            seeMoreSpeakers.setVisibility(View.VISIBLE);
            if (showMoreSpeakers) {
                seeMoreSpeakers.setText(String.format(StringsModel.getValue(StringsModel.see_more), (agendaBo.getSpeakersList().size() - 1)));
            } else {
                seeMoreSpeakers.setText(StringsModel.getValue(StringsModel.see_less));
            }
        } else {
            seeMoreSpeakers.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the comments for the speaker at the given index, passing the speaker object and this
     * session's id to SpeakerCommentsFragment.newInstance. The fragment is added on the back stack
     * like the other section screens.
     */
    void callSpeakerComments(int position) {
        SpeakerCommentsFragment sessionevals = new SpeakerCommentsFragment();
        sessionevals = (SpeakerCommentsFragment.newInstance(agendaBo.getSpeakersList().get(position), agendaBo.getPkNewsAndEventsId()));
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.dialogContainer, sessionevals, "fragment_speakercomments");
        fragmentTransaction.addToBackStack("fragment_speakercomments");
        fragmentTransaction.commit();
    }

    /**
     * Shows the progress bar, then posts speakerId, session id, the user's id, the rating and
     * INSERT or UPDATE to Agenda/InsertSessionSpeakerRating. The reply decides whether the new
     * rating is kept on the speaker or the bar goes back to oldRating. personId is parsed with
     * Integer.valueOf, so a non-numeric id throws into the catch below and no request is sent.
     */
    void callInsertSessionSpeakerRating(final int position, String personId, int rating, String transaction_type, final RatingBar ratingBarv, final int oldRating) {
        try {
            Utils.showProgessBar(getActivity(), true);
            JSONObject json = new JSONObject();
            json.put("speakerId", Integer.valueOf(personId));
            json.put("newsandEventsId", agendaBo.getPkNewsAndEventsId());
            json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("rating", rating);
            json.put("transType", transaction_type);
            RESTServiceCall.callPostMethod(getActivity(), "Agenda/InsertSessionSpeakerRating", json, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject resultData) {
                    // A non-empty error is the message of a failed call. The bar is
                    // reverted and the message shown.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(getActivity(), false);
                        Utils.showAlertDialog(getActivity(), error);
                        ratingBarv.setRating(oldRating);
                    } else {
                        // A reply with ResultMessage "success", ignoring case, stores the server's
                        // Rating on the speaker, so the next change is sent as UPDATE. Any other
                        // reply restores the bar.
                        if (resultData != null) {
                            Utils.showProgessBar(getActivity(), false);
                            JSONObject DataJson = resultData.optJSONObject("ResultData");
                            if (DataJson != null && DataJson.optString("ResultMessage").equalsIgnoreCase("success")) {
                                agendaBo.getSpeakersList().get(position).setRating(DataJson.optInt("Rating"));
                            } else {
                                ratingBarv.setRating(oldRating);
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
     * Fills the sponsor strip from the session's sponsor list, or hides it when the list is absent
     * or empty. The display mode comes from the app settings: logo tiles, or sponsor names as
     * text. Entries from both modes open checkAndCallSponsorDetals when clicked.
     */
    void loadSponsorImage(final View rootView) {

        // Removes from the end down to index 1 and keeps the first child. With 4 children it
        // removes indices 3, 2 and 1. Going backwards keeps the remaining indices valid while
        // deleting.
        if (sponsor_image_layout.getChildCount() > 1) {
            for (int i = sponsor_image_layout.getChildCount() - 1; i > 0; i--) {
                sponsor_image_layout.removeViewAt(i);
            }
        }
        if (agendaBo.getSessionSponsorsList() != null && agendaBo.getSessionSponsorsList().length() > 0) {
            rootView.findViewById(R.id.sponsor_image_layout).setVisibility(View.VISIBLE);
            // The header text is converted from HTML, so the header may contain markup.
            sponsoredByText.setText(Utils.convertHTMLTEXT(agendaBo.getSponsorHeaderText()));

            for (int j = 0; j < agendaBo.getSessionSponsorsList().length(); j++) {
                // Entries that are not JSON objects are skipped. The object is final so each click
                // listener keeps its own sponsor.
                final JSONObject object = agendaBo.getSessionSponsorsList().optJSONObject(j);
                if (object != null) {
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                        View sponserView = LayoutInflater.from(getActivity()).inflate(R.layout.sponsor_image, null);
                        final ImageView imageView = (ImageView) sponserView.findViewById(R.id.image);
                        sponserView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkAndCallSponsorDetals(object);
                            }
                        });


                        if (object.optString("Logo") != null && object.optString("Logo").trim().length() > 0) {
                            // resize with onlyScaleDown and centerInside shrinks logos larger than
                            // 512 by 256 to fit inside that box, keeping their proportions, and
                            // leaves smaller logos at their own size.
                            Picasso.with(getActivity()).load(object.optString("Logo").trim()).resize(512, 256).onlyScaleDown().centerInside().placeholder(R.drawable.no_company).error(R.drawable.no_company).into(imageView);
                            // A tile is added to the strip only in this branch, when a logo URL
                            // exists.
                            sponsor_image_layout.addView(sponserView);
                        } else {
                            imageView.setImageResource(R.drawable.no_company);
                        }


                    } else {
                        // In text mode, sponsors with a blank name add nothing.
                        if (object.optString("SponsorName") != null && object.optString("SponsorName").trim().length() > 0) {
                            TextView textView = new TextView(getActivity());
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                            textView.setText(object.optString("SponsorName").trim());

                            // A website counts only when non-blank and not "NA". Such names are
                            // colored blue, all others black.
                            if (object.optString("Website") != null && object.optString("Website").trim().length() > 0 && !object.optString("Website").trim().equalsIgnoreCase("NA")) {
                                textView.setTextColor(getResources().getColor(R.color.blue));
                            } else {
                                textView.setTextColor(getResources().getColor(R.color.black));
                            }

                            textView.setTypeface(StaticData.typeface_regular);
                            // Right padding only, to space the names apart in the row.
                            textView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.padding_double), 0);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    checkAndCallSponsorDetals(object);
                                }
                            });
                            sponsor_image_layout.addView(textView);
                        }
                    }
                }
            }
        } else {
            rootView.findViewById(R.id.sponsor_image_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Checked in order: with a non-empty Id the sponsor is fetched from the server; otherwise a
     * usable website opens in the web view; otherwise a no-data alert is shown. The network check
     * comes first, so even the website path needs a connection.
     */
    void checkAndCallSponsorDetals(JSONObject object) {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            if (object.optString("Id").length() > 0) {
                callGetSposorDetailsById(object.optString("Id").toString(), getActivity());
            } else if (object.optString("Website") != null && object.optString("Website").trim().length() > 0 && !object.optString("Website").trim().equalsIgnoreCase("NA")) {
                openSponsorWebsite(object.optString("Website").trim(), object.optString("SponsorName"));
            } else {
                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.no_data_found));
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Reads the shared session again before the base resume. Changes the dialog made to its static
     * field while this fragment was paused are then picked up, though views already bound are not
     * rebound.
     */
    @Override
    public void onResume() {
        agendaBo = AgendaDetailsDialog.agendaBo;
        super.onResume();
    }

    /**
     * Catches VIEW intents that this fragment starts, for example from links, when
     * Utils.canOverrideIntent accepts their URL. The URL is rewritten by
     * Utils.getExtnBasedCustomUrl and opened in a web view fragment instead of another app. Any
     * other intent goes to the normal startActivity.
     */
    @Override
    public void startActivity(Intent intent) {
        final String action = intent.getAction();
        if (TextUtils.equals(action,
                Intent.ACTION_VIEW)
                && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString())) {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle webviewArgs = new Bundle();
            webviewArgs.putString("title", StringsModel.getStrings().optString(StringsModel.session_details_title));
            webviewArgs.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
            webviewArgs.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(webviewArgs);
            FragmentTransaction fragmentTransaction = getActivity()
                    .getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.dialogContainer,
                    webviewFragment, "fragment_weblink");
            fragmentTransaction.addToBackStack("fragment_weblink");
            fragmentTransaction.commit();
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * On RESULT_OK, an add result copies the two flags from the intent extras, each false when
     * missing, and shows the "added" icon in both cases. A remove result clears both flags and
     * shows the "add" icon. Cancelled results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDTO_CODE && resultCode == Activity.RESULT_OK) {
            // The add can end in the waitlist rather than on the schedule, which is why both
            // extras are read rather than assuming scheduled.
            agendaBo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
            agendaBo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
            addAgendaToSchedule.setImageResource(R.drawable.added_to_sch);
        } else if (requestCode == REQUEST_REMOVEFROM_CODE && resultCode == Activity.RESULT_OK) {
            agendaBo.setAddedtoScheduleQueue(false);
            agendaBo.setAddedSchedule(false);
            addAgendaToSchedule.setImageResource(R.drawable.add_to_sch);
        }
    }


    /**
     * Fetches the sponsor with a GET to Sponsor/GetSposorDetailsById, passing the id as a query
     * parameter. Only the first entry of ResultData.Data.SponsorDetails is used. A non-blank
     * Description opens the full sponsor details screen; without one, the sponsor website opens
     * when usable, or a no-data alert is shown.
     */
    private void callGetSposorDetailsById(final String sponsorId, final Context mContext) {
        Utils.showProgessBar(getActivity(), true);

        RESTServiceCall.callGETMethod(mContext, "Sponsor/GetSposorDetailsById?sponsorId=" + sponsorId, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject resultData) {
                // The progress bar is hidden first, before any branch below.
                Utils.showProgessBar(getActivity(), false);
                // Here any non-null error, even a blank one, is shown as a toast and stops
                // processing. The rating call above ignores blank errors.
                if (error != null) {
                    Utils.showToast(getActivity(), error);
                } else if (resultData != null) {
                    JSONObject data = resultData.optJSONObject("ResultData");
                    if (data != null && data.optJSONObject("Data") != null) {

                        JSONArray sponsorJsonArray = data.optJSONObject("Data").optJSONArray("SponsorDetails");
                        Sponsor_BO sponsor_bo = new Sponsor_BO();
                        if (sponsorJsonArray != null && sponsorJsonArray.length() > 0) {
                            JSONObject sponsorObj = sponsorJsonArray.optJSONObject(0);

                            if (sponsorObj.optString("Description") != null && sponsorObj.optString("Description").trim().length() > 0) {
                                sponsor_bo.setType(sponsorObj.optString("SponsorTypeName"));
                                sponsor_bo.setWebsite(sponsorObj.optString("Website"));
                                sponsor_bo.setsName(sponsorObj.optString("Name"));
                                // A JSON null for Address or Description becomes an empty string;
                                // the other fields are stored as optString returns them.
                                sponsor_bo.setAddress(sponsorObj.isNull("Address") ? "" : sponsorObj.optString("Address"));
                                sponsor_bo.setLogo(sponsorObj.optString("Logo"));
                                sponsor_bo.setcId(sponsorObj.optString("CompanyId"));
                                sponsor_bo.setDescription(sponsorObj.isNull("Description") ? "" : sponsorObj.optString("Description"));
                                sponsor_bo.setAdvertiseLogo(sponsorObj.optString("AdvertiseLogo"));
                                sponsor_bo.setSpId(sponsorObj.optString("ID"));
                                // The details screen reads the sponsor from this static field, so
                                // it must be assigned before the fragment is added.
                                SponserDetails.sponsor = sponsor_bo;
                                FragmentManager fragmentManager = getFragmentManager();
                                SponsorDetailsFragment sponsorDetailsFragment = new SponsorDetailsFragment();
                                FragmentTransaction ft = fragmentManager.beginTransaction();
                                ft.add(R.id.dialogContainer, sponsorDetailsFragment, "SponsorDetailsTAG").addToBackStack("SponsorDetailsTAG").commit();
                            } else {
                                if (sponsorObj.optString("Website") != null && sponsorObj.optString("Website").trim().length() > 0 && !sponsorObj.optString("Website").trim().equalsIgnoreCase("NA")) {
                                    openSponsorWebsite(sponsorObj.optString("Website").trim(), sponsorObj.optString("Name"));
                                } else {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.no_data_found));
                                }
                            }

                        }

                    }

                }

            }
        });
    }

    void openSponsorWebsite(String url, String title) {
        WebviewFragment webviewFragment = new WebviewFragment();
        Bundle webviewArgs = new Bundle();
        webviewArgs.putString("title", title);
        if (url.contains("http://") || url.contains("https://")) {
            webviewArgs.putString("url", url);
        } else {
            webviewArgs.putString("url", "http://" + url);
        }
        // DOM storage is turned on for sponsor pages as well as for the session website.
        webviewArgs.putBoolean("enabledomstorage", true);
        webviewFragment.setArguments(webviewArgs);
        FragmentTransaction fragmentTransaction = getActivity()
                .getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.dialogContainer,
                webviewFragment, "fragment_weblink");
        fragmentTransaction.addToBackStack("fragment_weblink");
        fragmentTransaction.commit();
    }


}
