/*
 * Shows one bank card, masked, and lets the user unbind it through a bottom-sheet menu. onCreate
 * reads the card id and last digits from the intent. The toolbar's right icon opens the menu, and
 * its unbind row calls getData. getData posts the request on a worker thread, stores the raw reply
 * in the shared result field and sends message 1. mHandler picks that up on the main thread,
 * parses the reply and closes the screen with RESULT_OK on success.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.BottomStyleDialog;

/**
 * 银行卡详情
 */

public class BankDetailActivity extends BaseActivity {

    private Context mContext = this;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Raw server reply. The worker thread in getData writes it just before sending message 1, so
     * mHandler only reads it after it has been set.
     */
    private String result;
    /**
     * Created in onCreate; mHandler depends on it being set before any reply arrives.
     */
    private Gson gson;
    @BindView(R.id.tv_cardNo)
    TextView tvCardNo;
    /**
     * Card id from the "id" extra; it stays null when the activity starts without extras, and
     * getData sends it as is.
     */
    private String id;
    private String cardNo;
    BottomStyleDialog dialog;
    /**
     * Built during field initialisation, so it is bound to the looper of the thread that creates
     * the activity. Messages are therefore handled on that thread, not on the worker.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs before any branch, so the progress dialog opened in getData is closed on every
            // outcome, including early returns and exceptions.
            dismissDialog();
            switch (msg.what) {
                case 1:
                    try {
                        // A reply containing this fixed marker is shown to the user verbatim and
                        // is not decoded or parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String s = ChangData.changeData(result);
                        Log.d("ResultBo==", s);
                        // An empty string from changeData is treated as a parse failure rather
                        // than passed on to Gson.
                        if (StringUtils.isEmpty(s)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        ResultBo resultBo = gson.fromJson(s, ResultBo.class);
                        // Only code "1200" counts as success. On success the activity closes with
                        // RESULT_OK.
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The code is appended straight after the message; for example, msg
                            // "x" with code "1500" shows "x1500".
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
    JsonObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        ButterKnife.bind(this);
        gson = new Gson();
        // The listener passed here is the only way to reach showMoreDialog.
        setToolbar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        }, R.drawable.ic_three_round, 0);
        ivBack.setImageResource(R.drawable.ic_white_back);
        // Without extras only a toast appears, and id and cardNo stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            id = getIntent().getStringExtra("id");
            cardNo = getIntent().getStringExtra("cardNo");
            tvCardNo.setText("**** **** **** " + cardNo);
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    private void showMoreDialog() {
        // A new dialog is built on each tap. Its layout is inflated in the dialog's own onCreate,
        // which runs when show() is first called.
        dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View layout = getLayoutInflater().inflate(R.layout.dialog_bank_view, null);
                setContentView(layout);
                View unbindView = layout.findViewById(R.id.rl_carmen);
                View cancelView = layout.findViewById(R.id.rl_pick);
                unbindView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet is dismissed before getData opens its progress dialog, so the
                        // two never overlap.
                        dismiss();
                        getData();
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * Sends busiType and the card id taken from the intent.
     */
    public void getData() {
        showDialog("加载中");
        // Stored in a field because the worker thread serialises it later, inside run().
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("id", id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network call stays off the main thread; message 1 hands the stored
                // result back to mHandler.
                result = NetworkTools.unbindBankCard(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }
}
