/*
 * Shows one wallet transaction handed over whole as the serializable "wallet" extra, with no
 * network request; onCreate reads it and calls updateUI only when it is non-null.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.WalletBo;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ToastUtils;

public class WalletDetailActivity extends BaseActivity {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_busiName)
    TextView tvBusiName;
    @BindView(R.id.tv_orderNO)
    TextView tvOrderNO;
    @BindView(R.id.tv_payType)  //付款方式
            TextView tvPayType;
    Context mContext = this;
    WalletBo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        ButterKnife.bind(this);
        setToolbar("账单详情");
        // Without extras only a toast appears; extras without "wallet" leave the screen blank.
        if (getIntent() != null && getIntent().getExtras() != null) {
            data = (WalletBo) getIntent().getSerializableExtra("wallet");
            if (data != null) {
                updateUI();
            }
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    private void updateUI() {
        // Type "1" gets a plus sign and any other type a minus; the amount string is used
        // unparsed, so "50" with type "1" shows "+50元".
        tvMoney.setText(((data.getType().equals("1") ? "+" : "-") + data.getAmount()) + "元");
        // The status text is fixed and does not depend on data.
        tvState.setText("交易成功");
        tvTime.setText(data.getCreateTime());
        tvBusiName.setText(data.getBusiTypeName());
        tvOrderNO.setText(data.getBusiNo());
        // PayType "2" shows the balance label, and any other value shows the bank-card label.
        tvPayType.setText(data.getPayType().equals("2") ? "余额" : "银行卡");
    }
}
