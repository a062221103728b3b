/*
 * Wraps AES in ECB mode with PKCS5 padding and Base64 text, so strings can be encrypted and
 * decrypted with either a given key, the fixed KEY, or the login key held in
 * Const.LOGINEDCRYPTKEY. Each encrypt and decrypt overload builds a fresh Cipher and
 * SecretKeySpec, and first copies Const.LOGINEDCRYPTKEY into the shared static LOGINEDKEY. Every
 * failure is caught and printed, and the method returns null. For the login key to be usable,
 * SharedPreferencesUtils.getUserInfo must already have set Const.LOGINEDCRYPTKEY.
 * Bitmap2StrByBase64 is a separate helper that Base64-encodes a file's raw bytes.
 */
package com.ixtabex.yjware.Utils;

import com.alibaba.mobileim.channel.util.Base64;
import com.ixtabex.yjware.Const;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
    /**
     * Its 16 ASCII characters give 16 key bytes, which selects AES-128; the no-key overloads and
     * hasToken=false use it.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String CipherMode = "AES/ECB/PKCS5Padding";
    /**
     * Overwritten from Const at the start of every encrypt and decrypt call, so it always reflects
     * the latest login key.
     */
    private static String LOGINEDKEY;

    /**
     * Round-trip demo: encrypts a sample string with KEY, prints the Base64 text, then decrypts it
     * back.
     */
    public static void main(String[] args) throws Exception {
        String content = "Hello Word!";
        System.out.println("加密前：" + content);

        System.out.println("加密密钥和解密密钥：" + KEY);
        String enString = AESCipher.encrypt(KEY, content);
        System.out.println("加密后：" + enString);

        String deString = AESCipher.decrypt(KEY, enString);
        System.out.println("解密后：" + deString);
    }

    /**
     * 功能：加密
     */
    public static String encrypt(String key, String content) throws Exception {
        // Stays null if any step throws, because the exception is only printed, so callers must
        // check for null.
        String result = null;
        try {
            LOGINEDKEY = Const.LOGINEDCRYPTKEY;
            Cipher cipher = Cipher.getInstance(CipherMode);
            // AES accepts only 16-, 24- or 32-byte keys; any other length makes init throw, and
            // the method returns null.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec);
            // The plaintext is encoded with the platform default charset, while decrypt decodes
            // the result as UTF-8.
            byte[] b = cipher.doFinal(content.getBytes());
            // 采用base64算法进行转码,避免出现中文乱码  
            result = new String(Base64.encode(b, 2),"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 功能：加密
     */
    public static String encrypt(String content) throws Exception {
        String result = null;
        try {
            LOGINEDKEY = Const.LOGINEDCRYPTKEY;
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keyspec = new SecretKeySpec(KEY.getBytes("utf-8"), "AES");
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
     * 功能：加密
     * 参数；hasToken 是否使用使用LOGINEDKEY
     */
    public static String encrypt(String content, boolean hasToken) throws Exception {
        String result = null;
        try {
            // Refreshed here so that hasToken picks up a key set after an earlier call.
            LOGINEDKEY = Const.LOGINEDCRYPTKEY;
            Cipher cipher = Cipher.getInstance(CipherMode);
            String secretKey = KEY;
            // With hasToken the login key replaces KEY; a ciphertext made this way decrypts only
            // through decrypt(content, true) or the same key string.
            if (hasToken) {
                secretKey = LOGINEDKEY;
            }
            SecretKeySpec keyspec = new SecretKeySpec(secretKey.getBytes("utf-8"), "AES");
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
     * 参数：key 无条件使用指定key进行解密
     */
    public static String decrypt(String key, String content) throws Exception {
        String result = null;

        try {
            LOGINEDKEY = Const.LOGINEDCRYPTKEY;
            // 1.采用base64算法进行转码,避免出现中文乱码  
            byte[] encrypted = Base64.decode(
                    content.getBytes("utf-8"), 2);
                  // 2.解密的基本配置  
            Cipher cipher = Cipher.getInstance(CipherMode);
            // Key bytes here use the default charset, not UTF-8 as in encrypt(key, content), so
            // round trips match when both encodings give the same bytes, as with ASCII keys.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keyspec);
            // A wrong key or damaged Base64 input usually fails the padding check here, and the
            // method returns null.
            byte[] b = cipher.doFinal(encrypted);
            result = new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 功能：解密
     */
    public static String decrypt(String content) throws Exception {
        String result = null;

        try {
            LOGINEDKEY = Const.LOGINEDCRYPTKEY;
            // 1.采用base64算法进行转码,避免出现中文乱码  
            byte[] encrypted = Base64.decode(
                    content.getBytes("utf-8"), 2);
                  // 2.解密的基本配置  
            Cipher cipher = Cipher.getInstance(CipherMode);
            SecretKeySpec keyspec = new SecretKeySpec(KEY.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keyspec);
            byte[] b = cipher.doFinal(encrypted);
            result = new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 功能：解密
     * 参数：hasToken 是否使用使用LOGINEDKEY
     */
    public static String decrypt(String content, boolean hasToken) throws Exception {
        String result = null;
        try {
            LOGINEDKEY = Const.LOGINEDCRYPTKEY;
            // 1.采用base64算法进行转码,避免出现中文乱码  
            byte[] encrypted = Base64.decode(
                    content.getBytes("utf-8"), 2);
            // 2.解密的基本配置  
            Cipher cipher = Cipher.getInstance(CipherMode);
            String secretKey = KEY;
            if (hasToken) {
                secretKey = LOGINEDKEY;
            }
            // Must be the same key string that encrypt(content, true) used, or doFinal fails.
            SecretKeySpec keyspec = new SecretKeySpec(secretKey.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, keyspec);
            byte[] b = cipher.doFinal(encrypted);
            result = new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the whole file at the given path and returns its bytes as single-line Base64, or null
     * if the file cannot be opened.
     */
    public static String Bitmap2StrByBase64(String uri) {

        File f = new File(uri);

        String result = null;
        try {
            FileInputStream inputFile = new FileInputStream(f);
            byte[] buffer = null;
            // Sized to the file length plus 100 spare bytes, and filled by a single read call.
            buffer = new byte[(int) f.length() + 100];
            int n = 0;
            // 一次读取文件内容到buffer中
            try {
                // If read throws, n stays 0 and the result is an empty string.
                n = inputFile.read(buffer);
                inputFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Only the first n bytes read are encoded, so the spare tail of the buffer is
                // excluded; NO_WRAP keeps the output free of line breaks.
                result = new String(android.util.Base64.encode(buffer, 0, n,
                        android.util.Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }

        return result;
    }

}
