/*
 * Shows the user's saved list of frequently sent cargo entries in a swipe-to-refresh RecyclerView.
 * Each row can open its details, be returned to the caller or opened for publishing, or be
 * deleted. Fetch and delete requests run on new threads and post their raw replies to mHandler as
 * messages 1 and 2, so the list and adapter are changed only on the main thread. The one list
 * instance is handed to the adapter once and afterwards only cleared, filled or shrunk, never
 * replaced, which keeps the notify calls in step. Deletion passes state through delPos and js: a
 * row click stores the position, the dialog's confirm calls delData, and the reply handler looks
 * the item up again.
 */
package com.ixtabex.yjware.activitys;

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
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.WareOffenListAdapter;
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
 * 我的常发货源列表
 */

public class MyWareListOfenActivity extends BaseActivity {

    private static final String TAG = "MyWareListOfenActivity";
    private Context mContext = this;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private WareOffenListAdapter adapter;
    /**
     * The adapter holds this same instance, so every change must be made in place and followed by
     * a notify call.
     */
    private List<WareInfoBo> list = new ArrayList<>();
    /**
     * Holds the most recent reply text; it is written only inside mHandler's callback.
     */
    private String result;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wareoffen_list);
        ButterKnife.bind(this);
        setToolbar("常发货源");

        gson = new Gson();
        initRecycle();
        // Setting the spinner in code does not call the refresh listener, so getData is called
        // here as well; case 1 of mHandler turns the spinner off again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                getData();
            }
        }, 500);
        // This runs at once, before the delayed fetch, so the empty view stays hidden until a
        // reply reports no data.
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
        // The adapter gets the list by reference, which is why later code mutates it rather than
        // reassigning it.
        adapter = new WareOffenListAdapter(R.layout.wareoffen_item_view, list, mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new WareOffenListAdapter.OnItemClickViewListener() {

            @Override
            public void onItemClick(int pos, int tyep) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(pos).getWareId());
                if (tyep == 0) {
                    IntentUtils.to(mContext, WareDeltailActivity.class, bundle);
                } else if (tyep == 1) {
                    // If the activity was started with extras, the "type" extra is compared with
                    // "1"; on a match the id goes back to the caller through setResult and the
                    // screen closes. Started with extras but another value, nothing happens.
                    // Started without extras, the entry opens in PublicWareActivity.
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        if (getIntent().getExtras().getString("type").equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        IntentUtils.to(mContext, PublicWareActivity.class, bundle);
                    }

                } else if (tyep == 2) {
                    // The position is kept here because the request is only built after the user
                    // confirms in the dialog.
                    delPos = pos;
                    showDelDialog();
                }

            }

        });
    }

    /**
     * The body {"busiType":"1"} is built on the main thread, and the NetworkTools call runs on a
     * new thread. Its return value is posted as message 1. Every call starts its own thread, so
     * overlapping refreshes each post a reply, and these are handled in arrival order.
     */
    public void getData() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(1, NetworkTools.findMyOftenWare(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * Both worker threads post their reply here with it, so result is written and read only on the
     * main thread; what distinguishes a fetch reply from a delete reply is msg.what, 1 or 2.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    // The spinner is stopped before any parsing, so it stops on every outcome,
                    // including failures and exceptions.
                    swipeRefLayout.setRefreshing(false);
                    try {
                        // A reply containing this text is shown as-is, and break leaves the switch
                        // without touching the list.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            break;
                        }
                        // The reply is passed through ChangData.changeData, and the result is the
                        // JSON that Gson parses below; an empty result stops with a toast.
                        String encryStr = ChangData.changeData(result);
                        Log.d("encryStr===", encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        // A TypeToken is used because of generic erasure: Gson needs the full type
                        // to build WareInfoBo elements instead of maps.
                        Type type = new TypeToken<ResultBo<WareInfoBo>>() {
                        }.getType();
                        ResultBo<WareInfoBo> resultBo = gson.fromJson(encryStr, type);
                        // Only code "1200" replaces the contents. The list is cleared first, so a
                        // reply with null or empty data leaves it empty and shows the empty view.
                        // Any other code shows msg followed by code and leaves the list unchanged.
                        if (resultBo.getCode().equals("1200")) {
                            list.clear();
                            if (resultBo.getData() == null || resultBo.getData().size() == 0) {
                                showEmpty(true);
                            } else {
                                showEmpty(false);
                                list.addAll(resultBo.getData());
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }

                    } catch (Exception e) {
                        // Malformed JSON, a null code or any other exception in this case ends
                        // here with the generic error toast.
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2:
                    // dismissDialog is called before any check, so it runs on every outcome of a
                    // delete reply.
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            break;
                        }
                        String encryStr = ChangData.changeData(result);
                        Log.d("encryStr===", encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        // The class is parsed without a type argument because only code and msg
                        // are read from a delete reply.
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg());
                            // The deleted item is found again by its id, since the list may have
                            // been reloaded since the delete dialog was opened; the removal is
                            // announced first, then the item is dropped from the backing list,
                            // then the remaining range is rebound so later positions reported by
                            // the adapter are current.
                            delPos = -1;
                            for (int i = 0; i < list.size(); i++) {
                                // The loop keeps the last index whose getId equals the id sent in
                                // js. With ids [a, b, c] and b sent, delPos becomes 1; row 1 is
                                // announced removed and dropped, and rows 0 to 1 are rebound. If
                                // nothing matches, delPos stays -1 and nothing changes.
                                if (list.get(i).getId().equals(js.get("id").getAsString())) delPos = i;
                            }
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
            // Returning false lets the Handler's own handleMessage run afterwards; it does nothing
            // by default.
            return false;
        }
    });

    /**
     * Only the positive button sends a request. The negative button, back, or an outside tap
     * (setCancelable(true)) just close the dialog.
     */
    private void showDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("删除提示");
        builder.setMessage("确认要删除该条货源吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // delData reads list.get(delPos) synchronously here, so it uses the list as it is
                // at the moment of confirmation.
                delData();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Holds the most recent delete body; the reply handler reads its "id", so it always refers to
     * the last delete that was started.
     */
    JsonObject js;
    /**
     * Set by a row click and read by delData; the delete reply handler reuses it for the found
     * index, where -1 means no match.
     */
    int delPos;

    private void delData() {
        js = new JsonObject();
        // The body is built on the main thread before the worker starts, and the worker only
        // serializes it.
        js.addProperty("id", list.get(delPos).getId());
        js.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(2, NetworkTools.delOftenWare(js.toString())).sendToTarget();
            }
        }).start();
    }

    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            // The listener is replaced each time the empty view is shown. A tap reloads after 500
            // ms with the spinner on, the same way onCreate does.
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
