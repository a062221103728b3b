/*
 * Shows the details of one invoice request fetched from the server. onCreate builds a JSON query
 * from the intent extras and passes it to getData. getData shows a loading dialog and calls
 * NetworkTools.fapiaoDel on a background thread, storing the raw reply in the shared result field.
 * It then posts message 1 to mHandler, which runs on the main thread, closes the dialog, unwraps
 * and parses the reply, and hands the first record to UpdateUI. UpdateUI fills each row with a
 * gray label and a normal-styled value, and hides rows whose value is empty.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.OrderBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FapiaoDelActivity extends BaseActivity {
    private static final String TAG = "FapiaoDelActivity";
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_shuihao)
    TextView tvShuihao;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_backNo)
    TextView tvBackNo;
    @BindView(R.id.tv_shou)
    TextView tvShou;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_shouAddress)
    TextView tvShouAddress;
    /**
     * The activity itself serves as the Context for toasts and TextAppearanceSpan styles.
     */
    private Context mContext = this;
    private Gson gson;
    /**
     * Replaced by the parsed response list on success; only its first element is ever displayed.
     */
    private List<OrderBo> list = new ArrayList<OrderBo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao_del);
        ButterKnife.bind(this);
        setToolbar("发票信息");
        // Without extras there is no key to query with, so only a toast is shown and no request is
        // sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            gson = new Gson();
            JSONObject js = new JSONObject();
            try {
                String id = getIntent().getExtras().getString("id");
                // "id" takes precedence; "orderId" is the fallback key. If both are empty,
                // onCreate returns before any request is made.
                if (StringUtils.isEmpty(id)) {
                    id = getIntent().getExtras().getString("orderId");
                    if (StringUtils.isEmpty(id)) {
                        ToastUtils.toastShort(mContext, "暂无数据");
                        return;
                    }
                    js.put("orderId", id);
                } else {
                    js.put("id", id);
                }
                // busiType "1" is sent with either key.
                js.put("busiType", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request is started only when one of the two ids was found; the earlier return
            // skips it otherwise.
            getData(js.toString());

        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    /**
     * Written by the worker thread in getData and read by mHandler after message 1 arrives, so the
     * value is set before the handler reads it.
     */
    String result;
    /**
     * Handler(Callback) binds to the Looper of the thread that creates it, here the main thread
     * during activity construction, so this code may touch views. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is closed first, so it goes away on every message, including failures.
            dismissDialog();
            switch (msg.what) {
                case 1:
                    try {
                        list.clear();
                        // NetworkTools marks a failure with text containing "请求失败"; that text is
                        // shown to the user as it is instead of being parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // ChangData.changeData unwraps the raw reply; an empty result is
                            // treated as a parse failure.
                            String str = ChangData.changeData(result);
                            if (StringUtils.isEmpty(str)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                Type type = new TypeToken<ResultBo<OrderBo>>() {
                                }.getType();
                                ResultBo<OrderBo> resultBo = gson.fromJson(str, type);
                                // Only code "1200" counts as success; for any other code the
                                // server message and the code are shown together.
                                if (resultBo.getCode().equals("1200")) {
                                    list = resultBo.getData();
                                    if (list.size() == 0) {
                                        list.clear();
                                        ToastUtils.toastShort(mContext, "暂无数据");
                                    } else {
                                        // Only the first record is displayed, even if the server
                                        // returns several.
                                        UpdateUI(list.get(0));
                                    }
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case -1:
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });

    /**
     * Each row's text starts with a label, and characters 0–5 get the gray style. For "订单编号: " (6
     * characters) that covers the label and colon, and the space and value take the normal style.
     * For "税号:  " (5 characters) the gray span covers the whole label.
     */
    private void UpdateUI(OrderBo bo) {
        // Null fields become empty strings, so the row still shows its label.
        SpannableString msp1 = new SpannableString("订单编号: " + (bo.getOrderNo() == null ? "" : bo.getOrderNo()));
        msp1.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp1.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNo.setText(msp1, TextView.BufferType.SPANNABLE);

        SpannableString msp2 = new SpannableString("运单金额: " + (bo.getOrderAmount() == null ? "" : bo.getOrderAmount()) + "元");
        msp2.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp2.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoney.setText(msp2, TextView.BufferType.SPANNABLE);

        SpannableString msp3 = new SpannableString("索取时间: " + (bo.getCreateTime() == null ? "" : bo.getCreateTime()));
        msp3.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp3.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(msp3, TextView.BufferType.SPANNABLE);

        // The label has two spaces, so span 0–5 is "索取人: " including one space.
        SpannableString msp4 = new SpannableString("索取人:  " + (bo.getCgName() == null ? "" : bo.getCgName()));
        msp4.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp4.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPerson.setText(msp4, TextView.BufferType.SPANNABLE);

        // A receipt type of "2" shows as a paper invoice; every other value shows as an electronic
        // one.
        SpannableString msp5 = new SpannableString("发票类型: " + (bo.getReceiptType().equals("2")?"纸质发票":"电子发票"));
        msp5.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp5.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvType.setText(msp5, TextView.BufferType.SPANNABLE);

        SpannableString msp8 = new SpannableString("发票抬头: " + (bo.getTitle() == null ? "" : bo.getTitle()));
        msp8.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp8.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFirst.setText(msp8, TextView.BufferType.SPANNABLE);

        // Optional company fields hide their row when empty instead of showing a bare label.
        if (StringUtils.isEmpty(bo.getTaxNo())) {
            tvShuihao.setVisibility(View.GONE);
        } else {
            SpannableString msp9 = new SpannableString("税号:  " + (bo.getTaxNo() == null ? "" : bo.getTaxNo()));
            msp9.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp9.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp9.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvShuihao.setText(msp9, TextView.BufferType.SPANNABLE);
        }


        // Electronic invoices hide the recipient and phone rows and reuse the address row for the
        // email. The later contact and phone steps only set text or hide, so these rows stay
        // hidden.
        if(!bo.getReceiptType().equals("2")){
            tvRelation.setVisibility(View.GONE);
            tvShou.setVisibility(View.GONE);
            // A null email is left blank.
            SpannableString msp25 = new SpannableString("邮箱地址:  " +(bo.getEmail() == null ? "" : bo.getEmail()));
            msp25.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp25.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp25.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvShouAddress.setText(msp25,TextView.BufferType.SPANNABLE);
        }else {
            // Paper invoices show the shipping address, but only fullAddress is checked; address
            // is appended after it as it is.
            if(StringUtils.isEmpty(bo.getFullAddress())){
                tvShouAddress.setVisibility(View.GONE);
            }else {
                SpannableString msp25 = new SpannableString("收货地址:  " + (bo.getFullAddress()+bo.getAddress()));
                msp25.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp25.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp25.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvShouAddress.setText(msp25, TextView.BufferType.SPANNABLE);
            }
        }

        if (StringUtils.isEmpty(bo.getErpAddr())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            SpannableString msp10 = new SpannableString("注册地址: " + (bo.getErpAddr() == null ? "" : bo.getErpAddr()));
            msp10.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp10.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAddress.setText(msp10, TextView.BufferType.SPANNABLE);
        }


        if (StringUtils.isEmpty(bo.getErpPhone())) {
            tvPhone.setVisibility(View.GONE);
        } else {
            SpannableString msp11 = new SpannableString("公司电话: " + (bo.getErpPhone() == null ? "" : bo.getErpPhone()));
            msp11.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp11.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPhone.setText(msp11, TextView.BufferType.SPANNABLE);
        }


        if (StringUtils.isEmpty(bo.getErpBank())) {
            tvBack.setVisibility(View.GONE);
        } else {
            SpannableString msp12 = new SpannableString("开户银行: " + (bo.getErpBank() == null ? "" : bo.getErpBank()));
            msp12.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp12.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp12.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBack.setText(msp12, TextView.BufferType.SPANNABLE);
        }


        if (StringUtils.isEmpty(bo.getErpBankCard())) {
            tvBackNo.setVisibility(View.GONE);
        } else {
            SpannableString msp13 = new SpannableString("银行账号: " + (bo.getErpBankCard() == null ? "" : bo.getErpBankCard()));
            msp13.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp13.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp13.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBackNo.setText(msp13, TextView.BufferType.SPANNABLE);
        }

        // For paper invoices the recipient and phone rows appear only when the server supplies a
        // value.
        if (StringUtils.isEmpty(bo.getContact())) {
            tvShou.setVisibility(View.GONE);
        } else {
            SpannableString msp6 = new SpannableString("收件人:  " + (bo.getContact() == null ? "" : bo.getContact()));
            msp6.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp6.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvShou.setText(msp6, TextView.BufferType.SPANNABLE);
        }


        if (StringUtils.isEmpty(bo.getPhone())) {
            tvRelation.setVisibility(View.GONE);
        } else {
            SpannableString msp7 = new SpannableString("联系电话:  " + (bo.getPhone() == null ? "" : bo.getPhone()));
            msp7.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp_gray), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp7.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 5, msp7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRelation.setText(msp7, TextView.BufferType.SPANNABLE);
        }


    }


    /**
     * map is the JSON string built in onCreate. The network call runs on a new thread to keep it
     * off the main thread, and its reply goes back through result and message 1.
     */
    public void getData(final String map) {
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // result must be assigned before the message is sent, because the handler reads it
                // as soon as message 1 is processed.
                result = NetworkTools.fapiaoDel(map);
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }
}
