/*
 * Gives every screen shared helpers. Toolbar setup still works on layouts that lack some or all
 * toolbar views. A single full-screen progress dialog lives in one field and is torn down in
 * onDestroy. Login and verification checks all read the user cached in MyApplication.spUtils. The
 * IM, push and chat helpers use MyApplication's static state, so MyApplication.onCreate must have
 * run first. initProvinceDatas parses the region asset through getJson and readAssetJson into maps
 * keyed by name, then picks the first province, city and district as the current choice.
 */
package com.ixtabex.yjware.Base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.activitys.AuthChooseActivity;
import com.ixtabex.yjware.activitys.AuthComBankActivity;
import com.ixtabex.yjware.activitys.AuthResultActivity;
import com.ixtabex.yjware.widgets.LoadingFullProgressDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有页面的基类: 标题栏, 进度框, 登录/认证状态, 省市区数据
 */
public class BaseActivity extends AppCompatActivity {

    /** 客服电话 */
    public static final String SERVICE_PHONE = "4000000000";

    /**
     * Holds the one progress dialog on screen; it is null whenever none is showing, because
     * dismissDialog always clears it.
     */
    private LoadingFullProgressDialog progressDialog;

    /** 所有省 */
    protected String[] mProvinceDatas;
    /**
     * Province ids, index-aligned with mProvinceDatas, so entry i of both arrays describes the
     * same province.
     */
    protected String[] mProvinceIdDatas;
    /** key - 省 value - 市 */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /** key - 市 value - 市id */
    protected Map<String, String> mCityIdDatasMap = new HashMap<String, String>();
    /** key - 市 value - 区 */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /** key - 区 value - 区编码 */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    /**
     * The current region choice, which initProvinceDatas sets to the first entries; district and
     * zip code start as empty strings, so they are non-null even if parsing never succeeds.
     */
    protected String mCurrentProviceName;
    protected String mCurrentProviceId;
    protected String mCurrentCityName;
    protected String mCurrentCityId;
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";

    /**
     * 标题栏: 标题, 左侧返回关闭页面
     */
    public void setToolbar(String title) {
        // Each view lookup is null-checked, so a layout without a title or back view simply skips
        // that part; tapping back just finishes the activity.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View llLeftBack = findViewById(R.id.ll_leftBack);
        if (llLeftBack != null) {
            llLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 标题栏右侧为图标; backIconRes 为 0 时保留默认返回图标
     */
    public void setToolbar(String title, View.OnClickListener listener, int rightIconRes, int backIconRes) {
        // Builds on the title-only overload, so back still closes the page. A rightIconRes of 0
        // keeps whatever icon the layout defines, but the right container is shown and wired to
        // the listener either way.
        setToolbar(title);
        setBackIcon(backIconRes);
        ImageView ivRight = findViewById(R.id.iv_right);
        View llRight = findViewById(R.id.ll_right);
        if (ivRight != null && rightIconRes != 0) {
            ivRight.setImageResource(rightIconRes);
        }
        if (llRight != null) {
            llRight.setVisibility(View.VISIBLE);
            llRight.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏右侧为文字; rightTextColorRes / backIconRes 为 0 时保留默认
     */
    public void setToolbar(String title, View.OnClickListener listener, String rightText, int rightTextColorRes, int backIconRes) {
        // Same pattern as the icon overload, applied to the text container. The colour is resolved
        // from a resource id, and 0 leaves the layout's colour.
        setToolbar(title);
        setBackIcon(backIconRes);
        TextView tvRight = findViewById(R.id.tv_right);
        View llRightText = findViewById(R.id.ll_right_text);
        if (tvRight != null) {
            tvRight.setText(rightText);
            if (rightTextColorRes != 0) {
                tvRight.setTextColor(getResources().getColor(rightTextColorRes));
            }
        }
        if (llRightText != null) {
            llRightText.setVisibility(View.VISIBLE);
            llRightText.setOnClickListener(listener);
        }
    }

    /**
     * The back icon changes only for a nonzero resource, so 0 keeps the layout default.
     */
    private void setBackIcon(int backIconRes) {
        ImageView ivBack = findViewById(R.id.iv_back);
        if (ivBack != null && backIconRes != 0) {
            ivBack.setImageResource(backIconRes);
        }
    }

    public void showDialog() {
        showDialog(null);
    }

    public void showDialog(String msg) {
        // Dismissing first means repeated calls replace the dialog instead of stacking several;
        // showDialog() passes a null message.
        dismissDialog();
        progressDialog = new LoadingFullProgressDialog(this, msg);
        progressDialog.show();
    }

    public void dismissDialog() {
        // The isShowing check skips a dialog that was already closed, and the field is cleared in
        // both cases.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity
        // that owns it.
        dismissDialog();
        super.onDestroy();
    }

    /**
     * 隐藏软键盘
     */
    public void hintKeyboard() {
        View view = getCurrentFocus();
        // When no view has focus there is no window token to use, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isLogin() {
        // Being logged in means only that a cached user exists; nothing is checked with the
        // server.
        return MyApplication.spUtils.getUserInfo() != null;
    }

    /**
     * 实名及银行卡认证状态: -1 未登录, 1 审核中或审核失败, 2 未完成银行卡认证, 3 已认证, 4 未实名
     */
    public int isAuth() {
        // Delegates to authOf so the status mapping works on any UserInfoBean, not just the cached
        // one.
        return authOf(MyApplication.spUtils.getUserInfo());
    }

    /**
     * cardAuth wins first: any non-null value other than "0", for example "2", gives 3. Otherwise
     * authcAudit "0" or "2" gives 1. authcAudit "1" then depends on bankAuth: "0" gives 2, "1"
     * gives 3, and anything else, including null, gives -1, the same value as logged out. A null
     * or other authcAudit gives 4. Example: cardAuth "0", authcAudit "1", bankAuth "0" gives 2.
     */
    static int authOf(UserInfoBean user) {
        if (user == null) {
            return -1;
        }
        if (user.getCardAuth() != null && !user.getCardAuth().equals("0")) {
            return 3;
        }
        String authcAudit = user.getAuthcAudit();
        if (authcAudit != null && (authcAudit.equals("0") || authcAudit.equals("2"))) {
            return 1;
        } else if (authcAudit != null && authcAudit.equals("1")) {
            if ("0".equals(user.getBankAuth())) {
                return 2;
            } else if ("1".equals(user.getBankAuth())) {
                return 3;
            }
            return -1;
        }
        return 4;
    }

    /**
     * 认证状态显示用: 0 未认证, 1 企业认证审核中, 2 企业认证审核失败, 3 个人已认证, 4 企业及银行卡已认证, 5 企业已认证
     */
    public int authState() {
        // Unlike isAuth, a logged-out user maps to 0, and cardAuth "2" (4) is told apart from
        // other non-"0" values (3). Example: cardAuth null and authcAudit "2" gives 2; an
        // unrecognised or null audit falls through to 0.
        UserInfoBean user = MyApplication.spUtils.getUserInfo();
        if (user == null) {
            return 0;
        }
        String cardAuth = user.getCardAuth();
        if (cardAuth != null && !cardAuth.equals("0")) {
            return cardAuth.equals("2") ? 4 : 3;
        }
        String authcAudit = user.getAuthcAudit();
        if ("0".equals(authcAudit)) {
            return 1;
        } else if ("2".equals(authcAudit)) {
            return 2;
        } else if ("1".equals(authcAudit)) {
            return 5;
        }
        return 0;
    }

    /**
     * 去实名认证
     */
    public void toAuth(Context mContext) {
        // These navigation helpers start the screen through the context passed in, not through
        // this activity, so fragments can pass their own context.
        mContext.startActivity(new Intent(mContext, AuthChooseActivity.class));
    }

    /**
     * 查看认证结果
     */
    public void toAuthResult(Context mContext) {
        mContext.startActivity(new Intent(mContext, AuthResultActivity.class));
    }

    /**
     * 去绑定企业银行卡
     */
    public void toBankAuth(Context mContext) {
        mContext.startActivity(new Intent(mContext, AuthComBankActivity.class));
    }

    /**
     * 联系客服
     */
    public void contactServices(Context mContext) {
        contactServices(mContext, SERVICE_PHONE);
    }

    public void contactServices(Context mContext, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, for example
        // "tel:4000000000" for the default; the user still places the call.
        mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 与船主聊天, userId 为船主用户id
     */
    public void toChat(Context mContext, String userId) {
        // MyApplication.toChat uses mIMKit, which only IMLogin sets, so chat needs a completed
        // IMLogin call and fails after IMLoginOut.
        MyApplication.toChat(mContext, userId);
    }

    /**
     * 登录IMKit并初始化IMCore
     */
    public void IMLoginAndIMCore() {
        // Both helpers pass the cached user, and MyApplication returns without doing anything when
        // that user is null.
        MyApplication.IMLogin(MyApplication.spUtils.getUserInfo());
    }

    /**
     * 推送绑定当前用户
     */
    public void pushBundleUser() {
        MyApplication.pushBindAccount(MyApplication.spUtils.getUserInfo());
    }

    /**
     * 读取 assets/province_data.json 的省市区数据, 并默认选中第一个省/市/区
     */
    protected void initProvinceDatas() {
        try {
            // The asset is an array of provinces, each with name, id and cities; each city has
            // name, id and districts; each district has name and id. Any asset or JSON error is
            // caught at the end and only printed, so fields can be left partly filled.
            JSONArray provinces = readAssetJson(this, "province_data.json");
            mProvinceDatas = new String[provinces.length()];
            mProvinceIdDatas = new String[provinces.length()];
            // Clearing the maps keeps entries from an earlier call from surviving; the arrays are
            // replaced outright.
            mCitisDatasMap.clear();
            mCityIdDatasMap.clear();
            mDistrictDatasMap.clear();
            mZipcodeDatasMap.clear();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                mProvinceDatas[i] = province.getString("name");
                mProvinceIdDatas[i] = province.getString("id");
                JSONArray cities = province.getJSONArray("cities");
                String[] cityNames = new String[cities.length()];
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    cityNames[j] = city.getString("name");
                    // Keys are city names, so two cities with the same name in different provinces
                    // end up with the id and district list of the one parsed last.
                    mCityIdDatasMap.put(cityNames[j], city.getString("id"));
                    JSONArray districts = city.getJSONArray("districts");
                    String[] districtNames = new String[districts.length()];
                    for (int k = 0; k < districts.length(); k++) {
                        JSONObject district = districts.getJSONObject(k);
                        districtNames[k] = district.getString("name");
                        // The district's id is what gets stored as its zip code; districts sharing
                        // a name also overwrite each other.
                        mZipcodeDatasMap.put(districtNames[k], district.getString("id"));
                    }
                    mDistrictDatasMap.put(cityNames[j], districtNames);
                }
                mCitisDatasMap.put(mProvinceDatas[i], cityNames);
            }
            // An empty province array, or a first province or city with no children, throws here;
            // the catch then leaves the current choice as it was before.
            mCurrentProviceName = mProvinceDatas[0];
            mCurrentProviceId = mProvinceIdDatas[0];
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
            mCurrentCityId = mCityIdDatasMap.get(mCurrentCityName);
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 assets 下的文本文件, 失败返回 null
     */
    public static String getJson(String fileName, Context context) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Bytes are collected first and decoded once as UTF-8, so a multi-byte character
                // split across two 4096-byte reads still decodes correctly.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // The stream closes even when a read throws; an IOException from open, read or
                // close makes the method return null.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 assets 下的 JSON 数组
     */
    public static JSONArray readAssetJson(Context context, String fileName) throws Exception {
        // A null from getJson, or text that is not a JSON array, makes the constructor throw to
        // the caller.
        return new JSONArray(getJson(fileName, context));
    }
}
