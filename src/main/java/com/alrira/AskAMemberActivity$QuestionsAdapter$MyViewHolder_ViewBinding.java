/*
 * Wires the views of one question row to its view holder in the questions list. The constructor
 * looks up each row view by resource id in the inflated row and stores it in the matching holder
 * field. unbind later sets those fields back to null. Each binding belongs to one holder, and
 * unbind succeeds only once per binding.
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

public class AskAMemberActivity$QuestionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, and unbind uses that null to detect a second
   * call.
   */
  private AskAMemberActivity.QuestionsAdapter.MyViewHolder target;

  @UiThread
  public AskAMemberActivity$QuestionsAdapter$MyViewHolder_ViewBinding(AskAMemberActivity.QuestionsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row or the view has another class, so circle_question_row must contain every id below with
    // the listed widget type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.viewedimage, "field 'icon'", ImageView.class);
    target.noPhotoText = Utils.findRequiredViewAsType(source, R.id.nophoto_label, "field 'noPhotoText'", TextView.class);
    target.dayAgo = Utils.findRequiredViewAsType(source, R.id.daysago_text, "field 'dayAgo'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'question'", TextView.class);
    target.noOfAnswers = Utils.findRequiredViewAsType(source, R.id.answer_count_text, "field 'noOfAnswers'", TextView.class);
    target.ansTxt = Utils.findRequiredViewAsType(source, R.id.answerText, "field 'ansTxt'", TextView.class);
    target.deleteTxt = Utils.findRequiredViewAsType(source, R.id.deleteText, "field 'deleteTxt'", TextView.class);
    target.postAnswer = Utils.findRequiredViewAsType(source, R.id.post_answer_layout, "field 'postAnswer'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskAMemberActivity.QuestionsAdapter.MyViewHolder target = this.target;
    // A second unbind ends here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.name = null;
    target.icon = null;
    target.noPhotoText = null;
    target.dayAgo = null;
    target.question = null;
    target.noOfAnswers = null;
    target.ansTxt = null;
    target.deleteTxt = null;
    target.postAnswer = null;
    target.delete = null;
  }
}
