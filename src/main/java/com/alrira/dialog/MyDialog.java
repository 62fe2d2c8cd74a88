/*
 * A bottom-sheet dialog that, when its content is created, shows the stored title in bold in the
 * title view, or hides the title view and its divider when no title was set. It then applies
 * custom fonts across the whole content view. The title is read only in onCreate, so setTitle has
 * to be called before the dialog is first created.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;

import alrira.com.R;

public class MyDialog extends BottomSheetDialog {
    /**
     * Starts empty, so the length check in onCreate hides the title row unless setTitle supplied
     * text.
     */
    private String title = "";

    public MyDialog(@NonNull Context context) {
        super(context);
    }

    public MyDialog(@NonNull Context context,int id) {
        super(context, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, which leaves the dialog without the title or
        // font changes.
        try {
            if (findViewById(R.id.dialogTitleView) != null && title.length() > 0) {
                TextView titletextview = (TextView) findViewById(R.id.dialogTitleView);
                titletextview.setText(title);
                titletextview.setTypeface(StaticData.typeface_bold);
            } else {
                if (findViewById(R.id.dialogTitleView) != null) {
                    findViewById(R.id.dialogTitleView).setVisibility(View.GONE);
                    if(findViewById(R.id.dialogTitleViewDivider) != null) {
                        findViewById(R.id.dialogTitleViewDivider).setVisibility(View.GONE);
                    }
                }
            }
            CustomFont customFont = new CustomFont();
            customFont.overrideFonts(findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(@NonNull String titleData) {
        this.title = titleData;
    }
}
