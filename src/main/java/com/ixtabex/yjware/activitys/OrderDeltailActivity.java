/*
 * Shows the detail screen for one order item and runs its payment flow. onResume fetches the
 * detail on a background thread. Each network call stores its reply in the shared result field and
 * posts a message code to mHandler, which parses the reply on the main thread and updates the
 * views. The detail reply fills the shipowner header, the order fields, the two action buttons and
 * the three payment stages, and the action codes chosen there decide what the buttons do. Paying
 * uses two bottom dialogs: the first loads pay methods, plus the fee breakdown for the final
 * payment, and the second takes the password and posts the payment.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smart.adapter.ViewHolder;
import com.smart.adapter.abslistview.CommonAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.CardBo;
import com.ixtabex.yjware.Beans.DataPay;
import com.ixtabex.yjware.Beans.FinalAccountBo;
import com.ixtabex.yjware.Beans.MyOrdersBo;
import com.ixtabex.yjware.Beans.PayStatus;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.DoubleUtils;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.BottomStyleDialog;
import com.ixtabex.yjware.widgets.PasswordView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*订单详情*/
public class OrderDeltailActivity extends BaseActivity {
    @BindView(R.id.tv_No)
    TextView tvNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_opera1)
    TextView tvOpera1;
    @BindView(R.id.tv_opera2)
    TextView tvOpera2;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.ratBar)
    RatingBar ratBar;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    /**
     * Order item id read from the intent extra and sent as orderItemId by getData. showPayDialog
     * and showPayCenterDialog overwrite it with the id they are given, so later requests,
     * including the reload after a balance payment, send that value.
     */
    private String orderId;
    private Gson gson;
    /**
     * Shipowner user id taken from userInfo.id in the detail reply; the online-contact row passes
     * it to toChat, so it is set only once a detail reply has been parsed.
     */
    String cgId;
    private Context mContext = this;
    /**
     * Order item parsed from the detail reply; the action buttons read its ids and amounts, so
     * they rely on a detail reply having been handled.
     */
    private MyOrdersBo ordersBo;
    /**
     * Raw reply of the latest request: each background thread writes it just before posting its
     * message code, and the handler reads it back on the main thread.
     */
    private String result;
    /**
     * Shipowner phone taken from userInfo.username; the call row hands it to contactServices.
     */
    private String phone;
    @BindView(R.id.tv_loadTime)
    TextView tvLoadTime;
    @BindView(R.id.tv_goalPosition)
    TextView tvGoalPosition;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_pay1)
    TextView tvPay1;
    @BindView(R.id.tv_pay2)
    TextView tvPay2;
    @BindView(R.id.tv_pay3)
    TextView tvPay3;
    @BindView(R.id.tv_pay1_time)
    TextView tvPay1Time;
    @BindView(R.id.tv_pay2_time)
    TextView tvPay2Time;
    @BindView(R.id.tv_pay3_time)
    TextView tvPay3Time;
    @BindView(R.id.rl_opera)
    RelativeLayout rl_opera;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_shipName)
    TextView tvShipName;
    @BindView(R.id.tv_hetong)
    TextView tvHetong;
    //1-订金, 2-预付款 3-尾款
    int payView;
    /**
     * Receives the codes posted by the request threads on the main looper: -1 request build
     * failed, 1 detail, 2 refuse, 3 final fees, 4 pay methods, 5 payment result. Every branch
     * first hides the progress dialog, then runs the same guard chain. A reply containing the
     * request-failed text is shown verbatim, a reply that ChangData.changeData turns into an empty
     * string gives a parse-failure toast, and otherwise the JSON is read with code 1200 treated as
     * success.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what)
            {
                case -1:
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1: //船主详情
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        final String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        JSONObject jsonObject = new JSONObject(encryStr);
                        final String code = jsonObject.getString("code");
                        // On success only the first data element is used. It carries userInfo for
                        // the header, orderItem as a JSON string for MyOrdersBo, and payStatus as
                        // a JSON string for the list of paid stages. A missing key throws
                        // JSONException, which the catch below turns into the generic exception
                        // toast; an empty data array gets its own retry toast.
                        if (code.equals("1200")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length()>0) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                                JSONObject userInfo = jsonObject2.getJSONObject("userInfo");
                                String iconUrl=userInfo.getString("iconUrl");
                                String showName=userInfo.getString("showName");
                                String evaluateStar=userInfo.getString("evaluateStar");
                                cgId=userInfo.getString("id");
                                updateHeader(iconUrl,showName,evaluateStar);
                                phone=userInfo.getString("username");

                                String orderItem = jsonObject2.getString("orderItem");
                                ordersBo = gson.fromJson(orderItem, MyOrdersBo.class);
                                // updateOrderItem must run before updatePayStatus because it sets
                                // the payStatus field that picks which progress branch is drawn.
                                updateOrderItem(ordersBo);

                                String payStatus = jsonObject2.getString("payStatus");
                                final Type type = new TypeToken<List<PayStatus>>() {
                                }.getType();
                                List<PayStatus> listPay = gson.fromJson(payStatus, type);
                                updatePayStatus(listPay);
                            }else
                                ToastUtils.toastShort(mContext, "获取数据失败,请重试");
                        } else {
                            // Failure toasts append the code straight after the message text, so a
                            // message M with code 1500 shows as M1500.
                            String message = jsonObject.getString("msg");
                            ToastUtils.toastShort(mContext, message + code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2://拒单
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        final String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        // The refuse reply is checked only for its code. On 1200 it shows a
                        // confirmation that the refusal went to the shipowner, and nothing on
                        // screen is reloaded.
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, "您已经成功向船主发送拒绝请求");
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 3://获取尾款相关费用
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        final String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        final Type type = new TypeToken<ResultBo<FinalAccountBo>>() {
                        }.getType();
                        // The final-fee reply wraps FinalAccountBo in a data list; only its first
                        // element feeds updateUI, which writes into the pay dialog's fee views.
                        ResultBo<FinalAccountBo> resultBo = gson.fromJson(encryStr, type);
                        if (resultBo.getCode().equals("1200")) {
                            FinalAccountBo data = resultBo.getData().get(0);
                            updateUI(data);
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 4://获取银行卡并计算余额
                    dismissDialog();
                    // The card list is emptied and the adapter notified before parsing, so cards
                    // from an earlier reply do not stay on screen when this reply fails.
                    list.clear();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        final String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            // ResultBo is used only for the code check. The body is parsed again
                            // as JSON because the first data element holds both the banks array
                            // and the enougnBalance flag.
                            JSONObject jsonObject = new JSONObject(encryStr);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                            final String listCard = jsonObject2.getString("banks");
                            final Type type = new TypeToken<List<CardBo>>() {
                            }.getType();
                            List<CardBo> listTemp = gson.fromJson(listCard, type);
                            if (listTemp != null && listTemp.size() > 0) {
                                list.clear();
                                list.addAll(listTemp);
                                mAdapter.notifyDataSetChanged();
                            }

                            // Chooses the default pay method. Enough balance selects balance
                            // payment and clears bankCardId. Otherwise the first listed card is
                            // preselected, and with no card payType stays NO_BANK_AND_ENOUGH,
                            // which the pay button rejects. Example: enougnBalance false with two
                            // cards preselects list entry 0 and sends its id with the payment.
                            boolean enougnBalance = jsonObject2.getBoolean("enougnBalance");
                            if (enougnBalance) { //  余额充足
                                tv_payType.setText("余额支付");
                                tv_yue.setText("账户余额(余额充足)");
                                payType = TO_YUE;
                                bankCardId = null;
                            } else {  //     余额不足
                                tv_yue.setText("账户余额(余额不足)");

                                if (listTemp != null && listTemp.size() > 0) {
                                    tv_payType.setText(list.get(0).getCardBank() + "(" + list.get(0).getCarNo() + ")");
                                    payType = TO_BANK;
                                    bankCardId = list.get(0).getId();
                                } else {
                                    tv_payType.setText("余额不足");
                                    payType = NO_BANK_AND_ENOUGH;
                                }
                            }
                            // The fee breakdown is requested only for the final payment and only
                            // after this reply has been consumed, so its reply does not compete
                            // with the methods reply for the shared result field.
                            if (payView == 3)
                                getLastAccount(orderId);
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 5://支付
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        final String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        final Type type = new TypeToken<ResultBo<DataPay>>() {
                        }.getType();
                        ResultBo<DataPay> resultBo = gson.fromJson(encryStr, type);
                        // On 1200 the next step depends on the chosen method. Card payment needs
                        // the returned DataPay to report status true and then opens its extend
                        // value as a url in a web view. Balance payment counts as done, closes the
                        // password dialog and reloads the order detail.
                        if (resultBo.getCode().equals("1200")) {
                            if (payType == TO_BANK) { //选择银行卡支付方式
                                DataPay dataPay = resultBo.getData().get(0);
                                if (dataPay.isStatus()) {
                                    payDialog.dismiss();
                                    String url=dataPay.getExtend();
                                    Bundle bundle=new Bundle();
                                    bundle.putString("url",url);
                                    IntentUtils.to(mContext,WebviewContentActivity.class,bundle);
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg());
                                }
                            } else {
                                ToastUtils.toastShort(mContext, "支付成功");
                                payDialog.dismiss();
                                getData();
                            }
                        } else if (resultBo.getCode().equals("8106")) {
                            DataPay dataPay = resultBo.getData().get(0);
                            int times = 3 - Integer.parseInt(dataPay.getData());
                            if (times == 0) {
                                pwdView.tv_label.setText("密码错误,您已经超过3次,24小时内不可支付");
                            } else {
                                pwdView.tv_label.setText("密码错误,您还可以尝试" + times + "次,超过3次24小时内不可支付");
                            }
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
        setContentView(R.layout.activity_order_deltail);
        ButterKnife.bind(this);
        // The order id and the Gson instance are set up only when the intent has extras; the
        // operation row is hidden on this screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            gson = new Gson();
            rl_opera.setVisibility(View.GONE);
            setToolbar("订单详情");
        } else
            ToastUtils.toastShort(mContext, "暂无数据");
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Sends busiType 1 with orderId as orderItemId on a new thread and posts code 1 with the
     * reply; only building the JSON is caught here, and that failure posts -1.
     */
    private void getData() {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("busiType", "1");
                    jsonObject.put("orderItemId", orderId);
                    result = NetworkTools.queryOrderDetail(jsonObject.toString());
                    mHandler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    /**
     * One handler for the six tappable views. The two operation buttons act on the opera1 and
     * opera2 codes that updateOrderItem set from the order state, and a code that matches no case,
     * such as -1, does nothing.
     */
    @OnClick({R.id.rl_wareDel, R.id.tv_hetong, R.id.rl_contact, R.id.rl_call, R.id.tv_opera11, R.id.tv_opera22})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Opens the goods detail in order mode, passing wareId from the order item and this
            // screen's orderId.
            case R.id.rl_wareDel://       订单项的货物
                bundle.putString("type", "1");
                bundle.putBoolean("fromOrder", true);
                bundle.putString("id", wareId);
                bundle.putString("orderId", orderId);
                IntentUtils.to(mContext, WareDeltailActivity.class, bundle);
                break;
            case R.id.tv_hetong://        合同
                // The contract page url is built from orderId with flag app and opened in
                // ContracWBActivity, started for a result with request code 1.
                bundle.putString("url","https://shipowner.contract-host.example/#/contractDetails?orderId="+orderId+"&flag=app");
                Intent intent = new Intent(mContext, ContracWBActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent,1);
                break;
            case R.id.rl_contact://       在线联系
                toChat(mContext,cgId);
                break;
            case R.id.rl_call://        拨打电话
                contactServices(mContext,phone);
                break;
            // Codes 6, 7 and 8 open the pay dialog with the deposit, sailing-fee or remaining
            // amount of ordersBo and the matching payment type 1, 2 or 3.
            case R.id.tv_opera11: //        操作项目左边项目
                switch (opera1) {
                    case 1://  评价
                        // Evaluation parameters go to the next screen as one JSON string; a
                        // JSONException is only printed, so that screen then gets the fields added
                        // before the failure.
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("evaluatedId", ordersBo.getCgId());
                            jsonObject2.put("evaluatedName", ordersBo.getCgName());
                            jsonObject2.put("orderId", ordersBo.getOrderId());
                            jsonObject2.put("orderNo", ordersBo.getOrderNo());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final String params = jsonObject2.toString();
                        bundle = new Bundle();
                        bundle.putString("params", params);
                        IntentUtils.to(mContext, PingjiaActivity.class, bundle);
                        break;
                    case 2://       索要发票
                        bundle.putString("orderId", ordersBo.getOrderId());
                        IntentUtils.to(mContext, GetFapiaoActivity.class, bundle);
                        break;
                    case 3://       签署合同
                        bundle.putString("url","https://shipowner.contract-host.example/#/contractDetails?orderId="+orderId+"&flag=app");
                        IntentUtils.to(mContext, ContracWBActivity.class, bundle);
                        break;
                    case 4://    取消订单
                        showDelDialog();
                        break;
                    case 5://      查看照片
                        bundle.putString("id", orderId);
                        IntentUtils.to(mContext, ShowPhotoActivity.class, bundle);
                        break;
                    case 6://     预付订金
                        showPayDialog(DIANJIN, ordersBo.getDepositAmount(), ordersBo.getOrderId());
                        break;
                    case 7://	预付出航费
                        showPayDialog(YUFU, ordersBo.getAdvanceAmount(), ordersBo.getOrderId());
                        break;
                    case 8://     支付剩余金额
                        showPayDialog(WEIKUAN, ordersBo.getFinalAmount(), ordersBo.getOrderId());
                        break;
                }

                break;
            case R.id.tv_opera22://   操作项目右边项目
                // Right button codes: 1 opens the invoice request, 2 the cancel prompt and 3 the
                // photos; any other code, including -1, leaves the tap with no effect.
                switch (opera2) {
                    case 1://       索要发票
                        bundle.putString("orderId", ordersBo.getOrderId());
                        IntentUtils.to(mContext, GetFapiaoActivity.class, bundle);
                        break;
                    case 2:		//		取消
                        showDelDialog();
                        break;
                    case 3: //		查看照片
                        bundle.putString("id", orderId);
                        IntentUtils.to(mContext, ShowPhotoActivity.class, bundle);
                        break;
                }
                break;
        }
    }

    /**
     * The app does not cancel the order itself: the dialog offers customer service through
     * contactServices or just closes.
     */
    private void showDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage("如需取消订单,请联系客服")
                .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        contactServices(mContext);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 创建对话框
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Views of the pay dialog, found in its onCreate. updateUI and the pay-methods reply write to
     * them, which works because findPayType, and through it getLastAccount, is started only after
     * these lookups.
     */
    TextView tv_lastMoney, tv_zhiqi, tv_jianggang, tv_matou, tv_qianzheng, tv_xiehuo, tv_kaobo, tv_guozha, tv_other, tv_money, tv_payType, tv_yue;
    ListView lv_card;

    /**
     * Adds the final amount and eight surcharges, reading any null surcharge as 0.00, and writes
     * each line plus the total into the pay dialog. Example: final 1000 with delay 50.5 and the
     * rest null shows 50.5元 for delay and 0.0元 for the others, and passes 1050.5 to
     * DoubleUtils.getTwoDecimal for the total. A non-numeric amount makes Double.parseDouble
     * throw, which the calling handler branch catches.
     */
    private void updateUI(final FinalAccountBo data) {
        if (data != null) {
            double zhiqi = Double.parseDouble(data.getDelayAmount() == null ? "0.00" : data.getDelayAmount());
            double jg = Double.parseDouble(data.getPortAmount() == null ? "0.00" : data.getPortAmount());
            double qt = Double.parseDouble(data.getOtherAmount() == null ? "0.00" : data.getOtherAmount());
            double mt = Double.parseDouble(data.getDocksAmount() == null ? "0.00" : data.getDocksAmount());
            double qz = Double.parseDouble(data.getSignAmount() == null ? "0.00" : data.getSignAmount());
            double xh = Double.parseDouble(data.getUnloadAmount() == null ? "0.00" : data.getUnloadAmount());
            double kb = Double.parseDouble(data.getStopAmount() == null ? "0.00" : data.getStopAmount());
            double gz = Double.parseDouble(data.getLockageAmount() == null ? "0.00" : data.getLockageAmount());
            tv_lastMoney.setText(data.getFinalAmount() + "元");
            tv_zhiqi.setText(zhiqi + "元");
            tv_jianggang.setText(jg + "元");
            tv_other.setText(qt + "元");
            tv_matou.setText(mt + "元");

            tv_qianzheng.setText(qz + "元");
            tv_xiehuo.setText(xh + "元");
            tv_kaobo.setText(kb + "元");
            tv_guozha.setText(gz + "元");

            tv_money.setText("￥" + DoubleUtils.getTwoDecimal(Double.parseDouble(data.getFinalAmount()) + zhiqi + jg + qt + mt + qz + xh + kb + gz));
        }
    }

    //    1-预付定金 2-预付款 3-预付尾款
    private void showPayDialog(final int type, final String money, String orderId) {
        // Stores type, order id and amount in fields because findPayType, getLastAccount and
        // postPay run later and read them from there.
        this.payView = type;
        this.orderId = orderId;
        this.amount = money;
        // The dialog builds its views in onCreate, which runs when it is first shown, so the
        // requests that fill it are started from inside onCreate after the views are found.
        dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View layout = getLayoutInflater().inflate(R.layout.dialog_pay, null);
                setContentView(layout);
                tv_lastMoney = layout.findViewById(R.id.tv_lastMoney);
                tv_zhiqi = layout.findViewById(R.id.tv_zhiqi);
                tv_jianggang = layout.findViewById(R.id.tv_jiangang);
                tv_matou = layout.findViewById(R.id.tv_matou);
                tv_qianzheng = layout.findViewById(R.id.tv_qianzheng);
                tv_xiehuo = layout.findViewById(R.id.tv_xiehuo);
                tv_kaobo = layout.findViewById(R.id.tv_kaobo);
                tv_guozha = layout.findViewById(R.id.tv_guozha);
                tv_other = layout.findViewById(R.id.tv_other);
                lv_card = layout.findViewById(R.id.lv_card);
                // This local View shadows the int field payView; the field still holds the payment
                // type that the methods reply checks.
                final View payView = layout.findViewById(R.id.ll_pay);
                final View chooseView = layout.findViewById(R.id.ll_choose);
                final View rl_choose = layout.findViewById(R.id.rl_choose);
                final View rl_yue = layout.findViewById(R.id.rl_yue);
                final View rl_addCard = layout.findViewById(R.id.rl_addCard);
                final View ll_lastMoney = layout.findViewById(R.id.ll_lastMoney);
                tv_money = layout.findViewById(R.id.tv_total);
                TextView tv_right = layout.findViewById(R.id.tv_right);
                tv_payType = layout.findViewById(R.id.tv_payType);
                tv_yue = layout.findViewById(R.id.tv_yue);
                final View rl_label = layout.findViewById(R.id.rl_label);
                final View btn_pay = layout.findViewById(R.id.btn_pay);

                // The adapter has to exist before the findPayType reply arrives, because that
                // reply notifies it after filling the shared card list.
                setCardList();
                findPayType();
                // Picking a card switches to card payment with that card's id and returns from the
                // chooser pane to the summary pane.
                lv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        payType = TO_BANK;
                        chooseView.setVisibility(View.GONE);
                        payView.setVisibility(View.VISIBLE);
                        tv_payType.setText(list.get(position).getCardBank() + "(" + list.get(position).getCarNo() + ")");
                        bankCardId = list.get(position).getId();
                    }
                });

                // Shows the amount passed in exactly as given; for the final payment updateUI
                // later replaces it with the breakdown total.
                tv_money.setText("￥" + money);
                payView.setVisibility(View.VISIBLE);
                chooseView.setVisibility(View.GONE);

                // Only the final payment (type 3) shows the fee breakdown and the right-hand
                // option that refuses the order; deposit and sailing-fee payments show the label
                // row instead.
                if (type != 3) {
                    ll_lastMoney.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                    rl_label.setVisibility(View.VISIBLE);
                } else {
                    ll_lastMoney.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);
                    rl_label.setVisibility(View.GONE);
                }

                ImageView iv_left = layout.findViewById(R.id.iv_left);
                ImageView iv_left_choose = layout.findViewById(R.id.iv_left_choose);
                iv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                    }
                });
                rl_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        payView.setVisibility(View.GONE);
                        chooseView.setVisibility(View.VISIBLE);
                    }
                });
                iv_left_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        payView.setVisibility(View.VISIBLE);
                        chooseView.setVisibility(View.GONE);
                    }
                });
                // Selecting balance sets TO_YUE but leaves bankCardId as it was; postPay adds
                // bankCardId only for card payment, so a leftover id is not sent.
                rl_yue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        payView.setVisibility(View.VISIBLE);
                        chooseView.setVisibility(View.GONE);
                        tv_payType.setText("余额支付");
                        payType = TO_YUE;
                    }
                });
                // Opens AuthPersonActivity with type 1 to add a card.
                rl_addCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        IntentUtils.to(mContext, AuthPersonActivity.class, bundle);
                    }
                });
                // Refusing closes this dialog and sends the refuse request for the order id given
                // to showPayDialog.
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                        refuseOrder(orderId);
                    }
                });
                // The dialog closes before the check, so with no usable method the user sees the
                // toast and has to open the payment again.
                btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                        if (payType == NO_BANK_AND_ENOUGH) {
                            ToastUtils.toastShort(mContext, "请选择支付方式");
                        } else {
                            showPayCenterDialog(orderId);
                        }

                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * Password widget of the pay-center dialog, set in its onCreate; the payment reply writes the
     * remaining-tries text into its label.
     */
    PasswordView pwdView;
    private BottomStyleDialog payDialog;

    /**
     * Second step of paying: a bottom dialog whose password view posts the payment as soon as
     * input is complete. Only a successful reply dismisses it, so wrong-password replies can still
     * update its label.
     */
    private void showPayCenterDialog(String orderId) {
        this.orderId = orderId;
        payDialog = new BottomStyleDialog(mContext,
                R.style.BottomDialogStyle) {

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
                pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {
                        // The finished password is stored in the password field, which postPay
                        // sends.
                        password = pwdView.getStrPassword();
                        postPay();
                    }
                });
                pwdView.tvForget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 忘记密码
                        // The forgot-password path always uses the first listed card; with no
                        // card there is none to reset the password with.
                        if (list.isEmpty()) {
                            ToastUtils.toastShort(mContext, "您还未绑定银行卡");
                            return;
                        }
                        // Opens the pay-password reset for the first card, labelled with its bank
                        // and number, and then closes this dialog.
                        final Bundle bundle = new Bundle();
                        bundle.putString("label", "请输入" + list.get(0).getCardBank() + "(" + list.get(0).getCarNo() + ")");
                        bundle.putString("cardId", list.get(0).getId());
                        IntentUtils.to(mContext, UpdatePayPwdActivity.class, bundle);
                        dismiss();
                    }
                });
            }
        };
        payDialog.show();
    }

    /**
     * Id of the chosen card, sent only with card payment; set by the methods reply or a card tap,
     * and cleared when the balance is enough.
     */
    private String bankCardId;
    String amount, password, wareId;
    /**
     * Payment types passed to showPayDialog and stored in payView; the value 3 selects the
     * final-payment layout and the fee-breakdown request.
     */
    final static int DIANJIN = 1;//订金
    final static int YUFU = 2;//预付
    final static int WEIKUAN = 3;//尾款
    JsonObject jsonObject;
    int payStatus; //0-未支付 ，1-预付定金，2-出航费 3-全部完成
    /**
     * Values of payType; postPay sends them as text, so card payment goes out as 1 and balance as
     * 2, while -1 makes the pay button stop with a toast.
     */
    private static final int NO_BANK_AND_ENOUGH = -1; //余额不足且没有银行卡
    private static final int TO_YUE = 2; //余额充足使用余额支付
    private static final int TO_BANK = 1; //余额不足使用银行卡支付
    int payType = NO_BANK_AND_ENOUGH;
    /**
     * Action codes for the left and right buttons, set by updateOrderItem and dispatched in
     * onViewClicked; -1 means the button does nothing.
     */
    int opera1, opera2;

    /**
     * Sends busiType 1, the order id, the password and the payType code, plus bankCardId for card
     * payment, from a new thread and then posts code 5. The JsonObject lives in a field that the
     * thread reads, so it is fully built before the thread starts.
     */
    private void postPay() {
        showDialog();
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("orderItemId", orderId);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("payType", payType + "");
        if (payType == TO_BANK)
            jsonObject.addProperty("bankCardId", bankCardId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.payOrder(jsonObject.toString());
                mHandler.sendEmptyMessage(5);
            }
        }).start();
    }

    /**
     * Cards of the current user, shared by the chooser adapter, the methods reply and the
     * forgot-password link, which uses entry 0.
     */
    List<CardBo> list = new ArrayList<>();
    BottomStyleDialog dialog;


    /**
     * Sends the refuse request for the given order item through the shared jsonObject field and
     * posts code 2 with the reply.
     */
    public void refuseOrder(String orderId) {
        showDialog();
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("orderItemId", orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.refuseOrder(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Requests the final-payment fees for the given order item and posts code 3. It is called from
     * the methods reply after the progress dialog has been hidden, and it does not show one
     * itself.
     */
    private void getLastAccount(String id) {
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("orderItemId", id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.findFinalAmount(jsonObject.toString());
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    CommonAdapter mAdapter;

    /**
     * Binds the shared card list to the chooser. Each row shows bank and number, and the right
     * icon is made invisible, which keeps its space in the row.
     */
    private void setCardList() {
        mAdapter = new CommonAdapter<CardBo>(mContext, R.layout.item_card_view, list) {
            @Override
            public void convert(ViewHolder holder, CardBo card) {
                holder.setText(R.id.tv_name, card.getCardBank() + "(" + card.getCarNo() + ")");
                holder.getView(R.id.iv_right).setVisibility(View.INVISIBLE);
            }
        };
        lv_card.setAdapter(mAdapter);
    }

    /**
     * Asks for the pay methods for the stored amount on a new thread and posts code 4; unlike the
     * other requests, the JsonObject here is a local.
     */
    public void findPayType() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("amount", amount);
                result = NetworkTools.findPayType(jsonObject.toString());
                mHandler.sendEmptyMessage(4);
            }
        }).start();
    }
    @BindView(R.id.tv_opera11)
    TextView tvOpera11;  //第一个操作项的文字显示
    @BindView(R.id.tv_opera22)
    TextView tvOpera22;  //第二个操作项的文字显示

    /**
     * Draws the three payment stages from the payStatus field set by updateOrderItem. Paid stages
     * show their amount in the blue style plus a paid-time label, and unpaid ones show the plain
     * title. State n reads listPay entries 0 to n-1, so the list must hold at least that many
     * entries, in the order deposit, sailing fee, final payment.
     */
    private void updatePayStatus(List<PayStatus> listPay) {
        if (payStatus == 0) {
            ivPay.setImageResource(R.drawable.pay_state_0);
            String payStatusStr="预付定金";
            SpannableString styledText2 = new SpannableString(payStatusStr);
            styledText2.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay1.setText(styledText2, TextView.BufferType.SPANNABLE);

            payStatusStr="出航费";
            SpannableString styledText = new SpannableString(payStatusStr);
            styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay2.setText(styledText, TextView.BufferType.SPANNABLE);

            payStatusStr="卸货尾款(协商)";
            SpannableString styledText3 = new SpannableString(payStatusStr);
            styledText3.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay3.setText(styledText3, TextView.BufferType.SPANNABLE);
            tvPay1Time.setText("");
            tvPay2Time.setText("");
            tvPay3Time.setText("");
        } else if (payStatus == 1) {
            ivPay.setImageResource(R.drawable.pay_state_1);
            String payStatusStr = "预付定金\n"+listPay.get(0).getAmount();
            SpannableString styledText2 = new SpannableString(payStatusStr);
            styledText2.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_blue_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay1.setText(styledText2, TextView.BufferType.SPANNABLE);

            payStatusStr="出航费";
            SpannableString styledText = new SpannableString(payStatusStr);
            styledText.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay2.setText(styledText, TextView.BufferType.SPANNABLE);

            payStatusStr="卸货尾款(协商)";
            SpannableString styledText3 = new SpannableString(payStatusStr);
            styledText3.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay3.setText(styledText3, TextView.BufferType.SPANNABLE);

            payStatusStr = "已支付\n"+listPay.get(0).getCreateTime();
            SpannableString styledText4 = new SpannableString(payStatusStr);
            // The time label has two spans: the first 3 characters (已支付) in the title style, then
            // the newline and create time in the small gray style.
            styledText4.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText4.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_gray_10sp), 3, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay1Time.setText(styledText4, TextView.BufferType.SPANNABLE);
            tvPay2Time.setText("");
            tvPay3Time.setText("");

        } else if (payStatus == 2) {
            ivPay.setImageResource(R.drawable.pay_state_2);
            String payStatusStr = "预付定金\n"+listPay.get(0).getAmount();
            SpannableString styledText2 = new SpannableString(payStatusStr);
            styledText2.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_blue_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay1.setText(styledText2, TextView.BufferType.SPANNABLE);

            payStatusStr = "出航费\n"+listPay.get(1).getAmount();
            SpannableString styledText = new SpannableString(payStatusStr);
            styledText.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_blue_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay2.setText(styledText, TextView.BufferType.SPANNABLE);

            payStatusStr="卸货尾款(协商)";
            SpannableString styledText3 = new SpannableString(payStatusStr);
            styledText3.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay3.setText(styledText3, TextView.BufferType.SPANNABLE);

            payStatusStr = "已支付\n"+listPay.get(0).getCreateTime();
            SpannableString styledText4 = new SpannableString(payStatusStr);
            styledText4.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText4.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_gray_10sp), 3, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay1Time.setText(styledText4, TextView.BufferType.SPANNABLE);

            payStatusStr = "已支付\n"+listPay.get(1).getCreateTime();
            SpannableString styledText5 = new SpannableString(payStatusStr);
            styledText5.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText5.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_gray_10sp), 3, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay2Time.setText(styledText5, TextView.BufferType.SPANNABLE);

            tvPay3Time.setText("");
        } else if (payStatus == 3) {
            ivPay.setImageResource(R.drawable.pay_state_3);
            String payStatusStr = "预付定金\n"+listPay.get(0).getAmount();
            SpannableString styledText2 = new SpannableString(payStatusStr);
            styledText2.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_blue_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay1.setText(styledText2, TextView.BufferType.SPANNABLE);

            payStatusStr = "出航费\n"+listPay.get(1).getAmount();
            SpannableString styledText = new SpannableString(payStatusStr);
            styledText.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_blue_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay2.setText(styledText, TextView.BufferType.SPANNABLE);

            payStatusStr="卸货尾款(协商)\n"+listPay.get(2).getAmount();
            SpannableString styledText3 = new SpannableString(payStatusStr);
            styledText3.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_blue_14sp), 0, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay3.setText(styledText3, TextView.BufferType.SPANNABLE);

            payStatusStr = "已支付\n"+listPay.get(0).getCreateTime();
            SpannableString styledText4 = new SpannableString(payStatusStr);
            styledText4.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText4.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_gray_10sp), 3, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay1Time.setText(styledText4, TextView.BufferType.SPANNABLE);

            payStatusStr = "已支付\n"+listPay.get(1).getCreateTime();
            SpannableString styledText5 = new SpannableString(payStatusStr);
            styledText5.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText5.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_gray_10sp), 3, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay2Time.setText(styledText5, TextView.BufferType.SPANNABLE);

            payStatusStr = "已支付\n"+listPay.get(2).getCreateTime();
            SpannableString styledText6 = new SpannableString(payStatusStr);
            styledText6.setSpan(new TextAppearanceSpan(mContext, R.style.midTitleStyle_14sp), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText6.setSpan(new TextAppearanceSpan(mContext, R.style.textStyle_gray_10sp), 3, payStatusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPay3Time.setText(styledText6, TextView.BufferType.SPANNABLE);

            // When all stages are paid, the headline changes from the contract amount to the sum
            // of the three paid amounts. Example: 100 + 200 + 700.5 passes 1000.5 through
            // DoubleUtils.getTwoDecimal.
            double amount=Double.parseDouble(listPay.get(0).getAmount())+Double.parseDouble(listPay.get(1).getAmount());
            double total=DoubleUtils.getTwoDecimal(Double.parseDouble(listPay.get(2).getAmount())+amount);
            tvTotal.setText("订单总金额:￥"+total);
        }
    }

    /**
     * Fills the order fields and maps the status fields to the state text, the two button labels,
     * their action codes and payStatus. The checks run in order: status 1 with contractStatus
     * other than 2, then status 1 with contractStatus 2, then itemStatus 200 to 204, then any
     * itemStatus of 300 or more. A state that matches no branch leaves the earlier labels and
     * codes in place, and a non-numeric itemStatus makes parseInt throw into the handler's catch.
     */
    private void updateOrderItem(MyOrdersBo ordersBo) {
        wareId = ordersBo.getWaresId();
        this.ordersBo = ordersBo;
        tvShipName.setText(ordersBo.getShipName());
        tvNo.setText("订单编号: " + ordersBo.getOrderNo());
        tvTime.setText("创建时间: " + ordersBo.getCreateTime());
        tvName.setText(ordersBo.getWaresTitle());
        tvLoadTime.setText("装载时间:"+TimeUtils.getData(ordersBo.getLoadDate()));
        tvPosition.setText("出发地:" + ordersBo.getLoadFullAddress());
        tvGoalPosition.setText("目的地:" + ordersBo.getUnloadFullAddress());
        tvTotal.setText("合同总金额:￥" + ordersBo.getContractAmount());

        String status = ordersBo.getStatus();
        String contractStatus = ordersBo.getContractStatus();
        String itemStatus = ordersBo.getItemStatus();
        // With status 1, contractStatus 1 or 3 shows the sign-contract action with only the state
        // text differing; another value other than 2 sets just the right button and payStatus.
        if (status.equals("1") && !contractStatus.equals("2")) {
            if (contractStatus.equals("1")) {
                tvOpera11.setText("签署合同");
                opera1 = 3;
                tvState.setText("待签约—合同尚未签署");
            } else if (contractStatus.equals("3")) {
                tvOpera11.setText("签署合同"); //点击跳转到底部合同界面
                opera1 = 3;
                tvState.setText("待签约—船主已签署");
            }
            tvOpera22.setText("取消订单");//点击弹出提示联系客服dialog ,左侧点击联系客服，右侧点击取消Dialog消失
            opera2 = 2;
            payStatus = 0;
        } else if (status.equals("1") && contractStatus.equals("2")) {
            tvOpera11.setText("已签署");
            tvOpera22.setText("取消订单");//点击弹出提示联系客服dialog ,左侧点击联系客服，右侧点击取消Dialog消失
            tvState.setText("待签约—船主尚未签署");
            opera1 = 3;
            opera2 = 2;
            payStatus = 0;
        } else if (itemStatus.equals("200")) {
            tvOpera11.setText("付款");
            tvOpera22.setText("取消订单");//点击弹出提示联系客服dialog ,左侧点击联系客服，右侧点击取消Dialog消失
            opera2 = 2;
            opera1 = 6;
            payStatus = 0;
            tvState.setText("已签约—待付定金");
        } else if (itemStatus.equals("201")) {
            tvOpera22.setText("");
            tvOpera11.setText("取消订单");//点击弹出提示联系客服dialog ,左侧点击联系客服，右侧点击取消Dialog消失
            opera2 = -1;
            opera1 = 4;
            payStatus = 1;
            tvState.setText("已签约—待装货");
        } else if (itemStatus.equals("202")) {
            payStatus = 1;
            tvOpera22.setText("查看照片");//点击跳转查看照片
            tvOpera11.setText("付款");
            opera1 = 7;
            opera2 = 3;
            tvState.setText("已签约—待付出航费");
        } else if (itemStatus.equals("203")) {
            tvOpera22.setText("查看位置");//待完善
            tvOpera11.setText("查看照片");//点击跳转查看照片
            payStatus = 2;
            opera1 = 5;
            opera2 = 4;
            tvState.setText("已签约—待卸货");
        } else if (itemStatus.equals("204")) {
            tvOpera11.setText("付款");
            tvOpera22.setText("查看照片");//点击跳转查看照片
            payStatus = 2;
            opera1 = 8;
            tvState.setText("已签约—待付尾款");
            opera2 = 3;
        } else if (Integer.parseInt(itemStatus) >= 300) { //无论卸货完成或者卸货未完成都为订单完成状态
            payStatus = 3;
            if (ordersBo.getEvaluateStatus().equals("2") || ordersBo.getEvaluateStatus().equals("4")) {
                tvState.setText("订单已完成");
                if (ordersBo.getNeedReceipt().equals("1")) {
                    tvOpera11.setText("索要发票");
                    opera1 = 2;
                } else {
                    tvOpera11.setText("");
                    opera1 = -1;
                }
                tvOpera22.setText("");
                opera2 = -1;
            } else {
                tvState.setText("订单已完成-待评价");
                if (ordersBo.getNeedReceipt().equals("1")) {
                    tvOpera22.setText("索要发票");
                    opera2 = 1;
                } else {
                    tvOpera22.setText("");
                    opera2 = -1;
                }
                tvOpera11.setText("评价");
                opera1 = 1;
            }
        }
    }

    /**
     * Loads the avatar with a placeholder and no animation, then shows the rating as whole stars:
     * the value is truncated and 0 is raised to 1, so 3.7 gives 3 and 0.4 gives 1. Both the star
     * count and the rating are set to it, so every shown star is filled.
     */
    private void updateHeader(String iconUrl,String showName,String evaluateStar) {
        Glide.with(mContext).load(iconUrl).placeholder(R.drawable.ship_portrait).dontAnimate().into(civHead);
        tv_showName.setText(showName);
        int stars=(int)Double.parseDouble(evaluateStar);
        if (stars==0)
            stars=1;
        ratBar.setNumStars(stars);
        ratBar.setRating(stars);
    }
    /**
     * Bound with the other views in onCreate even though it is declared last; updateHeader writes
     * the shipowner's display name into it.
     */
    @BindView(R.id.tv_showName)
    TextView tv_showName;
}
