/*
 * Static checks on text input; the Context-taking checks show a short toast for the first rule
 * that fails and then return false.
 */
package com.ixtabex.yjware.Utils;

import android.content.Context;

/**
 * 字符串判断; 带Context的校验方法在不通过时弹出提示
 */
public class StringUtils {

    /**
     * True only for null or zero length, so a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号校验: 11位数字, 以1开头
     */
    public static boolean isPhoneNumber(Context mContext, String phone) {
        if (isEmpty(phone)) {
            ToastUtils.toastShort(mContext, "请输入手机号");
            return false;
        }
        // Runs after the empty test, so length() is never called on null, and gives its own
        // message before the pattern test.
        if (phone.length() != 11) {
            ToastUtils.toastShort(mContext, "手机号为11位");
            return false;
        }
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.toastShort(mContext, "手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 登录密码校验: 6-18位
     */
    public static boolean isLoginPass(Context mContext, String pass) {
        if (isEmpty(pass)) {
            ToastUtils.toastShort(mContext, "密码未输入!");
            return false;
        }
        // The bounds are inclusive: 6 and 18 characters pass, while 5 or 19 fail.
        if (pass.length() < 6 || pass.length() > 18) {
            ToastUtils.toastShort(mContext, "密码长度为6-18位!");
            return false;
        }
        return true;
    }
}
