/*
 * Shows a password-settings screen with two rows: one opens login-password setup directly, the
 * other opens payment-password setup only when the cached user info shows the needed verification,
 * and otherwise sends the user to the matching verification step. isAuths reduces the stored user
 * flags to a state code, and onViewClicked maps that code to a destination.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;

public class PwdSetActivity extends BaseActivity {
    @BindView(R.id.rl_pwdLogin)
    RelativeLayout rlPwdLogin;
    @BindView(R.id.rl_pwdPay)
    RelativeLayout rlPwdPay;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_set);
        ButterKnife.bind(this);
        setToolbar("密码设置");
    }


    /**
     * Checks run in order, so cardAuth wins: cardAuth set and not "0" gives 3; otherwise
     * authcAudit "0" or "2" gives 1; authcAudit "1" with bankAuth "0" gives 2 and with bankAuth
     * "1" gives 3; any other or null authcAudit gives 4. Not logged in, or authcAudit "1" with
     * another bankAuth, gives -1. Example: cardAuth "1" with authcAudit "0" yields 3.
     */
    public int isAuths() {
        if (isLogin()) {
            if (MyApplication.spUtils.getUserInfo().getCardAuth() != null &&
                    !MyApplication.spUtils.getUserInfo().getCardAuth().equals("0")) {
                return 3;
            }
            if (MyApplication.spUtils.getUserInfo().getAuthcAudit() != null &&
                    (MyApplication.spUtils.getUserInfo().getAuthcAudit().equals("0") ||
                            MyApplication.spUtils.getUserInfo().getAuthcAudit().equals("2"))) {
                return 1;
            } else if (MyApplication.spUtils.getUserInfo().getAuthcAudit() != null &&
                    MyApplication.spUtils.getUserInfo().getAuthcAudit().equals("1")) {
                if (MyApplication.spUtils.getUserInfo().getBankAuth() != null &&
                        MyApplication.spUtils.getUserInfo().getBankAuth().equals("0")) {
                    return 2;
                } else if (MyApplication.spUtils.getUserInfo().getBankAuth() != null &&
                        MyApplication.spUtils.getUserInfo().getBankAuth().equals("1")) {
                    return 3;
                }
            } else {
                return 4;
            }
        }
        return -1;
    }

    @OnClick({R.id.rl_pwdLogin, R.id.rl_pwdPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwdLogin:
                IntentUtils.to(mContext, PwdLoginSetActivity.class);
                break;
            case R.id.rl_pwdPay:
                // A code of -1 matches no branch, so the tap does nothing.
                int authState = isAuths();
                if (authState == 1) {
                    toAuthResult(mContext);
                } else if (authState == 2) {
                    toBankAuth(mContext);
                } else if (authState == 4) {
                    toAuth(mContext);
                } else if (authState == 3) {
                    IntentUtils.to(mContext, PwdPaySetActivity.class);
                }
                break;
        }
    }
}
