/*
 * Lets the user edit one saved shipping address: on start it fetches the address named by the
 * intent's "id" extra and fills the form, and the toolbar's save button posts the edited form
 * back. Both network calls run on a plain worker thread that stores the raw response in the shared
 * result field and then signals mHandler, which parses that field on the main thread (message 2
 * after the load, message 1 after a save). The area row opens a bottom dialog of three cascading
 * wheels; only its confirm button changes the area label and shownIds, the ids that attempPost
 * sends with the form.
 */
package com.ixtabex.yjware.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.Beans.AddressBean;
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

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改收货地址
 */
public class UpdateAddressActivity extends BaseActivity {
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.ll_right_text)
    LinearLayout llRightText;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private static final String TAG = "UpdateAddressActivity";
    @BindView(R.id.sb_radio)
    SwitchButton sbRadio;
    private Context mContext = this;
    private BottomStyleDialog dialog;

    WheelView mViewProvince;
    WheelView mViewCity;
    WheelView mViewDistrict;
    /**
     * Holds the raw response of the request that ran last; each worker writes it before sending
     * its message, so the handler reads the response of the call that signalled it.
     */
    private String result;
    private Gson gson;
    /**
     * The loaded address, set from the first element of the fetched list and read by updateUI.
     */
    AddressBean.Address address;
    /**
     * JSON body for the update call, rebuilt by attempPost on each save tap and read by postData's
     * worker thread.
     */
    String map;

    String id;//要修改的地址的编号

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views; message 1 follows a save and message 2 follows the initial load.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1://提交数据
                    dismissDialog();
                    try {
                        // Responses containing this failure text are shown to the user as they
                        // are, without parsing.
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            // The raw text goes through ChangData.changeData before Gson parses
                            // it; an empty output ends handling here with a toast.
                            String dest = ChangData.changeData(result);
                            if (StringUtils.isEmpty(dest)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }
                            ResultBo resultBo = gson.fromJson(dest, ResultBo.class);
                            // Only the code "1200" counts as success; on success the activity
                            // finishes and the previous screen shows again.
                            if (resultBo != null && resultBo.getCode().equals("1200")) {
                                ToastUtils.toastShort(mContext, "请求成功");
                                finish();
                            } else {//请求错误
                                ToastUtils.toastShort(mContext, (resultBo.getMsg()==null?"请求失败":resultBo.getMsg()) + resultBo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while parsing, including a null code reaching equals, ends
                        // in a generic error toast.
                        ToastUtils.toastShortException(mContext);
                    }
                    break;
                case 2://加载地址详情
                    dismissDialog();
                    try {
                        if (result.contains("请求失败")) {
                            ToastUtils.toastShort(mContext, result);
                        } else {
                            String dest = ChangData.changeData(result);
                            if (StringUtils.isEmpty(dest)) {
                                ToastUtils.toastShort(mContext, "数据解析失败,稍后再试");
                                return false;
                            }
                            // A TypeToken keeps the generic argument so Gson builds Address
                            // objects inside data rather than untyped maps.
                            Type type = new TypeToken<ResultBo<AddressBean.Address>>() {}.getType();
                            ResultBo<AddressBean.Address> resultBo = gson.fromJson(dest, type);
                            if (resultBo != null && resultBo.getCode().equals("1200")) {//请求成功
                                List<AddressBean.Address> list = resultBo.getData();
                                // Only the first address in data is used; an empty list throws
                                // here and lands in the catch below, which shows the parse-error
                                // toast.
                                address = list.get(0);
                                updateUI();
                            } else {//请求错误
                                ToastUtils.toastShort(mContext, resultBo.getMsg() + resultBo.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toastShort(mContext, "数据解析异常,请稍后再试!");
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 用户选择地址的时候，默认地址是否在该地址，1，是，0否,手动改了之后选择
     */
    String def = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_address);
        ButterKnife.bind(this);
        gson = new Gson();
        setToolbar("修改地址");
        llRightText.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        llRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // attempPost must run before postData, because postData sends whatever the map
                // field holds at that moment.
                if (attempPost()) {
                    postData();
                }
            }
        });

        sbRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps def in step with the switch as "1" or "0"; the setChecked(true) call in
                // updateUI also fires this listener.
                if (b) {
                    def = "1";
                } else {
                    def = "0";
                }
            }
        });

        if (getIntent() == null) {
            ToastUtils.toastShort(mContext, "暂无数据");
        }
        // The address id comes from the "id" extra and is reused in both the load request and the
        // update body.
        id = getIntent().getExtras().getString("id");

        JSONObject js = new JSONObject();
        try {
            js.put("id", id);
            js.put("busiType", "1");
            getData(js.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getData(final String map) {
        // Shows the progress dialog, fetches with showAddress off the main thread, then hands off
        // through result and message 2; the handler dismisses the dialog.
        showDialog("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.showAddress(map);
                mHandler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * 组装要提交的地址数据
     */
    private boolean attempPost() {
        // Reads the form as it stands; the area label in tvCity is sent as address and the street
        // text as fullAddress.
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String address = edAddress.getText().toString();
        String city = tvCity.getText().toString();


        JSONObject jo = new JSONObject();
        try {
            jo.put("id", id);
            jo.put("address", city);
            jo.put("fullAddress", address);
            jo.put("phone", phone);
            jo.put("contact", name);
            jo.put("def", def);
            jo.put("busiType", "1");
            // Region ids come from shownIds, not the wheel fields, so scrolling the wheels without
            // confirming leaves the sent ids unchanged.
            jo.put("provinceId", shownIds[0]);
            jo.put("cityId", shownIds[1]);
            jo.put("areaId", shownIds[2]);
            jo.put("del", "0");
            map = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns true on every path, so each save tap posts whatever was assembled.
        return true;
    }

    @OnClick(R.id.rl_area)
    public void onViewClicked() {
        showAreaDialog();
    }

    /** The province, city and area ids of the area tvCity shows, sent on save. */
    String[] shownIds = new String[3];

    /**
     * 选择地区
     */
    private void showAreaDialog() {
        // The dialog is built once and kept, so the wheels keep their last position between
        // openings.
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
                            // The label and the ids sent with it are only written on confirm, so a
                            // cancel keeps both as they were.
                            dialog.dismiss();
                            tvCity.setText(mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentDistrictName);
                            shownIds = new String[]{mCurrentProviceId, mCurrentCityId, mCurrentZipCode};
                        }
                    });
                    mViewProvince = layout.findViewById(R.id.id_province);
                    mViewCity = layout.findViewById(R.id.id_city);
                    mViewDistrict = layout.findViewById(R.id.id_district);
                    // 添加change事件
                    mViewProvince.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewProvince) {
                                // Changing province rebuilds the city wheel, which in turn
                                // rebuilds the district wheel; a city change rebuilds only the
                                // districts.
                                updateCities();
                            }
                        }
                    });
                    // 添加change事件
                    mViewCity.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewCity) {
                                updateAreas();
                            }
                        }
                    });
                    // 添加change事件
                    mViewDistrict.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewDistrict) {
                                // Picking a district looks up its name under the current city and
                                // its id in mZipcodeDatasMap; mCurrentZipCode is what confirm
                                // stores as the area id.
                                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
                                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
                            }
                        }
                    });
                    // Province data must be loaded before the province adapter is set; the two
                    // updates below then fill the city and district wheels for the province at the
                    // wheel's current position.
                    initProvinceDatas();
                    mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(UpdateAddressActivity.this.mContext, mProvinceDatas));
                    // 设置可见条目数量
                    mViewProvince.setVisibleItems(9);
                    mViewCity.setVisibleItems(9);
                    mViewDistrict.setVisibleItems(9);
                    updateCities();
                    // updateCities already ends by calling updateAreas, so this call repeats the
                    // district fill for the same city.
                    updateAreas();
                }
            };

        }
        dialog.show();
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        // Fills the form from the loaded address and seeds shownIds from its ids, so a save
        // without confirming a new area resends the stored ids.
        if (address != null) {
            mCurrentProviceId = address.getProvinceId();
            mCurrentCityId = address.getCityId();
            mCurrentZipCode = address.getAreaId();
            shownIds = new String[]{mCurrentProviceId, mCurrentCityId, mCurrentZipCode};
            edName.setText(address.getContact());
            edPhone.setText(address.getPhone());
            tvCity.setText(address.getAddress());
            edAddress.setText(address.getFullAddress());
            // Only a stored def of "1" changes the switch; otherwise the switch and def stay at
            // their starting values, off and "0".
            if (address.getDef().equals("1")) {
                sbRadio.setChecked(true);
                def="1";
            }
        }
    }


    /**
     * 根据当前的市，更新区WheelView信息
     */
    private void updateAreas() {
        // Reads the city at the city wheel's position within the current province, then resets the
        // district wheel to its first entry and takes that entry's id.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        mCurrentCityId =  mCityIdDatasMap.get(mCurrentCityName);

        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        // With no districts for the city, a single empty entry keeps the wheel filled and areas[0]
        // valid.
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrictName = areas[0];
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }


    /**
     * 根据当前的省，更新市WheelView信息
     */
    private void updateCities() {
        // Province name and id are taken at the same index of the parallel mProvinceDatas and
        // mProvinceIdDatas arrays; the city wheel is then reset to its first entry and the
        // districts follow.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProviceId = mProvinceIdDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province with no cities gets a single empty entry so the wheel has an item at index 0.
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    public void postData() {
        // Same pattern as getData: progress dialog, updateAddress with map on a worker thread,
        // then message 1; map must already be built by attempPost.
        showDialog("处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = NetworkTools.updateAddress(map);
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }
}
