/*
 * Shows the signed-in user's message threads in a paged, searchable list loaded from a REST
 * endpoint. onCreateView wires up the swipe refresh, the search box and the scroll listener. Each
 * of these resets or advances a 1-based index window and then calls loadMessages, which fetches
 * that window and appends the parsed rows to mMessagesList. The inner adapter renders that same
 * list, and tapping a row marks it read through serviceCallForReadMessage and opens a conversation
 * dialog whose completion reloads page one. The shared state is the index window, the keyword, the
 * list and a request counter that lets only the newest response apply.
 */
package com.alrira.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MessagesBO;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagesFragment extends BaseFragment {

    private ListView lv;
    private TextView noDataText;
    private LinearLayout noDatalayout;
    private SwipeRefreshLayout swipeLayout;
    private EditText searchkeyword;
    private ImageView search_close;
    /**
     * firstIndex and lastIndex form the inclusive, 1-based window sent as startIndex and endIndex,
     * with pages of 15 rows (1..15, then 16..30). totalRecords is copied from the response rows
     * and tells the scroll listener whether more pages exist. The two colors are resolved once in
     * onCreateView and read by the adapter.
     */
    private int firstIndex = 1, lastIndex = 15, totalRecords, readColor, unReadColor;
    /**
     * Current search text, sent as the keyword parameter; when it is blank there is no filter, and
     * it also selects which empty-state text setNodataValidation shows.
     */
    private String advKeyword = "";
    private int listPosition = 0;
    /**
     * Gates scroll-triggered paging: loadMessages clears it before a request and the response
     * handler sets it again, so a second page is not requested while one is in flight.
     */
    private boolean scrollList = false;
    /**
     * Incremented by every loadMessages call; each response callback compares the value it
     * captured with this one and ignores itself if a later request has started.
     */
    private int requestSeq = 0;
    private MessagesViewAdapter viewadapter;
    /**
     * Shared by loadMessages, which clears and appends to it, and the adapter, which reads it by
     * position.
     */
    private ArrayList<MessagesBO> mMessagesList = new ArrayList<>();
    /**
     * When false, non-dialog loads skip the load-more indicator; the swipe refresh listener sets
     * it to false.
     */
    private boolean isRefresh = true;
    private LinearLayout tipLayout;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    private Message msg;

    public static MessagesFragment newInstance() {
        MessagesFragment fragment = new MessagesFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        try {
            swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh returns to the first page; because the window becomes 1..15,
                    // loadMessages clears the list before fetching.
                    firstIndex = 1;
                    isRefresh = false;
                    lastIndex = 15;
                    loadMessages(false);
                }
            });

            // Read rows use the black color resource and unread rows use a fixed blue.
            readColor = getResources().getColor(R.color.black);
            unReadColor = Color.parseColor("#0f97d5");
            lv = (ListView) view
                    .findViewById(R.id.list);
            searchkeyword = (EditText) view.findViewById(R.id.searchkeyword);

            // The hint text depends on whether keyword search is configured for this app.
            if (ConfPrefData.hasKeywordSearch(getActivity()))
                searchkeyword
                        .setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company_keyword));
            else
                searchkeyword
                        .setHint(StringsModel.getValue(StringsModel.hint_search_by_name_company));
            searchkeyword.setTypeface(StaticData.typeface_italic);
            search_close = (ImageView) view.findViewById(R.id.searchclose);
            lv.setBackgroundColor(getResources().getColor(R.color.gray));
            lv.setDivider(new ColorDrawable(getResources().getColor(
                    R.color.transp)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(
                    R.dimen.divider_height));
            lv.setPadding(0, getResources().getDimensionPixelSize(
                    R.dimen.divider_height), 0, getResources()
                    .getDimensionPixelSize(R.dimen.divider_height));

            // Hides the keyboard, restores the arrow icon and clears the box; clearing the text
            // fires onTextChanged, which reloads the unfiltered first page.
            search_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchkeyword
                                .getWindowToken(), 0);
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, R.drawable.arrow, 0);
                    }
                    search_close.setVisibility(View.GONE);
                    searchkeyword.setText("");
                }

            });

            searchkeyword.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed text decides the icons: any non-blank text swaps the arrow for the
                    // close button, and blank text restores the arrow.
                    if (s.toString().trim().length() > 0) {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Every edit restarts from page one with the new keyword. Because loadMessages
                    // drops responses whose sequence number is stale, only the request for the
                    // latest text fills the list. The adapter is created here if none is attached
                    // yet.
                    advKeyword = s.toString();
                    mMessagesList.clear();
                    firstIndex = 1;
                    lastIndex = 15;
                    loadMessages(false);
                    if (viewadapter != null && lv.getAdapter() != null) {
                        viewadapter.notifyDataSetChanged();
                    } else {
                        if (getActivity() != null) {
                            viewadapter = new MessagesViewAdapter(
                                    getActivity());
                            lv.setAdapter(viewadapter);
                        }
                    }
                }

            });

            // Load the next page once the end of the list is reached
            lv.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view,
                                                 int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    if (getActivity() != null)
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // All four conditions must hold: the last row is visible, the list
                            // holds exactly lastIndex rows (the previous page came back full), the
                            // server reports more rows than loaded, and no request is pending.
                            // Example with totalRecords 40: after 1..15 the next call asks for
                            // 16..30, then 31..45. That last page brings the list to 40, which no
                            // longer equals 45, so paging stops.
                            if (view.getAdapter() != null)
                                if ((firstVisibleItem + visibleItemCount >= totalItemCount)
                                        && lastIndex == totalItemCount
                                        && totalRecords > lastIndex
                                        && scrollList) {
                                    firstIndex = lastIndex + 1;
                                    lastIndex = lastIndex + 15;
                                    // Records the first row of the page being requested.
                                    listPosition = firstIndex;
                                    loadMessages(false);
                                }

                        } else {
                            // The offline alert is raised from the scroll callback whenever the
                            // connectivity check fails.
                            Utils.showNetworkOfFAlert(getActivity());
                        }

                }
            });
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);

            noDatalayout = (LinearLayout) view.findViewById(R.id.nodataLayout);

            noDataText = (TextView) view.findViewById(R.id.nodataTextView);
            tipLayout = (LinearLayout) view.findViewById(R.id.layout_tip);
            TextView tiptext = (TextView) view.findViewById(R.id.tipTxt);

            tiptext.setText(StringsModel.getStrings().optString(
                    StringsModel.tip));
            // For this build type, users without the premium flag see a fixed upgrade notice in
            // place of the localized inbox tip.
            if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
                tipTextView.setText("This feature is available to Premium Participants Only. If you would like to upgrade your registration, so that you can request meetings and email other participants, please contact office@events.example.");
            } else {
                TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
                tipTextView.setText(StringsModel.getStrings().optString(StringsModel.tip_inbox));
            }

            // The initial load uses the blocking progress bar rather than the load-more indicator.
            loadMessages(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Called after each response once the list is final. An empty list shows the no-data layout,
     * with a no-results text and no tip when a keyword is set, or the empty-inbox text plus the
     * tip when it is not.
     */
    private void setNodataValidation() {
        if (mMessagesList.size() == 0) {
            noDatalayout.setVisibility(View.VISIBLE);

            if (advKeyword.trim().length() > 0) {
                tipLayout.setVisibility(View.GONE);
                noDataText.setText(StringsModel.getStrings().optString(
                        StringsModel.no_data_found));
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                noDataText.setText(StringsModel.getStrings().optString(
                        StringsModel.nodata_text_inbox));
            }
        } else {
            noDatalayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the current window and keyword, then appends the returned rows and refreshes the
     * list. showDialog picks the blocking progress bar over the load-more indicator. If there is
     * no network, an alert is shown; if no user is logged in, nothing happens.
     */
    public void loadMessages(final boolean showDialog) {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            if (UservaluesModel.getLoginUserValues() != null) {
                // Uri.Builder is used only for its query string, which is appended to the endpoint
                // path so the parameters are encoded.
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("conferenceId", UservaluesModel
                        .getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("personId", UservaluesModel
                        .getLoginUserValues().getUserId());
                builder.appendQueryParameter("startIndex",
                        String.valueOf(firstIndex));
                builder.appendQueryParameter("endIndex",
                        String.valueOf(lastIndex));
                builder.appendQueryParameter("keyword", advKeyword);

                // Swipe refresh stays disabled until this request's callback re-enables it.
                swipeLayout.setEnabled(false);

                // A first-page window means a fresh list, so earlier rows are discarded here;
                // later windows append to what is already loaded.
                if (firstIndex == 1 && lastIndex == 15) {
                    mMessagesList.clear();
                }
                scrollList = false;
                // Captured per call so the callback can tell whether it belongs to the newest
                // request.
                final int seq = ++requestSeq;
                if (showDialog) {
                    if (getActivity() != null)
                        Utils.showProgessBar(getActivity(), true);
                } else if (isRefresh) {
                    if (getActivity() != null)
                        Utils.progressLoadMore(getActivity(), true);
                }
                if (getActivity() != null)
                    RESTServiceCall.callGETMethod(getActivity(), "Message/GetMessages"
                            + builder.toString(), null,
                            new AsyncJsonDoneListener() {

                                @Override
                                public void resultJson(String error, JSONObject json) {
                                    if (getActivity() != null) {
                                        // A response superseded by a newer request is dropped.
                                        if (seq != requestSeq) {
                                            // Only the blocking bar is hidden for a superseded
                                            // response. The list, adapter, swipe state and scroll
                                            // gate are left for the newer request's callback to
                                            // update.
                                            if (showDialog) {
                                                Utils.showProgessBar(getActivity(), false);
                                            }
                                            return;
                                        }
                                        // A non-blank error is shown as an alert, but control
                                        // still falls through to hide progress, refresh the
                                        // adapter, re-enable swipe and reopen paging. A response
                                        // without ResultData.Data.Messages adds no rows.
                                        if (error != null && error.trim().length() > 0) {
                                            Utils.showAlertDialog(getActivity(),
                                                    error);
                                        } else if (json != null
                                                && json.optJSONObject("ResultData") != null
                                                && json.optJSONObject("ResultData")
                                                .optJSONObject("Data") != null
                                                && json.optJSONObject("ResultData")
                                                .optJSONObject("Data")
                                                .optJSONArray("Messages") != null) {
                                            // Rows that are not JSON objects are skipped.
                                            // totalRecords is overwritten by every row, so the
                                            // last row's value stands, and an empty page leaves
                                            // the previous value unchanged.
                                            JSONArray jarr = json
                                                    .optJSONObject("ResultData")
                                                    .optJSONObject("Data")
                                                    .optJSONArray("Messages");
                                            for (int i = 0; i < jarr.length(); i++) {
                                                JSONObject jobj = jarr
                                                        .optJSONObject(i);
                                                if (jobj != null) {
                                                    totalRecords = jobj.optInt("TotalRecords");
                                                    MessagesBO bo = new MessagesBO();
                                                    bo.setMessageId(jobj.optString("pkMessageId"));
                                                    bo.setSubject(jobj.optString("Subject"));
                                                    bo.setMessage(jobj.optString("Message"));
                                                    // A missing Status is treated as "U".
                                                    bo.setStatus(jobj.optString("Status", "U"));
                                                    bo.setFormatedDate(jobj.optString("DisplayDateNew"));
                                                    bo.setPersonId(jobj.optString("PersonId"));
                                                    bo.setPersonName(jobj.optString("PersonName"));
                                                    bo.setCompanyName(jobj.optString("CompanyName"));
                                                    bo.setUnreadCount(jobj.optInt("UnreadCount"));
                                                    bo.setPhotoGuid(jobj.optString("PhotoGUID"));
                                                    bo.setPhotoGUIDText(jobj.optString("PhotoGUIDText"));
                                                    bo.setIsLastConversationSenderId(jobj.optString("IsLastConversationSenderId"));
                                                    mMessagesList.add(bo);
                                                }
                                            }
                                        }

                                        // Hides whichever indicator this call could have shown;
                                        // the load-more hide runs even when isRefresh suppressed
                                        // showing it.
                                        if (showDialog) {
                                            Utils.showProgessBar(getActivity(), false);
                                        } else {
                                            Utils.progressLoadMore(getActivity(),false);
                                        }

                                        // The adapter is created on the first successful callback
                                        // and only notified afterwards.
                                        if (viewadapter != null
                                                && lv.getAdapter() != null) {
                                            viewadapter.notifyDataSetChanged();
                                        } else {
                                            viewadapter = new MessagesViewAdapter(
                                                    getActivity());
                                            lv.setAdapter(viewadapter);
                                        }
                                        if (swipeLayout.isRefreshing()) {
                                            swipeLayout.setRefreshing(false);
                                        }

                                        swipeLayout.setEnabled(true);

                                        setNodataValidation();

                                        // Reopens scroll paging now that the list reflects this
                                        // response.
                                        scrollList = true;
                                    }
                                }

                            }
                    );
            }
        } else {
            if (getActivity() != null)
                Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * Reads mMessagesList directly, so any change to the list must be followed by
     * notifyDataSetChanged. getItem and getItemId return constants, so rows are addressed only by
     * position.
     */
    private class MessagesViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MessagesViewAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return mMessagesList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                final ViewHolder holder;
                // Recycled rows carry their ViewHolder as the tag, so the child lookups and the
                // label typeface are done only when a row is first inflated.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.messagesview, null);
                    holder = new ViewHolder();
                    holder.personNameView = (TextView) convertView.findViewById(R.id.nameView);
                    holder.subjectView = (TextView) convertView.findViewById(R.id.subjectView);
                    holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
                    holder.image = (ImageView) convertView.findViewById(R.id.icon);
                    holder.icon_label = (TextView) convertView.findViewById(R.id.nophoto_label);
                    holder.separator = (TextView) convertView.findViewById(R.id.separator);
                    holder.icon_label.setTypeface(StaticData.typeface_bold);
                    holder.separator.setVisibility(View.GONE);

                    convertView.setTag(holder);
                }

                // A trailing comma is removed after trimming, for example "Name," becomes "Name",
                // so that the company suffix added below doesn't produce a double comma.
                String personname = mMessagesList.get(position).getPersonName().trim();
                if (personname.endsWith(",")) {
                    personname=personname.substring(0,personname.length()-1);
                }
                // Read and unread rows use the same typeface and differ in text color and markup:
                // unread names are bold, read names are wrapped in a black font tag. In both cases
                // ", company" is appended only when the company name is non-blank.
                if (mMessagesList.get(position).getUnreadCount() > 0) {
                    holder.personNameView.setTypeface(StaticData.typeface_regular);
                    holder.subjectView.setTypeface(StaticData.typeface_regular);
                    holder.timeView.setTypeface(StaticData.typeface_regular);
                    holder.personNameView.setTextColor(unReadColor);
                    holder.subjectView.setTextColor(unReadColor);
                    if (mMessagesList.get(position).getCompanyName().trim().length() > 0) {
                        holder.personNameView.setText(Utils.convertHTMLTEXT("<b>" + personname + "</b>" + ", " + mMessagesList.get(position).getCompanyName()));
                    } else {
                        holder.personNameView.setText(Utils.convertHTMLTEXT("<b>" + personname + "</b>"));
                    }
                } else {
                    holder.personNameView.setTypeface(StaticData.typeface_regular);
                    holder.subjectView.setTypeface(StaticData.typeface_regular);
                    holder.timeView.setTypeface(StaticData.typeface_regular);
                    holder.personNameView.setTextColor(readColor);
                    holder.subjectView.setTextColor(readColor);
                    if (mMessagesList.get(position).getCompanyName().trim().length() > 0) {
                        holder.personNameView.setText(Utils.convertHTMLTEXT("<font color='#000000'>" + personname + "</font>" + ", " + mMessagesList.get(position).getCompanyName()));
                    } else {
                        holder.personNameView.setText(Utils.convertHTMLTEXT("<font color='#000000'>" + personname + "</font>"));
                    }
                }

                // A non-blank photo value is loaded as an image with a placeholder and an error
                // fallback. Otherwise a text label from PhotoGUIDText is shown with a background
                // set by Utils.
                if (mMessagesList.get(position).getPhotoGuid().trim().length() > 0) {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.icon_label.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Picasso.with(getActivity()).load(mMessagesList.get(position).getPhotoGuid().trim())
                                .placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.image);
                    }
                } else {
                    holder.image.setVisibility(View.GONE);
                    holder.icon_label.setVisibility(View.VISIBLE);
                    holder.icon_label.setText(mMessagesList.get(position).getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.icon_label);
                }

                // The flag "1" prefixes the localized "you" string to the preview; any other value
                // shows the message alone.
                if (mMessagesList.get(position).getIsLastConversationSenderId().equals("1")) {
                    holder.subjectView.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.you) + ": " + mMessagesList.get(position).getMessage()));
                } else {
                    holder.subjectView.setText(Utils.convertHTMLTEXT(mMessagesList.get(position).getMessage()));
                }
                holder.timeView.setText(mMessagesList.get(position).getFormatedDate());
                // A new listener is set on every bind, so a recycled row always acts on its
                // current position.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // A read-status update is posted only for unread threads and only when
                            // online. The dialog opens regardless of that check.
                            if (mMessagesList.get(position).getUnreadCount() > 0 && getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    serviceCallForReadMessage(position);
                                } else {
                                    if (getActivity() != null)
                                        Utils.showNetworkOfFAlert(getActivity());
                                }

                            }

                            if (getActivity() != null) {
                                // The conversation dialog gets the other person's id, unread count
                                // and name. Its completion callback resets to page one, and
                                // loadMessages then clears and reloads the list.
                                ConversationsDialog newFragment = new ConversationsDialog(getActivity(), mMessagesList.get(position).getPersonId(),
                                        mMessagesList.get(position).getUnreadCount(), mMessagesList.get(position).getPersonName(),
                                        false, new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String error) {
                                        firstIndex = 1;
                                        lastIndex = 15;
                                        loadMessages(false);
                                    }
                                });

                                // Width and height are forced to MATCH_PARENT on a copy of the
                                // window attributes, and the copy is written back after show().
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                lp.copyFrom(newFragment.getWindow().getAttributes());
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                newFragment.show();
                                newFragment.getWindow().setAttributes(lp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
            }
            return convertView;
        }

        class ViewHolder {
            TextView personNameView;
            TextView subjectView;
            TextView timeView;
            ImageView image;
            TextView icon_label;
            TextView separator;
        }
    }

    /**
     * Posts the message, user and conference ids to the status endpoint. When the callback runs,
     * it marks the row at that position read locally and refreshes the list.
     */
    void serviceCallForReadMessage(final int position) {

        try {
            JSONObject json = new JSONObject();
            json.put("messageId", mMessagesList.get(position).getMessageId());
            json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            if (getActivity() != null)
                RESTServiceCall.callPostMethod(getActivity(), "Message/UpdateMessageStatus", json, new AsyncJsonDoneListener() {

                            @Override
                            public void resultJson(String error, JSONObject json) {

                                // The unread count is zeroed whatever error the callback receives,
                                // so the row switches to read styling on the next bind.
                                mMessagesList.get(position).setUnreadCount(0);
                                if (viewadapter != null && lv.getAdapter() != null) {
                                    viewadapter.notifyDataSetChanged();
                                } else {
                                    if (getActivity() != null) {
                                        viewadapter = new MessagesViewAdapter(getActivity());
                                        lv.setAdapter(viewadapter);
                                    }
                                }
                            }

                        }

                );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
