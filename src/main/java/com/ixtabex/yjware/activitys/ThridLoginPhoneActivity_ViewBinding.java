// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.widgets.ClearableEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds ThridLoginPhoneActivity's ed_phone and ed_code ClearableEditText fields and tv_code by id,
 * and routes them and btn_login to one click handler.
 */
public class ThridLoginPhoneActivity_ViewBinding implements Unbinder {
  private ThridLoginPhoneActivity target;

  private View view2131689764;

  private View view2131689767;

  private View view2131689762;

  private View view2131689763;

  @UiThread
  public ThridLoginPhoneActivity_ViewBinding(ThridLoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThridLoginPhoneActivity_ViewBinding(final ThridLoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // ed_phone and ed_code get click listeners as well as fields, so taps on these inputs also
    // reach onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.ed_phone, "field 'edPhone' and method 'onViewClicked'");
    target.edPhone = Utils.castView(view, R.id.ed_phone, "field 'edPhone'", ClearableEditText.class);
    view2131689764 = view;
    // Each listener passes the tapped view through, so the activity must branch on its id to tell
    // the four views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_code, "field 'edCode' and method 'onViewClicked'");
    target.edCode = Utils.castView(view, R.id.ed_code, "field 'edCode'", ClearableEditText.class);
    view2131689767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_code must be a TextView. castView throws IllegalStateException naming 'tvCode' if it is
    // not.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_login has no field in this activity. It is only registered for clicks and kept in
    // view2131689763 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls only three fields, since btn_login never had one, and then detaches all four listeners.
   * A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ThridLoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;

    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689767.setOnClickListener(null);
    view2131689767 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
  }
}
