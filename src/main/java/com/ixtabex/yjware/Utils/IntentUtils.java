/*
 * Starts activities by class, optionally with a Bundle of extras. The for-result variants report
 * back to the calling activity's onActivityResult with the given request code.
 */
package com.ixtabex.yjware.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class IntentUtils {

    public static void to(Context mContext, Class<?> cls) {
        // Same as passing a null bundle, so no extras are added.
        to(mContext, cls, null);
    }

    public static void to(Context mContext, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 非Activity的Context需要新任务栈
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public static void toForResult(Activity activity, Class<?> cls, int requestCode) {
        toForResult(activity, cls, null, requestCode);
    }

    public static void toForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Needs an Activity because only an Activity receives the result; no NEW_TASK flag is
        // added here.
        activity.startActivityForResult(intent, requestCode);
    }
}
