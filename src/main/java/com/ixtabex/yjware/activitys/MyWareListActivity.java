/*
 * Lists the user's own cargo posts with pull-to-refresh and an empty-state view, and lets the user
 * open a post, act on it or delete it. Background threads call NetworkTools and post the raw
 * replies to mHandler, with what 1 for the list and what 2 for a delete result. The handler
 * decodes each reply with ChangData, parses it with Gson and updates list, which the adapter reads
 * directly. A delete keeps its request body in js, so the reply branch can find the removed post
 * again by id. The toolbar's right-hand text opens MyWareListOfenActivity.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.WareListAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WareInfoBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的货源列表
 */
public class MyWareListActivity extends BaseActivity {
    private static final String TAG = "MyWareListActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right_text)
    LinearLayout ll_right_text;
    private WareListAdapter adapter;
    private Context mContext = this;
    /**
     * Backing list shared with the adapter by reference. It is only cleared, filled and shrunk
     * here, never replaced.
     */
    private List<WareInfoBo> list = new ArrayList<>();
    private Gson gson;
    private String result;
    LinearLayoutManager linearLayoutManager;
    /**
     * Row picked for deletion when its delete control is tapped. delData reads the id from this
     * row, and the reply branch recomputes the position by id.
     */
    int delPos;
    /**
     * Body of the latest delete request. The what 2 branch reads its id to locate the post, so a
     * newer delete overwrites it.
     */
    JsonObject js;


    /**
     * Handles both replies on the main thread, where the activity was built. Returning false just
     * lets the message end here.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    // The spinner stops first, so every outcome ends the refresh, failures
                    // included.
                    swipeRefLayout.setRefreshing(false);
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        Log.d("encryStr===", encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<WareInfoBo>>() {
                        }.getType();
                        ResultBo<WareInfoBo> resultBo = gson.fromJson(encryStr, type);
                        // Only code 1200 replaces the rows. On any other code the current rows
                        // stay and the message plus code are toasted.
                        if (resultBo.getCode().equals("1200")) {
                            list.clear();
                            // A null or empty data list shows the empty view. Either way the
                            // adapter is refreshed after the clear, so stale rows disappear.
                            if (resultBo.getData() == null || resultBo.getData().size() == 0) {
                                showEmpty(true);
                            } else {
                                showEmpty(false);
                                list.addAll(resultBo.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + "" + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        String encryStr = ChangData.changeData(result);
                        Log.d("encryStr===", encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        // Delete replies carry no list, so the plain ResultBo type is used.
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg());
                            // The deleted post is found again by its id, since the list may have
                            // been reloaded meanwhile. The range change rebinds rows so later
                            // positions stay correct.
                            delPos = -1;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId().equals(js.get("id").getAsString())) delPos = i;
                            }
                            // If no row has that id any more, nothing is removed, though the
                            // success toast has already been shown.
                            if (delPos >= 0) {
                            adapter.notifyItemRemoved(delPos);
                            list.remove(delPos);
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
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
        setContentView(R.layout.activity_my_ware_list);
        ButterKnife.bind(this);
        setToolbar("我的货源");
        ll_right_text.setVisibility(View.VISIBLE);
        tvRight.setText("常发");
        ll_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.to(mContext, MyWareListOfenActivity.class);
            }
        });
        gson = new Gson();
        initRecycle();
        // First load runs 500 ms after creation with the spinner showing. This handler posts the
        // Runnable, so the message switch does not see it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                getData();
            }
        }, 500);

        // The empty view starts hidden, and the first reply shows it only when there is no data.
        llEmpty.setVisibility(View.GONE);

    }


    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        recyclerView.addItemDecoration(new MyItemDecoration(30));
        adapter = new WareListAdapter(R.layout.ware_item_view, list, mContext);
        recyclerView.setAdapter(adapter);
        // Row callback codes: 0 opens the detail screen with the check status and result, and 2
        // asks to delete. Code 1 routes by check status: 1 opens OrderBoatsActivity, 2 opens
        // PublicWareActivity with type 1, and any other status does nothing.
        adapter.setOnItemClickListener(new WareListAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos, int type) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(pos).getId());
                if (type == 0) {
                    bundle.putString("state", list.get(pos).getChkStatus());
                    bundle.putString("result", list.get(pos).getChkResult());
                    IntentUtils.to(mContext, WareDeltailActivity.class, bundle);
                } else if (type == 1) {
                    String state = list.get(pos).getChkStatus();
                    if (state.equals("1")) {
                        IntentUtils.to(mContext, OrderBoatsActivity.class, bundle);
                    } else if (state.equals("2")) {
                        bundle.putString("type", "1");
                        IntentUtils.to(mContext, PublicWareActivity.class, bundle);
                    }
                } else if (type == 2) {
                    delPos = pos;
                    showDelDialog();
                }
            }
        });
    }

    /**
     * Sends busiType 1 on a new thread, and the reply arrives as what 1. It is used by the first
     * load, pull-to-refresh and the empty-view tap.
     */
    public void getData() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(1, NetworkTools.findMyWare(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }


    /**
     * Only the delete button sends the request. The target row was already stored in delPos before
     * this dialog opened.
     */
    private void showDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("删除提示");
        builder.setMessage("确认要删除该条货源吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delData();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds the body from the post at delPos on the main thread, before starting the request
     * thread, and keeps it in js for the reply branch.
     */
    private void delData() {
        js = new JsonObject();
        js.addProperty("id", list.get(delPos).getId());
        js.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(2, NetworkTools.delWare(js.toString())).sendToTarget();
            }
        }).start();

    }

    /**
     * Shows or hides the empty view. While it is shown, tapping it reloads after 500 ms with the
     * spinner showing, and each empty result sets this listener again, replacing the previous one.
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
