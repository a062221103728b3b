/*
 * Recharges the user's account from a bound bank card. On creation a worker thread fetches the
 * card list and posts message 1 to mHandler, which fills list and preselects the first card; the
 * user can instead pick a card in MyBanksActivity, whose reply sets cardId. Tapping next checks
 * the card and amount, then another worker thread sends the recharge and posts message 2; a good
 * reply opens the returned page in WebviewContentActivity, and when that returns RESULT_OK this
 * screen returns RESULT_OK and closes. Worker threads hand their raw reply to the main thread
 * through the shared result field.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function：充值
 */
public class ChongActivity extends BaseActivity {
    private Context mContext = this;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.tv_No)
    TextView tvNo;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Request code for the card picker; onActivityResult matches it, while the payment page uses
     * the literal 2.
     */
    private final int REQUEST_BANK = 1;
    private Gson gson;
    /**
     * Raw reply of the latest request, written on a worker thread just before it posts its message
     * and read by mHandler on the main thread.
     */
    private String result;
    /**
     * Cards from the last list reply; updateUI reads only the first entry.
     */
    private List<CardBo> list = new ArrayList<>();
    @BindView(R.id.tv_bank)
    TextView tvBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong);
        ButterKnife.bind(this);
        setToolbar("账户充值");
        gson = new Gson();
        // Starts the card list fetch right away; the dialog it shows is closed by mHandler
        // whichever message arrives.
        getData();
        edMoney.addTextChangedListener(mTextWatcher);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the card's tail number as cardNo and its id; the id replaces any card
        // preselected by updateUI.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK) {
            tvNo.setText("尾号" + data.getStringExtra("cardNo"));
            cardId = data.getStringExtra("id");
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.rl_bank, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bank:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);//从充值界面跳转
                IntentUtils.toForResult(this, MyBanksActivity.class, bundle, REQUEST_BANK);
                break;
            case R.id.btn_next:
                // attempt fills amount as a side effect, so it must run before postData reads that
                // field.
                if (attempt()) {
                    postData();
                }
                break;
        }
    }


    /**
     * Builds the body from busiType "1", cardId and amount exactly as typed (for example "12.5"),
     * calls NetworkTools.recharge on a new thread, then posts 2; a JSON build error posts -2
     * instead.
     */
    private void postData() {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("busiType", "1");
                    jsonObject.put("bankCardId", cardId);
                    jsonObject.put("amount", amount);
                    result = NetworkTools.recharge(jsonObject.toString());
                    mHandler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-2);
                }
            }
        }).start();
    }

    /**
     * Id of the card to charge; null until the list reply or the picker sets one, and attempt
     * refuses to go on while it is null.
     */
    String cardId;
    /**
     * Amount text captured by attempt and read by the worker thread in postData.
     */
    String amount;

    /**
     * Checks the card first, then the amount, showing one toast for the first missing item and
     * returning false; on true, amount holds the field's text. Only emptiness is checked here; the
     * decimal limit comes from mTextWatcher.
     */
    private boolean attempt() {
        if (cardId == null) {
            ToastUtils.toastShort(mContext, "请选择银行卡");
            return false;
        } else {
            amount = edMoney.getText().toString();
            if (StringUtils.isEmpty(amount)) {
                ToastUtils.toastShort(mContext, "请输入充值金额");
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Created on the main thread, so every message is handled there. Messages 1 and -1 answer
     * getData, 2 and -2 answer postData; each first closes the progress dialog, so any message
     * ends the wait.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1:
                    list.clear();
                    try {
                        // A reply containing this failure text is shown to the user as is and not
                        // parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // The raw reply goes through ChangData.changeData before Gson parsing; an
                        // empty outcome is reported as a parse failure.
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<CardBo>>() {
                        }.getType();
                        ResultBo<CardBo> resultBo = gson.fromJson(encryStr, type);
                        // Code "1200" is the only code treated as success; any other shows the
                        // reply's message followed by the code.
                        if (resultBo.getCode().equals("1200")) {//成功
                            list.clear();
                            // An empty or absent data array leaves list empty, so updateUI shows
                            // the no-card text and cardId keeps its earlier value.
                            if (resultBo.getData() != null && resultBo.getData().size() > 0) {
                                list.addAll(resultBo.getData());
                            }
                            updateUI();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case -1:
                    ToastUtils.toastShortException(mContext);
                    break;
                case 2:
                    list.clear();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<DataPay>>() {
                        }.getType();
                        ResultBo<DataPay> resultBo = gson.fromJson(encryStr, type);
                        if (resultBo.getCode().equals("1200")) {
                            // Only the first DataPay entry is read.
                            DataPay dataPay = resultBo.getData().get(0);
                            // When status is false the reply's message is shown; when the code is
                            // not 1200 nothing is. Either way the user stays on this screen.
                            if (dataPay.isStatus()) {
                                // extend carries the page address to open; request code 2 ties
                                // that page's result back to onActivityResult.
                                String url = dataPay.getExtend();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                IntentUtils.toForResult(ChongActivity.this,WebviewContentActivity.class,bundle,2);
                            } else {
                                ToastUtils.toastShort(mContext, resultBo.getMsg());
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
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Asks for the user's cards with busiType "1" on a new thread and posts 1 with the reply, or
     * -1 if building the JSON fails.
     */
    public void getData() {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("busiType", "1");
                    result = NetworkTools.showBankList(jsonObject.toString());
                    mHandler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    /**
     * With no cards it shows the not-bound text and leaves cardId alone; otherwise it preselects
     * the first card, e.g. a first card with number tail "6789" and id "A1" shows "尾号6789" and
     * sets cardId to "A1".
     */
    private void updateUI() {
        if (list.size() == 0) {
            tvNo.setText("还未绑定银行卡");
        } else {
            tvNo.setText("尾号" + list.get(0).getCarNo());
            cardId = list.get(0).getId();
        }
    }

    /**
     * Limits the amount to two digits after the first dot by deleting one character each time the
     * limit is passed.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the changed text for afterTextChanged, which measures the decimals on it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edMoney.getSelectionStart();
            editEnd = edMoney.getSelectionEnd();
            int posDot = temp.toString().indexOf(".");
            // Only a dot with at least one character before it is checked.
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {//大于两位
                    ToastUtils.toastShort(mContext, "小数点后最多两位");
                    // Removes the third character after the dot, which is not always the one just
                    // typed: typing 5 between 3 and 4 in "12.34" gives "12.354" (dot at 2, length
                    // 6, three decimals) and deletes index 5, leaving "12.35". The deletion fires
                    // this watcher again, so a longer pasted tail is trimmed one character per
                    // pass.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        }
    };
}
