/*
 * Shows the user's shipping addresses in a pull-to-refresh list, with an empty view when there are
 * none and a "管理" button that opens ManagerAddressActivity. Each load runs getData on a background
 * thread, which stores the raw response in the shared field result and sends message 1 to mHandler
 * on the main thread. The handler clears both lists, decodes the response with ChangData, parses
 * it into a ResultBo and refills the list the adapter displays. If the screen is started with the
 * extra type set to "fapiao", tapping an address sends its contact, id, phone and address back to
 * the caller and closes the screen.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.AddressListAdapter;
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

/*
 *
 * 地址列表
 * */


public class AddressListActivity extends BaseActivity {

    private static final String TAG = "AddressListActivity";
    @BindView(R.id.ll_leftBack)
    LinearLayout ll_leftBack;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This same instance is handed to the adapter in initRecycle, so it is only changed in place
     * with clear and addAll and never reassigned.
     */
    private List<AddressBean.Address> list = new ArrayList<>();
    /**
     * Parsed addresses are collected here first, so an empty response can be detected before
     * anything is copied into list.
     */
    private List<AddressBean.Address> listtemp = new ArrayList<>();
    /**
     * Read from the "type" intent extra; only the value "fapiao" changes behaviour, by turning on
     * item selection.
     */
    private String type;
    private AddressListAdapter adapter;
    private Context mContext = this;
    Gson gson;
    /**
     * Written by the background thread in getData and read by mHandler after message 1 arrives.
     */
    private String result;
    /**
     * Plain main-thread handler used only for the delayed first refresh in onResume.
     */
    private Handler mHandle = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        setToolbar("收货地址");
        // This must run before initRecycle, because initRecycle checks type once when it decides
        // whether to register the item click listener.
        if (getIntent()!=null && getIntent().getExtras()!=null) {
            type = getIntent().getStringExtra("type");
        }

        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("管理");
        llRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.to(mContext, ManagerAddressActivity.class);
            }
        });
        gson = new Gson();
        initRecycle();
        // The empty view stays hidden until a successful response comes back with zero addresses.
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including a return from the manage screen, after a 500
        // ms delay and with the refresh spinner shown.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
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
                getData();
            }
        });
        ryList.addItemDecoration(new MyItemDecoration(10));
        // The adapter shows whatever list holds, so it is notified after each clear and after each
        // refill.
        adapter = new AddressListAdapter(R.layout.address_item_view, list, mContext);
        ryList.setAdapter(adapter);

        //如果为发票，点击地址返回地址给前一个页面
        if (type!=null&&type.equals("fapiao")){
            adapter.setOnItemClickListener(new AddressListAdapter.OnItemClickViewListener() {
                @Override
                public void onItemClick(int pos) {
                    Bundle bundle=new Bundle();
                    bundle.putString("contact", list.get(pos).getContact());
                    bundle.putString("addressId", list.get(pos).getId());
                    bundle.putString("phone",list.get(pos).getPhone());
                    // Street address and full address are joined with no separator between them.
                    bundle.putString("address",list.get(pos).getAddress()+list.get(pos).getFullAddress());
                    Intent intent=new Intent();
                    intent.putExtras(bundle);
                    // The caller receives RESULT_OK and reads the extras contact, addressId, phone
                    // and address.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }



    public void getData() {

        // The network call runs off the main thread, and its outcome reaches the UI only through
        // the result field and message 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                result = NetworkTools.showAllAddress(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();

    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Both lists are cleared before the response is checked, so a failed request
                    // leaves an empty list instead of the previous data.
                    listtemp.clear();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    srl.setRefreshing(false);
                    try {
                        // When the NetworkTools response contains "请求失败", that text is shown to
                        // the user as it is.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            break;
                        }
                        // ChangData turns the raw response into JSON text, and empty output is
                        // treated as a parse failure.
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }
                        Type type = new TypeToken<ResultBo<AddressBean.Address>>() {
                        }.getType();
                        ResultBo<AddressBean.Address> resultBo = gson.fromJson(encryStr, type);
                        // Only code "1200" counts as success; any other code shows message plus
                        // code, for example message "x" with code "1500" shows "x1500".
                        if (resultBo.getCode().equals("1200")) {
                            listtemp.addAll(resultBo.getData());
                            // An empty data array shows the empty view; the adapter was already
                            // told the list is cleared.
                            if (listtemp.size() == 0) {
                                showEmpty(true);
                            } else {
                                showEmpty(false);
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
                case -1:
                    srl.setRefreshing(false);
                    ToastUtils.toastShortException(mContext);
                    break;

            }
            return false;
        }
    });

    //控件的显示
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            // Tapping the empty view retries the load after 500 ms with the spinner shown.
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

}
