// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
 * Binds 28 fields of OrderDeltailActivity and sets click handlers on six views, all sent to one
 * onViewClicked that receives the clicked View. Five of those views are also stored as fields;
 * rl_wareDel is bound only for its click. unbind nulls every field first, then clears the six
 * listeners through the View references held here.
 */
public class OrderDeltailActivity_ViewBinding implements Unbinder {
  private OrderDeltailActivity target;

  /**
   * The six View fields are declared in the order their listeners are bound, and unbind clears
   * them in that same order.
   */
  private View view2131689895;

  private View view2131689894;

  private View view2131689902;

  private View view2131689907;

  private View view2131689906;

  private View view2131689897;

  @UiThread
  public OrderDeltailActivity_ViewBinding(OrderDeltailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDeltailActivity_ViewBinding(final OrderDeltailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup below throws IllegalStateException if its id is absent or its view is not the
    // expected type. A failure partway leaves the earlier fields and listeners already set.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvOpera1 = Utils.findRequiredViewAsType(source, R.id.tv_opera1, "field 'tvOpera1'", TextView.class);
    target.tvOpera2 = Utils.findRequiredViewAsType(source, R.id.tv_opera2, "field 'tvOpera2'", TextView.class);
    // civ_head must be a CircleImageView from the circleimageview library.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    // ratBar must be a RatingBar.
    target.ratBar = Utils.findRequiredViewAsType(source, R.id.ratBar, "field 'ratBar'", RatingBar.class);
    // Found once, then cast to RelativeLayout for the field and given the listener, so both refer
    // to the same View.
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell the six click targets apart. Debouncing drops a
        // tap that arrives before the previous tap's re-enable has run.
        target.onViewClicked(p0);
      }
    });
    // rl_contact is bound the same way as rl_call, as both a RelativeLayout field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields resume here and get no listener.
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_loadTime, "field 'tvLoadTime'", TextView.class);
    target.tvGoalPosition = Utils.findRequiredViewAsType(source, R.id.tv_goalPosition, "field 'tvGoalPosition'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
    target.tvPay2 = Utils.findRequiredViewAsType(source, R.id.tv_pay2, "field 'tvPay2'", TextView.class);
    target.tvPay3 = Utils.findRequiredViewAsType(source, R.id.tv_pay3, "field 'tvPay3'", TextView.class);
    target.tvPay1Time = Utils.findRequiredViewAsType(source, R.id.tv_pay1_time, "field 'tvPay1Time'", TextView.class);
    target.tvPay2Time = Utils.findRequiredViewAsType(source, R.id.tv_pay2_time, "field 'tvPay2Time'", TextView.class);
    target.tvPay3Time = Utils.findRequiredViewAsType(source, R.id.tv_pay3_time, "field 'tvPay3Time'", TextView.class);
    // The field name rl_opera is used as written in the target class.
    target.rl_opera = Utils.findRequiredViewAsType(source, R.id.rl_opera, "field 'rl_opera'", RelativeLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_shipName, "field 'tvShipName'", TextView.class);
    // tv_hetong is a TextView that is both stored and clickable.
    view = Utils.findRequiredView(source, R.id.tv_hetong, "field 'tvHetong' and method 'onViewClicked'");
    target.tvHetong = Utils.castView(view, R.id.tv_hetong, "field 'tvHetong'", TextView.class);
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_opera11 and tv_opera22 are clickable, unlike tv_opera1 and tv_opera2 above, which are
    // only stored.
    view = Utils.findRequiredView(source, R.id.tv_opera11, "field 'tvOpera11' and method 'onViewClicked'");
    target.tvOpera11 = Utils.castView(view, R.id.tv_opera11, "field 'tvOpera11'", TextView.class);
    view2131689907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to TextView for the field and given the same shared listener.
    view = Utils.findRequiredView(source, R.id.tv_opera22, "field 'tvOpera22' and method 'onViewClicked'");
    target.tvOpera22 = Utils.castView(view, R.id.tv_opera22, "field 'tvOpera22'", TextView.class);
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name tv_showName is used as written in the target class.
    target.tv_showName = Utils.findRequiredViewAsType(source, R.id.tv_showName, "field 'tv_showName'", TextView.class);
    // Bound only for its click, so the description names just the method, and the activity holds
    // no field for it.
    view = Utils.findRequiredView(source, R.id.rl_wareDel, "method 'onViewClicked'");
    view2131689897 = view;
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
    OrderDeltailActivity target = this.target;
    // A second unbind throws here instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 fields are nulled through the local copy, because this.target is already null.
    target.tvNo = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvTotal = null;
    target.tvOpera1 = null;
    target.tvOpera2 = null;
    target.civHead = null;
    target.ratBar = null;
    target.rlCall = null;
    target.rlContact = null;
    target.tvLoadTime = null;
    target.tvGoalPosition = null;
    target.ivPay = null;
    target.tvState = null;
    target.tvPay1 = null;
    target.tvPay2 = null;
    target.tvPay3 = null;
    target.tvPay1Time = null;
    target.tvPay2Time = null;
    target.tvPay3Time = null;
    target.rl_opera = null;
    target.llItem = null;
    target.tvShipName = null;
    target.tvHetong = null;
    target.tvOpera11 = null;
    target.tvOpera22 = null;
    target.tv_showName = null;

    // Each listener captures target, so all six are removed to stop the views from keeping the
    // activity reachable.
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689897.setOnClickListener(null);
    view2131689897 = null;
  }
}
