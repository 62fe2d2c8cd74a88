/*
 * Connects RSVPFragment's annotated view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id in the given view and assigns it to the matching
 * field with the declared type. unbind clears the stored target and every field.
 */
package com.alrira.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class RSVPFragment_ViewBinding implements Unbinder {
    private RSVPFragment target;

    @UiThread
    public RSVPFragment_ViewBinding(RSVPFragment target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails at
        // once, with a message that names the field.
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
        target.helpnote = Utils.findRequiredViewAsType(source, R.id.help2, "field 'helpnote'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", TextView.class);
        target.noteTextHelp = Utils.findRequiredViewAsType(source, R.id.note_text_help, "field 'noteTextHelp'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
        target.ftTextView = Utils.findRequiredViewAsType(source, R.id.ft_text, "field 'ftTextView'", TextView.class);
        target.ftValueView = Utils.findRequiredViewAsType(source, R.id.ft_value, "field 'ftValueView'", TextView.class);
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RSVPFragment target = this.target;
        // A second call to unbind throws, because the target reference was set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding keeps no hold on
        // the fragment afterwards.
        this.target = null;

        target.note = null;
        target.helpnote = null;
        target.title = null;
        target.noteText = null;
        target.noteTextHelp = null;
        target.cancel = null;
        target.submit = null;
        target.ftTextView = null;
        target.ftValueView = null;
        target.typeLayout = null;
    }
}
