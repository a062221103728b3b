// Stand-in for Umeng's UMShareAPI (third-party sign-in): getPlatformInfo answers onCancel, unless a test or run has
// set the next user profile with setNextResult, which is then answered once through onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI sInstance = new UMShareAPI();
    private static Map<String, String> sNextResult;

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    /** The profile the next getPlatformInfo completes with; null (the default) makes it cancel. */
    public static synchronized void setNextResult(Map<String, String> profile) {
        sNextResult = profile;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = sNextResult;
            sNextResult = null;
        }
        listener.onStart(platform);
        if (profile != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        } else {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    /** Sign-in is answered at once by getPlatformInfo, so no activity result is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
