// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.widgets.X5WebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WebviewFragment's single web view into mWebview and clears it again on unbind. No click
 * listeners are involved.
 */
public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  @UiThread
  public WebviewFragment_ViewBinding(WebviewFragment target, View source) {
    this.target = target;

    // The view under R.id.web must be an X5WebView; otherwise the cast fails with an exception
    // naming mWebview.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind throw.
    this.target = null;

    target.mWebview = null;
  }
}
