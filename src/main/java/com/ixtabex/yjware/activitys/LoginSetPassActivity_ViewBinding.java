// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.widgets.ClearableEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects LoginSetPassActivity's edPass, btnCenter and ivShowPass to its layout and forwards
 * clicks on btn_center and tv_showPass to onViewClicked.
 */
public class LoginSetPassActivity_ViewBinding implements Unbinder {
  private LoginSetPassActivity target;

  /**
   * This field and the next keep the two clickable views so unbind can clear their listeners.
   */
  private View view2131689787;

  private View view2131689868;

  @UiThread
  public LoginSetPassActivity_ViewBinding(LoginSetPassActivity target) {
    // Lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSetPassActivity_ViewBinding(final LoginSetPassActivity target, View source) {
    this.target = target;

    View view;
    // Requires the view to exist and to be a ClearableEditText, and throws otherwise.
    target.edPass = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'edPass'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    view2131689787 = view;
    // Debounced so a repeat click is dropped before the first is handled. Both listeners call the
    // same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showPass, "field 'ivShowPass' and method 'onViewClicked'");
    target.ivShowPass = Utils.castView(view, R.id.tv_showPass, "field 'ivShowPass'", ImageView.class);
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSetPassActivity target = this.target;
    // target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPass = null;
    target.btnCenter = null;
    target.ivShowPass = null;

    // Removing the listeners releases the activity captured by them.
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
  }
}
