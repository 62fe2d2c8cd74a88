/*
 * Keeps a dialog's header in step with its fragment back stack while a fragment is started.
 * onStart adds a listener to the hosting activity's fragment manager, and onStop removes it from
 * that same manager. On each back-stack change the listener shows or hides the dialog back button
 * and wires it to pop the stack. It then calls onResume on the fragment in the dialog container
 * and picks a header title by checking that fragment's type in a long instanceof chain. Most
 * titles are StringsModel lookups, and some depend on static fields held by other classes.
 */
package com.alrira.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.CommentFragment;
import com.alrira.InvitePeopleForGroupsFragment;
import com.alrira.Jams;
import com.alrira.PersonLikesFragment;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.renveLia.AgendaDetails;
import com.renveLia.NoteFragment;

import java.util.Locale;

import alrira.com.R;

/**
 * Subclasses inherit the listener handling. A subclass that overrides onStart or onStop must call
 * through to super, or the listener is not added, or is left attached after the fragment stops.
 */
public class BaseFragment extends Fragment {

    /**
     * Remembers the manager the listener was added to, so onStop removes it from that same
     * instance. It is null before the first onStart and after each onStop, and onStop treats null
     * as having nothing to remove.
     */
    private FragmentManager backStackManager;
    /**
     * Set to a new anonymous listener on every onStart. Because onStop removes the previous one
     * first, start/stop cycles do not pile up listeners on the manager.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Runs each time the fragment becomes visible, so the listener is active only between onStart
     * and onStop. Back-stack changes made while this fragment is stopped do not update the header.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getActivity() is used without a null check here because the fragment is attached during
        // onStart. The manager is captured as final so the listener and the click handler below
        // can both use it.
        final FragmentManager fragmentManager = getActivity().getFragmentManager();

        // Passing zero for both animation resources asks for no enter or exit animation on the
        // pending activity transition.
        getActivity().overridePendingTransition(0,0);
        backStackManager = fragmentManager;
        // The listener does not run when it is registered, only on later changes. The back button
        // and title keep whatever state they had until the stack first changes.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        // Show the dialog's back button only when there is something to go back to,
                        // then update the dialog title for the fragment now on top.
                        int backStackSize = fragmentManager.getBackStackEntryCount();
                        // The listener lives on the activity's fragment manager, and getActivity()
                        // may return null when it fires. Each block re-checks it for that reason.
                        if (getActivity() != null) {
                            if (getActivity().findViewById(R.id.backButton_dialog) != null) {
                                ImageView backButton_dialog = (ImageView) getActivity().findViewById(R.id.backButton_dialog);
                                // With a single entry the button stays invisible, and with two or
                                // more it shows. For example, a count of 2 makes it visible.
                                // INVISIBLE keeps its layout space, so the title does not shift.
                                if (backStackSize > 1) {
                                    backButton_dialog.setVisibility(View.VISIBLE);
                                } else {
                                    backButton_dialog.setVisibility(View.INVISIBLE);
                                }
                                // The click handler is set again on every change, replacing the
                                // previous one. A click pops one entry, and that pop fires this
                                // same listener again, so visibility and title refresh after each
                                // back press.
                                backButton_dialog.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        fragmentManager.popBackStack();
                                    }
                                });
                            }
                        }

                        // onResume is called by hand, outside the normal lifecycle, on whichever
                        // fragment is now in the dialog container. That fragment's onResume may
                        // therefore run again while it is already resumed, and it must tolerate
                        // repeated calls.
                        if (getActivity() != null && getActivity().getFragmentManager().findFragmentById(R.id.dialogContainer) != null) {
                            getActivity().getFragmentManager().findFragmentById(R.id.dialogContainer).onResume();
                        }
                        if (getActivity() != null) {
                            // If the activity has no title view, nothing below runs, including the
                            // add-note and delete-icon hiding.
                            if (getActivity().findViewById(R.id.jujamatitle) != null) {

                                TextView title_dialog = (TextView) getActivity().findViewById(R.id.jujamatitle);

                                // The first matching instanceof branch wins, so order matters for
                                // any fragment that extends more than one listed type. A type with
                                // no branch leaves the previous title unchanged.
                                Fragment currentfrg = getActivity().getFragmentManager().findFragmentById(R.id.dialogContainer);
                                if (currentfrg != null) {
                                    if (!(currentfrg instanceof WebviewFragment)) {
                                        // Hide the add-note icon unless a web view is on top.
                                        if (getActivity().findViewById(R.id.add_note_dialog) != null && getActivity().findViewById(R.id.add_note_dialog).getVisibility() == View.VISIBLE) {
                                            getActivity().findViewById(R.id.add_note_dialog).setVisibility(View.GONE);
                                        }
                                    }
                                    // AgendaDetails and SessiondetailsFragment both map to the
                                    // session-details title.
                                    if (currentfrg instanceof AgendaDetails) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.session_details_title));

                                    } else if (currentfrg instanceof PersondetailsFragment) {

                                        // Treated as a speaker if the participation name is
                                        // "speaker" or "speakers" ignoring case, if the profile's
                                        // speaker flag is set, or if speakerBO exists and its
                                        // trimmed type equals "Speaker". The static detailsBo and
                                        // its profile must be set before a PersondetailsFragment
                                        // reaches the top, or this throws.
                                        if (PeopleDetailsDialog.detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speaker") ||
                                                PeopleDetailsDialog.detailsBo.getProfile_BO().getParticipationName().equalsIgnoreCase("speakers") ||
                                                PeopleDetailsDialog.detailsBo.getProfile_BO().isSpeaker() ||
                                                (PeopleDetailsDialog.speakerBO != null && PeopleDetailsDialog.speakerBO.getType().trim().equalsIgnoreCase("Speaker"))) {

                                            // Falls back to the literal "Speaker Details" when the
                                            // localized value is blank after trimming. For
                                            // example, "  " trims to length 0 and takes the
                                            // fallback.
                                            title_dialog.setText(StringsModel.getValue(StringsModel.speaker_detail_title).trim().length() > 0 ?
                                                    StringsModel.getValue(StringsModel.speaker_detail_title) : "Speaker Details");
                                        } else {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.person_detail_title));
                                        }

                                    } else if (currentfrg instanceof PersonLikesFragment) {

                                        // cmgfrm is static state on PersonLikesFragment and must
                                        // be non-null. The value "profile_updates" selects the
                                        // profile-updates title, and any other value selects the
                                        // people-who-like title.
                                        if (PersonLikesFragment.cmgfrm.equals("profile_updates")) {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.profile_updates_title));
                                        } else {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.people_who_like_title));
                                        }
                                    } else if (currentfrg instanceof PersonNotesFragment) {

                                        // Person notes and company notes share the same notes-tab
                                        // label.
                                        title_dialog.setText(StringsModel.getValue(StringsModel.pd_tab_notes));
                                    } else if (currentfrg instanceof CompanyNotesFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.pd_tab_notes));
                                    } else if (currentfrg instanceof PersonVideosFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.pd_tab_videos));
                                    } else if (currentfrg instanceof VideoDetailsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.video_details_title));
                                    } else if (currentfrg instanceof SessionsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
                                    } else if (currentfrg instanceof AttendeesFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.tab_attendees));
                                    } else if (currentfrg instanceof CompanyDetailsFragment) {
                                        // A count of 16 or 19 selects the exhibitor title, and any
                                        // other value selects the organisation title. The count is
                                        // read from static state on CompanyDetailsDialog.
                                        if (CompanyDetailsDialog.am_count == 16 || CompanyDetailsDialog.am_count == 19) {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.exhibitor_detail_title));
                                        } else {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.org_details_title));
                                        }
                                    } else if (currentfrg instanceof ProductsFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.products));
                                    } else if (currentfrg instanceof CompanyTechnologiesFragment) {
                                        // A configured display name for tab id 29 takes priority.
                                        // When the lookup returns null, the branch falls back to
                                        // the localized technology title.
                                        String technologyTabName = Utils.getTabDPNameById(29);
                                        if (technologyTabName != null) {
                                            title_dialog.setText(technologyTabName);
                                        } else {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.technology_title));
                                        }
                                    } else if (currentfrg instanceof SessiondetailsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.session_details_title));
                                    } else if (currentfrg instanceof SessionSurveyFragment) {

                                        // Lowercases the display name for tab id 7 using the
                                        // default locale and checks for "eval". For example,
                                        // "Session Evaluation" becomes "session evaluation", which
                                        // matches and gives the evaluation label. This branch has
                                        // no null check, so the lookup must return a value.
                                        if (Utils.getTabDPNameById(7).toLowerCase(Locale.getDefault()).contains("eval")){
                                            title_dialog.setText(StringsModel.getValue(StringsModel.tab_eval));
                                        }
                                        else{
                                            title_dialog.setText(StringsModel.getValue(StringsModel.tab_survey));
                                        }
                                    } else if (currentfrg instanceof SessionPresentationsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.tab_presentations));
                                    } else if (currentfrg instanceof SessionNotesFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.tab_notes));
                                    } else if (currentfrg instanceof SessionSponsorsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.tab_sponsors));
                                    } else if (currentfrg instanceof SessionAttendeesFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.tab_who_is_attend));
                                    } else if (currentfrg instanceof SessionVideosFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.tab_video));
                                    } else if (currentfrg instanceof SessionAbstractsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.tab_abstracts));
                                    } else if (currentfrg instanceof AbstractDetailsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.abstract_details));
                                    } else if (currentfrg instanceof GroupDetailsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.grp_detail_title));
                                    } else if (currentfrg instanceof GroupMembersFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.group_members));
                                    } else if (currentfrg instanceof GroupDiscussionsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.grp_discussion_title));
                                    } else if (currentfrg instanceof GalleryGridFragment) {

                                        // The gallery grid hides the delete icon and takes its
                                        // title from the static pageTitle, not from StringsModel.
                                        if (getActivity() != null) {
                                            if (getActivity().findViewById(R.id.delete_dialog) != null) {
                                                getActivity().findViewById(R.id.delete_dialog).setVisibility(View.GONE);
                                            }
                                        }
                                        title_dialog.setText(GalleryGridFragment.pageTitle);
                                    } else if (currentfrg instanceof NoteFragment) {

                                        // NoteFragment only hides the delete icon and leaves the
                                        // title as it was.
                                        if (getActivity() != null) {
                                            if (getActivity().findViewById(R.id.delete_dialog) != null) {
                                                getActivity().findViewById(R.id.delete_dialog).setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (currentfrg instanceof GroupDiscussionInnerCommentsFragment
                                            || currentfrg instanceof SessionCommentsFragment
                                            || currentfrg instanceof SessionInnerCommentsFragment
                                            || currentfrg instanceof SpeakerCommentsFragment) {

                                        // Four comment-style fragment types share one comments
                                        // title.
                                        title_dialog.setText(StringsModel.getValue(StringsModel.comments_title));
                                    } else if (currentfrg instanceof InvitePeopleForGroupsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.invite_people));
                                    } else if (currentfrg instanceof PeopleIamFollowingFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.people_i_follow));
                                    } else if (currentfrg instanceof MYScheduleFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.my_schedule_title));
                                    } else if (currentfrg instanceof FollowUsFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.follow_us_on));
                                    } else if (currentfrg instanceof ContentDetailFragment) {

                                        title_dialog.setText(StringsModel.getValue(StringsModel.content_detail_title));
                                    } else if (currentfrg instanceof CurrentSessionsFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.current_sessions));
                                    } else if (currentfrg instanceof QuickMeetingSetupFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.send_meeting_req_title));
                                    } else if (currentfrg instanceof SendQuickMeetingFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.meeting_req_title));
                                    } else if (currentfrg instanceof RequestMeetingFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.req_meeting_title));
                                    } else if (currentfrg instanceof AfterEventHoursFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.after_hrs_title));
                                    } else if (currentfrg instanceof ShareBusinessCardFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.select_people_title));
                                    } else if (currentfrg instanceof MeetingDetailsFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.meeting_details_title));
                                    } else if (currentfrg instanceof MeetingParticipantsFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.participants));
                                    } else if (currentfrg instanceof SponsorDetailsFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.sponsor_detail_title));
                                    } else if (currentfrg instanceof PersonLikesFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.people_who_like_title));
                                    } else if (currentfrg instanceof CommentFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.comments_title));
                                    } else if (currentfrg instanceof ContentViewersFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
                                    } else if (currentfrg instanceof ContentDiscussionsFragment) {
                                        // The instance flag isFromContentdetails chooses the
                                        // title. When set, the discussions-tab label is used, and
                                        // otherwise the comments title.
                                        if (((ContentDiscussionsFragment) currentfrg).isFromContentdetails) {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
                                        } else {
                                            title_dialog.setText(StringsModel.getValue(StringsModel.comments_title));
                                        }
                                    } else if (currentfrg instanceof GatheredInfoFragment) {
                                        // Jams.comingfrom is static state and must be non-null.
                                        // "myaccount" selects the posts-following title, and
                                        // anything else selects info gathering.
                                        if (Jams.comingfrom.equals("myaccount"))
                                            title_dialog.setText(StringsModel.getValue(StringsModel.posts_following));
                                        else
                                            title_dialog.setText(StringsModel.getValue(StringsModel.info_gathering));
                                    } else if (currentfrg instanceof ProgramdetailsFragment) {
                                        // Unlike the speaker case, there is no trim here, so a
                                        // whitespace-only value is shown as it is. Only an empty
                                        // string falls back to the literal "Program Details". The
                                        // committee and RSVP branches below follow the same rule.
                                        title_dialog.setText(StringsModel.getValue(StringsModel.program_details).length() > 0 ?
                                                StringsModel.getValue(StringsModel.program_details) : "Program Details");
                                    } else if (currentfrg instanceof CommitteedetailsFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.committee_details).length() > 0 ?
                                                StringsModel.getValue(StringsModel.committee_details) : "Committee Details");
                                    } else if (currentfrg instanceof RSVPFragment) {
                                        title_dialog.setText(StringsModel.getValue(StringsModel.rsvp_form).length() > 0 ?
                                                StringsModel.getValue(StringsModel.rsvp_form) : "RSVP Form");
                                    }
                                }


                            }
                        }


                    }
                };
        // The listener is added to the activity-wide manager, so back-stack changes made by any
        // fragment in the activity trigger it, not only changes from this fragment.
        fragmentManager.addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Removes the listener before super.onStop, so no callback reaches this fragment after it
     * stops. Nulling the manager makes a second onStop without an onStart do nothing.
     */
    @Override
    public void onStop() {
        if (backStackManager != null) {
            backStackManager.removeOnBackStackChangedListener(backStackListener);
            backStackManager = null;
        }
        super.onStop();
    }
}
