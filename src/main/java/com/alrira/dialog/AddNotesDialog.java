/*
 * Shows a full-screen dialog for typing a note. A non-empty note passed in is prefilled and the
 * title reads as editing, otherwise as adding. Save trims the text and rejects blank input with a
 * toast. Otherwise it hides the keyboard and, only when the network check passes, hands the
 * trimmed text to the listener and dismisses. If the check fails it shows a network alert and the
 * dialog stays open. Cancel, the close view and back all hide the keyboard and dismiss.
 */
package com.alrira.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * 
 * Custom Dialog which is used to add or edit notes
 * 
 */

public class AddNotesDialog extends AppCompatDialog {
    private Context context;
    private EditText notesText;
    private String oldNote;
    private AsyncDoneListener listener;

    public AddNotesDialog(Context context, String note, AsyncDoneListener listener) {
        super(context);
        this.context = context;
        this.oldNote = note;
        this.listener = listener;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before the content is set at the setContentView call, as
        // Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Any exception during setup is printed and not rethrown, so the dialog still shows with
        // whatever was built.
        try {
            setContentView(R.layout.updatepopdialog);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            Button updateBtn = (Button) this.findViewById(R.id.update);
            Button cancelBtn = (Button) this.findViewById(R.id.cancel);
            notesText = (EditText) this.findViewById(R.id.descriptionedit);
            notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            TextView titleText = (TextView) this.findViewById(R.id.jujamatitle);

            // If old note is there then edit mode else add mode
            notesText.setText(oldNote);
            notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_note));
            // A null or empty note counts as add mode.
            if (oldNote != null && oldNote.length() > 0) {
                titleText.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
                // Puts the cursor after the prefilled text, for example at position 3 for "abc".
                notesText.setSelection(oldNote.length());
            } else
                titleText.setText(StringsModel.getStrings().optString(StringsModel.add_note));

            updateBtn.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            updateBtn.setTypeface(StaticData.typeface_bold);

            updateBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Whitespace-only input such as "  " trims to length 0 and gets the toast
                    // instead.
                    if (notesText.getText().toString().trim().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                        if (NetworkCheck.CheckNetwork(context)) {
                            // A null listener is allowed, and the dialog still dismisses.
                            if (listener != null)
                                listener.onComplete(notesText.getText().toString().trim());
                            dismiss();
                        } else
                            Utils.showNetworkOfFAlert(context);

                    } else {
                        Utils.showToast(context,
                                StringsModel.getValue(StringsModel.alert_enter_note));
                    }
                }
            });
            cancelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed so the keyboard is hidden before dismissing.
                    onBackPressed();
                }
            });
            AddNotesDialog.this.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            CustomFont font=new CustomFont();
            font.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard for the note field before dismissing; it uses the field assigned in
     * onCreate.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
        dismiss();
    }
}
