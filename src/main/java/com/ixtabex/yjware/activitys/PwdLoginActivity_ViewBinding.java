// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.widgets.ClearableEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds PwdLoginActivity's views by id and attaches click handlers: two ClearableEditText inputs,
 * four views that are both fields and click targets, and the rl_xieyi row.
 */
public class PwdLoginActivity_ViewBinding implements Unbinder {
  private PwdLoginActivity target;

  private View view2131689930;

  private View view2131689763;

  private View view2131689931;

  private View view2131689929;

  private View view2131689865;

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    View view;
    // ed_phone and ed_pass must exist and be ClearableEditText. Otherwise IllegalStateException is
    // thrown, naming the quoted field.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearableEditText.class);
    target.edPass = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'edPass'", ClearableEditText.class);
    // A view that is both a field and a click target is looked up once, cast into its field, and
    // kept in a private field so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_vcLogin, "field 'tvVcLogin' and method 'onViewClicked'");
    target.tvVcLogin = Utils.castView(view, R.id.tv_vcLogin, "field 'tvVcLogin'", TextView.class);
    view2131689930 = view;
    // All five listeners call the single onViewClicked(View), so the activity tells them apart by
    // the clicked view's id. Debouncing keeps a quick double tap on the button from running it
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivXieyi is bound as a field only and gets no listener here.
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'ivXieyi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPass, "field 'tvForgetPass' and method 'onViewClicked'");
    target.tvForgetPass = Utils.castView(view, R.id.tv_forgetPass, "field 'tvForgetPass'", TextView.class);
    view2131689931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_showPass, "field 'ivShowPass' and method 'onViewClicked'");
    target.ivShowPass = Utils.castView(view, R.id.iv_showPass, "field 'ivShowPass'", ImageView.class);
    view2131689929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_xieyi is wired for clicks but has no activity field, so view2131689865 is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onViewClicked'");
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PwdLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the seven fields and the five listeners must be cleared, so that neither the activity
    // nor the listeners keep the views reachable.
    target.edPhone = null;
    target.edPass = null;
    target.tvVcLogin = null;
    target.ivXieyi = null;
    target.btnLogin = null;
    target.tvForgetPass = null;
    target.ivShowPass = null;

    // Removes the link from each view's DebouncingOnClickListener back to the activity.
    view2131689930.setOnClickListener(null);
    view2131689930 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689931.setOnClickListener(null);
    view2131689931 = null;
    view2131689929.setOnClickListener(null);
    view2131689929 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
  }
}
