/*
 * Lets a user set a new password as the second step of password recovery. onCreate reads the
 * username and verification code passed in the intent extras. A click on the center button runs
 * attempPost to check the two password fields, then postData sends username, code, busiType and
 * both passwords on a background thread through NetworkTools.forgetPswTwo. The raw reply is kept
 * in result and handled by mHandler on the main thread: success opens Main2Activity and closes
 * this screen, and any other outcome shows a toast.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.ClearableEditText;

public class ForgetLoginCenterPassActivity extends BaseActivity {
    private static final String TAG = "CenterPwdActivity";

    @BindView(R.id.ed_oldPwd)
    ClearableEditText edPassword;
    @BindView(R.id.ed_newPwd)
    ClearableEditText edRePassword;
    @BindView(R.id.rl_pwdLogin)
    RelativeLayout rlPwdLogin;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.btn_center)
    Button btnCenter;
    /**
     * Set by the worker thread in postData and read by mHandler once message 1 arrives.
     */
    String result;
    private Gson gson;
    String username;    //用户登录名
    String validCode;    //验证码
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_pwd_login);
        ButterKnife.bind(this);
        setToolbar("找回密码");
        gson = new Gson();
        if (getIntent() != null && getIntent().getExtras() != null) {
            username = getIntent().getExtras().getString("username");
            validCode = getIntent().getExtras().getString("validCode");
        }
    }

    @OnClick(R.id.btn_center)
    public void onViewClicked() {
        String password = edPassword.getText().toString();
        String rePassword = edRePassword.getText().toString();
        // The code sent is read again from the intent extras at click time; this local hides the
        // validCode field of the same name.
        String validCode = getIntent().getExtras().getString("validCode");
        if (attempPost(password, rePassword)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username", username);
            jsonObject.addProperty("validCode", validCode);
            jsonObject.addProperty("busiType", "1");
            jsonObject.addProperty("password", password);
            jsonObject.addProperty("rePassword", rePassword);
            postData(jsonObject.toString());
        }
    }

    /**
     * Returns true only when every check passes, and shows a toast for the first failing check
     * only. The order is: empty password, empty confirmation, confirmation length 6–18 inclusive,
     * then equality. A 5-character entry such as "abc12" stops at the length check. Because
     * equality comes after the length check, the length limit also applies to the first field.
     */
    private boolean attempPost(String password, String rePassword) {
        boolean cancel = false;
        if (StringUtils.isEmpty(password)) {
            cancel = true;
            ToastUtils.toastShort(mContext, "密码未输入!");
        } else if (StringUtils.isEmpty(rePassword)) {
            cancel = true;
            ToastUtils.toastShort(mContext, "确认密码未输入!");
        } else if (!(rePassword.length() >= 6 && rePassword.length() <= 18)) {
            cancel = true;
            ToastUtils.toastShort(mContext, "新密码长度为6-18位!");
        } else if (!password.equals(rePassword)) {
            cancel = true;
            ToastUtils.toastShort(mContext, "两次密码输入不一致");
        }
        return !cancel;
    }

    /**
     * Runs on the main thread because it is created during activity construction. Only message 1
     * is handled, and the dialog is closed for any message.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1:
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String str = ChangData.changeData(result);
                            if (StringUtils.isEmpty(str)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                ResultBo resultBo = gson.fromJson(str, ResultBo.class);
                                // "1200" is the only success code. The user goes on to
                                // Main2Activity, and finish() removes this screen from the back
                                // stack.
                                if (resultBo.getCode().equals("1200")) {
                                    IntentUtils.to(mContext, Main2Activity.class);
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
            }
            return false;
        }
    });

    /**
     * Shows a "处理中" dialog and then makes the blocking network call on a new thread. result is
     * assigned before message 1 is sent, so the handler always sees this reply.
     */
    public void postData(final String map) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.forgetPswTwo(map);
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

}
