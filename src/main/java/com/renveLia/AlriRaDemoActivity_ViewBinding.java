/*
 * Binds the activity's footer TextView by finding a view ID in the given root, or in the window's
 * decor view, and clears that field on unbind. The first unbind drops the target, so a second call
 * throws.
 */
package com.renveLia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import alrira.com.R;

public class AlriRaDemoActivity_ViewBinding implements Unbinder {
    private AlriRaDemoActivity target;

    @UiThread
    public AlriRaDemoActivity_ViewBinding(AlriRaDemoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlriRaDemoActivity_ViewBinding(AlriRaDemoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks this ID or the view is not a TextView.
        target.alrira_Footer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.jujamafooter, "field 'alrira_Footer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlriRaDemoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alrira_Footer = null;
    }
}
