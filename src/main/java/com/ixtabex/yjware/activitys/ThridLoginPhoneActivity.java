/*
 * Binds a phone number to a third-party login. The user enters an 11-digit phone number, asks for
 * an SMS code, then logs in with the phone number and the code. Each request runs on a new thread,
 * stores the raw response in the shared result field and posts message 1 (code) or 2 (login) to
 * mHandler, which decodes and parses it on the main thread. The phone and code fields are filled
 * by the validators before the threads read them, so validation must come first. A send whose code
 * is "1200" starts the 60-second countdown that locks tvCode. A successful login saves the user,
 * signs in to IM and push, and then closes or moves on to setting a password.
 */
package com.ixtabex.yjware.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StatusBarUtil;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.ClearableEditText;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 第三方登陆绑定手机号
 */
public class ThridLoginPhoneActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    private Context mContext = this;
    /**
     * Written by whichever worker thread ran last and read by mHandler after its message arrives,
     * so the send-code and login requests share this one slot.
     */
    private String result;
    private Gson gson;
    /**
     * Filled on the main thread by attempPost and attempLogin, then read by the worker threads and
     * by the password-setting branch.
     */
    String phone;
    String code;
    /**
     * Created in onCreate with a 60 s total and a 1 s step, and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * 手机号
     */
    @BindView(R.id.ed_phone)
    ClearableEditText edPhone;
    /**
     * 验证码
     */
    @BindView(R.id.ed_code)
    ClearableEditText edCode;
    /**
     * 获取验证码
     */
    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen.
        time.cancel();
    }

    //设置获取验证码倒计时类，继承自CountDownTimer类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the clickable blue label that onTick disabled, so a new code can be
            // requested.
            tvCode.setText("重新获取");
            tvCode.setClickable(true);
            tvCode.setTextColor(Color.parseColor("#22afff"));

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvCode.setTextColor(Color.parseColor("#999999"));
            tvCode.setClickable(false);
            // Integer division truncates, so 42,700 ms left shows "剩余42秒".
            tvCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }

    //处理请求结果
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message closes the progress dialog, so each request's dialog ends whatever the
            // outcome.
            dismissDialog();
            switch (msg.what) {
                case -2:
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1://发送验证码
                    dismissDialog();
                    try {

                        // A result containing "请求失败" is shown to the user as it stands. A null
                        // result throws here and is caught below, which also re-enables the
                        // button.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }

                        // An empty string from ChangData.changeData is treated as a decoding
                        // failure, and nothing is parsed.
                        String encryStr = ChangData.changeData(result);

                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }

                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);

                        // "1200" is the only code treated as success. A missing code throws and
                        // lands in the catch below.
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, "发送验证码成功");
                            //开始 60s 倒计时
                            time.start();
                        } else {

                            // On a server refusal the label is reset at once, so the user can
                            // retry without waiting for a countdown.
                            tvCode.setText("重新获取");
                            tvCode.setClickable(true);
                            tvCode.setTextColor(Color.parseColor("#22afff"));

                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            return false;
                        }
                    } catch (Exception e) {

                        tvCode.setText("重新获取");
                        tvCode.setClickable(true);
                        tvCode.setTextColor(Color.parseColor("#22afff"));

                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2://绑定手机号登录
                    try {

                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }

                        String encryStr = ChangData.changeData(result);
                        Log.d(TAG, encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }

                        Type type = new TypeToken<ResultBo>() {
                        }.getType();
                        ResultBo resultBo = gson.fromJson(encryStr, type);

                        if (resultBo.getCode().equals("1200")) {

                            // Parses the text again with org.json to reach data[0], which must
                            // hold UserInfo and TOKEN. A missing key or an empty array throws and
                            // ends in the exception toast.
                            JSONObject jsonObject = new JSONObject(encryStr);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject object = jsonArray.getJSONObject(0);

                            //保存用户信息
                            String info = object.getString("UserInfo");
                            UserInfoBean userInfoBean = gson.fromJson(info, UserInfoBean.class);

                            String token = object.getString("TOKEN");
                            // The token is set only when both the bean and the token exist. If the
                            // bean is null, Gson writes the text "null" as the saved user info.
                            if (userInfoBean != null && !StringUtils.isEmpty(token)) {
                                userInfoBean.setToken(token);
                            }

                            MyApplication.spUtils.setUserInfo(gson.toJson(userInfoBean));

                            //登录IM
                            IMLoginAndIMCore();

                            //登陆推送
                            pushBundleUser();

                            //之前没有设置密码  转去设置
                            Iterator sIterator = object.keys();
                            // This loop only checks whether passwordBlank exists. A value of "1"
                            // sends the phone number on as username to LoginSetPassActivity, while
                            // any other value or no key falls through to finish().
                            while (sIterator.hasNext()) {
                                // 获得key
                                String key = sIterator.next().toString();
                                if (key.equals("passwordBlank")) {
                                    String isCodeNoPass = object.getString(key);
                                    if (!StringUtils.isEmpty(isCodeNoPass)) {
                                        if (isCodeNoPass.equals("1")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("username", phone);
                                            IntentUtils.to(mContext, LoginSetPassActivity.class, bundle);
                                            finish();
                                            return false;
                                        }
                                    }
                                }

                            }

                            finish();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
            }
            // Each branch returns false, which also lets Handler.handleMessage run. The base
            // Handler does nothing there.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin);
        ButterKnife.bind(this);
        //6.0 修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A fullscreen layout with a light status bar gives dark icons, which suit the white
            // bar colour set next.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }

        setToolbar("绑定手机号");
        gson = new Gson();
        time = new TimeCount(60000, 1000);//第一个参数是计时的时长,第二个是计时的间隔
    }

    /**
     * The switch below matches only R.id.tv_code and R.id.btn_login; clicks on the two input
     * fields fall through and do nothing.
     */
    @OnClick({R.id.tv_code, R.id.btn_login, R.id.ed_code, R.id.ed_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Requesting a code needs only a valid phone number. The countdown starts later,
                // only when the server replies with success.
                if (attempPost()) {
                    postData();
                }
                break;
            case R.id.btn_login:
                // The keyboard is hidden before the login request so it does not cover the
                // progress dialog.
                if (attempLogin()) {
                    hintKeyboard();
                    postLogin();
                }
                break;
        }
    }

    /**
     * Accepts any non-empty 11-character input without checking for digits. It stores phone even
     * when the check fails.
     */
    private boolean attempPost() {
        boolean valid = false;
        phone = edPhone.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toastShort(mContext, "请输入手机号");
            return valid;
        }

        if (phone.length() != 11) {
            ToastUtils.toastShort(mContext, "手机号为11位");
            return valid;
        }

        valid = true;
        return valid;
    }

    private boolean attempLogin() {
        boolean valid = false;

        // Checks the phone first, so phone is refreshed from the field before every login. The
        // code field is read only after the phone passes.
        if (attempPost()) {
            code = edCode.getText().toString();

            if (StringUtils.isEmpty(code)) {
                ToastUtils.toastShort(mContext, "请输入验证码");
                return valid;
            }

            valid = true;
        }

        return valid;

    }

    /**
     * 获取验证码
     */
    public void postData() {
        showDialog("发送中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");//业务类型
                jsonObject.addProperty("validType", "1"); //验证码类型
                jsonObject.addProperty("username", phone);//号码
                // Blocks this worker thread on the network. result is assigned before the message
                // is sent, so the handler reads this response.
                result = NetworkTools.setValidCode(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 验证码登录
     */
    public void postLogin() {
        showDialog("登录中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");//业务类型
                jsonObject.addProperty("pushALi", "deviceId"); //推送唯一标示
                jsonObject.addProperty("username", phone);//号码
                jsonObject.addProperty("validCode", code);//验证码
                // Same handoff as postData, but handled as message 2 by the login branch.
                result = NetworkTools.vcLogin(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 1 that returns RESULT_OK also closes this
        // screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
