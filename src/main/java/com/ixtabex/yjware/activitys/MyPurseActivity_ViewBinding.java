// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six fields of MyPurseActivity and sets click handlers on four views, all sent to one
 * onViewClicked that is passed the clicked View. rl_suo gets a handler but no field, so unbind
 * nulls six fields but clears four listeners.
 */
public class MyPurseActivity_ViewBinding implements Unbinder {
  private MyPurseActivity target;

  /**
   * The four View fields exist only so unbind can remove each listener; their order matches the
   * order of binding.
   */
  private View view2131689790;

  private View view2131689873;

  private View view2131689874;

  /**
   * The only reference kept to rl_suo, which the activity does not store.
   */
  private View view2131689875;

  @UiThread
  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Found once, then cast to LinearLayout for the field and given the listener, so both use the
    // same View.
    view = Utils.findRequiredView(source, R.id.ll_right_text, "field 'llRightText' and method 'onViewClicked'");
    target.llRightText = Utils.castView(view, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell which of the four views was tapped. Debouncing
        // drops a tap that arrives before the previous tap's re-enable has run.
        target.onViewClicked(p0);
      }
    });
    // A missing tv_money or tv_lock throws after ll_right_text already has its listener.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chong, "field 'rlChong' and method 'onViewClicked'");
    target.rlChong = Utils.castView(view, R.id.rl_chong, "field 'rlChong'", RelativeLayout.class);
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_ti must be a RelativeLayout, or castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rl_ti, "field 'rlTi' and method 'onViewClicked'");
    target.rlTi = Utils.castView(view, R.id.rl_ti, "field 'rlTi'", RelativeLayout.class);
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the click only, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_suo, "method 'onViewClicked'");
    view2131689875 = view;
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
    MyPurseActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRightText = null;
    target.tvMoney = null;
    target.tvLock = null;
    target.rlChong = null;
    target.rlTi = null;

    // Each listener captures target, so clearing all four stops the views from keeping the
    // activity reachable.
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
  }
}
