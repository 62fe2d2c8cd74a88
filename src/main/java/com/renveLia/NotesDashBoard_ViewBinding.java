/*
 * Binder that fills five view fields of a NotesDashBoard from its layout and clears them again.
 * The one-argument constructor binds against the activity's decor view, and findRequiredViewAsType
 * fails with the quoted field name if a view is missing or has the wrong type. unbind works only
 * once; a second call throws IllegalStateException.
 */
package com.renveLia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class NotesDashBoard_ViewBinding implements Unbinder {
  private NotesDashBoard target;

  @UiThread
  public NotesDashBoard_ViewBinding(NotesDashBoard target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesDashBoard_ViewBinding(NotesDashBoard target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'linearLayout'", LinearLayout.class);
    target.searchLay = Utils.findRequiredViewAsType(source, R.id.searchlay__, "field 'searchLay'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'editSearch'", EditText.class);
    target.cancel_search = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancel_search'", ImageView.class);
    target.ftValueView = Utils.findRequiredViewAsType(source, R.id.ft_value, "field 'ftValueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesDashBoard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call trips the check above.
    this.target = null;

    target.linearLayout = null;
    target.searchLay = null;
    target.editSearch = null;
    target.cancel_search = null;
    target.ftValueView = null;
  }
}
