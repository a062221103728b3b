/*
 * Lets the user set a login password by validating the typed text, sending it with a username from
 * the launching Intent on a background thread, and handling the reply on the main thread through a
 * Handler. The fields pass and result carry data between these steps: attempPost fills pass before
 * postLoginSet reads it, and the worker thread writes result before posting message 1, which the
 * Handler then parses. A separate tap toggles whether the password is shown.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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

public class LoginSetPassActivity extends BaseActivity {
    private static final String TAG = "LoginSetPassActivity";
    private Context mContext = this;
    @BindView(R.id.ed_pass)
    ClearableEditText edPass;
    @BindView(R.id.btn_center)
    Button btnCenter;
    String pass;
    private String result;
    @BindView(R.id.tv_showPass)
    ImageView ivShowPass;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginsetpass);
        ButterKnife.bind(this);
        setToolbar("设置密码");
        gson = new Gson();
    }

    /**
     * Copies the field's text into pass, which the worker thread in postLoginSet reads, so this
     * must run first; the return value is StringUtils.isLoginPass's verdict on that text.
     */
    private boolean attempPost() {
        pass = edPass.getText().toString();
        return StringUtils.isLoginPass(mContext, pass);
    }

    /**
     * The network call runs off the main thread; result is assigned before message 1 is sent, so
     * the Handler always sees this request's reply.
     */
    public void postLoginSet() {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject json = new JsonObject();
                json.addProperty("busiType", "1");
                json.addProperty("password", pass);
                // The screen has one password field, so the same text fills both password and
                // rePassword.
                json.addProperty("rePassword", pass);
                // If the launching Intent has no "username" extra, this property is added as null.
                json.addProperty("username", getIntent().getStringExtra("username"));
                result = NetworkTools.configPsw(json.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Created while the activity is constructed, so the callback runs on that thread's looper,
     * where touching views and calling finish is allowed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, before any branch returns.
            dismissDialog();
            switch (msg.what) {
                case 1:
                    try {
                        // A reply containing this failure text is shown to the user as is; a null
                        // result throws here instead and ends in the catch below.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String content = ChangData.changeData(result);
                        Log.d(TAG, content);
                        // An empty conversion stops here with a parse-failure toast instead of
                        // handing empty input to Gson.
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<UserInfoBean>>() {
                        }.getType();
                        ResultBo<UserInfoBean> bo = gson.fromJson(content, type);
                        // Only code "1200" counts as success: its message is shown, the success
                        // screen opens, and finish removes this screen from the back stack; any
                        // other code is shown appended straight after the message.
                        if (bo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, bo.getMsg());
                            IntentUtils.to(mContext, LoginSetPassSuccessActivity.class);
                            finish();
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

    @OnClick({R.id.btn_center,R.id.tv_showPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_center:
                if (attempPost()) {
                    postLoginSet();
                }
                break;
            case R.id.tv_showPass:
                // flag false means the next tap switches to plain text and the closed-eye icon;
                // flag is flipped only after the branch.
                if (!flag) {// 显示明文
                    edPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPass.setImageResource(R.drawable.ic_close_eyes);
                } else {// 不显示密码
                    edPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPass.setImageResource(R.drawable.ic_open_eyes);
                }
                flag = !flag;// 更新状态
                edPass.postInvalidate();
                break;
        }
    }

    /**
     * Starts false, so the first tap reveals the password.
     */
    boolean flag = false;
}
