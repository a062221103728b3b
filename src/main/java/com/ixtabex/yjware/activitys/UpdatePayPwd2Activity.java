/*
 * First step of setting or changing the pay password. It reads the "type" extra to pick the title
 * and tip, shows the masked account name, and waits for a full password entry. Entries made only
 * of repeated digits, or of ascending or descending sequences, are rejected with a toast.
 * Otherwise the incoming extras, with the entered password added under "pwd", are passed to
 * UpdatePayPwd3Activity for confirmation. When that screen returns RESULT_OK, this one returns
 * RESULT_OK too and closes.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.PasswordValid;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.PasswordView;

public class UpdatePayPwd2Activity extends BaseActivity {
    /**
     * Used both to start the confirm screen and to recognise its reply in onActivityResult.
     */
    private static final int REQUEST_CENTIDEN_CARD = 2;

    Context mContext = this;
    @BindView(R.id.pwdView)
    PasswordView pwdView;
    @BindView(R.id.tv_name)
    TextView tvName;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd2);
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");
        }
        // Only type "2" selects the set-password title and the longer tip text; null, empty or any
        // other value gets the change-password title.
        if (!StringUtils.isEmpty(type) && type.equals("2")) {
            setToolbar("设置支付密码");
            pwdView.tv_tip.setText("支付密码不能是重复,连续相同的数字\n为了提供更好的支付体验，请设置支付密码，本密码仅用于余额支付和提现使用！");
        } else {
            setToolbar("修改支付密码");
        }
        // The forget-password link is hidden in both modes.
        pwdView.tvForget.setVisibility(View.INVISIBLE);
        String name = MyApplication.spUtils.getUserInfo().getUsername();
        // An 11-character username keeps its first three and last three characters, so
        // "13812345678" becomes "138****678", because substring(8, 11) is the last three. Any
        // other length clears the label.
        if (!StringUtils.isEmpty(name) && name.length() == 11) {
            String tvNameStr = name.substring(0, 3) + "****" + name.substring(8, name.length());
            tvName.setText("请为账号" + tvNameStr);
        } else {
            tvName.setText("");

        }

        // With no extras, no input listener is registered, so finishing an entry does nothing.
        if (getIntent() == null || getIntent().getExtras() == null) {
            ToastUtils.toastShort(mContext, "暂无数据");
        } else {


            pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    String pwd = pwdView.getStrPassword();
                    // The checks run in order and the first failure shows its toast; no navigation
                    // happens until all checks pass.
                    if (PasswordValid.equalStr(pwd)) {
                        ToastUtils.toastShort(mContext, "密码不可是相同的数字");

                    } else if (PasswordValid.isOrderNumeric(pwd) || PasswordValid.isOrderNumeric_(pwd)) {
                        ToastUtils.toastShort(mContext, "密码不可是连续的数字");
                    } else {
                        // Keys from the previous screen, such as "type" or card details, go on to
                        // the confirm screen alongside "pwd".
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("pwd", pwdView.getStrPassword());
                        IntentUtils.toForResult(UpdatePayPwd2Activity.this, UpdatePayPwd3Activity.class, bundle, REQUEST_CENTIDEN_CARD);


                    }
                }
            });

            pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "Biu Biu Biu", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful confirm closes this step; a cancelled confirm leaves the user here to
        // enter a new password.
        if (requestCode == REQUEST_CENTIDEN_CARD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
