/*
 * Looks up every view that PulicWareFragment uses from an inflated layout, stores each one in the
 * fragment's matching field, and sends clicks on 21 of those views to the fragment's single
 * onViewClicked method. The constructor does all the binding in one pass over the source view.
 * unbind undoes it in two phases: first it nulls the fragment's view fields, then it removes the
 * click listeners through the views it kept itself. Each instance binds one fragment and can be
 * unbound once. A second unbind throws.
 */
package com.ixtabex.yjware.Fragments;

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

/**
 * Implements Unbinder so the fragment can hold this object and release its views with one unbind
 * call. The instance keeps its own reference to every clickable view so listeners can still be
 * removed after the fragment's fields are cleared.
 */
public class PulicWareFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs. unbind treats null as proof that the bindings
     * were already cleared and throws.
     */
    private PulicWareFragment target;

    /**
     * One field per clickable view, filled in the constructor and used only by unbind to detach
     * the listener. These fields are needed because unbind has nulled the matching fragment fields
     * before it reaches the listener phase.
     */
    private View rlTypeView;
    private View ivInputView;
    private View ivFollowView;
    private View rlStartView;
    private View rlEndView;
    private View rlDataView;
    private View ivYesView;
    private View ivNoView;
    private View ivBoatView;
    private View ivWareView;
    private View tipView;
    private View ivNeedView;
    private View ivUnneedView;
    private View ivVisibleView;
    private View ivInvisibleView;
    private View ivChangfaView;
    private View ivNochangfaView;
    private View ivPhotoView;
    private View ivDelView;
    private View btnPostView;
    /**
     * rlOffenView is the only reference to the rl_offen view anywhere in this binding, because the
     * fragment has no field for it.
     */
    private View rlOffenView;

    /**
     * Must run on the UI thread with source as the root of an already inflated layout holding
     * every id used below. If any id is missing, Utils.findRequiredView throws. If a view has the
     * wrong class, the cast helpers throw. In either case the fragment is left with only the
     * fields assigned before the failing line.
     */
    @UiThread
    public PulicWareFragment_ViewBinding(final PulicWareFragment target, View source) {
        this.target = target;

        // Views that only need a field use findRequiredViewAsType, which looks up and casts in one
        // call. The quoted description appears only in the exception message when the view is
        // missing or has the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llLeftBack = Utils.findRequiredViewAsType(source, R.id.ll_leftBack, "field 'llLeftBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRightText = Utils.findRequiredViewAsType(source, R.id.ll_right_text, "field 'llRightText'", LinearLayout.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // A single local View variable is reused for every view that needs both a typed field and
        // a click listener. Each value is copied into its own member field before the next lookup
        // overwrites it.
        View view;
        // Clickable views are fetched untyped first, then cast for the fragment field. The untyped
        // reference is kept for unbind. The description names both the field and the method, so a
        // failure message says which binding broke.
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        rlTypeView = view;
        // Each listener forwards the clicked view to target.onViewClicked. Because one method
        // receives the clicks of all 21 views, it must tell them apart from the View it is given,
        // for example by its id. The debouncing base class filters rapid repeat clicks before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter, not this.target. The listener
                // therefore keeps working, and keeps the fragment reachable, until unbind detaches
                // it.
                target.onViewClicked(p0);
            }
        });
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
        // ivInput follows the same pattern: it is stored as an ImageView in the fragment, its raw
        // view is kept for unbind, and its clicks go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_input, "field 'ivInput' and method 'onViewClicked'");
        target.ivInput = Utils.castView(view, R.id.iv_input, "field 'ivInput'", ImageView.class);
        ivInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edWeight = Utils.findRequiredViewAsType(source, R.id.ed_weight, "field 'edWeight'", EditText.class);
        target.tvDun = Utils.findRequiredViewAsType(source, R.id.tv_dun, "field 'tvDun'", TextView.class);
        target.tvLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_label4, "field 'tvLabel4'", TextView.class);
        // ivFollow is bound next to tvFollow. Any change to tvFollow after a click on ivFollow is
        // done in onViewClicked, not here.
        view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
        target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        ivFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.tvLabel5 = Utils.findRequiredViewAsType(source, R.id.tv_label5, "field 'tvLabel5'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        // rlStart and rlEnd are the clickable rows, while tvStart and tvEnd are plain TextView
        // fields. Only the RelativeLayout receives clicks, so a tap on a child view reaches this
        // listener only if that child does not consume the click itself.
        view = Utils.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onViewClicked'");
        target.rlStart = Utils.castView(view, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        rlStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel6 = Utils.findRequiredViewAsType(source, R.id.tv_label6, "field 'tvLabel6'", TextView.class);
        target.edStartMatou = Utils.findRequiredViewAsType(source, R.id.ed_start_matou, "field 'edStartMatou'", EditText.class);
        target.tvLabel17 = Utils.findRequiredViewAsType(source, R.id.tv_label17, "field 'tvLabel17'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_end, "field 'rlEnd' and method 'onViewClicked'");
        target.rlEnd = Utils.castView(view, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
        rlEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel18 = Utils.findRequiredViewAsType(source, R.id.tv_label18, "field 'tvLabel18'", TextView.class);
        target.edEndMatou = Utils.findRequiredViewAsType(source, R.id.ed_end_matou, "field 'edEndMatou'", EditText.class);
        target.tvLabel7 = Utils.findRequiredViewAsType(source, R.id.tv_label7, "field 'tvLabel7'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The id rl_data is bound to field rlData beside tvDate. The id string and field name must
        // stay in step with the layout and the fragment field, or the lookup fails at runtime.
        view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'onViewClicked'");
        target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
        rlDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel8 = Utils.findRequiredViewAsType(source, R.id.tv_label8, "field 'tvLabel8'", TextView.class);
        // ivYes and ivNo each get their own listener, but both forward to the same method. Any
        // either-or behaviour between them is left to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_yes, "field 'ivYes' and method 'onViewClicked'");
        target.ivYes = Utils.castView(view, R.id.iv_yes, "field 'ivYes'", ImageView.class);
        ivYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel9 = Utils.findRequiredViewAsType(source, R.id.tv_label9, "field 'tvLabel9'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_no, "field 'ivNo' and method 'onViewClicked'");
        target.ivNo = Utils.castView(view, R.id.iv_no, "field 'ivNo'", ImageView.class);
        ivNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel99 = Utils.findRequiredViewAsType(source, R.id.tv_label99, "field 'tvLabel99'", TextView.class);
        target.tvLabel10 = Utils.findRequiredViewAsType(source, R.id.tv_label10, "field 'tvLabel10'", TextView.class);
        // edWeightMin, edWeightMax and edPrices are only bound as EditText fields here. No text
        // listener is attached, so any value shown in tvTotal must be computed by the fragment.
        target.edWeightMin = Utils.findRequiredViewAsType(source, R.id.ed_weight_min, "field 'edWeightMin'", EditText.class);
        target.tvLabel11 = Utils.findRequiredViewAsType(source, R.id.tv_label11, "field 'tvLabel11'", TextView.class);
        target.edWeightMax = Utils.findRequiredViewAsType(source, R.id.ed_weight_max, "field 'edWeightMax'", EditText.class);
        target.tvLabel12 = Utils.findRequiredViewAsType(source, R.id.tv_label12, "field 'tvLabel12'", TextView.class);
        target.edPrices = Utils.findRequiredViewAsType(source, R.id.ed_prices, "field 'edPrices'", EditText.class);
        target.tvLabel13 = Utils.findRequiredViewAsType(source, R.id.tv_label13, "field 'tvLabel13'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvLabel14 = Utils.findRequiredViewAsType(source, R.id.tv_label14, "field 'tvLabel14'", TextView.class);
        target.tvLabel15 = Utils.findRequiredViewAsType(source, R.id.tv_label15, "field 'tvLabel15'", TextView.class);
        // ivBoat and ivWare, like the later need, visible and changfa pairs, are separate
        // clickable ImageViews that share the one click handler.
        view = Utils.findRequiredView(source, R.id.iv_boat, "field 'ivBoat' and method 'onViewClicked'");
        target.ivBoat = Utils.castView(view, R.id.iv_boat, "field 'ivBoat'", ImageView.class);
        ivBoatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel16 = Utils.findRequiredViewAsType(source, R.id.tv_label16, "field 'tvLabel16'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_ware, "field 'ivWare' and method 'onViewClicked'");
        target.ivWare = Utils.castView(view, R.id.iv_ware, "field 'ivWare'", ImageView.class);
        ivWareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel32 = Utils.findRequiredViewAsType(source, R.id.tv_label32, "field 'tvLabel32'", TextView.class);
        // The id here is R.id.tip, not a prefixed name, and the field is tip. It is still cast to
        // ImageView, so the layout view at that id must be an ImageView or castView throws.
        view = Utils.findRequiredView(source, R.id.tip, "field 'tip' and method 'onViewClicked'");
        target.tip = Utils.castView(view, R.id.tip, "field 'tip'", ImageView.class);
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel24 = Utils.findRequiredViewAsType(source, R.id.tv_label24, "field 'tvLabel24'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_need, "field 'ivNeed' and method 'onViewClicked'");
        target.ivNeed = Utils.castView(view, R.id.iv_need, "field 'ivNeed'", ImageView.class);
        ivNeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel21 = Utils.findRequiredViewAsType(source, R.id.tv_label21, "field 'tvLabel21'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_unneed, "field 'ivUnneed' and method 'onViewClicked'");
        target.ivUnneed = Utils.castView(view, R.id.iv_unneed, "field 'ivUnneed'", ImageView.class);
        ivUnneedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id tv_Un has an upper-case letter. Resource ids are case-sensitive, so it must match
        // the layout exactly.
        target.tvUn = Utils.findRequiredViewAsType(source, R.id.tv_Un, "field 'tvUn'", TextView.class);
        target.tvLabel22 = Utils.findRequiredViewAsType(source, R.id.tv_label22, "field 'tvLabel22'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_visible, "field 'ivVisible' and method 'onViewClicked'");
        target.ivVisible = Utils.castView(view, R.id.iv_visible, "field 'ivVisible'", ImageView.class);
        ivVisibleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel23 = Utils.findRequiredViewAsType(source, R.id.tv_label23, "field 'tvLabel23'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'onViewClicked'");
        target.ivInvisible = Utils.castView(view, R.id.iv_invisible, "field 'ivInvisible'", ImageView.class);
        ivInvisibleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel31 = Utils.findRequiredViewAsType(source, R.id.tv_label31, "field 'tvLabel31'", TextView.class);
        target.tvLabel20 = Utils.findRequiredViewAsType(source, R.id.tv_label20, "field 'tvLabel20'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_changfa, "field 'ivChangfa' and method 'onViewClicked'");
        target.ivChangfa = Utils.castView(view, R.id.iv_changfa, "field 'ivChangfa'", ImageView.class);
        ivChangfaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel28 = Utils.findRequiredViewAsType(source, R.id.tv_label28, "field 'tvLabel28'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_nochangfa, "field 'ivNochangfa' and method 'onViewClicked'");
        target.ivNochangfa = Utils.castView(view, R.id.iv_nochangfa, "field 'ivNochangfa'", ImageView.class);
        ivNochangfaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel33 = Utils.findRequiredViewAsType(source, R.id.tv_label33, "field 'tvLabel33'", TextView.class);
        target.tvLabel29 = Utils.findRequiredViewAsType(source, R.id.tv_label29, "field 'tvLabel29'", TextView.class);
        // ivPhoto and ivDel are bound one after another with no label between them. Both are
        // clickable ImageViews routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        ivPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        ivDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel30 = Utils.findRequiredViewAsType(source, R.id.tv_label30, "field 'tvLabel30'", TextView.class);
        target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
        // btnPost is cast to Button, not ImageView. Replacing it in the layout with another widget
        // type makes castView throw when the fragment binds.
        view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
        target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
        btnPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_titleBar keeps its underscore name as the fragment field. The order of lookups only
        // affects which missing view is reported first, because each lookup is independent.
        target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
        target.edShipperName = Utils.findRequiredViewAsType(source, R.id.ed_shipperName, "field 'edShipperName'", EditText.class);
        target.edShipperPhone = Utils.findRequiredViewAsType(source, R.id.ed_shipperPhone, "field 'edShipperPhone'", EditText.class);
        // rl_offen is looked up only to attach a listener. The fragment gets no field for it,
        // which is why the description mentions just the method.
        view = Utils.findRequiredView(source, R.id.rl_offen, "method 'onViewClicked'");
        rlOffenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides this to call it, so that both the fields and
     * the listeners are released. The method is not idempotent: it relies on the target check
     * below to reject a repeat call.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the rest of the method keep writing to the fragment after the member
        // has been cleared.
        PulicWareFragment target = this.target;
        // A second call finds target null and throws IllegalStateException. Callers must unbind
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before any other work, so the binding counts as released even if
        // a later step throws.
        this.target = null;

        // Nulling every fragment view field drops the fragment's references into the view
        // hierarchy. The fragment object can then outlive its views without keeping them in
        // memory. Code in the fragment must expect these fields to be null after unbind.
        target.ivBack = null;
        target.llLeftBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.llRight = null;
        target.tvRight = null;
        target.llRightText = null;
        target.tvLabel = null;
        target.tvCity = null;
        target.rlType = null;
        target.tvLabel2 = null;
        target.edName = null;
        target.tvLabel3 = null;
        target.ivInput = null;
        target.edWeight = null;
        target.tvDun = null;
        target.tvLabel4 = null;
        target.ivFollow = null;
        target.tvFollow = null;
        target.tvLabel5 = null;
        target.tvStart = null;
        target.rlStart = null;
        target.tvLabel6 = null;
        target.edStartMatou = null;
        target.tvLabel17 = null;
        target.tvEnd = null;
        target.rlEnd = null;
        target.tvLabel18 = null;
        target.edEndMatou = null;
        target.tvLabel7 = null;
        target.tvDate = null;
        target.rlData = null;
        target.tvLabel8 = null;
        target.ivYes = null;
        target.tvLabel9 = null;
        target.ivNo = null;
        target.tvLabel99 = null;
        target.tvLabel10 = null;
        target.edWeightMin = null;
        target.tvLabel11 = null;
        target.edWeightMax = null;
        target.tvLabel12 = null;
        target.edPrices = null;
        target.tvLabel13 = null;
        target.tvTotal = null;
        target.tvLabel14 = null;
        target.tvLabel15 = null;
        target.ivBoat = null;
        target.tvLabel16 = null;
        target.ivWare = null;
        target.tvLabel32 = null;
        target.tip = null;
        target.tvLabel24 = null;
        target.ivNeed = null;
        target.tvLabel21 = null;
        target.ivUnneed = null;
        target.tvUn = null;
        target.tvLabel22 = null;
        target.ivVisible = null;
        target.tvLabel23 = null;
        target.ivInvisible = null;
        target.tvLabel31 = null;
        target.tvLabel20 = null;
        target.ivChangfa = null;
        target.tvLabel28 = null;
        target.ivNochangfa = null;
        target.tvLabel33 = null;
        target.tvLabel29 = null;
        target.ivPhoto = null;
        target.ivDel = null;
        target.tvLabel30 = null;
        target.edNote = null;
        target.btnPost = null;
        // The last fragment fields are cleared here. rl_offen has no fragment field, so it appears
        // only in the listener phase below.
        target.rl_titleBar = null;
        target.edShipperName = null;
        target.edShipperPhone = null;

        // Listeners are removed through the views kept by this binding, because the fragment
        // fields were nulled above. Each anonymous listener captured the fragment, so detaching it
        // removes that path from the views back to the fragment.
        rlTypeView.setOnClickListener(null);
        rlTypeView = null;
        ivInputView.setOnClickListener(null);
        ivInputView = null;
        ivFollowView.setOnClickListener(null);
        ivFollowView = null;
        rlStartView.setOnClickListener(null);
        rlStartView = null;
        rlEndView.setOnClickListener(null);
        rlEndView = null;
        rlDataView.setOnClickListener(null);
        rlDataView = null;
        ivYesView.setOnClickListener(null);
        ivYesView = null;
        ivNoView.setOnClickListener(null);
        ivNoView = null;
        ivBoatView.setOnClickListener(null);
        ivBoatView = null;
        ivWareView.setOnClickListener(null);
        ivWareView = null;
        // tipView is cleared like the others. Setting a null listener on a view leaves it with no
        // click handler.
        tipView.setOnClickListener(null);
        tipView = null;
        ivNeedView.setOnClickListener(null);
        ivNeedView = null;
        ivUnneedView.setOnClickListener(null);
        ivUnneedView = null;
        ivVisibleView.setOnClickListener(null);
        ivVisibleView = null;
        ivInvisibleView.setOnClickListener(null);
        ivInvisibleView = null;
        ivChangfaView.setOnClickListener(null);
        ivChangfaView = null;
        ivNochangfaView.setOnClickListener(null);
        ivNochangfaView = null;
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        // btnPostView is cleared with the same two steps. After this, further taps on the post
        // button do nothing until a new binding attaches a listener.
        btnPostView.setOnClickListener(null);
        btnPostView = null;
        // rlOffenView is the last view held by this object. Once it is nulled, the binding keeps
        // no references to views or to the fragment.
        rlOffenView.setOnClickListener(null);
        rlOffenView = null;
    }
}
