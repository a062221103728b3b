/*
 * Shows the user's ship-group list from the network, lets them tick rows one at a time or all at
 * once, and sends the ticked ids to a delete request. Both network calls run on plain background
 * threads and post their raw reply to mHandler: what 1 for the list and what 2 for the delete.
 * Parsing and view updates therefore happen on the thread that built the activity. The list field
 * is the same instance held by ShipGroupAdapter, so every change to it is followed by a notify
 * call. A successful delete calls getData again, which reloads the list.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.ShipGroupAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.ShipDeltaiBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 船队管理
 */
public class MyShipGroupActivity extends BaseActivity {

    /**
     * Raw response text, taken from each reply's message and read in mHandler, so a list fetch and
     * a delete keep their own result.
     */
    String result;
    /**
     * Used only to delay the first load after onCreate.
     */
    private Handler mHandle = new Handler();
    private List<ShipDeltaiBo> list = new ArrayList<>();
    private ShipGroupAdapter adapter;
    /**
     * Flipped only by the select-all button. Tapping single rows does not update it, so it can
     * differ from the rows' own selection.
     */
    private boolean isSelectAll = false;
    /**
     * Built in delData and read by the worker thread that delData starts.
     */
    JsonObject jsonObject;

    private Context mContext = this;

    /**
     * Created in onCreate before the first delayed getData, so it is set before any reply arrives.
     */
    private Gson gson;
    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;
    @BindView(R.id.tv_ware)
    TextView tvWare;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    LinearLayoutManager linearLayoutManager;

    /**
     * Built without a Looper, so it posts to the looper of the thread that creates the activity.
     * Only what 1 and 2 have cases; any other value, such as the -1 from getData, sets result and
     * does nothing else.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            switch (msg.what) {
                case 1://船队列表
                    // Cleared before parsing, so any failure below leaves the list empty, and the
                    // adapter is told so at once.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    srl.setRefreshing(false);
                    try {
                        // A reply containing the failure text is shown to the user unchanged.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // The reply goes through ChangData.changeData before Gson sees it. An
                            // empty result counts as a parse failure. The early return skips the
                            // rest of the case, just as break would.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }
                            Type type = new TypeToken<ResultBo<ShipDeltaiBo>>() {
                            }.getType();
                            ResultBo<ShipDeltaiBo> resultBo = gson.fromJson(encryStr, type);
                            // Only code "1200" counts as success. Otherwise the message and code
                            // are shown joined, e.g. msg "x" with code "1500" shows "x1500".
                            if (resultBo.getCode().equals("1200")) {
                                if (resultBo.getData().size() == 0) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    showEmpty(true);
                                } else {
                                    // Appends to the list that was cleared at the top of this
                                    // case, so rows are not duplicated across refreshes.
                                    list.addAll(resultBo.getData());
                                    adapter.notifyDataSetChanged();
                                    showEmpty(false);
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
                case 2:
                    // Closes the dialog opened by showDialog in delData, whatever the outcome.
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }
                            ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                            if (resultBo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, resultBo.getMsg());
                                // Reloads the list after a delete without showing the refresh
                                // spinner.
                                getData();
                            } else ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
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
        setContentView(R.layout.activity_my_ship_group);
        ButterKnife.bind(this);
        setToolbar("我的船队");
        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("删除船只");
        llRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delData();
            }
        });
        gson = new Gson();
        initRecycle();
        // The spinner is set by hand because calling setRefreshing(true) from code does not fire
        // onRefresh. The 500 ms delay runs after initRecycle has created the adapter that the
        // handler uses.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                getData();
            }
        }, 500);
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap switches the flag, the icon, and the selection of every row to the same
                // value.
                isSelectAll = !isSelectAll;
                if (isSelectAll)
                    ivSelect.setBackgroundResource(R.drawable.blue_round);
                else ivSelect.setBackgroundResource(R.drawable.blue_kong);
                for (ShipDeltaiBo shipDeltaiBo : list) {
                    shipDeltaiBo.setSelect(isSelectAll);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The empty view stays hidden until the first list reply decides whether it is needed.
        tvWare.setVisibility(View.INVISIBLE);
        llEmpty.setVisibility(View.GONE);
    }


    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(this);
        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(linearLayoutManager);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        ryList.addItemDecoration(new MyItemDecoration(30, 1));
        // Gets the same list instance, so the adapter sees the handler's clear and addAll calls
        // once it is notified.
        adapter = new ShipGroupAdapter(R.layout.shipgroup_item_view, list, mContext);
        ryList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShipGroupAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos, int type) {
                // Type 0 toggles one row's selection and redraws only that row. Type 1 opens a
                // chat using that row's spId.
                if (type == 0) {
                    boolean isSelect = list.get(pos).isSelect();
                    list.get(pos).setSelect(isSelect ? false : true);
                    adapter.notifyItemChanged(pos);
                } else if (type == 1) {
                    toChat(mContext, list.get(pos).getSpId());
                }
            }
        });
    }


    /**
     * Sends busiType "1" from a new thread and posts the raw reply as what 1. Only a JSONException
     * while building the body sends -1 instead.
     */
    public void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("busiType", "1");
                    mHandler.obtainMessage(1, NetworkTools.findWaresShipGroup(jsonObject.toString())).sendToTarget();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    /**
     * Joins the ids of selected rows with commas and drops the trailing comma. For example, ids 3
     * and 7 give "3,7," and then "3,7".
     */
    public void delData() {
        String id = "";
        if (list == null && list.size() == 0) {
            ToastUtils.toastShort(mContext, "您未选择要删除的船队");
        } else {
            for (ShipDeltaiBo shipDeltaiBo : list) {
                if (shipDeltaiBo.isSelect()) {
                    id += shipDeltaiBo.getId() + ",";
                }
            }
            // An empty id string means no row is selected, so no request is sent.
            if (StringUtils.isEmpty(id)) {
                ToastUtils.toastShort(mContext, "您未选择要删除的船队");
                return;
            }
            id = id.substring(0, id.length() - 1);
            jsonObject = new JsonObject();
            jsonObject.addProperty("busiType", "1");
            jsonObject.addProperty("id", id);
            showDialog("处理中");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.obtainMessage(2, NetworkTools.delShipGroup(jsonObject.toString())).sendToTarget();
                }
            }).start();
        }
    }

    /**
     * A new click listener is set each time the empty view is shown. Tapping it reloads after 500
     * ms with the spinner on, just like the first load.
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
                            srl.setRefreshing(true);
                            getData();
                        }
                    }, 500);
                }
            });
        } else llEmpty.setVisibility(View.GONE);
    }
}
