/*
 * Collects name, ID number, bank card, phone and SMS code to verify the user through a bank card,
 * or, when the intent extra "type" is 1, to add another card under the stored holder name. Tapping
 * the code label checks the phone and requests a code on a worker thread. The submit button
 * validates the form into the shared jsonObject and posts it to the check or add-card endpoint.
 * Each worker stores the raw reply in the shared result field and posts a message id to mHandler,
 * which decodes it and treats code "1200" as success.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

/**
 * 个人信息验证
 */
public class AuthPersonActivity extends BaseActivity {

    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_postCode)
    TextView tvCode;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ed_cardNo)
    EditText edCardNo;
    @BindView(R.id.ed_bankNo)
    EditText edBankNo;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tip)
    ImageView ivTip;
    @BindView(R.id.rl_shengfen)
    RelativeLayout rlShengfen;
    @BindView(R.id.btn_post)
    Button btnPost;


    /**
     * Points at the activity itself and is used for toasts and the tip dialog.
     */
    Context mContext = this;
    /**
     * Raw reply written by a worker thread and read in mHandler only after that worker posts its
     * message.
     */
    String result;
    /**
     * Matched in onActivityResult to tell that the pay-password screen has returned.
     */
    private final int REAUEST_SETPWD = 1;

    /**
     * Started only after a code request succeeds, so the label stays locked while the countdown
     * runs.
     */
    private TimeCount time;
    private Gson gson;
    /**
     * Set by attempPost and read by postData's worker, so attempPost must run before postData.
     */
    String phone;
    //类型
    int type = -1;//1: 添加银行卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_person);
        ButterKnife.bind(this);
        gson = new Gson();
        // 60000 ms in total with a tick every 1000 ms, so the label counts down the remaining
        // whole seconds from one minute.
        time = new TimeCount(60000, 1000);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra leaves -1, which selects the identity-check mode.
            type = getIntent().getIntExtra("type", -1);
        }
        if (type == 1) {
            setToolbar("添加银行卡");
            // In add-card mode the holder name comes from the stored bank user name and cannot be
            // edited. The ID row is hidden, which is why attempt skips the ID check for type 1.
            edName.setText(MyApplication.spUtils.getUserInfo().getBankUserName());
            edName.setEnabled(false);
            tvLabel.setText("持卡人");
            ivTip.setVisibility(View.VISIBLE);
            rlShengfen.setVisibility(View.GONE);
        } else {
            setToolbar("个人信息验证");
        }
    }

    /**
     * Built in a field initializer on the main thread, so handleMessage runs on the UI thread and
     * may touch views. Message 1 is the code reply, 2 the identity check and 3 the card add.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A reply containing this marker is shown as-is instead of being decoded.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // An empty decode result means the reply could not be read, and the
                            // break leaves the switch at once.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                break;
                            }
                            ResultBo bo = gson.fromJson(encryStr, ResultBo.class);
                            // Any code other than "1200" re-enables the blue retry label instead
                            // of starting the countdown.
                            if (bo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, "发送验证码成功");
                                time.start();
                            } else {
                                tvCode.setText("重新获取");
                                tvCode.setClickable(true);
                                tvCode.setTextColor(Color.parseColor("#22afff"));
                                ToastUtils.toastShort(mContext, bo.getMsg() + bo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        // An exception while parsing also re-enables the label, so the user can
                        // ask for a new code.
                        tvCode.setText("重新获取");
                        tvCode.setClickable(true);
                        tvCode.setTextColor(Color.parseColor("#22afff"));
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                break;
                            }
                            ResultBo bo = gson.fromJson(encryStr, ResultBo.class);
                            if (bo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, bo.getMsg());
                                //跳到设置支付密码
                                UserInfoBean bean = MyApplication.spUtils.getUserInfo();
                                // A user whose authcAudit is "1" gets cardAuth "2". Every other
                                // user gets cardAuth "1" and a display name. Both keep the bank
                                // holder name, which add-card mode shows. attempt() uses the same
                                // rule to choose authType.
                                if (MyApplication.spUtils.getUserInfo().getAuthcAudit() != null && MyApplication.spUtils.getUserInfo().getAuthcAudit().equals("1")) {
                                    bean.setCardAuth("2");
                                    bean.setBankUserName(edName.getText().toString());
                                    bean.setUsername(edPhone.getText().toString());
                                } else {
                                    bean.setCardAuth("1");//已经认证过
                                    bean.setUsername(edPhone.getText().toString());
                                    bean.setShowName(edName.getText().toString());
                                    bean.setBankUserName(edName.getText().toString());
                                }
                                // Saves the updated bean as JSON so later screens see the new auth
                                // state.
                                MyApplication.spUtils.setUserInfo(gson.toJson(bean));

                                Bundle bundle = new Bundle();
                                bundle.putString("type", "2");
                                // The pay-password screen's return arrives in onActivityResult,
                                // which closes this screen.
                                IntentUtils.toForResult(AuthPersonActivity.this, UpdatePayPwd2Activity.class, bundle, REAUEST_SETPWD);

                            } else {
                                ToastUtils.toastShort(mContext, bo.getMsg() + bo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 3:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                break;
                            }
                            ResultBo bo = gson.fromJson(encryStr, ResultBo.class);
                            if (bo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, bo.getMsg());
                                // In add-card mode a "1200" reply returns RESULT_OK to the caller
                                // at once; no password step follows.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.toastShort(mContext, bo.getMsg() + bo.getCode());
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

    @OnClick({R.id.tv_postCode, R.id.btn_post, R.id.tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_postCode:
                // Only the phone number is checked before a code is requested.
                if (attempPost()) {
                    postData();
                }
                break;
            case R.id.btn_post:
                // attempt fills jsonObject, which postAuth then sends.
                if (attempt())
                    postAuth();
                break;
            case R.id.tip:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("持卡人说明").setMessage("为保证账户资金安全,只能绑定认证用户本人的银行卡").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //关闭按钮
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    private void postAuth() {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // type picks both the endpoint and the message id: 1 goes to addBankCard and
                // message 3, any other value to checkBankCard and message 2.
                if (type == 1) {
                    result = NetworkTools.addBankCard(jsonObject.toString());
                    mHandler.sendEmptyMessage(3);
                } else {
                    result = NetworkTools.checkBankCard(jsonObject.toString());
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Request body shared by attempt and postAuth; it is rebuilt on every attempt.
     */
    JsonObject jsonObject;

    /**
     * Checks the fields in this order: name, ID number (skipped when type is 1), bank card, code,
     * then phone through attempPost. The first empty field shows a toast, takes focus and returns
     * false. For example, in add-card mode with a name but no card number, it stops at the bank
     * card.
     */
    private boolean attempt() {
        jsonObject = new JsonObject();
        String name = edName.getText().toString();
        String cardNo = edCardNo.getText().toString();
        String bankNo = edBankNo.getText().toString();
        String phone = edPhone.getText().toString();
        String code = edCode.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toastShort(mContext, "请输入真实姓名");
            edName.requestFocus();
            return false;
        }
        if (type != 1 && StringUtils.isEmpty(cardNo)) {
            ToastUtils.toastShort(mContext, "请输入身份证号");
            edCardNo.requestFocus();
            return false;
        } else if (StringUtils.isEmpty(bankNo)) {
            ToastUtils.toastShort(mContext, "请输入银行卡号");
            edBankNo.requestFocus();
            return false;
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.toastShort(mContext, "请输入验证码");
            edCode.requestFocus();
            return false;
        }
        if (attempPost()) {
            jsonObject.addProperty("busiType", "1");
            if (MyApplication.spUtils.getUserInfo().getAuthcAudit() != null && MyApplication.spUtils.getUserInfo().getAuthcAudit().equals("1")) {
                jsonObject.addProperty("authType", "2");
            } else {
                jsonObject.addProperty("authType", "1");
            }
            jsonObject.addProperty("cardNo", bankNo);
            jsonObject.addProperty("validCode", code);
            jsonObject.addProperty("realName", name);
            // Holds the ID number field as it stands, whatever its content, including in add-card
            // mode where that row is hidden.
            jsonObject.addProperty("userCardNo", cardNo);
            jsonObject.addProperty("phone", phone);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Sends the phone that attempPost last stored, with busiType "1" and validType "4". The reply
     * is handled as message 1.
     */
    public void postData() {
        showDialog("发送中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This local object shadows the field, so a code request never changes the submit
                // body.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("validType", "4");
                jsonObject.addProperty("username", phone);
                result = NetworkTools.setValidCode(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Accepts any non-empty input of exactly 11 characters without checking that they are digits.
     * A 10-character number is rejected with the 11-digit hint.
     */
    private boolean attempPost() {
        phone = edPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toastShort(mContext, "请输入手机号");
            return false;
        }
        if (phone.length() != 11) {
            ToastUtils.toastShort(mContext, "手机号为11位");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the pay-password screen closes this one
        // with RESULT_OK.
        if (requestCode == REAUEST_SETPWD) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen.
        time.cancel();
    }

    //验证码
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tvCode.setTextColor(Color.parseColor("#999999"));
            tvCode.setClickable(false);
            tvCode.setText("剩余" + l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新获取");
            tvCode.setClickable(true);
            tvCode.setTextColor(Color.parseColor("#22afff"));
        }
    }
}
