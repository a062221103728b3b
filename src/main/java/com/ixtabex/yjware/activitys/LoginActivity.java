/*
 * Logs a user in by phone number and SMS code, with links to password login, QQ authorization and
 * the user agreement. Tapping tv_code validates the phone and calls postData; tapping login
 * validates the phone and code and calls postLogin. Each starts a worker that stores the server
 * reply in the shared result field and only then sends an empty message, so mHandler reads result
 * on the main thread after it has been written. A successful code request starts a 60-second
 * TimeCount that locks tv_code. A successful login caches the user info and token, runs follow-up
 * setup, and then either closes the screen or moves on to password setup.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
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
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.ed_phone)
    ClearableEditText edPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ed_code)
    ClearableEditText edCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private Context mContext = this;
    private Gson gson;
    /**
     * Reply text written by worker threads and read by mHandler after the matching message. The
     * same field serves both the code request and the login request.
     */
    private String result;
    /**
     * Resend countdown, created in onCreate and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Filled from the inputs by attempPost and attempLogin; the worker threads read them when
     * building each request.
     */
    String phone, code;
    /**
     * Created on the main thread during construction, so its callback may touch views. Every
     * message first closes the progress dialog.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1://发送验证码
                    dismissDialog();
                    try {
                        // A reply containing this marker text is shown to the user as it is,
                        // without decoding.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            //解析数据
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                if (resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext, "发送验证码成功");
                                    // Success starts the 60-second countdown, whose ticks grey out
                                    // and lock tv_code.
                                    time.start();
                                } else {
                                    //开启按钮
                                    tvCode.setText("重新获取");
                                    tvCode.setClickable(true);
                                    tvCode.setTextColor(Color.parseColor("#22afff"));
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        //开启按钮
                        tvCode.setText("重新获取");
                        tvCode.setClickable(true);
                        tvCode.setTextColor(Color.parseColor("#22afff"));
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2://登录
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            //解析数据
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                Type type = new TypeToken<ResultBo>() {
                                }.getType();
                                ResultBo resultBo = gson.fromJson(encryStr, type);
                                if (resultBo.getCode().equals("1200")) {
                                    JSONObject jsonObject = new JSONObject(encryStr);
                                    // User data sits at data[0]: UserInfo is a JSON string mapped
                                    // to UserInfoBean, and TOKEN is copied onto the bean only when
                                    // the bean exists and the token is non-empty.
                                    JSONObject jn = jsonObject.getJSONArray("data").getJSONObject(0);
                                    String userinfo = jn.getString("UserInfo");
                                    UserInfoBean bean = gson.fromJson(userinfo, UserInfoBean.class);
                                    String token = jn.getString("TOKEN");
                                    if (bean != null && !StringUtils.isEmpty(token)) {
                                        bean.setToken(token);
                                    }
                                    //保存用户信息，写入缓存
                                    MyApplication.spUtils.setUserInfo(gson.toJson(bean));
                                    // Both calls run before the passwordBlank check, so they
                                    // happen whether or not the user is then sent to password
                                    // setup.
                                    IMLoginAndIMCore();
                                    pushBundleUser();
                                    // Scans the keys of data[0] for passwordBlank. A value of 1
                                    // passes the phone number to LoginSetPassActivity, closes this
                                    // screen and returns before the finish below.
                                    Iterator<String> sIterator = jn.keys();
                                    while (sIterator.hasNext()) {
                                        String key = sIterator.next();
                                        if (key.equals("passwordBlank")) {
                                            String value = jn.getString(key);
                                            if (!StringUtils.isEmpty(value) && value.equals("1")) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("username", phone);
                                                IntentUtils.to(mContext, LoginSetPassActivity.class, bundle);
                                                finish();
                                                return false;
                                            }
                                        }
                                    }

                                    // No password setup is needed, so the login screen simply
                                    // closes.
                                    finish();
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
                case -2:
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // On API 23 and up, content is laid out under the status bar with dark icons and a white
        // bar color; the light-status-bar flag exists only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        // The toolbar has an empty title, a close icon and a 密码登录 action that opens
        // PwdLoginActivity with request code 1, just as tv_passLogin does.
        setToolbar("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.toForResult(LoginActivity.this, PwdLoginActivity.class, 1);
            }
        }, "密码登录", 0, R.drawable.ic_close_black);
        gson = new Gson();
        // 60000 ms in total with a 1000 ms interval gives about one tick per second.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.tv_code, R.id.btn_login, R.id.iv_login, R.id.rl_xieyi, R.id.tv_passLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                //发送验证码
                if (attempPost()) postData();
                break;
            case R.id.btn_login:
                // The phone and code are checked and stored in fields before the request thread
                // reads them.
                if (attempLogin()) {
                    hintKeyboard();
                    postLogin();
                }
                break;
            case R.id.iv_login:
                // Starts QQ authorization through UMShareAPI; the outcome arrives in authListener.
                UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.rl_xieyi:
                IntentUtils.to(mContext, UserAgreeActivity.class);
                break;
            case R.id.tv_passLogin://密码登录
                IntentUtils.toForResult(LoginActivity.this, PwdLoginActivity.class, 1);
                break;
        }
    }

    /**
     * Reads the phone into the phone field and requires exactly 11 characters. For example, an
     * empty field or 12 digits shows a toast and returns false.
     */
    private boolean attempPost() {
        phone = edPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toastShort(mContext, "请输入手机号");
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.toastShort(mContext, "手机号为11位");
            return false;
        }
        return true;
    }

    /**
     * Runs the phone check first, so code is read only when the phone is valid; the only rule for
     * code is that it is non-empty.
     */
    private boolean attempLogin() {
        if (attempPost()) {
            code = edCode.getText().toString();
            if (StringUtils.isEmpty(code)) {
                ToastUtils.toastShort(mContext, "请输入验证码");
                return false;
            }
            return true;
        }
        return false;
    }

    public void postData() {
        // The dialog stays up until mHandler handles the reply.
        showDialog("发送中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("validType", "1");
                jsonObject.addProperty("username", phone);
                result = NetworkTools.setValidCode(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    public void postLogin() {
        showDialog("登录中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("pushALi", "deviceId");
                jsonObject.addProperty("username", phone);
                jsonObject.addProperty("validCode", code);
                // The reply is written into result before message 2 is sent, so the handler never
                // reads a stale value for this request.
                result = NetworkTools.vcLogin(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen.
        time.cancel();
    }

    /**
     * Drives the resend countdown on tv_code. Each tick shows the whole seconds left and keeps the
     * view locked; finishing restores the clickable blue retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setTextColor(Color.parseColor("#999999"));
            tvCode.setClickable(false);
            // Integer division floors the seconds: 59999 ms left shows 剩余59秒.
            tvCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新获取");
            tvCode.setClickable(true);
            tvCode.setTextColor(Color.parseColor("#22afff"));
        }
    }

    /**
     * Callback for the QQ authorization started from iv_login. Apart from opening
     * ThridLoginPhoneActivity on success, it only shows toast messages.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();
            // Request code 2 gets no handling of its own in onActivityResult; it is only passed on
            // to UMShareAPI.
            IntentUtils.toForResult(LoginActivity.this, ThridLoginPhoneActivity.class, 2);

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Request code 1 comes from PwdLoginActivity; a RESULT_OK from it closes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }

        // Every result, including one that has just finished this screen, is handed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
