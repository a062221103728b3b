/*
 * Lets the user rate an order and leave a text review. onCreate shows the order number from the
 * params JSON extra. On submit, attemptPost checks that content and rating are set and builds the
 * request body into map, then postData sends it on a worker thread. The reply reaches mHandler,
 * which on code 1200 shows the server message, sets RESULT_OK and finishes so the caller can
 * react.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatRatingBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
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

public class PingjiaActivity extends BaseActivity {

    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ratBar)
    AppCompatRatingBar ratBar;
    private static final String TAG = "PingjiaActivity";
    private Context mContext = this;
    private String result;
    private Gson gson;
    @BindView(R.id.btn_center)
    Button btnCenter;
    String orderId;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    /**
     * Runs on the main thread. A reply containing 请求失败 is shown as it is; otherwise ChangData
     * decodes it and Gson reads only code and message.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    dismissDialog();
                    if (result.contains("请求失败")) {
                        ToastUtils.toastShort(mContext, result);
                    } else {
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                        } else {
                            ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                            // 1200 is the success code; any other code shows the message joined
                            // with the code, and the screen stays open for another attempt.
                            if (resultBo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, resultBo.getMsg());
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            }
                        }
                    }
                    break;
                case -1:

                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });
    /**
     * Request body built by attemptPost and read on the thread of postData; it holds a valid body
     * only after attemptPost has returned true.
     */
    String map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia);
        ButterKnife.bind(this);
        gson = new Gson();
        setToolbar("评价");
        // Without extras only a toast is shown, and the rating listener is not attached.
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                JSONObject params = new JSONObject(getIntent().getExtras().getString("params"));
                tvOrderNo.setText("订单编号: " + params.getString("orderNo"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ratBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only ratings set by the user are written back; changes made from code are
                    // ignored.
                    if (fromUser) {
                        ratingBar.setRating(rating);
                    }
                }
            });
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    @OnClick(R.id.btn_center)
    public void onViewClicked() {
        // postData runs only after attemptPost has validated the input and filled map.
        if (attemptPost()) {
            postData();
        }
    }

    public void postData() {
        // The dialog is dismissed by either handler case.
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.insertEva(map);
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Returns true only when the content is non-empty and the rating is above zero. In that case
     * the evaluated party and order come from the params extra, and the evaluator id and name come
     * from the stored user.
     */
    private boolean attemptPost() {
        String content = edContent.getText().toString();
        boolean flag = false;
        if (StringUtils.isEmpty(content)) {
            ToastUtils.toastShort(mContext, "评价内容不可为空");
        } else {
            float rating = ratBar.getRating();
            if (rating == 0.0) {
                ToastUtils.toastShort(mContext, "评价星级不可为空");
            } else {
                JsonObject jsonObject = new JsonObject();
                try {
                    // Without extras there is nothing to read, and the reply says what is missing.
                    String extra = getIntent().getStringExtra("params");
                    JSONObject params = new JSONObject(extra == null ? "{}" : extra);
                    // If a key is missing, getString throws and the later keys are skipped, but
                    // the body is still built and sent without them.
                    jsonObject.addProperty("evaluatedId", params.getString("evaluatedId"));
                    jsonObject.addProperty("evaluatedName", params.getString("evaluatedName"));
                    jsonObject.addProperty("orderId", params.getString("orderId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The rating is cut to a whole number of stars, so 3.5 becomes 3.
                jsonObject.addProperty("star", (int) rating + "");
                jsonObject.addProperty("evaluateId", MyApplication.spUtils.getUserInfo().getId());
                jsonObject.addProperty("evaluateName", MyApplication.spUtils.getUserInfo().getShowName());
                jsonObject.addProperty("content", content);
                jsonObject.addProperty("busiType", "1");
                // The constant comparison is false, so evaluatedType is always 2.
                jsonObject.addProperty("evaluatedType", "1".equals("2") ? "1" : "2");
                map = jsonObject.toString();
                flag = true;
            }
        }
        return flag;
    }

}
