/*
 * Builds a company profile screen from the shared CompanyDetailsDialog.detailsBo and wires its
 * actions. onCreateView reads the profile, documents, attendees, videos and products from that
 * static object, then fills or hides each section: address, booth and floor plan, logo, social
 * links, description with read-more, data points, classifications and technologies. Web content
 * opens in a WebviewFragment added to R.id.dialogContainer on the back stack, so Back returns
 * here. Technology lists arrive asynchronously into fields that later feed
 * CompanyTechnologiesFragment. The options menu routes to meeting, message, favourite and note
 * flows, which check app settings, user flags and the network before calling the endpoint helpers.
 */
package com.alrira.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.EditCompanyProfile;
import com.alrira.Favorites;
import com.alrira.MeetingCategoryOptions;
import com.alrira.MessageSend;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.bo.Documents_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.TechnologyBO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.TechnologiesDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

public class CompanyDetailsFragment extends BaseFragment {

    /**
     * Row container rebuilt by bindAttendees; it is only looked up when the company has attendees,
     * so bindAttendees must not run before that.
     */
    private LinearLayout attendeeList;
    /**
     * Filled by the callGetTechnologies callback. Because it lives on the fragment and not the
     * view, a rebuilt view on the same instance finds it non-empty and shows the section without a
     * new request.
     */
    private ArrayList<TechnologyBO> mtechList = new ArrayList<TechnologyBO>();
    /**
     * Filled by callGetAUTMTechnologies for the client id 63 path; the other path leaves it empty.
     * Both lists go to CompanyTechnologiesFragment together.
     */
    private ArrayList<AUTMTechnologyBO> mAUTMtechList = new ArrayList<AUTMTechnologyBO>();
    /**
     * Toggle label under the attendee rows; set together with attendeeList and only when attendees
     * exist.
     */
    private TextView seeMoreAttendees = null;
    /**
     * When true, the attendee list is collapsed to its first row and the label offers "see more";
     * when false, every attendee is listed and the label offers "see less".
     */
    private boolean showMoreAttendees = true;
    /**
     * Its text doubles as the expand/collapse state: handleProfileLayoutVisibility compares the
     * current text with the "read more" string to decide which way to switch.
     */
    private TextView readMore;
    RelativeLayout techLayout;
    /**
     * Read from detailsBo in onCreateView and read again in onResume, so click handlers that run
     * later use whatever profile object detailsBo holds by then.
     */
    private CompanyProfile_BO companyProfileBo;
    /**
     * The R.id.layout_hide_show section; it is visible only while the description is expanded.
     */
    private LinearLayout profileLayout;
    private TextView desc;
    /**
     * Set only when am_count is 2. It is the tapped Favorites row, kept so a later re-add can put
     * it back at Favorites.listClickPosition.
     */
    People_BO peopleBo = null;
    /**
     * Written by callLikeOrUnlike before the request and read in its callback to decide the new
     * liked flag.
     */
    private String action;

    /**
     * Adds nothing to the saved state; the screen is rebuilt from CompanyDetailsDialog.detailsBo
     * each time the view is created.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The persondetails layout also carries person-only fields, so several of them are hidden
        // below.
        View view = inflater.inflate(R.layout.persondetails, container, false);
        // One outer try guards all binding. An exception anywhere, such as a null profile field,
        // skips every later section, but the partly filled view is still returned.
        try {

            // Precondition: detailsBo must be set before this fragment is created. If it is null,
            // the exception is caught and an unfilled view is returned.
            companyProfileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();

            // When am_count is 2, the selected Favorites entry is captured now so
            // callAddOrRemoveFav can remove or re-insert that same row.
            if (CompanyDetailsDialog.am_count == 2) {
                peopleBo = Favorites.peoples.get(Favorites.listClickPosition);
            }

            ((TextView) view.findViewById(R.id.name)).setText(companyProfileBo.getCompanyName());
            ((TextView) view.findViewById(R.id.name)).setTypeface(StaticData.typeface_bold);
            // Job title and person location belong to the person layout and do not apply to a
            // company.
            view.findViewById(R.id.jobtitle).setVisibility(View.GONE);
            view.findViewById(R.id.location).setVisibility(View.GONE);

            // The companyname view is reused to show the company's address.
            TextView companyname = (TextView) view.findViewById(R.id.companyname);
            companyname.setTextColor(getResources().getColor(R.color.slate));

            // The address is assembled from non-blank parts. Example: address "1 Main St", city
            // "Springfield", blank state and country "US" give "1 Main St,\nSpringfield, ", which
            // becomes "1 Main St,\nSpringfield" and then "1 Main St,\nSpringfield, US". The
            // getters are trimmed without null checks, so they must return non-null strings.
            String location = "";
            if (companyProfileBo.getAddressLine1().trim().length() > 0) {
                location += companyProfileBo.getAddressLine1() + "," + "\n";
            }

            if (companyProfileBo.getCity().trim().length() > 0) {
                location += companyProfileBo.getCity() + ", ";
            }

            if (companyProfileBo.getState().trim().length() > 0) {
                location += companyProfileBo.getState();
            }

            // Drops the comma left when a later part is blank. Trimming here also removes the
            // trailing newline, so an address on its own becomes "1 Main St" and not "1 Main
            // St,\n".
            if (location.trim().endsWith(",")) {
                location = location.trim().substring(0, location.trim().length() - 1);
            }

            // The separator is added only when something comes before the country; otherwise the
            // country stands alone.
            if (companyProfileBo.getCountry().trim().length() > 0) {
                if (location.trim().length() > 0) {
                    location += ", " + companyProfileBo.getCountry();
                } else {
                    location = companyProfileBo.getCountry();
                }
            }

            // A fully blank address hides the line, not an empty row.
            if (location.trim().length() > 0) {
                companyname.setText(location);
            } else {
                companyname.setVisibility(View.GONE);
            }

            TextView boothnum = (TextView) view.findViewById(R.id.boothnum);
            boothnum.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

            ImageView mapImage = (ImageView) view.findViewById(R.id.map);
            // The booth row is considered only when am_count is 16 or 19. With any other value, or
            // with a blank booth number, booth_layout keeps the visibility set in the layout.
            if (CompanyDetailsDialog.am_count == 16 ||
                    CompanyDetailsDialog.am_count == 19) {
                if (companyProfileBo.getBoothNumber() != null && companyProfileBo.getBoothNumber().trim().length() > 0) {
                    view.findViewById(R.id.booth_layout).setVisibility(View.VISIBLE);

                    // A clickable booth needs the interactive floor plan setting and a non-blank
                    // map URL. The booth number is then wrapped in a colour font tag, and both the
                    // label and the map icon open showInteractiveFloorPlan.
                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isHasInteractiveFloorPlan() &&
                            companyProfileBo.getBoothNumber().trim().length() > 0 && companyProfileBo.getViewMAP().trim().length() > 0) {
                        mapImage.setVisibility(View.VISIBLE);
                        boothnum.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " <font color=#046fbf>" + companyProfileBo.getBoothNumber() + "</font>"));
                        boothnum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showInteractiveFloorPlan();
                            }
                        });

                        mapImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showInteractiveFloorPlan();
                            }
                        });

                    } else {
                        // Without a floor plan, the booth number is shown as plain text with no
                        // click handler and the map icon is hidden.
                        boothnum.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.booth_number) + " " + companyProfileBo.getBoothNumber()));
                        mapImage.setVisibility(View.GONE);
                    }
                }
            }

            view.findViewById(R.id.viewedimage).setVisibility(View.GONE);
            ImageView image = (ImageView) view.findViewById(R.id.companyLogo);

            // The logo is shown in every case except when am_count is 16 and the app settings turn
            // off exhibitor logos. When am_count is 16, the settings are read without a null
            // check.
            if (CompanyDetailsDialog.am_count != 16 || (CompanyDetailsDialog.am_count == 16 &&
                    UservaluesModel.getAppSettings().isDisplayExhibitorLogos())) {
                image.setVisibility(View.VISIBLE);
                // A non-blank logo GUID is loaded remotely with the no_company placeholder;
                // otherwise the bitmap already held on the profile is used.
                if (companyProfileBo.getLogoGuid() != null && companyProfileBo.getLogoGuid().trim().length() > 0) {
                    MyImageUtils.loadImage(getActivity(), companyProfileBo.getLogoGuid(), R.drawable.no_company, image);
                } else {
                    image.setImageBitmap(companyProfileBo.getCompanyIMage());
                }
            }

            ((TextView) view.findViewById(R.id.email)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.phone_number)).setVisibility(View.GONE);

            ImageView twitterimage = (ImageView) view.findViewById(R.id.twitterImage);
            ImageView fbimage = (ImageView) view.findViewById(R.id.fbImage);
            ImageView linkedinimage = (ImageView) view.findViewById(R.id.linkedinImage);
            ImageView blogimage = (ImageView) view.findViewById(R.id.blogImage);
            TextView weblink = (TextView) view.findViewById(R.id.web_link);

            // Each social icon is visible only when its link is non-blank. Click listeners are
            // attached either way, but hidden views receive no taps.
            if (companyProfileBo.getTwitter() != null && companyProfileBo.getTwitter().trim().length() > 0) {
                twitterimage.setVisibility(View.VISIBLE);
            } else {
                twitterimage.setVisibility(View.GONE);
            }

            if (companyProfileBo.getFacebook() != null && companyProfileBo.getFacebook().trim().length() > 0) {
                fbimage.setVisibility(View.VISIBLE);
            } else {
                fbimage.setVisibility(View.GONE);
            }

            if (companyProfileBo.getLinkedIn() != null && companyProfileBo.getLinkedIn().trim().length() > 0) {
                linkedinimage.setVisibility(View.VISIBLE);
            } else {
                linkedinimage.setVisibility(View.GONE);
            }

            if (companyProfileBo.getWebsite() != null && companyProfileBo.getWebsite().trim().length() > 0) {
                blogimage.setVisibility(View.VISIBLE);
            } else {
                blogimage.setVisibility(View.GONE);
            }

            // In SUPERRETURN builds the website appears as a text link in place of the icon; the
            // icon is hidden even when there is no website.
            if (BuildConfig.BUILDTYPE == BuildType.SUPERRETURN) {
                if (companyProfileBo.getWebsite() != null && companyProfileBo.getWebsite().trim().length() > 0) {
                    weblink.setVisibility(View.VISIBLE);
                    weblink.setText(companyProfileBo.getWebsite());
                }
                blogimage.setVisibility(View.GONE);
            }

            twitterimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment fragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", StringsModel.getStrings().optString(StringsModel.twitter_no_colon) + " - " + companyProfileBo.getCompanyName());
                    if (companyProfileBo.getTwitter().contains("http://") || companyProfileBo.getTwitter().contains("https://")) {
                        bundle.putString("url", companyProfileBo.getTwitter());
                    } else {
                        bundle.putString("url", "http://" + companyProfileBo.getTwitter());
                    }

                    // DOM storage is enabled for Twitter and LinkedIn pages and disabled for
                    // Facebook.
                    bundle.putBoolean("enabledomstorage", true);
                    fragment.setArguments(bundle);
                    // Adding the fragment rather than replacing it keeps this profile underneath,
                    // and the back stack entry lets Back close the web page.
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, fragment, "fragment_weblink");
                    transaction.addToBackStack("fragment_weblink");
                    transaction.commit();
                }
            });

            linkedinimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment fragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", StringsModel.getStrings().optString(StringsModel.linkedin_no_colon) + " - " + companyProfileBo.getCompanyName());
                    if (companyProfileBo.getLinkedIn().contains("http://") || companyProfileBo.getLinkedIn().contains("https://")) {
                        bundle.putString("url", companyProfileBo.getLinkedIn());
                    } else {
                        bundle.putString("url", "http://" + companyProfileBo.getLinkedIn());
                    }

                    bundle.putBoolean("enabledomstorage", true);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, fragment, "fragment_weblink");
                    transaction.addToBackStack("fragment_weblink");
                    transaction.commit();
                }
            });

            fbimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment fragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", StringsModel.getStrings().optString(StringsModel.facebook_no_colon) + " - " + companyProfileBo.getCompanyName());

                    if (companyProfileBo.getFacebook().contains("http://") || companyProfileBo.getFacebook().contains("https://")) {
                        bundle.putString("url", companyProfileBo.getFacebook());
                    } else {
                        bundle.putString("url", "http://" + companyProfileBo.getFacebook());
                    }

                    // Facebook pages are the only social links opened with DOM storage off.
                    bundle.putBoolean("enabledomstorage", false);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, fragment, "fragment_weblink");
                    transaction.addToBackStack("fragment_weblink");
                    transaction.commit();
                }
            });

            // The icon and the SUPERRETURN text link both lead to the same website handler.
            blogimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompanyWebSite();
                }
            });

            weblink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompanyWebSite();
                }
            });

            ((TextView) view.findViewById(R.id.desc_label)).setText(StringsModel.getValue(StringsModel.about) + " " + companyProfileBo.getCompanyName());
            ((TextView) view.findViewById(R.id.desc_label)).setTypeface(StaticData.typeface_bold);
            desc = (TextView) view.findViewById(R.id.desc);
            // A non-blank profile is rendered as HTML into desc. Otherwise a message is formatted
            // with the company name, and the nudge text is filled in only in this branch.
            if (companyProfileBo.getProfile() != null && companyProfileBo.getProfile().trim().length() > 0) {
                desc.setText(Utils.convertHTMLDescriptions(companyProfileBo.getProfile(), getActivity(), desc));
            } else {
                desc.setText(String.format(StringsModel.getValue(StringsModel.no_updated_profile), companyProfileBo.getCompanyName()));
                ((TextView) view.findViewById(R.id.nudge)).setText(StringsModel.getValue(StringsModel.nudge_for_more_info));
            }

            // Inner try: a failure in data points, classifications or read-more setup still lets
            // documents, attendees and the later sections bind.
            try {
                // Data points use "~" between entries and "^" between name and value. For example,
                // "Founded^1999~Staff^50" gives the rows "Founded:" 1999 and "Staff:" 50. A string
                // with no "~" at all, even a single valid pair, is not shown.
                if (UservaluesModel.getAppSettings().isHasCompanyDataPointsCount() &&
                        companyProfileBo.getDataPointsDisplay().trim().length() > 0 &&
                        companyProfileBo.getDataPointsDisplay().trim().contains("~")) {
                    String configData = companyProfileBo.getDataPointsDisplay().trim();
                    String[] configDataArr = configData.split("\\~");
                    int count = configDataArr.length;

                    LinearLayout companypointslayout = (LinearLayout) view.findViewById(R.id.companyPoints);
                    companypointslayout.setVisibility(View.VISIBLE);

                    for (int i = 0; i < count; i++) {
                        String nameAndValue = configDataArr[i];
                        // An entry with no "^" keeps its whole text as the name and shows the
                        // no-data-found text as its value.
                        String[] namevalueArr = nameAndValue.split("\\^");

                        // String.split drops trailing empty strings, so an entry made only of "^"
                        // characters yields an empty array and is skipped instead of indexing [0].
                        if (namevalueArr.length > 0) {

                            View lDynamicView = LayoutInflater.from(getActivity()).inflate(R.layout.companyprofilelist, null);
                            TextView title = ((TextView) lDynamicView.findViewById(R.id.joblookingfor));
                            title.setTypeface(StaticData.typeface_bold);
                            title.setText(namevalueArr[0] + ":");
                            TextView description = ((TextView) lDynamicView.findViewById(R.id.lookingfor));
                            description.setTypeface(StaticData.typeface_regular);

                            if (namevalueArr.length > 1) {
                                description.setText(Utils.convertHTMLTEXT(namevalueArr[1]));
                            } else {
                                description.setText(StringsModel.getValue(StringsModel.nodatafound));
                            }

                            title.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
                            companypointslayout.addView(lDynamicView);

                        }
                    }
                }

                // Classifications use "$" between groups, "^" between title and values, and "~"
                // between values. For example, "Sector^Bio~Pharma$Stage^Seed" becomes
                // "<br/><b>Sector:</b> Bio, Pharma<br/><b>Stage:</b> Seed".
                // getCompanyClassifications must be non-null.
                if (UservaluesModel.getAppSettings().isHasClassificationCount()) {

                    String classificationlang = companyProfileBo.getCompanyClassifications().trim();
                    String classificationdata = "";
                    String classificationtitle = "";

                    // The heading comes from the app setting unless it is blank or "NA" in any
                    // case; then the localized "classification" string is used.
                    if (UservaluesModel.getAppSettings() != null &&
                            UservaluesModel.getAppSettings().getCompanyClassifTitle() != null &&
                            UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().length() > 0 &&
                            !UservaluesModel.getAppSettings().getCompanyClassifTitle().trim().equalsIgnoreCase("NA")) {
                        classificationtitle = "<b>" + UservaluesModel.getAppSettings().getCompanyClassifTitle() + ":</b>";
                    } else {
                        classificationtitle = "<b>" + StringsModel.getValue(StringsModel.classification) + ":</b>";
                    }

                    if (classificationlang.length() > 0) {

                        String[] mainSplit = classificationlang.split("\\$");
                        for (int i = 0; i < mainSplit.length; i++) {
                            String[] classTitlesplit = mainSplit[i].split("\\^");

                            String temp = "<br/><b>" + classTitlesplit[0] + ":</b> ";
                            classificationdata = classificationdata + temp;
                            if (classTitlesplit.length > 1) {
                                temp = classTitlesplit[1].replaceAll("\\~", ", ");
                                classificationdata = classificationdata + temp;
                            }
                        }

                    }

                    // The heading is prepended only when at least one group produced text, so an
                    // empty classification string leaves the view hidden.
                    if (classificationdata.trim().length() > 0) {
                        classificationdata = classificationtitle + classificationdata;
                        ((TextView) view.findViewById(R.id.classifications)).setText(Utils.convertHTMLTEXT(classificationdata));
                        view.findViewById(R.id.classifications).setVisibility(View.VISIBLE);
                    }

                }

                readMore = (TextView) view.findViewById(R.id.read_more);
                profileLayout = (LinearLayout) view.findViewById(R.id.layout_hide_show);

                // This exact "..." prefix must match the comparison in
                // handleProfileLayoutVisibility, or the toggle never switches back.
                readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));

                // When data points or classifications exist, the description is always collapsed
                // and the extra section hidden behind "read more", without measuring the text.
                if ((UservaluesModel.getAppSettings().isHasCompanyDataPointsCount() &&
                        companyProfileBo.getDataPointsDisplay().trim().length() > 0) ||
                        (UservaluesModel.getAppSettings().isHasClassificationCount() && companyProfileBo.getCompanyClassifications().trim().length() > 0)) {
                    readMore.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                    desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                } else {
                    if (companyProfileBo.getProfile() != null && companyProfileBo.getProfile().trim().length() > 0) {
                        // The 50 ms delay lets the TextView lay out first; before layout,
                        // getLineCount reports 0 and read-more would never appear. Read-more shows
                        // only when the text really runs past the line limit.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (desc.getLineCount() > getResources().getInteger(R.integer.readmore_maxline_count)) {
                                    readMore.setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.layout_hide_show).setVisibility(View.GONE);
                                    desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                                }
                            }
                        }, 50);
                    }
                }

                // The listener is attached even when readMore stays hidden; hidden views receive
                // no taps.
                readMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleProfileLayoutVisibility();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The documents section needs a non-empty list and document uploads turned on in the
            // app settings; otherwise the whole section is hidden.
            if ((CompanyDetailsDialog.detailsBo.getDocuments().size() > 0) && (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument())) {
                view.findViewById(R.id.document_layout).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.documents_label)).setText(StringsModel.getValue(StringsModel.pd_tab_documents));
                ((TextView) view.findViewById(R.id.documents_label)).setTypeface(StaticData.typeface_bold);

                TextView nodocs = (TextView) view.findViewById(R.id.no_results);
                nodocs.setText(StringsModel.getValue(StringsModel.no_docs_found));
                LinearLayout doclist = (LinearLayout) view.findViewById(R.id.doc_list);

                if (CompanyDetailsDialog.detailsBo.getDocuments().size() > 0) {
                    doclist.setVisibility(View.VISIBLE);
                    nodocs.setVisibility(View.GONE);
                    // bindDocumentsView captures doclist so it can rebuild the same container
                    // after a deletion.
                    bindDocumentsView(doclist);
                } else {
                    doclist.setVisibility(View.GONE);
                    nodocs.setVisibility(View.VISIBLE);
                }
            } else {
                view.findViewById(R.id.document_layout).setVisibility(View.GONE);
            }

            ((TextView) view.findViewById(R.id.attendee_label)).setText(StringsModel.getValue(StringsModel.tab_attendees));
            TextView noattendees = (TextView) view.findViewById(R.id.no_attendees);
            noattendees.setText(StringsModel.getValue(StringsModel.no_attenndee_found));
            ((TextView) view.findViewById(R.id.attendee_label)).setTypeface(StaticData.typeface_bold);

            // attendeeList and seeMoreAttendees are looked up only here, which is why
            // bindAttendees depends on this branch having run.
            if (CompanyDetailsDialog.detailsBo.getAttendees().size() > 0) {
                view.findViewById(R.id.attendees_layout).setVisibility(View.VISIBLE);
                noattendees.setVisibility(View.GONE);
                // Each new view starts with the list collapsed, whatever state an earlier view of
                // this instance was in.
                showMoreAttendees = true;
                attendeeList = (LinearLayout) view.findViewById(R.id.attendee_list);
                seeMoreAttendees = (TextView) view.findViewById(R.id.see_more);
                bindAttendees();

                // Each tap flips the state and rebuilds all rows, not just the extra ones.
                seeMoreAttendees.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showMoreAttendees) {
                            showMoreAttendees = false;
                        } else {
                            showMoreAttendees = true;
                        }
                        bindAttendees();
                    }
                });
            } else {
                view.findViewById(R.id.attendees_layout).setVisibility(View.GONE);
            }

            // Videos need the upload-video setting and at least one video. The list is handed to
            // PersonVideosFragment with the "CompanyProfile" source label.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo() &&
                    CompanyDetailsDialog.detailsBo.getVideos_bos().size() > 0) {
                view.findViewById(R.id.videos_layout).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.videos_label)).setText(StringsModel.getValue(StringsModel.pd_tab_videos));
                ((TextView) view.findViewById(R.id.videos_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.videos_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonVideosFragment fragment = PersonVideosFragment.newInstance
                                (CompanyDetailsDialog.detailsBo.getVideos_bos(), "CompanyProfile");
                        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, fragment, "fragment_person_videos");
                        transaction.addToBackStack("fragment_person_videos");
                        transaction.commit();
                    }
                });

            } else {
                view.findViewById(R.id.videos_layout).setVisibility(View.GONE);
            }

            // Notes are offered only for another company's profile. There is no else branch, so
            // the layout's own visibility applies otherwise.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isNotesEnabled() &&
                    !UservaluesModel.getLoginUserValues().getFkCompanyId().equals(companyProfileBo.getPkCompanyId())) {
                view.findViewById(R.id.notes_layout).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.notes_label)).setText(StringsModel.getValue(StringsModel.pd_tab_notes));
                ((TextView) view.findViewById(R.id.notes_label)).setTypeface(StaticData.typeface_bold);
                view.findViewById(R.id.notes_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchNotes();
                    }
                });
            }

            // Products reuse the sessions_layout views, relabelled with the products string.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isProductsEnabled() &&
                    CompanyDetailsDialog.detailsBo.getProduct_bos().size() > 0) {
                view.findViewById(R.id.sessions_layout).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.sessions_label)).setText(StringsModel.getValue(StringsModel.products));
                ((TextView) view.findViewById(R.id.sessions_label)).setTypeface(StaticData.typeface_bold);

                view.findViewById(R.id.sessions_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductsFragment fragment = ProductsFragment.newInstance
                                (CompanyDetailsDialog.detailsBo.getProduct_bos());
                        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                        transaction.add(R.id.dialogContainer, fragment, "fragment_company_products");
                        transaction.addToBackStack("fragment_company_products");
                        transaction.commit();
                    }
                });
            } else {
                view.findViewById(R.id.sessions_layout).setVisibility(View.GONE);
            }

            //load the companies Licensing technologies
            String documentsTitle = Utils.getTabDPNameById(29);
            ((TextView) view.findViewById(R.id.speaker_docs_label)).setText(documentsTitle == null ? StringsModel.getValue(StringsModel.technology_title) : documentsTitle);
            ((TextView) view.findViewById(R.id.speaker_docs_label)).setTypeface(StaticData.typeface_bold);
            // The heading comes from Utils.getTabDPNameById and falls back to the localized
            // technology title when that returns null.
            techLayout = (RelativeLayout) view.findViewById(R.id.speaker_docs_layout);
            // When the client id is 63, the AUTM list and endpoint are used; otherwise the generic
            // ones. A list already filled on this instance shows the section at once. When online,
            // a fetch starts and the section appears only if its callback finds items. Offline, a
            // network alert is shown.
            if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63
                    ? mAUTMtechList.size() > 0 : mtechList.size() > 0) {
                techLayout.setVisibility(View.VISIBLE);
            } else if (NetworkCheck.CheckNetwork(getActivity())) {
                if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63) {
                    callGetAUTMTechnologies();
                } else {
                    callGetTechnologies();
                }
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }

            // The tap opens the technologies screen with whatever the two lists hold at that
            // moment.
            techLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTechnologiesFragment();
                }
            });

            final ImageView more = (ImageView) view.findViewById(R.id.more);
            ImageView edit = (ImageView) view.findViewById(R.id.edit);

            // The options button is hidden on the user's own company, or when messages, meetings,
            // favourites and notes are all disabled, since those four are the only actions its
            // menu offers.
            if (UservaluesModel.getLoginUserValues().getFkCompanyId().equals(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId()) ||
                    (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled() &&
                            !UservaluesModel.getAppSettings().isMeetingsEnabled() && !UservaluesModel.getAppSettings().isFavoritesEnabled() &&
                            !UservaluesModel.getAppSettings().isNotesEnabled())) {
                more.setVisibility(View.GONE);
            }

            // Editing needs the edit setting and the profile must belong to the user's own
            // company. The settings are read here without a null check.
            if (UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile() && UservaluesModel.getLoginUserValues().getFkCompanyId()
                    .equals(CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId())) {
                edit.setVisibility(View.VISIBLE);
            }

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), EditCompanyProfile.class));
                }
            });

            // The inline meeting button is hidden; a meeting request is reached only through the
            // options menu.
            view.findViewById(R.id.requestMeeting).setVisibility(View.GONE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new options dialog is built on each tap. The favourite row's label and
                    // icon follow the current prospect flag, where "yes" means already favourited.
                    final MyDialog dialog = new MyDialog(getActivity(), R.style.dialog_with_animations);
                    dialog.setContentView(R.layout.people_options);
                    dialog.setTitle(companyProfileBo.getCompanyName());
                    final TextView requestMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
                    final TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
                    final TextView addToFav = (TextView) dialog.findViewById(R.id.fav);
                    if (companyProfileBo.getProspect() != null && companyProfileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                        addToFav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                        addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
                    } else {
                        addToFav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                        addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
                    }

                    // Follow and like rows in the shared people_options layout do not apply here.
                    dialog.findViewById(R.id.follow).setVisibility(View.GONE);
                    final TextView addNote = (TextView) dialog.findViewById(R.id.note);
                    dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
                    requestMeeting.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
                    sendMessage.setText(StringsModel.getStrings().optString(StringsModel.send_message));
                    addNote.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

                    // Each option dismisses the dialog before starting its flow, so alerts from
                    // that flow are not stacked under the menu.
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
                            callSenMsg();
                        }
                    });
                    addToFav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            callAddOrRemoveFav();
                        }
                    });
                    addNote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            launchNotes();
                        }
                    });
                    dialog.show();

                    // Send message is hidden when messages are off. Outside CNSSummit builds it is
                    // also hidden when the restrict alert is "na" and the user cannot send. In
                    // CNSSummit builds the row stays and callSenMsg decides.
                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled()) {
                        sendMessage.setVisibility(View.GONE);
                    } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit) {
                        if (UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na") &&
                                UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false")) {
                            sendMessage.setVisibility(View.GONE);//disable send message
                        }
                    }

                    // The same rule as messages, applied to meeting requests with the meeting
                    // restrict alert and the user's meeting permission.
                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled()) {
                        requestMeeting.setVisibility(View.GONE);
                    } else if (BuildConfig.BUILDTYPE != BuildType.CNSSummit) {
                        if (UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") &&
                                UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")) {
                            requestMeeting.setVisibility(View.GONE);//disable requestmeeting
                        }
                    }

                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
                        addToFav.setVisibility(View.GONE);
                    }

                    if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
                        addNote.setVisibility(View.GONE);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Notes are fetched for entity type "COMPANY" using this company's id and name; offline, only
     * a network alert is shown.
     */
    private void launchNotes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            NotesMethods.callGetNotesByEntityType(getActivity(), companyProfileBo.getPkCompanyId(), "COMPANY",
                    companyProfileBo.getCompanyName(), true, null);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }


    void openCompanyWebSite() {
        WebviewFragment fragment = new WebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", StringsModel.getStrings().optString(StringsModel.website_no_colon) + " - " + companyProfileBo.getCompanyName());
        if (companyProfileBo.getWebsite().contains("http://") || companyProfileBo.getWebsite().contains("https://")) {
            bundle.putString("url", companyProfileBo.getWebsite());
        } else {
            bundle.putString("url", "http://" + companyProfileBo.getWebsite());
        }
        bundle.putBoolean("enabledomstorage", true);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.add(R.id.dialogContainer, fragment, "fragment_weblink");
        transaction.addToBackStack("fragment_weblink");
        transaction.commit();
    }

    /**
     * Does nothing when the map URL is blank. Offline, it shows a toast rather than an alert
     * dialog. The title puts the company name before the floor plan title.
     */
    void showInteractiveFloorPlan() {

        if (companyProfileBo.getViewMAP().trim().length() > 0) {

            if (NetworkCheck.CheckNetwork(getActivity())) {
                WebviewFragment fragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", companyProfileBo.getCompanyName() + " " + StringsModel.getStrings().optString(StringsModel.floorplan_title));
                if (companyProfileBo.getViewMAP().contains("http://") || companyProfileBo.getViewMAP().contains("https://")) {
                    bundle.putString("url", companyProfileBo.getViewMAP());
                } else {
                    bundle.putString("url", "http://" + companyProfileBo.getViewMAP());
                }

                bundle.putBoolean("enabledomstorage", true);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                transaction.add(R.id.dialogContainer, fragment, "fragment_weblink");
                transaction.addToBackStack("fragment_weblink");
                transaction.commit();
            } else {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }
        }
    }

    /**
     * Expanding removes the line limit and shows the extra section; collapsing restores the
     * readmore_maxline_count limit and hides it. The state is read only from the label text.
     */
    void handleProfileLayoutVisibility() {
        if (readMore.getText().equals("..." + StringsModel.getValue(StringsModel.read_more))) {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_less));
            desc.setMaxLines(Integer.MAX_VALUE);
            profileLayout.setVisibility(View.VISIBLE);
        } else {
            readMore.setText("..." + StringsModel.getValue(StringsModel.read_more));
            desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
            profileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears and rebuilds the rows. Collapsed shows 1 row, expanded shows all. With 4 attendees,
     * collapsed gives one row, one divider and "see more" formatted with 3. With a single attendee
     * there is no divider and the label is hidden.
     */
    void bindAttendees() {
        attendeeList.removeAllViews();
        int padding = getActivity().getResources().getDimensionPixelSize(
                R.dimen.padding_small);

        for (int i = 0; i < (showMoreAttendees ? 1 : CompanyDetailsDialog.detailsBo
                .getAttendees().size()); i++) {

            View lDynamicView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.attendee_row, null);
            lDynamicView.findViewById(R.id.listrow1).setPadding(0, padding, 0,
                    padding);
            lDynamicView.findViewById(R.id.arrowicon).setPadding(0, 0, 0, 0);
            TextView name = ((TextView) lDynamicView
                    .findViewById(R.id.personNameView));

            TextView nophotoname = ((TextView) lDynamicView
                    .findViewById(R.id.nophoto_label));

            ImageView image = ((ImageView) lDynamicView
                    .findViewById(R.id.peopleIcon));
            TextView titlename_custom = ((TextView) lDynamicView
                    .findViewById(R.id.jobTitleView));

            name.setTypeface(StaticData.typeface_bold);
            nophotoname.setTypeface(StaticData.typeface_bold);
            titlename_custom.setTypeface(StaticData.typeface_italic);
            // Each row has its own try, so a bad attendee still adds its inflated but unfilled row
            // and the loop goes on.
            try {
                final People_BO attendee = CompanyDetailsDialog.detailsBo
                        .getAttendees().get(i);

                // A non-blank photo GUID is loaded with Picasso, using nophoto as both placeholder
                // and error image. Otherwise the text from getPhotoGUIDText is shown on a
                // background set by Utils.
                if (attendee.getPhotoGuid().trim().length() > 0) {
                    Picasso.with(getActivity()).load(attendee.getPhotoGuid())
                            .placeholder(R.drawable.nophoto)
                            .error(R.drawable.nophoto).into(image);
                    image.setVisibility(View.VISIBLE);
                    nophotoname.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.GONE);
                    nophotoname.setVisibility(View.VISIBLE);
                    nophotoname.setText(attendee.getPhotoGUIDText());
                    Utils.setBackgroundColor(nophotoname);
                }

                name.setText(attendee.getPersonName());
                titlename_custom.setText(attendee.getJobTitle());

                // The attendee is captured as final so each row's click opens its own person; the
                // request runs only when the network is available.
                lDynamicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), attendee.getPersonId(),
                                    attendee.getCompanyId(), 13, null, false);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            attendeeList.addView(lDynamicView);

            // A 1-pixel gray divider follows each row, but only when the company has more than one
            // attendee in total.
            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(getResources().getColor(R.color.gray));

            if (CompanyDetailsDialog.detailsBo.getAttendees().size() > 1) {
                attendeeList.addView(view);
            }

        }

        // The toggle appears only when there is something to expand; the "see more" count excludes
        // the one row that is always shown.
        if (CompanyDetailsDialog.detailsBo.getAttendees().size() > 1) {
            seeMoreAttendees.setVisibility(View.VISIBLE);
            if (showMoreAttendees) {
                seeMoreAttendees.setText(String
                        .format(StringsModel.getValue(StringsModel.see_more),
                                CompanyDetailsDialog.detailsBo.getAttendees()
                                        .size() - 1));
            } else {
                seeMoreAttendees
                        .setText(StringsModel.getValue(StringsModel.see_less));
            }
        } else {
            seeMoreAttendees.setVisibility(View.GONE);
        }
    }

    //Method for loading the Technologies from service
    void callGetTechnologies() {
        // A Uri.Builder with only query parameters turns into "?conferenceId=...&title=&...", with
        // values encoded. Example: conference 12, company 34 gives
        // "product/ALRIRA_GetLicensingCenter?conferenceId=12&title=&companyName=&keyword=&startIndex=0&endIndex=10000&companyId=34".
        // The 0 to 10000 range requests everything in one page.
        String serviceURL;
        Uri.Builder builderUri = new Uri.Builder();
        builderUri.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builderUri.appendQueryParameter("title", "");
        builderUri.appendQueryParameter("companyName", "");
        builderUri.appendQueryParameter("keyword", "");
        builderUri.appendQueryParameter("startIndex", "0");
        builderUri.appendQueryParameter("endIndex", "10000");
        builderUri.appendQueryParameter("companyId", companyProfileBo.getPkCompanyId());

        serviceURL = "product/ALRIRA_GetLicensingCenter" + builderUri.toString();

        ProductMethods.callALRIRA_GetLicensingCenter(getActivity(), serviceURL,
                new TechnologiesDoneListener() {
                    @Override
                    public void onComplete(
                            ArrayList<AUTMTechnologyBO> mAUTMTechnologies,
                            ArrayList<TechnologyBO> mTechnologies,
                            int totalRecCount) {
                        // The callback replaces the list and can only reveal the section; it never
                        // hides it.
                        mtechList.clear();
                        mtechList.addAll(mTechnologies);
                        if (mtechList.size() > 0) {
                            techLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    void callGetAUTMTechnologies() {
        // Unlike callGetTechnologies, the query string is joined by hand, so the ids are not
        // URL-encoded.
        String serviceURL = "Product/GetLicensingByCompanyId?companyId=" + companyProfileBo.getPkCompanyId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId();
        ProductMethods.callGetLicensingByCompanyId(getActivity(), serviceURL,
                new TechnologiesDoneListener() {
                    @Override
                    public void onComplete(
                            ArrayList<AUTMTechnologyBO> mAUTMTechnologies,
                            ArrayList<TechnologyBO> mTechnologies,
                            int totalRecCount) {
                        mAUTMtechList.clear();
                        mAUTMtechList.addAll(mAUTMTechnologies);
                        if (mAUTMtechList.size() > 0) {
                            techLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    void addTechnologiesFragment() {
        // Both lists are always passed; on each client path one of them stays empty.
        CompanyTechnologiesFragment fragment = CompanyTechnologiesFragment.newInstance(mAUTMtechList, mtechList);
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.add(R.id.dialogContainer, fragment, "fragment_company_technologies");
        transaction.addToBackStack("fragment_company_technologies");
        transaction.commit();
    }

    /**
     * Clears and rebuilds all document rows, each followed by a divider of R.dimen.divider_height,
     * whatever the count.
     */
    void bindDocumentsView(final LinearLayout doclist) {
        doclist.removeAllViews();

        for (int i = 0; i < CompanyDetailsDialog.detailsBo.getDocuments()
                .size(); i++) {

            View lDynamicView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.documentrow, null);
            lDynamicView.findViewById(R.id.listrow).setBackgroundResource(0);
            TextView name = ((TextView) lDynamicView
                    .findViewById(R.id.viewedname));
            name.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            name.setTypeface(StaticData.typeface_regular);
            TextView namestate = ((TextView) lDynamicView
                    .findViewById(R.id.viewednameandstate));
            namestate.setTypeface(StaticData.typeface_regular);
            final TextView arrow = ((TextView) lDynamicView
                    .findViewById(R.id.viewednext));
            TextView time = ((TextView) lDynamicView
                    .findViewById(R.id.uploadeddate));
            time.setTypeface(StaticData.typeface_regular);
            arrow.setVisibility(View.GONE);
            final ImageView edititem = (ImageView) lDynamicView
                    .findViewById(R.id.listicon);
            ImageView docimage = (ImageView) lDynamicView
                    .findViewById(R.id.viewedimage);

            try {
                final Documents_BO documents_BO = CompanyDetailsDialog.detailsBo
                        .getDocuments().get(i);

                // A document whose person id, trimmed, equals the user's id gets the edit icon in
                // place of the arrow.
                if (documents_BO.getDocPersonId().trim()
                        .equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {
                    edititem.setVisibility(View.VISIBLE);
                    lDynamicView.findViewById(R.id.arrowicon).setVisibility(View.GONE);
                } else {
                    edititem.setVisibility(View.GONE);
                    lDynamicView.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                }

                time.setVisibility(View.GONE);

                // A blank title falls back to the PDF name.
                if (documents_BO.getTitle().trim().length() > 0) {
                    name.setText(documents_BO.getTitle().trim());
                } else {
                    name.setText(documents_BO.getPdfName().trim());
                }

                namestate.setText(documents_BO.getSize());
                // document type icon
                String headerImage = documents_BO.getPath().trim();
                if (headerImage.toLowerCase().endsWith(".pdf")) {
                    docimage.setImageResource(R.drawable.presentation_pdf);
                } else if (headerImage.toLowerCase().endsWith(".pptx")
                        || headerImage.toLowerCase().endsWith(".ppt")) {
                    docimage.setImageResource(R.drawable.presentation_ppt);
                } else if (headerImage.toLowerCase().endsWith(".xls")
                        || headerImage.toLowerCase().endsWith(".xlsx")) {
                    docimage.setImageResource(R.drawable.presentation_excel);
                } else if (headerImage.toLowerCase().endsWith(".txt")) {
                    docimage.setImageResource(R.drawable.presentation_text);
                } else {
                    docimage.setImageResource(R.drawable.presentation_word);
                }
                // The row index is captured for deletion. After a successful delete the shared
                // list shrinks and the view is rebuilt, which captures fresh indexes for the rows
                // that remain.
                final int position = i;
                edititem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ownership is checked again at click time before the delete option is
                        // offered.
                        if (documents_BO
                                .getDocPersonId()
                                .trim()
                                .equals(UservaluesModel.getLoginUserValues().getUserId().trim())) {

                            Utils.showOptionsDialog(
                                    getActivity(),
                                    new String[]{
                                            StringsModel
                                                    .getValue(StringsModel.delete),
                                            StringsModel
                                                    .getValue(StringsModel.cancel_btn)},
                                    new TypesDialog.SelTypeListener() {
                                        @Override
                                        public void selectedPos(int pos) {
                                            // Position 0 is Delete; Cancel at position 1 does
                                            // nothing.
                                            if (pos == 0) {
                                                if (NetworkCheck
                                                        .CheckNetwork(getActivity())) {
                                                    DocumentMethods
                                                            .callDeleteDocumentById(
                                                                    getActivity(),
                                                                    documents_BO.getDocId(),
                                                                    new AsyncDoneListener() {
                                                                        @Override
                                                                        public void onComplete(
                                                                                String result) {

                                                                            // The delete counts as done when the result contains
                                                                            // "success" in any case. A null or other result
                                                                            // leaves the list and rows unchanged.
                                                                            if (result != null
                                                                                    && result
                                                                                    .toLowerCase(
                                                                                            Locale
                                                                                                    .getDefault())
                                                                                    .contains(
                                                                                            "success")) {
                                                                                CompanyDetailsDialog.detailsBo
                                                                                        .getDocuments()
                                                                                        .remove(position);
                                                                                bindDocumentsView(doclist);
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
                });

                // PDFs open through Utils.openPDFDocuments without a network check. Other files
                // open in a WebviewFragment using the extension-based URL, and only when online,
                // after the view is tracked.
                lDynamicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        if (documents_BO.getPath()
                                .toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                            Utils.openPDFDocuments(
                                    getActivity(),
                                    StringsModel
                                            .getValue(StringsModel.doc_details),
                                    documents_BO.getPath(), true, true, false,
                                    null, false, true);
                        } else {
                            bundle.putString("title", StringsModel.getValue(StringsModel.doc_details));
                            bundle.putString("url", Utils.getExtnBasedCustomUrl(documents_BO.getPath()));

                            bundle.putBoolean("enabledomstorage", false);

                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                TrackMobileUserMethods.callInsertTrackViewer(getActivity(), documents_BO.getDocId().trim(), "Document", "Insert", null);
                                WebviewFragment fragment = new WebviewFragment();
                                fragment.setArguments(bundle);
                                FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                                transaction.add(R.id.dialogContainer, fragment, "fragment_weblink");
                                transaction.addToBackStack("fragment_weblink");
                                transaction.commit();
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        }
                    }
                });

            } catch (Exception e) {

            }
            // The row is added even if filling it threw, because the catch above is empty.
            doclist.addView(lDynamicView);

            View view = new View(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                    .getDimensionPixelSize(R.dimen.divider_height)));
            view.setBackgroundColor(getResources().getColor(R.color.gray));
            doclist.addView(view);

        }
    }

    /**
     * The profile is read again before super.onResume, so it is current when the screen becomes
     * active. A null detailsBo or profile keeps the earlier object.
     */
    @Override
    public void onResume() {
        if (CompanyDetailsDialog.detailsBo != null && CompanyDetailsDialog.detailsBo.getCompanyProfile_BO() != null) {
            companyProfileBo = CompanyDetailsDialog.detailsBo.getCompanyProfile_BO();
        }

        super.onResume();
    }

    void callRequestMeeting() {
        // The meeting flow runs only when Utils.checkProfileVisibility returns false; otherwise
        // nothing happens here.
        if (!Utils.checkProfileVisibility(getActivity())) {//checks the user profile is visible or not
            // The three timestamps are parsed with the 12-hour "aa" pattern. Any missing or
            // malformed value ends the method silently after printing the stack trace.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
            Date meetingstartdate = null;
            Date meetingEnddate = null;
            Date servertime = null;

            try {
                meetingstartdate = sdf.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
                meetingEnddate = sdf.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
                servertime = sdf.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());

                // Formatting to "MM-dd-yyyy" and parsing back drops the time of day, so the
                // comparisons below work on calendar days. A server time later on the start day
                // compares equal to the start.
                sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
                meetingstartdate = sdf.parse(sdf.format(meetingstartdate));
                meetingEnddate = sdf.parse(sdf.format(meetingEnddate));
                servertime = sdf.parse(sdf.format(servertime));

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Date.compareTo returns only -1, 0 or 1. If the start day is after the server day, a
            // "feature opens" alert shows the start in the app's date format. If both start and
            // end are before it, the "ended" alert shows. Otherwise the request goes ahead.
            if (meetingstartdate.compareTo(servertime) == 1) {
                // meeting feature disabled
                Utils.showAlertDialog(
                        getActivity(),
                        StringsModel.getStrings().optString(
                                StringsModel.featur_open)
                                + " "
                                + new SimpleDateFormat(
                                UservaluesModel.getAppSettings()
                                        .getDateFormat(), Locale
                                .getDefault())
                                .format(meetingstartdate));
            } else if (meetingstartdate.compareTo(servertime) == -1
                    && meetingEnddate.compareTo(servertime) == -1) {
                // meeting feature disabled event ended
                Utils.showAlertDialog(
                        getActivity(),
                        StringsModel.getStrings().optString(
                                StringsModel.feature_ended));
            } else {
                // In CNSSummit builds a non-premium user gets the CNS meeting alert and goes no
                // further.
                if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                    Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                } else {
                    // The user's meeting flag must be "True" in any case; otherwise the meeting
                    // restrict alert text from the settings is shown.
                    if (UservaluesModel.getLoginUserValues().getCanRequestMeeting() != null && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True")) {

                        // With restrictions on, the server is asked first. An empty result means
                        // allowed. The known English limit message is swapped for the localized
                        // one, and any other text is shown as it is.
                        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Meeting", "0", companyProfileBo.getPkCompanyId(),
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
                                                    checkAndShowMeetingTypeAlert();
                                                }
                                            }
                                        });
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }


                        } else {
                            checkAndShowMeetingTypeAlert();
                        }
                    } else {
                        Utils.showAlertDialog(getActivity(), UservaluesModel.getAppSettings().getMeetingRestrictAlert());
                    }

                }

            }

        }

    }

    void checkAndShowMeetingTypeAlert() {
        // When after-hours meetings are allowed, the category chooser dialog opens. Otherwise a
        // "during" meeting is set up directly.
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null &&
                UservaluesModel.getLoginUserValues().getAllowAfterHours().equalsIgnoreCase("true")) {
            //show the dialog
            new MeetingCategoryOptions(getActivity(), "companyProfile", companyProfileBo.getPkCompanyId(), false).show();
        } else {
            // The static QuickMeetingSetupDialog fields are set and selections cleared before the
            // fragment is built from them. groupmeeting and one2onemeeting keep whatever values
            // they already hold.
            QuickMeetingSetupDialog.meetingType = "during";
            QuickMeetingSetupDialog.companyId = companyProfileBo.getPkCompanyId();
            QuickMeetingSetupDialog.BaseComingFrom = "companyProfile";
            QuickMeetingSetupDialog.cmgfrm = "companyProfile";
            QuickMeetingSetupDialog.mSelected.clear();

            FragmentManager fragmentManager = getFragmentManager();
            QuickMeetingSetupFragment prevFragment = (QuickMeetingSetupFragment) fragmentManager.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
            // The tag check stops repeated taps from stacking a second setup screen.
            if (prevFragment == null) {
                QuickMeetingSetupFragment fragment = new QuickMeetingSetupFragment();
                fragment = QuickMeetingSetupFragment.newInstance(QuickMeetingSetupDialog.meetingType,
                        QuickMeetingSetupDialog.companyId, QuickMeetingSetupDialog.mSelected,
                        QuickMeetingSetupDialog.groupmeeting, QuickMeetingSetupDialog.one2onemeeting);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.dialogContainer, fragment, "QuickMeetingSetUpFragmentTAG");
                transaction.addToBackStack("QuickMeetingSetUpFragmentTAG");
                transaction.commit();
            }
        }

    }

    void callAddOrRemoveFav() {
        // The user's own company cannot be favourited; that case only shows a toast.
        if (!companyProfileBo.getPkCompanyId().trim().equals(UservaluesModel.getLoginUserValues().getFkCompanyId())) {
            // Removal needs confirmation first. The ids are compared after trimming only the
            // company id, and getProspect must be non-null.
            if (companyProfileBo.getProspect().trim().equalsIgnoreCase("yes")) {
                MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {

                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            CompanyMethods.callManageCompanyFavorite(getActivity(), companyProfileBo.getPkCompanyId(), 2, 0, new AsyncDoneListener() {
                                @Override
                                public void onComplete(String result) {
                                    // On a result containing "success", the flag becomes "no" and
                                    // is written back to detailsBo. When am_count is 2, the row at
                                    // listClickPosition is removed from the Favorites list and its
                                    // adapter refreshed.
                                    if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                                        companyProfileBo.setProspect("no");
                                        CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);

                                        if (CompanyDetailsDialog.am_count == 2) {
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

                    @Override
                    public void negBtnClicked() {

                    }
                });

            } else {

                // The static AddtoProspectsDialog fields must be set before the dialog is
                // constructed.
                AddtoProspectsDialog.InviteId = companyProfileBo.getPkCompanyId();
                AddtoProspectsDialog.cmngFrom = "companyprofile";
                AddtoProspectsDialog.titleName = companyProfileBo.getCompanyName();
                AddtoProspectsDialog dialog = new AddtoProspectsDialog(getActivity(), true, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        // Unlike removal, adding needs the result to equal "success" in any case.
                        // peopleBo is then put back at its old position, which only makes sense
                        // when am_count is 2.
                        if (result != null && result.equalsIgnoreCase("success")) {
                            companyProfileBo.setProspect("yes");
                            CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);

                            if (CompanyDetailsDialog.am_count == 2) {
                                Favorites.peoples.add(Favorites.listClickPosition, peopleBo);
                                Favorites.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                dialog.show();
            }

        } else {
            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_same_company_add_favorite));
        }

    }

    void callLikeOrUnlike() {
        // The action is chosen from the current liked flag. The callback sets the flag from that
        // action without looking at the result text.
        if (companyProfileBo.isLiked()) {
            action = "DELETE";
        } else {
            action = "INSERT";
        }

        if (NetworkCheck.CheckNetwork(getActivity())) {
            TrackMobileUserMethods.callInsertTrackViewer(getActivity(), companyProfileBo.getPkCompanyId(), "CompanyLike", action, new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    if (action.equals("INSERT")) {
                        companyProfileBo.setLiked(true);
                    } else {
                        companyProfileBo.setLiked(false);
                    }

                    CompanyDetailsDialog.detailsBo.setCompanyProfile_BO(companyProfileBo);
                }
            });
        } else {
            Utils.showNetworkOfFAlert(getActivity());//shows network is not available alert

        }

    }

    void callSenMsg() {

        // Follows the same gate order as callRequestMeeting without the date window: CNSSummit
        // premium check, then the user's send flag, then the optional server restriction check.
        // getCanSendMessage must be non-null.
        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
            Utils.showAlertDialog(getActivity(), UservaluesModel.getLoginUserValues().getCNSMessageAlert());
        } else {
            if (UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("true")) {//show conversation dialog if the value is true
                if (UservaluesModel.getAppSettings().isRestrictMsg()) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(), "Message", "0", companyProfileBo.getPkCompanyId(),
                                new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String result) {
                                        // Any non-empty restriction result is shown as it is; an
                                        // empty one opens the conversation.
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

                } else {
                    showConversationDialog();
                }
            } else {
                Utils.showAlertDialog(getActivity(), UservaluesModel.getAppSettings().getMsgRestrictAlert());
            }
        }
    }

    private void showConversationDialog() {
        // MessageSend reads its target from this static field, so it must be set before the
        // activity starts.
        MessageSend.companyId = companyProfileBo.getPkCompanyId();
        startActivity(new Intent(getActivity(), MessageSend.class));
    }


    @Override
    public void startActivity(Intent intent) {
        // ACTION_VIEW intents whose URL Utils.canOverrideIntent accepts open inside the app in a
        // WebviewFragment, except URLs ending in docx, xlsx or pptx. Those, and intents with no
        // action such as the EditCompanyProfile launch, go to the normal startActivity.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {

            if (!intent.getDataString().trim().endsWith("docx") && !intent.getDataString().trim().endsWith("xlsx") && !intent.getDataString().trim().endsWith("pptx")) {
                WebviewFragment fragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", StringsModel.getStrings().optString(StringsModel.person_detail_title));
                bundle.putString("url", intent.getDataString());
                bundle.putBoolean("enabledomstorage", true);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                transaction.add(R.id.dialogContainer, fragment, "fragment_weblink");
                transaction.addToBackStack("fragment_weblink");
                transaction.commit();
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }

}
