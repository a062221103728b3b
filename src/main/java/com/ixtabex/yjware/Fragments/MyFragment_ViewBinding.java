// Generated code from Butter Knife. Do not modify!
package com.ixtabex.yjware.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixtabex.yjware.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of MyFragment's layout into its fields and sends taps on thirteen of them to the
 * single target.onViewClicked(View), which must tell the sources apart by the view it receives.
 * Create it once the layout exists, and call unbind exactly once when those views go away.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private MyFragment target;

  /**
   * This field and each View field after it keep one clickable view so unbind can remove its
   * listener after the fragment's own fields are cleared. The two views without listeners,
   * ivImgNick and rlTop, need no such field.
   */
  private View view2131689817;

  private View view2131690035;

  private View view2131690036;

  private View view2131690037;

  private View view2131690038;

  private View view2131690039;

  private View view2131690040;

  private View view2131690042;

  private View view2131690043;

  private View view2131690041;

  private View view2131690044;

  private View view2131690045;

  private View view2131689908;

  /**
   * Runs on the UI thread. source must contain every id below, because each lookup is required: a
   * missing view throws an exception whose text names the field (and method) that could not be
   * bound, instead of leaving a null field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // ivImgNick gets no listener, so taps on it never reach onViewClicked.
    target.ivImgNick = Utils.findRequiredViewAsType(source, R.id.iv_img_nick, "field 'ivImgNick'", ImageView.class);
    // Each clickable view is found once as a plain View and then cast to the field's type, so one
    // reference serves as the field, the stored view and the listener owner.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    // castView throws if the view under tv_name is not a TextView, and the message names the
    // field.
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    // Kept apart from target.tvName because unbind nulls the fragment field before it detaches
    // listeners.
    view2131689817 = view;
    // The debouncing listener drops further taps on any debounced view until the main thread
    // re-enables clicks, so a quick double tap gives one onViewClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked has to branch on it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view2131690035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allOrder, "field 'tvAllOrder' and method 'onViewClicked'");
    target.tvAllOrder = Utils.castView(view, R.id.tv_allOrder, "field 'tvAllOrder'", TextView.class);
    view2131690036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitSign, "field 'tvWaitSign' and method 'onViewClicked'");
    target.tvWaitSign = Utils.castView(view, R.id.tv_waitSign, "field 'tvWaitSign'", TextView.class);
    view2131690037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signed, "field 'tvSigned' and method 'onViewClicked'");
    target.tvSigned = Utils.castView(view, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    view2131690038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131690039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the clickable rows are cast to RelativeLayout, the type each fragment field is
    // declared with.
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    view2131690040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banks, "field 'rlBanks' and method 'onViewClicked'");
    target.rlBanks = Utils.castView(view, R.id.rl_banks, "field 'rlBanks'", RelativeLayout.class);
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fapiao, "field 'rlFapiao' and method 'onViewClicked'");
    target.rlFapiao = Utils.castView(view, R.id.rl_fapiao, "field 'rlFapiao'", RelativeLayout.class);
    view2131690043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_oder, "field 'rlOder' and method 'onViewClicked'");
    target.rlOder = Utils.castView(view, R.id.rl_oder, "field 'rlOder'", RelativeLayout.class);
    view2131690041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_services, "field 'rlServices' and method 'onViewClicked'");
    target.rlServices = Utils.castView(view, R.id.rl_services, "field 'rlServices'", RelativeLayout.class);
    view2131690044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "field 'rlSettings' and method 'onViewClicked'");
    target.rlSettings = Utils.castView(view, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
    view2131690045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHeader is cast to CircleImageView, the library view type of the fragment field.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTop is looked up last and gets no listener.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Makes a second call fail: after the first call target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even an unbind that stops partway cannot be repeated.
    this.target = null;

    // Nulling the fragment's view fields lets the detached view tree be collected while the
    // fragment instance lives on.
    target.ivImgNick = null;
    target.tvName = null;
    target.tvTips = null;
    target.tvAllOrder = null;
    target.tvWaitSign = null;
    target.tvSigned = null;
    target.tvFinish = null;
    target.rlMoney = null;
    target.rlBanks = null;
    target.rlFapiao = null;
    target.rlOder = null;
    target.rlServices = null;
    target.rlSettings = null;
    target.ivHeader = null;
    target.rlTop = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener; the stored reference is then dropped as well.
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131690035.setOnClickListener(null);
    view2131690035 = null;
    view2131690036.setOnClickListener(null);
    view2131690036 = null;
    view2131690037.setOnClickListener(null);
    view2131690037 = null;
    view2131690038.setOnClickListener(null);
    view2131690038 = null;
    view2131690039.setOnClickListener(null);
    view2131690039 = null;
    view2131690040.setOnClickListener(null);
    view2131690040 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131690043.setOnClickListener(null);
    view2131690043 = null;
    view2131690041.setOnClickListener(null);
    view2131690041 = null;
    view2131690044.setOnClickListener(null);
    view2131690044 = null;
    view2131690045.setOnClickListener(null);
    view2131690045 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
  }
}
