// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding: fills recyclerView, llEmpty and swipeRefLayout from source and sends taps
 * on ll_chat to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * ll_chat is bound to a method only, not to a fragment field, so this is the one reference
   * unbind can use to detach its listener.
   */
  private View view2131690026;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.swipeRefLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout, "field 'swipeRefLayout'", SwipeRefreshLayout.class);
    // Throws if ll_chat is absent from source, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
    view2131690026 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    // Nulling the fields drops the fragment's references to these views.
    target.swipeRefLayout = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    view2131690026.setOnClickListener(null);
    view2131690026 = null;
  }
}
