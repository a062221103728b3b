/*
 * Changes the login password by sending the old and new password to NetworkTools.updateLoginPwd.
 * The button checks both fields, shows a dialog and starts a worker thread. That thread stores the
 * raw reply in result and sends message 1. mHandler then closes the dialog on the main thread,
 * decodes the reply with ChangData and finishes the screen on code 1200. The forget link opens
 * ForgetLoginPwdActivity for result, and this screen also closes when that one returns RESULT_OK.
 */
package com.ixtabex.yjware.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

public class PwdLoginSetActivity extends BaseActivity {
    private Context mContext = this;

    private static final String TAG = "PwdLoginSetActivity";
    @BindView(R.id.ed_oldPwd)
    EditText edOldPwd;
    @BindView(R.id.ed_newPwd)
    EditText edNewPwd;
    @BindView(R.id.btn_center)
    Button btnCenter;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_login_set);
        ButterKnife.bind(this);
        gson = new Gson();
        setToolbar("设置登录密码");
    }

    @OnClick({R.id.btn_center, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_center:
                String oldPwd = edOldPwd.getText().toString();
                String newPwd = edNewPwd.getText().toString();
                if (attempPost(oldPwd, newPwd)) {
                    postData(oldPwd, newPwd);
                }

                break;
            case R.id.tv_forget:
                IntentUtils.toForResult(this, ForgetLoginPwdActivity.class, 1);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The new password
     * must be 6 to 18 characters inclusive, so 5 fails and 18 passes. The old password only has to
     * be non-empty.
     */
    private boolean attempPost(String oldPwd, String newPwd) {
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.toastShort(mContext, "原密码未输入!");
            return false;
        } else if (StringUtils.isEmpty(newPwd)) {
            ToastUtils.toastShort(mContext, "新密码未输入!");
            return false;
        } else if (!(newPwd.length() >= 6 && newPwd.length() <= 18)) {
            ToastUtils.toastShort(mContext, "新密码长度为6-18位!");
            return false;
        }
        return true;
    }

    /**
     * Written by the worker thread before it sends message 1, and read by mHandler after the
     * message arrives.
     */
    String result;
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closes the dialog shown by postData before any reply handling.
            dismissDialog();
            switch (msg.what) {
                case -1:
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    try {
                        // Replies holding this text are shown as they are; everything else is
                        // decoded first.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);

                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                // Returning here skips parsing; the dialog was already dismissed.
                                return false;
                            }
                            ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                            if (resultBo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, resultBo.getMsg());
                                finish();
                            } else {
                                // Other codes keep the screen open and show the server message
                                // with the code appended.
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A null reply, a bad JSON body or a missing code all end in the generic
                        // exception toast.
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * The parameters are final so the anonymous Runnable can read them on the worker thread.
     */
    public void postData(final String oldPwd, final String newPwd) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("oldPassword", oldPwd);
                jsonObject.addProperty("newPassword", newPwd);
                result = NetworkTools.updateLoginPwd(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed when opening ForgetLoginPwdActivity, so a
        // successful reset there also closes this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
