/*
 * Runs the chat screen: a drawer on the end side lists people, and the main area shows the
 * conversation with whoever is picked there. People are shown from the local table at once, and
 * callGetPeople later refills that table from the server. Picking a person sets peopleBOGlobal,
 * reloads chatBOs from the database and attaches a new ChatListAdapter. Messages go out through
 * SendMessageTask and are stored locally only after a send succeeds; incoming messages arrive
 * either as MESSAGE_READ on MyHandler, which stores them and refreshes the list, or through the
 * broadcast receiver, which offers to open that conversation. Both adapters read the static lists
 * directly, so each replacement of peopleList or chatBOs must be followed by notifyDataSetChanged
 * or a new adapter.
 */
package com.alrira.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.AlriraMain;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.ChatBO;
import com.alrira.bo.ChatPeopleBO;
import com.alrira.db.DatabaseHandler;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SoapClient;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.SocketException;
import java.util.ArrayList;

import alrira.com.R;

/**
 * Chat screen with a people drawer on the end side and the conversation with the selected person
 * in the main area. The selected person, both lists and the database handler are static, so they
 * outlive this instance (the views and adapters are released in onDestroy); onCreate reopens the
 * last conversation while peopleBOGlobal is still set.
 */
public class ChatActivity extends AppCompatActivity {

    private EditText msgEditText;
    private EditText searchEditText;
    public static ListView peopleListView;
    public static ListView chatListView;
    private DrawerLayout mDrawerLayout;
    private LinearLayout chatSendLayout;
    /**
     * True between a successful registration in onStart and the next unregistration. Each
     * unregister call checks it first, because unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean isRegister = false;
    private ImageView searchClose;

    /**
     * Replaced wholesale by onCreate, searchPeople and the server refresh; PeopleListAdapter reads
     * whatever list this field points to at bind time.
     */
    public static ArrayList<ChatPeopleBO> peopleList = new ArrayList<ChatPeopleBO>();
    /**
     * Messages between the logged-in user and peopleBOGlobal, in the order the database returns
     * them. ChatListAdapter reads this field directly, and its separator flags are built from it
     * when the adapter is constructed.
     */
    private static ArrayList<ChatBO> chatBOs = new ArrayList<ChatBO>();
    /**
     * The person whose conversation is open. It is not cleared on back or destroy, so the next
     * onCreate reopens the same conversation.
     */
    public static ChatPeopleBO peopleBOGlobal;

    public static PeopleListAdapter peopleListAdapter;
    public static ChatListAdapter chatListAdapter;
    /**
     * Set to a new handler in every onCreate. Tasks and handler messages still pending from an
     * earlier instance use whichever one is current.
     */
    public static DatabaseHandler dh;

    /**
     * Message codes for the handler's what field; MyHandler acts only on MESSAGE_READ, and any
     * other code is ignored.
     */
    public static final int MESSAGE_SEND = 1;
    public static final int MESSAGE_READ = 2;
    public static String myRegId;

    public static TextView noPersonsText;

    static boolean val = true;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even when the message is
     * posted from a background thread.
     */
    public final Handler handler = new MyHandler(this, Looper.getMainLooper());
    /** The handler of the chat screen created last, to which the push service hands chat messages. */
    public static Handler createdHandler;


    /**
     * Reads the sender id, sender name and text from the SID, SN and payload extras, then asks
     * whether to open a chat with that sender. A missing extra or a null extras bundle throws
     * inside the try and is only logged, so no alert appears.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                final String sid = intent.getExtras().getString("SID");
                final String SN = intent.getExtras().getString("SN");
                final String payload = intent.getExtras().getString("payload");
                final ChatPeopleBO peopleBO = new ChatPeopleBO();
                // The ids are trimmed here so they match the trimmed ids that MyHandler stores
                // with incoming messages.
                peopleBO.setPersonId(sid.trim());
                peopleBO.setPersonName(SN.trim());

                // The prompt reads as sender name, the localized "says:" text, then the message
                // text. The last two buttons use localized labels for chat and cancel.
                MyAlertUtils.showConfirmationAlert(ChatActivity.this, ""+SN + " " + StringsModel.getStrings().optString(StringsModel.says_colon) + " " + payload, StringsModel.getStrings().optString(StringsModel.chat_btn), StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        // Opening a chat from the alert takes the same steps as tapping a row in
                        // the people list. The only difference is that the drawer is closed only
                        // when it is open on the right.
                        if (mDrawerLayout != null) {
                            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                                mDrawerLayout.closeDrawers();
                            }
                        }
                        peopleBOGlobal = peopleBO;
                        chatSendLayout.setVisibility(View.VISIBLE);
                        setTitle(peopleBO.getPersonName());
                        // A new adapter is needed instead of notifyDataSetChanged because the
                        // separator flags are computed in the ChatListAdapter constructor.
                        chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                        chatListAdapter = new ChatListAdapter();
                        chatListView.setAdapter(chatListAdapter);
                    }

                    @Override
                    public void negBtnClicked() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reuses the generic menu's items under new icons and titles: homeButton toggles the people
     * drawer, searchButton emails the conversation and upload deletes it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.homeButton).setIcon(R.drawable.ic_menu_chatpeople).setTitle(StringsModel.getStrings().optString(StringsModel.people));
        menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_mail).setTitle(StringsModel.getStrings().optString(StringsModel.send_email));
        menu.findItem(R.id.upload).setIcon(R.drawable.ic_menu_delete).setVisible(true).setTitle(StringsModel.getStrings().optString(StringsModel.delete));
        return true;
    }

    /**
     * Whatever action runs, the item is still passed to super. Exceptions from the drawer or the
     * dialogs are only logged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            switch (item.getItemId()) {
                case R.id.backButton:

                    this.onBackPressed();
                    break;

                case R.id.homeButton:
                    // The drawer sits on the END side, which matches the shadow set in onCreate.
                    if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                        mDrawerLayout.openDrawer(GravityCompat.END);
                    } else {
                        mDrawerLayout.closeDrawer(GravityCompat.END);
                    }
                    break;

                case R.id.searchButton:
                    callSendMail();
                    break;
                case R.id.upload:
                    deleteChat();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this instance's handler the current one. onDestroy clears the shared references
        // only if no newer instance has replaced it here.
        createdHandler = handler;

        try {
            // Looks up the display name configured for tab 28. When it exists, it becomes both the
            // tracking name and the screen title, and CURRENT_MENU is set from the same id;
            // otherwise tracking uses "Chatter" and the title falls back to the localized chat
            // title.
            String tabName = Utils.getTabDPNameById(28);
            if (tabName != null) {
                TrackDetails.tabName = tabName;
                Utils.CURRENT_MENU = Utils.checkTabExistsById(28);
            } else {
                TrackDetails.tabName = "Chatter";
            }

            // setStatusBarColor exists only from Lollipop onwards. A color string that cannot be
            // parsed is caught here, so the rest of the setup still runs.
            if (Utils.hasLollipop()) {
                try {
                    getWindow().setStatusBarColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            setContentView(R.layout.chatlayout);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerLayout.setDrawerShadow(R.drawable.shadow, GravityCompat.END);

            msgEditText = (EditText) findViewById(R.id.msgEditText);
            msgEditText.setHint(StringsModel.getStrings().optString(StringsModel.alert_enter_msg_to_send));
            searchEditText = (EditText) findViewById(R.id.searchkeyword);
            searchEditText.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_person));
            noPersonsText = (TextView) findViewById(R.id.noPersonsFound);
            try {
                // The drawer background uses the app's unselected color when it is set and not
                // blank. It falls back to a fixed dark grey when the color is missing, or when
                // parseColor throws IllegalArgumentException for a malformed value.
                if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getUnselectedColor() != null && UservaluesModel.getAppSettings().getUnselectedColor().trim().length() > 0) {
                    findViewById(R.id.drawerPeopleLayout).setBackgroundColor(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()));
                } else {
                    findViewById(R.id.drawerPeopleLayout).setBackgroundColor(Color.parseColor("#373739"));
                }
            } catch (IllegalArgumentException e) {
                findViewById(R.id.drawerPeopleLayout).setBackgroundColor(Color.parseColor("#373739"));
            }
            // Read from preferences for the logged-in user only once per process, because the
            // static keeps its value across instances.
            if (myRegId == null) {
                myRegId = ConfPrefData.getGCMToken(this, UservaluesModel.getLoginUserValues().getUserId());
            }
            chatListView = (ListView) findViewById(R.id.chatListView);
            chatListView.setDividerHeight(0);
            chatListView.setSelector(android.R.color.transparent);
            // ALWAYS_SCROLL keeps the newest message in view each time the adapter reports a
            // change.
            chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            peopleListView = (ListView) findViewById(R.id.peopleListView);
            if (tabName != null) {
                setTitle(tabName);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.chat_title));
            }
            chatSendLayout = (LinearLayout) findViewById(R.id.chatSendLayout);
            dh = null;
            // A fresh handler for this instance replaces the static one, which every later
            // database access in this class uses.
            dh = new DatabaseHandler(this, null);
            // The people stored locally are shown straight away. callGetPeople then refreshes the
            // table from the server and reapplies the search.
            peopleList = dh.getALLPersons();
            // With no stored people, the list is hidden and the localized "no persons" text takes
            // its place.
            if (peopleList.size() == 0) {
                peopleListView.setVisibility(View.GONE);
                noPersonsText.setText(StringsModel.getStrings().optString(StringsModel.no_persons_found));
                noPersonsText.setVisibility(View.VISIBLE);
            } else {
                noPersonsText.setVisibility(View.GONE);
                peopleListView.setVisibility(View.VISIBLE);
            }
            peopleListAdapter = new PeopleListAdapter();
            peopleListView.setAdapter(peopleListAdapter);
            callGetPeople();

            peopleListView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // On an item click the drawer holding the list is closed. The listener
                            // installed first replaces any earlier drawer listener and adds no
                            // behaviour of its own.
                            DrawerLayout.DrawerListener listener = new DrawerLayout.SimpleDrawerListener() {
                                public void onDrawerClosed(View drawerView) {
                                    super.onDrawerClosed(drawerView);

                                }
                            };

                            mDrawerLayout.setDrawerListener(listener);
                            mDrawerLayout.closeDrawer(peopleListView);
                        }
                    });
            // Restores the conversation that was open before, because peopleBOGlobal outlives the
            // activity. With nobody selected, the send bar is hidden and the drawer opens so a
            // person can be picked first.
            if (peopleBOGlobal != null) {
                mDrawerLayout.closeDrawers();
                chatSendLayout.setVisibility(View.VISIBLE);
                setTitle(peopleBOGlobal.getPersonName());
                chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                chatListAdapter = new ChatListAdapter();
                chatListView.setAdapter(chatListAdapter);
            } else {
                chatSendLayout.setVisibility(View.GONE);
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
            msgEditText.setSingleLine(true);
            msgEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            msgEditText.setImeActionLabel(StringsModel.getStrings().optString(StringsModel.imeoption_send), EditorInfo.IME_ACTION_SEND);

            findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessageToPerson();
                }
            });

            msgEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the key event to the default editor handling after
                    // the send is started.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendMessageToPerson();
                    }
                    return false;
                }
            });


            // Re-reads the open conversation one second after creation, so the list also shows
            // messages stored in the database during that time. onDestroy removes this callback if
            // the screen goes away first.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (peopleBOGlobal != null) {
                        chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                        chatListAdapter.notifyDataSetChanged();
                    }
                }
            }, 1000);
            // Records a visit to the screen under the name "Chat".
            new TrackDetails(ChatActivity.this, "Chat");

            searchClose = (ImageView) findViewById(R.id.searchclose);
            searchEditText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEditText.setSingleLine(true);
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-blank text shows the clear button and removes the leading search icon,
                    // and blank text restores both. Every change queries the database again
                    // through searchPeople.
                    if (s.toString().trim().length() > 0) {
                        searchClose.setVisibility(View.VISIBLE);
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        searchClose.setVisibility(View.GONE);
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whoview, 0, 0, 0);

                    }
                    searchPeople();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // The keyboard is hidden for any editor action. The search runs and the event
                    // counts as consumed only for the action values listed here.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                        searchPeople();
                        return true;
                    }
                    return false;
                }
            });
            searchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard, restores the icon, empties the field and runs the search
                    // again, which brings back the unfiltered list.
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whoview, 0, 0, 0);
                    searchClose.setVisibility(View.GONE);
                    searchEditText.setText("");
                    searchPeople();
                }
            });

            // Runs last, so the custom fonts reach every view that setup has created under the
            // content root.
            CustomFont customFont = new CustomFont();
            View v = findViewById(android.R.id.content);
            customFont.overrideFonts(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then deletes every stored message between the user and the selected
     * person. Success is judged by reading the conversation back: an empty result gives the
     * deleted toast, and anything left gives the error toast. With no person selected, or nothing
     * to delete, only a toast appears.
     */
    void deleteChat() {
        if (peopleBOGlobal != null) {
            MyAlertUtils.showConfirmationAlert(ChatActivity.this, "Are you sure you want to delete chat conversation with " + peopleBOGlobal.getPersonName() + "?", null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {

                    if (chatBOs.size() > 0) {
                        dh.deleteChat(peopleBOGlobal.getPersonId().trim(), UservaluesModel.getLoginUserValues().getUserId().trim());
                        chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                        if (chatBOs.size() == 0)
                            Utils.showToast(ChatActivity.this, StringsModel.getStrings().optString(StringsModel.alert_chat_deleted));
                        else
                            Utils.showToast(ChatActivity.this, StringsModel.getStrings().optString(StringsModel.alert_error_while_delete));
                        chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                        // The list view reads chatBOs directly, so this shows the reloaded,
                        // normally empty, conversation.
                        chatListAdapter.notifyDataSetChanged();
                    } else
                        Utils.showToast(ChatActivity.this, StringsModel.getStrings().optString(StringsModel.alert_thr_r_no_chat_to_deleted));
                }

                @Override
                public void negBtnClicked() {

                }
            });
        } else
            Utils.showToast(ChatActivity.this, StringsModel.getStrings().optString(StringsModel.alert_select_people_to_chat_deleted));
    }

    /**
     * Asks for confirmation, then turns the loaded conversation into an HTML transcript and opens
     * a mail composer for it. Nothing is sent from here; the user finishes the mail in whichever
     * app handles the intent.
     */
    void callSendMail() {
        if (peopleBOGlobal != null) {
            MyAlertUtils.showConfirmationAlert(ChatActivity.this, "Do you want to send chat conversation with " + peopleBOGlobal.getPersonName() + " as Email?", null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {

                    if (chatBOs.size() > 0) {
                        String htmlText = "<html><body>";
                        // Starting from the empty string means the first message always produces a
                        // date heading. For example, messages dated A, A, B give headings before
                        // the first and the third only.
                        String date = "";
                        for (int i = 0; i < chatBOs.size(); i++) {
                            ChatBO chatBO = chatBOs.get(i);
                            if (!chatBO.getDate().equals(date)) {
                                date = chatBO.getDate();
                                htmlText = htmlText + "<br/> <b>" + chatBO.getDate() + "</b><br/>";
                            }
                            // Lines sent by the user are labelled "me" in green, and lines
                            // received are labelled with the person's name. Messages matching
                            // neither id are left out.
                            if (chatBO.getFromId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                                htmlText = htmlText + "<i>" + chatBO.getTime() + "</i><font color='#338e26'><b> \t me: </b></font>" + chatBO.getMessage() + "<br/>";
                            } else if (chatBO.getToId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                                htmlText = htmlText + "<i>" + chatBO.getTime() + "</i><font color='#aaf'><b> \t" + peopleBOGlobal.getPersonName() + ": </b></font>" + chatBO.getMessage() + "<br/>";
                            }
                        }

                        htmlText = htmlText + "</body></html>";


                        // ACTION_SENDTO with a mailto URI limits the choice to mail apps. The mail
                        // is addressed to the user's own email when one is known, and has no
                        // recipient otherwise.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setType("text/HTML");
                        if (UservaluesModel.getLoginUserValues().getEmail() != null)
                            intent.setData(Uri.parse("mailto:" + UservaluesModel.getLoginUserValues().getEmail()));
                        else
                            intent.setData(Uri.parse("mailto:"));
                        // The HTML is converted by Utils.convertHTMLTEXT before it goes in as the
                        // body text, and the subject names the other person.
                        intent.putExtra(Intent.EXTRA_TEXT, Utils.convertHTMLTEXT(htmlText));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Chat conversation with " + peopleBOGlobal.getPersonName());
                        startActivity(intent);
                    } else
                        Utils.showToast(ChatActivity.this, StringsModel.getStrings().optString(StringsModel.alert_no_chat_to_email));
                }

                @Override
                public void negBtnClicked() {

                }
            });
        } else
            Utils.showToast(ChatActivity.this, StringsModel.getStrings().optString(StringsModel.alert_select_people_to_chat_email));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Marks both the app and this chat screen as in the foreground, which onPause
            // reverses.
            StaticData.activityResumed();
            StaticData.chatActivityResumed();

            // Without a logged-in user, every other step would fail. So it opens the main screen
            // with CLEAR_TOP and unregisters the receiver if it is registered.
            if (UservaluesModel.getLoginUserValues() == null) {

                Intent intent = new Intent(this, AlriraMain.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (mHandleMessageReceiver != null && isRegister) {
                    unregisterReceiver(mHandleMessageReceiver);
                    isRegister = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StaticData.activityPaused();
        StaticData.chatActivityPaused();
    }

    /**
     * Checks run in order: network, then a selected person, then non-blank text. The first check
     * that fails decides the toast. A message that passes carries the trimmed text and the current
     * time in milliseconds as its long date.
     */
    public void sendMessageToPerson() {
        if (NetworkCheck.CheckNetwork(this)) {
            if (peopleBOGlobal != null) {
                if (msgEditText.getText().toString().trim().length() > 0) {
                    ChatBO chatBO = new ChatBO();
                    chatBO.setFromId(UservaluesModel.getLoginUserValues().getUserId());
                    chatBO.setFromName(UservaluesModel.getLoginUserValues().getName());
                    chatBO.setToId(peopleBOGlobal.getPersonId());
                    chatBO.setToName(peopleBOGlobal.getPersonName());
                    chatBO.setMessage(msgEditText.getText().toString().trim());
                    chatBO.setLongDate(String.valueOf(System.currentTimeMillis()));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(msgEditText.getWindowToken(), 0);
                    // The send runs in the background. The input field is cleared right after the
                    // task starts, before the result is known.
                    new SendMessageTask(this, dh, chatBO).execute();
                    msgEditText.setText("");
                } else
                    Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_enter_msg_to_send));
            } else
                Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.alert_select_person_to_chat));
        } else
            Utils.showToast(this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
    }


    /**
     * Sends one message off the UI thread. A progress bar covers the send, and the message is
     * written to the local chat table afterwards once a send attempt succeeds.
     */
    private class SendMessageTask extends AsyncTask<Void, Void, Void> {
        /**
         * SOAP endpoint, namespace, action and method name that callSendMessage passes to
         * SoapClient.call.
         */
        private static final String NAMESPACE = "http://tempuri.org/";
        private static final String URL = "https://mservices.example/PushNotificationService.asmx?wsdl";
        private static final String SOAP_ACTION = NAMESPACE + "SendChatMessage";
        private static final String METHOD_NAME = "SendChatMessage";
        private Context ctx;
        private DatabaseHandler dh;
        private ChatBO chatBO;
        /**
         * Set to true only in callSendMessage, after SoapClient.call returns without throwing, and
         * read in onPostExecute. AsyncTask makes the write from doInBackground visible there.
         */
        private boolean sent;

        public SendMessageTask(Context ctx, DatabaseHandler dh, ChatBO chatBO) {
            this.ctx = ctx;
            this.dh = dh;
            this.chatBO = chatBO;
        }

        @Override
        protected void onPreExecute() {
            // The progress bar shown here is hidden in onPostExecute on both the failure and the
            // success path.
            Utils.showProgessBar(ChatActivity.this, true);
        }

        // Tries the send up to four times while socket errors occur
        @Override
        protected Void doInBackground(Void... params) {
            // Only SocketException leads to another attempt. Any other exception is logged and
            // ends the retries at once, and the fourth socket error is dropped silently; in every
            // case sent stays false unless an attempt succeeded.
            try {
                callSendMessage();
            } catch (SocketException e) {
                try {
                    callSendMessage();
                } catch (SocketException e1) {
                    try {
                        callSendMessage();
                    } catch (SocketException e2) {
                        try {
                            callSendMessage();
                        } catch (SocketException e3) {

                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }

                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The message is stored locally and the list reloaded only when a send attempt
            // succeeded; otherwise the network alert is shown.
            try {
                if (!sent) {
                    Utils.showProgessBar(ChatActivity.this, false);
                    Utils.showToast(ChatActivity.this, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                    return;
                }
                // Stored under the ids in chatBO, before the reload, so the new message is in the
                // list read back. The reload is for whichever person is selected now, which may
                // differ from this message's recipient.
                dh.addToChatList(chatBO);
                Utils.showProgessBar(ChatActivity.this, false);
                chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                chatListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes each message field as a named parameter pair after the endpoint arguments. The
         * line that sets sent is reached only if the call does not throw.
         */
        void callSendMessage() throws Exception {
            SoapClient.call(URL, SOAP_ACTION, NAMESPACE, METHOD_NAME, "fromId", chatBO.getFromId(), "fromName", chatBO.getFromName(),
                    "toId", chatBO.getToId(), "toName", chatBO.getToName(), "message", chatBO.getMessage(), "longDate", chatBO.getLongDate());
            sent = true;
        }
    }


    /**
     * Draws chatBOs, the shared list, with messages from the user on the "to" side and messages to
     * the user on the "from" side. A date separator appears above the first message of each new
     * date.
     */
    public class ChatListAdapter extends BaseAdapter {

        // for Separators
        private String separatorValue = "";
        private ArrayList<Integer> mSeparator = new ArrayList<Integer>();

        /**
         * Builds one flag per message: 1 when its date differs from the date before it, 0
         * otherwise. For dates Mon, Mon, Tue the flags are 1, 0, 1. The flags reflect chatBOs as
         * it was at construction, which is why a new adapter is built whenever the conversation
         * changes.
         */
        public ChatListAdapter() {
            separatorValue = "";

            for (int i = 0; i < chatBOs.size(); i++) {

                String check = chatBOs.get(i).getDate();
                // Both branches store the current date, so each message is compared with the one
                // right before it.
                if (separatorValue.equals(check)) {

                    separatorValue = check;
                    mSeparator.add(new Integer(0));
                } else {
                    separatorValue = check;
                    mSeparator.add(new Integer(1));
                }
            }
        }


        @Override
        public int getCount() {
            // Reads the live size of chatBOs, so swapping the list and calling
            // notifyDataSetChanged changes the row count.
            return chatBOs.size();
        }

        @Override
        public Object getItem(int position) {
            return chatBOs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder vHolder;


            // Rows are inflated and their views looked up only once; recycled rows get their
            // holder back from the tag.
            if (convertView == null) {
                vHolder = new ViewHolder();
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.chatlist, null);

                vHolder.toText = (TextView) convertView.findViewById(R.id.toText);
                vHolder.fromText = (TextView) convertView.findViewById(R.id.fromText);
                vHolder.fromTime = (TextView) convertView.findViewById(R.id.fromTime);
                vHolder.toTime = (TextView) convertView.findViewById(R.id.toTime);
                vHolder.fromLayout = (LinearLayout) convertView.findViewById(R.id.from);
                vHolder.toLayout = (LinearLayout) convertView.findViewById(R.id.to);


                vHolder.separator = (TextView) convertView
                        .findViewById(R.id.separator);

                vHolder.separator.setTypeface(StaticData.typeface_regular);
                vHolder.toText.setTypeface(StaticData.typeface_regular);
                vHolder.toTime.setTypeface(StaticData.typeface_regular);
                vHolder.fromTime.setTypeface(StaticData.typeface_regular);
                vHolder.fromText.setTypeface(StaticData.typeface_regular);

                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }

            try {

                ChatBO chatBO = chatBOs.get(position);
                // Each row shows exactly one bubble. If the user sent the message, only the "to"
                // views are visible; if the user received it, only the "from" views; otherwise the
                // row shows no bubble at all. Every branch sets all visibilities, because a
                // recycled row may still hold the other state.
                if (chatBO.getFromId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    vHolder.toText.setVisibility(View.VISIBLE);
                    vHolder.toTime.setVisibility(View.VISIBLE);
                    vHolder.toLayout.setVisibility(View.VISIBLE);
                    vHolder.toText.setText(chatBO.getMessage());
                    vHolder.toTime.setText(chatBO.getTime());
                    vHolder.fromText.setVisibility(View.GONE);
                    vHolder.fromTime.setVisibility(View.GONE);
                    vHolder.fromLayout.setVisibility(View.GONE);
                } else if (chatBO.getToId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    vHolder.fromText.setVisibility(View.VISIBLE);
                    vHolder.fromTime.setVisibility(View.VISIBLE);
                    vHolder.fromLayout.setVisibility(View.VISIBLE);
                    vHolder.fromText.setText(chatBO.getMessage());
                    vHolder.fromTime.setText(chatBO.getTime());
                    vHolder.toText.setVisibility(View.GONE);
                    vHolder.toTime.setVisibility(View.GONE);
                    vHolder.toLayout.setVisibility(View.GONE);
                } else {
                    vHolder.toText.setVisibility(View.GONE);
                    vHolder.fromText.setVisibility(View.GONE);
                    vHolder.toTime.setVisibility(View.GONE);
                    vHolder.fromTime.setVisibility(View.GONE);
                    vHolder.fromLayout.setVisibility(View.GONE);
                    vHolder.toLayout.setVisibility(View.GONE);
                }
                // Positions past the flags built in the constructor show no separator. Flag 1
                // shows the message's date above it.
                if (mSeparator.size() > position) {
                    if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                        vHolder.separator.setVisibility(View.GONE);
                    } else {
                        vHolder.separator.setText(chatBO.getDate());

                        vHolder.separator.setVisibility(View.VISIBLE);
                    }
                } else {
                    vHolder.separator.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {
            TextView separator;
            TextView toText;
            TextView fromText;
            TextView toTime;
            TextView fromTime;
            LinearLayout fromLayout;
            LinearLayout toLayout;
        }
    }

    /**
     * Draws peopleList, the shared list, reading it at bind time. Tapping a row makes that person
     * the open conversation.
     */
    public class PeopleListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return peopleList.size();
        }

        @Override
        public Object getItem(int position) {
            return peopleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder vHolder;

            if (convertView == null) {
                vHolder = new ViewHolder();
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.menulist_item, null);

                vHolder.name = (TextView) convertView.findViewById(R.id.menulistItem);
                vHolder.icon = (ImageView) convertView.findViewById(R.id.imageicon);
                vHolder.statusIcon = (ImageView) convertView.findViewById(R.id.onlineStatus);
                vHolder.name.setTypeface(StaticData.typeface_regular);
                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
            }

            try {
                ChatPeopleBO chatPeopleBO = peopleList.get(position);
                vHolder.name.setText(chatPeopleBO.getPersonName());
                // The status is compared with "online" exactly. People loaded by callGetPeople get
                // an empty status, so they show the dot icon.
                if (chatPeopleBO.getStatus().equals("online")) {
                    vHolder.statusIcon.setImageResource(R.drawable.m_confim_icon);
                } else {
                    vHolder.statusIcon.setImageResource(R.drawable.dot_icon);
                }
                // A blank image URL shows the no-photo image directly. Otherwise Picasso loads the
                // URL, with the same image as placeholder and as the error fallback.
                if (peopleList.get(position).getImgUrl().trim().length() > 0)
                    Picasso.with(ChatActivity.this).load(peopleList.get(position).getImgUrl()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(vHolder.icon);
                else
                    vHolder.icon.setImageResource(R.drawable.nophoto);


                // The listener is set again at every bind, capturing the current position, so a
                // recycled row opens the person now at that position and not the one it showed
                // before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDrawerLayout != null && mDrawerLayout.isShown()) {

                            mDrawerLayout.closeDrawers();
                        }
                        chatSendLayout.setVisibility(View.VISIBLE);

                        peopleBOGlobal = peopleList.get(position);
                        setTitle(peopleList.get(position).getPersonName());
                        chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                        // A new adapter is needed because the separator flags are computed only in
                        // the ChatListAdapter constructor.
                        chatListAdapter = new ChatListAdapter();
                        chatListView.setAdapter(chatListAdapter);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        private class ViewHolder {
            TextView name;
            ImageView icon;
            ImageView statusIcon;
        }
    }

    /**
     * Refills the people table from the event's people list with those who use the app, then
     * shows it as the search does.
     */
    void callGetPeople() {
        Uri.Builder builder = new Uri.Builder();
        // Asks for the first 10000 people of the user's event, across all participation types,
        // ordered by last name and then first name. The other filters are left blank, or 0 for the
        // company and sub-event ids.
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("personName", "");
        builder.appendQueryParameter("companyName", "");
        builder.appendQueryParameter("keyword", "");
        builder.appendQueryParameter("participationType", "All");
        builder.appendQueryParameter("updatesFrom", "");
        builder.appendQueryParameter("contextParam", "");
        builder.appendQueryParameter("tagId", "");
        builder.appendQueryParameter("companyId", "0");
        builder.appendQueryParameter("startIndex", "1");
        builder.appendQueryParameter("endIndex", "10000");
        builder.appendQueryParameter("attendeesHaving", "");
        builder.appendQueryParameter("orderBy", "Lastname,Firstname");
        builder.appendQueryParameter("alphabet", "");
        builder.appendQueryParameter("subConference", "0");
        builder.appendQueryParameter("interests", "");
        builder.appendQueryParameter("profileInterests", "");
        builder.appendQueryParameter("Country", "");
        // With no scheme or path, the builder's string is only the query starting with "?", which
        // is appended to the relative endpoint path.
        RESTServiceCall.callGETMethod(this, "People/GetAllPeople_Mobile" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorString, JSONObject result) {
                // Every level of the response is optional. If the result, ResultData, Data or
                // PeopleList is missing, people stays null and the stored table is left as it is.
                JSONObject resultData = result == null ? null : result.optJSONObject("ResultData");
                JSONObject data = resultData == null ? null : resultData.optJSONObject("Data");
                JSONArray people = data == null ? null : data.optJSONArray("PeopleList");
                if (people != null) {
                    ArrayList<ChatPeopleBO> users = new ArrayList<ChatPeopleBO>();
                    for (int i = 0; i < people.length(); i++) {
                        JSONObject object = people.optJSONObject(i);
                        // Only entries flagged as mobile users are kept, because only they can
                        // take part in chat.
                        if (object.optBoolean("IsMobileUser")) {
                            ChatPeopleBO chatPeopleBO = new ChatPeopleBO();
                            chatPeopleBO.setPersonId(object.optString("PKPersonId"));
                            // isNull is checked first because optString returns the text "null"
                            // for a JSON null, which would otherwise show up as a name or be
                            // loaded as an image URL.
                            chatPeopleBO.setPersonName(object.isNull("PersonName") ? "" : object.optString("PersonName"));
                            chatPeopleBO.setImgUrl(object.isNull("PhotoGuid") ? "" : object.optString("PhotoGuid"));
                            chatPeopleBO.setStatus("");
                            users.add(chatPeopleBO);
                        }
                    }
                    // The table is replaced and not merged, so people no longer in the response
                    // drop out of the drawer.
                    dh.deleteAllPeoples();
                    dh.addPeoples(users);
                    // Reapplies the current search text to the new table. It is skipped when the
                    // people adapter has been released, such as after onDestroy.
                    if (peopleListAdapter != null)
                        searchPeople();
                }
            }
        });
    }

    /**
     * Replaces peopleList with the stored people that match the trimmed search text. When nothing
     * matches, or the result is null, the list is hidden and the localized "no persons" text is
     * shown.
     */
    public void searchPeople() {
        peopleList = dh.getPersonsByname(searchEditText.getEditableText().toString().trim());
        if (peopleList != null && peopleList.size() > 0) {
            peopleListAdapter.notifyDataSetChanged();
            noPersonsText.setVisibility(View.GONE);
            peopleListView.setVisibility(View.VISIBLE);
        } else {
            peopleListView.setVisibility(View.GONE);
            noPersonsText.setText(StringsModel.getStrings().optString(StringsModel.no_persons_found));
            noPersonsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Utils decides whether leaving is allowed. When it is, the lists are emptied, the
            // chat adapter is dropped and the receiver unregistered before finishing;
            // peopleBOGlobal is kept for the next onCreate.
            if (Utils.onBackPressedFromFirstLevelScreens(this)) {
                chatListAdapter = null;
                peopleList.clear();
                chatBOs.clear();
                if (mHandleMessageReceiver != null && isRegister) {
                    unregisterReceiver(mHandleMessageReceiver);
                    isRegister = false;
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives chat messages posted to createdHandler. MESSAGE_READ builds a ChatBO from the
     * bundle keys sId, sName, rId, rName, message and date, stores it whoever the sender is, then
     * refreshes the open conversation.
     */
    class MyHandler extends Handler {
        private Context context;

        MyHandler(Context context, Looper looper) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_READ: {
                    try {
                        ChatBO chatBO = new ChatBO();
                        // Ids, names and date are trimmed, but the message text is kept exactly as
                        // received. A missing key throws inside the try, and the message is then
                        // dropped after being logged.
                        chatBO.setFromId(msg.getData().getString("sId").trim());
                        chatBO.setFromName(msg.getData().getString("sName").trim());
                        chatBO.setToId(msg.getData().getString("rId").trim());
                        chatBO.setToName(msg.getData().getString("rName").trim());
                        chatBO.setMessage(msg.getData().getString("message"));
                        chatBO.setLongDate(msg.getData().getString("date").trim());
                        if (dh != null) {
                            dh.addToChatList(chatBO);
                            // The list is reloaded for the selected person only. A message from
                            // someone else is stored and appears when that conversation is opened.
                            if (peopleBOGlobal != null)
                                chatBOs = dh.retrieveChat(peopleBOGlobal.getPersonId(), UservaluesModel.getLoginUserValues().getUserId());
                            if (chatListAdapter != null)
                                chatListAdapter.notifyDataSetChanged();
                            else {
                                // When the adapter has been released, for example after back, a
                                // new one is built from chatBOs. It is attached only if a list
                                // view still exists.
                                chatListAdapter = new ChatListAdapter();
                                if (chatListView != null) {
                                    chatListView.setAdapter(chatListAdapter);

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Registers for the app's display broadcast, which only the app itself can deliver (see
     * Utils.registerDisplayMessageReceiver).
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Colors and installs the toolbar only when the chat layout is present, then registers
            // the receiver; isRegister records that it is registered.
            if (findViewById(R.id.drawer_layout) != null) {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
                setSupportActionBar(toolbar);
            }
            Utils.registerDisplayMessageReceiver(this, mHandleMessageReceiver);
            isRegister = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed reload and any queued messages, so none of them run against this
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Clears the shared views and adapters only if this instance is still the current one.
        // This keeps a newer chat screen's references intact when an older one is destroyed after
        // it.
        if (createdHandler == handler) {
            createdHandler = null;
            peopleListView = null;
            chatListView = null;
            peopleListAdapter = null;
            chatListAdapter = null;
            noPersonsText = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters on every stop, matching the registration in onStart, so alerts are only
        // shown while the screen is visible.
        if (mHandleMessageReceiver != null && isRegister) {
            unregisterReceiver(mHandleMessageReceiver);
            isRegister = false;
        }
    }
}
