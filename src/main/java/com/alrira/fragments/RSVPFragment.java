/*
 * Shows the RSVP form for the program held in RSVPActivity.program_BO, where the user picks a
 * payment type, adds a note and submits. onCreateView binds the views, fills the labels from
 * StringsModel with English fallbacks, wires the click handlers and then fetches the program's
 * payment types into three parallel lists. The picker dialog reads those lists and stores the
 * chosen id and name, which submit checks before posting the RSVP. After a successful post, card
 * payments on pay-online programs open PaymentWebView; other cases either reload program details
 * or close the screen, depending on RSVPActivity.comingFrom.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.NetworkCheck;
import com.alrira.PaymentWebView;
import com.alrira.ProgramsListActivity;
import com.alrira.RSVPActivity;
import com.alrira.StaticData;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RSVPFragment extends BaseFragment {
    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.help2)
    TextView helpnote;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.note_text)
    TextView noteText;
    @BindView(R.id.note_text_help)
    TextView noteTextHelp;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Both stay empty until a type is picked in the dialog, so submit treats an empty id as
     * nothing chosen.
     */
    private String paymentTypeId = "", paymentTypeName = "";
    /**
     * The three lists run in parallel, so one index refers to the same payment type in each.
     * Entries are appended together, one per JSON object, and optString yields "" for a missing
     * key, which keeps the lists the same length.
     */
    private ArrayList<String> mNames = new ArrayList<>(), mIds = new ArrayList<>(), mNotes = new ArrayList<>();
    @BindView(R.id.ft_text)
    TextView ftTextView;
    @BindView(R.id.ft_value)
    TextView ftValueView;
    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rsvp_form, container, false);
        try {
            // Binding must come first because init and actionListeners dereference the bound
            // fields. If anything throws, the rest of the setup is skipped and the view is still
            // returned.
            ButterKnife.bind(RSVPFragment.this, view);
            init();
            actionListeners();
            callPaymentTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    void init() {
        title.setTypeface(StaticData.typeface_regular);
        String str_pub = StringsModel.getValue(StringsModel.public_);
        String str_pvt = StringsModel.getValue(StringsModel.private_);
        // An empty localized value falls back to the English label; the same pattern is used for
        // every StringsModel lookup below.
        if (str_pub.length() == 0) {
            str_pub = "Public";
        }
        if (str_pvt.length() == 0) {
            str_pvt = "Private";
        }
        // Builds "<b>Category</b> <i>(Public)&nbsp;</i>" as HTML, picking Public or Private from
        // the program.
        title.setText(Utils.convertHTMLTEXT("<b>" + RSVPActivity.program_BO.getCategoryName().trim() + "</b> <i>" + (RSVPActivity.program_BO.isPublic() ? "(" + str_pub + ")" : "(" + str_pvt + ")") + "&nbsp;</i>"));
        // Shrink the visibility suffix that follows the category name
        SpannableString spann = new SpannableString(title.getText());
        // The span starts at the rendered length of the category name and runs to the end of the
        // title, so only the space, the bracketed visibility and the trailing non-breaking space
        // are shrunk. For category "Gala" the text is "Gala (Public)" plus one non-breaking space,
        // 14 characters, so the span covers [4, 14).
        spann.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_h5)), Utils.convertHTMLTEXT(RSVPActivity.program_BO.getCategoryName().trim()).toString().length(), title.length(), 0);
        title.setText(spann);
        submit.setText(StringsModel.getValue(StringsModel.submit_btn));
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        submit.setTypeface(StaticData.typeface_bold);
        cancel.setTypeface(StaticData.typeface_regular);
        ftTextView.setText((StringsModel.getValue(StringsModel.payment_type).length() > 0) ? StringsModel.getValue(StringsModel.payment_type) : "Payment Type");
        ftValueView.setText((StringsModel.getValue(StringsModel.select_payment_type).length() > 0) ? StringsModel.getValue(StringsModel.select_payment_type) : "Select Payment Type");
        // The hint color marks the placeholder; a selection in the dialog switches it to blue.
        ftValueView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint_text_color));
        noteText.setText(StringsModel.getValue(StringsModel.notes_title) + ":");
        noteTextHelp.setText("(" + ((StringsModel.getValue(StringsModel.hiint_note_food_allergies).length() > 0) ? StringsModel.getValue(StringsModel.hiint_note_food_allergies) : "Please note any food allergies or additional information.") + ")");

        helpnote.setTypeface(StaticData.typeface_italic);

        noteText.setTypeface(StaticData.typeface_bold);
        ftValueView.setTypeface(StaticData.typeface_bold);

    }

    /**
     * Clears the lists before requesting, so calling again does not duplicate entries. Offline,
     * only an alert is shown and the lists are left as they were.
     */
    void callPaymentTypes() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showProgessBar(getActivity(), true);
            mNames.clear();
            mIds.clear();
            mNotes.clear();
            RESTServiceCall.callGETMethod(getActivity(), "Program/GetAllPaymentTypesByProgramId?ProgramId=" + RSVPActivity.program_BO.getProgramId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jObjData) {
                    try {
                        Utils.showProgessBar(getActivity(), false);
                        // Entries are parsed only when there is no error string and the response
                        // has ResultData.Data. Otherwise the lists stay empty and the picker is
                        // disabled below.
                        if (result == null && jObjData != null && jObjData.optJSONObject("ResultData") != null && jObjData.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray jsonArray = jObjData.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PaymentTypes");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_st = jsonArray.optJSONObject(i);
                                    if (json_st != null) {
                                        mIds.add(json_st.optString("PaymentTypeId"));
                                        mNames.add(json_st.optString("Type"));
                                        mNotes.add(json_st.optString("Notes"));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (mIds.size() > 0) {
                            typeLayout.setEnabled(true);
                        } else {
                            typeLayout.setEnabled(false);
                        }
                    } finally {
                        // Runs on every path, so the picker is clickable only when at least one
                        // payment type was loaded and the dialog never opens on an empty list.
                        if (mIds.size() > 0) {
                            typeLayout.setEnabled(true);
                        } else {
                            typeLayout.setEnabled(false);
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    void actionListeners() {
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the picker's current text, which is either the placeholder
                // or the last chosen name, together with the names list and a title.
                final TypesDialog dialog = new TypesDialog(getActivity(), ftValueView.getText().toString(), mNames, (StringsModel.getValue(StringsModel.select_payment_type).length() > 0) ? StringsModel.getValue(StringsModel.select_payment_type) : "Select Payment Type", new TypesDialog.SelTypeListener() {
                    @Override
                    public void selectedPos(int pos) {
                        // pos indexes all three parallel lists, so the name, the id and the note
                        // all belong to the same type.
                        ftValueView.setText(mNames.get(pos));
                        ftValueView.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                        paymentTypeId = mIds.get(pos);
                        paymentTypeName = mNames.get(pos);
                        // A non-blank note for the chosen type is shown under the picker;
                        // otherwise the help line is hidden.
                        if (mNotes.get(pos) != null && mNotes.get(pos).trim().length() > 0) {
                            helpnote.setText(mNotes.get(pos));
                            helpnote.setVisibility(View.VISIBLE);
                        } else {
                            helpnote.setVisibility(View.GONE);
                        }
                    }
                });
                dialog.show();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the details screen the form sits on the back stack and is popped. From
                // anywhere else the whole activity is closed.
                if (RSVPActivity.comingFrom.equalsIgnoreCase("details")) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank id means no type was picked, so no request is sent and an alert asks for
                // a selection.
                if (paymentTypeId.trim().length() > 0) {
                    callUpdatePaymentOption();
                } else {
                    Utils.showAlertDialog(getActivity(), (StringsModel.getValue(StringsModel.alert_select_payment_type).length() > 0) ? StringsModel.getValue(StringsModel.alert_select_payment_type) : "Please select payment type");
                }
            }
        });
    }

    /**
     * Posts the invitation id, the chosen payment type id and the trimmed note. An empty note is
     * sent as "".
     */
    void callUpdatePaymentOption() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            try {
                JSONObject json_Obj = new JSONObject();
                json_Obj.put("InvitationId", RSVPActivity.program_BO.getInvitationId());
                json_Obj.put("PaymentTypeId", paymentTypeId);
                json_Obj.put("Notes", note.getText().toString().trim());

                RESTServiceCall.callPostMethod(getActivity(), "Program/UpdateProgramInvitationPaymentOption", json_Obj, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject jObjData) {
                        // The list screen is flagged as changed before the result is checked, so
                        // it is flagged even when the update fails.
                        ProgramsListActivity.hasDataChange = true;
                        // A non-null result marks an error, so the form stays open and shows it.
                        if (result != null) {
                            Utils.showAlertDialog(getActivity(), result);
                            return;
                        }
                        // Card payments on programs that accept online payment continue to the payment page
                        if ((paymentTypeName.equalsIgnoreCase("Credit Card") || paymentTypeName.equalsIgnoreCase("Debit Card")) && RSVPActivity.program_BO.isPayOnline()) {
                            // The network is checked again before opening the payment page. When
                            // offline, the alert is shown and the activity is closed.
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                try {
                                    // Passes the trimmed program id as "Id" and the trimmed
                                    // invitation id as "EXTRA_INVTN_ID".
                                    startActivity(new Intent(getActivity(), PaymentWebView.class).putExtra("Id", RSVPActivity.program_BO.getProgramId().trim()).putExtra("EXTRA_INVTN_ID", RSVPActivity.program_BO.getInvitationId().trim()));
                                    // After the payment page is launched, the form is closed the
                                    // same way as Cancel.
                                    if (RSVPActivity.comingFrom.equalsIgnoreCase("details")) {
                                        getFragmentManager().popBackStack();
                                    } else {
                                        getActivity().finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                                getActivity().finish();
                            }
                        } else if (RSVPActivity.comingFrom.equalsIgnoreCase("details")) {
                            // In the details flow the form is not popped here; the program details
                            // are reloaded instead.
                            ProgramMethods.callGetProgramDetailsByUserId(getActivity(), RSVPActivity.program_BO.getProgramId());
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            } catch (Exception exp) {
                // A failure while building the JSON body ends the submit without sending a
                // request.
                exp.printStackTrace();
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }
}
