/*
 * Finds each widget of one program row by id and stores it in the matching field of the view
 * holder, then clears those fields again on unbind. The constructor fills all eleven fields before
 * the holder uses them, and unbind works once: a second call finds the stored target already null
 * and throws.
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

public class ProgramsListActivity$ProgramsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProgramsListActivity.ProgramsAdapter.MyViewHolder target;

  @UiThread
  public ProgramsListActivity$ProgramsAdapter$MyViewHolder_ViewBinding(ProgramsListActivity.ProgramsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing from the inflated row or the view
    // has another type, and puts the quoted field name into that error message.
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", TextView.class);
    target.stTime = Utils.findRequiredViewAsType(source, R.id.stTimeTxt, "field 'stTime'", TextView.class);
    target.addToCalendar = Utils.findRequiredViewAsType(source, R.id.add_to_schView, "field 'addToCalendar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.descText, "field 'desc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.locTxt, "field 'location'", TextView.class);
    target.host = Utils.findRequiredViewAsType(source, R.id.trackText, "field 'host'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.arrowicon = Utils.findRequiredViewAsType(source, R.id.arrowicon, "field 'arrowicon'", ImageView.class);
    target.listrow = Utils.findRequiredViewAsType(source, R.id.listrow, "field 'listrow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramsListActivity.ProgramsAdapter.MyViewHolder target = this.target;
    // The stored target doubles as the bound flag, so a repeated unbind is reported here instead
    // of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder first, and only then clears the widget
    // fields on the holder itself.
    this.target = null;

    target.separator = null;
    target.stTime = null;
    target.addToCalendar = null;
    target.title = null;
    target.desc = null;
    target.time = null;
    target.location = null;
    target.host = null;
    target.more = null;
    target.arrowicon = null;
    target.listrow = null;
  }
}
