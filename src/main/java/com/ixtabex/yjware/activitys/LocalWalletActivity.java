/*
 * Loads the user's locked-amount records through findLockWallet and lists them in a RecyclerView
 * with pull-to-refresh and an empty view. A load starts from onCreate, a swipe, or a tap on the
 * empty view. Each load starts a thread that stores the reply in result and messages mHandler.
 * mHandler parses the reply on the main thread, refills list, notifies the adapter and shows or
 * hides the empty view.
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.LockWalletAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WalletBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 锁定金额列表(findLockWallet)
 */
public class LocalWalletActivity extends BaseActivity {
    private Context mContext = this;
    private RecyclerView ryList;
    private SwipeRefreshLayout srl;
    private LinearLayout llEmpty;
    private LockWalletAdapter adapter;
    /**
     * Handed to the adapter at creation. mHandler clears and refills it and then calls
     * notifyDataSetChanged.
     */
    private List<WalletBo> list = new ArrayList<>();
    private String result;
    private Gson gson = new Gson();

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The spinner is stopped first so it ends on every outcome, including the early
            // returns and exceptions.
            srl.setRefreshing(false);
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
                // The TypeToken keeps the WalletBo type argument despite erasure, so Gson builds
                // WalletBo elements for getData.
                Type type = new TypeToken<ResultBo<WalletBo>>() {
                }.getType();
                ResultBo<WalletBo> resultBo = gson.fromJson(encryStr, type);
                if (resultBo.getCode().equals("1200")) {
                    // Old rows are cleared before adding, so a refresh replaces the list rather
                    // than appending. Null data leaves the list empty, and the next line then
                    // shows the empty view.
                    list.clear();
                    if (resultBo.getData() != null) {
                        list.addAll(resultBo.getData());
                    }
                    adapter.notifyDataSetChanged();
                    llEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // On a non-success code the list and the empty view keep their previous state.
                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toastShortException(mContext);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_wallet);
        setToolbar("锁定金额");
        ryList = findViewById(R.id.ry_list);
        srl = findViewById(R.id.srl);
        llEmpty = findViewById(R.id.ll_empty);
        // Stays hidden until the first reply decides whether anything is shown.
        llEmpty.setVisibility(View.GONE);
        ryList.setLayoutManager(new LinearLayoutManager(this));
        ryList.addItemDecoration(new MyItemDecoration(1));
        adapter = new LockWalletAdapter(R.layout.item_wallet_view, list, mContext);
        ryList.setAdapter(adapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does not start the swipe spinner, so it is switched on by hand before
                // loading.
                srl.setRefreshing(true);
                getData();
            }
        });
        srl.setRefreshing(true);
        getData();
    }

    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                result = NetworkTools.findLockWallet(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }
}
