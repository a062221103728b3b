// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills IdentityActivity's eleven display views (nine text views, the ivPhoto image view and the
 * llOther layout) from the layout, with no click handling; unbind nulls the same eleven fields.
 */
public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // Searches the whole window's decor view for the ids, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has a different type, so all eleven ids must exist in the layout.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentityNo = Utils.findRequiredViewAsType(source, R.id.tv_identityNo, "field 'tvIdentityNo'", TextView.class);
    // Field and id keep the spelling tvCpmpany / tv_cpmpany; renaming one without the other breaks
    // the lookup.
    target.tvCpmpany = Utils.findRequiredViewAsType(source, R.id.tv_cpmpany, "field 'tvCpmpany'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUsecard = Utils.findRequiredViewAsType(source, R.id.tv_usecard, "field 'tvUsecard'", TextView.class);
    target.tvShehui = Utils.findRequiredViewAsType(source, R.id.tv_shehui, "field 'tvShehui'", TextView.class);
    target.tvUsecardIdentity = Utils.findRequiredViewAsType(source, R.id.tv_usecardIdentity, "field 'tvUsecardIdentity'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // llOther is bound as a LinearLayout, so the layout must declare that view as one.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity target = this.target;
    // Guards against a double unbind: target is nulled on the first call, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to this layout's views.
    target.tvType = null;
    target.tvNo = null;
    target.tvName = null;
    target.tvIdentityNo = null;
    target.tvCpmpany = null;
    target.tvAddress = null;
    target.tvUsecard = null;
    target.tvShehui = null;
    target.tvUsecardIdentity = null;
    target.ivPhoto = null;
    target.llOther = null;
  }
}
