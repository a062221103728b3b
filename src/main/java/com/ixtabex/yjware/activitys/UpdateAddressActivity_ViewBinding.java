// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import com.kyleduo.switchbutton.SwitchButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for UpdateAddressActivity: the two-argument constructor fills eight view
 * fields, one of them a SwitchButton, and routes area-row clicks to onViewClicked; unbind nulls
 * the same eight fields and removes that listener.
 */
public class UpdateAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on that to reject a repeat call.
   */
  private UpdateAddressActivity target;

  /**
   * Kept so unbind can detach the area row's listener, which holds a reference to the activity.
   */
  private View view2131689861;

  @UiThread
  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    // Binds against the window's decor view, so it works only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    // Looked up untyped so the one view can be stored as rlArea and also receive the listener;
    // lookup and cast each throw, naming the quoted field, if the id is missing or the type
    // differs.
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    view2131689861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.sbRadio = Utils.findRequiredViewAsType(source, R.id.sb_radio, "field 'sbRadio'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.tvCity = null;
    target.edAddress = null;
    target.rlArea = null;
    target.llRightText = null;
    target.tvRight = null;
    target.sbRadio = null;

    // Removing the listener drops the anonymous class's reference to the former target.
    view2131689861.setOnClickListener(null);
    view2131689861 = null;
  }
}
