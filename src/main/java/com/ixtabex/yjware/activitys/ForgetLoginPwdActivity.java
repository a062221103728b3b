/*
 * Drives an SMS verification screen for three flows chosen by the "type" extra: "1" leads to a
 * pay-password change, "2" submits a withdrawal, and any other value, or no extras at all, leads
 * to a login-password reset. A code is requested as soon as the screen opens and again from the
 * resend label. Each network call runs on a new thread, stores its raw reply in the shared result
 * field, and posts a message to mHandler, which reads the reply on the main thread. The message's
 * what value tells mHandler which call replied: 1 is a code send, 2 a reset check, 3 a withdrawal.
 * Replies are converted by ChangData.changeData, parsed into ResultBo, and count as success only
 * when the code is "1200". A 60-second TimeCount locks the resend label after a successful send.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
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
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

/**
 * 短信验证码校验：忘记登录密码、修改支付密码、提现
 */

public class ForgetLoginPwdActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ed_newPwd)
    EditText edCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_center)
    Button btnCenter;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    /**
     * Phone number the code is sent to. It comes from the extras for types 1 and 2, and from the
     * stored user info when there are no extras.
     */
    private String userName;
    private Context mContext = this;
    /**
     * Raw reply of the latest request. The worker thread writes it just before posting to
     * mHandler, which reads it; a newer request overwrites it.
     */
    private String result;
    private Gson gson;
    private TimeCount time;
    private static final String TAG = "ForgetLoginPwdActivity";
    /**
     * Request code for the pay-password screen's result. onActivityResult also accepts 1, which is
     * used for CenterPwdActivity.
     */
    private static final int REQUEST_CENTIDEN_CARD = 2;
    /**
     * Flow selector read from the extras: "1", "2", or null or any other value for the
     * login-password reset.
     */
    String type;
    /**
     * Entered code, captured in toNext so the withdrawal thread can read it.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_login_pwd);
        ButterKnife.bind(this);
        setToolbar("设置登录密码");
        // 60 000 ms in total with a tick every 1 000 ms, so the label counts down from about 60
        // seconds.
        time = new TimeCount(60000, 1000);

        gson = new Gson();
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            if (type != null && type.equals("1")){
                setToolbar("修改支付密码");
                userName = getIntent().getExtras().getString("phone");
                // Masks all but the first three and last two characters, e.g. 13800001234 becomes
                // 138*****34.
                tvPhone.setText("请输入" + userName.substring(0, 3) + "*****" + userName.substring(userName.length() - 2, userName.length()) + "收到的短信验证码");
            }else if (type != null && type.equals("2")){
                setToolbar("提现");
                userName = getIntent().getExtras().getString("phone");
                tvPhone.setText("请输入" + userName.substring(0, 3) + "*****" + userName.substring(userName.length() - 2, userName.length()) + "收到的短信验证码");
            }
        } else {
            userName = MyApplication.spUtils.getUserInfo().getUsername();
            // substring(9, 11) takes the last two digits only for an 11-character username, which
            // gives the same mask as above.
            tvPhone.setText("请输入" + userName.substring(0, 3) + "*****" + userName.substring(9, 11) + "收到的短信验证码");
        }

        // Sends the first code immediately; postData picks validType from type.
        postData(userName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success from either the login-password screen (1) or the pay-password screen (2) also
        // closes this screen with RESULT_OK, so the caller sees a single outcome.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CENTIDEN_CARD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @OnClick({R.id.btn_center, R.id.tv_time,R.id.tv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_center:
                toNext();
                break;
            case R.id.tv_time:
                // TimeCount makes this label unclickable while it counts down, which limits
                // resends to one per minute after a successful send.
                postData(userName);
                break;
            case R.id.tv_contact:
                contactServices(mContext);
                break;
        }
    }

    /**
     * Routes the entered code by flow. Type 1 passes it, with the card extras, to
     * UpdatePayPwd2Activity without checking it here. Type 2 submits the withdrawal with it. The
     * default flow checks it against the server for a login-password reset.
     */
    private void toNext() {
        code = edCode.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("validCode", code);
        if (type != null && type.equals("1")) {
            bundle.putString("type", "1");
            bundle.putString("cardId", getIntent().getExtras().getString("cardId"));
            bundle.putString("cardNum", getIntent().getExtras().getString("cardNum"));
            bundle.putString("phone", getIntent().getExtras().getString("phone"));
            IntentUtils.toForResult(this, UpdatePayPwd2Activity.class, bundle, 2);
            finish();
        } else if (type != null && type.equals("2")){
            postData();
        } else {
        postCode(MyApplication.spUtils.getUserInfo().getUsername(), code);}
    }

    /**
     * Submits a withdrawal. amount, bankCardId and password are taken from the launching extras
     * and sent with the code; the reply is handled as message 3.
     */
    private void postData() {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = getIntent().getExtras();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("validCode", code);
                jsonObject.addProperty("amount", bundle.getString("amount"));
                jsonObject.addProperty("bankCardId",bundle.getString("bankCardId"));
                jsonObject.addProperty("password", bundle.getString("password"));
                result = NetworkTools.cash(jsonObject.toString());
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    /**
     * Checks the code for the login-password reset. On success (message 2), CenterPwdActivity
     * opens with the code.
     */
    private void postCode(final String userName, final String code) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("validCode", code);
                jsonObject.addProperty("username", userName);
                result = NetworkTools.forgetPswOne(jsonObject.toString());
                mHandler.sendEmptyMessage(2);

            }
        }).start();
    }


    /**
     * Asks the server to send a code to phone. validType maps type "1" to "5", "2" to "6", and
     * anything else to "3".
     */
    public void postData(final String phone) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String validType;
                if (type != null && type.equals("1")) {
                    validType = "5";
                } else if (type != null && type.equals("2")){
                    validType = "6";
                }else {
                    validType = "3";
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("validType", validType + "");
                jsonObject.addProperty("username", phone);
                result = NetworkTools.setValidCode(jsonObject.toString());
                mHandler.sendEmptyMessage(1);

            }
        }).start();

    }

    /**
     * Created while the activity is built on the main thread, so its callbacks run there and may
     * update views. It clears the loading dialog for every message.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case -1:
                    tvTime.setText("重新获取");
                    tvTime.setClickable(true);
                    tvTime.setTextColor(Color.parseColor("#22afff"));
                    ToastUtils.toastShortException(mContext);
                    break;
                case -2:
                    ToastUtils.toastShortException(mContext);
                    break;
                case -3:
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    dismissDialog();
                    try {
                        // A reply containing this text is shown to the user as it is, without
                        // being converted.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, "发送验证码成功");
                            // The countdown starts only after a confirmed send, so a failed send
                            // leaves the label ready for a retry.
                            time.start();
                            return false;
                        }
                        // Any code other than 1200 restores the resend label and shows the server
                        // message followed by its code.
                        tvTime.setText("重新获取");
                        tvTime.setClickable(true);
                        tvTime.setTextColor(Color.parseColor("#22afff"));
                        ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                    } catch (Exception e) {
                        tvTime.setText("重新获取");
                        tvTime.setClickable(true);
                        tvTime.setTextColor(Color.parseColor("#22afff"));
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;

                case 2:
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            Bundle bundle = new Bundle();
                            // The code is read from the input field again and passed to
                            // CenterPwdActivity with request code 1. When that screen returns
                            // RESULT_OK, onActivityResult closes this screen.
                            bundle.putString("validCode", edCode.getText().toString());
                            IntentUtils.toForResult(ForgetLoginPwdActivity.this, CenterPwdActivity.class, bundle, 1);
                            return false;
                        }
                        ToastUtils.toastShort(mContext, "网络异常,请稍后再试" + resultBo.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;

                case 3:
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            // A successful withdrawal returns RESULT_OK to the caller and closes
                            // this screen.
                            setResult(RESULT_OK);
                            finish();
                            return false;
                        }
                        ToastUtils.toastShort(mContext, "网络异常,请稍后再试" + resultBo.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen.
        time.cancel();
    }

    /**
     * Countdown for the resend label. Each tick greys the label out, disables it and shows the
     * remaining whole seconds; when the countdown finishes, the label goes back to blue, clickable
     * resend text.
     */
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setTextColor(Color.parseColor("#999999"));
            tvTime.setClickable(false);
            // Integer division truncates the remaining time, e.g. 59 400 ms left shows as 59.
            tvTime.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvTime.setText("重新获取");
            tvTime.setClickable(true);
            tvTime.setTextColor(Color.parseColor("#22afff"));
        }
    }
}
