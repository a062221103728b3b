// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of MyFapiaoActivity: back arrow and back area, right-hand title text and its
 * container, refresh layout, list and empty-state layout. None gets a listener here, so any click
 * handling on them is set up elsewhere.
 */
public class MyFapiaoActivity_ViewBinding implements Unbinder {
  private MyFapiaoActivity target;

  @UiThread
  public MyFapiaoActivity_ViewBinding(MyFapiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFapiaoActivity_ViewBinding(MyFapiaoActivity target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException if the id is absent or the type does not match.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The field name ll_leftBack is used as written in the target class.
    target.ll_leftBack = Utils.findRequiredViewAsType(source, R.id.ll_leftBack, "field 'll_leftBack'", LinearLayout.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.ryList = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ryList'", RecyclerView.class);
    // If this last lookup throws, the six fields before it are already assigned.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFapiaoActivity target = this.target;
    // A second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Works on the local copy, since this.target was cleared just above.
    target.ivBack = null;
    target.ll_leftBack = null;
    target.llRightText = null;
    target.tvRight = null;
    target.srl = null;
    target.ryList = null;
    target.llEmpty = null;
  }
}
