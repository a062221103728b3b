// Stand-in for com.alibaba.util.StringUtils: only isBlank, which this app calls.
package com.alibaba.util;

public class StringUtils {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
