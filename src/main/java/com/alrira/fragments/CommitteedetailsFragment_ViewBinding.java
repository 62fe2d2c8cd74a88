/*
 * Connects the fragment's annotated view fields to views in an inflated layout and later clears
 * them. The constructor looks up each field's id in the source view and assigns it, and unbind
 * sets every field back to null. unbind can succeed only once per instance.
 */
package com.alrira.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class CommitteedetailsFragment_ViewBinding implements Unbinder {
  private CommitteedetailsFragment target;

  @UiThread
  public CommitteedetailsFragment_ViewBinding(CommitteedetailsFragment target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.listrow_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_row, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.aboutLabel = Utils.findRequiredViewAsType(source, R.id.about_label, "field 'aboutLabel'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.read_more, "field 'readMore'", TextView.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'aboutLayout'", LinearLayout.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.memberLayout, "field 'memberLayout'", LinearLayout.class);
    target.membersList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'membersList'", LinearLayout.class);
    target.membersLabel = Utils.findRequiredViewAsType(source, R.id.members_label, "field 'membersLabel'", TextView.class);
    target.seeMoreMembers = Utils.findRequiredViewAsType(source, R.id.see_more_members, "field 'seeMoreMembers'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitteedetailsFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy; any read of
    // them after unbind sees null.
    target.icon = null;
    target.title = null;
    target.desc = null;
    target.aboutLabel = null;
    target.readMore = null;
    target.aboutLayout = null;
    target.memberLayout = null;
    target.membersList = null;
    target.membersLabel = null;
    target.seeMoreMembers = null;
    target.arrow = null;
  }
}
