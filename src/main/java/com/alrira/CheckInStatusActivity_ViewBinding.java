/*
 * Looks up the eight views of a CheckInStatusActivity by resource id and stores them in its
 * fields, then clears them again on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any given root view. Each lookup fails with
 * an exception naming the field when the id is absent or the view has another type, so the layout
 * must contain all eight. unbind may run once per binding.
 */
package com.alrira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class CheckInStatusActivity_ViewBinding implements Unbinder {
  private CheckInStatusActivity target;

  @UiThread
  public CheckInStatusActivity_ViewBinding(CheckInStatusActivity target) {
    // Delegates with the whole window as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInStatusActivity_ViewBinding(CheckInStatusActivity target, View source) {
    this.target = target;

    target.allBtn = Utils.findRequiredViewAsType(source, R.id.bytime, "field 'allBtn'", Button.class);
    target.checkinBtn = Utils.findRequiredViewAsType(source, R.id.bytrack, "field 'checkinBtn'", Button.class);
    target.pendingBtn = Utils.findRequiredViewAsType(source, R.id.myschedule, "field 'pendingBtn'", Button.class);
    target.adv = Utils.findRequiredViewAsType(source, R.id.searchkeyword, "field 'adv'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.searchclose, "field 'searchClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sessionLayout = Utils.findRequiredViewAsType(source, R.id.session_data_lay, "field 'sessionLayout'", LinearLayout.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInStatusActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allBtn = null;
    target.checkinBtn = null;
    target.pendingBtn = null;
    target.adv = null;
    target.searchClose = null;
    target.recyclerView = null;
    target.sessionLayout = null;
    target.separator = null;
  }
}
