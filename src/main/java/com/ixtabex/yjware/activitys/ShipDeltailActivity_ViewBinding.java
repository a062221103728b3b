/*
 * Connects ShipDeltailActivity's annotated fields and its click method to the views of its layout.
 * The constructor looks up each id in the source view and assigns it to the matching field. For
 * tv_chat, btn_center and tv_add it also sets a debouncing listener that forwards the clicked view
 * to onViewClicked. The three listener views are kept so unbind can detach them after clearing
 * every field on the target. unbind may run once per binding; a second call throws.
 */
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtabex.yjware.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShipDeltailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShipDeltailActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; tv_add has no field on the
   * activity.
   */
  private View tvChatView;
  private View btnCenterView;
  private View tvAddView;

  @UiThread
  public ShipDeltailActivity_ViewBinding(ShipDeltailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does with setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipDeltailActivity_ViewBinding(final ShipDeltailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field or method in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llLeftBack = Utils.findRequiredViewAsType(source, R.id.ll_leftBack, "field 'llLeftBack'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Views with a click method are first found as plain views and then cast for the field, so the
    // same view also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvLabel5 = Utils.findRequiredViewAsType(source, R.id.tv_label5, "field 'tvLabel5'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.tvLabel7 = Utils.findRequiredViewAsType(source, R.id.tv_label7, "field 'tvLabel7'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_shipName, "field 'tvShipName'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.tvLabel10 = Utils.findRequiredViewAsType(source, R.id.tv_label10, "field 'tvLabel10'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvLabel11 = Utils.findRequiredViewAsType(source, R.id.tv_label11, "field 'tvLabel11'", TextView.class);
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.tvLabel12 = Utils.findRequiredViewAsType(source, R.id.tv_label12, "field 'tvLabel12'", TextView.class);
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", TextView.class);
    target.tvLabel13 = Utils.findRequiredViewAsType(source, R.id.tv_label13, "field 'tvLabel13'", TextView.class);
    target.tvShendu = Utils.findRequiredViewAsType(source, R.id.tv_shendu, "field 'tvShendu'", TextView.class);
    target.tvLabel14 = Utils.findRequiredViewAsType(source, R.id.tv_label14, "field 'tvLabel14'", TextView.class);
    target.tvCang = Utils.findRequiredViewAsType(source, R.id.tv_cang, "field 'tvCang'", TextView.class);
    target.tvLabel15 = Utils.findRequiredViewAsType(source, R.id.tv_label15, "field 'tvLabel15'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    btnCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_auth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    // tv_add is looked up only to attach the click; no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipDeltailActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; any later use of them on the
    // activity sees null.
    target.ivBack = null;
    target.llLeftBack = null;
    target.rlHead = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.llRightText = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvChat = null;
    target.tvUpdate = null;
    target.tvLabel2 = null;
    target.tvDate = null;
    target.tvLabel3 = null;
    target.tvStart = null;
    target.tvLabel5 = null;
    target.tvEnd = null;
    target.rlStart = null;
    target.tvLabel7 = null;
    target.tvShipName = null;
    target.rlData = null;
    target.tvLabel10 = null;
    target.tvWeight = null;
    target.tvLabel11 = null;
    target.tvLong = null;
    target.tvLabel12 = null;
    target.tvWidth = null;
    target.tvLabel13 = null;
    target.tvShendu = null;
    target.tvLabel14 = null;
    target.tvCang = null;
    target.tvLabel15 = null;
    target.tvNote = null;
    target.btnCenter = null;
    target.iv_auth = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    btnCenterView.setOnClickListener(null);
    btnCenterView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
