/*
 * Shows a full-screen help overlay for whichever menu is current. It picks the help text from the
 * current menu's id and the header from its display name. Both are read from the shared
 * Utils.CURRENT_MENU, which is set elsewhere before this screen opens. Tapping the close view
 * finishes the activity, and any setup failure is only logged, leaving the overlay open.
 */
package com.alrira;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AlriraHelpAlert extends BaseActivityForNoMenu {

    private TextView header_title_name, help_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this call comes before
        // setContentView and even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        setContentView(R.layout.help_alert);

        // Everything that touches views sits inside this try, so a missing view or a null menu
        // name is logged and the overlay still opens with its layout defaults.
        try {

            initi_Ui_Components();
            // Created only for its side effect; the instance is not kept.
            new TrackDetails(this, "Help");

            set_Header_Title_Message();

            findViewById(R.id.closeView).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            AlriraHelpAlert.this.finish();
                        }
                    }
            );

            CustomFont cf = new CustomFont();
            cf.overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            Log.e("AlriraHelpAlert", "Help overlay setup failed", e);
        }
    }

    private void set_Header_Title_Message() {

        // set help message
        String helpText = getHelpText();
        // getHelpText returns null when there is no current menu or its id has no help entry; the
        // help view then keeps the text from the layout.
        if (helpText != null) {
            // Escaped angle brackets are restored first, so a stored "&lt;b&gt;Tip&lt;/b&gt;"
            // reaches Utils.convertHTMLTEXT as "<b>Tip</b>" and renders as markup.
            help_text.setText(Utils.convertHTMLTEXT(
                    helpText.replaceAll("&lt;", "<").replaceAll("&gt;", ">"))
            );
        }

        if (Utils.CURRENT_MENU != null) {

            // The match ignores case, so "around me" also gets the localized title instead of the
            // raw display name; a null display name throws here and is caught in onCreate.
            if (Utils.CURRENT_MENU.getDpName().equalsIgnoreCase("Around Me"))
            {
                header_title_name.setText(StringsModel.getStrings().optString(StringsModel.arround_me_title));
            } else
                header_title_name.setText(Utils.CURRENT_MENU.getDpName());

        }

    }

    private String getHelpText() {
        String helpText = null;
        if (Utils.CURRENT_MENU == null) {
            return helpText;
        }
        // Ids 80 and 84 share the vote-unlock text and 22 gets the poll-unlock text; any other id
        // leaves helpText null.
        switch (Utils.CURRENT_MENU.getMenuId()) {
            case 80:
            case 84:
                helpText = StringsModel.getStrings().optString(StringsModel.help_unlock_votes);
                break;
            case 22:
                helpText = StringsModel.getStrings().optString(StringsModel.help_unlock_polls);
                break;
        }
        return helpText;
    }

    private void initi_Ui_Components() {

        header_title_name = (TextView) findViewById(R.id.jujamatitle);
        help_text = (TextView) findViewById(R.id.help_text);

    }
}
