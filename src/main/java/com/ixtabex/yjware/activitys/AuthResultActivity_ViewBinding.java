// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds this screen's title bar, state icon and text, the company block with its detail texts, and
 * a submit button; the state text and the button both route taps to onViewClicked.
 */
public class AuthResultActivity_ViewBinding implements Unbinder {
  private AuthResultActivity target;

  /**
   * Holds the tv_state view for listener removal; the next field does the same for btn_post.
   */
  private View view2131689814;

  private View view2131689801;

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target) {
    // Looks views up under the decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthResultActivity_ViewBinding(final AuthResultActivity target, View source) {
    this.target = target;

    View view;
    // The back image and title bar views are bound as plain fields, and no click handling for them
    // is set here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeftBack = Utils.findRequiredViewAsType(source, R.id.ll_leftBack, "field 'llLeftBack'", LinearLayout.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    // tvState is a TextView made clickable here, so taps on the state text reach onViewClicked
    // alongside the button.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view to one method, which must tell the state text from
        // the button by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining texts from tv_fail onward get no listeners, so unbind only nulls them.
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
    target.tvSociedId = Utils.findRequiredViewAsType(source, R.id.tv_sociedId, "field 'tvSociedId'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthResultActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen bound fields are nulled so the activity holds no views once unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.llLeftBack = null;
    target.llRightText = null;
    target.llCompany = null;
    target.ivState = null;
    target.tvState = null;
    target.btnPost = null;
    target.tv_fail = null;
    target.tvCompany = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvCardNo = null;
    target.tvSociedId = null;
    target.tvService = null;

    // Removes the two listeners set in the constructor before dropping the stored views.
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
  }
}
