// Stand-in for the OpenIM SDK's Base64: standard alphabet, no line wrapping (flag 2 = NO_WRAP, the only flag this app
// passes); plain JVM.
package com.alibaba.mobileim.channel.util;

public class Base64 {

    public static byte[] encode(byte[] input, int flags) {
        return java.util.Base64.getEncoder().encode(input);
    }

    /** Line breaks and other characters outside the alphabet are skipped. */
    public static byte[] decode(byte[] input, int flags) {
        return java.util.Base64.getMimeDecoder().decode(input);
    }
}
