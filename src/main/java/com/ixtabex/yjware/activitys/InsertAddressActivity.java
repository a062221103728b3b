/*
 * Collects a new delivery address (receiver, phone, region, detail, default flag), sends it to the
 * server, and on success sets RESULT_OK and closes. The region is picked in a bottom dialog with
 * three linked wheels. Moving the province wheel reloads the cities, and moving the city wheel
 * reloads the districts. Each change updates the inherited current province, city and district
 * names and ids, which postData later sends. The upload runs on a plain thread that stores the
 * reply in result and then messages mHandler, so result is always written before the main thread
 * reads it.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.ixtabex.yjware.Base.BaseActivity;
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

/**
 * 新增收货地址(addAdress), 保存成功后关闭
 */
public class InsertAddressActivity extends BaseActivity {
    private Context mContext = this;
    EditText edName, edPhone, edAddress;
    TextView tvCity;
    /**
     * Created lazily on the first showAreaDialog call and then reused, so wheel positions survive
     * between openings.
     */
    private BottomStyleDialog dialog;
    WheelView mViewProvince, mViewCity, mViewDistrict;
    private String result;
    private Gson gson = new Gson();
    /** 是否设为默认地址, 1是 0否 */
    String def = "0";

    /**
     * Built in a field initializer while the activity is created on the main thread, so
     * handleMessage runs there. It dismisses the progress dialog first so the dialog closes on
     * every path, including exceptions.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            dismissDialog();
            try {
                // A reply containing the request-failed text is shown to the user as it is,
                // without parsing.
                if (result.contains("请求失败")) {
                    ToastUtils.toastShort(mContext, result);
                    return false;
                }
                // ChangData.changeData turns the raw reply into the text Gson reads. Empty output
                // is reported as a parse failure.
                String dest = ChangData.changeData(result);
                if (StringUtils.isEmpty(dest)) {
                    ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                    return false;
                }
                ResultBo resultBo = gson.fromJson(dest, ResultBo.class);
                // Only code "1200" counts as success. Any other code shows msg followed by code,
                // e.g. msg "x" with code "1500" toasts "x1500".
                if (resultBo.getCode().equals("1200")) {
                    ToastUtils.toastShort(mContext, "添加成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toastShortException(mContext);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_address);
        setToolbar("新增地址");
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edAddress = findViewById(R.id.ed_address);
        tvCity = findViewById(R.id.tv_city);
        // The toolbar's right-hand text slot is turned into the save button.
        findViewById(R.id.ll_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("保存");
        findViewById(R.id.ll_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postData();
            }
        });
        findViewById(R.id.rl_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaDialog();
            }
        });
        ((SwitchButton) findViewById(R.id.sb_radio)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Kept as the string "1" or "0" because it goes straight into the def property.
                def = b ? "1" : "0";
            }
        });
    }

    /**
     * Checks name, phone, region and detail in that order and returns at the first failure. The
     * phone branch shows no toast here and leaves any message to StringUtils.isPhoneNumber.
     */
    private void postData() {
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String city = tvCity.getText().toString();
        String address = edAddress.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toastShort(mContext, "请输入收货人姓名");
            return;
        }
        if (!StringUtils.isPhoneNumber(mContext, phone)) {
            return;
        }
        if (StringUtils.isEmpty(city)) {
            ToastUtils.toastShort(mContext, "请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.toastShort(mContext, "请输入详细地址");
            return;
        }
        // The address property carries the region text from tvCity, e.g. "A-B-C", while
        // fullAddress carries the typed detail, and areaId takes mCurrentZipCode.
        final JsonObject jo = new JsonObject();
        jo.addProperty("busiType", "1");
        jo.addProperty("contact", name);
        jo.addProperty("phone", phone);
        jo.addProperty("address", city);
        jo.addProperty("fullAddress", address);
        jo.addProperty("def", def);
        jo.addProperty("provinceId", mCurrentProviceId);
        jo.addProperty("cityId", mCurrentCityId);
        jo.addProperty("areaId", mCurrentZipCode);
        // Closed again by mHandler when the reply arrives.
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the main thread. The reply goes into the shared result
                // field before the message is sent.
                result = NetworkTools.addAdress(jo.toString());
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 选择省市区
     */
    private void showAreaDialog() {
        // The dialog's onCreate runs only on its first show, so the wheel setup below happens
        // once.
        if (dialog == null) {
            dialog = new BottomStyleDialog(mContext, R.style.BottomDialogStyle) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    View layout = getLayoutInflater().inflate(R.layout.dialog_wheel_view, null);
                    setContentView(layout);
                    layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Writes the region as province-city-district joined by hyphens, e.g.
                            // A, B and C give "A-B-C". Cancel leaves tvCity unchanged.
                            dialog.dismiss();
                            tvCity.setText(mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentDistrictName);
                        }
                    });
                    mViewProvince = layout.findViewById(R.id.id_province);
                    mViewCity = layout.findViewById(R.id.id_city);
                    mViewDistrict = layout.findViewById(R.id.id_district);
                    OnWheelChangedListener listener = new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            // One listener serves all three wheels and tells them apart by
                            // identity. Province leads to updateCities and city to updateAreas.
                            // Anything else is the district wheel, whose newValue indexes the
                            // current city's district array.
                            if (wheel == mViewProvince) {
                                updateCities();
                            } else if (wheel == mViewCity) {
                                updateAreas();
                            } else {
                                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
                                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
                            }
                        }
                    };
                    mViewProvince.addChangingListener(listener);
                    mViewCity.addChangingListener(listener);
                    mViewDistrict.addChangingListener(listener);
                    // Province data must be loaded before the province adapter is set and before
                    // updateCities reads it.
                    initProvinceDatas();
                    mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProvinceDatas));
                    mViewProvince.setVisibleItems(9);
                    mViewCity.setVisibleItems(9);
                    mViewDistrict.setVisibleItems(9);
                    // Fills the city and district wheels for the province wheel's current item, so
                    // the current fields are set even if no wheel is moved.
                    updateCities();
                }
            };
        }
        dialog.show();
    }

    /**
     * 根据当前的省, 更新市
     */
    private void updateCities() {
        // Name and id come from two parallel arrays at the same index, so those arrays must stay
        // aligned.
        mCurrentProviceName = mProvinceDatas[mViewProvince.getCurrentItem()];
        mCurrentProviceId = mProvinceIdDatas[mViewProvince.getCurrentItem()];
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mCitisDatasMap.get(mCurrentProviceName)));
        // Resets to the first city and then calls updateAreas directly, keeping the district wheel
        // and its fields in step with the new province.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市, 更新区, 并选中第一个区
     */
    private void updateAreas() {
        // The city id is looked up by city name, so city names act as unique map keys.
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[mViewCity.getCurrentItem()];
        mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext, areas));
        mViewDistrict.setCurrentItem(0);
        // If a city's district array were empty, areas[0] would throw here.
        mCurrentDistrictName = areas[0];
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }
}
