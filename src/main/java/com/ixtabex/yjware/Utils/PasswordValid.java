/*
 * Checks a password against three weak patterns: one repeated character, digits rising by one, and
 * digits falling by one. Each method returns true when its pattern matches.
 */
package com.ixtabex.yjware.Utils;

/**
 * 支付密码的简单规则校验
 */
public class PasswordValid {

    /**
     * 是否全部是相同字符, 如 111111
     */
    public static boolean equalStr(String pwd) {
        // Null or empty does not count as repeated, but a single character such as "7" does.
        if (pwd == null || pwd.length() == 0) {
            return false;
        }
        for (int i = 1; i < pwd.length(); i++) {
            if (pwd.charAt(i) != pwd.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是递增的连续数字, 如 123456
     */
    public static boolean isOrderNumeric(String pwd) {
        return isOrder(pwd, 1);
    }

    /**
     * 是否是递减的连续数字, 如 654321
     */
    public static boolean isOrderNumeric_(String pwd) {
        return isOrder(pwd, -1);
    }

    private static boolean isOrder(String pwd, int step) {
        // Fewer than two characters never counts as a sequence.
        if (pwd == null || pwd.length() < 2) {
            return false;
        }
        for (int i = 0; i < pwd.length(); i++) {
            if (!Character.isDigit(pwd.charAt(i))) {
                return false;
            }
            // Compares neighbouring characters with no wrap-around, so "8901" fails because '0' -
            // '9' is -9.
            if (i > 0 && pwd.charAt(i) - pwd.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }
}
