/*
 * Lets the user request an invoice for one order. onCreate reads the order id and calls getData,
 * which fetches the order's invoice details on a worker thread, stores the raw reply in the shared
 * result field and posts message 1 to mHandler; handleMessage decodes it with ChangData and Gson
 * and fills the screen through UpdateUI. The user picks electronic or paper, chooses a title and
 * an address in child screens whose picks return through onActivityResult, then submits via
 * attemptPost and postData, whose message 2 closes the screen on success. The fields taitouId,
 * addressId and orderType carry the choices between these steps.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.ixtabex.yjware.Beans.OrderBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFapiaoActivity extends BaseActivity {
    private static final String TAG = "GetFapiaoActivity";
    private Context mContext = this;
    private Handler mHandle = new Handler();
    /**
     * 0 means electronic invoice and 1 means paper; attemptPost sends it to the server as
     * orderType + 1.
     */
    private int orderType = 0;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.btn_center)
    Button btnCenter;
    private Gson gson;
    /**
     * Written by the worker thread in getData or postData and read in handleMessage only after
     * that worker has posted its message.
     */
    String result;
    @BindView(R.id.iv)
    ImageView ivElectronic;
    @BindView(R.id.iv2)
    ImageView ivPaper;
    @BindView(R.id.tv_company)
    TextView tvElectronic;
    @BindView(R.id.tv_noCompany)
    TextView tvPaper;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Order id from the "orderId" extra; used both for the initial query and for the submit
     * request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_fapiao);
        ButterKnife.bind(this);
        setToolbar("索要发票");
        gson= new Gson();
        // Without extras no request is sent and the fields stay empty, so attemptPost will stop at
        // the title check.
        if (getIntent() != null && getIntent().getExtras() != null) {
            id=getIntent().getStringExtra("orderId");
            // Query body for getData: the order id plus a fixed busiType.
            JSONObject js= new JSONObject();
            try {
                js.put("orderId",id);
                js.put("busiType","1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getData(js.toString());
        }else{
            ToastUtils.toastShort(mContext,"暂无数据");
        }
    }

    @OnClick({R.id.iv, R.id.iv2, R.id.btn_center, R.id.ll_item,R.id.rl_address})
    public void onViewClicked(View view) {
        // The bundle is only used by the two navigation cases; request codes 1 and 2 must match
        // the branches in onActivityResult.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_address:
                bundle.putString("type","fapiao");
                IntentUtils.toForResult(this,AddressListActivity.class,bundle,2);
                break;
            case R.id.iv:
                orderType = 0;
                setType(orderType);
                break;
            case R.id.iv2:
                orderType = 1;
                setType(orderType);
                break;
            case R.id.btn_center:
                attemptPost();
                break;
            case R.id.ll_item:
                bundle.putString("type","fapiao");
                IntentUtils.toForResult(this,MyTaitousActivity.class,bundle,1);
                break;
        }
    }
    /**
     * Set either from the server data in UpdateUI or from the title picker result (request code
     * 1).
     */
    String taitouId;
    /**
     * Set either from UpdateUI or from the address picker result (request code 2).
     */
    String addressId;
    /**
     * Checks run in order: title first, then address only for paper invoices, then email only for
     * electronic ones. Returns true once the request has been started, false when a check stops
     * it.
     */
    private boolean attemptPost() {
        if (StringUtils.isEmpty(taitouId)) {
            ToastUtils.toastShort(mContext, "请选择发票抬头");
        } else if (orderType != 0 && StringUtils.isEmpty(addressId)) {
            ToastUtils.toastShort(mContext, "请选择收货地址");
        } else {
            JSONObject js = new JSONObject();
            try {
                if (orderType == 0) {
                    String email = edEmail.getText().toString();
                    if (StringUtils.isEmpty(email)) {
                        ToastUtils.toastShort(mContext, "请输入电子邮箱");
                        return false;

                    } else {
                        js.put("email",email);
                    }
                }
                js.put("receiptId",taitouId);//发票抬头ID
                // Sent for both invoice types; with org.json a null id removes the key instead of
                // storing null.
                js.put("addrId",addressId);//收货地址ID
                js.put("orderId",id);
                // Example: paper selected, orderType 1, so receiptType is 2.
                js.put("receiptType",orderType+1);//发票类型:1:电子发票 2:纸质发票
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postData(js.toString());
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            taitouId = bundle.getString("taitouId");
            // A non-empty tax number adds a second line to the title description.
            if (!StringUtils.isEmpty(bundle.getString("taxNo"))) {
                tvDesc.setText("发票抬头: " + bundle.getString("title") + "\n" + "企业税号: " + bundle.getString("taxNo"));
            } else {
                tvDesc.setText("发票抬头: " + bundle.getString("title"));
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            tvName.setText("收货人: " + bundle.getString("contact"));
            addressId = bundle.getString("addressId");
            tvPhone.setText(bundle.getString("phone"));
            tvAddress.setText("收货地址: " + bundle.getString("address"));

        }
    }

    /**
     * Highlights the chosen option and swaps rows: electronic shows the email row and hides the
     * address row, paper does the reverse. Any other value changes nothing.
     */
    private void setType(int orderType) {
        switch (orderType) {
            case 0:
                ivElectronic.setBackgroundResource(R.drawable.yellow_round);
                tvElectronic.setTextColor(getResources().getColor(R.color.dark_gray));
                ivPaper.setBackgroundResource(R.drawable.gray_round);
                tvPaper.setTextColor(getResources().getColor(R.color.gray));
                rlAddress.setVisibility(View.GONE);
                rlEmail.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivPaper.setBackgroundResource(R.drawable.yellow_round);
                tvPaper.setTextColor(getResources().getColor(R.color.dark_gray));
                ivElectronic.setBackgroundResource(R.drawable.gray_round);
                tvElectronic.setTextColor(getResources().getColor(R.color.gray));
                rlAddress.setVisibility(View.VISIBLE);
                rlEmail.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Prefills the ids from the server's order, so a title or address already saved passes
     * attemptPost without being chosen again.
     */
    private void UpdateUI(OrderBo orderBo) {
        taitouId=orderBo.getReceiptId();
        addressId=orderBo.getAddrId();
        // content1 ends just before the amount, so its length is the boundary between the two
        // spans below.
        String content1 = "订单编号: " + orderBo.getOrderNo() + "\n" +
                "运单金额: ￥";
        String content2 = orderBo.getOrderAmount();
        SpannableString styledText = new SpannableString(content1 + content2);
        // First span covers index 0 up to content1.length(); the second runs from there to the
        // end, so only the amount gets the yellow style.
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_16sp), 0, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字格式
        styledText.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_yellow_14sp), content1.length(),
                styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(styledText);
        // Every load resets the screen to electronic invoice.
        orderType=0;
        setType(orderType);
        String type = orderBo.getType();//抬头类型
        if(!StringUtils.isEmpty(taitouId)){
            // Type "1" shows the title alone; any other type also shows the tax number.
            if(type.equals("1")){//个人
                tvDesc.setText( "发票抬头: " + orderBo.getTitle() );
            }else{
                tvDesc.setText( "发票抬头: " + orderBo.getTitle() + "\n" + "企业税号: " + orderBo.getTaxNo());
            }
        }else{
            tvDesc.setText("请选择发票抬头");
        }
        if(!StringUtils.isEmpty(addressId)){
            tvName.setText("收货人: " + orderBo.getContact() );
            tvPhone.setText(orderBo.getPhone() );
            // Full address and detail address are joined with no separator.
            tvAddress.setText("收货地址: " + orderBo.getFullAddress() +orderBo.getAddress());
        }else{
            tvAddress.setText( "请选择收货地址");
        }
    }
    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread and
     * may touch views. Each message first hides the loading dialog shown by getData or postData.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case 1:
                    try {
                        // A reply containing this failure marker is shown as is and not decoded.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        }  else {
                            // An empty decode result is treated as a parse failure instead of
                            // being passed to Gson.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                Type type = new TypeToken<ResultBo<OrderBo>>() {
                                }.getType();
                                ResultBo<OrderBo> resultBo = gson.fromJson(encryStr, type);
                                // "1200" is the success code; only the first element of the data
                                // list is shown.
                                if (resultBo.getCode().equals("1200")) {
                                    UpdateUI(resultBo.getData().get(0));
                                } else {
                                    // On failure the message and code are shown together.
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while decoding or updating the view ends in a generic
                        // error toast.
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        }  else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                // Parsed as a raw ResultBo because only the code and message are
                                // needed here.
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                if (resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg());
                                    // RESULT_OK is set before finish so the calling screen can
                                    // tell the invoice was created.
                                    setResult(RESULT_OK);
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
                case -2:
                    // Shows the generic error toast.
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });

    /**
     * Shows the dialog, calls createInvoice on a new thread, then posts message 2 so the reply is
     * handled on the main thread.
     */
    public void postData(final String map) {
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.createInvoice(map);
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }
    /**
     * Same pattern as postData but calls findInvoice and posts message 1, which leads to UpdateUI.
     */
    public void getData(final String map) {
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.findInvoice(map);
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }
}
