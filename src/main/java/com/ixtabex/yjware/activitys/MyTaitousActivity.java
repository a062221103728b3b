/*
 * Shows the user's invoice-title entries in a pull-to-refresh list, and lets the user delete an
 * entry, open it for editing or mark it as the default. Each network call runs on a new background
 * thread and posts its raw reply to mHandler with a what code: 1 for the list load, 2 for a
 * delete, 3 for setting the default. The handler runs on the main thread, where the activity was
 * built. It decodes each reply with ChangData, parses it with Gson and updates list, which the
 * adapter reads by reference. When launched with the extra type set to fapiao, tapping an entry
 * returns its id and title to the caller, and its tax number too unless its type is 1.
 */
package com.ixtabex.yjware.activitys;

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
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.TaitousListAdapter;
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

/**
 * 我的抬头列表
 */
public class MyTaitousActivity extends BaseActivity {
    private static final String TAG = "MyTaitousActivity";

    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.btn_center)
    Button btnCenter;
    private TaitousListAdapter adapter;
    /**
     * Shared with the adapter by reference, since the adapter is built over this same object. It
     * is only cleared, filled and shrunk here, never reassigned, so the adapter always sees the
     * current rows.
     */
    private List<OrderBo> list = new ArrayList<>();
    /**
     * Staging list for one load. It is replaced by the parsed data on each successful reply before
     * being copied into list.
     */
    private List<OrderBo> listtemp = new ArrayList<>();
    private Gson gson;
    private Context mContext = this;
    /**
     * A second handler with no callback, used only to post the delayed reloads, so mHandler only
     * ever sees request replies.
     */
    private Handler mHandle = new Handler();
    /**
     * Raw reply of the latest request, overwritten by every message whatever its what code.
     */
    String result;
    /**
     * Position and item of the entry picked for deletion. They are set when the delete control is
     * tapped and read when the what 2 reply arrives, so a second tap before that reply replaces
     * them.
     */
    int delPos;
    OrderBo itemDel;


    /**
     * Returning false in every branch also lets Handler.handleMessage run, which this handler does
     * not override, so the message simply ends here.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    // Cleared before parsing, so any failure path below leaves the list empty, and
                    // the adapter is told so at once.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    listtemp.clear();
                    srl.setRefreshing(false);
                    try {
                        // A reply containing this marker text is toasted as it stands and never
                        // decoded.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            return false;
                        }
                        // The raw reply goes through ChangData before Gson sees it, and an empty
                        // result is reported as a parse failure.
                        String encryStr = ChangData.changeData(result);

                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<OrderBo>>() {
                        }.getType();
                        ResultBo<OrderBo> resultBo = gson.fromJson(encryStr, type);
                        // Only code 1200 takes the success path, and any other code is toasted
                        // with its message. A null code throws here and ends in the catch, which
                        // shows the generic exception toast.
                        if (resultBo.getCode().equals("1200")) {
                            listtemp = resultBo.getData();
                            // An empty page leaves the list empty, as cleared above, and tells the
                            // user there is no data.
                            if (listtemp.size() == 0) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                ToastUtils.toastShort(mContext, "暂无数据");
                                return false;
                            }
                            // Appends to the already-cleared list, so the adapter ends up holding
                            // exactly the new page.
                            list.addAll(listtemp);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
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
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            return false;
                        }
                        Type type = new TypeToken<ResultBo<OrderBo>>() {
                        }.getType();
                        ResultBo<OrderBo> resultBo = gson.fromJson(encryStr, type);

                        // Unlike the load branch, a null code is checked first, so it gives the
                        // failure toast instead of reaching the catch.
                        if (resultBo.getCode() != null && resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() == null ? "删除成功" : resultBo.getMsg());
                            // Removes the item stored at tap time, not the item at delPos, so the
                            // right object leaves list. The range change and the full refresh then
                            // rebind every remaining row.
                            adapter.notifyItemRemoved(delPos);
                            list.remove(itemDel);
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() == null ? "删除失败" : (resultBo.getMsg() + resultBo.getCode()));
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShort(mContext, "解析异常,稍后再试!");
                    }

                    break;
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
                        // Setting a default returns no list, so the plain ResultBo type is enough.
                        // On success the whole list is reloaded after 500 ms with the spinner
                        // showing.
                        ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);

                        if (resultBo.getCode() != null && resultBo.getCode().equals("1200")) {
                            mHandle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    srl.setRefreshing(true);
                                    getData();
                                }
                            }, 500);
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() == null ? "设置失败" : resultBo.getMsg());
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShort(mContext, "解析异常,稍后再试!");
                    }

                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_taitous);
        ButterKnife.bind(this);
        setToolbar("我的抬头");
        // Gson exists before any reply can arrive, because the first load only starts from
        // onResume.
        gson = new Gson();
        initRecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, reloads after 500 ms with the spinner turned on.
        // The list is therefore refreshed again after returning from the add or edit screen.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                getData();
            }
        }, 500);
    }


    /**
     * Binds the adapter to list, makes pull-to-refresh call getData, and picks the click handlers
     * from the launch extras.
     */
    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(linearLayoutManager);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        ryList.addItemDecoration(new MyItemDecoration(15));
        adapter = new TaitousListAdapter(R.layout.taitou_item_view, list, mContext);
        ryList.setAdapter(adapter);

        // Picker mode: only when the extra type is fapiao does a row tap hand back a result and
        // close the screen. Otherwise no row-tap handler is set here.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("type") != null
                && getIntent().getExtras().getString("type").equals("fapiao")) {
            adapter.setOnItemClickListener(new TaitousListAdapter.OnItemClickViewListener() {
                @Override
                public void onItemClick(int pos) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("taitouId", list.get(pos).getId());
                    bundle.putString("title", list.get(pos).getTitle());
                    // Entries whose type is 1 return no taxNo, while any other type includes it.
                    if (!list.get(pos).getType().equals("1")) {
                        bundle.putString("taxNo", list.get(pos).getTaxNo());
                    }
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
        adapter.setOnSubitemViewClickListener(new TaitousListAdapter.OnSubitemViewClickListener() {
            @Override
            public void onSubitemViewClick(OrderBo item, int type, int pos) {
                // Sub-view codes from the adapter: 0 asks to delete the entry, 1 opens
                // AddTaitouActivity in update mode for its id, and 2 sends a request to make it
                // the default. Any other code does nothing.
                if (type == 0) {
                    itemDel = item;
                    delPos = pos;
                    showDelDialog(item.getId());
                } else if (type == 1) {
                    Intent intent = new Intent(mContext, AddTaitouActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putString("type", "update");
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    // Request code 1. Whatever the edit screen returns, onResume reloads the list
                    // when this screen comes back.
                    startActivityForResult(intent, 1);
                } else if (type == 2) {
                    JSONObject js = new JSONObject();
                    try {
                        js.put("id", item.getId());
                        js.put("busiType", "1");
                        setDef(js.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * Asks for all entries with busiType 1 on a new thread and posts the reply as what 1. Both the
     * delayed loads and pull-to-refresh come through here, and the spinner is turned off when the
     * reply is handled.
     */
    public void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(1, NetworkTools.showAllInvoices("{\"busiType\":\"1\"}")).sendToTarget();
            }
        }).start();
    }


    /**
     * Only the delete button sends a request, whose JSON body holds the entry id and busiType 1.
     * Cancel, or tapping outside the dialog, leaves everything unchanged.
     */
    private void showDelDialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("删除提示");
        builder.setMessage("确认要删除该条抬头吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject js = new JSONObject();
                try {
                    js.put("id", id);
                    js.put("busiType", "1");
                    delData(js.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
     * Shows a progress dialog that the what 2 branch dismisses, then sends the delete body on a
     * background thread.
     */
    public void delData(final String map) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(2, NetworkTools.deleteInvoicestitle(map)).sendToTarget();
            }
        }).start();
    }

    /**
     * Same pattern as delData, but the reply comes back as what 3, and that branch dismisses the
     * dialog.
     */
    public void setDef(final String map) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(3, NetworkTools.setInvoicesDef(map)).sendToTarget();
            }
        }).start();
    }

    /**
     * Opens AddTaitouActivity with no extras. A newly added entry appears through the reload in
     * onResume.
     */
    @OnClick(R.id.btn_center)
    public void onViewClicked() {
        IntentUtils.to(mContext, AddTaitouActivity.class);
    }
}
