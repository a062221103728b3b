/*
 * Connects each @BindView field of MyShipGroupActivity to its view. The constructor looks up every
 * id under a root view and assigns it to the matching field; unbind sets all those fields back to
 * null. The one-argument constructor uses the window's decor view as the root, so it must run
 * after setContentView, which is the order onCreate uses before ButterKnife.bind.
 */
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtabex.yjware.R;

public class MyShipGroupActivity_ViewBinding implements Unbinder {
  private MyShipGroupActivity target;

  @UiThread
  public MyShipGroupActivity_ViewBinding(MyShipGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShipGroupActivity_ViewBinding(MyShipGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears only in that error message.
    target.ryList = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ryList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    target.tvWare = Utils.findRequiredViewAsType(source, R.id.tv_ware, "field 'tvWare'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShipGroupActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw, not silently null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryList = null;
    target.srl = null;
    target.tvSelectAll = null;
    target.tvWare = null;
    target.rlSelect = null;
    target.ivSelect = null;
    target.rlTitleBar = null;
    target.llEmpty = null;
    target.tvRight = null;
    target.llRightText = null;
  }
}
