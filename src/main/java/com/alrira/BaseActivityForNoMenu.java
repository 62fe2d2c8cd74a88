/*
 * Base activity for screens without a menu. It tints the status bar, listens for chat message
 * broadcasts while the screen is visible, sends the user to AlriraMain when nobody is logged in,
 * and hides the soft keyboard when a touch ends outside the focused text field. The message
 * receiver is registered in onStart and unregistered in onStop. isRegister records its current
 * state, so the chat alert's positive button and onStop do not both unregister it. onPause and
 * onResume report to StaticData in pairs, and every resume reapplies fonts.
 */
package com.alrira;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alrira.bo.ChatPeopleBO;
import com.alrira.chat.ChatActivity;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

public class  BaseActivityForNoMenu extends AppCompatActivity{

    /**
     * True only between a successful registration in onStart and the next unregister, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private boolean isRegister=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from API 21, so the colour is applied only when
        // this check passes.
        if (Utils.hasLollipop()){
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
        }
    }

    /**
     * Handles a chat message broadcast by offering to open a chat with its sender; any missing
     * extra or missing login data throws inside the try and is only logged.
     */
    public  final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                // SID, SN and payload are the sender id, sender name and message text; they are
                // trimmed before use, and a null id fails the equals call below.
                String senderId = intent.getExtras().getString("SID");
                String senderName = intent.getExtras().getString("SN");
                String payload = intent.getExtras().getString("payload");
                // The user's own messages produce no alert.
                if(!senderId.equals(UservaluesModel.getLoginUserValues().getUserId())){

                    final ChatPeopleBO peopleBO=new ChatPeopleBO();
                    peopleBO.setPersonId(senderId.trim());
                    peopleBO.setPersonName(senderName.trim());
                    // The alert text is the sender name, the localized "says" string and the
                    // payload, joined by spaces.
                    MyAlertUtils.showConfirmationAlert(context, senderName+" "+StringsModel.getStrings().optString(StringsModel.says_colon)+" "+payload,StringsModel.getStrings().optString(StringsModel.chat_btn), StringsModel.getStrings().optString(StringsModel.cancel_btn), 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {

                            try {
                                // ChatActivity reads the person from this static, and the adapter
                                // is reset so the new chat builds a fresh list; both must be set
                                // before startActivity.
                                ChatActivity.peopleBOGlobal=peopleBO;
                                ChatActivity.chatListAdapter=null;
                                Intent in=new Intent(context, ChatActivity.class);
                                startActivity(in);
                                // The receiver is dropped once the chat opens, so further messages
                                // raise no alerts on this screen; onStart registers it again when
                                // the screen returns.
                                if(mHandleMessageReceiver!=null && isRegister) {
                                    unregisterReceiver(mHandleMessageReceiver);
                                    isRegister=false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onStart() {

        super.onStart();

        try {
            if(mHandleMessageReceiver!=null) {
                // Registration goes through Utils; the flag is set only when that call does not
                // throw.
                Utils.registerDisplayMessageReceiver(this, mHandleMessageReceiver);
                isRegister=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            if(mHandleMessageReceiver!=null && isRegister) {
                unregisterReceiver(mHandleMessageReceiver);
                isRegister=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Paired with StaticData.activityResumed in onResume.
        StaticData.activityPaused();


    }


    @Override
    protected void onResume() {

        super.onResume();

        try {

            StaticData.activityResumed();

            // With no logged-in user, every screen except the five named here restarts AlriraMain.
            // The activity's default toString starts with its class name, so the contains tests
            // match by class; for example, CNSVideoSplash is not redirected.
            if(UservaluesModel.getLoginUserValues() == null)
                if (!findViewById(android.R.id.content).getContext().toString().contains("PushAlertDetailsActivity"))

                    if (!findViewById(android.R.id.content).getContext().toString().contains("RetrieveLoginCredentials"))

                        if (!findViewById(android.R.id.content).getContext().toString().contains("OneTimePWD"))

                            if (!findViewById(android.R.id.content).getContext().toString().contains("SupportActivity"))

                                if (!findViewById(android.R.id.content).getContext().toString().contains("CNSVideoSplash")){
                                    startActivity(new Intent(this,AlriraMain.class));
                                }

            // Fonts are applied again to the whole content view on each resume.
            new CustomFont().overrideFonts(this.findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean ret = false;

        try {

            // The focus is read before dispatch, because the touch itself can move focus to
            // another view.
            View currentfocusedView = getCurrentFocus();
            ret =super.dispatchTouchEvent(ev);
            String name = getClass().getName();

            if (currentfocusedView instanceof EditText && getCurrentFocus() != null) {

                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw screen touch into w's parent coordinates. With w on screen at
                // (100, 500), left 20, top 40, width 200 and height 50, a touch at raw (50, 520)
                // gives x = 50 + 20 - 100 = -30, which is left of 20, so the keyboard is hidden.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                // Hide the keyboard when a touch ends outside the focused field
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && (x < w.getLeft() || x >= w.getRight()
                        || y < w.getTop() || y > w.getBottom())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result of the normal dispatch, or false if anything above threw.
        return ret;
    }

}
