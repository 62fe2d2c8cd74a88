/*
 * Shows a scrollable list of conference videos in one of two modes, chosen by the static string
 * passed to newInstance. "MyVideos" fetches every video of the logged-in person in one request.
 * Any other value pages through all videos 15 at a time and filters them by keyword, person name
 * and company name. The list, the adapter, the paging window and the filters are all static
 * fields, so they outlive the fragment's views and are shared by every instance until
 * clearAllStaticValues resets them. onCreateView wires the views and either reuses the cached list
 * or calls loadVideos. That call routes to one of two REST calls, whose callbacks fill mVideos and
 * refresh the RecyclerView.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.adapter.VideosListAdapter;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.UploadVideoDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps most of its state in static fields, so a new instance created after navigation starts from
 * the previous list and filters. A fresh start needs an explicit clearAllStaticValues call.
 */
public class VideosListFragment extends BaseFragment {
    /**
     * Selects the mode for every instance, because it is static. The most recent newInstance call
     * decides whether loadVideos fetches the person's own videos or the paged, searchable list.
     */
    private static String cmgFrm = "";
    /**
     * Holds the loaded videos across instances. Paged loads append to it. A request for the first
     * window (0 to 15) clears it when the reply arrives, and getVideosByPersonId clears it before
     * its request.
     */
    public static ArrayList<Videos_BO> mVideos = new ArrayList<Videos_BO>();
    private LinearLayout searchLayout;

    private RecyclerView recyclerView;
    /**
     * Cached across instances and reused only while the current RecyclerView already has an
     * adapter attached. A freshly inflated view has none, so the cached list gets a new adapter
     * there.
     */
    public static VideosListAdapter videosListAdapter;
    /**
     * firstindex and lastindex form the request window sent as startIndex and endIndex. The pair 0
     * and 15 marks a first-page load, and callers reset to exactly those values before a fresh
     * search. check_propertyCount holds the server's TotalCount and decides whether more pages
     * exist.
     */
    static int firstindex, lastindex = 15, check_propertyCount;
    /**
     * Blocks scroll-triggered paging while a request is in flight. It is set true only after a
     * successful getAllVideos reply. After an error reply it stays false, so further scrolling
     * fetches nothing until another load succeeds.
     */
    private boolean scrollList = false;
    private LinearLayout linearLayout;
    private View tipLay, nodatLay;
    private TextView nodataTextView;
    private MyLinearlayManager linearLayoutManager;
    private ImageView search_close;
    /**
     * Active search filters, sent as personName, companyName and keyword query parameters. Empty
     * strings mean no filter. When all three are empty, an empty result hides the search bar.
     */
    static String advKeyword = "", advCompanyName = "", advPersonName = "";
    private EditText adv;
    /**
     * Passed to UploadVideoDialog on every upload. They are reset only by clearAllStaticValues.
     */
    public static boolean twitter_seleted, linkedIn_seleted;
    /**
     * Reset by newInstance. When onResume finds it true, it reloads the first page.
     */
    public static boolean isCommentCountChanged=false;

    public VideosListFragment() {
    }

    /**
     * Stores the mode in the static cmgFrm rather than in fragment arguments, so the mode is not
     * kept per instance.
     */
    public static VideosListFragment newInstance(String comingForm) {
        cmgFrm = comingForm;
        isCommentCountChanged=false;
        return new VideosListFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the upload dialog reports completion, it resets the window to 0 to 15. The reply
        // then clears the list and reloads it from the start with a progress bar.
        if (item.getItemId() == R.id.upload) {
            UploadVideoDialog uploadVideoDialog = new UploadVideoDialog(getActivity(), "videos", twitter_seleted, linkedIn_seleted, new AsyncDoneListener() {

                @Override
                public void onComplete(String fragTag) {
                    firstindex = 0;
                    lastindex = 15;
                    loadVideos(true);
                }
            });
            uploadVideoDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment would not take part in the options menu and the upload
        // item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recyclerview_layout, container, false);
        // All view setup is inside one try. An exception at any step, such as a missing view id,
        // is only printed, and the partly wired view is still returned.
        try {
            ((TextView) v.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            searchLayout = (LinearLayout) v.findViewById(R.id.searchlayout);
            // "MyVideos" mode has no search bar or footer. Other modes show the search bar and an
            // advanced-search link that opens the filter dialog.
            if (cmgFrm.equals("MyVideos")) {
                searchLayout.setVisibility(View.GONE);
                v.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            } else {
                v.findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
                TextView advSerchView = (TextView) v.findViewById(R.id.advsearchView);
                advSerchView.setVisibility(View.VISIBLE);
                advSerchView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
                advSerchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAdvanceSearchDialog();
                    }
                });
            }
            ((TextView) v.findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_myvideos));
            ((TextView) v.findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
            nodatLay = v.findViewById(R.id.nodataLayout);

            tipLay = v.findViewById(R.id.layout_tip);
            nodataTextView = (TextView) v.findViewById(R.id.nodataTextView);
            linearLayout = (LinearLayout) v.findViewById(R.id.nodataLayout);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            // Implements infinite scrolling for the paged mode. A new page is requested only while
            // scrolling down, once the last item is visible.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // load the next page when scrolled down to the end of a full page
                    if (dy > 0) {
                        int totalitemcount = linearLayoutManager.getItemCount();
                        if (recyclerView.getAdapter() != null) {
                            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            // True when the visible items reach the end of the adapter's item
                            // count.
                            if ((firstVisibleItemPosition + linearLayoutManager.getChildCount() >= totalitemcount)) {
                                // Requires the loaded count to equal the end of the current window
                                // exactly. For example, after loading window 0 to 15 with 15
                                // items, the check passes. A shorter reply fails it and stops
                                // paging.
                                if (lastindex == totalitemcount) {
                                    // Stops once the server's total has been reached. For example,
                                    // with TotalCount 40 and lastindex 30, another page is
                                    // fetched; with TotalCount 30, none is.
                                    if (check_propertyCount > lastindex) {
                                        if (scrollList) {
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                // Advances the window by 15. For example, 0 to 15
                                                // becomes 16 to 30, then 31 to 45. loadVideos(false)
                                                // shows the smaller load-more indicator instead of
                                                // the full progress bar. The window changes before
                                                // the network check passes only inside this branch.
                                                firstindex = lastindex + 1;
                                                lastindex = lastindex + 15;
                                                loadVideos(false);
                                            } else {
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Reuses the static list if it already has items, for example after returning to this
            // screen, and only fetches when it is empty.
            if (mVideos.size() > 0) {
                if (videosListAdapter != null && recyclerView.getAdapter() != null) {
                    videosListAdapter.notifyDataSetChanged();
                } else {
                    // Wraps mVideos itself rather than a copy. The callbacks add to the same list
                    // and then call notifyDataSetChanged.
                    videosListAdapter = new VideosListAdapter(getActivity(), mVideos, linearLayout, cmgFrm);
                    recyclerView.setAdapter(videosListAdapter);
                }
            } else {
                loadVideos(true);
            }

            adv = (EditText) v.findViewById(R.id.searchkeyword);
            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setTypeface(StaticData.typeface_italic);
            // The search action on the soft keyboard drives the quick keyword search below.
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                            getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    // A quick keyword search clears the person and company filters, so it replaces
                    // any advanced-search criteria. It restarts at window 0 to 15 so that the
                    // reply clears the list.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                        firstindex = 0;
                        lastindex = 15;
                        advPersonName = "";
                        advCompanyName = "";
                        advKeyword = adv.getText().toString().trim();
                        loadVideos(true);
                        return true;
                    }
                    // For other action ids, the keyboard is already hidden and the event is
                    // reported as not handled.
                    return false;
                }
            });
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // While the box has non-blank text, it shows the close button in place of the
                    // arrow drawable. Blank text restores the arrow.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Assigned after the TextWatcher is registered but before any setText in this method.
            // The watcher's reference to it is therefore set by the time text changes.
            search_close = (ImageView) v.findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                            getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    // Reloads only when a keyword filter was active. Clearing an already empty
                    // search sends no request. advKeyword becomes empty because the box was
                    // cleared just above.
                    if (advKeyword.trim().length() > 0) {
                        firstindex = 0;
                        lastindex = 15;
                        advPersonName = "";
                        advCompanyName = "";
                        advKeyword = adv.getText().toString().trim();
                        loadVideos(true);
                    }
                }
            });

            // Restores a keyword kept in the static filter, so a recreated view shows the search
            // it is displaying. Setting the text also triggers the watcher.
            if (advKeyword.trim().length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advKeyword.trim());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * The single entry point for fetching. With no network it only shows an alert, and the paging
     * window and list stay as they are. showProgress matters only for the paged call.
     */
    private void loadVideos(boolean showProgress) {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            if (cmgFrm.equals("MyVideos")) {
                // call getVideosByPersonId method
                getVideosByPersonId();
            } else {
                // call getAllVideos method
                callGetAllVideos(showProgress);
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Resets the quick-search box and all three filters, then reloads the first page unfiltered.
     * It is used by the dialog's clear-all button.
     */
    void clearSearchCriteria() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");
        firstindex = 0;
        lastindex = 15;
        advPersonName = "";
        advCompanyName = "";
        advKeyword = "";
        loadVideos(true);
    }

    /**
     * A full-screen filter dialog, prefilled from the static filters. Its search button copies the
     * fields back into those statics and reloads from the first page.
     */
    void showAdvanceSearchDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.peopleadvancedsearch);
        ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.adv_srch_title));
        ((TextView) dialog.findViewById(R.id.companytxtview)).setText(StringsModel.getStrings().optString(StringsModel.adv_organization));
        ((TextView) dialog.findViewById(R.id.keywordtxtview)).setText(StringsModel.getStrings().optString(StringsModel.adv_keyword));
        final EditText keyword = (EditText) dialog.findViewById(R.id.keyword);
        final EditText company = (EditText) dialog.findViewById(R.id.company);
        final EditText name = (EditText) dialog.findViewById(R.id.name);

        company.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        keyword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        name.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        company.setText(advCompanyName);
        keyword.setText(advKeyword);
        name.setText(advPersonName);

        // The dialog layout also has participation-type and tag selectors. They are hidden here
        // and never read, so only three filters are sent.
        Spinner spinParType = (Spinner) dialog.findViewById(R.id.participationtype);
        TextView partxt = (TextView) dialog.findViewById(R.id.partype);
        partxt.setVisibility(View.GONE);
        spinParType.setVisibility(View.GONE);

        Spinner spinTAgs = (Spinner) dialog.findViewById(R.id.tagspinner);
        TextView tagTxt = (TextView) dialog.findViewById(R.id.tags);
        tagTxt.setVisibility(View.GONE);
        spinTAgs.setVisibility(View.GONE);

        ((TextView) dialog.findViewById(R.id.textname)).setText(StringsModel.getStrings().optString(StringsModel.person_name));

        View closeView = dialog.findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        Button search = (Button) dialog.findViewById(R.id.search);
        search.setText(StringsModel.getStrings().optString(StringsModel.search_btn));
        search.setTypeface(StaticData.typeface_bold);

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
                dialog.dismiss();
                clearSearchCriteria();
            }
        });

        // Applies the dialog's three fields as the new filters, trimmed. It restarts at window 0
        // to 15 so that the reply replaces the list.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
                firstindex = 0;
                lastindex = 15;
                advPersonName = name.getText().toString().trim();
                advCompanyName = company.getText().toString().trim();
                advKeyword = keyword.getText().toString().trim();
                // Mirrors the advanced keyword into the quick-search box, including its
                // close-button state. Both views then show the same keyword.
                if (advKeyword.length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                }
                adv.setText(advKeyword);
                dialog.dismiss();
                loadVideos(true);
            }
        });
        // Applied after all texts are set, so the custom font covers every view in the dialog's
        // content.
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
    }

    /**
     * Fetches one window of the filtered video list. A first window (0 to 15) replaces mVideos,
     * and later windows append to it. The no-data layout and the search bar are then updated to
     * match the result.
     */
    private void callGetAllVideos(final boolean showProgress) {

        // Cleared before the request so the scroll listener cannot issue an overlapping page
        // request while this one is pending.
        scrollList = false;

        if (showProgress)
            Utils.showProgessBar(getActivity(), true);
        else
            Utils.progressLoadMore(getActivity(), true);
        // Used only to build the query string ("?conferenceId=...&..."), which is appended to the
        // endpoint path. The Uri.Builder encodes the free-text filter values.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("personName", advPersonName);
        builder.appendQueryParameter("companyName", advCompanyName);
        builder.appendQueryParameter("keyword", advKeyword);
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        RESTServiceCall.callGETMethod(getActivity(), "Video/GetAllVideos" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(final String error, JSONObject resultobj) {
                try {
                    // Clears the list when the reply comes back rather than before the request.
                    // The old items stay visible while a new search loads.
                    if (firstindex == 0 && lastindex == 15)
                        mVideos.clear();
                    if (showProgress)
                        Utils.showProgessBar(getActivity(), false);
                    else
                        Utils.progressLoadMore(getActivity(), false);

                    // An error string is shown as an alert, and the branch that sets scrollList
                    // back to true is skipped.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(getActivity(), error);
                    } else if (resultobj != null && resultobj.optJSONObject("ResultData") != null && resultobj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray jSONArray = resultobj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Videos");

                        if (jSONArray != null && jSONArray.length() > 0) {
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject = jSONArray.optJSONObject(i);
                                if (jSONObject != null) {
                                    Videos_BO videos_bo = new Videos_BO();
                                    // TotalCount is repeated on each item. The last item's value
                                    // wins and becomes the paging limit checked in the scroll
                                    // listener.
                                    check_propertyCount = jSONObject.optInt("TotalCount");
                                    videos_bo.setVideoTitle(jSONObject.optString("Title"));
                                    videos_bo.setPersonName(jSONObject.optString("PersonName"));
                                    videos_bo.setCompanyName(jSONObject.optString("CompanyName"));
                                    videos_bo.setCompanyId(jSONObject.optString("PKCompanyId"));
                                    videos_bo.setVideoPath(jSONObject.optString("VideoPath"));
                                    videos_bo.setVideoId(jSONObject.optString("PKVideoId"));
                                    videos_bo.setPersonId(jSONObject.optString("FkPersonId"));
                                    videos_bo.setYoutubeId(jSONObject.optString("YouVideoId"));
                                    videos_bo.setIsYoutubeVideo(jSONObject.optString("IsYouTubeVideo"));
                                    videos_bo.setViewsCount(jSONObject.optString("ViewsCount"));
                                    videos_bo.setThumbnailImage(jSONObject.optString("ThumbnailImage"));
                                    videos_bo.setDate(Utils.getLocalizedMonth(jSONObject.optString("Date")));
                                    videos_bo.setDuration(jSONObject.optString("Duration"));
                                    videos_bo.setDescription(jSONObject.optString("Description"));
                                    // Missing numeric fields default to 0, so a video without
                                    // IsVideoLike counts as not liked.
                                    videos_bo.setLiked((jSONObject.optInt("IsVideoLike",0)>0));
                                    videos_bo.setLikeCount(jSONObject.optInt("LikesCount",0));
                                    videos_bo.setpKStatusID(jSONObject.optInt("PKStatusID",0));
                                    videos_bo.setCommentCount(jSONObject.optInt("CommentCount",0));
                                    mVideos.add(videos_bo);
                                }
                            }
                        }
                        // Shown again on every successful reply. It is hidden below only when the
                        // unfiltered list is empty.
                        searchLayout.setVisibility(View.VISIBLE);
                        if (mVideos.size() > 0) {

                            nodatLay.setVisibility(View.GONE);

                            if (videosListAdapter != null && recyclerView.getAdapter() != null) {
                                videosListAdapter.notifyDataSetChanged();
                            } else {
                                videosListAdapter = new VideosListAdapter(getActivity(), mVideos, nodatLay, cmgFrm);
                                recyclerView.setAdapter(videosListAdapter);
                            }

                        } else {
                            nodatLay.setVisibility(View.VISIBLE);
                            // With a filter active, the empty result reads as a failed search and
                            // the search bar stays visible. With no filters, there are no videos
                            // at all, so the search bar is hidden.
                            if (advCompanyName.trim().length() > 0 || advKeyword.trim().length() > 0 || advPersonName.trim().length() > 0) {
                                nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_videos_found));
                            } else {
                                searchLayout.setVisibility(View.GONE);
                                nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.thr_r_no_videos));
                            }
                        }
                        // Re-enables paging only after the list and adapter reflect this reply.
                        scrollList = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This method is used to call the getVideosByPersonId method which
     * gets the videos of particular person
     */
    void getVideosByPersonId() {
        // Loads the logged-in person's videos in one request, with no paging window. This method
        // never sets scrollList, so the scroll listener never fetches more pages in this mode.
        Utils.showProgessBar(getActivity(), true);
        // Cleared before the request, unlike the paged call. The list is empty if the request
        // fails.
        mVideos.clear();
        RESTServiceCall.callGETMethod(getActivity(), "People/GetVideosByPersonId?personId="
                + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    // An error string that is non-null but blank shows nothing and also skips
                    // parsing. The list then stays empty.
                    if (error != null) {
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(getActivity(), error);
                    } else {
                        if (result != null) {
                            if (result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray jSONArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Videos");
                                if (jSONArray != null && jSONArray.length() > 0) {
                                    for (int i = 0; i < jSONArray.length(); i++) {
                                        // Casting with get rather than optJSONObject means a
                                        // non-object entry throws. The catch then shows the
                                        // retrieval-error toast, and items added before that entry
                                        // are kept.
                                        JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                                        if (jSONObject != null) {
                                            Videos_BO videos_bo = new Videos_BO();
                                            videos_bo.setVideoId(jSONObject.optString("PKVideoId"));
                                            videos_bo.setVideoTitle(jSONObject.optString("Title"));
                                            videos_bo.setVideoPath(jSONObject.optString("VideoPath"));
                                            videos_bo.setThumbnailImage(jSONObject.optString("ThumbnailImage"));
                                            videos_bo.setDuration(jSONObject.optString("Duration"));
                                            videos_bo.setViewsCount(jSONObject.optString("ViewsCount", "0"));
                                            videos_bo.setIsYoutubeVideo(jSONObject.optString("IsYouTubeVideo", "false"));
                                            videos_bo.setYoutubeId(jSONObject.optString("YouVideoId"));
                                            videos_bo.setDate(jSONObject.optString("PostedDate"));
                                            videos_bo.setLikeCount(jSONObject.optInt("VideoLikesCount"));
                                            videos_bo.setLiked((jSONObject.optInt("IsVideoLike",0)>0));
                                            videos_bo.setpKStatusID(jSONObject.optInt("PKStatusID"));
                                            videos_bo.setCommentCount(jSONObject.optInt("CommentCount"));
                                            // The owner id is taken from the logged-in user, not
                                            // from the reply, because every video here belongs to
                                            // that person.
                                            videos_bo.setPersonId(UservaluesModel.getLoginUserValues().getUserId());
                                            // A JSON null company would come back from optString
                                            // as the text "null". isNull maps it to an empty
                                            // string instead.
                                            videos_bo.setCompanyName(jSONObject.isNull("CompanyName") ? "" : jSONObject.optString("CompanyName"));

                                            videos_bo.setPersonName(jSONObject.optString("PersonName"));
                                            videos_bo.setDescription(jSONObject.optString("Description"));
                                            mVideos.add(videos_bo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                } finally {
                    // Runs after success, an error string or a parse failure. The progress bar is
                    // always hidden, and the list or the no-data message is always refreshed.
                    Utils.showProgessBar(getActivity(), false);
                    if (mVideos.size() > 0) {
                        nodatLay.setVisibility(View.GONE);
                        if (videosListAdapter != null && recyclerView.getAdapter() != null) {
                            videosListAdapter.notifyDataSetChanged();
                        } else {
                            videosListAdapter = new VideosListAdapter(getActivity(), mVideos, linearLayout, cmgFrm);
                            recyclerView.setAdapter(videosListAdapter);
                        }
                    } else {
                        nodatLay.setVisibility(View.VISIBLE);
                        nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myvideos));
                    }
                }
            }
        });
    }

    /**
     * Restores every static default, including the 0 to 15 window and the unset adapter. The next
     * onCreateView then finds an empty list and fetches again. cmgFrm and isCommentCountChanged
     * are left unchanged.
     */
    public static void clearAllStaticValues() {
        mVideos.clear();
        firstindex = 0;
        lastindex = 15;
        check_propertyCount = 0;
        advPersonName = "";
        advCompanyName = "";
        advKeyword = "";
        videosListAdapter = null;
        linkedIn_seleted = false;
        twitter_seleted = false;
    }

    /**
     * The title view belongs to the host activity, so it is set on every resume to match the
     * current mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (cmgFrm.equals("MyVideos")) {
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_videos));
            } else {
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.videos_title));
            }
        }
        // Reloads the first window when the flag was raised while this screen was hidden. The flag
        // is cleared first so the reload runs once per change.
        if (isCommentCountChanged){
            isCommentCountChanged = false;
            firstindex = 0;
            lastindex = 15;
            loadVideos(true);
        }
    }
}
