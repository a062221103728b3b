/*
 * Runs a two-step recovery for a forgotten password: it requests a verification code for an
 * 11-digit phone number, then submits the phone and code to be checked. Each click first validates
 * the input, which also fills the phone and code fields, then shows a progress dialog and makes
 * the network call on a new thread. That thread stores the raw reply in the shared result field
 * and posts message 1 or 2 to mHandler, which parses the reply on the main thread. A code request
 * with reply code "1200" starts a 60-second countdown on the code label, and a check with reply
 * code "1200" opens ForgetLoginCenterPassActivity with the phone and code.
 */
package com.ixtabex.yjware.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.ClearableEditText;

import java.lang.reflect.Type;

public class LoginForgetPassActivity extends BaseActivity {
    private static final String TAG = "LoginForgetPassActivity";
    private Context mContext = this;
    @BindView(R.id.ed_phone)
    ClearableEditText edPhone;
    @BindView(R.id.ed_code)
    ClearableEditText edCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Created once in onCreate, started only after a code request succeeds, and cancelled in
     * onDestroy.
     */
    private TimeCount time;
    /**
     * Written by a worker thread just before it posts its message, and read by mHandler once that
     * message arrives.
     */
    private String result;
    /**
     * Filled by attempPost and attempLogin, read by the worker threads, and passed on to the next
     * screen after a successful check.
     */
    String phone, code;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgetpass);
        ButterKnife.bind(this);
        setToolbar("找回密码");
        gson = new Gson();
        // Runs for 60,000 ms and ticks every 1,000 ms, so onTick updates the label about once a
        // second.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.tv_contact, R.id.tv_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact:
                // ACTION_CALL dials at once without opening the dialer, so it needs the CALL_PHONE
                // permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                // Without the permission only a toast is shown, and nothing here asks for it.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.toastShort(mContext, "请开启打电话权限");
                }else{
                    startActivity(intent);
                }
                break;
            case R.id.tv_code:
                if (attempPost()) {
                    postData();
                }
                break;
            case R.id.btn_login:
                if (attempLogin()) {
                    postLogin();
                }
                break;
        }
    }

    /**
     * Reads the phone field into phone and returns true only when it is non-empty and exactly 11
     * characters long. Any 11-character text passes, and each failure shows its own toast.
     */
    private boolean attempPost() {
        boolean flag = false;
        phone = edPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toastShort(mContext, "请输入手机号");
        } else if (phone.length() != 11) {
            ToastUtils.toastShort(mContext, "手机号为11位");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Runs attempPost first, so a bad phone number reports its own message and the code field is
     * not read. Returns true only when both checks pass.
     */
    private boolean attempLogin() {
        boolean flag = false;
        if (attempPost()) {
            code = edCode.getText().toString();
            if (StringUtils.isEmpty(code)) {
                ToastUtils.toastShort(mContext, "请输入验证码");
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Sends busiType "1", validType "3" and the phone as username, keeps the reply returned by
     * NetworkTools.setValidCode, and signals message 1.
     */
    public void postData() {
        showDialog("发送中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject json = new JsonObject();
                json.addProperty("busiType", "1");
                json.addProperty("validType", "3");
                json.addProperty("username", phone);
                result = NetworkTools.setValidCode(json.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Sends the phone and entered code to NetworkTools.forgetPswOne and signals message 2 so the
     * reply is handled on the main thread.
     */
    public void postLogin() {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject json = new JsonObject();
                json.addProperty("busiType", "1");
                json.addProperty("username", phone);
                json.addProperty("validCode", code);
                result = NetworkTools.forgetPswOne(json.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Runs on the main thread's looper because the activity creates it there. Message 1 handles a
     * code-request reply, 2 handles a code-check reply, and -2 shows only the generic error toast.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A reply containing the request-failure text is shown to the user as it
                        // is, and parsing is skipped.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // Converts the raw reply into the text Gson parses next. An empty outcome
                        // is reported as a parse failure.
                        String content = ChangData.changeData(result);
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        ResultBo bo = gson.fromJson(content, ResultBo.class);
                        // Only "1200" starts the countdown. Any other code puts the label back
                        // into its clickable blue retry state and shows the server message with
                        // the code appended.
                        if (bo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, "发送验证码成功");
                            time.start();
                        } else {
                            tvCode.setText("重新获取");
                            tvCode.setClickable(true);
                            tvCode.setTextColor(Color.parseColor("#22afff"));
                            ToastUtils.toastShort(mContext, bo.getMsg() + bo.getCode());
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
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String content1 = ChangData.changeData(result);
                        Log.d(TAG, content1);
                        if (StringUtils.isEmpty(content1)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        // The TypeToken keeps the generic argument so Gson can build
                        // ResultBo<UserInfoBean>. Only the code and message are read afterwards.
                        Type type = new TypeToken<ResultBo<UserInfoBean>>() {
                        }.getType();
                        ResultBo<UserInfoBean> bo = gson.fromJson(content1, type);
                        // On "1200" the next screen receives the checked code as validCode and the
                        // phone as username. This activity is not finished, so back returns here.
                        if (bo.getCode().equals("1200")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("validCode", code);
                            bundle.putString("username", phone);
                            IntentUtils.to(mContext, ForgetLoginCenterPassActivity.class, bundle);
                        } else {
                            ToastUtils.toastShort(mContext, bo.getMsg() + bo.getCode());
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
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen.
        time.cancel();
    }

    /**
     * An inner class rather than a static one, so its callbacks can reach tvCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Greys out and disables the label on every tick, so a new code cannot be requested
            // until onFinish. For example, 59,400 ms left shows 59 seconds because of integer
            // division.
            tvCode.setTextColor(Color.parseColor("#999999"));
            tvCode.setClickable(false);
            tvCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the same clickable blue label that the failure branches use.
            tvCode.setText("重新获取");
            tvCode.setClickable(true);
            tvCode.setTextColor(Color.parseColor("#22afff"));
        }
    }

}
