/*
 * Loads the signed-in user's wallet records page by page from the server and shows them in a
 * pull-to-refresh list. onCreate sets up the views, and after 500 ms it requests page 1. getData
 * sends the request on a background thread and posts the raw reply to mHandler as message 1. The
 * handler decodes the reply, then replaces or extends the shared list and refreshes the adapter.
 * The page field is shared state: the refresh, scroll and empty-view paths set it, and the handler
 * reads it to decide whether to replace or append rows.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.WalletAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WalletBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.listeners.EndLessOnScrollListener;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 账单列表
 */
public class LocalWalletListActivity extends BaseActivity {

    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.srl)
    android.support.v4.widget.SwipeRefreshLayout srl;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    Context mContext = this;
    Gson gson;
    LinearLayoutManager linearLayoutManager;
    private WalletAdapter adapter;
    /**
     * Rows shown by WalletAdapter. The list is only cleared and appended in place, never
     * reassigned, so the instance given to the adapter stays the one holding the data.
     */
    private List<WalletBo> list = new ArrayList<>();
    /**
     * Rows parsed from the latest reply, before they are merged into list.
     */
    private List<WalletBo> listtemp = new ArrayList<>();
    private String result;
    /**
     * Runs on the main thread, so the list, the adapter and the views are only touched here, never
     * by the request threads.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            switch (msg.what) {
                case 1://加载数据
                    // The spinner is stopped first, so it also stops when decoding or parsing
                    // fails below.
                    srl.setRefreshing(false);
                    try {
                        // Replies containing this marker text are shown to the user as they are,
                        // without being decoded.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            //解析数据
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                // Only code "1200" counts as success; any other code shows the
                                // server message followed by the code.
                                if (resultBo.getCode().equals("1200")) {
                                    JSONObject jsonObject = new JSONObject(encryStr);
                                    // Rows are read from data[0].list. A missing array or key
                                    // throws, and the catch below shows a generic error toast.
                                    String listdata = jsonObject.getJSONArray("data").getJSONObject(0).getString("list");
                                    Type type = new TypeToken<List<WalletBo>>() {
                                    }.getType();
                                    listtemp = gson.fromJson(listdata, type);
                                    // Returning early leaves the rows already on screen unchanged.
                                    if (listtemp == null) {
                                        ToastUtils.toastShort(mContext, "暂无数据");
                                        return false;
                                    }
                                    if (listtemp.size() == 0) {
                                        // An empty page 1 means there are no records, so old rows
                                        // are cleared and the empty view is shown. An empty later
                                        // page only means the end of the list was reached.
                                        if (page == 1) {
                                            list.clear();
                                            adapter.notifyDataSetChanged();
                                            showEmpty(true);
                                        } else {
                                            ToastUtils.toastShort(mContext, "已经加载完了");
                                        }
                                        return false;
                                    } else {
                                        // Page 1 replaces the rows and later pages append. For
                                        // example, page 1 with 12 rows gives 12, and then page 2
                                        // with 12 rows gives 24.
                                        if (page == 1) {
                                            //为第一页时,先清空数据
                                            list.clear();
                                        }
                                        showEmpty(false);
                                    }
                                    list.addAll(listtemp);
                                    adapter.notifyDataSetChanged();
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
                // Stops the spinner and shows the generic error toast, without changing the list.
                case -1:
                    srl.setRefreshing(false);
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });
    /**
     * Starts at 0 and is set to 1 before the first request; a value of 1 is what tells the handler
     * to clear the old rows.
     */
    int page = 0;
    /**
     * Rows asked for per request. It is sent as pageSize with every page.
     */
    int pagesize = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_wallet);
        ButterKnife.bind(this);
        gson = new Gson();

        setToolbar("账单");
        //RecyclerView
        initRecycle();
        llEmpty.setVisibility(View.GONE);
        // The first load is delayed 500 ms and shows the spinner by hand, because setting page and
        // calling getData does not start it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                page = 1;
                getData();
            }
        }, 500);
    }

    /**
     * RecyclerView
     */
    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(this);
        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(linearLayoutManager);
        //刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh goes back to page 1, so the handler replaces the rows instead
                // of appending.
                page = 1;
                getData();
            }
        });
        //添加边距
        ryList.addItemDecoration(new MyItemDecoration(1));
        //加载监听
        ryList.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener passes the number of the next page to ask for.
                page = currentPage;
                getData();
            }
        });
        //adapter
        adapter = new WalletAdapter(R.layout.item_wallet_view, list, mContext);
        adapter.setOnItemClickListener(new WalletAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("wallet", list.get(pos));
                // Records whose type name contains "提现" also pass their id and open
                // WalletCashDetailActivity; all others open WalletDetailActivity. Both receive the
                // whole record under "wallet".
                if (list.get(pos).getBusiTypeName().contains("提现")) {
                    bundle.putString("id", list.get(pos).getId());
                    IntentUtils.to(mContext, WalletCashDetailActivity.class, bundle);
                } else {
                    IntentUtils.to(mContext, WalletDetailActivity.class, bundle);
                }
            }
        });
        ryList.setAdapter(adapter);
    }

    /**
     * Reads page on a worker thread when the request is built, so a page change before the thread
     * runs is the one sent. Each call starts a new thread that posts its own reply.
     */
    public void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // On page 1 the request body is {"busiType":"1","currentPage":1,"pageSize":12};
                // busiType is sent as a string, and the page fields as numbers.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                jsonObject.addProperty("currentPage", page);
                jsonObject.addProperty("pageSize", pagesize);
                // The network call blocks this thread, and its reply string becomes msg.obj for
                // case 1.
                mHandler.obtainMessage(1, NetworkTools.findUserWalletRecord(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * Shows or hides the empty view. While it is shown, tapping it reloads the list.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reuses the current page value, which is 1 when the empty view was
                    // shown by the handler, so a successful reply replaces the rows.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            srl.setRefreshing(true);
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
