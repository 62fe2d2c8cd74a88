/*
 * Connects CommittesActivity's ButterKnife fields to the views of its layout and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root to search, so
 * the content layout must already be set when binding happens. Each required lookup fails with an
 * exception if the id is missing or the view has a different type, so the layout must contain all
 * seven ids.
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

public class CommittesActivity_ViewBinding implements Unbinder {
  private CommittesActivity target;

  @UiThread
  public CommittesActivity_ViewBinding(CommittesActivity target) {
    // The decor view holds the whole window, so views added by the drawer setup can also be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommittesActivity_ViewBinding(CommittesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchlayout, "field 'searchLayout'", LinearLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
    target.adv = Utils.findRequiredViewAsType(source, R.id.searchkeyword, "field 'adv'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.searchclose, "field 'searchClose'", ImageView.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'nodataTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout__, "field 'loadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommittesActivity target = this.target;
    // unbind can run only once, because it clears the target reference and throws if it is called
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity's views be released. Any use of those fields
    // after unbind would find null.
    target.recyclerView = null;
    target.searchLayout = null;
    target.nodataLayout = null;
    target.adv = null;
    target.searchClose = null;
    target.nodataTextView = null;
    target.loadingLayout = null;
  }
}
