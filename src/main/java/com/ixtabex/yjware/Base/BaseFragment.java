/*
 * Gives fragments the same dialog, login and verification helpers as BaseActivity, reusing its
 * static authOf and JSON readers. It also adds status-bar spacing for a title view and a
 * province-to-port table read from an asset file. One of the two init methods has to run before
 * the province arrays, maps or selection fields are read. Here the second level is ports, not
 * cities, and every per-port map is keyed by port name.
 */
package com.ixtabex.yjware.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.activitys.AuthChooseActivity;
import com.ixtabex.yjware.activitys.AuthResultActivity;
import com.ixtabex.yjware.widgets.LoadingFullProgressDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment基类: 进度框, 登录/认证状态, 省份-港口数据
 */
public class BaseFragment extends Fragment {

    /**
     * Holds only the latest dialog; showDialog replaces it and dismissDialog clears it.
     */
    private LoadingFullProgressDialog progressDialog;

    /** 所有省 */
    protected String[] mProvinceDatas;
    protected String[] mProvinceIdDatas;
    /** key - 省 value - 港口 */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /** key - 港口 value - 所在市id */
    protected Map<String, String> mCityIdDatasMap = new HashMap<String, String>();
    /** key - 港口 value - 港口id */
    protected Map<String, String> mIdDatasMap = new HashMap<String, String>();
    /** key - 港口 value - 所在省 */
    protected Map<String, String> mCityProvincesDatasMap = new HashMap<String, String>();
    /** key - 港口 value - 所在省id */
    protected Map<String, String> mCityProvincesIdDatasMap = new HashMap<String, String>();

    protected String mCurrentProviceName;
    protected String mCurrentProviceId;
    protected String mCurrentCityName;
    protected String mCurrentCityId;
    /**
     * Id of the selected port from mIdDatasMap, while mCurrentCityId is the id of the city that
     * port belongs to.
     */
    protected String mCurrentId;
    /**
     * Copies of the first province's name and id, made by the init methods.
     */
    protected String mProviceName;
    protected String mProviceId;

    /**
     * Returns the host activity, so the result is null before attach and after detach.
     */
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Forwards to the Context overload so that subclasses can put their attach work there.
        onAttach((Context) activity);
    }

    public void onAttach(Context context) {
    }

    public void showDialog() {
        showDialog(null);
    }

    public void showDialog(String msg) {
        dismissDialog();
        // Built on the host activity, so call it only while the fragment is attached.
        progressDialog = new LoadingFullProgressDialog(getActivity(), msg);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    public boolean isLogin() {
        return MyApplication.spUtils.getUserInfo() != null;
    }

    /**
     * 实名及银行卡认证状态: -1 未登录, 1 审核中或审核失败, 2 未完成银行卡认证, 3 已认证, 4 未实名
     */
    public int isAuth() {
        return BaseActivity.authOf(MyApplication.spUtils.getUserInfo());
    }

    public void toAuth(Context mContext) {
        // Started from the fragment itself, so mContext is only used to build the Intent.
        startActivity(new Intent(mContext, AuthChooseActivity.class));
    }

    public void toAuthResult(Context mContext) {
        startActivity(new Intent(mContext, AuthResultActivity.class));
    }

    public void contactServices(Context mContext) {
        // Always dials SERVICE_PHONE, and mContext is not used.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + BaseActivity.SERVICE_PHONE)));
    }

    public void toChat(Context mContext, String userId) {
        MyApplication.toChat(mContext, userId);
    }

    /**
     * 读取 assets 下的文本文件
     */
    public String getJson(String fileName, Context context) {
        return BaseActivity.getJson(fileName, context);
    }

    /**
     * 沉浸式状态栏: 标题栏顶部留出状态栏高度
     */
    public void setImmerseLayout(Activity activity, View view) {
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows; MATCH_PARENT and WRAP_CONTENT are negative and keep
        // their size. For example, a 144 px title bar with a 72 px status bar becomes 216 px.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        // Top padding is replaced, not added to, but the height above grows on each call, so call
        // this once per view.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension cannot be found; setImmerseLayout then adds no
        // height and sets the top padding to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 读取 assets/port_data.json 的省份-港口数据
     */
    protected void initProvinceAndCityDatas() {
        initPortDatas(false);
    }

    /**
     * 同上, 首项为"全部"(id -1), 用于不限港口的筛选
     */
    protected void initProvinceAndCityDatas2() {
        initPortDatas(true);
    }

    private void initPortDatas(boolean withAll) {
        try {
            JSONArray provinces = BaseActivity.readAssetJson(getActivity(), "port_data.json");
            // withAll shifts every real province one slot to the right. With three provinces in
            // the file, the arrays get four entries and the file's first province lands at index
            // 1.
            int offset = withAll ? 1 : 0;
            mProvinceDatas = new String[provinces.length() + offset];
            mProvinceIdDatas = new String[provinces.length() + offset];
            mCitisDatasMap.clear();
            mCityIdDatasMap.clear();
            mIdDatasMap.clear();
            mCityProvincesDatasMap.clear();
            mCityProvincesIdDatasMap.clear();
            if (withAll) {
                // The 全部 entry sits at index 0 with "-1" as province id, port id and city id, so
                // the selection fields below start on it.
                putPorts("全部", "-1", new String[]{"全部"}, new String[]{"-1"}, new String[]{"-1"}, 0);
            }
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JSONArray ports = province.getJSONArray("ports");
                String[] names = new String[ports.length()];
                String[] ids = new String[ports.length()];
                String[] cityIds = new String[ports.length()];
                for (int j = 0; j < ports.length(); j++) {
                    JSONObject port = ports.getJSONObject(j);
                    names[j] = port.getString("name");
                    ids[j] = port.getString("id");
                    cityIds[j] = port.getString("cityId");
                }
                // The province at JSON index i is stored at index i + offset.
                putPorts(province.getString("name"), province.getString("id"), names, ids, cityIds, i + offset);
            }
            mCurrentProviceName = mProvinceDatas[0];
            mCurrentProviceId = mProvinceIdDatas[0];
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
            mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);
            mCurrentId = mIdDatasMap.get(mCurrentCityName);
            mProviceName = mCurrentProviceName;
            mProviceId = mCurrentProviceId;
        } catch (Exception e) {
            // Reached after logging when the asset is missing or malformed, or a province lacks
            // ports; the arrays and maps may then be only partly filled.
            e.printStackTrace();
        }
    }

    private void putPorts(String province, String provinceId, String[] names, String[] ids, String[] cityIds, int index) {
        mProvinceDatas[index] = province;
        mProvinceIdDatas[index] = provinceId;
        // Port names are global keys, so a port name repeated under another province overwrites
        // its id, city id and province in the four per-port maps. mCitisDatasMap still lists that
        // name under both provinces.
        mCitisDatasMap.put(province, names);
        for (int j = 0; j < names.length; j++) {
            mIdDatasMap.put(names[j], ids[j]);
            mCityIdDatasMap.put(names[j], cityIds[j]);
            mCityProvincesDatasMap.put(names[j], province);
            mCityProvincesIdDatasMap.put(names[j], provinceId);
        }
    }
}
