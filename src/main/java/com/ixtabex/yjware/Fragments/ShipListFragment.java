/*
 * Shows a paged list of ship entries with filters for port, seal and tonnage. It loads pages on
 * background threads and renders them on the main thread. Every load goes through getList, which
 * builds a JSON request from the shared filter fields and the page counter and calls
 * NetworkTools.showShipList on a new thread. The reply comes back to mHandler as message 2, which
 * decodes it with ChangData, parses it with Gson and appends the items to listShip, the list given
 * to the adapter. Page 1 clears the list first: the scroll listener raises the page for later
 * loads, while pull-to-refresh, the empty view and every filter change reset it to 1. Each filter
 * picker writes its own field (portId, seal, or start and end) and then reloads, so the filters
 * combine in every later request.
 */
package com.ixtabex.yjware.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtabex.yjware.Adapters.HomeListAdapter;
import com.ixtabex.yjware.Base.BaseFragment;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.Beans.ShipDeltaiBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.LoginActivity;
import com.ixtabex.yjware.activitys.ShipDeltailActivity;
import com.ixtabex.yjware.listeners.EndLessOnScrollListener;
import com.ixtabex.yjware.widgets.BottomStyleDialog;
import com.ixtabex.yjware.widgets.MyItemDecoration;
import com.ixtabex.yjware.widgets.wheel.OnWheelChangedListener;
import com.ixtabex.yjware.widgets.wheel.WheelView;
import com.ixtabex.yjware.widgets.wheel.adapters.ArrayWheelAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class ShipListFragment extends BaseFragment {
    /**
     * Set in onAttach and cleared in onDetach, which is why onButtonPressed checks it for null.
     */
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.ll_leftBack)
    LinearLayout llLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.rl_seal)
    RelativeLayout rlSeal;
    @BindView(R.id.iv_seal)
    ImageView ivSeal;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.iv_weight)
    ImageView ivWeight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.swipeRefLayout)
    SwipeRefreshLayout swipeRefLayout;
    private HomeListAdapter adapterList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The list handed to the adapter in initRecycle. The handler and the filter actions change it
     * on the main thread and then call notifyDataSetChanged.
     */
    private List<ShipDeltaiBo> listShip = new ArrayList<>();
    /**
     * Raw reply text of the latest message, overwritten by each reply.
     */
    private String result;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_seal)
    TextView tvSeal;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    private Gson gson;
    View view;
    JsonObject jsonObject;

    /**
     * Tonnage bounds, written together by attempPost after validation and cleared together by the
     * popup's reset button. getList sends them only when both are non-empty.
     */
    String start,end;
    /**
     * Inputs inside the weight popup, found when showWeightChoose first builds it.
     */
    EditText tv_start, tv_end;
    private PopupWindow popupWindow;
    BottomStyleDialog dialog, addressDialog;
    Context mContext;
    WheelView mViewProvince;
    WheelView mViewCity;
    /**
     * portId is the port filter picked in the address dialog. getList leaves it out when it is
     * empty or "-1".
     */
    String city, portId;
    /*处理列表数据*/
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each request posts its own reply with its message.
            result = (String) msg.obj;
            dismissDialog();
            // A reply that arrives after the view was destroyed has no views left to show.
            if (swipeRefLayout == null) return false;
            // Only message 2 is handled; any other value falls through and returns false.
            switch (msg.what) {
                case 2:
                    // The list is cleared and the refresh spinner stopped before the reply is
                    // checked, so a failed first-page reply leaves the list empty.
                    if (page == 1) {
                        listShip.clear();
                        adapterList.notifyDataSetChanged();
                        swipeRefLayout.setRefreshing(false);
                    }
                    try {
                        // A reply containing the failure text is shown as a toast instead of being
                        // parsed.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // The output of ChangData.changeData is parsed as JSON below; an empty
                            // result is reported as a parse failure.
                            String encryStr = ChangData.changeData(result);
                            if (StringUtils.isEmpty(encryStr)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            } else {
                                Type type = new TypeToken<List<ShipDeltaiBo>>() {
                                }.getType();
                                ResultBo resultBo = gson.fromJson(encryStr, ResultBo.class);
                                // Only a code of "1200" goes on to read items; any other code is
                                // shown together with its message.
                                if (resultBo.getCode().equals("1200")) {
                                    // Expects a reply shaped like {"data":[{"list":[...]}]}: the
                                    // "list" value is read as text and then parsed into
                                    // ShipDeltaiBo items with the TypeToken above.
                                    String list = new JSONObject(encryStr).getJSONArray("data").getJSONObject(0).getString("list");
                                    List<ShipDeltaiBo> listTemp = gson.fromJson(list, type);
                                    // Example: page 1 with 0 items shows the empty view and clears
                                    // the list. Page 3 with 0 items keeps the loaded list and only
                                    // hides the empty view.
                                    if (listTemp.size() > 0) {
                                        listShip.addAll(listTemp);
                                        showEmpty(false);
                                        adapterList.notifyDataSetChanged();
                                    } else if (listTemp.size() == 0) {
                                        if (page == 1) {
                                            showEmpty(true);
                                            listShip.clear();
                                            adapterList.notifyDataSetChanged();
                                        } else {
                                            showEmpty(false);
                                        }
                                    }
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
            }
            return false;
        }
    });
    /**
     * page is the 1-based page the next request asks for; pageSize is sent as 12 items per
     * request.
     */
    int page = 1, pageSize = 12;
    /**
     * Seal filter: "" at first, "1" or "2" from the seal dialog, and null when the user picks the
     * unrestricted option.
     */
    String seal = "";


    public ShipListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shiplist, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Context kept for toasts, dialogs and the adapter.
        mContext = getContext();
        gson = new Gson();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        llLeftBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("找船");
        initRecycle();
        // Posted through mHandler so removeCallbacksAndMessages in onDestroyView also cancels this
        // first load if the view goes first. After 500 ms it shows the spinner and requests page
        // 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefLayout.setRefreshing(true);
                page = 1;
                getList();
            }
        }, 500);
        llEmpty.setVisibility(View.GONE);
        // Tapping the empty view reloads page 1; showEmpty sets the same listener again when it
        // shows the view.
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefLayout.setRefreshing(true);
                        page = 1;
                        getList();
                    }
                }, 500);
            }
        });
    }

    /*获取数据*/
    private void getList() {
        // A fresh request object on each call, with numbers sent as strings; for example page 2
        // gives currentPage "2" and pageSize "12".
        jsonObject = new JsonObject();
        jsonObject.addProperty("busiType", "1");
        jsonObject.addProperty("currentPage", "" + page);
        jsonObject.addProperty("pageSize", "" + pageSize);
        // "-1" from the port picker is treated the same as no port.
        if (!StringUtils.isEmpty(portId) && !portId.equals("-1")) {
            jsonObject.addProperty("port", portId);
        }

        if (!StringUtils.isEmpty(seal)) {
            jsonObject.addProperty("seal",seal);
        }
        // A single bound is never sent; both must be present.
        if (!StringUtils.isEmpty(start)&&!StringUtils.isEmpty(end)) {
            jsonObject.addProperty("startTons", start);
            jsonObject.addProperty("endTons", end);
        }
        // A new thread is started per request, and posts its own reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs on the worker thread; its text result is posted to
                // mHandler as message 2.
                mHandler.obtainMessage(2, NetworkTools.showShipList(jsonObject.toString())).sendToTarget();
            }
        }).start();
    }

    /**
     * Used when an item action needs a logged-in user: it shows a prompt and opens LoginActivity.
     */
    private void toLogin() {
        ToastUtils.toastShort(mContext, "请先登录");
        IntentUtils.to(mContext, LoginActivity.class);
    }

    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh restarts from page 1, which makes the handler clear the list when the
        // reply arrives.
        swipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }

        });
        recyclerView.addItemDecoration(new MyItemDecoration(30, 1));
        // The adapter gets listShip itself, which is why later changes only need
        // notifyDataSetChanged.
        adapterList = new HomeListAdapter(R.layout.home_item_view, listShip, mContext);
        recyclerView.setAdapter(adapterList);
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener reports the page to load next. For example, after page 1 is
                // loaded, page 2 is requested.
                page = currentPage;
                getList();
            }
        });
        adapterList.setOnItemClickListener(new HomeListAdapter.OnItemClickViewListener() {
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
                        toChat(mContext,listShip.get(pos).getUserId());
                    }
                } else if (type == 2) {
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        bundle.putString("id", listShip.get(pos).getId());
                        IntentUtils.to(mContext, ShipDeltailActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Each header flips its arrow up while its picker is open; the picker's dismiss listener flips
     * it back down.
     */
    @OnClick({R.id.rl_position, R.id.rl_seal, R.id.rl_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_position:
                ivPosition.setImageResource(R.drawable.ic_arrow_up);
                showAddressDialog();
                break;
            case R.id.rl_seal:
                ivSeal.setImageResource(R.drawable.ic_arrow_up);
                showSealDialog();
                break;
            case R.id.rl_weight:
                ivWeight.setImageResource(R.drawable.ic_arrow_up);
                showWeightChoose(view);
                break;
        }
    }

    /**
     * The popup and its inputs are built only on the first call and reused after that. Later calls
     * refill the fields and show it below tvWeight.
     */
    private void showWeightChoose(View parent) {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_weight_choose, null);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button btn_no = view.findViewById(R.id.btn_no);
            tv_start = view.findViewById(R.id.tv_start);
            tv_end = view.findViewById(R.id.tv_end);
            tv_end.addTextChangedListener(mTextWatcherEnd);
            tv_start.addTextChangedListener(mTextWatcherStart);
            TextView tv_search = view.findViewById(R.id.tv_search);
            // The reset button clears both bounds, reloads from page 1 and returns the label to
            // gray.
            btn_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    start=null;
                    end=null;
                    page=1;
                    getList();
                    tvWeight.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                }
            });

            tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attempPost();

                }
            });
        }
        // Refills the fields with the last applied bounds. When none are stored, the reused fields
        // keep whatever text they last held.
        if(start!=null){
            tv_start.setText(start);
        }
        if(end!=null){
            tv_end.setText(end);
        }
        // The dismiss listener is set again on every show; it returns the weight arrow to down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivWeight.setImageResource(R.drawable.ic_arrow_down);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //弹出 poppuwindow，则其他按键都没反应除了，popppuwindow消失的键
        popupWindow.showAsDropDown(tvWeight);

    }

    /**
     * Validates both bounds before applying them. Failures only show a toast and leave the popup
     * open.
     */
    private void attempPost() {
        String start = tv_start.getText().toString();
        String endWeight = tv_end.getText().toString();
        // A lone "." is rejected here because Double.parseDouble(".") would throw
        // NumberFormatException in the comparison below.
        if (StringUtils.isEmpty(start) || ".".equals(start)) {
            ToastUtils.toastShort(mContext, "请输入最小吨位");
        } else if (StringUtils.isEmpty(endWeight) || ".".equals(endWeight)) {
            ToastUtils.toastShort(mContext, "请输入最大吨位");
        }else if(Double.parseDouble(start)>Double.parseDouble(endWeight)){
            ToastUtils.toastShort(mContext, "最小吨位比最大吨位大,请确认您的输入");
        }
        else {
            // The local start hides the field, so this.start is needed to store the value.
            this.start=start;
            this.end=endWeight;
            page=1;
            popupWindow.dismiss();
            tvWeight.setTextColor(mContext.getResources().getColor(R.color.blue));
            getList();
        }
    }

    /**
     * The dialog is built once; its onCreate body, which inflates the wheels, runs when it is
     * first shown, and later calls only show it again.
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    View layout = getLayoutInflater().inflate(R.layout.dialog_wheel_view2, null);
                    setContentView(layout);
                    TextView cancelButton = layout.findViewById(R.id.tv_cancel);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dismiss();
                        }
                    });
                    TextView confirmButton = layout.findViewById(R.id.btn_confirm);
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Confirm applies the chosen city's mCurrentId as the port filter,
                            // shows the city name and reloads page 1.
                            addressDialog.dismiss();
                            tvPosition.setText(mCurrentCityName);
                            portId = "";
                            portId = mCurrentId;
                            page = 1;
                            getList();
                        }
                    });

                    mViewProvince = layout.findViewById(R.id.id_province);
                    mViewCity = layout.findViewById(R.id.id_city);
                    // Changing the province rebuilds the city wheel for that province.
                    mViewProvince.addChangingListener(new OnWheelChangedListener() {
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewProvince) {
                                updateCities();
                            }
                        }
                    });
                    mViewCity.addChangingListener(new OnWheelChangedListener() {

                        // Moving the city wheel looks up the selected name in the current
                        // province's city array, then reads the ids and province from maps keyed
                        // by that name.
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewCity) {
                                int pCurrent = wheel.getCurrentItem();
                                mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
                                mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);
                                mCurrentId = mIdDatasMap.get(mCurrentCityName);
                                mProviceName = mCityProvincesDatasMap.get(mCurrentCityName);
                                mProviceId = mCityProvincesIdDatasMap.get(mCurrentCityName);
                            }
                        }
                    });
                    // The data init runs before the province adapter is built from mProvinceDatas
                    // and before updateCities reads the maps.
                    initProvinceAndCityDatas2();
                    mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProvinceDatas));
                    mViewProvince.setVisibleItems(9);
                    mViewCity.setVisibleItems(9);
                    // Fills the city wheel for the initially selected province, so a confirm with
                    // no wheel movement still has a city and id.
                    updateCities();
                }
            };
            addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ivPosition.setImageResource(R.drawable.ic_arrow_down);
                }
            });
        }
        addressDialog.show();
    }

    /**
     * Resets the city wheel to the first city of the selected province and recomputes the current
     * names and ids from it.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProviceId = mProvinceIdDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province with no city entry gets a single empty item, so index 0 below still exists
        // and the lookups use "".
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), cities));
        mViewCity.setCurrentItem(0);
        int pCurrent2 = mViewCity.getCurrentItem();
        mCurrentCityName = cities[pCurrent2];
        mProviceName = mCityProvincesDatasMap.get(mCurrentCityName);
        mProviceId = mCityProvincesIdDatasMap.get(mCurrentCityName);
        mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);
        mCurrentId = mIdDatasMap.get(mCurrentCityName);


    }

    private void showSealDialog() {
        // A new dialog is built on every call, unlike the address dialog.
        dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                View layout = getLayoutInflater()
                        .inflate(R.layout.dialog_seal_view, null);
                setContentView(layout);
                layout.findViewById(R.id.rl_carmen);

                View pickView = layout.findViewById(R.id.rl_pick);
                View cancelView = layout.findViewById(R.id.rl_cancel);
                View noView = layout.findViewById(R.id.rl_no);

                pickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                        // "1" and "2" are the seal codes sent by getList; each choice reloads page
                        // 1.
                        seal = "1";
                        tvSeal.setText("有");
                        page = 1;
                        getList();
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                        seal = "2";
                        tvSeal.setText("无");
                        page = 1;
                        getList();
                    }
                });
                noView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                        // Clearing sets null, which getList checks with StringUtils.isEmpty before
                        // adding the seal.
                        seal = null;
                        tvSeal.setText("不限");
                        page = 1;
                        getList();

                    }
                });
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ivSeal.setImageResource(R.drawable.ic_arrow_down);
            }
        });
        dialog.show();
    }

    /**
     * Forwards a Uri to the host through the listener when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references; pending loads are dropped, and a reply arriving
        // after this point finds the views null and is not shown.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Shows or hides the empty view. Showing it also registers a tap that reloads page 1 after 500
     * ms.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefLayout.setRefreshing(true);
                            page = 1;
                            getList();
                        }
                    }, 500);
                }
            });
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Limits the minimum-tonnage input to 10 characters and 2 decimal places. temp holds the text
     * seen by onTextChanged, which afterTextChanged then checks.
     */
    TextWatcher mTextWatcherStart = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = tv_start.getSelectionStart();
            editEnd = tv_start.getSelectionEnd();
            // Removes the character just before the cursor; for example, typing an 11th character
            // at the end deletes the range 10 to 11 and puts the cursor back.
            if (temp.length() > 10) {
                ToastUtils.toastShort(mContext, "最多输入10位数");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                tv_start.setText(s);
                tv_start.setSelection(tempSelection);
            }
            int posDot = temp.toString().indexOf(".");
            // With no dot (-1) or a leading dot (0), the decimal check is skipped.
            if (posDot <= 0) return;
            // Example: "12.345" has the dot at 2, and 6 - 2 - 1 = 3 digits after it, so delete(5,
            // 6) removes the third digit, leaving "12.34".
            if (temp.length() - posDot - 1 > 2) {
                ToastUtils.toastShort(mContext, "最多小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };
    /**
     * Same rules as mTextWatcherStart, applied to the maximum-tonnage input.
     */
    TextWatcher mTextWatcherEnd = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = tv_end.getSelectionStart();
            editEnd = tv_end.getSelectionEnd();
            if (temp.length() > 10) {
                ToastUtils.toastShort(mContext, "最多输入10位数");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                tv_end.setText(s);
                tv_end.setSelection(tempSelection);
            }
            int posDot = temp.toString().indexOf(".");
            if (posDot <= 0) return;
            if (temp.length() - posDot - 1 > 2) {
                ToastUtils.toastShort(mContext, "最多小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };

    /**
     * Callback the host activity implements to receive Uri events from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
