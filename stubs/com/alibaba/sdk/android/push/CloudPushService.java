// Stand-in for Alibaba push's CloudPushService: registering and (un)binding the account always succeed; nothing is
// ever pushed.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("registered");
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onSuccess("unbound");
    }
}
