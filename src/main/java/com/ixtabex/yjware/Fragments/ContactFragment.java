/*
 * Shows a pull-to-refresh list of contracts fetched from the server for the status passed in as
 * the fragment argument, and opens a web detail page when a row is tapped. getData builds a JSON
 * request and runs it on a new thread; that thread stores the raw reply in result and sends
 * message 1 to mHandler. The handler then parses the reply on its looper and refills list, the
 * same object handed to the adapter. A reload starts on every onResume, on a tap of the empty view
 * (both after a 500 ms delay), and on a swipe. onDestroyView drops queued work and unbinds the
 * views.
 */
package com.ixtabex.yjware.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.ContractListAdapter;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.ContractBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.ContracWBActivity;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the status string and onCreate reads it back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG="UnsignContactFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private String mParam1;
    /**
     * Written by the worker thread in getData and read by mHandler after message 1; it holds only
     * the latest raw reply.
     */
    private String result;
    /**
     * Same instance handed to ContractListAdapter; the handler clears and refills it in place, so
     * it must not be reassigned, and item clicks index into it by adapter position.
     */
    private List<ContractBo> list = new ArrayList<>();
    private Context mContext;
    private ContractListAdapter adapter;
    private Gson gson;
    LinearLayoutManager linearLayoutManager;
    Unbinder unbinder;

    public ContactFragment() {
    }

    /**
     * Putting param1 in the arguments bundle lets it be restored when the framework recreates the
     * fragment; getData sends it as contractStatus.
     */
    public static ContactFragment newInstance(String param1) {
        ContactFragment fragment = new ContactFragment();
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
        View view=inflater.inflate(R.layout.fragment_unsign_contact, container, false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext and gson must be set before any reply is parsed; the first getData can only run
        // from callbacks that are installed or fire after this point.
        mContext=getContext();
        gson = new Gson();
        llEmpty.setVisibility(View.GONE);
        initRecycle();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail page, so the list reloads
        // each time; the spinner is turned on by hand because setRefreshing does not call the
        // refresh listener.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                getData();
            }
        }, 500);
    }

    private void initRecycle() {
        adapter =new ContractListAdapter(R.layout.item_contrat_view,list,mContext);
        linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(30,1));
        // On a swipe the layout already shows its spinner, so only the request is started; the
        // handler hides the spinner when the reply arrives.
        swipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContractListAdapter.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle mBundle=new Bundle();
                // Builds the detail page address from the tapped row's order id and hands it to
                // ContracWBActivity under the key "url".
                mBundle.putString("url","https://contracts.example/#/contractDetails?orderId="+list.get(pos).getOrderId()+"&flag=app");
                IntentUtils.to(mContext, ContracWBActivity.class,mBundle);
            }
        });

    }

    /**
     * Created with the fragment, so it runs on the looper of the thread that constructs it;
     * message 1 is the only what value handled, and others fall through.
     */
    Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A reply that arrives after the view was destroyed has no views left to show.
            if (swipeRefLayout == null) return false;
            switch (msg.what){
                case 1:
                    swipeRefLayout.setRefreshing(false);
                    // When isAuth() returns anything but 3, the reply is not parsed at all and the
                    // empty view is shown instead; the spinner has already been stopped.
                    if(isAuth()!=3){
                        showEmpty(true);
                        break;
                    }
                    try {
                        // A reply containing the failure text is shown as is in a toast, and the
                        // current rows stay unchanged.
                        if(result.contains("请求失败")){
                            ToastUtils.toastShort(mContext, result);
                        }else{
                            // ChangData.changeData turns the raw reply into the JSON text read
                            // below; an empty return is treated as a parse failure, and the rows
                            // stay unchanged.
                            String encryStr= ChangData.changeData(result);
                            Log.d(TAG,"encryStr====="+encryStr);
                            if(StringUtils.isEmpty(encryStr)){
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            }else{
                                Type type=new TypeToken<ResultBo<ContractBo>>(){}.getType();
                                ResultBo<ContractBo> resultBo=gson.fromJson(encryStr,type);
                                // Only code "1200" replaces the rows; any other code toasts the
                                // message followed by the code, e.g. msg "x" with code "500" gives
                                // "x500".
                                if(resultBo.getCode().equals("1200")){
                                    list.clear();
                                    // A null or empty data array still clears the old rows, so the
                                    // list becomes blank and the empty view appears.
                                    if(resultBo.getData()!=null && resultBo.getData().size()>0){
                                        list.addAll(resultBo.getData());
                                        showEmpty(false);
                                    }else{
                                        showEmpty(true);
                                    }


                                    adapter.notifyDataSetChanged();
                                }else{
                                    ToastUtils.toastShort(mContext, resultBo.getMsg()+resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse error, such as malformed JSON thrown by Gson, ends here, so
                        // one bad reply only shows a toast and later messages are still handled.
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
            }
            return false;
        }
    });
    JsonObject jsonObject;
    /**
     * Rebuilds the body on each call from busiType "1", mParam1 as contractStatus and the stored
     * user's id; e.g. mParam1 "2" gives {"busiType":"1","contractStatus":"2","userId":...}. The
     * network call runs off the main thread, and its reply reaches the UI only through message 1.
     */
    public void getData(){
        jsonObject=new JsonObject();
        jsonObject.addProperty("busiType","1");
        jsonObject.addProperty("contractStatus",mParam1);
        jsonObject.addProperty("userId",MyApplication.spUtils.getUserInfo().getId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.showOrderContractList(jsonObject.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending delayed reloads and replies not yet delivered; ButterKnife's unbind then
        // sets the bound views to null, which the handler checks first.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @OnClick(R.id.ll_empty)
    public void onViewClicked() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                getData();
            }
        }, 500);
    }
    /**
     * setOnClickListener here replaces the listener ButterKnife bound for onViewClicked; both
     * schedule the same delayed reload, so a tap behaves the same either way.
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
