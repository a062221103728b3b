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
 * Butter Knife binding: looks up recyclerView, swipeRefLayout and llEmpty in source and routes
 * taps on ll_empty to onViewClicked; unbind undoes both.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  private View view2131689794;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefLayout, "field 'swipeRefLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onViewClicked'");
    target.llEmpty = Utils.castView(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view2131689794 = view;
    // The debouncing listener drops a repeat click arriving before the main thread's next pass, so
    // a double tap calls onViewClicked once.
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
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefLayout = null;
    target.llEmpty = null;

    // The anonymous listener holds target, so detaching it stops the view from keeping the
    // fragment reachable.
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
  }
}
