/*
 * Binds the three row views of a committee list item into a MyViewHolder and clears them again on
 * unbind.
 */
package com.alrira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class CommittesActivity$Viewadapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommittesActivity.Viewadapter.MyViewHolder target;

  @UiThread
  public CommittesActivity$Viewadapter$MyViewHolder_ViewBinding(CommittesActivity.Viewadapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout has no view with that id or the view has a
    // different type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.listrow_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_row, "field 'title'", TextView.class);
    target.listrow = Utils.findRequiredViewAsType(source, R.id.listrow, "field 'listrow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommittesActivity.Viewadapter.MyViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.listrow = null;
  }
}
