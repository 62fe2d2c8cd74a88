/*
 * Shows the logged-in user's activity history in a full-screen list and sends a tap on a row to
 * the screen for that activity's type. callGetMyActivity fetches the entries for the user's
 * conference and person ids. It parses each entry with Gson into the shared mactivities list, then
 * either refreshes Viewadapter or shows the empty-state layout. The fetch runs on create, on
 * swipe-to-refresh, on resume when the static hasDataChange flag is set, and after a conversation
 * dialog completes. Viewadapter reads mactivities directly, and its row clicks dispatch by
 * activity type to the call* helpers at the end of the class.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MyActivity_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyActivityDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyActivity extends BaseActivityForNoMenu {

    /**
     * Created on the first load that yields rows and reused afterwards; it holds no copy of the
     * data and reads mactivities on every call.
     */
    private Viewadapter viewadapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list for Viewadapter. It is cleared and refilled only when a response carries at
     * least one row, so an empty or failed response leaves the previous rows on screen.
     */
    private ArrayList<MyActivity_BO> mactivities = new ArrayList<MyActivity_BO>();
    

    /**
     * Static flag another screen can set so the next onResume reloads the list; onResume resets it
     * before reloading, so one change causes one reload.
     */
    public static boolean hasDataChange;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, which can leave the screen partly
        // built.
        try {
            DeviceOreoSetting.changeOreoOrentation(this);

            setContentView(R.layout.live_comments);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_activity));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            new TrackDetails(this, "MyActivity");
            lv = (ListView) findViewById(R.id.commentsList);
            lv.setSmoothScrollbarEnabled(true);
            lv.requestLayout();
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
            lv.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
            // Hides the session and footer sections of the shared layout, which this screen does
            // not use.
            findViewById(R.id.session_data_lay).setVisibility(View.GONE);
            findViewById(R.id.footer_profiles).setVisibility(View.GONE);
            // The first load starts before the swipe listener is attached; the callback only
            // touches lv and views looked up by id, so that order causes no problem.
            callGetMyActivity();
            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The pull spinner is stopped at once because callGetMyActivity shows its own
                    // progress bar while loading.
                    mSwipeRefreshLayout.setRefreshing(false);
                    callGetMyActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hasDataChange) {
            hasDataChange = false;
            callGetMyActivity();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Loads only when the network check passes; otherwise it shows the offline alert and keeps the
     * current rows. The query carries the conference id, then the person id, from the stored login
     * values.
     */
    void callGetMyActivity() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(MyActivity.this, true);
            String url = "People/Mobile_V2_GetMyActivity?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();
            RESTServiceCall.callGETMethod(MyActivity.this, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jResp) {
                    try {
                        // A non-null error skips parsing entirely. A blank error message shows no
                        // alert, so the old rows simply stay.
                        if (error != null) {
                            if (error.trim().length() > 0)
                                Utils.showAlertDialog(MyActivity.this, error);
                        } else if (jResp != null && jResp.optJSONObject("ResultData") != null && jResp.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            // Rows are read from ResultData.Data.MyActivity; if any level is
                            // missing, parsing is skipped and the list is left as it was.
                            JSONArray table = jResp.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MyActivity");
                            if (table != null && table.length() > 0) {
                                mactivities.clear();

                                for (int i = 0; i < table.length(); i++) {
                                    // If an element is not a JSON object, the cast throws and ends
                                    // the loop after the list was cleared. Only the rows parsed
                                    // before it remain, and the finally block still renders them.
                                    JSONObject object = (JSONObject) table.get(i);
                                    // Each object is turned back into text and mapped onto
                                    // MyActivity_BO by Gson field matching.
                                    Gson gson = new Gson();
                                    mactivities.add(gson.fromJson(String.valueOf(object), MyActivity_BO.class));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success, error and exception alike, so the progress bar is
                        // always hidden and either the list or the empty state is updated.
                        Utils.showProgessBar(MyActivity.this, false);
                        try {
                            if (mactivities.size() > 0) {
                                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                // The existing adapter is only notified when it exists and is
                                // still attached to lv; otherwise a new one is created and
                                // attached.
                                if (viewadapter != null && lv.getAdapter() != null) {
                                    viewadapter.notifyDataSetChanged();
                                } else {
                                    viewadapter = new Viewadapter(MyActivity.this);
                                    lv.setAdapter(viewadapter);
                                }
                            } else {
                                // Reached only when no rows have been loaded on this screen so
                                // far; the default no-data text is replaced with the no-activities
                                // message.
                                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_r_no_activities));
                            }
                        } catch (Exception e) {
                            Utils.showToast(MyActivity.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Adapter over mactivities that builds each row and wires its click to the type-specific
     * helpers.
     */
    private class Viewadapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mactivities.size();
        }

        /**
         * Returns the position itself, not the MyActivity_BO; callers needing the entry must index
         * mactivities.
         */
        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int position) {
            return position;
        }

        ViewHolder holder;

        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // A recycled row reuses the ViewHolder stored in its tag. A new row inflates
                // myactivitylist, looks up its views and sets typefaces once.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    convertView = mInflater.inflate(R.layout.myactivitylist, null);
                    holder = new ViewHolder();
                    holder.text = (TextView) convertView.findViewById(R.id.title);
                    holder.date = (TextView) convertView.findViewById(R.id.postedOn);
                    holder.arrow = (ImageView) convertView.findViewById(R.id.arrowicon);
                    holder.text.setTypeface(StaticData.typeface_regular);
                    holder.date.setTypeface(StaticData.typeface_regular);
                    convertView.setTag(holder);
                }

                final MyActivity_BO activityBo = mactivities.get(position);

                String title = activityBo.getActivityName();
                holder.text.setText(Utils.convertHTMLTEXT(title));
                holder.date.setText(activityBo.getDisplayDate());

                final String activityId = activityBo.getActivityId();

                // The arrow is hidden when the id is null, blank or "0" after trimming, or the
                // type is null or blank. For example, an id of " 0 " trims to "0" and hides it.
                // That visibility also decides whether the row responds to taps.
                if (activityId == null || activityId.trim().length() <= 0 || activityId.trim().equals("0") || activityBo.getActivityType() == null || activityBo.getActivityType().trim().length() <= 0) {
                    holder.arrow.setVisibility(View.GONE);
                } else {
                    holder.arrow.setVisibility(View.VISIBLE);
                }

                // the arrow of this row, not of the row bound last
                final ImageView arrow = holder.arrow;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only rows with a visible arrow react, so getActivityType() is known to
                        // be non-null and non-blank inside this branch.
                        if (arrow.getVisibility() == View.VISIBLE) {
                            if (NetworkCheck.CheckNetwork(MyActivity.this)) {
                                // Types are compared case-insensitively. SocialFeed, Video and
                                // Document all open the comments screen, and a type that matches
                                // no branch does nothing.
                                if (activityBo.getActivityType().equalsIgnoreCase("SocialFeed") || activityBo.getActivityType().equalsIgnoreCase("Video") || activityBo.getActivityType().equalsIgnoreCase("Document")) {
                                    Utils.callCommentsFromPushAlert(MyActivity.this, activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Groups")) {
                                    callGroupdetails(activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("GroupsDiscussion")) {
                                    // GroupsDiscussion is not fetched here; the id and type go as
                                    // extras to MyActivityDetailsDialog.
                                    startActivity(new Intent(MyActivity.this, MyActivityDetailsDialog.class).putExtra("id", activityId).putExtra("type", "GroupsDiscussion"));
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Agenda") || activityBo.getActivityType().equalsIgnoreCase("AgendaDiscussion")) {
                                    callAgendaDetails(activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Licensing")) {
                                    callTechnologies(activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Message")) {
                                    callMessages(activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Partnering")) {
                                    callMeetingDetails(activityId);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(MyActivity.this);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // A binding exception is printed and the row is still returned, possibly
                // half-filled.
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView arrow;
            TextView date;
        }
    }

    void callTechnologies(String id) {
        // The client id must parse as an integer, or Integer.valueOf throws NumberFormatException.
        // Client 63 uses one licensing lookup and every other client uses the ALRIRA one.
        if (Integer.valueOf(UservaluesModel.getLoginUserValues().getFkClientId()) == 63) {
            ProductMethods.callGetLicensingDetailsById(MyActivity.this, id, false, null);
        } else {
            ProductMethods.callALRIRA_GetLicensingDetailsById(MyActivity.this, id, false, null);
        }
    }

    void callAgendaDetails(String id) {
        // The static origin marker is set before the fetch so the agenda details screen sees it
        // once opened.
        AgendaDetailsDialog.cmgfrm = "MyActivity";
        AgendaMethods.callGetSessionDetailsById(MyActivity.this, id, false, null);
    }

    void callGroupdetails(final String groupId) {
        GroupMethods.callGetGroupById(MyActivity.this, groupId, true, "MyActivity");
    }

    private void callMeetingDetails(final String meetingId) {
        MeetingMethods.callMobile_GetMeetingDetailsById(this, meetingId, "", new MeetingDetailsAsyncDoneListener() {
            @Override
            public void onComplete(MeetingBO meetingbo) {
                // A null meeting opens nothing.
                if (meetingbo != null) {
                    // Meetingdetails takes its inputs from these static fields, so all of them are
                    // assigned before startActivity.
                    Meetingdetails.participantId = meetingbo.getParticipantId_detail();
                    Meetingdetails.cmgfrom = 2;
                    Meetingdetails.isFromMySchedule = false;
                    Meetingdetails.meetingBo = meetingbo;
                    startActivity(new Intent(MyActivity.this, Meetingdetails.class).putExtra("launchFor", "MyActivity"));
                }
            }
        });
    }

    private void callMessages(final String messageId) {
        try {
            ConversationsDialog conversationsDialog = new ConversationsDialog(MyActivity.this, messageId, 0, null, false, new AsyncDoneListener() {
                @Override
                public void onComplete(String text) {
                    // When the conversation dialog reports completion, the list is reloaded from
                    // the server.
                    callGetMyActivity();
                }
            });
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = conversationsDialog.getWindow();
            // Copies the dialog window's current attributes and overrides only width and height,
            // so the other window settings are kept.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            conversationsDialog.show();
            // The full-screen size is applied after show(), on the window as it is displayed.
            conversationsDialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
