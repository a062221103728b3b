// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for WareDeltailActivity: twenty-four view fields of five types are filled
 * from a view tree and nulled in the same order by unbind; no click listeners are attached, so the
 * Button and layouts get none from here.
 */
public class WareDeltailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; its null value marks the bindings as cleared.
   */
  private WareDeltailActivity target;

  @UiThread
  public WareDeltailActivity_ViewBinding(WareDeltailActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareDeltailActivity_ViewBinding(WareDeltailActivity target, View source) {
    this.target = target;

    // edName, edWeight and edPrices are requested as TextView, so the layout may use any TextView
    // there; edWeightMin and edChishuiMax further down are requested as EditText and fail binding
    // if the layout holds a plain TextView.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", TextView.class);
    target.edWeight = Utils.findRequiredViewAsType(source, R.id.ed_weight, "field 'edWeight'", TextView.class);
    target.edPrices = Utils.findRequiredViewAsType(source, R.id.ed_prices, "field 'edPrices'", TextView.class);
    target.tvOtherCost = Utils.findRequiredViewAsType(source, R.id.tv_otherCost, "field 'tvOtherCost'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.edWeightMin = Utils.findRequiredViewAsType(source, R.id.ed_weight_min, "field 'edWeightMin'", EditText.class);
    target.edChishuiMax = Utils.findRequiredViewAsType(source, R.id.ed_chishui_max, "field 'edChishuiMax'", EditText.class);
    target.tvFengcang = Utils.findRequiredViewAsType(source, R.id.tv_fengcang, "field 'tvFengcang'", TextView.class);
    target.tvNeedFapiao = Utils.findRequiredViewAsType(source, R.id.tv_needFapiao, "field 'tvNeedFapiao'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // These three use ids ending in 2 (ll_leftBack2, iv_back2, tv_title2) while the field names do
    // not, so renaming those ids in the layout means editing these lines, not the fields.
    target.llLeftBack = Utils.findRequiredViewAsType(source, R.id.ll_leftBack2, "field 'llLeftBack'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle'", TextView.class);
    target.llWhiteBack = Utils.findRequiredViewAsType(source, R.id.ll_white_back, "field 'llWhiteBack'", LinearLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvVisible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tvVisible'", TextView.class);
    // btn_post is only found and cast here; it gets no click listener from this binding.
    target.btn_post = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btn_post'", Button.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // Bound last; if any earlier required lookup throws, this and the fields after the failing one
    // stay unset.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WareDeltailActivity target = this.target;
    // Throws on a repeat unbind since the first call nulls target before clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-four fields set in the constructor, so the activity's fields hold no views
    // after unbind.
    target.edName = null;
    target.edWeight = null;
    target.edPrices = null;
    target.tvOtherCost = null;
    target.tvTotal = null;
    target.edWeightMin = null;
    target.edChishuiMax = null;
    target.tvFengcang = null;
    target.tvNeedFapiao = null;
    target.tvNote = null;
    target.tvType = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvDate = null;
    target.llLeftBack = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llWhiteBack = null;
    target.llCheck = null;
    target.ivState = null;
    target.tvVisible = null;
    target.btn_post = null;
    target.ivPhoto = null;
    target.tvState = null;
  }
}
