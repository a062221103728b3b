// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.widgets.ClearableEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the login screen: four views become fields of LoginActivity (edPhone and edCode as
 * ClearableEditText), and five views (tv_code, btn_login, iv_login, rl_xieyi, tv_passLogin) send
 * clicks to one onViewClicked(View). That method has to branch on the view's id. iv_login,
 * rl_xieyi and tv_passLogin get only a listener and no field, so unbind clears four fields but
 * five listeners.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Keeps tv_code's view so unbind can detach its listener; the four other view fields do the same
   * for the remaining clickable views.
   */
  private View view2131689762;

  private View view2131689763;

  private View view2131689866;

  private View view2131689865;

  private View view2131689864;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone and code inputs must be ClearableEditText in the layout, or binding throws
    // IllegalStateException.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the click only; there is no field for iv_login, so the activity cannot reach this
    // view through the binding.
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onViewClicked'");
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onViewClicked'");
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passLogin, "method 'onViewClicked'");
    view2131689864 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is cleared here on the first call.
    this.target = null;

    // Only the four fields that were assigned are cleared; the three listener-only views have no
    // field.
    target.edPhone = null;
    target.tvCode = null;
    target.edCode = null;
    target.btnLogin = null;

    // Each listener refers to the activity, so all five are removed before the stored views are
    // dropped.
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
  }
}
