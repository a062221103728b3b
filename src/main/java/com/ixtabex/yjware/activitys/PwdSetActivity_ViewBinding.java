// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds PwdSetActivity's two RelativeLayout rows by id; each is both a field and a click target
 * routed to onViewClicked(View).
 */
public class PwdSetActivity_ViewBinding implements Unbinder {
  private PwdSetActivity target;

  private View view2131689822;

  private View view2131689928;

  @UiThread
  public PwdSetActivity_ViewBinding(PwdSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdSetActivity_ViewBinding(final PwdSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException whose message names 'rlPwdLogin' and the method. A
    // wrong type throws the same way from castView.
    view = Utils.findRequiredView(source, R.id.rl_pwdLogin, "field 'rlPwdLogin' and method 'onViewClicked'");
    target.rlPwdLogin = Utils.castView(view, R.id.rl_pwdLogin, "field 'rlPwdLogin'", RelativeLayout.class);
    view2131689822 = view;
    // Both rows share one handler, so onViewClicked must branch on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwdPay, "field 'rlPwdPay' and method 'onViewClicked'");
    target.rlPwdPay = Utils.castView(view, R.id.rl_pwdPay, "field 'rlPwdPay'", RelativeLayout.class);
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The first call clears target, so a second call throws before anything is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    PwdSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPwdLogin = null;
    target.rlPwdPay = null;

    // Each row's listener is removed before its reference is dropped, so no listener still points
    // at the activity.
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
  }
}
