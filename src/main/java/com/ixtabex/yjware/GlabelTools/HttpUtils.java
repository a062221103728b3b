/*
 * Sends encrypted JSON POSTs and downloads files over HttpURLConnection, and returns everything as
 * a String. On success that is the response body or the saved path; otherwise it is an error text
 * beginning with "请求失败", so callers check that prefix instead of catching exceptions. Both paths
 * send their address through toServer, which can swap the host using a system property. Both read
 * the body through readAll and disconnect in finally. sendPost reads the logged-in user from
 * MyApplication.spUtils, so that field must be set before authenticated calls.
 */
package com.ixtabex.yjware.GlabelTools;

import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.MyApplication;
import com.ixtabex.yjware.Utils.AESCipher;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求: 加密后POST, 返回服务器原文; 失败时返回以"请求失败"开头的提示
 */
public class HttpUtils {

    /**
     * Milliseconds, used for both connect and read, so a stalled server fails after 15 s in either
     * phase.
     */
    private static final int TIMEOUT = 15000;

    /**
     * 请求体 {"data":"<p><密文>"}: 带token且已登录时 p=1, 用登录key加密并加token请求头; 否则 p=0, 用固定key加密
     */
    public static String sendPost(String path, String params, boolean hasToken) {
        HttpURLConnection conn = null;
        try {
            UserInfoBean user = null;
            // spUtils is null until MyApplication.onCreate has run. In that case the request falls
            // back to the unauthenticated "0" form.
            if (hasToken && MyApplication.spUtils != null) {
                // getUserInfo 同时生成 Const.LOGINEDCRYPTKEY
                user = MyApplication.spUtils.getUserInfo();
            }
            String data;
            // The prefix depends on whether a user was found, not on hasToken alone: hasToken with
            // nobody logged in still sends "0" and no token header.
            if (user != null) {
                data = "1" + AESCipher.encrypt(params, true);
            } else {
                data = "0" + AESCipher.encrypt(params);
            }
            JSONObject body = new JSONObject();
            body.put("data", data);

            conn = (HttpURLConnection) new URL(toServer(path)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (user != null) {
                conn.setRequestProperty("token", user.getToken());
            }
            OutputStream out = conn.getOutputStream();
            // Writing the body sends the request. It is encoded as UTF-8 to match the charset in
            // Content-Type.
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // Any status other than 200, including other 2xx codes, becomes an error string; for
            // example, 500 gives "请求失败,服务器返回500".
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return "请求失败,服务器返回" + code;
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "请求失败,请检查网络";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 下载文件到 savePath/fileName, 成功返回文件路径
     */
    public static String downLoadFromUrl(String urlStr, String fileName, String savePath) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(toServer(urlStr)).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return "请求失败,服务器返回" + code;
            }
            // The whole body is read into memory before the file is opened, so a failed transfer
            // creates no file.
            byte[] bytes = readAll(conn.getInputStream());
            File dir = new File(savePath);
            if (!dir.exists()) {
                // If the directory cannot be created, FileOutputStream throws and the catch below
                // reports it as a network failure.
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            // An existing file with the same name is overwritten.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "请求失败,请检查网络";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 设置了系统属性 yjware.server 时, 用它替换地址中的 scheme://host[:port], 保留路径
     */
    private static String toServer(String url) {
        String server = System.getProperty("yjware.server");
        // An unset or empty property leaves every URL as given.
        if (server == null || server.length() == 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int hostStart = url.indexOf("://");
        // Without "://", the host is taken to start at index 0.
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int pathStart = url.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads 4 KB at a time until end of stream. The stream is closed in finally even when
            // a read throws.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
