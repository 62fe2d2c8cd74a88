/*
 * Fragment that shows one abstract read from the static AbstractDetails.abstractDetailBO, which
 * must be set before onCreateView runs. onCreateView fills labelled rows only for non-blank
 * fields, renders the linked sessions through bindSessions, and picks how to show the abstract
 * body from its type: a document row, a tappable link that opens FloorPlanFragment, or inline HTML
 * in a WebView. The showMoreSessions flag is shared by the see-more click handler and
 * bindSessions, which rebuilds the list on each toggle. The fragment registers itself as
 * AbstractDetails.listener so activity results reach refreshAfterAddOrRemoveSchedule, which
 * updates the tapped session's schedule flags and rebinds.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.AbstractDetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Abstract_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class AbstractDetailsFragment extends BaseFragment implements MyActivityResultListener {

    /**
     * Assigned in onCreateView and used by bindSessions later, so bindSessions may only run after
     * these views are looked up.
     */
    private TextView seeMoreText;
    private LinearLayout sessionsLayout, sessionsListLayout;
    private Abstract_BO abstractBO;
    /**
     * True means collapsed, showing only the first session with a see-more link; false means every
     * session plus a see-less link. It starts collapsed.
     */
    private boolean showMoreSessions = true;

    public AbstractDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        // Sets the host activity's title view on every resume; the null check skips this while the
        // fragment is detached.
        super.onResume();
        if (getActivity() != null) {
            TextView title = (TextView) getActivity().findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getValue(StringsModel.abstract_details));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        AbstractDetails.listener = this;
        View rootView = inflater.inflate(R.layout.fragment_abstract_details, container, false);
        // The whole binding sits in one try: if a getter returns null or the static detail object
        // is missing, the exception is printed and the partly filled view is still returned.
        try {

            abstractBO = AbstractDetails.abstractDetailBO.getAbstract_bo();


            TextView title = (TextView) rootView.findViewById(R.id.title);
            title.setText(abstractBO.getTitle());
            title.setTypeface(StaticData.typeface_bold);

            TextView date = (TextView) rootView.findViewById(R.id.date);
            TextView time = (TextView) rootView.findViewById(R.id.time);
            TextView author = (TextView) rootView.findViewById(R.id.author);
            TextView company = (TextView) rootView.findViewById(R.id.company);
            TextView abstractNumber = (TextView) rootView.findViewById(R.id.abstractNumber);
            TextView presentationNumber = (TextView) rootView.findViewById(R.id.presentationNumber);
            TextView posterBoardNumber = (TextView) rootView.findViewById(R.id.posterBoardNumber);
            TextView keyword = (TextView) rootView.findViewById(R.id.keyword);
            TextView trackname = (TextView) rootView.findViewById(R.id.trackname);
            TextView groupname = (TextView) rootView.findViewById(R.id.groupname);

            TextView textSearch = (TextView) rootView.findViewById(R.id.nodataTextView);
            textSearch.setText(StringsModel.getValue(StringsModel.no_desc_found));

            TextView sessions_label = (TextView) rootView.findViewById(R.id.sessions_label);
            seeMoreText = (TextView) rootView.findViewById(R.id.see_more);

            sessions_label.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
            sessions_label.setTypeface(StaticData.typeface_bold);

            sessionsListLayout = (LinearLayout) rootView.findViewById(R.id.sessions_list);
            sessionsLayout = (LinearLayout) rootView.findViewById(R.id.sessions_layout);
            // Must follow the three view lookups above, because bindSessions writes to
            // seeMoreText, sessionsListLayout and sessionsLayout.
            bindSessions();

            seeMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips between collapsed and expanded, then rebuilds the list so the rows and
                    // the link text match the new state.
                    if (showMoreSessions) {
                        showMoreSessions = false;
                    } else
                        showMoreSessions = true;

                    bindSessions();

                }
            });

            // The time row is shown when either bound is non-blank. With start "10:00" and end
            // "11:00" it reads "Time: 10:00 - 11:00" with a bold label; with only the end it reads
            // "Time: 11:00".
            if ((abstractBO.getStartTime().trim().length() > 0) || (abstractBO.getEndTime().trim().length() > 0)) {
                if ((abstractBO.getStartTime().trim().length() > 0)) {
                    time.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.getStartTime()));
                    if ((abstractBO.getEndTime().trim().length() > 0)) {
                        time.append(" - " + abstractBO.getEndTime().trim());
                    }
                } else {
                    time.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.time_colon) + " </b>" + abstractBO.getEndTime()));
                }
                time.setVisibility(View.VISIBLE);
            }
            // Each row below follows the same rule: it is filled and made visible only when its
            // value has non-whitespace text, so a blank field keeps the row's layout visibility.
            if ((abstractBO.getAuthor().trim().length() > 0)) {
                author.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_author) + ": </b>" + abstractBO.getAuthor()));
                author.setVisibility(View.VISIBLE);
            }
            if ((abstractBO.getTrackName().trim().length() > 0)) {
                // Falls back to the literal "Track" when the localized label is empty.
                trackname.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.abstract_track).length() > 0 ? StringsModel.getValue(StringsModel.abstract_track) : "Track") + ": </b>" + abstractBO.getTrackName()));
                trackname.setVisibility(View.VISIBLE);
            }
            if ((abstractBO.getGrpName().trim().length() > 0)) {
                groupname.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.group_colon) + " </b>" + abstractBO.getGrpName()));
                groupname.setVisibility(View.VISIBLE);
            }
            if ((abstractBO.getAbstractNumber().trim().length() > 0)) {

                abstractNumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_abstract_number) + ": </b>" + abstractBO.getAbstractNumber()));
                abstractNumber.setVisibility(View.VISIBLE);
            }
            if ((abstractBO.getPresentationNumber().trim().length() > 0)) {
                presentationNumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_presentation_number) + ": </b>" + abstractBO.getPresentationNumber()));
                presentationNumber.setVisibility(View.VISIBLE);
            }
            if ((abstractBO.getPosterBoardNumber().trim().length() > 0)) {
                posterBoardNumber.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.adv_posterborder_number) + ": </b>" + abstractBO.getPosterBoardNumber()));
                posterBoardNumber.setVisibility(View.VISIBLE);
            }

            final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            WebView webview = (WebView) rootView.findViewById(R.id.webview);
            TextView aboutabstrcttxt = (TextView) rootView.findViewById(R.id.aboutabstrcttxt);
            // Both headings use the localized text, or "About this Abstract" when that string is
            // empty.
            aboutabstrcttxt.setText(StringsModel.getValue(StringsModel.about_this_abstract).length() > 0 ? StringsModel.getValue(StringsModel.about_this_abstract) : "About this Abstract");
            aboutabstrcttxt.setTypeface(StaticData.typeface_bold);
            TextView texttitle = (TextView) rootView.findViewById(R.id.texttitle);
            texttitle.setText(StringsModel.getValue(StringsModel.about_this_abstract).length() > 0 ? StringsModel.getValue(StringsModel.about_this_abstract) : "About this Abstract");
            texttitle.setTypeface(StaticData.typeface_bold);

            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setBuiltInZoomControls(false);
            // The default font size comes from the same integer resource used for the px size in
            // the HTML body below, so inline text matches.
            webview.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));

            // Passes load progress from 0 to 100 into the progress bar while a page loads.
            webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    progressBar.setProgress(progress);

                }
            });
            // Two flags track redirects so the bar hides only when the final page finishes. A
            // start sets loadingFinished false; a URL override before it finishes sets redirect
            // true. That page's onPageFinished then leaves loadingFinished false and clears
            // redirect. The next page's onPageFinished sees redirect false, sets loadingFinished
            // true and hides the bar.
            webview.setWebViewClient(new WebViewClient() {
                Boolean loadingFinished = true;
                Boolean redirect = false;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingFinished = false;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    if (loadingFinished && !redirect) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        redirect = false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any load error hides the bar, and a toast is shown only while an activity is
                    // attached.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_error_while_loading_link));
                }

                // Every navigation is loaded in this same WebView and reported as handled by
                // returning true, so no external browser is opened.
                public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                    if (!loadingFinished) {
                        redirect = true;
                    }

                    loadingFinished = false;
                    view.loadUrl(urlNewString);
                    return true;
                }
            });

            final TextView webview_text = (TextView) rootView.findViewById(R.id.text);
            final ImageView docimage = (ImageView) rootView.findViewById(R.id.docicon);

            // Null or blank text shows the no-data layout. Otherwise the type decides the display:
            // "Attachment" (case-insensitive, untrimmed) gives a document row, "url" or "link"
            // (trimmed, case-insensitive) gives a tappable link, and any other type is rendered as
            // HTML.
            if (abstractBO.getAbstractText() != null && abstractBO.getAbstractText().trim().length() > 0) {
                if (abstractBO.getAbstractType().equalsIgnoreCase("Attachment")) {
                    String type = abstractBO.getAbstractText().trim();
                    // The icon comes from the lower-cased file ending; for example "Slides.PPTX"
                    // ends in ".pptx" and gets the ppt icon, while an unknown or missing extension
                    // gets the web icon.
                    if (type.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                        docimage.setImageResource(R.drawable.presentation_pdf);
                    } else if (type.toLowerCase(Locale.getDefault()).endsWith(".pptx") || type.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                        docimage.setImageResource(R.drawable.presentation_ppt);
                    } else if (type.toLowerCase(Locale.getDefault()).endsWith(".xls") || type.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                        docimage.setImageResource(R.drawable.presentation_excel);
                    } else if (type.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                        docimage.setImageResource(R.drawable.presentation_text);
                    } else if (type.toLowerCase(Locale.getDefault()).endsWith(".doc") || type.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                        docimage.setImageResource(R.drawable.presentation_word);
                    } else {
                        docimage.setImageResource(R.drawable.presentation_web);
                    }
                    docimage.setVisibility(View.VISIBLE);
                    webview_text.setText(StringsModel.getStrings().optString(StringsModel.view_document));

                    webview_text.setTypeface(StaticData.typeface_bold);
                    webview_text.setVisibility(View.VISIBLE);
                    // The whole docrow is clickable. With a connection, the abstract text is
                    // passed to Utils.callReadDoc as the document reference along with the title;
                    // offline, the network alert is shown.
                    rootView.findViewById(R.id.docrow).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    Utils.callReadDoc(getActivity(), abstractBO.getAbstractText(), 0, abstractBO.getTitle(), false);
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        }
                    });
                } else if (abstractBO.getAbstractType().trim().equalsIgnoreCase("url") || abstractBO.getAbstractType().trim().equalsIgnoreCase("link")) {
                    // The link text is wrapped in a black font tag before HTML conversion.
                    webview_text.setText(Utils.convertHTMLTEXT("<font color='#000000'>" + abstractBO.getAbstractText() + "</font>"));
                    webview_text.setVisibility(View.VISIBLE);
                    webview_text.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    // The fragment manager is searched by tag first, so repeated
                                    // taps while the viewer is open add nothing. Otherwise a new
                                    // instance goes into dialogContainer and onto the back stack,
                                    // so Back removes it.
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FloorPlanFragment dialog = (FloorPlanFragment) fragmentManager
                                            .findFragmentByTag("FloorplanFragmentTAG");
                                    if (dialog == null) {
                                        dialog = new FloorPlanFragment();
                                        dialog = FloorPlanFragment.newInstance(11, abstractBO.getAbstractText(), abstractBO.getTitle());
                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                        fragmentTransaction.add(R.id.dialogContainer, dialog,
                                                "FloorplanFragmentTAG");
                                        fragmentTransaction.addToBackStack("FloorplanFragmentTAG");
                                        fragmentTransaction.commit();
                                    }
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        }
                    });
                } else {
                    // The bar is shown before loading starts; the client's onPageFinished hides
                    // it. The wrapper limits images to 100% width and places the raw abstract text
                    // inside a span in the body.
                    progressBar.setVisibility(View.VISIBLE);
                    String newData = "<html><style> img { max-width:100% !important; }</style><body style=\"font-size: " +
                            getResources().getInteger(R.integer.text_size) + "px; color:#000000; font-family: Roboto; max-width: 100%;\"><div style=\"width: 100%; padding: 1px;\"><span id='cphMain_lblDescription'>" + abstractBO.getAbstractText() + "</span></div></body></html>";
                    // Loads the HTML string with an empty base URL and empty history URL, so no
                    // page address is involved.
                    webview.loadDataWithBaseURL("", newData, "text/html", "UTF-8", "");
                    webview.setVisibility(View.VISIBLE);
                    aboutabstrcttxt.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when the abstract text is null or blank; the no-data message and the
                // heading are shown instead of the WebView.
                View no_data = rootView.findViewById(R.id.nodataLayout);
                no_data.setVisibility(View.VISIBLE);
                texttitle.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Hides the whole sessions section when there are none. Otherwise, collapsed mode binds a
     * one-element list holding the first session, and expanded mode binds the full list; rows are
     * skipped while detached. With 4 sessions, collapsed, see_more is formatted with 3, the number
     * hidden. With a single session, the link is hidden.
     */
    void bindSessions() {
        if (AbstractDetails.abstractDetailBO.getSessions().size() > 0) {
            // Cleared on each call because this runs again on every toggle and after schedule
            // changes; without it, rows would repeat.
            sessionsListLayout.removeAllViews();
            if (showMoreSessions) {
                ArrayList<Agenda_BO> sessions = new ArrayList<>();
                sessions.add(AbstractDetails.abstractDetailBO.getSessions().get(0));
                if (getActivity() != null)
                    Utils.bindSpeakerSessionsView(sessions, sessionsListLayout, getActivity(), true, "abstracts");
            } else {
                if (getActivity() != null)
                    Utils.bindSpeakerSessionsView(AbstractDetails.abstractDetailBO.getSessions(), sessionsListLayout, getActivity(), true, "abstracts");
            }
            if (AbstractDetails.abstractDetailBO.getSessions().size() > 1) {
                seeMoreText.setVisibility(View.VISIBLE);
                if (showMoreSessions) {
                    seeMoreText.setText(String.format(StringsModel.getValue(StringsModel.see_more), AbstractDetails.abstractDetailBO.getSessions().size() - 1));
                } else {
                    seeMoreText.setText(StringsModel.getValue(StringsModel.see_less));
                }
            } else {
                seeMoreText.setVisibility(View.GONE);
            }
        } else
            sessionsLayout.setVisibility(View.GONE);
    }

    /**
     * Entry point for results the activity forwards through AbstractDetails.listener; handled the
     * same way as the fragment's own onActivityResult below.
     */
    @Override
    public void onActivityResultCalled(int requestCode, int resultCode, Intent data) {
        refreshAfterAddOrRemoveSchedule(requestCode, resultCode, data);
    }

    /**
     * Results delivered straight to the fragment take the same path as forwarded ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refreshAfterAddOrRemoveSchedule(requestCode, resultCode, data);
    }

    /**
     * Only request code 987 with RESULT_OK and non-null data is handled, and only when the static
     * index PeopleDetailsDialog.agendaClickPositon is below the session count. Both extras default
     * to false when absent. The updated session is stored back at the same index, and the list is
     * rebuilt so its schedule state is redrawn.
     */
    void refreshAfterAddOrRemoveSchedule(int requestCode, int resultCode, Intent data) {
        if (requestCode == 987) {
            if (resultCode == Activity.RESULT_OK && AbstractDetails.abstractDetailBO.getSessions().size() > PeopleDetailsDialog.agendaClickPositon && data != null) {
                Agenda_BO agenda_bo = AbstractDetails.abstractDetailBO.getSessions().get(PeopleDetailsDialog.agendaClickPositon);
                agenda_bo.setAddedSchedule(data.getBooleanExtra("Addtoschedule", false));
                agenda_bo.setAddedtoScheduleQueue(data.getBooleanExtra("AddtoscheduleQueue", false));
                AbstractDetails.abstractDetailBO.getSessions().set(PeopleDetailsDialog.agendaClickPositon, agenda_bo);
                bindSessions();
            }
        }
    }
}
