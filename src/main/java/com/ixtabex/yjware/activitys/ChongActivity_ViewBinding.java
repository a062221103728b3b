// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds this screen's bank row, number and bank texts, amount input and next button; the bank row
 * and the next button send taps to onViewClicked.
 */
public class ChongActivity_ViewBinding implements Unbinder {
  private ChongActivity target;

  /**
   * Stores the rl_bank view, and the next field stores the btn_next view, so unbind can clear
   * their listeners.
   */
  private View view2131689826;

  private View view2131689830;

  @UiThread
  public ChongActivity_ViewBinding(ChongActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongActivity_ViewBinding(final ChongActivity target, View source) {
    this.target = target;

    View view;
    // The row is looked up raw, cast for rlBank and given a debounced listener that passes one
    // click and drops others until its posted re-enable runs.
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNo, edMoney and tvBank are plain fields with no listener.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the tapped view, so it must pick the action
        // from that view.
        target.onViewClicked(p0);
      }
    });
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongActivity target = this.target;
    // A second unbind throws here because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBank = null;
    target.tvNo = null;
    target.edMoney = null;
    target.btnNext = null;
    target.tvBank = null;

    // Detaches the two listeners so the stored views no longer reference the activity.
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
  }
}
