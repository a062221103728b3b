// Stand-in for the OpenIM SDK's YWLoginParam: the IM account and password to log in with.
package com.alibaba.mobileim;

public class YWLoginParam {
    final String mUserId;
    final String mPassword;

    private YWLoginParam(String userId, String password) {
        mUserId = userId;
        mPassword = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
