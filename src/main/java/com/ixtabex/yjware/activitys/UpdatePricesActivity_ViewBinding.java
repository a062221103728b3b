// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three views of UpdatePricesActivity's layout into its fields and sends clicks on the
 * center button to onViewClicked. unbind undoes both steps.
 */
public class UpdatePricesActivity_ViewBinding implements Unbinder {
  private UpdatePricesActivity target;

  /**
   * Holds the clicked button so that unbind can still remove its listener after the target's
   * fields have been set to null.
   */
  private View view2131689787;

  @UiThread
  public UpdatePricesActivity_ViewBinding(UpdatePricesActivity target) {
    // When only the activity is given, the views are looked up under the decor view of its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePricesActivity_ViewBinding(final UpdatePricesActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The price EditText is found by the id tv_ton. The tests type the freight price into that
    // same id.
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.tv_ton, "field 'edPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    view2131689787 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePricesActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.edPrice = null;
    target.btnCenter = null;

    view2131689787.setOnClickListener(null);
    view2131689787 = null;
  }
}
