/*
 * Lets the user edit an address, prefilled from intent extras, with the region picked on three
 * linked province, city and district wheels in a bottom dialog. The wheel listeners, updateCities
 * and updateAreas keep the current region names and ids in step; attempPost reads those ids
 * together with the text box and the region label. attempPost must run before postData, because it
 * builds the JSON in map that is sent. A worker thread posts the data and hands the raw reply to
 * mHandler on the UI thread. On a success code the activity returns RESULT_OK and closes.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.PersionBo;
import com.ixtabex.yjware.Beans.ResultBo;
import com.ixtabex.yjware.GlabelTools.NetworkTools;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.ChangData;
import com.ixtabex.yjware.Utils.StringUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.widgets.BottomStyleDialog;
import com.ixtabex.yjware.widgets.wheel.OnWheelChangedListener;
import com.ixtabex.yjware.widgets.wheel.WheelView;
import com.ixtabex.yjware.widgets.wheel.adapters.ArrayWheelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 修改地址
 */

public class UpdateAddrActivity extends BaseActivity {

    private static final String TAG = "UpdateAddrActivity";
    /**
     * The activity itself, used as the context for toasts, the dialog and the wheel adapters.
     */
    private Context mContext = this;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Created only on the first call to showAreaDialog and then reused, so wheel positions carry
     * over between openings.
     */
    private BottomStyleDialog dialog;

    WheelView mViewProvince;
    WheelView mViewCity;
    WheelView mViewDistrict;
    private Gson gson;
    /**
     * Written by the worker thread before it sends message 1, then read by the handler for that
     * message.
     */
    private String result;
    /**
     * The JSON request body built by attempPost and handed to postData.
     */
    String map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_addr);
        ButterKnife.bind(this);
        gson = new Gson();

        setToolbar("修改地址");

        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        //点击保存地址
        llRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click rebuilds map from the current ids and text, and posts only when a
                // province id is set.
                if (attempPost()) {
                    postData(map);
                }
            }
        });

        // When extras exist, the stored ids are copied so that saving works without opening the
        // picker.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String fullAddress = getIntent().getExtras().getString("fullAddress");
            String address = getIntent().getExtras().getString("address");
            if (!StringUtils.isEmpty(fullAddress)) {
                mCurrentProviceId = getIntent().getExtras().getString("provinceId");
                mCurrentCityId = getIntent().getExtras().getString("cityId");
                // The area id is kept in mCurrentZipCode, which attempPost sends back under the
                // key areaId.
                mCurrentZipCode = getIntent().getExtras().getString("areaId");
                // A limit of 4 splits at most three dashes, so any dashes after the third stay in
                // the last part.
                String[] fullAddressArray = fullAddress.split("-", 4);
                if (fullAddressArray.length > 3) {
                    // Example: "A-B-C-D" fills the box with "D" and shows "A-B-C". A detail with
                    // dashes of its own stays whole: "A-B-C-D-E" fills the box with "D-E".
                    address = fullAddressArray[fullAddressArray.length - 1];
                    edAddress.setText(address);

                    tvCity.setText(fullAddressArray[0] + "-" + fullAddressArray[1] + "-" + fullAddressArray[2]);
                } else {
                    // With fewer than four parts the whole string becomes the region label, and
                    // the separate address extra fills the box.
                    tvCity.setText(fullAddress);
                    if (!StringUtils.isEmpty(address)) {
                        edAddress.setText(address);
                    }
                }
            }
        } else {
            ToastUtils.toastShort(mContext, "暂无数据");
        }

    }

    @OnClick(R.id.rl_area)
    public void onViewClicked() {
        showAreaDialog();
    }

    /**
     * post数据
     */
    private void postData(final String map) {
        // The progress dialog opened here is dismissed in both handler branches.
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network call runs off the UI thread, and its reply is stored in result
                    // before the handler is signalled.
                    result = NetworkTools.updateAddr(map);

                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure of the call ends up as message -1 and a generic error toast.
                    mHandler.sendEmptyMessage(-1);
                }

            }
        }).start();
    }

    /**
     * Built during construction on the main thread, so handleMessage runs on the UI thread and may
     * touch views.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {


            switch (msg.what) {
                case -1:
                    dismissDialog();
                    ToastUtils.toastShortException(mContext);
                    break;
                case 1:
                    dismissDialog();
                    try {
                        // A reply containing this failure text is shown to the user as it is,
                        // without parsing.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                            break;
                        }

                        // changeData turns the raw reply into JSON; an empty result counts as a
                        // parse failure.
                        String encryStr = ChangData.changeData(result);
                        if (StringUtils.isEmpty(encryStr)) {
                            ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                            break;
                        }

                        ResultBo<PersionBo> resultBo = gson.fromJson(encryStr, ResultBo.class);
                        // Code "1200" counts as success: the server message is shown, RESULT_OK
                        // goes back with an empty intent, and the activity closes. Any other code
                        // shows the message followed by the code.
                        if (resultBo.getCode().equals("1200")) {
                            ToastUtils.toastShort(mContext, resultBo.getMsg());
                            //回传消息
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                        }
                    } catch (Exception e) {
                        // Catches any fault while parsing, for example malformed JSON, and shows
                        // the generic error toast.
                        e.printStackTrace();
                        ToastUtils.toastShortException(mContext);
                    }

                    break;
            }

            // Returning false also lets Handler's own handleMessage run, but this anonymous
            // Handler does not override it.
            return false;
        }
    });

    /**
     * 校验并组装提交数据
     */
    private boolean attempPost() {
        boolean success;
        // Only the province id is checked. A null city or area id makes JSONObject.put drop that
        // key.
        if (StringUtils.isEmpty(mCurrentProviceId)) {
            ToastUtils.toastShort(mContext, "请选择省市");
            success = false;
        } else {
            String address = edAddress.getText().toString();
            JSONObject jo = new JSONObject();
            try {
                jo.put("address", address);
                jo.put("busiType", "1");
                jo.put("provinceId", mCurrentProviceId);
                jo.put("cityId", mCurrentCityId);
                jo.put("areaId", mCurrentZipCode);
                // The region label is sent as fullAddress, either the prefilled text or the text
                // the confirm button wrote.
                jo.put("fullAddress", tvCity.getText().toString());
                map = jo.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            success = true;
        }
        return success;
    }

    /**
     * 地区选择弹出框
     */
    private void showAreaDialog() {

        if (dialog == null) {
            dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    View layout = getLayoutInflater().inflate(R.layout.dialog_wheel_view, null);
                    setContentView(layout);

                    TextView button = layout.findViewById(R.id.tv_cancel);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });

                    TextView button2 = layout.findViewById(R.id.btn_confirm);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirm writes only the label; the names and ids were already
                            // updated by the wheel listeners during scrolling.
                            dialog.dismiss();

                            tvCity.setText(mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentDistrictName);
                        }
                    });


                    mViewProvince = layout.findViewById(R.id.id_province);
                    mViewCity = layout.findViewById(R.id.id_city);
                    mViewDistrict = layout.findViewById(R.id.id_district);

                    mViewProvince.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            // Each listener checks the wheel identity and updates only the levels
                            // below that wheel.
                            if (wheel == mViewProvince) {
                                updateCities();
                            }
                        }
                    });
                    mViewCity.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewCity) {
                                updateAreas();
                            }
                        }
                    });
                    mViewDistrict.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewDistrict) {
                                // The district name is found by city name and wheel index, and its
                                // zip code by that name.
                                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
                                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
                            }
                        }
                    });

                    // Must run before the province adapter reads mProvinceDatas.
                    initProvinceDatas();
                    mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(UpdateAddrActivity.this.mContext, mProvinceDatas));
                    // 设置可见条目数量
                    mViewProvince.setVisibleItems(9);
                    mViewCity.setVisibleItems(9);
                    mViewDistrict.setVisibleItems(9);
                    // Seeds the city and district wheels from the first province, so the first
                    // opening replaces the ids copied from the extras with those of the first
                    // entries.
                    updateCities();
                    updateAreas();
                }
            };
        }
        dialog.show();
    }

    /**
     * 
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // The city index is read against the current province name, so mCurrentProviceName must be
        // set first; updateCities does this before calling here.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);

        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        // When a city has no districts, a single empty entry keeps the wheel from having no items.
        if (null == areas) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        // Resets to the first entry, because the old index may exceed the length of the new list.
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrictName = areas[0];
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }

    /**
     * 
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // Names and ids come from parallel arrays at the same index; for example item 2 gives
        // mProvinceDatas[2] and mProvinceIdDatas[2].
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProviceId = mProvinceIdDatas[pCurrent];

        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province with no cities gets a single empty entry, so the wheel still has an item to
        // show.
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        // Changing the province also refreshes the districts, through the city now selected at
        // index 0.
        updateAreas();
    }
}
