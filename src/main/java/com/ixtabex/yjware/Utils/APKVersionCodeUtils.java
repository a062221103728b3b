/*
 * Reads the running app's versionCode and versionName from the PackageManager, falling back to 0
 * and "" if its own package cannot be found.
 */
package com.ixtabex.yjware.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前应用的版本号和版本名
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context mContext) {
        // Value returned when the lookup throws.
        int versionCode = 0;
        try {
            // Flags 0 asks only for the basic PackageInfo.
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context mContext) {
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
