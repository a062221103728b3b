/*
 * Shows the home feed of a header view, banners and a ship list in one RecyclerView, filled by two
 * network calls that run in order. Each call runs on a new thread, which posts its reply string to
 * mHandler as message 1 (banner) or 2 (list). The handler parses the reply and starts the list
 * fetch only after a successful banner reply. listBanner and listShip are given to the adapter
 * once and then changed in place, so each change needs notifyDataSetChanged. Item taps are routed
 * by a type code to other screens, most of which need login first.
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
import com.ixtabex.yjware.Adapters.HomeListAdapter2;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.BannerBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.ShipDeltaiBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.ChatListActivity;
import com.ixtabex.yjware.activitys.LoginActivity;
import com.ixtabex.yjware.activitys.MapActivity;
import com.ixtabex.yjware.activitys.MyShipGroupActivity;
import com.ixtabex.yjware.activitys.MyWareListActivity;
import com.ixtabex.yjware.activitys.ShipDeltailActivity;
import com.ixtabex.yjware.activitys.WebviewContentActivity;
import com.ixtabex.yjware.widgets.MyItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;

    private Context mContext;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created in initRecycle, which onActivityCreated runs before any load, so the handler can
     * rely on it being set.
     */
    private HomeListAdapter2 adapterList;
    private Gson gson;
    /**
     * The fragment owns this list and shares it with adapterList by reference. The handler clears
     * and refills it instead of replacing it, so the adapter keeps seeing the same list.
     */
    private List<BannerBo> listBanner = new ArrayList<>();
    /**
     * Shared with adapterList in the same way as listBanner. Tap types 0 to 2 index into it by
     * position.
     */
    private List<ShipDeltaiBo> listShip = new ArrayList<>();
    /**
     * Raw reply text of both background fetches. Each worker thread posts its reply with a message;
     * the handler takes it here on the main thread, so two fetches at once keep their own reply.
     */
    String result;
    /**
     * Stays null until a non-null listener is given to setTabPosListener. Tap type 4 checks it
     * before use.
     */
    SetTabbarPosListener setTabbarPosListener;
    View headView;

    /**
     * A null argument is ignored, so a listener that has been set cannot be cleared through this
     * method.
     */
    public void setTabPosListener(SetTabbarPosListener setTabbarPosListener) {
        if (setTabbarPosListener != null) {
            this.setTabbarPosListener = setTabbarPosListener;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        gson = new Gson();
        // Inflated with no parent, so it takes no layout params from a container. initRecycle
        // hands it to the adapter as the list header.
        headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_header, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the first load, because the handler uses adapterList and that is
        // created here.
        initRecycle();
        llEmpty.setVisibility(View.GONE);
        // The 500 ms delay shows the refresh spinner and starts the first load after the view has
        // settled. The spinner stays on until the list reply (message 2) or a failed banner reply
        // clears it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                getBanner();
            }
        }, 500);
        // Tapping the empty view retries the whole chain from the banner fetch, the same way as
        // the first load.
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefLayout.setRefreshing(true);
                        getBanner();
                    }
                }, 500);
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Worker replies are handled
     * there, so the views and both lists are only touched on that thread. Returning false lets the
     * Handler's own handleMessage run too.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            dismissDialog();
            // A reply that arrives after the view was destroyed has no views left to show.
            if (swipeRefLayout == null) return false;
            switch (msg.what) {
                case 1: {
                    listBanner.clear();
                    try {
                        // A reply containing the request-failed marker text is taken as an error
                        // message and shown as it is.
                        if (result.contains("请求失败")) {
                            swipeRefLayout.setRefreshing(false);
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // The raw reply goes through ChangData.changeData before JSON parsing.
                            // An empty result counts as a parse failure.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                swipeRefLayout.setRefreshing(false);
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                Type type = new TypeToken<ResultBo<BannerBo>>() {
                                }.getType();
                                ResultBo<BannerBo> resultBo = gson.fromJson(encryStr, type);
                                // Only code "1200" counts as success. Any other code shows the
                                // message followed by the code, so message "x" with code "1500"
                                // shows "x1500".
                                if (resultBo.getCode().equals("1200")) {
                                    if (resultBo.getData().size() > 0) {
                                        listBanner.clear();
                                        listBanner.addAll(resultBo.getData());
                                    } else {
                                        // When no banners come back, one placeholder banner is
                                        // added so the banner list handed to the adapter is not
                                        // empty.
                                        BannerBo banner = new BannerBo();
                                        banner.setShowPic("2130838003");
                                        listBanner.add(banner);
                                    }
                                    // The list fetch is chained only on success. Every other
                                    // banner path stops the spinner.
                                    getList();
                                } else {
                                    swipeRefLayout.setRefreshing(false);
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing lands here, including a null code or a null
                        // data list from the reply, and the spinner is stopped.
                        swipeRefLayout.setRefreshing(false);
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                }
                break;
                case 2: {
                    // The ship list is cleared before parsing. A failed reply therefore leaves it
                    // empty, and the adapter is told so at once.
                    listShip.clear();
                    adapterList.notifyDataSetChanged();
                    // The spinner stops on every list reply, whether it succeeds or fails.
                    swipeRefLayout.setRefreshing(false);
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                Type type = new TypeToken<ResultBo<ShipDeltaiBo>>() {
                                }.getType();
                                ResultBo<ShipDeltaiBo> resultBo = gson.fromJson(encryStr, type);
                                if (resultBo.getCode().equals("1200")) {
                                    if (resultBo.getData().size() > 0) {
                                        listShip.addAll(resultBo.getData());
                                        // llEmpty is shown only when a successful reply has an
                                        // empty data list. Error replies leave its visibility as
                                        // it was.
                                        llEmpty.setVisibility(View.GONE);
                                    } else {
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                    adapterList.notifyDataSetChanged();
                                } else {
                                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }
                }
                break;
            }
            return false;
        }
    });

    /**
     * Sends busiType "1" as JSON on a new thread. The return value of the blocking NetworkTools
     * call becomes msg.obj of message 2, and the null check in the handler covers replies that
     * arrive after the view is gone.
     */
    private void getList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                mHandler.obtainMessage(2, NetworkTools.showMainWareList(jsonObject.toString())).sendToTarget();
            }
        }).start();

    }

    /**
     * Same pattern as getList, but the reply is posted as message 1, which is the start of the
     * banner-then-list chain.
     */
    private void getBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("busiType", "1");
                mHandler.obtainMessage(1, NetworkTools.showMainBanner(jsonObject.toString())).sendToTarget();
            }
        }).start();

    }

    private void toLogin() {
        ToastUtils.toastShort(mContext, "请先登录");
        IntentUtils.to(mContext, LoginActivity.class);
    }


    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh starts at the banner fetch. It reloads the banner and, only on success,
        // the ship list.
        swipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBanner();
            }
        });
        recyclerView.addItemDecoration(new MyItemDecoration(30, 3));
        adapterList = new HomeListAdapter2(listShip, listBanner, mContext);
        recyclerView.setAdapter(adapterList);
        adapterList.setHeaderView(headView);
        // pos indexes listShip for types 0 to 2 and listBanner for type 8; types 3 to 7 ignore it.
        // Types 7 and 8 need no login, and all other types send a signed-out user to login.
        adapterList.setOnItemClickListener(new HomeListAdapter2.OnItemClickViewListener() {
            @Override
            public void onItemClick(int pos, int type) {
                Bundle bundle = new Bundle();
                if (type == 0) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        bundle.putString("id", listShip.get(pos).getId());
                        IntentUtils.to(mContext, ShipDeltailActivity.class, bundle);
                    }
                } else if (type == 1) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        toChat(mContext, listShip.get(pos).getUserId());
                    }
                } else if (type == 2) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        bundle.putString("id", listShip.get(pos).getId());
                        IntentUtils.to(mContext, ShipDeltailActivity.class, bundle);
                    }
                } else if (type == 3) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        IntentUtils.to(mContext, ChatListActivity.class);
                    }
                } else if (type == 4) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        // Type 4 asks the host to switch to tab 2 instead of opening a screen.
                        if (setTabbarPosListener != null)
                            setTabbarPosListener.setTabPos(2);
                    }
                } else if (type == 5) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        IntentUtils.to(mContext, MyWareListActivity.class);
                    }
                } else if (type == 6) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        IntentUtils.to(mContext, MyShipGroupActivity.class);
                    }
                } else if (type == 7) {
                    IntentUtils.to(mContext, MapActivity.class);
                } else if (type == 8) {
                    bundle.putString("url", listBanner.get(pos).getHref());
                    IntentUtils.to(mContext, WebviewContentActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Implemented by the host to switch its tab bar. HomeFragment passes the index of the tab to
     * show.
     */
    public interface SetTabbarPosListener {
        void setTabPos(int pos);
    }

    @OnClick(R.id.ll_chat)
    public void onViewClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued replies and pending delayed load runnables before unbind clears the bound
        // views.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
