/*
 * Fills each annotated view field of a JamsAdvancedSearchDialog by looking up its id in a source
 * view and casting it to the field's type, and clears them again on unbind. The one-argument
 * constructor uses the dialog window's decor view as the source, so it must run after the content
 * view is set. unbind works once per binding; it drops the target first, so a second call throws.
 */
package com.alrira.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

public class JamsAdvancedSearchDialog_ViewBinding implements Unbinder {
  private JamsAdvancedSearchDialog target;

  @UiThread
  public JamsAdvancedSearchDialog_ViewBinding(JamsAdvancedSearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JamsAdvancedSearchDialog_ViewBinding(JamsAdvancedSearchDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type, so the layout must contain all thirteen ids.
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.searchkeyword, "field 'keywordEdit'", EditText.class);
    target.searchclose = Utils.findRequiredViewAsType(source, R.id.searchclose, "field 'searchclose'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.jujamatitle, "field 'title'", TextView.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.closeView, "field 'closeView'", ImageView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
    target.topicsLayout = Utils.findRequiredViewAsType(source, R.id.topics_layout, "field 'topicsLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchlayout, "field 'searchLayout'", LinearLayout.class);
    target.ftText = Utils.findRequiredViewAsType(source, R.id.ft_text, "field 'ftText'", TextView.class);
    target.ftValue = Utils.findRequiredViewAsType(source, R.id.ft_value, "field 'ftValue'", TextView.class);
    target.topicsLabel = Utils.findRequiredViewAsType(source, R.id.topics, "field 'topicsLabel'", TextView.class);
    target.valuesList = Utils.findRequiredViewAsType(source, R.id.advValuesList, "field 'valuesList'", ListView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'clearAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JamsAdvancedSearchDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the dialog's listeners and init code must not touch the views again.
    target.keywordEdit = null;
    target.searchclose = null;
    target.title = null;
    target.closeView = null;
    target.typeLayout = null;
    target.topicsLayout = null;
    target.searchLayout = null;
    target.ftText = null;
    target.ftValue = null;
    target.topicsLabel = null;
    target.valuesList = null;
    target.search = null;
    target.clearAll = null;
  }
}
