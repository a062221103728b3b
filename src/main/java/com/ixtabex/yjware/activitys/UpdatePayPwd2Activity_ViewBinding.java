// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.widgets.PasswordView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for UpdatePayPwd2Activity: it sets pwdView (a PasswordView) and tvName from
 * a view tree, and unbind nulls both; no click wiring exists, so nothing else is kept.
 */
public class UpdatePayPwd2Activity_ViewBinding implements Unbinder {
  private UpdatePayPwd2Activity target;

  @UiThread
  public UpdatePayPwd2Activity_ViewBinding(UpdatePayPwd2Activity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPwd2Activity_ViewBinding(UpdatePayPwd2Activity target, View source) {
    this.target = target;

    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwdView, "field 'pwdView'", PasswordView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPwd2Activity target = this.target;
    // Only the first unbind passes; it nulls target before clearing fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdView = null;
    target.tvName = null;
  }
}
