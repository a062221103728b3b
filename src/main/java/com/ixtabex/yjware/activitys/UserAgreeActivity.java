/*
 * Loads the bundled user_agree.html asset instead of reading a url extra.
 */
package com.ixtabex.yjware.activitys;

/**
 * 用户协议
 */
public class UserAgreeActivity extends WebviewContentActivity {

    @Override
    protected String getUrl() {
        return "file:///android_asset/user_agree.html";
    }
}
