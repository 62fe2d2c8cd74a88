/*
 * Does the same view lookup for the activity screen. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor stores the list, empty-state and search
 * views into the activity's fields. unbind clears those fields once and fails on any later call.
 */
package com.alrira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class AskAMemberActivity_ViewBinding implements Unbinder {
  private AskAMemberActivity target;

  @UiThread
  public AskAMemberActivity_ViewBinding(AskAMemberActivity target) {
    // Searches from the decor view, so the content layout must already be set when this runs. In
    // onCreate, the menu drawer setup with the layout runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskAMemberActivity_ViewBinding(AskAMemberActivity target, View source) {
    this.target = target;

    // A missing id or a different widget class throws an exception naming the field, so the layout
    // passed to the menu drawer must provide all six views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", LinearLayout.class);
    target.adv = Utils.findRequiredViewAsType(source, R.id.searchkeyword, "field 'adv'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.searchclose, "field 'searchClose'", ImageView.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'nodataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskAMemberActivity target = this.target;
    // A second unbind ends here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nodataLayout = null;
    target.recyclerLayout = null;
    target.adv = null;
    target.searchClose = null;
    target.nodataTextView = null;
  }
}
