/*
 * Shows a waybill confirmation screen filled from Intent extras, lets the user enter or keep a
 * tonnage, and posts the acceptance to the server. The "type" extra decides the path: "1" means
 * the weight arrives prefilled and locked, and success closes the screen at once. Any other type
 * needs a typed weight, and success first shows a notice dialog. The upload runs on a worker
 * thread that stores the reply in the shared result field and then signals mHandler, which parses
 * the reply on the main thread and sets RESULT_OK before finishing.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class OrderCenterActivity extends BaseActivity {
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_ton)
    EditText tvTon;
    @BindView(R.id.btn_center)
    Button btnCenter;
    private Context mContext = this;
    private Gson gson;
    private String result;
    /**
     * Copied from the "type" extra; it stays null when the Intent has no extras, which later
     * forces the weight check in onViewClicked.
     */
    private String type;
    JsonObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);
        ButterKnife.bind(this);
        gson = new Gson();
        setToolbar("运单信息确认");
        // Without extras, only a toast is shown and every label stays blank, yet the screen
        // remains open.
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");
            tvDate.setText(getIntent().getStringExtra("date"));
            tvStart.setText(getIntent().getStringExtra("start"));
            tvPrices.setText(getIntent().getStringExtra("prices") + "元/吨");
            // For type "1" the weight comes from the caller and the field is disabled, so the user
            // cannot change the tonnage that gets posted.
            if (!(StringUtils.isEmpty(type)) && type.equals("1")) {
                tvTon.setText(getIntent().getStringExtra("weight"));
                tvTon.setEnabled(false);
            }
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume. Only values 1 and 4 raise a dialog; any other value lets the
        // user continue.
        int auth = isAuth();
        if (auth == 1) {//认证中
            String message = "企业认证中,如需帮助请拨打电话";
            String nav = "拨打";
            showAuthDialog(message, nav);
        } else if (auth == 4) {//未实名
            String message = "为保证船货信息真实有效,请您进行实名认证.";
            String nav = "确认";
            showAuthDialog(message, nav);
        }
    }

    private void showAuthDialog(String message, String nav) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(nav, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The action is chosen by comparing the button label, so the label passed for
                // status 4 must stay exactly equal to this literal for the user to reach
                // AuthChooseActivity.
                if (nav.equals("确认")) {
                    IntentUtils.to(mContext, AuthChooseActivity.class);
                } else {
                    contactServices(mContext);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling closes the whole screen, so the order cannot be confirmed while
                // verification is pending or missing.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.btn_center)
    public void onViewClicked() {
        // The empty-weight check is skipped only for type "1", whose field was already filled from
        // the Intent.
        if (StringUtils.isEmpty(type) || !type.equals("1")) {
            String weight = tvTon.getText().toString();
            if (StringUtils.isEmpty(weight)) {
                ToastUtils.toastShort(mContext, "请输入运输吨位");
                return;
            }
        }
        postData();
    }

    public void postData() {
        showDialog("处理中");
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        // The order id is read straight from the Intent, so a missing extra adds a null id to the
        // request rather than failing here.
        jsonObject.addProperty("id", getIntent().getStringExtra("id"));
        jsonObject.addProperty("weight", tvTon.getText().toString());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes the shared field before posting message 1. Because the handler reads
                // result only after this message arrives, the write is seen in order.
                result = NetworkTools.acceptReadyOrder(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Built with the activity, so its callback runs on the main thread and may touch views and
     * dialogs safely.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A reply containing the failure marker text is shown to the user
                        // unchanged and is not parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // Before JSON parsing, the raw reply goes through
                            // ChangData.changeData. An empty output stops handling with a toast.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }
                            ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                            // Only code "1200" counts as success. Any other code shows the server
                            // message with the code appended, e.g. "msg" plus "500" gives
                            // "msg500".
                            if (resultBo.getCode().equals("1200")) {
                                if (!StringUtils.isEmpty(type) && type.equals("1")) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("运单信息确认").setMessage("报价已确认,船主确认前可再次修改运输吨位,船主确认后将生成运单合同").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                    builder.create().show();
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
}
