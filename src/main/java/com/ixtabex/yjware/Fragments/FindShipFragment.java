/*
 * Shows the reservation entries for one order, keeping only those whose initiateType is "1". From
 * each row the user can open a chat, open ship details, change a price, reject the reservation or
 * go on to the order center. Two background requests feed the same mHandler: getData posts message
 * 1 with the list reply, and delData posts message 2 with the reject reply, each carrying its raw
 * text in msg.obj. The handler parses the reply and edits list, the object shared with
 * OrderShipAdapter. Screens opened for a result come back through onActivityResult, which reloads
 * the list.
 */
package com.ixtabex.yjware.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.OrderShipAdapter;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.OrderShipBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.TimeUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.OrderCenterActivity;
import com.ixtabex.yjware.activitys.ShipDeltailActivity;
import com.ixtabex.yjware.activitys.UpdatePricesActivity;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FindShipFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG="FindShipFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private String mParam1;
    private String result;
    private List<OrderShipBo> list = new ArrayList<>();
    /**
     * Holds every entry of the last successful reply before filtering; list receives only the
     * entries whose initiateType is "1".
     */
    private List<OrderShipBo> tempList = new ArrayList<>();
    private Context mContext;
    private OrderShipAdapter adapter;
    private Gson gson;
    LinearLayoutManager linearLayoutManager;
    Unbinder unbinder;
    /**
     * One request code is shared by UpdatePricesActivity and OrderCenterActivity, so
     * onActivityResult reloads after either one returns RESULT_OK.
     */
    final int REAUEST_ORDER_CENTER=1;
    public FindShipFragment() {
    }

    public static FindShipFragment newInstance(String param1) {
        FindShipFragment fragment = new FindShipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_find_ware, container, false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Setup happens here because the views were bound in onCreateView. The list loads once here
     * and not on resume, so later changes come only from a swipe, an empty-view tap, a successful
     * return from a launched screen or a reject reply.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext=getContext();
        gson = new Gson();
        initRecycle();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                getData();
            }
        }, 500);
        // The empty view stays hidden until the first reply decides; the listener set next is
        // replaced by an equivalent one whenever showEmpty(true) runs.
        showEmpty(false);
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


    }


    private void initRecycle() {
        linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        recyclerView.addItemDecoration(new MyItemDecoration(30,1));
        adapter =new OrderShipAdapter(R.layout.ordership_item_view,list,mContext,1);
        recyclerView.setAdapter(adapter);
        // The type code picks the action: -1 chat, 0 ship details, 1 toast only, 2 price change, 3
        // reject, 4 order center; any other code does nothing. The "id" put in mBundle is used
        // only by type 0, which overwrites it with the ship id.
        adapter.setOnItemClickListener(new OrderShipAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos, int type) {
                OrderShipBo item=list.get(pos);
                Bundle mBundle=new Bundle();
                mBundle.putString("id",item.getId());
                if(type==-1){

                    // "1".equals("1") is always true, so the chat target is "IM_" + spId + "_2";
                    // e.g. spId "7" gives "IM_7_2".
                    String target = "IM_"+item.getSpId()+"_"+("1".equals("1")?"2":"1");
                    String appkey ="YOUR_IM_APP_KEY";
                    Intent intent=MyApplication.mIMKit.getChattingActivityIntent(target, appkey);
                    startActivity(intent);
                }else if(type==0){
                    mBundle.putString("id",item.getShipId());
                    mBundle.putString("type","1");
                    IntentUtils.to(mContext, ShipDeltailActivity.class,mBundle);
                }else if(type==1){
                    ToastUtils.toastShort(mContext, type+"取消报价");
                }else if(type==2){
                    // The price screen opens only when neither cgAccept nor spAccept is "1";
                    // otherwise the tap does nothing.
                    if(item.getCgAccept().equals("1") || item.getSpAccept().equals("1")){
                        //已操作
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("prices",item.getAcceptAmount());
                        intent.putExtra("id",item.getId());
                        intent.setClass(mContext, UpdatePricesActivity.class);
                        startActivityForResult(intent,REAUEST_ORDER_CENTER);
                    }
                }else if(type==3){
                    // delPos records the row so that delData can read its id once the user
                    // confirms in the dialog.
                    delPos=pos;
                    showDelDialog();
                }else if(type==4){
                    // The order center opens only when spAccept is "1".
                    if(item.getSpAccept().equals("1")){
                        Intent intent=new Intent();
                        intent.putExtra("date", TimeUtils.getData(item.getLoadDate()));
                        // Each address keeps only its last "-" segment, and the two are joined by
                        // "--"; e.g. load "A-B-C" with unload "D-E" gives "C--E", and a null
                        // unload address gives "C-----".
                        intent.putExtra("start",item.getLoadFullAddress().split("-")[item.getLoadFullAddress().split("-").length-1]+"--"+(item.getUnloadFullAddress()==null?"---":item.getUnloadFullAddress().split("-")[item.getUnloadFullAddress().split("-").length-1]));
                        intent.putExtra("prices",item.getAcceptAmount());
                        intent.putExtra("id",item.getId());
                        intent.putExtra("type","1");
                        intent.putExtra("weight",item.getWeight());
                        intent.setClass(mContext, OrderCenterActivity.class);
                        startActivityForResult(intent,REAUEST_ORDER_CENTER);
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results other than RESULT_OK leave the list as it is.
        if(requestCode==REAUEST_ORDER_CENTER && resultCode==Activity.RESULT_OK){
            getData();
        }
    }

    Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            switch (msg.what){
                case 1:
                    // A reply that arrives after the view was destroyed has no views left to show.
                    if (swipeRefLayout == null) break;
                    swipeRefLayout.setRefreshing(false);
                    try {
                        if(result.contains("请求失败")){
                            ToastUtils.toastShort(mContext, result);
                        }else{
                            String encryStr= ChangData.changeData(result);
                            if(StringUtils.isEmpty(encryStr)){
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            }else{
                                // The TypeToken carries the generic element type, so Gson builds
                                // OrderShipBo objects instead of plain maps.
                                Type type=new TypeToken<ResultBo<OrderShipBo>>(){}.getType();
                                ResultBo<OrderShipBo> resultBo=gson.fromJson(encryStr,type);
                                if(resultBo.getCode().equals("1200")){
                                    // Both lists are cleared only on code "1200", so a failed
                                    // reload keeps the previous rows.
                                    list.clear();
                                    tempList.clear();
                                    tempList.addAll(resultBo.getData());
                                    // Entries with any other initiateType are dropped; e.g. a
                                    // reply with entries typed "1", "2" and "1" shows two rows.
                                    for(OrderShipBo orderShipBo:tempList){
                                        if(orderShipBo.getInitiateType().equals("1")){
                                            list.add(orderShipBo);
                                        }
                                    }
                                    // The empty view follows the filtered count, so a reply that
                                    // holds only other types still shows it.
                                    if(list.size()==0){
                                        showEmpty(true);
                                    }else{
                                        showEmpty(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else{
                                    ToastUtils.toastShort(mContext, resultBo.getMsg()+resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                // Reply to a reject request; it comes through mHandler like the list load.
                case 2:
                    // Closes the progress dialog opened by delData's showDialog, whatever the
                    // outcome of the reply.
                    dismissDialog();
                    try {
                        if(result.contains("请求失败")){
                            ToastUtils.toastShort(mContext, result);
                        }else{
                            String encryStr= ChangData.changeData(result);
                            if(StringUtils.isEmpty(encryStr)){
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            }else{
                                // The reject reply is read as a raw ResultBo because only its code
                                // and msg are used.
                                ResultBo resultBo=gson.fromJson(encryStr,ResultBo.class);
                                if(resultBo.getCode().equals("1200")){
                                    ToastUtils.toastShort(mContext, resultBo.getMsg());
                                    //刷新列表
                                    // The row is found again by its id, since the list may have
                                    // been reloaded while the reject was pending.
                                    delPos = -1;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getId().equals(js.get("id").getAsString())) delPos = i;
                                    }
                                    // If the row is no longer in the list, for example after a
                                    // reload, nothing is removed.
                                    if (delPos >= 0) {
                                    // The removal is reported at the found index, and then the row
                                    // is removed. notifyItemRangeChanged asks every remaining row
                                    // to rebind, so the positions they report to the click
                                    // callback match the shorter list.
                                    adapter.notifyItemRemoved(delPos);
                                    list.remove(delPos);
                                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                                    }

                                }else{
                                    ToastUtils.toastShort(mContext, resultBo.getMsg()+resultBo.getCode());
                                }

                            }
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
    JsonObject js,jsonObject;
    /**
     * Sends busiType "1" and mParam1 as id; whatever the network call returns, including failure
     * text, is posted as the obj of message 1.
     */
    public void getData(){
        jsonObject=new JsonObject();
        jsonObject.addProperty("busiType","1");
        jsonObject.addProperty("id",mParam1);

        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(1, NetworkTools.showOrderReserveInfo(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * Only the positive button sends the reject; the cancel button or dismissing the dialog leaves
     * everything unchanged.
     */
    private  void showDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确认要拒绝该条订单预约吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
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
    int delPos;
    /**
     * The id at delPos is read now and kept in js, which the message 2 branch uses to find the row
     * again; the progress dialog stays open until that reply is handled.
     */
    private  void delData(){
        showDialog("处理中");
        js=new JsonObject();
        js.addProperty("id",list.get(delPos).getId());
        js.addProperty("busiType","1");
        new Thread(new Runnable(){
            @Override
            public void run() {
                mHandler.obtainMessage(2, NetworkTools.disAcceptReadyOrder(js.toString())).sendToTarget();
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending delayed reloads and replies not yet delivered; ButterKnife's unbind then
        // sets the bound views to null, which the message 1 branch checks.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
    /**
     * Showing the empty view reinstalls a click listener that schedules the same 500 ms delayed
     * reload as the one set in onActivityCreated.
     */
    private void showEmpty(boolean isEmpty){
        if(isEmpty){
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
        }else{
            llEmpty.setVisibility(View.GONE);
        }
    }
}
