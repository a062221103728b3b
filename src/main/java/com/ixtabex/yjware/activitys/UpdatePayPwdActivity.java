/*
 * Start of the pay-password change flow when verifying through a bank card. It shows the "label"
 * extra, collects a card number and phone number, and checks them in attempt. When they pass, it
 * opens ForgetLoginPwdActivity with the extra "cardId" plus the typed card number, phone number
 * and type "1". A RESULT_OK reply ends this screen with RESULT_OK.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

public class UpdatePayPwdActivity extends BaseActivity {
    private static final int REQUEST_CENTIDEN_CARD = 2;

    private Context mContext = this;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_card)
    EditText edCard;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn_center)
    Button btnCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);
        ButterKnife.bind(this);
        setToolbar("修改支付密码");
        if (getIntent() == null) {
            ToastUtils.toastShort(mContext, "暂无数据");
        } else {
            // "label" and "cardId" are read from the extras that started this screen; cardId is
            // final so the click listener can capture it.
            String tip = getIntent().getExtras().getString("label");
            final String cardId = getIntent().getExtras().getString("cardId");
            tvName.setText(tip);

            btnCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until attempt returns true; a failed check has already shown
                    // its toast.
                    if (attempt()) {
                        String cardNum = edCard.getText().toString();
                        String phone = edPhone.getText().toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("cardId", cardId);
                        bundle.putString("cardNum", cardNum);
                        bundle.putString("phone", phone);
                        // Type "1" goes with the card fields to the next screen.
                        bundle.putString("type", "1");
                        IntentUtils.toForResult(UpdatePayPwdActivity.this, ForgetLoginPwdActivity.class, bundle, REQUEST_CENTIDEN_CARD);


                    }
                }
            });
        }
    }

    /**
     * Runs the checks in order and reports only the first failure. For example, a 16-digit card
     * number with a phone filled in gives the "card number must be 19 digits" toast and returns
     * false. The phone is only checked for being non-empty.
     */
    private boolean attempt() {
        boolean cancel = false;
        String cardNum = edCard.getText().toString();
        String phone = edPhone.getText().toString();
        if (StringUtils.isEmpty(cardNum)) {
            cancel = true;
            ToastUtils.toastShort(mContext, "卡号不可为空!");
        } else if (StringUtils.isEmpty(phone)) {
            cancel = true;
            ToastUtils.toastShort(mContext, "手机号不可为空!");
        } else if (cardNum.length() != 19) {
            cancel = true;
            ToastUtils.toastShort(mContext, "卡号为19位");
        }
        return !cancel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The matching request code with RESULT_OK closes the screen, and any RESULT_OK also sets
        // RESULT_OK for the caller.
        if (requestCode == REQUEST_CENTIDEN_CARD && resultCode == RESULT_OK) {
            finish();
        }
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }


}
