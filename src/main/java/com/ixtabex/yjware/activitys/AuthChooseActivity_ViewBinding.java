// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the person and company rows of this screen and routes taps on both to the activity's
 * onViewClicked.
 */
public class AuthChooseActivity_ViewBinding implements Unbinder {
  private AuthChooseActivity target;

  /**
   * Keeps the rl_person view so unbind can remove its click listener; the next field does the same
   * for rl_company.
   */
  private View view2131689795;

  private View view2131689796;

  @UiThread
  public AuthChooseActivity_ViewBinding(AuthChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthChooseActivity_ViewBinding(final AuthChooseActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split because the raw view is also needed for the listener and
    // for the stored field.
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
    target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    view2131689795 = view;
    // The debouncing listener passes one click, then drops further clicks on any debounced view
    // until a re-enable it posts has run, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same method with the clicked view, so any per-row behaviour must be
        // chosen from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    view2131689796 = view;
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
    AuthChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPerson = null;
    target.rlCompany = null;

    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;
  }
}
