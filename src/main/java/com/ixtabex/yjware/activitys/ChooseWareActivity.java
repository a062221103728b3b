/*
 * Lets the user pick one of their own wares and submit it as a ready order for the spId and shipId
 * extras of the launching Intent. Half a second after creation, and on every pull to refresh,
 * getData fetches the ware list on a worker thread and posts message 1, which replaces list and
 * clears the selection. Row taps keep at most one ware selected, tracked by selectPos; the center
 * button refuses to go on without one, otherwise postData sends the order and posts message 2,
 * which closes the screen on success. Replies pass from worker threads to the main thread through
 * the shared result field.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.ChooseWareAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.WareInfoBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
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
 * function：从货源中选择一个
 */
public class ChooseWareActivity extends BaseActivity {

    private static final String TAG = "ChooseWareActivity";
    private Context mContext = this;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_right_text)
    LinearLayout ll_right_text;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;
    @BindView(R.id.btn_center)
    Button btn_center;
    private Gson gson;
    LinearLayoutManager linearLayoutManager;
    private ChooseWareAdapter adapter;
    /**
     * Raw reply of the latest request, set on a worker thread before it posts to mHandler.
     */
    private String result;
    /**
     * Passed to the adapter at creation and afterwards only changed in place, each change followed
     * by a notify call.
     */
    private List<WareInfoBo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ware);
        ButterKnife.bind(this);
        setToolbar("选择货源");
        tvRight.setText("添加货源");
        ll_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.to(mContext, PublicWareActivity.class);
            }
        });
        ll_right_text.setVisibility(View.VISIBLE);
        gson = new Gson();
        initRecycle();
        // Loads after 500 ms with the refresh spinner on; case 1 turns it off, and no dialog is
        // shown for this load.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                getData();
            }
        }, 500);

        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectPos is -1 whenever no row is selected, so postData is only reached with a
                // valid index.
                if (selectPos == -1) {
                    ToastUtils.toastShort(mContext, "请选择货源");
                } else {
                    //提交预订单
                    postData();
                }
            }
        });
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
        recyclerView.addItemDecoration(new MyItemDecoration(30, 1));
        adapter = new ChooseWareAdapter(R.layout.chooseware_item_view, list, mContext);
        recyclerView.setAdapter(adapter);
        // Only type 0, a tap on the whole row, changes the selection; other types are ignored
        // here.
        adapter.setOnItemClickListener(new ChooseWareAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos, int type) {
                if (type == 0) {
                    // Tapping the selected row clears it; tapping another row first clears the old
                    // one, so at most one stays selected. E.g. with row 2 selected, tapping row 5
                    // unselects 2, selects 5 and sets selectPos to 5; tapping 5 again sets it back
                    // to -1.
                    if (list.get(pos).isSelect()) {//点击了选中的整个条目
                        list.get(pos).setSelect(false);
                        adapter.notifyItemChanged(pos);
                        selectPos = -1;
                    } else {
                        if (selectPos != -1) {
                            list.get(selectPos).setSelect(false);
                            adapter.notifyItemChanged(selectPos);
                        }
                        list.get(pos).setSelect(true);
                        adapter.notifyItemChanged(pos);
                        selectPos = pos;
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread it was created on. Message 1 answers getData and turns off the
     * refresh spinner; message 2 answers postData and closes the dialog.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    swipeRefLayout.setRefreshing(false);
                    try {
                        // A reply containing this failure text is shown as is and not parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // The reply goes through ChangData.changeData before Gson; an empty
                        // outcome is reported as a parse failure.
                        String encryStr = ChangData.changeData(result);
                        Log.d("encryStr===", encryStr);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<WareInfoBo>>() {
                        }.getType();
                        ResultBo<WareInfoBo> resultBo = gson.fromJson(encryStr, type);
                        // Only code "1200" counts as success; otherwise the message and code are
                        // shown and the current list stays.
                        if (resultBo.getCode().equals("1200")) {//成功
                            // Replacing the list drops the selection: the new rows come unselected.
                            selectPos = -1;
                            list.clear();
                            // A missing data array throws inside addAll and is reported by the
                            // catch below as a generic error.
                            list.addAll(resultBo.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            return false;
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
                        // Only the code and message are read, so the raw ResultBo type is enough
                        // here.
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                        if (resultBo.getCode().equals("1200")) {//成功
                            ToastUtils.toastShort(mContext, resultBo.getMsg());
                            // On success the screen closes without setting a result.
                            finish();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Sends busiType "1" to NetworkTools.findMyCheckWare on a new thread and posts 1 with the
     * reply; jsonObject is built on the calling thread before the thread starts.
     */
    public void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.findMyCheckWare(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Index in list of the selected ware, or -1 for none; the click listener and case 1 keep it in
     * step with the rows' select flags.
     */
    int selectPos = -1;

    /**
     * Requires selectPos to index list. Builds the order from the Intent's spId and shipId, the
     * selected ware's id, unit price, weight and periodId, and the user's id from
     * MyApplication.spUtils, then posts 2 once the reply is in.
     */
    public void postData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("spId", getIntent().getStringExtra("spId"));
        jsonObject.addProperty("shipId", getIntent().getStringExtra("shipId"));
        jsonObject.addProperty("waresId", list.get(selectPos).getId());
        jsonObject.addProperty("cgId", MyApplication.spUtils.getUserInfo().getId());//采购商编号
        jsonObject.addProperty("acceptAmount", list.get(selectPos).getUnitPrice());//采购商意向价
        // A ware without a weight is sent as "0.00".
        jsonObject.addProperty("weight", list.get(selectPos).getWeight() == null ? "0.00" : list.get(selectPos).getWeight());//采购重量
        jsonObject.addProperty("spPeriodId", list.get(selectPos).getPeriodId());//开运时间段id

        // The dialog stays up until case 2 of mHandler closes it.
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.insertReadyOrder(jsonObject.toString());
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }
}
