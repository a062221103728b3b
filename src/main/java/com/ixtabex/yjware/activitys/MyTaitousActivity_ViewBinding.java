// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the list, refresh layout and centre button of MyTaitousActivity, and sends button taps to
 * onViewClicked with no argument.
 */
public class MyTaitousActivity_ViewBinding implements Unbinder {
  private MyTaitousActivity target;

  /**
   * Held so unbind can detach the btn_center listener.
   */
  private View view2131689787;

  @UiThread
  public MyTaitousActivity_ViewBinding(MyTaitousActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaitousActivity_ViewBinding(final MyTaitousActivity target, View source) {
    this.target = target;

    View view;
    target.ryList = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ryList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // Found once, then cast to Button for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No View is passed, because btn_center is the only click target here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaitousActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryList = null;
    target.srl = null;
    target.btnCenter = null;

    // The listener captures target, so it is cleared to end the view's hold on the activity.
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
  }
}
