package com.ixtabex.yjware;

/**
 * 全局常量
 */
public class Const {

    /**
     * 登录后的加解密key, 由 SharedPreferencesUtils.getUserInfo() 按用户token生成
     */
    public static String LOGINEDCRYPTKEY;
}
