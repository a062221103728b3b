// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds SettingsActivity's views by id: four setting rows that are fields and click targets, the
 * display-only tv_version, and the rl_version row, which is clickable only.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * There is one view field per clickable view, five in all, and unbind clears each of them.
   */
  private View view2131689850;

  private View view2131689933;

  private View view2131689935;

  private View view2131689936;

  private View view2131689934;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each row goes through findRequiredView and then castView, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131689850 = view;
    // All five listeners forward the clicked view to onViewClicked(View). Debouncing ignores a
    // click that comes before the previous one's posted re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onViewClicked'");
    target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    view2131689933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    view2131689935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loginOut, "field 'rlLoginOut' and method 'onViewClicked'");
    target.rlLoginOut = Utils.castView(view, R.id.rl_loginOut, "field 'rlLoginOut'", RelativeLayout.class);
    view2131689936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVersion gets no listener, so unbind only nulls it.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // rl_version gets a listener but no activity field. view2131689934 is its only reference and
    // is needed to detach the listener later.
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if bindings were already cleared, because target is null after
   * the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the five activity fields so the activity stops referencing its views.
    target.rlAddress = null;
    target.rlPwd = null;
    target.rlAbout = null;
    target.rlLoginOut = null;
    target.tvVersion = null;

    // Each of the five stored views has its listener cleared and is then released. Skipping one
    // would leave a listener that still refers to the activity.
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689933.setOnClickListener(null);
    view2131689933 = null;
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689936.setOnClickListener(null);
    view2131689936 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
  }
}
