/*
 * Runs a message-compose screen with a recipient row, a message box and send and clear buttons.
 * Recipients come from selection dialogs and are kept in mSelPeople. Every change to that list is
 * followed by updateSelPeopel, which redraws the "to" label and the delete controls. On send, the
 * handler checks that there are recipients and non-blank text, joins the person ids into ids,
 * checks the network and calls composeMessage, which builds a JSON request for MessageMethods. The
 * static cmg_frm string is shared by all instances and decides whether the picker opens and
 * whether the single-recipient delete icon shows.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.People_BO;
import com.alrira.dialog.PeopleDeleteDialog;
import com.alrira.dialog.SelPeopleComposeDialog;
import com.alrira.endpoints.MessageMethods;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.PeopleSelectListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;


public class ComposeMsgFragment extends BaseFragment {

    /**
     * Tag under which MessagesFragment is added after a successful send when no company id was
     * given.
     */
    private final String MSG_LIST_FRAGMET_TAG = "MessageListTAG";
    private Button send,cancel;
    private EditText subjectedit, descriptionedit;
    private ImageView peoplebutton;
    private TextView peopledeletebutton;
    private ImageView deletePerson;
    /**
     * Read from the arguments set by newInstance, so each instance keeps its own value. A
     * non-empty value opens the people picker as soon as the view is created and closes the
     * activity after a successful send.
     */
    private String companyId="";

    /**
     * Static, so one value is shared by every instance; this class only reads it. "people" and
     * "people_details" block the picker, and those two plus "message_details_reply" keep the
     * single-recipient delete icon from being shown.
     */
    public static String cmg_frm="";

    /**
     * Recipient ids joined with "~", rebuilt by the send handler just before composeMessage reads
     * it; for ids 12, 7 and 30 it becomes "12~7~30".
     */
    private String ids="";

    /**
     * Replaced by the list each dialog returns, and cleared in place by the clear and delete
     * buttons.
     */
    private ArrayList<People_BO> mSelPeople = new ArrayList<>();
    /**
     * Bound to this instance's view in onCreateView, and the click handlers read that view.
     */
    TextView tonames;

    public ComposeMsgFragment(){

    }

    /**
     * Puts cmpId in the arguments bundle rather than a field, so onCreateView can read it back
     * from getArguments.
     */
    public static ComposeMsgFragment newInstance(String cmpId){
        ComposeMsgFragment fragment = new ComposeMsgFragment();
        Bundle args = new Bundle();
        args.putString("companyId", cmpId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, as after the bare constructor, companyId stays "" and the picker does
        // not open on start.
        if(getArguments()!=null) {
            companyId = getArguments().getString("companyId", "");
        }
        View view = inflater.inflate(R.layout.messagefrom, container, false);
        send=(Button)view.findViewById(R.id.send);
        send.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
        send.setTypeface(StaticData.typeface_bold);

        cancel=(Button)view.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
        cancel.setTypeface(StaticData.typeface_regular);

        peoplebutton=(ImageView) view.findViewById(R.id.peoplebutton);
        peoplebutton.setVisibility(View.VISIBLE);

        peopledeletebutton=(TextView) view.findViewById(R.id.peopledeletebutton);
        deletePerson=(ImageView) view.findViewById(R.id.deleteperson);
        subjectedit=(EditText)view.findViewById(R.id.subjectedit);
        // The subject field is hidden because composeMessage builds the subject from the sender's
        // name.
        subjectedit.setVisibility(View.GONE);
        descriptionedit=(EditText)view.findViewById(R.id.descriptionedit);
        descriptionedit.setHint(StringsModel.getStrings().optString(StringsModel.message));

        subjectedit.setTypeface(StaticData.typeface_regular);
        descriptionedit.setTypeface(StaticData.typeface_regular);


        peoplebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when cmg_frm is neither "people" nor "people_details"; the
                // whole to-row below follows the same rule.
                if(!cmg_frm.equals("people")&&!cmg_frm.equals("people_details")) {
                    callSelectPeople(false);
                }
            }
        });

        view.findViewById(R.id.to_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cmg_frm.equals("people")&&!cmg_frm.equals("people_details")) {
                    callSelectPeople(false);
                }
            }
        });

        peopledeletebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label still showing the "to" placeholder means no one is selected, so there
                // is nothing to delete.
                if(tonames.getText().toString().equals("")||tonames.getText().toString().
                        equals(StringsModel.getStrings().optString(StringsModel.to))) {
                    if(getActivity()!=null)
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.no_persons_to_delete));
                }else {
                    // The dialog receives the current list, and its result replaces mSelPeople
                    // before the label is redrawn.
                    new PeopleDeleteDialog(getActivity(), mSelPeople, new PeopleSelectListener() {
                        @Override
                        public void onSelected(ArrayList<People_BO> selectedPeople) {
                            mSelPeople = selectedPeople;
                            updateSelPeopel();
                        }
                    }).show();
                }
            }
        });

        // Bound after the listeners are set, which works because those listeners read tonames only
        // on clicks, after this method returns.
        tonames=(TextView) view.findViewById(R.id.peopleedit);
        tonames.setText(StringsModel.getStrings().optString(StringsModel.to));
        tonames.setFocusableInTouchMode(false);
        tonames.setClickable(false);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recipients are detected from the label text, not from mSelPeople, and the
                // message must be non-blank after trim.
                if (tonames.getText().toString().equals("") || tonames.getText().toString().
                        equals(StringsModel.getStrings().optString(StringsModel.to))) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
                } else if (descriptionedit.getText().toString().trim().length()==0) {
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_message));
                }
                else{
                    // The first id starts the string and each later one is appended with a "~"
                    // prefix, so no separator leads or trails.
                    if(mSelPeople !=null && mSelPeople.size()>0){
                        ids = mSelPeople.get(0).getPersonId();
                        for (int i=1; i<(mSelPeople.size());i++){
                            ids = ids.concat("~"+mSelPeople.get(i).getPersonId());
                        }
                    }
                    // Without a network connection an alert is shown and no request is made.
                    if(NetworkCheck.CheckNetwork(getActivity()))
                    composeMessage();
                    else
                        Utils.showNetworkOfFAlert(getActivity());
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears recipients and text; updateSelPeopel then restores the placeholder and
                // hides both delete controls.
                mSelPeople.clear();
                descriptionedit.setText("");
                updateSelPeopel();
            }
        });

        deletePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelPeople.clear();
                updateSelPeopel();
            }
        });

        // Runs after every view is bound and every listener is set, so the dialog's callback can
        // safely call updateSelPeopel.
        if(companyId.length()>0){
            callSelectPeople(true);
        }

        // Sets the initial label state, the placeholder when no one is selected, even while the
        // initial dialog is open.
        updateSelPeopel();
        return view;
    }

    /**
     * Passes the "compose" mode, companyId, the current selection and isInitial to the dialog,
     * whose result replaces mSelPeople.
     */
    void callSelectPeople(boolean isInitial){
        new SelPeopleComposeDialog(getActivity(), "compose", companyId, mSelPeople, isInitial, new PeopleSelectListener() {
            @Override
            public void onSelected(ArrayList<People_BO> selectedPeople) {
                mSelPeople =selectedPeople;
                updateSelPeopel();
            }
        }).show();
    }

    /**
     * A null list leaves the views unchanged. With three people, the label shows the first name
     * and the button shows "(2 " plus the more_selected string plus ")".
     */
    void updateSelPeopel(){
        if(mSelPeople !=null) {
            if (mSelPeople.size() == 0) {
                tonames.setText(StringsModel.getStrings().optString(StringsModel.to));
                tonames.setTextColor(getResources().getColor(R.color.hint_text_color));
                deletePerson.setVisibility(View.GONE);
                peopledeletebutton.setVisibility(View.GONE);
            } else if (mSelPeople.size() == 1) {
                tonames.setText(mSelPeople.get(0).getPersonName());
                tonames.setTextColor(getResources().getColor(R.color.black));
                peopledeletebutton.setVisibility(View.GONE);
                // In these contexts the icon is not set here, so it keeps whatever visibility it
                // had before.
                if (!cmg_frm.equals("message_details_reply")&&!cmg_frm.equals("people")
                    &&!cmg_frm.equals("people_details")) {
                    deletePerson.setVisibility(View.VISIBLE);
                }
            } else {
                tonames.setText(mSelPeople.get(0).getPersonName());
                tonames.setTextColor(getResources().getColor(R.color.black));
                peopledeletebutton.setVisibility(View.VISIBLE);
                deletePerson.setVisibility(View.GONE);
                peopledeletebutton.setText("("+String.valueOf(mSelPeople.size() -
                        1) + " "+StringsModel.getStrings().optString(StringsModel.more_selected)+")");
            }
        }
    }

    void composeMessage(){
        try {
            JSONObject reqData = new JSONObject();
            reqData.put("toPersonIds", ids);
            // User and conference ids are parsed as Integers; a non-numeric value throws, the
            // catch below ends the method, and nothing is sent.
            reqData.put("senderId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
            reqData.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
            reqData.put("subject", UservaluesModel.getLoginUserValues().getName() + " sent you a message");
            // Html.fromHtml parses the text as HTML and keeps only the plain text, so "a &amp; b"
            // is sent as "a & b", matching isHTMLText false.
            reqData.put("message", Html.fromHtml(descriptionedit.getText().toString().trim()).toString());
            reqData.put("isHTMLText", false);
            reqData.put("isReplyMessage", false);


            // Sends the request with the activity's root view group and a listener that runs once
            // the send completes.
            MessageMethods.callComposeMessage_V2(getActivity(), reqData, (ViewGroup)getActivity()
                    .findViewById(android.R.id.content).getRootView(), new MessageSendDoneListener()
            {
                @Override
                public void onComplete(String rvalue, String gObj) {
                    // Records a tracking event. With a company id it then closes the activity;
                    // otherwise it adds MessagesFragment to fragment_container on the back stack.
                    new TrackDetails(getActivity(), "SendingMessage");
                    peopledeletebutton.setVisibility(View.GONE);
                    if(companyId.length()>0) {
                        getActivity().finish();
                    }else {
                        getFragmentManager().beginTransaction().add(R.id.fragment_container,
                                new MessagesFragment(), MSG_LIST_FRAGMET_TAG).addToBackStack(null).commit();
                    }
                    // A non-blank gObj from the response is shown as a gamification alert.
                    if(gObj!=null&&gObj.trim().length()>0){
                        Utils.showGamificationAlert(getActivity(), gObj);
                    }
                }
            });
        } catch (Exception e) {
        }

    }

}
