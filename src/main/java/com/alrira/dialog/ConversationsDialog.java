/*
 * Shows a full-screen message thread between the logged-in user and one other person, lets the
 * user send a new message, and can report back to a caller once something was sent. onCreate wires
 * the header, send button, close and back controls and a RecyclerView, then calls
 * loadConversation. loadConversation fetches the thread over REST, appends each message to the
 * shared conversationBos list and refreshes the inner adapter, which reads that same list. A
 * successful send clears the list, resets the paging fields and reloads, while scrolling down to
 * the end can start another load, gated by scrollList. onBackPressed tells the optional listener
 * only after at least one send.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Conversation_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MessageMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dialog for Conversations
 */
public class ConversationsDialog extends AppCompatDialog {


    private String personId;
    /**
     * Passed unchanged to the server as UnreadMessagesCount on every load.
     */
    private int unReadCount;
    private String personName;
    private Context context;
    private RecyclerView recyclerView;
    private ConversationAdapter adapter;
    private EditText editText;
    private Button postComment;
    /**
     * Overwritten with the TotalRecords value of each parsed row, so it holds the value from the
     * last row of the latest response; the scroll listener loads more only while it exceeds
     * lastIndex.
     */
    private int totalRecords;
    /**
     * startIndex and lastIndex form a paging window of 15 rows that the scroll listener moves
     * forward, for example from 1–15 to 16–30; lastIndex is also compared with the item count to
     * tell whether the list ends on a full window.
     */
    private int startIndex = 1;
    private int lastIndex = 15;
    /**
     * Shared between loadConversation, which appends to it, and ConversationAdapter, which reads
     * it by position; it is cleared only after a successful send.
     */
    private ArrayList<Conversation_BO> conversationBos = new ArrayList<Conversation_BO>();
    /**
     * False while a scroll-triggered load is in flight and set back to true when any load response
     * arrives, so repeated scroll events cannot start overlapping requests.
     */
    private boolean scrollList = Boolean.TRUE;
    private boolean isShowBack = false;
    /**
     * Becomes true after the first successful send and is never reset; it decides whether
     * onBackPressed calls the listener.
     */
    private boolean isMessageSent = Boolean.FALSE;
    /**
     * Null when the first constructor is used, so closing then reports nothing.
     */
    private AsyncDoneListener listener;
    /**
     * Turns true once any loaded message has a sender other than the logged-in user, and is never
     * reset; it sets isReplyMessage on outgoing messages.
     */
    private boolean hasReceivedMessages = Boolean.FALSE;

    /**
     * Builds a dialog with no completion listener; isShowBack must not be null because it is
     * unboxed into the primitive field.
     */
    public ConversationsDialog(Context context, String personId, int unReadCount, String personName, Boolean isShowBack) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        listener = null;
    }

    /**
     * Same as the other constructor, but listener receives an empty-string completion when the
     * dialog closes after at least one message was sent.
     */
    public ConversationsDialog(Context context, String personId, int unReadCount, String personName, Boolean isShowBack, AsyncDoneListener listener) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.personId = personId;
        this.unReadCount = unReadCount;
        this.personName = personName;
        this.isShowBack = isShowBack;
        this.listener = listener;
    }

    /**
     * All setup runs inside one try block, so any exception stops the remaining wiring and is only
     * printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.conversations_layout);
            // Makes the dialog window fill the screen in both directions instead of using the
            // theme's default size.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView heaing = (TextView) findViewById(R.id.jujamatitle);
            // With a name, the message_with format string receives it as its argument; without
            // one, the detail title is used with no arguments.
            if (personName != null) {
                heaing.setText(String.format(StringsModel.getValue(StringsModel.message_with), personName));
            } else {
                heaing.setText(String.format(StringsModel.getValue(StringsModel.message_detail_title)));
            }

            heaing.setTypeface(StaticData.typeface_regular);
            postComment = (Button) findViewById(R.id.send);
            postComment.setText(StringsModel.getValue(StringsModel.send_btn));
            postComment.setTypeface(StaticData.typeface_bold);
            editText = (EditText) findViewById(R.id.editView);
            editText.setTypeface(StaticData.typeface_regular);
            postComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending goes ahead only when Utils.checkProfileVisibility returns false;
                    // otherwise the click does nothing here.
                    if (!Utils.checkProfileVisibility(context)) {
                        // Whitespace-only input shows a toast instead of sending.
                        if (editText.getText().toString().trim().length() > 0) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            if (NetworkCheck.CheckNetwork(context)) {
                                // Html.fromHtml followed by toString drops markup and decodes
                                // entities in the typed text, so "a &amp; b" is sent as "a & b";
                                // the field is cleared before the request is made.
                                String commentText = Html.fromHtml(editText.getText().toString().trim()).toString();
                                editText.setText("");
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("senderId", UservaluesModel.getLoginUserValues().getUserId());
                                    object.put("toPersonIds", personId);
                                    // The subject is the sender's display name followed by a fixed
                                    // English phrase.
                                    object.put("subject", UservaluesModel.getLoginUserValues().getName() + " sent you a message");
                                    object.put("message", commentText);
                                    object.put("isHTMLText", false);
                                    object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                                    // The message is flagged as a reply only after a message from
                                    // the other person has been loaded.
                                    if (hasReceivedMessages) {
                                        object.put("isReplyMessage", Boolean.TRUE);
                                    } else {
                                        object.put("isReplyMessage", Boolean.FALSE);
                                    }


                                    // On completion the thread is rebuilt from scratch: the list
                                    // is cleared, paging starts over and loadConversation refills
                                    // it.
                                    MessageMethods.callComposeMessage_V2(context, object, (ViewGroup) findViewById(R.id.root), new MessageSendDoneListener() {
                                        @Override
                                        public void onComplete(String message, String action) {
                                            conversationBos.clear();
                                            startIndex = 0;
                                            lastIndex = 15;
                                            isMessageSent = Boolean.TRUE;
                                            loadConversation();
                                            // The gamification alert appears only when the server
                                            // returned a non-blank action.
                                            if (action != null && action.trim().length() > 0) {
                                                Utils.showGamificationAlert(context, action);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            } else {
                                Utils.showNetworkOfFAlert(context);
                            }


                        } else {
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_enter_message));
                        }
                    }
                }
            });
            editText.setHint(StringsModel.getValue(StringsModel.type_messsage));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ImageView back = (ImageView) findViewById(R.id.backButton_dialog);
            // The back arrow is shown and wired only when isShowBack is true; otherwise it keeps
            // the visibility set in the layout.
            if (isShowBack) {
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            recyclerView = (RecyclerView) findViewById(R.id.r_view);
            // Declared final so the scroll listener below can query item counts and visible
            // positions from it.
            final MyLinearlayManager layoutManager = new MyLinearlayManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (positive dy) can trigger loading more.
                    if (dy > 0) {
                        int lastVisibleItem = layoutManager.getItemCount();
                        int indexTo = lastIndex;
                        // More is requested only when the last item is on screen and the item
                        // count equals lastIndex exactly, meaning the previous window came back
                        // full; for example 15 items loaded with lastIndex 15.
                        if (recyclerView.getAdapter() != null && (layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= lastVisibleItem &&
                                indexTo == lastVisibleItem) {

                            // With totalRecords 40: lastIndex 15 moves the window to 16–30, then
                            // to 31–45, and once lastIndex is 45 the check fails and loading
                            // stops.
                            if (totalRecords > lastIndex) {
                                if (scrollList) {
                                    if (NetworkCheck.CheckNetwork(context)) {
                                        // Cleared before the request so further scroll events are
                                        // ignored until the response sets it back.
                                        scrollList = Boolean.FALSE;
                                        startIndex = lastIndex + 1;
                                        lastIndex = lastIndex + 15;
                                        loadConversation();
                                    } else {
                                        Utils.showNetworkOfFAlert(context);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Without a network connection the list is never loaded; only the offline alert is
            // shown.
            if (NetworkCheck.CheckNetwork(context)) {
                loadConversation();
            } else {
                Utils.showNetworkOfFAlert(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress bar, sends a GET request and appends the parsed rows to conversationBos
     * without clearing it, so callers clear the list first when they want a fresh thread; context
     * must be an Activity because it is cast for the progress bar.
     */
    private void loadConversation() {
        Utils.showProgessBar((Activity) context, Boolean.TRUE, (ViewGroup) findViewById(R.id.root));
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("CurrentUserId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("personId", personId);
        builder.appendQueryParameter("startIndex", "0");
        builder.appendQueryParameter("endIndex", "0");
        builder.appendQueryParameter("UnreadMessagesCount", String.valueOf(unReadCount));
        // The builder has no scheme or path, so toString yields just the encoded query starting
        // with "?", which is appended to the endpoint path.
        final String methodName = "Message/GetMessagesConversation" + builder.toString();
        RESTServiceCall.callGETMethod(context, methodName, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject output) {
                // A non-blank message is treated as an error and shown in an alert; output is then
                // ignored, but the progress and list handling below still run.
                if (message != null && message.trim().length() > 0) {
                    Utils.showAlertDialog(context, message);
                } else if (output != null && output.optJSONObject("ResultData") != null &&
                        output.optJSONObject("ResultData").optJSONObject("Data") != null && output.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MessagesConversation") != null) {
                    JSONArray array = output.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MessagesConversation");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            // Rewritten for every row, so only the last row's value is kept.
                            totalRecords = object.optInt("TotalRecords");
                            Conversation_BO bo = new Conversation_BO();
                            bo.setMessageId(object.optInt("PKMessageId"));
                            bo.setSenderPersonId(object.optInt("FKSenderPersonId"));
                            bo.setSubject(object.optString("Subject"));
                            bo.setMessage(object.optString("Message"));
                            bo.setDateTimeSent(object.optString("DateTimeSent"));
                            bo.setMessageDeleted(object.optBoolean("IsMessageDeleted"));
                            bo.setToPersonId(object.optInt("FKToPersonId"));
                            bo.setStatus(object.optString("Status"));
                            bo.setActive(object.optBoolean("IsActive"));
                            bo.setSenderPhotoGUID(object.optString("SenderPhotoGUID"));
                            bo.setReceiverPhotoGUID(object.optString("ReceiverPhotoGUID"));
                            bo.setSenderPhotoText(object.optString("SenderPhotoText"));
                            bo.setReceiverPhotoText(object.optString("ReceiverPhotoText"));
                            conversationBos.add(bo);
                            // The logged-in user id string is parsed with Integer.valueOf for each
                            // row, which throws NumberFormatException if it is not numeric.
                            if (bo.getSenderPersonId() != Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())) {
                                hasReceivedMessages = true;
                            }
                        }
                    }
                }

                // The progress bar is hidden on every path, including errors and empty results.
                Utils.showProgessBar((Activity) context, Boolean.FALSE, (ViewGroup) findViewById(R.id.root));
                // An empty list shows the localized no-data view instead of the RecyclerView
                // content.
                if (conversationBos.size() == 0) {
                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
                    ((TextView) findViewById(R.id.nodataTextView)).setTypeface(StaticData.typeface_regular);
                } else {
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    // The adapter is created once and attached; later loads only tell it the
                    // shared list changed.
                    if (adapter != null && recyclerView.getAdapter() != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new ConversationAdapter();
                        recyclerView.setAdapter(adapter);
                    }

                    // Posted so the scroll runs after the RecyclerView has laid out the new items,
                    // landing on the last item in the list.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(conversationBos.size() - 1);
                        }
                    });
                }
                // Reset after every response, success or error, so scroll loading can resume.
                scrollList = Boolean.TRUE;


            }
        });
    }

    /**
     * The close and back controls route here as well: it hides the keyboard if it is open,
     * notifies the listener only if a message was sent, then dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        if (listener != null && isMessageSent) {
            listener.onComplete("");
        }
        dismiss();
    }

    /**
     * Binds rows straight from conversationBos; each row layout holds both a sent side and a
     * received side, and binding shows exactly one of them.
     */
    private class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout_* attributes of the row's root view
            // are not applied.
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.conversation_row, null));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.separator.setTypeface(StaticData.typeface_regular);
            holder.fromTime.setTypeface(StaticData.typeface_regular);
            holder.toTime.setTypeface(StaticData.typeface_regular);
            holder.fromIcomLabel.setTypeface(StaticData.typeface_bold);
            holder.toIconLabel.setTypeface(StaticData.typeface_bold);
            Conversation_BO bo = conversationBos.get(position);
            // A status of "R" gives regular message text and any other status gives bold;
            // optString yields "" for a missing status, so this check cannot see null from the
            // parser.
            if (bo.getStatus().equals("R")) {
                holder.fromMessage.setTypeface(StaticData.typeface_regular);
                holder.toMessage.setTypeface(StaticData.typeface_regular);
            } else {
                holder.fromMessage.setTypeface(StaticData.typeface_bold);
                holder.toMessage.setTypeface(StaticData.typeface_bold);
            }

            // The sent date string is rendered as HTML in the separator above the message.
            holder.separator.setText(Html.fromHtml(bo.getDateTimeSent()));

            // Messages whose sender is the logged-in user go to the "to" side and all others to
            // the "from" side; both layouts' visibility is set in each branch because recycled
            // holders keep their previous state.
            if (bo.getSenderPersonId() == Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId())) {
                holder.toLayout.setVisibility(View.VISIBLE);
                holder.fromLayout.setVisibility(View.GONE);
                holder.toMessage.setMovementMethod(LinkMovementMethod.getInstance());
                holder.toMessage.setText(Utils.convertHTMLDescriptions(bo.getMessage()));
                // A non-blank sender photo value is passed directly to Picasso, with nophoto shown
                // while loading and on error; otherwise a coloured text label stands in for the
                // photo.
                if (bo.getSenderPhotoGUID().trim().length() > 0) {
                    holder.toIcon.setVisibility(View.VISIBLE);
                    holder.toIconLabel.setVisibility(View.GONE);
                    Picasso.with(context).load(bo.getSenderPhotoGUID()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.toIcon);
                } else {
                    holder.toIcon.setVisibility(View.GONE);
                    holder.toIconLabel.setVisibility(View.VISIBLE);
                    holder.toIconLabel.setText(bo.getSenderPhotoText());
                    Utils.setBackgroundColor(holder.toIconLabel);
                }

            } else {
                holder.toLayout.setVisibility(View.GONE);
                holder.fromLayout.setVisibility(View.VISIBLE);
                holder.fromMessage.setMovementMethod(LinkMovementMethod.getInstance());
                holder.fromMessage.setText(Utils.convertHTMLDescriptions(bo.getMessage()));
                // This side also uses the sender's photo fields, since here the sender is the
                // other person.
                if (bo.getSenderPhotoGUID().trim().length() > 0) {
                    holder.fromIcon.setVisibility(View.VISIBLE);
                    holder.fromIcomLabel.setVisibility(View.GONE);
                    Picasso.with(context).load(bo.getSenderPhotoGUID()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.fromIcon);
                } else {
                    holder.fromIcon.setVisibility(View.GONE);
                    holder.fromIcomLabel.setVisibility(View.VISIBLE);
                    holder.fromIcomLabel.setText(bo.getSenderPhotoText());
                    Utils.setBackgroundColor(holder.fromIcomLabel);
                }
            }

        }

        @Override
        public int getItemCount() {
            // The count follows the shared list directly, so any change to conversationBos must be
            // followed by notifyDataSetChanged before the next layout.
            return conversationBos.size();
        }

        /**
         * Looks up each child view once per inflated row so binding can reuse them across
         * recycling.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView fromMessage, toMessage, fromTime, toTime, separator, fromIcomLabel, toIconLabel;
            ImageView fromIcon, toIcon;
            LinearLayout fromLayout, toLayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                separator = (TextView) itemView.findViewById(R.id.separator);
                fromMessage = (TextView) itemView.findViewById(R.id.fromText);
                toMessage = (TextView) itemView.findViewById(R.id.toText);
                fromTime = (TextView) itemView.findViewById(R.id.fromTime);
                toTime = (TextView) itemView.findViewById(R.id.toTime);
                fromIcomLabel = (TextView) itemView.findViewById(R.id.nophoto_label_from);
                toIconLabel = (TextView) itemView.findViewById(R.id.nophoto_label_to);
                fromIcon = (ImageView) itemView.findViewById(R.id.icon_from);
                toIcon = (ImageView) itemView.findViewById(R.id.icon_to);
                fromLayout = (LinearLayout) itemView.findViewById(R.id.from_layout);
                toLayout = (LinearLayout) itemView.findViewById(R.id.to_layout);

            }
        }
    }
}
