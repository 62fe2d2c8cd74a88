/*
 * Binds the view fields of CheckInSessionsActivity by resource id and clears them again on unbind.
 * Each field is looked up with findRequiredViewAsType, which throws when the view is missing or
 * has a different type. The text argument names the field in that error.
 */
package com.alrira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class CheckInSessionsActivity_ViewBinding implements Unbinder {
  private CheckInSessionsActivity target;

  @UiThread
  public CheckInSessionsActivity_ViewBinding(CheckInSessionsActivity target) {
    // With no source view given, lookups start from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInSessionsActivity_ViewBinding(CheckInSessionsActivity target, View source) {
    this.target = target;

    target.currentBtn = Utils.findRequiredViewAsType(source, R.id.bytime, "field 'currentBtn'", Button.class);
    target.futureBtn = Utils.findRequiredViewAsType(source, R.id.bytrack, "field 'futureBtn'", Button.class);
    target.allBtn = Utils.findRequiredViewAsType(source, R.id.myschedule, "field 'allBtn'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.listLay, "field 'linearLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchlayout, "field 'searchLayout'", LinearLayout.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'nodataTextView'", TextView.class);
    target.adv = Utils.findRequiredViewAsType(source, R.id.searchkeyword, "field 'adv'", EditText.class);
    target.search_close = Utils.findRequiredViewAsType(source, R.id.searchclose, "field 'search_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInSessionsActivity target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so later unbind calls see the
    // cleared state.
    this.target = null;

    target.currentBtn = null;
    target.futureBtn = null;
    target.allBtn = null;
    target.linearLayout = null;
    target.scrollView = null;
    target.nodataLayout = null;
    target.searchLayout = null;
    target.nodataTextView = null;
    target.adv = null;
    target.search_close = null;
  }
}
