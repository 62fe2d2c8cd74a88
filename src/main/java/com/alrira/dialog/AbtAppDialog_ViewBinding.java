/*
 * ButterKnife view binding for AbtAppDialog: the constructor copies each required TextView into
 * the dialog's fields and attaches debounced click handlers to the diagnostics button and the
 * close view, and unbind clears all of it again. A missing id makes the lookup throw, naming the
 * quoted field or method description.
 */
package com.alrira.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrira.com.R;

public class AbtAppDialog_ViewBinding implements Unbinder {
  private AbtAppDialog target;

  /**
   * Held so unbind can remove the listeners from these same views.
   */
  private View diagnizeBtnView;
  private View closeBtnView;

  @UiThread
  public AbtAppDialog_ViewBinding(AbtAppDialog target) {
    // The one-argument form searches the dialog window's decor view, so it only works after the
    // dialog's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbtAppDialog_ViewBinding(final AbtAppDialog target, View source) {
    this.target = target;

    View view;
    target.app_ver_txt = Utils.findRequiredViewAsType(source, R.id.app_ver_txt, "field 'app_ver_txt'", TextView.class);
    target.rel_date_txt = Utils.findRequiredViewAsType(source, R.id.rel_date_txt, "field 'rel_date_txt'", TextView.class);
    target.dev_type_txt = Utils.findRequiredViewAsType(source, R.id.dev_type_txt, "field 'dev_type_txt'", TextView.class);
    target.os_version_txt = Utils.findRequiredViewAsType(source, R.id.os_version_txt, "field 'os_version_txt'", TextView.class);
    target.dev_model_txt = Utils.findRequiredViewAsType(source, R.id.dev_model_txt, "field 'dev_model_txt'", TextView.class);
    target.wifi_txt = Utils.findRequiredViewAsType(source, R.id.wifi_txt, "field 'wifi_txt'", TextView.class);
    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.jujamatitle, "field 'headerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diagnize_btn, "field 'diagnize_btn' and method 'diagnizeBtnClick'");
    target.diagnize_btn = Utils.castView(view, R.id.diagnize_btn, "field 'diagnize_btn'", TextView.class);
    diagnizeBtnView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the current click has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diagnizeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeView, "method 'closeClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbtAppDialog target = this.target;
    // A second unbind throws because the first clears target; the listeners are removed as well,
    // so the views stop referring to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_ver_txt = null;
    target.rel_date_txt = null;
    target.dev_type_txt = null;
    target.os_version_txt = null;
    target.dev_model_txt = null;
    target.wifi_txt = null;
    target.headerTxt = null;
    target.diagnize_btn = null;

    diagnizeBtnView.setOnClickListener(null);
    diagnizeBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
