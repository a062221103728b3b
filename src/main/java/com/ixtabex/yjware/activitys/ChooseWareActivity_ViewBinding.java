// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds this screen's list, the right title text and its container, the refresh layout and the
 * centre button; none of them gets a listener.
 */
public class ChooseWareActivity_ViewBinding implements Unbinder {
  private ChooseWareActivity target;

  @UiThread
  public ChooseWareActivity_ViewBinding(ChooseWareActivity target) {
    // Takes the window's decor view as the root, so the activity must call setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWareActivity_ViewBinding(ChooseWareActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when its ID is missing or
    // the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_right_text = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'll_right_text'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.swipeRefLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout, "field 'swipeRefLayout'", SwipeRefreshLayout.class);
    // The button is only bound, and no click listener is attached to it here.
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWareActivity target = this.target;
    // Throws on a repeated unbind, since target is nulled immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all five fields so the activity no longer holds the views.
    target.recyclerView = null;
    target.ll_right_text = null;
    target.tvRight = null;
    target.swipeRefLayout = null;
    target.btn_center = null;
  }
}
