// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds PwdLoginSetActivity's views by id: the edOldPwd and edNewPwd EditTexts, plus btnCenter and
 * tvForget, which are both fields and click targets.
 */
public class PwdLoginSetActivity_ViewBinding implements Unbinder {
  private PwdLoginSetActivity target;

  private View view2131689787;

  private View view2131689922;

  @UiThread
  public PwdLoginSetActivity_ViewBinding(PwdLoginSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdLoginSetActivity_ViewBinding(final PwdLoginSetActivity target, View source) {
    this.target = target;

    View view;
    // Casts to plain EditText, so the cast also succeeds if the layout uses any EditText subclass
    // for these ids.
    target.edOldPwd = Utils.findRequiredViewAsType(source, R.id.ed_oldPwd, "field 'edOldPwd'", EditText.class);
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_newPwd, "field 'edNewPwd'", EditText.class);
    // btn_center is stored in btnCenter and registered with onViewClicked(View). tv_forget follows
    // the same pattern.
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws. target is cleared before the four fields and the two listeners are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PwdLoginSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edOldPwd = null;
    target.edNewPwd = null;
    target.btnCenter = null;
    target.tvForget = null;

    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
  }
}
