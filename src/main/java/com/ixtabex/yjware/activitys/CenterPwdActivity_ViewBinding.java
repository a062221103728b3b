/*
 * Connects CenterPwdActivity's annotated fields and its click handler to views in a layout. The
 * constructor looks up each view in the given root, assigns it to the target's fields and wires
 * btn_center to onViewClicked through a debouncing listener. unbind reverses this, and a second
 * call throws because target is already null.
 */
package com.ixtabex.yjware.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtabex.yjware.R;

public class CenterPwdActivity_ViewBinding implements Unbinder {
    private CenterPwdActivity target;

    private View btnCenterView;

    @UiThread
    public CenterPwdActivity_ViewBinding(CenterPwdActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterPwdActivity_ViewBinding(final CenterPwdActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is missing or the view has another type.
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_oldPwd, "field 'edPassword'", EditText.class);
        target.edRePassword = Utils.findRequiredViewAsType(source, R.id.ed_newPwd, "field 'edRePassword'", EditText.class);
        target.rlPwdLogin = Utils.findRequiredViewAsType(source, R.id.rl_pwdLogin, "field 'rlPwdLogin'", RelativeLayout.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onViewClicked'");
        target.btnCenter = Utils.castView(view, R.id.btn_center, "field 'btnCenter'", Button.class);
        // Kept so unbind can later detach the click listener.
        btnCenterView = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked is not called twice
        // for one quick double tap.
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
        CenterPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat unbind hits the exception above.
        this.target = null;

        target.edPassword = null;
        target.edRePassword = null;
        target.rlPwdLogin = null;
        target.tvLabel2 = null;
        target.btnCenter = null;

        btnCenterView.setOnClickListener(null);
        btnCenterView = null;
    }
}
