// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects twelve PersonActivity fields to its layout and forwards clicks from six views to the
 * activity's onViewClicked. unbind clears the fields and the listeners.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  /**
   * The six view fields exist so unbind can remove each click listener, one per clickable view.
   */
  private View view2131689909;

  private View view2131689919;

  private View view2131689822;

  private View view2131689910;

  private View view2131689913;

  private View view2131689917;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped and then cast, so one reference serves the field, the listener
    // and unbind.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound as fields without listeners. Each one throws if missing or of
    // another type.
    target.ivImgNick = Utils.findRequiredViewAsType(source, R.id.iv_img_nick, "field 'ivImgNick'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivImgRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_img_renzheng, "field 'ivImgRenzheng'", ImageView.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
    target.tvShenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tvShenfen'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131689919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddNext = Utils.findRequiredViewAsType(source, R.id.iv_add_next, "field 'ivAddNext'", ImageView.class);
    // Same pattern for rl_pwdLogin, stored as rlHeader.
    view = Utils.findRequiredView(source, R.id.rl_pwdLogin, "field 'rlHeader' and method 'onViewClicked'");
    target.rlHeader = Utils.castView(view, R.id.rl_pwdLogin, "field 'rlHeader'", RelativeLayout.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    // rl_nick, rl_renzheng and rl_addr get no activity field. The view field is their only
    // reference and is used by unbind.
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onViewClicked'");
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renzheng, "method 'onViewClicked'");
    view2131689913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "method 'onViewClicked'");
    view2131689917 = view;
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
    PersonActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve activity fields are nulled here. The three listener-only views have no field
    // to clear.
    target.ivImg = null;
    target.ivImgNick = null;
    target.tvNick = null;
    target.ivImgRenzheng = null;
    target.tvRenzheng = null;
    target.tvShenfen = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvSex = null;
    target.ivAddNext = null;
    target.rlHeader = null;
    target.ivHeader = null;

    // Each listener is removed so no view keeps the activity alive through the captured target.
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689919.setOnClickListener(null);
    view2131689919 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689913.setOnClickListener(null);
    view2131689913 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
  }
}
