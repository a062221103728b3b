/*
 * Stores the logged-in user's JSON and a first-launch flag in the private "yukon" preferences
 * file. getUserInfo does more than read: it derives the IM id and sets Const.LOGINEDCRYPTKEY,
 * which AESCipher reads when hasToken is true.
 */
package com.ixtabex.yjware.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtabex.yjware.Beans.UserInfoBean;
import com.ixtabex.yjware.Const;

public class SharedPreferencesUtils {

    SharedPreferences sharedPreferences;
    /**
     * Created once and reused; each setter commits synchronously.
     */
    SharedPreferences.Editor editor;

    public SharedPreferencesUtils(Context mContext) {
        sharedPreferences = mContext.getSharedPreferences("yukon", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setUserInfo(String json) {
        editor.putString("userInfo", json);
        editor.commit();
    }

    public void setFirstOpen(boolean isFirst) {
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }

    public boolean isFirstOpen() {
        // Defaults to true until setFirstOpen has stored a value.
        return sharedPreferences.getBoolean("isFirst", true);
    }

    public UserInfoBean getUserInfo() {
        String userStr = sharedPreferences.getString("userInfo",
                null);
        UserInfoBean userInfoBean = null;
        // An empty string, as written by clearUserInfo, counts as logged out and yields null.
        if (userStr != null && !userStr.equals("")) {
            Gson gson = new Gson();
            userInfoBean = gson.fromJson(userStr, UserInfoBean.class);

            // 根据用户id生成IMid并重新赋值给userInfoBean
            String im_id = "IM_" + userInfoBean.getId() + "_1";
            // 重新赋值给公用key
            String token = userInfoBean.getToken();
            // Builds a 16-character key from the first 8 characters of the literal plus the first
            // 8 of the token. A token shorter than 8 characters makes substring throw.
            Const.LOGINEDCRYPTKEY = "YOUR_AES_KEY_16B".substring(0, 8) + token.substring(0, 8);
            userInfoBean.setIm_id(im_id);
        }

        return userInfoBean;
    }

    public void clearUserInfo() {
        // Writes "" rather than removing the key; getUserInfo treats both the same.
        editor.putString("userInfo", "");
        editor.commit();
    }
}
