/*
 * Runs a cash withdrawal screen: it shows the balance passed in the intent extra "balance", loads
 * the user's bank cards on a worker thread and selects the first card. The user can switch cards
 * through MyBanksActivity, types an amount that the text watcher limits to 50000 with at most two
 * decimals, and taps next. After attempt() checks the input, a bottom dialog shows the fee and the
 * credited amount and asks for the pay password. postData() then sends the password, and on
 * success ForgetLoginPwdActivity is opened for a result. Worker threads write the shared field
 * result and post a message code that mHandler reads on the main thread.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.CardBo;
import com.ixtabex.yjware.Beans.DataPay;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.DoubleUtils;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.BottomStyleDialog;
import com.ixtabex.yjware.widgets.PasswordView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianActivity extends BaseActivity {

    private Context mContext = this;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_No)
    TextView tvNo;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Request code for MyBanksActivity; the later step of the flow uses the literal 2 instead, and
     * onActivityResult tells them apart by this value.
     */
    private final int REQUEST_BANK = 1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    /**
     * Cards from the last bank list response; cleared and refilled on each message 1, and read by
     * updateUI and the forgot-password link.
     */
    private List<CardBo> list = new ArrayList<>();
    @BindView(R.id.tv_label)
    TextView tvLabel;
    /**
     * Raw response text, written by whichever worker thread finished last and read in mHandler
     * right after the matching message arrives.
     */
    private String result;
    private Gson gson;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.ed_money)
    EditText etMoney;
    /**
     * amount is the text typed by the user, captured in attempt(); amounted is the credited amount
     * after the fee, set when the pay dialog is built and sent on.
     */
    String amount;
    @BindView(R.id.tv_blanlce)
    TextView tvBlanlce;
    String amounted;
    private String balance;
    BottomStyleDialog payDialog;
    String password;
    PasswordView pwdView;
    /**
     * Id of the card to withdraw to; it stays null until the card list loads with at least one
     * card or a card is picked, and attempt() refuses to continue while it is null.
     */
    private String cardId;
    @BindView(R.id.tv_bank)
    TextView tvBank;

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so this
     * callback runs on the main thread and may touch views. Codes 1 and 2 carry the card list and
     * password responses; -1 and -2 mean building the JSON request failed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Every message ends a request started with showDialog(), so the loading dialog is
            // closed before any branch runs.
            dismissDialog();

            switch (msg.what) {
                case -1://异常
                    ToastUtils.toastShortException(mContext);
                    break;
                case -2://异常
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    list.clear();
                    try {
                        // A response that holds this failure text is shown to the user as it is
                        // and is not parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        } else {
                            // The response is converted by ChangData.changeData before Gson reads
                            // it; an empty result counts as a parse failure.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }

                            Type type = new TypeToken<ResultBo<CardBo>>() {
                            }.getType();
                            ResultBo<CardBo> resultBo = gson.fromJson(encryStr, type);
                            // Only code "1200" counts as success; any other code is shown as its
                            // message followed by the code.
                            if (resultBo.getCode().equals("1200")) {
                                list.clear();
                                // A null or empty data list leaves list empty, and updateUI then
                                // shows the no-card text.
                                if (resultBo.getData() != null && resultBo.getData().size() > 0) {
                                    list.addAll(resultBo.getData());
                                }
                                updateUI();
                            } else {
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }

                            Type type = new TypeToken<ResultBo<DataPay>>() {
                            }.getType();
                            ResultBo<DataPay> resultBo = gson.fromJson(encryStr, type);
                            if (resultBo.getCode().equals("1200")) {
                                // On success the password dialog closes and the withdrawal details
                                // go to ForgetLoginPwdActivity with type "2"; its RESULT_OK comes
                                // back with request code 2 and finishes this screen.
                                payDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "2");
                                bundle.putString("amount",amounted);
                                bundle.putString("bankCardId",cardId);
                                bundle.putString("password",password);
                                bundle.putString("phone", MyApplication.spUtils.getUserInfo().getUsername());
                                IntentUtils.toForResult(TixianActivity.this, ForgetLoginPwdActivity.class, bundle,2);
                            } else if (resultBo.getCode().equals("8106")) {
                                pwdView.tv_label.setVisibility(View.VISIBLE);
                                // The first data item holds the count of wrong tries; for example
                                // "1" gives 2 tries left, while "3" gives 0 and shows the 24-hour
                                // lockout text.
                                int lastTime = 3 - Integer.parseInt(resultBo.getData().get(0).getData());
                                if (lastTime == 0) {
                                    pwdView.tv_label.setText("密码错误,您已经超过3次,24小时内不可支付");
                                } else {
                                    pwdView.tv_label.setText("密码错误,您还可以尝试" + lastTime + "次,超过3次24小时内不可支付");
                                }
                            } else {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        setToolbar("提现");
        // When the screen can load, it needs gson created before getData() so the response handler
        // can parse it.
        if (getIntent() == null && getIntent().getExtras() == null) {
            ToastUtils.toastShort(mContext, "暂无数据");
        } else {
            balance = getIntent().getStringExtra("balance");
            gson = new Gson();
            llRightText.setVisibility(View.VISIBLE);
            tvRight.setText("提现说明");
            etMoney.addTextChangedListener(mTextWatcher);
            tvBlanlce.setText("可用余额" + balance + "元");
            getData();
        }

    }

    @OnClick({R.id.rl_bank, R.id.btn_next, R.id.tv_all, R.id.ll_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_right_text:
                IntentUtils.to(TixianActivity.this, TiXianInsActivity.class);
                break;
            case R.id.rl_bank://银行卡
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                IntentUtils.toForResult(this, MyBanksActivity.class, bundle, REQUEST_BANK);
                break;
            case R.id.btn_next://下一步
                if (attempt()) {
                    showPayCenterDialog();
                }
                break;
            case R.id.tv_all://全部
                // Fills the field with the whole balance unless the balance is above the 50000
                // single-withdrawal cap; in that case only a notice is shown and the user must
                // type an amount.
                if (balance != null && !balance.equals("")) {
                    if (Double.parseDouble(balance) > 50000) {
                        ToastUtils.toastShort(mContext, "单笔提现最多50000元,请手动输入");
                        break;
                    }
                    etMoney.setText(balance);
                }
                break;
        }
    }

    private void showPayCenterDialog() {
        // The dialog view is built in its own onCreate, so pwdView is only set once show() has
        // run; mHandler's code 8106 branch uses that reference.
        payDialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View layout = getLayoutInflater().inflate(R.layout.dialog_pay_center, null);
                setContentView(layout);
                pwdView = layout.findViewById(R.id.pwdView);
                ImageView ivBack = layout.findViewById(R.id.iv_left_back);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                pwdView.tv_tip.setVisibility(View.GONE);
                pwdView.tv_label.setVisibility(View.VISIBLE);
                // The fee is 0.1% of the amount, rounded by DoubleUtils.getTwoDecimal; for 1000
                // the raw fee is 1.0, and the credited amount is 1000 minus that fee, also
                // rounded.
                double fee = DoubleUtils.getTwoDecimal(Double.parseDouble(amount) * 0.001);
                double amountd = Double.parseDouble(amount);
                double credited = DoubleUtils.getTwoDecimal(amountd - fee);
                String amount1 = "到账金额:" + credited+"元";
                // Stored as text because it goes into the bundle sent after the password check
                // succeeds.
                amounted = credited+"";
                String amt = amount1 + "\n提现金额"+amount+"元,服务费"+fee+"元";
                SpannableString styledText = new SpannableString(amt);
                // The first span styles only the credited line; the second styles the rest, the
                // newline and the amount-and-fee line.
                styledText.setSpan(new TextAppearanceSpan(TixianActivity.this.mContext, R.style.textStyle_000_14sp), 0, amount1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new TextAppearanceSpan(TixianActivity.this.mContext, R.style.smallTitleStyle), amount1.length(), styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pwdView.tv_fee.setText(styledText, TextView.BufferType.SPANNABLE);
                pwdView.tv_fee.setVisibility(View.VISIBLE);
                // Once the last password digit is entered, the password is kept in a field and
                // sent at once; the same value is later put into the next screen's bundle.
                pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {
                        password = pwdView.getStrPassword();
                        postData();
                    }
                });
                pwdView.tvForget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Uses the card chosen for this withdrawal: the first in list, or the one
                        // picked through MyBanksActivity.
                        CardBo card = list.get(0);
                        // No break here, so if several entries matched cardId the last one would
                        // win.
                        for (CardBo c : list) if (c.getId().equals(cardId)) card = c;
                        bundle.putString("label", "请输入" + card.getCardBank() + "(" + card.getCarNo() + ")");
                        bundle.putString("cardId", card.getCardBankId());
                        IntentUtils.to(TixianActivity.this.mContext, UpdatePayPwdActivity.class, bundle);
                        dismiss();
                    }
                });
            }
        };
        payDialog.show();
    }

    /**
     * Sends only the password; the handler's code 2 branch reads the response from the shared
     * result field.
     */
    private void postData() {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("password", password);
                    // Blocking network call, which is why it runs on a new thread and not on the
                    // main thread.
                    result = NetworkTools.cashPw(jsonObject.toString());
                    mHandler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-2);
                }
            }
        }).start();
    }

    public void getData() {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // busiType "1" is the value sent with the bank list request.
                    jsonObject.put("busiType","1");
                    result = NetworkTools.showBankList(jsonObject.toString());
                    mHandler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked card replaces both the displayed tail number and the cardId that the
        // withdrawal will use.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK) {
            tvNo.setText("尾号" + data.getStringExtra("cardNo"));
            cardId = data.getStringExtra("id");
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Passes success on to the screen that opened this one and closes it.
            setResult(RESULT_OK);
            finish();
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        // inputText is the text after the change, caught in onTextChanged; the selection bounds
        // are read in afterTextChanged.
        private CharSequence inputText;
        private int editStart;
        private int editEnd;

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            inputText = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            editStart = etMoney.getSelectionStart();
            editEnd = etMoney.getSelectionEnd();
            // An empty field or a lone "." is skipped, since parseDouble would fail on them.
            if (inputText.toString() != null && !inputText.toString().equals("") && !inputText.toString().equals(".")) {
                if (Double.parseDouble(inputText.toString()) > 50000) {
                    // 删除多余输入的字
                    ToastUtils.toastShort(mContext, "单笔提现最多50000元");
                    // Deletes the character just before the cursor, the one just typed; for
                    // example typing "1" after "5000" gives 50001, which is over the cap, so the
                    // "1" is removed. setText re-enters this watcher, and setSelection puts the
                    // cursor back.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etMoney.setText(s);
                    etMoney.setSelection(tempSelection);
                }

            }
            int posDot = inputText.toString().indexOf(".");
            // Returns when there is no dot or the dot is the first character, so the decimal limit
            // applies only after at least one integer digit.
            if (posDot <= 0) return;
            // Counts digits after the dot; for "12.345" the dot is at index 2, so 6 - 2 - 1 = 3,
            // which is over 2, and the character at index 5 is deleted, leaving "12.34".
            if (inputText.length() - posDot - 1 > 2) {
                ToastUtils.toastShort(mContext, "小数点后最多两位");
                s.delete(posDot + 3, posDot + 4);

            }
        }
    };

    /**
     * Checks only that a card is chosen and the amount field is not empty; the amount is kept in
     * the field that the pay dialog parses.
     */
    private boolean attempt() {
        boolean valid = false;
        if (cardId == null) {
            ToastUtils.toastShort(mContext, "请选择银行卡");
        } else {
            amount = etMoney.getText().toString();
            if (StringUtils.isEmpty(amount)) {
                ToastUtils.toastShort(mContext, "请输入提现金额");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void updateUI() {
        // With no cards, cardId keeps its earlier value, null on first load, so attempt() asks the
        // user to choose a card.
        if (list.size() == 0) {
            tvNo.setText("还未绑定银行卡");
        } else {
            tvNo.setText("尾号" + list.get(0).getCarNo());
            // Selects the first card by default, so the user can go on without opening the card
            // picker.
            cardId = list.get(0).getId();
        }
    }
}
