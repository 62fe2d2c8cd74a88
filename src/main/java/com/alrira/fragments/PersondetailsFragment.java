/*
 * Renders one person's profile inside a people-details dialog and runs the follow, favorite,
 * message, meeting, note and vCard actions for that person. Its data comes from static state on
 * PeopleDetailsDialog, mainly detailsBo. onCreateView and onResume read that state, and the action
 * callbacks write changes back to it. The meet and more buttons first call getpersonChecks to
 * refresh permission flags and counts, then continue into callRequestMeeting or
 * showMoreOptionsDialog. Screens opened from here are added to R.id.dialogContainer with a
 * back-stack entry, so pressing back returns to this profile.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alrira.AddMorePeople;
import com.alrira.Favorites;
import com.alrira.FloorPlan;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MyProfile;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Keeps no saved state of its own. profileBo is re-read from PeopleDetailsDialog.detailsBo in
 * onCreateView and in onResume, so whatever that static holds at those moments is what gets shown
 * and acted on.
 */
public class PersondetailsFragment extends BaseFragment {

    /**
     * Favorites-list entry for this person, set only when PeopleDetailsDialog.am_count is 2.
     * callAddOrRemoveFav reinserts it into Favorites.peoples under that same condition, so the add
     * path never reads it while it is still null.
     */
    People_BO peopleBo = null;
    /**
     * Kept as fields because handleProfileLayoutVisibility and the delayed line-count check change
     * them after onCreateView has returned.
     */
    private TextView description, readMore;
    private LinearLayout profileLayout,sessionsContainer;
    private String action;
    private TableLayout datapoints;
    /**
     * Working copy of the shown profile. Action callbacks change it (follow status, prospect flag,
     * meeting counts, restriction alerts) and then store it back into
     * PeopleDetailsDialog.detailsBo, so the shared state matches what this screen last learned.
     */
    private Profile_BO profileBo;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the whole profile in one pass: header, photo or initials label, social icons, about
     * text with read-more, interests, documents, sessions, videos, notes, speaker comments, action
     * buttons, data-point HTML and badges. Each optional section is set to GONE when its data or
     * its app setting is absent, so the layout closes up around it. PeopleDetailsDialog.detailsBo
     * and the login values in UservaluesModel must already be populated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails, container, false);

        // Read first, because every section below consults profileBo.
        profileBo = PeopleDetailsDialog.detailsBo.getProfile_BO();
        // am_count 2 marks that the dialog was opened from the favorites screen. The tapped row is
        // looked up by Favorites.listClickPosition, and later favorite changes edit that list at
        // the same index.
        if (PeopleDetailsDialog.am_count == 2) {
            peopleBo = Favorites.peoples.get(Favorites.listClickPosition);
        }
        ((TextView) view.findViewById(R.id.name)).setText(profileBo.getPersonName());
        ((TextView) view.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);

        TextView companyname = (TextView) view.findViewById(R.id.companyname);
        // Each optional header line follows one pattern: it is shown only when the value has
        // non-whitespace text, otherwise it is GONE so no blank row remains. For example, a
        // company name of three spaces hides the view.
        if (profileBo.getCompanyName() != null && profileBo.getCompanyName().trim().length() > 0) {
            companyname.setText(profileBo.getCompanyName());
            companyname.setTypeface(StaticData.typeface_regular);
        } else {
            companyname.setVisibility(View.GONE);
        }
        TextView jobTitle = (TextView) view.findViewById(R.id.jobtitle);
        if (profileBo.getJobTitle() != null && profileBo.getJobTitle().trim().length() > 0) {
            jobTitle.setText(profileBo.getJobTitle());
            jobTitle.setTypeface(StaticData.typeface_italic);
        } else {
            jobTitle.setVisibility(View.GONE);
        }
        TextView address = (TextView) view.findViewById(R.id.location);
        if (profileBo.getAddress() != null && profileBo.getAddress().trim().length() > 0) {
            address.setText(profileBo.getAddress());
            address.setTypeface(StaticData.typeface_regular);
        } else {
            address.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.email)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.phone_number)).setVisibility(View.GONE);

        final ImageView personImage = (ImageView) view.findViewById(R.id.viewedimage);
        // With a photo id, the image loads with nophoto_square as the placeholder, and a tap opens
        // an enlarged view. The tap re-reads the id and person id from detailsBo rather than from
        // the captured profileBo.
        if (profileBo.getPhotoGuid() != null && profileBo.getPhotoGuid().length() > 0) {
            MyImageUtils.loadImage(getActivity(), profileBo.getPhotoGuid(), R.drawable.nophoto_square, personImage);
            personImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        Utils.enlargeImage(getActivity(),
                                PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid(),
                                PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId());
                    }
                }
            });
        } else {
            // Without a photo id, the image view is replaced by a text label filled from
            // getPhotoGuidText and colored by Utils.setBackgroundColor.
            personImage.setVisibility(View.GONE);

            TextView nophotoLabel = (TextView) view.findViewById(R.id.nophoto_label);
            nophotoLabel.setVisibility(View.VISIBLE);
            nophotoLabel.setTypeface(StaticData.typeface_bold);
            nophotoLabel.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuidText());

            Utils.setBackgroundColor(nophotoLabel);
        }

        ImageView twitterImage = (ImageView) view.findViewById(R.id.twitterImage);
        ImageView facebookImage = (ImageView) view.findViewById(R.id.fbImage);
        ImageView linkedinImage = (ImageView) view.findViewById(R.id.linkedinImage);
        ImageView blogImage = (ImageView) view.findViewById(R.id.blogImage);

        // Each social icon is shown only when its field has text. A hidden or invisible view
        // receives no taps, so the click handlers below only run when their field is non-null and
        // can call contains on it directly.
        if (profileBo.getTwitter() != null && profileBo.getTwitter().trim().length() > 0) {
            twitterImage.setVisibility(View.VISIBLE);
        } else {
            twitterImage.setVisibility(View.GONE);
        }
        if (profileBo.getFacebook() != null && profileBo.getFacebook().trim().length() > 0) {
            facebookImage.setVisibility(View.VISIBLE);
        } else {
            facebookImage.setVisibility(View.GONE);
        }
        if (profileBo.getLinkedIn() != null && profileBo.getLinkedIn().trim().length() > 0) {
            linkedinImage.setVisibility(View.VISIBLE);
        } else {
            linkedinImage.setVisibility(View.INVISIBLE);
        }
        if (profileBo.getWebsite() != null && profileBo.getWebsite().trim().length() > 0) {
            blogImage.setVisibility(View.VISIBLE);
        } else {
            blogImage.setVisibility(View.GONE);
        }

        twitterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewFragment webviewFragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", StringsModel.getStrings().optString(StringsModel.twitter_no_colon) + " - " + profileBo.getPersonName());
                if (!profileBo.getTwitter().contains("http://") && !profileBo.getTwitter().contains("https://")) {
                    bundle.putString("url", "http://" + profileBo.getTwitter());
                } else {
                    bundle.putString("url", profileBo.getTwitter());
                }
                // DOM storage is switched on for this page; the Facebook handler passes false for
                // the same key.
                bundle.putBoolean("enabledomstorage", true);
                webviewFragment.setArguments(bundle);
                if (getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    // Using add rather than replace keeps this profile underneath the web page,
                    // and addToBackStack lets back remove the page again. The activity null check
                    // stops a tap that arrives after detaching from starting a transaction.
                    transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                    transaction.addToBackStack("fragment_weblink");
                    transaction.commit();
                }
            }
        });
        // Same flow as the Twitter handler, reading getLinkedIn for both the scheme test and the
        // URL.
        linkedinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewFragment webviewFragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", StringsModel.getStrings().optString(StringsModel.linkedin_no_colon) + " - " + profileBo.getPersonName());
                if (!profileBo.getLinkedIn().contains("http://") && !profileBo.getLinkedIn().contains("https://")) {
                    bundle.putString("url", "http://" + profileBo.getLinkedIn());
                } else {
                    bundle.putString("url", profileBo.getLinkedIn());
                }
                bundle.putBoolean("enabledomstorage", true);
                webviewFragment.setArguments(bundle);
                if (getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                    transaction.addToBackStack("fragment_weblink");
                    transaction.commit();
                }
            }
        });
        // Same flow again, but enabledomstorage is false for this page.
        facebookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewFragment webviewFragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", StringsModel.getStrings().optString(StringsModel.facebook_no_colon) + " - " + profileBo.getPersonName());
                if (!profileBo.getFacebook().contains("http://") && !profileBo.getFacebook().contains("https://")) {
                    bundle.putString("url", "http://" + profileBo.getFacebook());
                } else {
                    bundle.putString("url", profileBo.getFacebook());
                }
                bundle.putBoolean("enabledomstorage", false);
                webviewFragment.setArguments(bundle);
                if (getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                    transaction.addToBackStack("fragment_weblink");
                    transaction.commit();
                }
            }
        });
        // Same flow for the website field, with DOM storage on.
        blogImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewFragment webviewFragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", StringsModel.getStrings().optString(StringsModel.website_no_colon) + " - " + profileBo.getPersonName());

                if (!profileBo.getWebsite().contains("http://") && !profileBo.getWebsite().contains("https://")) {
                    bundle.putString("url", "http://" + profileBo.getWebsite());
                } else {
                    bundle.putString("url", profileBo.getWebsite());
                }
                bundle.putBoolean("enabledomstorage", true);
                webviewFragment.setArguments(bundle);
                if (getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                    transaction.addToBackStack("fragment_weblink");
                    transaction.commit();
                }
            }
        });

        // The heading is the localized about word plus the person's name. The conference-specific
        // branch further down may overwrite it.
        TextView desc_label_Textview = (TextView) view.findViewById(R.id.desc_label);
        desc_label_Textview.setText(StringsModel.getValue(StringsModel.about) + " " + profileBo.getPersonName());
        desc_label_Textview.setTypeface(StaticData.typeface_bold);

        description = (TextView) view.findViewById(R.id.desc);
        // HTML profile text is converted only while attached, because convertHTMLDescriptions
        // takes the activity. When detached, the view keeps the text from its layout.
        if (profileBo.getPersonalProfile() != null && profileBo.getPersonalProfile().trim().length() > 0) {
            if (getActivity() != null) {
                description.setText(Utils.convertHTMLDescriptions(profileBo.getPersonalProfile(), getActivity(), description));
            }
        } else {
            // With no profile text, the formatted no-updated-profile message is used only when
            // data points are non-null and blank; otherwise the description is hidden. In both
            // cases the nudge line is filled in.
            if (profileBo.getPersonDataPoints() != null && profileBo.getPersonDataPoints().trim().length() == 0) {
                description.setText(String.format(StringsModel.getValue(StringsModel.no_updated_profile), profileBo.getPersonName()));
            } else {
                description.setVisibility(View.GONE);
            }
            TextView nudge = (TextView) view.findViewById(R.id.nudge);
            nudge.setText(StringsModel.getValue(StringsModel.nudge_for_more_info));
        }

        // Interest data is a $$-separated list of groups. Each group is a caret-separated title
        // and values, and the values are joined by tildes.
        final String interestData = profileBo.getPersonInterestsNew();
        // The block appears only when the settings flag interests and the data string is
        // non-blank. The custom title is used unless it is blank or NA in any case; otherwise the
        // localized interests label is used. A colon is appended either way.
        if (UservaluesModel.getAppSettings().isHasIntrestCount()) {
            TextView profileInterestsText = (TextView) view.findViewById(R.id.profileInterestsText);
            if (UservaluesModel.getAppSettings() != null &&
                    UservaluesModel.getAppSettings().getAttendeeInterestsTitle() != null &&
                    UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length() > 0 &&
                    !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA")) {
                profileInterestsText.setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle() + ":");
            } else {
                profileInterestsText.setText(StringsModel.getStrings().optString(StringsModel.interests) + ":");
            }
            profileInterestsText.setTypeface(StaticData.typeface_bold);

            TextView interestsTv = (TextView) view.findViewById(R.id.profileInterests);
            if (interestData != null && interestData.trim().length() > 0) {
                // Worked example: Topics^AI~Cloud$$Region^EU gives bold Topics: then AI, Cloud, a
                // <br>, then bold Region: then EU. A group with no caret shows only its bold title
                // and colon. String.split drops trailing empty pieces but keeps a leading empty
                // group.
                String[] data = interestData.split("\\$\\$");
                String value = "";
                for (int i = 0; i < data.length; i++) {
                    if (i != 0) {
                        value += "<br>";
                    }
                    String[] keys = data[i].split("\\^");
                    value += "<b><font color='#000'>" + keys[0] + ":</font> </b>" + (keys.length > 1 ? keys[1].replaceAll("\\~", ", ") : "");
                }
                // If the converted text ends up empty, the localized no-data message replaces the
                // blank line.
                value = value.trim();
                interestsTv.setText(Utils.convertHTMLTEXT(value));
                if (interestsTv.getText().toString().trim().length() == 0) {
                    interestsTv.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                }
                view.findViewById(R.id.profileinterestsLayout).setVisibility(VISIBLE);
            } else {
                view.findViewById(R.id.profileinterestsLayout).setVisibility(GONE);
            }
        } else {
            view.findViewById(R.id.profileinterestsLayout).setVisibility(GONE);
        }
        // The read-more text is prefixed with three dots. handleProfileLayoutVisibility compares
        // the current text against this exact string to decide which state the toggle is in, so
        // both places must build it the same way.
        readMore = (TextView) view.findViewById(R.id.read_more);
        profileLayout = (LinearLayout) view.findViewById(R.id.layout_hide_show);
        readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
        readMore.setTypeface(StaticData.typeface_regular);
        description.setTypeface(StaticData.typeface_regular);

        // For conference id 3014, the heading becomes a fixed BIOGRAPHY. A profile containing a
        // web address is then split: the text before the address becomes an upper-cased heading,
        // the description is hidden, and a Learn more link opens the rest.
        if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {

            desc_label_Textview.setText("BIOGRAPHY");
            if (profileBo.getPersonalProfile() != null && profileBo.getPersonalProfile().trim().length() > 0) {
                final String descString = profileBo.getPersonalProfile().trim();
                if (descString.contains("http://") || descString.contains("https://")) {
                    // indexOf finds the first http anywhere in the text. For a profile reading
                    // Board member, a space and then a URL, the heading becomes BOARD MEMBER and
                    // everything from http onward becomes the link target.
                    final int urlIndex = descString.indexOf("http");
                    desc_label_Textview.setText(descString.substring(0, urlIndex).trim());
                    desc_label_Textview.setAllCaps(true);
                    description.setVisibility(View.GONE);
                    TextView link = (TextView) view.findViewById(R.id.link);
                    link.setText("Learn more about " + profileBo.getPersonName());
                    link.setVisibility(View.VISIBLE);
                    link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // FloorPlan is configured through four static fields, which must all
                            // be set before the activity starts. The intent carries no VIEW
                            // action, so this class's startActivity override passes it straight to
                            // the normal start.
                            FloorPlan.am_count = 16;
                            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(descString.substring(urlIndex));
                            FloorPlan.headerString = profileBo.getPersonName();
                            FloorPlan.isShowHome = true;
                            startActivity(new Intent(getActivity(), FloorPlan.class).putExtra("showDialog", true));
                        }
                    });
                }
            }
        } else
            if ((interestData != null && interestData.trim().length() > 0) ||
                    (PeopleDetailsDialog.detailsBo.getDataPoinsHTML() != null && PeopleDetailsDialog.detailsBo.getDataPoinsHTML().length() > 0) ||
                    (PeopleDetailsDialog.detailsBo.getProfile_BO().getBadges() != null && PeopleDetailsDialog.detailsBo.getProfile_BO().getBadges().trim().length() > 0)) {
                // For other conferences, when interests, data-point HTML or badges exist, the
                // description is clamped to readmore_maxline_count lines at once and the extra
                // layout collapses behind the read-more toggle.
                readMore.setVisibility(VISIBLE);
                view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            } else if (profileBo.getPersonalProfile() != null && profileBo.getPersonalProfile().trim().length() > 0) {
                // With only profile text, the line count is unknown until the text is laid out,
                // since getLineCount reports zero before layout. The 50 ms post lets layout run
                // first, and the clamp applies only when the text is longer than the limit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (description.getLineCount() > getResources().getInteger(R.integer.readmore_maxline_count)) {
                            readMore.setVisibility(VISIBLE);
                            view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                            description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                        }
                    }
                }, 50);
            }
        readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleProfileLayoutVisibility();
            }
        });

        // Documents appear only when uploading is enabled in the app settings and detailsBo holds
        // at least one document. bindDocumentsView then fills the rows.
        if (UservaluesModel.getAppSettings() != null &&
                UservaluesModel.getAppSettings().isCanUploadDocument() &&
                PeopleDetailsDialog.detailsBo.getDocuments_bos().size() > 0) {
            view.findViewById(R.id.document_layout).setVisibility(VISIBLE);
            ((TextView) view.findViewById(R.id.documents_label)).setText(StringsModel.getValue(StringsModel.pd_tab_documents));
            ((TextView) view.findViewById(R.id.documents_label)).setTypeface(StaticData.typeface_bold);

            TextView noresults = (TextView) view.findViewById(R.id.no_results);
            noresults.setText(StringsModel.getValue(StringsModel.no_docs_found));

            LinearLayout documentsList = (LinearLayout) view.findViewById(R.id.doc_list);
            if (PeopleDetailsDialog.detailsBo.getDocuments_bos().size() > 0) {
                documentsList.setVisibility(VISIBLE);
                noresults.setVisibility(GONE);
                bindDocumentsView(documentsList);
            } else {
                documentsList.setVisibility(GONE);
                noresults.setVisibility(VISIBLE);
            }
        } else {
            view.findViewById(R.id.document_layout).setVisibility(GONE);
        }

        // Kept as a field so onActivityResult can rebind the session rows after a schedule change.
        sessionsContainer=(LinearLayout)view.findViewById(R.id.sessions_container);
        // The sessions row opens SessionsFragment with the person's agenda list, passing false as
        // the flag. The row is hidden when the list is null or empty.
        if (PeopleDetailsDialog.detailsBo.getAgenda_bos() != null &&
                PeopleDetailsDialog.detailsBo.getAgenda_bos().size() > 0) {
            view.findViewById(R.id.sessions_layout).setVisibility(VISIBLE);
            ((TextView) view.findViewById(R.id.sessions_label)).setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
            ((TextView) view.findViewById(R.id.sessions_label)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.sessions_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        SessionsFragment sessions = SessionsFragment.newInstance(PeopleDetailsDialog.detailsBo.getAgenda_bos(), false);
                        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, sessions, "fragment_person_sessions");
                        transaction.addToBackStack("fragment_person_sessions");
                        transaction.commit();
                    }
                }
            });
        } else {
            view.findViewById(R.id.sessions_layout).setVisibility(GONE);
        }

        // Videos follow the same rule as documents, using the video-upload setting and
        // getVideos_bos, and open PersonVideosFragment.
        if (UservaluesModel.getAppSettings() != null &&
                UservaluesModel.getAppSettings().isCanUploadVideo() &&
                PeopleDetailsDialog.detailsBo.getVideos_bos().size() > 0) {
            view.findViewById(R.id.videos_layout).setVisibility(VISIBLE);
            ((TextView) view.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.pd_tab_videos));
            ((TextView) view.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.videos_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonVideosFragment personVideosFragment = PersonVideosFragment.newInstance(PeopleDetailsDialog.detailsBo.getVideos_bos(), "PeopleDescription");
                    if (getActivity() != null) {
                        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, personVideosFragment, "fragment_person_videos");
                        transaction.addToBackStack("fragment_person_videos");
                        transaction.commit();
                    }
                }
            });
        } else {
            view.findViewById(R.id.videos_layout).setVisibility(GONE);
        }

        // Notes are offered only for someone other than the logged-in user, and only with notes
        // enabled. The tap goes through launchAddNotes, which needs the network.
        if (UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getAppSettings() != null &&
                UservaluesModel.getAppSettings().isNotesEnabled() &&
                !UservaluesModel.getLoginUserValues().getUserId().equals(profileBo.getPkPersonId())) {
            view.findViewById(R.id.notes_layout).setVisibility(VISIBLE);
            ((TextView) view.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
            ((TextView) view.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.notes_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchAddNotes();
                }
            });
        }

        // Speaker comments apply only when the dialog was opened with am_count 11 and both a
        // speaker object and a session id are set on PeopleDetailsDialog.
        if (PeopleDetailsDialog.am_count == 11 &&
                PeopleDetailsDialog.speakerBO != null &&
                PeopleDetailsDialog.sessionID != null) {
            view.findViewById(R.id.comments_layout).setVisibility(VISIBLE);
            ((TextView) view.findViewById(R.id.comments_label)).setText(StringsModel.getValue(StringsModel.comments_title));
            ((TextView) view.findViewById(R.id.comments_label)).setTypeface(StaticData.typeface_bold);
            view.findViewById(R.id.comments_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        SpeakerCommentsFragment fragment = new SpeakerCommentsFragment();
                        fragment = SpeakerCommentsFragment.newInstance(PeopleDetailsDialog.speakerBO, PeopleDetailsDialog.sessionID);
                        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, fragment, "fragment_speakercomments");
                        transaction.addToBackStack("fragment_speakercomments");
                        transaction.commit();
                    }
                }
            });
        }

        ImageView more = (ImageView) view.findViewById(R.id.more);
        ImageView edit = (ImageView) view.findViewById(R.id.edit);

        // The overflow button disappears when viewing one's own profile, or when settings exist
        // and all six features it could offer are off. With null settings it stays visible.
        if (UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId()) ||
                (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled()
                        && !UservaluesModel.getAppSettings().isMeetingsEnabled()
                        && !UservaluesModel.getAppSettings().isFavoritesEnabled()
                        && !UservaluesModel.getAppSettings().isFollowEnabled()
                        && !UservaluesModel.getAppSettings().isNotesEnabled()
                        && !UservaluesModel.getAppSettings().isDownloadVcard())) {
            more.setVisibility(GONE);
        }

        // Edit appears only on one's own profile, and only when the stored preference allows
        // profile editing.
        if (UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())
                && ConfPrefData.isUsersCanEditPersonalProfile(getActivity())) {
            edit.setVisibility(VISIBLE);
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyProfile.listener = null;
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), MyProfile.class));
                }
            }
        });

        TextView requestMeeting = (TextView) view.findViewById(R.id.requestMeeting);
        requestMeeting.setText(StringsModel.getValue(StringsModel.meet_me));
        requestMeeting.setTypeface(StaticData.typeface_regular);
        // Meet me stays visible only when the silent visibility check passes, meetings are enabled
        // or settings are null, and the person is someone else. Outside the CNSSummit build type
        // it is also hidden when the meeting restriction alert is na and any of these holds: the
        // user cannot request, the person cannot receive, or the person's send-meeting flag is 0.
        if (!Utils.checkProfileVisibilityWithoutAlert() &&
                (UservaluesModel.getAppSettings() == null ||
                        UservaluesModel.getAppSettings().isMeetingsEnabled()) &&
                !UservaluesModel.getLoginUserValues().getUserId().equals(PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId())) {
            if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                    UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") &&
                    (UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false") ||
                            profileBo.getCanReceiveMeetingRequest().equalsIgnoreCase("false") ||
                            profileBo.getSendMeeting().equalsIgnoreCase("0"))) {
                requestMeeting.setVisibility(GONE);
            }
        } else {
            requestMeeting.setVisibility(GONE);
        }
        // Both buttons go through getpersonChecks, so flags and counts are fresh before the
        // meeting flow or the options dialog reads them. true selects the meeting flow.
        requestMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpersonChecks(true);
            }
        });


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpersonChecks(false);
            }
        });

        // The table of data points is always hidden; data points render in the web view below
        // instead.
        datapoints = (TableLayout) view.findViewById(R.id.datapoints);
        datapoints.setVisibility(View.GONE);


        WebView dataPointWebview = (WebView) view.findViewById(R.id.datapoints_new);
        // The data-point HTML is wrapped in a minimal page with a gray body color and a web font,
        // and loaded with an empty base URL. shouldOverrideUrlLoading returns true without acting,
        // so tapping a link inside it loads nothing in this view.
        if (UservaluesModel.getAppSettings().isHasPersonDataPointsCount() &&
                PeopleDetailsDialog.detailsBo.getDataPoinsHTML() != null &&
                PeopleDetailsDialog.detailsBo.getDataPoinsHTML().length() > 0) {
            dataPointWebview.setVisibility(View.VISIBLE);
            dataPointWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            dataPointWebview.getSettings().setJavaScriptEnabled(true);
            dataPointWebview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            dataPointWebview.getSettings().setDomStorageEnabled(true);

            dataPointWebview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
            dataPointWebview.getSettings().setGeolocationEnabled(false);
            dataPointWebview.getSettings().setNeedInitialFocus(false);
            dataPointWebview.getSettings().setSaveFormData(false);

            dataPointWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });
            dataPointWebview.setWebChromeClient(new WebChromeClient());
            dataPointWebview.loadDataWithBaseURL("", "<html>\n" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" +
                    "body{color: #646464; }" +
                    "@font-face {\n" +
                    "    font-family: MyFont;\n" +
                    "    src: url(\"https://fonts.googleapis.com/css?family=Roboto\")\n" +
                    "}\n" +
                    "body {\n" +
                    "    font-family: MyFont;\n" +
                    "}\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    PeopleDetailsDialog.detailsBo.getDataPoinsHTML() +
                    "</body>\n" +
                    "</html>", "text/html", "utf-8", "");
        } else {
            dataPointWebview.setVisibility(View.GONE);
        }

        // Badges are a comma list of image^flag pairs. Each pair becomes a badge_row, and its role
        // marker shows only when the text after the caret is exactly 1. For a.png^1,b.png two rows
        // are added: the first with the marker, the second without. A list whose first item is
        // empty adds no rows.
        LinearLayout badgesLayout = (LinearLayout) view.findViewById(R.id.badges_layout);
        if (profileBo.getBadges() != null && profileBo.getBadges().trim().length() > 0) {
            badgesLayout.setVisibility(View.VISIBLE);

            String[] badges = profileBo.getBadges().trim().split(",");
            if (badges[0].length() > 0) {
                badgesLayout.removeAllViews();

                for (int i = 0; i < badges.length; i++) {
                    View badgeRow = LayoutInflater.from(getActivity()).inflate(R.layout.badge_row, null);
                    ImageView badge = (ImageView) badgeRow.findViewById(R.id.badge);
                    ImageView role = (ImageView) badgeRow.findViewById(R.id.role);

                    String[] data = badges[i].split("\\^");

                    if (data[0] != null && data[0].trim().length() > 0) {
                        MyImageUtils.loadImage(getActivity(), data[0], 0, badge);
                        if (data.length > 1 &&
                                data[1] != null &&
                                data[1].trim().length() > 0 &&
                                data[1].trim().equals("1")) {
                            role.setVisibility(View.VISIBLE);
                        } else {
                            role.setVisibility(View.GONE);
                        }
                    }
                    badgesLayout.addView(badgeRow);
                }
            }
        } else {
            badgesLayout.setVisibility(View.GONE);
        }
        return view;
    }

    private void launchSpeakerNotes() {
        if (getActivity() != null) {
            SessionNotesFragment sessionNotesFragment = new SessionNotesFragment();
            sessionNotesFragment = SessionNotesFragment.newInstance(true,
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getCompanyName(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuidText());
            FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
            transaction.add(R.id.dialogContainer, sessionNotesFragment, "fragment_sessionnotes");
            transaction.addToBackStack("fragment_sessionnotes");
            transaction.commit();
        }
    }

    /**
     * Loads the notes stored for this person as a PERSON entity through NotesMethods. When offline
     * it shows the network alert instead of calling.
     */
    private void launchAddNotes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            NotesMethods.callGetNotesByEntityType(getActivity(),
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId(),
                    "PERSON",
                    PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName(),
                    true, null);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Builds the overflow dialog from the profile flags that getpersonChecks has just refreshed.
     * The favorite and follow labels depend on the prospect and follow fields, and each action
     * dismisses the dialog before it runs.
     */
    void showMoreOptionsDialog() {
        if (getActivity() != null) {
            final MyDialog dialog = new MyDialog(getActivity());
            dialog.setContentView(R.layout.people_options);
            dialog.setTitle(profileBo.getPersonName());

            TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
            if (UservaluesModel.getAppSettings() != null &&
                    UservaluesModel.getAppSettings().isDownloadVcard()) {
                downloadVCard.setText(StringsModel.getStrings().optString(StringsModel.download_vcard));
                downloadVCard.setVisibility(VISIBLE);
            } else {
                downloadVCard.setVisibility(GONE);
            }

            final TextView requestMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
            final TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
            final TextView addRemoveFavorite = (TextView) dialog.findViewById(R.id.fav);
            // Prospect yes, in any case, means the person is already a favorite, so the entry
            // offers removal with the remove icon. Any other value, including null, offers adding.
            if (profileBo.getProspect() != null && profileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                addRemoveFavorite.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                addRemoveFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
            } else {
                addRemoveFavorite.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                addRemoveFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
            }
            TextView followPerson = (TextView) dialog.findViewById(R.id.follow);
            if (profileBo.getFollowStatus() != null && profileBo.getFollowStatus().trim().equalsIgnoreCase("1")) {
                followPerson.setText(StringsModel.getStrings().optString(StringsModel.unfollow));
            } else {
                followPerson.setText(StringsModel.getStrings().optString(StringsModel.follow));
            }

            TextView addNote = (TextView) dialog.findViewById(R.id.note);
            dialog.findViewById(R.id.likeView).setVisibility(View.GONE);

            requestMeeting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
            sendMessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));
            addNote.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

            downloadVCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The vCard is fetched only after the visibility check passes and the network
                    // is up. On Marshmallow and later, the contacts permissions are checked first;
                    // earlier versions fetch at once.
                    if (!Utils.checkProfileVisibility(getActivity()) &&
                            getActivity() != null) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            People_BO people_bo = Utils.assignProfileBOBasicDataToPeolpleBO(profileBo);
                            if (Utils.hasMarshmallow()) {
                                checkContactPenmissionEnabled(people_bo);
                            } else {
                                PeopleMethods.callGetPersonVCard(people_bo, getActivity());
                            }
                        } else {
                            if (getActivity() != null) {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }
            });

            requestMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callRequestMeeting();
                }
            });
            sendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!Utils.checkProfileVisibility(getActivity())) {
                        callSenMsg();
                    }
                }
            });
            addRemoveFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callAddOrRemoveFav();
                }
            });
            followPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callFollowOrUnfollow();
                }
            });
            addNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    launchAddNotes();
                }
            });

            // Option visibility is adjusted after show, while the dialog is already displayed.
            dialog.show();

            // Send message is hidden when the visibility check fails, when messaging is disabled,
            // or, outside CNSSummit, when the restriction alert is na. In CNSSummit builds
            // getpersonChecks has already replaced na with a localized alert, so the option stays
            // and a tap leads callSenMsg to show an alert.
            if (!Utils.checkProfileVisibilityWithoutAlert() &&
                    (UservaluesModel.getAppSettings() == null ||
                            UservaluesModel.getAppSettings().isMessagesEnabled())) {
                if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                        profileBo.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                    sendMessage.setVisibility(GONE);
                }
            } else {
                sendMessage.setVisibility(GONE);
            }

            // Request meeting follows the same rule, using the meeting restriction alert.
            if (!Utils.checkProfileVisibilityWithoutAlert() &&
                    (UservaluesModel.getAppSettings() == null ||
                            UservaluesModel.getAppSettings().isMeetingsEnabled())) {
                if (BuildConfig.BUILDTYPE != BuildType.CNSSummit &&
                        profileBo.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                    requestMeeting.setVisibility(GONE);
                }
            } else {
                requestMeeting.setVisibility(GONE);
            }

            // Favorite, follow and note are each hidden only when settings exist and explicitly
            // disable that feature.
            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                addRemoveFavorite.setVisibility(GONE);
            }

            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isFollowEnabled()) {
                followPerson.setVisibility(GONE);
            }

            if (UservaluesModel.getAppSettings() != null &&
                    !UservaluesModel.getAppSettings().isNotesEnabled()) {
                addNote.setVisibility(GONE);
            }
        }
    }

    /**
     * Switches between clamped and full description by comparing readMore's text with the
     * read-more string built in onCreateView. Expanding lifts the line limit and shows the extra
     * profile layout; collapsing restores readmore_maxline_count and hides that layout.
     */
    void handleProfileLayoutVisibility() {
        if (readMore.getText().equals("..." + StringsModel.getValue(StringsModel.read_more))) {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_less));
            description.setMaxLines(Integer.MAX_VALUE);
            profileLayout.setVisibility(View.VISIBLE);
        } else {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
            description.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            profileLayout.setVisibility(GONE);
        }
    }

    /**
     * Fetches the vCard only when both the write and read contacts permissions are granted.
     * Otherwise it asks the activity for both with request code 10, and nothing is fetched in this
     * call.
     */
    void checkContactPenmissionEnabled(People_BO people_bo) {
        if (getActivity() != null) {
            int write = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_CONTACTS);
            int read = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_CONTACTS);
            if (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED) {
                PeopleMethods.callGetPersonVCard(people_bo, getActivity());
            } else {
                String[] permissions = {android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_CONTACTS};
                ActivityCompat.requestPermissions(getActivity(), permissions, 10);
            }
        }
    }

    /**
     * Following oneself is refused with a toast. Otherwise a follow status of 1 asks to unfollow
     * and sends action 2, and any other status asks to follow and sends action 1. Each request
     * waits for the positive button and then a network check.
     */
    void callFollowOrUnfollow() {
        if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (profileBo.getFollowStatus().trim().equals("1")) {
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(),
                            StringsModel.getStrings().optString(StringsModel.alert_unfollow_person_msg),
                            null, null, 0,
                            new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        callManagePersonFollow(2);
                                    } else {
                                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }
                                }

                                @Override
                                public void negBtnClicked() {
                                }
                            });
                }
            } else {
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(),
                            StringsModel.getStrings().optString(StringsModel.alert_follow_person_msg),
                            null, null, 0,
                            new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        callManagePersonFollow(1);
                                    } else {
                                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }
                                }

                                @Override
                                public void negBtnClicked() {
                                }
                            });
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.followsamealert));
            }
        }
    }

    /**
     * Rebuilds the document list from PeopleDetailsDialog.detailsBo. It clears the container, then
     * adds one documentrow and one divider per document, so n documents give 2n children.
     */
    void bindDocumentsView(final LinearLayout documentsList) {
        if (getActivity() != null) {
            documentsList.removeAllViews();
            for (int i = 0; i < PeopleDetailsDialog.detailsBo.getDocuments_bos().size(); i++) {
                // position is captured per row so the delete callback removes the right index.
                // Each delete rebuilds the whole list, so positions are captured again from
                // scratch.
                final int position = i;
                View documentsRow = LayoutInflater.from(getActivity()).inflate(R.layout.documentrow, null);
                ((LinearLayout) documentsRow.findViewById(R.id.listrow)).setBackgroundResource(0);
                TextView viewedName = (TextView) documentsRow.findViewById(R.id.viewedname);
                viewedName.setTypeface(StaticData.typeface_regular);

                TextView viewedNameandstate = (TextView) documentsRow.findViewById(R.id.viewednameandstate);
                viewedNameandstate.setTypeface(StaticData.typeface_regular);

                TextView viewedNext = (TextView) documentsRow.findViewById(R.id.viewednext);
                TextView uploadedDate = (TextView) documentsRow.findViewById(R.id.uploadeddate);
                uploadedDate.setTypeface(StaticData.typeface_regular);

                viewedName.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));

                viewedNext.setVisibility(View.GONE);

                final ImageView listsymbol = (ImageView) documentsRow.findViewById(R.id.listicon);
                final ImageView viewedImage = (ImageView) documentsRow.findViewById(R.id.viewedimage);
                try {
                    final Documents_BO documents_BO = PeopleDetailsDialog.detailsBo.getDocuments_bos().get(position);
                    // Only the uploader, whose document person id equals the user id after
                    // trimming both, gets the options icon; everyone else sees an arrow.
                    if (documents_BO.getDocPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {
                        listsymbol.setVisibility(VISIBLE);
                        documentsRow.findViewById(R.id.arrowicon).setVisibility(GONE);
                    } else {
                        listsymbol.setVisibility(GONE);
                        documentsRow.findViewById(R.id.arrowicon).setVisibility(VISIBLE);
                    }
                    uploadedDate.setVisibility(GONE);
                    // A blank title falls back to the file name.
                    if (documents_BO.getTitle().trim().length() > 0) {
                        viewedName.setText(documents_BO.getTitle().trim());
                    } else {
                        viewedName.setText(documents_BO.getPdfName().trim());
                    }
                    viewedNameandstate.setText(documents_BO.getSize());
                    // The icon is picked from the lowercased path ending. Report.XLSX ends in
                    // .xlsx and gets the spreadsheet icon; pdf, ppt/pptx and txt each have their
                    // own. Any other ending, including none, falls back to the word-document icon.
                    String path = documents_BO.getPath().trim();
                    if (path.toLowerCase().endsWith(".pdf")) {
                        viewedImage.setImageResource(R.drawable.presentation_pdf);
                    } else if (path.toLowerCase().endsWith(".pptx") || path.toLowerCase().endsWith(".ppt")) {
                        viewedImage.setImageResource(R.drawable.presentation_ppt);
                    } else if (path.toLowerCase().endsWith(".xls") || path.toLowerCase().endsWith(".xlsx")) {
                        viewedImage.setImageResource(R.drawable.presentation_excel);
                    } else if (path.toLowerCase().endsWith(".txt")) {
                        viewedImage.setImageResource(R.drawable.presentation_text);
                    } else {
                        viewedImage.setImageResource(R.drawable.presentation_word);
                    }

                    // Delete is offered through a two-entry options list where only index 0
                    // deletes. The server reply must contain success, case-insensitive, before the
                    // item leaves detailsBo and the list is rebuilt.
                    listsymbol.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (documents_BO.getDocPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {
                                if (getActivity() != null) {
                                    Utils.showOptionsDialog(getActivity(),
                                            new String[]{StringsModel.getValue(StringsModel.delete), StringsModel.getValue(StringsModel.cancel_btn)},
                                            new TypesDialog.SelTypeListener() {
                                                @Override
                                                public void selectedPos(int selectedPosition) {
                                                    if (selectedPosition == 0) {
                                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                                            DocumentMethods.callDeleteDocumentById(getActivity(),
                                                                    documents_BO.getDocId(),
                                                                    new AsyncDoneListener() {
                                                                        @Override
                                                                        public void onComplete(String result) {
                                                                            if (result != null && result.toLowerCase(Locale.getDefault()).contains("success")) {
                                                                                PeopleDetailsDialog.detailsBo.getDocuments_bos().remove(position);
                                                                                bindDocumentsView(documentsList);
                                                                            }

                                                                        }
                                                                    });
                                                        } else {
                                                            Utils.showNetworkOfFAlert(getActivity());
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    });

                    // PDFs open through Utils.openPDFDocuments with no network check here. Other
                    // types open in a WebviewFragment with the extension-based URL, only when
                    // online, after a document view is logged with TrackMobileUserMethods.
                    documentsRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            if (getActivity() != null) {
                                if (documents_BO.getPath().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                                    Utils.openPDFDocuments(getActivity(), StringsModel.getValue(StringsModel.doc_details), documents_BO.getPath(), true, true, false, null, false, true);
                                } else {
                                    bundle.putString("title", StringsModel.getValue(StringsModel.doc_details));
                                    bundle.putString("url", Utils.getExtnBasedCustomUrl(documents_BO.getPath()));
                                    bundle.putBoolean("enabledomstorage", false);
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        TrackMobileUserMethods.callInsertTrackViewer(getActivity(), documents_BO.getDocId().trim(), "Document", "Insert", null);
                                        WebviewFragment webviewFragment = new WebviewFragment();
                                        webviewFragment.setArguments(bundle);
                                        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                                        transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                                        transaction.addToBackStack("fragment_weblink");
                                        transaction.commit();
                                    } else {
                                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
                documentsList.addView(documentsRow);
                // The divider is a plain view, full width and divider_height pixels tall, filled
                // with the gray color.
                View colorView = new View(getActivity());
                colorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.divider_height)));
                colorView.setBackgroundColor(getResources().getColor(R.color.gray));
                documentsList.addView(colorView);
            }
        }
    }

    /**
     * Re-reads profileBo on every resume, since the callbacks here store updates into detailsBo.
     * Then sets the activity title: the speaker title when the participation name is speaker or
     * speakers, the profile is flagged as a speaker, or the dialog's speaker object has type
     * Speaker. The literal Speaker Details is used when that localized string is blank.
     */
    @Override
    public void onResume() {
        super.onResume();
        profileBo = PeopleDetailsDialog.detailsBo.getProfile_BO();
        if (getActivity() != null) {
            if (profileBo.getParticipationName().equalsIgnoreCase("speaker") ||
                    profileBo.getParticipationName().equalsIgnoreCase("speakers") ||
                    profileBo.isSpeaker() ||
                    (PeopleDetailsDialog.speakerBO != null &&
                            PeopleDetailsDialog.speakerBO.getType().trim().equalsIgnoreCase("Speaker"))) {
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.speaker_detail_title).trim().length() > 0 ? StringsModel.getValue(StringsModel.speaker_detail_title) : "Speaker Details");
            } else {
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.person_detail_title));
            }
        }
    }

    /**
     * Start of the meeting-request chain: visibility check, self check, a window check by calendar
     * day, restriction alerts, then checkMeetingRestriction, checkMeetingCounts and finally
     * callMeeting.
     */
    void callRequestMeeting() {
        if (!Utils.checkProfileVisibility(getActivity())) {
            if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                try {
                    // The meeting start, end and server time strings are parsed with one pattern.
                    // Formatting each to MM-dd-yyyy and parsing it back strips the time, so only
                    // calendar days are compared.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
                    Date meetingfromdate = sdf.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
                    Date meetingtodate = sdf.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
                    Date todate = sdf.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());
                    SimpleDateFormat md = new SimpleDateFormat("MM-dd-yyyy");

                    Date meetingStartDay = md.parse(md.format(meetingfromdate));
                    Date meetingEndDay = md.parse(md.format(meetingtodate));
                    Date today = md.parse(md.format(todate));

                    // Date.compareTo returns -1, 0 or 1. With a window from day D to day D+2: a
                    // today of D-1 shows the opening alert with the start day in the app's date
                    // format; D+3 shows the feature-ended alert; D through D+2 continue.
                    if (meetingStartDay.compareTo(today) == 1) {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.featur_open) + " " +
                                    new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(),
                                            Locale.getDefault()).format(meetingStartDay));
                        }
                    } else if (meetingStartDay.compareTo(today) == -1 &&
                            meetingEndDay.compareTo(today) == -1) {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.feature_ended));
                        }
                    } else if ((meetingStartDay.compareTo(today) == -1 || meetingStartDay.compareTo(today) == 0) &&
                            (meetingEndDay.compareTo(today) == 1 || meetingEndDay.compareTo(today) == 0)) {
                        // A non-premium user in the CNSSummit build gets that build's meeting
                        // alert. Otherwise an empty per-person restriction alert lets the request
                        // go on, and a non-empty one is shown; in CNSSummit it is swapped for the
                        // basic alert when the user is not premium for this person's participation
                        // id.
                        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        } else {
                            if (profileBo.getMeetingRestrictAlert().length() == 0) {
                                checkMeetingRestriction();
                            } else {
                                if (getActivity() != null) {
                                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(profileBo.getPkParticipationId())) {
                                        Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMeetingAlert());
                                    } else {
                                        Utils.showAlertDialog(getActivity(), profileBo.getMeetingRestrictAlert());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    }
                }
            } else {
                if (getActivity() != null) {
                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.requestsame));
                }
            }
        }
    }

    /**
     * With meeting restriction on, asks the server whether this user may invite this person. An
     * empty reply goes on to checkMeetingCounts, the exact invitation-limit sentence is swapped
     * for the localized limit note, and any other text is shown as is. Without restriction it goes
     * straight to the counts.
     */
    void checkMeetingRestriction() {
        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (getActivity() != null) {
                if (NetworkCheck.CheckNetwork(getActivity())) {
                    LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting", profileBo.getPkPersonId(), "0",
                            new AsyncDoneListener() {
                                @Override
                                public void onComplete(String result) {
                                    if (result.trim().length() > 0) {
                                        if (result.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                                        } else {
                                            Utils.showAlertDialog(getActivity(), result);
                                        }
                                    } else {
                                        checkMeetingCounts();
                                    }
                                }
                            });
                } else {
                    Utils.showNetworkOfFAlert(getActivity());
                }
            }
        } else {
            checkMeetingCounts();
        }
    }

    /**
     * Counts are strings compared exactly with 0, so an empty value from an absent field counts as
     * nonzero. An outgoing request blocks with one alert, an incoming one with another, and a
     * confirmed meeting asks for confirmation before callMeeting. Only all three at 0 go straight
     * through.
     */
    void checkMeetingCounts() {
        if (profileBo.getRequestedCount().equals("0")) {
            if (profileBo.getReceivedCount().equals("0")) {
                if (profileBo.getConfirmedCount().equals("0")) {
                    callMeeting();
                } else {
                    if (getActivity() != null) {
                        MyAlertUtils.showConfirmationAlert(getActivity(),
                                StringsModel.getValue(StringsModel.alert_cfrmd_meeting_send_new_meeting_msg),
                                null, null, 0,
                                new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        callMeeting();
                                    }

                                    @Override
                                    public void negBtnClicked() {
                                    }
                                });
                    }
                }
            } else {
                if (getActivity() != null) {
                    Utils.showAlertDialog(getActivity(),
                            StringsModel.getStrings().optString(StringsModel.alert_alrdy_received_meeting));
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showAlertDialog(getActivity(),
                        StringsModel.getStrings().optString(StringsModel.already_meeting_requested_error));
            }
        }
    }

    /**
     * Hands the invitee to the meeting screens through static fields, and clears the three shared
     * selection lists so earlier picks are not carried into this request.
     */
    void callMeeting() {
        if (getActivity() != null) {
            RequestMeetingDialog.Invitename = profileBo.getPersonName();
            RequestMeetingDialog.InviteId = profileBo.getPkPersonId();
            RequestMeetingDialog.requestfrom = "peopleDescription";
            RequestMeetingDialog.companyID = profileBo.getFkCompanyId();
            RequestMeetingDialog.Selected_people.clear();
            AfterEventHoursDialog.Selected_people.clear();
            AddMorePeople.mSelected.clear();

            // When the login's after-hours string parses to true, the after-hours dialog fields
            // are set as well and MeetingCategoryOptions lets the user choose. Otherwise a
            // RequestMeetingFragment is added, but only if none with its tag exists, so a second
            // tap does not stack another copy.
            if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null &&
                    Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowAfterHours())) {
                AfterEventHoursDialog.Invitename = profileBo.getPersonName();
                AfterEventHoursDialog.InviteId = profileBo.getPkPersonId();
                AfterEventHoursDialog.requestfrom = "peopleDescription";
                AfterEventHoursDialog.companyID = profileBo.getFkCompanyId();
                AfterEventHoursDialog.people = profileBo.getPkPersonId();
                if (getActivity() != null) {
                    new MeetingCategoryOptions(getActivity(), "people", false).show();
                }
            } else {
                RequestMeetingFragment fragment;
                FragmentManager fragmentManager = getFragmentManager();
                fragment = (RequestMeetingFragment) fragmentManager.findFragmentByTag("RequestMeetingFragmentTAG");
                if (fragment == null) {
                    fragment = new RequestMeetingFragment();
                    fragment = RequestMeetingFragment.newInstance(RequestMeetingDialog.Invitename,
                            RequestMeetingDialog.InviteId,
                            RequestMeetingDialog.companyID,
                            RequestMeetingDialog.Selected_people);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.dialogContainer, fragment, "RequestMeetingFragmentTAG");
                    transaction.addToBackStack("RequestMeetingFragmentTAG");
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Posts the follow change, with action 1 to follow and 2 to unfollow. The progress bar shown
     * here is hidden in the callback, or in the catch if building the request throws.
     */
    void callManagePersonFollow(final int action) {
        if (getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
                jsonObject.put("toPersonId", profileBo.getPkPersonId().trim());
                jsonObject.put("action", action);

                RESTServiceCall.callPostMethod(getActivity(), "People/ManagePersonFollow", jsonObject,
                        new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String error, JSONObject resultJsonObject) {
                                if (getActivity() != null) {
                                    Utils.showProgessBar(getActivity(), false);
                                }
                                // A nonblank error is shown as an alert. A ResultMessage
                                // containing success sets followStatus to 0 for action 2 or 1 for
                                // action 1 and stores the profile in detailsBo; any other result
                                // shows DisplayMessage.
                                if (error != null && error.trim().length() > 0) {
                                    if (getActivity() != null) {
                                        Utils.showAlertDialog(getActivity(), error);
                                    }
                                } else if (resultJsonObject != null &&
                                        resultJsonObject.optJSONObject("ResultData") != null) {
                                    if (resultJsonObject.optJSONObject("ResultData").optString("ResultMessage")
                                            .toLowerCase().contains("success")) {
                                        if (getActivity() != null) {
                                            Utils.showToast(getActivity(), resultJsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                            if (action == 2) {
                                                profileBo.setFollowStatus("0");
                                            } else {
                                                profileBo.setFollowStatus("1");
                                            }
                                            PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                        }
                                    } else {
                                        if (getActivity() != null) {
                                            Utils.showAlertDialog(getActivity(), resultJsonObject.optJSONObject("ResultData").optString("DisplayMessage"));
                                        }
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                if (getActivity() != null) {
                    Utils.showProgessBar(getActivity(), false);
                }
            }
        }
    }

    /**
     * Adding oneself is refused with a toast. An existing favorite is confirmed and removed
     * through callManagePersonFavorite; otherwise AddtoProspectsDialog is primed through static
     * fields and opened to add the person.
     */
    void callAddOrRemoveFav() {
        if (!profileBo.getPkPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (profileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                if (getActivity() != null) {
                    MyAlertUtils.showConfirmationAlert(getActivity(),
                            StringsModel.getStrings().optString(StringsModel.prompt_remove_fav_msg),
                            null, null, 0,
                            new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    if (getActivity() != null) {
                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                            PeopleMethods.callManagePersonFavorite(getActivity(), profileBo.getPkPersonId(), "0","2",
                                                    new AsyncDoneListener() {
                                                        @Override
                                                        public void onComplete(String result) {
                                                            // On a success reply, prospect becomes no, and when
                                                            // the favorites screen opened this dialog, the
                                                            // tapped row is removed from Favorites.peoples
                                                            // before its adapter is notified.
                                                            if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                                                                profileBo.setProspect("no");
                                                                PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                                                if (PeopleDetailsDialog.am_count == 2) {
                                                                    Favorites.peoples.remove(Favorites.listClickPosition);
                                                                    Favorites.adapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }
                                                    });
                                        } else {
                                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                        }
                                    }
                                }

                                @Override
                                public void negBtnClicked() {
                                }
                            });
                }
            } else {
                AddtoProspectsDialog.InviteId = profileBo.getPkPersonId();
                AddtoProspectsDialog.cmngFrom = "peopledescription";
                AddtoProspectsDialog.titleName = profileBo.getFirstname();
                if (getActivity() != null) {
                    new AddtoProspectsDialog(getActivity(), true, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String result) {
                            // On an exact success result, ignoring case, prospect becomes yes, and
                            // peopleBo is reinserted at the same index. That happens only for
                            // am_count 2, the one case where peopleBo was set.
                            if (result != null && result.equalsIgnoreCase("success")) {
                                profileBo.setProspect("yes");
                                PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                if (PeopleDetailsDialog.am_count == 2) {
                                    Favorites.peoples.add(Favorites.listClickPosition, peopleBo);
                                    Favorites.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }).show();
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.prospectssame));
            }
        }
    }

    /**
     * Mirrors the meeting checks for messages. Self is refused, a non-premium CNSSummit user sees
     * that build's alert, and a non-empty restriction alert is shown. With an empty one, the
     * server restriction check runs only when isRestrictMsg is set; any non-empty reply is shown,
     * and an empty one opens the conversation.
     */
    void callSenMsg() {
        if (!profileBo.getPkPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMessageAlert());
            } else {
                if (profileBo.getMessageRestrictAlert().length() == 0) {
                    if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                        if (getActivity() != null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Message",
                                        profileBo.getPkPersonId(), "0",
                                        new AsyncDoneListener() {
                                            @Override
                                            public void onComplete(String result) {
                                                if (result.trim().length() > 0) {
                                                    Utils.showAlertDialog(getActivity(), result);
                                                } else {
                                                    showConversationDialog();
                                                }
                                            }
                                        });
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    } else {
                        showConversationDialog();
                    }
                } else {
                    if (getActivity() != null) {
                        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser(profileBo.getPkParticipationId())) {
                            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSBasicMessageAlert());
                        } else {
                            Utils.showAlertDialog(getActivity(), profileBo.getMessageRestrictAlert());
                        }
                    }
                }
            }
        } else {
            if (getActivity() != null) {
                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.messagesame));
            }
        }
    }

    /**
     * Opens a ConversationsDialog for this person's id and name, only while attached.
     */
    void showConversationDialog() {
        if (getActivity() != null) {
            new ConversationsDialog(getActivity(), profileBo.getPkPersonId(), 0, profileBo.getPersonName(), true).show();
        }
    }

    /**
     * A VIEW intent whose data string passes Utils.canOverrideIntent opens in a WebviewFragment on
     * the dialog container instead of leaving the app. Every other intent, such as the FloorPlan
     * launch, goes to the normal start.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", StringsModel.getStrings().optString(StringsModel.person_detail_title));
            bundle.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                transaction.addToBackStack("fragment_weblink");
                transaction.commit();
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Fetches fresh person checks from People/GetpersonChecks, passing the user, conference and
     * person ids as query values. It then continues to the meeting flow or the options dialog,
     * even after an error alert or a reply without Data; in that case the older profile values are
     * used.
     */
    private void getpersonChecks(final boolean isReqMeetingClicked) {
        if (getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            RESTServiceCall.callGETMethod(getActivity(), "People/GetpersonChecks?currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() +
                            "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() +
                            "&personId="
                            + profileBo.getPkPersonId(), null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject resultJsonObject) {
                            try {
                                if (getActivity() != null) {
                                    Utils.showProgessBar(getActivity(), false);
                                    // Any non-null error, even an empty string, is shown as an
                                    // alert before the flow continues.
                                    if (error != null) {
                                        Utils.showAlertDialog(getActivity(), error);
                                    } else if (resultJsonObject != null && resultJsonObject.optJSONObject("ResultData") != null) {
                                        JSONObject data = resultJsonObject.optJSONObject("ResultData").optJSONObject("Data");
                                        if (data != null) {
                                            // optString yields an empty string for an absent
                                            // count, which checkMeetingCounts treats as nonzero.
                                            profileBo.setRequestedCount(data.optString("RequestedCount"));
                                            profileBo.setReceivedCount(data.optString("ReceivedCount"));
                                            profileBo.setConfirmedCount(data.optString("ConfirmedCount"));
                                            // Booleans are stored as the strings the other checks
                                            // compare: Prospect becomes yes or no, IsPersonFollow
                                            // becomes 1 or 0, and the send flags become 1 or 0. An
                                            // absent key reads as false.
                                            profileBo.setProspect(data.optBoolean("Prospect")?"yes":"no");
                                            profileBo.setFollowStatus(data.optBoolean("IsPersonFollow")?"1":"0");
                                            profileBo.setLiked(data.optBoolean("IsPersonLike"));
                                            profileBo.setSendMessage(data.optBoolean("CanSendMessage")?"1":"0");
                                            profileBo.setSendMeeting(data.optBoolean("CanSendMeeting")?"1":"0");
                                            profileBo.setMeetingRestrictAlert(data.optString("MeetingRestrictAlert"));
                                            profileBo.setMessageRestrictAlert(data.optString("MessageRestrictAlert"));

                                            // In CNSSummit builds, an na alert is replaced with
                                            // localized cannot-send text. This keeps the buttons
                                            // visible, and a tap shows that text instead.
                                            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                                                if (profileBo.getMeetingRestrictAlert().equalsIgnoreCase("na"))
                                                    profileBo.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                                                if (profileBo.getMessageRestrictAlert().equalsIgnoreCase("na"))
                                                    profileBo.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
                                            }

                                            PeopleDetailsDialog.detailsBo.setProfile_BO(profileBo);
                                        }
                                    }
                                    if (isReqMeetingClicked) {
                                        callRequestMeeting();
                                    } else {
                                        showMoreOptionsDialog();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (getActivity() != null) {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Handles request code 987 with RESULT_OK. The agenda item at
     * PeopleDetailsDialog.agendaClickPositon takes its schedule and queue flags from the extras,
     * defaulting to false, and the session rows are rebound into sessionsContainer. The size check
     * stops an out-of-range position from indexing the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 987) {
            if (resultCode == Activity.RESULT_OK) {
                if(PeopleDetailsDialog.detailsBo.getAgenda_bos().size() > PeopleDetailsDialog.agendaClickPositon && data != null) {
                    Agenda_BO agenda_bo = PeopleDetailsDialog.detailsBo.getAgenda_bos().get(PeopleDetailsDialog.agendaClickPositon);
                    agenda_bo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
                    agenda_bo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
                    PeopleDetailsDialog.detailsBo.getAgenda_bos().set(PeopleDetailsDialog.agendaClickPositon, agenda_bo);
                    if(getActivity() != null) {
                        Utils.bindSpeakerSessionsView(PeopleDetailsDialog.detailsBo.getAgenda_bos(),
                                sessionsContainer, getActivity(), false,"peopledescription");
                    }
                }
            }
        }
    }
}
