/*
 * Sets up process-wide state before any screen runs: the preferences helper that caches the
 * logged-in user, the push service, and an IM session restored for a cached user. Screens reach
 * these static fields through BaseActivity. IMLogin sets mIMKit and imCore, IMLoginOut clears
 * them, and toChat needs them set. pushBindAccount therefore depends on onCreate having run, and
 * toChat depends on IMLogin having run.
 */
package com.ixtabex.yjware;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.Utils.SharedPreferencesUtils;

/**
 * 应用入口: 本地缓存, IM 与推送
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    public static final String IM_APP_KEY = "YOUR_IM_APP_KEY";
    public static final String IM_PASSWORD = "YOUR_IM_PASSWORD";

    public static SharedPreferencesUtils spUtils;
    public static YWIMKit mIMKit;
    public static YWIMCore imCore;
    public static CloudPushService pushService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first because IMLogin just below, and every login check elsewhere, read the
        // cached user through it.
        spUtils = new SharedPreferencesUtils(this);
        PushServiceFactory.init(this);
        pushService = PushServiceFactory.getCloudPushService();
        // The registration outcome is only logged, and nothing retries on failure.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "pushService register====" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "pushService register onFailed====" + errorCode);
            }
        });
        // 已登录的用户重新登录IM
        IMLogin(spUtils.getUserInfo());
    }

    /**
     * 登录IMKit并初始化IMCore
     */
    public static void IMLogin(UserInfoBean user) {
        if (user == null) {
            return;
        }
        // The IM account is the user's im_id, and every account logs in with the same IM_PASSWORD.
        mIMKit = YWAPI.getIMKitInstance(user.getIm_id(), IM_APP_KEY);
        mIMKit.getLoginService().login(YWLoginParam.createLoginParam(user.getIm_id(), IM_PASSWORD), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Log.d(TAG, "登录IMkit成功");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int errCode, String description) {
                Log.d(TAG, "登录IMkit失败" + description);
            }
        });
        // imCore is taken right after login is requested, without waiting for the callback.
        imCore = mIMKit.getIMCore();
    }

    /**
     * 退出IM
     */
    public static void IMLoginOut() {
        if (mIMKit != null) {
            mIMKit.getLoginService().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(int errCode, String description) {
                }
            });
        }
        // Both fields are cleared even when mIMKit was already null; the result of the logout is
        // ignored.
        mIMKit = null;
        imCore = null;
    }

    /**
     * 推送绑定账号
     */
    public static void pushBindAccount(UserInfoBean user) {
        if (user == null) {
            return;
        }
        // The push account is bound to the user's id, which needs pushService to have been set by
        // onCreate.
        pushService.bindAccount(user.getId(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "pushService====" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "pushService====" + " onFailed" + errorCode);
            }
        });
    }

    /**
     * 与船主聊天, 船主的IM账号为 IM_船主id_2
     */
    public static void toChat(Context mContext, String userId) {
        // For example, userId "15" opens a chat with account "IM_15_2"; mIMKit must already be set
        // by IMLogin.
        mContext.startActivity(mIMKit.getChattingActivityIntent("IM_" + userId + "_2", IM_APP_KEY));
    }
}
