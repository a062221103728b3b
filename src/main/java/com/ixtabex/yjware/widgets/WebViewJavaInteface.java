/*
 * Bridges a WebView page's JavaScript to native screens, where each @JavascriptInterface method is
 * a call the page can make. Most calls first check the stored user info, then either open an
 * activity through IntentUtils, passing the page's string in a Bundle, or show a "please log in"
 * toast. Other calls are forwarded to listener interfaces that the hosting screen registers, so
 * finishing, tab switching and sign views depend on what was set. The state they share is the
 * Context, the static MyApplication stores and the listener fields.
 */
package com.ixtabex.yjware.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.util.StringUtils;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.Utils.AESCipher;
import com.ixtabex.yjware.Utils.APKVersionCodeUtils;
import com.ixtabex.yjware.Utils.IntentUtils;
import com.ixtabex.yjware.Utils.ToastUtils;
import com.ixtabex.yjware.activitys.ChatListActivity;
import com.ixtabex.yjware.activitys.FapiaoDelActivity;
import com.ixtabex.yjware.activitys.GetFapiaoActivity;
import com.ixtabex.yjware.activitys.MapActivity;
import com.ixtabex.yjware.activitys.MyFapiaoActivity;
import com.ixtabex.yjware.activitys.MyShipGroupActivity;
import com.ixtabex.yjware.activitys.MyWareListActivity;
import com.ixtabex.yjware.activitys.PersonActivity;
import com.ixtabex.yjware.activitys.PingjiaActivity;
import com.ixtabex.yjware.activitys.PwdPaySetActivity;
import com.ixtabex.yjware.activitys.SettingsActivity;
import com.ixtabex.yjware.activitys.ShipDeltailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类为JS调用APP的公共接口
 */
public class WebViewJavaInteface {
    /**
     * Used for toasts and for starting activities; toSettings and toFapiao cast it to Activity, so
     * it must be an Activity when those are called.
     */
    Context mContext;

    GetUserInfoListener getUserInfoListener;

    IMLoginListener mIMLoginListener;

    FinishListener finishListener;

    /**
     * Set in two ways: by the constructor when the context implements the interface, or through
     * setTabPosListener. loginOut uses it with tab 0 and addWare with tab 2.
     */
    public SetTabPosListener setTabPosListener;

    ShowSignViewListener showSignViewListener;

    ToLoginViewListener toLoginViewListener;

    ToSettingListener toSettingListener;


    /**
     * Each setter here ignores null, so once a listener is set it can be replaced but not cleared.
     */
    public void setOnShowSignView(ShowSignViewListener showSignViewListener) {
        if (null != showSignViewListener)
            this.showSignViewListener = showSignViewListener;
    }

    public void setOnLoginView(ToLoginViewListener toLoginViewListener) {
        if (null != toLoginViewListener)
            this.toLoginViewListener = toLoginViewListener;
    }

    public void setToSettingListener(ToSettingListener toSettingListener) {
        if (null != toSettingListener)
            this.toSettingListener = toSettingListener;
    }

    public void setUserInfoListener(GetUserInfoListener getUserInfoListener) {
        if (null != getUserInfoListener)
            this.getUserInfoListener = getUserInfoListener;
    }

    public void setIMLoginListener(IMLoginListener mIMLoginListener) {
        if (null != mIMLoginListener)
            this.mIMLoginListener = mIMLoginListener;
    }

    public void setFinishListener(FinishListener finishListener) {
        if (null != finishListener)
            this.finishListener = finishListener;
    }

    /**
     * Wiring the tab listener here means a hosting activity that implements SetTabPosListener
     * needs no extra setter call.
     */
    public WebViewJavaInteface(Context context) {
        this.mContext = context;
        if (context instanceof SetTabPosListener) {
            this.setTabPosListener = (SetTabPosListener) context;
        }
    }

    /**
     * A blank param is ignored entirely; otherwise the info is saved first, and only after that
     * does the IM login listener run, if one is set.
     */
    @JavascriptInterface
    public void setUserInfo(String param) {
        if (!StringUtils.isBlank(param)) {
            MyApplication.spUtils.setUserInfo(param);
            if (null != mIMLoginListener)
                mIMLoginListener.onIMLogin();
        }

    }

    @JavascriptInterface
    public void toNotices() {
        if (isLogin()) {
            IntentUtils.to(mContext, ChatListActivity.class);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }

    /**
     * Only forwards to the user-info listener; no navigation happens here, and with no listener
     * set the call does nothing.
     */
    @JavascriptInterface
    public void goBack() {
        if (null != getUserInfoListener) {
            getUserInfoListener.getUserInfo();
        }
    }

    @JavascriptInterface
    public void pwdPaySet(String param) {
        IntentUtils.to(mContext, PwdPaySetActivity.class);
    }

    @JavascriptInterface
    public void onBackPress() {
        if (null != finishListener) {
            finishListener.finishActivity();
        }
    }

    /**
     * Starts the screen for a result with request code 3, the same code toFapiao uses.
     */
    @JavascriptInterface
    public void toSettings() {
        if (isLogin()) {
            IntentUtils.toForResult((Activity) mContext, SettingsActivity.class, 3);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }

    }

    @JavascriptInterface
    public void toFapiao() {
        if (isLogin()) {
            IntentUtils.toForResult((Activity) mContext, MyFapiaoActivity.class, 3);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }


    /**
     * The page's argument is passed on unchanged as the "orderId" extra.
     */
    @JavascriptInterface
    public void getFapiao(String param) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", param);
            IntentUtils.to(mContext, GetFapiaoActivity.class, bundle);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }

    @JavascriptInterface
    public void toPerMsg() {
        if (isLogin()) {
            IntentUtils.to(mContext, PersonActivity.class);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }


    @JavascriptInterface
    public void fapiaoInfo(String param) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", param);
            IntentUtils.to(mContext, FapiaoDelActivity.class, bundle);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }

    /**
     * Ends the IM session, clears the stored user info, then unbinds the push account. Both unbind
     * callbacks are empty, and the switch to tab 0 happens right away without waiting for the
     * result.
     */
    @JavascriptInterface
    public void loginOut() {
        MyApplication.IMLoginOut();
        MyApplication.spUtils.clearUserInfo();
        MyApplication.pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
        if (null != setTabPosListener) {
            setTabPosListener.setTabPos(0);
        }
    }

    /**
     * Only openid is encrypted, through AESCipher; if that throws, the trace is printed and the
     * page receives null.
     */
    @JavascriptInterface
    public String aesEncrypt(String KEY, String openid) {
        String content = null;
        try {
            content = AESCipher.encrypt(openid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Returns null to the page when decryption throws.
     */
    @JavascriptInterface
    public String aesDecrypt(String KEY, String content) {
        String openId = null;
        try {
            openId = AESCipher.decrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return openId;
    }

    @JavascriptInterface
    public void showSignView(String param) {
        if (null != showSignViewListener) {
            showSignViewListener.onShowSignView(param);
        }
    }

    /**
     * The IM target id is built from the page's argument, for example "42" becomes "IM_42_1".
     */
    @JavascriptInterface
    public void imContact(String param) {
        if (isLogin()) {
            String targetId = "IM_" + param + "_1";
            Intent intent = MyApplication.mIMKit.getChattingActivityIntent(targetId, "YOUR_IM_APP_KEY");
            mContext.startActivity(intent);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }


    /**
     * Opens the evaluation screen with no login check, passing the raw string as the "params"
     * extra.
     */
    @JavascriptInterface
    public void insertEva(String params) {
        Bundle bundle = new Bundle();
        bundle.putString("params",params);
        IntentUtils.to(mContext,PingjiaActivity.class,bundle);
    }

    public void setTabPosListener(SetTabPosListener listener) {
        if (null != listener) {
            this.setTabPosListener = listener;
        }
    }


    /**
     * A logged-in user is switched to tab 2 through the tab listener, and the call does nothing if
     * no listener is set. A logged-out user gets the toast instead.
     */
    @JavascriptInterface
    public void addWare() {
        if (isLogin()) {
            if (null != setTabPosListener) {
                setTabPosListener.setTabPos(2);
            }
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }

    @JavascriptInterface
    public void MyWareList() {
        if (isLogin()) {
            IntentUtils.to(mContext, MyWareListActivity.class);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }

    }

    /**
     * Opens the map with no login check, unlike most navigation calls here.
     */
    @JavascriptInterface
    public void findShipInMap() {
        IntentUtils.to(mContext, MapActivity.class);
    }

    @JavascriptInterface
    public void myShiplist() {
        if (isLogin()) {
            IntentUtils.to(mContext, MyShipGroupActivity.class);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }

    @JavascriptInterface
    public void shipDel(String param) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", param);
            IntentUtils.to(mContext, ShipDeltailActivity.class, bundle);
        } else {
            ToastUtils.toastShort(mContext, "请先登录!");
        }
    }

    /**
     * Builds a JSON string with the version name and code read from the package, plus fixed os,
     * appName and busiType values; returns null if building fails.
     */
    @JavascriptInterface
    public String postVersion() {
        JSONObject jsonObject = new JSONObject();

        String result = null;
        try {
            jsonObject.put("versionName",APKVersionCodeUtils.getVersionName(mContext));
            jsonObject.put("versionCode",APKVersionCodeUtils.getVersionCode(mContext));
            jsonObject.put("os","android");
            jsonObject.put("appName","船联宝");
            jsonObject.put("busiType","1");
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Treats the user as logged out when no user info is stored or its id is empty. In that case
     * it also asks the login listener to show the login view, so callers' toasts appear alongside
     * that view.
     */
    private boolean isLogin() {
        if (MyApplication.spUtils.getUserInfo() == null ||
                com.ixtabex.yjware.Utils.StringUtils.isEmpty(MyApplication.spUtils.getUserInfo().getId())) {
            if (null != toLoginViewListener) {
                toLoginViewListener.onShowLoginView();
            }
            return false;
        } else {
            return true;
        }
    }


    //==================IM登录监听==================
    public interface IMLoginListener {
        void onIMLogin();
    }

    //===============获取用户信息===============
    public interface GetUserInfoListener {
        void getUserInfo();
    }

    public interface FinishListener {
        void finishActivity();
    }

    //切换底部菜单
    public interface SetTabPosListener {
        /**
         * pos is a bottom-tab index; this class passes 0 and 2.
         */
        void setTabPos(int pos);
    }

    //显示签收页面
    public interface ShowSignViewListener {
        /**
         * Receives showSignView's param unchanged.
         */
        void onShowSignView(String orderId);
    }

    //去设置
    public interface ToSettingListener {
        void toSetting();
    }

    public interface ToLoginViewListener {
        void onShowLoginView();
    }
}
