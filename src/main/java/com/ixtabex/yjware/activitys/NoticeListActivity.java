/*
 * Shows a paged list of notices with pull-to-refresh and load-on-scroll. Every load goes through
 * getData, which runs the network request on a background thread with the current page value and
 * posts the reply to mHandler on the main thread. The handler parses the reply and updates the
 * list. The fields page, list and listtemp are shared by the refresh listener, the scroll
 * listener, the request thread and the handler. The page field must be set before getData is
 * called, because the handler treats page 1 as a fresh reload.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.NoticeListAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.NoticesBean;
import com.ixtabex.yjware.Beans.ResultBo;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知
 */

public class NoticeListActivity extends BaseActivity {

    private static final String TAG = "NoticeListActivity";
    @BindView(R.id.ry_list)
    RecyclerView ryList;
    private Context mContext = this;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private NoticeListAdapter adapter;
    private List<NoticesBean> list = new ArrayList<>();
    private List<NoticesBean> listtemp = new ArrayList<>();
    /**
     * Overwritten by every message the handler receives, so it only ever holds the latest reply.
     */
    String result;
    Gson gson;
    /**
     * Used only to delay the first load; replies go through mHandler instead.
     */
    private Handler mHandle = new Handler();
    @BindView(R.id.ll_leftBack)
    LinearLayout ll_leftBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        setToolbar("通知");
        gson = new Gson();

        ll_leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation opens the chat list and closes this screen rather than simply
                // returning.
                IntentUtils.to(mContext, ChatListActivity.class);
                finish();
            }
        });

        initRecycle();
        // Sets page to 1 before getData, so the handler's page == 1 branch clears any old rows and
        // stops the spinner once the reply arrives.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                page = 1;
                getData();
            }
        }, 500);

    }

    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(this);
        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(linearLayoutManager);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the handler replace the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });

        ryList.addItemDecoration(new MyItemDecoration(30));
        // The adapter is given this same list instance, and the handler edits it in place, so the
        // list field must never be reassigned or the adapter would stop seeing updates.
        adapter = new NoticeListAdapter(R.layout.notice_item_view, list, mContext);
        ryList.setAdapter(adapter);

        ryList.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's page number replaces the field, and the request thread reads the
                // field when it runs.
                page = currentPage;
                loadMoreData();
            }
        });

        adapter.setOnItemClickListener(new NoticeListAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos) {

                // Concatenating with "" compares the type as text, so a numeric 1 and a string "1"
                // both match. Items of any other type do nothing on tap.
                if ((list.get(pos).getType() + "").equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://news.example/#/newsDetail?articleId=" + list.get(pos).getId() + "&flag=app");
                    IntentUtils.to(mContext, WebviewContentActivity.class, bundle);
                }

            }
        });
    }

    int page = 0;
    int pagesize = 12;

    private void loadMoreData() {
        getData();
    }


    public void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                // Page is read when the thread runs, not when getData is called.
                jsonObject.addProperty("currentPage", page);
                jsonObject.addProperty("pageSize", "12");
                // The blocking network call runs off the main thread. Its return value is posted
                // as what = 1, so any failure text arrives in the success branch.
                mHandler.obtainMessage(1, NetworkTools.findNotices(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            switch (msg.what) {
                case -1:
                    srl.setRefreshing(false);
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    // Clears leftovers from the previous reply before this one is parsed.
                    listtemp.clear();
                    // A refresh clears the rows before the reply is checked, so a failed refresh
                    // leaves an empty list behind.
                    if (page == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        srl.setRefreshing(false);
                    }
                    try {

                        // Each break here leaves the switch and skips the rest of the parsing.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            break;
                        }
                        // The raw reply is converted first. Gson and JSONObject then read only the
                        // converted text.
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        // On code "1200", the items are read from the "list" field of the first
                        // element of the "data" array. That field is parsed as a List of
                        // NoticesBean.
                        if (resultBo.getCode().equals("1200")) {
                            JSONObject jsonObject = new JSONObject(encryStr);
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            String listdata = dataArray.getJSONObject(0).getString("list");
                            Type type = new TypeToken<List<NoticesBean>>() {
                            }.getType();
                            listtemp = gson.fromJson(listdata, type);
                            if (listtemp == null) {
                                ToastUtils.toastShort(mContext, "暂无数据");

                            } else if (listtemp.size() == 0) {
                                // An empty page 1 means there are no notices. An empty later page,
                                // for example page 3 after two full pages of 12, means the end has
                                // been reached.
                                if (page == 1) {
                                    adapter.notifyDataSetChanged();
                                    ToastUtils.toastShort(mContext, "暂无数据");
                                } else {
                                    ToastUtils.toastShort(mContext, "已经加载完了");
                                }
                            } else {
                                // New items are appended, so a page-2 reply of 12 items grows a
                                // 12-row list to 24.
                                list.addAll(listtemp);
                                adapter.notifyDataSetChanged();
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
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onPause() {
        super.onPause();
    }

}
