/*
 * Loads the user's invoice list from the network and shows it in a pull-to-refresh list, with an
 * empty view that retries when tapped. getData runs the request on a worker thread, stores the raw
 * response in the shared field result and posts a message. mHandler's callback then runs on the
 * main thread, parses result and refills list, which the adapter displays. The first load starts
 * 500 ms after onCreate, and later loads come from a swipe or a tap on the empty view, while
 * tapping a row opens FapiaoDelActivity and the right toolbar button opens MyTaitousActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.FapiaoListAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.OrderBo;
import com.ixtabex.yjware.Beans.ResultBo;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyFapiaoActivity extends BaseActivity {
    private static final String TAG = "MyFapiaoActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_leftBack)
    LinearLayout ll_leftBack;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private LinearLayoutManager linearLayoutManager;
    private FapiaoListAdapter adapter;
    /**
     * The adapter's backing list: it is only cleared and refilled in place, never reassigned, so
     * the adapter keeps seeing the same object.
     */
    private List<OrderBo> list = new ArrayList<>();
    /**
     * Reassigned to the parsed page from the server; its items are then copied into list.
     */
    private List<OrderBo> listtemp = new ArrayList<>();
    /**
     * Written by the worker thread in getData and read by the handler once message 1 arrives.
     */
    String result;
    Gson gson;
    private Context mContext = this;
    /**
     * Used only for the delayed first load in onCreate; results and retries go through mHandler.
     */
    private Handler mHandle = new Handler();
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Old rows are cleared before the response is checked, so a failed or
                    // unreadable response leaves the list empty rather than showing stale rows.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    listtemp.clear();
                    srl.setRefreshing(false);
                    try {
                        // A response containing "请求失败" (request failed) is shown to the user as is
                        // and not parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // ChangData turns the raw response into the JSON text that gets parsed; an
                        // empty result is reported as a parse failure.
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<OrderBo>>() {
                        }.getType();
                        ResultBo<OrderBo> resultBo = gson.fromJson(encryStr, type);
                        // Only code "1200" fills the list; any other code is shown as the message
                        // followed by the code.
                        if (resultBo.getCode().equals("1200")) {
                            listtemp = resultBo.getData();
                            // An empty page shows the empty view; a null data list would throw
                            // here and end in the generic error toast of the catch block.
                            if (listtemp.size() == 0) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                showEmpty(true);
                                return false;
                            }
                            list.addAll(listtemp);
                            adapter.notifyDataSetChanged();
                            showEmpty(false);
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                // Sent only when building the request JSON fails.
                case -1:
                    srl.setRefreshing(false);
                    ToastUtils.toastShortException(mContext);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fapiao);
        ButterKnife.bind(this);
        setToolbar("发票管理");
        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("我的抬头");
        llRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.to(mContext, MyTaitousActivity.class);
            }
        });
        gson = new Gson();
        initRecycle();
        // The first load starts 500 ms after onCreate, with the spinner turned on before the
        // request.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                getData();
            }
        }, 500);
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
        ryList.addItemDecoration(new MyItemDecoration(30));
        adapter = new FapiaoListAdapter(R.layout.fapiao_item_view, list, mContext);
        ryList.setAdapter(adapter);
        adapter.setOnItemClickListener(new FapiaoListAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = new Bundle();
                // pos indexes list, so it matches the rows the adapter currently shows; the row's
                // id is passed on under the key "id".
                bundle.putString("id", list.get(pos).getId());
                IntentUtils.to(mContext, FapiaoDelActivity.class, bundle);
            }
        });
    }

    public void getData() {

        // Both outcomes post to mHandler: 1 after a response, -1 if the request JSON cannot be
        // built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("busiType", "1");
                    result = NetworkTools.myFapiaoList(jsonObject.toString());
                    mHandler.sendEmptyMessage(1);

                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            // The listener is set again each time the empty view is shown; a tap waits 500 ms,
            // turns the spinner on and reloads.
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
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
