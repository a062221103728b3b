/*
 * Shows toast messages, either from a plain string or from the network_tips resource.
 */
package com.ixtabex.yjware.Utils;

import android.content.Context;
import android.widget.Toast;

import com.ixtabex.yjware.R;

public class ToastUtils {
    public static void toastShort(Context mContext, String msg) {

        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void toastShortException(Context mContext) {
        // Uses the network_tips string resource with the long duration.
        String msg = mContext.getResources().getString(R.string.network_tips);
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }
}
