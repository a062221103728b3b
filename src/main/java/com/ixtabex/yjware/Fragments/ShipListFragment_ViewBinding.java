// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
 * Fills ShipListFragment's title-bar, filter and list fields from the layout and sends taps on the
 * three filter rows (rlPosition, rlSeal, rlWeight) to target.onViewClicked, which gets the tapped
 * view and must branch on it. Each row's icon and label are bound without listeners, so the
 * fragment updates them itself.
 */
public class ShipListFragment_ViewBinding implements Unbinder {
  private ShipListFragment target;

  /**
   * Holds the rl_position row so unbind can remove its listener after the fragment field is
   * nulled. The next two fields do the same for rl_seal and rl_weight.
   */
  private View view2131690090;

  private View view2131690092;

  private View view2131690095;

  /**
   * source must contain every id bound here. A missing id or a wrong view type throws with the
   * field name instead of leaving a null.
   */
  @UiThread
  public ShipListFragment_ViewBinding(final ShipListFragment target, View source) {
    this.target = target;

    View view;
    // Title-bar views are bound as plain fields; no listener is attached to llLeftBack or
    // llRightText here.
    target.llLeftBack = Utils.findRequiredViewAsType(source, R.id.ll_leftBack, "field 'llLeftBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    // Looked up as a View first, so one reference serves as the field, the stored view and the
    // cast target.
    view = Utils.findRequiredView(source, R.id.rl_position, "field 'rlPosition' and method 'onViewClicked'");
    target.rlPosition = Utils.castView(view, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    view2131690090 = view;
    // Debounced: further taps are ignored until the main thread re-enables clicks, so one tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPosition = Utils.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_seal, "field 'rlSeal' and method 'onViewClicked'");
    target.rlSeal = Utils.castView(view, R.id.rl_seal, "field 'rlSeal'", RelativeLayout.class);
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSeal = Utils.findRequiredViewAsType(source, R.id.iv_seal, "field 'ivSeal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    view2131690095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'ivWeight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rl_titleBar keeps its underscore because the fragment field is declared that way. The quoted
    // string only feeds exception messages.
    target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.swipeRefLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout, "field 'swipeRefLayout'", SwipeRefreshLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSeal = Utils.findRequiredViewAsType(source, R.id.tv_seal, "field 'tvSeal'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above catches any repeat call.
    this.target = null;

    // All sixteen fragment fields are released, so the fragment no longer keeps the old view tree
    // alive.
    target.llLeftBack = null;
    target.tvTitle = null;
    target.llRightText = null;
    target.rlPosition = null;
    target.ivPosition = null;
    target.rlSeal = null;
    target.ivSeal = null;
    target.rlWeight = null;
    target.ivWeight = null;
    target.recyclerView = null;
    target.rl_titleBar = null;
    target.llEmpty = null;
    target.swipeRefLayout = null;
    target.tvPosition = null;
    target.tvSeal = null;
    target.tvWeight = null;

    // Listeners are detached through the stored views because the fragment fields for the same
    // rows were just nulled.
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690092.setOnClickListener(null);
    view2131690092 = null;
    view2131690095.setOnClickListener(null);
    view2131690095 = null;
  }
}
