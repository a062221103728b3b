// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills AuthCompanyActivity's view fields from its layout and sends taps on four views to
 * onViewClicked; unbind reverses all of this.
 */
public class AuthCompanyActivity_ViewBinding implements Unbinder {
  private AuthCompanyActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131689801;

  private View view2131689805;

  private View view2131689802;

  private View view2131689807;

  @UiThread
  public AuthCompanyActivity_ViewBinding(AuthCompanyActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCompanyActivity_ViewBinding(final AuthCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has the wrong type.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", ImageView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // Fields follow the ids, not their own names: edAddress gets ed_bankNo, edLegalName gets
    // ed_cardNo, and edLegalCardNo gets ed_phone.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_bankNo, "field 'edAddress'", EditText.class);
    target.edLegalName = Utils.findRequiredViewAsType(source, R.id.ed_cardNo, "field 'edLegalName'", EditText.class);
    target.edLegalCardNo = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edLegalCardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    view2131689801 = view;
    // All four taps call the same onViewClicked with the tapped view, which must tell them apart
    // by id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rlIdBack' and method 'onViewClicked'");
    // rlIdBack gets rl_left and rlIdFront gets rl_right; tvIdFront and tvIdBack below get tv_left
    // and tv_right.
    target.rlIdBack = Utils.castView(view, R.id.rl_left, "field 'rlIdBack'", RelativeLayout.class);
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlIdFront' and method 'onViewClicked'");
    target.rlIdFront = Utils.castView(view, R.id.rl_right, "field 'rlIdFront'", RelativeLayout.class);
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bussiness, "field 'rlBussiness' and method 'onViewClicked'");
    target.rlBussiness = Utils.castView(view, R.id.rl_bussiness, "field 'rlBussiness'", RelativeLayout.class);
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdFront = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvIdFront'", TextView.class);
    target.tvIdBack = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvIdBack'", TextView.class);
    target.tvBussiness = Utils.findRequiredViewAsType(source, R.id.tv_bussiness, "field 'tvBussiness'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCompanyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.edName = null;
    target.edCode = null;
    target.edAddress = null;
    target.edLegalName = null;
    target.edLegalCardNo = null;
    target.btnPost = null;
    target.rlIdBack = null;
    target.rlIdFront = null;
    target.rlBussiness = null;
    target.tvIdFront = null;
    target.tvIdBack = null;
    target.tvBussiness = null;

    // Removing the listeners stops the views from holding listeners that reference the activity.
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
  }
}
