/*
 * Shows the about page with the app's version name prefixed by "V", so version name 1.2 displays
 * as V1.2.
 */
package com.ixtabex.yjware.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.R;
import com.ixtabex.yjware.Utils.APKVersionCodeUtils;

/**
 * 关于我们: 应用名称与版本
 */
public class AboutUSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setToolbar("关于我们");
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("V" + APKVersionCodeUtils.getVersionName(this));
    }
}
