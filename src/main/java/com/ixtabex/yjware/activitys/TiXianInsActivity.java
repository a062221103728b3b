/*
 * Shows the 提现说明 instructions screen, with its layout and toolbar title set and no other logic.
 */
package com.ixtabex.yjware.activitys;

import android.os.Bundle;

import com.ixtabex.yjware.Base.BaseActivity;
import com.ixtabex.yjware.R;

public class TiXianInsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_ins);
        setToolbar("提现说明");
    }
}
