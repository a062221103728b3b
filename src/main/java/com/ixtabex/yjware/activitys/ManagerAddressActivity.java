/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets each row be deleted,
 * edited or made the default. Each server call runs on a new thread and posts its reply string to
 * mHandler with a code: 1 for the list load, 2 for delete, 3 for set-default. The handler runs on
 * the main thread, parses the reply and updates the shared list that the adapter displays. Delete
 * relies on itemDel and delPos being stored by the row listener before the confirm dialog sends
 * the request. The list reloads 500 ms after every onResume and after a successful set-default, so
 * changes made in the insert and edit screens appear on return.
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.AddressManaListAdapter;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.AddressBean;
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

public class ManagerAddressActivity extends BaseActivity {

    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private static final String TAG = "ManagerAddressActivity";
    private AddressManaListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter in initRecycle; it is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the same instance.
     */
    private List<AddressBean.Address> list = new ArrayList<>();
    /**
     * Staging list for a parsed load reply; its contents are copied into list only when it is
     * non-empty.
     */
    private List<AddressBean.Address> listtemp = new ArrayList<>();
    private Context mContext = this;
    /**
     * Plain main-thread Handler used only for delayed reloads; request replies go through mHandler
     * instead.
     */
    private Handler mHandle = new Handler();
    Gson gson;
    /**
     * Row chosen for deletion and its adapter position, stored by the row listener and read back
     * in case 2 once the delete reply arrives.
     */
    AddressBean.Address itemDel;
    int delPos;
    /**
     * Last reply string, overwritten by each incoming message before the switch reads it.
     */
    String result;

    /**
     * Created while the activity is constructed on the main thread, so every reply message and
     * every Runnable posted to it run on the main thread, where views may be touched.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            // Negative codes are failure paths: -2 and -3 also close the progress dialog opened by
            // delData or setDef, while -1 only stops the refresh spinner.
            switch (msg.what) {
                case -3:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
                case -2:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
                case -1:
                    srl.setRefreshing(false);
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    // Cleared before parsing, so a failed or rejected reply leaves the list empty
                    // on screen, and the adapter is told so at once.
                    listtemp.clear();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    srl.setRefreshing(false);
                    try {
                        // A reply containing this failure text is shown to the user as it is and
                        // is not parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // The reply goes through ChangData.changeData before JSON parsing; an
                            // empty result counts as unreadable and only produces a toast.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)){
                                ToastUtils.toastShort(mContext,"数据解析失败,稍后再试");
                            }else {
                                Type type = new TypeToken<ResultBo<AddressBean.Address>>() {
                                }.getType();
                                ResultBo<AddressBean.Address> resultBo = gson.fromJson(encryStr, type);
                                // Only the code "1200" counts as success; any other code is shown
                                // as the server message followed directly by the code.
                                if (resultBo.getCode().equals("1200")) {
                                    listtemp.addAll(resultBo.getData());
                                    // Zero addresses shows the empty view; the break leaves the
                                    // switch straight from inside the try.
                                    if (listtemp.size() == 0) {
                                        showEmpty(true);
                                        break;
                                    }
                                    showEmpty(false);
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
                case 2:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)){
                                ToastUtils.toastShort(mContext,"数据解析失败,稍后再试");
                            }else {
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                if (resultBo.getCode().equals("1200")) {
                                    ToastUtils.toastShort(mContext,"删除成功");
                                    // Notifies removal at the stored delPos, removes itemDel from
                                    // the backing list by equals, then refreshes every row so the
                                    // positions the adapter holds line up again; when the last
                                    // address goes, the empty view appears.
                                    adapter.notifyItemRemoved(delPos);
                                    list.remove(itemDel);
                                    adapter.notifyItemRangeChanged(0,adapter.getItemCount());
                                    adapter.notifyDataSetChanged();
                                    if (list.isEmpty()) showEmpty(true);
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A delete reply that cannot be parsed leaves the list untouched and shows
                        // a parse-error toast.
                        e.printStackTrace();
                        ToastUtils.toastShort(mContext, "解析异常,稍后再试!");
                    }
                    break;
                case 3:
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)){
                                ToastUtils.toastShort(mContext,"数据解析失败,稍后再试");
                            }else {
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                // On success the list reloads after 500 ms with the spinner shown,
                                // so the new default appears without the user pulling to refresh.
                                if (resultBo.getCode().equals("1200")) {
                                    mHandle.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            srl.setRefreshing(true);
                                            getData();
                                        }
                                    }, 500);
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShort(mContext, "解析异常,稍后再试!");
                    }
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which this plain
            // Handler leaves empty.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_address);
        ButterKnife.bind(this);
        setToolbar("管理收货地址");
        // Gson must exist before the first reply is handled; the first load is only posted from
        // onResume, which runs after onCreate.
        gson = new Gson();
        initRecycle();
        // The empty view stays hidden until a load reply reports zero addresses.
        llEmpty.setVisibility(View.GONE);
    }

    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(this);
        ryList.setHasFixedSize(true);
        ryList.setLayoutManager(linearLayoutManager);
        // A pull already shows the spinner, so the listener only starts the load; case 1 or -1
        // stops it.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        ryList.addItemDecoration(new MyItemDecoration(10));
        // The adapter receives the backing list itself, so edits to list followed by notify calls
        // redraw the rows.
        adapter = new AddressManaListAdapter(R.layout.addressmana_item_view, list, mContext);
        adapter.setonDelView(new AddressManaListAdapter.DelOrEditViewListener() {
            @Override
            public void onDelView(AddressBean.Address item, int type, int pos) {
                // type is the action chosen on the row: 0 delete, 1 edit, 2 make default.
                if (type == 0) {
                    // Saved before the dialog opens because the delete reply handler needs the
                    // same row and position.
                    itemDel = item;
                    delPos = pos;
                    showDelDialog(item.getId());
                } else if (type == 1) {
                    Intent intent = new Intent(mContext, UpdateAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    // The edit screen receives the address id; when it closes, onResume reloads
                    // the list.
                    startActivityForResult(intent, 1);
                } else if (type == 2) {
                    // The set-default request body carries the address id and busiType "1", the
                    // same shape as the delete request.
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
        ryList.setAdapter(adapter);

    }

    private void showDelDialog(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("删除提示");
        builder.setMessage("确认要删除该条地址吗?");
        builder.setCancelable(true);
        // Only the positive button sends the delete request; because the dialog is cancelable,
        // back or an outside touch closes it without one.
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
     * Unlike delData and setDef this opens no progress dialog; callers show the refresh spinner
     * instead, and case 1 or -1 hides it.
     */
    public void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                // The request body holds only busiType "1"; the reply goes out as message 1 from
                // the worker thread.
                mHandler.obtainMessage(1, NetworkTools.showAllAddress(jsonObject.toString())).sendToTarget();
            }
        }).start();

    }

    public void delData(final String map) {
        // The progress dialog stays up until the handler dismisses it on code 2, -2 or -3.
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(2, NetworkTools.deleteAddress(map)).sendToTarget();
            }
        }).start();

    }

    public void setDef(final String map) {
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply arrives as message 3, which triggers a delayed reload on success.
                mHandler.obtainMessage(3, NetworkTools.setDef(map)).sendToTarget();
            }
        }).start();

    }

    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            // While the empty view shows, tapping it reloads the list after 500 ms with the
            // spinner on.
            llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A posted Runnable is run directly by the Handler and does not pass through
                    // handleMessage.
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
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, including after the insert and edit
        // screens close, so the list tracks server changes.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                getData();
            }
        }, 500);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // Opens the insert screen; the new address shows up through the reload in onResume.
        IntentUtils.to(mContext, InsertAddressActivity.class);
    }
}
