// Generated code from Butter Knife. Do not modify!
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
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects GetFapiaoActivity's fields to fifteen views of its layout. It routes clicks on
 * rl_address, btn_center, iv, iv2 and ll_item to the activity's onViewClicked, and unbind releases
 * all of it.
 */
public class GetFapiaoActivity_ViewBinding implements Unbinder {
  private GetFapiaoActivity target;

  /**
   * The five view fields keep only the clickable views, for rl_address, btn_center, iv, iv2 and
   * ll_item, so unbind can remove their listeners.
   */
  private View view2131689850;

  private View view2131689787;

  private View view2131689773;

  private View view2131689775;

  private View view2131689847;

  @UiThread
  public GetFapiaoActivity_ViewBinding(GetFapiaoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetFapiaoActivity_ViewBinding(final GetFapiaoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at this point, with the quoted field name in
    // the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // A clickable view is fetched untyped first, and the same reference then serves the typed
    // field, the listener and the stored field for unbind.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131689850 = view;
    // The debouncing listener ignores a repeat click delivered before the first was handled. It
    // captures target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edEmail and rlEmail are bound as fields only, with no click handling here.
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
    target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv and iv2 both forward to onViewClicked, which receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.iv, "field 'ivElectronic' and method 'onViewClicked'");
    target.ivElectronic = Utils.castView(view, R.id.iv, "field 'ivElectronic'", ImageView.class);
    view2131689773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'ivPaper' and method 'onViewClicked'");
    target.ivPaper = Utils.castView(view, R.id.iv2, "field 'ivPaper'", ImageView.class);
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvElectronic = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvElectronic'", TextView.class);
    target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_noCompany, "field 'tvPaper'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // ll_item is the last of the five click routes.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onViewClicked'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view2131689847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetFapiaoActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code on the activity that reads them
    // afterwards gets null.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.edEmail = null;
    target.rlEmail = null;
    target.btnCenter = null;
    target.ivElectronic = null;
    target.ivPaper = null;
    target.tvElectronic = null;
    target.tvPaper = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.llItem = null;
    target.tvContent = null;

    // Detaching listeners removes the views' hold on the activity through the captured target.
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689847.setOnClickListener(null);
    view2131689847 = null;
  }
}
