package com.renveLia;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrira.com.R;

/** Binds Attendees's list, side index and search views by id (ButterKnife.bind). */
public class Attendees_ViewBinding implements Unbinder {
  private Attendees target;

  @UiThread
  public Attendees_ViewBinding(Attendees target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Attendees_ViewBinding(Attendees target, View source) {
    this.target = target;
    target.lv = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'lv'", ListView.class);
    target.adv = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'adv'", EditText.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", TextView.class);
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.indexLayout, "field 'indexLayout'", LinearLayout.class);
    target.cancel_search = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancel_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    Attendees target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.lv = null;
    target.adv = null;
    target.separator = null;
    target.indexLayout = null;
    target.cancel_search = null;
  }
}
