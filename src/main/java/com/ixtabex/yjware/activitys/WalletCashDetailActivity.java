/*
 * Shows the details of one cash withdrawal record that is fetched from the server by id. onCreate
 * reads the "id" extra and, when it is present, calls getData. getData shows a dialog and starts a
 * worker thread that stores the raw reply in the shared field result and then sends message 1.
 * mHandler runs on the UI thread: it converts and parses that reply, keeps the first WalletBo in
 * data and calls updateUI. updateUI fills the text fields and then has setCashState light the
 * progress steps for the record's status.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WalletBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;

public class WalletCashDetailActivity extends BaseActivity {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;   //总计
    @BindView(R.id.tv_busiName)
    TextView tvBusiName;//业务名称
    @BindView(R.id.tv_pay)
    TextView tvPay;     //手续费
    @BindView(R.id.tv_bankName)
    TextView tvBankName;//银行名
    @BindView(R.id.tv_bank)
    TextView tvBank;    //银行卡号
    @BindView(R.id.tv_pay1)
    TextView tvPay1;
    @BindView(R.id.tv_pay1_time)
    TextView tvPay1Time;
    @BindView(R.id.tv_pay2)
    TextView tvPay2;
    @BindView(R.id.tv_pay2_time)
    TextView tvPay2Time;
    @BindView(R.id.tv_pay3)
    TextView tvPay3;  //到账成功
    @BindView(R.id.tv_pay3_time)
    TextView tvPay3Time;  //到账成功
    /**
     * Raw server reply. The worker thread writes it before it sends message 1, so the handler
     * reads the finished value.
     */
    private String result;
    private String id;
    /**
     * Created only in the branch of onCreate that also calls getData, so the handler never parses
     * with a null Gson.
     */
    Gson gson;
    private Context mContext = this;
    /**
     * Built while the activity is constructed on the main thread, so it binds to the main Looper
     * and handleMessage may touch views.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A reply that contains the failure marker is shown as-is in a toast and
                        // is not parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String newRes = ChangData.changeData(result);
                            // An empty result from changeData means the reply could not be
                            // converted, which gives the parse-failure toast.
                            if (!StringUtils.isEmpty(newRes)) {
                                Type type = new TypeToken<ResultBo<WalletBo>>() {
                                }.getType();
                                ResultBo<WalletBo> newResult = gson.fromJson(newRes, type);
                                // Only code "1200" counts as success; otherwise the toast shows
                                // message and code joined, e.g. msg "x" with code "1500" shows
                                // "x1500".
                                if (newResult.getCode().equals("1200")) {
                                    // Only the first record is used; an empty list throws and ends
                                    // in the catch below.
                                    data = newResult.getData().get(0);
                                    updateUI();
                                } else {
                                    ToastUtils.toastShort(mContext, newResult.getMsg() + newResult.getCode());
                                }

                            } else {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
            }
            return false;
        }
    });
    private WalletBo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walletcash_detail);
        ButterKnife.bind(this);
        setToolbar("账单详情");
        // With no extras nothing is fetched; with extras but no "id" the screen stays empty and
        // shows no toast.
        if (getIntent() != null && getIntent().getExtras() != null) {
            gson = new Gson();
            id = getIntent().getStringExtra("id");
            if (id != null) {
                getData();
            }
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    public void getData() {
        showDialog();
        // The request runs off the UI thread, and the result goes back only through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("id", id);
                result = NetworkTools.findCashWalletRecord(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void updateUI() {
        tvBankName.setText(data.getBankName());
        // The amount is parsed as a double, so "100" is shown as "-100.0元".
        tvMoney.setText("-" + Double.parseDouble(data.getAmount()) + "元");
        setCashState(data.getStatus());
        tvPay.setText(data.getFee());
        tvTime.setText(data.getCreateTime());
        tvBusiName.setText(data.getBusiTypeName());
        // With bank "B", card "123" and a null real name, this shows "B(123)".
        tvBank.setText(data.getBankName() + "(" + data.getBankCardNo() + ")" + (data.getRealName() == null ? "" : data.getRealName()));
    }

    //设置提现的状态
    private void setCashState(String cashState) {
        // Status "0" lights step one, "1" lights steps one and two, and any other value lights all
        // three; each lit step turns blue and shows its own timestamp.
        if (cashState.equals("0")) {
            ivState.setImageResource(R.drawable.pay_state_1);
            tvPay1.setTextColor(getResources().getColor(R.color.blue));
            tvPay1Time.setText(data.getCreateTime());
            tvState.setText("申请成功");
        } else if (cashState.equals("1")) {
            ivState.setImageResource(R.drawable.pay_state_2);
            tvPay1.setTextColor(getResources().getColor(R.color.blue));
            tvPay1Time.setText(data.getCreateTime());
            tvPay2.setTextColor(getResources().getColor(R.color.blue));
            tvPay2Time.setText(data.getFaAuditTime());
            tvState.setText("银行处理中");
        } else {
            ivState.setImageResource(R.drawable.pay_state_3);
            tvPay1.setTextColor(getResources().getColor(R.color.blue));
            tvPay1Time.setText(data.getCreateTime());
            tvPay2.setTextColor(getResources().getColor(R.color.blue));
            tvPay2Time.setText(data.getFaAuditTime());
            tvPay3.setTextColor(getResources().getColor(R.color.blue));
            tvPay3Time.setText(data.getBankTime());
            tvState.setText("到账成功");
        }
    }
}
