/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. main runs one round trip using the built-in KEY. Both methods catch their own
 * exceptions and return null on failure.
 */
package com.ixtabex.yjware.Utils;

import com.alibaba.mobileim.channel.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESKeyCipher {
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String CipherMode = "AES/ECB/PKCS5Padding";

    public static void main(String[] args) throws Exception {
        String content = "Hello Word!";
        System.out.println("加密前：" + content);

        System.out.println("加密密钥和解密密钥：" + KEY);
        String enString = AESKeyCipher.encrypt(KEY, content);
        System.out.println("加密后：" + enString);

        String deString = AESKeyCipher.decrypt(KEY, enString);
        System.out.println("解密后：" + deString);
    }

    /**
     * 功能：加密
     */
    public static String encrypt(String key, String content) throws Exception {
        String result = null;
        try {
            Cipher cipher = Cipher.getInstance(CipherMode);
            // The key bytes are used directly, so the key must encode to 16, 24 or 32 bytes; any
            // other length makes init fail and null is returned.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec);
            byte[] b = cipher.doFinal(content.getBytes());
            // 采用base64算法进行转码,避免出现中文乱码
            result = new String(Base64.encode(b, 2),"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 功能：解密
     */
    public static String decrypt(String key, String content) throws Exception {
        String result = null;

        try {
            // 1.采用base64算法进行转码,避免出现中文乱码
            byte[] encrypted = Base64.decode(
                    content.getBytes("utf-8"), 2);
            // 2.解密的基本配置
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keyspec);
            // With a wrong key or altered text, doFinal usually fails its padding check and null
            // is returned.
            byte[] b = cipher.doFinal(encrypted);
            result = new String(b, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
