// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds PwdPaySetActivity's six view fields by id; only tv_new receives a click listener.
 */
public class PwdPaySetActivity_ViewBinding implements Unbinder {
  private PwdPaySetActivity target;

  private View view2131689927;

  @UiThread
  public PwdPaySetActivity_ViewBinding(PwdPaySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdPaySetActivity_ViewBinding(final PwdPaySetActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    // tv_new is the only clickable view here, so a single private view field is enough for unbind.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked(), so the activity receives no reference to the
        // clicked view.
        target.onViewClicked();
      }
    });
    target.tvIden = Utils.findRequiredViewAsType(source, R.id.tv_iden, "field 'tvIden'", TextView.class);
    // lv_identied must be a ListView. castView throws IllegalStateException naming 'lvIdentied' if
    // the layout uses another type.
    target.lvIdentied = Utils.findRequiredViewAsType(source, R.id.lv_identied, "field 'lvIdentied'", ListView.class);
    target.tvNewAdd = Utils.findRequiredViewAsType(source, R.id.tv_newAdd, "field 'tvNewAdd'", TextView.class);
  }

  /**
   * Throws if called twice. Otherwise it nulls all six fields and then detaches the tv_new
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    PwdPaySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rlAdd = null;
    target.tvNew = null;
    target.tvIden = null;
    target.lvIdentied = null;
    target.tvNewAdd = null;

    view2131689927.setOnClickListener(null);
    view2131689927 = null;
  }
}
