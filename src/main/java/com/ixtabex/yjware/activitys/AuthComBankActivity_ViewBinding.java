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
 * Binds this form's five inputs, the send-code text and the submit button, with both clickable
 * views routed to onViewClicked.
 */
public class AuthComBankActivity_ViewBinding implements Unbinder {
  private AuthComBankActivity target;

  /**
   * Kept only so unbind can detach the tv_postCode listener; the field below does the same for
   * btn_post.
   */
  private View view2131689800;

  private View view2131689801;

  @UiThread
  public AuthComBankActivity_ViewBinding(AuthComBankActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView; if called
    // earlier, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthComBankActivity_ViewBinding(final AuthComBankActivity target, View source) {
    this.target = target;

    View view;
    // The input fields get no listener, so unbind only nulls them.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edCardNo = Utils.findRequiredViewAsType(source, R.id.ed_cardNo, "field 'edCardNo'", EditText.class);
    target.edBankNo = Utils.findRequiredViewAsType(source, R.id.ed_bankNo, "field 'edBankNo'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_postCode, "field 'tvCode' and method 'onViewClicked'");
    // The send-code control is a TextView made clickable by its listener; the field is named
    // tvCode although the ID is tv_postCode.
    target.tvCode = Utils.castView(view, R.id.tv_postCode, "field 'tvCode'", TextView.class);
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    view2131689801 = view;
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
    // Clearing target first makes any later call to unbind throw instead of running twice.
    AuthComBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edCardNo = null;
    target.edBankNo = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.btnPost = null;

    // Listeners are removed from the stored views so those views no longer hold the activity after
    // unbind.
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
  }
}
