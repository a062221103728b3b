/*
 * Connects the layout views of UpdateNickActivity to its fields. The constructor looks up the
 * three views in the source view, which defaults to the window's decor view, and assigns them to
 * the target's fields. unbind sets those fields back to null and throws if it is called a second
 * time.
 */
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtabex.yjware.R;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view is not of the given type.
    target.edNick = Utils.findRequiredViewAsType(source, R.id.ed_nick, "field 'edNick'", EditText.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    // Clearing target first is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNick = null;
    target.tvRight = null;
    target.llRightText = null;
  }
}
