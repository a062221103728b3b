/*
 * Shows the user's wallet balance and locked amount, and routes taps on its four entries according
 * to the value returned by isAuth(). onCreate calls getData, which shows a dialog, fetches the
 * wallet on a worker thread into the shared field result and posts message 1. mHandler's callback
 * then dismisses the dialog and, only when isAuth() returns 3, parses result and fills both
 * amounts. Each click reads isAuth() again at tap time.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WalletBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;

public class MyPurseActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.rl_chong)
    RelativeLayout rlChong;
    @BindView(R.id.rl_ti)
    RelativeLayout rlTi;
    /**
     * Set on the worker thread and read by the handler after message 1.
     */
    String result;
    Gson gson;


    Context mContext = this;
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    // For any auth value other than 3 the balance shows "0.00" and the response is
                    // not parsed; tvLock keeps its layout text.
                    if (isAuth() !=3) {
                        tvMoney.setText("0.00");
                        return false;
                    }

                    try {
                        // A response containing "请求失败" is shown as is instead of being parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // An empty string from ChangData counts as a parse failure.
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<WalletBo>>() {
                        }.getType();
                        ResultBo<WalletBo> resultBo = gson.fromJson(encryStr, type);
                        // Only code "1200" updates the amounts; any other code is shown as the
                        // message followed by the code.
                        if (resultBo.getCode().equals("1200")) {
                            // Only the first wallet entry is used, and an empty data list throws
                            // and lands in the catch. Parsing through a double reformats the text:
                            // "100" shows as "100.0" and "12.50" as "12.5".
                            tvMoney.setText("" + Double.parseDouble(resultBo.getData().get(0).getBalance()));
                            tvLock.setText("" + Double.parseDouble(resultBo.getData().get(0).getLockAmount()));
                        } else {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        ButterKnife.bind(this);
        setToolbar("我的钱包");
        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("账单");
        gson = new Gson();

        getData();
    }

    public void getData() {
        showDialog();
        // No exception is caught in this thread, so message 1, which closes the dialog, is posted
        // only if findUserWallet returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                result = NetworkTools.findUserWallet(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    @OnClick({R.id.rl_chong, R.id.rl_ti, R.id.rl_suo, R.id.ll_right_text})
    public void onViewClicked(View view) {
        // Every branch follows the same rule: 3 opens the target screen, 4 calls toAuth, 1 calls
        // toAuthResult, and any other value does nothing.
        int auth = isAuth();
        switch (view.getId()) {
            case R.id.rl_chong:
                if (auth == 3) {
                    IntentUtils.to(mContext, ChongActivity.class);
                } else if (auth == 4) {
                    toAuth(mContext);
                } else if (auth == 1) {
                    toAuthResult(mContext);
                }

                break;
            case R.id.rl_ti:
                if (auth == 3) {
                    Bundle bundle = new Bundle();
                    // TixianActivity receives whatever tvMoney currently shows, for example
                    // "100.0" after a load, or the layout text if no load has finished.
                    bundle.putString("balance", tvMoney.getText().toString());
                    IntentUtils.to(mContext, TixianActivity.class, bundle);
                } else if (auth == 4) {
                    toAuth(mContext);
                } else if (auth == 1) {
                    toAuthResult(mContext);
                }
                break;
            case R.id.rl_suo:
                if (auth == 3) {
                    IntentUtils.to(mContext, LocalWalletActivity.class);
                } else if (auth == 4) {
                    toAuth(mContext);
                } else if (auth == 1) {
                    toAuthResult(mContext);
                }
                break;
            case R.id.ll_right_text:
                if (auth == 3) {
                    IntentUtils.to(mContext, LocalWalletListActivity.class);
                } else if (auth == 4) {
                    toAuth(mContext);
                } else if (auth == 1) {
                    toAuthResult(mContext);
                }
                break;
        }
    }
}
