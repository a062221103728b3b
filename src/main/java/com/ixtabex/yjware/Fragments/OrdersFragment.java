/*
 * Shows one status's orders as a paged, refreshable list and runs the order actions and payment
 * flow behind each item's buttons. Every server call runs on a new thread and returns its raw
 * reply to mHandler, which decodes it on the main thread and updates the list or the open dialogs.
 * A payment runs in a fixed order: showPayDialog fetches pay methods (reply 4); for a final
 * payment that reply then requests the bill (reply 3); showPayCenterDialog collects the password
 * and postPay sends it (reply 5). The handler, dialogs and listeners share page, result, payType,
 * bankCardId, orderId, amount, cardList and the dialog views, so each reply acts on whichever pay
 * dialog was built last.
 */
package com.ixtabex.yjware.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smart.adapter.ViewHolder;
import com.smart.adapter.abslistview.CommonAdapter;
import com.ixtabex.yjware.Adapters.OrderListAdapter;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.CardBo;
import com.ixtabex.yjware.Beans.DataPay;
import com.ixtabex.yjware.Beans.FinalAccountBo;
import com.ixtabex.yjware.Beans.MyOrdersBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.DoubleUtils;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.AuthPersonActivity;
import com.ixtabex.yjware.activitys.ContracWBActivity;
import com.ixtabex.yjware.activitys.GetFapiaoActivity;
import com.ixtabex.yjware.activitys.OrderDeltailActivity;
import com.ixtabex.yjware.activitys.PingjiaActivity;
import com.ixtabex.yjware.activitys.ShowPhotoActivity;
import com.ixtabex.yjware.activitys.UpdatePayPwdActivity;
import com.ixtabex.yjware.activitys.WebviewContentActivity;
import com.ixtabex.yjware.listeners.EndLessOnScrollListener;
import com.ixtabex.yjware.widgets.BottomStyleDialog;
import com.ixtabex.yjware.widgets.MyItemDecoration;
import com.ixtabex.yjware.widgets.PasswordView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseFragment for isAuth, showDialog, dismissDialog and contactServices; the list is
 * shown only while isAuth returns 3.
 */
public class OrdersFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the value that onCreate copies into mParam1 and
     * getData sends as orderStatus.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = "OrdersFragment";
    /**
     * Bound in onCreateView by ButterKnife; unbinding in onDestroyView sets these view fields back
     * to null, which is what the handler's null check on swipeRefLayout detects.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;
    Unbinder unbinder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Card list adapter for the pay dialog; it stays null until the first pay dialog is built,
     * which is why reply 4 checks it before its first refresh.
     */
    CommonAdapter mAdapter;
    private OrderListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private String mParam1;
    /**
     * Backing list shared with OrderListAdapter, so it is changed in place and the adapter is
     * notified afterwards; page 1 replaces its contents and later pages append to it.
     */
    private List<MyOrdersBo> listData = new ArrayList<>();
    private String result;
    /**
     * Set in onViewCreated; every toast, dialog and activity start in this class uses it.
     */
    private Context mContext;
    private Gson gson;
    /**
     * Every network call runs on its own thread and posts its raw reply here with a message code;
     * result takes it on the main thread. Codes: 1 is the order page, 2 is refuse order, 3 is the
     * final bill, 4 is the pay methods, 5 is the pay result.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message overwrites this field, so it only ever holds the reply currently being
            // handled.
            result = (String) msg.obj;
            // A reply that arrives after the view was destroyed has no views left to show.
            if (swipeRefLayout == null) {
                // Still closes the progress dialog that showDialog opened, so it does not outlive
                // the views.
                dismissDialog();
                return false;
            }
            switch (msg.what) {
                case 1:
                    swipeRefLayout.setRefreshing(false);
                    // Whatever a page reply contains, it is dropped unless isAuth returns 3; any
                    // other value leaves only the empty view showing.
                    int isAuth = isAuth();
                    if (isAuth != 3) {
                        showEmpty(true);
                        return false;
                    }
                    try {
                        // A reply holding the request-failed text is shown to the user as it is
                        // and never passed to the decoder.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // ChangData.changeData produces the JSON text that is parsed below; an
                        // empty result means there is nothing usable to parse.
                        String encryStr = ChangData.changeData(result);
                        Log.d(TAG, "encryStr=====" + encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }

                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        // Only code "1200" is treated as success; any other code is shown with the
                        // server message and the code appended. A null code throws, and the catch
                        // below shows the generic exception toast.
                        if (resultBo.getCode().equals("1200")) {
                            // The orders sit in the "list" field of the first element of the
                            // "data" array; that field's text is parsed again by Gson into
                            // MyOrdersBo. A missing field or an empty array throws and ends in the
                            // catch.
                            JSONObject jsonObject = new JSONObject(encryStr);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String list = jsonObject1.getString("list");
                            Type type = new TypeToken<List<MyOrdersBo>>() {
                            }.getType();
                            List<MyOrdersBo> listTemp = gson.fromJson(list, type);
                            // page decides whether the reply replaces or extends the list. For
                            // example, page 1 with 0 orders clears the list and shows the empty
                            // view, while page 3 with 0 orders only shows the end-of-data toast
                            // and leaves the list unchanged.
                            if (page == 1) {
                                listData.clear();
                                swipeRefLayout.setRefreshing(false);
                                if (listTemp.size() == 0) {
                                    showEmpty(true);
                                } else {
                                    showEmpty(false);
                                }
                            } else {
                                if (listTemp.size() == 0) {
                                    ToastUtils.toastShort(mContext, "已经加载完了");
                                }
                            }
                            listData.addAll(listTemp);
                            // Redraws the whole list, because a reply can either replace the rows
                            // or append to them.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                // Reply to refuseOrder: this branch only reports the outcome and does not reload
                // the list.
                case 2:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        Log.d(TAG, "encryStr=====" + encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }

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
                // Reply to getLastAccount: only the first element of data is used. An empty data
                // list throws IndexOutOfBoundsException, which reaches the catch.
                case 3:
                    dismissDialog();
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

                        Type type = new TypeToken<ResultBo<FinalAccountBo>>() {
                        }.getType();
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
                case 4:
                    dismissDialog();
                    // The cards are cleared before the reply is parsed, so a failed or undecodable
                    // reply leaves the card list empty rather than showing cards from an earlier
                    // order.
                    cardList.clear();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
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


                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            // The cards sit in the "banks" field of the first data element, next
                            // to the boolean "enougnBalance" read below.
                            JSONObject jsonObject = new JSONObject(encryStr);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String list1 = jsonObject1.getString("banks");
                            Type type = new TypeToken<List<CardBo>>() {
                            }.getType();
                            List<CardBo> listTemp = gson.fromJson(list1, type);
                            // When no cards come back, mAdapter was already refreshed after the
                            // clear above, so only a non-empty list needs a second refresh.
                            if (listTemp != null && listTemp.size() > 0) {
                                cardList.clear();
                                cardList.addAll(listTemp);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Picks the default pay method: enough balance gives payType 2 with no
                            // card; otherwise the first card gives payType 1 with its id; with no
                            // cards payType stays -1, and btn_pay then refuses to continue.
                            boolean enougn = jsonObject1.getBoolean("enougnBalance");
                            if (enougn) {//余额充足
                                tv_payType.setText("余额支付");
                                tv_yue.setText("账户余额(余额充足)");
                                payType = 2;
                                bankCardId = null;
                            } else {
                                tv_yue.setText("账户余额(余额不足)");
                                if (listTemp != null && listTemp.size() > 0) {
                                    tv_payType.setText(cardList.get(0).getCardBank() + "(" + cardList.get(0).getCarNo() + ")");
                                    payType = 1;
                                    bankCardId = cardList.get(0).getId();
                                } else {
                                    payType = -1;
                                    tv_payType.setText("余额不足");
                                }
                            }
                            // payDialogType 3 is the final payment dialog. Its bill breakdown is fetched
                            // only after the pay method is known, so the two replies do not share
                            // result at the same time.
                            if (payDialogType == 3) {
                                getLastAccount(orderId);
                            }

                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                // Reply to postPay; the meaning of success depends on the payType that was sent.
                case 5:
                    dismissDialog();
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
                            // A card payment (payType 1) is finished in a web page: when the first
                            // data element's status is true, the dialog closes and its extend
                            // value is opened as the url in WebviewContentActivity.
                            if (payType == 1) {
                                DataPay dataPay = resultBo.getData().get(0);
                                if (dataPay.isStatus()) {
                                    payDialog.dismiss();
                                    String url = dataPay.getExtend();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    IntentUtils.to(mContext, WebviewContentActivity.class, bundle);
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg());
                                }
                            } else {
                                // For a balance payment, success closes the password dialog and
                                // reloads page 1 of the list 100 ms later. The delayed run is
                                // posted on mHandler, so onDestroyView removes it.
                                ToastUtils.toastShort(mContext, "支付成功");
                                payDialog.dismiss();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefLayout.setRefreshing(true);
                                        page = 1;
                                        getData();
                                    }
                                }, 100);
                            }
                        } else if (resultBo.getCode().equals("8106")) {//密码错误
                            // The first data element's data field is read as the number of failed
                            // attempts, and three minus it is shown as the attempts left. For
                            // example, "1" gives 2 tries left, and "3" gives the locked message.
                            DataPay dataPay = resultBo.getData().get(0);
                            int num = 3 - Integer.parseInt(dataPay.getData());
                            if (num == 0) {
                                pwdView.tv_label.setText("密码错误,您已经超过3次,24小时内不可支付");
                            } else {
                                pwdView.tv_label.setText("密码错误,您还可以尝试" + num + "次,超过3次24小时内不可支付");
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
    /**
     * One-based page number sent by getData. Refresh, resume and a balance payment reset it to 1,
     * and the scroll listener sets it to its own page counter.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Holds the most recent payment-method dialog; a new one replaces it each time showPayDialog
     * runs.
     */
    BottomStyleDialog dialog;
    private TextView tv_money;
    /**
     * Which payment is open: 1, 2 and 3 are passed with the order's deposit, advance and final
     * amounts. Only 3 shows the bill, and only 3 makes reply 4 request it.
     */
    int payDialogType;
    /**
     * Assigned in the pay dialog's onCreate and written by replies 3 and 4, so they always point
     * at the views of the pay dialog built last.
     */
    TextView tv_lastMoney, tv_zhiqi, tv_jianggang, tv_other, tv_matou, tv_qianzheng, tv_xiehuo, tv_kaobo, tv_guozha;
    /**
     * Shows the chosen pay method and the balance state; replies 4 and the dialog's click
     * listeners write to them.
     */
    TextView tv_payType, tv_yue;
    /**
     * The amount passed to showPayDialog; findPayType reads it when its thread runs and sends it
     * to the server.
     */
    String amount;
    /**
     * Set by both showPayDialog and showPayCenterDialog, then read by postPay and by the bill
     * request in reply 4.
     */
    private String orderId;
    /**
     * The password widget of the pay dialog built last; reply 5 writes the wrong-password message
     * into its label.
     */
    PasswordView pwdView;
    /**
     * Copied from pwdView when input finishes and sent by postPay.
     */
    String password;
    private BottomStyleDialog payDialog;
    /**
     * -1 means no pay method is chosen, 1 means a bank card (bankCardId is sent), and 2 means
     * account balance.
     */
    int payType = -1;
    /**
     * Assigned in the pay dialog's onCreate before setCardList, which attaches mAdapter to it.
     */
    ListView lv_card;
    /**
     * Shared by the card adapter, reply 4 and the password-reset link; the reset link uses its
     * first card.
     */
    List<CardBo> cardList = new ArrayList<>();
    /**
     * Sent only when payType is 1; balance payments leave any earlier value in place, but postPay
     * does not send it.
     */
    private String bankCardId;

    /**
     * Fills the final-payment bill: each fee string is parsed, with null taken as zero, and the
     * total is the final amount plus all eight fees. For example, a final amount of "100", a delay
     * fee of "20.5" and the rest null show the labels "20.5元" and "0.0元" and give a total of 120.5
     * before DoubleUtils.getTwoDecimal formats it. The final amount is not checked for null, and a
     * null value throws inside reply 3's try block.
     */
    private void updateUI(FinalAccountBo data) {
        if (data != null) {
            double zhiqi = Double.parseDouble(data.getDelayAmount() == null ? "0.00" : data.getDelayAmount());//滞期费
            double jg = Double.parseDouble(data.getPortAmount() == null ? "0.00" : data.getPortAmount());//港口使费
            double qt = Double.parseDouble(data.getOtherAmount() == null ? "0.00" : data.getOtherAmount());//其他费用
            double mt = Double.parseDouble(data.getDocksAmount() == null ? "0.00" : data.getDocksAmount());//码头费
            double qz = Double.parseDouble(data.getSignAmount() == null ? "0.00" : data.getSignAmount());//签证费
            double xh = Double.parseDouble(data.getUnloadAmount() == null ? "0.00" : data.getUnloadAmount());//卸货费
            double kb = Double.parseDouble(data.getStopAmount() == null ? "0.00" : data.getStopAmount());//靠泊
            double gz = Double.parseDouble(data.getLockageAmount() == null ? "0.00" : data.getLockageAmount());//过闸

            // The final amount is shown as the server's text, while the fees are shown as parsed
            // doubles, so the two may be formatted differently.
            tv_lastMoney.setText(data.getFinalAmount() + "元");
            tv_zhiqi.setText(zhiqi + "元");
            tv_jianggang.setText(jg + "元");
            tv_other.setText(qt + "元");
            tv_matou.setText(mt + "元");
            tv_qianzheng.setText(qz + "元");
            tv_xiehuo.setText(xh + "元");
            tv_kaobo.setText(kb + "元");
            tv_guozha.setText(gz + "元");
            double f = Double.parseDouble(data.getFinalAmount());
            // This overwrites the amount that showPayDialog first put in tv_money with the bill
            // total.
            tv_money.setText("￥" + DoubleUtils.getTwoDecimal(f + zhiqi + jg + qt + mt + qz + xh + kb + gz));

        }
    }

    /**
     * Creates the fragment for one order status; the value travels in the arguments and becomes
     * orderStatus in every page request.
     */
    public static OrdersFragment newInstance(String param1) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        // Binding has to finish before onViewCreated, which uses recyclerView, swipeRefLayout and
        // llEmpty.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Context and Gson are created here, before any request can start, because the handler
        // uses both for every reply.
        mContext = getContext();
        gson = new Gson();
        initRecycle();
        // The empty view stays hidden until a reply or onResume decides otherwise.
        showEmpty(false);
    }

    /**
     * Wires the list to listData, pull-to-refresh, paging on scroll, and the per-item click
     * actions.
     */
    private void initRecycle() {
        adapter = new OrderListAdapter(R.layout.item_order_view, listData, mContext);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh starts again from page 1, and reply 1 then replaces the list.
        swipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        recyclerView.addItemDecoration(new MyItemDecoration(30, 1));
        // The listener supplies its own page counter; page takes that value so the reply appends
        // to the list instead of replacing it.
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                page = currentPage;
                getData();
            }
        });
        recyclerView.setAdapter(adapter);
        // pos indexes listData. type is 0 for the item itself, which opens the detail screen, 1
        // for the first button, which runs opera, and 2 for the second button, which runs opera2.
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos, int type) {
                // Both stay -1 when no status branch matches, and -1 matches no case below, so the
                // button does nothing.
                int opera = -1, opera2 = -1;
                MyOrdersBo item = listData.get(pos);
                String status = item.getStatus();
                String contractStatus = item.getContractStatus();
                String itemStatus = item.getItemStatus();
                // Status "1" with contractStatus "1", "2" or "3" gives the contract page on the
                // first button and the cancel prompt on the second. Status "1" with any other
                // contractStatus gives no action.
                if (status.equals("1") && !contractStatus.equals("2")) {
                    if (contractStatus.equals("1")) {
                        opera = 3;
                        opera2 = 2;
                    } else if (contractStatus.equals("3")) {
                        opera = 3;
                        opera2 = 2;
                    }
                } else if (status.equals("1") && contractStatus.equals("2")) {
                    opera = 3;
                    opera2 = 2;
                } else if (itemStatus.equals("200")) {
                    opera = 6;
                    opera2 = 2;
                } else if (itemStatus.equals("201")) {
                    opera = 4;
                } else if (itemStatus.equals("202")) {
                    opera = 7;
                    opera2 = 3;
                } else if (itemStatus.equals("203")) {
                    opera = 5;
                    opera2 = 6;
                } else if (itemStatus.equals("204")) {
                    opera = 8;
                    opera2 = 3;
                } else if (Integer.parseInt(itemStatus) >= 300) {
                    if (item.getEvaluateStatus().equals("2") || item.getEvaluateStatus().equals("4")) {
                        if (item.getNeedReceipt().equals("1")) {
                            opera = 2;
                        }
                    } else {
                        opera = 1;
                        if (item.getNeedReceipt().equals("1")) {
                            opera2 = 1;
                        }
                    }
                }
                Bundle bundle;
                Intent intent;
                switch (type) {
                    case 0:
                        bundle = new Bundle();
                        bundle.putString("orderId", item.getOrderId());
                        intent = new Intent(mContext, OrderDeltailActivity.class);
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        // Request code 1 needs no result handling: onResume reloads page 1 when
                        // this fragment is shown again.
                        startActivityForResult(intent, 1);
                        break;
                    case 1:
                        switch (opera) {
                            // The evaluation screen gets the evaluated party, order id and order
                            // number as one JSON string, plus the order id separately.
                            case 1:
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("evaluatedId", item.getCgId());
                                    jsonObject.put("evaluatedName", item.getCgName());
                                    jsonObject.put("orderId", item.getOrderId());
                                    jsonObject.put("orderNo", item.getOrderNo());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String params = jsonObject.toString();
                                bundle = new Bundle();
                                bundle.putString("params", params);
                                bundle.putString("orderId", item.getOrderId());
                                intent = new Intent(mContext, PingjiaActivity.class);
                                if (bundle != null) {
                                    intent.putExtras(bundle);
                                }
                                startActivityForResult(intent, 1);

                                break;
                            case 2:
                                bundle = new Bundle();
                                bundle.putString("orderId", item.getOrderId());
                                intent = new Intent(mContext, GetFapiaoActivity.class);
                                if (bundle != null) {
                                    intent.putExtras(bundle);
                                }
                                startActivityForResult(intent, 1);

                                break;
                            // Opens the contract page in ContracWBActivity, with the order id and
                            // an app flag in the url query.
                            case 3://签订电子合同
                                bundle = new Bundle();
                                bundle.putString("url", "https://orders.example/#/contractDetails?orderId=" + item.getOrderId() + "&flag=app");
                                intent = new Intent(mContext, ContracWBActivity.class);
                                if (bundle != null) {
                                    intent.putExtras(bundle);
                                }
                                startActivityForResult(intent, 1);
                                break;
                            // No cancel request exists here; showDelDialog only offers contact
                            // with customer service.
                            case 4:
                                showDelDialog();
                                break;
                            case 5:
                                bundle = new Bundle();
                                bundle.putString("id", item.getOrderId());
                                IntentUtils.to(mContext, ShowPhotoActivity.class, bundle);
                                break;
                            // Cases 6 to 8 open the payment dialog with type 1, 2 or 3 and the
                            // matching amount from the order.
                            case 6:
                                showPayDialog(1, item.getDepositAmount(), item.getOrderId());
                                break;
                            case 7:
                                showPayDialog(2, item.getAdvanceAmount(), item.getOrderId());
                                break;
                            case 8:
                                showPayDialog(3, item.getFinalAmount(), item.getOrderId());
                                break;
                        }
                        break;
                    case 2:
                        switch (opera2) {
                            case 1:
                                bundle = new Bundle();
                                bundle.putString("orderId", item.getOrderId());
                                intent = new Intent(mContext, GetFapiaoActivity.class);
                                if (bundle != null) {
                                    intent.putExtras(bundle);
                                }
                                startActivityForResult(intent, 1);

                                break;
                            case 2:
                                showDelDialog();
                                break;
                            case 3:
                                bundle = new Bundle();
                                bundle.putString("id", item.getOrderId());
                                IntentUtils.to(mContext, ShowPhotoActivity.class, bundle);
                                break;
                            case 7:
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("evaluatedId", item.getCgId());
                                    jsonObject.put("evaluatedName", item.getCgName());
                                    jsonObject.put("orderId", item.getOrderId());
                                    jsonObject.put("orderNo", item.getOrderNo());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String params = jsonObject.toString();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("params", params);
                                bundle1.putString("orderId", item.getOrderId());
                                Intent intent2 = new Intent(mContext, PingjiaActivity.class);
                                if (bundle1 != null) {
                                    intent2.putExtras(bundle1);
                                }
                                startActivityForResult(intent2, 1);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Requests one page of orders for mParam1. The request body is built on the calling thread
     * with the current page, and the reply arrives as message 1.
     */
    public void getData() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("currentPage", page);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("orderStatus", mParam1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(1, NetworkTools.showOrders(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * The positive button hands over to BaseFragment's contactServices; both buttons close the
     * dialog first.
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
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Stores type, order and amount in fields before building the dialog, because its onCreate,
     * findPayType and the later replies read them from there. The dialog's onCreate runs when show
     * is called and sets up the views that the replies write to.
     */
    private void showPayDialog(final int type, String money, final String orderId) {
        this.payDialogType = type;
        this.orderId = orderId;
        this.amount = money;
        dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The layout holds two panes: ll_pay with the amount and pay button, and ll_choose
                // with the card list; the listeners below switch between them.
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
                final View payView = layout.findViewById(R.id.ll_pay);
                final View chooseView = layout.findViewById(R.id.ll_choose);
                View rl_choose = layout.findViewById(R.id.rl_choose);
                View rl_yue = layout.findViewById(R.id.rl_yue);
                View rl_addCard = layout.findViewById(R.id.rl_addCard);
                View ll_lastMoney = layout.findViewById(R.id.ll_lastMoney);
                tv_money = layout.findViewById(R.id.tv_total);
                TextView tv_right = layout.findViewById(R.id.tv_right);
                tv_payType = layout.findViewById(R.id.tv_payType);
                tv_yue = layout.findViewById(R.id.tv_yue);
                View rl_label = layout.findViewById(R.id.rl_label);
                View btn_pay = layout.findViewById(R.id.btn_pay);
                // setCardList must run before findPayType, because reply 4 refreshes mAdapter
                // without a null check once cards arrive.
                setCardList();
                findPayType();//查询支付方式
                // Picking a card makes it the pay method and returns to the pay pane.
                lv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        payType = 1;
                        chooseView.setVisibility(View.GONE);
                        payView.setVisibility(View.VISIBLE);
                        tv_payType.setText(cardList.get(position).getCardBank() + "(" + cardList.get(position).getCarNo() + ")");
                        bankCardId = cardList.get(position).getId();
                    }
                });
                tv_money.setText("￥" + money);
                payView.setVisibility(View.VISIBLE);
                chooseView.setVisibility(View.GONE);
                // Only the final payment (type 3) shows the bill and the refuse button (tv_right);
                // the other types show rl_label instead.
                if (type != 3) {//尾款才会显示账单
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
                // Switches to balance payment; bankCardId keeps its old value, but postPay sends
                // it only for payType 1.
                rl_yue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        payView.setVisibility(View.VISIBLE);
                        chooseView.setVisibility(View.GONE);
                        tv_payType.setText("余额支付");
                        payType = 2;

                    }
                });
                // Opens AuthPersonActivity with type 1 to add a card; this dialog's list is
                // refreshed only by a new reply 4.
                rl_addCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        IntentUtils.to(mContext, AuthPersonActivity.class, bundle);
                    }
                });
                // Refusing the final bill closes the dialog before refuseOrder sends its request.
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                        refuseOrder(orderId);
                    }
                });


                btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The password step opens only once reply 4 or a tap has chosen a pay
                        // method.
                        if (payType != -1) {
                            dismiss();
                            showPayCenterDialog(orderId);
                        } else {
                            ToastUtils.toastShort(mContext, "请选择支付方式");
                        }

                    }
                });
            }
        };
        dialog.show();
    }


    /**
     * The second dialog of the payment: a password pad that sends the payment as soon as input is
     * finished.
     */
    private void showPayCenterDialog(String orderId) {
        this.orderId = orderId;
        payDialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View layout = getLayoutInflater().inflate(R.layout.dialog_pay_center, null);
                setContentView(layout);
                // Kept in a field so reply 5 can write the attempts-left message into this
                // widget's label.
                pwdView = layout.findViewById(R.id.pwdView);
                ImageView ivBack = layout.findViewById(R.id.iv_left_back);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                pwdView.tv_tip.setVisibility(View.GONE);

                // Each finished input sends one payment request with the password just entered.
                pwdView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {
                        password = pwdView.getStrPassword();
                        postPay();
                    }
                });
                pwdView.tvForget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting the password uses the first card; with no card there is
                        // none to reset it with.
                        if (cardList.isEmpty()) {
                            ToastUtils.toastShort(mContext, "您还未绑定银行卡");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("label", "请输入" + cardList.get(0).getCardBank() + "(" + cardList.get(0).getCarNo() + ")");//第一张卡号
                        bundle.putString("cardId", cardList.get(0).getId());
                        IntentUtils.to(mContext, UpdatePayPwdActivity.class, bundle);
                        dismiss();
                    }
                });

            }
        };
        payDialog.show();
    }


    /**
     * Sends the payment for orderId with the chosen payType as text; bankCardId is added only for
     * card payments. The reply arrives as message 5.
     */
    private void postPay() {
        showDialog();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("orderItemId", orderId);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("payType", payType + "");
        if (payType == 1) {
            jsonObject.addProperty("bankCardId", bankCardId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(5, NetworkTools.payOrder(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * Sends the refusal for one order item; the reply arrives as message 2 and is only reported
     * with a toast.
     */
    public void refuseOrder(String orderId) {
        showDialog();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("orderItemId", orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(2, NetworkTools.refuseOrder(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * Fetches the final bill for an order item; it is called only from reply 4 when payDialogType
     * is 3, and the reply arrives as message 3.
     */
    private void getLastAccount(String id) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("orderItemId", id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(3, NetworkTools.findFinalAmount(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * Builds a new adapter over the shared cardList each time a pay dialog is created and attaches
     * it to that dialog's list view.
     */
    private void setCardList() {
        mAdapter = new CommonAdapter<CardBo>(mContext, R.layout.item_card_view, cardList) {
            @Override
            public void convert(ViewHolder holder, CardBo card) {
                holder.setText(R.id.tv_name, card.getCardBank() + "(" + card.getCarNo() + ")");
                holder.getView(R.id.iv_right).setVisibility(View.INVISIBLE);
            }
        };
        lv_card.setAdapter(mAdapter);
    }

    /**
     * Builds its request inside the thread, so it sends whatever amount holds when the thread
     * runs; the reply arrives as message 4.
     */
    public void findPayType() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("amount", amount);
                mHandler.obtainMessage(4, NetworkTools.findPayType(jsonObject.toString())).sendToTarget();
            }
        }).start();

    }


    /**
     * Each time the fragment is shown, page 1 is reloaded 100 ms later if isAuth returns 3;
     * otherwise only the empty view shows. This also covers returns from the activities started
     * with request code 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        int isAuth = isAuth();
        if (isAuth == 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefLayout.setRefreshing(true);
                    page = 1;
                    getData();
                }
            }, 100);
        } else {
            showEmpty(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pending messages and delayed runnables are removed before unbinding, because ButterKnife
     * then sets the bound views to null. A request thread that is still running can post later,
     * which is what the null check in handleMessage handles.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * While the empty view is shown, tapping it reloads 500 ms later with the current page, which
     * is not reset here. Each call sets a new listener that replaces the one set before.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefLayout.setRefreshing(true);
                            getData();
                        }
                    }, 500);
                }
            });
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }
}
