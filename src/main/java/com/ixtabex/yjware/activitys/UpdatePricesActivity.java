/*
 * Lets the user change the freight price of a booking: the booking id and current per-ton price
 * arrive as intent extras and the price is shown. Tapping the button checks that a new amount was
 * typed, then postData sends it to NetworkTools.updateReadyPrice on a background thread. The raw
 * reply is stored in the shared result field and message 1 is sent to mHandler. The handler
 * decodes the reply with ChangData, parses it into ResultBo, and on code "1200" returns RESULT_OK
 * and closes the screen.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

// 修改预约物流价格
public class UpdatePricesActivity extends BaseActivity {
    Context mContext = this;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ton)
    EditText edPrice;
    @BindView(R.id.btn_center)
    Button btnCenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_prices);
        ButterKnife.bind(this);
        setToolbar("预约船只");
        // Only when extras exist are gson, id and price set; otherwise the screen just shows a
        // toast.
        if (getIntent() == null || getIntent().getExtras() == null) {
            ToastUtils.toastShort(mContext, "暂无数据");
        } else {
            gson=new Gson();
            id=getIntent().getExtras().getString("id");
            price=getIntent().getExtras().getString("prices");
            tvPrice.setText(price + "元/吨");
        }

    }
    Gson gson;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and
     * handleMessage can safely touch views and call finish.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Runs first so the progress dialog closes on every outcome, including the exception
            // path.
            dismissDialog();
            switch (message.what) {
                case 1:
                    try {
                        // A reply containing this text is shown as is, without being decoded.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);

                        } else {
                            // An empty decoded string means decoding failed, so it is not parsed.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {

                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                if (resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg());
                                    Intent intent = new Intent();
                                    // The result intent carries no extras; only the result code
                                    // tells the caller the update succeeded.
                                    setResult(RESULT_OK, intent);
                                    finish();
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
     * Written by the worker thread and read in handleMessage after message 1 arrives.
     */
    String result;
    JsonObject jsonObject;
    String id;
    String price;
    @OnClick(R.id.btn_center)
    public void onViewClicked() {
        String newPrice = edPrice.getText().toString();
        if (StringUtils.isEmpty(newPrice)) {
            ToastUtils.toastShort(mContext,"请输入运费报价");
        } else {
            postData();
        }
    }

    public void postData() {
        showDialog();
        jsonObject=new JsonObject();
        jsonObject.addProperty("busiType","1");
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("acceptAmount",edPrice.getText().toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, kept off the main thread.
                result = NetworkTools.updateReadyPrice(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

}
