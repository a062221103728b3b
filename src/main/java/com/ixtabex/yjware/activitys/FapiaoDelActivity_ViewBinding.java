// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds fourteen detail text views of this screen into the activity, with no listeners, and nulls
 * them in unbind.
 */
public class FapiaoDelActivity_ViewBinding implements Unbinder {
  private FapiaoDelActivity target;

  @UiThread
  public FapiaoDelActivity_ViewBinding(FapiaoDelActivity target) {
    // Uses the decor view as the root, which contains the layout set by setContentView; before
    // that call the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FapiaoDelActivity_ViewBinding(FapiaoDelActivity target, View source) {
    // Stored so unbind can reach the fields and can detect a repeated call.
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is absent or the view is
    // not a TextView, so one missing view in the layout stops binding.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvShuihao = Utils.findRequiredViewAsType(source, R.id.tv_shuihao, "field 'tvShuihao'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvBackNo = Utils.findRequiredViewAsType(source, R.id.tv_backNo, "field 'tvBackNo'", TextView.class);
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    // The order of the lookups has no effect, since each one only reads the view tree.
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouAddress, "field 'tvShouAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FapiaoDelActivity target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released even while the activity object is still
    // referenced.
    target.tvNo = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvPerson = null;
    target.tvType = null;
    target.tvFirst = null;
    target.tvShuihao = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvBack = null;
    target.tvBackNo = null;
    target.tvShou = null;
    target.tvRelation = null;
    target.tvShouAddress = null;
  }
}
