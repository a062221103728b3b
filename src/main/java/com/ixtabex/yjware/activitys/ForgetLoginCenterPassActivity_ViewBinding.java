/*
 * ButterKnife binding for ForgetLoginCenterPassActivity. The constructor looks up each annotated
 * view by id in the source view and assigns it to the activity's fields. It also attaches a
 * debouncing click listener that forwards to onViewClicked. unbind clears those fields and the
 * listener, and it can run only once.
 */
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtabex.yjware.R;
import com.ixtabex.yjware.widgets.ClearableEditText;

public class ForgetLoginCenterPassActivity_ViewBinding implements Unbinder {
  private ForgetLoginCenterPassActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields have been cleared.
   */
  private View btnCenterView;

  @UiThread
  public ForgetLoginCenterPassActivity_ViewBinding(ForgetLoginCenterPassActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginCenterPassActivity_ViewBinding(final ForgetLoginCenterPassActivity target,
      View source) {
    this.target = target;

    View view;
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_oldPwd, "field 'edPassword'", ClearableEditText.class);
    target.edRePassword = Utils.findRequiredViewAsType(source, R.id.ed_newPwd, "field 'edRePassword'", ClearableEditText.class);
    target.rlPwdLogin = Utils.findRequiredViewAsType(source, R.id.rl_pwdLogin, "field 'rlPwdLogin'", RelativeLayout.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    // The button is looked up as a plain View first because it serves both as a field and as the
    // owner of the click listener.
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    btnCenterView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which prevents several password posts
    // from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLoginCenterPassActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPassword = null;
    target.edRePassword = null;
    target.rlPwdLogin = null;
    target.tvLabel2 = null;
    target.btnCenter = null;

    // Removing the listener releases the anonymous class that still refers to the activity.
    btnCenterView.setOnClickListener(null);
    btnCenterView = null;
  }
}
