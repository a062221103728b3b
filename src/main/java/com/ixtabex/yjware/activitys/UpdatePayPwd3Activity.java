/*
 * Confirm step of the pay-password flow, reusing the same layout as the first step. The second
 * entry must equal the "pwd" extra. A match builds a JSON body: set mode (type "2") sends only the
 * password pair, and change mode also sends the card id, card number, phone and validation code
 * found in the extras. postData runs the matching NetworkTools call on a new thread, which stores
 * the raw reply in result and posts message 1. mHandler then closes the progress dialog, decodes
 * the reply and parses it into ResultBo; code "1200" returns RESULT_OK to the caller.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixtabex.yjware.widgets.PasswordView;

public class UpdatePayPwd3Activity extends BaseActivity {
    Context mContext = this;
    @BindView(R.id.pwdView)
    PasswordView pwdView;
    @BindView(R.id.tv_name)
    TextView tvName;
    private Gson gson;
    /**
     * Written by the worker thread in postData and read by mHandler only after message 1 arrives.
     */
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd2);
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Stores into the type field declared further down; the input listener and postData
            // both read it later.
            type = getIntent().getStringExtra("type");
        }
        if (!StringUtils.isEmpty(type) && type.equals("2")) {
            setToolbar("设置支付密码");
            pwdView.tv_tip.setText("支付密码不能是重复,连续相同的数字\n为了提供更好的支付体验，请设置支付密码，本密码仅用于余额支付和提现使用！");
        } else {
            setToolbar("修改支付密码");
        }
        // Created before any request can be sent, so mHandler always has a parser.
        gson = new Gson();
        String name = MyApplication.spUtils.getUserInfo().getUsername();
        if (!StringUtils.isEmpty(name) && name.length() == 11) {
            String tvNameStr = name.substring(0, 3) + "****" + name.substring(8, name.length());
            // Same 11-character masking as the first step, e.g. "13812345678" shows as
            // "138****678", but without the leading prompt text.
            tvName.setText(tvNameStr);
        } else {
            tvName.setText("");
        }
        if (getIntent() == null || getIntent().getExtras() == null) {
            ToastUtils.toastShort(mContext, "暂无数据");
        } else {
            if (getIntent() != null && getIntent().getExtras() != null) {
                type = getIntent().getStringExtra("type");
            }
            if (!StringUtils.isEmpty(type) && type.equals("1")) {
                pwdView.tvForget.setVisibility(View.INVISIBLE);
            }
            // Hidden whatever the type, so the type "1" check above has no extra effect.
            pwdView.tvForget.setVisibility(View.INVISIBLE);

            pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    Bundle bundle = getIntent().getExtras();
                    JsonObject jsonObject = new JsonObject();
                    // A mismatch only shows a toast; the user can re-enter, and no request is
                    // sent.
                    if (!bundle.getString("pwd").equals(pwdView.getStrPassword())) {
                        ToastUtils.toastShort(mContext, "两次密码输入不一致");

                    } else {
                        // busiType is "1" in both branches; only the change branch carries card
                        // and identity fields, each read from the extras under its own key.
                        if (!StringUtils.isEmpty(type) && type.equals("2")) {
                            jsonObject.addProperty("password", bundle.getString("pwd"));
                            jsonObject.addProperty("rePassword", pwdView.getStrPassword());
                            jsonObject.addProperty("busiType", "1");
                        } else {
                            jsonObject.addProperty("bankCardId", bundle.getString("cardId"));
                            jsonObject.addProperty("cardNo", bundle.getString("cardNum"));
                            jsonObject.addProperty("phone", bundle.getString("phone"));
                            jsonObject.addProperty("validCode", bundle.getString("validCode"));
                            jsonObject.addProperty("password", bundle.getString("pwd"));
                            jsonObject.addProperty("rePassword", pwdView.getStrPassword());
                            jsonObject.addProperty("busiType", "1");
                        }
                        // The body goes as a JSON string; postData picks the endpoint from type.
                        postData(jsonObject.toString());
                    }

                }
            });

            pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

    }


    /**
     * Created with the activity, so it runs on the main thread; the worker threads hand their
     * results here before any UI is touched.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            dismissDialog();
            // Case -1 shows the generic failure toast; case 1 handles a reply stored in result.
            switch (message.what) {
                case -1:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    try {
                        // A reply containing the failure marker text is shown as is; any other
                        // reply is first decoded by ChangData.changeData, and an empty decode
                        // gives a parse-failure toast.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);

                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {

                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                // "1200" means success and closes with RESULT_OK; "8110" gets an
                                // identity-check toast; any other code shows the message with the
                                // code appended, e.g. msg "X" and code "9000" show "X9000".
                                if (resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg());
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (resultBo.getCode().equals("8110")) {
                                    ToastUtils.toastShort(mContext, "身份验证错误，请检查信息是否正确！");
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
     * Shared by onCreate, the input listener and postData; it is set only from the "type" extra.
     */
    String type;


    /**
     * The dialog shown here stays up until mHandler dismisses it when the reply arrives.
     */
    public void postData(final String map) {
        showDialog("处理中");
        // Type "2" adds a new pay password; every other type uses the change endpoint.
        if (!StringUtils.isEmpty(type) && type.equals("2")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    result = NetworkTools.addPayPassWord(map);
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    result = NetworkTools.changePayPassWord(map);
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        }


    }
}
