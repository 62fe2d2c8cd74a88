/*
 * Shows one abstract, held in the static abstractBO, as a details screen: its title, labelled
 * optional fields, linked sessions, and a body shown as a document link, a URL link or HTML in a
 * WebView. onCreateView fills every view once from abstractBO. It also registers this fragment as
 * AbstractDetails.listener. bindSessions rebuilds the sessions list whenever the see-more toggle
 * is tapped or a schedule result arrives. abstractBO must be set before the view is created,
 * because every field read and every click handler goes through it. Results with request codes 987
 * and 3333 refresh Agenda's scheduled-session ids and adapters.
 */
package com.renveLia;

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
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.renveLia.db.AbstractsInfo;
import com.renveLia.db.AgendaInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.MySchedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class AbstractDetailsFragmentOffline extends BaseFragment implements MyActivityResultListener {

    /**
     * Static and shared with the rest of the app. The click handlers below read it when tapped,
     * not when created, so a later assignment changes what they open.
     */
    public static AbstractsInfo abstractBO;
    public static AgendaInfo agendaInfoAbstrct;
    private TextView abstractDes, readMore;
    private TextView seeMoreText;
    private LinearLayout sessionsListLayout;
    private LinearLayout sessionsLayout;
    /**
     * When true, the list is collapsed to its first session and the toggle offers the remaining
     * count; when false, every linked session is listed. It starts true, so the first render is
     * collapsed.
     */
    private boolean showMoreSessions = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the host activity's layout, so it can only be reached while
        // the fragment is attached.
        if (getActivity() != null) {
            TextView title = (TextView) getActivity().findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getValue(StringsModel.abstract_details));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Result callbacks routed through AbstractDetails reach onActivityResultCalled on this
        // instance.
        AbstractDetails.listener = this;
        View view = inflater.inflate(R.layout.fragment_abstract_details, container, false);
        // All view population runs inside this try. An exception part way through, for example
        // from a null field, leaves the later views as the layout inflated them, and the view is
        // still returned.
        try {

            TextView title = (TextView) view.findViewById(R.id.title);

            title.setText(abstractBO.KEY_TITLE);

            title.setTypeface(StaticData.typeface_bold);
            TextView date = (TextView) view.findViewById(R.id.date);
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView author = (TextView) view.findViewById(R.id.author);
            TextView company = (TextView) view.findViewById(R.id.company);
            TextView abstractNumber = (TextView) view.findViewById(R.id.abstractNumber);
            TextView presentationNumber = (TextView) view.findViewById(R.id.presentationNumber);
            TextView posterboardNumber = (TextView) view.findViewById(R.id.posterBoardNumber);
            TextView keyword = (TextView) view.findViewById(R.id.keyword);
            TextView track = (TextView) view.findViewById(R.id.trackname);
            TextView group = (TextView) view.findViewById(R.id.groupname);
            TextView sessionsLabel = (TextView) view.findViewById(R.id.sessions_label);

            seeMoreText = (TextView) view.findViewById(R.id.see_more);
            sessionsLabel.setText(StringsModel.getValue(StringsModel.pd_tab_sessions));
            sessionsLabel.setTypeface(StaticData.typeface_bold);
            sessionsListLayout = (LinearLayout) view.findViewById(R.id.sessions_list);
            sessionsLayout = (LinearLayout) view.findViewById(R.id.sessions_layout);

            // Must run after seeMoreText, sessionsListLayout and sessionsLayout are assigned,
            // because bindSessions writes to all three.
            bindSessions();
            seeMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips between collapsed and expanded, then rebuilds the list so the rows and
                    // the toggle text match the new state.
                    if (showMoreSessions) {
                        showMoreSessions = false;
                    } else {
                        showMoreSessions = true;
                    }
                    bindSessions();
                }
            });

            // Each optional field follows the same pattern: a bold localized label plus the value,
            // rendered through convertHTMLTEXT. It is made visible only when the trimmed value is
            // non-empty, so a blank value leaves the view as the layout declares it.
            if (abstractBO.KEY_CREATIONMOMENT.trim().length() > 0) {
                date.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                        + StringsModel.getStrings().optString(StringsModel.date_colon)
                        + " </b>" + abstractBO.KEY_CREATIONMOMENT));
                date.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_CREATEDDATE.trim().length() > 0
                    || abstractBO.KEY_CREATEDDATE.trim().length() > 0) {
                if (abstractBO.KEY_CREATEDDATE.trim().length() > 0) {
                    time.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                            + StringsModel.getStrings().optString(StringsModel.time_colon)
                            + " </b>" + abstractBO.KEY_CREATEDDATE));

                    if (abstractBO.KEY_CREATEDDATE.trim().length() > 0)
                        time.append(" - " + abstractBO.KEY_CREATEDDATE.trim());
                } else {
                    time.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                            + StringsModel.getStrings().optString(StringsModel.time_colon)
                            + " </b>" + abstractBO.KEY_CREATEDDATE));
                }

                time.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_AUTHOR.trim().length() > 0) {
                author.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                        + StringsModel.getStrings().optString(StringsModel.adv_author)
                        + ": </b>" + abstractBO.KEY_AUTHOR));
                author.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_TRACKNAME.trim().length() > 0) {
                // Falls back to the literal "Track" when the localized label is empty, so a
                // missing translation still gives "Track: Oncology" for the track name "Oncology".
                String abstractTrack = (StringsModel.getValue(StringsModel.abstract_track).length() > 0) ? StringsModel.getValue(StringsModel.abstract_track) : "Track";
                track.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>" + abstractTrack +
                        ": </b>" + abstractBO.KEY_TRACKNAME));
                track.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_GROUPNAME.trim().length() > 0) {
                group.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                        + StringsModel.getStrings().optString(StringsModel.group_colon)
                        + " </b>" + abstractBO.KEY_GROUPNAME));
                group.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_ABSTRACTNUMBER.trim().length() > 0) {
                abstractNumber.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                        + StringsModel.getStrings().optString(StringsModel.adv_abstract_number)
                        + ": </b>" + abstractBO.KEY_ABSTRACTNUMBER));
                abstractNumber.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_PRESENTATIONNUMBER.trim().length() > 0) {
                presentationNumber.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                        + StringsModel.getStrings().optString(StringsModel.adv_presentation_number)
                        + ": </b>" + abstractBO.KEY_PRESENTATIONNUMBER));
                presentationNumber.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_POSTERBOARDNUMBER.trim().length() > 0) {
                posterboardNumber.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                        + StringsModel.getStrings().optString(StringsModel.adv_posterborder_number)
                        + ": </b>" + abstractBO.KEY_POSTERBOARDNUMBER));
                posterboardNumber.setVisibility(View.VISIBLE);
            }

            if (abstractBO.KEY_KEYWORDS.trim().length() > 0) {
                keyword.setText(com.alrira.utils.Utils.convertHTMLTEXT("<b>"
                        + StringsModel.getStrings().optString(StringsModel.keywords)
                        + ": </b>" + abstractBO.KEY_KEYWORDS));
                keyword.setVisibility(View.VISIBLE);
            }

            // Final so that both the chrome client, which drives the progress value, and the view
            // client, which shows and hides the bar, can reach it.
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            WebView loadPageWebView = (WebView) view.findViewById(R.id.webview);
            // JavaScript and DOM storage are enabled for the pages loaded here. The default font
            // size comes from the same integer resource that the HTML body below uses as its px
            // size.
            loadPageWebView.getSettings().setJavaScriptEnabled(true);
            loadPageWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            loadPageWebView.getSettings().setDomStorageEnabled(true);
            loadPageWebView.getSettings().setBuiltInZoomControls(false);
            loadPageWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));

            loadPageWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    progressBar.setProgress(progress);
                }

            });

            loadPageWebView.setWebViewClient(new WebViewClient() {
                // These two flags stop a redirect from hiding the progress bar early. Trace:
                // onPageStarted clears loadingFinished; a URL override before the finish sets
                // redirect; the first onPageFinished then sees redirect, only resets it and keeps
                // the bar; the next finish, with no redirect, hides the bar.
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
                    // A finish during a redirect must not count as the end of loading, so
                    // loadingFinished stays false until a finish arrives with redirect clear.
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
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_error_while_loading_link));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // An override while a load is still running marks a redirect. Every URL is
                    // then loaded inside this WebView, and returning true keeps the system from
                    // handing it to another app.
                    if (!loadingFinished) {
                        redirect = true;
                    }

                    loadingFinished = false;
                    view.loadUrl(url);
                    return true;
                }

            });

            TextView DocName = (TextView) view.findViewById(R.id.text);
            ImageView Docicon = (ImageView) view.findViewById(R.id.docicon);

            View docRow = view.findViewById(R.id.docrow);

            // Unless Utils.checkNUll returns true for KEY_ABSTRACT, the body is shown in one of
            // three forms chosen by KEY_ABSTRACTTYPE; otherwise the no-data layout replaces the
            // whole details layout.
            if (!Utils.checkNUll(abstractBO.KEY_ABSTRACT)) {
                TextView textTitle = (TextView) view.findViewById(R.id.texttitle);
                textTitle.setVisibility(View.VISIBLE);

                // The "Attachment" match ignores case but not surrounding spaces, while the
                // url/link test below trims first. A type of " Attachment" therefore falls through
                // to the HTML branch.
                if (abstractBO.KEY_ABSTRACTTYPE.equalsIgnoreCase("Attachment")) {
                    // The attachment's file name decides which document icon is shown
                    String abstractFileName = abstractBO.KEY_ABSTRACT.trim();
                    // The extension is matched on the lower-cased, trimmed file name, so
                    // "Slides.PPTX" gets the ppt icon. Any extension not listed gets the web icon.
                    if (abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                        Docicon.setImageResource(R.drawable.presentation_pdf);
                    } else if (abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".pptx")
                            || abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                        Docicon.setImageResource(R.drawable.presentation_ppt);
                    } else if (abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".xls")
                            || abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                        Docicon.setImageResource(R.drawable.presentation_excel);
                    } else if (abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                        Docicon.setImageResource(R.drawable.presentation_text);
                    } else if (abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".doc")
                            || abstractFileName.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                        Docicon.setImageResource(R.drawable.presentation_word);
                    } else {
                        Docicon.setImageResource(R.drawable.presentation_web);
                    }
                    Docicon.setVisibility(View.VISIBLE);

                    DocName.setText(StringsModel.getStrings().optString(StringsModel.view_document));
                    DocName.setTypeface(StaticData.typeface_bold);
                    DocName.setVisibility(View.VISIBLE);

                    // The whole document row is the tap target. The document opens through
                    // callReadDoc only when NetworkCheck reports a connection; otherwise the
                    // no-network dialog is shown.
                    docRow.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null)
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    com.alrira.utils.Utils.callReadDoc(AbstractDetailsFragmentOffline.this.getActivity(), abstractBO.KEY_ABSTRACT, 0, abstractBO.KEY_TITLE, false);
                                } else {
                                    Utils.showNoNetworkDialog(getActivity());
                                }
                        }
                    });

                } else if (abstractBO.KEY_ABSTRACTTYPE.trim().equalsIgnoreCase("url") || abstractBO.KEY_ABSTRACTTYPE.trim().equalsIgnoreCase("link")) {

                    // The link is rendered as coloured HTML text, and tapping it opens the URL in
                    // a FloorPlanFragment inside the host activity's dialogContainer.
                    DocName.setText(com.alrira.utils.Utils.convertHTMLTEXT("<font color='#004b85'>" + abstractBO.KEY_ABSTRACT + "</font>"));
                    DocName.setVisibility(View.VISIBLE);

                    DocName.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null)
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    FragmentManager manager = getFragmentManager();
                                    FloorPlanFragment fragment = (FloorPlanFragment) manager.findFragmentByTag("FloorplanFragmentTAG");
                                    // A fragment is only added when none is tagged
                                    // "FloorplanFragmentTAG", so repeated taps do not stack
                                    // copies.
                                    if (fragment == null) {
                                        fragment = new FloorPlanFragment();
                                        FloorPlanFragment floorplanFragment = FloorPlanFragment.newInstance(11, abstractBO.KEY_ABSTRACT, abstractBO.KEY_TITLE);
                                        FragmentTransaction ft = manager.beginTransaction();
                                        // The fragment is added to the back stack under the same
                                        // tag, so the host's back handling pops it before closing
                                        // the details.
                                        ft.add(R.id.dialogContainer, floorplanFragment, "FloorplanFragmentTAG");
                                        ft.addToBackStack("FloorplanFragmentTAG");
                                        ft.commit();
                                    }
                                } else {
                                    Utils.showNoNetworkDialog(getActivity());
                                }
                        }
                    });
                } else {
                    progressBar.setVisibility(View.VISIBLE);

                    // The raw abstract text is wrapped in a minimal HTML page. The img rule caps
                    // images at the view's width, and the font size matches the WebView's default
                    // so text and images fit without zooming.
                    String datastr = "<html><style> img { max-width:100% !important; }</style><body style=\"font-size: "
                            + getResources().getInteger(R.integer.text_size) + "px; color:#000000; font-family: Roboto; max-width: 100%;\">" +
                            "<div style=\"width: 100%; padding: 1px;\">" + "<span id='cphMain_lblDescription'>" + abstractBO.KEY_ABSTRACT + "</span></div></body></html>";

                    loadPageWebView.loadDataWithBaseURL("", datastr, "text/html", "UTF-8", "");
                    loadPageWebView.setVisibility(View.VISIBLE);
                    if (abstractDes != null) abstractDes.setVisibility(View.GONE);
                }
            } else {
                // With no abstract body, the no-data layout is shown in place of every detail, not
                // only the body.
                View noDataLayout = view.findViewById(R.id.nodataLayout);
                noDataLayout.setVisibility(View.VISIBLE);
                View layout = view.findViewById(R.id.details_layout);
                layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        return view;
    }

    /**
     * Loads the sessions linked to this abstract's KEY_ABSTRACTSID through
     * AgendaInfo.getAllSessions and copies them into a fresh list. Example with four sessions:
     * collapsed shows the first and formats see_more with 3; expanded shows all four and see_less.
     * With no sessions, the whole sessions section is hidden.
     */
    void bindSessions() {
        List LinkedSessions = new ArrayList<>();
        LinkedSessions.addAll(AgendaInfo.getAllSessions(AbstractsInfo.class, abstractBO.KEY_ABSTRACTSID));

        if (LinkedSessions != null && LinkedSessions.size() > 0) {
            // Old rows are cleared before rebinding, so toggling or refreshing never duplicates
            // rows.
            sessionsListLayout.removeAllViews();
            if (showMoreSessions) {
                List list = new ArrayList<>();
                if (LinkedSessions.size() >= 1) list.add(LinkedSessions.get(0));
                // If the fragment is detached, the rows are cleared but nothing is bound, because
                // the binder needs an activity.
                if (getActivity() != null)
                    com.alrira.utils.Utils.bindSpeakerSessionsView(list, sessionsListLayout, getActivity(),
                            false, "abstracts");
            } else {
                if (getActivity() != null)
                    com.alrira.utils.Utils.bindSpeakerSessionsView(LinkedSessions, sessionsListLayout, getActivity(),
                            false, "abstracts");
            }

            // The toggle only appears when there is more than one session, since collapsing a
            // single session would hide nothing.
            if (LinkedSessions.size() > 1) {
                seeMoreText.setVisibility(View.VISIBLE);
                if (showMoreSessions)
                    seeMoreText.setText(String.format(StringsModel.getValue(StringsModel.see_more), LinkedSessions.size() - 1));
                else
                    seeMoreText.setText(StringsModel.getValue(StringsModel.see_less));
            } else
                seeMoreText.setVisibility(View.GONE);

        } else {
            sessionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Code 987 with RESULT_OK reloads Agenda.addedIds from the database's scheduled sessions. Code
     * 3333 with RESULT_OK drops the session held in AgendaDetails.session from addedIds and from
     * MySchedule, then rebinds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {

            if (getActivity() != null)
                Agenda.addedIds = new DatabaseHandler(getActivity(), null).getScheduledSessionsIds();

        } else if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {

            // Works on whatever AgendaDetails.session currently holds, so that static field must
            // still refer to the session the returning screen acted on.
            Agenda.addedIds.remove(AgendaDetails.session.KEY_SESSIONID);

            MySchedule.removeMyschedule(MySchedule.class, AgendaDetails.session.KEY_SESSIONID);
            bindSessions();

        }

        // Runs for every result, matched or not, so any visible agenda lists redraw against the
        // current addedIds.
        if (Agenda.viewadapter != null) Agenda.viewadapter.notifyDataSetChanged();
        if (Agenda.viewadapter2 != null) Agenda.viewadapter2.notifyDataSetChanged();

    }

    /**
     * Reached through the static listener fields rather than the framework. It only rebinds the
     * sessions on 987 with RESULT_OK and leaves Agenda.addedIds untouched.
     */
    @Override
    public void onActivityResultCalled(int requestCode, int resultCode, Intent data) {
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            bindSessions();
        }
    }
}
