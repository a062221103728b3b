/*
 * Runs the company bank-card verification form: the user enters name, ID number, bank card number
 * and phone, requests an SMS code, and submits. Two background requests share the field result and
 * the handler mHandler: the code request sends message 1, and the card check sends message 2. A
 * successful code request starts a 60-second countdown on the code link, and a successful card
 * check updates the stored user info and closes the screen. The validators fill the shared fields,
 * attempt building jsonObject and attempPost setting phone, before the requests that read them
 * start.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

/*
 * 企业认证时的企业银卡认证.

 * */

public class AuthComBankActivity extends BaseActivity {
    /**
     * Holds whichever response arrived last; msg.what tells mHandler which request it belongs to.
     */
    String result;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_cardNo)
    EditText edCardNo;
    @BindView(R.id.ed_bankNo)
    EditText edBankNo;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_postCode)
    TextView tvCode;
    @BindView(R.id.btn_post)
    Button btnPost;
    private TimeCount time;
    Context mContext = this;
    /**
     * Built by attempt and read by the postAuth thread, so it is valid only after attempt has
     * returned true.
     */
    JsonObject jsonObject;
    private Gson gson;
    /**
     * Set by attempPost and read by the postData thread.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_com_bank);
        ButterKnife.bind(this);
        gson = new Gson();
        // Counts down 60000 ms in 1000 ms ticks and is started only after the server accepts a
        // code request.
        time = new TimeCount(60000, 1000);
        setToolbar("企业信息验证");
    }

    @OnClick({R.id.tv_postCode, R.id.btn_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_postCode://  验证码

                // The phone is checked before sending, so no code request goes out with an empty
                // or wrong-length number.
                if (attempPost()) {
                    postData();
                }
                break;
            case R.id.btn_post:   //下一步
                if (attempt()) {
                    postAuth();
                }
                break;
        }
    }

    private void postAuth() {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.checkBankCard(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();

    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, before the switch runs.
            dismissDialog();
            switch (msg.what) {

                case 1:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            break;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, "发送验证码成功");
                            time.start();
                        } else {
                            // On failure the link is reset to "重新获取" and enabled again, so the
                            // user can retry at once.
                            tvCode.setText("重新获取");
                            tvCode.setClickable(true);
                            tvCode.setTextColor(Color.parseColor("#22afff"));
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        tvCode.setText("重新获取");
                        tvCode.setClickable(true);
                        tvCode.setTextColor(Color.parseColor("#22afff"));
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            break;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg());

                            // After success, the cached user gets cardAuth "2" and bankAuth "1",
                            // and its username is replaced with the phone that was entered.
                            UserInfoBean user=MyApplication.spUtils.getUserInfo();

                            user.setCardAuth("2");
                            user.setUsername(edPhone.getText().toString());
                            user.setBankAuth("1");

                            // The changed user is stored again as JSON through spUtils.
                            MyApplication.spUtils.setUserInfo(gson.toJson(user));

                            finish();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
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

    /**
     * Fields are checked in this order: name, ID number, bank card, code, then phone. Only the
     * first failing field shows a toast and gets focus, and the payload stays empty when any check
     * fails.
     */
    private boolean attempt() {
        jsonObject = new JsonObject();
        String name = edName.getText().toString();
        String cardNo = edCardNo.getText().toString();
        String bankNo = edBankNo.getText().toString();
        String phone = edPhone.getText().toString();
        String code = edCode.getText().toString();
        boolean back = false;
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toastShort(mContext, "请输入真实姓名");
            edName.requestFocus();
        } else if (StringUtils.isEmpty(cardNo)) {
            ToastUtils.toastShort(mContext, "请输入身份证号");
            edCardNo.requestFocus();
        } else if (StringUtils.isEmpty(bankNo)) {
            ToastUtils.toastShort(mContext, "请输入银行卡号");
            edBankNo.requestFocus();
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.toastShort(mContext, "请输入验证码");
            edCode.requestFocus();
        } else {
            // attempPost checks the phone last and also refreshes the phone field.
            if (attempPost()) {
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("authType", "2");
                // The payload key cardNo carries the bank card number, while userCardNo carries
                // the ID number.
                jsonObject.addProperty("cardNo", bankNo);
                jsonObject.addProperty("validCode", code);
                jsonObject.addProperty("realName", name);
                jsonObject.addProperty("userCardNo", cardNo);
                jsonObject.addProperty("phone", phone);
                back = true;
            }
        }
        return back;
    }


    public void postData() {
        showDialog("发送中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                // The code request sends the phone under "username" with validType "4".
                jsonObject.addProperty("validType", "4");
                jsonObject.addProperty("username", phone);
                result = NetworkTools.setValidCode(jsonObject.toString());

                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * The phone is accepted if it has exactly 11 characters; for example, a 10-character entry
     * shows "手机号为11位". It is not checked for digits.
     */
    private boolean attempPost() {
        phone = edPhone.getText().toString();
        boolean b = false;
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toastShort(mContext, "请输入手机号");
        } else if (phone.length() != 11) {
            ToastUtils.toastShort(mContext, "手机号为11位");
        } else {
            b = true;
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen.
        time.cancel();
    }

    /**
     * While it runs, the code link is grey and disabled; onFinish restores it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setTextColor(Color.parseColor("#999999"));
            tvCode.setClickable(false);
            // Integer division shows whole seconds, for example 59400 ms left shows "剩余59秒".
            tvCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the same label, colour and clickability that the failure path in mHandler
            // sets.
            tvCode.setText("重新获取");
            tvCode.setClickable(true);
            tvCode.setTextColor(Color.parseColor("#22afff"));
        }
    }
}
