/*
 * Connects AddTaitouActivity's annotated fields and click method to the views of its layout, and
 * detaches them again. The constructor looks up each required view under source, casts it to the
 * field's type and assigns it to the activity. The three clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked, and they are kept in fields so unbind
 * can remove their listeners. unbind clears the activity's references and may be called only once.
 */
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.ixtabex.yjware.R;

public class AddTaitouActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private AddTaitouActivity target;

  private View view2131689654;

  private View view2131689656;

  private View view2131689678;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set; onCreate
   * calls setContentView before ButterKnife.bind.
   */
  @UiThread
  public AddTaitouActivity_ViewBinding(AddTaitouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaitouActivity_ViewBinding(final AddTaitouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a description naming the field and method, if the id is not in
    // the layout; the same view serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.iv, "field 'ivCompany' and method 'onViewClicked'");
    target.ivCompany = Utils.castView(view, R.id.iv, "field 'ivCompany'", ImageView.class);
    view2131689654 = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNoCompany = Utils.findRequiredViewAsType(source, R.id.tv_noCompany, "field 'tvNoCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv2, "field 'ivNoCompany' and method 'onViewClicked'");
    target.ivNoCompany = Utils.castView(view, R.id.iv2, "field 'ivNoCompany'", ImageView.class);
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_oldPwd, "field 'edTitle'", EditText.class);
    target.edTaxNO = Utils.findRequiredViewAsType(source, R.id.ed_taxNO, "field 'edTaxNO'", EditText.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    target.sb2 = Utils.findRequiredViewAsType(source, R.id.sb2, "field 'sb2'", SwitchButton.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edBack = Utils.findRequiredViewAsType(source, R.id.ed_back, "field 'edBack'", EditText.class);
    target.edBackNo = Utils.findRequiredViewAsType(source, R.id.ed_backNo, "field 'edBackNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_zengzhi = Utils.findRequiredViewAsType(source, R.id.ll_zengzhi, "field 'll_zengzhi'", LinearLayout.class);
    target.rlTaxNo = Utils.findRequiredViewAsType(source, R.id.rl_taxNo, "field 'rlTaxNo'", RelativeLayout.class);
    target.rlZenLabel = Utils.findRequiredViewAsType(source, R.id.rl_zenLabel, "field 'rlZenLabel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTaitouActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
    target.tvCompany = null;
    target.tvNoCompany = null;
    target.ivNoCompany = null;
    target.edTitle = null;
    target.edTaxNO = null;
    target.sb = null;
    target.sb2 = null;
    target.edAddress = null;
    target.edPhone = null;
    target.edBack = null;
    target.edBackNo = null;
    target.btnCenter = null;
    target.ll_zengzhi = null;
    target.rlTaxNo = null;
    target.rlZenLabel = null;

    // Listeners are removed so these views no longer hold a reference back to the activity.
    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
  }
}
