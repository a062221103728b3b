/*
 * Shows the full details of one cargo listing, and switches to a review-result layout when the
 * listing is still under review or was rejected. onCreate reads the intent extras, sets up the
 * header and starts getData. getData sends the request on a worker thread, stores the raw reply in
 * the shared result field and posts message 1 to mHandler. The handler parses that reply on the
 * main thread and passes the first data item to updateUI, which formats every field and uses
 * getGoodsType to turn the type code into a label from a bundled JSON file.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.GoodTypeBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WareInfoBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.DoubleUtils;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StatusBarUtil;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;

public class WareDeltailActivity extends BaseActivity {
    private static final String TAG = WareDeltailActivity.class.getSimpleName();
    @BindView(R.id.ed_name)
    TextView edName;
    @BindView(R.id.ed_weight)
    TextView edWeight;
    @BindView(R.id.ed_prices)
    TextView edPrices;
    @BindView(R.id.tv_otherCost)
    TextView tvOtherCost;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ed_weight_min)
    EditText edWeightMin;
    @BindView(R.id.ed_chishui_max)
    EditText edChishuiMax;
    @BindView(R.id.tv_fengcang)
    TextView tvFengcang;
    @BindView(R.id.tv_needFapiao)
    TextView tvNeedFapiao;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_leftBack2)
    LinearLayout llLeftBack;
    @BindView(R.id.iv_back2)
    ImageView ivBack;
    @BindView(R.id.tv_title2)
    TextView tvTitle;
    @BindView(R.id.ll_white_back)
    LinearLayout llWhiteBack;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_visible)  //发布后的可见
            TextView tvVisible;
    @BindView(R.id.btn_post)    //重新发布
            Button btn_post;
    @BindView(R.id.iv_photo)  //图片
            ImageView ivPhoto;
    @BindView(R.id.tv_state)  //审核状态
            TextView tvState;
    /**
     * Parallel arrays filled by getGoodsType: entry i of goodsType is the label for code
     * goodsTypeId[i].
     */
    public String[] goodsType;//货源类型
    public String[] goodsTypeId;
    JsonObject jsonObject;
    /**
     * The worker thread in getData assigns this before it posts message 1, and mHandler reads it
     * only while handling that message.
     */
    private String result;
    private Gson gson;
    private String id;
    private Context mContext = this;
    private RequestManager mGlid;
    /**
     * Chooses which endpoint getData calls and which ids it sends.
     */
    private boolean fromOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ware_deltail);
        ButterKnife.bind(this);
        setToolbar("货源详情");
        gson = new Gson();
        mGlid = Glide.with(mContext);
        // Without extras no request is made and only the no-data toast appears.
        if (getIntent() != null && getIntent().getExtras() != null) {
            id = getIntent().getStringExtra("id");
            fromOrder = getIntent().getBooleanExtra("fromOrder", false);
            String state = getIntent().getStringExtra("state");
            String wareResult = getIntent().getStringExtra("result");
            // Only state "0" or "2" shows the review layout; null or any other value shows the
            // normal detail header. For example, state "2" shows the failure text with the reason
            // from the "result" extra, plus the repost button.
            if (state != null && (state.equals("0") || state.equals("2"))) {
                llWhiteBack.setVisibility(View.GONE);
                llCheck.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.bg_auth_wait);
                tvTitle.setText("验证结果");
                if (state.equals("0")) {
                    tvState.setText("正在审核中");
                    btn_post.setVisibility(View.GONE);
                } else {
                    tvState.setText("资源信息有异常,请重新发布\n审核失败原因:" + wareResult);
                    btn_post.setVisibility(View.VISIBLE);
                    // Reopens the publish screen for the same id with type "1".
                    btn_post.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("type", "1");
                            IntentUtils.to(mContext, PublicWareActivity.class, bundle);
                        }
                    });
                }
                ivBack.setImageResource(R.drawable.ic_white_back);
                ivBack.setVisibility(View.VISIBLE);
                llLeftBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // The light status-bar flag exists only from API 23, so older devices keep their
                // default bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    StatusBarUtil.setStatusBarColor(this, R.color.yellow);
                }
            } else {
                llWhiteBack.setVisibility(View.VISIBLE);
                llCheck.setVisibility(View.GONE);
                setToolbar("货源详情");
            }

            // Both layouts load the same data, so the request runs whatever the state.
            getData();
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
    }

    private void updateUI(WareInfoBo data) {
        getGoodsType(data.getType());
        edName.setText(data.getTitle());
        String weight = "";
        // An empty weight, or one that parses to zero, shows the ship-bound label instead of
        // tonnage: "0.0" gives that label, while "35" gives "35吨". A non-numeric weight throws
        // here, and because updateUI runs inside the handler's try, the generic exception toast
        // appears and the fields that follow stay unset.
        if (StringUtils.isEmpty(data.getWeight()) || Double.parseDouble(data.getWeight()) == 0) {
            weight = "随船";
        } else {
            weight = data.getWeight() + "吨";
        }
        edWeight.setText(weight);
        tvStart.setText(data.getLoadFullAddress());
        tvEnd.setText(data.getUnloadFullAddress());
        tvDate.setText(data.getLoadDate());
        edWeightMin.setText(StringUtils.isEmpty(data.getShipWeight()) ? "--" : data.getShipWeight() + "吨");
        // Only "1" means sealed; any other value shows the unsealed text. A null value throws and
        // is caught in the handler.
        tvFengcang.setText((data.getShipSeal().equals("1") ? "有封舱" : "无封舱"));
        edChishuiMax.setText(StringUtils.isEmpty(data.getShipDraft()) ? "--" : data.getShipDraft() + "米");
        edPrices.setText((data.getUnitPrice() + "元/吨"));
        // The total arrives as a string, is parsed to a double and is rounded to two decimals by
        // DoubleUtils.
        tvTotal.setText((DoubleUtils.getTwoDecimal(Double.valueOf(data.getTotalPrice())) + "元"));
        // Code 2 means the ship owner pays the other costs, and any other integer means the cargo
        // owner pays. Receipts are needed only for 1.
        tvOtherCost.setText((Integer.parseInt(data.getOtherCost())) == 2 ? "船主支付" : "货主支付");
        tvNeedFapiao.setText(Integer.parseInt(data.getNeedReceipt()) == 1 ? "需要" : "不需要");
        tvNote.setText((StringUtils.isEmpty(data.getRemark()) ? "" : data.getRemark()));
        if (!StringUtils.isEmpty(data.getShowPhoto()))
            mGlid.load(data.getShowPhoto()).placeholder(R.drawable.ic_camera_gray)
                    .error(R.drawable.ic_camera_gray).into(ivPhoto);
    }

    /**
     * The loading dialog opened here is closed only by mHandler when message 1 arrives. jsonObject
     * is rebuilt on every call and completed on the worker thread.
     */
    public void getData() {
        showDialog("加载中");
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An order view sends the order id as "id" and the listing id as "wareId", while a
                // plain view sends the listing id alone.
                if (fromOrder) {
                    jsonObject.addProperty("id", getIntent().getStringExtra("orderId"));
                    jsonObject.addProperty("wareId", getIntent().getStringExtra("id"));
                    result = NetworkTools.showOrderWareDetail(jsonObject.toString());
                } else {
                    jsonObject.addProperty("id", id);
                    result = NetworkTools.showWareDetail(jsonObject.toString());
                }
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Created during activity construction on the main thread, so its callback runs there and may
     * touch views.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    try {
                        // A reply carrying the failure marker is shown as the toast itself. A null
                        // reply throws and reaches the catch.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // The reply is converted by ChangData before Gson parses it, and an
                            // empty conversion counts as a parse failure.
                            String newRes = ChangData.changeData(result);
                            if (!StringUtils.isEmpty(newRes)) {
                                Type type = new TypeToken<ResultBo<WareInfoBo>>() {
                                }.getType();
                                ResultBo<WareInfoBo> newResult = gson.fromJson(newRes, type);
                                // Only code "1200" counts as success, and only the first element
                                // of the data list is shown. An empty list throws and ends in the
                                // exception toast.
                                if (newResult.getCode().equals("1200")) {
                                    WareInfoBo data = newResult.getData().get(0);
                                    updateUI(data);
                                } else {
                                    ToastUtils.toastShort(mContext, newResult.getMsg() + newResult.getCode());
                                }

                            } else {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
            }
            // Returning false leaves the message unmarked, so the Handler's own handleMessage also
            // runs.
            return false;
        }
    });

    /**
     * Scans the codes in order and uses the first match. With no match, tvType keeps its previous
     * text. The parameter shadows the listing id field, and a null code throws on equals.
     */
    public void getGoodsType(String id) {
        String json = getJson("goodstypes.json", getApplicationContext());
        GoodTypeBo mGoodTypeBo = new Gson().fromJson(json, GoodTypeBo.class);
        goodsType = mGoodTypeBo.getGoodsPickArray();
        goodsTypeId = mGoodTypeBo.getGoodsKindCode();
        for (int i = 0; i < goodsTypeId.length; i++) {
            if (id.equals(goodsTypeId[i])) {
                tvType.setText(goodsType[i]);
                break;
            }
        }
    }
}
