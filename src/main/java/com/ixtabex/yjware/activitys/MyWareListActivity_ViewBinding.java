// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views of MyWareListActivity: list, refresh layout, empty-state layout, right-hand
 * title text and its container. No listeners are set, so unbind only nulls fields.
 */
public class MyWareListActivity_ViewBinding implements Unbinder {
  private MyWareListActivity target;

  @UiThread
  public MyWareListActivity_ViewBinding(MyWareListActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWareListActivity_ViewBinding(MyWareListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the type differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout, "field 'swipeRefLayout'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The field name ll_right_text is used as written in the target class.
    target.ll_right_text = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'll_right_text'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWareListActivity target = this.target;
    // A repeated unbind throws rather than nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy is used because this.target is already null.
    target.recyclerView = null;
    target.swipeRefLayout = null;
    target.llEmpty = null;
    target.tvRight = null;
    target.ll_right_text = null;
  }
}
