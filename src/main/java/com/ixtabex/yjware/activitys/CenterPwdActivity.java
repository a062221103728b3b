/*
 * Lets the user set a password and submits it in one of two modes chosen by the "type" extra. If
 * type is present and not "1", card details from the extras are sent to
 * NetworkTools.changePayPassWord. Otherwise the stored username is sent to
 * NetworkTools.forgetPswTwo. onViewClicked validates the input with attempPost, builds the body,
 * and postData sends it on a worker thread. The worker leaves the reply in result and signals
 * mHandler, which parses it on the main thread. The same type test appears in onCreate,
 * onViewClicked and postData, and all three must agree for the body and the endpoint to match.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterPwdActivity extends BaseActivity {

    private Context mContext = this;
    @BindView(R.id.ed_oldPwd)
    EditText edPassword;
    @BindView(R.id.ed_newPwd)
    EditText edRePassword;
    @BindView(R.id.rl_pwdLogin)
    RelativeLayout rlPwdLogin;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.btn_center)
    Button btnCenter;
    private Gson gson;
    /**
     * Created while the activity is being constructed, so it runs callbacks on that thread's
     * looper. postData relies on this to get back from the worker thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                // Shows the generic error toast; the progress dialog is dismissed both here and
                // above.
                case -1:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    try {
                        // A reply with this marker is shown raw and skips decoding.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String s = ChangData.changeData(result);
                        if (StringUtils.isEmpty(s)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        ResultBo resultBo = gson.fromJson(s, ResultBo.class);
                        // Code "1200" means success. The activity then returns RESULT_OK to its
                        // caller.
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Message and code are joined with no separator, e.g. "x" and "1500"
                            // give "x1500".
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
    private static final String TAG = "CenterPwdActivity";
    /**
     * The card fields are filled in onCreate only in the card mode. result is written by the
     * postData worker before message 1 is sent.
     */
    String cardId, cardNum, phone, validCode, type, result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_pwd);
        ButterKnife.bind(this);
        setToolbar("设置密码");
        gson = new Gson();
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            // A missing type or a type of "1" leaves the card fields null and selects the username
            // mode.
            if (type != null && !type.equals("1")) {
                cardId = getIntent().getExtras().getString("cardId");
                cardNum = getIntent().getExtras().getString("cardNum");
                phone = getIntent().getExtras().getString("phone");
                validCode = getIntent().getExtras().getString("validCode");
            }
        }
    }

    @OnClick(R.id.btn_center)
    public void onViewClicked() {
        String password = edPassword.getText().toString();
        String rePassword = edRePassword.getText().toString();
        // Read on every click, even in card mode where it is not sent; it depends on user info
        // already being stored.
        String userName = MyApplication.spUtils.getUserInfo().getUsername();
        // This local hides the validCode field and is read from extras again on every click; it is
        // null if the activity was started with no extras.
        String validCode = getIntent().getStringExtra("validCode");
        // Nothing is sent and no dialog is shown unless every check passes.
        if (attempPost(password, rePassword)) {

            if (type != null && !type.equals("1")) {
                // Card mode builds the body with org.json. If put throws, the exception is only
                // printed and nothing is posted.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("bankCardId", cardId);
                    jsonObject.put("cardNo", cardNum);
                    jsonObject.put("phone", phone);
                    jsonObject.put("validCode", validCode);
                    jsonObject.put("password", password);
                    jsonObject.put("rePassword", rePassword);
                    jsonObject.put("busiType", "1");
                    postData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Username mode builds the body with Gson's JsonObject; both modes send busiType
                // "1".
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("username", userName);
                jsonObject.addProperty("validCode", validCode);
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("password", password);
                jsonObject.addProperty("rePassword", rePassword);
                jsonObject.addProperty("rePassword", rePassword);
                postData(jsonObject.toString());
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown. The password is checked only
     * for being empty, and the repeated one must be 6 to 16 characters long.
     */
    private boolean attempPost(String password, String rePassword) {
        boolean flag = false;
        if (StringUtils.isEmpty(password)) {
            ToastUtils.toastShort(mContext, "原密码未输入!");
        } else if (StringUtils.isEmpty(rePassword)) {
            ToastUtils.toastShort(mContext, "新密码未输入!");
        } else if (rePassword.length() < 6 || rePassword.length() > 16) {
            ToastUtils.toastShort(mContext, "新密码长度为6-16位!");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * map is the already serialised JSON body. The progress dialog opened here is closed by
     * mHandler when message 1 arrives.
     */
    public void postData(String map) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Re-tests type on the worker thread to choose the endpoint, matching the body
                // built in onViewClicked.
                if (type != null && !type.equals("1")) {
                    result = NetworkTools.changePayPassWord(map);
                } else {
                    result = NetworkTools.forgetPswTwo(map);
                }
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }
}
