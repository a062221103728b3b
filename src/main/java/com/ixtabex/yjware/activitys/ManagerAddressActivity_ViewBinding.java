// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the list, add button, empty-state layout and refresh layout of ManagerAddressActivity, and
 * sends add-button taps to onViewClicked.
 */
public class ManagerAddressActivity_ViewBinding implements Unbinder {
  private ManagerAddressActivity target;

  /**
   * Holds btn_add so unbind can detach its listener.
   */
  private View view2131689871;

  @UiThread
  public ManagerAddressActivity_ViewBinding(ManagerAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerAddressActivity_ViewBinding(final ManagerAddressActivity target, View source) {
    this.target = target;

    View view;
    target.ryList = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ryList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View argument, since btn_add is the only click target bound here.
        target.onViewClicked();
      }
    });
    // These lookups run after the listener is set, so a missing id here throws with the earlier
    // fields and the btn_add listener already in place.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAddressActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryList = null;
    target.btnAdd = null;
    target.llEmpty = null;
    target.srl = null;

    // The listener holds target, so leaving it set would keep the activity reachable from btn_add
    // after unbind.
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
