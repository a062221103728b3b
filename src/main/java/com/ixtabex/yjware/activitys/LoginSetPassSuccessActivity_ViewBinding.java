// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires two buttons of LoginSetPassSuccessActivity to its onViewClicked without storing either one
 * as a field on the activity. The two View fields here are the only references kept to those
 * buttons.
 */
public class LoginSetPassSuccessActivity_ViewBinding implements Unbinder {
  private LoginSetPassSuccessActivity target;

  private View view2131689830;

  private View view2131689869;

  @UiThread
  public LoginSetPassSuccessActivity_ViewBinding(LoginSetPassSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSetPassSuccessActivity_ViewBinding(final LoginSetPassSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up only for its click, so the description names just the method. A missing id still
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_identity, "method 'onViewClicked'");
    view2131689869 = view;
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
    // There are no activity fields to null, so target is checked and cleared directly instead of
    // through a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // These references are the only remaining way to remove the listeners, which otherwise keep
    // the activity reachable through the buttons.
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
  }
}
