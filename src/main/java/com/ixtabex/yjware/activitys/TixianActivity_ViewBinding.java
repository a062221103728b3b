// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Finds TixianActivity's ten view fields by id; four of them also route clicks to
 * onViewClicked(View).
 */
public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  /**
   * In binding order, these four fields hold tv_all, btn_next, ll_right_text and rl_bank, the only
   * views given listeners.
   */
  private View view2131689963;

  private View view2131689830;

  private View view2131689790;

  private View view2131689826;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view once, casts it into tvAll, keeps it for unbind, and attaches the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131689963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is tv_No with a capital N. A missing id throws IllegalStateException naming 'tvNo'.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131689830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_right_text must be a LinearLayout; otherwise castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_right_text, "field 'llRightText' and method 'onViewClicked'");
    target.llRightText = Utils.castView(view, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field etMoney is bound to the id ed_money, so the error message names 'etMoney' even
    // though the id differs.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'etMoney'", EditText.class);
    target.tvBlanlce = Utils.findRequiredViewAsType(source, R.id.tv_blanlce, "field 'tvBlanlce'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
  }

  /**
   * A second call throws because target was already cleared. The first call nulls all ten fields
   * and then the four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    TixianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Display-only fields such as tvBlanlce and tvBank are nulled here too, even though they never
    // had listeners.
    target.tvAll = null;
    target.tvNo = null;
    target.btnNext = null;
    target.tvRight = null;
    target.llRightText = null;
    target.tvLabel = null;
    target.rlBank = null;
    target.etMoney = null;
    target.tvBlanlce = null;
    target.tvBank = null;

    // Clearing each listener removes the anonymous handler's reference to the activity before the
    // view reference is dropped.
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
  }
}
