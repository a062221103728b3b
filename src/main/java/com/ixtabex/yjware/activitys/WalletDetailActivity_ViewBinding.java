// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for WalletDetailActivity: six TextView fields are filled from a view tree
 * and cleared by unbind, with no listeners involved.
 */
public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    // Relies on the decor view already holding the content layout, so call it after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if its id is missing or the view is
    // not a TextView.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBusiName = Utils.findRequiredViewAsType(source, R.id.tv_busiName, "field 'tvBusiName'", TextView.class);
    target.tvOrderNO = Utils.findRequiredViewAsType(source, R.id.tv_orderNO, "field 'tvOrderNO'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailActivity target = this.target;
    // A repeated unbind throws here, because the first call set target to null before clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the six fields set in the constructor.
    target.tvState = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvBusiName = null;
    target.tvOrderNO = null;
    target.tvPayType = null;
  }
}
