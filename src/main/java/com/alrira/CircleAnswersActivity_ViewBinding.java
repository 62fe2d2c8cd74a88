/*
 * Connects the eleven @BindView fields of CircleAnswersActivity to views found by resource id and
 * releases them on unbind. ButterKnife.bind(this) in onCreate reaches the one-argument
 * constructor, which searches the window's decor view, so the content layout has to be set before
 * binding. Every field is required: a missing id or a view of a different class ends the lookup
 * with an exception that names the field.
 */
package com.alrira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrira.Jamsdependices.CustomMultiAutopTextView;

import alrira.com.R;

public class CircleAnswersActivity_ViewBinding implements Unbinder {
  private CircleAnswersActivity target;

  @UiThread
  public CircleAnswersActivity_ViewBinding(CircleAnswersActivity target) {
    // The decor view is the top of the window's view tree, so any id placed anywhere in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleAnswersActivity_ViewBinding(CircleAnswersActivity target, View source) {
    this.target = target;

    // android.R.id.list is a platform id, unlike the others from the app's R, so the layout must
    // declare the recycler with that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.title, "field 'name'", TextView.class);
    target.daysAgo = Utils.findRequiredViewAsType(source, R.id.date, "field 'daysAgo'", TextView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.companyNameView, "field 'companyNameView'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.personNameView, "field 'question'", TextView.class);
    target.nophotoLabel = Utils.findRequiredViewAsType(source, R.id.nophoto_label, "field 'nophotoLabel'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.viewedimage, "field 'iconView'", ImageView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", EditText.class);
    target.autoTextView = Utils.findRequiredViewAsType(source, R.id.statusUpdate, "field 'autoTextView'", CustomMultiAutopTextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAnswersActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.name = null;
    target.daysAgo = null;
    target.companyNameView = null;
    target.question = null;
    target.nophotoLabel = null;
    target.iconView = null;
    target.commentCount = null;
    target.editView = null;
    target.autoTextView = null;
    target.send = null;
  }
}
