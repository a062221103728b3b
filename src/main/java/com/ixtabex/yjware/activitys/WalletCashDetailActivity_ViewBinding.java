// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for WalletCashDetailActivity: fourteen view fields, one ImageView and
 * thirteen TextViews, are filled from a view tree and nulled by unbind; no listeners are set, so
 * only the activity reference is kept.
 */
public class WalletCashDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that bindings were already
   * cleared.
   */
  private WalletCashDetailActivity target;

  @UiThread
  public WalletCashDetailActivity_ViewBinding(WalletCashDetailActivity target) {
    // Searches the window's decor view, so it must follow setContentView or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletCashDetailActivity_ViewBinding(WalletCashDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, naming the quoted
    // field, and fields assigned before it stay assigned.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBusiName = Utils.findRequiredViewAsType(source, R.id.tv_busiName, "field 'tvBusiName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // tv_pay1 to tv_pay3 and their _time ids are six separate required ids, so a layout lacking
    // any one of them fails binding.
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
    target.tvPay1Time = Utils.findRequiredViewAsType(source, R.id.tv_pay1_time, "field 'tvPay1Time'", TextView.class);
    target.tvPay2 = Utils.findRequiredViewAsType(source, R.id.tv_pay2, "field 'tvPay2'", TextView.class);
    target.tvPay2Time = Utils.findRequiredViewAsType(source, R.id.tv_pay2_time, "field 'tvPay2Time'", TextView.class);
    target.tvPay3 = Utils.findRequiredViewAsType(source, R.id.tv_pay3, "field 'tvPay3'", TextView.class);
    target.tvPay3Time = Utils.findRequiredViewAsType(source, R.id.tv_pay3_time, "field 'tvPay3Time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletCashDetailActivity target = this.target;
    // Rejects a second unbind; the first nulls target before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order.
    target.tvState = null;
    target.ivState = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvBusiName = null;
    target.tvPay = null;
    target.tvBankName = null;
    target.tvBank = null;
    target.tvPay1 = null;
    target.tvPay1Time = null;
    target.tvPay2 = null;
    target.tvPay2Time = null;
    target.tvPay3 = null;
    target.tvPay3Time = null;
  }
}
