/*
 * Password login screen: it checks the typed phone number and password, posts them from a
 * background thread, and handles the reply in a main-thread Handler. The worker stores the raw
 * reply in result and sends message 2. The handler closes the progress dialog, converts the reply
 * with ChangData.changeData and parses it with Gson. On code 1200 it saves the user info with its
 * token, runs the base class's IM and push steps, returns RESULT_OK and closes. The phone and pass
 * fields carry the input from attempLogin to postLogin, so attempLogin has to run first.
 */
package com.ixtabex.yjware.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StatusBarUtil;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.ClearableEditText;

import org.json.JSONArray;
import org.json.JSONObject;

//密码登录
public class PwdLoginActivity extends BaseActivity {
    private Context mContext = this;
    private static final String TAG = "PwdLoginActivity";
    @BindView(R.id.ed_phone)
    ClearableEditText edPhone;
    @BindView(R.id.ed_pass)
    ClearableEditText edPass;
    @BindView(R.id.tv_vcLogin)
    TextView tvVcLogin;
    @BindView(R.id.iv_xieyi)
    ImageView ivXieyi;
    @BindView(R.id.btn_login)
    Button btnLogin;
    String phone, pass;
    @BindView(R.id.tv_forgetPass)
    TextView tvForgetPass;
    @BindView(R.id.iv_showPass)
    ImageView ivShowPass;
    private Gson gson;

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * on the UI thread and may show toasts and close the activity; only what == 2 is handled.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, so the dialog opened by postLogin is closed whatever the
            // outcome.
            dismissDialog();
            switch (msg.what) {
                case 2:
                    try {
                        // A reply containing this failure text is shown to the user as it is,
                        // without being converted.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            // Empty converted text stops here with a toast, before any Gson
                            // parsing.
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }
                            ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                            // Any parse or JSON error from here down, including a missing code,
                            // lands in the catch and shows the generic exception toast.
                            if (resultBo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, resultBo.getMsg());
                                // The converted text is read again with org.json because the user
                                // info sits in data[0].UserInfo as a string of its own, with TOKEN
                                // beside it; getJSONArray, getJSONObject(0) and getString each
                                // throw if their part is missing.
                                JSONObject jsonObject = new JSONObject(encryStr);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                JSONObject jsonData = jsonArray.getJSONObject(0);
                                String userInfo = jsonData.getString("UserInfo");
                                UserInfoBean bean = gson.fromJson(userInfo, UserInfoBean.class);
                                String token = jsonData.getString("TOKEN");
                                // If the bean is null or the token is empty, the info is still
                                // saved, just without a token.
                                if (bean != null && !StringUtils.isEmpty(token)) {
                                    bean.setToken(token);
                                }
                                MyApplication.spUtils.setUserInfo(gson.toJson(bean));
                                IMLoginAndIMCore();
                                pushBundleUser();
                                // RESULT_OK tells the calling screen the login succeeded; it is
                                // set before finish so the caller receives it.
                                setResult(Activity.RESULT_OK);
                                PwdLoginActivity.this.finish();
                            } else if (resultBo.getCode().equals("1401")) {
                                ToastUtils.toastShort(mContext, "账户或者密码错误");
                            } else {
                                // Other codes show the server message with the code appended, e.g.
                                // message "X" and code "1500" give "X1500".
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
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
    /**
     * Written by the worker thread in postLogin and read by the handler after message 2 arrives.
     */
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdlogin);
        ButterKnife.bind(this);
        // Only on API 23 and up: content is laid out under the status bar, the light-status-bar
        // flag is set and the bar is coloured white.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setToolbar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "快捷登录",0,R.drawable.ic_close_black);
        gson = new Gson();
    }

    /**
     * Copies the raw, untrimmed text into phone and pass, which the login thread reads; because of
     * &&, the password check runs only after the phone check passes.
     */
    private boolean attempLogin() {
        phone = edPhone.getText().toString();
        pass = edPass.getText().toString();
        return StringUtils.isPhoneNumber(mContext, phone) && StringUtils.isLoginPass(mContext, pass);
    }

    /**
     * 登陆提交
     */
    public void postLogin() {
        // The dialog opened here is closed in the handler once the reply comes back.
        showDialog("登录中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("pushALi", "deviceId");
                jsonObject.addProperty("username", phone);
                jsonObject.addProperty("password", pass);
                // A blocking network call, kept off the main thread; result is assigned before the
                // message is sent, so the handler reads this reply.
                result = NetworkTools.login(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * The password starts masked, so the first tap on iv_showPass reveals it.
     */
    boolean passShown = false;

    @OnClick({R.id.tv_vcLogin, R.id.rl_xieyi, R.id.iv_showPass, R.id.btn_login, R.id.tv_forgetPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vcLogin:
                onBackPressed();
                break;
            case R.id.btn_login:
                // The login is posted only when both checks pass, and the keyboard is hidden
                // first.
                if (attempLogin()) {
                    hintKeyboard();
                    postLogin();
                }
                break;
            case R.id.rl_xieyi:
                IntentUtils.to(mContext, UserAgreeActivity.class);
                break;
            case R.id.tv_forgetPass:
                IntentUtils.to(mContext, LoginForgetPassActivity.class);
                break;
            case R.id.iv_showPass:
                // Toggles the password: when masked it shows plain text with the closed-eye icon,
                // and when shown it masks again with the open-eye icon.
                if (!passShown) {
                    edPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPass.setImageResource(R.drawable.ic_close_eyes);
                } else {
                    edPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPass.setImageResource(R.drawable.ic_open_eyes);
                }
                passShown = !passShown;
                edPass.postInvalidate();
                break;
        }
    }

}
