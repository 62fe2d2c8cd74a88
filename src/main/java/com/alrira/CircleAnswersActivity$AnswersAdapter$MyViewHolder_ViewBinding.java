/*
 * Fills the six view fields of an answer row holder from its item view by resource id, and nulls
 * them on unbind. The holder's constructor in CircleAnswersActivity triggers this binding through
 * ButterKnife.bind, so the row layout must hold every id or the lookup throws with the field's
 * name.
 */
package com.alrira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class CircleAnswersActivity$AnswersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CircleAnswersActivity.AnswersAdapter.MyViewHolder target;

  @UiThread
  public CircleAnswersActivity$AnswersAdapter$MyViewHolder_ViewBinding(CircleAnswersActivity.AnswersAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Ids and field names need not match: viewednameandstate, for instance, feeds the answer text
    // and listicon the overflow icon.
    target.name = Utils.findRequiredViewAsType(source, R.id.viewedname, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.viewedimage, "field 'icon'", ImageView.class);
    target.noPhotoText = Utils.findRequiredViewAsType(source, R.id.nophoto_label, "field 'noPhotoText'", TextView.class);
    target.dayAgo = Utils.findRequiredViewAsType(source, R.id.viewednext, "field 'dayAgo'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.viewednameandstate, "field 'answer'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.listicon, "field 'more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAnswersActivity.AnswersAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, and this guard makes a repeated call fail loudly
    // rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
    target.noPhotoText = null;
    target.dayAgo = null;
    target.answer = null;
    target.more = null;
  }
}
