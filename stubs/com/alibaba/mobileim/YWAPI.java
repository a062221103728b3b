// Stand-in for the OpenIM SDK's YWAPI: one IM kit per IM account, kept for the life of the process.
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> sKits = new HashMap<>();

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = sKits.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId);
            sKits.put(userId, kit);
        }
        return kit;
    }

    static synchronized YWIMKit findIMKit(String userId) {
        return sKits.get(userId);
    }
}
