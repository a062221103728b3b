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
 * Binds the forgot-password login screen: edPhone and edCode as ClearableEditText, btnLogin and
 * tvCode as clickable fields, and tv_contact as a listener-only view. All three clickable views
 * call the same onViewClicked(View). unbind clears the four fields and removes the three
 * listeners.
 */
public class LoginForgetPassActivity_ViewBinding implements Unbinder {
  private LoginForgetPassActivity target;

  private View view2131689763;

  private View view2131689762;

  private View view2131689846;

  @UiThread
  public LoginForgetPassActivity_ViewBinding(LoginForgetPassActivity target) {
    // Looks the ids up from the window's decor view, which only holds them after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgetPassActivity_ViewBinding(final LoginForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a different view type throws IllegalStateException naming the field, so
    // layout changes fail during binding.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearableEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131689763 = view;
    // Debouncing drops a second tap that follows too quickly, so a login request is not sent twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_contact is bound for its click only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    view2131689846 = view;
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
    LoginForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind throw.
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.btnLogin = null;
    target.tvCode = null;

    // All three listeners are detached, including tv_contact's, which has no field to clear.
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
  }
}
