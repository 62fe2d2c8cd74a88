/*
 * Connects each view field of a ProgramsListActivity to the view with the matching id, and
 * releases those fields again, following ButterKnife's Unbinder contract. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one searches any
 * given root. unbind may run only once, after the views are no longer needed.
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

public class ProgramsListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as released.
   */
  private ProgramsListActivity target;

  @UiThread
  public ProgramsListActivity_ViewBinding(ProgramsListActivity target) {
    // Uses the decor view as the root so that any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramsListActivity_ViewBinding(ProgramsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchlayout, "field 'searchLayout'", LinearLayout.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout__, "field 'loadingLayout'", LinearLayout.class);
    target.adv = Utils.findRequiredViewAsType(source, R.id.searchkeyword, "field 'adv'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.searchclose, "field 'searchClose'", ImageView.class);
    target.advSearch = Utils.findRequiredViewAsType(source, R.id.advsearchView, "field 'advSearch'", TextView.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'nodataTextView'", TextView.class);
    target.ftTextView = Utils.findRequiredViewAsType(source, R.id.ft_text, "field 'ftTextView'", TextView.class);
    target.ftValueView = Utils.findRequiredViewAsType(source, R.id.ft_value, "field 'ftValueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramsListActivity target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.recyclerView = null;
    target.searchLayout = null;
    target.typeLayout = null;
    target.nodataLayout = null;
    target.recyclerLayout = null;
    target.loadingLayout = null;
    target.adv = null;
    target.searchClose = null;
    target.advSearch = null;
    target.nodataTextView = null;
    target.ftTextView = null;
    target.ftValueView = null;
  }
}
