/*
 * Lists the booking requests that ship owners made for one cargo source, and lets the cargo owner
 * act on each. getData, or delData for a rejection, runs the network call on a worker thread. The
 * worker stores the raw reply in the shared result field and posts message 1 or 2 to mHandler. The
 * handler stops the matching spinner, decodes the reply with ChangData and Gson, and then
 * refreshes the list, shows the server message, or fetches again. Row taps go through
 * onItemAction, and a RESULT_OK from the price or order screen triggers another fetch.
 */
package com.ixtabex.yjware.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.OrderShipAdapter;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.OrderShipBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.OrderCenterActivity;
import com.ixtabex.yjware.activitys.ShipDeltailActivity;
import com.ixtabex.yjware.activitys.UpdatePricesActivity;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 船找我: 船主对该货源发起的预约(initiateType "2"), 可聊天, 查看船舶, 改价, 拒绝, 接受订单
 */
public class FindWareFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The price screen and the order screen share this one request code, so onActivityResult
     * treats both the same way.
     */
    private static final int REAUEST_ORDER_CENTER = 1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefLayout;
    private LinearLayout llEmpty;
    private String mParam1;
    /**
     * Raw reply, written by the worker thread and read by the handler once the message arrives;
     * the fetch and the rejection both use this one field.
     */
    private String result;
    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place and never
     * reassigned.
     */
    private List<OrderShipBo> list = new ArrayList<>();
    private Context mContext;
    private OrderShipAdapter adapter;
    private Gson gson = new Gson();
    /**
     * Position of the row waiting for rejection; it is set before the confirm dialog and read by
     * delData only after the user confirms.
     */
    int delPos;

    /**
     * param1 为货源id
     */
    public static FindWareFragment newInstance(String param1) {
        FindWareFragment fragment = new FindWareFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_ware, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefLayout = view.findViewById(R.id.swipeRefLayout);
        llEmpty = view.findViewById(R.id.ll_empty);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context is captured once the activity exists and is then used by the adapter, toasts
        // and dialogs.
        mContext = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyItemDecoration(30, 1));
        adapter = new OrderShipAdapter(R.layout.ordership_item_view, list, mContext, 2);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderShipAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos, int type) {
                // The adapter reports a position and an action type, and the position is looked up
                // in the list as it is at tap time.
                onItemAction(list.get(pos), pos, type);
            }
        });
        swipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty placeholder retries with the spinner shown by hand, because
                // setRefreshing does not call the refresh listener.
                swipeRefLayout.setRefreshing(true);
                getData();
            }
        });
        // The first load hides the placeholder and shows the spinner manually, for the same reason
        // that setRefreshing fires no callback.
        llEmpty.setVisibility(View.GONE);
        swipeRefLayout.setRefreshing(true);
        getData();
    }

    /**
     * type: 0 船舶详情, -1 聊天, 2 改价, 3 拒绝, 4 接受订单/修改信息
     */
    private void onItemAction(OrderShipBo item, int pos, int type) {
        Intent intent = new Intent();
        if (type == -1) {
            // Chat targets the ship owner's user id carried in spId.
            toChat(mContext, item.getSpId());
        } else if (type == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getShipId());
            bundle.putString("type", "1");
            IntentUtils.to(mContext, ShipDeltailActivity.class, bundle);
        } else if (type == 2) {
            // 任一方已接受后不能改价
            if (!"1".equals(item.getCgAccept()) && !"1".equals(item.getSpAccept())) {
                // If either side has already accepted, the tap is ignored and no message is shown.
                intent.putExtra("prices", item.getAcceptAmount());
                intent.putExtra("id", item.getId());
                intent.setClass(mContext, UpdatePricesActivity.class);
                startActivityForResult(intent, REAUEST_ORDER_CENTER);
            }
        } else if (type == 3) {
            delPos = pos;
            showDelDialog();
        } else if (type == 4) {
            // 货主确认报价并填写运输吨位, 船主确认前可再次修改
            String load = item.getLoadFullAddress() == null ? "---" : last(item.getLoadFullAddress());
            // Keeps only the last dash-separated part, so "A-B-C" to "D-E-F" is sent as "C--F"; a
            // null address shows "---".
            String unload = item.getUnloadFullAddress() == null ? "---" : last(item.getUnloadFullAddress());
            intent.putExtra("date", TimeUtils.getData(item.getLoadDate()));
            intent.putExtra("start", load + "--" + unload);
            intent.putExtra("prices", item.getAcceptAmount());
            intent.putExtra("id", item.getId());
            intent.putExtra("type", "2");
            intent.setClass(mContext, OrderCenterActivity.class);
            startActivityForResult(intent, REAUEST_ORDER_CENTER);
        }
    }

    /**
     * String.split drops trailing empty parts, so "A-B-" gives "B"; a string with no dash comes
     * back whole.
     */
    private static String last(String address) {
        String[] parts = address.split("-");
        return parts[parts.length - 1];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return refreshes the list; a cancelled screen leaves the rows as they
        // are.
        if (requestCode == REAUEST_ORDER_CENTER && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the fragment, and its
     * callback tells the two requests apart by what: 1 is the list fetch, 2 is the rejection.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                swipeRefLayout.setRefreshing(false);
            } else {
                dismissDialog();
            }
            try {
                // The network helper's failure text is shown as it is, and the list keeps its
                // previous rows.
                if (result.contains("请求失败")) {
                    ToastUtils.toastShort(mContext, result);
                    return false;
                }
                String encryStr = ChangData.changeData(result);
                // An empty or null result from ChangData is reported as a parse failure, and
                // nothing else changes.
                if (StringUtils.isEmpty(encryStr)) {
                    ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                    return false;
                }
                Type type = new TypeToken<ResultBo<OrderShipBo>>() {
                }.getType();
                ResultBo<OrderShipBo> resultBo = gson.fromJson(encryStr, type);
                // "1200" is the success code; any other code shows the server message with the
                // code appended, for either request.
                if (!resultBo.getCode().equals("1200")) {
                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                } else if (msg.what == 1) {
                    list.clear();
                    if (resultBo.getData() != null) {
                        for (OrderShipBo orderShipBo : resultBo.getData()) {
                            // Only bookings with initiateType "2" are kept, so a reply holding
                            // only other types shows the empty placeholder.
                            if ("2".equals(orderShipBo.getInitiateType())) {
                                list.add(orderShipBo);
                            }
                        }
                    }
                    llEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // A successful rejection refetches from the server instead of removing the row
                    // locally.
                    ToastUtils.toastShort(mContext, resultBo.getMsg());
                    getData();
                }
            } catch (Exception e) {
                // Any exception, including a null result or malformed JSON, ends in a generic
                // error toast.
                e.printStackTrace();
                ToastUtils.toastShortException(mContext);
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    public void getData() {
        final JsonObject jsonObject = new JsonObject();
        // The request carries the cargo id with busiType "1"; rows are filtered by initiateType
        // afterwards, in the handler.
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("id", mParam1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The call blocks, so it runs off the main thread, and the view updates are left
                // to the handler.
                result = NetworkTools.showOrderReserveInfo(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void showDelDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认要拒绝该条订单预约吗?")
                .setCancelable(true)
                .setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delData();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void delData() {
        // A blocking dialog is used here instead of the pull spinner, and the handler's branch for
        // message 2 dismisses it.
        showDialog("处理中");
        final JsonObject js = new JsonObject();
        // Reads the row at delPos from the list as it stands when the user confirms.
        js.addProperty("id", list.get(delPos).getId());
        js.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.disAcceptReadyOrder(js.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }
}
