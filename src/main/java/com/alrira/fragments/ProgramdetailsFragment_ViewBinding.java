/*
 * Butterknife binding for ProgramdetailsFragment. The constructor looks up each required view by
 * id in the given root view and stores it in the matching fragment field, and unbind sets those
 * fields back to null. Binding needs a layout that holds every id, and unbind may be called only
 * once per binding.
 */
package com.alrira.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

/**
 * Butterknife View bindings for {@link ProgramdetailsFragment}
 * @see ProgramdetailsFragment
 **/
public class ProgramdetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ProgramdetailsFragment target;

  /**
   * Each findRequiredViewAsType fails with an exception naming the field in its quoted description
   * when the id is missing from source or the view has another type. The layout must therefore
   * contain every id below.
   */
  @UiThread
  public ProgramdetailsFragment_ViewBinding(ProgramdetailsFragment target, View source) {
    this.target = target;

    // Assignments run in this order, and an exception stops them at the first missing view,
    // leaving the later fields unset.
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.host = Utils.findRequiredViewAsType(source, R.id.host, "field 'host'", TextView.class);
    // Field names and ids do not always match: noOfGuests comes from R.id.guest and signUpBy from
    // R.id.signup.
    target.noOfGuests = Utils.findRequiredViewAsType(source, R.id.guest, "field 'noOfGuests'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.signUpBy = Utils.findRequiredViewAsType(source, R.id.signup, "field 'signUpBy'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.aboutLabel = Utils.findRequiredViewAsType(source, R.id.about_label, "field 'aboutLabel'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.read_more, "field 'readMore'", TextView.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'aboutLayout'", LinearLayout.class);
    target.speakersList = Utils.findRequiredViewAsType(source, R.id.speakers_list, "field 'speakersList'", LinearLayout.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.memberLayout, "field 'memberLayout'", LinearLayout.class);
    target.hostLayout = Utils.findRequiredViewAsType(source, R.id.hostLayout, "field 'hostLayout'", LinearLayout.class);
    target.speakerLayout = Utils.findRequiredViewAsType(source, R.id.speakerLayout, "field 'speakerLayout'", LinearLayout.class);
    target.membersList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'membersList'", LinearLayout.class);
    target.hostsList = Utils.findRequiredViewAsType(source, R.id.hosts_list, "field 'hostsList'", LinearLayout.class);
    target.seeMoreSpeakers = Utils.findRequiredViewAsType(source, R.id.see_more_speakers, "field 'seeMoreSpeakers'", TextView.class);
    target.seeMoreMembers = Utils.findRequiredViewAsType(source, R.id.see_more_members, "field 'seeMoreMembers'", TextView.class);
    target.seeMoreHosts = Utils.findRequiredViewAsType(source, R.id.see_more_hosts, "field 'seeMoreHosts'", TextView.class);
    target.speakersLabel = Utils.findRequiredViewAsType(source, R.id.speakers_label, "field 'speakersLabel'", TextView.class);
    target.membersLabel = Utils.findRequiredViewAsType(source, R.id.members_label, "field 'membersLabel'", TextView.class);
    target.hostsLabel = Utils.findRequiredViewAsType(source, R.id.hosts_label, "field 'hostsLabel'", TextView.class);
    // The three dividers use findRequiredView without a type, so any kind of View is accepted.
    target.speakerSeeMoreDivider = Utils.findRequiredView(source, R.id.see_more_divider_speaker, "field 'speakerSeeMoreDivider'");
    target.memberSeeMoreDivider = Utils.findRequiredView(source, R.id.see_more_divider_member, "field 'memberSeeMoreDivider'");
    target.hostSeeMoreDivider = Utils.findRequiredView(source, R.id.see_more_divider_host, "field 'hostSeeMoreDivider'");
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
    // optionsLayout is bound from R.id.extraOptionsLayout.
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.extraOptionsLayout, "field 'optionsLayout'", LinearLayout.class);
    // Bound as Button, so these ids must be Button views or subclasses of Button.
    target.signinBtn = Utils.findRequiredViewAsType(source, R.id.signInBtn, "field 'signinBtn'", Button.class);
    target.rsvpBtn = Utils.findRequiredViewAsType(source, R.id.rsvpBtn, "field 'rsvpBtn'", Button.class);
    target.yesLayout = Utils.findRequiredViewAsType(source, R.id.yesLayout, "field 'yesLayout'", LinearLayout.class);
    target.noLayout = Utils.findRequiredViewAsType(source, R.id.noLayout, "field 'noLayout'", LinearLayout.class);
    target.maybeLayout = Utils.findRequiredViewAsType(source, R.id.maybeLayout, "field 'maybeLayout'", LinearLayout.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.maybe = Utils.findRequiredViewAsType(source, R.id.maybe, "field 'maybe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramdetailsFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and the local copy keeps the fragment reachable for the
    // nulling below.
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the old view hierarchy alive after
    // unbinding. The fields must be bound again before use.
    target.more = null;
    target.title = null;
    target.date = null;
    target.time = null;
    target.location = null;
    target.host = null;
    target.noOfGuests = null;
    target.cost = null;
    target.signUpBy = null;
    target.messageText = null;
    target.desc = null;
    target.aboutLabel = null;
    target.readMore = null;
    target.aboutLayout = null;
    target.speakersList = null;
    target.memberLayout = null;
    target.hostLayout = null;
    target.speakerLayout = null;
    target.membersList = null;
    target.hostsList = null;
    target.seeMoreSpeakers = null;
    target.seeMoreMembers = null;
    target.seeMoreHosts = null;
    target.speakersLabel = null;
    target.membersLabel = null;
    target.hostsLabel = null;
    target.speakerSeeMoreDivider = null;
    target.memberSeeMoreDivider = null;
    target.hostSeeMoreDivider = null;
    target.layoutActions = null;
    target.optionsLayout = null;
    target.signinBtn = null;
    target.rsvpBtn = null;
    target.yesLayout = null;
    target.noLayout = null;
    target.maybeLayout = null;
    target.yes = null;
    target.no = null;
    target.maybe = null;
  }
}
